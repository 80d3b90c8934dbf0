/*
 * Checked exception carrying a message and, through the second constructor, the underlying cause
 * for getCause and stack traces.
 */
package de.talnedex.sis.idev.res.db;

/**
 * Fehler beim Aufbau oder Konfigurieren eines Connection-Pools.
 */
public class ConnectionPoolException extends Exception
{

  private static final long serialVersionUID = 1L;

  public ConnectionPoolException(String message)
  {
    super(message);
  }

  public ConnectionPoolException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
