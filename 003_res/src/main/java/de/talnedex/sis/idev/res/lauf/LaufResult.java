/*
 * Result of a sub-run. It holds what kind of content it carries (none, a file or a single string),
 * whether it succeeded, and an optional string value. SublaufIfc.start() returns one, and
 * setVorgaengerResult takes the same type.
 */
package de.talnedex.sis.idev.res.lauf;

/**
 * 
 * Ergebnis eines Sublaufs.
 *
 */
public class LaufResult {

	public static final byte STATUS_OK= 10;
	public static final byte STATUS_FEHLER= 20;
	
	public static final byte CONTENT_NONE= 0;
	public static final byte CONTENT_FILE= 10;
	// Result contains a single string value. Url, textvalue.
	public static final byte CONTENT_STRING= 20;
	
	private byte contentTyp = CONTENT_NONE;
	/**
	 * Starts as STATUS_FEHLER, so a result counts as failed until setStatus(STATUS_OK) is called.
	 */
	private byte status = STATUS_FEHLER;
	private String value=null;
	
	public LaufResult(byte contentTyp) {
		this.contentTyp=contentTyp;
	}
	public byte getContentTyp() {
		return contentTyp;
	}
	public void setContentTyp(byte contentTyp) {
		this.contentTyp = contentTyp;
	}
	public byte getStatus() {
		return status;
	}
	public void setStatus(byte status) {
		this.status = status;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
