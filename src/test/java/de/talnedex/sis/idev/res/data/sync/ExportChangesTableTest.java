/*
 * Seeds melders 7701 and 7702 with firm, address, contact, statistic, filter, satzmuster, two
 * templates, account entry, merge and preload. It then runs every controller in order through
 * prepareExport, export, content check and commit. Finally it runs fresh controllers again and
 * expects prepareExport to find nothing. All controllers share one connection and one time stamp,
 * and each is closed in finally whether its checks pass or not.
 */
package de.talnedex.sis.idev.res.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;
import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.data.db.DBExporter;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumKeys;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.secure.UserDataEncryptionAlgorithm;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The change exports of data/sync on the RegDB: the triggers of recover/regdb_trigger_create.sql
 * record the rows this test writes, each ExportController stages them (prepareExport), DBExporter
 * exports its query, commitChangesExported removes them; a second run finds nothing new.
 */
public class ExportChangesTableTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The _ch tables of these tables are emptied first, so only this test's changes get exported.
	 */
	private static final String[] CHANGE_TABLES = { "adressen", "ansprechpartner", "filter", "firmen", "melder_zusammenfuehrung", "melderkonto",
			"satzmuster", "template", "vorbelegung_verwaltung" };

	/** firmen and melder_zusammenfuehrung first: their export update handlers touch addresses, contacts and preloads. */
	private static ExportController[] controllers(Connection c, String timeStamp) {
		return new ExportController[] { new ChangesTableExport_InsertUpdate(c, "firmen", 100), new MelderRelatedChangesExport_melder_zusammenfuehrung(c, 100),
				new ChangesTableExport_Delete(c, "template", 100), new MelderRelatedChangesExport_adressen(c, 100, timeStamp),
				new MelderRelatedChangesExport_ansprechpartner(c, 100, timeStamp), new MelderRelatedChangesExport_filter(c, 100),
				new MelderRelatedChangesExport_melderkonto(c, 100), new MelderRelatedChangesExport_satzmuster(c, 100),
				new MelderRelatedChangesExport_template(c, 100), new MelderRelatedChangesExport_vorbelegung_verwaltung(c, 100, timeStamp) };
	}

	@Test
	public void exportsEachRecordedChangeOnce() throws Exception {
		ChecksumKeys.ensure();
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		File dir = tmp.getRoot();
		try {
			for (String table : CHANGE_TABLES) {
				TestDB.sql(c, "DELETE FROM " + table + "_ch");
			}
			// Clearing the www time rows of melder 7701 makes the count of exactly 1 checked below
			// meaningful.
			TestDB.sql(c, "DELETE FROM adressen_melder_zp_www WHERE MELDER_ID = 7701");
			TestDB.sql(c, "DELETE FROM ansprechpartner_melder_zp_www WHERE MELDER_ID = 7701");
			// One generated key pair serves both melders.
			PackedKeyPair keys = UserDataEncryptionAlgorithm.generateUserDataKeyPair();
			for (int melder : new int[] { 7701, 7702 }) {
				// Both melders point to firm, address and contact 7701, and 7702 is the target of
				// the merge.
				TestDB.sql(c, "REPLACE INTO melder SET MELDER_ID = ?, FIRMEN_ID = 7701, ADRESSEN_ID = 7701, ANSPRECHPARTNER_ID = 7701, STATUS = 'AKTIV',"
						+ " OEFFENTLICHER_SCHLUESSEL = ?, PRIVATER_SCHLUESSEL = ?", melder, keys.getPackedPublicKey(), keys.getPackedPrivateKey());
			}
			TestDB.sql(c, "REPLACE INTO firmen SET FIRMEN_ID = 7701, ANSPRECHPARTNER_ID = 7701, NAME = 'Firma 7701', STATUS = 'AKTIV'");
			// Address and contact start as NEU.
			TestDB.sql(c, "REPLACE INTO adressen SET ADRESSEN_ID = 7701, NAME = 'Adresse 7701', STATUS = 'NEU'");
			TestDB.sql(c, "REPLACE INTO ansprechpartner SET ANSPRECHPARTNER_ID = 7701, NAME = 'Partner 7701', STATUS = 'NEU'");
			TestDB.sql(c, "REPLACE INTO melder_statistiken SET MELDER_ID = 7701, STATISTIK_ID = 77, AMT = '01', FIRMEN_ID = 7701, STATUS = 'AKTIV'");
			TestDB.sql(c, "REPLACE INTO filter SET FILTER_ID = 7701, MELDER_ID = 7701, NAME = 'Filter 7701', STATUS = 'AKTIV'");
			TestDB.sql(c, "REPLACE INTO satzmuster SET MUSTER_ID = 7701, MELDER_ID = 7701, NAME = 'Muster 7701', STATUS = 'AKTIV'");
			TestDB.sql(c, "REPLACE INTO template SET TEMPLATE_ID = 7701, MELDER_ID = 7701, TEMPLATE_NAME = 'Template 7701', STATUS = 'AKTIV'");
			TestDB.sql(c, "REPLACE INTO template SET TEMPLATE_ID = 7702, MELDER_ID = 7701, TEMPLATE_NAME = 'Template 7702', STATUS = 'AKTIV'");
			// Setting LOESCH after the insert gives the template delete export a change for 7702,
			// while 7701 stays for the insert and update exports.
			TestDB.sql(c, "UPDATE template SET STATUS = 'LOESCH' WHERE TEMPLATE_ID = 7702");
			TestDB.sql(c, "REPLACE INTO melderkonto SET MKTO_ID = 7701, MELDER_ID = 7701, MKF1 = 'Konto 7701', STATUS = 'AKTIV'");
			TestDB.sql(c, "REPLACE INTO melder_zusammenfuehrung SET MELDER_ID = 7701, IDENT_MELDER_ID = 7702, STATUS = 'AKTIV'");
			TestDB.sql(c, "REPLACE INTO vorbelegung_wert SET VB_WERTE_INDX = 7701, FELD_NAME = 'f1', FELD_INHALT = 'Wert 7701'");
			// With MELDER_ID 0, the preload is tied only to firm 7701 and statistic 77.
			TestDB.sql(c, "REPLACE INTO vorbelegung_verwaltung SET VORBELEGUNG_ID = 7701, FIRMEN_ID = 7701, STATISTIK_ID = 77, AMT = '01', MELDER_ID = 0,"
					+ " VB_WERTE_INDX = 7701, STATUS = 'AKTIV'");
			// One time stamp in TimeStampUtil.EXPORT_TIME_STAMP_FORMAT is passed to every
			// controller that takes one.
			String timeStamp = new SimpleDateFormat(TimeStampUtil.EXPORT_TIME_STAMP_FORMAT).format(new Date());

			for (ExportController export : controllers(c, timeStamp)) {
				// Table and function begin every assertion message, so a failure names its
				// controller.
				String where = export.getTableName() + "/" + export.getFunction();
				try {
					assertTrue(where, export.prepareExport());
					int count = new DBExporter().processTable(export.getConnection(), export.getTableName(), export.getTableName(),
							export.getExportQuery(), dir.getPath(), export.getFunction());
					assertTrue(where, count >= 1);
					// The file lies at dir/function/table.xml, e.g. delete/template.xml.
					String xml = new String(Files.readAllBytes(new File(dir, export.getFunction() + "/" + export.getTableName() + ".xml").toPath()), "UTF-8");
					// The template delete export must contain 7702, and every other export 7701.
					assertTrue(where + xml, xml.contains(export.getTableName().equals("template") && export.getFunction().equals("delete") ? "7702" : "7701"));
					// Committing removes the staged changes, which the second pass relies on.
					export.commitChangesExported();
				} finally {
					export.close();
				}
			}
			// The preload export has set ZEITPUNKT_WWW of preload 7701.
			try (PreparedStatement ps = c.prepareStatement("SELECT ZEITPUNKT_WWW IS NOT NULL FROM vorbelegung_verwaltung WHERE VORBELEGUNG_ID = 7701");
					ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next() && rs.getBoolean(1));
			}
			// Exporting address 7701 left exactly one row for it and melder 7701 in
			// adressen_melder_zp_www.
			try (PreparedStatement ps = c.prepareStatement("SELECT COUNT(*) FROM adressen_melder_zp_www WHERE ADRESSEN_ID = 7701 AND MELDER_ID = 7701");
					ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				assertEquals(1, rs.getInt(1));
			}

			// These are new controllers over the same tables; with everything committed, each
			// prepareExport has to return false.
			for (ExportController export : controllers(c, timeStamp)) {
				try {
					assertFalse(export.getTableName() + "/" + export.getFunction(), export.prepareExport());
				} finally {
					export.close();
				}
			}
		} finally {
			broker.freeConnection(c);
		}
	}
}
