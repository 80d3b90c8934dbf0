/*
 * Describes a form sequence with two positions, display and confirmation, whose page references
 * are built as position name + the constructor's extension + ".jsp". It starts at the display
 * position. The actions "melderkonto" and "mdkstorno" lead to the confirmation page, and any other
 * action yields null. Most remaining interface methods return fixed values or ignore their
 * argument. Only the name, extension, bean class, short code and user language are kept as state.
 */
package de.talnedex.sis.idev.res.conf.standard.melderkonto;

import de.talnedex.sis.idev.res.conf.FormularSequenzInterface;
import de.talnedex.sis.idev.res.data.bean.Bean;

public class MelderkontoFormularSequenz implements FormularSequenzInterface {

	/**
	 * Konstante fuer Anzeige
	 */
	public static final String POSITION_ANZEIGE = "anzeige";

	/**
	 * Konstante fuer Bestaetigung
	 */
	public static final String POSITION_BESTAETIGUNG = "bestaetigung";

	// Daten
	private String name;

	/**
	 * Appended after the position name to form page names; with "_melderkonto" the start page is
	 * "anzeige_melderkonto.jsp" and the confirmation page is "bestaetigung_melderkonto.jsp".
	 */
	private String erweiterung;

	/**
	 * Instantiated reflectively by getBean on each call, so every call yields a new object rather
	 * than a shared one.
	 */
	private Class beanClass;

	private String kuerzel;

	// Konstruktor
	public MelderkontoFormularSequenz(String name, String erweiterung, Class beanClass) {
		this.name = name;
		this.beanClass = beanClass;
		this.erweiterung = erweiterung;
		// Stays null until setKuerzel is called; both getKuerzel variants return it unchanged.
		kuerzel = null;
	}

	// Set-Methoden

	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	/**
	 * These flag setters accept a value without storing it, so isVorbelegungsAbhaengig keeps
	 * returning false whatever is passed.
	 */
	public void setVorbelegungsBehaftet(boolean vorbel) {
	}

	public void setMitBestaetigung(boolean mitBestaetigung) {
	}

	public void setMitQuittung(boolean mitQuittung) {
	}

	public void setMitDruck(boolean mitDruck) {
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
		return POSITION_ANZEIGE + erweiterung + ".jsp";
	}

	public String getStartSequenzPosition() {
		return POSITION_ANZEIGE;
	}

	/**
	 * The next page depends on the action alone; sequenzPos is not read. Both known actions lead
	 * to "bestaetigung" + extension + ".jsp". aktion must not be null, since equals is called on
	 * it.
	 */
	public String getNextFormularRef(String sequenzPos, String aktion) {
		if(aktion.equals("melderkonto")) {
			return POSITION_BESTAETIGUNG + erweiterung + ".jsp";
		}
		else if(aktion.equals("mdkstorno")) {
			return POSITION_BESTAETIGUNG + erweiterung + ".jsp";
		}
		else
			return null;
	}

	public String getFormularRef(String sequenzPos) {

		// sequenzPos must not be null; an unknown position yields null rather than a default page.
		if(sequenzPos.equals(POSITION_ANZEIGE)) {
			return POSITION_ANZEIGE + erweiterung + ".jsp";
		}
		else if(sequenzPos.equals(POSITION_BESTAETIGUNG)) {
			return POSITION_BESTAETIGUNG + erweiterung + ".jsp";
		}
		else
			return null;
	}

	/**
	 * Only the action decides: "melderkonto" gives "anzeige", "mdkstorno" gives "bestaetigung",
	 * and anything else gives null. For "melderkonto" this position differs from the page
	 * getNextFormularRef returns for the same action.
	 */
	public String getNextSequenzPosition(String sequenzPos, String aktion) {
		if(aktion.equals("melderkonto")) {
			return POSITION_ANZEIGE;
		}
		else if(aktion.equals("mdkstorno")) {
			return POSITION_BESTAETIGUNG;
		}
		else
			return null;
	}

	public String[] getAktionen(String sequenzPos) {
		return null;
	}

	public String getAktionFuerSpeichern() {
		return null;
	}

	public boolean aktualisierenBean(String sequenzPos, String aktion) {
		return false;
	}

	public boolean aktualisierenNeueBean(String sequenzPos, String aktion) {
		return false;
	}

	public boolean formularEnthaeltDaten(String sequenzPos) {
		return false;
	}

	public Bean getBean() {
		try {
			// newInstance needs an accessible no-argument constructor. Any exception inside the
			// try is caught and turned into a null result, including a ClassCastException when the
			// class is not a Bean or a NullPointerException for a null class.
			return (Bean) beanClass.newInstance();
		}
		catch(Exception e) {
			return null;
		}
	}

	public Bean getDatMLBean() {
		return null;
	}

	public boolean isVorbelegungsAbhaengig() {
		return false;
	}

	public String getPruefablauf() {
		return null;
	}

	public String[] getStandardBeanNamen() {
		return null;
	}

	public int getFehlerSchranke() {
		// Fixed limit of 5; the password sequence returns 1 here.
		return 5;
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
		return false;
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

	/**
	 * Held per sequence, apart from the same-named field in the form configuration; neither class
	 * sets the other's value.
	 */
	private String benutzerSprachKuerzel;

	public String getBenutzerSprachKuerzel() {
		return benutzerSprachKuerzel;
	}

	public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
		this.benutzerSprachKuerzel = benutzerSprachKuerzel;
	}
	
	/**
	 * The language extension is ignored, so every language gets the name passed to the
	 * constructor.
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
