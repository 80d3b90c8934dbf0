package de.talnedex.sis.idev.res.data.bean;

/**
 * <b>AbstractOptions</b> ist die Basisklasse für alle Optionslisten der Datenamdeldokumente (Bean für Feld-Optionen).
 * @see Options
 */
public abstract class AbstractOptions implements Options {
}
