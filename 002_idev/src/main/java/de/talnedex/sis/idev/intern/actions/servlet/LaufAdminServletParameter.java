/*
 * Defines the request parameter names and their allowed values for the run administration. An
 * "action" parameter selects starting, stopping, uploading configuration for, or correcting a run.
 * A "funktion" parameter selects export or deletion of results for a run, which is identified by
 * run id or run-info id. A "lauf_typ" parameter chooses which list of backup, recovery or
 * consistency runs to show. STATUS and MESSAGE name the reply fields, with OK or FEHLER as status
 * values.
 */
package de.talnedex.sis.idev.intern.actions.servlet;

/**
 * Enthält Konstanten für die Parameter und deren Inhalt für die Laufverwaltung.
 */
public interface LaufAdminServletParameter
{
  public static final String PARAMETER_STATUS = "STATUS";
  public static final String STATUS_OK = "OK";
  public static final String STATUS_FEHLER = "FEHLER";
  public static final String PARAMETER_MESSAGE = "MESSAGE";

  public static final String PARAM_ACTION = "action";
  public static final String PARAM_CONFIG_FILE = "configfile";
  public static final String PARAM_CONFIG_FILESTREAM = "configfilestream"; //hochgeladener Inhalt eines File-Uploads

  public static final String ACTION_START_LAUF = "start_lauf";
  public static final String ACTION_STOP_LAUF = "stop_lauf";
  public static final String ACTION_UPLOAD_KONFIG = "upload_konfig";
  /**
   * The two correction actions are distinct strings ("startlaufkorrektur" and "startkorrektur"),
   * so they are told apart only by comparing the whole value.
   */
  public static final String ACTION_START_KORREKTUR_LAUF = "startlaufkorrektur";
  public static final String ACTION_START_KORREKTUR_LAUFINFO = "startkorrektur";

  /* Parameter eines Laufs fuer die Ergebnisausgabe */
  public static final String PARAM_FUNKTION = "funktion";
  public static final String FUNKTION_EXPORT = "export";
  public static final String FUNKTION_DELETE = "delete";
  public static final String PARAM_LAUF_ID = "laufid";
  public static final String PARAM_LAUF_INFO_ID = "laufinfoid";

  /* Anfrageparameter für die Lauffenster */
  public static final String ACTION_LIST_LAUF = "list_lauf";
  /**
   * The LAUF_TYP_ values below are the only values defined here for lauf_typ. Each pairs a run
   * kind (Sicherung, Recovery, Konsistenz) with a state (aktiv, beendet, geplant), plus planned
   * service and planned start-time entries.
   */
  public static final String PARAM_LAUF_TYP = "lauf_typ";
  public static final String LAUF_TYP_SICHERUNG_AKTIV = "sicherung_aktiv";
  public static final String LAUF_TYP_SICHERUNG_BEENDET = "sicherung_beendet";
  public static final String LAUF_TYP_SICHERUNG_GEPLANT = "sicherung_geplant";
  public static final String LAUF_TYP_SICHERUNG_STARTZEIT_GEPLANT = "sicherung_start_geplant";
  public static final String LAUF_TYP_RECOVERY_AKTIV = "recovery_aktiv";
  public static final String LAUF_TYP_RECOVERY_BEENDET = "recovery_beendet";
  public static final String LAUF_TYP_RECOVERY_GEPLANT = "recovery_geplant";
  public static final String LAUF_TYP_KONSISTENZ_AKTIV = "konsistenz_aktiv";
  public static final String LAUF_TYP_KONSISTENZ_BEENDET = "konsistenz_beendet";
  public static final String LAUF_TYP_KONSISTENZ_GEPLANT = "konsistenz_geplant";
  public static final String LAUF_TYP_SICHERUNGSERVICE_GEPLANT = "sicherungservice_geplant";
  public static final String LAUF_TYP_KONSISTENZSERVICE_GEPLANT = "konsistenzservice_geplant";
}
