/*
 * Checks StandardFormularSequenz in three areas. The first is the page and position each action
 * leads to, how the confirmation and receipt flags change that, and which actions a step offers.
 * The second is texts kept per language. The third is field display names read from properties
 * files next to a configuration class, for which the last test copies the nested Konfiguration
 * class into a temp directory. A separate class loader loads that copy, so that a properties file
 * written next to it is found.
 */
package de.talnedex.sis.idev.res.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StandardFormularSequenzTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A form configuration class of the web application, with its field name files beside it. */
	public static class Konfiguration {
	}

	@Test
	public void actionsLeadToThePagesOfTheUserLanguage() {
		StandardFormularSequenz sequenz = new StandardFormularSequenz("Umsatz", "_umsatz", null);
		sequenz.setBenutzerSprachKuerzel("en");
		// eingabe, the suffix _umsatz and _en together give eingabe_umsatz_en.jsp.
		assertEquals("eingabe_umsatz_en.jsp", sequenz.getStartFormularRef());
		assertEquals("bestaetigung_umsatz_en.jsp", sequenz.getNextFormularRef("eingabe", "form_senden"));
		assertEquals("bestaetigung", sequenz.getNextSequenzPosition("eingabe", "form_senden"));
		assertEquals("quittung_umsatz_en.jsp", sequenz.getNextFormularRef("bestaetigung", "form_bestaetigen"));
		// Printing opens the druck page, but the position stays at bestaetigung.
		assertEquals("druck_umsatz_en.jsp", sequenz.getNextFormularRef("bestaetigung", "drucken"));
		assertEquals("bestaetigung", sequenz.getNextSequenzPosition("bestaetigung", "drucken"));

		sequenz.setMitBestaetigung(false);
		// Without confirmation, form_senden leads straight to the receipt and is also the action
		// that saves.
		assertEquals("quittung_umsatz_en.jsp", sequenz.getNextFormularRef("eingabe", "form_senden"));
		assertEquals("quittung", sequenz.getNextSequenzPosition("eingabe", "form_senden"));
		assertEquals("form_senden", sequenz.getAktionFuerSpeichern());
		sequenz.setMitQuittung(false);
		// With neither confirmation nor receipt, sending leads to no page and the result is null.
		assertNull(sequenz.getNextFormularRef("eingabe", "form_senden"));

		// With these settings the eingabe step must offer form_senden first and none of the three
		// actions checked below.
		sequenz.setFelderOhneUebernahme(new String[0]);
		sequenz.setGesperrteAktionen(new String[] { "form_pruefen" });
		List<String> aktionen = Arrays.asList(sequenz.getAktionen("eingabe"));
		assertEquals("form_senden", aktionen.get(0));
		assertFalse(aktionen.contains("form_pruefen"));
		assertFalse(aktionen.contains("form_sichern_muster"));
		assertFalse(aktionen.contains("form_archiv_laden"));
	}

	@Test
	public void textsAreKeptPerLanguage() {
		// The name given to the constructor and the short name set without a language are the
		// texts returned for de below.
		StandardFormularSequenz sequenz = new StandardFormularSequenz("Umsatzmeldung", "_umsatz", null);
		sequenz.setKuerzel("UM");
		sequenz.setName("Turnover report", "en");
		sequenz.setKuerzel("TR", "en");
		sequenz.setBenutzerSprachKuerzel("en");
		assertEquals("Turnover report", sequenz.getName());
		assertEquals("TR", sequenz.getKuerzel());
		// setHilfetext without a language stores the text under the current user language, en, so
		// de gets none.
		sequenz.setHilfetext("Help");
		assertEquals("Help", sequenz.getHilfetext());
		assertEquals("Help", sequenz.getHilfetext("en"));
		assertNull(sequenz.getHilfetext("de"));

		sequenz.setBenutzerSprachKuerzel("de");
		assertEquals("Umsatzmeldung", sequenz.getName());
		assertEquals("UM", sequenz.getKuerzel());
		// After switching to de, the texts of another language can still be read by giving its
		// code.
		assertEquals("Turnover report", sequenz.getName("en"));
	}

	@Test
	public void fieldNamesComeFromThePropertiesBesideTheConfiguration() throws Exception {
		// Resource path of the nested class, with the dots of its name turned into slashes and
		// .class appended.
		String classFile = Konfiguration.class.getName().replace('.', '/') + ".class";
		File copy = new File(tmp.getRoot(), classFile);
		copy.getParentFile().mkdirs();
		try (InputStream in = Konfiguration.class.getClassLoader().getResourceAsStream(classFile)) {
			Files.copy(in, copy.toPath());
		}
		// The properties file is named after step, suffix and language and sits next to the copied
		// class. It is written in ISO-8859-1, the encoding Properties uses for byte streams.
		Files.write(new File(copy.getParentFile(), "eingabe_umsatz_en.properties").toPath(),
			"umsatz=Turnover\npos=Item\npos.betrag=Amount {0}\n".getBytes(StandardCharsets.ISO_8859_1));
		// Because the platform class loader is the parent, Konfiguration is defined from the copy
		// instead of the test class path, and its resources are looked up in the temp directory.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { tmp.getRoot().toURI().toURL() },
			ClassLoader.getPlatformClassLoader())) {
			Class<?> konfiguration = loader.loadClass(Konfiguration.class.getName());

			StandardFormularSequenz sequenz = new StandardFormularSequenz("Umsatz", "_umsatz", null);
			sequenz.setBenutzerSprachKuerzel("en");
			assertEquals("Turnover", sequenz.getFeldAnzeigeName(konfiguration, "eingabe", "umsatz"));
			// Index #2 is shown one higher, as Item 3, in brackets at the end of the name for
			// pos.betrag.
			assertTrue(sequenz.getFeldAnzeigeName(konfiguration, "eingabe", "pos#2.betrag").endsWith("[Item 3]"));
			// An unknown key gives null, and so does a step that has no properties file.
			assertNull(sequenz.getFeldAnzeigeName(konfiguration, "eingabe", "fehlt"));
			assertNull(sequenz.getFeldAnzeigeName(konfiguration, "quittung", "umsatz"));
		}
	}
}
