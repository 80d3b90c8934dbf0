/*
 * Integration tests for DBExporter.processTable against a live database reached through
 * ConnectionManager or TestDB. Each test writes its rows with REPLACE INTO, so repeated runs
 * overwrite earlier data instead of colliding with it, and it calls ChecksumKeys.ensure() before
 * exporting. processTable then runs a query that joins in the melder's id and public key under AS_
 * aliases, and the test inspects the XML and the per-melder files written below the temporary
 * folder. Connections are returned in finally blocks. The last test checks that the two segment
 * streams deliver a file whole.
 */
package de.talnedex.sis.idev.res.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;
import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumKeys;
import de.talnedex.sis.idev.res.data.db.util.SegmentFileInputStream;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.secure.UserDataEncryptionAlgorithm;
import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DBExporter.processTable writes the rows of a query to <dir>/<function>/<table>.xml, signs each
 * record with the PruefSumme and puts the fields to encrypt into a file per melder, encrypted with
 * the melder's public key.
 */
public class DBExporterTest {

	/**
	 * Group 1 captures the text between <wert> and the next '<' after the "PruefSumme" name; this
	 * is the Base64 checksum that the tests decode and verify.
	 */
	static final Pattern PRUEF_SUMME = Pattern.compile("\"PruefSumme\">\\s*<wert>([^<]+)<");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The query ends with "= " so that callers append the id; for example, + 7501 gives WHERE
	 * adressen.ADRESSEN_ID = 7501.
	 */
	static final String ADRESSEN_WITH_MELDER = "SELECT adressen.*, melder.MELDER_ID AS AS_MELDER_ID, melder.OEFFENTLICHER_SCHLUESSEL AS AS_OEFFENTLICHER_SCHLUESSEL"
			+ " FROM adressen JOIN melder ON (adressen.ADRESSEN_ID = melder.ADRESSEN_ID) WHERE adressen.ADRESSEN_ID = ";

	/** A melder with a fresh key pair and its address; returns the key pair. */
	static PackedKeyPair melderMitAdresse(Connection c, int id, String name) throws Exception {
		// The melder and its address share one id, which links them through ADRESSEN_ID; the key
		// pair is returned so that callers can decrypt what is exported for this melder.
		PackedKeyPair keys = UserDataEncryptionAlgorithm.generateUserDataKeyPair();
		try (PreparedStatement ps = c.prepareStatement("REPLACE INTO melder SET MELDER_ID = ?, ADRESSEN_ID = ?, STATUS = 'AKTIV', OEFFENTLICHER_SCHLUESSEL = ?")) {
			ps.setInt(1, id);
			ps.setInt(2, id);
			ps.setBytes(3, keys.getPackedPublicKey());
			ps.executeUpdate();
		}
		try (PreparedStatement ps = c.prepareStatement("REPLACE INTO adressen SET ADRESSEN_ID = ?, STATUS = 'NEU', ROLLE = 'Melder', NAME = ?, ORT = 'Wiesbaden',"
				+ " ZEITPUNKT_EINTRAG = '2026-01-02 03:04:05', ZEITPUNKT_AENDERUNG = '2026-01-02 03:04:05'")) {
			ps.setInt(1, id);
			ps.setString(2, name);
			ps.executeUpdate();
		}
		return keys;
	}

	/**
	 * Depth-first search that returns the first file whose name ends with suffix, or null;
	 * directories are descended into but never returned themselves.
	 */
	private static File find(File dir, String suffix) {
		for (File f : dir.listFiles()) {
			File hit = f.isDirectory() ? find(f, suffix) : (f.getName().endsWith(suffix) ? f : null);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	@Test
	public void exportsSignedRecordAndEncryptedFileForTheMelder() throws Exception {
		ChecksumKeys.ensure();
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		File dir = tmp.getRoot();
		try {
			PackedKeyPair keys = melderMitAdresse(c, 7501, "Muster GmbH");

			// Table name and file name are both "adressen", and the function "insertupdate"
			// becomes the subfolder of dir that holds adressen.xml.
			int count = new DBExporter().processTable(c, "adressen", "adressen", ADRESSEN_WITH_MELDER + 7501, dir.getPath(), "insertupdate");

			assertEquals(1, count);
			String xml = new String(Files.readAllBytes(new File(dir, "insertupdate/adressen.xml").toPath()), "UTF-8");
			// the status is exported as AKTIV, the name only in the melder's encrypted file
			assertTrue(xml, xml.contains("AKTIV") && xml.contains("Melder") && !xml.contains("Muster GmbH"));
			Matcher m = PRUEF_SUMME.matcher(xml);
			assertTrue(xml, m.find());
			ChecksumHandler handler = new ChecksumHandler();
			// The checksum verifies for the record key "7501" but not for "7502", so it is bound
			// to the exported record.
			assertTrue(handler.verify(Base64Util.decode(m.group(1)), "7501", handler.getCipherForChecksumValidation()));
			assertFalse(handler.verify(Base64Util.decode(m.group(1)), "7502", handler.getCipherForChecksumValidation()));

			// The encrypted file for melder 7501 is found by the suffix "_7501" anywhere below the
			// function folder.
			File encrypted = find(new File(dir, "insertupdate"), "_7501");
			ByteArrayOutputStream plain = new ByteArrayOutputStream();
			// The private key of the pair whose public key was stored in the melder row must
			// decrypt the file.
			try (InputStream in = UserDataEncryptionAlgorithm.getDecryptingStream(keys.getPackedPrivateKey(), new FileInputStream(encrypted))) {
				in.transferTo(plain);
			}
			assertTrue(plain.toString("UTF-8"), plain.toString("UTF-8").contains("Muster GmbH"));
			assertTrue(xml, xml.contains("7501"));
		} finally {
			broker.freeConnection(c);
		}
	}

	@Test
	public void deleteExportsTheKeysWithoutFilesOrChecksum() throws Exception {
		ChecksumKeys.ensure();
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		File dir = tmp.getRoot();
		try {
			melderMitAdresse(c, 7502, "Loesch AG");

			assertEquals(1, new DBExporter().processTable(c, "adressen", "adressen", ADRESSEN_WITH_MELDER + 7502, dir.getPath(), "delete"));
			// With id 0 the query matches no row, so the count is 0.
			assertEquals(0, new DBExporter().processTable(c, "adressen", "adressen", ADRESSEN_WITH_MELDER + 0, dir.getPath(), "insertupdate"));

			String xml = new String(Files.readAllBytes(new File(dir, "delete/adressen.xml").toPath()), "UTF-8");
			// The delete export keeps the key 7502 but has neither a checksum nor the name, and
			// below it find locates no melder file.
			assertTrue(xml, xml.contains("7502") && !PRUEF_SUMME.matcher(xml).find() && !xml.contains("Loesch AG"));
			assertEquals(null, find(new File(dir, "delete"), "_7502"));
			// an export without rows leaves no file behind
			assertFalse(new File(dir, "insertupdate/adressen.xml").exists());
		} finally {
			broker.freeConnection(c);
		}
	}

	@Test
	public void eachRowStandsOnItsOwnAndTouchesItsDependentRows() throws Exception {
		ChecksumKeys.ensure();
		Connection c = TestDB.connect(TestDB.INTERN);
		File dir = tmp.getRoot();
		try {
			// preload 8201 has values for melder 8201, preload 8202 none: its record names no melder file
			for (int id : new int[] { 8201, 8202 }) {
				melderMitAdresse(c, id, "Vorbelegung " + id);
				TestDB.sql(c, "REPLACE INTO vorbelegung_verwaltung SET VORBELEGUNG_ID = ?, FIRMEN_ID = ?, STATISTIK_ID = 82, AMT = '01', MELDER_ID = ?,"
						+ " VB_WERTE_INDX = ?, STATUS = 'AKTIV'", id, id, id, id);
			}
			TestDB.sql(c, "REPLACE INTO vorbelegung_wert SET VB_WERTE_INDX = 8201, FELD_NAME = 'f1', FELD_INHALT = 'Wert 8201'");
			TestDB.sql(c, "DELETE FROM vorbelegung_wert WHERE VB_WERTE_INDX = 8202");
			// Both preloads are counted, including 8202, which has no vorbelegung_wert rows.
			assertEquals(2, new DBExporter().processTable(c, "vorbelegung_verwaltung", "vorbelegung_verwaltung", "SELECT vorbelegung_verwaltung.*,"
					+ " melder.MELDER_ID AS AS_MELDER_ID, melder.OEFFENTLICHER_SCHLUESSEL AS AS_OEFFENTLICHER_SCHLUESSEL FROM vorbelegung_verwaltung JOIN melder"
					+ " ON (vorbelegung_verwaltung.MELDER_ID = melder.MELDER_ID) WHERE VORBELEGUNG_ID IN (8201, 8202) ORDER BY VORBELEGUNG_ID", dir.getPath(),
					"insertupdate"));
			String xml = new String(Files.readAllBytes(new File(dir, "insertupdate/vorbelegung_verwaltung.xml").toPath()), "UTF-8");
			// indexOf equals lastIndexOf only if the tag occurs at most once (both are -1 when it
			// is absent), so a melder-id list appears for no more than one of the two records.
			assertEquals(xml, xml.indexOf(DBExporter.MELDER_IDS_TAG), xml.lastIndexOf(DBExporter.MELDER_IDS_TAG));

			// exporting melder 8701 touches its address, so that the address's change trigger records it
			melderMitAdresse(c, 8701, "Melder 8701");
			// Existing change rows for 8701 are removed first, so a row found afterwards must have
			// come from the export.
			TestDB.sql(c, "DELETE FROM adressen_ch WHERE ADRESSEN_ID = 8701");
			assertEquals(1, new DBExporter().processTable(c, "melder", "melder", "SELECT * FROM melder WHERE MELDER_ID = 8701", dir.getPath(), "insertupdate"));
			// TestDB.wert returns the boolean expression as the string "1" when it is true.
			assertEquals("1", TestDB.wert(TestDB.INTERN, "SELECT COUNT(*) > 0 FROM adressen_ch WHERE ADRESSEN_ID = 8701"));
		} finally {
			TestDB.free(TestDB.INTERN, c);
		}
	}

	/** Copies the stream the way the archive export does, two bytes a read. */
	private static String copy(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[2];
		int len;
		// The loop stops on any result of zero or less, so a stream that returned 0 for an empty
		// segment would cut the copy short; copy therefore checks that no zero-length read happens
		// before the end.
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
		return out.toString("UTF-8");
	}

	/** A file stored in segments is read whole: past an empty segment and through a segment that hands out one byte a read. */
	@Test
	public void fileSegmentsAreReadWhole() throws Exception {
		Connection c = TestDB.connect(TestDB.INTERN);
		// Three rows in the column DATEN, 'ab', '' and 'cd', with the empty one in the middle.
		try (PreparedStatement ps = c.prepareStatement("SELECT 'ab' AS DATEN UNION ALL SELECT '' UNION ALL SELECT 'cd'"); ResultSet rs = ps.executeQuery()) {
			assertEquals("abcd", copy(new DatabaseFileInputStream(rs)));
		} finally {
			TestDB.free(TestDB.INTERN, c);
		}
		InputStream trickle = new FilterInputStream(new ByteArrayInputStream("ab".getBytes("UTF-8"))) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 1));
			}
		};
		// The first segment hands out one byte per array read and the second hands out whole
		// reads; together they must still give "abcd".
		assertEquals("abcd", copy(new SegmentFileInputStream(new ArrayList(Arrays.asList(trickle, new ByteArrayInputStream("cd".getBytes("UTF-8")))))));
	}
}
