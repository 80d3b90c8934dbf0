/*
 * Carries the result of a password request: a status code, an optional message and the password,
 * which is set through setPasswort after construction.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class PasswortStatus {

	public static final int STATUS_OK     = 0;
	public static final int STATUS_FEHLER = 1;
	
	private int status;
	private String meldung;
	/**
	 * Null until setPasswort is called; PasswortDienst calls it only for STATUS_OK.
	 */
	private String passwort;
	
	public PasswortStatus(final int status) {
		this(status, null);
	}
	
	public PasswortStatus(final int status, final String meldung) {
		this.status = status;
		this.meldung = meldung;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getMeldung() {
		return meldung;
	}

	public String getPasswort() {
		return passwort;
	}

	public void setPasswort(String passwort) {
		this.passwort = passwort;
	}
}
