package de.talnedex.sis.idev.intern.actions.util;

/**
 * Result of a Melderkonto file import; only STATUS_OK and STATUS_FEHLER are produced by
 * MelderkontoDateiDienst.
 */
public class MelderkontoDateiStatus {

	/**
	 * Status zeigt einen Erfolg bei der Durchführung an.
	 * @see #getMeldung() für eventuelle Meldungen
	 */
	public static final int STATUS_OK = 0;
	
	/**
	 * Status zeigt einen Fehler bei der Durchführung an.
	 * @see #getMeldung() für eventuelle Fehlermeldungen
	 */
	public static final int STATUS_FEHLER = 1;
	
	private int status;
	private String meldung = "";
	
	public MelderkontoDateiStatus(int status) {
		this(status, "");
	}
	
	/**
	 * meldung is stored as given, so a null passed here replaces the "" default.
	 */
	public MelderkontoDateiStatus(int status, String meldung) {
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
