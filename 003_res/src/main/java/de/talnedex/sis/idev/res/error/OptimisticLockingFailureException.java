package de.talnedex.sis.idev.res.error;

/**
 * Diese Exception wird geworfen, wenn ein Datensatz nicht aktualisiert werden kann, 
 * weil ein optimistic locking fehlschlaegt.
 */
public class OptimisticLockingFailureException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	
	/**
	 * This has no message; the type alone tells the caller what failed.
	 */
	public OptimisticLockingFailureException() {
		super();
	}
}
