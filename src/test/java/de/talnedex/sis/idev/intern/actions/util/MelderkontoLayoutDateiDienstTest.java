/*
 * Uploads a layout file through MelderkontoLayoutDateiDienst, checks where the server stores it,
 * and checks that an empty second key fails.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MelderkontoLayoutDateiDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importiertLayoutdateien() throws Exception {
		File datei = tmp.newFile("layout.xsl");
		Files.write(datei.toPath(), "<xsl/>".getBytes("UTF-8"));
		MelderkontoLayoutDateiDienst dienst = new MelderkontoLayoutDateiDienst("localhost", StandIn.port(),
				StandIn.KENNUNG, StandIn.PASSWORT);
		assertEquals(0, dienst.importiereMelderkontoLayoutDatei("teststat", "03", datei).getStatus());
		// The two keys are joined with an underscore into one directory name, so teststat and 03
		// give teststat_03.
		assertTrue(StandIn.daten("melderkontodatei", "melderkonto_layout", "teststat_03", "layout.xsl").isFile());
		// An empty second key gives status 1 even though the file is valid.
		assertEquals(1, dienst.importiereMelderkontoLayoutDatei("teststat", "", datei).getStatus());
	}
}
