/*
 * Runs backups of RegDB through a test subclass and checks the files written and the
 * finish_backup.xml read back. The first test also runs the compress and delete jobs on the
 * result. setUpDirs must come first in each test: it creates a program folder with a property file
 * and points the backup and program folder parameters at the temporary folder. Each SicherungJob
 * computes its folder and calls init in its constructor, so its dir is set before any sichern
 * call.
 */
package de.talnedex.sis.idev.res.job;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.recover.config.BackupConfiguration;
import de.talnedex.sis.idev.res.recover.config.BackupConfigurationReader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Backups of RegDB through a small subclass of AbstractSicherungJob, as the product's backup jobs
 * are: their files and the finish_backup.xml that BackupConfigurationReader reads back.
 */
public class AbstractSicherungJobTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Stands for a backup job of the product. */
	static class SicherungJob extends AbstractSicherungJob {
		/**
		 * The backup folder from getSicherungsVerzeichnis; the tests read all result files from
		 * it.
		 */
		String dir;

		SicherungJob(String typ, String sicherung, String typName, String typWert) throws JobException {
			super("RegDB");
			// The fixed date "20261212" goes into both the folder name and init, so the folder
			// ends in e.g. tabellen_20261212.
			dir = getSicherungsVerzeichnis("RegDB", typ, "20261212");
			init(dir, "RegDB", sicherung, typName, typWert, "20261212");
		}

		boolean tabellen(String[] tabellen, String[] dateien) {
			// The non-short-circuit & runs the table backup even when the file copy fails; the
			// result is true only if both succeed.
			return sichernDateien("RegDB", dateien) & sichernDatenbankBySQLLimit("RegDB", tabellen, true, false);
		}
	}

	private File setUpDirs() throws Exception {
		File prog = tmp.newFolder("prog");
		File props = new File(prog, "tomcat/shared/classes/RegDB.properties");
		props.getParentFile().mkdirs();
		// This one-line property file is the file that tabellen() copies into the backup.
		Files.write(props.toPath(), "dbUser=idev\n".getBytes(StandardCharsets.UTF_8));
		// The root ends in a slash and is combined with the database name and type prefix, giving
		// sicherung/RegDB/tabellen_20261212.
		TestDB.parameter(INTERN, "int_sicherung_directory", tmp.getRoot() + "/sicherung/");
		TestDB.parameter(INTERN, "int_idev_programdir", prog.getPath());
		return prog;
	}

	private static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void tableBackupUnderMaintenanceLockIsPackedAndCleared() throws Exception {
		setUpDirs();
		// BEZEICHNUNG holds a tab and a backslash to check the dump's escaping. The line must read
		// Q8, tab, Tab, backslash, tab, here, two backslashes, back, tab, then \N for the NULL
		// column.
		TestDB.sql(INTERN, "REPLACE INTO amt (AMT, BEZEICHNUNG) VALUES ('Q8', ?)", "Tab\there\\back");
		WartungJobUtil wartung = new WartungJobUtil();
		// RegDB is locked as for maintenance, with info "Sicherung", before the backup runs.
		assertTrue(wartung.updateVersionsstatus("RegDB", WartungJobUtil.STATUS_SPERRE, "Sicherung"));
		assertArrayEquals(new String[] { "SPERRE", "Sicherung" }, wartung.getStatusSperreInfoFromVersion("RegDB"));

		SicherungJob job = new SicherungJob("tabellen_", "Tabellensicherung", "tabellen", "amt,statistiken");
		// With table structures on, each table also gets a .struktur file holding its CREATE
		// TABLE.
		job.setSaveTableStructures(true);
		boolean ok = job.tabellen(new String[] { "amt", "statistiken" }, new String[] { "tomcat/shared/classes/RegDB.properties" });
		// The lock is lifted and checked before ok is asserted, so a failed backup does not leave
		// RegDB locked.
		assertTrue(wartung.updateVersionsstatus("RegDB", WartungJobUtil.STATUS_AKTIV));
		assertArrayEquals(new String[] { "AKTIV", "" }, wartung.getStatusSperreInfoFromVersion("RegDB"));

		assertTrue(ok);
		File dir = new File(job.dir);
		// Canonical paths are compared so that the slash ending the root and links in the
		// temporary path do not matter.
		assertEquals(new File(tmp.getRoot(), "sicherung/RegDB/tabellen_20261212").getCanonicalPath(), dir.getCanonicalPath());
		assertTrue(text(new File(dir, "amt.dat.1")).contains("Q8\tTab\\\there\\\\back\t\\N"));
		assertTrue(text(new File(dir, "amt.struktur")).contains("CREATE TABLE `amt`"));
		assertTrue(new File(dir, "files/RegDB.properties.fertig").exists());
		assertTrue(text(new File(dir, "finish_backup.xml")).contains("<backup-status status=\"OK\"/>"));
		// the <file> entry of the copied property file is well-formed XML
		BackupConfiguration config = new BackupConfigurationReader().readBackConfiguration(new File(dir, "finish_backup.xml"));
		// Type and table string come from the "tabellen" / "amt,statistiken" pair given to the
		// constructor; getTables splits that string.
		assertEquals(BackupConfiguration.TYP_TABELLENSICHERUNG, config.getBackupTyp());
		assertEquals("amt,statistiken", config.getTableString());
		assertEquals(Arrays.asList("amt", "statistiken"), config.getTables("RegDB"));

		File zip = new File(tmp.getRoot(), "zip/sicherung.zip");
		JobContext context = new JobContext();
		// CompressJob takes its source folder and target zip from the context; the zip's parent
		// folder "zip" does not exist beforehand.
		context.setParameter(JobContext.COMPRESSJOB_SOURCEDIRPATH, dir.getPath());
		context.setParameter(JobContext.COMPRESSJOB_TARGETFILEPATH, zip.getPath());
		new CompressJob().processJob(context);
		List<String> entries = new ArrayList<String>();
		try (ZipFile zipFile = new ZipFile(zip)) {
			zipFile.stream().forEach(e -> entries.add(e.getName()));
		}
		assertTrue(entries.containsAll(Arrays.asList("amt.dat.1", "amt.struktur", "files/RegDB.properties", "finish_backup.xml")));

		// This parameter takes the File object itself, not a path string.
		context.setParameter(JobContext.DELETEDIRECTORYJOB_DIRECTORY, dir);
		new DeleteDirectoryJob().processJob(context);
		assertFalse(dir.exists());
	}

	@Test
	public void statisticsAndAddressStockBackupsReadBack() throws Exception {
		setUpDirs();
		// Two statistiken rows are written; the backup of 88801 must hold only the first, as the
		// single-line check below shows.
		TestDB.sql(INTERN, "REPLACE INTO statistiken (STATISTIK_ID, BEZEICHNUNG) VALUES (88801, 'h8 Statistik'), (88802, 'andere')");
		TestDB.sql(INTERN, "REPLACE INTO quell_referenz_verwaltung (QUELL_REFERENZ_ID, STATISTIK_ID, AMT) VALUES (88801, 88801, 'Q8')");
		Connection conn = TestDB.connect(INTERN);
		try {
			SicherungJob statistik = new SicherungJob("statistik_", "Statistiksicherung", "statistikID", "88801");
			// The address-stock util gets null for the statistik backup and "88801" for the
			// quell-referenz backup; both run on the connection held here.
			assertTrue(new AdressbestandSicherungUtil(statistik, null).sichernStatistiken("", true, "88801", conn));
			// finish_backup.xml is written by this call with status OK; only then can the reader
			// load it.
			statistik.createSicherungAbschluss(statistik.dir, AbstractSicherungJob.BACKUP_STATUS_OK);
			BackupConfiguration config = new BackupConfigurationReader().readBackConfiguration(new File(statistik.dir, "finish_backup.xml"));
			assertEquals(BackupConfiguration.TYP_STATISTIKSICHERUNG, config.getBackupTyp());
			assertEquals("88801", config.getStatistikID());
			assertEquals(Arrays.asList("statistiken"), config.getTables("RegDB"));
			assertTrue(text(new File(statistik.dir, "statistiken.dat.1")).startsWith("88801\th8 Statistik\t"));
			// Splitting on newline gives 1 line: row 88802 is left out.
			assertEquals(1, text(new File(statistik.dir, "statistiken.dat.1")).split("\n").length);

			SicherungJob adressbestand = new SicherungJob("adressbestand_", "Adressbestandsicherung", "quellrefID", "88801");
			assertTrue(new AdressbestandSicherungUtil(adressbestand, "88801").sichernQuellReferenz("", conn));
			adressbestand.createSicherungAbschluss(adressbestand.dir, AbstractSicherungJob.BACKUP_STATUS_OK);
			config = new BackupConfigurationReader().readBackConfiguration(new File(adressbestand.dir, "finish_backup.xml"));
			assertEquals(BackupConfiguration.TYP_ADRESSBESTANDSICHERUNG, config.getBackupTyp());
			assertEquals("88801", config.getQuellreferenzID());
			// The dump line starts with QUELL_REFERENZ_ID, STATISTIK_ID and AMT, separated by
			// tabs.
			assertTrue(text(new File(adressbestand.dir, "quell_referenz_verwaltung.dat.1")).startsWith("88801\t88801\tQ8\t"));
		} finally {
			TestDB.free(INTERN, conn);
		}
	}

	@Test
	public void aFailedTableFailsTheBackup() throws Exception {
		setUpDirs();
		// test_keine_tabelle names a table that does not exist; amt does exist.
		SicherungJob job = new SicherungJob("tabellen_", "Tabellensicherung", "tabellen", "test_keine_tabelle,amt");
		job.setSaveTableStructures(true);
		// One failing table among the list makes the whole call false and writes status FEHLER
		// into finish_backup.xml.
		assertFalse(job.sichernDatenbankBySQLLimit("RegDB", new String[] { "test_keine_tabelle", "amt" }, true, false));
		assertTrue(text(new File(job.dir, "finish_backup.xml")).contains("<backup-status status=\"FEHLER\"/>"));
	}
}
