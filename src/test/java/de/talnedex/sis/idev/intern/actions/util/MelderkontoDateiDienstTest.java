/*
 * Uploads a small file through MelderkontoDateiDienst to the StandIn server, then checks the
 * returned status codes and the place where the server stores the upload.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MelderkontoDateiDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importiertMelderkontodateien() throws Exception {
		File datei = tmp.newFile("konto.pdf");
		// Three bytes are written so that the stored copy can be checked by its length below.
		Files.write(datei.toPath(), new byte[] { 1, 2, 3 });
		MelderkontoDateiDienst dienst = new MelderkontoDateiDienst("localhost", StandIn.port(), StandIn.KENNUNG,
				StandIn.PASSWORT);
		assertEquals(0, dienst.importiereMelderkontoDatei("testkonto", datei).getStatus());
		// The server files the upload under melderkontodatei/melderkonto/<first
		// argument>/<original file name>, and the stored file must have the three bytes written
		// above.
		assertEquals(3, StandIn.daten("melderkontodatei", "melderkonto", "testkonto", "konto.pdf").length());
		assertEquals(0, dienst.importiereMelderkontoDateiTransferTicket("testticket", datei).getStatus());
		// An empty file must give status 1.
		assertEquals(1, dienst.importiereMelderkontoDatei("testkonto", tmp.newFile("leer.pdf")).getStatus());
		// Credentials other than StandIn's give status 1 and a login-failure message instead of an
		// exception.
		MelderkontoDateiStatus anmeldung = new MelderkontoDateiDienst("localhost", StandIn.port(), "idev-adm",
				"CHANGE_ME").importiereMelderkontoDatei("1", datei);
		assertEquals(1, anmeldung.getStatus());
		assertTrue(anmeldung.getMeldung().startsWith("Anmeldung fehlgeschlagen"));
	}
}
