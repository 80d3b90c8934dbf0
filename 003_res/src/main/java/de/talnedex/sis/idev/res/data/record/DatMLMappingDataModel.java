package de.talnedex.sis.idev.res.data.record;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.util.MeldungWriterIfc;
import de.talnedex.sis.idev.res.servlet.session.FormularParameterIfc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Ein DatML-Mapping-Datenmodell enthält mehrere DatML-Raw-Datenmodelle. 
 * 
 *
 */
public class DatMLMappingDataModel extends DataModelInterface{
	/**
	 * Standard-DatML-Raw-Datenmodell
	 */
	private DatMLRawDataModel initDm = null;
	/**
	 * Das aktuelle DatML-Raw-Datenmodell
	 */
	private DatMLRawDataModel aktuellesDm = null;

	/**
	 *  Liste aller DatML-Raw-Datenmodelle (mindestens ein Element!)
	 */
	private ArrayList dataModels = null;
	
	/**
	 * Die Standardinstanz vom DatML-Raw-Datenmodell soll zuerst verwendet werden
	 */
	private boolean useInitialDM = true;
	
	/**
	 * Wurzel-Knoten dieses Datenmodells
	 */
	private FeldMapper rootFeldMapper = null;
	
	/**
	 * HashMap zum Speichern der Beziehung: Extension --> Wert  
	 */
	private HashMap values = new HashMap();
	
	/**
	 * Konstruktor; uebergeben wird das Standard-DM, das einzeln verwendet werden kann, 
	 * mehrmaliges Verwenden des uebergebenen Datenmodells ueber newDataModel() 
	 * @param _initDm
	 */
	public DatMLMappingDataModel(DatMLRawDataModel _initDm){
		initDm = _initDm;
		dataModels = new ArrayList();
		
		// The initial model is both the first list entry and the current model, so values set
		// before newDataModel land in it.
		aktuellesDm = initDm;
		dataModels.add(aktuellesDm);
		useInitialDM = true;
	}
	
	/**
	 * Konstruktor; uebergeben wird eine ArrayList von Datenmodellen (mindestens ein Element);
	 * zur Initialisierung
	 * @param _dataModels
	 */
	public DatMLMappingDataModel(ArrayList _dataModels) {
		// An empty list throws IndexOutOfBoundsException here; the list is used as given, not
		// copied.
		initDm = (DatMLRawDataModel)_dataModels.get(0);
		dataModels = _dataModels;
		aktuellesDm = initDm;
		useInitialDM = true;
	}
	
	/**
	 * Liefert eine neue Instanz vom uebergebenen Standard-Datenmodell
	 * @return neues DatML-Raw-Datenmodell
	 */
	public DataModelInterface newDataModel() throws InstantiationException, IllegalAccessException{
		// The first call only hands out the initial model; every later call creates a fresh
		// instance of the same class, gives it the initial root mapper and appends it. Example:
		// three calls yield the initial model plus two new ones, so the list holds three.
		if(!useInitialDM){
			// Requires the concrete class to have an accessible no-argument constructor.
			aktuellesDm = (DatMLRawDataModel)initDm.getClass().newInstance();
			
			aktuellesDm.init(initDm.getFeldMapper()); //Root-Node setzen
			dataModels.add(aktuellesDm);
		}
		else {
			useInitialDM = false;
		}
		
		return aktuellesDm;
	}
	
	/**
	 * Liefert den Wert zur uebergebenen Extension
	 * @param ext extName
	 * @return Wert zur Extension; Objekt
	 */
	public Object getValue(String ext) throws NoSuchFieldException{
		return aktuellesDm.getValue(ext);
	}
	
	/**
	 * Setzt den Wert in das aktuelle DatML-Raw-Datenmodell
	 */
	public void setValue(String extName, Object wert) throws NoSuchFieldException {
		aktuellesDm.setValue(extName, wert);
	}
	
	public void init(FeldMapper feldMapper) {
		rootFeldMapper = feldMapper;
	}
	
	public FeldMapper getFeldMapper() {
		return rootFeldMapper;
	}
	
	public int getValueCount() {
		// Counts only this object's own map, which nothing here fills; the values of the contained
		// models are not counted.
		return values.size();
	}
	
	public HashMap getValues() {
		return values;
	}
	
	public void setDataModel(DataModelInterface ddi) {
	}
	
	public void setInitValues(Hashtable values) {
	}
	
	/**
	 * Liefert ein Datenmodell, in dem alle Werte mehrerer Datenmodelle (<i>dataModels</i>) enthalten sind.
	 */
	public DatMLRawDataModel getDatMLRawDataModel() {
		// Later models in the list overwrite earlier ones for the same key, and null values are
		// skipped so they never replace an earlier value.
		DatMLRawDataModel flatModel = new DatMLRawDataModel();
		flatModel.init(rootFeldMapper);
		Iterator it = dataModels.iterator();
		while (it.hasNext()) {
			DataModelInterface dmi = (DataModelInterface)it.next();
			HashMap values = dmi.getValues();
			Iterator keyIt = values.keySet().iterator();
			while (keyIt.hasNext()) {
				String key = (String)keyIt.next();
				Object value = values.get(key);
				if (value != null) {
					try {
						// A NoSuchFieldException drops only this one key and the merge goes on.
						flatModel.setValue(key, value);
					} catch (NoSuchFieldException e) {
					}
				}
			}
		}
		return flatModel;
	}
	
	public String toString() {
		StringBuffer ddmStringBuffer = new StringBuffer();
		Iterator it = dataModels.iterator();
		while (it.hasNext()) {
			DataModelInterface dmi = (DataModelInterface)it.next();
			HashMap values = dmi.getValues();
			TreeMap sortMap = new TreeMap(values);
			Set set = sortMap.keySet();
			Iterator i = set.iterator();
			while(i.hasNext()){
				String key = (String)i.next();
				if (values.get(key) != null) {
					ddmStringBuffer.append(key + " * " + values.get(key).toString()).append('\n');
				}else {
					ddmStringBuffer.append(key + " * null").append('\n');
				}
			}
		}
		return ddmStringBuffer.toString();
	}
	
	/**
	 * Speichern der Werte aus dem Datenmodell und den Uebergabe-DMs in DatML/zip-Datei
	 */
	public void saveToDatML(MeldungWriterIfc meldungWriter, String xmlSatzName, HashMap satzParameter, HashMap nachrichtParameter,
	                        Date nachrichtDatum, String melderKennung, String melderId,
							FormularParameterIfc formParam,
							DataModelInterface dmAbsender, //Absender-Zusatzdaten, 
							DataModelInterface dmBerichtspfl, //Meldeson-Zusatzdaten.
							DataModelInterface dmBerichtspflKorr, //Meldeverantwortlicher-Zusatzdaten
							String transferticket, 
							String ersatz_uebertragung_id,
							String berichtigung_id)
		throws IOException{		
							
		// The head must be written before the message body, since the writer receives the parts
		// strictly in call order.
		initDm.createDatMLHead(meldungWriter, nachrichtParameter, nachrichtDatum, melderKennung, melderId, formParam, dmAbsender, dmBerichtspfl, dmBerichtspflKorr, transferticket);
		
		String vorschub = "  ";	
		Nachricht nachricht = new Nachricht();
		
		//Nachricht beginnen
		StringBuffer nachrichtBuffer = new StringBuffer();
		nachrichtBuffer.append(nachricht.getHilfsFeldQuellrefOF(formParam.getFirmenQuellrefOf(), formParam.getQuellReferenzInt(), vorschub));
		nachrichtBuffer.append(vorschub).append(nachricht.openDatenSegment());
		
		//Ersatz oder Berichtigung
		if (ersatz_uebertragung_id != null && berichtigung_id == null) {
			nachrichtBuffer.append(nachricht.createErsatzlieferung(ersatz_uebertragung_id, vorschub));
		} else if (berichtigung_id != null && ersatz_uebertragung_id != null) {
			nachrichtBuffer.append(nachricht.createBerichtigung(ersatz_uebertragung_id, vorschub));
		}
		meldungWriter.write(nachrichtBuffer.toString());
		// The written part is discarded so the buffer does not keep growing while the records are
		// written.
		nachrichtBuffer = new StringBuffer();//leeren, damit kleiner
		
		Iterator it = dataModels.iterator();
		
		while (it.hasNext()) {
			// Every list entry must be a DatMLRawDataModel, otherwise the cast throws
			// ClassCastException.
			DatMLRawDataModel ddm = (DatMLRawDataModel)it.next();
			boolean generateValidDatML = true;
			StringBuffer satz = ddm.createDatMLSatz(satzParameter, generateValidDatML);
			meldungWriter.write(satz.toString());
		}
		
		// The closing elements are written only after all records, in the order segment, message,
		// document.
		nachrichtBuffer.append(vorschub).append(nachricht.closeDatenSegment());
		nachrichtBuffer.append(vorschub).append(nachricht.closeNachricht()).append('\n');
		nachrichtBuffer.append(nachricht.closeDatML());
		meldungWriter.write(nachrichtBuffer.toString());
	}
	
	/**
	 * Gibt die ArrayList von DatML-Raw-Datenmodellen dieses DatML-Mapping-Datenmodells zurueck.
	 * @return Liste der DatML-Raw-Datenmodelle
	 */
	public ArrayList getDataModels(){
		return dataModels;
	}
	
	/**
	 * Gibt die DMs auf Konsole aus; nur fuer Debug
	 */
	public void printMap(){
		if (dataModels != null) {
			Iterator it = dataModels.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o instanceof DatMLRawDataModel){
					((DatMLRawDataModel)o).printMap();
				}
			}
		}
	}
}
