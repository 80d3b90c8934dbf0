/*
 * Checks Base64Util on four bytes 00 01 FF 78, which encode to eight characters with two padding
 * signs; an empty array gives an empty string and null gives null rather than an exception.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Base64UtilTest {

	@Test
	public void encodesAndDecodes() {
		byte[] bytes = { 0, 1, (byte) 0xff, 'x' };
		assertEquals("AAH/eA==", Base64Util.encode(bytes));
		assertArrayEquals(bytes, Base64Util.decode("AAH/eA=="));
		assertEquals("", Base64Util.encode(new byte[0]));
		assertNull(Base64Util.encode(null));
	}
}
