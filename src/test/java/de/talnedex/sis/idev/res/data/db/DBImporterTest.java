/*
 * Each test builds its input first, either with DBExporter on the source database or by hand with
 * Nachricht. It then runs DBImporter.processTable on the other database through a JobContext
 * assembled by context() and compares the results with row(). Both connections come from TestDB
 * and are released in finally blocks. Tests that check checksums or decrypt fields call
 * ChecksumKeys.ensure() first. The cases cover rows with stored files and checksums, form archives
 * unpacked into folders, system keys, deletes answered with an encrypted confirmation, a meldung
 * status and a missing input file.
 */
package de.talnedex.sis.idev.res.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumKeys;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.secure.ExtToIntTransferEncryptionAlgorithm;
import de.talnedex.sis.idev.res.secure.SystemPrivateKeyProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A file DBExporter writes on one side is read by DBImporter / DBXmlReaderImpl into the other
 * database: RegDB to AuthDB (extern) and AuthDB to RegDB (intern), forms installed on the way.
 */
public class DBImporterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Flattens the result into NAME=value pairs, each followed by a space, across all rows. A null
	 * column prints as null and an empty result gives the empty string; one row with STATUS NEU
	 * gives "STATUS=NEU ".
	 */
	private static String row(Connection c, String sql) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (PreparedStatement ps = c.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					sb.append(rs.getMetaData().getColumnName(i)).append('=').append(rs.getString(i)).append(' ');
				}
			}
		}
		return sb.toString();
	}

	/**
	 * The form and web folders are named after the flag, such as extern-form, and created here;
	 * the ablage folder is only named and is filled by the importer. Calling this twice with one
	 * flag reuses the same folders.
	 */
	private JobContext context(Connection c, String internExtern, File source) throws Exception {
		JobContext ctx = new JobContext();
		ctx.setParameter(JobContext.DB_JOB_CONNECTION, c);
		ctx.setParameter(JobContext.DBXMLREADER_INTERN_EXTERN_FLAG, internExtern);
		ctx.setParameter(JobContext.DB_JOB_IMPORT_SOURCEDIRPATH, source);
		ctx.setParameter(JobContext.DB_JOB_ABLAGEDIRPATH, new File(tmp.getRoot(), "ablage"));
		File form = new File(tmp.getRoot(), internExtern + "-form");
		File web = new File(tmp.getRoot(), internExtern + "-web");
		form.mkdirs();
		web.mkdirs();
		ctx.setParameter(JobContext.DB_JOB_FORMDIRPATH, form);
		ctx.setParameter(JobContext.DB_JOB_WEBDIRPATH, web);
		return ctx;
	}

	@Test
	public void rowsArriveEqualBothWays() throws Exception {
		ChecksumKeys.ensure();
		Connection reg = TestDB.connect(TestDB.INTERN);
		Connection auth = TestDB.connect(TestDB.EXTERN);
		File out = tmp.newFolder("out");
		try {
			// RegDB -> AuthDB: the address of a melder, signed, its encrypted fields in the melder's file
			DBExporterTest.melderMitAdresse(reg, 7601, "Import GmbH");
			// Removing the target row makes the import an insert.
			TestDB.sql(auth, "DELETE FROM adressen WHERE ADRESSEN_ID = 7601");
			// The exporter writes into a subfolder named after the function, insertupdate, which
			// becomes the importer's source folder.
			new DBExporter().processTable(reg, "adressen", "adressen", DBExporterTest.ADRESSEN_WITH_MELDER + 7601, out.getPath(), "insertupdate");
			File source = new File(out, "insertupdate");

			// A return of 0 means success; the missing-file test further down expects 1.
			assertEquals(0, new DBImporter().processTable(context(auth, "extern", source), auth, "adressen", "adressen.xml"));

			String columns = "SELECT ROLLE, MELDER_AENDERBAR, QUELL_REFERENZ_ID, ZEITPUNKT_EINTRAG, ZEITPUNKT_AENDERUNG FROM adressen WHERE ADRESSEN_ID = 7601";
			assertEquals(row(reg, columns), row(auth, columns));
			// NAME stays null on the external side, and the data path places id 7601 under the
			// subfolder 601.
			assertEquals("STATUS=AKTIV NAME=null DATEN_PFAD=adressen/601/7601.idc ",
					row(auth, "SELECT STATUS, NAME, DATEN_PFAD FROM adressen WHERE ADRESSEN_ID = 7601"));
			// The melder's file sits in the ablage folder under the data path with _7601 appended.
			assertTrue(new File(tmp.getRoot(), "ablage/adressen/601/7601.idc_7601").isFile());
			byte[] checksum;
			try (PreparedStatement ps = auth.prepareStatement("SELECT PRUEF_SUMME FROM adressen WHERE ADRESSEN_ID = 7601"); ResultSet rs = ps.executeQuery()) {
				rs.next();
				checksum = rs.getBytes(1);
			}
			ChecksumHandler handler = new ChecksumHandler();
			// The stored checksum must verify against the id 7601 as text, using the validation
			// cipher.
			assertTrue(handler.verify(checksum, "7601", handler.getCipherForChecksumValidation()));

			// AuthDB -> RegDB: a firm changed on the external side
			TestDB.sql(auth, "REPLACE INTO firmen SET FIRMEN_ID = 7602, NAME = 'Extern a''b\\\\c', STATUS = 'AKTIV', ZEITPUNKT_EINTRAG = NOW()");
			// RegDB starts with the stale name Alt and without setting ZEITPUNKT_EINTRAG, so
			// equality afterwards shows that the update copied both columns.
			TestDB.sql(reg, "REPLACE INTO firmen SET FIRMEN_ID = 7602, NAME = 'Alt', STATUS = 'AKTIV'");
			File back = tmp.newFolder("back");
			new DBExporter().processTable(auth, "firmen", "firmen", "SELECT * FROM firmen WHERE FIRMEN_ID = 7602", back.getPath(), "update");

			// Imported with the intern flag; only the resulting row is checked, not the return
			// value.
			new DBImporter().processTable(context(reg, "intern", new File(back, "update")), reg, "firmen", "firmen.xml");

			String firma = "SELECT FIRMEN_ID, NAME, STATUS, ZEITPUNKT_EINTRAG FROM firmen WHERE FIRMEN_ID = 7602";
			assertEquals(row(auth, firma), row(reg, firma));
		} finally {
			TestDB.free(TestDB.INTERN, reg);
			TestDB.free(TestDB.EXTERN, auth);
		}
	}

	@Test
	public void formsAreInstalledOnBothSides() throws Exception {
		ChecksumKeys.ensure();
		Connection reg = TestDB.connect(TestDB.INTERN);
		Connection auth = TestDB.connect(TestDB.EXTERN);
		File intForm = new File(tmp.getRoot(), "int-form");
		File intWeb = new File(tmp.getRoot(), "int-web");
		File out = tmp.newFolder("out");
		try {
			// These RegDB settings give the exporter its unpack targets, as the two file checks
			// after the export show.
			TestDB.sql(reg, "REPLACE INTO konfiguration SET KONFIGURATION_ID = 'int_formular_dir', WERT_STRING = ?", intForm.getPath());
			TestDB.sql(reg, "REPLACE INTO konfiguration SET KONFIGURATION_ID = 'int_webdirpath', WERT_STRING = ?", intWeb.getPath());
			// A small archive whose three entries each contain their own name: a form description,
			// an ask file and a compiled class.
			ByteArrayOutputStream jar = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(jar)) {
				for (String name : new String[] { "sdf/f76.xml", "ask/f76.ask", "WEB-INF/classes/f76/F76.class" }) {
					zip.putNextEntry(new ZipEntry(name));
					zip.write(name.getBytes("UTF-8"));
				}
			}
			TestDB.sql(reg, "REPLACE INTO formular SET FORMULAR_ID = 'f76', VERSION = 1, FORMULAR_TITEL = 'Formular 76', STATUS = 'AKTIV', DATEN = ?", jar.toByteArray());
			// Removing the form on AuthDB makes the import an insert of version 1.
			TestDB.sql(auth, "DELETE FROM formular WHERE FORMULAR_ID = 'f76'");

			new DBExporter().processTable(reg, "formular", "formular", "SELECT * FROM formular WHERE FORMULAR_ID = 'f76'", out.getPath(), "insertupdate");
			assertTrue(new File(intWeb, "sdf/f76.xml").isFile());
			assertTrue(new File(intForm, "ask/f76.ask").isFile());

			JobContext ctx = context(auth, "extern", new File(out, "insertupdate"));
			new DBImporter().processTable(ctx, auth, "formular", "formular.xml");

			// The same extern-form folder that context() created: the class file must land there,
			// the ask file must not.
			File extForm = (File) ctx.getParameter(JobContext.DB_JOB_FORMDIRPATH);
			assertTrue(new File(extForm, "f76/F76.class").isFile());
			assertFalse(new File(extForm, "ask/f76.ask").exists());
			assertEquals("FORMULAR_TITEL=Formular 76 ", row(auth, "SELECT FORMULAR_TITEL FROM formular WHERE FORMULAR_ID = 'f76' AND VERSION = 1"));
		} finally {
			// Removes the settings again so later tests do not unpack into this test's temporary
			// folders.
			TestDB.sql(reg, "DELETE FROM konfiguration WHERE KONFIGURATION_ID IN ('int_formular_dir', 'int_webdirpath')");
			TestDB.free(TestDB.INTERN, reg);
			TestDB.free(TestDB.EXTERN, auth);
		}
	}

	@Test
	public void systemKeyArrivesAndDeletesAreConfirmedToIntern() throws Exception {
		ChecksumKeys.ensure();
		Connection reg = TestDB.connect(TestDB.INTERN);
		Connection auth = TestDB.connect(TestDB.EXTERN);
		File out = tmp.newFolder("out");
		try {
			PackedKeyPair keys = ExtToIntTransferEncryptionAlgorithm.generateSystemKeyPair();
			// RegDB holds the full pair under 7961, while AuthDB holds an older public-only key
			// under 7960; the query after the import finds 7961 as the only row, so 7960 is gone.
			TestDB.sql(reg, "REPLACE INTO system_schluessel SET SYSTEM_SCHLUESSEL_ID = 7961, PRIVATER_SCHLUESSEL = ?, OEFFENTLICHER_SCHLUESSEL = ?",
					keys.getPackedPrivateKey(), keys.getPackedPublicKey());
			TestDB.sql(auth, "REPLACE INTO system_schluessel SET SYSTEM_SCHLUESSEL_ID = 7960, OEFFENTLICHER_SCHLUESSEL = 'alt'");
			// Address 7962 is marked LOESCH intern and still AKTIV extern; exporting it with
			// function delete must remove it from AuthDB.
			TestDB.sql(reg, "REPLACE INTO adressen SET ADRESSEN_ID = 7962, STATUS = 'LOESCH'");
			TestDB.sql(auth, "REPLACE INTO adressen SET ADRESSEN_ID = 7962, STATUS = 'AKTIV'");
			new DBExporter().processTable(reg, "system_schluessel", "system_schluessel", "SELECT * FROM system_schluessel WHERE SYSTEM_SCHLUESSEL_ID = 7961",
					out.getPath(), "insertupdate");
			new DBExporter().processTable(reg, "adressen", "adressen", "SELECT * FROM adressen WHERE ADRESSEN_ID = 7962", out.getPath(), "delete");

			// The keys are imported before the delete, and the confirmation checked below decrypts
			// with RegDB's private key of this pair.
			new DBImporter().processTable(context(auth, "extern", new File(out, "insertupdate")), auth, "system_schluessel", "system_schluessel.xml");
			JobContext ctx = context(auth, "extern", new File(out, "delete"));
			File confirm = new File(tmp.getRoot(), "confirm");
			// With a confirm folder set, the importer leaves a confirmation for RegDB under
			// adressen/admin, in a folder per day.
			ctx.setParameter(JobContext.DB_JOB_CONFIRM_ABLAGE_DIR, confirm);
			new DBImporter().processTable(ctx, auth, "adressen", "adressen.xml");

			// the external side keeps only the new public key, never the private one
			assertEquals("SYSTEM_SCHLUESSEL_ID=7961 PRIVATER_SCHLUESSEL=null ", row(auth, "SELECT SYSTEM_SCHLUESSEL_ID, PRIVATER_SCHLUESSEL FROM system_schluessel"));
			assertEquals("", row(auth, "SELECT ADRESSEN_ID FROM adressen WHERE ADRESSEN_ID = 7962"));
			File[] days = new File(confirm, "adressen/admin").listFiles();
			// Takes the first day folder and the first encrypted confirmation in it; a .fertig
			// file beside it marks the confirmation as complete.
			File[] files = days[0].listFiles((d, name) -> name.endsWith(".st.xml.wci"));
			assertTrue(new File(files[0].getPath() + ".fertig").isFile());
			// Decrypting with RegDB's private key must yield XML that names the delete function
			// and the id 7962.
			try (InputStream in = ExtToIntTransferEncryptionAlgorithm.getDecryptingStream(new SystemPrivateKeyProvider(reg), new FileInputStream(files[0]))) {
				String xml = new String(in.readAllBytes(), "UTF-8");
				assertTrue(xml, xml.contains("function=\"delete\"") && xml.contains("7962"));
			}
		} finally {
			TestDB.free(TestDB.INTERN, reg);
			TestDB.free(TestDB.EXTERN, auth);
		}
	}

	/** A meldung inserted intern goes through EXPORT_B while its files are stored and ends as NEU again. */
	@Test
	public void meldungInsertedInternIsSetBackToNeu() throws Exception {
		Connection reg = TestDB.connect(TestDB.INTERN);
		File in = tmp.newFolder("in");
		try {
			// Clears earlier runs so the insert does not meet an existing ticket.
			TestDB.sql(reg, "DELETE FROM meldung WHERE TRANSFER_TICKET = 'T7701'");
			// Hand-writes a DatML file with one insert record. The calls nest as document,
			// message, record, then message close and document close.
			try (PrintStream out = new PrintStream(new FileOutputStream(new File(in, "meldung.xml")), false, "UTF-8")) {
				Nachricht datML = new Nachricht();
				HashMap<String, String> admin = new HashMap<String, String>();
				admin.put("tabelle", "meldung");
				admin.put("nameHint", "XMLNames");
				datML.createNewDatML("meldung", out);
				datML.openNachricht(out, admin);
				HashMap<String, String> satz = new HashMap<String, String>();
				satz.put("satznr", "1");
				satz.put("function", "insert");
				HashMap<String, String> werte = new HashMap<String, String>();
				werte.put("TransferTicket", "T7701");
				werte.put("Status", "NEU");
				datML.saveXMLFieldsToSatz(satz, werte, false, out);
				datML.closeNachricht(out);
				datML.closeDatML(out);
			}
			// Success is 0, and only the status after the whole import is visible here.
			assertEquals(0, new DBImporter().processTable(context(reg, "intern", in), reg, "meldung", "meldung.xml"));
			assertEquals("STATUS=NEU ", row(reg, "SELECT STATUS FROM meldung WHERE TRANSFER_TICKET = 'T7701'"));
		} finally {
			TestDB.free(TestDB.INTERN, reg);
		}
	}

	/** A data file that is missing is a failed import. */
	@Test
	public void missingFileIsReportedAsFailure() throws Exception {
		Connection auth = TestDB.connect(TestDB.EXTERN);
		try {
			// The empty folder holds no adressen.xml, so processTable returns 1.
			assertEquals(1, new DBImporter().processTable(context(auth, "extern", tmp.newFolder("leer")), auth, "adressen", "adressen.xml"));
		} finally {
			TestDB.free(TestDB.EXTERN, auth);
		}
	}
}
