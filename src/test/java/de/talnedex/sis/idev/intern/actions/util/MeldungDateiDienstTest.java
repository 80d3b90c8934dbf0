/*
 * Uploads a message file twice through MeldungDateiDienst and checks that the second copy is kept
 * under a numbered name. It then tries the transfer-ticket import and a failed login.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MeldungDateiDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importiertMeldungsdateien() throws Exception {
		File datei = tmp.newFile("meldung.xml");
		Files.write(datei.toPath(), "<meldung/>".getBytes("UTF-8"));
		MeldungDateiDienst dienst = new MeldungDateiDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		assertEquals(0, dienst.importiereMeldungDatei("testmeldung", datei).getStatus());
		// The second upload of meldung.xml must also return 0, and its copy is stored as
		// meldung_1.xml, with the counter placed before the extension.
		assertEquals(0, dienst.importiereMeldungDatei("testmeldung", datei).getStatus());
		// a second upload of the same name is kept beside the first
		assertTrue(StandIn.daten("melderkontodatei", "meldung", "testmeldung", "meldung_1.xml").isFile());
		// The transfer-ticket import reads the same local file and must succeed on its own.
		assertEquals(0, dienst.importiereMeldungDateiTransferTicket("testticket", datei).getStatus());
		// Unknown credentials give status 1 and a message that starts with the login-failure text.
		MeldungDateiStatus anmeldung = new MeldungDateiDienst("localhost", StandIn.port(), "x", "y")
				.importiereMeldungDatei("1", datei);
		assertEquals(1, anmeldung.getStatus());
		assertTrue(anmeldung.getMeldung().startsWith("Anmeldung fehlgeschlagen"));
	}
}
