/*
 * Hashes and checks answers to password-reset security questions with PBKDF2. The settings come
 * from their own resource bundle. Unlike the clerk password hashes, the results are raw bytes, not
 * Base64 text.
 */
package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.PasswordHashAlgorithm;
import de.talnedex.sis.idev.res.util.Conditions;

public class PasswordResetSecurityQuestionAlgorithm {

	private static final String CRYPT_PROPERTIES_BUNDLE = "pwreset_secq_crypt_properties";
	private static final CryptProperties CRYPT_PROPERTIES = new CryptProperties(CRYPT_PROPERTIES_BUNDLE,
			PasswordResetSecurityQuestionAlgorithm.class.getClassLoader());

	public static byte[] createSecurityQuestionAnswer(String securityQuestionAnswer) {
		// The label passed to the check is "password" even though the argument is the answer.
		Conditions.checkNotNull(securityQuestionAnswer, "password");

		byte[] secQHash = PasswordHashAlgorithm.PBKDF2.generateHash(securityQuestionAnswer.toCharArray(), CRYPT_PROPERTIES);
		return secQHash;
	}

	public static boolean verifySecurityQuestionAnswer(String securityQuestionAnswer, byte[] securityQuestionAnswerHash) {
		Conditions.checkNotNull(securityQuestionAnswer, "password");
		Conditions.checkNotNull(securityQuestionAnswerHash, "externalPassword");

		// Validation uses the same CRYPT_PROPERTIES as createSecurityQuestionAnswer, so only
		// hashes made there will match.
		boolean valid = PasswordHashAlgorithm.validateHash(securityQuestionAnswer.toCharArray(), securityQuestionAnswerHash,
				CRYPT_PROPERTIES);

		return valid;
	}
}
