/*
 * Holds, for a single message, the message id last reported for each kind of message: correction,
 * late report, exchange and deletion.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.db.MeldungsartHandler;

/**
 * Speichert in der Verarbeitung von DatML die identifizierte Meldungsart
 *  zwischen. 
 *
 */
public class DatMLMeldungsartHandler implements MeldungsartHandler {

	/**
	 * Each callback below overwrites its field, so a second call of the same kind replaces the
	 * earlier id; a kind never reported stays null.
	 */
	private String meldungsIdBerichtigung;
	private String meldungsIdNachmeldung;
	private String meldungsIdAustausch; 
	private String meldungdIdLoeschung;
	
	public String getMeldungsIdBerichtigung() {
		return meldungsIdBerichtigung;
	}
	public String getMeldungsIdNachmeldung() {
		return meldungsIdNachmeldung;
	}
	public String getMeldungsIdAustausch() {
		return meldungsIdAustausch;
	}
	public String getMeldungdIdLoeschung() {
		return meldungdIdLoeschung;
	}
	
	
	public void berichtigung(String meldungsId) {
		this.meldungsIdBerichtigung = meldungsId;
	}

	public void nachmeldung(String meldungsId) {
		this.meldungsIdNachmeldung = meldungsId;
	}

	public void austausch(String meldungsId) {
		this.meldungsIdAustausch = meldungsId;
	}

	public void loeschung(String meldungsId) {
		this.meldungdIdLoeschung = meldungsId;   
	}
	
}
