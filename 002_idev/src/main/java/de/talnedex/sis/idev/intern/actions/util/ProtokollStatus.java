/*
 * Holds the status code and message text that ProtokollDienst returns.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class ProtokollStatus {

	/**
	 * There are three levels here, so 1 means WARNUNG, whereas in PasswortStatus and
	 * MeldungsBereitstellungStatus 1 means FEHLER; these codes cannot be swapped between the
	 * classes.
	 */
	public static final int STATUS_OK      = 0;
	public static final int STATUS_WARNUNG = 1;
	public static final int STATUS_FEHLER  = 2;
	
	private int status;
	private String meldung;
	
	public ProtokollStatus(final int status) {
		this(status, null);
	}
	
	public ProtokollStatus(final int status, final String meldung) {
		this.status = status;
		this.meldung = meldung;
	}
	
	public int getStatus() {
		return this.status;
	}
	
	public String getMeldung() {
		return this.meldung;
	}
	
}
