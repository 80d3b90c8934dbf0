package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;

public class MelderkontoDienstTest {

	private static void eintrag(String ticket, String id, String status) throws Exception {
		Properties p = new Properties();
		p.setProperty("statistik_id", "h4stat");
		p.setProperty("amt_id", "07");
		p.setProperty("id", id);
		p.setProperty("meldung_id", "5" + id);
		p.setProperty("melder_id", "6" + id);
		p.setProperty("melder_kennung", "M" + id);
		p.setProperty("zeitpunkt_eintrag", "2024.03.15 13:45:01");
		p.setProperty("status", status);
		File f = StandIn.daten("melderkonto", ticket + ".properties");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		}
	}

	@Test
	public void listetBeauftragteStornierungenUndSetztStatus() throws Exception {
		eintrag("h4ticketA", "41", "storno_beauftragt");
		eintrag("h4ticketB", "42", "storniert");
		MelderkontoDienst dienst = new MelderkontoDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		MelderkontoStatus liste = dienst.getBeauftragteStornierungen("h4stat", "07");
		assertEquals(liste.getMeldung(), 0, liste.getStatus());
		assertEquals(1, liste.getAnzahlMelderkontoEintraege());
		MelderkontoEintrag e = liste.getMelderkontoEintraege()[0];
		assertEquals("h4ticketA", e.getTransferTicket());
		assertEquals(41, e.getMelderkontoId());
		assertEquals("M41", e.getMelderKennung());

		assertEquals(0, dienst.setStornierungenAbgeholt(new String[] { "h4ticketA" }).getStatus());
		assertEquals(0, dienst.getBeauftragteStornierungen("h4stat", "07").getAnzahlMelderkontoEintraege());
		MelderkontoStatus fehlt = dienst.setStatusErsetzt(new String[] { "h4ticketB", "h4ticketX" });
		assertEquals(1, fehlt.getStatus());
		assertTrue(fehlt.getMeldung().contains("h4ticketX"));
		assertEquals(2, new MelderkontoDienst("localhost", StandIn.port(), "x", "y").setStatusStorniert(
				new String[] { "h4ticketB" }).getStatus());
	}
}
