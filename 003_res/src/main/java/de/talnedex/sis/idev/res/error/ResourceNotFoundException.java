package de.talnedex.sis.idev.res.error;

/**
 * Exception, die verwendet wird, wenn eine Ressource nicht gefunden wird.
 */
public class ResourceNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	/**
	 * This carries only a message and no cause.
	 */
	public ResourceNotFoundException(String msg) {
		super(msg);
	}
}
