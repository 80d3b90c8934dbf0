package de.talnedex.sis.idev.res.error;

/**
 * Exception, die bei nicht verfügbarem Service verwendet wird.
 */
public class ServiceUnavailableException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	/**
	 * This carries only a message and no cause.
	 */
	public ServiceUnavailableException(String msg) {
		super(msg);
	}
}
