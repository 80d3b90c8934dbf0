package de.talnedex.sis.idev.res.recover.config;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Diese Klasse haelt die Konfigurationsdaten fuer die Sicherung einer Datenbank.
 * Die Konfigurationsdaten erhaelt man aus einer XML-Datei.
 *  
 */
public class BackupConfiguration {
  /**
   * Logger
   */
  private LoggerIfc logger = Logger.getInstance().getLogger(BackupConfiguration.class);

  /**
   * These byte codes are written into the configuration; RecoveryJob checks for 1, 10, 20, 25 and
   * 30.
   */
  public static final byte TYP_VOLLSICHERUNG                = 1;
  public static final byte TYP_STATISTIKSICHERUNG           = 10;
  public static final byte TYP_TABELLENSICHERUNG            = 20;
  public static final byte TYP_ADRESSBESTANDSICHERUNG       = 25;
  /**
   * -1 marks a type not yet set; the reader always overwrites it or fails.
   */
  private byte backupTyp = -1;

  /**
   * Zeitpunkt der Sicherung
   */
  private String zeitpunkt = null;

  /**
   * Statistik-ID der Sicherung
   */
  private String statistikID = null;

  /**
   * Quellreferenz-ID der Sicherung
   */
  private String quellreferenzID = null;

  
  /**
   * Tabellenangabe fuer die Tabellensicherung 
   */
  private String tableString = null;

  /** 
   * Tabellen je Datenbank
   */
  HashMap tablesPerDatabase = new HashMap();
  
  /**
   * Logische Datenbank
   */
  private String datenbank = null;

  /**
   * Konstruiert eine neue BackupConfiguration.
   */
  public BackupConfiguration() {
  }

  /**
   * Liefert den Typ der Sicherung zurueck
   * @return Typ der Sicherung
   */
  public byte getBackupTyp() {
    return backupTyp;
  }

  /**
   * Setzt den Typ der Sicherung
   * @param typ
   */
  public void setBackupTyp(byte typ) {
    backupTyp = typ;
  }
  
  /**
   * Liefert die Statistik-ID
   * @return Statistik-ID
   */
  public String getStatistikID() {
    return statistikID;
  }

  /**
   * Setzt die Statistik-ID der Sicherung
   * @param id
   */
  public void setStatistikID(String id) {
    statistikID = id;
  }

  /**
   * Liefert die Tabellen einer Datenbank
   * @param dbName
   * @return Liste der Tabellen
   */
  public ArrayList getTables(String dbName) {
    // Returns null for an unknown database name.
    return (ArrayList)tablesPerDatabase.get(dbName);
  }

  /**
   * Fuegt die Tabellen einer Datenbank hinzu
   * @param dbName
   * @param tables
   */
  public void addTables(String dbName, ArrayList tables) {
   // A later call for the same database replaces its table list instead of extending it.
   tablesPerDatabase.put(dbName,tables);
  }
  
  /**
   * Liefert den Zeitpunkt der Sicherung 
   * @return Zeitpunkt
   */
  public String getZeitpunkt() {
    return zeitpunkt;
  }

  /**
   * Setzt den Zeitpunkt der Sicherung
   * @param zeitpunkt
   */
  public void setZeitpunkt(String zeitpunkt) {
    this.zeitpunkt = zeitpunkt;
  }

  /**
   * Liefert den Namen der logischen Datenbank
   * @return Name der Datenbank
   */
  public String getDatenbank() {
    return datenbank;
  }

  /**
   * Setzt den Namen der logischen Datenbank
   * @param datenbank
   */
  public void setDatenbank(String datenbank) {
    this.datenbank = datenbank;
  }

  /**
   * Liefert den TabellenString der Sicherung
   * @return String
   */
  public String getTableString() {
    return tableString;
  }

  /**
   * Setzt den TabellenString der Sicherung
   * @param tableString
   */
  public void setTableString(String tableString) {
    this.tableString = tableString;
  }

  /**
   * Diese Methode erzeugt einen String mit den Tabellen, wie er im Backup gespeichert wird.
   * Er besteht aus den durch Komma getrennten Tabellennamen.
   * 
   * @return Tabellennamen, durch Komma getrennt
   */
  public String getTablesAsKommaSeparatedString() {
    
    // HashMap order is unspecified, so with several databases the table order in the result can
    // vary.
    Set keySet = tablesPerDatabase.keySet();
    Iterator it = keySet.iterator();
    
    String tableName;
    StringBuffer tableBuffer = new StringBuffer();

    while(it.hasNext())
    {
        String dbName = (String)it.next();
        ArrayList tables = (ArrayList)tablesPerDatabase.get(dbName); 
        // A null list is logged and skipped; an empty list adds nothing.
        if( tables != null)
        {
            Iterator itTables = tables.iterator();
            // The first name is written without a separator so no leading comma is produced, e.g.
            // [A,B] gives "A,B".
            if(itTables.hasNext()) { 
              tableName = (String) itTables.next(); 
              tableBuffer.append(tableBuffer.length() > 0 ? "," : "").append(tableName);
            }
            while(itTables.hasNext()) { 
              tableName = (String) itTables.next(); 
              tableBuffer.append(',').append(tableName);
            }
        }
        else {
            logger.error("getTablesAsKommaSeparatedString: Es sind keine Tabellen vorhanden.");
        }
    }
    return tableBuffer.toString();
  }

  /**
   * Liefert die Quellreferenz-ID
   * @return Quellreferenz-ID
   */
  public String getQuellreferenzID() {
     return quellreferenzID;
  }

  /**
   * Setzt der Quellreferenz-ID der Sicherung
   * @param quellreferenzID
   */
  public void setQuellreferenzID(String quellreferenzID) {
     this.quellreferenzID = quellreferenzID;
  }

}
