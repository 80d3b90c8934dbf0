package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.CryptKeyPairGenerator;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.DecryptInputStream;
import de.talnedex.sis.crypt.DecryptionSecretDataProvider;
import de.talnedex.sis.crypt.EncryptEciesKemOutputStream;
import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.util.Conditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Klasse zum Verschlüsseln von übertragenen Daten.
 * 
 * 
 */
public class ExtToIntTransferEncryptionAlgorithm {

	/**
	 * The key generation and the stream cipher settings all come from this one bundle, so both
	 * sides must use the same bundle.
	 */
	private static final String CRYPT_PROPERTIES_BUNDLE = "ext_to_int_transfer_encryption_crypt_properties";
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE,
			ExtToIntTransferEncryptionAlgorithm.class.getClassLoader());

	/**
	 * Erzeugt ein neues ECC-Schlüsselpaar.
	 * 
	 * @return Schlüsselpaar
	 * @throws GeneralSecurityException
	 */
	public static PackedKeyPair generateSystemKeyPair() throws GeneralSecurityException {

		CryptKeyPairGenerator keyPairGen = new CryptKeyPairGenerator(CRYPT_PROPERTIES);
		PackedKeyPair packedKeyPair = keyPairGen.generate();
		return packedKeyPair;

	}

	/**
	 * Erzeugt einen Verschlüsselungsstream.
	 * 
	 * @param out OutputStream, in den der Schlüsselaustausch und die mit ECIES verschlüsselten Daten geschrieben werden sollen
	 * @param packedPublicKey Öffentlicher ECC-Schlüssel, mit dem der symmetrische Schlüssel "verpackt" wird
	 * @param keyRef
	 * @return Verschlüsselungsstream
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public static OutputStream createEncryptStream(OutputStream out, byte[] packedPublicKey, String keyRef)
			throws IOException, GeneralSecurityException {

		Conditions.checkNotNull(out, "out");
		Conditions.checkNotNull(packedPublicKey, "packedPublicKey");
		Conditions.checkNotNull(keyRef, "keyRef");

		final OutputStream encOut = new EncryptEciesKemOutputStream(out, CRYPT_PROPERTIES, packedPublicKey, keyRef);
		return encOut;
	}

	/**
	 * Entschlüsselt die Daten.
	 * 
	 * @param decryptionSecretDataProvider Erzeugt den geheimen symmetrischen Schlüssel für die Entschlüsselung
	 * @param encryptedInputStream InputStream, aus dem der Schlüsselaustausch und die verschlüsselten Daten gelesen werden sollen
	 * @return Entschlüsselungsstream
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public static InputStream getDecryptingStream(final DecryptionSecretDataProvider decryptionSecretDataProvider,
			final InputStream encryptedInputStream) throws IOException, GeneralSecurityException {

		Conditions.checkNotNull(decryptionSecretDataProvider, "decryptionSecretDataProvider");
		Conditions.checkNotNull(encryptedInputStream, "encryptedInputStream");

		final InputStream decryptingStream = DecryptInputStream.createDecryptingStream(encryptedInputStream,
				CRYPT_PROPERTIES, decryptionSecretDataProvider);
		return decryptingStream;
	}
}
