package de.talnedex.sis.meta.parser;

/**
 * Wird vom Resolver geworfen, wenn er aufgerufen wurde und dabei Fehler
 * auftreten.
 * <br>
 * 
 */
public class ResolveException extends RuntimeException
{
	/**
	 * Unchecked, so doResolve can throw it without a throws clause at every caller.
	 */
	public ResolveException(String message)
	{
		super(message);
	}

	public ResolveException(String message, Exception exc)
	{
		super(message, exc);
	}
}
