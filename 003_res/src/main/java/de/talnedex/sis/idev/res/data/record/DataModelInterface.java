package de.talnedex.sis.idev.res.data.record;

import de.talnedex.sis.idev.res.data.FeldMapper;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Schnittstelle fuer Datenmodelle;
 * vom abstrakten Datenmodell muessen ueber jeweils konkrete DM's ableiten
 */
public abstract class DataModelInterface {
	
	/**
	 * Liefert den gesetzten Wert des Felds mit der uebergebenen Extension.
	 * @param ext <i>kann</i> die Extension des gehaltenen Objekts sein
	 * @return Wert des Feldes mit uebergebener Extension; Objekt
	 */
	public abstract Object getValue(String ext) throws NoSuchFieldException;
	
	/**
	 * Setzt den Wert des Feldes mit uebergebener Extension.
	 * @param ext <i>kann</i> die Extension des gehaltenen Objekts sein
	 * @param wert
	 */
	public abstract void setValue(String ext, Object wert) throws NoSuchFieldException;
		
	/**
	 * Führt zunaechst bei einem neuen Datenmodell alle <i>nötigen</i> Initialisierungsvorgänge durch.
	 * Übergeben wird der Basis-Feldmapper, um eine
	 * spätere Zuordnung zwischen Def-Teil und Wert herzustellen.
	 * @param feldMapper Basis-Feldmapper, d.h. i.d.R. der Root-Knoten
	 */
	public abstract void init(FeldMapper feldMapper);
	
	/**
	 * Setzt Initialwerte in Datenmodell; Verwendet zum Initialisieren eines Datenmodells; Hashtable:
	 * Key <String>: extName; Wert: (String)value
	 * @param values
	 */
	public abstract void setInitValues(Hashtable values);
	
	/**
	 * Liefert den Feldmapper (Root-Knoten) dieses Datenmodells
	 * @return Objekt der Hilfsklasse und des Hilfstyps FeldMapper
	 */
	public abstract FeldMapper getFeldMapper();
	
	/**
	 * Setzt das Datenmodell aus dem uebergebenen Basis-Datenmodell
	 * @param ddi Basis-Datenmodell
	 */
	public abstract void setDataModel(DataModelInterface ddi);
	
	/**
	 * Liefert die Werte dieses DMs
	 */
	public abstract HashMap getValues();
	
	/**
	 * Liefert die Anzahl der Inhalte im Datenmodell
	 */
	public abstract int getValueCount();
	
	/**
	 * Gibt das Datenmodell  auf der Konsole aus (Werte <b>ohne</b> Feldbeschreibung!)
	 */
	public abstract void printMap();
}
