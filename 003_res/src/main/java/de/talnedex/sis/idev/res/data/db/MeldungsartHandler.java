/*
 * Callback interface with four methods, berichtigung, nachmeldung, austausch and loeschung, each
 * receiving one String argument.
 */
package de.talnedex.sis.idev.res.data.db;

/*********************************************************************
 * Interface fuer Callback der Meldungsaufnahme und Meldungsaufbereitung.
 */
public interface MeldungsartHandler {
  public void berichtigung(String _ein);

  public void nachmeldung(String _ein);

  public void austausch(String _ein);

  public void loeschung(String _ein);

}
