/*
 * Holds one reporter-account entry as a mutable bean: three numeric ids, an identifier string, a
 * transfer ticket and two timestamps, each with a plain getter and setter and no validation.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.util.Date;

public class MelderkontoEintrag {
	private static final long serialVersionUID = -5205556337797984500L;

	/**
	 * Numeric ids start at 0 until set, so an unset id reads the same as an id of 0.
	 */
	private long melderkontoId;
	private long meldungId;
	private long melderId;
	private String melderKennung;
	private String transferTicket;
	/**
	 * Date objects are stored and handed out by reference, so changing a returned Date changes
	 * this entry too.
	 */
	private Date zeitpunktEintrag;
	private Date zeitpunktAenderung;

	public long getMelderkontoId() {
		return melderkontoId;
	}

	public void setMelderkontoId(long melderkontoId) {
		this.melderkontoId = melderkontoId;
	}

	public long getMeldungId() {
		return meldungId;
	}

	public void setMeldungId(long meldungId) {
		this.meldungId = meldungId;
	}

	public long getMelderId() {
		return melderId;
	}

	public void setMelderId(long melderId) {
		this.melderId = melderId;
	}

	public String getMelderKennung() {
		return melderKennung;
	}

	public void setMelderKennung(String melderKennung) {
		this.melderKennung = melderKennung;
	}

	public String getTransferTicket() {
		return transferTicket;
	}

	public void setTransferTicket(String transferTicket) {
		this.transferTicket = transferTicket;
	}

	public Date getZeitpunktEintrag() {
		return zeitpunktEintrag;
	}

	public void setZeitpunktEintrag(Date zeitpunktEintrag) {
		this.zeitpunktEintrag = zeitpunktEintrag;
	}

	public Date getZeitpunktAenderung() {
		return zeitpunktAenderung;
	}

	public void setZeitpunktAenderung(Date zeitpunktAenderung) {
		this.zeitpunktAenderung = zeitpunktAenderung;
	}

	/**
	 * Pattern for formatting the timestamps: dot-separated year, month, day, then 24-hour time
	 * with seconds.
	 */
	public static String DATE_FORMAT = "yyyy.MM.dd HH:mm:ss";

}
