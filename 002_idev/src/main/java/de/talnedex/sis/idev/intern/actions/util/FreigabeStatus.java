package de.talnedex.sis.idev.intern.actions.util;

/**
 * Diese Klasse enthält Informationen über die Antwort des Dienstes interne
 * Ablaeufe.
 */
public class FreigabeStatus {
	/** Aktion wurde fehlerfrei durchgeführt. */
	public static final int STATUS_OK = 0;
	
	/** Es sind Warnungen bei der Verarbeitung aufgetreten. */
	public static final int STATUS_WARNUNG = 1;
	
	/** Es sind Fehler bei der Verarbeitung aufgetreten. */
	public static final int STATUS_FEHLER = 2;
	
	private int status;
	private String meldung;
	
	/**
	 * Erzeugt ein Status-Objekt ohne Meldungs-String.
	 * 
	 * @param status Status.
	 */
	public FreigabeStatus(int status) {
		// A status made here returns null from getMeldung.
		this(status, null);
	}
	
	/**
	 * Erzeugt ein Status-Objekt.
	 * 
	 * @param status Status
	 * @param meldung Meldungs-String
	 */
	public FreigabeStatus(int status, String meldung) {
		// The status is not checked, so values outside the STATUS_* constants are stored as given.
		this.status = status;
		this.meldung = meldung;
	}
	
	/**
	 * Gibt den Status zurück. 
	 * 
	 * @return Wert der Konstanten STATUS_*.
	 */
	public int getStatus() {
		return status;
	}
	
	/**
	 * Gibt den Meldungs-String zurück, sofern vorhanden.
	 * 
	 * @return Meldungs-String oder null, wenn dieser nicht vorhanden.
	 */
	public String getMeldung() {
		return meldung;
	}

}
