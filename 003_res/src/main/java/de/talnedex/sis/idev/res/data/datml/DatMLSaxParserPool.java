package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.EmptyStackException;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Pool von SAXParsern, die zwischen Threads hin und her geschoben werden
 * k\u00f6nnen. Die Anzahl der Objekte im Pool waechst mit der Anzahl der Threads, die
 * gleichzeitig auf den Parser zugreifen.
 */
public class DatMLSaxParserPool {
	/** Singleton */
	private static DatMLSaxParserPool instance = null;

	/** Liefert Singleton */
	public static synchronized DatMLSaxParserPool getInstance() {
		// Created lazily under the class lock; every later call gets the same pool.
		if (instance == null) {
			instance = new DatMLSaxParserPool();
		}
		return instance;
	}

	private static final DefaultHandler emptyHandler = new DefaultHandler();
	private LoggerIfc log = Logger.getInstance().getLogger(getClass());
	private SAXParserFactory factory = SAXParserFactory.newInstance();
	private Stack<XMLReader> pool;

	/** private Konstruktor */
	private DatMLSaxParserPool() {
		// setzen des XML-Parser Factory
		factory.setNamespaceAware(true); // Namespaces werden beim Parsen
											// beruecksichtigt
		factory.setValidating(false); // kein validieren der Daten aktiviert

		try {
			factory.setXIncludeAware(false); // XInclude abschalten
		} catch(UnsupportedOperationException e) {
			log.info("Abschalten von XInclude nicht unterst\u00fctzt.");
		}
		
		// DTD parsen abschalten
		try {
			// Blocks DOCTYPE declarations where the parser supports it; if not supported, this is
			// only logged and parsing goes on.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXNotRecognizedException e) {
			log.info("Abschalten von DTD-Parsing nicht unterst\u00fctzt.");
		} catch (SAXNotSupportedException e) {
			log.info("Abschalten von DTD-Parsing nicht unterst\u00fctzt.");
		} catch (ParserConfigurationException e) {
			log.info("Abschalten von DTD-Parsing nicht unterst\u00fctzt.");
		}
		
		// Laden externer DTD's abschalten
		try {
			// Stops external DTDs from loading where supported; unsupported parsers only log it.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXNotRecognizedException e) {
			log.info("Abschalten von Laden der externen DTD's nicht unterst\u00fctzt.");
		} catch (SAXNotSupportedException e) {
			log.info("Abschalten von Laden der externen DTD's nicht unterst\u00fctzt.");
		} catch (ParserConfigurationException e) {
			log.info("Abschalten von Laden der externen DTD's nicht unterst\u00fctzt.");
		}
		
		
		// Parser Pool initialisieren
		this.pool = new Stack<XMLReader>();
	}

	/** fuellt Pool bis zur uebergebenen size */
	public void fillPool(int size) {
		try {
			// Tops the pool up to size and never shrinks it; an error stops filling and leaves the
			// readers made so far.
			while (pool.size() < size) {
				pool.push(factory.newSAXParser().getXMLReader());
			}
		} catch (Exception e) {
			log.error("Fehler beim Initialisieren des Parser-Pools.", e);
		}
	}

	public int getPoolSize() {
		return pool.size();
	}

	public XMLReader getXMLReader() throws SAXException, ParserConfigurationException {
		XMLReader xmlReader = null;
		try {
			// An empty pool makes a new reader instead, so the pool grows with the number of
			// readers in use at once.
			xmlReader = pool.pop();
		} catch (EmptyStackException e) {
			xmlReader = factory.newSAXParser().getXMLReader();
		}
		return xmlReader;
	}

	public void recycleXMLReader(XMLReader xmlReader) {
		if (xmlReader != null) {
			// Handlers are replaced before reuse so a pooled reader keeps no link to the last
			// parser and its data.
			xmlReader.setContentHandler(emptyHandler);
			xmlReader.setDTDHandler(emptyHandler);
			xmlReader.setEntityResolver(emptyHandler);
			xmlReader.setErrorHandler(emptyHandler);
			pool.push(xmlReader);
		}
	}
}
