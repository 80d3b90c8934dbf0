/*
 * Backs up parts of RegDB with the product's own backup code, damages the live data, runs
 * RecoveryJob on a configuration written for that case, and compares the data before and after.
 * Each recovery test follows the same order: seed rows, back up through Sicherung or
 * AdressbestandSicherungUtil, change or delete rows, write the configuration with konfiguration,
 * then call recover. setUp creates the backup and program folders under a temporary directory and
 * stores their paths as database parameters, so each backup lands where the configuration and the
 * JobContext later point. The last test only checks that the configuration writer and reader keep
 * an admin password with XML special characters.
 */
package de.talnedex.sis.idev.res.recover;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.AbstractSicherungJob;
import de.talnedex.sis.idev.res.job.AdressbestandSicherungUtil;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfiguration;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfigurationReader;
import de.talnedex.sis.idev.res.recover.config.RecoveryConfigurationWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RecoveryJob with a configuration of each recovery type, as WiederherstellungDienst writes it,
 * loading backups that a subclass of AbstractSicherungJob made of RegDB. The full recoveries load
 * into a database of their own (the configuration's idevname); the others load into RegDB.
 */
public class RecoveryJobTest {

	/**
	 * Name of the separate database the full recovery loads into; the full test drops it, and the
	 * recovery user, in its finally block so a failed run leaves nothing for the next one.
	 */
	private static final String KOPIE = "RegDB_recovery_test";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Folder that each backup directory and each recovery configuration file is written into;
	 * recover also passes it as backupDir.
	 */
	private File sicherung;
	/**
	 * Program folder that holds the properties file copied by the full database backup.
	 */
	private File prog;
	/**
	 * Passed to every recovery as deleteFiles; it stays false unless a test sets it, as the
	 * failure test does.
	 */
	private boolean deleteFiles;

	/** Stands for the product's backup jobs. */
	static class Sicherung extends AbstractSicherungJob {
		/**
		 * Directory of this backup; configurations refer to it as prefix plus date, e.g.
		 * voll_20261212, and the failure test writes an extra dump file into it.
		 */
		final String dir;

		/**
		 * typ is the directory prefix; the date is fixed so that konfiguration can name the same
		 * directory.
		 */
		Sicherung(String typ) throws JobException {
			super("RegDB");
			dir = getSicherungsVerzeichnis("RegDB", typ, "20261212");
			init(dir, "RegDB", "Tabellensicherung", null, null, "20261212");
			setSaveTableStructures(true);
		}

		/**
		 * Dumps each named table to <table>.dat with an optional where clause; &= evaluates every
		 * call, so all tables are attempted after a failure and the result is true only if all
		 * succeeded.
		 */
		boolean tabellen(String where, String... tabellen) {
			boolean ok = true;
			for (String table : tabellen)
				ok &= executeSelectIntoSplitDumpfileBySQLLimit(table + ".dat", table, null, "RegDB", where);
			return ok;
		}

		/**
		 * Backs up the properties file, the complete structure and all data; & instead of && runs
		 * all three steps even when one fails, and the connection is returned in every case.
		 */
		boolean datenbank() {
			Connection conn = TestDB.connect(INTERN);
			try {
				return sichernDateien("RegDB", new String[] { "tomcat/shared/classes/RegDB.properties" })
						& writeCompleteDatabaseStructure("RegDB", conn) & sichernDatenbankBySQLLimit("RegDB", true, false, conn);
			} finally {
				TestDB.free(INTERN, conn);
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		sicherung = tmp.newFolder("sicherung");
		prog = tmp.newFolder("prog");
		File props = new File(prog, "tomcat/shared/classes/RegDB.properties");
		props.getParentFile().mkdirs();
		Files.write(props.toPath(), "dbUser=recovery_test\ndbPasswort=Rec-8pw\nisEncryptedPasswort=false\n".getBytes(StandardCharsets.UTF_8));
		TestDB.parameter(INTERN, "int_sicherung_directory", sicherung.getPath());
		TestDB.parameter(INTERN, "int_idev_programdir", prog.getPath());
	}

	/** Writes the recovery configuration the way WiederherstellungDienst does. */
	private String konfiguration(byte typ, String idevName, String verzeichnis, String statistikID, String amt, String quellreferenzID,
			String... tabellen) throws Exception {
		// Host, port and admin credentials come from the RegDB resource bundle on the test class
		// path, so the recovery talks to the same server the backups read.
		ResourceBundle db = ResourceBundle.getBundle("RegDB");
		RecoveryConfigurationWriter writer = new RecoveryConfigurationWriter();
		RecoveryConfiguration config = writer.createRecoveryConfiguration(typ, statistikID, amt, quellreferenzID);
		writer.addDatenbank(config, "RegDB", db.getString("host"), db.getString("port"), idevName);
		writer.setSicherung(config, verzeichnis);
		writer.setVerzeichnisForDatabase(config, "RegDB", verzeichnis);
		writer.setAdminUserForDatabase(config, "RegDB", db.getString("dbUser"), db.getString("dbPasswort"));
		// Only a full recovery names a structure file; the other types load into RegDB as it
		// stands.
		if (typ == RecoveryConfiguration.RECOVER_TYP_FULL)
			writer.setDatenstrukturForDatabase(config, "RegDB", "RegDB.struktur");
		writer.setTables(config, "RegDB", tabellen);
		// One file name per recovery type, the byte written in decimal, so a second configuration
		// of another type does not overwrite the first; only the name is returned, and recover
		// passes the folder separately as backupDir.
		String file = "recovery_" + typ + ".xml";
		try (FileOutputStream out = new FileOutputStream(new File(sicherung, file))) {
			writer.printIdevRecovery(config, out);
		}
		return file;
	}

	private void recover(String konfigFile, String specialSourceDir) throws JobException {
		// specialSourceDir is null in every call except the failure case that points it at a
		// folder that does not exist.
		JobContext context = new JobContext();
		context.setParameter("backupDir", sicherung.getPath());
		context.setParameter("konfigFile", konfigFile);
		context.setParameter("usedbname_subdir", "true");
		context.setParameter("specialSourceDir", specialSourceDir);
		context.setParameter("deleteFiles", String.valueOf(deleteFiles));
		RecoveryJob job = new RecoveryJob();
		job.setIdevProgramDir(prog.getPath());
		job.processJob(context);
	}

	private static String checksum(String table) throws Exception {
		// CHECKSUM TABLE yields one row of table name and checksum; the second |-separated field
		// is the checksum, so tables in RegDB and the copy are compared without reading their
		// rows.
		return TestDB.rows(INTERN, "CHECKSUM TABLE " + table).get(0).split("\\|")[1];
	}

	@Test
	public void fullRecoveryByDatabaseThenByTables() throws Exception {
		// A description with a line break and a trailing backslash, and a NULL one below, check
		// that dump and load keep such values exactly.
		TestDB.sql(INTERN, "REPLACE INTO amt (AMT, BEZEICHNUNG) VALUES ('R8', ?)", "Zeile\nzwei\\");
		TestDB.sql(INTERN, "REPLACE INTO statistiken (STATISTIK_ID, BEZEICHNUNG) VALUES (88811, NULL)");
		assertTrue(new Sicherung("voll_").datenbank());
		List<String> tabellen = new ArrayList<String>();
		// Every table of RegDB, taken as the row text minus its last character, is listed in the
		// configuration so the full recovery loads all of them.
		for (String row : TestDB.rows(INTERN, "SHOW TABLES"))
			tabellen.add(row.substring(0, row.length() - 1));
		try {
			recover(konfiguration(RecoveryConfiguration.RECOVER_TYP_FULL, KOPIE, "voll_20261212", null, null, null,
					tabellen.toArray(new String[0])), null);
			// These two tables are left out of the checksum comparison; every other table must
			// match RegDB.
			tabellen.removeAll(Arrays.asList("lauf", "laufinfo"));
			for (String table : tabellen)
				assertEquals(table, checksum("RegDB." + table), checksum(KOPIE + "." + table));
			// A trigger count other than 0 in the copy shows that triggers came over along with
			// the tables.
			assertNotEquals("0", TestDB.rows(INTERN, "SELECT COUNT(*) FROM information_schema.TRIGGERS WHERE TRIGGER_SCHEMA = ?", KOPIE).get(0));

			// Second step: change one row and drop a whole table in the copy, then recover just
			// these two tables into it; both must match RegDB again, the dropped table included.
			TestDB.sql(INTERN, "UPDATE " + KOPIE + ".amt SET BEZEICHNUNG = 'geaendert' WHERE AMT = 'R8'");
			TestDB.sql(INTERN, "DROP TABLE " + KOPIE + ".statistiken");
			recover(konfiguration(RecoveryConfiguration.RECOVER_TYP_FULL_TABLES, KOPIE, "voll_20261212", null, null, null,
					"amt", "statistiken"), null);
			assertEquals(checksum("RegDB.amt"), checksum(KOPIE + ".amt"));
			assertEquals(checksum("RegDB.statistiken"), checksum(KOPIE + ".statistiken"));
		} finally {
			TestDB.sql(INTERN, "DROP DATABASE IF EXISTS " + KOPIE);
			TestDB.sql(INTERN, "DROP USER IF EXISTS 'recovery_test'@'%', 'recovery_test'@'localhost'");
		}
	}

	@Test
	public void statisticsRecoveryRestoresTheStatisticOfTheAmt() throws Exception {
		TestDB.sql(INTERN, "REPLACE INTO statistiken (STATISTIK_ID, BEZEICHNUNG) VALUES (88821, 'vorher')");
		// Three erhebung rows for one statistic, two of Amt S8 and one of T8; the backup below
		// covers only S8.
		TestDB.sql(INTERN, "REPLACE INTO erhebung (STATISTIK_ID, AMT, BZR, FORMULAR_ID) VALUES (88821, 'S8', '2025', 'f1'), (88821, 'S8', '2026', 'f2'), (88821, 'T8', '2026', 'f3')");
		String erhebung = "SELECT * FROM erhebung WHERE STATISTIK_ID = 88821 ORDER BY AMT, BZR";
		List<String> vorher = TestDB.rows(INTERN, erhebung);
		vorher.addAll(TestDB.rows(INTERN, "SELECT * FROM statistiken WHERE STATISTIK_ID = 88821"));
		Sicherung job = new Sicherung("statistik_");
		Connection conn = TestDB.connect(INTERN);
		try {
			AdressbestandSicherungUtil util = new AdressbestandSicherungUtil(job, null);
			// Backs up the statistic and its erhebung rows for Amt S8; & runs both calls even if
			// the first fails.
			assertTrue(util.sichernStatistiken("", true, "88821", conn) & util.sichernErhebung(true, "88821", true, "S8", "", conn));
		} finally {
			TestDB.free(INTERN, conn);
		}
		// Damage: rename the statistic, delete the 2025 row of S8, and set FORMULAR_ID to neu in
		// both 2026 rows, S8's and T8's.
		TestDB.sql(INTERN, "UPDATE statistiken SET BEZEICHNUNG = 'kaputt' WHERE STATISTIK_ID = 88821");
		TestDB.sql(INTERN, "DELETE FROM erhebung WHERE STATISTIK_ID = 88821 AND BZR = '2025'");
		TestDB.sql(INTERN, "UPDATE erhebung SET FORMULAR_ID = 'neu' WHERE STATISTIK_ID = 88821 AND BZR = '2026'");

		recover(konfiguration(RecoveryConfiguration.RECOVER_TYP_STATISTICS, null, "statistik_20261212", "88821", "S8", null,
				"statistiken", "erhebung"), null);
		List<String> nachher = TestDB.rows(INTERN, erhebung);
		nachher.addAll(TestDB.rows(INTERN, "SELECT * FROM statistiken WHERE STATISTIK_ID = 88821"));
		// Rows are ordered by AMT, BZR: S8/2025, S8/2026, T8/2026, then the statistic. The two S8
		// rows and the statistic come back as backed up, while the T8 row, absent from the backup,
		// keeps neu instead of f3.
		assertEquals(Arrays.asList(vorher.get(0), vorher.get(1), vorher.get(2).replace("|f3|", "|neu|"), vorher.get(3)), nachher);
	}

	@Test
	public void addressStockRecoveryLoadsTheSourceReference() throws Exception {
		// KOMMENTAR holds a tab, which must survive the dump and load.
		TestDB.sql(INTERN, "REPLACE INTO quell_referenz_verwaltung (QUELL_REFERENZ_ID, STATISTIK_ID, AMT, KOMMENTAR) VALUES (88831, 88831, 'A8', 'Tab\there')");
		String select = "SELECT * FROM quell_referenz_verwaltung WHERE QUELL_REFERENZ_ID = 88831";
		List<String> vorher = TestDB.rows(INTERN, select);
		Sicherung job = new Sicherung("adressbestand_");
		Connection conn = TestDB.connect(INTERN);
		try {
			assertTrue(new AdressbestandSicherungUtil(job, "88831").sichernQuellReferenz("", conn));
		} finally {
			TestDB.free(INTERN, conn);
		}
		// The row is deleted outright, so the recovery must insert it again rather than update it.
		TestDB.sql(INTERN, "DELETE FROM quell_referenz_verwaltung WHERE QUELL_REFERENZ_ID = 88831");

		recover(konfiguration(RecoveryConfiguration.RECOVER_TYP_ADRESSBESTAND, null, "adressbestand_20261212", null, null, "88831",
				"quell_referenz_verwaltung"), null);
		assertEquals(vorher, TestDB.rows(INTERN, select));
	}

	@Test
	public void tableRecoveryLoadsTheTableBack() throws Exception {
		TestDB.sql(INTERN, "REPLACE INTO amt (AMT, BEZEICHNUNG, STATUS) VALUES ('T8', 'Amt T8', 'AKTIV'), ('T9', 'Amt T9', 'AKTIV')");
		List<String> vorher = TestDB.rows(INTERN, "SELECT * FROM amt ORDER BY AMT");
		assertTrue(new Sicherung("tabellen_").tabellen(null, "amt"));
		// a deleted row comes back, a changed one gets its backed-up values again
		TestDB.sql(INTERN, "DELETE FROM amt WHERE AMT = 'T8'");
		TestDB.sql(INTERN, "UPDATE amt SET BEZEICHNUNG = 'umbenannt' WHERE AMT = 'T9'");

		recover(konfiguration(RecoveryConfiguration.RECOVER_TYP_TABLE, null, "tabellen_20261212", null, null, null, "amt"), null);
		assertEquals(vorher, TestDB.rows(INTERN, "SELECT * FROM amt ORDER BY AMT"));
	}

	@Test
	public void failedRecoveriesEndInAJobException() throws Exception {
		Sicherung job = new Sicherung("tabellen_");
		assertTrue(job.tabellen(null, "amt"));
		// Named like amt.dat.1, the file the table backup itself writes, but for a table that does
		// not exist in RegDB.
		Files.write(new File(job.dir, "test_keine_tabelle.dat.1").toPath(), "1\n".getBytes(StandardCharsets.UTF_8));
		String konfigFile = konfiguration(RecoveryConfiguration.RECOVER_TYP_TABLE, null, "tabellen_20261212", null, null, null,
				"test_keine_tabelle", "amt");
		// Three failing runs: a configuration file that does not exist, an existing one with a
		// special source folder that does not exist, and one listing test_keine_tabelle.
		String[][] cases = { { "fehlt.xml", null }, { konfigFile, new File(tmp.getRoot(), "fehlt").getPath() }, { konfigFile, null } };
		// Set before the loop so every failing run is asked to delete the backup files.
		deleteFiles = true;
		for (String[] c : cases) {
			try {
				recover(c[0], c[1]);
				// Reached only if recover returned normally; the failing case is named in the
				// message.
				fail(Arrays.toString(c));
			} catch (JobException e) {
				// expected
			}
		}
		// a failed recovery keeps its backup, even with deleteFiles
		assertTrue(new File(job.dir, "amt.dat.1").isFile());
	}

	@Test
	public void adminPasswordWithXmlCharactersIsReadBack() throws Exception {
		RecoveryConfigurationWriter writer = new RecoveryConfigurationWriter();
		// Uses the overload without statistic, Amt or source reference and gives no idevname; only
		// the admin user is read back.
		RecoveryConfiguration config = writer.createRecoveryConfiguration(RecoveryConfiguration.RECOVER_TYP_TABLE);
		writer.addDatenbank(config, "RegDB", "localhost", "3306", null);
		writer.setAdminUserForDatabase(config, "RegDB", "root", "p&w<\"x");
		writer.setTables(config, "RegDB", new String[] { "amt" });
		File file = new File(sicherung, "recovery_pw.xml");
		try (FileOutputStream out = new FileOutputStream(file)) {
			writer.printIdevRecovery(config, out);
		}
		RecoveryConfiguration gelesen = new RecoveryConfigurationReader().readRecoveryConfiguration(sicherung.getPath(), file.getPath());
		// getDatabaseAdminUser returns user and password as one array; the password with &, < and
		// a double quote must come back unchanged.
		assertEquals(Arrays.asList("root", "p&w<\"x"), Arrays.asList(gelesen.getDatabaseAdminUser("RegDB")));
	}
}
