package de.talnedex.sis.idev.res.conf.constants;

/**
 * Kennungen, die Statuscodes fuer Datenbankeintraege enthalten.
 */
public class DatabaseStatusConstants {

	/**
	 * "J" fuer Boolean-Werte.
	 */
	public static final String YES = "J";

	/**
	 * "N" fuer Boolean-Werte.
	 */
	public static final String NO = "N";

	/**
	 * Archiv: "NICHT_VORHANDEN".
	 */
	public static final String ARCHIVE_STATUS_NOT_AVAILABLE = "NICHT_VORHANDEN";

	/**
	 * Archiv: "NICHT_MOEGLICH".
	 */
	public static final String ARCHIVE_STATUS_NOT_POSIBLE = "NICHT_MOEGLICH";

	/**
	 * Archiv: "ANGEFORDERT".
	 */
	public static final String ARCHIVE_STATUS_REQUESTED = "ANGEFORDERT";

	/**
	 * Archiv: "VORHANDEN".
	 */
	public static final String ARCHIVE_STATUS_AVAILABLE = "VORHANDEN";

	/**
	 * Status fuer eine Meldereinheit, die noch nicht freigegeben wurde:
	 * "NEU".
	 */
	public final static String STATUS_NEW = "NEU";

	/**
	 * Status einer Meldereinheit, die aktiv geschaltet wurde: "AKTIV".
	 */
	public final static String STATUS_ACTIVE = "AKTIV";

	/**
	 * Status einer Meldereinheit, die gesperrt ist: "SPERR".
	 */
	public final static String STATUS_LOCK = "SPERR";

	/**
	 * Status des Ersatzdatensatz, wenn der Altdatensatz gestornt wird:
	 * "STORNIERT".
	 */
	public final static String STORNIERT = "STORNIERT";

	/**
	 * Status des Altdatensatz, wenn ein Storno beantragt wird:
	 * "STORNO_BEANTRAGT".
	 */
	public final static String STORNO_BEANTRAGT = "STORNO_BEANTRAGT";
	/**
	 * Status des Altdatensatz, wenn der Antrag von Bpfl abgeholt wurde:
	 * "STORNO_ABGEHOLT".
	 */
	public final static String STORNO_ABGEHOLT = "STORNO_ABGEHOLT";

	/**
	 * Status des Altatensatz, wenn er ersetzt wird: "WIRD_ERSETZT".
	 */
	public final static String WIRD_ERSETZ = "WIRD_ERSETZT";

	/**
	 * Status des Ersatzdatensatz, wenn der Altdatensatz deaktiviert wird:
	 * "ERSETZT".
	 */
	public final static String ERSETZT = "ERSETZT";

	/**
	 * Prueft, ob der Status "NEU" oder "AKTIV" ist (ohne Beachtung der
	 * Gross-/Kleinschreibung).
	 */
	public static boolean isActive(String status) {
		// A null status yields false rather than an exception; matching ignores case, so "aktiv"
		// or "Neu" also count as active.
		if (status != null
				&& (status.equalsIgnoreCase(STATUS_NEW) || status
						.equalsIgnoreCase(STATUS_ACTIVE))) {
			// "NEU" counts as active here as well, so a unit not yet released passes the same
			// check as one switched to "AKTIV".
			return true;
		}
		// Every other status, including "SPERR" and the storno or replacement states, is treated
		// as not active.
		return false;
	}
}
