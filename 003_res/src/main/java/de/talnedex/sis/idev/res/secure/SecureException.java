package de.talnedex.sis.idev.res.secure;

/**
 * Fehler beim Ermitteln oder Anwenden von Schluesseln.
 */
public class SecureException extends Exception
{

  private static final long serialVersionUID = 1L;

  /**
   * Keeps the underlying cause so callers can see why fetching or applying a key failed.
   */
  public SecureException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
