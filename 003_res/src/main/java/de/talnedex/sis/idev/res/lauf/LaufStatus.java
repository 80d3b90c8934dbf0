/*
 * Holds a sub-run's status code and message. It maps the code to two text forms: getStatusString
 * for display, and getStatusForDB for the stored run row. LaufDBUtil writes the second form when
 * saving or updating a run.
 */
package de.talnedex.sis.idev.res.lauf;

/**
 * 
 * Status eines Sublaufs.
 *
 */
public class LaufStatus {
	public static final byte STATUS_INITIAL= 10;
	public static final byte STATUS_RUNNING= 20;
	public static final byte STATUS_WAITING = 30;
	public static final byte STATUS_STOP= 40;
	public static final byte STATUS_FINISH = 50;
	public static final byte STATUS_FEHLER = 60;
	
	
	private byte status=STATUS_INITIAL;
	private String message=null;
	
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Returns null for a code outside the six constants. The error code reads ERROR here but
	 * FEHLER in the stored form.
	 */
	public String getStatusString() {
		if (this.status==STATUS_INITIAL) {
			return "INITIAL";
		}
		if (this.status==STATUS_RUNNING) {
			return "RUNNING";
		}
		if (this.status==STATUS_WAITING) {
			return "WAITING";
		}
		if (this.status==STATUS_STOP) {
			return "STOP";
		}
		if (this.status==STATUS_FINISH) {
			return "FINISH";
		}

		if (this.status==STATUS_FEHLER) {
			return "ERROR";
		}
		return null;
	}
	/**
	 * Only FEHLER, FINISH and WAITING get their own values. INITIAL, RUNNING, STOP and any unknown
	 * code all give AKTIV; for example, STATUS_STOP (40) is stored as AKTIV.
	 */
	public String getStatusForDB() {
		if (this.status==STATUS_FEHLER) {
			return "FEHLER";
		}
		if (this.status==STATUS_FINISH) {
			return "FERTIG";
		}
		if (this.status==STATUS_WAITING) {
			return "WARTET";
		}

		return "AKTIV";
	}
}
