/*
 * Describes one sequence of forms: its localized name, short code and help text, and how to move
 * from a start form to the next form by action. It also covers the beans that hold the entered
 * data and the check and saving settings. StandardFormularKonfiguration sorts sequences into
 * normal and correction lists by isBerichtigung and matches them by getKuerzel.
 */
package de.talnedex.sis.idev.res.conf;

import de.talnedex.sis.idev.res.data.bean.Bean;

public interface FormularSequenzInterface {

	String getName();

	String getName(String sprache);

	/**
	 * StandardFormularKonfiguration matches sequences on this value with equals, and a null short
	 * code matches only a null request.
	 */
	String getKuerzel();

	String getKuerzel(String sprache);

	String getHilfetext();

	String getHilfetext(String sprache);

	String getStartFormularRef();

	String getFormularRef(String formularName);

	String getStartSequenzPosition();

	String getNextFormularRef(String formularRef, String aktion);

	String getNextSequenzPosition(String sequenzPosition, String aktion);

	String[] getAktionen(String formularRef);

	String getAktionFuerSpeichern();

	boolean aktualisierenBean(String name, String wert);

	boolean aktualisierenNeueBean(String name, String wert);

	Bean getBean();

	Bean getDatMLBean();

	String[] getStandardBeanNamen();

	String[] getWeiterePruefablaeufe();

	boolean isVorbelegungsAbhaengig();

	String getBemerkungsfeld();

	boolean formularEnthaeltDaten(String formularRef);

	String getPruefablauf();

	int getFehlerSchranke();

	boolean isListensaetzeServerseitig();

	void setListensaetzeServerseitig(boolean listensaetzeServerseitig);

	String[] getFelderOhneUebernahme();

	String[] getFelderFuerSatznamen();

	boolean isLadenSicherung();

	boolean isLoeschenSicherungNachErfassen();

	boolean isAktionGesperrt(String aktion);

	boolean isSatzMuster();

	boolean formularWirdBearbeitet(String formularRef);

	String getBenutzerSprachKuerzel();

	/**
	 * StandardFormularKonfiguration calls this on every sequence whenever its own user language is
	 * set.
	 */
	void setBenutzerSprachKuerzel(String benutzerSprachKuerzel);

	String getSatzPruefablauf(String satzName);

	String getFeldAnzeigeName(Class klasse, String formularName, String feldName);

	void setBerichtigung(boolean berichtigung);

	boolean isBerichtigung();

}
