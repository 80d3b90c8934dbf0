package de.talnedex.sis.idev.res.data.domain;

/**
 * Lifecycle state of a preload data file, distinguishing active files from emptied ones awaiting
 * physical removal.
 */
public enum PreloadDataFileStatus {
	
	/**
	 * Aktive PreloadDataFile mit Inhalten
	 */
	AKTIV,
	
	/**
	 * PreloadDataFile ohne Inhalt welches gelöscht ist 
	 * und demnächst physikalisch gelöscht wird
	 */
	LOESCH
}
