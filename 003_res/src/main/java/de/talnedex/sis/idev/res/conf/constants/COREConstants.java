package de.talnedex.sis.idev.res.conf.constants;

/**
 * Enthaelt Konstanten, die vom Core zum Serverzugriff benoetigt werden
 */
public class COREConstants {

	/** Maximale Laenge der Kennung. */
	public static final int MAX_LENGTH_KENNUNG = 32;

	/** Maximale Laenge des Passworts. */
	public static final int MAX_LENGTH_PASSWORT = 32;

	/** Maximale Laenge der Bezirksraumzahl. */
	public static final int MAX_LENGTH_BZR = 32;

	/** Maximale Laenge der Erhebungs-ID. */
	public static final int MAX_LENGTH_ERHEBUNG_ID = 32;

	/** Maximale Laenge des Berichtsempfaengers. */
	public static final int MAX_LENGTH_BERICHTSEMPFAENGER = 32;

	/** Maximale Laenge des Speichernamens der Kommunikationsdatei. */
	public static final int MAX_LENGTH_CLIENT_FILENAME = 32;

	/** Maximale Laenge des File-Transfer-Tickets */
	public static final int MAX_LENGTH_TRANSFER_TICKET = 32;

	/** Maximale Laenge des Ressourcekennzeichens */
	public static final int MAX_LENGTH_RESSOURCE = 32;

	/**
	 * Zeichensatz, der auf dem Server angenommen wird: UTF8.
	 */
	public static final String DEFAULT_CHARSET = "UTF8";

	/**
	 * Konstante, die zur Ermittlung des Fehlerstatus aus Server-Antworten
	 * ausgelesen wird: X-Status.
	 */
	public final static String PARAM_STATUS = "X-Status";

	/**
	 * Uebermittlungsstatus "keine Fehler".
	 */
	public static final String STATUS_OK = "0";

	/**
	 * Uebermittlungsstatus "Syntaxfehler Server".
	 */
	public static final String STATUS_BAD_REQUEST = "10";

	/**
	 * Uebermittlungsstatus "Fehler beim Login".
	 */
	public static final String STATUS_LOGIN_ERROR = "20";

	/**
	 * Uebermittlungsstatus "Fehlerhafte Uebertragung der Datei".
	 */
	public static final String STATUS_FILE_RECEIVE_ERROR = "100";

	/**
	 * Uebermittlungsstatus "Uebertragene Datei ist kein korrektes XML".
	 */
	public static final String STATUS_NO_VALID_XML = "110";

	/**
	 * Uebermittlungsstatus "Ressource am Server nicht mehr vorhanden".
	 */
	public static final String STATUS_RES_NOT_AVAILABLE = "200";

	/**
	 * Uebermittlungsstatus "Ressource entspricht nicht dem vereinbarten
	 * Format".
	 */
	public static final String STATUS_RES_FORMAT_ERROR = "210";

	/**
	 * Uebermittlungsstatus "Ressourcekennzeichen ungueltig".
	 */
	public static final String STATUS_RES_INVALID_ID = "220";

	/**
	 * Uebermittlungsstatus "Ressource wurde auf dem Server geloescht".
	 */
	public static final String STATUS_RES_DELETED = "230";

	/**
	 * Uebermittlungsstatus "Sdf-Datei am Server nicht mehr vorhanden".
	 */
	public static final String STATUS_SDF_NOT_AVAILABLE = "300";

	/**
	 * Uebermittlungsstatus "Sdf-Datei entspricht nicht dem vereinbarten
	 * Format".
	 */
	public static final String STATUS_SDF_FORMAT_ERROR = "310";

	/**
	 * Uebermittlungsstatus "Sdf-Eintraege am Server sind uptodate".
	 */
	public static final String STATUS_SDF_UPTODATE = "320";

	/** Enkodierung: GZIP. */
	public static final String ENC_GZIP = "gzip";

	/** Enkodierung: DEFLATE. */
	public static final String ENC_DEFLATE = "deflate";

	/** Enkodierung: BINAERE DATEN. */
	public static final String ENC_BINARY = "binary";

	/** Kennung des Parameters fuer die Datei: daten. */
	public static final String PARAM_FILE = "daten";

	/** ID des Datensatz fuer Core-Statistiken in der Statistikdatenbank. */
	public static final long CORE_STATISTICS_ID = 1L;
	
	/** ID des Datensatz fuer Core-Statistiken in der Statistikdatenbank. */
	public static final String CORE_STATISTIK_ID = "1";

}
