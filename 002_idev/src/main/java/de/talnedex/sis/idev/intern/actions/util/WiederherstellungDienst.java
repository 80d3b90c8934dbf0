package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfigurationWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;

/**
 * Diese Klasse enthält alle Methoden, die notwendig sind, um ein IDEV-System
 * aus Sicherungen wiederherzustellen.
 *
 * Eine Wiederherstellung läuft dabei immer in mehreren Schritten ab:
 * <ol>
 *     <li>{@link #WiederherstellungDienst(String, String, String)} anlegen</li>
 *     <li>Sicherung zum wiederherstellen durch {@link #listVollSicherungen(String)} auswählen</li>
 *     <li>Wiederherstellungskonfiguration erstellen durch eine der Methoden
 *          <ul>
 *          <li>{@link #erstelleKonfigurationVollsicherung(String, String, String, String, String, String)}</li>
 *          <li>{@link #addKonfigurationVollsicherung(String, String, String, String, String, String)}</li>
 *          <li>{@link #erstelleKonfigurationVollsicherungTabellen(String, String, String, String[], String)}</li>
 *          <li>{@link #addKonfigurationVollsicherungTabellen(String, String, String, String[], String)}</li>
 *          <li>{@link #erstelleKonfigurationStatistiksicherung(String, String, String, String[], String)}</li>
 *          <li>{@link #erstelleKonfigurationAdressbestandsicherung(String, String, String[], String)}</li>
 *          <li>{@link #erstelleKonfigurationTeilsicherung(String, String[], String)}</li>
 *          </ul>
 *     </li>
 *     <li>
 *         Wiederherstellungskonfiguration speichern durch
 *          <ul>
 *              <li>{@link #saveKonfiguration(File)}</li>
 *          </ul>
 *     </li>
 *     <li>
 *         Wiederherstellung starten durch eine der Methoden
 *         <ul>
 *            <li>{@link #startWiederherstellungExtern(File, boolean)}</li>
 *            <li>{@link #startWiederherstellungIntern(File, boolean)}</li>
 *            <li>{@link #startWiederherstellungInternExtern(File, File, boolean)}</li>
 *            <li>{@link #startWiederherstellungInternExtern(File, File, boolean, String)}</li>
 *          </ul>
 *     </li>
 * </ol>
 *
 */
public class WiederherstellungDienst extends Dienst {
	/**
	 * Der Name des Service zur Wiederherstellung: interneablaeufe/recovery
	 */
	public static final String SERVICE = "interneablaeufe/recovery";

	/** Datenbankname AuthDB */
	public static final String AUTHDB = "AuthDB";
	/** Datenbankname RegDB */
	public static final String REGDB = "RegDB";
	/** Datenbankname mlsdb */
	public static final String MLSDB = "mlsdb";
	/** Datenbankname mikrozensus */
	public static final String MIKROZENSUSDB = "mikrozensus";

	/** Status der letzten aufgerufenen Methode */
	private WiederherstellungStatus recoveryStatus = null;

	/** Konfiguration für die auszuführende Wiederherstellung */
	private RecoveryConfiguration configuration = null;


	/**
	 * Erstelle einen neuen Dienst mit den Default-Werten für Server & Port
	 * zur Wiederherstellung
	 *
	 * @param kennung admistrative IDEV-Kennung
	 * @param passwort IDEV-Passwort
	 */
	public WiederherstellungDienst(String kennung, String passwort) {
		// Passing null for host and port leaves the choice of defaults to the Dienst base class.
		this(null, null, kennung, passwort);
	}

	/**
	 * Erstelle einen neuen Dienst mit dem angegebenen Server zur Wiederherstellung,
	 * für den Port wird der Default-Wert verwendet
	 *
	 * @param host Name des zuständigen Servers
	 * @param kennung admistrative IDEV-Kennung
	 * @param passwort IDEV-Passwort
	 */
	public WiederherstellungDienst(String host, String kennung, String passwort) {
		this(host, null, kennung, passwort);
	}

	/**
	 * Erstelle einen neuen Dienst mit den angegebenen Werten für Server & Port
	 * zur Wiederherstellung
	 *
	 * @param host Name des zuständigen Servers
	 * @param port Port des Servers
	 * @param kennung admistrative IDEV-Kennung
	 * @param passwort IDEV-Passwort
	 */
	public WiederherstellungDienst(String host, String port, String kennung, String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}


	/**
	 * Liefert eine Liste aller vorhandenen Sicherungen.
	 *
	 * @param datenbank Datenbank für die die Sicherungen ermittelt werden sollen
	 * @return Ein Array mit dem Dateinamen der vorhandenen Sicherungen.
	 */
	public String[] listAllSicherungen(String datenbank) {
		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert eine Liste der verfügbaren, vorhandenen Vollsicherungen.
	 *
	 * @param datenbank Datenbank für die die Vollsicherungen ermittelt werden sollen
	 * @return Ein Array mit dem Dateinamen der vorhandenen Sicherungen.
	 */
	public String[] listVollSicherungen(String datenbank) {
		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);
		parameter.put("list_typ", "V");

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert eine Liste der im Serververzeichnis vorhandenen Statistiksicherungen.
	 *
	 * @param datenbank Datenbank für die die Statistiksicherungen ermittelt werden sollen
	 * @return Ein Array mit den Dateinamen der vorhandenen Statistiksicherungen.
	 */
	public String[] listStatistikSicherungen(String datenbank) {
		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);
		parameter.put("list_typ", "S");

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert eine Liste der im Serververzeichnis vorhandenen Statistiksicherungen
	 * für die angegebene Statistik und das angegebene Amt.
	 *
	 * @param datenbank Datenbank für die die Statistiksicherungen ermittelt werden
	 *                  sollen
	 * @param statistikID ID der Statistik für die die Staistiksicherungen zurück
	 *                    geliefert werden soll
	 * @param amt AmtID für das die Statistiksicherungen ermittelt	werden sollen.
	 * @return Ein Array mit den Dateinamen der vorhandenen Statistiksicherungen.
	 */
	public String[] listStatistikSicherungen(String datenbank, String statistikID, String amt) {
		// Invalid input returns null and records the reason in the field recoveryStatus; it does
		// not throw.
		if (statistikID == null || statistikID.length() < 1) {
			this.recoveryStatus = new WiederherstellungStatus(1, "Es wurde keine StatistikID angegeben.");
			return null;
		}

		if (amt == null || amt.length() < 1) {
			this.recoveryStatus = new WiederherstellungStatus(1, "Es wurde kein Amt angegeben.");
			return null;
		}

		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);
		// The filter is built as type letter, statistikID, Amt and underscores, for example
		// statistikID "123" and amt "45" give "S123_45_". The char at the start still concatenates
		// as text because the right-hand operand is a String. getStatistikAmt parses the same
		// layout back out of a file name.
		parameter.put("list_typ", 'S' + statistikID + '_' + amt + '_');

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert Liste der im Serververzeichnis vorhandenen Adressbestandsicherungen.
	 *
	 * @param datenbank Datenbank für die die Adressbestandssicherungen ermittelt werden sollen
	 * @return Ein Array mit den Dateinamen der vorhandenen Adressbestandssicherungen.
	 */
	public String[] listAdressbestandSicherungen(String datenbank) {
		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);
		parameter.put("list_typ", "A");

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert Liste der im Serververzeichnis vorhandenen Adressbestandssicherungen
	 * für die angegebene Quelle.
	 *
	 * @param datenbank Datenbank für die die Adressbestandssicherungen ermittelt
	 *                  werden sollen
	 * @param quellreferenzID ID der Quellreferenz für die die Adressbestandssicherungen
	 *                        zurück geliefert werden sollen
	 * @return Ein Array mit den Dateinamen der vorhandenen Adressbestandssicherungen.
	 */
	public String[] listAdressbestandSicherungen(String datenbank, String quellreferenzID) {
		if (quellreferenzID == null || quellreferenzID.length() < 1) {
			this.recoveryStatus = new WiederherstellungStatus(1, "Es wurde keine QuellreferenzID angegeben.");
			return null;
		}

		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);
		// Builds a filter such as "A77_" for quellreferenzID "77", matching the layout read back
		// by getQuellreferenz.
		parameter.put("list_typ", 'A' + quellreferenzID + '_');

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert Liste der verfügbaren Teilsicherungen.
	 *
	 * @param datenbank Datenbank für die die Teilsicherungen ermittelt werden sollen
	 * @return Ein Array mit den Dateinamen der vorhandenen Teilsicherungen.
	 */
	public String[] listTeilSicherungen(String datenbank) {
		Properties parameter = new Properties();
		parameter.put("action", "list");
		parameter.put("database", datenbank);
		parameter.put("list_typ", "T");

		String sicherungen = getStringFromServer(parameter);
		String[] sicherungList = getListFromKommaSeparated(sicherungen);

		return sicherungList;
	}

	/**
	 * Liefert Liste der Tabellen in der angegebenen Sicherung.
	 *
	 * @param datenbank Datenbank für die die Tabellen ermittelt werden sollen
	 * @param sicherung Sicherungsdatei, aus der die Tabellen ermittelt
	 *                  werden sollen
	 * @return Ein Array mit den Tabellennamen, die in der Sicherung vorhanden sind.
	 * 	       Wenn die Sicherungsdatei keine Tabellen enthielt, wird ein Array der Länge
	 * 	       0 zurückgeliefert.
	 */
	public String[] listTabellenFromSicherung(String datenbank, String sicherung) {
		Properties parameter = new Properties();
		parameter.put("action", "listTabellen");
		parameter.put("database", datenbank);
		parameter.put("sicherung", sicherung);

		String tabellen = getStringFromServer(parameter);
		String[] tabellenList = getListFromKommaSeparated(tabellen);

		return tabellenList;
	}


	/**
	 * Untersucht den Sicherungs-Dateinamen auf statistikID und amtID. Beide Werte
	 * werden zurück geliefert.
	 *
	 * @param sicherung Dateiname der Statistiksicherung
	 * @return statistikID an Index 0, amtID an Index 1, bzw. null wenn der
	 * 	       Dateiname einer Statistiksicherung nicht dem erwarteten
	 * 	       Aufbau entspricht.
	 */
	public String[] getStatistikAmt(String sicherung) {
		String[] statistikAmt = null;
		String statistikID;
		String amt;

		if (sicherung != null && sicherung.length() > 0) {
			int firstIdx = sicherung.indexOf('_');
			// The check firstIdx > 0 rejects names that start with an underscore as well as names
			// that contain none, where indexOf returns -1.
			if (firstIdx > 0 && firstIdx < sicherung.length()) {
				// Starts at index 1, so the first character, the type letter, is dropped:
				// "S123_45_x" gives statistikID "123". If the first underscore is at index 1 the
				// ID is an empty string.
				statistikID = sicherung.substring(1, firstIdx);
				firstIdx += 1;
				if (firstIdx < sicherung.length()) {
					int nextIdx = sicherung.indexOf('_', firstIdx);
					// A second underscore is required; "S123_45" without a trailing part after the
					// Amt gives null.
					if (nextIdx > 0 && nextIdx < sicherung.length()) {
						amt = sicherung.substring(firstIdx, nextIdx);
						statistikAmt = new String[] { statistikID, amt };
					}
				}
			}
		}

		return statistikAmt;
	}

	/**
	 * Untersucht den Sicherungs-Dateinamen auf quellreferenzID. Die ID
	 * wird zurück geliefert.
	 *
	 * @param sicherung Dateiname der Adressbestandssicherung
	 * @return quellreferenzID bzw. null wenn der
	 * 	       Dateiname einer Adressbestandssicherung nicht dem
	 * 	       erwarteten Aufbau entspricht.
	 */
	public String getQuellreferenz(String sicherung) {
		String quellreferenzID = null;

		if (sicherung != null && sicherung.length() > 0) {
			int firstIdx = sicherung.indexOf('_');
			if (firstIdx > 0 && firstIdx < sicherung.length()) {
				// Like getStatistikAmt, the type letter is skipped: "A77_x" gives "77". Only the
				// first underscore matters.
				quellreferenzID = sicherung.substring(1, firstIdx);
			}
		}

		return quellreferenzID;
	}

	/**
	 * Kopiert das Protokoll der angegebenen Sicherung auf den Client.
	 *
	 * @param datenbank Datenbank für die das Sicherungsprotokoll ermittelt werden
	 * 	                soll
	 * @param sicherung Dateiname der Sicherung, für die das Sicherungsprotokoll
	 * 	                auf den Client gespeichert werden soll
	 * @param zielDatei Datei auf dem Client in der das Sicherungsprotokoll
	 * 	                gespeichert werden soll.
	 * 	                Diese Datei darf noch nicht existieren.
	 * @return Status of the operation
	 */
	public WiederherstellungStatus downloadSicherungsProtokoll(String datenbank, String sicherung, File zielDatei) {
		// This local variable hides the field, so the result is only returned and
		// getRecoveryStatus() does not reflect it.
		WiederherstellungStatus recoveryStatus = new WiederherstellungStatus(0);

		if (zielDatei != null) {
			// An existing target file is never overwritten; this case returns an error status
			// instead.
			if (!zielDatei.exists()) {
				// Zielverzeichnis anlegen
				File directory = zielDatei.getParentFile();
				if (directory != null && !directory.exists()) {
					directory.mkdirs();
				}

				try {
					zielDatei.createNewFile();
				} catch (IOException e) {
					recoveryStatus =
							new WiederherstellungStatus(1
									, "Die Datei mit dem Dateinamen <"
									+ zielDatei.getAbsolutePath()
									+ "> konnte nicht erstellt werden."
									+ " Message: " + e.getMessage());
					return recoveryStatus;
				}

				Properties parameter = new Properties();
				parameter.put("action", "backupFile");
				parameter.put("database", datenbank);
				parameter.put("sicherung", sicherung);

				FileOutputStream fileOut = null;
				try {
					fileOut = new FileOutputStream(zielDatei);
					recoveryStatus = downloadFromServer(parameter, fileOut);

					// The stream is closed here before the length check so that all written bytes
					// are on disk; setting it to null stops the finally block from closing it a
					// second time.
					fileOut.close();
					fileOut = null;

					// An empty download is treated as a failure even when the server reported OK,
					// and the empty file is removed. A status that is already an error keeps its
					// server message.
					if (zielDatei.length() == 0) {
						if (recoveryStatus.getStatus() != 1) {
							recoveryStatus = new WiederherstellungStatus(1, "Die geladene Datei ist leer.");
						}
						zielDatei.delete();
					}
				} catch (FileNotFoundException e) {
					recoveryStatus = new WiederherstellungStatus(1, "In die Datei mit dem Dateinamen <" +
							zielDatei.getAbsolutePath() + "> kann nicht geschrieben werden.");
					return recoveryStatus;
				} catch (IOException e) {
					recoveryStatus = new WiederherstellungStatus(1, "Fehler beom Schreiben in" +
							" die Datei <" + zielDatei.getAbsolutePath() + ">. " +
							"Message: " + e.getMessage());
					return recoveryStatus;
				} finally {
					if (fileOut != null) {
						try {
							fileOut.close();
						}
						// CHECKSTYLE:OFF
						catch (Exception e) {
							// CHECKSTYLE:ON
							// Exceptions beim Schließen des OutputStreams
							// hier ignorieren
						}
					}
				}
			} else {
				recoveryStatus =
						new WiederherstellungStatus(1
								, "Es ist bereits eine Datei mit dem Dateinamen <"
								+ zielDatei.getAbsolutePath() + "> vorhanden.");
				return recoveryStatus;
			}
		} else {
			recoveryStatus = new WiederherstellungStatus(1, "Es wurde keine Sicherungsdatei angegeben.");
			return recoveryStatus;
		}

		return recoveryStatus;
	}

	/**
	 * Erstelle die Konfiguration für eine Vollsicherungswiederherstellung |
	 * Wiederherstellung einer Datenbank. Enthält die Konfiguration bereits
	 * Daten wird sie überschrieben.
	 * In der Datenbank werden als wiederherzustellende Tabellen <em>alle</em>
	 * Tabellen ermittelt, die in der Sicherung auch vorhanden sind.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param dbHost zu verwendender Datenbankserver
	 * @param dbPort zu verwendender Datenbank-Port
	 * @param dbAdminUser Name des zu verwendenden administrativen Datenbank-Benutzers
	 * @param dbAdminPasswort Passwort des zu verwendenden Datenbank-Benutzers
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus erstelleKonfigurationVollsicherung(
			String datenbank
			, String dbHost
			, String dbPort
			, String dbAdminUser
			, String dbAdminPasswort
			, String sicherung
	) {
		if (dbHost == null || dbHost.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}
		if (dbPort == null || dbPort.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}
		if (dbAdminUser == null || dbAdminUser.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein administrativer Datenbank-Benutzer"
					+ " oder kein Passwort für den administrativen Benutzer angegeben.");
		}

		return createKonfiguration(datenbank
				, dbHost
				, dbPort
				, dbAdminUser
				, dbAdminPasswort
				, RecoveryConfiguration.RECOVER_TYP_FULL
				, null
				, null
				, null
				, null
				, sicherung
				, false
		);
	}

	/**
	 * Erstelle die Konfiguration für eine Vollsicherungswiederherstellung |
	 * Wiederherstellung einer Datenbank und hängt die zu wiederherstellende
	 * Datenbank an die bestehende Konfiguration an.
	 *
	 * In der Datenbank werden als wiederherzustellende Tabellen <em>alle</em>
	 * Tabellen ermittelt, die in der Sicherung auch vorhanden sind.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param dbHost zu verwendender Datenbankserver
	 * @param dbPort zu verwendender Datenbank-Port
	 * @param dbAdminUser Name des zu verwendenden administrativen Datenbank-Benutzers
	 * @param dbAdminPasswort Passwort des zu verwendenden Datenbank-Benutzers
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus addKonfigurationVollsicherung(
			String datenbank
			, String dbHost
			, String dbPort
			, String dbAdminUser
			, String dbAdminPasswort
			, String sicherung
	) {
		if (dbHost == null || dbHost.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}
		if (dbPort == null || dbPort.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}
		// Unlike erstelleKonfigurationVollsicherung, this variant also requires a non-empty admin
		// password.
		if (dbAdminUser == null || dbAdminUser.length() < 1
				|| dbAdminPasswort == null || dbAdminPasswort.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein administrativer Datenbank-Benutzer"
					+ " oder kein Passwort für den administrativen Benutzer angegeben.");
		}

		return createKonfiguration(datenbank
				, dbHost
				, dbPort
				, dbAdminUser
				, dbAdminPasswort
				, RecoveryConfiguration.RECOVER_TYP_FULL
				, null
				, null
				, null
				, null
				, sicherung
				, true
		);
	}

	/**
	 * Erstelle die Konfiguration für eine Vollsicherungswiederherstellung |
	 * Wiederherstellung einzelner oder mehrerer Tabelle. Enthält die Konfiguration
	 * bereits Daten wird sie überschrieben.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param dbHost zu verwendender Datenbankserver
	 * @param dbPort zu verwendender Datenbank-Port
	 * @param tableList Namen der wiederherzustellenden Tabellen
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus erstelleKonfigurationVollsicherungTabellen(
			String datenbank
			, String dbHost
			, String dbPort
			, String[] tableList
			, String sicherung
	) {
		if (dbHost == null || dbHost.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}
		if (dbPort == null || dbPort.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}

		return createKonfiguration(datenbank
				, dbHost
				, dbPort
				, null
				, null
				, RecoveryConfiguration.RECOVER_TYP_FULL_TABLES
				, null
				, null
				, null
				, tableList
				, sicherung
				, false
		);
	}

	/**
	 * Erstellt die Konfiguration für eine Wiederherstellung von Tabellen aus
	 * der Vollsicherung und fügt diese Konfiguration der bestehenden Konfiguration
	 * an.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param dbHost zu verwendender Datenbankserver
	 * @param dbPort zu verwendender Datenbank-Port
	 * @param tableList Namen der wiederherzustellenden Tabellen
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus addKonfigurationVollsicherungTabellen(
			String datenbank
			, String dbHost
			, String dbPort
			, String[] tableList
			, String sicherung
	) {
		if (dbHost == null || dbHost.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}
		if (dbPort == null || dbPort.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde kein Datenbank-Host oder kein Datenbank-Port angegeben.");
		}

		return createKonfiguration(datenbank
				, dbHost
				, dbPort
				, null
				, null
				, RecoveryConfiguration.RECOVER_TYP_FULL_TABLES
				, null
				, null
				, null
				, tableList
				, sicherung
				, true
		);
	}

	/**
	 * Erstelle die Konfiguration für eine Statistiksicherungswiederherstellung.
	 * Wiederherstellung einzelner oder mehrerer Tabelle. Enthält die Konfiguration
	 * bereits Daten wird sie überschrieben.
	 * Nur für die Datenbanken RegDB bzw. AuthDB möglich.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param statistikId ID der Statistik für die die Staistiksicherungen
	 *                    wiederhergestellt werden soll
	 * @param amt AmtID für die die Statistiksicherungen ermittelt werden sollen.
	 * @param tableList Namen der wiederherzustellenden Tabellen.
	 *               Ist diese Liste null oder leer werden alle Tabellen
	 *               ermittelt, die in der angegebenen Sicherung gesichert sind.
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus erstelleKonfigurationStatistiksicherung(
			String datenbank
			, String statistikId
			, String amt
			, String[] tableList
			, String sicherung
	) {
		// Throws a NullPointerException when datenbank is null, because equals is called before
		// any null check; the same holds for the other database checks of this kind.
		if (!datenbank.equals(REGDB) && !datenbank.equals(AUTHDB)) {
			return new WiederherstellungStatus(1, "Die Wiederherstellung anhand von"
					+ " Statistiksicherungen ist nur für die Datebanken" + " " + REGDB
					+ " und " + AUTHDB + " möglich.");
		}
		if (statistikId == null || statistikId.length() < 1
				|| amt == null || amt.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde keine Statistik oder"
					+ " kein Amt angegeben.");
		}

		return createKonfiguration(datenbank
				, null
				, null
				, null
				, null
				, RecoveryConfiguration.RECOVER_TYP_STATISTICS
				, statistikId
				, amt
				, null
				, tableList
				, sicherung
				, false
		);
	}

	/**
	 * Erstelle die Konfiguration für eine Adressbestandsicherungswiederherstellung.
	 * Wiederherstellung einzelner oder mehrerer Tabelle. Enthält die Konfiguration
	 * bereits Daten wird sie überschrieben.
	 * Nur für die Datenbanken RegDB bzw. AuthDB möglich.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param quellreferenzID ID der Quellreferenz für die die Adressbstandssicherungen
	 *                    wiederhergestellt werden soll
	 * @param tableList Namen der wiederherzustellenden Tabellen.
	 *               Ist diese Liste null oder leer werden alle Tabellen
	 *               ermittelt, die in der angegebenen Sicherung gesichert sind.
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus erstelleKonfigurationAdressbestandsicherung(
			String datenbank
			, String quellreferenzID
			, String[] tableList
			, String sicherung
	) {
		if (!datenbank.equals(REGDB) && !datenbank.equals(AUTHDB)) {
			return new WiederherstellungStatus(1, "Die Wiederherstellung anhand von"
					+ " Adressbestandsicherungen ist nur für die Datebanken" + " " + REGDB
					+ " und " + AUTHDB + " möglich.");
		}
		if (quellreferenzID == null || quellreferenzID.length() < 1) {
			return new WiederherstellungStatus(1, "Es wurde keine QuellreferenzID"
					+ " angegeben.");
		}
		return createKonfiguration(datenbank
				, null
				, null
				, null
				, null
				, RecoveryConfiguration.RECOVER_TYP_ADRESSBESTAND
				, null
				, null
				, quellreferenzID
				, tableList
				, sicherung
				, false
		);
	}

	/**
	 * Erstelle die Konfiguration für die Wiederherstellung einer Teilsicherung.
	 * Wiederherstellung einzelner oder mehrerer Tabelle. Enthält die Konfiguration
	 * bereits Daten wird sie überschrieben.
	 * Nur für die Datenbanken RegDB bzw. AuthDB möglich.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param tableList Namen der wiederherzustellenden Tabellen.
	 *               Ist diese Liste null oder leer werden alle Tabellen
	 *               ermittelt, die in der angegebenen Sicherung gesichert sind.
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @return Status of the operation
	 */
	public WiederherstellungStatus erstelleKonfigurationTeilsicherung(
			String datenbank
			, String[] tableList
			, String sicherung
	) {
		if (!datenbank.equals(REGDB) && !datenbank.equals(AUTHDB)) {
			return new WiederherstellungStatus(1, "Die Wiederherstellung anhand von"
					+ " Statistiksicherungen ist nur für die Datebanken" + " " + REGDB
					+ " und " + AUTHDB + " möglich.");
		}

		return createKonfiguration(datenbank
				, null
				, null
				, null
				, null
				, RecoveryConfiguration.RECOVER_TYP_TABLE
				, null
				, null
				, null
				, tableList
				, sicherung
				, false
		);
	}

	/**
	 * Speichere die bestehende Wiederherstellungskonfiguration in der
	 * angegebenen Datei.
	 *
	 * @param zielDatei Datei, in der die aktuelle Wiederherstellungs-
	 *                  konfiguration gespeichert werden soll. Eine bereits
	 *                  existierende Datei wird überschrieben.
	 * @return Status of the operation
	 */
	public WiederherstellungStatus saveKonfiguration(File zielDatei) {
		FileOutputStream fOut;

		if (this.configuration == null) {
			return new WiederherstellungStatus(1,
					"Es wurde noch keine Konfiguration angelegt, die gespeichert werden kann.");
		}

		if (zielDatei == null) {
			return new WiederherstellungStatus(1, "Es wurde keine Zieldatei angegeben.");
		}

		try {
			File targetDir = zielDatei.getParentFile();
			// Missing parent directories are created, and a result of false from mkdirs is not
			// checked; a failure then shows up as an IOException when the file is opened.
			if (targetDir != null && !targetDir.isDirectory()) {
				targetDir.mkdirs();
			}

			if (!zielDatei.exists()) {
				zielDatei.createNewFile();
			}

			fOut = new FileOutputStream(zielDatei);
			// The stream is always closed; errors while closing are ignored so that they cannot
			// hide the result of writing.
			try {
				new RecoveryConfigurationWriter().printIdevRecovery(this.configuration, fOut);
			} finally {
				try { fOut.close(); } catch(Throwable ignore) {}
			}
		}
		catch (IOException e) {
			return new WiederherstellungStatus(1, "Fehler beim schreiben der"
					+ " RecoveryConfiguration: " + e.getMessage());
		}

		return new WiederherstellungStatus(0);
	}

	/**
	 *  Starte die Wiederherstellung des externen IDEV-Systems.
	 *
	 * @param configurationExtern Konfiguration, die für die externe Wiederherstellung
	 *                            verwendet werden soll.
	 * @param mitSperre gibt an, ob die Wiederherstellung mit Sperre ausgeführt werden soll.
	 * @return Status of the operation
	 */
	public WiederherstellungStatus startWiederherstellungExtern(
			File configurationExtern, boolean mitSperre
	) {
		// Minute-precision timestamp such as "20240131_1405", sent both with the upload and with
		// the start request so that the server matches the two; two starts in the same minute
		// share a subdirectory.
		String recoverSubDir = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
		WiederherstellungStatus recoveryStatus = new WiederherstellungStatus(0);

		if (configurationExtern == null) {
			return new WiederherstellungStatus(1, "Es wurde keine"
					+ " Wiederherstellungskonfiguration angegeben.");
		}

		// Konfigurationsdatei hochladen und ausführen
		recoveryStatus = uploadKonfiguration(configurationExtern, false, recoverSubDir);
		if (recoveryStatus.getStatus() != 0) {
			return recoveryStatus;
		}

		Properties parameter = new Properties();
		parameter.put("action", "recovery");
		parameter.put("extern", "true");
		parameter.put("intern", "false");
		parameter.put("sperre", String.valueOf(mitSperre));
		parameter.put("recover_subdir", recoverSubDir);
		getStringFromServer(parameter);

		// recoveryStatus enthält den vom Server gelieferten Status des Starts
		// der Wiederherstellung inklusive der LaufID.
		recoveryStatus = this.recoveryStatus;

		return recoveryStatus;
	}

	/**
	 * Starte die Wiederherstellung des internen IDEV-Systems.
	 *
	 * @param configurationIntern Konfiguration, die für die interne Wiederherstellung
	 *                            verwendet werden soll.
	 * @param mitSperre gibt an, ob die Wiederherstellung mit Sperre ausgeführt werden soll.
	 * @return Status of the operation
	 */
	public WiederherstellungStatus startWiederherstellungIntern(File configurationIntern
			, boolean mitSperre) {
		String recoverSubDir = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
		WiederherstellungStatus recoveryStatus = new WiederherstellungStatus(0);

		if (configurationIntern == null) {
			return new WiederherstellungStatus(1, "Es wurde keine"
					+ " Wiederherstellungskonfiguration angegeben.");
		}

		// Konfigurationsdatei hochladen und ausführen
		recoveryStatus = uploadKonfiguration(configurationIntern, true, recoverSubDir);

		if (recoveryStatus.getStatus() != 0) {
			return recoveryStatus;
		}

		Properties parameter = new Properties();
		parameter.put("action", "recovery");
		parameter.put("extern", "false");
		parameter.put("intern", "true");
		parameter.put("sperre", String.valueOf(mitSperre));
		parameter.put("recover_subdir", recoverSubDir);
		getStringFromServer(parameter);

		// recoveryStatus enthält den vom Server gelieferten Status des Starts
		// der Wiederherstellung inklusive der LaufID.
		recoveryStatus = this.recoveryStatus;

		return recoveryStatus;
	}

	/**
	 *  Starte die Wiederherstellung des internen und des externen IDEV-Systems.
	 *
	 * @param configurationIntern Konfiguration, die für die interne Wiederherstellung
	 *                            verwendet werden soll.
	 * @param configurationExtern Konfiguration, die für die externe Wiederherstellung
	 *                            verwendet werden soll.
	 * @param mitSperre gibt an, ob die Wiederherstellung mit Sperre ausgeführt werden soll.
	 * @return Status of the operation
	 */
	public WiederherstellungStatus startWiederherstellungInternExtern(
			File configurationIntern, File configurationExtern, boolean mitSperre
	) {
		return startWiederherstellungInternExtern(configurationIntern, configurationExtern, mitSperre, null);
	}

	/**
	 *  Starte die Wiederherstellung des internen und des externen IDEV-Systems.
	 *
	 * @param configurationIntern Konfiguration, die für die interne Wiederherstellung
	 *                            verwendet werden soll.
	 * @param configurationExtern Konfiguration, die für die externe Wiederherstellung
	 *                            verwendet werden soll.
	 * @param mitSperre gibt an, ob die Wiederherstellung mit Sperre ausgeführt werden soll.
	 * @param  startZeit Uhrzeit zu der die Wiederherstellung gestartet werden soll.
	 *			 Bei null wird sofort gestartet.
	 * @return Status of the operation
	 */
	public WiederherstellungStatus startWiederherstellungInternExtern(
			File configurationIntern, File configurationExtern, boolean mitSperre
			, String startZeit) {
		String recoverSubDir = new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date());
		WiederherstellungStatus recoveryStatus = new WiederherstellungStatus(0);

		if (configurationIntern == null) {
			return new WiederherstellungStatus(1, "Es wurde keine"
					+ " Konfiguration für die intere Wiederherstellung angegeben.");
		}

		// Konfigurationsdatei für interne Wiederherstellung hochladen
		recoveryStatus = uploadKonfiguration(configurationIntern, true, recoverSubDir);

		if (recoveryStatus.getStatus() != 0) {
			return recoveryStatus;
		}

		if (configurationExtern == null) {
			return new WiederherstellungStatus(1, "Es wurde keine"
					+ " Konfiguration für die externe Wiederherstellung angegeben.");
		}

		// Konfigurationsdatei für externe Wiederherstellung hochladen
		recoveryStatus = uploadKonfiguration(configurationExtern, false, recoverSubDir);
		if (recoveryStatus.getStatus() != 0) {
			return recoveryStatus;
		}

		Properties parameter = new Properties();
		parameter.put("action", "recovery");
		parameter.put("extern", "true");
		parameter.put("intern", "true");
		parameter.put("sperre", String.valueOf(mitSperre));
		parameter.put("recover_subdir", recoverSubDir);
		if (startZeit != null) {
			parameter.put("startZeit", startZeit);
		} else {
			// Without a start time the literal "startnow" is sent, so the parameter is always
			// present.
			parameter.put("startZeit", "startnow");
		}
		getStringFromServer(parameter);

		// recoveryStatus enthält den vom Server gelieferten Status des Starts
		// der Wiederherstellung inklusive der LaufID.
		recoveryStatus = this.recoveryStatus;

		return recoveryStatus;
	}

	/**
	 * Liefert WiederherstellungStatus der zuletzt aufgerufenen Remote-Methode
	 *
	 * @return Status of the operation
	 */
	public WiederherstellungStatus getRecoveryStatus() {
		// Holds the status of the last server call or failed list validation; it is null before
		// any such call.
		return this.recoveryStatus;
	}



	/**
	 * Lade die Konfigurationsdatei zum Server.
	 */
	private WiederherstellungStatus uploadKonfiguration(File configFile
			, boolean isIntern, String recoverSubDir) {
		WiederherstellungStatus recoveryStatus;

		Properties parameter = new Properties();
		parameter.put("action", "uploadKonfig");
		if (!isIntern) {
			parameter.put("extern", "true");
			parameter.put("intern", "false");
		} else {
			parameter.put("extern", "false");
			parameter.put("intern", "true");
		}
		parameter.put("recover_subdir", recoverSubDir);

        recoveryStatus = sendToServer(parameter, configFile);

        return recoveryStatus;
	}

	/**
	 * Erzeuge die Konfiguration für eine Wiederherstellung einer Datenbank oder
	 * füge die Datenbank einer bestehenden Konfiguration hinzu.
	 *
	 * @param datenbank Name der wiederherzustellenden Datenank
	 * @param dbHost zu verwendender Datenbankserver
	 * @param dbPort zu verwendender Datenbank-Port
	 * @param dbAdminUser Name des zu verwendenden administrativen Datenbank-Benutzers
	 * @param dbAdminPasswort Passwort des zu verwendenden Datenbank-Benutzers
	 * @param typ Typ der Wiederherstellung.
	 *            Mögliche Werte: 1  =>Vollsicherungswiederherstellung
	 *                            10 =>Wiederherstellung von Tabellen einer Vollsicherung
	 *                            20 =>Wiederherstellung einer oder mehrerer Statistiksicherungen
	 *                            25 =>Wiederherstellung eines Adressbestandes einer Quellreferenz
	 *                            30 =>Wiederherstellung einer Teilsicherung
	 * @param statistikId ID der Statistik
	 *                    (nur benötigt, wenn typ = 20)
	 * @param amt ID des Amtes
	 *              (nur benötigt, wenn typ = 20)
	 * @param quellreferenzID ID der Quelle
	 *                        (nur benötigt, wenn typ = 25)
	 * @param tableList Liste der wiederherzustellenden Tabellen
	 * @param sicherung Dateiname der Sicherungsdatei
	 * @param addToExistingConfiguration true, wenn die Datenbank der bestehenden
	 *                                   Konfiguration hinzugefügt werden soll
	 * @return Status of the operation
	 */
	private WiederherstellungStatus createKonfiguration(String datenbank
			, String dbHost
			, String dbPort
			, String dbAdminUser
			, String dbAdminPasswort
			, byte typ
			, String statistikId
			, String amt
			, String quellreferenzID
			, String[] tableList
			, String sicherung
			, boolean addToExistingConfiguration) {

		WiederherstellungStatus recoveryStatus;

		// Überprüfen, ob alle benötigten, nicht optionalen Angaben vorhanden sind.
		// Die Tabellen-Liste wird weiter unten geprüft.
		if (datenbank == null || datenbank.length() < 1) {
			recoveryStatus = new WiederherstellungStatus(1, "Es wurde keine Datenbank"
					+ " angegeben.");
			return recoveryStatus;
		}
		if (sicherung == null || sicherung.length() < 1) {
			recoveryStatus = new WiederherstellungStatus(1, "Es wurde keine zu verwendende"
					+ " Sicherung angegeben.");
			return recoveryStatus;
		}

		// Beim Hinzufügen muss eine Konfiguration existieren und der Typ aller
		// Wiederherstellungen einer Konfiguration gleich sein.
		if (addToExistingConfiguration && this.configuration == null) {
			recoveryStatus = new WiederherstellungStatus(1, "Die Daten sollen zu einer bestehenden"
					+ " Konfiguration hinzugefügt werden. Es existiert allerding noch keine Konfiguration.");
			return recoveryStatus;
		}
		// Only reached when the configuration exists, because the previous check already returned
		// when adding to a null configuration; reordering these two checks would cause a
		// NullPointerException.
		if (addToExistingConfiguration && this.configuration.getRecoverTyp() != typ) {
			recoveryStatus = new WiederherstellungStatus(1, "Die Daten sollen zu einer bestehenden Konfiguration"
					+ " hinzugefügt werden, allerding sind die Wiederherstellungstypen nicht identisch. Alle"
					+ " Wiederherstellungen einer Konfiguration müssen vom gleichen Typ sein.");
			return recoveryStatus;
		}

		// Eine Datenbank darf in einer Konfiguration nur einmal vorkommen.
		// Außerdem darf in einer Konfiguration nicht AuthDB zusammen mit
		// mlsdb|mikrozensus|RegDB vorhanden sein.
		if (addToExistingConfiguration) {
			if (this.configuration.getDatabases().contains(datenbank)) {
				recoveryStatus = new WiederherstellungStatus(1, "Die Datenbank " +
						datenbank + " ist bereits in der Konfiguration enthalten und kann nicht ein" +
						" zweites mal angegeben werden.");
				return recoveryStatus;
			}

			if (datenbank.equals(AUTHDB)) {
				if (this.configuration.getDatabases().contains(REGDB)
						|| this.configuration.getDatabases().contains(MLSDB)
						|| this.configuration.getDatabases().contains(MIKROZENSUSDB))
				{
					recoveryStatus = new WiederherstellungStatus(1, "Eine Konfiguration darf nicht"
							+ " Datenbanken des internen und des externen IDEV-Systems enthalten."
							+ " Bitte legen für die" + "externe Datenbank AuthDB eine separate"
							+ " Konfiguration an."
					);
					return recoveryStatus;
				}
			} else {
				if (this.configuration.getDatabases().contains(AUTHDB)) {
					recoveryStatus = new WiederherstellungStatus(1, "Eine Konfiguration darf nicht"
							+ " Datenbanken des internen und des externen IDEV-Systems enthalten."
							+ " Bitte legen für die" + "externe Datenbank AuthDB eine separate"
							+ " Konfiguration an."
					);
					return recoveryStatus;
				}
			}
		}

		// Wenn die Liste der wiederherzustellenden Tabellen nicht gegeben ist, die Tabellen aus der Sicherung ermitteln
		if (tableList == null || tableList.length < 1) {
			tableList = listTabellenFromSicherung(datenbank, sicherung);
			if (tableList == null || tableList.length < 1) {
				recoveryStatus = new WiederherstellungStatus(1, "Die wiederherzustellenden Tabellen " +
						"konnten nicht aus der Sicherung ermittelt werden.");
				return recoveryStatus;
			}
		}


		String sicherungsVerzeichnis = null;
		String idevDBName = null;
		// CHECKSTYLE:OFF
		if (datenbank.equals(REGDB)) {
			idevDBName = "regdbverwaltung";
			sicherungsVerzeichnis = sicherung;
		} else if (datenbank.equals(AUTHDB)) {
			idevDBName = "authdb";
			sicherungsVerzeichnis = "database";
		} else {
			sicherungsVerzeichnis = sicherung;
		}
		// CHECKSTYLE:ON

		RecoveryConfigurationWriter writer = new RecoveryConfigurationWriter();
		// A new configuration replaces any earlier one, including all databases already added;
		// only the add variants keep and extend it.
		if (!addToExistingConfiguration) {
			this.configuration = writer.createRecoveryConfiguration(
					typ, statistikId, amt, quellreferenzID
			);
		} else {
			writer.setRecoveryConfiguration(this.configuration);
		}
		writer.addDatenbank(this.configuration, datenbank, dbHost, dbPort, idevDBName);
		writer.setSicherung(this.configuration, sicherung);
		writer.setVerzeichnisForDatabase(this.configuration, datenbank, sicherungsVerzeichnis);
		writer.setAdminUserForDatabase(this.configuration, datenbank
				, dbAdminUser, dbAdminPasswort);
		// Only type 1, the full restore of a database, gets a structure file, named after the
		// database, for example "RegDB.struktur".
		if (typ == RecoveryConfiguration.RECOVER_TYP_FULL) {
			writer.setDatenstrukturForDatabase(this.configuration, datenbank
					, datenbank + ".struktur");
		}
		writer.setTables(this.configuration, datenbank, tableList);

		recoveryStatus = new WiederherstellungStatus(0);
		return recoveryStatus;
	}


	private String getStringFromServer(Properties parameter) {
		String sicherungen = null;

		try {
			// On an IOException the field recoveryStatus is replaced with an error status and null
			// is returned, so callers that parse the result get null instead of an empty array.
			sicherungen = execute(parameter, new ResponseHandler<String>() {
				@Override
				public String handleResponse(final HttpResponse response) throws IOException {
					String sicherungen = getResponseBodyAsString(response);
					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					String laufID = getResponseHeaderValue(response, "LAUFID");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						// The STATUS header, not the HTTP status code, decides the outcome; OK
						// gives 0, FEHLER gives 1 with the MESSAGE header, and any other value or
						// a missing header also gives 1.
						if ("OK".equalsIgnoreCase(statusHTTP)) {
							recoveryStatus =
									new WiederherstellungStatus(0);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Aufruf des Servers ist ein Fehler aufgetreten. "
										+ "Das Servlet lieferte aber keine Fehlermeldung zurück. "
										+ "Bitte melden Sie dies dem IDEV-Administrator.";
							}
							recoveryStatus = new WiederherstellungStatus(
									1, message
							);
						} else {
							recoveryStatus = new WiederherstellungStatus(
									1
									, "Beim Aufruf des Servers ist ein Fehler aufgetreten. "
									+ "Das Servlet lieferte einen unbekannten Status: " + statusHTTP
									+ ". Bitte melden Sie dies dem IDEV-Administrator."
							);
						}
					} else {
						recoveryStatus = new WiederherstellungStatus(
								1
								, "Beim Aufruf des Servers ist ein Fehler aufgetreten. "
								+ "Das Servlet lieferte keinen Status zurück."
						);
					}
					// Runs for every response, even an error one, so the status always carries the
					// LAUFID header value, which is null when the header is absent.
					recoveryStatus.setLaufID(laufID);
					return sicherungen;
				}
			});
		}
		// CHECKSTYLE:OFF
		catch (IOException e) {
			e.printStackTrace();
			// CHECKSTYLE:ON
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				recoveryStatus = new WiederherstellungStatus(
						1
						, e.getCause().getClass().getName() + ": " + e.getCause().getMessage()
				);
			} else if (e.getMessage() != null) {
				recoveryStatus = new WiederherstellungStatus(
						1
						, e.getClass().getName() + ": " + e.getMessage()
				);
			} else {
				recoveryStatus = new WiederherstellungStatus(
						1
						, e.getClass().getName()
				);
			}
		}

		return sicherungen;
	}


	private WiederherstellungStatus downloadFromServer(Properties parameter, final OutputStream out) {
		WiederherstellungStatus result;

		try {
			result = this.execute(parameter, new ResponseHandler<WiederherstellungStatus>() {
				@Override
				public WiederherstellungStatus handleResponse(final HttpResponse response) throws IOException {
					WiederherstellungStatus recoveryStatus;

					// The body is copied to the stream before the headers are checked, so with an
					// error status the stream can still receive the error body.
					writeResponseToOutputStream(response, out);

					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if ("OK".equalsIgnoreCase(statusHTTP)) {
							recoveryStatus =
									new WiederherstellungStatus(0);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Speichern der Protokolldatei ist ein Fehler aufgetreten. "
										+ "Das Servlet lieferte aber keine Fehlermeldung zurück. "
										+ "Bitte melden Sie dies dem IDEV-Administrator.";
							}
							recoveryStatus = new WiederherstellungStatus(
									1, message
							);
						} else {
							recoveryStatus = new WiederherstellungStatus(
									1
									, "Die Protokolldatei konnte " + " nicht gespeichert werden. "
									+ "Das Servlet lieferte einen unbekannten Status: " + statusHTTP
									+ ". Bitte melden Sie dies dem IDEV-Administrator."
							);
						}
					} else {
						recoveryStatus = new WiederherstellungStatus(
								1
								, "Die Protokolldatei konnte nicht gespeichert werden. "
								+ "Das Servlet lieferte keinen Status zurück."
						);
					}

					return recoveryStatus;
				}
			});
		}
		// CHECKSTYLE:OFF
		catch (IOException e) {
			e.printStackTrace();
			// CHECKSTYLE:ON
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new WiederherstellungStatus(
						1
						, e.getCause().getClass().getName() + ": " + e.getCause().getMessage()
				);
			} else if (e.getMessage() != null) {
				result = new WiederherstellungStatus(
						1
						, e.getClass().getName() + ": " + e.getMessage()
				);
			} else {
				result = new WiederherstellungStatus(
						1
						, e.getClass().getName()
				);
			}
		}

		return result;
	}


	private WiederherstellungStatus sendToServer(Properties parameter, File configFile) {
		WiederherstellungStatus result;

		// A missing or non-regular file fails before any request; a null configFile would throw
		// here, but the public start methods reject null first.
		if (!configFile.isFile()) {
			return new WiederherstellungStatus(
					1
					, "Die Datei \"" + configFile.getPath() + "\" wurde nicht gefunden."
			);
		}

		// The file is sent under the multipart field name "datei".
		Map<String, File> dateien = new HashMap<String, File>();
		dateien.put("datei", configFile);

		try {
			result = this.executeMultiPart(dateien, parameter
					, new ResponseHandler<WiederherstellungStatus>() {

				@Override
				public WiederherstellungStatus handleResponse(final HttpResponse response)
						throws IOException {

					WiederherstellungStatus recoveryStatus;

					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if ("OK".equalsIgnoreCase(statusHTTP)) {
							recoveryStatus = new WiederherstellungStatus(
									0
							);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Upload der Datei ist ein Fehler aufgetreten. "
										+ "Das Servlet lieferte aber keine Fehlermeldung zurück. "
										+ "Bitte melden Sie dies dem IDEV-Administrator.";
							}
							recoveryStatus = new WiederherstellungStatus(
									1, message
							);
						} else {
							recoveryStatus = new WiederherstellungStatus(
									1
									, "Die Datei konnte nicht zum Server übertragen werden. "
									+ "Das Servlet lieferte einen unbekannten Status: " + statusHTTP
									+ ". Bitte melden Sie dies dem IDEV-Administrator."
							);
						}
					} else {
						recoveryStatus = new WiederherstellungStatus(
								1
								, "Die Datei konnte nicht zum Server übertragen werden. "
								+ "Das Servlet lieferte keinen Status zurück."
						);
					}

					return recoveryStatus;
				}
			});
		}
		// CHECKSTYLE:OFF
		catch (IOException e) {
			e.printStackTrace();
			// CHECKSTYLE:ON
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new WiederherstellungStatus(
						1
						, e.getCause().getClass().getName() + ": " + e.getCause().getMessage()
				);
			} else if (e.getMessage() != null) {
				result = new WiederherstellungStatus(
						1
						, e.getClass().getName() + ": " + e.getMessage()
				);
			} else {
				result = new WiederherstellungStatus(
						1
						, e.getClass().getName()
				);
			}
		}

		return result;
	}

	/**
	 * Ermittelt eine Liste der im String enthaltenen Dateinamen.
	 * Als Trennmerkmal wird das Komma genutzt, wie es vom Datenbankserver-Servlet
	 * geliefert wird.
	 */
	private String[] getListFromKommaSeparated(String toParse) {
		String[] list = null;
		// Null input, for example after a failed server call, yields null rather than an empty
		// array; an empty string yields an array of length 0. StringTokenizer skips empty tokens,
		// so "a,,b" gives {"a", "b"} and a trailing comma adds no element.
		if (toParse != null) {
			StringTokenizer tokenizer = new StringTokenizer(toParse, ",");
			list = new String[tokenizer.countTokens()];
			int idx = 0;
			while (tokenizer.hasMoreElements()) {
				list[idx] = (String) tokenizer.nextElement();
				idx++;
			}
		}

		return list;
	}
}
