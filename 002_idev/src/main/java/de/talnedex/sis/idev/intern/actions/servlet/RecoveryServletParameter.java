/*
 * Collects the names and values exchanged with the recovery servlet. An "action" parameter selects
 * recovery, listing, backup-file download, table listing, or a configuration or property-file
 * upload. Further parameters describe list queries, the target database, sub-directories, file
 * names and the backup to restore. Replies carry STATUS with OK or FEHLER, and MESSAGE.
 */
package de.talnedex.sis.idev.intern.actions.servlet;

/**
 * Enthält Konstanten für die Parameter und deren Inhalt für die Recovery-Prozesse.
 */
public interface RecoveryServletParameter
{
  public static final String STATUS_OK = "OK";
  public static final String STATUS_FEHLER = "FEHLER";

  // allgemeine Parameter
  public static final String PARAMETER_STATUS = "STATUS";
  public static final String PARAMETER_MESSAGE = "MESSAGE";

  // Parameter für List-Methoden
  public static final String PARAMETER_SICHERUNGLIST = "SICHERUNGLIST";
  /**
   * Names differ in case ("LAUFID", "startZeit", "extern"), and servlet request parameter names
   * are case-sensitive, so they must be used exactly as written.
   */
  public static final String PARAMETER_LAUFID = "LAUFID";
  public static final String PARAMETER_STARTZEIT = "startZeit";
  public static final String PARAM_EXTERN = "extern";
  public static final String PARAM_INTERN = "intern";
  public static final String PARAM_MIT_SPERRE = "sperre";
  public static final String PARAM_START_NOW = "startnow";

  // Parameter für das Recovery-Servlet
  public static final String PARAM_RECOVER_SUBDIR = "recover_subdir";
  public static final String PARAM_ACTION = "action";
  public static final String ACTION_RECOVERY = "recovery";
  public static final String ACTION_LIST = "list";
  public static final String ACTION_DOWNLOAD_BACKUPFILE = "backupFile";
  public static final String ACTION_LIST_TABELLEN = "listTabellen";
  public static final String ACTION_UPLOAD_KONFIG = "uploadKonfig";
  public static final String ACTION_UPLOAD_PROPERTY_FILE = "uploadPropertyFile";

  public static final String PARAM_DATABASE = "database";
  public static final String PARAM_LIST_TYP = "list_typ";

  public static final String PARAM_PROPERTYFILE_SUBDIR = "fileSubdir";
  public static final String PARAM_PROPERTYFILE_NAME = "fileName";

  // Parameter für Wiederherstellung
  public static final char TYP_VOLLSICHERUNG = 'V';
  public static final char TYP_STATISTIKSICHERUNG = 'S';
  public static final char TYP_TABELLENSICHERUNG = 'T';
  public static final char TYP_ADRESSBESTANDSICHERUNG = 'A';
  public static final String PARAM_SICHERUNG = "sicherung";
}
