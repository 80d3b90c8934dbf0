/*
 * Runs Stufe 4 across both test databases, which get the same encrypted filter checksums except
 * that external row 940102 carries row 940101's checksum. The configuration must be written before
 * the check runs, because kontrollierePruefsummen reads it back. The internal connection writes it
 * into a temporary folder, and the external connection then checks the checksums. Output lands
 * below the directory registered as ext_meldungs_directory, and the assertions expect exactly one
 * day folder under laufinfo holding one base name's four files.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import static de.talnedex.sis.idev.res.db.TestDB.EXTERN;
import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumKeys;
import de.talnedex.sis.idev.res.db.TestDB;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Stufe 4: the internal side writes the configuration, the external side checks each row's
 * PRUEF_SUMME and writes record file, control file and .fertig marker for each that does not match.
 */
public class VierteStufeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void kontrollierePruefsummen() throws Exception {
		ChecksumKeys.ensure();
		ChecksumHandler handler = new ChecksumHandler();
		Cipher cipher = handler.getCipherForChecksumCreation();
		// Both checksums use the same cipher over the row id string, so summe1 matches only row
		// 940101 and fails on row 940102.
		byte[] summe1 = handler.createChecksum("940101", cipher);
		byte[] summe2 = handler.createChecksum("940102", cipher);
		for (String db : new String[] { INTERN, EXTERN }) {
			// Deleting first lets the test run again against databases that still hold rows from
			// earlier runs.
			TestDB.sql(db, "DELETE FROM filter WHERE FILTER_ID IN (940101, 940102)");
			TestDB.sql(db, "INSERT INTO filter (FILTER_ID, NAME, STATISTIK_ID, PRUEF_SUMME) VALUES (940101, 'a', 9401, ?)", summe1);
		}
		TestDB.sql(INTERN, "INSERT INTO filter (FILTER_ID, NAME, STATISTIK_ID, PRUEF_SUMME) VALUES (940102, 'b', 9401, ?)", summe2);
		// externally row 940102 carries the checksum of another row
		TestDB.sql(EXTERN, "INSERT INTO filter (FILTER_ID, NAME, STATISTIK_ID, PRUEF_SUMME) VALUES (940102, 'b', 9401, ?)", summe1);
		File meldungen = tmp.newFolder("meldungen");
		// Pointing this parameter at the temporary folder keeps the report files isolated, so they
		// can be counted exactly.
		TestDB.parameter(EXTERN, "ext_meldungs_directory", meldungen.getPath());

		File laufDir = tmp.newFolder("lauf");
		Connection intern = TestDB.connect(INTERN);
		try {
			assertTrue(new VierteStufe("KONS_4", 9401).createConfigurationForExtern(new File(laufDir, "kons4.xml"), "filter", "9401", null, intern));
		} finally {
			TestDB.free(INTERN, intern);
		}
		Connection extern = TestDB.connect(EXTERN);
		try {
			// The directory is passed with a trailing slash and the file name separately, naming
			// the configuration written just above.
			assertTrue(new VierteStufe("KONS_4", 9401).kontrollierePruefsummen(laufDir.getPath() + "/", "kons4.xml", "9401", null, extern));
		} finally {
			TestDB.free(EXTERN, extern);
		}

		File[] tage = new File(meldungen, "laufinfo").listFiles();
		assertEquals(1, tage.length);
		String[] namen = tage[0].list();
		Arrays.sort(namen);
		assertEquals(4, namen.length);
		// After sorting, the .dat file comes first, so stripping ".dat" from it yields the base
		// name that all four files share.
		String ticket = namen[0].substring(0, namen[0].length() - ".dat".length());
		assertEquals(Arrays.asList(ticket + ".dat", ticket + ".dat.fertig", ticket + ".st.xml", ticket + ".st.xml.fertig"), Arrays.asList(namen));
		String satz = new String(Files.readAllBytes(new File(tage[0], ticket + ".dat").toPath()), StandardCharsets.UTF_8);
		assertTrue(satz, satz.contains("940102") && !satz.contains("940101"));
		String steuer = new String(Files.readAllBytes(new File(tage[0], ticket + ".st.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(steuer, steuer.contains("Invalide Checksumme in der DB [Tab. filter, Key FILTER_ID=940102 ]"));
	}
}
