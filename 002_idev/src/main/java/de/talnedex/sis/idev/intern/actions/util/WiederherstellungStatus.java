/*
 * Holds the result of a restore: a status code intended as STATUS_OK or STATUS_FEHLER, a message
 * that the one-argument constructor sets to empty, and a run id.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class WiederherstellungStatus {

	public static final int STATUS_OK = 0;
	public static final int STATUS_FEHLER = 1;

	/**
	 * status={@link #STATUS_OK}, {@link #STATUS_FEHLER}
	 */
	private int status;

	private String meldung = "";

	/**
	 * Stays null unless setLaufID is called after construction.
	 */
	private String laufID = null;

	public WiederherstellungStatus(int status) {
		this(status, "");
	}

	public WiederherstellungStatus(int status, String meldung) {
		this.status = status;
		this.meldung = meldung;
	}

	public int getStatus() {
		return status;
	}

	public String getMeldung() {
		return meldung;
	}

	public String getLaufID() {
		return laufID;
	}

	public void setLaufID(String laufID) {
		this.laufID = laufID;
	}
}
