/*
 * Extends the shared service status with the entries a reporter-account query returned; the
 * two-argument constructor leaves the array null.
 */
package de.talnedex.sis.idev.intern.actions.util;

public class MelderkontoStatus extends DienstStatus {

	/**
	 * Liste von Melderkontoeintragen. null, falls Fehler (dann gibt der
	 * DienstStatus weitere Auskunft)
	 */
	private final MelderkontoEintrag[] melderkontoEintraege;

	public MelderkontoStatus(int status, String meldung) {
		this(status, meldung, null);
	}

	public MelderkontoStatus(int status, String meldung, MelderkontoEintrag[] melderkontoEintraege) {
		super(status, meldung);
		this.melderkontoEintraege = melderkontoEintraege;
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public MelderkontoEintrag[] getMelderkontoEintraege() {
		return melderkontoEintraege;
	}

	/**
	 * Counts a null array as zero entries, so callers need no null check.
	 */
	public int getAnzahlMelderkontoEintraege() {
		return melderkontoEintraege!=null ? melderkontoEintraege.length : 0;
	}

}
