/*
 * Builds a backup tree under the server's recovery/testdb directory: one full backup with table
 * part files and a finish protocol, and one statistics backup. It then checks the listing,
 * download, configuration and start calls of WiederherstellungDienst. The configuration that
 * erstelleKonfigurationVollsicherung builds is what saveKonfiguration writes, and that saved file
 * starts the restore, so these three calls run in this order.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WiederherstellungDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates any missing parent directories, then writes the text as UTF-8.
	 */
	private static void datei(File f, String inhalt) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), inhalt.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void listetLaedtUndStartetWiederherstellung() throws Exception {
		File voll = StandIn.daten("recovery", "testdb", "V20240101_1200");
		// Table files are named <table>.dat.<n>; melder has two parts and statistiken has one.
		datei(new File(voll, "melder.dat.1"), "1");
		datei(new File(voll, "melder.dat.2"), "2");
		datei(new File(voll, "statistiken.dat.1"), "3");
		datei(new File(voll, "finish_backup.xml"), "<backup/>");
		datei(new File(StandIn.daten("recovery", "testdb", "S123_01_20240102"), "melder.dat.1"), "4");

		WiederherstellungDienst dienst = new WiederherstellungDienst("localhost", StandIn.port(), StandIn.KENNUNG,
				StandIn.PASSWORT);
		// Of the two backup directories, only the full one is listed.
		assertArrayEquals(new String[] { "V20240101_1200" }, dienst.listVollSicherungen("testdb"));
		String[] statistik = dienst.listStatistikSicherungen("testdb", "123", "01");
		assertArrayEquals(new String[] { "S123_01_20240102" }, statistik);
		// getStatistikAmt returns the two keys contained in the statistics backup name, 123 and
		// 01, which match the arguments of the listing above.
		assertArrayEquals(new String[] { "123", "01" }, dienst.getStatistikAmt(statistik[0]));
		// Each table appears once, whatever its number of parts: the two melder files give one
		// entry.
		assertArrayEquals(new String[] { "melder", "statistiken" }, dienst.listTabellenFromSicherung("testdb", "V20240101_1200"));

		File protokoll = new File(tmp.getRoot(), "p/finish.xml");
		// The finish protocol is copied to the target, whose parent directory p does not exist
		// beforehand.
		assertEquals(0, dienst.downloadSicherungsProtokoll("testdb", "V20240101_1200", protokoll).getStatus());
		assertEquals("<backup/>", new String(Files.readAllBytes(protokoll.toPath()), StandardCharsets.UTF_8));
		// The statistics backup has no finish file, so the download gives status 1.
		WiederherstellungStatus ohne = dienst.downloadSicherungsProtokoll("testdb", "S123_01_20240102", tmp.newFile());
		assertEquals(1, ohne.getStatus());

		// the table list of the configuration comes from the server
		assertEquals(0, dienst.erstelleKonfigurationVollsicherung("testdb", "localhost", "3306", "root", "pw",
				"V20240101_1200").getStatus());
		// saveKonfiguration writes the configuration built by the previous call, and it must name
		// the table statistiken found in the backup.
		File konfig = new File(tmp.getRoot(), "recovery.xml");
		assertEquals(0, dienst.saveKonfiguration(konfig).getStatus());
		String xml = new String(Files.readAllBytes(konfig.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml, xml.contains("statistiken"));
		// The restore is started from the saved file and must return a run id.
		WiederherstellungStatus start = dienst.startWiederherstellungIntern(konfig, true);
		assertEquals(start.getMeldung(), 0, start.getStatus());
		assertNotNull(start.getLaufID());
		// A backup name that does not exist gives status 1.
		assertEquals(1, dienst.erstelleKonfigurationVollsicherung("testdb", "localhost", "3306", "root", "pw", "V0")
				.getStatus());
	}
}
