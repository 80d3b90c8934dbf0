package de.talnedex.sis.idev.res.error;

/**
 * Exception, die bei versuchter doppelter Verwendung eines eindeutigen Schlüsselwertes verwendet wird.
 */
public class DuplicateEntryException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	/**
	 * This carries only a message and no cause.
	 */
	public DuplicateEntryException(String msg) {
		super(msg);
	}
}
