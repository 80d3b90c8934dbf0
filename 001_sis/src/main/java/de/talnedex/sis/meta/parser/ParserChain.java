/*
 * Broadcasts each start or end tag to every registered SubParser that is allowed and accepts it,
 * in the order they were added, and reports whether at least one received it. Several parsers may
 * handle the same tag; an exception from one stops the loop before later parsers.
 */
package de.talnedex.sis.meta.parser;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Kette von SubParsern. 
 * <br>
 * 
 */
public class ParserChain
{
	private Vector parsers = new Vector();
	
	public void addParser(SubParser aParser)
	{
		parsers.add(aParser);
	}
	
	public Iterator parsers()
	{ 
		return parsers.iterator();
	}
	
	public boolean startElement(String namespaceURI, String localName,
							 					String qName,
												Attributes atts) throws SAXException
	{
		Iterator it;
		boolean  msgSend;
		
		msgSend = false;
		
		it = parsers();
		while ( it.hasNext() )
		{
			SubParser aParser = (SubParser) it.next();
			
			// There is no break after a match, so every accepting parser gets the tag.
			if ( aParser.isAllowed() &&
					aParser.canHandleOpenTag(namespaceURI, localName) )
			{
				aParser.startElement(namespaceURI, localName, qName, atts);
				
				msgSend = true;
			}
		}
		
		return msgSend;
	}
	
	public boolean endElement(String namespaceURI, String localName,
							String qName) throws SAXException
	{
		Iterator it;
		boolean  msgSend;
		
		msgSend = false;
		
		it = parsers();
		while ( it.hasNext() )
		{
			SubParser aParser = (SubParser) it.next();
			
			if ( aParser.isAllowed() &&
					aParser.canHandleClosedTag(namespaceURI, localName) )
			{
				aParser.endElement(namespaceURI, localName, qName);
				
				msgSend = true;
			}
		}
		
		return msgSend;
	}
}
