/*
 * Asks ExtMeldungArchivDienst to provide archives by ticket and expects OK for an existing
 * archive, an error naming a missing ticket, and a separate status for failed login.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ExtMeldungArchivDienstTest {

	@Test
	public void stelltVorhandeneArchiveBereit() throws Exception {
		// The archive is looked up by ticket name plus .zip below the extMeldungArchiv folder.
		File archiv = StandIn.daten("extMeldungArchiv", "testticket.zip");
		archiv.getParentFile().mkdirs();
		Files.write(archiv.toPath(), new byte[] { 'P', 'K' });
		ExtMeldungArchivDienst dienst = new ExtMeldungArchivDienst("localhost", StandIn.port(), StandIn.KENNUNG,
				StandIn.PASSWORT);
		assertEquals(DienstStatus.STATUS_OK, dienst.archivBereitstellen("testticket").getStatus());
		DienstStatus fehlt = dienst.archivBereitstellen("testohne");
		assertEquals(DienstStatus.STATUS_FEHLER, fehlt.getStatus());
		assertTrue(fehlt.getMeldung().contains("testohne"));
		// Unknown credentials give STATUS_ANMELDUNG here, unlike DownloadDienst, which reports
		// them as status 1.
		assertEquals(DienstStatus.STATUS_ANMELDUNG, new ExtMeldungArchivDienst("localhost", StandIn.port(), "x", "y")
				.archivBereitstellen("testticket").getStatus());
	}
}
