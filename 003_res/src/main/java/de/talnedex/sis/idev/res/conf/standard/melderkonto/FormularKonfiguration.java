package de.talnedex.sis.idev.res.conf.standard.melderkonto;

import de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface;
import de.talnedex.sis.idev.res.conf.FormularSequenzInterface;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderkonto;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Konfiguration des Formulars.
 *
 */
public class FormularKonfiguration implements FormularKonfigurationInterface {

	MelderkontoFormularSequenz[] sequenz = null;
	
	private String benutzerSprachKuerzel;

	/**
	 * Konstruktor fuer Formularkonfiguration.
	 * 
	 */
	public FormularKonfiguration() {
		// Exactly one sequence is configured, so index 0 is always the main sequence returned by
		// getSequenzen.
		sequenz = new MelderkontoFormularSequenz[1];

		// The extension "_melderkonto" is appended to the position names to build page names, e.g.
		// "anzeige" + "_melderkonto" + ".jsp" gives "anzeige_melderkonto.jsp".
		sequenz[0] = new MelderkontoFormularSequenz("Melderkonto", "_melderkonto",
				BeanMelderkonto.class);
		sequenz[0].setKuerzel("Melderkonto");
	}

	/**
	 * eine Liste von Sequenzen. Die Hauptsequenz steht auf Index 0. 
	 *
	 */
	public FormularSequenzInterface[] getSequenzen() {
		// Returns the internal array itself, so a caller that writes into it changes this
		// configuration.
		return sequenz;
	}
	
	/**
	 * Kennzeichen, das angibt, ob die Sequenzen vorbelegungsabhaengig sind.
	 *
	 */
	public boolean isSequenzVorbelegungsAbhaengig() {
		return false;
	}
			
	/**
	 * Kennzeichen, das angibt, ob Vorbelegungen nur bei einer Erhebung eines noch nicht genutzten
	 * Schluessels erzeugt wurden 
	 */
	public boolean isErhebungVorbelegungsAbhaengig() {
		return false;
	}
	
	/**
	 * Kennzeichen, das angibt, ob Pruefung moeglich ist. 
	 */
	public boolean isPruefungMoeglich() {
		return false;
	}

	/**
	 * Kennzeichen, das angibt, ob spezifische Fehlertexte moeglich sind
	 */
	public boolean isSpezifischeFehlertexteMoeglich() {
		return false;
	}

	/**
	 * Property fuer das Mapping-File
	 */
	public String getMapping() {
		// No mapping file, reference file class or parameters are configured; callers must handle
		// null here and in the following getters.
		return null;
	}

	/**
	 * Property fuer den Klassennamen der Referenzdateianbindung
	 */
	public String getReferenzDateiClassName() {
		return null;
	}

	/**
	 * siehe get-Methode
	 */
	public void setReferenzDateiClassName(String referenzDateiClassName) {
	}

	/**
	 * Parameter der Referenzdateianbindung
	 *
	 * @return Struktur der Parameter fast wie ein Properties-Objekt, aber nicht abgeleitet
	 */
	public Hashtable getReferenzDateiParameter() {
		return null;
	}

	/**
	 * Parameter der Referenzdateianbindung
	 */
	public void addReferenzDateiParameter(String name, String wert) {
	}

	public String getBenutzerSprachKuerzel() {
		// Null until setBenutzerSprachKuerzel is called; the setter only stores the value.
		return benutzerSprachKuerzel;
	}

	public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
		this.benutzerSprachKuerzel = benutzerSprachKuerzel;
	}
	
	public void addSprache(String sprache) {
		
	}

	public HashSet getSprachen() {
		// Returns null rather than an empty set, and addSprache stores nothing, so added languages
		// are never returned.
		return null;
	}
	
	public boolean isWeiterePruefungenMoeglich() {
		return false;
	}

	public String getExterneFunktionenFactoryClassName() {
		return null;
	}

	public FormularSequenzInterface getBerichtigungsSequenz(String kuerzel) {
		return null;
	}
}
