package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.data.FeldMapping;

/**
 * Interface für den Processor, der vom FeldMapperIterator aufgerufen wird
 */
public interface FeldProcessorIfc {
	/**
	 * wird für die Datenfelder aufgerufen, die keine Struktur beschreiben.
	 * 
	 * @param feldMapping FeldMapping
	 * @param fullyQualifiedName vollstaendiger Feldpfad in Datenbanknotation
	 * @param xmlName FullPath mit xml Notation
	 * @param dbName TB-Name (nur ein Feld)
	 * @param value Wert sofern vorhanden
	 * @param fieldType - siehe Klasse FeldMapping 
	 */	
	public void processEinzelFeld(FeldMapping feldMapping, String fullyQualifiedName, String xmlName, String dbName, Object value, int fieldType);
	
	/**
	 * wird für die Datenfelder aufgerufen, die eine Struktur beschreiben.
	 * 
	 * @param feldMapping FeldMapping
	 * @param fullyQualifiedName vollstaendiger Feldpfad in Datenbanknotation
	 * @param xmlName FullPath mit xml Notation
	 * @param dbName fullPath-Name (tb-Notation)
	 * @param elements Anzahl der Feldelemente
	 * @param fieldType - siehe Klasse FeldMapping
	 */	
	public void processStrukturFeld(FeldMapping feldMapping, String fullyQualifiedName, String xmlName, String dbName, int elements, byte fieldType);

	/**
	 * wird für die Datenfelder aufgerufen, die zu einer Struktur gehören. alternative
	 * Parameterversion für recursiven Aufruf im Processstrukturfeld um eine Struktur
	 * (in Recursion wird kein FeldMapping übergeben)
	 * @param fullyQualifiedName vollstaendiger Feldpfad in Datenbanknotation
	 * @param xmlName FullPath mit xml Notation
	 * @param strukturName Name der Struktur
	 * @param copyOf Name der kopierten Struktur
	 * @param elements Anzahl der Feldelemente
	 * @param fieldType Flag ob Einzel-/Array-Struktur
	 */	
	public void processStrukturFeld(String fullyQualifiedName, String xmlName, String strukturName, String copyOf, int elements, byte fieldType);
	
	/**
	 * wird für die Datenfelder aufgerufen, die das Ende der Struktur beschreiben.
	 */	
	public void processStrukturEnde();
	
	/**
	 * wird vor dem Iterieren aufgerufen um Initialisierung zu machen.
	 */	
	public void startProcessing();
	
	/**
	 * wird nach dem Iterieren aufgerufen um Abschlussarbeiten machen zu können.
	 */	
	public void endProcessing();

}
