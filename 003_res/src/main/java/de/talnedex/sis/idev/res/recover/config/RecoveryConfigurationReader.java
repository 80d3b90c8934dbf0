/*
 * Reads a recovery configuration XML file into a new RecoveryConfiguration through SAX callbacks
 * on this handler. readRecoveryConfiguration checks the file, creates the config and starts the
 * parse. startElement passes attribute-only elements to helpers, characters collects text in
 * buffer, and endElement stores the collected text. The fields database and tables remember the
 * most recent datenbank element, so later datenstruktur, verzeichnis, adminuser and table entries
 * are attached to that database.
 */
package de.talnedex.sis.idev.res.recover.config;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.recover.util.BackupFile;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Ein SAX-Parser, um eine RecoveryConfiguration aus der XML-Datei zu lesen, die der
 * RecoveryConfigurationWriter schreibt (Gegenstueck zu printIdevRecovery).
 */
public class RecoveryConfigurationReader extends DefaultHandler {

  /**
   * Logger
   */
  private LoggerIfc logger = Logger.getInstance().getLogger(RecoveryConfigurationReader.class);

  private RecoveryConfiguration config;

  /**
   * Aktuelle Datenbank und deren Tabellen
   */
  private String database = null;
  private ArrayList tables = null;

  /**
   * Puffer fuer Elementinhalte (datenstruktur, verzeichnis)
   */
  private StringBuffer buffer = new StringBuffer();

  /**
   * Liest die Konfiguration aus der Datei; das Verzeichnis recoverDir wird Sicherungsverzeichnis
   * der Konfiguration.
   * @param recoverDir Verzeichnis der Wiederherstellungsdateien
   * @param file Pfad der Konfigurationsdatei
   */
  public RecoveryConfiguration readRecoveryConfiguration(String recoverDir, String file) throws Exception {
    File configFile = new File(file);
    // A missing or unreadable file is logged and reported as a plain Exception before any parser
    // is set up; the config field is not replaced in that case.
    if (!configFile.exists() || !configFile.canRead()) {
      String error = "Die Konfigurationsdatei " + file + " existiert nicht oder ist nicht lesbar.";
      logger.error(error);
      throw new Exception(error);
    }
    config = new RecoveryConfiguration();
    // The backup directory comes from the caller, not from the file.
    config.setBackupDir(recoverDir);

    SAXParserFactory factory = SAXParserFactory.newInstance();
    // Keine externen Entities aufloesen
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    XMLReader xr = factory.newSAXParser().getXMLReader();
    xr.setContentHandler(this);

    FileInputStream fIn = new FileInputStream(configFile);
    try {
      // Parsing errors propagate as SAXException once the finally block has closed the stream; a
      // failure while closing is ignored.
      xr.parse(new InputSource(fIn));
    } finally {
      try {
        fIn.close();
      } catch (Throwable e) {}
    }
    return config;
  }

  /**
   * Typ und ID des Elements "backup" ergeben den Typ der Wiederherstellung.
   */
  private void start_backup(Attributes meta) throws SAXException {
    String typ = meta.getValue("typ");
    // Example: a typ equal to the full-backup constant with an id equal to the tables constant
    // gives RECOVER_TYP_FULL_TABLES, and any other id gives RECOVER_TYP_FULL.
    if (RecoveryConfigurationWriter.BACKUP_TYP_VOLLSICHERUNG.equals(typ)) {
      if (RecoveryConfigurationWriter.BACKUP_TYP_TABELLEN.equals(meta.getValue("id"))) {
        config.setRecoverTyp(RecoveryConfiguration.RECOVER_TYP_FULL_TABLES);
      } else {
        config.setRecoverTyp(RecoveryConfiguration.RECOVER_TYP_FULL);
      }
    } else if (RecoveryConfigurationWriter.BACKUP_TYP_STATISTIK.equals(typ)) {
      config.setRecoverTyp(RecoveryConfiguration.RECOVER_TYP_STATISTICS);
      config.setStatistikID(meta.getValue(RecoveryConfigurationWriter.BACKUP_STATISTIK_ID));
      config.setAmt(meta.getValue(RecoveryConfigurationWriter.BACKUP_STATISTIK_AMT));
    } else if (RecoveryConfigurationWriter.BACKUP_TYP_ADRESSBESTAND.equals(typ)) {
      config.setRecoverTyp(RecoveryConfiguration.RECOVER_TYP_ADRESSBESTAND);
      config.setQuellreferenzID(meta.getValue(RecoveryConfigurationWriter.BACKUP_ADRESSBESTAND_ID));
    } else if (RecoveryConfigurationWriter.BACKUP_TYP_TABELLEN.equals(typ)) {
      config.setRecoverTyp(RecoveryConfiguration.RECOVER_TYP_TABLE);
    } else {
      // An unknown or missing typ aborts the whole parse.
      throw new SAXException("Typ der Sicherung ist ungueltig: " + typ);
    }
    // sicherung is read for every accepted type.
    config.setSicherung(meta.getValue("sicherung"));
  }

  /**
   * Element "datenbank": Name, IDEV-Name, Host und Port
   */
  private void start_datenbank(Attributes meta) {
    database = meta.getValue("name");
    // A fresh list for each datenbank element; it is handed to addTables when that element ends.
    tables = new ArrayList();
    config.addDatabase(database);
    String idevName = meta.getValue("idevname");
    // Optional attributes are registered only when present, so an absent idevname, host or port
    // leaves no entry for this database.
    if (idevName != null) {
      config.addIDEVName(database, idevName);
    }
    String host = meta.getValue("host");
    if (host != null) {
      config.addDatabaseHost(database, host);
    }
    String port = meta.getValue("port");
    if (port != null) {
      config.addDatabasePort(database, port);
    }
  }

  private void handle_backupfile(Attributes meta) {
    BackupFile file = new BackupFile();
    file.setSourceName(meta.getValue("name"));
    file.setTargetFileName(meta.getValue("ziel"));
    file.setDoBackup(meta.getValue("backup"));
    config.addBackupFile(file);
  }

  public void startElement(String ns, String name, String qname, Attributes attrs) throws SAXException {
    // Clearing at each start tag drops text collected before a child element, so a datenstruktur
    // or verzeichnis value holds only its own text.
    buffer.delete(0, buffer.length());
    if ("backup".equals(qname)) {
      start_backup(attrs);
    } else if ("datenbank".equals(qname)) {
      start_datenbank(attrs);
    } else if ("adminuser".equals(qname)) {
      config.addDatabaseAdminUser(database, attrs.getValue("name"), attrs.getValue("passwort"));
    } else if ("table".equals(qname)) {
      tables.add(attrs.getValue("name"));
    } else if ("files".equals(qname)) {
      config.setPropertyFileSubdir(attrs.getValue("verzeichnis"));
    } else if ("backupfile".equals(qname)) {
      handle_backupfile(attrs);
    }
  }

  public void endElement(String ns, String name, String qname) throws SAXException {
    // Trimming removes indentation and line breaks around the value.
    String text = buffer.toString().trim();
    if ("datenstruktur".equals(qname)) {
      config.addDatastructures(database, text);
    } else if ("verzeichnis".equals(qname)) {
      config.addResourceDirectory(database, text);
    } else if ("datenbank".equals(qname)) {
      config.addTables(database, tables);
    }
    // Clearing here as well keeps text that follows a closing tag, such as whitespace before a
    // parent's end tag, from being read as the parent's value.
    buffer.delete(0, buffer.length());
  }

  public void characters(char[] chars, int start, int len) throws SAXException {
    // SAX may split one text node over several calls, so chunks are appended rather than assigned.
    buffer.append(chars, start, len);
  }
}
