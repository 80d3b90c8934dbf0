/*
 * Checks DateUtil on 17-digit yyyyMMddHHmmssSSS values, which it also accepts as strings, plus
 * "15.03.2024" and "-"; February 30 and a non-digit are rejected. The second test round-trips a
 * value through milliseconds and formats it as time then date.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilTest {

	@Test
	public void isValidChecksStringsLikeNumbers() {
		assertTrue(DateUtil.isValid("20240315134501123"));
		assertTrue(DateUtil.isValid("20240315"));
		assertTrue(DateUtil.isValid("15.03.2024"));
		assertTrue(DateUtil.isValid("-"));
		assertFalse(DateUtil.isValid("20240230134501123"));
		assertFalse(DateUtil.isValid("2024031513450112x"));
		// half a second after MAX_DATE: the milliseconds count, as in isValid(long)
		assertTrue(DateUtil.isValid("30000101000000000"));
		assertFalse(DateUtil.isValid(30000101000000500L));
		assertFalse(DateUtil.isValid("30000101000000500"));
	}

	@Test
	public void convertsBetweenMillisAndRepresentation() {
		// 2024-03-15 13:45:01.123 in the 17-digit form.
		long d = 20240315134501123L;
		assertEquals(d, DateUtil.convertFromMillis(DateUtil.convertToMillis(d)));
		assertEquals("13:45:01.123 15.03.2024", DateUtil.convert(d));
	}
}
