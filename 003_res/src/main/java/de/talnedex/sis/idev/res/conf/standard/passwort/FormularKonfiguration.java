package de.talnedex.sis.idev.res.conf.standard.passwort;

import de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface;
import de.talnedex.sis.idev.res.conf.FormularSequenzInterface;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Konfiguration des Formulars.
 * 
 */
public class FormularKonfiguration implements FormularKonfigurationInterface {

	PasswortFormularSequenz[] sequenz = null;
	
	private String benutzerSprachKuerzel;

	/**
	 * Konstruktor fuer Formularkonfiguration.
	 * 
	 */
	public FormularKonfiguration() {
		// Exactly one sequence; index 0 is the main sequence.
		sequenz = new PasswortFormularSequenz[1];

		// No bean class is passed, and getBean of this sequence returns null in any case.
		sequenz[0] = new PasswortFormularSequenz("Passwort", "_passwort", null);
		sequenz[0].setKuerzel("Passwort");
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
		// Null until setBenutzerSprachKuerzel is called.
		return benutzerSprachKuerzel;
	}

	public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
		this.benutzerSprachKuerzel = benutzerSprachKuerzel;
	}
	
	public void addSprache(String sprache) {
		
	}

	public HashSet getSprachen() {
		// Returns null rather than an empty set, and addSprache stores nothing.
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
