/*
 * Collects the string names under which request parameters, request or session attributes and form
 * beans are read and written, plus a few fixed values such as file type tags and one int selection
 * code. The side that writes a value and the side that reads it must use the same constant, or the
 * lookup finds nothing. Fields of an interface are implicitly public, static and final, so the
 * modifiers written here change nothing.
 */
package de.talnedex.sis.idev.res.conf.constants;

/**
 * These are constant expressions, so the Java language copies their values into every class that
 * reads them; after changing a value, rebuild those classes as well or they keep the old string.
 */
public interface ParameterConstants
{

	/**
	 * Attribute names start with ATTR_ and parameter names with PARAM_, but that prefix is the
	 * only difference; nothing in the type keeps the two sets apart, so check a new string against
	 * the existing ones before adding it.
	 */
	final static String ATTR_HINWEIS										= "hinweis";
	final static String ATTR_INFORMATION									= "info";
	final static String ATTR_SHOW_WARNING                                   = "show_warn";

	final static String PARAM_SESSION_ID									= "sid";
	final static String PARAM_LOGIN_ID										= "lid";

	final static String PARAM_SESSION                                       = "session";
	final static String PARAM_KENNUNG                                       = "kennung";
	final static String PARAM_PASSWORT                                      = "passwort";
	final static String PARAM_PASSWORT1                                     = "passwort1";
	final static String PARAM_PASSWORT2                                     = "passwort2";
	final static String PARAM_AUSWAHL                                       = "auswahl_idx";
	final static String PARAM_TYP                                           = "typ";
	final static String PARAM_LADEN_DATEI                                   = "ladenDateiName";
	final static String PARAM_LADEN_DATML_DATEI                             = "ladenDatMLDateiName";
	final static String PARAM_LADEN_FILTER_DATEI                            = "ladenFilterDateiName";
	final static String PARAM_OK                                            = "ok";
	final static String PARAM_FEHLER                                        = "fehler";
	final static String PARAM_GAST                                          = "gast";
	final static String PARAM_FORMDATEN                                     = "formDaten";
	final static String SHOW_ZURUECK                                        = "showZurueck";
	final static String PARAM_PASSWORTRETYPE_NEXT = "RetypePassNextAktion";
	final static String PARAM_STATISTIK_ID =  "statID";

	final static String PARAM_KURZTEXT                              = "kurztext";
	final static String PARAM_AMT                                   = "amt";
	final static String PARAM_LAENDERSCHLUESSEL                     = "laenderschluessel";

	final static String PARAM_FIRMEN_ID = "firmenID";
	final static String PARAM_FIRMEN_KURZTEXT = "firmenkurztext";

	final static String PARAM_BZR = "bzr";
	final static String PARAM_BERICHTSEMPFAENGER = "berichtsempfaenger";

	final static String PARAM_SEQUENZ_KUERZEL                               = "seq_kuerzel";
	final static String PARAM_QUELLREF_OF                                   = "quellref_of";
	final static String PARAM_QUELLREF_INT                                  = "quellref_int";
	final static String PARAM_MDK_OPTION                                    = "mdk_option";
	final static String PARAM_MDK_VALUE                                     = "mdk_value";
	final static String PARAM_FILE_REF                                      = "file";
	final static String PARAM_BEZEICHNUNG                                   = "bezchn";
	final static String PARAM_RECEIVED_FILES								= "received_files";
	final static String PARAM_UPLOAD_CHECKSUM                               = "upload_checksum";
	final static String PARAM_LANGUAGE                                      = "lang";
	final static String PARAM_INSTANZ                                       = "inst";

	final static String PARAM_MDK_ID                                        = "mdk_id";

	final static String PARAM_TRTKT                                         = "trtkt";

	final static String PARAM_PROTOKOLL                                     = "protokoll";
	final static String PARAM_PROTOKOLL_ID                                  = "protokoll_id";

	final static String PARAM_DATML_RES_VERSION                             = "datml_res_version";


	final static String PARAM_ERHEBUNG_ID									= "erhebung_id";
	final static String PARAM_BERICHTSZEITRAUM								= "berichtszeitraum";
	final static String PARAM_RESSOURCE_ID									= "ressource_id";
	final static String PARAM_DATML_SDF_VERSION                             = "datml_sdf_version";
	final static String PARAM_SATZ_NAME                                     = "satzName";
	
	final static String PARAM_SATZ_INDEX                                    = "satzIndex";
	final static String PARAM_SATZ_MUSTER_NAME                              = "mustername";
		
	
	final static String PARAM_MATERIAL_NAME                                 = "materialName";
	final static String PARAM_MATERIAL_TITEL                                = "materialTitel";
	final static String PARAM_MATERIAL_BESCHREIBUNG                         = "materialBeschreibung";
	final static String PARAM_MATERIAL_SCHLUESSEL                           = "materialSchluessel";
	final static String PARAM_MATERIAL_TEXT                                 = "materialText";
	final static String PARAM_MATERIAL_INFO                                 = "materialInfo";
	final static String PARAM_MATERIAL_WERT                                 = "materialWert";
	
	final static String PARAM_FENSTER_ALS_DIV = "fensterAlsDiv";
	
	final static String DATEN_BEAN                  = "daten";
	final static String DATEN2_BEAN                  = "daten2";
	/**
	 * ADRESSE_BEAN holds "daten" just like DATEN_BEAN, so both name the same key: a bean stored
	 * under one is the bean read under the other.
	 */
	final static String ADRESSE_BEAN                = "daten";
	final static String ADRESSE_KORREKT_BEAN		= "adressKorrektDaten";
	
	final static String UTIL_BEAN = "util";
	
	/**
	 * Unlike the rest this is an int, so it is compared as a number and not used as a string key.
	 */
	final static int AUSWAHLTYP_NEU                 = 0;
	final static String PARAM_FORMULAR_ID            = "fid";
	
	/**
	 * Angabe ev. ob Formular schon Daten enthaelt.
	 */
	final static String PARAM_FORM_HAT_DATEN		= "formHatDaten";
	
	// mdk checkboxen
	final static String PARAM_MELDER_FIRMA			= "_MELDER_";
	final static String MDK_CHECK_PREFIX			 = "mdkCheckbox";
	/**
	 * If passed to String.split, this is read as a regular expression, where # has no special
	 * meaning, so the split happens on the literal character.
	 */
	final static String MDK_CHECK_SPLIT             = "#";
	
	// iDEV Conv / Filter
	final static String PARAM_FILTER_ID 			= "filter_id";
	/**
	 * These four values are upper-case format tags compared as exact strings; a lower-case "csv"
	 * would not equal PARAM_TYP_CSV under equals.
	 */
	final static String PARAM_TYP_ASCII				= "ASCII";
	final static String PARAM_TYP_CSV				= "CSV";
	final static String PARAM_TYP_DATML_RAW			= "DATML";
	final static String PARAM_TYP_XML				= "XML";
	final static String PARAM_SATZ_KENNUNG			= "satz_kennung";
	
	/**
	 * ATTR_FILTER and ATTR_FILTER_PROBLEMS are attribute names, while the PARAM_FILTER_ names that
	 * follow are request parameters for import settings.
	 */
	final static String ATTR_FILTER					= "filter" 			;
	final static String ATTR_FILTER_PROBLEMS			= "filter_problems" ;
	final static String PARAM_FILTER_IMPORT_AB_ZEILE	= "import_start_from";
	final static String PARAM_FILTER_CSV_TRENNER		= "csv_separator";
	final static String PARAM_FILTER_IMPORT_FILE_CHARSET	= "import_file_charset";
	final static String PARAM_FILTER_REMOVE_SUBSETS	= "import_remove_subsets";
	final static String PARAM_FILTER_IGNORE_ONLY_SEPARATORS_LINES	= "import_ignore_only_separators_lines";
	
	// fuer 4Steller - Export
	final static String PARAM_STAT_4STELLER         = "s4S";
	
	
	final static String PARAM_ZUS_KENNUNG          = "zus_kennung";
	
	/**
	 * Passwort-Reset Link (vergessenes Passwort)
	 */
	final static String PARAM_TICKET = "t";
	/**
	 * PARAM_TICKET and PARAM_KEY are single letters, the shortest parameter names here; a new
	 * parameter named "t" or "k" would collide with them.
	 */
	final static String PARAM_KEY = "k";
	final static String ATTR_PASSWORD_RESET_DATA_DTO = "passwordResetDataDto";

	
}
