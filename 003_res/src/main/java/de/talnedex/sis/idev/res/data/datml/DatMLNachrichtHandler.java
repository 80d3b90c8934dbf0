/*
 * Takes the parse callbacks for a DatML message and writes its values and sender data into the
 * data model. Record starts and sender elements move the shared XmlToExtFeldnameBuilder onto a
 * record; later field callbacks ask it for the external name, then call setValue. The handler has
 * two paths, 0.1 and 0.2. Path 0.1 picks targets by element name. Path 0.2 uses the html-name
 * attribute of zeile elements, which is carried in htmlName from elementStart to the matching
 * elementEnde. A NoSuchFieldException from the builder is logged and never passed on.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.db.AbsenderHandler;
import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler for the insertion of DatML messages. Transfers the values of the
 * message and of the sender (organisation, address, contact) into the data
 * model.
 */
public class DatMLNachrichtHandler implements NachrichtHandler,
		AbsenderHandler {

	private LoggerIfc  log = Logger.getInstance().getLogger(DatMLNachrichtHandler.class);

	/**
	 * Chooses the 0.2 path unless setIdevVersion is given a version other than "0.2".
	 */
	private boolean useVersion2 = true;

	/**
	 * Overwritten by setSatzKennung and by satzStart; only satzStart also moves the builder to the
	 * new record.
	 */
	private String actualSatzKennung = ""; //$NON-NLS-1$
	
	private FeldMapper rootFeldMapper;

	private DataModelInterface dataModel;

	/**
	 * Lookups by name depend on the record chosen by the last postitioniereAufXmlSatz call, so the
	 * order of the callbacks decides which record a name resolves in.
	 */
	private XmlToExtFeldnameBuilder feldNameBuilder = null;
	
	/**
	 * Set only by the 0.2 elementStart and cleared at the end of every 0.2 elementEnde.
	 */
	private String htmlName = null;
	
	public DatMLNachrichtHandler(DataModelInterface dataModel) {
		this.dataModel = dataModel;
		this.rootFeldMapper = dataModel.getFeldMapper();
		feldNameBuilder = new XmlToExtFeldnameBuilder(rootFeldMapper, dataModel);
	}
	
	public void setSatzKennung(String satzKennung) {
		actualSatzKennung = satzKennung;
	}

	/**
	 * These interface callbacks have no work here, because values reach the data model field by
	 * field.
	 */
	public void nachrichtEnde() throws Exception {

	}

	public void nachrichtStart(HashMap attribute) throws Exception {

	}

	public void satzEnde(HashMap xmlData) throws Exception {

	}

	public void satzStart(HashMap attributes) throws Exception {
		// The kennung attribute of the record element names the record that the following field
		// names belong to.
		actualSatzKennung = (String) attributes.get("kennung"); //$NON-NLS-1$
		try {
			feldNameBuilder.postitioniereAufXmlSatz(actualSatzKennung);
		} catch (NoSuchFieldException e) {
			log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
		}
	}

	public void mmFeldEnde(String paramName, String value) throws Exception {
		try {
			// The XML field name is resolved within the record chosen by the last satzStart.
			dataModel.setValue(feldNameBuilder.getExtNameForXMLName(paramName), value);
		} catch (NoSuchFieldException e) {
			// Logged at info level only, so a field unknown to the record is skipped without
			// stopping the message.
			log.info("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
		}
	}

	public void mmgrStart(HashMap attribute) throws Exception {

	}

	public void mmgrEnde() throws Exception {

	}
	/**
	 * Zuständige Methode zum Parsen des XML-Elements. Die Unteerschiede zwischen Version 0.1 und 0.2
	 * können durch Setzen des booleans useVersion2 unterdrückt werden.
	 * 
	 * @param elementName
	 *            Name des Elements
	 * @param parentElement
	 *            Name des Eltern-Elements
	 * @param strukturElement
	 *            struktureller bezug des Elements
	 */
	public void elementStart(String elementName, String parentElement, 
			String strukturElement, Map attributes) {
		// The branch depends only on useVersion2, which must be set through setIdevVersion before
		// parsing to select the 0.1 path.
		if (!useVersion2) {
			elementStart_Version_0_1(elementName, parentElement, strukturElement,
					attributes);
		} else {
			elementStart_Version_0_2(elementName, parentElement, strukturElement,
					attributes);
		}
	}

	public void elementStart_Version_0_1(String elementName,
			String parentElement, String strukturElement, Map attributes) {
		// For kennung the stored value is the klasse attribute, not the element text.
		if (elementName.equalsIgnoreCase("kennung")) { //$NON-NLS-1$
			try {
				dataModel.setValue(feldNameBuilder.getExtNameForXMLName("kennung"),
						(String) attributes.get("klasse"));// $NON-NLS-1$
			} catch (NoSuchFieldException e) {
				log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
			}
		} else if (strukturElement.equalsIgnoreCase("absender")) { //$NON-NLS-1$
			// In 0.1, the element name picks the target record: organisation goes to firma,
			// adresse to adresse, and kontakt to ansprechpartner.
			if (elementName.equalsIgnoreCase("organisation")) { //$NON-NLS-1$
				try {
					feldNameBuilder.postitioniereAufXmlSatz("firma"); //$NON-NLS-1$
				} catch (NoSuchFieldException e) {
					log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
				}
			} else if (elementName.equalsIgnoreCase("adresse")) { //$NON-NLS-1$
				try {
					feldNameBuilder.postitioniereAufXmlSatz("adresse"); //$NON-NLS-1$
				} catch (NoSuchFieldException e) {
					log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
				}
			} else if (elementName.equalsIgnoreCase("kontakt")) { //$NON-NLS-1$
				try {
					feldNameBuilder.postitioniereAufXmlSatz("ansprechpartner"); //$NON-NLS-1$
				} catch (NoSuchFieldException e) {
					log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
				}
			}
		}
	}

	public void elementStart_Version_0_2(String elementName,
			String parentElement, String strukturElement, Map attributes) {
		// Only zeile elements carry html-name; every other start clears it, so that a later
		// elementEnde can't use a name left over from an earlier line.
		if(elementName.equalsIgnoreCase("zeile")) { //$NON-NLS-1$
			htmlName = (String) attributes.get("html-name"); //$NON-NLS-1$
		}
		else {
			htmlName = null;
		}
		
		if (elementName.equalsIgnoreCase("kennung")) { //$NON-NLS-1$
			try {
				dataModel.setValue(feldNameBuilder.getExtNameForXMLName("kennung"),
						(String) attributes.get("klasse"));// $NON-NLS-1$
			} catch (NoSuchFieldException e) {
				log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
			}
		} else if (strukturElement.equalsIgnoreCase("absender") && htmlName != null) { //$NON-NLS-1$
			if (htmlName.startsWith("organisation.")) { //$NON-NLS-1$
				try {
					feldNameBuilder.postitioniereAufXmlSatz("firma"); //$NON-NLS-1$
				} catch (NoSuchFieldException e) {
					log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
				}
			} else if (htmlName.startsWith("adresse.")) { //$NON-NLS-1$
				try {
					feldNameBuilder.postitioniereAufXmlSatz("adresse"); //$NON-NLS-1$
				} catch (NoSuchFieldException e) {
					log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
				}
			} else if (htmlName.startsWith("kontakt.")) { //$NON-NLS-1$
				try {
					feldNameBuilder.postitioniereAufXmlSatz("ansprechpartner"); //$NON-NLS-1$
				} catch (NoSuchFieldException e) {
					log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Zuständige Methode zum Parsen des XML-Elements. Die Unteerschiede zwischen Version 0.1 und 0.2
	 * können durch Setzen des booleans useVersion2 unterdrückt werden.
	 * 
	 * @param elementName
	 *            Name des Elements
	 * @param parentElement
	 *            Name des Eltern-Elements
	 * @param value
	 *            Wert des Elements
	 */
	public void elementEnde(String elementName, String parentElement, 
			String value) {
		if (!useVersion2) {
			elementEnde_Version_0_1(elementName, parentElement, value);
		} else {
			elementEnde_Version_0_2(elementName, parentElement, value);
		}
	}

	public void elementEnde_Version_0_1(String elementName,
			String parentElement, String value) {
		// kennung and berechtigung are stored whatever their parent, through the same lookup that
		// elementStart uses for the klasse attribute of kennung.
		if (elementName.equalsIgnoreCase("kennung") //$NON-NLS-1$
				|| elementName.equalsIgnoreCase("berechtigung")) { //$NON-NLS-1$
			try {
				dataModel.setValue(feldNameBuilder.getExtNameForXMLName(elementName),
						value);
			} catch (NoSuchFieldException e) {
				log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
			}
		}

		// In 0.1, only the listed child names under organisation, adresse and kontakt are stored;
		// any other child is ignored.
		if (parentElement != null) {
			if (parentElement.equalsIgnoreCase("organisation")) { //$NON-NLS-1$
				if (elementName.equalsIgnoreCase("zusatz") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("name") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("firmenId")) { //$NON-NLS-1$
					try {
						dataModel.setValue(feldNameBuilder.getExtNameForXMLName(elementName),
								value);
					} catch (NoSuchFieldException e) {
						log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
					}
				}
			} else if (parentElement.equalsIgnoreCase("adresse")) { //$NON-NLS-1$
				if (elementName.equalsIgnoreCase("strasse") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("hausnummer") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("postleitzahl") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("adressenId") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("ort") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("postfach") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("land")) { //$NON-NLS-1$
					try {
						dataModel.setValue(feldNameBuilder.getExtNameForXMLName(elementName),
								value);
					} catch (NoSuchFieldException e) {
						log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
					}
				}
			} else if (parentElement.equalsIgnoreCase("kontakt")) { //$NON-NLS-1$
				if (elementName.equalsIgnoreCase("anrede") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("ansprechpartnerId") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("nachname") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("vorname") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("telefon") //$NON-NLS-1$
						|| elementName.equalsIgnoreCase("email")) { //$NON-NLS-1$

					try {
						dataModel.setValue(feldNameBuilder.getExtNameForXMLName(elementName),
								value);
					} catch (NoSuchFieldException e) {
						log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
					}
				}
			}
		}
	}

	public void elementEnde_Version_0_2(String elementName,
			String parentElement, String value) {
		if (elementName.equalsIgnoreCase("kennung") //$NON-NLS-1$
				|| elementName.equalsIgnoreCase("berechtigung")) { //$NON-NLS-1$
			try {
				dataModel.setValue(feldNameBuilder.getExtNameForXMLName(elementName),
						value);
			} catch (NoSuchFieldException e) {
				log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
			}
		}

		// htmlName is null for any element other than zeile.
		if (parentElement != null && htmlName != null) {
			if (parentElement.equalsIgnoreCase("organisation")) { //$NON-NLS-1$
				// The suffix test runs on the whole html-name, but the field name passed on is the
				// part after the first dot: "organisation.name" gives "name".
				if (htmlName.endsWith("zusatz") //$NON-NLS-1$
						|| htmlName.endsWith("name") //$NON-NLS-1$
						|| htmlName.endsWith("firmenId")) { //$NON-NLS-1$
					try {
						dataModel.setValue(feldNameBuilder.getExtNameForXMLName(
								htmlName.substring(htmlName.indexOf('.') + 1)),
								value);
					} catch (NoSuchFieldException e) {
						log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
					}
				}
			} else if (parentElement.equalsIgnoreCase("adresse")) { //$NON-NLS-1$
				// Feldname ist der Teil des html-Namens nach dem ersten Punkt
				int idx = htmlName.indexOf('.');
				if(idx > -1 && idx < htmlName.length()) {
					String feldName = htmlName.substring(idx + 1, htmlName.length());
					try {
						dataModel.setValue(feldNameBuilder.getExtNameForXMLName(feldName),
								value);
					} catch (NoSuchFieldException e) {
						log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
					}
				}
			} else if (parentElement.equalsIgnoreCase("kontakt")) { //$NON-NLS-1$
				// Same scheme as organisation: "kontakt.telefon" passes the suffix test and is
				// stored as "telefon".
				if (htmlName.endsWith("anrede") //$NON-NLS-1$
						|| htmlName.endsWith("ansprechpartnerId") //$NON-NLS-1$
						|| htmlName.endsWith("nachname") //$NON-NLS-1$
						|| htmlName.endsWith("vorname") //$NON-NLS-1$
						|| htmlName.endsWith("telefon") //$NON-NLS-1$
						|| htmlName.endsWith("email")) { //$NON-NLS-1$

					try {
						dataModel.setValue(feldNameBuilder.getExtNameForXMLName(
								htmlName.substring(htmlName.indexOf('.') + 1)),
								value);
					} catch (NoSuchFieldException e) {
						log.error("NoSuchFieldException: " + e.getMessage()); //$NON-NLS-1$
					}
				}
			}
		}

		// Cleared on every end tag, so an end tag with no preceding zeile start finds htmlName
		// null and stores nothing from the sender block.
		htmlName = null;
	}

	/**
	 * Only the exact string "0.2" selects the 0.2 path; any other value, such as "0.1" or "0.20",
	 * selects 0.1. idevVersion must not be null.
	 */
	public void setIdevVersion(String idevVersion) {
		if (!idevVersion.equals("0.2")) { //$NON-NLS-1$
			this.useVersion2 = false;
		} else {
			this.useVersion2 = true;
		}
	}

}
