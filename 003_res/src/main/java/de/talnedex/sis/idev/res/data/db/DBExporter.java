/*
 * Exports the rows a SELECT returns from one table into a DatML XML file, and writes the side
 * files that belong to each row: encrypted XML and BLOB files under the reporter's public key,
 * plain BLOB files, form JARs that are also unpacked into the web directories, and message files
 * for archiving. The public processTable variants pick the output layout (per-function,
 * internal-only with a timestamped name, or archive) and call export. export walks the result set
 * row by row and sorts each mapped field into plain XML data, encrypted data, a key WHERE clause
 * or a side file. It then sets the status, protected keys and checksum, writes the row, and can
 * UPDATE the source row and its dependent rows. The instance fields are unsynchronized caches for
 * the message directory, the file-location decision and configuration values, so one instance
 * carries state from one call to the next.
 */
package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.data.db.handler.AbstractExportUpdateHandler;
import de.talnedex.sis.idev.res.data.db.handler.ExportHandlerFactory;
import de.talnedex.sis.idev.res.data.db.util.MeldungsDateiUtil;
import de.talnedex.sis.idev.res.data.domain.PreloadDataFileStatus;
import de.talnedex.sis.idev.res.data.domain.PreloadDataValuesDTO;
import de.talnedex.sis.idev.res.data.util.FormInstaller;
import de.talnedex.sis.idev.res.data.util.FormUninstaller;
import de.talnedex.sis.idev.res.job.DeleteDirectoryJob;
import de.talnedex.sis.idev.res.job.JobDB;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.secure.UserDataEncryptionAlgorithm;
import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.GeneralSecurityException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.crypto.Cipher;

/**
 * Exportiert die angegebenen Tabellen-Inhalte in XML-Dateien.
 */
public class DBExporter {

	/**
	 * Neuer Name für die Spalte MELDER_ID, unter dem sie in der SELECT-Anweisung ergänzt wird, wenn für die jeweilige Tabelle kein direkter
	 * Join zwischen den Tabellen für Melder und der aktuellen exportierten Tabelle besteht. In diesem Fall werden die Tabelle Melder und die
	 * aktuelle Tabelle über eine SQL-Relation verbunden, die ihnen beiden gemeinsam ist (group_id, melderkonto_id, etc). Über den Join der
	 * Tabelle für Melder mit dieser Tabelle kann die Melder-ID der aktuellen Tabelle zugeordnet werden.
	 */
	public static final String JOINED_MELDER_ID_ALIAS = new String("AS_MELDER_ID");
	/**
	 * Neuer Name für die Spalte MELDER.OEFFENTLICHER_SCHLUESSEL, unter dem sie in der SELECT-Anweisung ergänzt wird, wenn für die jeweilige
	 * Tabelle kein direkter Join zwischen den Tabellen für Melder und der aktuellen exportierten Tabelle besteht. Genaueres siehe
	 * JOINED_MELDER_ID_ALIAS.
	 */
	public static final String JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS = new String("AS_OEFFENTLICHER_SCHLUESSEL");
	/**
	 * Neuer Name für die Spalte MELDER_ZUSAMMENFUEHRUNG.PRIVATER_SCHLUESSEL_GESCHUETZT, unter dem sie in der SELECT-Anweisung ergänzt wird.
	 */
	public static final String JOINED_ZUS_MELDER_PRIVATER_SCHLUESSEL_ALIAS = new String("AS_ZUS_PRIVATER_SCHLUESSEL");
	/**
	 * Neuer Name für die Spalte MELDER_ZUSAMMENFUEHRUNG.OEFFENTLICHER_SCHLUESSEL_GESCHUETZT, unter dem sie in der SELECT-Anweisung ergänzt wird.
	 */
	public static final String JOINED_ZUS_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS = new String("AS_ZUS_OEFFENTLICHER_SCHLUESSEL");
	/**
	 * Schluessel, unter dem die Melder-ID eines Datensatzes in den XML-Daten abgelegt wird.
	 */
	public static final String MELDER_IDS_TAG = "melderids";
	/**
	 * Message directory with the trailing "inserted" subdirectory; getMeldungsDirectoryPath fills
	 * it on first use and keeps it for the life of this instance.
	 */
	private String meldungsDirectoryPath = null;
	/**
	 * Cached result of isFileSystemFile; it is only valid for the mapper held in
	 * isFileSystemFileMapper.
	 */
	private Boolean isFileSystemFile = null;
	/**
	 * Mapper the cached isFileSystemFile value was computed for, compared by reference so that a
	 * different mapper triggers a new computation.
	 */
	private FeldMapper isFileSystemFileMapper = null;
	/**
	 * Configuration values by parameter name. A parameter that is missing in the database is
	 * stored as NULL_VALUE, so it is looked up only once.
	 */
	private final Map<String, Object> dbConfigCache = new HashMap<String, Object>();
	/**
	 * Sentinel for a parameter known to be absent; HashMap.get returns null both for "not cached"
	 * and for a stored null, so a distinct object is needed.
	 */
	private static final Object NULL_VALUE = new Object();
	protected final LoggerIfc log = Logger.getInstance().getLogger(this.getClass());

	/**
	 * Opens a new output file and creates any missing parent directories first; FileOutputStream
	 * truncates an existing file of the same name.
	 */
	private OutputStream neueDatei(String dateiName) throws IOException {
		File file = new File(dateiName);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream result = new FileOutputStream(dateiName);
		return result;
	}

	/**
	 * Creates an output stream onto a new file using the given file and the public key
	 */
	private OutputStream neueVerschluesselteDatei(File _datei, byte[] oeffentlicherSchluessel)
			throws IOException, GeneralSecurityException {

		// Ggf. Verzeichnis erzeugen
		File parentDir = _datei.getParentFile();
		// The result of mkdirs is not checked here; if the directory still cannot be created, the
		// FileOutputStream below throws FileNotFoundException.
		if (parentDir != null && (!parentDir.exists())) {
			parentDir.mkdirs();
		}

		// Verschluesselnder Stream um den Datei-Stream
		OutputStream result = null;
		FileOutputStream f_out = new FileOutputStream(_datei);

		// If createEncryptStream throws, result stays null and the finally block closes the raw
		// file stream so the handle does not stay open; the exception still reaches the caller.
		try {
			result = UserDataEncryptionAlgorithm.createEncryptStream(f_out, oeffentlicherSchluessel);
		} finally {
			if (result == null) {
				try {
					f_out.close();
				} catch (Throwable ignore) {
				}
			}
		}

		return result;
	}

	/**
	 * Speichert den Inhalt eines BLOBs oder des Streams in einer Datei. Der übergebene InputStream wird nicht geschlossen.
	 *
	 * @param inputStream
	 * @param fileName
	 * @return Länge der Datei, wenn sie gefüllt wurde, sonst 0
	 * @throws JobException
	 */
	private int writeBlobToFile(InputStream inputStream, String fileName) throws JobException {

		// Opens the plain target file and converts an open failure into a JobException, which
		// callers in export catch and log per field.
		OutputStream outputStream;
		try {
			outputStream = neueDatei(fileName);
		} catch (IOException e) { // FileNotFoundException extends IOException
			String fehlerText = "Fehler in writeBlobToFile beim Öffnen der Datei für BLOB " + fileName;
			throw new JobException(fehlerText, e);
		}
		int size;
		// The finally block closes the file even when copying throws a JobException, and that
		// exception then propagates.
		try {
			size = writeBlobToOutputStream(inputStream, outputStream, "BLOB " + fileName);
		} finally {
			try {
				outputStream.close();
			} catch (Throwable ignore) {
			}
		}

		// This is the number of bytes copied from the input; 0 means an empty BLOB, and callers
		// then keep an empty field value.
		return size;
	}


	/**
	 * Speichert den Inhalt eines BLOBs oder des Streams in einer verschlüsselten Datei. Der übergebene InputStream wird nicht geschlossen.
	 *
	 * @param inputStream
	 * @param file
	 * @return Länge der Datei, wenn sie gefüllt wurde, sonst 0
	 * @throws JobException
	 */
	private int writeBlobToCryptFile(InputStream inputStream, File file, byte[] oeffentlicherSchluessel)
			throws JobException {
		// Same as writeBlobToFile, but the target stream encrypts with the given public key; both
		// open failures, I/O and crypto, become JobException with the same text.
		OutputStream outputStream;
		try {
			outputStream = neueVerschluesselteDatei(file, oeffentlicherSchluessel);
		} catch (IOException e) { // FileNotFoundException extends IOException
			String fehlerText = "Fehler in writeBlobToCryptFile beim Öffnen der Datei für BLOB " + file.getAbsolutePath();
			throw new JobException(fehlerText, e);
		} catch (GeneralSecurityException e) {
			String fehlerText = "Fehler in writeBlobToCryptFile beim Öffnen der Datei für BLOB " + file.getAbsolutePath();
			throw new JobException(fehlerText, e);
		}
		int size;
		try {
			// For an encrypted stream the returned size counts the plaintext bytes passed in, not
			// the length of the encrypted file on disk.
			size = writeBlobToOutputStream(inputStream, outputStream, "BLOB " + file.getAbsolutePath());
		} finally {
			try {
				outputStream.close();
			} catch (Throwable ignore) {
			}
		}

		return size;
	}

	/**
	 * Speichert den Inhalt eines BLOBs oder des Streams in einem OutputStream. Der übergebene OutputStream wird am Ende geschlossen, d.h. er kann
	 * nicht erneut genutzt werden!
	 *
	 * @param inputStream
	 * @param outputStream
	 * @param hint  Hinweis fuer Fehlernachricht
	 * @return Länge der Ausgaben
	 * @throws JobException
	 */
	private int writeBlobToOutputStream(InputStream inputStream, OutputStream outputStream, String hint)
			throws JobException {

		// Copies in 8 KB chunks and counts the bytes; for example, a 20000-byte BLOB is read as
		// 8192, 8192 and 3616 and returns 20000.
		int size = 0;
		try {
			try {
				byte[] buffer = new byte[8192];
				int len = 0;
				// InputStream.read on a non-empty buffer returns -1 at end of stream, so the test
				// for > 0 ends the loop there.
				while ((len = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, len);
					size += len;
				}
				// The flush and close here are what turn a write error into an IOException; the
				// close in the finally block only covers the error path and ignores its own
				// failure.
				outputStream.flush();
				outputStream.close();
			} finally {
				try {
					outputStream.close();
				} catch (Throwable ignore) {
				}
			}

		} catch (IOException e) { // FileNotFoundException extends IOException
			// Read and write errors both end as a JobException that carries the hint, such as
			// "BLOB" plus the file name.
			String fehlerText = "Fehler in writeBlobToOutputStream beim Lesen/Schreiben von: " + hint;
			throw new JobException(fehlerText, e);
		}

		return size;
	}


	/**
	 * Exportiert eine Formular-Jar-Datei aus der Datenbank in eine Datei. Die Jar-Datei wird danach in das Webverzeichnis extrahiert.
	 *
	 * @param sqlSelect
	 *        SQL fuer Statement, Data wird aus selektiert
	 * @param fileName
	 *        Name der jar-Datei
	 * @return 0, bei Fehler -1
	 */
	private int exportFormular(Connection connection, String sqlSelect, String fileName, File _idevFormInternDir,
			File _idevWebInternDir) {
		// Only the first row of sqlSelect is used, and its first column must be the JAR BLOB. The
		// method returns 0 on success, also when there is no row or no BLOB, and -1 on SQL or
		// write errors.
		log.test("exportFormular SQL=" + sqlSelect + " fileName=" + fileName);

		Statement stmt = null;
		try {
			// A failed createStatement ends the method with -1 before any query runs.
			stmt = connection.createStatement();
		} catch (SQLException e) {
			log.error("Fehler in exportFormular bei createStatement für " + sqlSelect, e);
			return -1;
		}
		if (stmt == null) {
			log.error("Fehler in exportFormular bei createStatement für " + sqlSelect);
			return -1;
		}
		int result = 0;
		ResultSet rs = null;
		try {
			// A failed query leaves rs null, so the block below skips reading and the statement is
			// still closed.
			rs = stmt.executeQuery(sqlSelect);
		} catch (SQLException e) {
			log.error("Fehler in exportFormular bei SQL: " + sqlSelect, e);
			rs = null;
			result = -1;
		}
		try {
			if (rs != null && rs.next()) {
				try {
					Blob blob = rs.getBlob(1);
					if (blob != null) {
						InputStream inputStream = blob.getBinaryStream();
						try {
							try {
								// The BLOB is first written to fileName and only a non-empty file
								// is unpacked; the false passed as the last argument goes to
								// FormInstaller unchanged.
								int size = writeBlobToFile(inputStream, fileName);
								if (size > 0) {
									try {
										FormInstaller.installForm(new File(fileName), _idevFormInternDir, _idevWebInternDir, false);
									} catch (IOException e) {
										// A failed unpack is only logged and result stays 0, so
										// export still records the JAR file name for the row.
										log.error("Fehler in exportFormular: beim Entpacken des Formulars " + fileName, e);
									}
								}
							} catch (JobException e) {
								log.error("Fehler in exportFormular: beim Abspeichern des BLOBs in die Datei " + fileName, e);
								result = -1;
							}
						} finally {
							try {
								// The BLOB stream is closed whether or not writing succeeded.
								inputStream.close();
							} catch(IOException e1) {
								log.error("Fehler beim Schliessen des Streams.");
							}
						}
					} else {
						log.debug("*** Warnung: keine BLOB-Daten für SQL=" + sqlSelect + " Jar-Datei=" + fileName + " Länge=" + 0);
					}
				} catch (SQLException e) {
					log.error("Fehler in exportFormular bei Result-getString ", e);
					result = -1;
				}
			}
		} catch (SQLException e) {
			log.error("Fehler in exportFormular bei rs.next für " + sqlSelect, e);
			result = -1;
		}
		try {
			// Closing the Statement also closes its ResultSet under JDBC; this is skipped once the
			// connection is closed.
			if (stmt != null && (!connection.isClosed())) {
				stmt.close();
			}
		} catch (SQLException e) {
			log.error("Fehler bei statement.close für " + sqlSelect, e);
		}
		return result;
	}

	/**
	 * Loads the preload values of one VB_WERTE_INDX together with the secret keys of the files
	 * they refer to, as a PreloadDataValuesDTO.
	 */
	private PreloadDataValuesDTO getPreloadDataValues(Connection connection, int vbWerteIndx) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT w.FELD_NAME, w.FELD_INHALT, d.VORBELEGUNG_DATEIEN_ID, d.SCHLUESSEL");
		sql.append(" FROM vorbelegung_wert AS w");
		sql.append(" JOIN vorbelegung_verwaltung AS v ON (");
		sql.append("w.VB_WERTE_INDX = v.VB_WERTE_INDX");
		sql.append(")");
		// VORBELEGUNG_DATEIEN
		sql.append("LEFT JOIN vorbelegung_dateien AS d ON (");
		sql.append("v.STATISTIK_ID = d.STATISTIK_ID");
		sql.append(" AND v.AMT = d.AMT");
		sql.append(" AND v.BZR = d.BZR");
		sql.append(" AND (");
		// Example: a reference "r1" and a field value "a.csv" match DATEN_PFAD "r1/a.csv"; an
		// empty reference matches "a.csv" directly.
		sql.append("(v.QUELL_REFERENZ_INT <> '' AND CONCAT(v.QUELL_REFERENZ_INT,'/',w.FELD_INHALT) = d.DATEN_PFAD)");
		sql.append("OR");
		sql.append("(v.QUELL_REFERENZ_INT = '' AND w.FELD_INHALT = d.DATEN_PFAD)");
		sql.append(")");
		sql.append(" AND w.FELD_NAME LIKE '%_datei'");
		// nur Vorbelegungsdateien laden, die nicht zum Loeschen vorgesehen sind
		sql.append(" AND d.STATUS <> '").append(PreloadDataFileStatus.LOESCH).append("'");
		sql.append(")");
		// WHERE
		sql.append(" WHERE w.VB_WERTE_INDX = ?");

		PreloadDataValuesDTO result = new PreloadDataValuesDTO();
		try {
			PreparedStatement stmt = connection.prepareStatement(sql.toString());
			try {
				stmt.setInt(1, vbWerteIndx);
				ResultSet rs = stmt.executeQuery();
				try {
					// One result row per value; each row adds its field value, and a row that also
					// matched a preload file adds that file's key.
					while (rs.next()) {
						int col = 1;
						String fieldName = rs.getString(col++);
						String fieldValue = rs.getString(col++);
						result.addValue(fieldName, fieldValue);

						// getInt gives 0 for SQL NULL, so wasNull is what tells a missing file row
						// apart from a real ID; without a match the key column is not read.
						int preloadDataFileId = rs.getInt(col++);
						if (!rs.wasNull()) {
							byte[] packedSecretKey = rs.getBytes(col++);
							result.addPreloadDataFileSecretKey(preloadDataFileId, packedSecretKey);
						}
					}

					// The explicit close logs its failures; closeQuietly in the finally block
					// covers the path where an exception skipped it.
					try {
						rs.close();
					} catch (SQLException e) {
					  log.error("Fehler beim Schliessen eines ResultSets.", e);
					}
				} finally {
					closeQuietly(rs);
				}
				try {
					stmt.close();
				} catch (SQLException e) {
					log.error("Fehler beim Schliessen eines Statements.", e);
				}
			} finally {
				closeQuietly(stmt);
			}
		} catch (SQLException e) {
			// SQL errors become an unchecked RuntimeException, which leaves export without a
			// per-row catch.
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Closes a statement, if there is one, and discards any Throwable the close throws.
	 */
	private void closeQuietly(Statement stmt) {
		if (stmt != null) {
			try {
				stmt.close();
			} catch (Throwable ignore) {
			}
		}
	}

	/**
	 * Closes a result set, if there is one, and discards any Throwable the close throws.
	 */
	private void closeQuietly(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (Throwable ignore) {
			}
		}
	}

	/**
	 * Exportiert eine Tabelle in eine XML-Datei. Bei Formular, Filter und Satzmuster wird noch eine blob-Datei erzeugt. Bei Formular wird noch ein
	 * Extrakt in das Web-Verzeichnis angelegt.
	 *
	 * @param feldMapper
	 * @param sqlSelect  MySQL-Anweisung select
	 * @param xmlOut     Ausgabestream fuer XML
	 * @param pathOut1   Verzeichnis für zusätzliche Dateien (z.B. blob-Dateien), Ende ohne File-Separatorchar
	 * @param function   Name der Funktion (Unterverzeichnis), z.B. delete
	 * @return Anzahl der exportierten Datensaetze <br> Diese Methode wird unter 'delete' auch zum Löschen von Datensätzen verwendet.
	 */
	private int export(FeldMapper feldMapper, String sqlSelect, Connection connection, PrintStream xmlOut, String pathOut1, String function,
			String updateString, boolean isArchivierungsExport)
			throws Exception {
		// The three maps are reused for every row: xmlData holds the plain fields written to the
		// main XML, adminData the record attributes and encXmlData the fields for the reporter's
		// encrypted file.
		Iterator it;
		HashMap xmlData = new HashMap();
		HashMap adminData = new HashMap();
		HashMap encXmlData = new HashMap();
		Nachricht datML = new Nachricht();
		String tableName = feldMapper.getTableName();
		// Running row number; it appears in the record attributes, the BLOB and JAR file names and
		// the encrypted document name, and it is the return value.
		int counter = 0;
		// ----------------------------
		// Werte fuer Schluessel der aktuellen Tabelle
		StringBuffer strKey = new StringBuffer();
		// anzahlKeyFelder counts the key fields in the mapping, anzahlKeys those whose value went
		// into strKey; the UPDATE at the end of a row needs the two to be equal.
		int anzahlKeys, anzahlKeyFelder;
		// ----------------------------
		// Vorbereitungen fuer Checksummen

		ChecksumHandler checkSumHandler = new ChecksumHandler();

		// A null cipher is only logged; the export goes on and later rows get no PruefSumme.
		Cipher checkSumCipher = checkSumHandler.getCipherForChecksumCreation();

		if (checkSumCipher == null) {
			log.error("Der Cipher fuer die Pruefsummenbildung konnte nicht initialisiert werden.");
		}
		// ----------------------------

		AbstractExportUpdateHandler updateHandler = ExportHandlerFactory.getExportUpdateHandler(tableName);

		File idevFormInternDir = null;
		File idevWebInternDir = null;

		// The form directories are resolved only for the formular table; either can be null when
		// configuration is missing or mkdirs fails, and then goes to the installer or uninstaller
		// as null.
		if ("formular".equalsIgnoreCase(tableName)) {
			idevFormInternDir = getIdevFormInternDir(connection);
			idevWebInternDir = getIdevWebInternDir(connection);
		}

		Statement stmt = connection.createStatement();
		try {
			// The fetch size is a hint to the driver and keeps large tables from being fetched in
			// very small batches.
			stmt.setFetchSize(10000);
			ResultSet rs = null;
			log.test("Tabelle=" + tableName + " SQL: " + sqlSelect);
			rs = stmt.executeQuery(sqlSelect);
			// These attributes describe the whole message; they go to openNachricht before the
			// loop, which then clears adminData and refills it per row.
			adminData.put("tabelle", tableName);
			adminData.put("nameHint", "XMLNames");
			if (xmlOut != null) {
				datML.createNewDatML(tableName, xmlOut);
				datML.openNachricht(xmlOut, adminData);
			}
			// Per row, the order of steps matters: fields, then file names, status, encrypted
			// file, extra fields, checksum, then writing the row and running the updates.
			while (rs.next()) {
				xmlData.clear();
				adminData.clear();
				encXmlData.clear();

				// The key clause and its counters are reset so that every row gets its own WHERE
				// clause.
				strKey.setLength(0);
				anzahlKeys = 0;
				anzahlKeyFelder = 0;

				// Zaehler der abgearbeiteten Saetze pro Tabelle
				counter++;

				// Dateiname fuer verschluesselte Zusaetzliche Datei
				String encryptedFilename = "default";

				// Dateiname fuer jar-Datei
				String blobFilename = null;

				log.test("DBExporter: Satznr=" + counter);
				adminData.put("satznr", "" + counter);
				adminData.put("function", function);

				log.debug(tableName + ": -> export Satz " + counter);
				// Zusaetzliche Dateien werden bei Formular, Filter und Satzmuster
				// erzeugt
				boolean encryptedExtFileRequired = false;
				String encryptedExtFileFieldName = null;
				String protokollDateiName = null;
				// Fields are handled in the mapper's order, and later fields depend on it: BLOB
				// file names use the key values put into xmlData earlier, and path fields use
				// protokollDateiName from a BLOB handled earlier.
				it = feldMapper.getEinzelFeldMappings();

				AdminFeldMapping feldMapping;
				boolean encryptedFileRequired = false;
				String encryptedFileFieldName = null;
				while (it.hasNext()) {
					feldMapping = (AdminFeldMapping) it.next();

					log.test("TEST1: " + feldMapping.getNameXml() + " enc=" + feldMapping.isToEncrypt() + " ext=" + feldMapping.isVisibleExtern()
							+ " int=" + feldMapping.isVisibleIntern() + " special=" + feldMapping.getSpecialType() + " " + (feldMapping.isKey() ? "KEY" : ""));
					String name = feldMapping.getNameXml();

					// The field is skipped before it is counted as a key field, so it plays no
					// part in the key-completeness check.
					if ("melder".equals(tableName) && "ZeitpunktEintrag".equals(name)) {
						// Das Feld ZeitpunktEintrag der melder-Tabelle wird nicht exportiert.
						continue;
					}

					if (feldMapping.isKey()) {
						anzahlKeyFelder++;
					}

					// Archive mode writes every internally visible field in plain text under its
					// XML name and leaves every other field as an empty string; no encrypted data,
					// BLOB file or checksum is produced.
					if (isArchivierungsExport) {
						// Archivierungsexport: alle internen Felder werden im Klartext unter ihrem XML-Namen gespeichert.
						// Es gibt keine encrypted-Datei.
						String value = "";
						if (feldMapping.isVisibleIntern()) {
							if ("melderkonto".equals(tableName)) {
								if ("Protokoll".equals(name)) {
									// Protokoll and Archiv of melderkonto get no entry at all,
									// since continue also skips the put below.
									continue;
								}
								if ("Archiv".equals(name)) {
									continue;
								}
							}

							if ("BLOB".equalsIgnoreCase(feldMapping.getTyp()) || "LONGBLOB".equalsIgnoreCase(feldMapping.getTyp()) || "MEDIUMBLOB".equalsIgnoreCase(
									feldMapping.getTyp())) {
								// A BLOB column ends the whole archive export with an exception
								// instead of skipping that field.
								throw new IllegalStateException("Blob-Felder werden bei der Archivierung nicht unterstuetzt.");
							}

							if ("meldung".equalsIgnoreCase(tableName) && name.equalsIgnoreCase("DateiServer")) {
								//Wenn es eine Meldung ist, dann wird hier auch die zugehoerige Meldungsdatei exportiert und abgespeichert.

								try {
									// For a message, the DateiServer value is the relative path of
									// its message file; the files are copied under pathOut1 and
									// the path becomes the field value.
									value = exportiereMeldungsDateienFuerArchiv(feldMapper, feldMapping, rs, new File(pathOut1), connection);
								} catch (JobException je) {
									log.error("Fehler bei exportiereMeldungsDateienFuerArchiv - stoppe Export der aktuellen Meldung:" + je.getMessage());
									// If the files cannot be exported, only this field is dropped
									// from the row; the row itself is still written.
									continue;
								}
							} else {
								value = rs.getString(feldMapping.getNameDb());

								// Builds the WHERE clause of the later UPDATE. For a string key
								// FORMULAR_ID "F1" followed by an integer key VERSION "3", strKey
								// becomes " FORMULAR_ID='F1' AND VERSION=3"; an empty integer
								// value gives "=NULL".
								if (feldMapping.isKey()) {
									if (anzahlKeys > 0) {
										strKey.append(" AND");
									}

									if ("integer".equals(feldMapping.getTyp())) {
										if (value.length() == 0) {
											strKey.append(" " + feldMapping.getNameDb() + "=NULL");
										} else {
											strKey.append(" " + feldMapping.getNameDb() + "=" + value);
										}
									} else {
										strKey.append(" " + feldMapping.getNameDb() + "='" + value + "'");
									}

									anzahlKeys++;
								}
							}
						}
						xmlData.put(feldMapping.getNameXml(), value);
					} else {
						// Normal export: one field can feed both encXmlData and xmlData, depending
						// on its encrypt flag and on whether it is visible externally or is a key.
						String specialType = feldMapping.getSpecialType();

						// An extfile field that lives in the file system only records its XML name
						// when deleting; the ".ide" name is assigned after the field loop.
						if ("extfile".equalsIgnoreCase(specialType) && isFileSystemFile(feldMapper, connection) && "delete".equalsIgnoreCase(
								function)) {
							// Beim Loeschen wird fuer extfile-Felder im Dateisystem nur ein eindeutiger Dateiname gesetzt.
							encryptedExtFileRequired = true;
							encryptedExtFileFieldName = feldMapping.getNameXml();
						} else {
							// Alle Felder, die verschluesselt werden, werden in die encrypted-Xml-Datei exportiert.
							if (feldMapping.isToEncrypt()) {
								String value;
								// Internal fields are read from the database except Protokoll and
								// Archiv of melderkonto; Daten or DateiPfad that are not internal
								// stand for an external file and set the flag for a unique
								// encrypted file name.
								if (feldMapping.isVisibleIntern() && !(feldMapping.getName().equals("Protokoll") && tableName.equalsIgnoreCase(
										"melderkonto")) && !(feldMapping.getName().equals("Archiv") && tableName.equalsIgnoreCase("melderkonto"))) {
									try {
										value = rs.getString(feldMapping.getNameDb());
									} catch (SQLException e) {
										log.error("Fehler: bei Result-getString " + name + ", " + e.getMessage(), e);
										// A read error does not stop the row; the field is
										// exported with the marker "*error*".
										value = "*error*";
									}
								} // Wenn die Daten nicht in der Datenbank, sondern als Datei liegen, dann
								else if ("Daten".equals(name) || "DateiPfad".equals(name)) {
									value = encryptedFilename;
									encryptedFileRequired = true;
								} else {
									value = "";
								}
								log.test(name + "=" + value);
								// Two mappings with the same XML name overwrite each other here;
								// the later value wins and the earlier one is only logged.
								if (encXmlData.containsKey(feldMapping.getNameXml())) {
									log.info(
											"*** Warnung Tabelle " + tableName + ": Feld=" + feldMapping.getNameXml() + " alter Wert=" + (String) encXmlData.get(
													feldMapping.getNameXml()) + " neuer Wert=" + value);
								}

								encXmlData.put(feldMapping.getNameXml(), value);
							}

							// Key fields always take this branch, even when they are not visible
							// externally, so that xmlData and strKey contain them for file names
							// and the UPDATE.
							if (feldMapping.isVisibleExtern() || feldMapping.isKey()) {
								String value;
								// Daten with a special type is not read as a column; its value
								// comes from the special handling and defaults to "".
								if ("Daten".equals(name) && specialType != null) {
									value = "";
									if ("formular".equals(tableName) && "jarfile".equals(specialType)) {
										log.test("TEST2 table=" + tableName + ": special=jarfile");
										try // Kontrolle, ob das Feld FORMULAR_ID enthalten ist
										{
											String formId = rs.getString("FORMULAR_ID");
											int version = rs.getInt("VERSION");
											log.test("TEST3 table=" + tableName + ": special=jarfile formId=" + formId + ", version=" + version);
											// Deleting a form uninstalls the unpacked version from
											// the two directories; exporting writes the JAR from
											// the DATEN column under pathOut1/function and
											// installs it.
											if ("delete".equalsIgnoreCase(function)) {
												deleteFormular(formId, version, idevFormInternDir, idevWebInternDir);
											} else {
												String fileName = GenerateFilename.newFilename("", feldMapper, null, "blob-" + counter + ".jar", counter);
												int anzahl = exportFormular(connection,
														"select DATEN from " + tableName + " where FORMULAR_ID='" + formId + "' and VERSION=" + version,
														pathOut1 + File.separator + function + File.separatorChar + fileName, idevFormInternDir,
														idevWebInternDir);
												// exportFormular also returns 0 when there was no
												// BLOB, so the name is recorded then too; -1 leaves
												// the value empty.
												if (anzahl >= 0) {
													xmlData.put(name, fileName);
													// Kept so that a later DateiPfad field in the same
													// row can take the JAR name instead of the encrypted
													// file name.
													blobFilename = fileName;

													value = blobFilename;
												}
											}
										} catch (SQLException e) {
											log.error("Fehler in export: specialType=jarfile: Feld FORMULAR_ID nicht enthalten! " + counter + ": "
													+ e.getMessage(), e);
										}
									} else if ("vorbelegung_verwaltung".equals(tableName) && "vbfile".equals(specialType)) {
										// Sonderfeld der Tabelle "vorbelegung_verwaltung": die Werte der Tabelle
										// "vorbelegung_wert" werden in die verschluesselte Datei geschrieben.

										int vbWerteIndx;
										try {
											vbWerteIndx = rs.getInt("VB_WERTE_INDX");
										} catch (SQLException e) {
											throw new RuntimeException(e);
										}
										log.test("TEST4 special=vbfile vbWerteIndx=" + vbWerteIndx);

										// The DTO itself, not a string, goes under the Daten key
										// of encXmlData; writeEncryptedFile reads it back from
										// there. With no values it is left out and the encrypted
										// file may not be written.
										PreloadDataValuesDTO preloadDataValues = getPreloadDataValues(connection, vbWerteIndx);
										if (!preloadDataValues.getValues().isEmpty()) {
											encXmlData.put(feldMapping.getNameXml(), preloadDataValues);
										}
										// null keeps Daten of vorbelegung_verwaltung empty in the
										// main XML, since its content is only in the encrypted
										// file.
										value = null;
										encryptedFileRequired = true;
									} else {
										log.info("*** Warnung: Tabelle " + tableName + " Feld " + name + ": unbekannter SpecialType \"" + specialType
												+ "\" wird ignoriert!");
									}
								} else if (feldMapping.isVisibleIntern()) {
									// BLOB columns become separate files, except for
									// system_schluessel and melder, where the bytes are
									// Base64-encoded into the value; on delete no BLOB data is
									// exported.
									if ("BLOB".equalsIgnoreCase(feldMapping.getTyp()) || "LONGBLOB".equalsIgnoreCase(feldMapping.getTyp())
											|| "MEDIUMBLOB".equalsIgnoreCase(feldMapping.getTyp())) {
										if (!"delete".equals(function)) {
											log.test("TEST7 table=" + tableName + ": name=" + name + " typ=" + feldMapping.getTyp());
											if (!"system_schluessel".equals(tableName) && !"melder".equals(tableName)) {
												// Blob-Inhalte werden in eigene Dateien geschrieben, bei zu verschluesselnden
												// Feldern mit dem oeffentlichen Schluessel des Melders
												String fileName = GenerateFilename.newFilename("", feldMapper, null, "blob-" + counter + ".key", counter);
												value = "";

												InputStream inputStream = null;
												try {
													Blob blob = rs.getBlob(feldMapping.getNameDb());
													if (blob != null) {
														inputStream = blob.getBinaryStream();
														try {
															if (feldMapping.isToEncrypt()) {

																// Protokoll and Archiv blobs get the value of
																// ProtokollPfad or ArchivPfad added with a "_"
																// prefix, so different logs of one record end up in
																// different files.
																String protPfadName = null;
																if (name.equals("Protokoll")) {
																	try {
																		AdminFeldMapping mapping = (AdminFeldMapping)feldMapper.getFeldForNameXml(
																				"ProtokollPfad");
																		if (mapping != null) {
																			protPfadName = rs.getString(mapping.getNameDb());
																		}
																	} catch (SQLException e) {
																		log.error("SQLException " + e.getMessage(), e);
																	}
																}
																if (name.equals("Archiv")) {
																	try {
																		AdminFeldMapping mapping = (AdminFeldMapping)feldMapper.getFeldForNameXml(
																				"ArchivPfad");
																		if (mapping != null) {
																			protPfadName = rs.getString(mapping.getNameDb());
																		}
																	} catch (SQLException e) {
																		log.error("SQLException " + e.getMessage(), e);
																	}
																}

																if (protPfadName != null && protPfadName.length() > 0) {
																	protPfadName = '_' + protPfadName;
																} else {
																	protPfadName = "";
																}

																// Daten of template, satzmuster and filter gets the
																// fixed extension ".ide"; any other field gets "."
																// plus its XML name and the path suffix.
																if (("template".equals(tableName) || "satzmuster".equals(tableName)
																		|| "filter".equals(tableName)) && name.equals("Daten")) {
																	String ideStr = "ide";
																	protPfadName = ideStr;
																	// keyToString receives xmlData as it is filled at
																	// this point, so only fields handled earlier in the
																	// mapping order can be part of the name.
																	fileName = GenerateFilename.keyToString("NameXml", feldMapper, xmlData,
																		"." + protPfadName);
																} else {
																	fileName = GenerateFilename.keyToString("NameXml", feldMapper, xmlData,
																		"." + name + protPfadName);
																}

																String melderFileName = fileName;
																int size = 0;
																long melderId = getMelderId(rs);
																byte[] oeffentlicherSchluessel = getOeffentlicherSchluessel(rs, tableName);

																// Melder-ID an den Dateinamen anhaengen
																melderFileName = fileName + "_" + melderId;

																File encryptedBlobFile = new File(pathOut1 + File.separator + function + File.separatorChar + melderFileName);
																// The file is encrypted with the public key of the
																// reporter from the same result row, so the SELECT
																// must supply that key column.
																size = writeBlobToCryptFile(inputStream, encryptedBlobFile, oeffentlicherSchluessel);

																// Only a non-empty file becomes the field value.
																// protokollDateiName keeps the name without the
																// reporter suffix, with "/" separators, for a later
																// path field of the row.
																if (size > 0) {
																	value = melderFileName;
																	protokollDateiName = fileName;
																	if (protokollDateiName != null) {
																		protokollDateiName = protokollDateiName.replace(File.separatorChar, '/');
																	}
																}
															} else {
																// Fields that are not encrypted are written as plain
																// files, and the generated file name becomes the
																// value.
																int size = writeBlobToFile(inputStream, pathOut1 + File.separator + function
																		+ File.separatorChar + fileName);
																if (size > 0) {
																	value = fileName;
																}
															}
														} catch (JobException e1) {
															log.error("Fehler beim Abspeichern des BLOBs in die Datei " + fileName + ": " + e1.getMessage(),
																	e1);
														}
													} else {
														log.debug(
																"*** Warnung: keine BLOB-Daten für Feld=" + name + " SQL=" + sqlSelect + " Datei=" + fileName);
													}
												} catch (SQLException e) {
													log.error(
															"Fehler bei Result-getBlob bei Feld=" + name + " SQL=" + sqlSelect + " Datei=" + fileName + ": "
																	+ e.getMessage(), e);
													// A failed getBlob leaves the field empty and the
													// row goes on.
													value = "";
												} finally {
													try {
														if (inputStream != null) {
															inputStream.close();
														}
													} catch (IOException e1) {
														log.error("Fehler beim Schliessen des Streams.");
													}
												}
											} else {
												// Bei system_schluessel und melder wird der Inhalt Base64-codiert uebernommen
												value = Base64Util.encode(rs.getBytes(feldMapping.getNameDb()));
											}
										} else {
											// beim Loeschen werden keine Blob-Daten exportiert
											value = null;
										}
									} else {
										// && binds tighter than ||, so DateiPfad is read from the
										// database unless the table is template, satzmuster or
										// filter; ProtokollPfad and ArchivPfad are never read
										// here.
										if (!"ProtokollPfad".equalsIgnoreCase(name) && !"ArchivPfad".equalsIgnoreCase(name)
												&& (!"DateiPfad".equalsIgnoreCase(name) || !"template".equals(tableName)
														&& !"satzmuster".equals(tableName) && !"filter".equals(tableName))) {
											try {
												value = rs.getString(feldMapping.getNameDb());
												if (value == null) {
													// SQL NULL is exported as the literal text "NULL"
													// and, for a string key, also ends up in strKey as
													// 'NULL'.
													value = "NULL";
												}

												if (feldMapping.isKey()) {
													if (anzahlKeys > 0) {
														strKey.append(" AND");
													}

													if ("integer".equals(feldMapping.getTyp())) {
														if (value.length() == 0) {
															strKey.append(" " + feldMapping.getNameDb() + "=NULL");
														} else {
															strKey.append(" " + feldMapping.getNameDb() + "=" + value);
														}
													} else {
														strKey.append(" " + feldMapping.getNameDb() + "='" + value + "'");
													}

													anzahlKeys++;
												}
											} catch (SQLException e) {
												log.error("Fehler: bei Result-getString " + name + ": " + e.getMessage(), e);
												value = "*error*";
											}
										} else {
											// Name der zuvor exportierten Protokolldatei eintragen
											if (protokollDateiName != null && protokollDateiName.length() > 0) {
												value = protokollDateiName;
											} else {
												// kein Protokoll eingetragen
												value = "";
											}
										}
									}
								} else if ("DateiPfad".equals(name)) {
									// Wenn eine BLOB-Datei erzeugt wurde, wird deren Name verwendet.

									if (blobFilename != null) {
										value = blobFilename;
									} else {
										value = encryptedFilename;
										encryptedFileRequired = true;
									}
								} else {
									value = "";
								}
								log.test(name + "=" + value);
								xmlData.put(feldMapping.getNameXml(), value);
							}
						}
						if (encryptedFileRequired && encryptedFileFieldName == null) {
							encryptedFileFieldName = feldMapping.getNameXml();
						}
					}
				}

				// The unique name is built from the key fields alone and overwrites DateiPfad in
				// xmlData. If keys are missing, null is logged and stored, and the encrypted file
				// name then uses "null".
				if (encryptedFileRequired) {
					// Eindeutiger Dateiname der verschluesselten Datei, gebildet aus den Schluesselfeldern

					String uniqueEncryptedFilename = null;

					uniqueEncryptedFilename = GenerateFilename.keyToString("NameXml", feldMapper, xmlData);
					if (uniqueEncryptedFilename == null) {
						log.error("Fehler: eindeutiger Name konnte nicht erzeugt werden - Schluesselfelder fehlen.");
					}
					xmlData.put("DateiPfad", uniqueEncryptedFilename);
					encryptedFilename = uniqueEncryptedFilename;
				}
				if (encryptedExtFileRequired) {
					// Analog zum vorherigen Abschnitt, mit Endung .ide

					String uniqueEncryptedExtFilename = null;
					// Same as above with the ".ide" extension, stored under the XML name of the
					// extfile field recorded in the loop.
					uniqueEncryptedExtFilename = GenerateFilename.keyToString("NameXml", feldMapper, xmlData, ".ide");

					if (uniqueEncryptedExtFilename == null) {
						log.error("Fehler: eindeutiger Name fuer extfile konnte nicht erzeugt werden - Schluesselfelder fehlen.");
					}
					xmlData.put(encryptedExtFileFieldName, uniqueEncryptedExtFilename);
				}

				// Status fuer den Export anpassen
				updateStatus(tableName, xmlData);

				// Encrypted-XML-Datei schreiben
				if (encXmlData.size() > 0
						// nicht für Löschen
						&& !("delete".equalsIgnoreCase(function))) {

					long melderId = getMelderId(rs);
					// Ausgabe-Datei für verschluesseltes XML
					File encryptedFile = new File(pathOut1 + File.separatorChar + function + File.separatorChar + encryptedFilename + "_" + melderId);

					try {
						writeEncryptedFile(rs, tableName, encryptedFile, encXmlData, counter);
					} catch (SQLException e) {
						// An SQLException while writing becomes a checked Exception that aborts
						// the export; an IOException from writeEncryptedFile propagates unchanged.
						throw new Exception("Fehler beim Schreiben der encrypted-XML-Datei " + encryptedFile.getAbsolutePath() + " fuer MelderId "
								+ melderId + ", beim Export aus Tabelle " + tableName, e);

					}

					// Melder-ID zur Zuordnung in die xmlData schreiben
					xmlData.put(MELDER_IDS_TAG, "" + melderId);
				}

				// Protected keys are only added for exports, since deletions carry no key
				// material.
				if (!"delete".equalsIgnoreCase(function)) // bzw. nicht für Löschen
				{
					updateFields(tableName, rs, xmlData);
				}

				// Checksumme berechnen. Hier besteht die Abhaengigkeit, dass vom Checksummen-Algorithmus auch
				// bestimmte Felder benoetigt werden.
				if (checkSumCipher != null) {
					// The checksum is computed last, after status, reporter ID and protected keys
					// are in xmlData, because createChecksumString may need those fields; delete
					// and archive runs get none.
					if (!"delete".equalsIgnoreCase(function) // nicht für Löschen
							&& !isArchivierungsExport) {
						String checkSumString = checkSumHandler.createChecksumString(feldMapper, xmlData);

						if (checkSumString == null) {
							log.error(
									"Warnung: Checksumme kann nicht gebildet werden, da kein ChecksummenString erzeugt werden konnte!");
						} else {
							byte[] checksum = checkSumHandler.createChecksum(checkSumString, checkSumCipher);
							xmlData.put("PruefSumme", Base64Util.encode(checksum));
						}
					}
				}

				log.debug("vor saveXMLFieldsToSatz");
				if (xmlOut != null) {
					// Daten in Datenbank-XML-Datei speichern
					datML.saveXMLFieldsToSatz(adminData, xmlData, xmlOut, true, false);
				}

				log.debug("vor Update");
				if (updateString != null && updateString.length() > 0) {
					// The UPDATE runs only if every key field contributed to strKey, so it cannot
					// reach rows outside the exported record; an UPDATE error is logged and the
					// export goes on.
					if (anzahlKeys > 0 && anzahlKeys == anzahlKeyFelder) {
						// nur wenn alle Schluesselfelder angegeben wurden
						String ultimativerUpdateString = "UPDATE " + tableName + " SET " + updateString + " WHERE " + strKey;
						try {
							int anzahl = JobDB.update(connection, ultimativerUpdateString);
							log.test("TEST8 update für Satz=" + counter + " rc=" + anzahl + ": " + ultimativerUpdateString);
							// Wenn es die Felder ZEITPUNKT_WWW und ZEITPUNKT_AENDERUNG in der Tabelle gibt,
							// wird ZEITPUNKT_WWW nachgezogen, wo ZEITPUNKT_AENDERUNG > ZEITPUNKT_WWW ist.
							if ((feldMapper.getFeldForNameDb("ZEITPUNKT_WWW") != null) && (feldMapper.getFeldForNameDb("ZEITPUNKT_AENDERUNG") != null)) {
								String ultimativerUpdateString2 =
										"UPDATE " + tableName + " SET ZEITPUNKT_WWW = " + "ZEITPUNKT_AENDERUNG WHERE " + "ZEITPUNKT_AENDERUNG > "
												+ "ZEITPUNKT_WWW  AND " + strKey;
								try {
									JobDB.update(connection, ultimativerUpdateString2);
								} catch (JobException e2) {
									log.error("Fehler bei Satz=" + counter + ": " + ultimativerUpdateString2, e2);
								}
							}
						} catch (JobException e1) {
							log.error("Fehler bei Satz=" + counter + ": " + ultimativerUpdateString, e1);
						}
					} else {
						log.error("Fehler bei Update für Satz=" + counter + ": Schlüsselfelder unvollständig (" + anzahlKeys + " von " + anzahlKeyFelder
								+ ")");
					}
					log.debug("nach Update");
				}
				// abhaengige Saetze anfassen, damit deren Aenderungs-Trigger feuern
				if (updateHandler != null) {
					// Runs per exported row on the same connection; the handler is closed after
					// the loop, and only when the loop finishes without an exception.
					updateHandler.updateRequiredRows(connection, rs);
				}
				log.debug(tableName + ": <- Ende export Satz " + counter);
				// PrintStream swallows IOExceptions and only sets an error flag, so checking it
				// after each row stops a failed write early.
				if (xmlOut != null && xmlOut.checkError()) {
					throw new Exception("IOException beim Schreiben in die Ausgabedatei.");
				}
			}

			// XML-Datei abschliessen
			if (xmlOut != null) {
				datML.closeNachricht(xmlOut);
				datML.closeDatML(xmlOut);
				if (xmlOut.checkError()) {
					throw new Exception("IOException beim Schreiben in die Ausgabedatei.");
				}
			}

			if (updateHandler != null) {
				updateHandler.closeHandler();
			}
		} finally {
			try {
				// The statement is closed on every path, unless the connection is already closed.
				if (stmt != null && (!connection.isClosed())) {
					stmt.close();
				}
			} catch (SQLException e) {
				log.error("Fehler bei statement.close", e);
			}
		}
		log.debug("Anzahl exportierte DS: " + counter);
		return counter;
	}

	/**
	 * Normal export without an UPDATE of the exported rows.
	 */
	public int processTable(Connection connection, String tableName, String mapperName, String sqlSelect, String zielPfad, String function)
			throws Exception {
		return processTable(connection, tableName, mapperName, sqlSelect, zielPfad, function, null);
	}

	/**
	 * Normal export; a non-empty updateString is applied to each exported row whose keys are
	 * complete.
	 */
	public int processTable(Connection connection, String tableName, String mapperName, String sqlSelect, String zielPfad, String function,
			String updateString)
			throws Exception {
		return processTable(connection, tableName, mapperName, sqlSelect, zielPfad, function, updateString, false, false);
	}

	/**
	 * Writes only a timestamped file under <zielPfad>/<table>/admin instead of the per-function
	 * layout.
	 */
	public int processTableOnlyIntern(Connection connection, String tableName, String mapperName, String sqlSelect, String zielPfad, String function,
			String updateString)
			throws Exception {
		return processTable(connection, tableName, mapperName, sqlSelect, zielPfad, function, updateString, false, true);
	}

	/**
	 * Archive export: plain internal values, <table>.st.xml and a <table> directory for side
	 * files.
	 */
	public int processTableArchivierungsExport(Connection connection, String tableName, String mapperName, String sqlSelect, String zielPfad,
			String function, String updateString) throws Exception {
		return processTable(connection, tableName, mapperName, sqlSelect, zielPfad, function, updateString, true, false);
	}

	/**
	 * Looks up the mapper, creates the XML file and side-file directory for the chosen mode, runs
	 * export and removes its own output again if the export fails or finds no rows.
	 */
	private int processTable(Connection connection, String tableName, String mapperName, String sqlSelect, String zielPfad, String function,
			String updateString, boolean isArchivierungsExport, boolean onlyIntern) throws Exception {
		FeldMapper feldMapper;
		feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(mapperName);
		if (feldMapper == null) {
			throw new Exception("Kein FeldMapper für Name " + mapperName + " vorhanden");
		}
		String xmlDatei = null;

		File path_out = null;
		if (isArchivierungsExport) {
			// Archive layout: <zielPfad>/<table>.st.xml next to a directory <zielPfad>/<table>.
			xmlDatei = zielPfad + File.separatorChar + tableName + ".st.xml";
			path_out = new File(zielPfad, tableName);
		} else {
			if (onlyIntern) {
				// The timestamp has millisecond precision in the pattern yyyyMMdd_HHmmss_SSS, so
				// repeated internal exports of one table get different names.
				SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.GERMANY);
				String timeStamp = timeFormatter.format(new Date());

				xmlDatei = zielPfad + File.separatorChar + tableName + File.separatorChar + "admin" + File.separatorChar + timeStamp + ".st.xml";
				path_out = new File(zielPfad);
			} else {
				// Normal layout: <zielPfad>/<function>/<table>.xml and side-file directory
				// <zielPfad>/<function>/<table>; the function directory is created so that mkdir
				// below finds its parent.
				xmlDatei = zielPfad + File.separatorChar + function + File.separatorChar + tableName + ".xml";
				path_out = new File(zielPfad + File.separatorChar + function, tableName);
				//create diff-directories
				File functionDir = new File(zielPfad, function);
				if (!functionDir.exists()) {
					functionDir.mkdirs();
				}
			}
		}

		// neueDatei creates the parent directories of the XML file, which in archive and internal
		// mode also creates zielPfad, the parent that the single-level mkdir below needs.
		OutputStream xmlOut = neueDatei(xmlDatei);
		int anzahlDS;
		try {
			// The PrintStream uses the same charset as Nachricht, so the declared and the actual
			// encoding agree.
			PrintStream xml_out = new PrintStream(xmlOut, false, Nachricht.CHARSET);

			boolean isNewDir;
			// isNewDir records whether this call creates the directory, so cleanup only ever
			// removes a directory it made itself.
			if (((isNewDir = !path_out.isDirectory()) && (!path_out.mkdir()))) {
				xml_out.close();
				if (!new File(xmlDatei).delete()) {
					log.error("Datei '" + xmlDatei + "' konnte nicht geloescht werden.");
				}
				throw new Exception("Fehler beim Erzeugen des Verzeichnisses: " + path_out.getPath());
			}

			try {
				anzahlDS = export(feldMapper, sqlSelect, connection, xml_out, zielPfad, function, updateString, isArchivierungsExport);

				// Closing the PrintStream flushes the buffered XML; checkError is what reveals a
				// failed final write.
				xml_out.close();
				if (xml_out.checkError()) {
					throw new Exception("IOException beim Schliessen der Ausgabedatei.");
				}

				// No rows: the new directory is deleted (File.delete only removes an empty one)
				// along with the XML file, so no empty export remains.
				if (anzahlDS <= 0) {
					if (isNewDir && !path_out.delete()) {
						log.error("Fehler beim loeschen des Verzeichnisses: " + path_out.getPath());
					}
					new File(xmlDatei).delete();
				}
			} catch (Exception e) {
				// On failure a directory created here is removed with its content, the XML file is
				// deleted and the exception is rethrown.
				if (isNewDir) {
					DeleteDirectoryJob.deleteDirectory(path_out);
				}
				xml_out.close();
				new File(xmlDatei).delete();
				throw e;
			}
		} finally {
			try {
				// Closes the raw file stream on every path, including a throw before the
				// PrintStream existed.
				xmlOut.close();
			} catch (Throwable ignore) {
			}
		}
		return anzahlDS;
	}

	/**
	 * Kopiert die Deklarationsdateien einer Meldungsdatei in das angegebene Zielverzeichnis.
	 *
	 * @param _dateiServerValue Value des Feldes (relativer Pfad der Meldungsdatei)
	 * @param _meldungsDirectoryPath Absoluter Pfad des Meldungsverzeichnisses
	 * @param _targetDirectory Zielverzeichnis fuer die Deklarationsdateien
	 * @param _ignoreFiles Nicht zu exportierende Dateien (z.B. bereits exportierte Dateien)
	 */
	private void exportDeclarationFiles(String _dateiServerValue, String _meldungsDirectoryPath, File _targetDirectory,
										Vector _ignoreFiles) {
		// The message file is the message directory joined with the relative DateiServer path; its
		// declaration files are copied into the same relative subdirectory below the target.
		File meldungsFile = new File(_meldungsDirectoryPath + _dateiServerValue);
		File[] decFilesToExport = MeldungsDateiUtil.getAppropriateDeclFiles(meldungsFile, false);
		if (decFilesToExport == null || decFilesToExport.length == 0) {
			return;
		}

		String relativePath = MeldungsDateiUtil.getRelativePathFromMeldungsDatei(meldungsFile.getName(),
				_dateiServerValue);

		File targetDirectory = new File(_targetDirectory.getAbsolutePath() + File.separatorChar + relativePath);

		if (!targetDirectory.isDirectory()) {
			targetDirectory.mkdirs();
		}

		for (int i = 0; i < decFilesToExport.length; i++) {
			FileInputStream in = null;
			FileOutputStream out = null;
			String fileName = decFilesToExport[i].getName();
			// Files whose names were already exported from the database are not copied again from
			// the file system.
			if (!_ignoreFiles.contains(fileName)) {
				File targetFile = new File(targetDirectory, fileName);
				try {
					in = new FileInputStream(decFilesToExport[i]);
					out = new FileOutputStream(targetFile);

					// copy
					int len = 0;
					// Plain byte copy in 1 KB chunks; after an I/O error the partly written target
					// file is deleted.
					byte[] buffer = new byte[1024];
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}

					try {
						// The streams are set to null after a successful close so that the catch
						// and finally blocks do not close them again.
						in.close();
						in = null;
					} catch (IOException e) {
					}
					out.close();
					out = null;
				} catch (IOException e) {
					log.error("Fehler beim Export von Meldungen: " + e.getMessage(), e);
					if (in != null) {
						try {
							in.close();
						} catch (Exception e1) {
						} // ignore
					}
					if (out != null) {
						try {
							out.close();
						} catch (Exception e1) {
						} // ignore
					}

					// im Fehlerfall, Datei loeschen
					targetFile.delete();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (Exception e) {
						} // ignore
					}
					if (out != null) {
						try {
							out.close();
						} catch (Exception e) {
						} // ignore
					}
				}
			}
		}
	}


	/**
	 * Schreibt die encrypted-Xml-Tags, verschluesselt mit dem oeffentlichen Schluessel des Melders, in die encryptedDatei
	 *
	 * @param rs
	 * @param tableName
	 * @param encrptedFile
	 * @param xmlData
	 * @param counter
	 * @throws SQLException
	 * @throws IOException
	 */
	private void writeEncryptedFile(ResultSet rs, String tableName, File encrptedFile, HashMap xmlData, int counter)
			throws SQLException, IOException {
		// The public key is read before the file is created, so a missing key column fails without
		// leaving a file behind.
		byte[] oeffentlicherSchluessel = getOeffentlicherSchluessel(rs, tableName);

		try {
			OutputStream encOut = neueVerschluesselteDatei(encrptedFile, oeffentlicherSchluessel);
			try {
				PrintStream printOut = new PrintStream(encOut, false, Nachricht.CHARSET);

				// Nachricht Oeffnen

				HashMap nachrichtAttribute = new HashMap();

				Nachricht datML = new Nachricht();

				Map valuesMap;
				// Preload data is written as table vorbelegung_wert with form names, and the
				// secret keys of its files are written before the message is opened; any other
				// table writes its encrypted fields under XML names.
				if ("vorbelegung_verwaltung".equals(tableName)) {
					// Im Sonderfall "vorbelegung_verwaltung" werden die Werte als Tabelle "vorbelegung_wert" geschrieben.
					nachrichtAttribute.put("tabelle", "vorbelegung_wert");
					nachrichtAttribute.put("nameHint", "FormularNames");
					datML.createNewDatML(tableName + "-encrypted-" + counter, printOut, "xmllang");

					// This is the DTO that export stored under the Daten key of encXmlData for the
					// vbfile field.
					PreloadDataValuesDTO preLoadDataValuesDTO = (PreloadDataValuesDTO)xmlData.get("Daten");
					valuesMap = preLoadDataValuesDTO.getValues();

					// Jetzt koennen die geheimen Schluessel der Vorbelegungsdateien beigefuegt werden
					Map<Integer, byte[]> preloadDataFileSecretKeys = preLoadDataValuesDTO.getPreloadDataFileSecretKeys();
					if (!preloadDataFileSecretKeys.isEmpty()) {
						datML.writePreloadDataFileSecretKeys(printOut, preloadDataFileSecretKeys);
					}

					datML.openNachricht(printOut, nachrichtAttribute);
				} else {
					nachrichtAttribute.put("tabelle", tableName);
					nachrichtAttribute.put("nameHint", "XMLNames");
					datML.createNewDatML(tableName + "-encrypted-" + counter, printOut);
					datML.openNachricht(printOut, nachrichtAttribute);

					valuesMap = xmlData;
				}

				HashMap adminData = new HashMap();
				adminData.put("tabelle", tableName);
				adminData.put("nameHint", "XMLNames");
				// One record with all values; the write order is document, message, record,
				// closing message, closing document.
				datML.saveXMLFieldsToSatz(adminData, valuesMap, false, printOut);

				// Nachricht schliessen
				datML.closeNachricht(printOut);

				// Datml schliessen
				datML.closeDatML(printOut);

				// checkError after close is what detects write or encryption failures that
				// PrintStream swallowed.
				printOut.flush();
				printOut.close();

				if (printOut.checkError()) {
					throw new IOException("Fehler im PrintStream fuer verschluesselte Datei '" + encrptedFile.getAbsolutePath() + "'.");
				}
			} finally {
				try {
					encOut.close();
				} catch (Throwable ignore) {
				}
			}
		} catch (GeneralSecurityException e) {
			// Crypto errors while opening the stream reach callers as IOException.
			throw new IOException(e);
		}
	}


	/**
	 * Copies a message's files for archiving and returns the relative DateiServer path as the
	 * field value.
	 */
	private String exportiereMeldungsDateienFuerArchiv(FeldMapper feldMapper, AdminFeldMapping feldMapping, ResultSet rs, File pathOut1, Connection connection)
			throws JobException, SQLException {
		// Name der externen Tabelle
		String tableNameExtern = feldMapping.getTableExtern();

		boolean meldungsFilesInDB = false;

		if (tableNameExtern != null && tableNameExtern.length() > 0) {
			// Files are read from the database only if the mapping names an external table and
			// int_file_location_<table> is "both" or "database".
			String fileLocation = getDbConfigParameter(connection, "int_file_location_" + feldMapper.getTableName());
			if (fileLocation != null && fileLocation.length() > 0 && (fileLocation.equals("both") || fileLocation.equals("database"))) {
				meldungsFilesInDB = true;
			}
		}

		// Relativer Pfad der Meldungsdatei
		String value = rs.getString(feldMapping.getNameDb());

		// Namen der bereits aus der Datenbank exportierten Dateien
		Vector filesAdded = new Vector();

		if (meldungsFilesInDB) {
			// The database copies go first, so the file-system pass below can skip names that are
			// already written.
			exportDBDateienForArchiving(feldMapper, feldMapping, rs, pathOut1, connection, value, filesAdded);
		}

		String meldungsDirectoryPath = getMeldungsDirectoryPath(connection);

		// Declaration files are then taken from the file-system message directory, apart from
		// those names.
		exportDeclarationFiles(value, meldungsDirectoryPath, pathOut1, filesAdded);

		return value;
	}


	/**
	 * Reads int_dateitransfer_targetdir once and adds a separator and "inserted"; a base "X"
	 * becomes "X/inserted/" on systems using "/". A missing parameter throws.
	 */
	private String getMeldungsDirectoryPath(Connection connection) {
		if (this.meldungsDirectoryPath == null) {
			String meldungsDirectoryPath = getDbConfigParameter(connection, "int_dateitransfer_targetdir");
			if (meldungsDirectoryPath == null) {
				throw new RuntimeException(
						"Der Parameter int_dateitransfer_targetdir konnte nicht aus der RegDB gelesen werden!");
			}
			if (!meldungsDirectoryPath.endsWith(File.separator)) {
				meldungsDirectoryPath += File.separator;
			}
			meldungsDirectoryPath += "inserted" + File.separator;

			this.meldungsDirectoryPath = meldungsDirectoryPath;
		}
		return this.meldungsDirectoryPath;

	}

	/**
	 * Exportiert die in der Datenbank gespeicherten Meldungsdateien einer Meldung in das Zielverzeichnis und merkt sich die Namen der
	 * exportierten Dateien.
	 */
	private void exportDBDateienForArchiving(FeldMapper feldMapper, AdminFeldMapping feldMapping, ResultSet rs, File targetDirFile, Connection connection, String dateiServerValue, Vector filesAdded) {
		//ID der Meldung
		AdminFeldMapping idMapping = (AdminFeldMapping)feldMapper.getFeldForName("MeldungID");

		// Name der externen Tabelle
		String tableNameExtern = feldMapping.getTableExtern();

		PreparedStatement pstmtMeldungen = null;
		ResultSet resFeldnamen = null;
		Statement stmt = null;
		try {
			// The first query lists the distinct feld_name values of the message; the prepared
			// query then fetches the segments for one name in SEGMENT order.
			String sqlSelectFeldnamen = "select distinct " + tableNameExtern + ".feld_name" + " from " + tableNameExtern + " where " + tableNameExtern + "." + idMapping.getNameDb() + "=" + rs.getString(idMapping.getNameDb());

			String sqlSelectMeldungsdateien =
					"select " + tableNameExtern + ".*, meldung.TRANSFER_TICKET from " + tableNameExtern + ", " + feldMapper.getTableName() + " where "
							+ tableNameExtern + "." + idMapping.getNameDb() + "=" + rs.getString(idMapping.getNameDb()) + " and "
							+ feldMapper.getTableName() + "." + idMapping.getNameDb() + " = "  + tableNameExtern + "." + idMapping.getNameDb()
							+ " and feld_name = ? order by SEGMENT";

			pstmtMeldungen = connection.prepareStatement(sqlSelectMeldungsdateien);
			stmt = connection.createStatement();

			resFeldnamen = stmt.executeQuery(sqlSelectFeldnamen);
			while (resFeldnamen.next()) {
				String feldName = resFeldnamen.getString("feld_name");
				if (feldName == null) {
					feldName = "";
				}

				pstmtMeldungen.setString(1, feldName);

				ResultSet resDateiSegmente = null;
				try {
					resDateiSegmente = pstmtMeldungen.executeQuery();

					String fileName = null;
					// Only the first row gives the file name; the stream is built over the rows
					// starting there.
					if (resDateiSegmente.next()) {
						// Jede Zeile ist ein Segment der Datei
						fileName = resDateiSegmente.getString("DATEI_NAME");

						InputStream in = new DatabaseFileInputStream(resDateiSegmente, false);
						// An empty stream is logged and the field name is skipped without creating
						// any file.
						if (((DatabaseFileInputStream)in).isResultIsEmpty()) {
							in = null;
							log.error("Fehler beim Lesen der Meldungsdatei zu Meldung:" + rs.getString(idMapping.getNameDb()) + " feldname: " + feldName
									+ ".");
						} else {

							// The name is recorded before the "_orig" suffix is added and before
							// writing, so the file-system pass skips it even if this copy fails.
							filesAdded.add(fileName);

							FileOutputStream out= null;

							String relativePath = new File(dateiServerValue).getParent();

							File targetDirectory = new File(targetDirFile.getAbsolutePath() + File.separatorChar + relativePath);
							if (!targetDirectory.isDirectory()) {
								targetDirectory.mkdirs();
							}
							// Originaldateien erhalten die Endung _orig
							if (feldName.equals("#original#")) {
								fileName = fileName + "_orig";
							}
							File targetFile = new File(targetDirectory, fileName);
							// A name that resolves outside the target directory, such as one
							// containing "..", is logged and skipped, and its stream is closed.
							if (!isInsideDirectory(targetDirectory, targetFile)) {
								log.error("exportDBDateienForArchiving: Ungueltiger Dateiname '" + fileName + "' zu Meldung:"
										+ rs.getString(idMapping.getNameDb()) + " feldname: " + feldName + ".");
								try {
									in.close();
								} catch (Exception e) {
								} // ignore
								// continue moves on to the next field name; the finally block
								// below still closes this segment result set.
								continue;
							}
							try {
								out = new FileOutputStream(targetFile);

								// copy
								int len = 0;
								byte[] buffer = new byte[1024];
								while ((len = in.read(buffer)) > 0) {
									out.write(buffer, 0, len);
								}

								out.close();
								out = null;
							} catch (IOException e) {
								// A failed copy is logged and the partial target file is deleted;
								// the stream is closed in the finally block.
								log.error("exportDBDateienForArchiving: Fehler beim Export von Meldungen: " + e.getMessage(), e);
								try {
									out.close();
									out = null;
								} catch (Exception e1) {
								} // ignore

								// im Fehlerfall, Datei loeschen
								targetFile.delete();
							} finally {
								if (in != null) {
									try {
										in.close();
									} catch (Exception e) {
									} // ignore
								}
								if (out != null) {
									try {
										out.close();
									} catch (Exception e) {
									} // ignore
								}
							}
						}
					}
				} finally {
					if (resDateiSegmente != null && (!connection.isClosed())) {
						resDateiSegmente.close();
					}
				}
			}
		} catch(SQLException e) {
			log.error("exportDBDateienForArchiving: Fehler beim Exportieren einer Meldungsdatei fuer den Archivierungsexport: " + e.getMessage(), e);
			// SQL errors end the archive export of this message as an unchecked exception, after
			// logging.
			throw new RuntimeException(e);
		} finally {
			// All three resources are closed quietly, unless the connection is already closed.
			try {
				if (resFeldnamen != null && (!connection.isClosed())) {
					resFeldnamen.close();
				}
			} catch(SQLException e) {
			}
			try {
				if (pstmtMeldungen != null && (!connection.isClosed())) {
					pstmtMeldungen.close();
				}
			} catch(SQLException e) {
			}
			try {
				if (stmt != null && (!connection.isClosed())) {
					stmt.close();
				}
			} catch(SQLException e) {
			}
		}
	}

	/**
	 * Liefert true, wenn die Datei innerhalb des angegebenen Verzeichnisses liegt.
	 */
	private boolean isInsideDirectory(File directory, File file) {
		// Compares canonical paths, so ".." and symbolic links are resolved first.
		try {
			String dirPath = directory.getCanonicalPath();
			// The trailing separator keeps a sibling such as /a/bc from counting as inside /a/b.
			if (!dirPath.endsWith(File.separator)) {
				dirPath += File.separator;
			}
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			// If a canonical path cannot be resolved, the file counts as outside.
			return false;
		}
	}

	/**
	 * Ermittelt den Spaltennamen der Melder-ID und liefert den Wert.
	 * @param rs
	 * @return
	 * @throws SQLException
	 */
	private long getMelderId(ResultSet rs) throws SQLException {
		// Prefers the joined alias column when the SELECT contains it; findColumn throws for a
		// missing column, and then MELDER_ID of the table itself is used. getLong returns 0 for
		// SQL NULL.
		String melderIdColumn = "MELDER_ID";
		try {
			if (rs.findColumn(JOINED_MELDER_ID_ALIAS) > 0) {
				melderIdColumn = JOINED_MELDER_ID_ALIAS;
			}
		} catch (SQLException e) {
			// Fehler ignorieren -> normaler Fall
		}
		return rs.getLong(melderIdColumn);
	}

	/**
	 * Ermittelt den Spaltennamen des öffentlichen Schlüssels und liefert den Wert.
	 * @param rs
	 * @param tableName
	 * @return
	 * @throws SQLException
	 */
	private byte[] getOeffentlicherSchluessel(ResultSet rs, String tableName) throws SQLException {
		// The melder table carries its own key column; every other table must supply the key of
		// the joined melder row under the alias.
		String columnName;
		if ("melder".equals(tableName)) {
			columnName = "OEFFENTLICHER_SCHLUESSEL";
		} else {
			columnName = JOINED_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS;
		}
		return rs.getBytes(columnName);
	}


	/**
	 * Returns the form directory from configuration and creates it if missing; null when the
	 * parameter is absent or the directory cannot be created.
	 */
	private File getIdevFormInternDir(Connection _connection) {
		String idevFormInternPath = getDbConfigParameter(_connection, DBConfig.INT_FORM_DIR);
		if (idevFormInternPath == null) {
			log.error("Der Parameter " + DBConfig.INT_FORM_DIR + " konnte nicht aus der RegDB gelesen werden. Die Formulare koennen nicht in die interne WebApp extrahiert werden.");
			return null;
		}
		File result = new File(idevFormInternPath);
		if (!result.isDirectory()) {
			if (!result.mkdirs()) {
				log.error("Warnung: Das Verzeichnis " + result.getAbsolutePath() + " existiert nicht und konnte nicht erzeugt werden. Es koennen keine Formulare entpackt werden.");
				return null;
			} else {
				log.info("Warnung: Das Verzeichnis " + result.getAbsolutePath() + " existierte nicht. Es wurde angelegt, um Formulare in dieses Verzeichnis zu extrahieren.");
				return result;
			}
		} else {
			return result;
		}
	}

	/**
	 * Liefert das Verzeichnis der WebApp idev_web_intern.
	 * @param _connection
	 * @return
	 */
	private File getIdevWebInternDir(Connection _connection) {
		// Same as getIdevFormInternDir, for the int_webdirpath parameter.
		String idevWebInternPath = getDbConfigParameter(_connection, "int_webdirpath");
		if (idevWebInternPath == null) {
			log.error("Der Parameter int_webdirpath konnte nicht aus der RegDB gelesen werden. Die Formulare koennen nicht in die WebApp idev_web_intern extrahiert werden.");
			return null;
		}
		File result = new File(idevWebInternPath);
		if (!result.isDirectory()) {
			if (!result.mkdirs()) {
				log.error("Warnung: Das idev_web_intern-Verzeichnis " + result.getAbsolutePath() + " existiert nicht und konnte nicht erzeugt werden. Es koennen keine Formulare entpackt werden.");
				return null;
			} else {
				log.info("Warnung: Das idev_web_intern-Verzeichnis " + result.getAbsolutePath() + " existierte nicht. Es wurde angelegt, um Formulare in dieses Verzeichnis zu extrahieren.");
				return result;
			}
		} else {
			return result;
		}
	}

	/**
	 * Loesche ein Formular in der WebApp und der FormViewer-Ressource.
	 * @param formularId
	 * @param version
	 * @param formDir
	 * @param webappDir
	 */
	private void deleteFormular(String formularId, int version, File formDir, File webappDir) {
		// Errors are only logged, so a failed uninstall does not stop the delete export.
		try {
			FormUninstaller.uninstallForm(formularId, version, formDir, webappDir);
		} catch (IOException e) {
			log.error("Fehler in deleteFormular: Loeschen des Formulars mit der ID " + formularId + " und Version " + version + " fehlgeschlagen: "
					+ e.getMessage(), e);
		}
	}


	/**
	 * Setzt den exportierten Status bestimmter Tabellen auf AKTIV, sofern er nicht gesperrt oder zum Loeschen vorgesehen ist.
	 *
	 * @param _tableName
	 * @param _xmlData
	 */
	private void updateStatus(String _tableName, HashMap _xmlData) {
		// For melder, every status other than SPERRE or LOESCH (any case) becomes AKTIV, including
		// a missing status.
		if ("melder".equalsIgnoreCase(_tableName)) {
			String status = (String)_xmlData.get("Status");

			boolean statusIsActive = reporterStatusIsActive(status);

			if (statusIsActive) {
				_xmlData.put("Status", "AKTIV");
			}
		} else
			if ("firmen".equalsIgnoreCase(_tableName) || "melder_statistiken".equalsIgnoreCase(_tableName) || "adressen".equalsIgnoreCase(_tableName)
					|| "ansprechpartner".equalsIgnoreCase(_tableName) || "vorbelegung_verwaltung".equalsIgnoreCase(_tableName)) {
				String status = (String)_xmlData.get("Status");

				//Wenn der Status gesperrt oder zum Loeschen freigegeben ist, wird er nicht auf aktiv gesetzt;
				//außer er ist INAKTIV.
				if (!("SPERRE".equalsIgnoreCase(status) || "LOESCH".equalsIgnoreCase(status)) || "INAKTIV".equalsIgnoreCase(status)) {
					_xmlData.put("Status", "AKTIV");
				}
			}
	}

	/**
	 * Liefert true, wenn der Reporter-Status einen aktiven Wert besitzt.
	 * @param status
	 * @return
	 */
	public static boolean reporterStatusIsActive(String status) {
		// Returns false only for SPERRE and LOESCH, ignoring case; null and any other value count
		// as active.
		final boolean statusIsActive;

		if ("SPERRE".equalsIgnoreCase(status) || "LOESCH".equalsIgnoreCase(status)) {
			statusIsActive = false;
		} else {
			statusIsActive = true;
		}
		return statusIsActive;
	}


	/**
	 * Ergaenzt die zu exportierenden Daten um zusaetzliche Felder.
	 *
	 * Bei melder_zusammenfuehrung werden die Schluessel des zusammengefuehrten Melders mit dem oeffentlichen Schluessel
	 * des exportierten Melders geschuetzt eingetragen.
	 * @param tableName
	 * @param rs
	 * @param xmlData Die zu exportierenden Daten
	 * @throws Exception
	 */
	private void updateFields(String tableName, ResultSet rs, HashMap xmlData) throws Exception {

		if ("melder_zusammenfuehrung".equalsIgnoreCase(tableName)) {
			String status = (String)xmlData.get("Status");

			// Skipped for merges marked LOESCH. Otherwise the SELECT must supply the creator's
			// public key and both key columns of the merged reporter under their aliases.
			if (!"LOESCH".equalsIgnoreCase(status)) {
				byte[] creatorPublicKey = getOeffentlicherSchluessel(rs, tableName);
				byte[] subjectPrivateKey = rs.getBytes(JOINED_ZUS_MELDER_PRIVATER_SCHLUESSEL_ALIAS);
				byte[] subjectPublicKey = rs.getBytes(JOINED_ZUS_MELDER_OEFFENTLICHER_SCHLUESSEL_ALIAS);
				// Both keys of the merged reporter are encrypted with the exporting reporter's
				// public key and stored Base64-encoded, so only that reporter can recover them.
				xmlData.put("PrivaterSchluesselGeschuetzt",
						Base64Util.encode(UserDataEncryptionAlgorithm.encrypt(creatorPublicKey, subjectPrivateKey)));

				xmlData.put("OeffentlicherSchluesselGeschuetzt",
						Base64Util.encode(UserDataEncryptionAlgorithm.encrypt(creatorPublicKey, subjectPublicKey)));
			}
		}
	}

	/**
	 * Example: the first call for a missing parameter queries DBConfig and stores NULL_VALUE, and
	 * a second call returns null without another query.
	 */
	private String getDbConfigParameter(Connection connection, String parameter) {
		final String value;
		Object cacheValue = dbConfigCache.get(parameter);
		String stringValue;
		if (cacheValue == null) {
			DBConfig dbConfig = new DBConfig();
			value = stringValue = dbConfig.getParameter(connection, parameter);
			if (stringValue == null) {
				dbConfigCache.put(parameter, NULL_VALUE);
			} else {
				dbConfigCache.put(parameter, stringValue);
			}
		} else if (cacheValue == NULL_VALUE) {
			value = null;
		} else {
			value = (String)cacheValue;
		}
		return value;
	}

	/**
	 * The result is cached and computed again only when a different mapper instance is passed.
	 */
	private boolean isFileSystemFile(FeldMapper feldMapper, Connection connection) {
		if (isFileSystemFile == null || isFileSystemFileMapper != feldMapper) {
			FeldMapping datenMapping = feldMapper.getFeldForNameXml("Daten");
			// Alles, was keine Datenbankdatei ist, ist eine Dateisystemdatei
			boolean isFileSystemFile = true;
			if (datenMapping != null) {
				AdminFeldMapping adminMapping = (AdminFeldMapping)datenMapping;

				if (adminMapping.getTableExtern() != null) {
					String fileLocation = getDbConfigParameter(connection, "ext_file_location_" + feldMapper.getTableName());
					if (fileLocation != null && fileLocation.length() > 0) {
						if (fileLocation.equals("both")) {
							isFileSystemFile = true;
						} else if (fileLocation.equals("database")) {
							isFileSystemFile = false;
						} else {
							isFileSystemFile = true;
						}
					} else {
						isFileSystemFile = true;
					}
				}
			}
			this.isFileSystemFile = isFileSystemFile;
			this.isFileSystemFileMapper = feldMapper;
		}
		// The local variable declared inside the if block is out of scope here, so this reads the
		// cached field.
		return isFileSystemFile.booleanValue();
	}

}
