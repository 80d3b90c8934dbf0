package de.talnedex.sis.idev.res.data.record;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.util.FeldMapperUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.servlet.ParameterInterface;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Dieses Datenmodell wird verwendet, um die vom Client eingegebenen Daten im HTTP-Request
 * aufzunehmen. Es muss einen Feldmapper als Root Node in der Initialisierungsphasen uebergeben
 * werden (FeldDefinition, DatenStruktur). Die Daten werden dann mit der Methode
 * setValues(ParameterInterface param) uebernommen. 
 *
 */
public class FormDataModel extends DataModelInterface{
	private LoggerIfc log = Logger.getInstance().getLogger(FormDataModel.class);

	public static final String DATA_FORMAT = "data_format";
	
	public static final String DATA_FORMAT_EXT_NAME = "data_ext";
	public static final String DATA_FORMAT_NAME = "data_name";

	/**
	 * Wurzel-Knoten dieses Datenmodells
	 */
	private FeldMapper rootFeldMapper = null;
	
	/**
	 * HashMap zum Speichern der Beziehung: Extension --> Wert
	 */
	private HashMap values = new HashMap();
	
	/**
	 * Konstruktor ohne Parameter
	 */
	public FormDataModel(){
	}
	
	/**
	 * Setzt den Wert zur uebergebenen Extension.
	 * @param ext Feld-Extension
	 * @param wert
	 */
	public void setValue(String ext, Object wert) throws NoSuchFieldException{
		values.put(ext, wert);
	}

	/**
	 * Liefert den Wert zur uebergebenen Extension
	 * @param ext Feld-Extension
	 * @return Wert zur Extension; Objekt
	 */
	public Object getValue(String ext) throws NoSuchFieldException{
		return values.get(ext);
	}
	
	/**
	 * F&uuml;hrt zunaechst bei einem neuen DM alle <i>noetigen</i> Initialisierungsvorgaenge durch.
	 * Uebergeben wird der Basis-Feldmapper, um eine spaetere Zuordnung zwischen Def-Teil und Wert herzustellen.
	 * @param feldMapper Basis-Feldmapper, d.h. i.d.R. der Root-Knoten.
	 */
	public void init(FeldMapper feldMapper){
		rootFeldMapper = feldMapper;
	}
	
	/**
	 * Liefert den Feldmapper dieses Datenmodells
	 */
	public FeldMapper getFeldMapper(){
		return rootFeldMapper;
	}
	
	/**
	 * Setzt das Datenmodell aus dem uebergebenen Request-Datenmodell
	 */
	public void setDataModel(DataModelInterface ddi){
		if(ddi != null){
			// The map is shared by reference with the source model, not copied.
			values = ddi.getValues();
			rootFeldMapper = ddi.getFeldMapper(); 
		}
	}
	
	/**
	 * Liefert die Werte in HashMap
	 */
	public HashMap getValues(){
		return values;
	}
	
	/**
	 * Liefert die Anzahl der Inhalte im Datenmodell
	 */
	public int getValueCount(){
		if (values != null){
			return values.size();
		}
		return 0;
	}
	
	/**
	 * Setzt Werte in DM; Verwendet zum Initialisieren eines DM; Hashtable:
	 * Key <String>: extName; Wert: (String)values
	 */
	public void setInitValues(Hashtable _values) {
		if(_values != null) {
			if (values == null) {
				values = new HashMap();
			}
			Iterator it = _values.keySet().iterator();
			while(it.hasNext()) {
				String key = (String)it.next();
				Object valueTmp = _values.get(key);
				values.put(key, valueTmp);
			}
		}
	}
	
	/**
	 * Uebernimmt beim Auswerten der Parameter im FormParameter-Objekt
	 * die Werte in das DataModel. Der Parameter kann die Extension
	 * des Feldes, oder der Feldname sein! Einstellung wird ueber data_format (DATA_FORMAT) gesteuert.
	 * @param param Übergeben wird das FormParameter-Objekt.
	 */
	public void setValues(ParameterInterface param){
		if(param != null){
			String datenFormat = param.getParameter(DATA_FORMAT);
			// Only the value data_name, compared case-insensitively, selects field names; a
			// missing parameter or any other value falls back to extension names.
			if(datenFormat != null && datenFormat.equalsIgnoreCase(DATA_FORMAT_NAME)){
				setNameValues(param);
			}
			else{ //default: Ext-Namen
				setExtValues(param);
			}
		}
	}
	
	/**
	 * Das Request-Objekt inkl. Formulardaten wird auf Parameter (Feldnamen)
	 * durchsucht. Die gefundenen Werte werden in das Datenmodell uebernommen.
	 */
	void setNameValues(ParameterInterface param){
		if(param != null){
			Iterator<String> it = param.getParameterNames().iterator();
			FeldMapperUtil feldMapperUtil = new FeldMapperUtil();
			
			while(it.hasNext()){
				String paramName = it.next();
				String paramValue = param.getParameter(paramName);
				
				// Blank parameter names are skipped; values are trimmed, but empty or null values
				// are still stored.
				if(paramName != null && paramName.trim().length() > 0){
					if(paramValue != null){
						paramValue = paramValue.trim();
					}
					
					try {
						// Names with no matching extension return null or empty and are silently
						// ignored.
						String paramExtName = feldMapperUtil.getExtNameForName(getFeldMapper(), paramName);
						if(paramExtName != null && paramExtName.length() > 0){
							setValue(paramExtName, paramValue);
						}
					} catch (NoSuchFieldException ex) {
						log.error(ex.getMessage());
					} 
				}
			}
		}
	}
	
	void setExtValues(ParameterInterface param){
		if(param != null){
			Iterator<String> it = param.getParameterNames().iterator();
			
			while(it.hasNext()){
				String paramName = it.next();
				String paramValue = param.getParameter(paramName);
				
				if(paramName != null && paramName.trim().length() > 0){
					if(paramValue != null){
						paramValue = paramValue.trim();
					}
					
					try {
						// Every request parameter is stored under its own name, including ones
						// that are no field extension, such as data_format itself.
						setValue(paramName, paramValue);
					} catch (NoSuchFieldException ex) {
						log.error(ex.getMessage());
					} 
				}
			}
		}
	}
	
	/**
	 * Keine Ausgabe in diesem Datenmodell.
	 */
	public void printMap(){
		
	}
}
