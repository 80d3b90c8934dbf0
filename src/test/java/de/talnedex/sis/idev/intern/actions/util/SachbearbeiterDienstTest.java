/*
 * Drives SachbearbeiterDienst against the StandIn server. It authenticates with the right and a
 * wrong password, creates two Sachbearbeiter entries and a duplicate, and changes the password for
 * a known and an unknown login.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SachbearbeiterDienstTest {

	@Test
	public void authentifiziertLegtAnUndAendertPasswoerter() throws Exception {
		SachbearbeiterDienst dienst = new SachbearbeiterDienst("localhost", StandIn.port(), StandIn.KENNUNG,
				StandIn.PASSWORT);
		assertEquals(0, dienst.authentifizieren().getStatus());
		// A wrong password gives status 2 from authentifizieren.
		assertEquals(2, new SachbearbeiterDienst("localhost", StandIn.port(), StandIn.KENNUNG, "x").authentifizieren()
				.getStatus());
		// The null arguments are accepted; the second name is null in a and set in b.
		SachbearbeiterDienst.SachbearbeiterAnlegenDienstStatus a = dienst.anlegen("Name", null, "01", null, null, null,
				"testsb1", "pw");
		SachbearbeiterDienst.SachbearbeiterAnlegenDienstStatus b = dienst.anlegen("Name", "Vorname", "01", null, null,
				null, "testsb2", "pw");
		assertEquals(0, a.getStatus());
		// The second entry created must get the larger id.
		assertTrue(b.getSachbearbeiterId() > a.getSachbearbeiterId());
		// Reusing the login testsb1 gives status 1.
		assertEquals(1, dienst.anlegen("Name", null, "01", null, null, null, "testsb1", "pw").getStatus());
		assertEquals(0, dienst.passwortAendern("testsb1", "neu").getStatus());
		DienstStatus fehlt = dienst.passwortAendern("testniemand", "neu");
		assertEquals("Der gegebene Sachbearbeiter existiert nicht.", fehlt.getMeldung());
	}
}
