/*
 * Starts a full backup through SicherungDienst only to obtain a real run ID, then starts an export
 * correction for that run and a deletion for an unknown one through KorrekturDienst.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KorrekturDienstTest {

	@Test
	public void startetKorrekturenZuVorhandenenLaeufen() throws Exception {
		String laufId = new SicherungDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT)
				.starteVollsicherung("startnow").getLaufID();
		KorrekturDienst dienst = new KorrekturDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		KorrekturStatus export = dienst.startExportKorrekturLauf(laufId);
		assertEquals(export.getMeldung(), KorrekturStatus.STATUS_OK, export.getStatus());
		// The message of a started export names the run ID.
		assertTrue(export.getMeldung().contains(laufId));
		assertEquals(KorrekturStatus.STATUS_OK, dienst.startLoeschKorrekturLaufInformation("17").getStatus());
		// The ID 876543 is expected not to exist, so it fails with STATUS_FEHLER and is named in
		// the message.
		KorrekturStatus fehlt = dienst.startLoeschKorrekturLauf("876543");
		assertEquals(KorrekturStatus.STATUS_FEHLER, fehlt.getStatus());
		assertTrue(fehlt.getMeldung().contains("876543"));
	}
}
