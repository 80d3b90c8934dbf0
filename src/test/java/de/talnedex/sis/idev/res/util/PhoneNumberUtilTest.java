/*
 * Feeds sample numbers to PhoneNumberUtil.check and one number to normalize, and checks the
 * results by form and by prefix.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.util.PhoneNumberUtil.CheckResult;

import org.junit.Test;

public class PhoneNumberUtilTest {

	@Test
	public void numbersAreCheckedByFormAndPrefix() {
		assertEquals(CheckResult.OK, PhoneNumberUtil.check("0611 / 75-2345"));
		assertEquals(CheckResult.OK, PhoneNumberUtil.check("+49 171 1234567"));
		assertEquals(CheckResult.OK, PhoneNumberUtil.check("0033 1 234567"));
		assertEquals(CheckResult.FORBIDDEN, PhoneNumberUtil.check("0900 123456"));
		assertEquals(CheckResult.FORBIDDEN, PhoneNumberUtil.check("+49 800 123456"));
		// A national leading zero after the 0049 country code is expected to be INVALID, and so is
		// a number with neither a leading 0 nor a +.
		assertEquals(CheckResult.INVALID, PhoneNumberUtil.check("0049 0611 752345"));
		assertEquals(CheckResult.INVALID, PhoneNumberUtil.check("611 752345"));
		assertEquals(CheckResult.INVALID, PhoneNumberUtil.check(""));
		// The + is expected to become 00, and the blanks, slash, dots and dash are expected to be
		// dropped.
		assertEquals("00491711234567", PhoneNumberUtil.normalize("+49 171/123.45-67"));
	}
}
