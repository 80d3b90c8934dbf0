package de.talnedex.sis.idev.res.data.db.register;

/**
 * Ergebnis einer Registrierung.
 *
 * Über den Status wird die Information über die Durchführung der
 * Registrierung übermittelt.
 *
 */
public class RegistrierungsErgebnis {

	/**
	 * Übertragungsstatus für erfolgreiche Registrierung.
	 */
	public static final int REG_OK = 0;

	/**
	 * Übertragungsstatus für in Fehler beendete Registrierung.
	 */
	public static final int REG_ERR = 1;

	/**
	 * Dieser Wert wird übertragen, um zu erfahren, ob die Registrierung
	 * erfolgreich abgeschlossen wurde.
	 */
	int status = 1;

	/**
	 * Der übertragene Nachrichtentext kann zum mitteilen von
	 * Informationen jeder Art verwendet werden.
	 */
	String msg = "";

	/**
	 * Die Id der angelegten Adresse.
	 */
	String adressId = null;

	/**
	 * Id der Ansprechpartners.
	 */
	String ansprechpartnerId = null;

	/**
	 * Id der Firma
	 */
	String firmenId = null;

	/**
	 * Id des Melders
	 */
	String melderId = null;

	/**
	 * Die Ids der Statistiken.
	 */
	String[] statistikIds = null;

	/**
	 * Erzeugt ein Ergebnis mit Status, Nachricht und allen IDs.
	 */
	public RegistrierungsErgebnis(	int status,
								String msg,
								String adressId,
								String ansprechpartnerId,
								String firmenId,
								String melderId ) {
		// The constructor leaves statistikIds null; it is set separately through setStatistikIds.
		this.status 				= status;
		this.msg 					= msg;
		this.adressId 				= adressId;
		this.ansprechpartnerId 		= ansprechpartnerId;
		this.firmenId 				= firmenId;
		this.melderId 				= melderId;
	}

	/**
	 * Erzeugt ein Ergebnis ohne IDs.
	 *
	 * @param status der Status der Registrierung
	 * @param msg der Nachrichtentext
	 */
	public RegistrierungsErgebnis( int status, String msg) {
		// Used for the pre-filled result; all ids stay null until the job sets them.
		this( status, msg, null, null, null, null );
	}

	/**
	 * @return the adressId
	 */
	public String getAdressId() {
		return adressId;
	}

	/**
	 * @param adressId the adressId to set
	 */
	public void setAdressId(String adressId) {
		this.adressId = adressId;
	}

	/**
	 * @return the ansprechpartnerId
	 */
	public String getAnsprechpartnerId() {
		return ansprechpartnerId;
	}

	/**
	 * @param ansprechpartnerId the ansprechpartnerId to set
	 */
	public void setAnsprechpartnerId(String ansprechpartnerId) {
		this.ansprechpartnerId = ansprechpartnerId;
	}

	/**
	 * @return the firmenId
	 */
	public String getFirmenId() {
		return firmenId;
	}

	/**
	 * @param firmenId the firmenId to set
	 */
	public void setFirmenId(String firmenId) {
		this.firmenId = firmenId;
	}

	/**
	 * @return the melderId
	 */
	public String getMelderId() {
		return melderId;
	}

	/**
	 * @param melderId the melderId to set
	 */
	public void setMelderId(String melderId) {
		this.melderId = melderId;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Reinitialisiert alle IDs.
	 */
	public void resetIds() {
		// statistikIds is cleared too, though no constructor sets it.
		this.adressId = null;
		this.ansprechpartnerId = null;
		this.firmenId = null;
		this.melderId = null;
		this.statistikIds = null;
	}
	/**
	 * @return the Ids of the statistics
	 */
	public String[] getStatistikIds() {
		// Returns the stored array itself, so changes by the caller affect this result.
		return this.statistikIds;
	}

	/**
	 * @param statistikIds the statistikIds to set
	 */
	public void setStatistikIds(String[] statistikIds) {
		// Stores the given reference without copying it.
		this.statistikIds = statistikIds;
	}
}
