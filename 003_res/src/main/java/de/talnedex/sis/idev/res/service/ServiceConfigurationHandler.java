package de.talnedex.sis.idev.res.service;

import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobInterface;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parsed eine Service-Konfiguration.
 * 
 * Attribute:
 *   service@name
 *   job@class
 *   parameter@name, parameter@value
 */
public class ServiceConfigurationHandler extends DefaultHandler {

	public static final String TAG_SERVICECONFIGURATION = "serviceconfiguration";
	public static final String TAG_SERVICE              = "service";
	public static final String TAG_JOB                  = "job";
	public static final String TAG_PARAMETER            = "parameter";
	
	public static final String ATTR_NAME  = "name";
	public static final String ATTR_CLASS = "class";
	public static final String ATTR_VALUE = "value";
	

	/**
	 * Owned by the caller; each completed service element is appended here in document order.
	 */
	private Vector services = null;
	private ClassLoader classLoader = null;
	
	/**
	 * Service currently being built between start and end of its element; null means the current
	 * service is discarded.
	 */
	private Service actualService = null;
    protected LoggerIfc log = null;
    
    /** Erstellt ein Objekt der Klasse ServiceConfigurationHandler
     * @param services
     */
    public ServiceConfigurationHandler(Vector services) {
    	this.services = services;
    	this.classLoader = this.getClass().getClassLoader();
    	
    	log = Logger.getInstance().getLogger(this.getClass());
    }
    
    /** Erstellt ein Objekt der Klasse ServiceConfigurationHandler
     * @param services
     * @param classLoader
     */
    public ServiceConfigurationHandler(Vector services, ClassLoader classLoader) {
    	this(services);
    	// Redundant with the delegated constructor but harmless; the class loader assignment
    	// afterwards replaces the default one.
    	this.services = services;
    	this.classLoader = classLoader;
    }

	/** Wird aufgerufen beim Start einen XML-Elements
	 *  - service@name wird in ein neues Service-Objekt uebernommen
	 *  - job@class wird, falls vorhanden in den Dienst uebernommen
	 *  - parameter@name/value wird in den JobContext des Dienstes uebernommen
	 * @param nameSpaceUri
	 * @param localName
	 * @param qualifiedName
	 * @param attributes
	 */
	public void startElement(String nameSpaceUri, String localName, String qualifiedName, Attributes attributes) throws SAXException {
		// Tag names are compared case-insensitively against the qualified name, so namespace
		// prefixes would not match.
		if (!qualifiedName.equalsIgnoreCase(TAG_SERVICECONFIGURATION) ) {
			if (qualifiedName.equalsIgnoreCase(TAG_SERVICE)) {
			    try {
					actualService = new Service(attributes.getValue(ATTR_NAME));
				} catch (Exception e) {
					log.error("Fehler beim Erzeugen eines Service-Objektes.", e);
					throw new SAXException(e.getMessage());
				}
			} else if (qualifiedName.equalsIgnoreCase(TAG_JOB) ) {
				// A job element outside a service, or after the service was discarded, is silently
				// ignored.
				if ((actualService != null) && (classLoader != null)) {
				    String jobClassName = attributes.getValue(ATTR_CLASS);
				    
				    Class c = null;
					if ((jobClassName != null) && (jobClassName.length() > 0)) {
				    	//-- Angelegte JobKlasse versuchenn zu finden -----
						try {
							c = classLoader.loadClass(jobClassName);
						} catch (ClassNotFoundException ce) {
							log.error("ClassNotFoundException " + ce.getMessage(), ce);
							c = null;
						} catch (Exception e) {
							log.error("Exception " + e.getMessage(), e);
							c = null;
						}
					}
				    
					// A missing, empty or unloadable class name leaves c null and falls into the
					// else branch, discarding the whole service.
					if ((c != null) && JobInterface.class.isAssignableFrom(c) ) {
				    	//-- Probieren Job zu instanziieren ---------------
						try {
							JobInterface job = (JobInterface)c.newInstance();
							actualService.setJob(job);
						} catch (Exception ex) {
							log.error("Objekt der Klasse <" + c + "> konnte nicht geladen werden - Service <" + actualService + "> ignoriert.", ex);
							// Clearing the service here drops all later parameters and keeps it
							// out of the list at end of element.
							actualService = null;
						}
				    } else {
				    	log.error("Angegebene JobKlasse <" + c + "> implementiert nicht JobInterface.class - Service <" + actualService + "> ignoriert.");
				        actualService = null;
				    }
				}
				
			} else if (qualifiedName.equalsIgnoreCase(TAG_PARAMETER) && (actualService != null) ) {
			    String parName  = attributes.getValue(ATTR_NAME);
			    String parValue = attributes.getValue(ATTR_VALUE);
			    
			    // Empty names or values are skipped; a repeated name is passed to setParameter
			    // again for the same context.
			    if ((parName != null) && (parName.length() > 0) && (parValue != null) && (parValue.length() > 0) ) {
			        JobContext context =  actualService.getContext();
			        if (context == null) {
			            context = new JobContext();
			            actualService.setContext(context);
			        }
			        // The context is created lazily, so a service without valid parameters keeps a
			        // null context.
			        context.setParameter(parName, parValue);
			    }
			}
        } 
	}
	
    /** Wird aufgerufen beim Ende eines XML-Elements
     *  - einfuegen des Dienstes in den Vektor
     * @param nameSpaceUri
     * @param localName
     * @param qualifiedName
     */
    public void endElement(String nameSpaceUri, String localName, String qualifiedName) throws SAXException {
        // Only non-discarded services are added; a service without a job element is added and
        // later logs an error when run.
        if (qualifiedName.equalsIgnoreCase(TAG_SERVICE) && (actualService != null)) {
            services.add(actualService);
            actualService = null;
        } 
    }

    /** Wird beim Parsen eines Xml-Fehlers aufgerufen
     * @param e Fehler beim Parse
     */
    public void error(SAXParseException e) throws SAXParseException {
        log.error("Fehler beim Parsen der Service-Konfiguration.", e);
    }

    /** Wird beim Parsen eines Xml-Warnfehlers aufgerufen
     * @param e Fehler beim Parse
     */
    public void warning(SAXParseException e) throws SAXParseException {
        log.error("Warnung beim Parsen der Service-Konfiguration.", e);
    }

    /** Wird bei fatalen Error beim Parsen aufgerufen
     * @param e Fehler beim Parse
     */
    public void fatalError(SAXParseException e) throws SAXParseException {
        log.error("Fataler Fehler beim Parsen der Service-Konfiguration.", e);
    }
}
