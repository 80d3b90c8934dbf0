/*
 * Writes account entries as properties files into the server's data directory, then drives
 * MelderkontoDienst through listing requested cancellations and changing their status. The entries
 * have to exist before the first listing call, because the assertions count exactly what eintrag
 * wrote. Status 1 reports unknown tickets and status 2 reports wrong credentials.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;

public class MelderkontoDienstTest {

	/**
	 * Stores one entry as melderkonto/<ticket>.properties. The ids of meldung and melder and the
	 * kennung are built by putting a prefix before id, so id 41 gives melder_kennung M41, which is
	 * checked later.
	 */
	private static void eintrag(String ticket, String id, String status) throws Exception {
		Properties p = new Properties();
		p.setProperty("statistik_id", "teststat");
		p.setProperty("amt_id", "07");
		p.setProperty("id", id);
		p.setProperty("meldung_id", "5" + id);
		p.setProperty("melder_id", "6" + id);
		p.setProperty("melder_kennung", "M" + id);
		p.setProperty("zeitpunkt_eintrag", "2024.03.15 13:45:01");
		p.setProperty("status", status);
		File f = StandIn.daten("melderkonto", ticket + ".properties");
		// The melderkonto directory does not exist yet in a fresh server data directory.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		}
	}

	@Test
	public void listetBeauftragteStornierungenUndSetztStatus() throws Exception {
		eintrag("testticketA", "41", "storno_beauftragt");
		eintrag("testticketB", "42", "storniert");
		MelderkontoDienst dienst = new MelderkontoDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		// Only ticket A has status storno_beauftragt, so exactly one of the two entries is
		// expected for teststat and 07.
		MelderkontoStatus liste = dienst.getBeauftragteStornierungen("teststat", "07");
		assertEquals(liste.getMeldung(), 0, liste.getStatus());
		assertEquals(1, liste.getAnzahlMelderkontoEintraege());
		MelderkontoEintrag e = liste.getMelderkontoEintraege()[0];
		assertEquals("testticketA", e.getTransferTicket());
		// The id is stored as text in the file but comes back as a number.
		assertEquals(41, e.getMelderkontoId());
		assertEquals("M41", e.getMelderKennung());

		// After A is marked as collected, the next listing must be empty.
		assertEquals(0, dienst.setStornierungenAbgeholt(new String[] { "testticketA" }).getStatus());
		assertEquals(0, dienst.getBeauftragteStornierungen("teststat", "07").getAnzahlMelderkontoEintraege());
		// One known and one unknown ticket give status 1, and the message names the ticket that is
		// missing.
		MelderkontoStatus fehlt = dienst.setStatusErsetzt(new String[] { "testticketB", "testticketX" });
		assertEquals(1, fehlt.getStatus());
		assertTrue(fehlt.getMeldung().contains("testticketX"));
		// Wrong credentials give status 2 here, while the file services in this package report a
		// failed login as 1.
		assertEquals(2, new MelderkontoDienst("localhost", StandIn.port(), "x", "y").setStatusStorniert(
				new String[] { "testticketB" }).getStatus());
	}
}
