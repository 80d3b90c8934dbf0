/*
 * Writes consistency run configurations with LaufAdminDienst and checks their XML. It then starts
 * a run from the first file and finds it in the list of active runs, and checks the errors for a
 * missing file and an unknown user.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LaufAdminDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void erstelltKonfigurationStartetUndListetLaeufe() throws Exception {
		LaufAdminDienst dienst = new LaufAdminDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		// The parent folder neu does not exist yet, so the writer is expected to create it.
		File eins = new File(tmp.getRoot(), "neu/kons1-h4.xml");
		assertEquals(0, dienst.erstelleKonsistenzLaufStufeEinsKonfiguration(eins, new String[] { "melder" }, "123", "01")
				.getStatus());
		String xml = new String(Files.readAllBytes(eins.toPath()), StandardCharsets.UTF_8);
		// The expected text fixes attribute order, the newline and the six-space indent of the
		// tabelle element, so any formatting change breaks this assert.
		assertTrue(xml, xml.contains("typ=\"KONS_1\" statistik-id=\"123\" amt=\"01\">\n      <tabelle name=\"melder\"/>"));
		// an office without a statistic is left out
		File zwei = tmp.newFile("kons2-h4.xml");
		dienst.erstelleKonsistenzLaufStufeZweiKonfiguration(zwei, null, "01");
		assertTrue(new String(Files.readAllBytes(zwei.toPath()), StandardCharsets.UTF_8)
				.contains("<lauf name=\"Konsistenzpruefung Stufe Zwei\" typ=\"KONS_2\">"));

		// Starting from the generated file makes the run appear in the list of active consistency
		// runs. There the entry contains the file name after an underscore.
		LaufAdminStatus start = dienst.startLauf(eins);
		assertEquals(start.getMeldung(), LaufAdminStatus.STATUS_OK, start.getStatus());
		LaufAdminStatus liste = dienst.listAktiveKonsistenzpruefungslaeufe();
		assertEquals(LaufAdminStatus.STATUS_OK, liste.getStatus());
		assertTrue(Arrays.toString(liste.getLaufList()), Arrays.toString(liste.getLaufList()).contains("_kons1-h4.xml"));

		// A configuration file that does not exist gives STATUS_FEHLER.
		assertEquals(LaufAdminStatus.STATUS_FEHLER, dienst.startLauf(new File(tmp.getRoot(), "fehlt.xml")).getStatus());
		// An unknown user name gives STATUS_FEHLER with the login message, not a status of its
		// own.
		LaufAdminStatus anmeldung = new LaufAdminDienst("localhost", StandIn.port(), "wer", StandIn.PASSWORT)
				.listBeendeteSicherungen();
		assertEquals(LaufAdminStatus.STATUS_FEHLER, anmeldung.getStatus());
		assertTrue(anmeldung.getMeldung().startsWith("Anmeldung fehlgeschlagen"));
	}
}
