/*
 * Writes a one-line ISO-8859-1 properties file that maps a login to its password into the server's
 * data directory. It then asks PasswortDienst for a known login, for an unknown one, and with
 * wrong service credentials.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class PasswortDienstTest {

	@Test
	public void liefertDasPasswortZurKennung() throws Exception {
		File datei = StandIn.daten("passwort", "passwoerter.properties");
		datei.getParentFile().mkdirs();
		Files.write(datei.toPath(), "testmelder=Start123\n".getBytes("ISO-8859-1"));
		PasswortDienst dienst = new PasswortDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		// Only the first argument differs between the calls; the other three are the same every
		// time.
		PasswortStatus ok = dienst.getPasswortZuKennung("testmelder", "111", "01", "Q1");
		assertEquals(ok.getMeldung(), PasswortStatus.STATUS_OK, ok.getStatus());
		assertEquals("Start123", ok.getPasswort());
		PasswortStatus fehlt = dienst.getPasswortZuKennung("testniemand", "111", "01", "Q1");
		assertEquals(PasswortStatus.STATUS_FEHLER, fehlt.getStatus());
		// A failed lookup leaves the password null rather than empty.
		assertNull(fehlt.getPasswort());
		// Wrong service credentials also give STATUS_FEHLER, the same code as an unknown login.
		assertEquals(PasswortStatus.STATUS_FEHLER, new PasswortDienst("localhost", StandIn.port(), "x", "y")
				.getPasswortZuKennung("testmelder", "111", "01", "Q1").getStatus());
	}
}
