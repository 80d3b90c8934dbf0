/*
 * Checks how StandardFormularKonfiguration separates form sequences into normal ones and
 * correction ones, and which pages and positions actions lead to. This is tested in the standard
 * sequences and in three packaged configurations. The language is set on the configuration after
 * the sequences are added and still appears in their page names.
 */
package de.talnedex.sis.idev.res.conf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.conf.standard.AdresseMelderFormularSequenz;
import de.talnedex.sis.idev.res.conf.standard.RegMelderFormularSequenz;
import de.talnedex.sis.idev.res.gen.bean.BeanMelder_Zusammenfuehrung;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderkonto;

import org.junit.Test;

public class StandardFormularKonfigurationTest {

	@Test
	public void registrationAndAddressSequencesInOneConfiguration() {
		RegMelderFormularSequenz registrierung = new RegMelderFormularSequenz("Registrierung", "_reg", null);
		registrierung.setKuerzel("REG");
		AdresseMelderFormularSequenz adresse = new AdresseMelderFormularSequenz("Adresse", "_adresse", null);
		adresse.setKuerzel("ADR");
		AdresseMelderFormularSequenz berichtigung = new AdresseMelderFormularSequenz("Adresse", "_adresse_ber", null);
		berichtigung.setKuerzel("ADR");
		// The correction flag is what sets this sequence apart from adresse, which has the same
		// short name ADR.
		berichtigung.setBerichtigung(true);
		StandardFormularKonfiguration konfiguration = new StandardFormularKonfiguration();
		konfiguration.setFormularSequenzen(new FormularSequenzInterface[] { registrierung, adresse, berichtigung });

		// getSequenzen leaves out the correction sequence and keeps the order of the rest.
		assertArrayEquals(new Object[] { registrierung, adresse }, konfiguration.getSequenzen());
		assertSame(berichtigung, konfiguration.getBerichtigungsSequenz("ADR"));
		// For REG, which has no correction sequence, and for an unknown short name, the
		// registration sequence registrierung is returned.
		assertSame(registrierung, konfiguration.getBerichtigungsSequenz("REG"));
		assertSame(registrierung, konfiguration.getBerichtigungsSequenz("FEHLT"));

		konfiguration.setBenutzerSprachKuerzel("en");
		// Page names join step, suffix, language and .jsp: eingabe with reg_neu_senden leads to
		// bestaetigung, which with _reg and en gives bestaetigung_reg_en.jsp.
		assertEquals("bestaetigung_reg_en.jsp", registrierung.getNextFormularRef("eingabe", "reg_neu_senden"));
		assertEquals("quittung", registrierung.getNextSequenzPosition("bestaetigung", "reg_neu_bestaetigen"));
		// The correction sequence builds its page names from its own suffix, _adresse_ber.
		assertEquals("quittung_adresse_ber_en.jsp", berichtigung.getNextFormularRef("bestaetigung", "adresse_bestaetigen"));
		// Without confirmation, sending from eingabe skips bestaetigung and leads straight to the
		// quittung page and position.
		adresse.setMitBestaetigung(false);
		assertEquals("quittung_adresse_en.jsp", adresse.getNextFormularRef("eingabe", "adresse_senden"));
		assertEquals("quittung", adresse.getNextSequenzPosition("eingabe", "adresse_senden"));
		assertEquals("adresse_senden", adresse.getAktionFuerSpeichern());
	}

	@Test
	public void passwortMelderkontoAndZusammenfuehrenLeadToTheirPages() {
		// Each packaged configuration is checked through its first sequence.
		FormularSequenzInterface passwort =
			new de.talnedex.sis.idev.res.conf.standard.passwort.FormularKonfiguration().getSequenzen()[0];
		assertEquals("Passwort", passwort.getKuerzel());
		assertEquals("eingabe_passwort.jsp", passwort.getStartFormularRef());
		// The page names of these configurations carry no language part.
		assertEquals("quittung_passwort.jsp", passwort.getNextFormularRef("eingabe", "pwaendern"));
		assertEquals("quittung", passwort.getNextSequenzPosition("eingabe", "pwaendern"));

		FormularSequenzInterface melderkonto =
			new de.talnedex.sis.idev.res.conf.standard.melderkonto.FormularKonfiguration().getSequenzen()[0];
		assertEquals("anzeige_melderkonto.jsp", melderkonto.getStartFormularRef());
		assertEquals("bestaetigung_melderkonto.jsp", melderkonto.getNextFormularRef("anzeige", "mdkstorno"));
		assertEquals("bestaetigung", melderkonto.getNextSequenzPosition("anzeige", "mdkstorno"));
		assertTrue(melderkonto.getBean() instanceof BeanMelderkonto);

		FormularSequenzInterface zusammenfuehren =
			new de.talnedex.sis.idev.res.conf.standard.zusammenfuehren.FormularKonfiguration().getSequenzen()[0];
		// A null current position still leads to the deactivation page for zusammenfdeaktivform.
		assertEquals("deaktivieren_zusammenfuehren.jsp", zusammenfuehren.getNextFormularRef(null, "zusammenfdeaktivform"));
		assertArrayEquals(new String[] { "zusammenfdeaktiv" }, zusammenfuehren.getAktionen("deaktivieren"));
		assertEquals("quittung", zusammenfuehren.getNextSequenzPosition("deaktivieren", "zusammenfdeaktiv"));
		// An action from another configuration gives null rather than a page.
		assertNull(zusammenfuehren.getNextFormularRef("eingabe", "pwaendern"));
		assertTrue(zusammenfuehren.getBean() instanceof BeanMelder_Zusammenfuehrung);
	}
}
