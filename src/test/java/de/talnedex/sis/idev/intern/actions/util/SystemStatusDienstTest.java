/*
 * Checks the HTML and text output of SystemStatusDienst and how it maps a running backup, bad
 * credentials and a wrong port to status codes.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class SystemStatusDienstTest {

	@Test
	public void liefertDenSystemstatus() throws Exception {
		SystemStatusDienst dienst = new SystemStatusDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		DienstStatus html = dienst.getSystemStatusHtml();
		// Any status except STATUS_ANMELDUNG is accepted here; only the shape of the HTML answer
		// is asserted.
		assertTrue(html.getStatus() != DienstStatus.STATUS_ANMELDUNG);
		assertTrue(html.getMeldung(), html.getMeldung().startsWith("<html>"));
		assertTrue(dienst.getSystemStatusText().getMeldung().startsWith("Zeit: "));
		// a running backup is a warning (1); FEHLER and transport errors are 2
		File lauf = StandIn.daten("laeufe", "999999.properties");
		lauf.getParentFile().mkdirs();
		Files.write(lauf.toPath(), "lauf_typ=sicherung_aktiv\n".getBytes());
		try {
			assertEquals(1, dienst.getSystemStatusText().getStatus());
		} finally {
			lauf.delete();
		}
		assertEquals(2, new SystemStatusDienst("localhost", StandIn.port(), "x", "y").getSystemStatusText().getStatus());
		// Port 1 is not the server's port, and a failing connection also gives 2.
		assertEquals(2, new SystemStatusDienst("localhost", "1", "x", "y").getSystemStatusText().getStatus());
	}
}
