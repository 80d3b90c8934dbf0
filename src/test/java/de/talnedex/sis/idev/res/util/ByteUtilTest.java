/*
 * Checks ByteUtil.formatShortHumanReadable across units and locales: negatives give 0 B, 1023
 * stays in bytes, 1536 is 1.5 KB, 36700160 = 35 × 1048576 is 35 MB, and Long.MAX_VALUE, just under
 * 2^63 = 8 × 2^60, shows as 8 EB.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ByteUtilTest {

	@Test
	public void bytesAreShownInTheLargestFittingUnit() {
		assertEquals("0 B", ByteUtil.formatShortHumanReadable(-5, Locale.GERMANY));
		assertEquals("1,023 B", ByteUtil.formatShortHumanReadable(1023, Locale.ENGLISH));
		assertEquals("1.5 KB", ByteUtil.formatShortHumanReadable(1536, Locale.ENGLISH));
		assertEquals("1,5 KB", ByteUtil.formatShortHumanReadable(1536, Locale.GERMANY));
		assertEquals("35 MB", ByteUtil.formatShortHumanReadable(36700160, Locale.GERMANY));
		assertEquals("8 EB", ByteUtil.formatShortHumanReadable(Long.MAX_VALUE, Locale.ENGLISH));
	}
}
