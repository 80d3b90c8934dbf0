package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.CryptKeyPairGenerator;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.DecryptInputStream;
import de.talnedex.sis.crypt.DecryptionSecretDataProviderImpl;
import de.talnedex.sis.crypt.EncryptEciesKemOutputStream;
import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.util.Conditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Diese Klasse kapselt asymmetrische Algorithmen zum Verschlüsseln von Benutzerdaten.
 * Im Gegensatz dazu arbeitet die Klasse {@link UserKeyEncryptionAlgorithm} passwortbasiert.
 */
public class UserDataEncryptionAlgorithm {
	private static final String CRYPT_PROPERTIES_BUNDLE = "userdata_encryption_crypt_properties";
	/**
	 * Key generation, streaming and in-memory encryption all share this bundle, so their outputs
	 * only fit together while it stays unchanged.
	 */
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE, UserDataEncryptionAlgorithm.class.getClassLoader());
	
	/**
	 * Generiert ein asymmetrisches Schlüsselpaar, welches zum Absichern von zu speichernden,
	 * personenbezogenen Daten verwendet werden kann.
	 * Der öffentliche Schlüssel wird zum Verschlüsseln von Daten verwendet,
	 * zum Entschlüsseln der Daten wird der geheime Schlüssel verwendet.
	 * @return Ein Schlüsselpaar, bestehend aus geheimem und öffentlichem Schlüssel.
	 * @throws GeneralSecurityException Wenn das Erzeugen des Schlüssels fehlschlägt.
	 */
	public static PackedKeyPair generateUserDataKeyPair() throws GeneralSecurityException {
		// Curve and key format are taken entirely from CRYPT_PROPERTIES; the returned pair holds
		// both keys in packed byte form.
		CryptKeyPairGenerator keyPairGen = new CryptKeyPairGenerator(CRYPT_PROPERTIES);
		PackedKeyPair packedKeyPair = keyPairGen.generate();
		return packedKeyPair;
	}

	/**
	 * Erzeugt einen Output-Stream, der ECIES verwendet,
	 * um personenbezogene Daten zu verschlüsseln.
	 * @param out - Der zu wrappende Stream, in den die verschlüsselten Daten geschrieben werden.
	 * @param packedPublicKey - Der öffentliche Schlüssel, mit dem verschlüsselt wird.
	 * Er kann zum Beispiel mit der Funktion {@link #generateUserDataKeyPair()} erzeugt werden.
	 * @return Der neue Output-Stream, der die personenbezogenen Daten mittels
	 * ECIES-Algorithmus absichert. Er wrappt den Parameter <code>out</code>.
	 * @throws IllegalArgumentException Wenn 'out' oder 'packedPublicKey' null ist.
	 * @throws GeneralSecurityException Wenn die Verschlüsselung nicht vorbereitet werden konnte.
	 * @throws IOException Wenn der Stream nicht erzeugt werden konnte.
	 */
	public static OutputStream createEncryptStream(OutputStream out, byte[] packedPublicKey) throws GeneralSecurityException, IOException {
		Conditions.checkNotNull(out, "out");
		Conditions.checkNotNull(packedPublicKey, "packedPublicKey");
		
		// The returned stream wraps out, so closing it is what finishes the ciphertext; data
		// written but never closed may be incomplete.
		OutputStream result = new EncryptEciesKemOutputStream(out, CRYPT_PROPERTIES, packedPublicKey);
		return result;
	}
	
	/**
	 * Erzeugt einen Input-Stream, der mit dem öffentlichen Schlüssel verschlüsselte Daten
	 * mit dem passenden geheimen Schlüssel entschlüsselt.
	 * @param packedPrivateKey - Der private Schlüssel, mit dem die Daten entschlüsselt werden sollen.
	 * @param encryptedInputStream - Der Stream mit den verschlüsselten Daten, der zum Entschlüsseln zu wrappen ist.
	 * @return Ein Stream, der die Daten von <code>encryptedInputStream</code> im Klartext liefert.
	 * @throws IllegalArgumentException Wenn 'packedPrivateKey' oder 'encryptedInputStream' null ist.
	 */
	public static InputStream getDecryptingStream(byte[] packedPrivateKey, InputStream encryptedInputStream) throws IOException, GeneralSecurityException {
		Conditions.checkNotNull(packedPrivateKey, "packedPrivateKey");
		Conditions.checkNotNull(encryptedInputStream, "encryptedInputStream");
		
		// Only the private key slot of the provider is filled; the other two arguments stay null
		// because this ciphertext is not password based.
		InputStream decryptingStream = DecryptInputStream.createDecryptingStream(encryptedInputStream, CRYPT_PROPERTIES, 
				new DecryptionSecretDataProviderImpl(null, packedPrivateKey, null));
		// Reading from the returned stream decrypts lazily; decryption errors can surface as
		// IOException during reads.
		return decryptingStream;
	}
	
	/**
	 * Verschlüsselt personenbezogene Daten mit einem öffentlichen Schlüssel auf Basis von ECIES.
	 * Die Daten werden vollständig im Speicher verarbeitet; für große Datenmengen sollte die Methode
	 * {@link #createEncryptStream(OutputStream, byte[])} verwendet werden.
	 * @param packedPublicKey - Ein öffentlicher Schlüssel, mit dem die Daten verschlüsselt werden sollen.
	 * Auf die Daten kann nur mit dem privaten Schlüssel aus dem passenden Schlüsselpaar zugegriffen werden.
	 * @param data - Die zu verschlüsselnden, personenbezogenen Daten.
	 * @return Das verschlüsselte Byte-Array.
	 * @throws IllegalArgumentException Wenn 'packedPublicKey' oder 'data' null ist.
	 * @throws GeneralSecurityException Wenn die Daten nicht verschlüsselt werden konnten.
	 */
	public static byte[] encrypt(byte[] packedPublicKey, byte[] data) throws GeneralSecurityException {
		Conditions.checkNotNull(packedPublicKey, "packedPublicKey");
		Conditions.checkNotNull(data, "data");
		
		// The whole plaintext and ciphertext are held in memory at once.
		byte[] encrytedData = EncryptEciesKemOutputStream.encryptEciesKem(CRYPT_PROPERTIES, packedPublicKey, data);
		return encrytedData;
	}
	
	/**
	 * Entschlüsselt personenbezogene Daten mit einem geheimen Schlüssel auf Basis von ECIES.
	 * Die Daten werden vollständig im Speicher verarbeitet; für große Datenmengen sollte die Methode
	 * {@link #getDecryptingStream(byte[], InputStream)} verwendet werden.
	 * @param packedPrivateKey - Der geheime Schlüssel, mit dem die Daten entschlüsselt werden sollen.
	 * Die Daten wurden vorher z.B. mit der Funktion {@link #encrypt(byte[], byte[])} mit dem dazu
	 * passenden öffentlichen Schlüssel verschlüsselt.
	 * @param encryptedData - Die verschlüsselten, personenbezogenen Daten, welche zu entschlüsseln sind.
	 * @return Das entschlüsselte Byte-Array.
	 * @throws IllegalArgumentException Wenn 'packedPrivateKey' oder 'encryptedData' null ist.
	 * @throws GeneralSecurityException Wenn die Daten nicht entschlüsselt werden konnten.
	 */
	public static byte[] decrypt(byte[] packedPrivateKey, byte[] encryptedData) throws GeneralSecurityException {
		Conditions.checkNotNull(packedPrivateKey, "packedPrivateKey");
		Conditions.checkNotNull(encryptedData, "encryptedData");
		
		// The provider is built the same way as in getDecryptingStream, so both decrypt the same
		// format.
		byte[] decrytedData = DecryptInputStream.decrypt(CRYPT_PROPERTIES, new DecryptionSecretDataProviderImpl(null, packedPrivateKey, null), encryptedData);
		return decrytedData;
	}
	
	/**
	 * Only static methods; no instances.
	 */
	private UserDataEncryptionAlgorithm() {
	}
}
