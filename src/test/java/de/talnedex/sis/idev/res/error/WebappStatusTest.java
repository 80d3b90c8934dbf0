/*
 * Checks one code from each group of WebappStatus, INFO through INTERNAL_FATAL, against its level
 * 0 to 5. The level is taken from the thousands of the code.
 */
package de.talnedex.sis.idev.res.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WebappStatusTest {

	@Test
	public void statusLevelIsTheThousandsOfTheCode() {
		assertEquals(0, WebappStatus.getStatusLevel(WebappStatus.INFO_OK));
		// Levels 1 and 3 hold the user and internal warnings about an invalid session, so the same
		// kind of event sits at two levels.
		assertEquals(1, WebappStatus.getStatusLevel(WebappStatus.USER_WARN_INVALID_SESSION));
		assertEquals(2, WebappStatus.getStatusLevel(WebappStatus.USER_ERROR_BAD_REQUEST));
		assertEquals(3, WebappStatus.getStatusLevel(WebappStatus.INTERNAL_WARN_INVALID_SESSION));
		assertEquals(4, WebappStatus.getStatusLevel(WebappStatus.INTERNAL_ERROR_REMOTE_ERROR));
		assertEquals(5, WebappStatus.getStatusLevel(WebappStatus.INTERNAL_FATAL_SERVLET_ERROR));
	}
}
