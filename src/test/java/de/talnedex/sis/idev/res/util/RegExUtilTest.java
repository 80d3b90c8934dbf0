/*
 * Escapes a string full of regex metacharacters and checks that the compiled pattern matches that
 * literal but not a variant with the dot replaced.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

public class RegExUtilTest {

	@Test
	public void escapedLiteralMatchesOnlyItself() {
		String literal = "a.b*(c)|[d]^$\\{2}+?";
		Pattern pattern = Pattern.compile(RegExUtil.escapeForRegEx(literal));
		assertTrue(pattern.matcher(literal).matches());
		assertFalse(pattern.matcher("axb*(c)|[d]^$\\{2}+?").matches());
		// A hyphen is expected to stay unescaped.
		assertEquals("a-b", RegExUtil.escapeForRegEx("a-b"));
	}
}
