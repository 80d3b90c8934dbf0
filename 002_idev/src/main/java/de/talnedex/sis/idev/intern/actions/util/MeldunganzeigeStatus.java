/*
 * Result of a display request: a code, STATUS_OK or STATUS_FEHLER, plus a message that is empty
 * when only the code is given.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class MeldunganzeigeStatus {
	public static final int STATUS_OK = 0;
	public static final int STATUS_FEHLER = 1;
	
	private int status;
	private String meldung = "";
	public MeldunganzeigeStatus(int status) {
		this(status, "");
	}
	public MeldunganzeigeStatus(int status, String meldung) {
		super();
		this.status = status;
		this.meldung = meldung;
	}
	public int getStatus() {
		return status;
	}
	public String getMeldung() {
		return meldung;
	}
}
