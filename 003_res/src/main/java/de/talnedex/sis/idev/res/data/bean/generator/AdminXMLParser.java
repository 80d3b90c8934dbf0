package de.talnedex.sis.idev.res.data.bean.generator;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.BasicDataModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parst den XML-Export der Admintabellen.
 */
public class AdminXMLParser extends DefaultHandler implements AdminXMLConstants
{
	private AdminBeanFactory beanFactory = AdminBeanFactory.getInstance();

	/**
	 * Filled during parse() and returned as-is; a new list is created on every call, so an earlier
	 * result is not changed by a later parse.
	 */
	private List beans;
	private String tableName;
	private Bean bean;
	private String fieldName;

	/**
	 * Collects the text of the current element; SAX may deliver one text value in several
	 * characters() calls, so it is only read at the end of a column.
	 */
	private StringBuffer buffer = new StringBuffer();

	/**
	 * Liest alle Bean-Beschreibungen aus der uebergebenen Datei aus.
	 */
	public List parse(String fileName)
		throws IOException, ParserConfigurationException, SAXException, FactoryConfigurationError
	{
		// Parameter pruefen
		if (fileName == null || fileName.length() == 0)
		{
			throw new IllegalArgumentException("Dateiname nicht angegeben.");
		}

		// Beans erzeugen
		beans = new ArrayList();
		bean = null;
		// Clears leftover text so a new parse does not start with characters from an earlier run.
		buffer.delete(0, buffer.length());

		// XML Parsen
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(fileName);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Externe Entities und DTDs nicht nachladen
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = factory.newSAXParser();
			// This handler receives the callbacks, so its fields hold the state of one parse;
			// concurrent parse calls on the same instance would mix it up.
			parser.parse(in, this);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					// A failing close is ignored so it cannot hide an exception from parsing.
					in.close();
				}
				catch(Exception e)
				{}
			}
		}

		return beans;
	}

	/**
	 * Wird beim Start eines Elements aufgerufen. Uebernimmt das Setzen der notwendigen
	 * BasicDataModel Objekte und ermittelt den Namen des externen Feldes.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException
	{
		// Eventuell abgespeicherte Zeichen loeschen
		buffer.delete(0, buffer.length());

		// Tag names are compared ignoring case, so TABLE and Row are accepted too.
		if ("table".equalsIgnoreCase(qName))
		{
			// Die Tabelle wurde gefunden
			tableName = attributes.getValue("name");
		}
		else if ("row".equalsIgnoreCase(qName))
		{
			// Neue Zeile der Tabelle wurde gefunden, neue Bean erzeugen
			bean = beanFactory.getBeanForTable(tableName);
			if (bean == null)
			{
				throw new RuntimeException("Die Bean fuer die Tabelle " + tableName + " konnte nicht geladen werden.");
			}
			bean.setDataModel(new BasicDataModel());
		}
		else if ("column".equalsIgnoreCase(qName))
		{
			// Feld der Tabelle wurde gefunden, ermittle den externen Namen
			fieldName = null;
			String columnName = attributes.getValue("name");
			if (columnName != null && columnName.length() > 0)
			{
				// Takes the external name of the first mapping whose DB name matches ignoring
				// case; a column before any row makes bean null here.
				Iterator it = bean.getFeldMapper().getEinzelFeldMappings();
				while (it.hasNext())
				{
					AdminFeldMapping afm = (AdminFeldMapping) it.next();
					if ((afm.getNameDb() != null) && afm.getNameDb().equalsIgnoreCase(columnName))
					{
						fieldName = afm.getNameExtern();
						break;
					}
				}
		    }
			if (fieldName == null || fieldName.length() == 0)
			{
				throw new RuntimeException("Der externe Name fuer die Spalte " + columnName + " konnte nicht geladen werden.");
			}
		}
		else
		{
			// Es duerfen keine anderen Tag gefunden werden
			throw new SAXException("Unbekanntes oder unerwartetes Element \"" + qName + "\".");
		}

	}

	/**
	 * Wird beim Ende des Elements aufgerufen. Beim Ende von <code>&lt;row&gt;</code>
	 * wird die Bean abgespeichert und beim Ende von <code>&lt;column&gt;</code> wird
	 * der Wert in die Bean geschrieben.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if ("row".equalsIgnoreCase(qName))
		{
			beans.add(bean);
		}
		else if ("column".equalsIgnoreCase(qName))
		{
			// An empty column stores an empty string, never null.
			bean.setFeld(fieldName, buffer.toString());
		}
	}

	/**
	 * Uebernimmt einen String in den StringBuffer.
	 */
	public void characters(char[] chars, int start, int length) throws SAXException
	{
		buffer.append(chars, start, length);
	}
}
