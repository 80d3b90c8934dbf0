/*
 * Each test points a konfiguration setting at a temporary folder, lays out rows and the files
 * their path columns name, and runs ImportFilesIntoDBJob.processJob with a JobContext from
 * context(). It then reads the loaded blobs back with blob(). Connections come straight from the
 * ConnectionManager pools and go back in finally blocks, which also remove the folder settings.
 * Extern tests use AuthDB and ext_vorbel_dir; intern tests use RegDB and
 * int_dateitransfer_targetdir, where files are looked up below an inserted subfolder.
 */
package de.talnedex.sis.idev.res.data.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ImportFilesIntoDBJob loads the files named in the tables into the blob tables, on AuthDB (extern)
 * and RegDB (intern), and refuses a locked database.
 */
public class ImportFilesIntoDBJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Binds the arguments in order starting at parameter 1. It returns the first column of the
	 * first row, or null when no row matches.
	 */
	private static byte[] blob(Connection c, String sql, Object... args) throws Exception {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getBytes(1) : null;
			}
		}
	}

	/**
	 * Creates missing parent folders first, so nested paths can be written in one call.
	 */
	private static File write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/**
	 * The intern test passes a null table name, and the job then handles both template and meldung
	 * there.
	 */
	private JobContext context(Connection c, String internExtern, String table) {
		JobContext ctx = new JobContext();
		ctx.setParameter(JobContext.DB_JOB_CONNECTION, c);
		ctx.setParameter(JobContext.DBXMLREADER_INTERN_EXTERN_FLAG, internExtern);
		ctx.setParameter(JobContext.IMPORTDATEI_TABLE_NAME, table);
		return ctx;
	}

	@Test
	public void externLoadsPreloadFilesPerMelderIntoDatenTable() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("AuthDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		File dir = tmp.newFolder("ext");
		try {
			TestDB.sql(c, "REPLACE INTO konfiguration SET KONFIGURATION_ID = 'ext_vorbel_dir', WERT_STRING = ?", dir.getPath());
			TestDB.sql(c, "DELETE FROM adressen_daten WHERE TABLE_ID = 7401");
			// DATEN_PFAD is the prefix of the files, and the melder id follows it:
			// adr/adressen_7401_28_admin_neu.xml gives melder 28, adr/adressen_7401_29 gives 29.
			TestDB.sql(c, "REPLACE INTO adressen SET ADRESSEN_ID = 7401, STATUS = 'AKTIV', DATEN_PFAD = 'adr/adressen_7401', ZEITPUNKT_EINTRAG = NOW(), ZEITPUNKT_AENDERUNG = NOW()");
			// as named in the job's comment (melder 28) and as DBExporter names them (melder 29)
			write(new File(dir, "adr/adressen_7401_28_admin_neu.xml"), "fuer 28");
			write(new File(dir, "adr/adressen_7401_29"), "fuer 29");

			new ImportFilesIntoDBJob().processJob(context(c, "extern", "adressen"));

			assertArrayEquals("fuer 28".getBytes("UTF-8"), blob(c, "SELECT DATEN FROM adressen_daten WHERE TABLE_ID = 7401 AND MELDER_ID = 28"));
			assertArrayEquals("fuer 29".getBytes("UTF-8"), blob(c, "SELECT DATEN FROM adressen_daten WHERE TABLE_ID = 7401 AND MELDER_ID = 29"));
		} finally {
			TestDB.sql(c, "DELETE FROM konfiguration WHERE KONFIGURATION_ID = 'ext_vorbel_dir'");
			broker.freeConnection(c);
		}
	}

	@Test
	public void internLoadsTemplateAndMeldungFilesAndReportsSuccess() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		File dir = tmp.newFolder("int");
		File inserted = new File(dir, "inserted");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		try {
			TestDB.sql(c, "REPLACE INTO konfiguration SET KONFIGURATION_ID = 'int_dateitransfer_targetdir', WERT_STRING = ?", dir.getPath());
			// Once the blob is loaded, the template's DATEN_PFAD is expected to be empty, as the
			// query below filters on DATEN_PFAD = ''.
			TestDB.sql(c, "REPLACE INTO template SET TEMPLATE_ID = 7403, STATUS = 'AKTIV', DATEN_PFAD = 'tpl/t7403.ide'");
			write(new File(inserted, "tpl/t7403.ide"), "template 7403");
			TestDB.sql(c, "DELETE FROM meldung_daten WHERE MELDUNG_ID = 7402");
			// DATEI_SERVER names the data file; the test expects its content under the field name
			// Reg1, the part of T7402.001.20260101_Reg1.dat after the last underscore.
			TestDB.sql(c, "REPLACE INTO meldung SET MELDUNG_ID = 7402, STATUS = 'NEU', TRANSFER_TICKET = 'T7402', DATEI_SERVER = 'm/T7402.001.20260101_Reg1.dat'");
			write(new File(inserted, "m/T7402.001.20260101_Reg1.dat"), "feld Reg1");
			// The _org.xml file is expected under the field name #original#.
			write(new File(inserted, "m/T7402.xml_org.xml"), "<original/>");
			// An empty .fertig marker; a check below makes sure it is not loaded as data.
			write(new File(inserted, "m/T7402.fertig"), "");

			// Captures standard output, where the job prints its result line; the finally restores
			// it even when the job throws.
			System.setOut(new PrintStream(log, true, "UTF-8"));
			try {
				JobContext ctx = context(c, "intern", null);
				new ImportFilesIntoDBJob().processJob(ctx);
			} finally {
				System.setOut(out);
			}

			assertArrayEquals("template 7403".getBytes("UTF-8"), blob(c, "SELECT DATEN FROM template WHERE TEMPLATE_ID = 7403 AND DATEN_PFAD = ''"));
			assertArrayEquals("feld Reg1".getBytes("UTF-8"), blob(c, "SELECT DATEN FROM meldung_daten WHERE MELDUNG_ID = 7402 AND FELD_NAME = 'Reg1'"));
			assertArrayEquals("<original/>".getBytes("UTF-8"), blob(c, "SELECT DATEN FROM meldung_daten WHERE MELDUNG_ID = 7402 AND FELD_NAME = '#original#'"));
			assertEquals(null, blob(c, "SELECT DATEN FROM meldung_daten WHERE MELDUNG_ID = 7402 AND DATEI_NAME = 'T7402.fertig'"));
			// all files of the meldung arrived, so the job reports success for the table meldung
			assertTrue(log.toString("UTF-8"), log.toString("UTF-8").contains("Ende importFilesIntoRegDB Table: meldung Ergebnis:true"));
		} finally {
			TestDB.sql(c, "DELETE FROM konfiguration WHERE KONFIGURATION_ID = 'int_dateitransfer_targetdir'");
			broker.freeConnection(c);
		}
	}

	@Test
	public void lockedSystemIsRefused() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		try (Statement st = c.createStatement()) {
			// Locks every row of version. The inner finally sets AKTIV again whether the job
			// throws, returns or fail() raises, so later tests see an unlocked database.
			st.executeUpdate("UPDATE version SET STATUS = 'SPERRE'");
			try {
				new ImportFilesIntoDBJob().processJob(context(c, "intern", "template"));
				fail("a locked database must be refused");
			} catch (JobException expected) {
				// The message must name the lock; any exception type other than JobException fails
				// the test.
				assertTrue(expected.getMessage().contains("gesperrt"));
			} finally {
				st.executeUpdate("UPDATE version SET STATUS = 'AKTIV'");
			}
		} finally {
			broker.freeConnection(c);
		}
	}

	/** A table without a bean is logged; the job goes on. */
	@Test
	public void externUnknownTableIsLoggedNotThrown() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("AuthDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		try {
			// An empty preload folder leaves the run with no files to load.
			TestDB.sql(c, "REPLACE INTO konfiguration SET KONFIGURATION_ID = 'ext_vorbel_dir', WERT_STRING = ?", tmp.newFolder("ext").getPath());
			// The test passes only if processJob returns normally for a table name that has no
			// bean.
			new ImportFilesIntoDBJob().processJob(context(c, "extern", "keine_tabelle"));
		} finally {
			TestDB.sql(c, "DELETE FROM konfiguration WHERE KONFIGURATION_ID = 'ext_vorbel_dir'");
			broker.freeConnection(c);
		}
	}
}
