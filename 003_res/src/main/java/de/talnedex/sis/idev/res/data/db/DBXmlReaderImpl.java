/*
 * Imports the records of a DatML message into one database table described by the FeldMapper taken
 * from the JobContext, turning each record into an INSERT, UPDATE or DELETE statement on the job's
 * shared JDBC connection. The reader that calls this handler drives it in order: nachrichtStart
 * resets the record counter, satzStart stores the record number and function in fields, and
 * satzEnde reads them while it builds and runs the statement. Around each statement satzEnde also
 * moves the files a record refers to: it copies or deletes them in the storage directory, writes
 * them to external tables through DatabaseFile, installs or removes forms, and stores meldung
 * files. Intern and extern mode, chosen by the job parameter internExtern, take different paths,
 * as do archive restores. Extern deletes end with an encrypted confirmation file, and archive
 * restores end with a control file.
 */
package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.util.IoUtil;
import de.talnedex.sis.common.Conditions;
import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.db.util.MeldungsDateiUtil;
import de.talnedex.sis.idev.res.data.domain.PreloadDataFileUtil;
import de.talnedex.sis.idev.res.data.util.FormInstaller;
import de.talnedex.sis.idev.res.data.util.FormUninstaller;
import de.talnedex.sis.idev.res.gen.bean.BeanMeldungDaten;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobDB;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.secure.ExtToIntTransferEncryptionAlgorithm;
import de.talnedex.sis.idev.res.secure.SecureException;
import de.talnedex.sis.idev.res.secure.SystemPublicKey;
import de.talnedex.sis.idev.res.secure.SystemPublicKeyHolder;
import de.talnedex.sis.idev.res.secure.SystemPublicKeyProvider;
import de.talnedex.sis.idev.res.util.Base64Util;
import de.talnedex.sis.idev.res.util.TransferTicketCache;
import de.talnedex.sis.trace.ConsoleLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.PatternSyntaxException;

/**
 * satznr and function are written by satzStart and read by satzEnde and several helpers, so each
 * satzEnde relies on the satzStart of the same record having run just before it.
 */
public class DBXmlReaderImpl implements NachrichtHandler
{

  /**
   * Upper bound in bytes for a meldung file stored in the database, 10 × 1024 × 1024, used when
   * the configuration parameter int_meldung_max_size_db is missing or cannot be parsed.
   */
  private static final long DEFAULT_MAX_MELDUNG_DB_SIZE = 10485760L;
  /**
   * Compared with SQLException.getErrorCode() after a failed INSERT; a match while the function is
   * insertupdate switches to the UPDATE statement for the same record.
   */
  private int MYSQL_ERROR_1062_DUP_ENTRY                = MySQLConstants.MYSQL_ERROR_CODE_DUP_ENTRY;
  /**
   * Set in the constructor; error output goes through logError so that it also names the current
   * file.
   */
  LoggerIfc                 log                         = null;

  /**
   * Taken from the job parameter db_job_connection and used by every statement in this class; code
   * here closes only the statements and result sets opened on it, never the connection itself.
   */
  private Connection        connection;
  /**
   * Describes the target table and its columns; insertMeldungsdateien swaps it for the
   * BeanMeldungDaten mapping and puts it back at its end.
   */
  private FeldMapper        feldMapper;
  /**
   * Source of the directories and parameters; the db_job_* entries are looked up each time they
   * are needed rather than kept in fields.
   */
  private JobContext        jobContext;
  /**
   * True only when internExtern is exactly "intern"; a missing or any other value selects extern
   * mode, which changes visibility rules, file handling and the follow-up actions in satzEnde.
   */
  private boolean           flagIntern;
  /**
   * String form of the import source directory; BLOB file names are resolved against it and
   * insertMeldungsdateien strips it from absolute paths, while other code reads the same parameter
   * as a File.
   */
  private String            srcPfad;
  /**
   * Number of satzStart calls since the last nachrichtStart; it appears in log lines and in the
   * name of each confirmation file.
   */
  private int               satzZaehler;
  /**
   * Record id from the satznr attribute, or "unknown"; used only in log and error text.
   */
  private String            satznr;
  /**
   * Requested operation of the current record; satzEnde accepts insert, update, insertupdate and
   * delete and rejects anything else after the field loop.
   */
  private String            function;
  /**
   * Set from the job parameter when records come from an archive file being restored; it changes
   * how the meldung id is found and triggers control file creation.
   */
  private boolean           isArchivDatei               = false;
  /**
   * Used only by logError to name the file being imported.
   */
  private String            xmlFileName                 = null;

  /**
   * Cache fuer das Verzeichnis mit den Downloaddateien.
   */
  private File              extDownloadDateiPath        = null;

  // Konstruktor
  public DBXmlReaderImpl(JobContext j)
  {
    // Missing parameters are only logged, never thrown, so construction succeeds even without a
    // connection or a field mapper.
    jobContext = j;
    log = Logger.getInstance().getLogger(DBXmlReaderImpl.class);
    connection = (Connection) j.getParameter("db_job_connection");
    if (connection == null)
    {
      log.error("Fehler im Konstruktor von DBXmlReaderImpl: connection fehlt");
    }
    feldMapper = (FeldMapper) j.getParameter("feldMapper");
    if (feldMapper == null)
    {
      log.error("Fehler im Konstruktor von DBXmlReaderImpl: feldMapper fehlt");
    }
    // Calling equals on the constant keeps a missing parameter from throwing; it simply yields
    // extern.
    flagIntern = "intern".equals((String) jobContext.getParameter("internExtern")); //$NON-NLS-1$
    if (jobContext.getParameter("internExtern") == null)
    {
      log.error("Fehler im Konstruktor von DBXmlReaderImpl: intern/extern fehlt");
    }
    // The parameter is kept as its toString form, the path of the directory object.
    srcPfad = j.getParameter("db_job_import_sourcedirpath").toString(); //$NON-NLS-1$
    if (srcPfad == null)
    {
      log.error("Fehler im Konstruktor von DBXmlReaderImpl: Source-Pfad fehlt");
    }
    // The parameter name is used as spelled here; its absence is treated as a normal import, not
    // an archive restore.
    Boolean isArchivDateiLocal = (Boolean) j.getParameter("DBXMLREADRE_IS_ARCHIV_DATEI"); //$NON-NLS-1$
    if (isArchivDateiLocal == null)
    {
      isArchivDatei = false;
    }
    else
    {
      isArchivDatei = isArchivDateiLocal.booleanValue();
    }
  }

  /**
   * Only affects error output: after this call every logError message is preceded by a line naming
   * the file.
   */
  public void setXmlFileName(String xmlFileName)
  {
    this.xmlFileName = xmlFileName;
  }

  private void logError(String message)
  {
    logError(message, null);
  }

  /**
   * Writes an extra line naming xmlFileName first when one is set, then the message with or
   * without stack trace.
   */
  private void logError(String message, Throwable e)
  {
    if (this.xmlFileName != null && this.xmlFileName.length() > 0)
    {
      this.log.error("Fehler beim Import der Datei " + this.xmlFileName + " in die Datenbank."); //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (e != null)
    {
      this.log.error(message, e);
    }
    else
    {
      this.log.error(message);
    }
  }

  @Override
  public void satzStart(HashMap attribute) throws Exception
  {
    // Counted before the attributes are read so that records without attributes still advance the
    // counter used in logs and confirmation file names.
    satzZaehler++;
    if (attribute != null)
    {
      // Both attributes must be present when a map is given; the values stay in the fields until
      // the next satzStart, since satzEnde does not reset them.
      satznr = attribute.get("satznr").toString(); //$NON-NLS-1$
      function = attribute.get("function").toString(); //$NON-NLS-1$
    }
    else
    {
      // An empty function makes satzEnde build the statements but then reject the record as having
      // an unknown function.
      satznr = "unknown"; //$NON-NLS-1$
      function = ""; //$NON-NLS-1$
    }
    log.test("satzStart: aufgerufen" + " SatzNr=" + satzZaehler + " Id=" + satznr + " function=" + function + " " + (flagIntern ? "Intern" : "Extern")); //$NON-NLS-1$
    // The full attribute map is dumped only at log level 8 or higher.
    if (log.getLogLevel() >= 8 && attribute != null)
    {
      JobDB.testPrintMap(8, "  attribute", //$NON-NLS-1$
        attribute);
    }
  }

  /**
   * Verarbeitet einen vollstaendig gelesenen Satz und schreibt ihn in die
   * Datenbank.
   */
  @Override
  public void satzEnde(HashMap xmlData) throws Exception
  {

    // Status der Meldung muss ggf. wieder auf NEU zurueckgesetzt werden
    boolean meldungStatusWiederAufNeuSetzen = false;

    // The method first walks every field mapping, appending each visible field to an INSERT ...
    // SET list, non-keys to an UPDATE SET list and keys to a WHERE clause, with file actions per
    // field. It then checks the keys, runs table-specific pre-actions, prepares the statement for
    // the function, binds BLOB placeholders, executes, and finishes with meldung files,
    // confirmation and control files.
    if (feldMapper == null)
    {
      logError("Fehler bei DBXmlReaderImpl.satzEnde: kein Feldmapper");
      return;
    }
    String tableName;
    // The table name is put directly into every statement text, and many branches compare it with
    // fixed names such as meldung, formular or melderkonto.
    if ((tableName = feldMapper.getTableName()) == null)
    {
      logError("Fehler bei DBXmlReaderImpl.satzEnde: Feldmapper enthält keinen Tabellennamen");
      return;
    }

    // Status der Meldung ggf. auf EXPORT_B setzen
    meldungStatusWiederAufNeuSetzen = updateMeldungStatus(tableName, flagIntern, isArchivDatei, function, xmlData);

    // By this point updateMeldungStatus may already have changed Status in xmlData from NEU to
    // EXPORT_B, so the statements built below write EXPORT_B; the flag it returned decides the
    // reset near the end.
    StringBuffer strDelete = new StringBuffer("DELETE FROM " + tableName); //$NON-NLS-1$
    // Raw, unquoted key values by XML name; used for the extern confirmation file and for
    // uninstalling forms after a delete.
    HashMap keyValues = new HashMap();
    StringBuffer strInsert = new StringBuffer("INSERT INTO " + tableName + " SET"); //$NON-NLS-1$ //$NON-NLS-2$
    // Comparing the current length with this initial length tells whether a comma is needed before
    // the next column, even for columns appended outside the main loop.
    int strInsertInitLength = strInsert.length(); // Initiale Länge für strInsert, um ',' entscheiden zu können
    StringBuffer strUpdate = new StringBuffer("UPDATE " + tableName + " SET"); //$NON-NLS-1$ //$NON-NLS-2$
    // Key conditions joined with AND, e.g. " A=1 AND B='x'"; used as WHERE for UPDATE and DELETE
    // and reused by the cleanup helpers as a literal SQL condition.
    StringBuffer strKey = new StringBuffer();
    // Number of entries in the UPDATE SET list; any value above zero means the next entry needs a
    // comma.
    int anzahlWerte = 0;
    // Keys that received a value, plus auto-increment keys absent from the record; this must equal
    // anzahlKeyFelder for the record to be written.
    int anzahlKeys = 0;
    int anzahlKeyFelder = 0;
    // One entry per "?" placeholder, in the order the placeholders were appended, so the entry
    // index plus one is the JDBC parameter index. An entry holds the XML field name, later the
    // resolved file name, or null when binding fell back to the string "?".
    ArrayList blobListe = null;
    // Parallel to blobListe: a byte array, an open FileInputStream or null per placeholder; every
    // stream in it is closed in the finally block.
    ArrayList fileInputStreamListe = null;
    // Parallel to blobListe: the byte length bound for each placeholder, reused when streams are
    // reopened for the UPDATE retry.
    ArrayList fileSizeListe = null;

    try
    {
      // Filled only for the meldung table, from LAST_INSERT_ID or from the record; a non-null
      // value triggers the meldung file import and the status reset at the end.
      String meldungId = null;
      log.test("satzEnde: aufgerufen" + " SatzNr=" + satzZaehler); //$NON-NLS-1$ //$NON-NLS-2$
      // An empty record ends processing without a statement; the finally block then has nothing to
      // close.
      if (xmlData == null)
      {
        log.info("satzEnde *** Warnung: Datensatz ist leer" + " SatzNr=" + satzZaehler); //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }
      // The mapper's iteration order fixes the column order and therefore the numbering of BLOB
      // placeholders.
      Iterator it = feldMapper.getEinzelFeldMappings();
      if (it == null)
      {
        logError("satzEnde: Feldmapper liefert keinen Iterator"); //$NON-NLS-1$
        return;
      }
      while (it.hasNext())
      {
        // Feldinformationen aus dem Feldmapper einholen
        AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();
        String feldNameXml = feldMapping.getNameXml();
        String feldNameDB = feldMapping.getNameDb();
        // Key fields are counted before checking whether the record has them, so a missing key
        // makes the later count check fail.
        if (feldMapping.isKey())
        {
          ++anzahlKeyFelder;
        }

        // Feld fehlt im Satz: fehlende Schluesselfelder ohne Auto-Increment
        // werden als Fehler gemeldet
        if (!xmlData.containsKey(feldNameXml))
        {
          // A missing non-auto-increment key is reported here, but processing continues until the
          // count check stops the record.
          if (feldMapping.isKey() && !feldMapping.isAutoInc())
          {
            logError("satzEnde: Schlüsselfeld " + feldNameXml + " nicht in XML-Datei" + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          }
          else if (feldMapping.isKey() && feldMapping.isAutoInc())
          {
            // An auto-increment key absent from the record is counted as supplied and its column
            // is left out, so the database assigns the value on INSERT.
            ++anzahlKeys; // Auto-Increment-Schluessel zaehlen als vorhanden
          }
          log.test("satzEnde: Feld=" + feldNameXml + "nicht enthalten in" + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          continue;
        }
        log.test(feldNameXml + " (dbname=" + feldNameDB + ") Wert='" + xmlData.get(feldNameXml) + "' enc=" + feldMapping.isToEncrypt() + " ext=" + feldMapping.isVisibleExtern() + " int=" + feldMapping.isVisibleIntern() //$NON-NLS-1$
            + " special=" + feldMapping.getSpecialType() + " key=" + feldMapping.isKey()); //$NON-NLS-1$

        // Abschnitt Blob bei FORMULAR fuer Dateiablageverzeichnisse
        // Entpacken des Formulars
        if ("Daten".equals(feldNameXml) && "formular".equals(tableName)) //$NON-NLS-1$ //$NON-NLS-2$
        {
          // For formular the Daten field is ignored on delete; in intern mode it becomes a BLOB
          // column, and in extern mode the named zip is installed as a form and no column is
          // written.
          if (!"delete".equalsIgnoreCase(function)) //$NON-NLS-1$
          {
            if (flagIntern)
            {
              if (blobListe == null)
              {
                blobListe = new ArrayList();
                fileSizeListe = new ArrayList();
              }
              // The field name is recorded so the BLOB loop later reads the file named by its
              // value under srcPfad.
              blobListe.add(feldNameXml);
              String feldWert = "?"; //$NON-NLS-1$
              // The placeholder goes into the INSERT and UPDATE lists here because the continue
              // below skips the common append step; it is not added to the key clause.
              if (strInsert.length() > strInsertInitLength)
              {
                strInsert.append(","); //$NON-NLS-1$
              }
              strInsert.append(" " + feldNameDB + "=" + feldWert); //$NON-NLS-1$ //$NON-NLS-2$
              if (anzahlWerte > 0)
              {
                strUpdate.append(","); //$NON-NLS-1$
              }
              strUpdate.append(" " + feldNameDB + "=" + feldWert); //$NON-NLS-1$ //$NON-NLS-2$
              ++anzahlWerte;
            }
            else
            // Extern -> Unzip
            {
              // The zip is resolved against the source directory parameter as a File and installed
              // into the form and web directories; a failure is only logged and the record goes
              // on.
              try
              {
                unzipFormular((File) jobContext.getParameter("db_job_import_sourcedirpath"), (String) xmlData.get(feldNameXml)); //$NON-NLS-1$
              }
              catch (Exception e1)
              {
                String fehlerText = "DBXmlReaderImpl.satzEnde: Fehler beim 'unzip' von " + ((File) jobContext.getParameter("db_job_import_sourcedirpath")).getPath() + "/" + (String) xmlData.get(feldNameXml) + " nach " + ((File) jobContext.getParameter("db_job_webdirpath")).getPath(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                logError(fehlerText); // Fehlernachricht ausgeben
                e1.printStackTrace(); // Fehlermeldung auf Konsole
              }
            }
          }
          // Skips the common append, which would otherwise add the Daten column a second time in
          // intern mode.
          continue;
        }

        // For vorbelegung_dateien the Daten value names a file that processPreloadDataFile handles
        // after a successful statement; it gets no column here.
        if ("vorbelegung_dateien".equals(tableName) && "Daten".equals(feldNameXml)) //$NON-NLS-1$ //$NON-NLS-2$
        {
          continue;// das Feld Daten wird hier nicht uebernommen
        }

        // Nicht sichtbare Felder ignorieren
        if (!(flagIntern && feldMapping.isVisibleIntern()) && !(!flagIntern && feldMapping.isVisibleExtern()))
        {
          // Reached when the field is not visible in the current mode, e.g. intern with
          // isVisibleIntern false; the field is left out of all statements.
          log.test("satzEnde: Feld wird ignoriert: " + feldNameXml + "='" + xmlData.get(feldNameXml) + "'" + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          continue;
        }
        // Feldwert bestimmen
        String feldWert;

        // Extfile nur Intern
        if (flagIntern && "extfile".equalsIgnoreCase(feldMapping.getSpecialType())) //$NON-NLS-1$
        {
          // Formulareintrag für Einbinden vorhanden => Dateiinhalt aus dem
          // Dateisystem lesen
          String wertTmp = (String) xmlData.get(feldNameXml);
          // Intern extfile fields name a file whose content goes into the column of the Daten
          // mapping; the value is copied under Daten's XML name so the BLOB loop finds the file
          // there, and the column name switches to Daten's database name.
          if (wertTmp != null && wertTmp.trim().length() > 0)
          {
            if (blobListe == null)
            {
              blobListe = new ArrayList();
              fileSizeListe = new ArrayList();
            }
            AdminFeldMapping datenFeldMapping = (AdminFeldMapping) feldMapper.getFeldForName("Daten"); //$NON-NLS-1$
            blobListe.add(datenFeldMapping.getNameXml());
            xmlData.put(datenFeldMapping.getNameXml(), wertTmp);
            feldNameDB = datenFeldMapping.getNameDb();
            feldWert = "?"; //$NON-NLS-1$
          }
          else
          {
            // An empty extfile value writes SQL NULL into the field's own column, since feldNameDB
            // was not switched.
            feldWert = "NULL"; //$NON-NLS-1$
          }
          // Entferne Eintrag für Einbinden aus der aktuellen Zuordnung
          if (!feldNameXml.equals("Daten")) //$NON-NLS-1$
          {
            // The extfile entry is removed so that later uses of xmlData, such as control files,
            // see only the Daten entry.
            xmlData.remove(feldNameXml);
          }

          // Abschnitt Dateien fuer Dateiablageverzeichnisse
          // Kopieren der Datei
        }
        else if ("DateiPfad".equals(feldNameXml) && !"formular".equals(tableName)) //$NON-NLS-1$ //$NON-NLS-2$
        {
          // Errors from configuration, copying or deleting are caught below, so a file problem
          // does not stop the record; the column value is set afterwards either way.
          try
          {
            // For meldung the DateiPfad column is written as given, without copying; meldung files
            // are handled later by insertMeldungsdateien.
            if (!"meldung".equals(tableName)) //$NON-NLS-1$
            {

              // Comma-separated melder ids from the record, or null when none are given; each id
              // selects a per-melder copy of the file.
              String[] melderIds = getMelderIds(xmlData);

              // The default is filesystem only; intern mode skips the configuration lookup below
              // and keeps this default.
              boolean isDatabaseFile = false;
              boolean isFileSystemFile = true;
              AdminFeldMapping datenFeldMapping = (AdminFeldMapping) feldMapper.getFeldForName("Daten"); //$NON-NLS-1$
              if (!flagIntern)
              {
                if (datenFeldMapping != null && datenFeldMapping.getTableExtern() != null)
                {
                  // The melder table stores its files in the database only, whatever the
                  // configuration says.
                  if ("melder".equals(tableName)) //$NON-NLS-1$
                  {
                    isDatabaseFile = true;
                    isFileSystemFile = false;
                  }
                  else
                  {
                    // Configuration key per table, e.g. ext_file_location_melderkonto; "both"
                    // selects database and filesystem, "database" only the database, and any other
                    // or missing value only the filesystem.
                    String fileLocation = new DBConfig().getParameter(this.connection, "ext_file_location_" + this.feldMapper.getTableName()); //$NON-NLS-1$
                    if (fileLocation != null && fileLocation.length() > 0)
                    {
                      if (fileLocation.equals("both")) //$NON-NLS-1$
                      {
                        isDatabaseFile = true;
                        isFileSystemFile = true;
                      }
                      else if (fileLocation.equals("database")) //$NON-NLS-1$
                      {
                        isDatabaseFile = true;
                        isFileSystemFile = false;
                      }
                      else
                      {
                        isDatabaseFile = false;
                        isFileSystemFile = true;
                      }
                    }
                    else
                    {
                      isDatabaseFile = false;
                      isFileSystemFile = true;
                    }
                  }
                }
              }
              // An extern delete removes the stored file together with every file whose name
              // starts with it, and/or its database copy, instead of copying anything.
              if ("delete".equalsIgnoreCase(function) && !flagIntern) //$NON-NLS-1$
              {
                if (isFileSystemFile)
                {
                  String fileName = (String) xmlData.get(feldNameXml);
                  File ablageDir = (File) jobContext.getParameter("db_job_ablagedirpath"); //$NON-NLS-1$
                  if (ablageDir == null)
                  {
                    ConsoleLogger.getInstance().print(1, "kann Dateien nicht loeschen, da der Parameter db_job_ablagedirpath nicht im JobContext gesetzt ist"); //$NON-NLS-1$
                  }
                  else
                  {
                    // The record's file name is taken relative to the storage directory.
                    File fileToDelete = new File(ablageDir.getAbsolutePath() + System.getProperty("file.separator") + fileName); //$NON-NLS-1$
                    loescheDateien(fileToDelete);
                  }
                }
                if (isDatabaseFile)
                {
                  // Database copies are removed through the external table of the Daten mapping.
                  new DatabaseFile().deleteFileFromTableExtern(this.feldMapper, true, datenFeldMapping.getTableExtern(), xmlData, null, this.connection);
                }
              }
              else
              {
                // The value "default", in any case, is replaced by the Daten value as the actual
                // file name.
                String daten_filename = (String) xmlData.get(feldNameXml);
                if (daten_filename != null && daten_filename.equalsIgnoreCase("default")) //$NON-NLS-1$
                {
                  daten_filename = (String) xmlData.get("Daten"); //$NON-NLS-1$
                }
                // Without melder ids one file under the given name is copied and/or saved.
                if (melderIds == null || melderIds.length == 0)
                {
                  if (isFileSystemFile)
                  {
                    kopiereDatei((File) jobContext.getParameter("db_job_import_sourcedirpath"), daten_filename, (File) jobContext.getParameter("db_job_ablagedirpath")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                  }
                  if (isDatabaseFile)
                  {
                    new DatabaseFile().saveFileInTableExtern(this.function, this.feldMapper, datenFeldMapping, xmlData, (File) jobContext.getParameter("db_job_import_sourcedirpath"), daten_filename, this.connection); //$NON-NLS-1$
                  }
                }
                else
                {
                  // Die Dateinamen haben am Ende die Melder-IDs angehaengt
                  for (int i = 0; i < melderIds.length; i++)
                  {
                    // With ids the file name gets each id appended, e.g. Daten "a/b.xml" and
                    // melderids "7,9" give "a/b.xml_7" and "a/b.xml_9"; a failure for one id is
                    // logged and the next id is still tried.
                    String dateiName = daten_filename + "_" + melderIds[i]; //$NON-NLS-1$
                    try
                    {
                      if (isFileSystemFile)
                      {
                        kopiereDatei((File) jobContext.getParameter("db_job_import_sourcedirpath"), dateiName, (File) jobContext.getParameter("db_job_ablagedirpath")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                      }
                      if (isDatabaseFile)
                      {
                        new DatabaseFile().saveFileInTableExtern(this.function, this.feldMapper, true, datenFeldMapping.getTableExtern(), xmlData, (File) jobContext.getParameter("db_job_import_sourcedirpath"), dateiName, melderIds[i], //$NON-NLS-1$
                            this.connection);
                      }
                    }
                    catch (Exception e)
                    {
                      String fehlerText = "(1) DBXmlReaderImpl.satzEnde: Fehler beim Kopieren von " + ((File) jobContext.getParameter("db_job_import_sourcedirpath")).getPath() + "/" + dateiName + " nach " + ((File) jobContext.getParameter("db_job_ablagedirpath")).getPath(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                      logError(fehlerText + ". " + e.getMessage()); //$NON-NLS-1$
                    }
                  }
                }
              }
            }
          }
          catch (Exception e1)
          {
            // The storage directory may be missing here, so its path is read null-safely for the
            // message.
            File ablagedirFile = (File) jobContext.getParameter("db_job_ablagedirpath"); //$NON-NLS-1$
            String ablageDirPath = null;
            if (ablagedirFile != null)
            {
              ablageDirPath = ablagedirFile.getPath();
            }
            String fehlerText = "(2) DBXmlReaderImpl.satzEnde: Fehler beim Kopieren von " + ((File) jobContext.getParameter("db_job_import_sourcedirpath")).getPath() + "/" + (String) xmlData.get(feldNameXml) + " nach " + ablageDirPath; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            logError(fehlerText + ". " + e1.getMessage(), e1); //$NON-NLS-1$
          }
          // The column receives the path from the record, not the suffixed per-melder names, and
          // does so whether or not the copy succeeded; "default" again resolves to the Daten
          // value.
          feldWert = (String) xmlData.get(feldNameXml);
          // A missing value is written as the empty string literal.
          if (feldWert == null)
          {
            feldWert = ""; //$NON-NLS-1$
          }
          else if (feldWert.equalsIgnoreCase("default")) //$NON-NLS-1$
          {
            feldWert = (String) xmlData.get("Daten"); //$NON-NLS-1$
          }
          // kleiner Trick fuer Windows/Unix kompatibles Speichern von
          // Dateinamen
          feldWert = feldWert.replace(File.separatorChar, '/');
          // Platform path separators were turned into '/' just before, so on Windows "x\y.pdf" is
          // stored as 'x/y.pdf'.
          feldWert = quoteSqlString(feldWert);

          // Bearbeiten der Protokolldatei
        }
        else if ("ProtokollPfad".equalsIgnoreCase(feldNameXml) && !flagIntern) //$NON-NLS-1$
        {
          // Speichern nur bei Extern
          feldWert = "''"; //$NON-NLS-1$
          // Extern only: the column defaults to an empty string when the record has no log file
          // name.
          String protokollDateiName = (String) xmlData.get(feldNameXml);
          if (protokollDateiName != null && protokollDateiName.length() > 0)
          {
            // kleiner Trick fuer Windows/Unix kompatibles Speichern von
            // Dateinamen
            protokollDateiName = protokollDateiName.replace(File.separatorChar, '/');
            // The column gets the name without melder suffix; the suffix added below only affects
            // the copied file name.
            feldWert = quoteSqlString(protokollDateiName);
            // The storage location is decided by the Protokoll mapping's external table and the
            // same ext_file_location_ rule used for DateiPfad.
            AdminFeldMapping datenFeldMapping = (AdminFeldMapping) feldMapper.getFeldForName("Protokoll"); //$NON-NLS-1$
            boolean saveFileToDB = false;
            boolean saveFileToFilesystem = true;
            if (datenFeldMapping != null && datenFeldMapping.getTableExtern() != null)
            {
              String fileLocation = new DBConfig().getParameter(this.connection, "ext_file_location_" + this.feldMapper.getTableName()); //$NON-NLS-1$
              if (fileLocation != null && fileLocation.length() > 0)
              {
                if (fileLocation.equals("both")) //$NON-NLS-1$
                {
                  saveFileToDB = true;
                  saveFileToFilesystem = true;
                }
                else if (fileLocation.equals("database")) //$NON-NLS-1$
                {
                  saveFileToDB = true;
                  saveFileToFilesystem = false;
                }
                else
                {
                  saveFileToDB = false;
                  saveFileToFilesystem = true;
                }
              }
              else
              {
                saveFileToDB = false;
                saveFileToFilesystem = true;
              }
            }
            // The log file must belong to exactly one melder; with none or several, nothing is
            // copied and an error is logged, but the column still holds the path.
            String[] melderIds = getMelderIds(xmlData);
            String melderId = null;
            // Das Protokoll muss genau einem Melder zugeordnet sein
            if (melderIds != null && melderIds.length == 1)
            {
              melderId = melderIds[0];
              // e.g. "p/x.log" with melderids "42" is copied and saved as "p/x.log_42".
              protokollDateiName = protokollDateiName + '_' + melderId;
              try
              {
                // Datei liegt im Import-Verzeichnis und wird in das Ablage-
                // Verzeichnis kopiert, der Pfad wird übernommen
                if (saveFileToFilesystem)
                {
                  kopiereDatei((File) jobContext.getParameter("db_job_import_sourcedirpath"), protokollDateiName, (File) jobContext.getParameter("db_job_ablagedirpath")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
                if (saveFileToDB)
                {
                  // After a database save the field is removed from xmlData; the column value
                  // already computed is unaffected.
                  new DatabaseFile().saveFileInTableExtern(this.function, this.feldMapper, true, datenFeldMapping.getTableExtern(), xmlData, (File) jobContext.getParameter("db_job_import_sourcedirpath"), protokollDateiName, melderId, //$NON-NLS-1$
                      this.connection);
                  // Bei Speichern in die DB wird das Feld aus den Daten entfernt
                  xmlData.remove(feldNameXml);
                }
              }
              catch (Exception e)
              {
                String fehlerText = "DBXmlReaderImpl.satzEnde: Fehler beim Kopieren von " + ((File) jobContext.getParameter("db_job_import_sourcedirpath")).getPath() + "/" + protokollDateiName + " nach " + ((File) jobContext.getParameter("db_job_ablagedirpath")).getPath(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                logError(fehlerText + ". " + e.getMessage(), e); //$NON-NLS-1$
              }
            }
            else
            {
              logError("Fehler beim Speichern der Protokolldatei - MelderIds-Tag ist nicht korrekt angegeben"); //$NON-NLS-1$
            }
          }

          // Bearbeiten der Archivdatei
        }
        else if ("ArchivPfad".equalsIgnoreCase(feldNameXml) && !flagIntern) //$NON-NLS-1$
        {
          // Speichern nur bei Extern
          feldWert = "''"; //$NON-NLS-1$
          // Same handling as the log file, with the Archiv mapping deciding where the archive is
          // stored.
          String archivDateiName = (String) xmlData.get(feldNameXml);
          if (archivDateiName != null && archivDateiName.length() > 0)
          {
            // kleiner Trick fuer Windows/Unix kompatibles Speichern von
            // Dateinamen
            archivDateiName = archivDateiName.replace(File.separatorChar, '/');
            feldWert = quoteSqlString(archivDateiName);
            AdminFeldMapping datenFeldMapping = (AdminFeldMapping) feldMapper.getFeldForName("Archiv"); //$NON-NLS-1$
            boolean saveFileToDB = false;
            boolean saveFileToFilesystem = true;
            if (datenFeldMapping != null && datenFeldMapping.getTableExtern() != null)
            {
              String fileLocation = new DBConfig().getParameter(this.connection, "ext_file_location_" + this.feldMapper.getTableName()); //$NON-NLS-1$
              if (fileLocation != null && fileLocation.length() > 0)
              {
                if (fileLocation.equals("both")) //$NON-NLS-1$
                {
                  saveFileToDB = true;
                  saveFileToFilesystem = true;
                }
                else if (fileLocation.equals("database")) //$NON-NLS-1$
                {
                  saveFileToDB = true;
                  saveFileToFilesystem = false;
                }
                else
                {
                  saveFileToDB = false;
                  saveFileToFilesystem = true;
                }
              }
              else
              {
                saveFileToDB = false;
                saveFileToFilesystem = true;
              }
            }
            String[] melderIds = getMelderIds(xmlData);
            String melderId = null;
            // Das Archiv muss genau einem Melder zugeordnet sein
            if (melderIds != null && melderIds.length == 1)
            {
              melderId = melderIds[0];
              // e.g. "a/arch.zip" with melderids "42" is looked up and copied as "a/arch.zip_42".
              archivDateiName = archivDateiName + '_' + melderId;
              try
              {
                // Datei liegt im Import-Verzeichnis und wird in das Ablage-
                // Verzeichnis kopiert, der Pfad wird übernommen
                if (saveFileToFilesystem)
                {
                  kopiereDatei((File) jobContext.getParameter("db_job_import_sourcedirpath"), archivDateiName, (File) jobContext.getParameter("db_job_ablagedirpath")); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (saveFileToDB)
                {
                  new DatabaseFile().saveFileInTableExtern(this.function, this.feldMapper, true, datenFeldMapping.getTableExtern(), xmlData, (File) jobContext.getParameter("db_job_import_sourcedirpath"), archivDateiName, melderId, //$NON-NLS-1$
                      this.connection);
                  // Bei Speichern in die DB wird das Feld aus den Daten entfernt
                  xmlData.remove(feldNameXml);
                }
              }
              catch (Exception e)
              {
                String fehlerText = "DBXmlReaderImpl.satzEnde: Fehler beim Kopieren von " + ((File) jobContext.getParameter("db_job_import_sourcedirpath")).getPath() + "/" + archivDateiName + " nach " + ((File) jobContext.getParameter("db_job_ablagedirpath")).getPath(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                logError(fehlerText + ". " + e.getMessage(), e); //$NON-NLS-1$
              }
            }
            else
            {
              // Without exactly one melder id no file is stored, but the column still receives the
              // quoted path.
              logError("Fehler beim Speichern der Archivdatei - MelderIds-Tag ist nicht korrekt angegeben"); //$NON-NLS-1$
            }
          }

          // normaler Wert / Defaultwert / Leerstring
        }
        else if (!("BLOB".equalsIgnoreCase(feldMapping.getTyp()) || "LONGBLOB".equalsIgnoreCase(feldMapping.getTyp()) || "MEDIUMBLOB".equalsIgnoreCase(feldMapping.getTyp()))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {
          // Non-BLOB fields are formatted as SQL literals by their mapped type and written inline
          // into the statement text.
          feldWert = (String) xmlData.get(feldNameXml);
          // For integer, empty becomes NULL, "NULL" and optionally signed digits stay unquoted,
          // and anything else is quoted, e.g. "12" gives 12, "-3" gives -3 and "1.5" gives '1.5'.
          if ("integer".equals(feldMapping.getTyp())) //$NON-NLS-1$
          {
            if (feldWert == null || feldWert.length() == 0)
            // Bei extern/intern NULL
            {
              feldWert = "NULL"; //$NON-NLS-1$
            }
            else if (!"NULL".equals(feldWert) && !feldWert.matches("-?\\d+")) //$NON-NLS-1$ //$NON-NLS-2$
            {
              feldWert = quoteSqlString(feldWert);
            }
          }
          else if ("date".equals(feldMapping.getTyp())) //$NON-NLS-1$
          {
            // For date, empty becomes NULL, "NULL" stays unquoted, and anything else is quoted as
            // text for the database to convert.
            if (feldWert == null || feldWert.length() == 0)
            {
              feldWert = "NULL"; //$NON-NLS-1$
            }
            else if ("NULL".equals(feldWert)) //$NON-NLS-1$
            {
              // Wert nicht in Quote
            }
            else
            {
              feldWert = quoteSqlString(feldWert);
            }
          }
          else
          {
            // For other types, empty becomes the empty string, not NULL; "NULL" stays SQL NULL
            // except for intern string fields of table aenderung, where it is stored as the text
            // 'NULL'.
            if (feldWert == null || feldWert.length() == 0)
            {
              feldWert = "''"; // Leerstring
            }
            else if ("NULL".equals(feldWert) && //$NON-NLS-1$
                // Ausnahme: intern bei Textfeldern der Tabelle aenderung wird NULL als Text uebernommen
                !(flagIntern && "aenderung".equals(tableName) && "string".equals(feldMapping.getTyp()))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            {
              // Wert nicht in Quote
            }
            else
            {
              // Same escaping as quoteSqlString, e.g. it's a\b becomes 'it''s a\\b'.
              feldWert = feldWert.replaceAll("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
              // Jeder Backslash wird verdoppelt an die Datenbank uebergeben
              feldWert = feldWert.replaceAll("\\\\", "\\\\\\\\"); //$NON-NLS-1$ //$NON-NLS-2$
              feldWert = "'" + feldWert + "'"; // Daten in Quote //$NON-NLS-1$ //$NON-NLS-2$
            }
          }
        }
        else
        {
          // Bei extern werden Archiv/Protokoll sowie Satzmuster, Filter und
          // Template nicht als BLOB uebernommen
          if (!flagIntern && ("Protokoll".equalsIgnoreCase(feldNameXml) || "Archiv".equalsIgnoreCase(feldNameXml) || "satzmuster".equals(tableName) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              || "filter".equals(tableName) || "template".equals(tableName))) //$NON-NLS-1$ //$NON-NLS-2$
          {
            // In extern mode, log and archive BLOBs and the BLOBs of satzmuster, filter and
            // template are written as NULL.
            feldWert = "NULL"; // Auf NULL gesetzt //$NON-NLS-1$
          }
          else
          {
            // DATENBLOB
            String wertTmp = (String) xmlData.get(feldNameXml);
            // A non-blank BLOB value becomes a placeholder; its bytes are bound later from a file
            // or from Base64 text, depending on the field name.
            if (wertTmp != null && wertTmp.trim().length() > 0)
            {
              if (blobListe == null)
              {
                blobListe = new ArrayList();
                fileSizeListe = new ArrayList();
              }
              blobListe.add(feldNameXml);
              feldWert = "?"; //$NON-NLS-1$
            }
            else
            {
              // A blank BLOB value writes NULL instead of reading a file.
              feldWert = "NULL"; //$NON-NLS-1$
            }
          }
        } // Formulare, sonstige Ende

        // Das Feld wird zur Datenfeldliste hinzugefügt
        if (strInsert.length() > strInsertInitLength)
        {
          strInsert.append(","); //$NON-NLS-1$
        }
        // Every visible field, key or not, goes into the INSERT list.
        strInsert.append(" " + feldNameDB + "=" + feldWert); //$NON-NLS-1$ //$NON-NLS-2$
        // Keys go only into the WHERE clause and keyValues, so an UPDATE never changes key
        // columns.
        if (feldMapping.isKey())
        {
          if (anzahlKeys > 0)
          {
            strKey.append(" AND"); //$NON-NLS-1$
          }
          strKey.append(" " + feldNameDB + "=" + feldWert); //$NON-NLS-1$ //$NON-NLS-2$
          // The raw record value, not the SQL literal, is kept for the confirmation file and
          // deleteFormular.
          keyValues.put(feldNameXml, (String) xmlData.get(feldNameXml));
          ++anzahlKeys;
          continue;
        }
        if (anzahlWerte > 0)
        {
          strUpdate.append(","); //$NON-NLS-1$
        }
        strUpdate.append(" " + feldNameDB + "=" + feldWert); //$NON-NLS-1$ //$NON-NLS-2$
        ++anzahlWerte;
      }

      log.test("satzEnde: INSERT/UPDATE" + " Satz-ID=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$
      log.test("    " + strInsert.toString()); //$NON-NLS-1$
      log.test("    " + strUpdate.toString()); //$NON-NLS-1$
      log.test("    WHERE " + strKey.toString()); //$NON-NLS-1$
      log.test("    BLOBs " + (blobListe == null ? 0 : blobListe.size())); //$NON-NLS-1$
      // Lists each BLOB field with its raw value in the test log.
      if (blobListe != null)
      {
        Iterator iit = blobListe.iterator();
        while (iit.hasNext())
        {
          String feldName = (String) iit.next();
          log.test("    BLOB " + feldName + "=" + xmlData.get(feldName)); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
      // Mismatched key counts stop the record before any statement runs; files already copied,
      // deleted or installed in the loop stay as they are.
      if (anzahlKeyFelder != anzahlKeys)
      {
        logError(" *** satzEnde: Schlüsselfelder nicht vollständig angegeben" + " (" + anzahlKeys + " von " + anzahlKeyFelder + ")" + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return;
      }
      // A table without key fields cannot be written, since UPDATE and DELETE need the key clause.
      if (anzahlKeys <= 0)
      {
        logError(" *** satzEnde: keine Schlüsselfelder vorhanden" + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$
        return;
      }

      // Ticket aus dem TransferTicketCache entfernen
      if (!flagIntern && "melderkonto".equalsIgnoreCase(tableName) && ("insert".equalsIgnoreCase(function) || "insertupdate".equalsIgnoreCase(function))) //$NON-NLS-1$ //$NON-NLS-2$
      {
        // Extern melderkonto inserts remove their TransferTicket from the cache before the
        // statement runs, so the ticket is gone even if the INSERT then fails.
        TransferTicketCache.getInstance().removeTicket((String) xmlData.get("TransferTicket")); //$NON-NLS-1$
      }

      /**********************************************************************
       * Meldungsdateien mit entfernen
       **********************************************************************/
      if (flagIntern && "meldung".equalsIgnoreCase(tableName) && "delete".equalsIgnoreCase(function)) //$NON-NLS-1$ //$NON-NLS-2$
      {
        // Runs before the DELETE because loescheMeldungsDateien reads DATEI_SERVER from the
        // meldung row that the DELETE removes; meldung_daten is filtered with the same key clause,
        // so its key columns must carry the same names.
        loescheMeldungsDateien(strKey.toString());
        loescheDBMeldungsDateien(strKey.toString());
      }

      /**********************************************************************
       * Bei vorbelegung_verwaltung die dazugehoerigen Werte loeschen
       **********************************************************************/
      if (flagIntern && "vorbelegung_verwaltung".equalsIgnoreCase(tableName) && "delete".equalsIgnoreCase(function)) //$NON-NLS-1$ //$NON-NLS-2$
      {
        // Runs before the DELETE because the subquery reads VB_WERTE_INDX from the
        // vorbelegung_verwaltung row that the DELETE removes.
        loescheVobelegungWerte(strKey.toString());
      }

      // Bei Intern wird fuer melder oder melder_zusammenfuehrung ZEITPUNKT_AENDERUNG
      // gesetzt und ZEITPUNKT_WWW auf NULL gesetzt
      if (flagIntern && (("melder_zusammenfuehrung".equalsIgnoreCase(tableName) || "melder".equalsIgnoreCase(tableName))) && //$NON-NLS-1$ //$NON-NLS-2$
          ("insert".equalsIgnoreCase(function) || "insertupdate".equalsIgnoreCase(function) || "update".equalsIgnoreCase(function))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      {
        if (strInsert.length() > strInsertInitLength)
        {
          strInsert.append(","); //$NON-NLS-1$
        }
        // Both timestamp columns go into INSERT and UPDATE, so every intern write to these tables
        // stamps ZEITPUNKT_AENDERUNG with now and clears ZEITPUNKT_WWW.
        strInsert.append(" ZEITPUNKT_AENDERUNG = now(), ZEITPUNKT_WWW = null"); //$NON-NLS-1$
        if (anzahlWerte > 0)
        {
          strUpdate.append(","); //$NON-NLS-1$
        }
        strUpdate.append(" ZEITPUNKT_AENDERUNG = now(), ZEITPUNKT_WWW = null"); //$NON-NLS-1$
        // Adding two keeps the comma rule consistent for anything appended later; only whether the
        // count is above zero matters.
        anzahlWerte += 2;
      }

      // Archive eines Melderkontos loeschen, wenn das Feld Archiv leer ist
      if (!flagIntern && "melderkonto".equals(tableName)) //$NON-NLS-1$
      {
        // Only an Archiv field that is present and empty triggers deletion; an absent field leaves
        // the archive alone.
        if (xmlData.get("Archiv") != null && ((String) xmlData.get("Archiv")).length() == 0) //$NON-NLS-1$ //$NON-NLS-2$
        {
          boolean isDatabaseFile;
          boolean isFileSystemFile;
          String fileLocation = new DBConfig().getParameter(this.connection, "ext_file_location_" + this.feldMapper.getTableName()); //$NON-NLS-1$
          if (fileLocation != null && fileLocation.length() > 0)
          {
            if (fileLocation.equals("both")) //$NON-NLS-1$
            {
              isDatabaseFile = true;
              isFileSystemFile = true;
            }
            else if (fileLocation.equals("database")) //$NON-NLS-1$
            {
              isDatabaseFile = true;
              isFileSystemFile = false;
            }
            else
            {
              isDatabaseFile = false;
              isFileSystemFile = true;
            }
          }
          else
          {
            isDatabaseFile = false;
            isFileSystemFile = true;
          }
          // Dann Datenbankeintrag loeschen
          if (isDatabaseFile)
          {
            // The key clause is rewritten for the archive table, e.g. " MKTO_ID=5" becomes "
            // TABLE_ID=5".
            loescheDBMelderkontoArchiv(strKey.toString().replace("MKTO_ID=", "TABLE_ID=")); //$NON-NLS-1$ //$NON-NLS-2$
          }
          // Dann files löschen
          if (isFileSystemFile)
          {
            File path = (File) jobContext.getParameter("db_job_ablagedirpath"); //$NON-NLS-1$
            // Hole Archivpfad
            String melderkontoArchivPfad = getMelderkontoArchivPfad(strKey.toString());
            if (melderkontoArchivPfad != null && melderkontoArchivPfad.length() > 0)
            {
              // Deletes the archive file and every file in its directory whose name starts with
              // its name.
              loescheDateien(new File(path, melderkontoArchivPfad));
            }
          }
        }
      }

      // The function is matched case-sensitively from here on.
      PreparedStatement prepstm;
      if ("insert".equals(function)) //$NON-NLS-1$
      {
        log.debug("Insert <" + tableName + "> " + jobContext.getParameter("internExtern") + " Satz-Id=" + satznr //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + " SatzNr=" + satzZaehler); //$NON-NLS-1$
        // Built from the INSERT list alone; no WHERE clause is added.
        prepstm = connection.prepareStatement(strInsert.toString());
      }
      else if ("update".equals(function)) //$NON-NLS-1$
      {
        log.debug("Update <" + tableName + "> " + jobContext.getParameter("internExtern") + " Satz-Id=" + satznr //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + " SatzNr=" + satzZaehler); //$NON-NLS-1$
        prepstm = connection.prepareStatement(strUpdate.toString() + " WHERE " + strKey.toString()); //$NON-NLS-1$
      }
      else if ("insertupdate".equals(function)) //$NON-NLS-1$
      {
        log.debug("Insert/Update <" + tableName + "> " + jobContext.getParameter("internExtern") + " Satz-Id=" + satznr //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + " SatzNr=" + satzZaehler); //$NON-NLS-1$
        // insertupdate first tries a plain INSERT; a duplicate key error falls back to UPDATE with
        // the key clause in the catch below.
        prepstm = connection.prepareStatement(strInsert.toString());
      }
      else if ("delete".equals(function)) //$NON-NLS-1$
      {
        log.debug("Delete <" + tableName + "> " + jobContext.getParameter("internExtern") + " Satz-Id=" + satznr //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            + " SatzNr=" + satzZaehler); //$NON-NLS-1$
        prepstm = connection.prepareStatement(strDelete.toString() + " WHERE " + strKey.toString()); //$NON-NLS-1$
      }
      else
      {
        // Records with any other function end here without a statement; file actions from the
        // field loop have already taken place.
        logError(" *** satzEnde: unbekannte Funktion " + function + " bei Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return;
      }

      // Binding happens after preparing because the placeholder numbers are fixed by blobListe
      // order.
      if (blobListe != null)
      {
        if (fileInputStreamListe == null)
        {
          fileInputStreamListe = new ArrayList();
        }
        if (fileSizeListe == null)
        {
          fileSizeListe = new ArrayList();
        }
        for (int index = 0; index < blobListe.size(); ++index)
        {
          String feldNameXml = (String) blobListe.get(index);
          // Die Pruefsumme ist Base64-kodiert
          if ("PruefSumme".equals(feldNameXml)) //$NON-NLS-1$
          {
            try
            {
              // PruefSumme is stored as the bytes decoded from its Base64 text, not read from a
              // file.
              byte[] blob = Base64Util.decode(xmlData.get(feldNameXml).toString().trim());
              prepstm.setBytes(index + 1, blob);
              fileInputStreamListe.add(blob);
              fileSizeListe.add(new Integer(blob.length));
            }
            catch (Exception ex)
            {
              logError("Fehler beim Base64-Decodieren der Checksumme fuer Satz-Id " + satznr, ex); //$NON-NLS-1$
              // Bei Fehler wird '?' als String-Wert gesetzt
              blobListe.set(index, null);
              // On a decode error the placeholder is bound to the string "?" and its blobListe
              // entry set to null, so the UPDATE retry binds "?" again.
              fileInputStreamListe.add(null);
              fileSizeListe.add(null);
              prepstm.setString(index + 1, "?"); //$NON-NLS-1$
            }

          }
          else if ("PrivaterSchluesselGeschuetzt".equals(feldNameXml) || "OeffentlicherSchluesselGeschuetzt".equals(feldNameXml) || "OeffentlicherSchluessel".equals(feldNameXml) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
              || "PwRuecksetzungAntwort".equals(feldNameXml)) //$NON-NLS-1$
          { // Sonderfall: Schluessel stehen Base64-kodiert im Datensatz
            // Key fields and PwRuecksetzungAntwort carry Base64 text; the literal "NULL" becomes
            // SQL NULL typed LONGVARBINARY.
            String value = xmlData.get(feldNameXml).toString().trim();
            if ("NULL".equals(value)) //$NON-NLS-1$
            {
              prepstm.setNull(index + 1, Types.LONGVARBINARY);
              fileInputStreamListe.add(null);
              fileSizeListe.add(null);
            }
            else
            {
              byte[] blob = Base64Util.decode(value);
              prepstm.setBytes(index + 1, blob);
              fileInputStreamListe.add(blob);
              fileSizeListe.add(new Integer(blob.length));
            }
          }
          else
          {
            // Any other BLOB value is a file name, resolved against srcPfad when it is set.
            String fileName;
            if (srcPfad != null)
            {
              fileName = srcPfad + File.separator + xmlData.get(feldNameXml).toString();
            }
            else
            {
              fileName = xmlData.get(feldNameXml).toString();
            }
            File fileHandle = new File(fileName);
            // A missing, unreadable or empty file is bound as the string "?" instead of failing
            // the record.
            if (!fileHandle.isFile() || !fileHandle.canRead() || fileHandle.length() == 0)
            {
              logError("Datei " + fileName + " nicht lesbar (BLOB)"); //$NON-NLS-1$ //$NON-NLS-2$
              // Fehler: Datei ist nicht lesbar
              blobListe.set(index, null); // dann als normaler String-Wert
                                          // merken
              fileInputStreamListe.add(null);
              fileSizeListe.add(null);
              prepstm.setString(index + 1, "?"); //$NON-NLS-1$
            }
            else
            {
              // setBinaryStream is used with an int length, hence the cast.
              int fileSize = (int) fileHandle.length();
              log.test("    BLOB " + feldNameXml + "=" + fileName + " Size=" + fileSize + " Index=" + index); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

              FileInputStream fis = new FileInputStream(fileHandle);
              fileInputStreamListe.add(fis);

              // The resolved path replaces the field name so the UPDATE retry can open a fresh
              // stream, as the first one may already have been read.
              blobListe.set(index, fileName); // Dateiname fuer ein erneutes Oeffnen merken

              fileSizeListe.add(new Integer(fileSize));
              prepstm.setBinaryStream(index + 1, fis, fileSize);
            }
          }
        }
      }

      // Finally execute
      int rc = -1;
      try
      {
        // rc is the affected row count on success; the catch blocks below set it to a negative
        // error code instead.
        rc = prepstm.executeUpdate();
        // Intern meldung inserts need the new row's id for meldung files and the status reset.
        if (tableName.equals("meldung") && ("insert".equalsIgnoreCase(function) || "insertupdate".equalsIgnoreCase(function)) && flagIntern) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          if (!isArchivDatei)
            // Bei Intern: Letzte erzeugte ID fuer MeldungDaten besorgen
          {
            PreparedStatement pstmt2 = null;
            ResultSet rs2 = null;
            try
            {
              // LAST_INSERT_ID() reports the auto-increment value last generated on this same
              // connection, so it must run before any other insert on it.
              pstmt2 = connection.prepareStatement("SELECT LAST_INSERT_ID()"); //$NON-NLS-1$
              rs2 = pstmt2.executeQuery();
              if (rs2.next())
                meldungId = rs2.getString(1);
              else
                logError("Fehler: Meldung wurde nicht von DB zurueckgeliefert"); //$NON-NLS-1$
            }
            catch (SQLException e)
            {
              logError("Fehler: Meldung wurde nicht von DB zurueckgeliefert." + e.getMessage()); //$NON-NLS-1$
            }
            finally
            {
              if (rs2 != null && !connection.isClosed())
              {
                rs2.close();
              }
              if (pstmt2 != null && !connection.isClosed())
              {
                pstmt2.close();
              }
            }
          }
          else
            // Bei Archivdatei, die MeldungID steht im xmlData
          {
            // A restored archive record keeps its original MeldungID, which the record carries.
            meldungId = (String) xmlData.get("MeldungID"); //$NON-NLS-1$
          }
        }

      }
      catch (SQLException e)
      {
        // falls Key(primary oder unique) vorhanden, updaten
        if (e.getErrorCode() == MYSQL_ERROR_1062_DUP_ENTRY && "insertupdate".equals(function)) //$NON-NLS-1$
        {
          // erst prepStatement schliessen!
          if (!connection.isClosed())
          {
            // The failed INSERT statement is closed before the UPDATE is prepared in the same
            // variable.
            prepstm.close();
          }

          log.test("   Satz (Key) vorhanden => update"); //$NON-NLS-1$
          log.debug("Update <" + tableName + ">" + "  Satz-Id=" + satznr + " SatzNr=" + satzZaehler); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          prepstm = connection.prepareStatement(strUpdate.toString() + " WHERE " + strKey.toString()); //$NON-NLS-1$
          // Parameters are rebound in the same order: null entries as "?", byte arrays reused,
          // null values as SQL NULL, and file streams reopened because the INSERT may have read
          // them.
          if (blobListe != null)
          {
            for (int index = 0; index < blobListe.size(); ++index)
            {
              Object blobFeld = blobListe.get(index);
              Object blobValue = fileInputStreamListe.get(index);
              if (blobFeld == null)
              {
                prepstm.setObject(index + 1, "?"); //$NON-NLS-1$
              }
              else if (blobValue instanceof byte[])
              {
                prepstm.setBytes(index + 1, (byte[]) blobValue);
              }
              else if (blobValue == null)
              {
                prepstm.setNull(index + 1, Types.LONGVARBINARY);
              }
              else
              {
                // Clear old filestream
                ((FileInputStream) blobValue).close();
                String fileName = (String) blobListe.get(index);
                File fileHandle = new File(fileName);
                FileInputStream fis = new FileInputStream(fileHandle);
                // The new stream replaces the old one in the list so the finally block closes it.
                fileInputStreamListe.set(index, fis);
                log.debug(" Blob Nr " + index + ": fileName=" + fileName //$NON-NLS-1$ //$NON-NLS-2$
                    + " fileSize=" + ((Integer) fileSizeListe.get(index)).intValue()); //$NON-NLS-1$
                prepstm.setBinaryStream(index + 1, fis, ((Integer) fileSizeListe.get(index)).intValue());
              }
            }

          }
          // Finally execute
          try
          {
            rc = prepstm.executeUpdate();
          }
          catch (SQLException e1)
          {
            // Statement mit ausgeben, um den Fehler zu identifizieren
            String statementString = strUpdate.toString() + " WHERE " + strKey.toString(); //$NON-NLS-1$
            // Logs the UPDATE text together with error code and message; the stack trace goes to
            // standard error.
            logError("SQL-Error-Code: " + e1.getErrorCode() + " Message:" + e1.getMessage() + ", SQL-Statement: " + statementString); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            e1.printStackTrace();

            // Fehler immer als negativen Wert merken
            rc = e1.getErrorCode();
            // Errors are stored as negative rc, e.g. error code 42 gives -42 and 0 gives -1, so
            // the later checks rc > 0 and rc >= 0 treat them as failure.
            if (rc == 0)
            {
              rc = -1;
            }
            if (rc > 0)
            {
              rc = -rc;
            }
          }
          // Bei Update der Meldung die MeldungID aus den Daten uebernehmen
          if (tableName.equals("meldung") && flagIntern && !isArchivDatei) { //$NON-NLS-1$
            // After the UPDATE fallback the meldung id comes from the record, as LAST_INSERT_ID
            // does not apply.
            meldungId = (String) xmlData.get("MeldungID"); //$NON-NLS-1$
          }
        }
        else
        {
          // Any other SQL error, including a duplicate key on a plain insert, is logged and ends
          // in a negative rc; the record is not retried.
          logError("SQL-Error-Code: " + e.getErrorCode() + " bei SQL-Statement=" + prepstm.toString() //$NON-NLS-1$ //$NON-NLS-2$
              + " Funktion=" + function + " Message:" + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
          e.printStackTrace();

          // Fehler immer als negativen Wert merken
          rc = e.getErrorCode();
          if (rc == 0)
          {
            rc = -1;
          }
          if (rc > 0)
          {
            rc = -rc;
          }
        }

      }

      // erst prepStatement schliessen!
      if (prepstm != null && !connection.isClosed())
      {
        // Closed before the follow-up actions below, which open their own statements on the same
        // connection.
        prepstm.close();
      }
      // Speichern der Public-Keys im Singleton
      if (!flagIntern && "system_schluessel".equalsIgnoreCase(tableName)) //$NON-NLS-1$
      {
        // Runs for extern system_schluessel records whatever rc is, updating the key holder and
        // deleting older key rows.
        afterSystemPublicKeyUpdate(xmlData);
      }

      /**********************************************************************
       * Steuerdatei bei Wiederherstellen von Archivdatei erzeugen
       **********************************************************************/
      if (rc > 0 && flagIntern && isArchivDatei)
      {
        // A successfully written restored record gets a control file under
        // archiv_wiederherstellung_inserted_dir.
        String steuerDateiSubPfad = bestimmeRelativenSteuerDateiPfad(xmlData, feldMapper);
        if (steuerDateiSubPfad != null)
        {
          File insertedDir = (File) jobContext.getParameter("archiv_wiederherstellung_inserted_dir"); //$NON-NLS-1$
          if (insertedDir != null)
          {
            File steuerDatei = new File(insertedDir, steuerDateiSubPfad);
            log.debug("Erzeuge Steuerdatei " + steuerDatei.getAbsolutePath()); //$NON-NLS-1$
            erzeugeSteuerdatei(steuerDatei, xmlData, tableName);
          }
          else
          {
            logError("WARNUNG: der benoetigte Parameter archiv_wiederherstellung_inserted_dir wurde nicht uebergeben. Kann keine Steuerdatei erzeugen."); //$NON-NLS-1$
          }
        }
        else
        {
          logError("WARNUNG: konnte keine Steuerdatei beim Wiederherstellen der Daten einer Archivdatei erzeugen"); //$NON-NLS-1$
        }
      }

      // rc >= 0 includes zero deleted rows, so extern deletes write confirmation files, and
      // uninstall forms for formular, even when nothing matched.
      if (rc >= 0 && "delete".equalsIgnoreCase(function) && !flagIntern) //$NON-NLS-1$
      {
        if (tableName.equalsIgnoreCase("formular")) //$NON-NLS-1$
        {
          // Form id and version come from the key values, by their XML names.
          deleteFormular((String) keyValues.get("FormularID"), (String) keyValues.get("Version")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        writeConfirmDeleteFile(tableName, keyValues, satzZaehler, this.connection);
      }

      // Only exactly one affected row is logged as success.
      if (rc == 1)
      {
        log.test("satzEnde: Satz eingefügt/verändert" + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        log.test("satzEnde: Fehler rc=" + rc + " Satz-Id=" + satznr); //$NON-NLS-1$ //$NON-NLS-2$
      }

      // The condition does not check rc; meldung file handling runs whenever an id was found.
      if (tableName.equals("meldung") && meldungId != null) { //$NON-NLS-1$
        // The external table of the DateiServer mapping decides whether meldung files can go into
        // the database; without one they stay in the file system.
        AdminFeldMapping mapping = (AdminFeldMapping) feldMapper.getFeldForName("DateiServer"); //$NON-NLS-1$
        String tableNameExtern = mapping.getTableExtern();
        if (tableNameExtern == null || tableNameExtern.length() <= 0) {
          log.test("Meldungsdateien werden im Dateisystem gespeichert."); //$NON-NLS-1$
        }
        else
        { // Hole Ablagetyp
          DBConfig config = new DBConfig();
          // Configuration key per table, int_file_location_ followed by the table name; only
          // "both" or "database" import files into the database.
          String fileLocation = config.getParameter(this.connection, "int_file_location_" + this.feldMapper.getTableName()); //$NON-NLS-1$
          if (fileLocation != null && (fileLocation.equals("both") || fileLocation.equals("database"))) { //$NON-NLS-1$ //$NON-NLS-2$
            // hole maximale Grösse für Meldungsdaten
            String maxMeldungDbSizeStr = config.getParameter(this.connection, "int_meldung_max_size_db"); //$NON-NLS-1$
            // A trailing K, M or G, in either case, multiplies by 1024, 1024² or 1024³; any other
            // trailing letter is dropped with factor 1. E.g. "5m" gives 5 × 1048576 = 5242880
            // bytes, "20" gives 20 bytes, and "abc" falls back to the default after "ab" fails to
            // parse.
            long maxMeldungDbSize = DEFAULT_MAX_MELDUNG_DB_SIZE;
            if (maxMeldungDbSizeStr != null && maxMeldungDbSizeStr.length() > 0) {
              long factor = 1;
              char lastChar = maxMeldungDbSizeStr.charAt(maxMeldungDbSizeStr.length() - 1);
              if (Character.isLetter(lastChar)) {
                lastChar = Character.toUpperCase(lastChar);
                switch (lastChar) {
                case 'K':
                  factor = 1024;
                  break;
                case 'M':
                  factor = 1024 * 1024;
                  break;
                case 'G':
                  factor = 1024 * 1024 * 1024;
                  break;
                }
                maxMeldungDbSizeStr = maxMeldungDbSizeStr.substring(0, maxMeldungDbSizeStr.length() - 1);
              }
              try {
                maxMeldungDbSize = Long.parseLong(maxMeldungDbSizeStr) * factor;
              }
              catch (Exception e) {
                maxMeldungDbSize = DEFAULT_MAX_MELDUNG_DB_SIZE;
                logError("Konfigurationsparameter " + "int_meldung_max_size_db" + " konnte nicht als Ganzzahl " + "interpretiert werden.", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              }
            }
            // Meldungsdateien einfügen
            insertMeldungsdateien(meldungId, xmlData, maxMeldungDbSize, fileLocation);
          }
        }

        // Only when updateMeldungStatus turned NEU into EXPORT_B; the row is set back to NEU after
        // its files have been inserted, so it carries EXPORT_B meanwhile.
        if (meldungStatusWiederAufNeuSetzen)
        {
          setzeMeldungAufStatusNeu(meldungId);
        }
      }
      if ("vorbelegung_dateien".equals(tableName) && rc > 0) //$NON-NLS-1$
      {
        // Preload files are copied or deleted only after the row was written.
        processPreloadDataFile(xmlData);
      }
    }

    finally
    {
      // Runs on every exit of the try, including early returns, and closes only FileInputStream
      // entries; byte arrays and nulls are skipped and close errors ignored.
      if (fileInputStreamListe != null)
      {
        int len = fileInputStreamListe.size();
        for (int index = 0; index < len; index++)
        {
          Object obj = fileInputStreamListe.get(index);
          if (obj instanceof FileInputStream)
          {
            log.test("    BLOB closing" + " Index=" + index); //$NON-NLS-1$ //$NON-NLS-2$
            FileInputStream fin = (FileInputStream) obj;
            try
            {
              fin.close();
            }
            catch (Exception e)
            {
              // ignorieren
            }
          }
        }
      }
    }
  }

  /**
   * Stores each meldung file that belongs to the record's transfer ticket in the database through
   * DatabaseFile, one call per file, and skips files above maxMeldungDbSize.
   */
  private void insertMeldungsdateien(String meldungId, HashMap xmlData, long maxMeldungDbSize, String fileLocation) throws Exception
  {
    FeldMapper feldMapperSicherung = this.feldMapper;
    // The mapper is swapped so getFeldForName("MeldungID") resolves against the BeanMeldungDaten
    // mapping; it is restored at the end of the method.
    this.feldMapper = BeanMeldungDaten.getFeldMapperStatic();
    String dateiServerValue = (String) xmlData.get("DateiServer"); //$NON-NLS-1$
    // The meldung file is resolved under srcPfad from DateiServer; MeldungsDateiUtil then searches
    // its parent directory for files of the same transfer ticket.
    File meldungsFile = new File(srcPfad, dateiServerValue);
    String transferTicket = (String) xmlData.get("TransferTicket"); //$NON-NLS-1$
    File[] decFilesToImport = MeldungsDateiUtil.getAppropriateDeclFilesWithoutFertig(transferTicket, meldungsFile.getParent(), false);
    if (decFilesToImport != null)
    {
      AdminFeldMapping mapping = (AdminFeldMapping) this.feldMapper.getFeldForName("MeldungID"); //$NON-NLS-1$
      for (int df = 0; df < decFilesToImport.length; df++)
      {
        File decFileToImport = decFilesToImport[df];
        long size = decFileToImport.length();
        // Files up to and including the limit go into the database.
        if (size <= maxMeldungDbSize)
        {
          String file = decFileToImport.getAbsolutePath();
          // The source prefix is cut off, e.g. srcPfad "/imp" and file "/imp/r/a.dat" give
          // "/r/a.dat"; this relies on the absolute path starting with srcPfad.
          file = file.substring(srcPfad.length(), file.length());
          String feldName = MeldungsDateiUtil.getFeldNameFromMeldungsDatei(file);
          if (feldName == null)
          {
            feldName = ""; //$NON-NLS-1$
          }
          // These four entries are overwritten for every file and stay set in xmlData after the
          // loop.
          xmlData.put(mapping.getNameXml(), meldungId);
          xmlData.put("FeldName", feldName); //$NON-NLS-1$
          xmlData.put("Daten", file); //$NON-NLS-1$
          xmlData.put("DateiName", decFileToImport.getName()); //$NON-NLS-1$
          new DatabaseFile().saveMeldungFileInTableExtern(this.function, decFileToImport, xmlData, this.connection);
        }
        else
        {
          // Larger files are not put into the database; only with location "database" are they
          // copied into the inserted tree.
          log.info("Die Meldungsdatei <" + decFileToImport.getAbsolutePath() + "> mit " + getSizeHumanReadable(size) + " ist groesser als " + getSizeHumanReadable(maxMeldungDbSize) + " und wird daher nicht importiert."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
          if (fileLocation != null && fileLocation.equals("database")) { //$NON-NLS-1$
            // only in this case we import the files to the inserted directory.
            String decFileToImportPath = decFileToImport.getAbsolutePath();
            // The first occurrence of "receive" splits the path, e.g. "/data/receive/x/y.dat"
            // gives root "/data/" and relative "x/y.dat", so the copy goes to
            // "/data/inserted/x/y.dat".
            int indexOfReceive = decFileToImportPath.indexOf("receive"); //$NON-NLS-1$
            if (indexOfReceive < 0)
            {
              throw new JobException("Die zu importierende Datei liegt nicht im Verzeichnis receive."); //$NON-NLS-1$
            }
            String rootPath = decFileToImportPath.substring(0, indexOfReceive);
            String relativePath = decFileToImportPath.substring(indexOfReceive + "receive".length() + 1); //$NON-NLS-1$
            File targetFile = new File(rootPath + "inserted", relativePath); //$NON-NLS-1$
            File targetDir = targetFile.getAbsoluteFile().getParentFile();
            if (!targetDir.exists())
            {
              // create target directory
              targetDir.mkdirs();
            }
            // A copy failure ends the meldung file import with a JobException.
            if (!this.copyFile(decFileToImport, targetFile))
            {
              // the file could not be copied to the inserted directory
              throw new JobException("Die Datei " + decFileToImport.getAbsolutePath() + " konnte nicht nach " + decFileToImport.getAbsolutePath() + " kopiert werden."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
          }
        }
      }
    }
    else
    {
      // A missing file list is logged and nothing is imported.
      logError("decFilesToExport == null");
    }
    this.feldMapper = feldMapperSicherung;
  }

  @Override
  public void nachrichtStart(HashMap attribute) throws Exception
  {
    log.test("nachrichtStart: aufgerufen"); //$NON-NLS-1$
    if (log.getLogLevel() >= 8 && attribute != null)
    {
      JobDB.testPrintMap(8, "N-attribute", //$NON-NLS-1$
        attribute);
    }
    // Each message starts counting at zero, so satzZaehler counts records per message.
    satzZaehler = 0;
  }

  @Override
  public void nachrichtEnde() throws Exception
  {
    log.test("nachrichtEnde: aufgerufen DS=" + satzZaehler); //$NON-NLS-1$
    // Summary log only; nothing is committed or closed here.
    if (feldMapper != null)
    {
      if (satzZaehler == 0)
      {
        log.info("Keine Saetze fuer Tabelle <" + feldMapper.getTableName() + "> verarbeitet."); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else if (satzZaehler == 1)
      {
        log.info("1 Satz fuer Tabelle <" + feldMapper.getTableName() + "> verarbeitet."); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
        log.info(satzZaehler + " Saetze fuer Tabelle <" + feldMapper.getTableName() + "> verarbeitet."); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
  }

  /**
   * Not used by this handler.
   */
  @Override
  public void mmgrStart(HashMap attribute) throws Exception
  {
  }

  /**
   * Not used by this handler.
   */
  @Override
  public void mmgrEnde() throws Exception
  {
  }

  /**
   * Field-level callbacks are ignored; the values arrive as a whole map in satzEnde.
   */
  @Override
  public void mmFeldEnde(String paramName, String value) throws Exception
  {
  }

  /**
   * Returns null when melderids is absent or empty; parts are not trimmed, so "7, 9" yields "7"
   * and " 9".
   */
  private String[] getMelderIds(HashMap xmlData)
  {
    String[] melderIds = null;
    if (xmlData.containsKey("melderids")) //$NON-NLS-1$
    {
      String melderIdsValue = (String) xmlData.get("melderids"); //$NON-NLS-1$
      if (melderIdsValue != null && melderIdsValue.length() != 0)
      {
        try
        {
          melderIds = melderIdsValue.split(","); //$NON-NLS-1$
        }
        catch (PatternSyntaxException e)
        {
        } // ignorieren
      }
    }
    return melderIds;
  }

  /**
   * Doubles single quotes and backslashes and wraps the result in single quotes, e.g. it's\x
   * becomes 'it''s\\x'; a null value throws.
   */
  private static String quoteSqlString(String value)
  {
    String escaped = value.replaceAll("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
    // replaceAll takes a regex and a replacement string, so the four-backslash pattern matches one
    // backslash and the eight-backslash replacement writes two.
    escaped = escaped.replaceAll("\\\\", "\\\\\\\\"); //$NON-NLS-1$ //$NON-NLS-2$
    return "'" + escaped + "'"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Thresholds at 1024, 1024² and 1024³; e.g. 1536 gives "1.50 KB", with the decimal separator of
   * the default locale, and 500 gives "500 Bytes".
   */
  private String getSizeHumanReadable(long size)
  {
    NumberFormat formatter = NumberFormat.getNumberInstance();
    formatter.setMaximumFractionDigits(2);
    formatter.setMinimumFractionDigits(2);
    final String result;
    if (size < 1024l)
    {
      result = size + " Bytes"; //$NON-NLS-1$
    }
    else if (size < 1024 * 1024l)
    {
      result = formatter.format(size / 1024.0) + " KB"; //$NON-NLS-1$
    }
    else if (size < 1024 * 1024 * 1024l)
    {
      result = formatter.format(size / (1024.0 * 1024.0)) + " MB"; //$NON-NLS-1$
    }
    else
    {
      result = formatter.format(size / (1024.0 * 1024.0 * 1024.0)) + " GB"; //$NON-NLS-1$
    }
    return result;
  }

  /**
   * fileName may contain subdirectories, which are recreated under destDir, e.g. "a/b.txt" goes
   * from srcDir/a/b.txt to destDir/a/b.txt; an existing target is overwritten.
   */
  private void kopiereDatei(File srcDir, String fileName, File destDir) throws Exception
  {
    File srcFile = new File(srcDir.getAbsolutePath() + File.separator + fileName);
    File destFile = new File(destDir.getAbsolutePath() + File.separator + fileName);
    File destPath = destFile.getParentFile();
    // Zielverzeichnis ggf. anlegen
    if (!destPath.exists())
    {
      destPath.mkdirs();
    }
    copyFile(srcFile, destFile);
    log.test("kopiereDatei " + srcFile.getPath() + " " + destDir.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Deletes the file and every file in its directory whose name starts with its name, e.g. "x.pdf"
   * also removes "x.pdf_7" and "x.pdf2"; delete results are not checked.
   */
  private void loescheDateien(File _file)
  {
    if (_file == null)
    {
      return;
    }
    File searchDirectory = _file.getParentFile();
    final String fileName = _file.getName();
    if (searchDirectory == null || fileName.length() <= 0)
    {
      return;
    }
    File[] filesToDelete = searchDirectory.listFiles(new FilenameFilter()
    {
      @Override
      public boolean accept(File dir, String name)
      {
        if (name.startsWith(fileName))
        {
          return true;
        }
        return false;
      }

    });
    if (filesToDelete != null && filesToDelete.length > 0)
    {
      for (int i = 0; i < filesToDelete.length; i++)
      {
        filesToDelete[i].delete();
        log.test("loescheDatei " + filesToDelete[i].getAbsolutePath()); //$NON-NLS-1$
      }
    }
    _file.delete();
    log.test("loescheDatei " + _file.getAbsolutePath()); //$NON-NLS-1$
  }

  /**
   * The last argument is true in extern mode.
   */
  private void unzipFormular(File srcDir, String fileName) throws IOException
  {
    File formZipFile = new File(srcDir, fileName);
    FormInstaller.installForm(
        formZipFile,
        (File) jobContext.getParameter("db_job_formdirpath"), //$NON-NLS-1$
        (File) jobContext.getParameter("db_job_webdirpath"), !flagIntern); //$NON-NLS-1$
  }

  /**
   * Copies in 8 KB blocks, overwriting newFile, and returns true after both streams are closed;
   * open and I/O errors are logged and rethrown.
   */
  public boolean copyFile(File oldFile, File newFile) throws FileNotFoundException, IOException
  {
    boolean copy = false;
    FileInputStream in = null;
    FileOutputStream out = null;

    try
    {
      in = new FileInputStream(oldFile);
      out = new FileOutputStream(newFile);
      int bytesread;
      byte[] buffer = new byte[8192];

      synchronized (in)
      {
        synchronized (out)
        {
          do
          {
            bytesread = in.read(buffer);
            if (bytesread != -1)
            {
              out.write(buffer, 0, bytesread);
            }
          } while (bytesread != -1);
        }
      }
      // A failure closing the input is ignored, while a failure closing the output is rethrown,
      // since it can mean the data was not fully written.
      try
      {
        in.close();
        in = null;
      }
      catch (IOException e)
      {
      }

      out.close();
      out = null;
      copy = true;
    }
    catch (FileNotFoundException e)
    {
      logError("Konnte Datei nicht kopieren: " + e.getMessage()); //$NON-NLS-1$
      throw e;
    }
    catch (IOException e)
    {
      logError("Konnte Datei nicht kopieren: " + e.getMessage()); //$NON-NLS-1$
      throw e;
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (Exception e)
        {
        }
      }
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (Exception e)
        {
        }
      }
    }

    return copy;
  }

  /**
   * Only for intern meldung inserts or insertupdates outside archive restores: a Status of NEU, in
   * any case, is changed to EXPORT_B in the record and true is returned.
   */
  private boolean updateMeldungStatus(String _tableName, boolean _flagIntern, boolean _isArchivDatei, String _function, HashMap _xmlData)
  {
    boolean update = false;
    if ("meldung".equalsIgnoreCase(_tableName) && _flagIntern && !_isArchivDatei && ("insert".equalsIgnoreCase(_function) || "insertupdate".equalsIgnoreCase(_function))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    {
      String status = (String) _xmlData.get("Status"); //$NON-NLS-1$
      if ("NEU".equalsIgnoreCase(status)) //$NON-NLS-1$
      {
        _xmlData.put("Status", "EXPORT_B"); //$NON-NLS-1$ //$NON-NLS-2$
        update = true;
      }
    }
    return update;
  }

  /**
   * Parses the key id, decodes the Base64 public key, hands it to SystemPublicKeyHolder, then
   * deletes every system_schluessel row with a different id. A non-numeric id throws
   * NumberFormatException before anything is changed.
   */
  private void afterSystemPublicKeyUpdate(HashMap xmlData) throws SQLException
  {
    long id = Long.parseLong((String) xmlData.get("SystemSchluesselID")); //$NON-NLS-1$
    byte[] publicKey = Base64Util.decode(xmlData.get("OeffentlicherSchluessel") //$NON-NLS-1$
        .toString()
        .trim());
    SystemPublicKey systemPublicKey = new SystemPublicKey(id, publicKey);
    SystemPublicKeyHolder.getInstance(systemPublicKey).setPublicKey(systemPublicKey);
    // Alle veralteten Schluessel loeschen
    PreparedStatement statement = connection.prepareStatement("DELETE FROM system_schluessel WHERE system_schluessel_id <> ?"); //$NON-NLS-1$
    try
    {
      statement.setLong(1, id);
      statement.executeUpdate();
    }
    finally
    // Schliessen egal ob Executeupdate funktioniert hat oder nicht
    {
      statement.close();
    }
  }

  /**
   * Writes an encrypted DatML message with one delete record holding the key values, under confirm
   * dir/table/admin/yyyyMMdd/HHmmss_table_satzNr.st.xml.wci, then an empty ".fertig" file beside
   * it.
   */
  private void writeConfirmDeleteFile(String tableName, HashMap keyValues, int satzNr, Connection connection)
  {
    File confirmPfad = (File) jobContext.getParameter("db_job_confirm_ablage_dir"); //$NON-NLS-1$
    Date currentTime = new Date();

    SimpleDateFormat dirFormat = new SimpleDateFormat("yyyyMMdd"); //$NON-NLS-1$
    SimpleDateFormat fileFormat = new SimpleDateFormat("HHmmss"); //$NON-NLS-1$

    File targetDir = new File(confirmPfad.getAbsolutePath() + File.separatorChar + //
        tableName + File.separatorChar + //
        "admin" + File.separatorChar + //$NON-NLS-1$
        dirFormat.format(currentTime));
    if (!targetDir.exists())
    {
      targetDir.mkdirs();
    }
    String xmlDateiPfad = (targetDir.getAbsolutePath() + File.separatorChar + //
        fileFormat.format(currentTime) + "_" + tableName + "_" + satzNr + ".st.xml.wci"); //$NON-NLS-1$ //$NON-NLS-2$

    // The stream encrypts with the system public key obtained in neueVerschluesselteDatei.
    PrintStream xmlOut = neueVerschluesselteDatei(xmlDateiPfad, connection, Nachricht.CHARSET);
    try
    {

      // Erzeuge die verschluesselte DatML-Datei mit dem Loeschauftrag
      Nachricht datML = new Nachricht();
      HashMap adminData = new HashMap();
      adminData.put("tabelle", tableName); //$NON-NLS-1$
      adminData.put("nameHint", "XMLNames"); //$NON-NLS-1$ //$NON-NLS-2$
      datML.createNewDatML(tableName, xmlOut);
      datML.openNachricht(xmlOut, adminData);
      // Und speichere nun... das Erzeugte DatML-Dokument
      adminData.clear();
      adminData.put("satznr", "1"); //$NON-NLS-1$ //$NON-NLS-2$
      adminData.put("function", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
      // The record is written with function delete and record number 1, whatever the incoming
      // record number was.
      datML.saveXMLFieldsToSatz(adminData, keyValues, false, xmlOut);
      datML.closeNachricht(xmlOut);
      datML.closeDatML(xmlOut);
    }
    finally
    {
      xmlOut.close();
    }

    // Create .fertig flag file
    try
    {
      // The marker is created only after the encrypted file is closed; an I/O error here escapes
      // as an unchecked exception.
      new FileOutputStream(xmlDateiPfad + ".fertig").close(); //$NON-NLS-1$
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * The provider reads the first row of system_schluessel and returns null when the table is
   * empty; it is passed to SystemPublicKeyHolder, whose key and id feed the encryption stream.
   * Checked failures are rethrown unchecked.
   */
  private PrintStream neueVerschluesselteDatei(String dateiName, final Connection connection, String charset)
  {

    SystemPublicKeyProvider systemPublicKeyProvider = new SystemPublicKeyProvider()
    {

      @Override
      public SystemPublicKey getSystemPublicKey() throws SecureException
      {
        try
        {
          Statement statement = connection.createStatement();
          try
          {
            ResultSet resultSet = statement.executeQuery("SELECT SYSTEM_SCHLUESSEL_ID, OEFFENTLICHER_SCHLUESSEL FROM system_schluessel"); //$NON-NLS-1$
            try
            {
              if (resultSet.next())
              {
                return new SystemPublicKey(resultSet.getLong("SYSTEM_SCHLUESSEL_ID"), //$NON-NLS-1$
                    resultSet.getBytes("OEFFENTLICHER_SCHLUESSEL")); //$NON-NLS-1$
              }
              else
              {
                return null;
              }
            }
            finally
            {
              resultSet.close();
            }
          }
          finally
          {
            statement.close();
          }
        }
        catch (SQLException e)
        {
          throw new SecureException("Der öffentliche Systemschlüssel konnte nicht ermittelt werden.", e);
        }
      }
    };

    try
    {
      SystemPublicKeyHolder systemPublicKeyHolder = SystemPublicKeyHolder.getInstance(systemPublicKeyProvider);
      SystemPublicKey systemPublicKey = systemPublicKeyHolder.getPublicKey();
      // The key id is passed as its decimal string.
      return new PrintStream(ExtToIntTransferEncryptionAlgorithm.createEncryptStream(new FileOutputStream(dateiName), systemPublicKey.getPublicKey(), systemPublicKey.getId() + ""), false, charset); //$NON-NLS-1$
    }
    catch (SecureException e)
    {
      throw new RuntimeException(e);
    }
    catch (GeneralSecurityException e)
    {
      throw new RuntimeException(e);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Creates missing parent directories, then opens the file; returns null when the file cannot be
   * opened, which the caller checks.
   */
  private PrintStream neueDatei(String dateiName, String charset)
  {
    FileOutputStream outputStream = null;
    PrintStream printStream = null;
    try
    {
      try
      {
        // Verzeichnis pruefen und eventuell erstellen
        File file = new File(dateiName);
        File parent = file.getParentFile();
        if (!parent.isDirectory())
        {
          parent.mkdirs();
        }
      }
      catch (Exception e)
      {
        logError("Fehler beim Anlegen des Verzeichnisses <" + dateiName + ">"); //$NON-NLS-1$ //$NON-NLS-2$
        e.printStackTrace();
      }
      outputStream = new FileOutputStream(dateiName);
      try
      {
        printStream = new PrintStream(outputStream, false, charset);
      }
      catch (UnsupportedEncodingException e)
      {
        IoUtil.closeQuietly(outputStream);
        throw new RuntimeException(e);
      }
    }
    catch (FileNotFoundException e)
    {
      logError("Fehler beim Öffnen der Ausgabedatei " + dateiName); //$NON-NLS-1$
      e.printStackTrace();
    }
    return printStream;
  }

  /**
   * An empty or missing version counts as 0; a non-numeric one throws NumberFormatException.
   */
  private void deleteFormular(String formularId, String version) throws IOException
  {
    int v = 0;
    if (version != null && version.length() > 0)
    {
      v = Integer.parseInt(version);
    }
    FormUninstaller.uninstallForm(formularId, v, (File) jobContext.getParameter("db_job_formdirpath"), (File) jobContext.getParameter("db_job_webdirpath" //$NON-NLS-1$//$NON-NLS-2$
    ));
  }

  /**
   * Reads DATEI_SERVER of the first matching meldung row and deletes the meldung files
   * MeldungsDateiUtil finds for it under the storage directory; the key clause from satzEnde is
   * inserted into the query text as built.
   */
  private void loescheMeldungsDateien(String _keyString)
  {
    String dateiServer = null;
    String query = "SELECT DATEI_SERVER FROM meldung WHERE " + _keyString; //$NON-NLS-1$
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      ResultSet res = null;
      res = stmt.executeQuery(query);
      if (res.next())
      {
        dateiServer = res.getString(1);
        if (dateiServer != null && dateiServer.length() != 0)
        {
          File insertedDir = null;
          insertedDir = (File) jobContext.getParameter("db_job_ablagedirpath"); //$NON-NLS-1$
          if (insertedDir == null)
          {
            logError("Der benoetigte ContextParameter db_job_ablagedirpath wurde nicht gesetzt!"); //$NON-NLS-1$
            return;
          }
          File meldungsDatei = new File(insertedDir, dateiServer);
          File[] filesToDelete = MeldungsDateiUtil.getAppropriateDeclFiles(meldungsDatei, true);
          if (filesToDelete != null)
          {
            for (int i = 0; i < filesToDelete.length; i++)
            {
              filesToDelete[i].delete();
            }
          }
        }
      }
      if (!connection.isClosed())
      {
        stmt.close();
        stmt = null;
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      try
      {
        if (stmt != null && !connection.isClosed())
        {
          stmt.close();
        }
      }
      catch (Exception e1)
      {
        // ignorieren
      }
    }
  }

  private void setzeMeldungAufStatusNeu(String _meldungId)
  {
    // The STATUS = 'EXPORT_B' condition leaves the row untouched if its status was changed in the
    // meantime; any result other than one row is logged.
    String update = "UPDATE meldung SET STATUS = 'NEU' WHERE MELDUNG_ID = ? AND STATUS = 'EXPORT_B'"; //$NON-NLS-1$
    PreparedStatement stmt = null;
    try
    {
      stmt = connection.prepareStatement(update);
      stmt.setString(1, _meldungId);
      int erg = stmt.executeUpdate();
      if (erg != 1)
      {
        logError("Falsches Ergebnis <" + erg + "> beim Setzen der Meldung auf <NEU> MELDUNG_ID: " + _meldungId); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    catch (SQLException e)
    {
      logError("Fehler beim Setzen der Meldung auf <NEU> MELDUNG_ID: " + _meldungId, e); //$NON-NLS-1$
    }
    finally
    {
      try
      {
        if (stmt != null && !connection.isClosed())
        {
          stmt.close();
        }
      }
      catch (Exception e1)
      {
        // ignorieren
      }
    }
  }

  /**
   * Deletes the meldung_daten rows matching the meldung key clause and logs how many; SQL errors
   * are only logged.
   */
  private void loescheDBMeldungsDateien(String _keyString)
  {
    String query = "DELETE FROM meldung_daten WHERE " + _keyString; //$NON-NLS-1$
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      log.debug("Loesche meldung_daten mit: " + query); //$NON-NLS-1$
      int count = stmt.executeUpdate(query);
      if (count == 0)
      {
        log.debug("Keine Sätze aus meldung_daten geloescht."); //$NON-NLS-1$
      }
      else if (count == 1)
      {
        log.info("1 Subsatz fuer Tabelle <meldung_daten> geloescht: " + _keyString); //$NON-NLS-1$
      }
      else if (count > 0)
      {
        log.info(count + " Subsaetze fuer Tabelle <meldung_daten> geloescht:" + _keyString); //$NON-NLS-1$
      }
      else if (count < 0)
      {
        logError("Fehler: " + count + " beim Löschen aus meldung_daten für " + _keyString); //$NON-NLS-1$ //$NON-NLS-2$
      }

    }
    catch (SQLException e)
    {
      logError("Fehler beim Loeschen von Meldungsdateien aus der DB: " + e.getMessage(), e); //$NON-NLS-1$
    }
    finally
    {
      try
      {
        if (stmt != null && !connection.isClosed())
        {
          stmt.close();
        }
      }
      catch (Exception e1)
      {
        // ignorieren
      }
    }
  }

  private void loescheVobelegungWerte(String _keyString)
  {
    // The = subquery requires at most one vorbelegung_verwaltung row for the key.
    String query = "DELETE FROM vorbelegung_wert WHERE VB_WERTE_INDX = " + //$NON-NLS-1$
        "(SELECT VB_WERTE_INDX FROM vorbelegung_verwaltung WHERE " + _keyString + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      log.debug("Loesche vorbelegung_wert mit: " + query); //$NON-NLS-1$
      int count = stmt.executeUpdate(query);
      if (count == 0)
      {
        log.debug("Keine Sätze aus vorbelegung_wert geloescht."); //$NON-NLS-1$
      }
      else if (count == 1)
      {
        log.info("1 Subsatz fuer Tabelle <vorbelegung_wert> geloescht: " + _keyString); //$NON-NLS-1$
      }
      else if (count > 0)
      {
        log.info(count + " Subsaetze fuer Tabelle <vorbelegung_wert> geloescht:" + _keyString); //$NON-NLS-1$
      }
      else if (count < 0)
      {
        logError("Fehler: " + count + " beim Löschen aus vorbelegung_wert für " + _keyString); //$NON-NLS-1$ //$NON-NLS-2$
      }

    }
    catch (SQLException e)
    {
      logError("Fehler beim Loeschen von Vorbelegungswerten aus der DB: " + e.getMessage(), e); //$NON-NLS-1$
    }
    finally
    {
      try
      {
        if (stmt != null && !connection.isClosed())
        {
          stmt.close();
        }
      }
      catch (Exception e1)
      {
        // ignorieren
      }
    }
  }

  /**
   * Same pattern for melderkonto_archiv, with the key clause already rewritten to TABLE_ID by the
   * caller.
   */
  private void loescheDBMelderkontoArchiv(String _keyString)
  {
    String query = "DELETE FROM melderkonto_archiv WHERE " + _keyString; //$NON-NLS-1$
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      log.debug("Loesche melderkonto_archiv mit: " + query); //$NON-NLS-1$
      int count = stmt.executeUpdate(query);
      if (count == 0)
      {
        log.debug("Keine Sätze aus melderkonto_archiv geloescht."); //$NON-NLS-1$
      }
      else if (count == 1)
      {
        log.info("1 Subsatz fuer Tabelle <melderkonto_archiv> geloescht: " + _keyString); //$NON-NLS-1$
      }
      else if (count > 0)
      {
        log.info(count + " Subsaetze fuer Tabelle <melderkonto_archiv> geloescht:" + _keyString); //$NON-NLS-1$
      }
      else if (count < 0)
      {
        logError("Fehler: " + count + " beim Löschen aus melderkonto_archiv für " + _keyString); //$NON-NLS-1$ //$NON-NLS-2$
      }

    }
    catch (SQLException e)
    {
      logError("Fehler beim Loeschen von Melderkontoarchiven aus der DB: " + e.getMessage(), e); //$NON-NLS-1$
    }
    finally
    {
      try
      {
        if (stmt != null && !connection.isClosed())
        {
          stmt.close();
        }
      }
      catch (Exception e1)
      {
        // ignorieren
      }
    }
  }

  /**
   * Returns ARCHIV_PFAD of the first matching melderkonto row, or null when there is no row, the
   * column is null or a SQL error occurs.
   */
  private String getMelderkontoArchivPfad(String _keyString)
  {
    String result = null;
    String query = "SELECT ARCHIV_PFAD FROM melderkonto WHERE " + _keyString; //$NON-NLS-1$
    Statement stmt = null;
    try
    {
      stmt = connection.createStatement();
      log.debug("Loesche melderkonto_archiv mit: " + query); //$NON-NLS-1$
      ResultSet resultSet = stmt.executeQuery(query);
      if (resultSet.next())
      {
        result = resultSet.getString("ARCHIV_PFAD"); //$NON-NLS-1$
      }
      if (result == null || result.length() == 0)
      {
        log.debug("Kein Archivpfad vorhanden"); //$NON-NLS-1$
      }
      else if (result.length() > 0)
      {
        log.debug("Archivpfad für Melderkontoarchiv gefunden: " + _keyString + " -> " + result); //$NON-NLS-1$ //$NON-NLS-2$
      }
    }
    catch (SQLException e)
    {
      logError("Fehler beim suchen von Archivpfad aus der DB: " + e.getMessage(), e); //$NON-NLS-1$
    }
    finally
    {
      try
      {
        if (stmt != null && !connection.isClosed())
        {
          stmt.close();
        }
      }
      catch (Exception e1)
      {
        // ignorieren
      }
    }
    return result;
  }

  /**
   * Writes a plain DatML control file holding the full record with function insertupdate; parent
   * directories are created first.
   */
  private void erzeugeSteuerdatei(File _target, HashMap _xmlData, String _tableName) throws IOException
  {
    // Verzeichnis(se) erzeugen
    File targetDir = new File(_target.getParentFile().getAbsolutePath());
    if (targetDir != null && !targetDir.exists())
    {
      targetDir.mkdirs();
    }
    // Datei anlegen
    PrintStream xmlOut = neueDatei(_target.getAbsolutePath(), Nachricht.CHARSET);
    // On an open failure the record is left without control file and only a warning is logged.
    if (xmlOut == null)
    {
      logError("WARNUNG: Konnte Steuerdatei " + _target.getAbsolutePath() + " nicht erzeugen."); //$NON-NLS-1$ //$NON-NLS-2$
      return;
    }
    try
    {

      // Erzeuge die DatML-Steuerdatei
      Nachricht datML = new Nachricht();
      HashMap adminData = new HashMap();
      adminData.put("tabelle", _tableName); //$NON-NLS-1$
      adminData.put("nameHint", "XMLNames"); //$NON-NLS-1$ //$NON-NLS-2$
      datML.createNewDatML(_tableName, xmlOut);
      datML.openNachricht(xmlOut, adminData);
      // Und speichere nun... das Erzeugte DatML-Dokument
      adminData.clear();
      adminData.put("satznr", "1"); //$NON-NLS-1$ //$NON-NLS-2$
      adminData.put("function", "insertupdate"); //$NON-NLS-1$ //$NON-NLS-2$
      datML.saveXMLFieldsToSatz(adminData, _xmlData, false, xmlOut);
      datML.closeNachricht(xmlOut);
      datML.closeDatML(xmlOut);
      xmlOut.flush();
      xmlOut.close();
      // PrintStream does not throw on write errors, so checkError after closing is how they are
      // detected; closeQuietly below repeats the close without effect.
      if (xmlOut.checkError())
      {
        throw new IOException("Fehler im PrintStream."); //$NON-NLS-1$
      }
    }
    finally
    {
      IoUtil.closeQuietly(xmlOut);
    }
  }

  /**
   * Bestimme den relativen Pfad einer Steuerdatei, die beim Wiederherstellen
   * einer Archivdatei im inserted-Verzeichnis abgelegt wird.
   */
  private String bestimmeRelativenSteuerDateiPfad(HashMap _xmlData, FeldMapper _feldMapper)
  {
    String tableName = _feldMapper.getTableName();
    String result = null;
    // For meldung the control file sits beside the meldung file, e.g. DateiServer "a/m.xml" gives
    // "a/m.xml.st.xml".
    if ("meldung".equalsIgnoreCase(tableName)) //$NON-NLS-1$
    {
      result = (String) _xmlData.get("DateiServer"); // Relativer Dateiname der Meldungsdatei. //$NON-NLS-1$
      if (result == null || result.length() == 0)
      {
        return null; // kein relativer Pfad vorhanden.
      }
    }
    else
    {
      try
      {
        // Other tables name the file after the record's zeitpunkt_eintrag value, looked up by its
        // external name; a missing mapping or value returns null.
        result = (String) _xmlData.get(_feldMapper.getFeldForNameExt("zeitpunkt_eintrag").getNameXml()); //$NON-NLS-1$
      }
      catch (Exception e)
      {
      } // ignorieren
      if (result == null || result.length() == 0)
      {
        return null;
      }
      // Zeitpunkt des Eintrags parsen
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //$NON-NLS-1$
      Date date = null;
      try
      {
        // The value must match yyyy-MM-dd HH:mm:ss; otherwise no path is built.
        date = format.parse(result);
      }
      catch (ParseException e)
      {
      } // ignorieren
      if (date == null)
      {
        return null;
      }
      // Pfad aus Datum und Uhrzeit bilden
      SimpleDateFormat getDate = new SimpleDateFormat("yyyyMMdd"); //$NON-NLS-1$
      SimpleDateFormat getTime = new SimpleDateFormat("HHmmss"); //$NON-NLS-1$
      // The path becomes table/yyyyMMdd/HHmmss from that timestamp, before ".st.xml" is appended.
      result = tableName + File.separatorChar + getDate.format(date) + File.separatorChar + getTime.format(date);

    }
    // Endung .st.xml anhaengen
    if (result != null)
    {
      result = result + ".st.xml"; //$NON-NLS-1$
    }
    return result;
  }

  /**
   * Kopiert bei extern eine Vorbelegungsdatei aus dem Importverzeichnis in das
   * Download-Verzeichnis bzw. loescht sie dort bei der Funktion delete.
   *
   * @throws IOException
   */
  private void processPreloadDataFile(final HashMap xmlData) throws IOException
  {
    // Intern mode does nothing; extern mode needs the import directory parameter and the download
    // directory.
    if (!flagIntern) // Nur bei extern
    {
      final File importFilesDir = (File) jobContext.getParameter("db_job_import_sourcedirpath"); //$NON-NLS-1$
      Conditions.checkState(importFilesDir != null, "importFilesDir ist null."); //$NON-NLS-1$
      final File extDownloadDateiDirectory = getExtDownloadDateiPath();
      // For delete, the file path is derived from StatistikID, Amt, Bzr and DatenPfad through
      // PreloadDataFileUtil; a missing file or failed delete is only logged.
      if ("delete".equals(this.function)) //$NON-NLS-1$
      {
        final String dataPath = (String) xmlData.get("DatenPfad"); //$NON-NLS-1$
        Conditions.checkState(dataPath != null && !dataPath.isEmpty(), "dataPath ist null oder leer."); //$NON-NLS-1$
        final String statisticsIdStr = (String) xmlData.get("StatistikID"); //$NON-NLS-1$
        Conditions.checkState(statisticsIdStr != null && !statisticsIdStr.isEmpty(), "statisticsIdStr ist null oder leer."); //$NON-NLS-1$
        // StatistikID must be an integer; other text throws NumberFormatException.
        int statisticsId = Integer.parseInt(statisticsIdStr);
        final String officeId = (String) xmlData.get("Amt"); //$NON-NLS-1$
        Conditions.checkState(officeId != null && !officeId.isEmpty(), "officeId ist null oder leer."); //$NON-NLS-1$
        final String reportingPeriod = (String) xmlData.get("Bzr"); //$NON-NLS-1$
        String relativePath = PreloadDataFileUtil.getPreloadDataFilePath(statisticsId, officeId, reportingPeriod, dataPath);
        File idevSystemPreloadDataFile = new File(extDownloadDateiDirectory, relativePath);
        if (idevSystemPreloadDataFile.isFile())
        {
          if (!idevSystemPreloadDataFile.delete())
          {
            log.error("Die zu loeschende Vorbelegungsdatei '" + idevSystemPreloadDataFile.getAbsolutePath() + "' konnte nicht geloescht werden."); //$NON-NLS-1$ //$NON-NLS-2$
          }
        }
        else
        {
          log.error("Die zu loeschende Vorbelegungsdatei '" + idevSystemPreloadDataFile.getAbsolutePath() + "' existiert nicht."); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
      else if ("insertupdate".equals(this.function) || "insert".equals(this.function)) //$NON-NLS-1$ //$NON-NLS-2$
      {
        // insert and insertupdate copy the file named by Daten from the import directory to the
        // same relative path in the download directory, creating parent directories.
        String relativePath = (String) xmlData.get("Daten"); //$NON-NLS-1$
        Conditions.checkState(relativePath != null && !relativePath.isEmpty(), "relativePath ist null oder leer."); //$NON-NLS-1$
        File idevSystemPreloadDataFile = new File(extDownloadDateiDirectory, relativePath);
        File importPreloadDataFile = new File(importFilesDir, relativePath);
        // Erzeuge ggf. das Zielverzeichnis
        File idevSystemPreloadDataFileParentDir = idevSystemPreloadDataFile.getParentFile();
        if (!idevSystemPreloadDataFileParentDir.isDirectory())
        {
          idevSystemPreloadDataFileParentDir.mkdirs();
          Conditions.checkState(idevSystemPreloadDataFileParentDir.isDirectory(),
              "Das Verzeichnis '%s' existiert nicht und konnte nicht angelegt werden.", //$NON-NLS-1$
              new Object[] { idevSystemPreloadDataFileParentDir.getAbsolutePath() });
        }
        copyFile(importPreloadDataFile, idevSystemPreloadDataFile);
      }
      else
      {
        // Any other function is rejected with an unchecked exception.
        throw new IllegalStateException("Unbekannte Funktion: " + this.function); //$NON-NLS-1$
      }
    }
  }

  /**
   * Reads ext_download_datei_path once per instance, creates the directory when missing and caches
   * it; a missing parameter or failed creation is reported through Conditions.checkState.
   */
  private File getExtDownloadDateiPath()
  {
    if (this.extDownloadDateiPath == null)
    {
      String directoryStr = new DBConfig().getParameter(this.connection, "ext_download_datei_path"); //$NON-NLS-1$
      Conditions.checkState(directoryStr != null, "Der Konfigurationsparameter '%s' existiert nicht oder konnte nicht ausgelesen werden.", new Object[] { "ext_download_datei_path" }); //$NON-NLS-1$ //$NON-NLS-2$
      File directory = new File(directoryStr);
      if (!directory.isDirectory())
      {
        directory.mkdirs();
        Conditions.checkState(directory.isDirectory(), "Das Verzeichnis '%s' existiert nicht und konnte nicht angelegt werden.", new Object[] { directory.getAbsolutePath() }); //$NON-NLS-1$
      }
      extDownloadDateiPath = directory;
    }
    return extDownloadDateiPath;
  }

}
