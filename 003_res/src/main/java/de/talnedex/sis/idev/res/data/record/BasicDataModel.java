package de.talnedex.sis.idev.res.data.record;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Basisdatenmodell; enthaelt nur die reinen Werte, jedoch nicht die Feldbeschreibung; sinnvollerweise
 * wird das DM mit der Root-Node eines Feldmappers instanziiert. Feldwerte werden ueber ihren eindeutigen Namen
 * gesetzt bzw. abgefragt.
 * 
 */
public class BasicDataModel extends DataModelInterface{
	private LoggerIfc log = Logger.getInstance().getLogger(BasicDataModel.class);

	/** 
	 * HashMap zum Speichern der Beziehung: Extension --> Wert 
	 */
	private HashMap values = new HashMap();
	
	/**
	 * Wurzel-Knoten dieses Datenmodells
	 */
	private FeldMapper rootFeldMapper = null;
	
	/**
	 * Konstruktor ohne Parameter
	 */
	public BasicDataModel(){
	}
	
	/**
	 * Liefert den Feldmapper dieses Datenmodells
	 */
	public FeldMapper getFeldMapper(){
		return rootFeldMapper;
	}
	
	/**
	 * Liefert den Wert unter der uebergebenen Extension
	 * @param ext in BasicDataModel: extname
	 */
	public Object getValue(String ext) throws NoSuchFieldException{
		return values.get(ext);
	}
	
	/**
	 * Liefert die Anzahl der Werte
	 */
	public int getValueCount(){
		if (values != null){
			return values.size();
		}
		return 0;
	}
	
	/**
	 * Liefert die Werte-HashMap
	 */
	public HashMap getValues(){
		return values;
	}
	
	/**
	 * Setzt den Root-Knoten im BasicDataModel
	 */
	public void init(FeldMapper _rootFeldMapper){
		rootFeldMapper = _rootFeldMapper;
	}

	/**
	 * Setzt das Datenmodell (Werte und Struktur) aus dem uebergebenen Basis-Datenmodell
	 * @param ddi
	 */
	public void setDataModel(DataModelInterface ddi){
		if(ddi != null){
			// The map is taken over by reference, not copied, so both models share and change the
			// same entries afterwards.
			values = ddi.getValues();
			rootFeldMapper = ddi.getFeldMapper(); 
		}
	}
	
	/**
	 * Setzt die Werte im uebergebenen Datenmodell
	 * @param newValues
	 */
	public void setValues(HashMap newValues) {
		// A null argument leaves the current values in place instead of clearing them.
		if(newValues != null) {
			values = newValues;
		}
	}

	/**
	 * Setzt den Wert des Feldes mit uebergebener Extension.
	 * @param ext Feld-Extension
	 * @param wert Wert
	 */
	public void setValue(String ext, Object wert) throws NoSuchFieldException{
		values.put(ext, wert);
	}
	
	/**
	 * Setzt Werte in Datenmodell; Verwendet zum Initialisieren eines Datenmodells; Hashtable:
	 * Key <String>: extName; Wert: (String)values
	 */
	public void setInitValues(Hashtable _values) {
		if(_values != null) {
			// values can only become null through setDataModel with a model whose getValues
			// returns null.
			if (values == null) {
				values = new HashMap();
			}
			Iterator it = _values.keySet().iterator();
			while(it.hasNext()) {
				String key = (String)it.next();
				Object value = _values.get(key);
				// Existing keys are overwritten, keys absent from the table stay as they are.
				values.put(key, value);
			}
		}
	}
	
	/**
	 * Gibt das Datenmodell auf der Konsole aus (Werte ohne Feldbeschreibung!)
	 */
	public void printMap(){
		// The TreeMap only sorts the keys for output; keys must be mutually comparable, and a
		// non-String value makes the cast below throw ClassCastException.
		TreeMap sortMap = new TreeMap(values);
		Set set = sortMap.keySet();
		Iterator i = set.iterator();
		while(i.hasNext()){
			String key = (String)i.next();
			log.info(key + " :: " + (String)values.get(key));
		}
	}
}
