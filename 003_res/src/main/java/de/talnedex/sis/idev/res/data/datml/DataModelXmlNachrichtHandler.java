package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * INachrichtHandler, der in ein XML in verkuerzter Form (mit Feldnummern)
 * speichert (im AKTUELLEN DataModel! (alter Inhalt ueberschrieben), d.h.
 * ACHTUNG! NUR EIN SATZ VERKRAFTBAR!
 */
public class DataModelXmlNachrichtHandler implements NachrichtHandler {

	private DataModelInterface dataModel = null;

	private XmlToExtFeldnameBuilder feldNameBuilder = null;

	/**
	 * Field names are resolved by the builder against this DataModel's root mapper.
	 */
	public DataModelXmlNachrichtHandler(DataModelInterface dataModel) {
		this.dataModel = dataModel;
		feldNameBuilder = new XmlToExtFeldnameBuilder(dataModel.getFeldMapper(), dataModel);
	}

	public void nachrichtEnde() throws Exception {
	}

	public void nachrichtStart(HashMap attribute) throws Exception {
	}

	/**
	 * SatzEnde: d.h. Daten in HashMap werden in DM uebertragen
	 * 
	 * Aufruf durch XML-Parser
	 * 
	 * @param xmlData
	 *            HashMap mit XMLName -> Wert
	 * @see de.talnedex.sis.idev.res.data.db.NachrichtHandler#satzEnde(HashMap)
	 */
	public void satzEnde(HashMap xmlData) throws Exception {
		// Every record overwrites the same DataModel, so a second record replaces values of the
		// first with equal names.
		if (xmlData != null && (!xmlData.isEmpty())) {
			Set keySet = xmlData.keySet();
			Iterator it = keySet.iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) xmlData.get(key);
				// Empty keys or values are skipped, so an empty XML value never clears an existing
				// field.
				if (key != null && key.length() > 0 && value != null
						&& value.length() > 0) {
					dataModel.setValue(feldNameBuilder.getExtNameForXMLName(key),
							value);
				}
			}
		}
	}

	/**
	 * SatzStart: positioniert den Feldnamen-Builder auf den aktuellen Satz
	 * 
	 * Aufruf durch XML-Parser
	 * 
	 * @param attribute
	 *            XmlAttribute
	 * @see de.talnedex.sis.idev.res.data.db.NachrichtHandler#satzStart(HashMap)
	 */
	public void satzStart(HashMap attribute) throws Exception {
		// A missing or empty attribute map passes null, positioning the builder outside any
		// record.
		String actualSatzKennung = null;
		if (attribute != null && (!attribute.isEmpty())) {
			actualSatzKennung = (String) attribute.get("kennung");
		}
		feldNameBuilder.postitioniereAufXmlSatz(actualSatzKennung);
	}

	public void mmFeldEnde(String paramName, String value) throws Exception {
	}

	public void mmgrStart(HashMap attribute) throws Exception {
	}

	public void mmgrEnde() throws Exception {
	}

}
