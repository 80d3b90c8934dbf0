package de.talnedex.sis.crypt;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Encrypts with a newly generated symmetric key whose protection is written into a header by
 * CipherPacker ahead of the data.
 */
public class EncryptHybridOutputStream extends OutputStream {
	private CipherOutputStream secureOut;
	private CryptProperties properties;

	/**
	 * Diese Methode initialisiert den Cipher fuer Header-Daten und den Cipher fuer
	 * decryptedData und liefert einen CipherOutputStream der alle decryptedData-Byte
	 * ver- und an encryptedData anfuegt.<br>
	 * Der CipherOutputStream muss nach dem Servieren der decryptedData geschlossen
	 * werden.
	 * 
	 * @param out
	 *            encryptedData
	 * @param properties
	 *            Allgemeine Crypt-Parameter
	 * @param usePrivateKey
	 *            Wenn true werden Schluessel, Zertifikate und Passwort als Source
	 *            genutzt und mit dem Privaten-Key entschluesselt, ansonsten mit dem
	 *            Key des Zertifikates.
	 * @throws GeneralSecurityException
	 */
	public EncryptHybridOutputStream(OutputStream out, CryptProperties properties, boolean usePrivateKey)
			throws GeneralSecurityException, IOException {
		if (out == null) {
			throw new IllegalArgumentException("out ist erforderlich.");
		}

		this.properties = properties;
		if (this.properties == null) {
			throw new IllegalArgumentException("properties ist erforderlich.");
		}

		Integer userId = this.properties.getEncryptPackagingUserId();

		// Generieren eines symetrischen Keys zur Ver- und Entschluesselung
		KeyGenerator keyGen = KeyGenerator.getInstance(properties.getSymetricAlgorithm(userId),
				properties.getProviderName(userId));
		Integer symmetricKeySize = properties.getSymmetricKeySize(userId);
		if (symmetricKeySize != null) {
			// With no configured size the provider's default key length is used.
			keyGen.init(symmetricKeySize);
		}

		SecretKey sharedKey = keyGen.generateKey();

		// Symmetrischer Cipher fuer die Daten
		SecureRandom secRand = properties.getSecureRandom();
		if (secRand == null) {
			secRand = new SecureRandom();
		}

		Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId),
				properties.getProviderName(userId));

		// The cipher picks its own IV from secRand; packCipherHybrid gets the cipher so it can
		// record what decryption needs.
		symmetricCipher.init(Cipher.ENCRYPT_MODE, sharedKey, secRand);

		// Always null here, so hybrid headers from this class never carry a key reference.
		String keyRef = null;

		CipherPacker cipherPacker = new CipherPacker(properties);
		cipherPacker.packCipherHybrid(out, sharedKey, symmetricCipher, usePrivateKey, keyRef);

		// Ver- und Anfuegen der Daten mit Init-Cipher
		secureOut = new CipherOutputStream(new BufferedOutputStream(out), symmetricCipher);
	}

	@Override
	public void write(int b) throws IOException {
		secureOut.write(b);

	}

	@Override
	public void write(byte[] b) throws IOException {
		secureOut.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		secureOut.write(b, off, len);
	}

	@Override
	public void close() throws IOException {
		if (secureOut != null) {
			secureOut.close();
			secureOut = null;
		}
	}
}
