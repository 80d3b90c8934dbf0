package de.talnedex.sis.meta;

/**
 * Abstrakte Schnittstellen-Klasse, die als Superklasse für alle Visitor-Schnittstellen
 * dienen kann. Diese Schnittstellen besitzen deshalb keine Methoden.
 *
 * @see de.talnedex.sis.meta.MetaElementInterface
 */
public interface ElementVisitorInterface {

}
