/*
 * Holds a numeric correction outcome, STATUS_OK or STATUS_FEHLER, together with a message text
 * that defaults to empty.
 */
package de.talnedex.sis.idev.intern.actions.util;

/**
 * Enthält den Status der Korrektur.
 *
 */
public class KorrekturStatus {
	public static final int STATUS_OK = 0;
	public static final int STATUS_FEHLER = 1;

	/**
	 * Not checked against the two constants; any int is stored as given.
	 */
	private int status;
	private String meldung = "";
	
	public KorrekturStatus (int status) {
		this (status, "");
	}
	
	public KorrekturStatus (int status, String meldung) {
		this.status = status;
		this.meldung = meldung;
	}

	public int getStatus() {
		return status;
	}

	public String getMeldung() {
		return meldung;
	}

	public void setMeldung(String meldung) {
		this.meldung = meldung;
	}
}
