/*
 * Carries the result of a reporter-account layout file import: code STATUS_OK or STATUS_FEHLER
 * plus a message.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class MelderkontoLayoutDateiStatus {

	public static final int STATUS_OK     = 0;
	public static final int STATUS_FEHLER = 1;


	private int status;
	private String meldung = "";

	/**
	 * Leaves the message empty rather than null.
	 */
	public MelderkontoLayoutDateiStatus(int status) {
		this(status, "");
	}

	public MelderkontoLayoutDateiStatus(int status, String meldung) {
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
