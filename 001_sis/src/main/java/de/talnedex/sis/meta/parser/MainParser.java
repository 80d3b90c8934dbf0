/*
 * Namespace-aware SAX entry point that passes every start and end tag to one root SubParser given
 * to perform. It tracks open element names on a stack for parentElement and keeps character data
 * that sub parsers read through charData. Errors reported by sub parsers are gathered into one
 * MessagesException that checkForErrors throws. After a successful parse the optional resolver
 * runs on the root object, which is then returned. setResolver and setParserContext have to be
 * called before perform to take effect.
 */
package de.talnedex.sis.meta.parser;

import de.talnedex.sis.common.AbstractMessage;
import de.talnedex.sis.meta.MetaElementInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Hauptparser. Bietet Schnittstelle nach aussen.
 * <br>
 * Handelt Namespaces ab.
 * <br>
 * 
 */
public class MainParser extends DefaultHandler implements SuperParser
{
	/**
	 * Local names of the open elements, with the innermost on top.
	 */
	private Stack                  path = new Stack();
	/**
	 * Character data since the last end tag; it is not cleared at start tags.
	 */
	private StringBuffer      charBuffer = new StringBuffer();
	private ParserContextInterface context;
	
	private MessagesException 	messagesException = null;
	
	/** default constructor */
	public MainParser()
	{
		context = null;
		resolver = null;
		rootParser = null;
	}
	
    public void setParserContext(ParserContextInterface context)
    {
        this.context = context;
    }
    private ResolverInterface resolver;
    
    public void setResolver(ResolverInterface resolver)
    {
        this.resolver = resolver;
    }
	
	/** Einstiegspunkt fuer Aufrufer (Stream) */
	public MetaElementInterface perform(InputStream in, SubParser parser)
												throws IOException,
													   ParserConfigurationException,
													   SAXException
	{
		return perform(new InputSource(in), parser);
	}
	
	/** Einstiegspunkt fuer Aufrufer (Reader) */
	public MetaElementInterface perform(Reader reader, SubParser parser)
												throws IOException,
													   ParserConfigurationException,
													   SAXException
	{
		return perform(new InputSource(reader), parser);
	}
	
	private SubParser rootParser;
	
	private MetaElementInterface perform(InputSource inputSource, SubParser parser)
												throws IOException,
													   ParserConfigurationException,
													   SAXException
	{
		// Must be set before parsing, because every SAX callback delegates to it.
		this.rootParser = parser;
		
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		
		parserFactory.setNamespaceAware(true);
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		
		SAXParser parser1 = parserFactory.newSAXParser();
		XMLReader reader  = parser1.getXMLReader();
		
		reader.setContentHandler(this);
		reader.setErrorHandler(this);
		
		// Parsen....
		reader.parse(inputSource);
		
		// The resolver runs only when parse returns normally, and it gets the root parser's
		// finished object.
		if(resolver != null)
		    resolver.doResolve(rootParser.object());
		
		return rootParser.object();
	}

	// Parserann. SAXParser
	public void startElement(String namespaceURI, String localName,
							String qName, Attributes atts) throws SAXException
	{
		// When the root parser is disallowed or refuses the tag, the exception ends the whole
		// parse.
		if ( rootParser.isAllowed() &&
				rootParser.canHandleOpenTag(namespaceURI, localName) )
		{
			rootParser.startElement(namespaceURI, localName, qName, atts);

			// Pushed after delegation, so while the root parser handles a start tag, parentElement
			// still names the enclosing element.
			path.push(localName);
		}
		else
			throw MetaParseException.unknownTagException(localName);
	}

	// Parserann. SAXParser
	public void endElement(String namespaceURI, String localName,
							String qName) throws SAXException
	{
		if ( rootParser.isAllowed() &&
				rootParser.canHandleClosedTag(namespaceURI, localName) )
		{
			rootParser.endElement(namespaceURI, localName, qName);

			// Popped after delegation, so during the root parser's endElement, parentElement names
			// the element being closed; only then does the text buffer start fresh.
			path.pop();
            charBuffer = new StringBuffer();
		}
		else
			throw MetaParseException.unknownClosingTagException(localName);
	}

	public void characters(char[] characters, int start, int length) throws SAXException
	{
		charBuffer.append(characters, start, length);
	}

	public void ignorableWhitespace(char[] characters, int start, int length)
														throws SAXException
	{
		characters(characters, start, length);
	}

	/** char data */
	public StringBuffer charData()
	{ return charBuffer; }

	public void notifyObjectStarted(SubParser aParser)
	{

	}

	public void notifyObjectAvailable(SubParser aParser)
	{

	}

	public String parentElement()
	{
		// With no open element the empty stack gives null.
		try
		{ return (String) path.peek(); }
		catch(EmptyStackException e)
		{ return null; }
	}
	
	/**
	 * MeldungsArt und Objekt-Bezeichner werden vom aufrufenden SubParser
	 * im MessageKey codiert.
	 */
	public void error(AbstractMessage errorMessage)
	{
		// Created on the first error and then added to; it is never cleared, so its messages carry
		// over to later perform calls on this instance.
		if ( messagesException == null )
			messagesException = new MessagesException("Es sind Fehler aufgetreten");
		
		messagesException.addMessage(errorMessage);
	}
	
	/** Testet ob waehrend des Parsens Fehler gemerkt worden sind (->wirft Exception) */
	public void checkForErrors() throws MessagesException
	{
		if ( messagesException != null )
			throw messagesException;
	}
	
    public ParserContextInterface getParserKontext()
    {
        return context;
    }

    public String getKontextPath()
    {
        return "";
    }
}
