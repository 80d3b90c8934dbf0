package de.talnedex.sis.idev.res.error;

/**
 * Exception, die bei nicht vorhandener Zugriffsberechtigung verwendet wird.
 */
public class AccessDeniedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	/**
	 * This carries only a message and no cause.
	 */
	public AccessDeniedException(String msg) {
		super(msg);
	}
}
