/*
 * Hashes clerk passwords with PBKDF2 and checks them, using settings read from a resource bundle.
 * Hashes are stored as Base64 text, so verifyPassword decodes a hash before validation. Runtime
 * failures from either path reach callers as PasswordAlgorithm.PasswordAlgorithmException.
 */
package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.PasswordHashAlgorithm;
import de.talnedex.sis.idev.res.util.Base64Util;
import de.talnedex.sis.idev.res.util.Conditions;

public class ClerkPasswordAlgorithm {

	private static final String CRYPT_PROPERTIES_BUNDLE = "clerk_passwordhash_crypt_properties";
	/**
	 * The bundle is resolved through the class loader of PasswordAlgorithm, not of this class.
	 */
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE,
			PasswordAlgorithm.class.getClassLoader());

	public static String createPasswordHash(char[] password) throws PasswordAlgorithm.PasswordAlgorithmException {
		Conditions.checkNotNull(password, "password");

		try {
			// Hashing and encoding use the same CRYPT_PROPERTIES that verifyPassword uses, so
			// stored hashes stay comparable.
			byte[] passwordHash = PasswordHashAlgorithm.PBKDF2.generateHash(password, CRYPT_PROPERTIES);
			String externalPassword = Base64Util.encode(passwordHash);
			return externalPassword;
		} catch (final RuntimeException e) {
			// Any RuntimeException from hashing or encoding is wrapped into the checked exception
			// type declared by this method.
			throw new PasswordAlgorithm.PasswordAlgorithmException(e);
		}
	}

	public static boolean verifyPassword(char[] password, String passwordHash)
			throws PasswordAlgorithm.PasswordAlgorithmException {
		Conditions.checkNotNull(password, "password");
		Conditions.checkNotNull(passwordHash, "passwordHash");

		try {
			// The text from createPasswordHash is turned back into raw bytes; a RuntimeException
			// from decoding or validation is wrapped below.
			byte[] hash = Base64Util.decode(passwordHash);
			boolean valid = PasswordHashAlgorithm.validateHash(password, hash, CRYPT_PROPERTIES);
			return valid;
		} catch (final RuntimeException e) {
			throw new PasswordAlgorithm.PasswordAlgorithmException(e);
		}
	}
}
