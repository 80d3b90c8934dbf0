/*
 * Checks that PasswordResetSecurityQuestionAlgorithm verifies only the exact answer; a different
 * case, "bello" for "Bello", is rejected.
 */
package de.talnedex.sis.idev.res.secure;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PasswordResetSecurityQuestionAlgorithmTest
{
	@Test
	public void verifiesOnlyTheExactAnswer()
	{
		byte[] hash = PasswordResetSecurityQuestionAlgorithm.createSecurityQuestionAnswer("Bello");
		assertEquals(Arrays.asList(true, false), Arrays.asList(PasswordResetSecurityQuestionAlgorithm.verifySecurityQuestionAnswer("Bello", hash),
			PasswordResetSecurityQuestionAlgorithm.verifySecurityQuestionAnswer("bello", hash)));
	}
}
