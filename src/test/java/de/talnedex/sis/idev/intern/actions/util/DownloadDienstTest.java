/*
 * Exports a small file through DownloadDienst, checks where the server stores it, and checks the
 * failure status for missing arguments and for wrong credentials.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void exportiertDownloaddateien() throws Exception {
		File zip = tmp.newFile("d.zip");
		Files.write(zip.toPath(), new byte[] { 'P', 'K', 5, 6 });
		DownloadDienst dienst = new DownloadDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		assertEquals(0, dienst.exportiereDownloadDatei("teststat", "02", "2024", zip).getStatus());
		// The stored name joins statistic, office and period with underscores, and the file keeps
		// the four bytes written above.
		assertEquals(4, StandIn.daten("download", "teststat_02_2024.zip").length());
		// Without office and period the call fails with status 1.
		assertEquals(1, dienst.exportiereDownloadDatei("teststat", null, null, zip).getStatus());
		// Wrong credentials also give status 1 and are told apart only by the message prefix.
		DownloadStatus anmeldung = new DownloadDienst("localhost", StandIn.port(), "x", "y")
				.exportiereDownloadDatei("teststat", "02", null, zip);
		assertEquals(1, anmeldung.getStatus());
		assertTrue(anmeldung.getMeldung().startsWith("Anmeldung fehlgeschlagen"));
	}
}
