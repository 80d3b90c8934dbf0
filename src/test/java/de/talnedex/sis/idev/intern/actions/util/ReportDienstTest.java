/*
 * Places a CSV report in the server's report directory and checks that ReportDienst downloads it
 * unchanged in length for a one-day range. A report that is absent on the server must give status
 * 1 with the expected file name in the message.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.conf.constants.ActionConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void laedtReporteHerunter() throws Exception {
		File report = StandIn.daten("report", "aktionsreport.csv");
		report.getParentFile().mkdirs();
		Files.write(report.toPath(), "aktion;anzahl\nform_anzeigen_select;3\n".getBytes("UTF-8"));
		ReportDienst dienst = new ReportDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		Date bis = new Date();
		// 86400000 ms is 24 × 60 × 60 × 1000, so the range covers the last day.
		Date von = new Date(bis.getTime() - 86400000L);
		File ziel = tmp.newFile("report.csv");
		DienstStatus status = dienst.getAktionsReportCsv(von, bis, Takt.STUNDEN,
				new Aktion[] { Aktion.FORM_ANZEIGEN, Aktion.FORM_ANZEIGEN_SELECT }, ziel);
		assertEquals(status.getMeldung(), 0, status.getStatus());
		// Only the length of the download is compared with the file on the server.
		assertEquals(report.length(), ziel.length());
		// the report ids are those of the server side
		assertEquals(ActionConstants.AKTION_FORM_ANZEIGEN_SELECT, Aktion.FORM_ANZEIGEN_SELECT.getId());
		assertTrue(!Aktion.FORM_ANZEIGEN.equals(Aktion.FORM_ANZEIGEN_SELECT));

		// No sessionreport.pdf was placed on the server, so the call reports status 1 with that
		// name; ziel is reused as the target.
		DienstStatus fehlt = dienst.getSessionReportPdf(von, bis, Takt.STUNDEN, ziel);
		assertEquals(1, fehlt.getStatus());
		assertTrue(fehlt.getMeldung().contains("sessionreport.pdf"));
	}
}
