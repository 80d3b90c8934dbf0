/*
 * SAX content handler that reads only the code attributes of Language and Instanz elements from a
 * language configuration into two sets. When the document ends they are combined: with both sets
 * non-empty the result holds every language plus every language_instance pair, otherwise it is the
 * language set itself. Every parse overload ends in one static method that builds a
 * non-validating, namespace-unaware parser with external general entities off, registers this
 * object as content and error handler and uses the optional EntityResolver. Element text is
 * buffered only to be discarded at each tag.
 */
package de.talnedex.sis.idev.res.ml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Dieser SAX-Handler parst nur die Sprachen einer XML-Konfigurations-Datei
 * Das ist schneller als verwendung unseres Standard SAX-Handlers
 * für die Konfiguration. Diese Klasse liefert nur die Informationen
 * über die Sprachmitteleinträge. Es wird dann später nur ausgewählte
 * Obejekte geparst.
 */
public class LanguageConfigParser implements ContentHandler {

	/**
	 * Collects character data between tags; dispatch empties it at each tag boundary.
	 */
	private StringBuffer buffer;
	/**
	 * One {qname, copied attributes} entry per open element, pushed in startElement and popped in
	 * endElement; the error handler treats an empty stack as no element having started.
	 */
	private Stack context;
	private EntityResolver resolver;
	//enthält die Sprachen, nicht Sproache_instanz
	private HashSet languages = new HashSet();
	/**
	 * Instance codes from Instanz elements; unlike languages this set is not reset in
	 * startDocument, so repeated parses with one object keep earlier instances.
	 */
	private HashSet instanzen = new HashSet();
	/**
	 * Combined result, empty until a parse ends; when no pairs are built it is the same set object
	 * as languages.
	 */
	HashSet languagesMitInstanzen = new HashSet(); // enthält die Liste der Languages zusamengesetzt aus Sprache_Instanz
	
	/**
	 * Returns the combined set, meaningful only after a parse has finished.
	 */
	public HashSet getLanguages() {
		return languagesMitInstanzen;
	}
	//Liefert nur Landeskuerzel in Kleinschreibung.
	public HashSet getLanguagesOhneInstanzen(){
		return languages;
	}
	//Verknuepft Sprachen mit Instanzen, Durch einen _ getrennt, Bsp. sprache_instanz
	private void verknuepfeLanguagesMitInstanzen(){
		// E.g. languages {de, en} and instances {x} give {de, en, de_x, en_x}; with either set
		// empty the result is the languages set itself, not a copy.
		if(instanzen.size()>0 && languages.size()>0){
		languagesMitInstanzen =new  HashSet();
		languagesMitInstanzen.addAll(languages);
		Iterator languageIterator = languages.iterator();
		while(languageIterator.hasNext()){
			String languageCode = (String) languageIterator.next();
			Iterator instanzenIterator = instanzen.iterator();
			while (instanzenIterator.hasNext()){
				String instanzCode =(String) instanzenIterator.next();
				languagesMitInstanzen.add(languageCode+'_'+instanzCode);
			}	
		}
		}else{
			languagesMitInstanzen=languages;
		}
	}
	
	/**
	 * Root-element hooks called from startElement and endElement; both bodies are empty.
	 */
	public void start_LanguageConfig(Attributes meta) throws SAXException {
	}
	
	public void end_LanguageConfig() throws SAXException {
	} 
	
	public void handle_Language(Attributes meta) throws SAXException {
		// Codes are stored as given; missing or empty codes are ignored and duplicates collapse in
		// the set.
		String language = meta.getValue("code");
		if (language!=null && language.length()>0){
			languages.add(language);
		}
	} 
	
	public void handle_Instanz(Attributes meta) throws SAXException {
		// Same rules as for languages, filling the instance set.
		String language = meta.getValue("code");
		if (language!=null && language.length()>0){
			instanzen.add(language);
		}
	} 

	/**
	 * Without an EntityResolver the reader's own entity resolution applies.
	 */
	public LanguageConfigParser() {
		this(null);
	}
	
	
	public  LanguageConfigParser(EntityResolver resolver) {
		this.resolver = resolver;
		buffer = new StringBuffer(111);
		context = new Stack();
	}
	
	public final void setDocumentLocator(Locator locator) {}
	
	public final void startDocument() throws SAXException {
	    // Only the language set is cleared at document start, so this object can be reused for the
	    // next document.
	    languages = new HashSet();
	}
	
	public final void endDocument() throws SAXException {
		// Combining waits for the document end because Language and Instanz elements may appear in
		// any order.
		verknuepfeLanguagesMitInstanzen();
	}
	
	public final void startElement(String ns,String name,String qname,Attributes attrs) throws SAXException {
		// Pending text is dropped before the element is recorded; names compare
		// case-insensitively, so language or LANGUAGE match too.
		dispatch(true);
		context.push(new Object[] { qname, new AttributesImpl(attrs)});
		if("LanguageConfig".equalsIgnoreCase(qname)) start_LanguageConfig(attrs);
		else if ("Language".equalsIgnoreCase(qname))handle_Language(attrs);
		else if ("Instanz".equalsIgnoreCase(qname))handle_Instanz(attrs);	
	}
	
	public final void endElement(String ns,String name,String qname) throws SAXException {
		// Clears the buffer with the closing element still on the stack, then pops it.
		dispatch(false);
		context.pop();
		if("LanguageConfig".equalsIgnoreCase(qname)) end_LanguageConfig();
	}
	
	public final void characters(char[] chars,int start,int len) throws SAXException {
			buffer.append(chars,start,len);
	}
	
	public final void ignorableWhitespace(char[] chars,int start,int len) throws SAXException {}
	public final void processingInstruction(String target,String data) throws SAXException {}
	public final void startPrefixMapping(String prefix,String uri) throws SAXException {}
	public final void endPrefixMapping(String prefix) throws SAXException {}
	public final void skippedEntity(String name) throws SAXException {}
	
	private void dispatch(boolean fireOnlyIfMixed) throws SAXException {
		// On a start tag an empty buffer returns early; otherwise the collected text is simply
		// deleted.
		if(fireOnlyIfMixed && buffer.length()==0) return;
		Object[] ctx = (Object[]) context.peek();
		String here = (String)ctx[0];
		buffer.delete(0,buffer.length());
	}
	
	public void parse(InputSource input) throws SAXException,ParserConfigurationException,IOException{
	    parse(input,this);
	}
	
	/**
	 * Closes the stream it opened even when parsing fails, ignoring errors from close.
	 */
	public void parse(String file) throws SAXException,ParserConfigurationException,IOException {
		FileInputStream fIn = null;
		try {
			fIn = new FileInputStream(file);
			parse(fIn);
		} finally {
			if (fIn != null) {
				try {
					fIn.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Same stream handling as the String overload.
	 */
	public void parse(File file) throws SAXException,ParserConfigurationException,IOException {
		FileInputStream fIn = null;
		try {
			fIn = new FileInputStream(file);
			parse(fIn);
		} finally {
			if (fIn != null) {
				try {
					fIn.close();
				} catch (Exception e) {
				}
			}
		}
	}
	
	public void parse(InputStream fis) throws SAXException,ParserConfigurationException,IOException{
		parse(new InputSource(fis),this);
	}
	
	public void parse(URL url) throws SAXException,ParserConfigurationException,IOException {
		// The URL's external form becomes the system id, so the parser opens the URL itself.
		parse(new InputSource(url.toExternalForm()),this);
	}
	
	private static void parse(InputSource input,LanguageConfigParser recognizer) throws SAXException,ParserConfigurationException,IOException {
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespaces off, the qname compared in startElement is the name as written,
		// including any prefix.
		factory.setValidating(false);
		factory.setNamespaceAware(false);
		// keine externen Entities im Dokumentinhalt aufloesen
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		SAXParser parser = factory.newSAXParser();
		XMLReader xmlreader = parser.getXMLReader();
		xmlreader.setContentHandler(recognizer);
		// Errors and fatal errors are rethrown and stop parsing, while warnings are ignored.
		xmlreader.setErrorHandler(recognizer.getDefaultErrorHandler());
		if (recognizer.resolver != null) {
			xmlreader.setEntityResolver(recognizer.resolver);
		}
		xmlreader.parse(input);
	}
	
	protected ErrorHandler getDefaultErrorHandler() {
		return new ErrorHandler() {
		    public void error(SAXParseException ex) throws SAXException {
		    	// An empty stack means the error came before any element opened, reported on
		    	// stderr as a missing DOCTYPE.
		    	if (context.isEmpty()) System.err.println("Missing DOCTYPE.");
		    	throw ex;
		    }
		    public void fatalError(SAXParseException ex) throws SAXException {
		        throw ex;
		    }
		    public void warning(SAXParseException ex) throws SAXException { }
		};
	}
}
