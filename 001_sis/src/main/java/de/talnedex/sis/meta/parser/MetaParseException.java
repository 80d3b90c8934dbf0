/*
 * SAXException subtype for tag-level parse errors; the static factories build German messages
 * naming the offending tag or namespace, and MainParser throws the tag variants when its root
 * parser refuses a start or end tag.
 */
package de.talnedex.sis.meta.parser;

import org.xml.sax.SAXException;

/**
 * Exception bei allgemeinen Sax-Parsing Fehlern.
 * <br>
 * 
 */
public class MetaParseException extends SAXException
{
	public MetaParseException(java.lang.String message)
	{
		super(message);
	}
	
	public MetaParseException(java.lang.String message,
								java.lang.Exception exc)
	{
		super(message, exc);
	}
	
	public static MetaParseException unknownNamespaceException(String ns)
	{
		return new MetaParseException("Unbekannter oder unerwarteter Namensraum '"+ns+"'");
	}
	
	public static MetaParseException unknownTagException(String tag)
	{
		return new MetaParseException("Unbekanntes oder unerwartetes Tag '"+tag+"'");
	}
	
	public static MetaParseException unknownClosingTagException(String tag)
	{
		return new MetaParseException("Unbekanntes oder unerwartetes schliessendes Tag '"+tag+"'");
	}
}
