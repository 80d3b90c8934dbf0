/*
 * Holds the result of one MeldungsBereitstellung call: a status code and a message text.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class MeldungsBereitstellungStatus {

	public static final int STATUS_OK     = 0;
	public static final int STATUS_FEHLER = 1;
	
	private int status;
	/**
	 * Set to the empty string by the one-argument constructor, so success results carry "" rather
	 * than null.
	 */
	private String meldung = "";
	
	public MeldungsBereitstellungStatus(final int status) {
		this(status, "");
	}
	
	public MeldungsBereitstellungStatus(final int status, final String meldung) {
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
