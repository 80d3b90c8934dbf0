/*
 * Describes the password form sequence with two positions, input and receipt. Its page references
 * are position name + the constructor's extension + ".jsp". The action "pwform" leads to the input
 * page and "pwaendern" to the receipt page, and "pwaendern" is also reported as the save action.
 * It stores the flags given to its setters: vorbel drives isVorbelegungsAbhaengig, and mitDruck
 * decides which actions the input position offers. No bean is created; getBean always returns
 * null.
 */
package de.talnedex.sis.idev.res.conf.standard.passwort;

import de.talnedex.sis.idev.res.conf.FormularSequenzInterface;
import de.talnedex.sis.idev.res.data.bean.Bean;

public class PasswortFormularSequenz implements FormularSequenzInterface {

	/**
	 * Konstante fuer Eingabe
	 */
	public static final String POSITION_EINGABE = "eingabe";

	/**
	 * Konstante fuer Quittung
	 */
	public static final String POSITION_QUITTUNG = "quittung";

	// Daten
	private String name;

	/**
	 * With "_passwort" the pages are "eingabe_passwort.jsp" and "quittung_passwort.jsp".
	 */
	private String erweiterung;

	private String kuerzel;

	private boolean vorbel;

	private boolean mitBestaetigung;

	private boolean mitQuittung;

	private boolean mitDruck;

	// Konstruktor
	public PasswortFormularSequenz(String name, String erweiterung, Class beanClass) {
		// beanClass is not stored. Quittung starts as true and the other flags as false until
		// their setters are called.
		this.name = name;
		this.erweiterung = erweiterung;
		kuerzel = null;
		vorbel = false;
		mitBestaetigung = false;
		mitQuittung = true;
		mitDruck = false;
	}

	// Set-Methoden

	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	/**
	 * The value passed here is what isVorbelegungsAbhaengig returns later.
	 */
	public void setVorbelegungsBehaftet(boolean vorbel) {
		this.vorbel = vorbel;
	}

	public void setMitBestaetigung(boolean mitBestaetigung) {
		this.mitBestaetigung = mitBestaetigung;
	}

	public void setMitQuittung(boolean mitQuittung) {
		this.mitQuittung = mitQuittung;
	}

	/**
	 * Changes the result of getAktionen: with true the input position offers "pwaendern", with the
	 * default false it offers null.
	 */
	public void setMitDruck(boolean mitDruck) {
		this.mitDruck = mitDruck;
	}

	// Request-Methoden

	public String getName() {
		return name;
	}

	public String getKuerzel() {
		return kuerzel;
	}

	public String getHilfetext() {
		return null;
	}

	public String getHilfetext(String sprachErweiterung) {
		return null;
	}

	public String getStartFormularRef() {
		return POSITION_EINGABE + erweiterung + ".jsp";
	}

	public String getStartSequenzPosition() {
		return POSITION_EINGABE;
	}

	/**
	 * sequenzPos is not read, and aktion must not be null. "pwform" returns the input page,
	 * "pwaendern" the receipt page, and any other action null.
	 */
	public String getNextFormularRef(String sequenzPos, String aktion) {
		if(aktion.equals("pwform")) {
			return POSITION_EINGABE + erweiterung + ".jsp";
		}
		else if(aktion.equals("pwaendern")) {
			return POSITION_QUITTUNG + erweiterung + ".jsp";
		}
		else
			return null;
	}

	public String getFormularRef(String sequenzPos) {

		if(sequenzPos.equals(POSITION_EINGABE)) {
			return POSITION_EINGABE + erweiterung + ".jsp";
		}
		else if(sequenzPos.equals(POSITION_QUITTUNG)) {
			return POSITION_QUITTUNG + erweiterung + ".jsp";
		}
		else
			return null;
	}

	/**
	 * Matches getNextFormularRef: for each known action the position returned names the same page
	 * that method returns.
	 */
	public String getNextSequenzPosition(String sequenzPos, String aktion) {
		if(aktion.equals("pwform")) {
			return POSITION_EINGABE;
		}
		else if(aktion.equals("pwaendern")) {
			return POSITION_QUITTUNG;
		}
		else
			return null;
	}

	public String[] getAktionen(String sequenzPos) {
		// sequenzPos must not be null. At input the result is {"pwaendern"} only when mitDruck is
		// true; at the receipt it is an empty array, which is distinct from null; an unknown
		// position gives null.
		if(sequenzPos.equals(POSITION_EINGABE)) {
			if(mitDruck)
				return new String[] { "pwaendern" };
			else
				return null;
		}
		else if(sequenzPos.equals(POSITION_QUITTUNG)) {
			return new String[] {};
		}
		return null;
	}

	public String getAktionFuerSpeichern() {
		// The same action that getNextSequenzPosition maps to the receipt position.
		return "pwaendern";
	}

	public boolean aktualisierenBean(String sequenzPos, String aktion) {
		return false;
	}

	public boolean aktualisierenNeueBean(String sequenzPos, String aktion) {
		return false;
	}

	public boolean formularEnthaeltDaten(String sequenzPos) {
		// Only the input position is reported as holding form data; the receipt position and
		// unknown positions give false.
		if(sequenzPos.equals(POSITION_EINGABE))
			return true;
		else
			return false;
	}

	/**
	 * No bean class is kept, so there is never an instance to return.
	 */
	public Bean getBean() {
		return null;
	}

	public Bean getDatMLBean() {
		return null;
	}

	public boolean isVorbelegungsAbhaengig() {
		return vorbel;
	}

	public String getPruefablauf() {
		return null;
	}

	public String[] getStandardBeanNamen() {
		return null;
	}

	public int getFehlerSchranke() {
		// Fixed limit of 1, compared with 5 in the Melderkonto sequence.
		return 1;
	}

	public boolean isListensaetzeServerseitig() {
		return false;
	}

	public String[] getFelderOhneUebernahme() {
		return null;
	}

	public boolean isAktionGesperrt(String aktion) {
		return false;
	}

	public boolean isLoeschenSicherungNachErfassen() {
		return true;
	}

	/**
	 * Getter fuer Seitenkennzeichen
	 */
	public boolean formularWirdBearbeitet(String sequenzPos) {
		// Every position except the receipt, including unknown ones, counts as being edited; a
		// null sequenzPos throws.
		if(sequenzPos.equals(POSITION_QUITTUNG))
			return false;
		else
			return true;
	}

	/**
	 * Bezeichnung des Bemerkungsfelds fuer die Bemerkung zu einer
	 * Erfassung/Eingang. Falls <code>null</code>, so existiert kein
	 * Bemerkungsfeld.
	 */
	public String getBemerkungsfeld() {
		return null;
	}

	/**
	 * siehe get-Methode
	 */
	public void setBemerkungsfeld(String bemerkungsfeld) {

	}

	public void setListensaetzeServerseitig(boolean listensaetzeServerseitig) {

	}

	public boolean isLadenSicherung() {
		return false;
	}

	private String benutzerSprachKuerzel;

	public String getBenutzerSprachKuerzel() {
		return benutzerSprachKuerzel;
	}

	public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
		this.benutzerSprachKuerzel = benutzerSprachKuerzel;
	}
	
	/**
	 * The language extension is ignored, so every language gets the constructor's name.
	 */
	public String getName(String sprachErweiterung) {
		return name;
	}
	
	public String getKuerzel(String sprachErweiterung) {
		return kuerzel;
	}
	
	public String[] getWeiterePruefablaeufe() {
		return null;
	}
	
	public String getSatzPruefablauf(String satzName) {
		return null;
	}
	
	public String[] getFelderFuerSatznamen() {
		return null;
	}
	
	public boolean isSatzMuster() {
		return false;
	}

	public String getFeldAnzeigeName(Class konfigurationClass, String sequenzPos, String feldName) {
		return null;
	}

	public boolean isBerichtigung() {
		return false;
	}

	public void setBerichtigung(boolean berichtigung) {
	}

}
