/*
 * Holds string constants for requests to the admin daemon's maintenance and backup-transfer
 * servlets: servlet paths, parameter names, the values for the action and typ parameters, extra
 * parameter keys, response keys with their status values, and names used for file transfer. The
 * class has no behaviour. The TYP_ constants and the ADMINDAEMON_WARTUNG_TYP_ constants share the
 * same strings for full, table, statistics and address-stock backups, so both sets send an
 * identical type value.
 */
package de.talnedex.sis.idev.res.conf.constants;

/**
 * Konstanten fuer Sicherung und Wartung
 * <p>
 * IDEV Development
 */
public class SicherungConstants {

  // ****** ADMIN DAEMON Methoden und Parameter *****

  /* Konstanten zum erzeugen der Wartungsurl */
  public static final String ADMINDAEMON_WARTUNG_SERVLET_URL = "/admindaemon/wartung";

  /**
   * Second servlet path, next to the maintenance servlet path above.
   */
  public static final String ADMINDAEMON_SICHERUNG_TRANSFER_URL = "/admindaemon/sicherungtransferservlet";

  /**
   * Name of the parameter whose values are the four action constants below.
   */
  public static final String ADMINDAEMON_WARTUNG_SERVLET_ACTION_PARAM = "action";

  public static final String ADMINDAEMON_WARTUNG_SERVLET_TYP_PARAM = "typ";

  public static final String ADMINDAEMON_WARTUNG_SERVLET_DATE_PARAM = "date";
  
  /**
   * Action values for preparing, starting, direct-starting and stopping maintenance.
   */
  public static final String ADMINDAEMON_WARTUNG_SERVLET_PREPARE_WARTUNG = "preparewartung";

  public static final String ADMINDAEMON_WARTUNG_SERVLET_START_WARTUNG = "startwartung";

  public static final String ADMINDAEMON_WARTUNG_SERVLET_DIREKTSTART_WARTUNG = "direktstartwartung";
  
  public static final String ADMINDAEMON_WARTUNG_SERVLET_STOP_WARTUNG = "stopwartung";

  /* Konstanten fuer den __typ - Parameter */
  public static final String TYP_VOLLSICHERUNG = "Vollsicherung";

  /**
   * A table backup goes with the parameter name "tabellen", which lists the tables.
   */
  public static final String TYP_TABELLENSICHERUNG = "Tabellensicherung";
  public static final String TYP_TABELLENSICHERUNG_TABELLEN = "tabellen";
  
  public static final String TYP_STATISTIKSICHERUNG = "Statistiksicherung";
  /**
   * A statistics backup names its statistic and its amt in these two parameters.
   */
  public static final String TYP_STATISTIKSICHERUNG_ID = "statistikID";
  public static final String TYP_STATISTIKSICHERUNG_AMT = "amt";
  
  public static final String TYP_ADRESSBESTANDSICHERUNG = "Adressbestandsicherung";
  /**
   * An address-stock backup takes its source reference in this parameter.
   */
  public static final String TYP_ADRESSBESTANDSICHERUNG_ID = "quellrefID";  
  
  /***************************************************** 
   * Zusatzparameter fuer Admindaemon Aufrufe
   ****************************************************/
  // Parameter fuer die Methode = ADMINDAEMON_WARTUNG_SERVLET_PREPARE_WARTUNG bzw. ADMINDAEMON_WARTUNG_SERVLET_DIREKTSTART_WARTUNG
  public static final String ADMINDAEMON_WARTUNG_TYP_VOLLSICHRUNG = "Vollsicherung";
  /**
   * These equal the TYP_ values above. Only "recovery" adds a type, for restores.
   */
  public static final String ADMINDAEMON_WARTUNG_TYP_TEILSICHERUNG = "Tabellensicherung";
  public static final String ADMINDAEMON_WARTUNG_TYP_STATISTIKSICHERUNG = "Statistiksicherung";
  public static final String ADMINDAEMON_WARTUNG_TYP_ADRESSBESTANDSICHERUNG = "Adressbestandsicherung";
  public static final String ADMINDAEMON_WARTUNG_TYP_WIEDERHERSTELLUNG = "recovery";
  /**
   * These id parameter names use underscores, unlike the TYP_ parameter names, so the two sets
   * cannot be swapped in one request.
   */
  public static final String ADMINDAEMON_WARTUNG_SICHERUNG_STATISTIK_ID = "stat_id";
  public static final String ADMINDAEMON_WARTUNG_ADRESSBESTAND_ID = "quellref_id";
  public static final String ADMINDAEMON_WARTUNG_LAUF_ID = "lauf_id";

  public static final String ADMINDAEMON_WARTUNG_SICHERUNG_STATISTIK_AMT = "amt_id";  
  public static final String ADMINDAEMON_WARTUNG_SICHERUNG_TABLES = "tables";
  
  /**
   * Parameter keys for locking the system, unlocking it and giving the backup directory.
   */
  public static final String ADMINDAEMON_WARTUNG_SPERRESYSTEM = "sperresystem";
  public static final String ADMINDAEMON_WARTUNG_ENTSPERRESYSTEM = "entsperren";
  public static final String ADMINDAEMON_WARTUNG_BACKUPDIR = "backupdir";

  // Wartungsstart 
  public static final String WARTUNG_START_TIMESTAMP = "wartung_timestamp";
  
  // Extra params as key value pairs
  public static final String WARTUNG_ZUSATZ_LAUF_CONFIGURATION = "zusatz_laufconfig";  
  
  // Liste von Datenbanken die ebenfalls mit ausgewählt wurden
  public static final String WARTUNG_WEITERE_DATENBANKEN = "weitere_db";
  
  // Export-Servlet
  public static final String EXPORT_SERVLET = "exportServlet";
  
  // ***** bean for response 
  public static final String ADMINDAEMON_WARTUNG_PARAM_STATUS = "STATUS";
  /**
   * Values that the response may carry under the STATUS key.
   */
  public static final String ADMINDAEMON_WARTUNG_STATUS_OK = "ok";
  public static final String ADMINDAEMON_WARTUNG_STATUS_ERROR = "error";
  public static final String ADMINDAEMON_WARTUNG_STATUS_ALREADY_RUNNING = "already_running";
  public static final String ADMINDAEMON_WARTUNG_STATUS_NOT_AKTIV = "not_aktiv";  
  /**
   * Response key for the accompanying message text.
   */
  public static final String ADMINDAEMON_WARTUNG_PARAM_MESSAGE = "MESSAGE";
  
  // konstanten zum datei transfer
  public static final String DATEITRANSFER_SICHERUNG_SERVLET = "dateitransfer_sicherung_servlet";
  /**
   * Keys for the transfer servlet and the internal target directory of a file transfer.
   */
  public static final String DATEITRANSFER_INT_TARGETDIR = "dateitransfer_int_target";
  
  // konstanten zur sicherung auf einem externen server
  public static final String WARTUNG_EXTSERVER_URL = "wartung_extserver_url";
  
  // name einer datei die den status einer abgeschlossenen sicherung beinhaltet
  public static final String SICHERUNG_ABSCHLUSS_FILENAME = "finish_backup.xml";
  
  // konstante fuer wartung mit subdir
  public static final String WARTUNG_SUBDIR = "subdir";
  
}
