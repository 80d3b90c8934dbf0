package de.talnedex.sis.idev.res.conf.db;

import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.crypto.Cipher;

/**
 * Zugriff auf die Konfigurationsparameter in der Tabelle konfiguration
 * sowie die Namen der verwendeten Konfigurationsparameter.
 */
public class DBConfig {

	protected LoggerIfc log = null;
	
    // Allgemeine Bezeichnungen in den Konfigurationstabellen
    private static final String KONFIGURATION = "konfiguration";
    private static final String KONFIGURATION_ID = "KONFIGURATION_ID";
    private static final String WERT_STRING = "WERT_STRING";
    private static final String WERT_INT = "WERT_INT";
    private static final String WERT_DATE = "WERT_DATE";
    private static final String PRUEF_SUMME = "PRUEF_SUMME";
    
    public static final String EXT_DBNAME = "AuthDB";
    public static final String INT_DBNAME = "RegDB";
    
    // Int Konfigurationsparameter
	public static final String INT_DB_EXPORT_TARGETDIR  = "int_db_export_targetdir";  

	// Online Aktualisierung und Übernahme Dateiübertrag in Verzeichnis
	public static final String INT_DATEITRANSFER_TARGETDIR  = "int_dateitransfer_targetdir"; 
	public static final String INT_DBSICHERUNGTRANSFER_TARGETDIR  = "int_dbsicherungtransfer_targetdir"; 
	
    // Verzeichnis in dem das Idev Archiv nach der Übertragung liegt (zum Auslesen des Archivpfades)
	public static final String INT_ARCHIV_DIRECTORY  = "int_archiv_directory";  // Gesamtname
	
    // Temporäres Verzeichnis für Sicherungen
	public static final String INT_TEMP_DIRECTORY  = "int_temp_directory";  
    // Web Verzeichnisname für update File Upload (z.B. idev_daten)
	public static final String INT_WEBDIRPATH  = "int_webdirpath"; 
    // Sicherungsverzeichnis mit Zugriff für den Verarbeiter (idev_daten)
	public static final String INT_SICHERUNG_DIRECTORY  = "int_sicherung_directory"; 
    // Wiederherstellungsverzeichnis mit Zugriff für den Verarbeiter der von Idev abgeholt werden kann
	public static final String INT_RECOVERY_DIRECTORY  = "int_recovery_dir"; 

	// Programmverzeichnis des Internservers (z.B. c:\Programme\Idev Server\Intern)
	public static final String INT_IDEV_PROGRAMDIR = "int_idev_programdir";
	public static final String INT_LAUF_DIR = "int_idev_laufdir";
	public static final String INT_LOGS_DIR = "int_logs_dir"; 
	
	// Web Parameter Dateibasiert (für Web Updates der externen Server)

	// Hauptverzeichnis vom Archiv des Datenempfaengers (für Update)
	public static final String EXT_UPDATE_ARCHIVEMPFANGSDIR  = "ext_update_archivempfangsdir"; 
	// Unterverzeichnis für das Web Update			
	public static final String EXT_WEBDIRPATH  = "ext_webdirpath"; 
	public static final String EXT_MELDUNGS_DIRECTORY  = "ext_meldungs_directory";  
	public static final String EXT_SICHERUNG_DIRECTORY  = "ext_sicherung_directory"; 
	public static final String EXT_RECOVERY_DIRECTORY  = "ext_recovery_dir"; 
	public static final String EXT_DOWNLOAD_DATEI_PATH  = "ext_download_datei_path"; 
	public static final String EXT_VORBEL_DIR  = "ext_vorbel_dir"; 

	public static final String EXT_IDEV_PROGRAMDIR = "ext_idev_programdir";
	public static final String EXT_LAUF_DIR = "ext_idev_laufdir";
	
	public static final String INT_WARTUNG_SERVICEDIR = "int_wartung_servicedir"; 
	
	// Archiv und Sicherungswarnungen
	public static final String EXT_SICHERUNG_WARNUNG_MINUTEN  = "ext_sicherung_warnung_minuten"; 
	public static final String INT_SICHERUNG_WARNUNG_MINUTEN  = "int_sicherung_warnung_minuten";  
	public static final String EXT_SICHERUNG_ZEILEN_LIMIT  = "ext_sicherung_zeilen_limit";
	public static final String INT_SICHERUNG_ZEILEN_LIMIT  = "int_sicherung_zeilen_limit";

	// AutoExport bezieht sich auf einen Zeitplan mit Intervall
	public static final String INT_AUTO_EXPORT_INTERVALL = "int_auto_export_intervall"; 
	public static final String INT_AUTO_IMPORT_INTERVALL = "int_auto_import_intervall"; 
	public static final String INT_AUTO_IMPORT_DBSICHERUNG_INTERVALL = "int_auto_import_dbsicherung_intervall";

	// Machtzentrale ext
	// Zeitabstand in Sekunden bis zum nächsten Sicherungsversuch der lokalen
    // Sicherung an den Internserver im Falle des Fehlschlagens
	public static final String EXT_ADMINDAEMON_INTERVALL = "ext_admindaemon_intervall"; 
	
	// Zeitpunkt int-Intern DBSicherung in Stunden nach 00:00 Uhr mit Wertebereich 0-23
	public static final String INT_ARCHIVDAEMON_START_STUNDE = "int_archivdaemon_start_stunde"; 

	// Zeitpunkt der Meldungsstatistikerzeugung in Stunden nach 00:00 Uhr mit Wertebereich 0-23
	public static final String INT_MELDUNGSTATISTIKDAEMON_START_STUNDE = "int_meldungstatistikdaemon_start_stunde"; 

	// Connect- und Read-Timeouts der Verbindungen zum Externen Idev Server
	public static final String INT_EXTSERVER_CONNECT_TIMEOUT = new String("int_extserver_connect_timeout");
	public static final String INT_EXTSERVER_READ_TIMEOUT = new String("int_extserver_read_timeout");
	
	/**
	 * Konfiguration für die MüT-Admindämonen Schnittstelle
	 * 
	 * Parameterwert gibt an ob Jobbearbeitung für MüT gestartet wird 
	 *               1=Automatische Jobbearbeitung aktiviert 
	 *               0=Automatische Jobbearbeitung deaktiviert
	 */
	public static final String INT_PROCESS_AUTO_JOB = "int_process_auto_job";
	public static final String INT_PROCESS_MELDERKONTO_EXPORT = "int_process_melderkonto_export";
	public static final String INT_ADMINDAEMONSERVER_URL = "int_admindaemonserver_url";
	
	public static final String EXT_AUSWAHL_FIRMA = "ext_auswahl_firma";
	public static final String EXT_AUSWAHL_STATISTIK = "ext_auswahl_statistik";
	public static final String EXT_AUSWAHL_AMT = "ext_auswahl_amt";
	public static final String EXT_AUSWAHL_BZR = "ext_auswahl_bzr";
	public static final String EXT_AUSWAHL_FORMSEQ = "ext_auswahl_formularsequenz";
	public static final String EXT_AUSWAHL_VORBEL = "ext_auswahl_vorbelegung";
	public static final String EXT_AUSWAHL_ADRESSE = "ext_auswahl_adresse";
	
	public static final String EXT_INSTALLATIONS_KENNUNG = "ext_installations_kennung";
	
	/**
	 * Segmentgröße in der eine Datei aus der Datenbank des Servers gelesen wird.
	 */
	public static final String EXT_DATEI_SEGMENT_SIZE = "ext_datei_segment_size";

	// Tabellen fuer Dateiablage wenn Einträge in konfiguration vorhanden sind
	public static final String INT_FILE_LOCATION_TABLE = "int_file_location_";
	public static final String EXT_FILE_LOCATION_TABLE = "ext_file_location_";
	
	public static final String WERT_FILE_DATABASE = "database";
	public static final String WERT_FILE_FILESYSTEM = "filesystem";
	public static final String WERT_FILE_BOTH = "both";

	// Schalter ab welcher Groesse der Datei die in der Meldung beiliegt diese in der 
	// Datenbank gespeichert werden soll bzw. abgelegt wird
	public static final String INT_MELDUNG_MAX_SIZE_DB = "int_meldung_max_size_db";
	
	// *******************************************************************
	// Ext URLs
	// *******************************************************************
	
	public static final String EXT_LOGIN_INFORMATIONEN = "ext_login_informationen";
	public static final String EXT_LOGIN_REGISTRIERUNG = "ext_login_registrierung";
	public static final String EXT_BENUTZERDATEN_ADRESSE = "ext_benutzerdaten_adresse";
	public static final String EXT_BENUTZERDATEN_BERICHTSPFLICHTIGE = "ext_benutzerdaten_berichtspflichtige";
	public static final String EXT_BENUTZERDATEN_PASSWORT = "ext_benutzerdaten_passwort";
	public static final String EXT_BENUTZERDATEN_ZUSAMMENFUEHRUNG = "ext_benutzerdaten_zusammenfuehrung";
	public static final String EXT_BENUTZERDATEN_MELDERKONTO = "ext_benutzerdaten_melderkonto";
	public static final String EXT_BENUTZERDATEN_REGISTRIERUNG = "ext_benutzerdaten_registrierung";
	public static final String EXT_BENUTZERDATEN_ERINNERUNGSSERVICE = "ext_benutzerdaten_erinnerungsservice";
	public static final String EXT_FORMULARAUSWAHL = "ext_formularauswahl";
	public static final String EXT_HILFE_ALLGEMEIN = "ext_hilfe_allgemein";
	public static final String EXT_HILFE_STATISTIK = "ext_hilfe_statistik";
	public static final String EXT_HILFE_KURZREFERENZ = "ext_hilfe_kurzreferenz";
	public static final String EXT_KONTEXT_AMT = "ext_kontext_amt";
	public static final String EXT_KONTEXT_BZR = "ext_kontext_bzr";

	/**
	 * Verzeichnis in dem die Zertifikate der ZDAs zur Verschlüsselung der Meldungen 
	 *         abgelegt sind
	 */
	public static final String EXT_CERTIFICATE_DIR = "ext_certificate_dir";
	
	/**
	 * Parameter für maximale Anzahl der gleichzeitigen Internserver-Verbindungen
	 */
	public static final String EXT_MAX_SESSIONS = "ext_max_sessions";
	
	public static final String EXT_RESPONSIVE_WEB_DESIGN_STATISTIC = String.valueOf("ext_rwd_statistik");

	public static final String EXT_FORM_DIR = String.valueOf("ext_formular_dir");
	public static final String INT_FORM_DIR = String.valueOf("int_formular_dir");

	/**
	 * Tabellen fuer Zuordnungen der automatischen Übernahme
	 */
 	public static final String INT_AUTO_TRANSFER_TABLE = "int_auto_transfer_";

 	public static final String INT_AUTO_TRANSFER_DIR = "int_auto_transfer_dir";
 	
 	/**
 	 * URL für den Internserver
 	 */
 	public static final String INT_WEB_INTERN_URL = "int_web_intern_url";
 	
 	// *******************************************************************
	// E-Mail-Versand
 	// *******************************************************************
 	public static final String INT_EMAIL_PROTOKOLL = "int_email_protokoll";
 	public static final String INT_EMAIL_HOST = "int_email_host";
 	public static final String INT_EMAIL_PORT = "int_email_port";
 	public static final String INT_EMAIL_USER = "int_email_user";
 	public static final String INT_EMAIL_PASSWORT = "int_email_passwort";

	public static final String INT_PW_EMAIL_ABSENDER_ADRESSE = "int_pw_email_absender_adresse";
	public static final String INT_PW_EMAIL_ABSENDER_NAME = "int_pw_email_absender_name";
	public static final String INT_PW_EMAIL_BETREFF = "int_pw_email_betreff";
	public static final String INT_PW_EMAIL_INHALT = "int_pw_email_inhalt";
 	
	public static final String INT_IDEV_URL = "int_idev_url";

	public static final String FREIGABE_MELDEVERFAHREN = "freigabe_meldeverfahren";
	public static final String FREIGABE_MELDEWEGE = "freigabe_meldewege";
	public static final String FREIGABE_MELDEZUGANG = "freigabe_meldezugang";
	public static final String FREIGABE_MELDERKONTO = "freigabe_melderkonto";
	public static final String PATTERN_BERICHTSEMPFAENGER = "pattern_berichtsempfaenger";

	/**
	 * Several FREIGABE_*_GESPERRT constants share the value "gesperrt". Comparing against any of
	 * them gives the same result.
	 */
	public static final String FREIGABE_MELDEVERFAHREN_GESPERRT = "gesperrt";
	public static final String FREIGABE_MELDEVERFAHREN_FREIGEGEBEN = "freigegeben";

	public static final String FREIGABE_MELDEWEGE_GESPERRT = "gesperrt";
	public static final String FREIGABE_MELDEWEGE_STATISTIK_AMT = "Statistik/Amt";
	public static final String FREIGABE_MELDEWEGE_STATISTIK_AMT_BZR = "Statistik/Amt/BZR";

	public static final String FREIGABE_MELDEZUGANG_GESPERRT = "gesperrt";
	public static final String FREIGABE_MELDEZUGANG_MELDEZUGANG = "Meldezugang";
	public static final String FREIGABE_MELDEZUGANG_MELDEWEG = "Meldeweg";
	public static final String FREIGABE_MELDEZUGANG_MELDEBERECHTIGUNG = "Meldeberechtigung";

	public static final String FREIGABE_MELDERKONTO_GESPERRT = "gesperrt";
	public static final String FREIGABE_MELDERKONTO_FREIGEGEBEN = "freigegeben";
	
	// Konstruktor
	public DBConfig() {
		// The logger is set per instance in the constructor. An instance created without running
		// this constructor would have a null log, and every error path here would then throw.
		log = Logger.getInstance().getLogger(DBConfig.class);
	}

	/**
	 * Konfigurationsparameter zu _konfigurationId liefern
	 * und den zugehoerigen WERT_STRING zurückgeben
	 *
	 * @param _conn
	 *            Connection fuer Datenbankverbindung
	 * @param _konfigurationId
	 *            Konfigurations-Id zu deren Wert der Int... oder Ext...-
	 *            Konfigurationsparameter entnommen werden soll
	 * @return gibt erfassten Parameter zurück
	 */
	public String getParameter(Connection _conn, String _konfigurationId) {
		String erg = null;
		// A null connection is logged and null is returned; no exception is thrown.
		if (_conn == null) {
			log.error("Die uebergebene connection ist null!");
		} else {
			PreparedStatement stmt = null;
			ResultSet res = null;
			
			try {
				// Statement
				String query = "select " + WERT_STRING + " from "
						+ KONFIGURATION + " where " + KONFIGURATION_ID + " = ?";

				stmt = _conn.prepareStatement(query);
				stmt.setString(1, _konfigurationId);
				res = stmt.executeQuery();
				if (res != null) {
					// Only the first matching row is used. If the id occurs more than once, which
					// row that is depends on the database. A missing id returns null without any
					// log entry.
					if (res.next()) {
                        erg = res.getString(1);
					}
				}
			} catch (SQLException e) {
				// SQL errors are only logged, and null is returned in their place, so a caller
				// cannot tell a failed query from a missing parameter.
				erg = null;
				log.error("Fehler beim Zugriff auf Konfigurationen.", e);
			} finally {
				// ResultSet schliessen
				try {
					// Result set and statement are only closed while the connection is open.
					// Closing the connection releases them anyway, and any error while closing is
					// ignored.
					if ((res != null) && (! _conn.isClosed())) {
						res.close();
					}
					res = null;
				} catch (Exception e) {
					// Fehler beim Schliessen
					res = null;
				}
				// Statement schliessen
				try {
					if ((stmt != null) && (! _conn.isClosed())) {
						stmt.close();
					}
					stmt = null;
				} catch (Exception e) {
					// Fehler beim Schliessen
					stmt = null;
				}
			}
		}
		// Rückgabewert
		return erg;
	}

	/**
	 * Konfigurationsparameter zu _konfigurationId liefern
	 * und den zugehoerigen WERT_STRING zurückgeben
	 * Bei erhalt des Konfigurationsparameterwertes wird die Prüfsumme
	 * überprüft.
	 *
	 * @param _conn
	 *            Connection fuer Datenbankverbindung
	 * @param _konfigurationId
	 *            Konfigurations-Id zu deren Wert der Int... oder Ext...-
	 *            Konfigurationsparameter entnommen werden soll
	 * @param _publicCipher
	 *            Cipher zur Überprüfung der Prüfsumme
	 * @return gibt erfassten Parameter zurück, null wenn die Prüfsumme fehlt oder falsch ist
	 */
	public String getParameter(Connection _conn, String _konfigurationId,
			Cipher _publicCipher) {
		// The result stays null unless a row exists and its checksum verifies against the id and
		// its values.
		String erg = null;
		if (_conn == null) {
			log.error("Die uebergebene connection ist null!");
		} else {
            ChecksumHandler handler = new ChecksumHandler();
			PreparedStatement stmt = null;
			ResultSet res = null;
			
			try {
				// Statement
				String wertInt = null;
				String wertDate = null;
				String query = "select " + WERT_STRING + ", "
						+ WERT_INT + ", "
						+ WERT_DATE + ", "
						+ PRUEF_SUMME + " from "
						+ KONFIGURATION + " where " + KONFIGURATION_ID + " = ?";

				stmt = _conn.prepareStatement(query);
				stmt.setString(1, _konfigurationId);
				res = stmt.executeQuery();
				if (res != null) {
					if (res.next()) {
                        erg = res.getString(1);
                        // The int and date columns are read as strings because they only go into
                        // the compare string, and their text form must match the form used when
                        // the checksum was created.
                        wertInt = res.getString(2);
                        wertDate = res.getString(3);
                        Blob blob = res.getBlob(4);
                        byte[] pruefSumme = null;
                        if (blob == null) {
                            log.error("Die Prüfsumme (Blob) für die KonfigurationsId " +
                            		_konfigurationId +
                            		" ist null - keine " +
                            		"Überprüfung möglich.");
                            // Without a checksum the value is not returned, even if WERT_STRING
                            // holds one. Only the two-argument getParameter returns unchecked
                            // values.
                            erg = null;
                        } else {
                            // The blob length is narrowed to int because Blob.getBytes takes an
                            // int length, and JDBC blob positions start at 1, not 0.
                            int length = new Long(blob.length()).intValue();
                            pruefSumme = blob.getBytes(1, length);
                            // Vergleichswert aus Id und den nicht leeren Werten bilden
                            String compareString = _konfigurationId;
                            if((erg != null) && (erg.length() != 0)) {
                                compareString += "_" + erg;
                            }
                            if((wertInt != null) && (wertInt.length() != 0) ) {
                                compareString += "_" + wertInt;
                            }
                            if((wertDate != null) && (wertDate.length() != 0)) {
                                compareString += "_" + wertDate;
                            }
                            log.debug("compareString gebildet fuer konfigurationsid \"" + _konfigurationId + "\"");
                            // A failed check returns null, just like a missing row or a missing
                            // checksum, so callers cannot tell these cases apart from the return
                            // value alone.
                            if(!handler.verify(pruefSumme, compareString, _publicCipher)) {
                                log.error("Prüfsumme für die Konfiguration" +
                                		"Id <" + _konfigurationId +
                                		"> ist falsch!");
                                erg = null;
                            }
                        }
					} else {
						// Unlike the unchecked getParameter, a missing id is logged as an error
						// here.
						log.error("Die KonfigurationsId " + _konfigurationId +
								" existiert nicht.");
					}
				}
			} catch (SQLException e) {
				erg = null;
				log.error("Fehler beim Zugriff auf Konfigurationen.", e);
			} finally {
				// ResultSet schliessen
				try {
					if ((res != null) && (! _conn.isClosed())) {
						res.close();
					}
					res = null;
				} catch (Exception e) {
					// Fehler beim Schliessen
					res = null;
				}
				// Statement schliessen
				try {
					if ((stmt != null) && (! _conn.isClosed())) {
						stmt.close();
					}
					stmt = null;
				} catch (Exception e) {
					// Fehler beim Schliessen
					stmt = null;
				}
			}
		}
		// Rückgabewert
		return erg;
	}
	
	/**
	 * Konfigurationsparameter in Tabelle
	 * 
	 * Schreibt Wert in Tabelle konfiguration
	 *
	 * @param _conn
	 *            Connection fuer Datenbankverbindung
	 * @param _konfigurationId
	 *            Konfigurations-Id zu deren Wert der Int... oder Ext...-
	 *            Konfigurationsparameter entnommen werden soll
	 *            Gibt den Namen der Konfiguration an.  
	 * 			  INT_WEB_INTERN_URL, INT_EXTSERVER_CONNECT_TIMEOUT, INT_EXTSERVER_READ_TIMEOUT	
	 * @param _wert
	 *            Wert der Konfiguration in WERT_STRING eingetragen       
	 * @param _typ 
	 *            freier Text zur Beschreibung     
	 * 
	 * @return True wenn die Ausfuehrung genau 1 Datensatz betrifft
	 */
	public boolean setParameter(Connection _conn, String _konfigurationId, String _wert, String _typ) 
	{
		// This leaves ZEITPUNKT_AENDERUNG unchanged when an existing row is replaced.
		return setParameter(_conn, _konfigurationId, _wert, _typ, false);
    }	

	/**
	 * Konfigurationsparameter in Tabelle
	 * 
     * Schreibt speziellen Konfigurationsparameter (_wert) in die Tabelle konfiguration
	 * Falls noch nicht vorhanden wird der Datensatz eingefügt sonst ersetzt
	 *
	 * @param _conn
	 *            Connection fuer Datenbankverbindung
	 * @param _konfigurationId
	 *            Konfigurations-Id zu deren Wert der Int... oder Ext...-
	 *            Konfigurationsparameter entnommen werden soll
	 *            Gibt den Namen der Konfiguration an.  
	 * 			  INT_WEB_INTERN_URL, INT_EXTSERVER_CONNECT_TIMEOUT, INT_EXTSERVER_READ_TIMEOUT	
	 * @param _wert
	 *            Wert der Konfiguration in WERT_STRING eingetragen       
	 * @param _typ 
	 *            freier Text zur Beschreibung  
	 * @param updateZeitpunkt   
	 *            beim Ersetzen auch ZEITPUNKT_AENDERUNG aktualisieren
	 * 
	 * @return True wenn die Ausfuehrung genau 1 Datensatz betrifft
	 */
	public boolean setParameter(Connection _conn, String _konfigurationId, String _wert, String _typ, boolean updateZeitpunkt) 
	{
		boolean ok = false;
		// A null connection makes the method return false without writing anything.
		if (_conn == null) {
			log.error("Die uebergebene connection ist null!");
		} else 
		{
			PreparedStatement stmt = null;
			ResultSet res = null;
			
			boolean recordExists = false;
			try 
			{
				// Statement
				String query = "select " + WERT_STRING + " from "
						+ KONFIGURATION + " where " + KONFIGURATION_ID + " = ?";

				stmt = _conn.prepareStatement(query);
				stmt.setString(1, _konfigurationId);
				res = stmt.executeQuery();
				if (res != null) 
				{
					if (res.next()) 
					{
						recordExists = true;
					}
				}
			} catch (SQLException e) {
				log.error("Fehler beim Zugriff auf Konfigurationen.", e);
			} finally {
				// ResultSet schliessen
				try {
					if ((res != null) && (! _conn.isClosed())) {
						res.close();
					}
					res = null;
				} catch (Exception e) {
					// Fehler beim Schliessen
					res = null;
				}
				// Statement schliessen
				try {
					if ((stmt != null) && (! _conn.isClosed())) {
						stmt.close();
					}
					stmt = null;
				} catch (Exception e) {
					// Fehler beim Schliessen
					stmt = null;
				}
			}

			//	INSERT oder UPDATE, je nachdem ob schon vorhanden oder neu
			try {
				String sqlStat = null;

				// The existence check and the write run as two separate statements, so a row
				// inserted by someone else in between makes the INSERT fail or count differently.
				// In that case the method returns false. If the select above failed, recordExists
				// stays false and an INSERT is attempted.
				if (! recordExists)
				{
					// This uses the MySQL-style INSERT ... SET form together with now(). The new
					// row is always written with STATUS 'AKTIV', both timestamps set to now, and
					// an empty ZEITPUNKT_WWW. No checksum is written, so the three-argument
					// getParameter returns null for rows created here.
					sqlStat = "INSERT INTO " +
							  KONFIGURATION + " SET " + 
							  KONFIGURATION_ID + " = ?, " + 
							  WERT_STRING + " = ?, " + 
							  "TYP = ?, " + 
							  "STATUS = 'AKTIV', " +
							  "ZEITPUNKT_EINTRAG = now(), " + 
							  "ZEITPUNKT_AENDERUNG = now(), " +
							  "ZEITPUNKT_WWW = ''";
				}
				else
				{
					// An update changes only the string value and the type. STATUS,
					// ZEITPUNKT_EINTRAG and any stored checksum keep their old values.
					sqlStat = "UPDATE " +  
							  KONFIGURATION + " SET " + 
							  WERT_STRING + " = ?, " + 
							  "TYP = ? ";
					
					// ZEITPUNKT_AENDERUNG is only refreshed on update when asked for. A new row
					// always gets the current time.
					if (updateZeitpunkt)
					{
						sqlStat += ", ZEITPUNKT_AENDERUNG = now() ";
					}
					
					sqlStat = sqlStat + "WHERE " + 
							  KONFIGURATION_ID + " = ?";
				}

				stmt = _conn.prepareStatement(sqlStat);

				// The parameter order differs between INSERT (id, value, type) and UPDATE (value,
				// type, id), so these bindings must follow the statement built above.
				if (! recordExists)
				{
					stmt.setString(1, _konfigurationId);
					stmt.setString(2, _wert);
					stmt.setString(3, _typ);
				}
				else
				{
					stmt.setString(1, _wert);
					stmt.setString(2, _typ);
					stmt.setString(3, _konfigurationId);
				}

				int erg = stmt.executeUpdate();

				// Anything other than exactly one affected row counts as failure and is logged
				// together with the SQL text. This includes 0 and also more than one row when the
				// id occurs more than once.
				if (erg == 1)
				{	
					ok = true;
				}
				else
				{
					log.error("Fehlerhaftes Setzen eines Konfigurationswertes (" + erg + ") SQL: " + sqlStat);
				}
			} 
			catch (SQLException e) 
			{
				ok = false;
				log.error("Fehler beim Setzen eines Konfigurationswertes.", e);
			} 
			finally
			{
				//	Statement schliessen
				try 
				{
					if ((stmt != null) && (! _conn.isClosed())) 
					{
						stmt.close();
					}
					
					stmt = null;
				} 
				catch (Exception e) 
				{
					// Fehler beim Schliessen
					stmt = null;
				}
			}
		}
		// Rückgabewert
		return ok;
    }	
}
