package de.talnedex.sis.idev.res.conf.constants;

import java.io.File;

/**
 * Enthaelt Konstanten, die zur Verwaltung der unterstuetzten Sprachen der
 * Oberflaeche benoetigt werden.
 */
public interface LanguageConstants {

	/**
	 * Sprache, die als Standardsprache eingestellt werden soll: de.
	 */
	public final static String STANDARD_LANGUAGE = "de";

	/**
	 * Klassenname der Ressource-Bundle-Klasse: LanguageResource.
	 */
	public final static String LANGUAGE_RES_CLASSNAME = "LanguageResource";

	/**
	 * Paketname der Ressource-Bundle-Klasse:
	 * de.talnedex.sis.idev.res.ml.
	 */
	public final static String LANGUAGE_RES_PACKAGENAME = "de.talnedex.sis.idev.res.ml";

	/*
	 * Konstanten fuer das direkte Laden der angegebenen Sprachen aus den
	 * System class path.
	 */

	/**
	 * Basis-Name der Ressourcebundle-Klasse:
	 * de.talnedex.sis.idev.res.ml.LanguageResource.
	 */
	public final static String RESOURCE_BASE = LANGUAGE_RES_PACKAGENAME + "."
			+ LANGUAGE_RES_CLASSNAME;

	/**
	 * Klassenname der Ressource-Bundle-Klasse: LangResRegDB.
	 */
	public final static String DB_RES_CLASSNAME = "LangResRegDB";

	/**
	 * Paketname der Ressource-Bundle-Klasse:
	 * de.talnedex.sis.idev.res.ml.
	 */
	public final static String DB_RES_PACKAGENAME = "de.talnedex.sis.idev.res.ml";

	/**
	 * Basis-Name der Ressourcebundle-Klasse:
	 * de.talnedex.sis.idev.res.ml.LangResRegDB.
	 */
	public final static String RESOURCE_BASE_DB = DB_RES_PACKAGENAME + "."
			+ DB_RES_CLASSNAME;

	/**
	 * Der relative Pfad des Resource-Verzeichnisses im Web-Verzeichnis:
	 * WEB-INF/classes.
	 */
	public final static String RELATIV_RESOURCE_DIRECTORY = "WEB-INF"
			+ File.separatorChar + "classes";

	/** Schluessel fuer Instanzsprachbild; bild */
	public static final String BILD = "bild";

	/** Dateityp fuer Sprachbild; .gif */
	public static final String BILD_TYP = ".gif";

	/**
	 * Konstante zur Trennung von Sprache und Instanz in
	 * Navigationssprachbuttons
	 */
	public final static String INSTANZ_SEPARATOR = "__";

}
