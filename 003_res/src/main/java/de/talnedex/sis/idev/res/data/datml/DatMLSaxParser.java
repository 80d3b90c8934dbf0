/*
 * Streams a DatML-RAW-D XML document through SAX callbacks and hands its content to pluggable
 * handlers: sender and reporter data go to AbsenderHandler, messages, records and feature groups
 * go to NachrichtHandler, correction kinds go to MeldungsartHandler, and the protocol section,
 * when requested, goes to a DatMLProtokollParser. startElement sets mode fields such as
 * actualStruktElement, parentElement, isProtokoll and isBzrAngabe and opens a text buffer.
 * characters appends to that buffer, and endElement reads it, dispatches by the current mode and
 * then drops it. Setters must be called before parse. Without a given NachrichtHandler, one is
 * taken from the provider at the first nachricht element.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.db.AbsenderHandler;
import de.talnedex.sis.idev.res.data.db.MeldungsartHandler;
import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.util.Base64Util;
import de.talnedex.sis.idev.res.util.Conditions;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser fuer DatML-Raw-D-Dateien
 *
 * Der NachrichtHandler wird entweder von Aussen bereitgestellt
 * oder beim ersten Nachricht-Element ueber den NachrichtHandlerProvider bestimmt.
 */
public class DatMLSaxParser extends DefaultHandler {
	private LoggerIfc log = Logger.getInstance().getLogger(DatMLSaxParser.class);

	/**
	 * Text buffer of the element being read; while it is null, character data is ignored, and
	 * endElement sets it back to null after each end tag.
	 */
	private StringBuffer elementPCData = null;
	/**
	 * Name attribute of the most recent mm element, used as the key when the following wert
	 * element ends.
	 */
	private String paramName = null;
	/**
	 * Set by the constructor or, when null, obtained from the provider at the first nachricht
	 * element.
	 */
	private NachrichtHandler nachrichtHandler = null;
	/** optionale Angabe des Providers fuer NachrichtHandler-Objekt */
	private NachrichtHandlerProvider nachrichtHandlerProvider = null;
	private MeldungsartHandler meldungsartHandler = null;
	/**
	 * Attributes of the most recent kennung element, kept so that endElement can replace the
	 * element name by the klasse attribute inside erhebung.
	 */
	private HashMap parameterMap = null;
	/**
	 * Values of the current record keyed by mm name; replaced at each satz and mmgr start and
	 * passed to satzEnde.
	 */
	private HashMap werteMap = null;
	/**
	 * Inserted as kennung into satz attributes that lack one; null disables this, while the empty
	 * default is still inserted.
	 */
	private String vorgabeSatzKennung = "";
	/**
	 * Section currently being read, which selects the branch in endElement; it takes values such
	 * as DatML, protokoll, absender, berichtspflichtiger, kontakt and nachricht.
	 */
	private String actualStruktElement = "DatML";
	/**
	 * Innermost grouping element, passed to absenderHandler and used to choose the correction kind
	 * for meldungsID.
	 */
	private String parentElement = "";

	/** true, wenn Daten des Protokoll-Elements gesamelt werden */
	private boolean isProtokoll = false;
	/**
	 * A DatMLProtokollParser is created only when this is true at the protokoll start tag.
	 */
	private boolean readProtokoll = false;
	/**
	 * Stays null unless a protokoll element was read with readProtokoll set; its delivery format
	 * selects the NachrichtHandler.
	 */
	private DatMLProtokollParser protokollParser = null;
	
	private AbsenderHandler absenderHandler = null;
	/**
	 * Reporting period assembled from the children of a version-2 berichtszeitraum, together with
	 * its period kind.
	 */
	private String bzrString = null, periodizitaet = null;
	/**
	 * True between the start and end tags of a version-2 berichtszeitraum, so its children are
	 * collected into bzrString.
	 */
	private boolean isBzrAngabe = false;
	/**
	 * Text of the wert element inside the hmm named BerichtseinheitIDIntern; the flag below stays
	 * true until that hmm ends.
	 */
	private String quellReferenzINT = null;
	private boolean isQuellReferenzINT = false;
	
	/** Version von DatML (wegen Unterschieden im Parsen) */
	private String datMLVersion = "2.0", idevVersion = "0.2";

	/**
	 * True while inside the version element of protokoll.
	 */
	private boolean readProtokollInfo = false;

	/**
	 * Null unless a preloadDataFileSecretKeys element occurs; each secretKey end tag adds one
	 * entry.
	 */
	private Map<Integer, byte[]> preloadDataFileSecretKeys = null;
	/**
	 * fileId of the open secretKey element, cleared once its entry is stored.
	 */
	private Integer currentSecretKeyFileId = null;

	/**
	 * With a fixed handler the provider stays null and is never consulted.
	 */
	public DatMLSaxParser(NachrichtHandler nachrichtHandler) {
		this.nachrichtHandler = nachrichtHandler;
	}

	/** Konstruktor, wenn der Provider nachrichtHandlerProvider bereits feststeht */
	public DatMLSaxParser(NachrichtHandlerProvider nachrichtHandlerProvider) {
		// The handler is chosen at the first nachricht element, using the delivery format from the
		// protocol if one was read.
		this.nachrichtHandlerProvider = nachrichtHandlerProvider;
	}

    public void setAbsenderHandler(AbsenderHandler absenderHandler) {
		this.absenderHandler = absenderHandler;
	}

    public void setVorgabeSatzKennung(String satzKennung) {
        vorgabeSatzKennung = satzKennung;
    }
    
	/**
	 * Must be set before parse; when false, the protocol section is skipped and getProtokollParser
	 * returns null.
	 */
	public void setReadProtokoll(boolean readProtokoll) {
		this.readProtokoll = readProtokoll;
	}
	
	public DatMLProtokollParser getProtokollParser() {
		return protokollParser;
	}

	public void setMeldungsartHandler(MeldungsartHandler meldungsartHandler) {
		this.meldungsartHandler = meldungsartHandler;
	}

    /**
     * Only version-2 documents fill this; it is null if no such berichtszeitraum was seen.
     */
    public String getBzr() {
    	return bzrString;
    }
    
    public String getQuellReferenzINT() {
    	return quellReferenzINT;
    }
    
	/**
	 * parst komplette Datei von xml nach Satz-Objekt
	 * @param file Name (mit Pfad) der xml-Datei
	 */
	public void parse(String file) throws Exception {
		// Delegates to the stream variant and always closes the file in finally.
		FileInputStream fis = new FileInputStream(file);
	    try {
	        parse(fis);
	    }
	    finally {
	    	// Fehler beim close() brauchen nicht zu interessieren
		    if (fis != null) {
		        try {
		            fis.close();
		        }
		        catch (Exception e) {}
		    }
	    }
	}
	
    public void parse(InputStream fis) throws Exception {
        // Borrows a reader from the shared pool and registers this object for content and error
        // events; the reader goes back to the pool in finally even when parsing fails, and the
        // stream is left open for the caller.
        XMLReader xr = DatMLSaxParserPool.getInstance().getXMLReader();
        try {
            xr.setContentHandler(this);
            xr.setErrorHandler(this);
            InputSource is = new InputSource(fis);
            xr.parse(is);
        }
        finally {
            DatMLSaxParserPool.getInstance().recycleXMLReader(xr);
        }
    }
    
	/**
	 * Defaul Handler fuer Tag-Start
	 */
	public void startElement(String nameSpaceUri, String localName,	String qualifiedName, Attributes attributes) throws SAXException {
		// The if/else chain is tested in order, so the first matching tag wins; the hmm,
		// DatML-RAW-D and kennung checks stand outside it and also apply. Any exception is logged
		// and rethrown as a SAXException, which ends the parse.
		try {
			if (localName == null) {
				return;
			}
			// The root version attribute decides whether berichtszeitraum is handled as a
			// version-1 group or as a version-2 period.
			if (localName.equalsIgnoreCase("DatML-RAW-D")) {
				this.datMLVersion = attributes.getValue("version");
			}
			if (localName.equalsIgnoreCase("hmm")) {
				String name = attributes.getValue("name");
				if (name != null && name.equalsIgnoreCase("BerichtseinheitIDIntern")) {
					this.isQuellReferenzINT = true;
				}
			}
			// A fresh protocol parser is created for each protokoll element and gets this start
			// tag itself, so it also sees its own root.
			if (localName.equalsIgnoreCase("protokoll")) {
				this.actualStruktElement = localName;
				this.parentElement = localName;
				if(this.readProtokoll) {
					this.isProtokoll = true;
					this.protokollParser = new DatMLProtokollParser(this.datMLVersion);
					this.protokollParser.startElement(nameSpaceUri, localName,	qualifiedName, attributes);
				}
			}
			else if(localName.equalsIgnoreCase("version") && this.actualStruktElement.equalsIgnoreCase("protokoll")) {
				this.elementPCData = new StringBuffer();
				this.readProtokollInfo = true;
			}
			else if (localName.equalsIgnoreCase("absender")
					|| localName.equalsIgnoreCase("berichtspflichtiger")) {
				this.actualStruktElement = localName;
				this.parentElement = localName;
				this.isProtokoll = false;
				this.elementPCData = new StringBuffer();
				HashMap attributMap = new HashMap();
				if (attributMap != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						attributMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
				if(absenderHandler != null) {
					absenderHandler.elementStart(localName, this.parentElement, this.actualStruktElement, attributMap);
				}
			}
			else if(localName.equalsIgnoreCase("kontakt")) {
				this.actualStruktElement = localName;
			}
			else if (localName.equalsIgnoreCase("organisation") ||
				  	 localName.equalsIgnoreCase("person") ||
					 localName.equalsIgnoreCase("adresse") ||
					 localName.equalsIgnoreCase("korrektur") ||
					 localName.equalsIgnoreCase("erhebung") ||
					 (localName.equalsIgnoreCase("berichtszeitraum") && datMLVersion.startsWith("1")) ||
					 localName.equalsIgnoreCase("berichtsempfaenger") ||
					 localName.equalsIgnoreCase("kontakt")) {
				this.parentElement = localName;
				this.isProtokoll = false;
				this.elementPCData = new StringBuffer();
				HashMap attributMap = new HashMap();
				if (attributMap != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						attributMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
				if(absenderHandler != null) {
					absenderHandler.elementStart(localName, this.parentElement, this.actualStruktElement, attributMap);
				}
			}
			else if (localName.equalsIgnoreCase("berichtszeitraum") && datMLVersion.startsWith("2")) {
				// Both parts are reset so a later berichtszeitraum does not extend an earlier one.
				bzrString = null; periodizitaet = null;
				this.isBzrAngabe = true;
			}
			else if (localName.equalsIgnoreCase("jahr") ||
				  	 localName.equalsIgnoreCase("monat") ||
				     localName.equalsIgnoreCase("quartal") ||
				     localName.equalsIgnoreCase("tag")) {
				this.elementPCData = new StringBuffer();
			}
			else if (localName.equalsIgnoreCase("nachricht")) {
				this.actualStruktElement = "nachricht";
				this.isProtokoll = false;
				// Lazy choice of handler: the delivery format is null when no protocol was read.
				if (this.nachrichtHandler == null) {
					String lieferFormat = null;
					if(this.protokollParser != null) {
						lieferFormat = this.protokollParser.getLieferFormat();
					}
					this.nachrichtHandler = nachrichtHandlerProvider.getNachrichtHandler(lieferFormat);
				}
				HashMap parameterMap = new HashMap();
				if (attributes != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						parameterMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
				this.nachrichtHandler.nachrichtStart(parameterMap);
			}
			else if (localName.equalsIgnoreCase("berichtigung") ||
				     localName.equalsIgnoreCase("nachmeldung") ||
				     localName.equalsIgnoreCase("austausch") ||
				     localName.equalsIgnoreCase("loeschung")) {
				this.parentElement = localName;
				this.actualStruktElement = "nachricht";
			}
			else if (localName.equalsIgnoreCase("satz")) {
				this.parentElement = localName;
				this.actualStruktElement = "nachricht";
				HashMap parameterMap = new HashMap();
				werteMap = new HashMap();
				if (attributes != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						parameterMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
				// Vorgabe Satzkennung nur setzen, wenn der Satz keine eigene Kennung hat
				if (vorgabeSatzKennung != null
						&& parameterMap.containsKey("kennung") == false) {
					parameterMap.put("kennung", vorgabeSatzKennung);
				}
				this.nachrichtHandler.satzStart(parameterMap);
			}
			else if (localName.equalsIgnoreCase("mmgr")) {
				HashMap parameterMap = new HashMap();
				werteMap = new HashMap();
				if (attributes != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						parameterMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
				this.nachrichtHandler.mmgrStart(parameterMap);
			}
			else if (localName.equalsIgnoreCase("mm")) {
				paramName = attributes.getValue("name");
			}
			else if (localName.equalsIgnoreCase("wert")) {
				this.elementPCData = new StringBuffer();
			}
			else if ("preloadDataFileSecretKeys".equals(localName)) {
				this.preloadDataFileSecretKeys = new HashMap<>();
			}
			else if ("secretKey".equals(localName)) {
				this.elementPCData = new StringBuffer();
				String fileIdStr = attributes.getValue("fileId");
				// The fileId attribute must be present and numeric; otherwise the
				// NumberFormatException is logged and the parse fails.
				this.currentSecretKeyFileId = Integer.parseInt(fileIdStr);
			}
			else if (this.isProtokoll) {
				if(this.protokollParser != null) {
					this.protokollParser.startElement(nameSpaceUri, localName, qualifiedName, attributes);
				}
			}
			else {
				// Any other element opens a buffer and reports its attributes to absenderHandler
				// under the current parent and section.
				this.elementPCData = new StringBuffer();
				HashMap attributMap = new HashMap();
				if (attributes != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						attributMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
				if(absenderHandler != null) {
					absenderHandler.elementStart(localName, this.parentElement, this.actualStruktElement, attributMap);
				}
				this.elementPCData = new StringBuffer();
			}
			// Checked after the chain, so kennung also passes the generic branch; its attributes
			// are kept for endElement.
			if (localName.equalsIgnoreCase("kennung")) {
				this.parameterMap = new HashMap();
				if (this.parameterMap != null) {
					for (int i = 0; i < attributes.getLength(); i++) {
						this.parameterMap.put(attributes.getLocalName(i), attributes.getValue(i));
					}
				}
			}
		} catch (Exception e) {
			log.error("Fehler in startElement " + localName + " - " + e.getMessage(), e);
			if (e instanceof SAXException) {
				throw (SAXException) e;
			}
			throw new SAXException(e);
		}
	}

	/**
	 * Defaul Handler fuer Tag-Ende
	 */
	public void endElement(String nameSpaceUri, String localName, String qualifiedName) throws SAXException {
		// Special end tags are handled first; after that the event goes either to the protocol
		// parser or, by section, to the other handlers.
		try {
			String value = "";
			if (localName.equalsIgnoreCase("protokoll")) {
				// Cleared before the check below, so the protokoll end tag itself is not forwarded
				// to the protocol parser.
				this.isProtokoll = false;
			} else if ("secretKey".equals(localName)) {
				// Both states must come from the matching start tags; the decoded bytes are stored
				// under the file id, and a repeated id replaces the earlier entry.
				Conditions.checkState(this.preloadDataFileSecretKeys != null, "preloadDataFileSecretKeys ist null.");
				Conditions.checkState(this.currentSecretKeyFileId != null, "currentSecretKeyFileId ist null.");
				String packedSecretKeyBase64 = this.elementPCData.toString();
				byte[] packedSecretKey = Base64Util.decode(packedSecretKeyBase64);
				this.preloadDataFileSecretKeys.put(this.currentSecretKeyFileId, packedSecretKey);
				this.currentSecretKeyFileId = null;
            } else if(localName.equalsIgnoreCase("version") && this.actualStruktElement.equalsIgnoreCase("protokoll")) {
				// Without a buffer, idevVersion keeps its previous value, initially 0.2.
				this.readProtokollInfo = false;
				if (this.elementPCData != null) {
					this.idevVersion = this.elementPCData.toString();
				}
				// uebergeben an AbsenderHandler
				if(this.absenderHandler != null) {
						this.absenderHandler.setIdevVersion(idevVersion);
				}
			}
			if (this.isProtokoll) {
				if(this.protokollParser != null) {
					this.protokollParser.endElement(nameSpaceUri, localName, qualifiedName);
				}
			} else {
				// value stays the empty string when no buffer was opened for this element.
				if (this.elementPCData != null) {
					value = this.elementPCData.toString();
				}
				if(this.isQuellReferenzINT) {
					if(localName.equalsIgnoreCase("hmm")) {
						this.isQuellReferenzINT = false;
					}
					else if(localName.equalsIgnoreCase("wert")) {
						this.quellReferenzINT = value;
					}
				}
				// In sender, reporter and contact sections every end tag goes to absenderHandler
				// with its text and parent.
				if(this.actualStruktElement != null &&
				   (this.actualStruktElement.equals("absender") || 
					this.actualStruktElement.equalsIgnoreCase("berichtspflichtiger") ||
					this.actualStruktElement.equalsIgnoreCase("kontakt"))) {
					if(absenderHandler != null) {
						absenderHandler.elementEnde(localName, this.parentElement, value);
					}
				}
				else if (localName.equalsIgnoreCase("berichtszeitraum") && datMLVersion.startsWith("2")) {
					// absenderHandler receives a start with format set to the period kind and an
					// end carrying the assembled string, both with the element name as parent; for
					// example jahr followed by quartal 3 gives QUARTAL and the year text followed
					// by Q3.
					if(absenderHandler != null) {
						HashMap attributMap = new HashMap();
						attributMap.put("format", this.periodizitaet);
						absenderHandler.elementStart(localName, localName, this.actualStruktElement, attributMap);
						absenderHandler.elementEnde(localName, localName, this.bzrString);
					}
					this.isBzrAngabe = false;
				}
				else if (this.isBzrAngabe) {
					if (localName.equalsIgnoreCase("jahr")) {
						this.bzrString = value;
						this.periodizitaet = "JAHR";
					} else if (localName.equalsIgnoreCase("monat")) {
						if (value.length() == 1) {
							value = '0' + value;
						}
						this.bzrString += value;
						this.periodizitaet = "MONAT";
					} else if (localName.equalsIgnoreCase("tag")) {
						if (value.length() == 1) {
							value = '0' + value;
						}
						this.bzrString += value;
						this.periodizitaet = "UNREGELMAESSIG";
					} else if (localName.equalsIgnoreCase("quartal")) {
						if (value.length() == 1) {
							value = 'Q' + value;
						}
						this.bzrString += value;
						this.periodizitaet = "QUARTAL";
					} else if (localName.equalsIgnoreCase("halbjahr")) {
						if (value.length() == 1) {
							value = 'H' + value;
						}
						this.bzrString += value;
						this.periodizitaet = "HALBJAHR";
					}
				}
				else if (this.actualStruktElement != null && this.actualStruktElement.equals("nachricht")) {
					if (localName.equalsIgnoreCase("nachricht")) {
						this.nachrichtHandler.nachrichtEnde();
					}
					// The enclosing correction element decides which MeldungsartHandler method
					// receives the message id.
					if (localName.equalsIgnoreCase("meldungsID")) {
						if (this.meldungsartHandler != null) {
							if (this.parentElement.equalsIgnoreCase("berichtigung")) {
								this.meldungsartHandler.berichtigung(value);
							} else if (this.parentElement.equalsIgnoreCase("nachmeldung")) {
								this.meldungsartHandler.nachmeldung(value);
							} else if (this.parentElement.equalsIgnoreCase("austausch")) {
								this.meldungsartHandler.austausch(value);
							} else if (this.parentElement.equalsIgnoreCase("loeschung")) {
								this.meldungsartHandler.loeschung(value);
							}
						}
					}
					if (localName.equalsIgnoreCase("satz")) {
						this.nachrichtHandler.satzEnde(werteMap);
					}
					if (localName.equalsIgnoreCase("wert")) {
						// Only named values go into werteMap, but mmFeldEnde receives every value,
						// including one with a null name.
						if (this.paramName != null && this.paramName.length() > 0) {
							this.werteMap.put(this.paramName, value);
						}
						this.nachrichtHandler.mmFeldEnde(this.paramName, value);
					}
					if (localName.equalsIgnoreCase("mmgr")) {
						this.nachrichtHandler.mmgrEnde();
					} else if (this.parentElement != null && !this.parentElement.equalsIgnoreCase("satz")) {
						// kennung innerhalb von erhebung: Attribut "klasse" als Elementname verwenden
						if(this.parentElement.equals("erhebung") && localName.equals("kennung")) {
							if(this.parameterMap != null) {
								String klasse = (String)this.parameterMap.get("klasse");
								if(klasse != null) {
									localName = klasse;
								}
								this.parameterMap = null;
							}
						}
						// Wiederverwenden endElement von AbsenderHandler
						if(absenderHandler != null) {
							absenderHandler.elementEnde(localName, this.parentElement, value);
						}
					}
				}
				else if (localName.equalsIgnoreCase("berichtspflichtiger") || 
						 localName.equalsIgnoreCase("empfaenger")) {
					this.actualStruktElement = "nachricht";
				}
				
				// After kontakt, the following tags are treated as berichtspflichtiger data again.
				if(localName.equalsIgnoreCase("kontakt")) {
					this.actualStruktElement = "berichtspflichtiger";
				}
			}
			// Dropping the buffer keeps whitespace between elements out of the next value.
			this.elementPCData = null;
		} catch (Exception e) {
			log.error("Fehler in endElement " + localName + " - " + e.getMessage(), e);
			if (e instanceof SAXException) {
				throw (SAXException) e;
			}
			throw new SAXException(e);
		}
	}

	/**
	 * Standard-Handler fuer Daten
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		try {
			// Inside the protocol, text goes to the protocol parser and also into the buffer if
			// one is open.
			if(this.isProtokoll) {
				if(this.protokollParser != null) {
					this.protokollParser.characters(ch, start, length);
				}
			}
			if (this.elementPCData != null || this.readProtokollInfo) {
				for (int i = start; i < start + length; i++) {
					this.elementPCData.append(ch[i]);
				}
			}
		} catch (Exception e) {
			// Non-SAX exceptions are only logged, so the parse continues.
			log.error("Fehler in characters" + e.getMessage(), e);
			if (e instanceof SAXException) {
				throw (SAXException) e;
			}
		}
	}


	/**
	 * Fehlerbehandlung
	 */
	public void error (SAXParseException e) throws SAXParseException {
		// Logs the details without throwing, so the SAX parser goes on after a recoverable error;
		// warning does the same below.
		log.error(".....error in Zeile: " + e.getColumnNumber());
		log.error("getColumnNumber "+ e.getColumnNumber());
		log.error("getLocalizedMessage "+ e.getLocalizedMessage());
		log.error("getMessage "+ e.getMessage());
		log.error("getPublicId "+ e.getPublicId());
		log.error("getSystemId (uri) "+ e.getSystemId());
	}

	public void warning (SAXParseException e) throws SAXParseException {
		log.error(".....error in Zeile: " + e.getColumnNumber());
		log.error("getColumnNumber "+ e.getColumnNumber());
		log.error("getLocalizedMessage "+ e.getLocalizedMessage());
		log.error("getMessage "+ e.getMessage());
		log.error("getPublicId "+ e.getPublicId());
		log.error("getSystemId (uri) "+ e.getSystemId());
	}

	public void fatalError (SAXParseException e) throws SAXParseException {
		log.error(".....error in Zeile: " + e.getColumnNumber());
		log.error("getColumnNumber "+ e.getColumnNumber());
		log.error("getLocalizedMessage "+ e.getLocalizedMessage());
		log.error("getMessage "+ e.getMessage());
		log.error("getPublicId "+ e.getPublicId());
		log.error("getSystemId (uri) "+ e.getSystemId());
	}

	/**
	 * Null when the document had no preloadDataFileSecretKeys element.
	 */
	public Map<Integer, byte[]> getPreloadDataFileSecretKeys() {
		return this.preloadDataFileSecretKeys;
	}
}
