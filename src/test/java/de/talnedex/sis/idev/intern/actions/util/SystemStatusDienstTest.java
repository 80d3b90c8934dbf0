package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemStatusDienstTest {

	@Test
	public void liefertDenSystemstatus() throws Exception {
		SystemStatusDienst dienst = new SystemStatusDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		DienstStatus html = dienst.getSystemStatusHtml();
		assertTrue(html.getStatus() != DienstStatus.STATUS_ANMELDUNG);
		assertTrue(html.getMeldung(), html.getMeldung().startsWith("<html>"));
		assertTrue(dienst.getSystemStatusText().getMeldung().startsWith("Zeit: "));
		// FEHLER and transport errors are DienstStatus.STATUS_FEHLER, not STATUS_ANMELDUNG
		DienstStatus anmeldung = new SystemStatusDienst("localhost", StandIn.port(), "x", "y").getSystemStatusText();
		assertEquals(DienstStatus.STATUS_FEHLER, anmeldung.getStatus());
		assertEquals(DienstStatus.STATUS_FEHLER, new SystemStatusDienst("localhost", "1", "x", "y").getSystemStatusText()
				.getStatus());
	}
}
