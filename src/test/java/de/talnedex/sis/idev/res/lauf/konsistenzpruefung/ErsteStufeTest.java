/*
 * Fills filter and melder rows in RegDB and AuthDB, runs both halves of ErsteStufe on separate
 * connections, and checks the control files and lauf configuration they write.
 * createLaufConfiguration must run on the internal connection first, because ueberpruefeWerte
 * reads the file it wrote from the same folder. Control files are collected one subfolder deep
 * under the laufinfo folder inside ext_meldungs_directory.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import static de.talnedex.sis.idev.res.db.TestDB.EXTERN;
import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.db.TestDB;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stufe 1: the internal side (RegDB) writes the idev-lauf file, the external side (AuthDB) compares
 * row count, smallest and largest id and writes a laufinfo control file for each difference.
 */
public class ErsteStufeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Deleting before inserting gives the same rows whatever earlier runs left; each row is named
	 * "f" plus its id.
	 */
	private static void filter(String db, int statistikID, int... ids) throws Exception {
		for (int id : ids) {
			TestDB.sql(db, "DELETE FROM filter WHERE FILTER_ID = ?", id);
			TestDB.sql(db, "INSERT INTO filter (FILTER_ID, NAME, STATISTIK_ID) VALUES (?, ?, ?)", id, "f" + id, statistikID);
		}
	}

	/** Runs stage 1 for filter rows of one statistik and returns the texts of all control files. */
	private List<String> stufeEins(String statistikID, File meldungen) throws Exception {
		// newFolder() without a name makes a fresh folder per call, so two runs never share a
		// configuration file.
		File laufDir = tmp.newFolder();
		Connection intern = TestDB.connect(INTERN);
		try {
			assertTrue(new ErsteStufe("KONS_1", 9100).createLaufConfiguration(new File(laufDir, "kons1.xml"), "filter", statistikID, null, intern));
		} finally {
			TestDB.free(INTERN, intern);
		}
		Connection extern = TestDB.connect(EXTERN);
		try {
			// The folder is passed with a trailing slash and the file name separately.
			assertTrue(new ErsteStufe("KONS_1", 9100).ueberpruefeWerte(laufDir.getPath() + "/", "kons1.xml", statistikID, null, extern));
		} finally {
			TestDB.free(EXTERN, extern);
		}
		List<String> texte = new ArrayList<String>();
		// listFiles gives null while no laufinfo folder exists, and the check turns that into an
		// empty list, as for 9102.
		File[] tage = new File(meldungen, "laufinfo").listFiles();
		for (int i = 0; tage != null && i < tage.length; i++)
			for (File f : tage[i].listFiles())
				if (f.getName().endsWith(".st.xml"))
					texte.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		return texte;
	}

	@Test
	public void ueberpruefeWerteMeldetNurAbweichungen() throws Exception {
		File meldungen = tmp.newFolder("meldungen");
		// All control files of both runs go into this one temporary folder.
		TestDB.parameter(EXTERN, "ext_meldungs_directory", meldungen.getPath());
		// statistik 9101: RegDB holds one row more and a larger largest id; 9102: both alike
		filter(INTERN, 9101, 910109, 910110, 910112);
		filter(EXTERN, 9101, 910109, 910110);
		filter(INTERN, 9102, 910201);
		filter(EXTERN, 9102, 910201);

		// 9102 runs first: the collection reads the whole folder, so its count must be taken
		// before 9101 writes files.
		assertEquals(0, stufeEins("9102", meldungen).size());

		List<String> texte = stufeEins("9101", meldungen);
		// Two differences: the row count is 3 against 2 and the largest id is 910112 against
		// 910110. The smallest id is 910109 on both sides, so no third file is written.
		assertEquals(2, texte.size());
		String alle = texte.get(0) + texte.get(1);
		assertTrue(alle, alle.contains("Die Anzahl der Datens") && alle.contains("RegDB sind 1 mehr"));
		assertTrue(alle, alle.contains("ID in der AuthDB ist: 910110 und in der RegDB: 910112"));
		assertTrue(alle, !alle.contains("kleinste ID"));
	}

	private String laufKonfiguration(int statistik) throws Exception {
		// The file name carries the statistik number; TemporaryFolder.newFile throws for an
		// existing file, so each number can be used once per test.
		File konf = tmp.newFile("kons" + statistik + ".xml");
		Connection intern = TestDB.connect(INTERN);
		try {
			assertTrue(new ErsteStufe("KONS_1", statistik).createLaufConfiguration(konf, "melder", String.valueOf(statistik), null, intern));
		} finally {
			TestDB.free(INTERN, intern);
		}
		return new String(Files.readAllBytes(konf.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * melder is found over its own address and over its company's address; the partial results
	 * merge by value ("91039" < "910315") and max keeps the larger one. A path without rows (9104:
	 * no company) does not make 0 the smallest id.
	 */
	@Test
	public void minUndMaxUeberZweiWegeNachWert() throws Exception {
		// Statistik 9103 gets addresses 910301 and 910302, and its company 910301 is linked to
		// 910302. Melders 91039 and 910312 hang on address 910301 and 910315 on the company.
		// Statistik 9104 has only address 910401, with melders 910405 and 910407 and no company.
		TestDB.sql(INTERN, "DELETE FROM quell_referenz_verwaltung WHERE QUELL_REFERENZ_ID IN (9103, 9104)");
		TestDB.sql(INTERN, "INSERT INTO quell_referenz_verwaltung (QUELL_REFERENZ_ID, STATISTIK_ID) VALUES (9103, 9103), (9104, 9104)");
		TestDB.sql(INTERN, "DELETE FROM adressen WHERE ADRESSEN_ID IN (910301, 910302, 910401)");
		TestDB.sql(INTERN, "INSERT INTO adressen (ADRESSEN_ID, QUELL_REFERENZ_ID) VALUES (910301, 9103), (910302, 9103), (910401, 9104)");
		TestDB.sql(INTERN, "DELETE FROM firmen WHERE FIRMEN_ID = 910301");
		TestDB.sql(INTERN, "INSERT INTO firmen (FIRMEN_ID) VALUES (910301)");
		TestDB.sql(INTERN, "DELETE FROM firmen_adressen WHERE FIRMEN_ID = 910301");
		TestDB.sql(INTERN, "INSERT INTO firmen_adressen (FIRMEN_ID, ADRESSEN_ID) VALUES (910301, 910302)");
		TestDB.sql(INTERN, "DELETE FROM melder WHERE MELDER_ID IN (91039, 910312, 910315, 910405, 910407)");
		TestDB.sql(INTERN, "INSERT INTO melder (MELDER_ID, ADRESSEN_ID, FIRMEN_ID) VALUES (91039, 910301, NULL), (910312, 910301, NULL), "
				+ "(910315, NULL, 910301), (910405, 910401, NULL), (910407, 910401, NULL)");

		String text = laufKonfiguration(9103);
		// Compared as strings, "910312" < "91039" and "91039" > "910315", which would give min
		// 910312 and max 91039. Numeric order gives the expected min 91039 and max 910315 over 3
		// rows.
		assertTrue(text, text.contains("key=\"MELDER_ID\" rows=\"3\" min-id=\"91039\" max-id=\"910315\""));
		text = laufKonfiguration(9104);
		// For 9104 only the address path finds rows (2); the empty company path must not turn min
		// into 0.
		assertTrue(text, text.contains("key=\"MELDER_ID\" rows=\"2\" min-id=\"910405\" max-id=\"910407\""));
	}
}
