package de.talnedex.sis.idev.res.recover.config;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Ein SAX-Parser, um eine Konfiguration aus der XML-Konfigurationsdatei zu lesen. 
 */
public class BackupConfigurationReader extends DefaultHandler {

  /**
   * Logger
   */
  private LoggerIfc logger = Logger.getInstance().getLogger(BackupConfigurationReader.class);

  /**
   * Puffer für Elementinhalte
   */
  private StringBuffer buffer;
    
  /**
   * Aktueller Kontext in der Elementhierarchie
   */
  private Stack context;
  
  /**
   * Konstruiert einen BackupConfigurationReader
   */
  public BackupConfigurationReader() {
    // Buffer for element text; dispatch clears it at every element start and end.
    buffer = new StringBuffer(111);
    context = new Stack();
  }

  private BackupConfiguration config;

  /**
   * Liest eine Konfiguration aus einer Konfigurationsdatei
   * @param backupFile die Konfigurationsdatei
   */
  public BackupConfiguration readBackConfiguration(File backupFile) throws Exception {
    // A new configuration is created per call, so the reader can be reused; with a null file an
    // empty configuration with type -1 is returned.
    config = new BackupConfiguration();
  
    if(backupFile != null) { 
      if (!backupFile.exists() || !backupFile.canRead()) {
        String error =
          "Die Konfigurationsdatei " + backupFile + "existiert nicht oder ist nicht lesbar.";
        logger.error(error);
        throw new Exception(error);
      }
      
      /*
       * Der Stream wird in jedem Fall wieder geschlossen
       */
      FileInputStream fIn = new FileInputStream(backupFile);
      // The stream is closed in finally even if parsing throws; close errors are ignored.
      try {
        parse(fIn);
      } finally {
        try {
          fIn.close();
        } catch (Throwable e){}
      }
      
    } else {
      logger.error("Es wurde keine Datei angegeben.");
    }
    return config;
  }

  /**
   * Die BackupConfiguration wird durch einen SAXParser aus der
   * XML-Datei eingelesen.
   * @param fis
   */
  private void parse(InputStream fis) throws Exception {
    // Create a JAXP SAXParserFactory and configure it     
    SAXParserFactory factory = SAXParserFactory.newInstance();    
    // Tell the factory what kind of parser we want 
    factory.setNamespaceAware(true); 
    factory.setValidating(false); 
    // Keine externen Entities aufloesen
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    // External general and parameter entities are turned off so the parser does not load content
    // from outside the configuration file.
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    // Now use the parser factory to create a SAXParser object 
    SAXParser sax = factory.newSAXParser();  

    XMLReader xr = sax.getXMLReader();
    xr.setContentHandler(this); 
    xr.setErrorHandler(this); 
    // The handler is also the entity resolver; DefaultHandler's resolver returns null, so the
    // parser's default resolution applies.
    xr.setEntityResolver(this); 

    // Start parsing.       
    InputSource is = new InputSource(fis); 
    xr.parse(is);
    // Closes the stream once more after parsing; readBackConfiguration closes it again in finally.
    fis.close();
  }
  
  /**
   * Aktuelle Datenbank und deren Tabellen
   */
  String database = null;
  /**
   * Table list of the current backup element, set in start_backup and used in handle_table and
   * end_backup.
   */
  ArrayList tables = null;

  /**
   * Auswertung des Elements "backup".
   */
  public void start_backup (Attributes meta) throws SAXException {

    // Das Attribut "sicherung" ist hier ein Pflichtfeld.    
    String typ = meta.getValue("sicherung");
    // The type is required; a missing or unknown value aborts parsing with a SAXException.
    if (typ != null && typ.length() > 0) {
      
      // Ermittle den Typ der Sicherung
      if (typ.equals("Vollsicherung")) {
        config.setBackupTyp(BackupConfiguration.TYP_VOLLSICHERUNG);
      } else if(typ.equals("Statistiksicherung")) {
        config.setBackupTyp(BackupConfiguration.TYP_STATISTIKSICHERUNG);
        config.setStatistikID(meta.getValue("statistikID"));
      } else if(typ.equals("Tabellensicherung")) {
        config.setBackupTyp(BackupConfiguration.TYP_TABELLENSICHERUNG);
        config.setTableString(meta.getValue("tabellen"));
      }
      else if(typ.equals("Adressbestandsicherung"))
      {
            config.setBackupTyp(BackupConfiguration.TYP_ADRESSBESTANDSICHERUNG);
            config.setQuellreferenzID(meta.getValue("quellrefID"));
      }
      else {
          throw new SAXException("Typ des Backups ist ungueltig: " + typ);
      }
  
      // A new table list is started for each backup element, so tables are assigned to the
      // database of the enclosing backup.
      database = meta.getValue("database");
      tables = new ArrayList();

      // Setzen des Datenbanknamens
      if (database != null && database.length() > 0) {
        config.setDatenbank(database);
        
        // Setzen des Zeitpunkts
        String zeitpunkt = meta.getValue("zeitpunkt");
        if (zeitpunkt != null && zeitpunkt.length() > 0) {
          config.setZeitpunkt(zeitpunkt);
        }
      } else {
        throw new SAXException("Datenbank des Backups ist nicht angegeben");
      }      
    } else {
      throw new SAXException("Typ des Backups ist nicht angegeben");
    }
  }

  /**
   * Expects a preceding backup element, since tables is null until start_backup has run.
   */
  public void handle_table(Attributes meta) throws SAXException {

    // Das Attribut "name" ist hier ein Pflichtfeld.
    String tableName = meta.getValue("name");
    if(tableName != null && tableName.length() > 0) {
        tables.add(tableName);
    } else {
        // A table without a name is only logged and skipped, parsing goes on.
        logger.error("ungueltige Tabelle angegeben.");
    }  
  }

  public void end_backup() throws SAXException {
      // Stores the collected tables when the backup element closes, keyed by its database name.
      config.addTables(database, tables);
  }
  
  
  /**
   * Beginn des Dokuments, keine Aktion.
   */
  public final void startDocument() throws SAXException {
  }

  /**
   * Ende des Dokuments, keine Aktion.
   */
  public final void endDocument() throws SAXException {
  }

  /**
   *  SAX2 startElement
   * Leert den Puffer, merkt sich das Element im Kontext und
   * wertet die Elemente "table" und "backup" aus.
   */
  public final void startElement(String ns, String name, String qname, Attributes attrs) throws SAXException {
    dispatch(true);
    // The attributes are copied because the parser may reuse the Attributes object after this
    // call.
    context.push(new Object[] {name, new AttributesImpl(attrs)});

    // Matches the local name, which the namespace-aware parser supplies.
    if ("table".equals(name)) {
      handle_table(attrs);
    } else if ("backup".equals(name)) {
      start_backup(attrs);
    }
  }

  /**
   *  SAX2 endElement
   */
  public final void endElement (String ns, String name, String qname) throws SAXException {
    dispatch(false);
    context.pop();

  if ("backup".equals(name)) {
      end_backup();
    }
  }

  /**
   * Merken der Elementwerte
   */
  public final void characters (char[] chars, int start, int len) throws SAXException {
    this.buffer.append(chars,start,len);
  }

  public final void ignorableWhitespace (char[] chars, int start, int len) throws SAXException {}
  public final void processingInstruction (String target,String data) throws SAXException {}

  /**
   * Only clears the collected text; the flag is not used.
   */
  private void dispatch(boolean fireOnlyIfMixed) throws SAXException {
    buffer.delete(0,buffer.length());
  }

  
  // Die Fehlerbehandlung.

  /**
   * Der XML-Error-Handler, protokolliert den Fehler.
   *
   * @param error  der aufgetretene Fehler
   */
  public void error (SAXParseException error) throws SAXParseException {
    // Recoverable errors are only logged, so parsing goes on.
    logger.error("Fehler in Zeile: " + error.getLineNumber());
    logger.error(", Spalte: " + error.getColumnNumber());
    logger.error(", Message: " + error.getLocalizedMessage()+ "\n");
  }

  /**
   * Der XML-Warning-Handler, protokolliert die Warnung.
   *
   * @param error  die aufgetretene Warnung
   */
  public void warning (SAXParseException error) throws SAXParseException {
    logger.error( "Warnung in Zeile: " + error.getLineNumber());
    logger.error( ", Spalte: " + error.getColumnNumber());
    logger.error( ", Message: " + error.getLocalizedMessage()+ "\n");
  }
      
  /**
   * Der XML-Fatal-Handler, protokolliert den Fehler.
   *
   * @param error  der aufgetretene Fehler
   */
  public void fatalError (SAXParseException error) throws SAXParseException {
    // Nothing is rethrown here; the parser itself still stops after a fatal error.
    logger.error("Fehler in Zeile: " + error.getLineNumber());
    logger.error(", Spalte: " + error.getColumnNumber());
    logger.error(", Message: " + error.getLocalizedMessage()+ "\n");		
  }
}
