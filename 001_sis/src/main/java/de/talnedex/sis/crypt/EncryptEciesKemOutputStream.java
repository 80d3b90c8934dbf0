package de.talnedex.sis.crypt;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.kems.ECIESKeyEncapsulation;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECParameterSpec;

/**
 * ECIES KEM.
 * 
 *
 */
public class EncryptEciesKemOutputStream extends OutputStream {
	/**
	 * Set to null by close, so any write after close throws NullPointerException.
	 */
	private CipherOutputStream secureOut;
	private final CryptProperties properties;

	private final Integer userId;

	/**
	 * Diese Methode initialisiert den Cipher fuer die Header-Daten und den symetrischen Cipher fuer decryptedData und liefert einen CipherOutputStream
	 * der alle decryptedData-Byte ver- und an encryptedData anfuegt.<br>
	 * Der CipherOutputStream muss nach dem Servieren der decryptedData geschlossen werden.
	 * 
	 * @param out
	 *            encryptedData
	 * @param properties
	 *            Allgemeine Crypt-Parameter
	 * @param packedPublicKey
	 *            Public-Key des Empfaengers, mit dem der Dekodierungs-Secrect des Initialisierungs-Cipher verschluesselt wird.
	 * @throws GeneralSecurityException
	 */
	public EncryptEciesKemOutputStream(OutputStream out, CryptProperties properties, byte[] packedPublicKey) throws GeneralSecurityException, IOException {
		// A null keyRef means no key reference is written into the header.
		this(out, properties, packedPublicKey, (String) null);
	}

	/**
	 * Diese Methode initialisiert den Cipher fuer die Header-Daten und den symetrischen Cipher fuer decryptedData und liefert einen CipherOutputStream
	 * der alle decryptedData-Byte ver- und an encryptedData anfuegt.<br>
	 * Der CipherOutputStream muss nach dem Servieren der decryptedData geschlossen werden.
	 * 
	 * @param out
	 *            encryptedData
	 * @param properties
	 *            Allgemeine Crypt-Parameter
	 * @param packedPublicKey
	 *            Public-Key des Empfaengers, mit dem der Dekodierungs-Secrect des Initialisierungs-Cipher verschluesselt wird.
	 * @param keyRef
	 *            KeyRef des Verschlüsselungsschlüssels. Null wenn keine Schlüsselreferenz in den Header geschrieben werden soll.
	 * @throws GeneralSecurityException
	 */
	public EncryptEciesKemOutputStream(OutputStream out, CryptProperties properties, byte[] packedPublicKey, String keyRef) throws GeneralSecurityException, IOException {
		if (out == null) {
			throw new IllegalArgumentException("out ist erforderlich.");
		}

		this.properties = properties;
		if (this.properties == null) {
			throw new IllegalArgumentException("properties ist erforderlich.");
		}

		if (packedPublicKey == null) {
			throw new IllegalArgumentException("packedPublicKey ist erforderlich.");
		}

		// Falls back to a fresh SecureRandom when the properties supply none, for both the KEM
		// ephemeral key and the IV.
		SecureRandom secureRandom = this.properties.getSecureRandom();
		if (secureRandom == null) {
			secureRandom = new SecureRandom();
		}

		userId = this.properties.getEncryptPackagingUserId();
		// Curve, algorithm, provider and key size are all chosen per userId from the properties.
		String elipticCurveName = this.properties.getElipticCurveName(userId);

		ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec(elipticCurveName);

		// Symmetrischer Cipher fuer die Daten
		Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));

		// The field size is rounded up to whole bytes, for example 256 bits gives (256+7)/8 = 32
		// bytes.
		int fieldSizeBytes = (ecSpec.getCurve().getFieldSize() + 7) / 8;
		// Holds an uncompressed EC point: 1 prefix byte plus two coordinates, for example 2*32+1 =
		// 65 bytes.
		byte[] encryptedSymKeyOut = new byte[2 * fieldSizeBytes + 1];
		byte[] symKey = keyEncapsulation(packedPublicKey, encryptedSymKeyOut, secureRandom);
		byte[] symmetricCipherIv;
		// Schluesselmaterial wird danach ueberschrieben
		try {
			SecretKey secretKey = new SecretKeySpec(symKey, properties.getSymetricAlgorithm(userId));

			// The IV is one cipher block long, for example 16 bytes for a 128-bit block.
			symmetricCipherIv = new byte[symmetricCipher.getBlockSize()];

			secureRandom.nextBytes(symmetricCipherIv);
			IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);
			symmetricCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
		} finally {
			// The raw key bytes are zeroed even when init fails; the SecretKeySpec may still hold
			// its own copy.
			Arrays.fill(symKey, (byte) 0);
		}

		CipherPacker cipherPacker = new CipherPacker(this.properties);
		// The header with the encapsulated key, IV and optional keyRef is written unbuffered to
		// out before any data, so a reader finds it first.
		cipherPacker.packCipherEciesKem(out, encryptedSymKeyOut, symmetricCipherIv, keyRef);

		// Ver- und Anfuegen der Daten mit Init-Cipher
		secureOut = new CipherOutputStream(new BufferedOutputStream(out), symmetricCipher);
	}

	private byte[] keyEncapsulation(byte[] packedPublicKey, byte[] encryptedSymKeyOut, SecureRandom secureRandom) throws GeneralSecurityException, IOException {
		final DerivationFunction kdf = new KDF2BytesGenerator(new SHA256Digest());
		// The three flags are passed positionally; their meaning is defined by
		// ECIESKeyEncapsulation.
		final ECIESKeyEncapsulation kem = new ECIESKeyEncapsulation(kdf, secureRandom, false, false, true);

		final ECKeyParameters publicKeyEcKeyParamters;
		try {
			publicKeyEcKeyParamters = (ECKeyParameters) new PackedKeyKeyExtractor(properties).extractBcKey(packedPublicKey);
		} catch (IOException cannotOccur) {
			// An IOException from key extraction is rethrown unchecked.
			throw new RuntimeException(cannotOccur);
		}

		kem.init(publicKeyEcKeyParamters);
		final Integer symmetricKeySize = properties.getSymmetricKeySize(userId);
		// Key size is configured in bits; >>> 3 converts to bytes, for example 256 gives 32. A
		// null size throws NullPointerException when unboxed.
		final KeyParameter symKeyParameter = (KeyParameter) kem.encrypt(encryptedSymKeyOut, symmetricKeySize >>> 3);

		final byte[] symKey = symKeyParameter.getKey();
		return symKey;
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
			// Clearing the field makes a second close do nothing.
			secureOut = null;
		}
	}

	/**
	 * Diese Methode verschluesselt dataToEncrypt und liefert encryptedData mit Header
	 * 
	 * @param properties
	 *            Allgemeine Crypt-Parameter
	 * @param packedPublicKey
	 *            Public-Key zur asymetrischen Operation
	 * @param dataToEncrypt
	 *            Byte-Array, welches verschluesselt werden soll
	 * @throws GeneralSecurityException
	 * @return encryptedData, enthaelt Header und verschluesselte Daten
	 */
	public static byte[] encryptEciesKem(CryptProperties properties, byte[] packedPublicKey, byte[] dataToEncrypt) throws GeneralSecurityException {
		if (properties == null) {
			throw new IllegalArgumentException("properties ist erforderlich.");
		}
		if (packedPublicKey == null) {
			throw new IllegalArgumentException("packedPublicKey ist erforderlich.");
		}
		if (dataToEncrypt == null) {
			throw new IllegalArgumentException("dataToEncrypt ist erforderlich.");
		}
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		try {
			EncryptEciesKemOutputStream cryptOut = new EncryptEciesKemOutputStream(bOut, properties, packedPublicKey);
			try {
				cryptOut.write(dataToEncrypt);
			} finally {
				// Closing is required to flush the final cipher block; without it bOut would lack
				// the padded end.
				cryptOut.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		byte[] encryptedData = bOut.toByteArray();
		return encryptedData;
	}
}
