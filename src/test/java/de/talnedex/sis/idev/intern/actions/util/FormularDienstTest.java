/*
 * Runs one FormularDienst sequence against the server: issue a form ID, check it, get versions,
 * import a form file, and check the error and login statuses. The steps depend on their order,
 * since the next version number changes after the import.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormularDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void vergibtPrueftUndImportiertFormulare() throws Exception {
		FormularDienst dienst = new FormularDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		DienstStatus id = dienst.vergebenFormularID();
		assertEquals(DienstStatus.STATUS_OK, id.getStatus());
		// A freshly issued ID already counts as present, before any form is imported.
		assertEquals(FormularDienst.FORMULAR_ID_VORHANDEN, dienst.pruefenFormularID(id.getMeldung()).getMeldung());
		assertEquals(FormularDienst.FORMULAR_ID_FREI, dienst.pruefenFormularID("test-frei").getMeldung());
		// Version numbers come back as message text. The first is "1", and it becomes "2" once
		// version 1 has been imported.
		assertEquals("1", dienst.vergebenFormularVersion(id.getMeldung()).getMeldung());

		File datei = tmp.newFile("formular.xml");
		Files.write(datei.toPath(), "<formular/>".getBytes("UTF-8"));
		// The test expects the file to be stored under formular/ID/1/ with its own file name.
		DienstStatus imp = dienst.importierenFormular(id.getMeldung(), 1, null, "Titel", null, datei);
		assertEquals(imp.getMeldung(), DienstStatus.STATUS_OK, imp.getStatus());
		assertTrue(StandIn.daten("formular", id.getMeldung(), "1", "formular.xml").isFile());
		assertEquals("2", dienst.vergebenFormularVersion(id.getMeldung()).getMeldung());

		DienstStatus fehlt = dienst.vergebenFormularVersion("test-fehlt");
		assertEquals(DienstStatus.STATUS_FEHLER, fehlt.getStatus());
		// An unknown ID gives STATUS_FEHLER, with the server's message quoting the ID.
		assertTrue(fehlt.getMeldung().startsWith("Fehlermeldung vom Server: Formular 'test-fehlt'"));
		assertEquals(DienstStatus.STATUS_ANMELDUNG,
				new FormularDienst("localhost", StandIn.port(), "x", "y").vergebenFormularID().getStatus());
	}
}
