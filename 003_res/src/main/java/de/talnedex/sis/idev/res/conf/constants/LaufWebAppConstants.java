package de.talnedex.sis.idev.res.conf.constants;

/**
 * 
 * Konstanten fuer LaufWebApp.
 * 
 */

public class LaufWebAppConstants {

	/**
	 * Servleturl des Admindaemons MIT dem ersten '/' d.h. das ist relativ zum
	 * Servercontext: /admindaemon/laufadmin.
	 */
	public static final String ADMINDAEMON_LAUFADMIN_SERVLET_URL = "/admindaemon/laufadmin";

	/**
	 * Parameter: action.
	 */
	public final static String PARAM_ACTION = "action";

	/**
	 * Aktion zum Starten des Laufs: start_lauf.
	 */
	public final static String ACTION_START_LAUF = "start_lauf";

	/**
	 * Aktion zum Herunterfahren und Unmounten: stop_lauf.
	 */
	public final static String ACTION_STOP_LAUF = "stop_lauf";

	/**
	 * Aktion zum Loeschen eines Verzeichnisses: delete_dir.
	 */
	public final static String ACTION_DELETE_DIR = "delete_dir";

	/**
	 * Parameter mit der Konfigurationsdatei: configfile.
	 */
	public final static String PARAM_CONFIG_FILE = "configfile";

	/**
	 * Parameter mit dem Laufverzeichnis: laufdir.
	 */
	public final static String PARAM_LAUFDIR = "laufdir";

	/**
	 * Ausgabeparameter: OK.
	 */
	public final static String STATUS_OK = "OK";

	/**
	 * Ausgabeparameter: FEHLER.
	 */
	public final static String STATUS_FEHLER = "FEHLER";

	/**
	 * Ausgabeparameter zum Loeschen eines Verzeichnisses: STATUS.
	 */
	public final static String PARAMETER_STATUS = "STATUS";

	/**
	 * Ausgabeparameter zum Loeschen eines Verzeichnisses: MESSAGE.
	 */
	public final static String PARAMETER_MESSAGE = "MESSAGE";

}
