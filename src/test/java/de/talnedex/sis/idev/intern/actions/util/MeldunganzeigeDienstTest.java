/*
 * Checks that MeldunganzeigeDienst opens a login URL in an external program found on PATH, which
 * records each URL it gets in a log file. The test is skipped unless that executable exists and
 * the OS is Linux. The logged lines are compared with the expected query string, including the
 * encoded password, for an explicit address and for the default constructor.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

public class MeldunganzeigeDienstTest {

	@Test
	public void oeffnetDieMeldungImBrowser() throws Exception {
		// Any PATH entry that holds an executable of the looked-for name sets the flag, and the |=
		// keeps it set once found.
		boolean browser = false;
		for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
			browser |= new File(dir, "netscape").canExecute();
		}
		// .ci/run puts the stand-in browser stubs/bin/netscape on PATH
		assumeTrue(browser && System.getProperty("os.name").toLowerCase().startsWith("linux"));
		// The log path comes from its environment variable if set, otherwise from TMPDIR or /tmp
		// plus a fixed file name. It must match where the executable writes.
		String log = System.getenv("NETSCAPE_LOG") != null ? System.getenv("NETSCAPE_LOG")
				: (System.getenv("TMPDIR") != null ? System.getenv("TMPDIR") : "/tmp") + "/netscape.log";
		// nanoTime makes the selection value unique for each run, so a line left in the log by an
		// earlier run cannot satisfy the contains checks.
		String meldung = "test-" + System.nanoTime();
		MeldunganzeigeStatus status = new MeldunganzeigeDienst("localhost", "8443").zeigeMeldungAn("sb", "pw&1", meldung);
		assertEquals(status.getMeldung(), MeldunganzeigeStatus.STATUS_OK, status.getStatus());
		// The expected password is the Base64 of its UTF-8 bytes, then URL-encoded, so the & in
		// pw&1 cannot split the query string.
		String passwort = java.net.URLEncoder.encode(Base64.getEncoder().encodeToString("pw&1".getBytes("UTF-8")), "UTF-8");
		assertTrue(new String(Files.readAllBytes(new File(log).toPath()), "UTF-8").contains(
				"https://localhost:8443/idev_web_intern/OnlineMeldung?aktion=login_show_meldung&kennung=sb&passwort="
						+ passwort + "&auswahl_idx=" + meldung + "\n"));
		// the default constructor takes its address from the bundle idev_meldunganzeige
		assertEquals(0, new MeldunganzeigeDienst().zeigeMeldungAn("sb", "pw", meldung + "-b").getStatus());
		// For pw the Base64 is cHc=, and URL encoding turns its = into %3D. The default address
		// uses port 8050, not the 8443 given explicitly above.
		assertTrue(new String(Files.readAllBytes(new File(log).toPath()), "UTF-8").contains(
				"https://localhost:8050/idev_web_intern/OnlineMeldung?aktion=login_show_meldung&kennung=sb&passwort=cHc%3D&auswahl_idx="
						+ meldung + "-b\n"));
		// An empty selection value must give STATUS_FEHLER.
		assertEquals(MeldunganzeigeStatus.STATUS_FEHLER,
				new MeldunganzeigeDienst("localhost", "8443").zeigeMeldungAn("sb", "pw", "").getStatus());
	}
}
