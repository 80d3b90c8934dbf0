/*
 * Copies the field values of each finished record into a DataModelInterface, the single callback
 * here that does anything; every other NachrichtHandler callback is empty.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Uebergibt Daten aus Nachricht an Data-Model
 */
public class DataModelNachrichtHandler implements NachrichtHandler {
	private DataModelInterface dataModel = null;
	
	public DataModelNachrichtHandler(DataModelInterface dataModel) {
		this.dataModel = dataModel;
	}

	/**
	 * Keys or values that are null or empty are skipped, so an empty wert never overwrites a value
	 * already in the model; later records overwrite the same keys.
	 */
	@Override
	public void satzEnde(HashMap xmlData) throws Exception {
		if(xmlData != null && xmlData.isEmpty() == false) {
			Set keySet = xmlData.keySet();
			Iterator it = keySet.iterator();
			String key = null, value = null;
			while(it.hasNext()) {
				key = (String)it.next();
				value = (String)xmlData.get(key);
				if(key != null && key.length() > 0 && 
				   value != null && value.length() > 0) {
					this.dataModel.setValue(key, value);
				}
			}
		}
	}
	
	@Override
	public void nachrichtEnde() throws Exception {
	}

	@Override
	public void nachrichtStart(HashMap attribute) throws Exception {
	}

	public void processSatz(HashMap attribute, HashMap xmlData)	throws Exception {
	}

	@Override
	public void satzStart(HashMap attribute) throws Exception {
	}

	@Override
	public void mmFeldEnde(String paramName, String value) throws Exception {
	}

	@Override
	public void mmgrStart(HashMap attribute) throws Exception {
	}

	@Override
	public void mmgrEnde() throws Exception {
	}
}
