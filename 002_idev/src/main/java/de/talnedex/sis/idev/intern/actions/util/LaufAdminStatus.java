/*
 * Carries the outcome of a run-administration call. It holds an OK or error code and a message,
 * which is either an error text or, after an upload, the server's file name. It also holds an
 * optional run list.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class LaufAdminStatus {

	public static final int STATUS_OK = 0;

	public static final int STATUS_FEHLER = 1;

	private int status;

	private String meldung = "";

	/**
	 * Stays null unless a list request succeeded.
	 */
	private String[] laufList = null;

	public LaufAdminStatus(int status) {
		this(status, "");
	}

	public LaufAdminStatus(int status, String meldung) {

		this.status = status;
		this.meldung = meldung;
	}

	public int getStatus() {
		return status;
	}

	public String getMeldung() {
		return meldung;
	}

	/**
	 * Package-private so only classes in this package can fill the message and list after
	 * construction.
	 */
	void setMeldung(String meldung) {
		this.meldung = meldung;
	}

	public String[] getLaufList() {
		return laufList;
	}

	void setLaufList(String[] laufList) {
		this.laufList = laufList;
	}


}
