package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.PasswordHashAlgorithm;
import de.talnedex.sis.idev.res.util.Base64Util;
import de.talnedex.sis.idev.res.util.Conditions;

/**
 * Diese Klasse bietet Methoden zum kryptographischen Prüfen von Passwörtern an.
 * Dazu werden One-Way-Hash-Funktionen verwendet, so dass das Klartext-Passwort
 * nicht mittels einer Umkehr-Funktion ermittelt werden kann.
 */
public class PasswordAlgorithm {
	/**
	 * Exceptions, die das Erzeugen bzw. Prüfen von Passwörtern betreffen.
	 */
	public static class PasswordAlgorithmException extends RuntimeException {
		/**
		 * Serialization version of the exception class.
		 */
		private static final long serialVersionUID = 1L;

		public PasswordAlgorithmException(String message, Throwable cause) {
			super(message, cause);
		}

		public PasswordAlgorithmException(String message) {
			super(message);
		}

		public PasswordAlgorithmException(Throwable cause) {
			super(cause);
		}
	}
	
	private static final String CRYPT_PROPERTIES_BUNDLE = "passwordhash_crypt_properties";
	/**
	 * Hash parameters are read from this bundle; changing them can make verification of stored
	 * hashes fail, depending on what the hash encodes.
	 */
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE, PasswordAlgorithm.class.getClassLoader());
	
	/**
	 * Erzeugt aus dem Klartext-Passwort einen Hashwert mit Hilfe eines One-Way-Algorithmus.
	 * Das Ergebnis wird als Base64-String zurückgeliefert.
	 * @param password - Das Klartext-Passwort.
	 * @return Der daraus abgeleitete Hashwert als Base64-String.
	 * Das Passwort ist in der Umkehrung nicht mehr erzeugbar.
	 * @throws IllegalArgumentException Wenn 'password' null ist.
	 * @throws PasswordAlgorithmException Wenn das Erzeugen des Hashwertes fehlschlägt.
	 */
	public static String createExternalPassword(String password) throws PasswordAlgorithmException {
		Conditions.checkNotNull(password, "password");
		
		// Runtime failures, including those from Base64 encoding, are wrapped so callers see only
		// PasswordAlgorithmException.
		try {
			// One-Way-Hash berechnen
			byte[] passwordHash = createExternalPasswordHash(password);
			
			// Hashwert mit BASE 64 codieren.
			String externalPassword = Base64Util.encode(passwordHash);
			return externalPassword;
		} catch(RuntimeException e) {
			// createExternalPasswordHash already throws PasswordAlgorithmException, a
			// RuntimeException, so it is wrapped a second time here.
			throw new PasswordAlgorithmException(e);
		}
	}
	
	/**
	 * Erzeugt aus dem Klartext-Passwort einen Hashwert mit Hilfe eines One-Way-Algorithmus.
	 * @param password - Das Klartext-Passwort.
	 * @return Der daraus abgeleitete Hashwert als Byte-Array.
	 * Das Passwort ist in der Umkehrung nicht mehr erzeugbar.
	 * @throws IllegalArgumentException Wenn 'password' null ist.
	 * @throws PasswordAlgorithmException Wenn das Erzeugen des Hashwertes fehlschlägt.
	 */
	public static byte[] createExternalPasswordHash(String password) throws PasswordAlgorithmException {
		Conditions.checkNotNull(password, "password");
		
		try {
			// PBKDF2-Hash berechnen
			byte[] hash = PasswordHashAlgorithm.PBKDF2.generateHash(password.toCharArray(), CRYPT_PROPERTIES);
			// The char array from toCharArray is not cleared after hashing.
			return hash;
		} catch(RuntimeException e) {
			throw new PasswordAlgorithmException(e);
		}
	}

	/**
	 * Prüft, ob das Klartext-Passwort zu dem One-Way-Hashwert 'externalPassword' passt.
	 * 
	 * @param password - Das Klartext-Passwort.
	 * @param externalPassword - Der Hashwert, gegen den das Passwort geprüft werden soll.
	 * Dieser muss mit der Funktion {@link #createExternalPassword(String)} gebildet worden sein.
	 * Der Parameter muss ein BASE 64 - kodiertes Passwort sein. 
	 * @return True, wenn das Passwort zu dem One-Way-Hashwert 'externalPassword' passt. Ansonsten False.
	 * @throws IllegalArgumentException Wenn 'password' oder 'externalPassword' null ist.
	 * @throws PasswordAlgorithmException Wenn der Passwort-Abgleich fehlschlägt.
	 */
	public static boolean verifyPassword(String password, String externalPassword) throws PasswordAlgorithmException {
		Conditions.checkNotNull(password, "password");
		Conditions.checkNotNull(externalPassword, "externalPassword");
		
		// A malformed Base64 string ends up as PasswordAlgorithmException, not as a false result.
		try {
			// Hash dekodieren
			byte[] hash = Base64Util.decode(externalPassword);
			
			// Passwort mit Hash abgleichen
			boolean valid = verifyPassword(password, hash);
			return valid;
		} catch(RuntimeException e) {
			// Exceptions from the byte[] overload are wrapped again, so the cause chain may hold
			// two PasswordAlgorithmException levels.
			throw new PasswordAlgorithmException(e);
		}
	}
	
	/**
	 * Prüft, ob das Klartext-Passwort zu dem One-Way-Hashwert 'passwordHash' passt.
	 * 
	 * @param password - Das Klartext-Passwort.
	 * @param passwordHash - Der Hashwert, gegen den das Passwort geprüft werden soll.
	 * Dieser muss mit der Funktion {@link #createExternalPasswordHash(String)} gebildet worden sein.
	 * @return True, wenn das Passwort zu dem One-Way-Hashwert 'passwordHash' passt. Ansonsten False.
	 * @throws IllegalArgumentException Wenn 'password' oder 'passwordHash' null ist.
	 * @throws PasswordAlgorithmException Wenn der Passwort-Abgleich fehlschlägt.
	 */
	public static boolean verifyPassword(String password, byte[] passwordHash) throws PasswordAlgorithmException {
		Conditions.checkNotNull(password, "password");
		Conditions.checkNotNull(passwordHash, "passwordHash");
		
		try {
			// A wrong password returns false; only failures of the check itself raise an
			// exception.
			boolean valid = PasswordHashAlgorithm.validateHash(password.toCharArray(), passwordHash, CRYPT_PROPERTIES);
			return valid;
		} catch(RuntimeException e) {
			throw new PasswordAlgorithmException(e);
		}
	}
}
