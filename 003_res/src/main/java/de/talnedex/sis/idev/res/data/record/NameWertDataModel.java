/*
 * Holds field values in a HashMap keyed by extension name, next to a root FeldMapper. Values
 * arrive from request parameters (setValues), a Hashtable (setInitValues), another model
 * (setDataModel) or a stream of "name=wert&" lines (readValues). readValues also derives "#anzahl"
 * count entries for indexed names through setAnzahlFeld. createSchnittstellenFormat walks the
 * FeldMapper tree with a FeldMapperIterator that reads this model and lets a NameWertFeldProcessor
 * write into a buffer, so init or setDataModel must set the root node first.
 */
package de.talnedex.sis.idev.res.data.record;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.util.FeldMapperIterator;
import de.talnedex.sis.idev.res.data.util.NameWertFeldProcessor;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.servlet.ParameterInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * @stereotype basis-datenmodell
 */
public class NameWertDataModel extends DataModelInterface{
	private LoggerIfc log = Logger.getInstance().getLogger(NameWertDataModel.class);

	/**
	 * Wurzel-Knoten dieses Datenmodells
	 */
	private FeldMapper rootFeldMapper = null;
	
	/**
	 * HashMap zum Speichern der Beziehung: Extension --> Wert
	 */
	private HashMap values = new HashMap();

	public Object getValue(String ext) throws NoSuchFieldException{
		return values.get(ext);
	}
	
	public void setValue(String ext, Object wert) throws NoSuchFieldException {
		values.put(ext, wert);
	}
	
	public void init(FeldMapper feldMapper){
		rootFeldMapper = feldMapper;
	}
	
	public FeldMapper getFeldMapper(){
		return rootFeldMapper;
	}
	
	public void setDataModel(DataModelInterface ddi){
		// Takes whatever map ddi.getValues() returns, without copying it; there is no null check,
		// so a null ddi throws NullPointerException.
		values = ddi.getValues();
		rootFeldMapper = ddi.getFeldMapper(); 
	}
	
	public HashMap getValues(){
		return values;
	}
	
	public int getValueCount(){
		if (values != null){
			return values.size();
		}
		return 0;
	}
	
	public void setValues(ParameterInterface param) {
		if(param != null){
			Iterator<String> it = param.getParameterNames().iterator();
			
			while(it.hasNext()){
				String paramName = it.next();
				String paramValue = param.getParameter(paramName);
				
				// Skips a parameter whose name or value is empty or only whitespace; a value that
				// passes is stored untrimmed.
				if(paramName != null && paramName.trim().length() > 0 
						&& paramValue != null && paramValue.trim().length() > 0){
					try {
						setValue(paramName, paramValue);
					} catch (NoSuchFieldException ex) {
						log.error(ex.getMessage());
					}
				}
			}
		}
	}

	public void setInitValues(Hashtable _values) {
		if(_values != null) {
			// values can only be null here if setDataModel took a null map from another model.
			if (values == null) {
				values = new HashMap();
			}
			Iterator it = _values.keySet().iterator();
			while(it.hasNext()) {
				String key = (String)it.next();
				Object value = _values.get(key);
				values.put(key, value);
			}
		}
	}
	
	/**
	 * Gibt die DM's auf Konsole aus; nur fuer Debug
	 */
	public void printMap(){
		TreeMap sortMap = new TreeMap(values);
		Set set = sortMap.keySet();
		Iterator i = set.iterator();
		while(i.hasNext()){
			String key = (String)i.next();
			// Every stored value must be a String or null, or the cast throws ClassCastException.
			log.info(key + " :: " + (String)values.get(key));
		}
	}
	
	public StringBuffer createSchnittstellenFormat(int defaultAnzahlSaetze, String[] felderOhneUebernahme){
		StringBuffer ssfBuffer = new StringBuffer();
		
		NameWertFeldProcessor processor = new NameWertFeldProcessor();
		processor.setFelderOhneUebernahme(felderOhneUebernahme);
		processor.setOutputBuffer(ssfBuffer);
		
		FeldMapperIterator feldMapperIt = new FeldMapperIterator(processor);
		feldMapperIt.setDefaultNameWertDimension(defaultAnzahlSaetze);
		// Passing false includes fields with no stored value in the walk, and defaultAnzahlSaetze
		// is handed on as the default dimension for repeated fields.
		feldMapperIt.setProcessOnlyUsedFields(false);
		feldMapperIt.setProcessNteStruktur(true);
		feldMapperIt.iterateOverFeldMapper(this, rootFeldMapper, "", "");
		
		return ssfBuffer;
	}
	
	/**
	 * Liest Werte aus Inputstream; erwartet: NameWert-Format ("feld=wert&")
	 * @param is InputStream
	 * @return true, wenn der Inputstream fehlerfrei gelesen wurde
	 */
	public boolean readValues(InputStream is, String charset){
		// Count entries are collected apart and merged only after the whole stream is read, so
		// they overwrite any same-named entries read from the stream.
		HashMap anzahlFelder = new HashMap(); 
		boolean readOk = true;
		if (is != null){
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(is, charset));
				for (	String line = br.readLine();
						line != null;
						line = br.readLine()){
					
					int idxGleich = line.indexOf('=');
					int idxUnd = line.indexOf('&');
					String name;
					String wert;
					// A line needs both '=' and '&': "pos#2.betrag=5 &" gives name "pos#2.betrag"
					// and wert "5". A line lacking either ends the read with false, but values
					// already set are kept.
					if (idxGleich > -1 && idxUnd > -1){
						name = line.substring(0, idxGleich);
						if (name != null){
							name = name.trim();
						}
						wert = null;
						if (line.length() > idxGleich){
							wert = line.substring(idxGleich+1, idxUnd);
						}
						if (wert != null){
							wert = wert.trim();
							// Empty values are not stored, and count fields are derived only for
							// names whose value is stored.
							if (wert.length() > 0 && name != null){
								if(name.indexOf('#') > -1){
									try{
										setAnzahlFeld(anzahlFelder, name);
									} catch(Exception ex){}
								}
								try {
									setValue(name, wert);
								} catch (NoSuchFieldException ex) {
								}
							}
						}
					}
					else{
						log.error("Ungueltige Zeile in NameWert-Datei.");
						readOk = false;
						break;
					}
				}
				br.close();
				// Reached only when no IOException occurs, so a read error leaves all derived
				// counts out.
				values.putAll(anzahlFelder); //all "#anzahl" inserted
			} catch (IOException ex) {
				log.error("Fehler beim Lesen einer Name-Wert-Datei." + ex.getMessage());
				readOk = false;
			}
		}
		else{
			readOk = false;
		}
		return readOk;
	}
	
	/**
	 * For each '#' followed later by a '.', the text between them is read as a zero-based index.
	 * The prefix before that '#' plus "#anzahl" gets index+1, keeping the largest value seen. For
	 * "a#1.b#4.c" this gives "a#anzahl"="2" and "a#1.b#anzahl"="5".
	 */
	private void setAnzahlFeld(HashMap anzahlFelder, String feldName){
		if(feldName != null && anzahlFelder != null){
			int abIndex = 0;
			int foundIndex = feldName.indexOf('#', abIndex);
			
			while(foundIndex > -1){
				int punktIndex = feldName.indexOf('.', foundIndex);
				if(punktIndex > -1){
					String anzahl = feldName.substring(foundIndex +1, punktIndex);
					String anzahlFeld = feldName.substring(0, foundIndex);
					
					// A non-numeric index makes parseInt throw, and that '#' is then skipped
					// without an entry.
					if(anzahl.length() > 0){
						try {
							String anzFeldName = anzahlFeld + "#anzahl";
							int anzahlAsInt = Integer.parseInt(anzahl);
							anzahlAsInt++;
							
							//anzahlFelder hashmap: vielleicht gleicher name von anzahlfeld ("anzahl")
							String oldAnzFeld = (String)anzahlFelder.get(anzFeldName);
							if(oldAnzFeld != null){
								int oldAnzahl = -1;
								try{
									oldAnzahl = Integer.parseInt(oldAnzFeld);
								} catch (NumberFormatException ex){
									oldAnzahl = -1;
								}
								// An older value that cannot be parsed counts as -1, so any parsed
								// index replaces it.
								if(oldAnzahl < anzahlAsInt){
									anzahlFelder.put(anzFeldName, String.valueOf(anzahlAsInt));
								}
							}
							else{
								anzahlFelder.put(anzFeldName, String.valueOf(anzahlAsInt));
							}
							
						} catch (NumberFormatException ex) {
						}
					}
					
					foundIndex = feldName.indexOf('#', foundIndex+1);
				}
				else{
					// A '#' with no '.' after it ends the scan, so later '#' signs in the name are
					// not examined.
					foundIndex = -1;
				}
			}
		}
	}
}
