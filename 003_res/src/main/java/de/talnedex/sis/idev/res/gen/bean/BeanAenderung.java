/*
 * Gives typed String access to one record of change data and describes that record's fields in a
 * single mapper shared by the whole class. Each getter and setter passes a fixed field key to the
 * getFeldValue and setFeld methods inherited from Bean, so the values themselves live in Bean's
 * storage and not in this class. The FeldMapper is built lazily on the first call to
 * getFeldMapperStatic, under the class lock, and is then reused by every instance. For each of 64
 * fields it records the external, XML and database names, a declared type and length, key and
 * auto-increment flags, a referenced table and visibility flags. The accessor keys match the
 * external names in the mapper, so the two halves must be edited together.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Repraesentiert ein Datenobjekt fuer Bearbeitungsvorgaenge.
 */
public class BeanAenderung extends Bean {
	/**
	 * Shared by all instances and null until the first call to getFeldMapperStatic. Only
	 * buildFeldMapper assigns it, so after the first build every later call returns the same
	 * object.
	 */
	private static FeldMapper feldMapper = null;
	
	/**
	 * Does nothing beyond the implicit call to Bean's constructor. No data model is attached here;
	 * setDataModel is the entry point that hands one to Bean.
	 */
	public BeanAenderung() {
		
	}
	
	/**
	 * Instance-level access to the class-wide mapper. Every BeanAenderung returns the identical
	 * FeldMapper, so a change made to the mapper through one instance is seen through all of them.
	 */
	public FeldMapper getFeldMapper() {
		// Going through the static accessor means instance callers also pass the null check and
		// the class lock, and they never touch the raw field directly.
		return getFeldMapperStatic();
	}
	/**
	 * Synchronized on the class so that two threads making the first call cannot both build a
	 * mapper. buildFeldMapper assigns the field first and fills it afterwards. Readers that come
	 * through this method cannot see it half-filled, because the lock is held until the build
	 * returns.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// Lazy initialisation: only the first call builds. Every later call skips to the return
		// and hands back the same instance.
		if (feldMapper == null) {
			// After this call returns, feldMapper holds all 64 field mappings, so the return below
			// never yields null on the normal path.
			buildFeldMapper();
		}
		// Returns the shared mapper itself, not a per-call instance. Callers should treat it as
		// read-only, because any change made to it affects every user of this class.
		return feldMapper;
	}
	
	/**
	 * Forwards both arguments unchanged to Bean. The meaning of feldPrefix and how dm is stored
	 * are decided there; this override adds no checks of its own.
	 */
	public void setDataModel(DataModelInterface dm, String feldPrefix) {
		super.setDataModel(dm, feldPrefix);
	}
	
	/**
	 * Each key string passed here is the same as the nameExtern set for that field in
	 * buildFeldMapper; for example, "aenderung_id" pairs with the AenderungID mapping. When a
	 * field is renamed, the accessor key and the mapping must change together. The mapper declares
	 * this field as an integer key with auto-increment, but it is read and written here as a
	 * String.
	 */
	public String getAenderungID() { return getFeldValue("aenderung_id"); }
	public void setAenderungID(String value) { setFeld("aenderung_id", value); }
	
	/**
	 * The mapper gives "typ" a declared string length of 20, which is shorter than the 255 used by
	 * most text fields below.
	 */
	public String getTyp() { return getFeldValue("typ"); }
	public void setTyp(String value) { setFeld("typ", value); }
	
	/**
	 * "aenderungsart" is declared as an integer of length 11 in the mapper. Like every accessor in
	 * this class, it still takes and returns a String, so any conversion happens outside these
	 * methods.
	 */
	public String getAenderungsart() { return getFeldValue("aenderungsart"); }
	public void setAenderungsart(String value) { setFeld("aenderungsart", value); }
	
	/**
	 * "amt" is the shortest field in the mapper, a string of length 2. It also names "amt" as its
	 * referenced table.
	 */
	public String getAmt() { return getFeldValue("amt"); }
	public void setAmt(String value) { setFeld("amt", value); }
	
	/**
	 * "statistik_id" is an integer field whose mapping names "statistiken" as its referenced
	 * table.
	 */
	public String getStatistikID() { return getFeldValue("statistik_id"); }
	public void setStatistikID(String value) { setFeld("statistik_id", value); }
	
	/**
	 * "firmen_id" is an integer field whose mapping names "firmen" as its referenced table.
	 */
	public String getFirmenID() { return getFeldValue("firmen_id"); }
	public void setFirmenID(String value) { setFeld("firmen_id", value); }
	
	/**
	 * The method suffix and the mapping name use "Id", while the mapping's XML name uses
	 * "AdressenID". Code that matches names by exact case must use the right form for each
	 * channel. Unlike the other id fields around it, this one has no referenced table.
	 */
	public String getAdressenId() { return getFeldValue("adressen_id"); }
	public void setAdressenId(String value) { setFeld("adressen_id", value); }
	
	/**
	 * "ansprechpartner_id" is an integer field that references the "ansprechpartner" table in its
	 * mapping.
	 */
	public String getAnsprechpartnerID() { return getFeldValue("ansprechpartner_id"); }
	public void setAnsprechpartnerID(String value) { setFeld("ansprechpartner_id", value); }
	
	/**
	 * "melder_id" is an integer field that references the "melder" table in its mapping.
	 */
	public String getMelderID() { return getFeldValue("melder_id"); }
	public void setMelderID(String value) { setFeld("melder_id", value); }
	
	/**
	 * "quell_referenz_of" is declared as a string of length 40 and has no referenced table.
	 */
	public String getQuellReferenzOf() { return getFeldValue("quell_referenz_of"); }
	public void setQuellReferenzOf(String value) { setFeld("quell_referenz_of", value); }
	
	/**
	 * "datum" is declared with type "date" and length 11 in the mapper, but it moves through this
	 * accessor as a String. Its format is whatever the caller and Bean use.
	 */
	public String getDatum() { return getFeldValue("datum"); }
	public void setDatum(String value) { setFeld("datum", value); }
	
	/**
	 * The fa_ fields (name, name supplement and short text) are all declared as strings of length
	 * 255 with no referenced table.
	 */
	public String getFaName() { return getFeldValue("fa_name"); }
	public void setFaName(String value) { setFeld("fa_name", value); }
	
	public String getFaNameErgaenzung() { return getFeldValue("fa_name_ergaenzung"); }
	public void setFaNameErgaenzung(String value) { setFeld("fa_name_ergaenzung", value); }
	
	public String getFaKurztext() { return getFeldValue("fa_kurztext"); }
	public void setFaKurztext(String value) { setFeld("fa_kurztext", value); }
	
	public String getAnrede() { return getFeldValue("anrede"); }
	public void setAnrede(String value) { setFeld("anrede", value); }
	
	public String getName() { return getFeldValue("name"); }
	public void setName(String value) { setFeld("name", value); }
	
	public String getNameErgaenzung() { return getFeldValue("name_ergaenzung"); }
	public void setNameErgaenzung(String value) { setFeld("name_ergaenzung", value); }
	
	/**
	 * The external key is "kurz_text", but the mapping's database column name is "KURZTEXT" with
	 * no underscore. This is one of the places where the database name is not just the upper-case
	 * form of the key.
	 */
	public String getKurzText() { return getFeldValue("kurz_text"); }
	public void setKurzText(String value) { setFeld("kurz_text", value); }
	
	/**
	 * From here through the e-mail field, the address and contact fields are all declared as
	 * strings of length 255, with the visibility flags shared by every field.
	 */
	public String getAbteilung() { return getFeldValue("abteilung"); }
	public void setAbteilung(String value) { setFeld("abteilung", value); }
	
	public String getStrasse() { return getFeldValue("strasse"); }
	public void setStrasse(String value) { setFeld("strasse", value); }
	
	public String getHausnummer() { return getFeldValue("hausnummer"); }
	public void setHausnummer(String value) { setFeld("hausnummer", value); }
	
	public String getPostleitzahl() { return getFeldValue("postleitzahl"); }
	public void setPostleitzahl(String value) { setFeld("postleitzahl", value); }
	
	public String getOrt() { return getFeldValue("ort"); }
	public void setOrt(String value) { setFeld("ort", value); }
	
	public String getPostfach() { return getFeldValue("postfach"); }
	public void setPostfach(String value) { setFeld("postfach", value); }
	
	public String getPostfachPLZ() { return getFeldValue("postfach_plz"); }
	public void setPostfachPLZ(String value) { setFeld("postfach_plz", value); }
	
	public String getPostfachOrt() { return getFeldValue("postfach_ort"); }
	public void setPostfachOrt(String value) { setFeld("postfach_ort", value); }
	
	public String getLand() { return getFeldValue("land"); }
	public void setLand(String value) { setFeld("land", value); }
	
	public String getTelefon() { return getFeldValue("telefon"); }
	public void setTelefon(String value) { setFeld("telefon", value); }
	
	public String getFax() { return getFeldValue("fax"); }
	public void setFax(String value) { setFeld("fax", value); }
	
	public String getEMail() { return getFeldValue("email"); }
	public void setEMail(String value) { setFeld("email", value); }
	
	/**
	 * The ten fields zusatz1 to zusatz10 use identical mapping settings; only the number in their
	 * names differs. Each is a string of length 255 with no referenced table.
	 */
	public String getZusatz1() { return getFeldValue("zusatz1"); }
	public void setZusatz1(String value) { setFeld("zusatz1", value); }
	
	public String getZusatz2() { return getFeldValue("zusatz2"); }
	public void setZusatz2(String value) { setFeld("zusatz2", value); }
	
	public String getZusatz3() { return getFeldValue("zusatz3"); }
	public void setZusatz3(String value) { setFeld("zusatz3", value); }
	
	public String getZusatz4() { return getFeldValue("zusatz4"); }
	public void setZusatz4(String value) { setFeld("zusatz4", value); }
	
	public String getZusatz5() { return getFeldValue("zusatz5"); }
	public void setZusatz5(String value) { setFeld("zusatz5", value); }
	
	public String getZusatz6() { return getFeldValue("zusatz6"); }
	public void setZusatz6(String value) { setFeld("zusatz6", value); }
	
	public String getZusatz7() { return getFeldValue("zusatz7"); }
	public void setZusatz7(String value) { setFeld("zusatz7", value); }
	
	public String getZusatz8() { return getFeldValue("zusatz8"); }
	public void setZusatz8(String value) { setFeld("zusatz8", value); }
	
	public String getZusatz9() { return getFeldValue("zusatz9"); }
	public void setZusatz9(String value) { setFeld("zusatz9", value); }
	
	public String getZusatz10() { return getFeldValue("zusatz10"); }
	public void setZusatz10(String value) { setFeld("zusatz10", value); }
	
	/**
	 * The seven fields urs1 to urs7 use identical mappings. Their external, XML and database names
	 * differ only in letter case.
	 */
	public String getURS1() { return getFeldValue("urs1"); }
	public void setURS1(String value) { setFeld("urs1", value); }
	
	public String getURS2() { return getFeldValue("urs2"); }
	public void setURS2(String value) { setFeld("urs2", value); }
	
	public String getURS3() { return getFeldValue("urs3"); }
	public void setURS3(String value) { setFeld("urs3", value); }
	
	public String getURS4() { return getFeldValue("urs4"); }
	public void setURS4(String value) { setFeld("urs4", value); }
	
	public String getURS5() { return getFeldValue("urs5"); }
	public void setURS5(String value) { setFeld("urs5", value); }
	
	public String getURS6() { return getFeldValue("urs6"); }
	public void setURS6(String value) { setFeld("urs6", value); }
	
	public String getURS7() { return getFeldValue("urs7"); }
	public void setURS7(String value) { setFeld("urs7", value); }
	
	/**
	 * The an_ fields form a second block of contact data next to the address fields above. All of
	 * them are strings of length 255, except an_vorname.
	 */
	public String getAnAnrede() { return getFeldValue("an_anrede"); }
	public void setAnAnrede(String value) { setFeld("an_anrede", value); }
	
	public String getAnName() { return getFeldValue("an_name"); }
	public void setAnName(String value) { setFeld("an_name", value); }
	
	/**
	 * "an_vorname" is declared with length 100, the only an_ field that does not use 255.
	 */
	public String getAnVorname() { return getFeldValue("an_vorname"); }
	public void setAnVorname(String value) { setFeld("an_vorname", value); }
	
	public String getAnAbteilung() { return getFeldValue("an_abteilung"); }
	public void setAnAbteilung(String value) { setFeld("an_abteilung", value); }
	
	public String getAnTelefon() { return getFeldValue("an_telefon"); }
	public void setAnTelefon(String value) { setFeld("an_telefon", value); }
	
	public String getAnMobil() { return getFeldValue("an_mobil"); }
	public void setAnMobil(String value) { setFeld("an_mobil", value); }
	
	public String getAnFax() { return getFeldValue("an_fax"); }
	public void setAnFax(String value) { setFeld("an_fax", value); }
	
	public String getAnEMail() { return getFeldValue("an_email"); }
	public void setAnEMail(String value) { setFeld("an_email", value); }
	
	/**
	 * "bemerkungen" is declared with the same length of 255 as the short text fields.
	 */
	public String getBemerkungen() { return getFeldValue("bemerkungen"); }
	public void setBemerkungen(String value) { setFeld("bemerkungen", value); }
	
	/**
	 * "sachbearbeiter_id" is an integer field that references the "sachbearbeiter" table in its
	 * mapping.
	 */
	public String getSachbearbeiterID() { return getFeldValue("sachbearbeiter_id"); }
	public void setSachbearbeiterID(String value) { setFeld("sachbearbeiter_id", value); }
	
	/**
	 * "status" is declared as a string of length 10. The two status fields that follow are
	 * declared as integers.
	 */
	public String getStatus() { return getFeldValue("status"); }
	public void setStatus(String value) { setFeld("status", value); }
	
	/**
	 * "status_export_aenderung" and "status_direkteintrag" are declared as integers of length 11
	 * and are carried here as Strings.
	 */
	public String getStatusExportAenderung() { return getFeldValue("status_export_aenderung"); }
	public void setStatusExportAenderung(String value) { setFeld("status_export_aenderung", value); }
	
	public String getStatusDirekteintrag() { return getFeldValue("status_direkteintrag"); }
	public void setStatusDirekteintrag(String value) { setFeld("status_direkteintrag", value); }
	
	/**
	 * "zeitpunkt_eintrag" is a date field of length 11. It is the only date field whose key spells
	 * out "zeitpunkt".
	 */
	public String getZeitpunktEintrag() { return getFeldValue("zeitpunkt_eintrag"); }
	public void setZeitpunktEintrag(String value) { setFeld("zeitpunkt_eintrag", value); }
	
	/**
	 * Here the external key is the abbreviated "zp_export", while the method, mapping name and
	 * database column spell out "ZeitpunktExport" or "ZEITPUNKT_EXPORT". The same pattern holds
	 * for zp_aenderung and zp_www below. Callers that use keys directly must use the zp_ form.
	 */
	public String getZeitpunktExport() { return getFeldValue("zp_export"); }
	public void setZeitpunktExport(String value) { setFeld("zp_export", value); }
	
	public String getZeitpunktAenderung() { return getFeldValue("zp_aenderung"); }
	public void setZeitpunktAenderung(String value) { setFeld("zp_aenderung", value); }
	
	public String getZeitpunktWWW() { return getFeldValue("zp_www"); }
	public void setZeitpunktWWW(String value) { setFeld("zp_www", value); }
	
	/**
	 * Called only from getFeldMapperStatic, while the class lock is held. It first replaces the
	 * shared field with a new mapper, sets its name, table name and type, and then appends one
	 * mapping per field in the same order as the accessors above. Calling it again outside that
	 * method would swap in a fresh mapper while other threads might be reading the old one.
	 */
	private static void buildFeldMapper() {
		// The field is assigned before it is filled. This is only safe because the single caller
		// holds the lock until this method returns.
		feldMapper = new FeldMapper();
		feldMapper.setName("Aenderung");
		feldMapper.setTableName("aenderung");
		// Every entry added below is an AdminFeldMapping, which fits the "admin" type set on the
		// mapper.
		feldMapper.setTyp("admin");
		// One local variable is reused for all entries. Each block starts by assigning a new
		// AdminFeldMapping, so each block configures its own object; keep that first line when
		// adding a field.
		AdminFeldMapping map = null;
		
		// The only mapping marked as key and as auto-increment. It is an integer of length 11.
		map = new AdminFeldMapping();
		map.setName("AenderungID");
		map.setNameExtern("aenderung_id");
		map.setNameXml("AenderungID");
		map.setNameDb("AENDERUNG_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		// Fields without a reference carry the literal text "null" as their referenced table, not
		// a Java null. Code that reads refTable has to compare against that text.
		map.setRefTable("null");
		// Every mapping in this method has visibleIntern true, visibleExtern false, isChecksum
		// false and toEncrypt false. Only the key, auto-increment, type, length, name and
		// reference values vary between entries.
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Typ");
		map.setNameExtern("typ");
		map.setNameXml("Typ");
		map.setNameDb("TYP");
		map.setTyp("string");
		// Length 20 matches the narrower string declared for "typ".
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Aenderungsart");
		map.setNameExtern("aenderungsart");
		map.setNameXml("Aenderungsart");
		map.setNameDb("AENDERUNGSART");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		map.setLaenge(2);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// One of the six mappings with a real referenced table. The others are statistiken,
		// firmen, ansprechpartner, melder and sachbearbeiter.
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("statistiken");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("FirmenID");
		map.setNameExtern("firmen_id");
		map.setNameXml("FirmenID");
		map.setNameDb("FIRMEN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("firmen");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AdressenId");
		map.setNameExtern("adressen_id");
		// The XML name is "AdressenID", while setName above uses "AdressenId". These two names
		// differ only in case.
		map.setNameXml("AdressenID");
		map.setNameDb("ADRESSEN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnsprechpartnerID");
		map.setNameExtern("ansprechpartner_id");
		map.setNameXml("AnsprechpartnerID");
		map.setNameDb("ANSPRECHPARTNER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("ansprechpartner");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("MelderID");
		map.setNameExtern("melder_id");
		map.setNameXml("MelderID");
		map.setNameDb("MELDER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("melder");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("QuellReferenzOf");
		map.setNameExtern("quell_referenz_of");
		map.setNameXml("QuellReferenzOf");
		map.setNameDb("QUELL_REFERENZ_OF");
		map.setTyp("string");
		// Length 40 for "quell_referenz_of", unlike the 255 used by the longer text fields.
		map.setLaenge(40);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Datum");
		map.setNameExtern("datum");
		map.setNameXml("Datum");
		map.setNameDb("DATUM");
		// Date mappings use type "date" with length 11, the same length as the integer fields.
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("FaName");
		map.setNameExtern("fa_name");
		map.setNameXml("FaName");
		map.setNameDb("FA_NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("FaNameErgaenzung");
		map.setNameExtern("fa_name_ergaenzung");
		map.setNameXml("FaNameErgaenzung");
		map.setNameDb("FA_NAME_ERGAENZUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("FaKurztext");
		map.setNameExtern("fa_kurztext");
		map.setNameXml("FaKurztext");
		map.setNameDb("FA_KURZTEXT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Anrede");
		map.setNameExtern("anrede");
		map.setNameXml("Anrede");
		map.setNameDb("ANREDE");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Name");
		map.setNameExtern("name");
		map.setNameXml("Name");
		map.setNameDb("NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("NameErgaenzung");
		map.setNameExtern("name_ergaenzung");
		map.setNameXml("NameErgaenzung");
		map.setNameDb("NAME_ERGAENZUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("KurzText");
		map.setNameExtern("kurz_text");
		map.setNameXml("KurzText");
		// The database name "KURZTEXT" drops the underscore found in the external key "kurz_text".
		map.setNameDb("KURZTEXT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Abteilung");
		map.setNameExtern("abteilung");
		map.setNameXml("Abteilung");
		map.setNameDb("ABTEILUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Strasse");
		map.setNameExtern("strasse");
		map.setNameXml("Strasse");
		map.setNameDb("STRASSE");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Hausnummer");
		map.setNameExtern("hausnummer");
		map.setNameXml("Hausnummer");
		map.setNameDb("HAUSNUMMER");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Postleitzahl");
		map.setNameExtern("postleitzahl");
		map.setNameXml("Postleitzahl");
		map.setNameDb("POSTLEITZAHL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Ort");
		map.setNameExtern("ort");
		map.setNameXml("Ort");
		map.setNameDb("ORT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Postfach");
		map.setNameExtern("postfach");
		map.setNameXml("Postfach");
		map.setNameDb("POSTFACH");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("PostfachPLZ");
		map.setNameExtern("postfach_plz");
		map.setNameXml("PostfachPLZ");
		map.setNameDb("POSTFACH_PLZ");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("PostfachOrt");
		map.setNameExtern("postfach_ort");
		map.setNameXml("PostfachOrt");
		map.setNameDb("POSTFACH_ORT");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Land");
		map.setNameExtern("land");
		map.setNameXml("Land");
		map.setNameDb("LAND");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Telefon");
		map.setNameExtern("telefon");
		map.setNameXml("Telefon");
		map.setNameDb("TELEFON");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Fax");
		map.setNameExtern("fax");
		map.setNameXml("Fax");
		map.setNameDb("FAX");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("EMail");
		map.setNameExtern("email");
		map.setNameXml("EMail");
		map.setNameDb("EMAIL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Start of ten identical zusatz mappings. Apart from the number in the four name values,
		// each block sets the same type, length and flags.
		map = new AdminFeldMapping();
		map.setName("Zusatz1");
		map.setNameExtern("zusatz1");
		map.setNameXml("Zusatz1");
		map.setNameDb("ZUSATZ1");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz2");
		map.setNameExtern("zusatz2");
		map.setNameXml("Zusatz2");
		map.setNameDb("ZUSATZ2");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz3");
		map.setNameExtern("zusatz3");
		map.setNameXml("Zusatz3");
		map.setNameDb("ZUSATZ3");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz4");
		map.setNameExtern("zusatz4");
		map.setNameXml("Zusatz4");
		map.setNameDb("ZUSATZ4");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz5");
		map.setNameExtern("zusatz5");
		map.setNameXml("Zusatz5");
		map.setNameDb("ZUSATZ5");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz6");
		map.setNameExtern("zusatz6");
		map.setNameXml("Zusatz6");
		map.setNameDb("ZUSATZ6");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz7");
		map.setNameExtern("zusatz7");
		map.setNameXml("Zusatz7");
		map.setNameDb("ZUSATZ7");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz8");
		map.setNameExtern("zusatz8");
		map.setNameXml("Zusatz8");
		map.setNameDb("ZUSATZ8");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz9");
		map.setNameExtern("zusatz9");
		map.setNameXml("Zusatz9");
		map.setNameDb("ZUSATZ9");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Zusatz10");
		map.setNameExtern("zusatz10");
		map.setNameXml("Zusatz10");
		map.setNameDb("ZUSATZ10");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Start of seven URS mappings. The name, XML name and database name are all "URS" plus the
		// number, and the external name is the lower-case form.
		map = new AdminFeldMapping();
		map.setName("URS1");
		map.setNameExtern("urs1");
		map.setNameXml("URS1");
		map.setNameDb("URS1");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS2");
		map.setNameExtern("urs2");
		map.setNameXml("URS2");
		map.setNameDb("URS2");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS3");
		map.setNameExtern("urs3");
		map.setNameXml("URS3");
		map.setNameDb("URS3");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS4");
		map.setNameExtern("urs4");
		map.setNameXml("URS4");
		map.setNameDb("URS4");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS5");
		map.setNameExtern("urs5");
		map.setNameXml("URS5");
		map.setNameDb("URS5");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS6");
		map.setNameExtern("urs6");
		map.setNameXml("URS6");
		map.setNameDb("URS6");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("URS7");
		map.setNameExtern("urs7");
		map.setNameXml("URS7");
		map.setNameDb("URS7");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// Start of the an_ contact mappings, which mirror the accessor block for those fields.
		map = new AdminFeldMapping();
		map.setName("AnAnrede");
		map.setNameExtern("an_anrede");
		map.setNameXml("AnAnrede");
		map.setNameDb("AN_ANREDE");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnName");
		map.setNameExtern("an_name");
		map.setNameXml("AnName");
		map.setNameDb("AN_NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnVorname");
		map.setNameExtern("an_vorname");
		map.setNameXml("AnVorname");
		map.setNameDb("AN_VORNAME");
		map.setTyp("string");
		// The only an_ field with length 100 instead of 255.
		map.setLaenge(100);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnAbteilung");
		map.setNameExtern("an_abteilung");
		map.setNameXml("AnAbteilung");
		map.setNameDb("AN_ABTEILUNG");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnTelefon");
		map.setNameExtern("an_telefon");
		map.setNameXml("AnTelefon");
		map.setNameDb("AN_TELEFON");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnMobil");
		map.setNameExtern("an_mobil");
		map.setNameXml("AnMobil");
		map.setNameDb("AN_MOBIL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnFax");
		map.setNameExtern("an_fax");
		map.setNameXml("AnFax");
		map.setNameDb("AN_FAX");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnEMail");
		map.setNameExtern("an_email");
		map.setNameXml("AnEMail");
		map.setNameDb("AN_EMAIL");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Bemerkungen");
		map.setNameExtern("bemerkungen");
		map.setNameXml("Bemerkungen");
		map.setNameDb("BEMERKUNGEN");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("SachbearbeiterID");
		map.setNameExtern("sachbearbeiter_id");
		map.setNameXml("SachbearbeiterID");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The last of the six mappings that carry a real referenced table.
		map.setRefTable("sachbearbeiter");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		// Length 10 for "status", which is declared as a string. The next two status mappings are
		// declared as integers of length 11.
		map.setLaenge(10);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("StatusExportAenderung");
		map.setNameExtern("status_export_aenderung");
		map.setNameXml("StatusExportAenderung");
		map.setNameDb("STATUS_EXPORT_AENDERUNG");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("StatusDirekteintrag");
		map.setNameExtern("status_direkteintrag");
		map.setNameXml("StatusDirekteintrag");
		map.setNameDb("STATUS_DIREKTEINTRAG");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		// First of the four date mappings that end the list. Its external key "zeitpunkt_eintrag"
		// is spelled out in full.
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktExport");
		// The external key "zp_export" is abbreviated, while the name, XML name and database name
		// use the full "ZeitpunktExport" form. It must match the key used by getZeitpunktExport.
		map.setNameExtern("zp_export");
		map.setNameXml("ZeitpunktExport");
		map.setNameDb("ZEITPUNKT_EXPORT");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		// Same split as the export field: the abbreviated key "zp_aenderung" against
		// "ZEITPUNKT_AENDERUNG" in the database.
		map.setNameExtern("zp_aenderung");
		map.setNameXml("ZeitpunktAenderung");
		map.setNameDb("ZEITPUNKT_AENDERUNG");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		// The last abbreviated key, "zp_www". Its database column is "ZEITPUNKT_WWW".
		map.setNameExtern("zp_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		// The 64th and final mapping. Once this call returns, getFeldMapperStatic hands out the
		// completed mapper and the lock is released.
		feldMapper.addFeldMapping(map);
		
	}
	
}
