package de.talnedex.sis.idev.res.service;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/** Klasse zum Parsen der Service-Konfiguration
 *  - jedes Element <service> wird als Service-Objekt in den Vektor uebernommen,
 *    der bei *parse(...)* uebergeben wird
 */
public class ServiceConfigurationParser {

	/**
	 * Not thread-safe; one instance must not run two parses at once.
	 */
	SAXParser parser = null;
	
	/** Erzeugt einen nicht validierenden SAX-Parser ohne Aufloesung externer Entities
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public ServiceConfigurationParser() throws ParserConfigurationException, SAXException {
		// Disabling external entities and the external DTD keeps parsing from reading other files
		// or network resources.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This feature is specific to Xerces-based parsers; an implementation lacking it makes
		// setFeature throw in the constructor.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		parser = factory.newSAXParser();
	}
	
	/** Laedt die Dienste mit dem ClassLoader des Handlers
	 * @param xmlConfFile verweist auf die Konfigurationsdatei
	 * @param services uebernimmt die Service-Objekte
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parse(File xmlConfFile, Vector services) throws SAXException, IOException {
		// Services are appended to the given vector, so entries found before a parse error remain
		// in it.
		parser.parse(xmlConfFile, new ServiceConfigurationHandler(services));
	}
	
	/** Laedt die Dienste mit dem angegebenen ClassLoader
	 * @param xmlConfFile verweist auf die Konfigurationsdatei
	 * @param services uebernimmt die Service-Objekte
	 * @param classLoader enthaelt die Job-Klassen die fuer jeden Dienst instanziiert werden 
	 * @throws SAXException
	 * @throws IOException
	 */
	public void parse(File xmlConfFile, Vector services, ClassLoader classLoader) throws SAXException, IOException {
		parser.parse(xmlConfFile, new ServiceConfigurationHandler(services, classLoader));
	}
}
