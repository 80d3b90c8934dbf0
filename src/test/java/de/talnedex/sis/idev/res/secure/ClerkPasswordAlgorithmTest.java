/*
 * Checks that ClerkPasswordAlgorithm accepts only the exact password and that hashing the same
 * password twice gives different strings, so hashes must be checked with verifyPassword, never
 * compared by equality.
 */
package de.talnedex.sis.idev.res.secure;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ClerkPasswordAlgorithmTest
{
	@Test
	public void verifiesOnlyTheHashedPassword()
	{
		String hash = ClerkPasswordAlgorithm.createPasswordHash("geheim".toCharArray());
		assertEquals(Arrays.asList(true, false, false), Arrays.asList(ClerkPasswordAlgorithm.verifyPassword("geheim".toCharArray(), hash),
			ClerkPasswordAlgorithm.verifyPassword("Geheim".toCharArray(), hash), hash.equals(ClerkPasswordAlgorithm.createPasswordHash("geheim".toCharArray()))));
	}
}
