/*
 * Carries a report-file import result: code 0 for OK or 1 for error, plus a message.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class MeldungDateiStatus {

	public static final int STATUS_OK     = 0;
	public static final int STATUS_FEHLER = 1;


	private int status;
	private String meldung = "";

	public MeldungDateiStatus(int status) {
		this(status, "");
	}

	/**
	 * A null message overrides the empty default.
	 */
	public MeldungDateiStatus(int status, String meldung) {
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
