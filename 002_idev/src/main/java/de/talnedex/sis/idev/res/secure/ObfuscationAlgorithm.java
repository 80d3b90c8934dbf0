package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.BadPasswordException;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.DecryptInputStream;
import de.talnedex.sis.crypt.EncryptPBEOutputStream;
import de.talnedex.sis.idev.res.util.Base64Util;
import de.talnedex.sis.idev.res.util.Conditions;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Diese Klasse enthält Methoden zum Verschleiern einer Benutzereingabe.
 */
public class ObfuscationAlgorithm {
	/* Das feste Passwort, mit dem verschleiert und entschleiert wird.
	 * Achtung: Es handelt sich nur um eine Verschleierung, nicht um eine sichere Verschlüsselung.
	 */
	private static final char[] INSECURE_PWD = "OBFUSCATION_PASSWORD_PLACEHOLDER".toCharArray();
	private static final String CRYPT_PROPERTIES_BUNDLE = "obfuscation_crypt_properties";
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE, ObfuscationAlgorithm.class.getClassLoader());
	
	/**
	 * Verschleiert ein als Char-Array übergebenes, zu verbergendes Geheimnis und liefert das verschleierte 
	 * Geheimnis als Base64-String zurück.
	 * Es wird ein symmetrisches, passwortbasiertes Verschlüsselungsverfahren verwendet.
	 * @param chars - Ein Char-Array, welches das zu verbergende Geheimnis enthält. Das Array wird nicht geleert.
	 * @return Das verschleierte Geheimnis als Base64-String.
	 * @throws GeneralSecurityException Im Fehlerfall bzw. wenn das Geheimnis nicht verschleiert werden kann.
	 * @throws IllegalArgumentException Wenn 'chars' null ist.
	 */
	public static String obfuscate(char[] chars) throws GeneralSecurityException {
		Conditions.checkNotNull(chars, "chars");
		
		// Eingabe nutzen um Byte-Array zu bilden.
		ByteBuffer bytesBuffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
		// The buffer from encode may be larger than its content, so only remaining() bytes are
		// copied; copying the backing array would append padding.
		byte[] bytes = new byte[bytesBuffer.remaining()];
		bytesBuffer.get(bytes);
		
		// verschleierte Bytes bestimmen
		byte[] obfuscatedBytes = EncryptPBEOutputStream.encryptPBE(CRYPT_PROPERTIES, INSECURE_PWD, bytes);
		
		// Base64-Darstellung bilden
		String obfuscatedBase64 = Base64Util.encode(obfuscatedBytes);
		// An empty input still yields a non-empty result here, as the encrypted form carries more
		// than the plaintext bytes.
		return obfuscatedBase64;
	}
	
	/**
	 * Entschlüsselt einen als Base64-String übergebenen, verborgenen (verschleierten) Text und liefert diesen als Char-Array zurück.
	 * Es wird ein symmetrisches, passwortbasiertes Verschlüsselungsverfahren verwendet.
	 * @param obfuscatedString - Ein Base64-String, welcher das verschleierte Geheimnis enthält.
	 * @return Der entschlüsselte Text als Char-Array.
	 * @throws GeneralSecurityException Im Fehlerfall bzw. wenn das verborgene Geheimnis nicht entschlüsselt werden konnte.
	 * @throws IllegalArgumentException Wenn 'obfuscatedString' null ist.
	 */
	public static char[] deobfuscate(String obfuscatedString) throws GeneralSecurityException {
		Conditions.checkNotNull(obfuscatedString, "obfuscatedString");
		
		// Base64 and decryption failures other than a wrong password propagate as
		// GeneralSecurityException or runtime exceptions.
		try {
			// Base64-Daten in Byte-Array umrechnen.
			byte[] obfuscatedBytes = Base64Util.decode(obfuscatedString);
			
			// Bytes entschluesseln
			byte[] deobfuscatedBytes = DecryptInputStream.decryptPBE(CRYPT_PROPERTIES, INSECURE_PWD, obfuscatedBytes);
			
			// Bytes in Zeichenarray konvertieren.
			CharBuffer charBuffer = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(deobfuscatedBytes));
			// Only the decoded length is copied; the char buffer's capacity can exceed it.
			char[] chars = new char[charBuffer.remaining()];
			charBuffer.get(chars);
			return chars;
		} catch(BadPasswordException e) {
			// Das feste Passwort sollte immer passen.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Only static methods; no instances.
	 */
	private ObfuscationAlgorithm() {
	}
}
