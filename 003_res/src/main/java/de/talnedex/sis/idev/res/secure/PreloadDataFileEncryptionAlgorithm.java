/*
 * Encrypts and decrypts preload data files with one symmetric key, using settings from a resource
 * bundle. generateSecretKey creates the packed key. A caller passes the same key bytes to
 * createEncryptStream when writing and to getDecryptingStream when reading. All three methods
 * share the static CRYPT_PROPERTIES.
 */
package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.common.Conditions;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.DecryptInputStream;
import de.talnedex.sis.crypt.DecryptionSecretDataProviderImpl;
import de.talnedex.sis.crypt.EncryptSymmetricOutputStream;
import de.talnedex.sis.crypt.SecretKeyGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Klasse zum Verschlüsseln von Vorbelegungsdateien.
 * 
 * 
 */
public class PreloadDataFileEncryptionAlgorithm {

	private static final String CRYPT_PROPERTIES_BUNDLE = "vorbelegung_dateien_encryption_crypt_properties";

	/**
	 * Loaded once when the class initializes and used by every method below, so key generation,
	 * encryption and decryption all follow one configuration.
	 */
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE,
			PreloadDataFileEncryptionAlgorithm.class.getClassLoader());

	/**
	 * Erzeugt einen neuen symmetrischen Schlüssel.
	 * 
	 * @return Schlüssel
	 * @throws GeneralSecurityException
	 */
	public static byte[] generateSecretKey() throws GeneralSecurityException {

		// The returned key is in the packed form that createEncryptStream and getDecryptingStream
		// expect.
		SecretKeyGenerator secretKeyGenerator = new SecretKeyGenerator(CRYPT_PROPERTIES);
		byte[] packedSecretKey = secretKeyGenerator.generate();
		return packedSecretKey;
	}

	/**
	 * Erzeugt einen Verschlüsselungsstream.
	 * 
	 * @param out
	 * @param packedSecretKey
	 * @return Verschlüsselungsstream
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public static OutputStream createEncryptStream(OutputStream out, byte[] packedSecretKey)
			throws GeneralSecurityException, IOException {

		// Both arguments are checked before the stream is built. This class uses the Conditions
		// from the common package rather than the res utility.
		Conditions.checkNotNull(out, "out");
		Conditions.checkNotNull(packedSecretKey, "packedSecretKey");

		// Wraps out: data written to the result is encrypted with the packed key before it reaches
		// out.
		OutputStream result = new EncryptSymmetricOutputStream(out, CRYPT_PROPERTIES, packedSecretKey);
		return result;
	}

	/**
	 * Erzeugt einen Entschlüsselungsstream.
	 * 
	 * @param packedSecretKey
	 * @param encryptedInputStream
	 * @return Entschlüsselungsstream
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public static InputStream getDecryptingStream(final byte[] packedSecretKey,
			final InputStream encryptedInputStream) throws GeneralSecurityException, IOException {

		// The key must be the same packed bytes that were used to encrypt the stream.
		Conditions.checkNotNull(packedSecretKey, "packedSecretKey");
		Conditions.checkNotNull(encryptedInputStream, "encryptedInputStream");

		// The provider is given only the packed secret key; its first four arguments are null.
		final InputStream decryptingStream = DecryptInputStream.createDecryptingStream(encryptedInputStream,
				CRYPT_PROPERTIES, new DecryptionSecretDataProviderImpl(null, null, null, null, packedSecretKey));
		return decryptingStream;
	}
}
