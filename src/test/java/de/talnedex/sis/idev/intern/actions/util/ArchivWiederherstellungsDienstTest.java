/*
 * Calls ArchivWiederherstellungsDienst against the server at StandIn.port() and checks the status
 * for an archive that exists below StandIn.daten, for a missing one, and for an empty office.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ArchivWiederherstellungsDienstTest {

	@Test
	public void stelltMeldungenAusVorhandenemArchivWiederHer() throws Exception {
		File archiv = StandIn.daten("archivwiederherstellung", "testarchiv.zip");
		archiv.getParentFile().mkdirs();
		// The archive must exist before the call. Its content is only the two bytes PK.
		Files.write(archiv.toPath(), new byte[] { 'P', 'K' });
		ArchivWiederherstellungsDienst dienst = new ArchivWiederherstellungsDienst("localhost", StandIn.port(),
				StandIn.KENNUNG, StandIn.PASSWORT);
		DienstStatus ok = dienst.meldungsArchivWiederherstellen("01", "teststat", "testarchiv.zip");
		assertEquals(ok.getMeldung(), 0, ok.getStatus());
		assertTrue(ok.getMeldung().contains("testarchiv.zip"));
		// Status 0 means success and 1 failure. An empty office is recognised by its message text.
		assertEquals(1, dienst.meldungsArchivWiederherstellen("01", "teststat", "testfehlt.zip").getStatus());
		assertEquals("Amt wurde nicht angegeben.", dienst.meldungsArchivWiederherstellen("", "s", "a").getMeldung());
	}
}
