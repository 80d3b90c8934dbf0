/*
 * Checks BruteForceDefender's per-user blocking over real time, so the test sleeps past each
 * block, and that setMaxBlackListSize caps the blacklist.
 */
package de.talnedex.sis.web.bruteforce;

import static org.junit.Assert.*;

import org.junit.Test;

public class BruteForceDefenderTest {
	/** Three failures pass, the fourth blocks for 1 s, the fifth for 2 s; a success clears the user. */
	@Test
	public void blocksRepeatedFailuresForADoublingTime() throws Exception {
		BruteForceDefender defender = new BruteForceDefender();
		for (int i = 0; i < 3; i++) {
			defender.loginFailed("anna");
			assertFalse(defender.isLoginBlocked("anna"));
		}
		defender.loginFailed("anna");
		assertTrue(defender.isLoginBlocked("anna"));
		assertFalse(defender.isLoginBlocked("bernd"));
		Thread.sleep(1100);
		assertFalse(defender.isLoginBlocked("anna"));
		defender.loginFailed("anna");
		// After the fifth failure the block lasts 2 s, so anna is still blocked 1.1 s later.
		Thread.sleep(1100);
		assertTrue(defender.isLoginBlocked("anna"));
		defender.loginSuccessed("anna");
		assertFalse(defender.isLoginBlocked("anna"));
		assertEquals(0, defender.getBlackListSize());

		defender.setMaxBlackListSize(2);
		defender.loginFailed("a");
		defender.loginFailed("b");
		defender.loginFailed("c");
		// Three failing users with a cap of 2 are expected to leave two entries.
		assertEquals(2, defender.getBlackListSize());
	}
}
