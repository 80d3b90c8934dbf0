package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.BadPasswordException;
import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.DecryptInputStream;
import de.talnedex.sis.crypt.EncryptPBEOutputStream;
import de.talnedex.sis.idev.res.util.Conditions;

import java.security.GeneralSecurityException;

/**
 * Diese Klasse stellt Algorithmen zum Verschlüsseln von Benutzerschlüsseln bereit.
 * Im Gegensatz zur Klasse {@link UserDataEncryptionAlgorithm} wird hier passwortbasiert verschlüsselt.
 */
public class UserKeyEncryptionAlgorithm {
	/**
	 * Die Klasse besteht nur aus statischen Methoden.
	 */
	private UserKeyEncryptionAlgorithm() {
	}

	private static final String CRYPT_PROPERTIES_BUNDLE = "userkey_encryption_crypt_properties";
	/**
	 * Encryption and decryption must use the same bundle; a changed bundle can make stored user
	 * keys unreadable.
	 */
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE, UserKeyEncryptionAlgorithm.class.getClassLoader());

	/**
	 * Verschlüsselt einen Benutzerschlüssel mit Hilfe eines Passworts.
	 * Zum Entschlüsseln ist somit dasselbe Passwort notwendig.
	 * @param userKey - Der Benutzerschlüssel, der zu verschlüsseln ist.
	 * @param password - Das Passwort, mit dem verschlüsselt wird.
	 * @return Der mit <code>password</code> verschlüsselte <code>userKey</code>.
	 * @throws IllegalArgumentException Wenn 'userKey' oder 'password' null ist.
	 * @throws GeneralSecurityException Wenn die Verschlüsselung fehlschlägt.
	 */
	public static byte[] encryptUserKey(byte[] userKey, String password) throws GeneralSecurityException {
		Conditions.checkNotNull(userKey, "userKey");
		Conditions.checkNotNull(password, "password");
		
		char[] passwordChars = password.toCharArray();
		// The password is turned into a fresh char array each call; it is not cleared afterwards.
		byte[] encryptedUserKey = EncryptPBEOutputStream.encryptPBE(CRYPT_PROPERTIES, passwordChars, userKey);
		return encryptedUserKey;
	}
	
	/**
	 * Entschlüsselt einen verschlüsselten Benutzerschlüssel mit Hilfe eines Passworts.
	 * @param encryptedUserKey - Der Benutzerschlüssel, der zu entschlüsseln ist.
	 * @param password - Das Passwort, mit dem <code>encryptedUserKey</code> verschlüsselt wurde.
	 * @return Der mit <code>password</code> entschlüsselte <code>encryptedUserKey</code>.
	 * @throws IllegalArgumentException Wenn 'encryptedUserKey' oder 'password' null ist.
	 * @throws GeneralSecurityException Wenn die Entschlüsselung fehlschlägt.
	 * @throws BadPasswordException Wenn ein falsches Passwort eingegeben wurde.
	 */
	public static byte[] decryptUserKey(byte[] encryptedUserKey, String password) throws GeneralSecurityException, BadPasswordException {
		Conditions.checkNotNull(encryptedUserKey, "encryptedUserKey");
		Conditions.checkNotNull(password, "password");
		
		char[] passwordChars = password.toCharArray();
		// A wrong password is reported as BadPasswordException, separately from other
		// GeneralSecurityException failures.
		byte[] decryptedUserKey = DecryptInputStream.decryptPBE(CRYPT_PROPERTIES, passwordChars, encryptedUserKey);
		return decryptedUserKey;
	}
}
