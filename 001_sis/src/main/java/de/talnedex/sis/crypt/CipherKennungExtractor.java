/*
 * Reads a header of two ints through Java serialization: a user id that the CryptProperties must
 * know, then a key indicator that must be zero; either mismatch throws GeneralSecurityException.
 */
package de.talnedex.sis.crypt;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class CipherKennungExtractor implements CipherExtractor {

	private CryptProperties properties;

	public CipherKennungExtractor(CryptProperties properties)
	{
		this.properties = properties;
	}

	@Override
	public Cipher extractCipher(InputStream _is, boolean _encrypt) throws GeneralSecurityException, IOException
	{
		// The ObjectInputStream constructor already reads the serialization stream header, so the
		// input must begin with one or an exception is thrown here.
		ObjectInputStream o_is = new ObjectInputStream(_is);
		// Mandant herausfinden:
		int keyKenn = o_is.readInt();
		Integer userId = new Integer(keyKenn);
		if (!this.properties.containsUserId(userId))
			throw new GeneralSecurityException("CipherKennungExtractor: Keine gültige Crypt-Datei.");

		int keyIndicator = o_is.readInt();
		if (keyIndicator != 0)
			throw new GeneralSecurityException("CipherKennungExtractor: es liegt keine gueltige Schluesselkennung vor.");

		return null;
	}

}
