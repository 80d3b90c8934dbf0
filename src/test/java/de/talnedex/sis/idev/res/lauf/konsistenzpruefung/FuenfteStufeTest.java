/*
 * Checks that FuenfteStufe writes the run configuration for the melder_zusammenfuehrung table and
 * returns true, and that for the table "lauf" it returns false and leaves no file.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stufe 5: the configuration names the run, its statistik and amt, the table and its key columns;
 * a table that is not held externally gets none.
 */
public class FuenfteStufeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createLaufConfiguration() throws Exception {
		File konf = new File(tmp.getRoot(), "kons5.xml");
		// The key columns in the expected XML come from FuenfteStufe itself; the caller passes
		// only the file, table name, statistik id and amt.
		assertTrue(new FuenfteStufe("KONS_5", 9501).createLaufConfiguration(konf, "melder_zusammenfuehrung", "9501", "01"));
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<idev-lauf>\n"
				+ "   <lauf typ=\"KONS_5\" id=\"9501\" statistik-id=\"9501\" amt=\"01\">\n"
				+ "      <tabelle name=\"melder_zusammenfuehrung\" key=\"MELDER_ID,IDENT_MELDER_ID\"/>\n"
				+ "   </lauf>\n</idev-lauf>\n", new String(Files.readAllBytes(konf.toPath()), StandardCharsets.UTF_8));

		File intern = new File(tmp.getRoot(), "lauf.xml");
		assertFalse(new FuenfteStufe("KONS_5", 9501).createLaufConfiguration(intern, "lauf", null, null));
		// The exists() check catches an empty or partial file being left behind when the result is
		// false.
		assertFalse(intern.exists());
	}
}
