/*
 * Starts a full backup and a statistics backup through SicherungDienst, checks that the run ids
 * returned grow, and stops the first run. It also checks the errors for an unknown run id and for
 * a wrong password. Run ids come back as strings and are parsed to int for comparison.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SicherungDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startetUndStopptSicherungen() throws Exception {
		SicherungDienst dienst = new SicherungDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		// The array may hold null entries, and the full backup must still be accepted.
		SicherungStatus voll = dienst.starteVollsicherung("startnow", new String[] { null, "mlsdb" });
		assertEquals(voll.getMeldung(), SicherungStatus.STATUS_OK, voll.getStatus());
		int laufId = Integer.parseInt(voll.getLaufID());

		// a run configuration is uploaded first and named in the start request
		File konfig = tmp.newFile("sicherung-h4.conf");
		Files.write(konfig.toPath(), "<idev-lauf/>".getBytes(StandardCharsets.UTF_8));
		// The second run must get a larger id than the full backup started above.
		SicherungStatus statistik = dienst.starteStatistikSicherung("20300101120000000", "teststat", "01", true, konfig);
		assertEquals(statistik.getMeldung(), SicherungStatus.STATUS_OK, statistik.getStatus());
		assertTrue(Integer.parseInt(statistik.getLaufID()) > laufId);

		// Stopping uses the numeric id parsed from the first run.
		assertEquals(SicherungStatus.STATUS_OK, dienst.stoppeSicherung(laufId).getStatus());
		// An id that no run in this test received gives STATUS_FEHLER with that id in the message.
		SicherungStatus unbekannt = dienst.stoppeSicherung(987654);
		assertEquals(SicherungStatus.STATUS_FEHLER, unbekannt.getStatus());
		assertTrue(unbekannt.getMeldung().contains("987654"));

		// Only the password differs here, and the error message starts with the login-failure
		// text.
		SicherungStatus anmeldung = new SicherungDienst("localhost", StandIn.port(), StandIn.KENNUNG, "falsch")
				.starteTeilSicherung("melder", false);
		assertEquals(SicherungStatus.STATUS_FEHLER, anmeldung.getStatus());
		assertTrue(anmeldung.getMeldung().startsWith("Anmeldung fehlgeschlagen"));
	}
}
