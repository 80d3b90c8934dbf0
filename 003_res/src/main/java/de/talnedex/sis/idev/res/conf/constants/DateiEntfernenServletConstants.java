package de.talnedex.sis.idev.res.conf.constants;

/**
 * Konstanten fuer den Code des Servlets zum Loeschen von Dateien.
 */
public class DateiEntfernenServletConstants {

	/**
	 * Status: OK.
	 */
	public final static String STATUS_OK = "OK";

	/**
	 * Status: PARAMETER_MISSING.
	 */
	public final static String STATUS_PARAMETER_MISSING = "PARAMETER_MISSING";

	/**
	 * Status: ERROR.
	 */
	public final static String STATUS_ERROR = "ERROR";

	/**
	 * Status: WARNING.
	 */
	public final static String STATUS_WARNING = "WARNING";

	/**
	 * Status: DELETED.
	 */
	public final static String STATUS_DELETED = "DELETED";

	/**
	 * Status: FILE_DOES_NOT_EXIST.
	 */
	public final static String STATUS_FILE_DOES_NOT_EXIST = "FILE_DOES_NOT_EXIST";

	/**
	 * Status: NOT_DELETED.
	 */
	public final static String STATUS_NOT_DELETED = "NOT_DELETED";

	/**
	 * Header mit dem Status: status.
	 */
	public final static String HEADER_STATUS = "status";

	/**
	 * Parameter, der das Kommando enthaelt: action.
	 */
	public final static String PARAM_ACTION = "action";

	/**
	 * Aktion zum Loeschen der Sicherung: delete_sicherung.
	 */
	public final static String ACTION_DELETE_SICHERUNG = "delete_sicherung";

	/**
	 * Aktion zum Loeschen der Meldung: delete_meldung.
	 */
	public final static String ACTION_DELETE_MELDUNG = "delete_meldung";

	/**
	 * Aktion zum Loeschen des Serverlogs zum Meldungsupload: delete_serverlog.
	 */
	public final static String ACTION_DELETE_SERVERLOG = "delete_serverlog";
}
