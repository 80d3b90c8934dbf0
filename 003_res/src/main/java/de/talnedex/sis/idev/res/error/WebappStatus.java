package de.talnedex.sis.idev.res.error;

/**
 * Enthält alle Statuscodes für die Anwendung als Konstanten.<br/>
 * Statuscode = 1000 * Statuslevel + x<br/>
 * USER_ERROR = Fehler, der dem Benutzer mitgeteilt werden soll<br/>
 * INTERNAL_ERROR = Fehler, der ausschliesslich vom Server erkannt werden kann<br/>
 * FATAL = Systemfehler, der einen neuen Start erfordert<br/>
 */
public class WebappStatus {
	
	/**
	 * Erfolg.
	 */
	public static final int INFO_OK = 0;

	/**
	 * Allgemeine Warnung an den Benutzer.
	 */
	public static final int USER_WARN_DEFAULT = 1000;

	/**
	 * Die aktuelle Session ist nicht mehr gültig.<br/>
	 */
	public static final int USER_WARN_INVALID_SESSION = 1001;

	/**
	 * Alle Fehler, die für den Benutzer relevant sind.<br/>
	 */
	public static final int USER_ERROR_DEFAULT = 2000;

	/**
	 * Fehler bei der Authentifizierung: z.B. falsches Passwort.<br/>
	 */
	public static final int USER_ERROR_AUTHENTICATION_ERROR = 2001;

	/**
	 * Fehler bei Autorisation: z.B. falsches Scope.<br/>
	 */
	public static final int USER_ERROR_AUTHORISATION_ERROR = 2002;

	/**
	 * falscher Parameter, der den Benutzer betrifft<br/>
	 */
	public static final int USER_ERROR_BAD_PARAM = 2003;

	/**
	 * Die Anwendung erkennt, dass Anmeldung ungültig ist<br/>
	 */
	public static final int USER_ERROR_INVALID_SESSION = 2004;

	/**
	 * Die Anwendung hat versucht, die Antwort per Push zu versenden, aber der Benutzer konnte nicht erreicht werden.<br/>
	 */
	public static final int USER_ERROR_BAD_DELIVERY = 2005;

	/**
	 * Die Anwendung hat die Anfrage des Clients nicht verstanden<br/>
	 */
	public static final int USER_ERROR_BAD_REQUEST = 2006;

	/**
	 * Problem, das nicht sofort behoben werden muss.<br/>
	 */
	public static final int INTERNAL_WARN_DEFAULT = 3000;

	/**
	 * Maximale Anzahl von parallelen Benutzersitzungen erreicht.<br/>
	 */
	public static final int INTERNAL_WARN_TOO_MANY_SESSIONS = 3001;

	/**
	 * This is level 3, an internal warning, like the other 30xx codes.
	 */
	public static final int INTERNAL_WARN_INVALID_SESSION = 3002;

	/**
	 * Eine Anfrage an eine Schnittstelle konnte aufgrund von Lastproblemen nicht erledigt werden.<br/>
	 */
	public static final int INTERNAL_WARN_RES_NOT_AVAILABLE = 3003;

	/**
	 * Allgemeiner interner Fehler.
	 */
	public static final int INTERNAL_ERROR_DEFAULT = 4000;

	/**
	 * Ein Fehler beim Zugriff auf die Datenbank ist aufgetreten.
	 */
	public static final int INTERNAL_ERROR_DB_ERROR = 4001;

	/**
	 * Ein Ein-/Ausgabefehler bei der internen Verarbeitung ist aufgetreten.<br/>
	 */
	public static final int INTERNAL_ERROR_IO_ERROR = 4002;

	/**
	 * Codes 4003 to 4008 all belong to level 4, internal errors.
	 */
	public static final int INTERNAL_ERROR_SECURE_ERROR = 4003;
	public static final int INTERNAL_ERROR_DATA_CORRUPTION = 4004;
	public static final int INTERNAL_ERROR_RES_NOT_AVAILABLE = 4005;
	public static final int INTERNAL_ERROR_ENTITY_NOT_FOUND = 4006;
	public static final int INTERNAL_ERROR_BAD_PARAM = 4007;
	public static final int INTERNAL_ERROR_REMOTE_ERROR = 4008;

	/**
	 * Fehler oder Ausnahmezustand, der den Neustart der Anwendung als ganzes erfordert<br/>
	 */
	public static final int INTERNAL_FATAL_DEFAULT = 5000;

	/**
	 * Ein unerwarteter Laufzeitfehler ist aufgetreten.<br/>
	 */
	public static final int INTERNAL_FATAL_RUNTIME_ERROR = 5001;

	/**
	 * Ein unerwarteter Fehler ist aufgetreten, der einen eventuellen Neustart erfordert. <br/>
	 */
	public static final int INTERNAL_FATAL_ERROR = 5002;

	/**
	 * Problem bei Aufbau der Datenbankverbindungen<br/>
	 */
	public static final int INTERNAL_FATAL_CONNECTION_ERROR = 5003;

	/**
	 * Ein genereller IO-Fehler ist aufgetreten und verhindert sinnvolles Weiterarbeiten.<br/>
	 */
	public static final int INTERNAL_FATAL_IO_ERROR = 5004;

	/**
	 * Beim Verarbeiten eines Servlet-Requests ist ein nicht behebbarer Fehler aufgetreten.<br/>
	 */
	public static final int INTERNAL_FATAL_SERVLET_ERROR = 5005;

	/**
	 * Gibt das StatusLevel für einen Statuscode zurück.
	 */
	public static final int getStatusLevel(int statusCode) {
		// Integer division gives the level, e.g. 2003 gives 2 and 4007 gives 4. Codes below 1000,
		// such as INFO_OK, give 0.
		return statusCode / 1000;
	}

	
	/**
	 * The private constructor means the class is only a holder for constants and the static
	 * helper.
	 */
	private WebappStatus() {
		//wird nicht instantiiert
	}
}
