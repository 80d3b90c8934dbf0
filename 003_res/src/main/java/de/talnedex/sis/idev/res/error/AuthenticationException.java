package de.talnedex.sis.idev.res.error;

/**
 * Exception, die bei Fehler bei der Authentifizierung verwendet wird.
 */
public class AuthenticationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	/**
	 * This carries only a message and no cause.
	 */
	public AuthenticationException(String msg) {
		super(msg);
	}
}
