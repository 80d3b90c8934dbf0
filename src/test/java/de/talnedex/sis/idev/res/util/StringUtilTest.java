/*
 * Checks StringUtil.equals: by default null equals only null, while the three-argument form with
 * true treats null and the empty string as equal but not a blank.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void nullAndEmptyAreEqualOnlyWhenAsked() {
		assertTrue(StringUtil.equals(null, null));
		assertTrue(StringUtil.equals("a", "a"));
		assertFalse(StringUtil.equals("a", null));
		assertFalse(StringUtil.equals(null, ""));
		assertTrue(StringUtil.equals(null, "", true));
		assertTrue(StringUtil.equals("", null, true));
		assertFalse(StringUtil.equals(" ", null, true));
	}
}
