/*
 * Mutable holder for a key reference and private and public key bytes; the arrays are stored and
 * returned as given, without copying.
 */
package de.talnedex.sis.crypt;

public class CryptKeyData {

	private String keyRef = null;
	private byte[] prvKey = null;
	private byte[] pubKey = null;

	public void setKeyRef(String keyRef)
	{
		this.keyRef = keyRef;
	}

	public void setPrvKey(byte[] prvKey)
	{
		this.prvKey = prvKey;
	}

	public void setPubKey(byte[] pubKey)
	{
		this.pubKey = pubKey;
	}

	public String getKeyRef()
	{
		return this.keyRef;
	}

	public byte[] getPrvKey()
	{
		return this.prvKey;
	}

	public byte[] getPubKey()
	{
		return this.pubKey;
	}

}
