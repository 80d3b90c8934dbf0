/*
 * Releases a statistic through FreigabeDienst and expects a warning on repeating it. It also
 * checks the release by reporter and company, the deletion of forms, and the error for a wrong
 * password.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FreigabeDienstTest {

	@Test
	public void gibtFreiUndWarntBeiWiederholung() throws Exception {
		FreigabeDienst dienst = new FreigabeDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		FreigabeStatus status = dienst.freigebenStatistik("teststat", "01", false);
		assertEquals(status.getMeldung(), FreigabeStatus.STATUS_OK, status.getStatus());
		// The false flag shows up in the message as freigabe_melderechte=nein.
		assertTrue(status.getMeldung().contains("freigabe_melderechte=nein"));
		// Releasing the same statistic and office a second time is a warning, not an error, so
		// this relies on the call above.
		assertEquals(FreigabeStatus.STATUS_WARNUNG, dienst.freigebenStatistik("teststat", "01", false).getStatus());
		assertEquals(FreigabeStatus.STATUS_OK, dienst.freigebenStatistikMelderFirma("teststat", "01", "M1", "F1").getStatus());
		assertEquals(FreigabeStatus.STATUS_OK, dienst.loeschenFormulare(48).getStatus());
		// A wrong password gives STATUS_FEHLER, told apart from other errors only by the message
		// prefix.
		FreigabeStatus anmeldung = new FreigabeDienst("localhost", StandIn.port(), StandIn.KENNUNG, "x")
				.freigebenAlleErhebungen("teststat");
		assertEquals(FreigabeStatus.STATUS_FEHLER, anmeldung.getStatus());
		assertTrue(anmeldung.getMeldung().startsWith("Anmeldung fehlgeschlagen"));
	}
}
