/*
 * Checked exception with a message and optionally a cause, which getCause and stack traces then
 * show.
 */
package de.talnedex.sis.idev.res.job;

/**
 * Fehler bei der Ausfuehrung eines Jobs.
 */
public class JobException extends Exception
{

  private static final long serialVersionUID = 1L;

  public JobException(String message)
  {
    super(message);
  }

  public JobException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
