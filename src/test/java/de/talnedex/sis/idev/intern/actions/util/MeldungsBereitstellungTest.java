/*
 * Places two message files in the server's bereitstellung/meldungen directory and drives
 * MeldungsBereitstellung through three steps with one request file: fetching the table of
 * contents, fetching the messages as a zip and unpacking it, and confirming. After the
 * confirmation the same request gives status 1 and writes no zip, so the confirmation must come
 * last.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MeldungsBereitstellungTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void stelltBereitEntpacktUndBestaetigt() throws Exception {
		File meldungen = StandIn.daten("bereitstellung", "meldungen");
		meldungen.mkdirs();
		Files.write(new File(meldungen, "test-meldung1.xml").toPath(), "<m1/>".getBytes("UTF-8"));
		Files.write(new File(meldungen, "test-meldung2.xml").toPath(), "<m2/>".getBytes("UTF-8"));
		File anforderung = tmp.newFile("anforderung.xml");
		Files.write(anforderung.toPath(), "<anforderung/>".getBytes("UTF-8"));
		MeldungsBereitstellung dienst = new MeldungsBereitstellung("localhost", StandIn.port(), StandIn.KENNUNG,
				StandIn.PASSWORT);

		// Neither v nor inhalt.xml exists yet, so reading the file afterwards requires the call to
		// create both.
		File verzeichnis = new File(tmp.getRoot(), "v/inhalt.xml");
		assertEquals(0, dienst.inhaltsverzeichnisAnfordern(anforderung, verzeichnis).getStatus());
		assertTrue(new String(Files.readAllBytes(verzeichnis.toPath()), "UTF-8").contains("test-meldung2.xml"));

		File zip = new File(tmp.getRoot(), "z/meldungen.zip");
		File entpackt = new File(tmp.getRoot(), "entpackt");
		// This call passes true and a target directory, and the unpacked files must keep their
		// names and content. The later call passes false and null.
		MeldungsBereitstellungStatus status = dienst.meldungenBereitstellen(anforderung, zip, true, entpackt);
		assertEquals(status.getMeldung(), 0, status.getStatus());
		assertEquals("<m1/>", new String(Files.readAllBytes(new File(entpackt, "test-meldung1.xml").toPath()), "UTF-8"));

		assertEquals(0, dienst.bereitstellungBestaetigen(anforderung).getStatus());
		File leer = new File(tmp.getRoot(), "leer.zip");
		// Once the request is confirmed there is nothing left to deliver: the status is 1 and no
		// zip file is created.
		MeldungsBereitstellungStatus nichts = dienst.meldungenBereitstellen(anforderung, leer, false, null);
		assertEquals(1, nichts.getStatus());
		assertFalse(leer.exists());
	}
}
