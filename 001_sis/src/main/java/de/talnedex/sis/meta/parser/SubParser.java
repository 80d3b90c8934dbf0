package de.talnedex.sis.meta.parser;

import de.talnedex.sis.meta.MetaElementInterface;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Basisklasse fuer Elementeparser. <br>
 * <br>Zurzeit werden nur MetaElementInterface-Objekte konstruiert. <br> 
 * 
 */
public abstract class SubParser
{
	private SuperParser mySuperParser = null;
	private ResolverInterface myResolver      = null;
	
	/**
	 * Parsers start allowed but not enabled; the two flags are independent.
	 */
	private boolean             parseAllowed = true;
	private boolean             parserEnabled = false;
	
	/** parsing allowed ? */
	public boolean isAllowed()
	{ return parseAllowed; }
	
	/** allow parsing */
	public void allow()
	{ parseAllowed = true; }
	
	/** disallow parsing */
	public void disallow()
	{ parseAllowed = false; }
	
	/** 
	 * Gib dem Parser die Moeglichkeit, den aktuellen Elementnamen auszuwerten.
	 * <br>
	 * .Namespace und localname
	 * <br>
	 * Aufruf in startElement-Methode
	 */
	public abstract boolean canHandleOpenTag(String namespaceURI, String localName);
	
	/**
	 * Gib dem Parser die Moeglichkeit, den aktuellen Namen auf dem Namespace
	 * zu untersuchen.
	 * <br>
	 * Aufruf in endElement-Methode
	 */
	public abstract boolean canHandleClosedTag(String namespaceURI, String localName);
	
	/**
	 * Beginn eines Elementes.
	 */
	public abstract void startElement(
			String namespaceURI,
			String localName,
			String qName,
			Attributes atts)
			throws SAXException;
	
	/**
	 * Ende eines Elementes.
	 */
	public abstract void endElement(
			String namespaceURI,
			String localName,
			String qName)
			throws SAXException;
	
	/**
	 * Gib das eigentliche Meta-Objekt, was geparst wird, zurueck.
	 */
	public abstract MetaElementInterface object();
	
	/** Parser-Kontext, vom SuperParser erfragt */
    public ParserContextInterface getParserKontext()
    {
        // Without a SuperParser the context is null and the path is empty.
        ParserContextInterface parserKontext = null;

        if (mySuperParser != null)
        {
            parserKontext = mySuperParser.getParserKontext(); // superparser fragen
        }
        return parserKontext;
    }

    /** Kontext-Pfad, vom SuperParser erfragt */
    public String getKontextPath()
    {
        String kontext = "";
        
        if ( mySuperParser != null )
        {
            kontext = mySuperParser.getKontextPath(); // super parser fragen
        }
        return kontext;
    }

    
    /**
     * notify event, that aParser wants to start parsing
     * 
     * @param aParser
     */
    public void notifyObjectStarted( SubParser aParser)
    {
    }

	
	protected final SuperParser superParser()
	{
		return mySuperParser;
	}
	
	protected final ResolverInterface resolver()
	{ return myResolver; }

	
	/** erzeugen */
	public SubParser(SuperParser superParser, ResolverInterface resolver)
	{
		// Either argument may be null; superParser() then returns null and the notify methods
		// cannot be used.
		this.mySuperParser = superParser;
		this.myResolver    = resolver;
	}
	
	
	/** schaltet den Parser aktiv */
	protected void enable()
	{
		parserEnabled = true;
	}
	
	protected void disable()
	{
		parserEnabled = false;
	}
	
	/**
	 * Calls the SuperParser directly, so it fails with NullPointerException if none was given;
	 * this also holds for both notify methods below.
	 */
	protected void disableAndNotify()
	{
	    parserEnabled = false;
	    superParser().notifyObjectAvailable(this);
	}
	
	/** if parserEnabled is false, the parser should not handle anything */
	protected boolean isEnabled()
	{
		return parserEnabled;
	}

	/** 
	 * sende dem SuperParser den Hinweis, dass dieser Subparser ein neues
	 * Objekt angefangen hat.
	 */
	protected void notifyObjectStarted()
	{
		superParser().notifyObjectStarted(this);
	}
	
	/** 
	 * sende dem SuperParser den Hinweis, dass das Objekt dieses
	 * Subparsers fertig ist.
	 */
	protected void notifyObjectAvailable()
	{
		superParser().notifyObjectAvailable(this);
	}
}
