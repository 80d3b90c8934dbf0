/*
 * A SAX handler that reads only the protokoll part of a DatML file and stops before the message
 * body. It collects receipt date, time, delivery format, form id, sequence abbreviation, transfer
 * ticket and statistic id. The version attribute of the root DatML-RAW-D element decides how these
 * are read. For versions starting with "1", they come from attributes of eingang, dateneingang and
 * anwendung; otherwise from element text. Text is gathered in elementPCData, which a start tag
 * creates, characters fills and the end tag reads. The closing protokoll tag throws
 * StopParsingException, which parse(InputStream) catches so that it can return normally.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.FileInputStream;
import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Diese Klasse dient zum Einlesen von 
 *	- <eingang>                                                                           
 *	- <formularid>
 *	- <sequenzKuerzel>
 * aus dem Protokoll einer DatML-Datei.
 *
 */
public class DatMLProtokollParser extends DefaultHandler {
	private LoggerIfc log = 
		Logger.getInstance().getLogger(DatMLProtokollParser.class);
	
	/**
	 * Set when protokoll starts and never reset, even by parse; before it is set, start tags store
	 * nothing.
	 */
	private boolean containProtokoll = false;
	/**
	 * Non-null while the text of a wanted element is being gathered; each new wanted start tag
	 * replaces it.
	 */
	private StringBuffer elementPCData = null;
	
	private String datumEingang = null;
	private String uhrzeitEingang = null;
	private String lieferFormat = null;
	private String formularId = null;
	private String formularSequenzKuerzel = null;
	private String datMLVersion = null;
	private String transferTicket = null;
	private Long statisticId = null;
	
	/**
	 * The preset version is overwritten when the root element's version attribute is read.
	 */
	public DatMLProtokollParser(String datMLVersion) {
		this.datMLVersion = datMLVersion;
	}
	
	public DatMLProtokollParser() {
		
	}
	

	public String getDatMLVersion() {
		return datMLVersion;
	}

	public void setDatMLVersion(String datMLVersion) {
		this.datMLVersion = datMLVersion;
	}


	public String getTransferTicket() {
		return transferTicket;
	}
	
	public String getFormularId() {
		return formularId;
	}

	public String getFormularSequenzKuerzel() {
		return formularSequenzKuerzel;
	}

	
	public String getDatumEingang() {
		return datumEingang;
	}

	public void setDatumEingang(String datumEingang) {
		this.datumEingang = datumEingang;
	}

	public String getUhrzeitEingang() {
		return uhrzeitEingang;
	}

	public void setUhrzeitEingang(String uhrzeitEingang) {
		this.uhrzeitEingang = uhrzeitEingang;
	}

	public String getLieferFormat() {
		return lieferFormat;
	}

	public void setLieferFormat(String lieferFormat) {
		this.lieferFormat = lieferFormat;
	}

	public boolean containProtokoll() {
		return containProtokoll;
	}
	
	public Long getStatisticId() {
		return statisticId;
	}

	/**
	 * Runs the parser on a fixed file and prints the collected fields straight from the private
	 * fields.
	 */
	public static void main(String[] args) {
		DatMLProtokollParser parser = new DatMLProtokollParser();
		try {
			parser.parse("E:\\idev_install_080427\\idev\\work\\import\\inserted\\meldung\\29\\00\\200406\\20041029\\110218.BR100000.xml");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.out.println("formularId " + parser.formularId);
		System.out.println("formularSequenzKuerzel " + parser.formularSequenzKuerzel);
		System.out.println("datumEingang " + parser.datumEingang);
		System.out.println("uhrzeitEingang " + parser.uhrzeitEingang);
		System.out.println("lieferFormat " + parser.lieferFormat);
		
	}
	
	public void parse(String file) throws Exception { 
		
		this.datumEingang = null;
		this.uhrzeitEingang = null;
		this.lieferFormat = null;
		this.statisticId = null;
		
		// The stream is closed in the finally block even if parsing fails, and any error from
		// close is ignored.
		FileInputStream fis = new FileInputStream(file);
		try {
			parse(fis);
		}
		finally {
			if(fis != null) {
				try {
					fis.close();
				}
				catch (Exception e) {}
			}
		}
	}
	
	public void parse(InputStream fis) throws Exception { 
		
		// Results are cleared so that a reused instance doesn't report values from the file read
		// before.
		this.datumEingang = null;
		this.uhrzeitEingang = null;
		this.lieferFormat = null;
		this.statisticId = null;
		this.formularId = null;
		this.formularSequenzKuerzel = null;
		this.transferTicket = null;
		
		// The reader is borrowed from the shared pool and always handed back in the finally block
		// below, whether the parse stops, completes or fails.
		XMLReader xr = DatMLSaxParserPool.getInstance().getXMLReader();
		
		try {
			// This object takes both content and error events, so the error handlers below decide
			// what is logged.
			xr.setContentHandler(this);
			xr.setErrorHandler(this);
			
			InputSource is = new InputSource(fis);
			try {
				// The closing protokoll tag ends parsing through StopParsingException; catching it
				// here turns the planned stop into a normal return.
				xr.parse(is);
			}
			catch (StopParsingException e) {
				// Parsen endet nach dem Protokoll
			}
		}
		finally {
			DatMLSaxParserPool.getInstance().recycleXMLReader(xr);
		}
	}
	/**
	 * @see org.xml.sax.ContentHandler#startElement(String, String, String,
	 *      Attributes)
	 */
	public void startElement(String nameSpaceUri, String localName,
			String qualifiedName, Attributes attributes) 
	throws SAXException {
		
		try {
			if (localName.equalsIgnoreCase("DatML-RAW-D")) { //$NON-NLS-1$
				datMLVersion = attributes.getValue("version"); //$NON-NLS-1$
			}
			else if (localName.equalsIgnoreCase("protokoll")) { //$NON-NLS-1$
				containProtokoll = true;
			}
			
			// datMLVersion must be non-null here, so it must come from the root element or the
			// constructor.
			if (containProtokoll) {
				// Version 1 keeps the receipt data in attributes; eingang reads the format from
				// lieferformattyp, and dateneingang from lieferformatname.
				if(datMLVersion.startsWith("1")) {
					if (localName.equalsIgnoreCase("eingang")) { //$NON-NLS-1$
						if (attributes != null) {
							datumEingang = attributes.getValue("datum");
							uhrzeitEingang = attributes.getValue("uhrzeit");
							lieferFormat = attributes.getValue("lieferformattyp");
						}
					}
					else if (localName.equalsIgnoreCase("dateneingang")) { //$NON-NLS-1$
						if (attributes != null) {
							datumEingang = attributes.getValue("datum");
							uhrzeitEingang = attributes.getValue("uhrzeit");
							lieferFormat = attributes.getValue("lieferformatname");
						}
					}
					else if (localName.equalsIgnoreCase("formularID") || 
							localName.equalsIgnoreCase("sequenzKuerzel")) {
						elementPCData = new StringBuffer();
					}
					// Checked apart from the chain above: a non-empty zertifikat attribute on
					// anwendung replaces any format read from eingang.
					if (localName.equalsIgnoreCase("anwendung") && 
						containProtokoll) { //$NON-NLS-1$
						if (attributes != null) {
							String anwendLieferformat = attributes.getValue("zertifikat");
							if (anwendLieferformat != null && anwendLieferformat.length() > 0) {
								lieferFormat = anwendLieferformat;
							}
						}
					}
				}
				else {
					// Other versions keep the values as element text, so these start tags only
					// open a new buffer.
					if (localName.equalsIgnoreCase("datum")) { //$NON-NLS-1$
						elementPCData = new StringBuffer();
					}
					else if (localName.equalsIgnoreCase("uhrzeit")) { //$NON-NLS-1$
						elementPCData = new StringBuffer();
					}
					else if (localName.equalsIgnoreCase("eingangsstempel")) { //$NON-NLS-1$
						elementPCData = new StringBuffer();
					}
					else if (localName.equalsIgnoreCase("zertifikat")) { //$NON-NLS-1$
						elementPCData = new StringBuffer();
					}
					else if (localName.equalsIgnoreCase("formularID")) { //$NON-NLS-1$
						elementPCData = new StringBuffer();
					}
					else if (localName.equalsIgnoreCase("formularname")) { //$NON-NLS-1$
						elementPCData = new StringBuffer();
					}
					else if("statistikId".equals(localName)){
						elementPCData = new StringBuffer();
					}
				}
			}
			
		}
		catch (Exception e) {
			log.error("Fehler in startElement ", e); //$NON-NLS-1$
			// Only SAXExceptions are passed on; any other error is logged, and parsing goes on.
			if(e instanceof SAXException) {
				throw (SAXException) e;
			}
		}	
	}
	/**
	 * @see org.xml.sax.ContentHandler#endElement(String, String, String)
	 */
	public void endElement(String nameSpaceUri, String localName, String qualifiedName) 
		throws SAXException {
		
		// formularID is read for every version, from the buffer its start tag opened.
		if (localName.equalsIgnoreCase("formularID")) { //$NON-NLS-1$
			formularId= elementPCData.toString();
			elementPCData = null;
		}
		else if (localName.equalsIgnoreCase("protokoll")) { //$NON-NLS-1$
			throw new StopParsingException("End Protocoll");
		}
		else if (datMLVersion.startsWith("2")) {
			if (localName.equalsIgnoreCase("datum")) { //$NON-NLS-1$
				datumEingang= elementPCData.toString();
			}
			else if (localName.equalsIgnoreCase("uhrzeit")) { //$NON-NLS-1$
				uhrzeitEingang= elementPCData.toString();
			}
			else if (localName.equalsIgnoreCase("eingangsstempel")) { //$NON-NLS-1$
				transferTicket = elementPCData.toString();
			}
			else if (localName.equalsIgnoreCase("zertifikat")) { //$NON-NLS-1$
				String anwendLieferformat = elementPCData.toString();
				if (anwendLieferformat != null && anwendLieferformat.length() > 0) {
					lieferFormat = anwendLieferformat;
				}
			}
			else if (localName.equalsIgnoreCase("formularname")) { //$NON-NLS-1$
				formularSequenzKuerzel= elementPCData.toString();
				elementPCData = null;
			}
			else if("statistikId".equals(localName)){
				// A statistikId whose text is not a whole number throws NumberFormatException,
				// which ends the parse and leaves parse through its throws clause.
				statisticId = Long.parseLong(elementPCData.toString());
			}
		}
		else {
			if (localName.equalsIgnoreCase("sequenzKuerzel")) { //$NON-NLS-1$
				formularSequenzKuerzel= elementPCData.toString();
				elementPCData = null;
			}
		}
	}
	/**
	 * @see org.xml.sax.ContentHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) 
	throws SAXException {
		try {
			if (elementPCData != null) {
				// SAX may deliver one text in several calls, so each slice is appended to the open
				// buffer.
				for (int i = start; i < start+length; i++) {
					elementPCData.append(ch[i]);
				}
			}
		} 
		catch (Exception e) {
			log.error("Fehler in characters" + e.getMessage()); 
			if(e instanceof SAXException) {
				throw (SAXException) e;
			}
		}
	} 
	
	/**
	 * Thrown on purpose when protokoll closes, so that the rest of the file is not read.
	 */
	public class StopParsingException extends SAXException {
		public StopParsingException() {
			super("Stop Parsing");
		}
		public StopParsingException(String message) {
	        super(message);
	    }
	}
	
	/**
	 * error, warning and fatalError each only log the details and return without throwing, so the
	 * reader decides whether parsing goes on.
	 */
	public void error (SAXParseException e) throws SAXParseException  {
	      log.error (".....error in Zeile: " + e.getColumnNumber() );
	      log.error("getColumnNumber " + e.getColumnNumber() );
	      log.error("getLocalizedMessage " + e.getLocalizedMessage() );
	      log.error("getMessage " + e.getMessage() );
	      log.error("getPublicId " + e.getPublicId() );
	      log.error("getSystemId (uri) " + e.getSystemId() );
	}

	public void warning (SAXParseException e) throws SAXParseException  {
	      log.error (".....error in Zeile: " + e.getColumnNumber() );
	      log.error("getColumnNumber " + e.getColumnNumber() );
	      log.error("getLocalizedMessage " + e.getLocalizedMessage() );
	      log.error("getMessage " + e.getMessage() );
	      log.error("getPublicId " + e.getPublicId() );
	      log.error("getSystemId (uri) " + e.getSystemId() );
	}

	public void fatalError (SAXParseException e) throws SAXParseException  {
	      log.error (".....error in Zeile: " + e.getColumnNumber() );
	      log.error("getColumnNumber " + e.getColumnNumber() );
	      log.error("getLocalizedMessage " + e.getLocalizedMessage() );
	      log.error("getMessage " + e.getMessage() );
	      log.error("getPublicId " + e.getPublicId() );
	      log.error("getSystemId (uri) " + e.getSystemId() );
	} 
}
