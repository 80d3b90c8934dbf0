package de.talnedex.sis.idev.res.ml;

/**
 * Englische Sprachressource; ihre Texte stehen in LanguageResource_en.properties.
 */
public class LanguageResource_en extends LanguageResource {
}
