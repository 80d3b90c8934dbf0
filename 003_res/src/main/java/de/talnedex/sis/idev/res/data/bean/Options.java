package de.talnedex.sis.idev.res.data.bean;

/**
 * <b>Options</b> dient der Definition der Optionslisten für die Datenamdeldokumente.
 * @see AbstractOptions
 */
public interface Options {

	/**
	 * Liefert die Anzahl der Optionen
	 *
	 * @return Anzahl
	 */
	public int getNumberOfOptions();


	/**
	 * Liefert ein Array aller Code-Werte
	 *
	 * @return codes
	 */
	public String[] getCodes();

	/**
	 * Liefert ein Array aller Namen
	 *
	 * @return names
	 */
	public String[] getNames();
}
