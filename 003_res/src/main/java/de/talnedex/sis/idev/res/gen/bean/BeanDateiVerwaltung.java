/*
 * Maps one row of the datei_verwaltung admin table to a bean with string accessors for its
 * columns. It has no sub-beans, so binding a data model only binds its own fields. The metadata
 * for all seven mapped columns sits in one static FeldMapper, built lazily and exactly once under
 * the class lock, and every instance returns that same mapper.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Für das interne Datei-Service.
 **/
public class BeanDateiVerwaltung extends Bean {
	
	// Feld-Mapping
	private static FeldMapper feldMapper = null;

	// Konstruktor
	public BeanDateiVerwaltung() {
		// Nichts
	}

	/**
	 * Liefert das intern zugeordente Feld-Mapper-Objekt.
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// All instances share the single static mapper.
		return getFeldMapperStatic();
	}

	/**
	 * Liefert den Feld-Mapper der Bean
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// The null check and the build run inside the synchronized method, so the mapper is built
		// once even when several threads ask for it at the same time.
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}

	/**
	 * Übernimmt das Record im Bean.
	 * Das Record wird danach auch intern so gehalten.
	 * Wird das Record von außen verändert, so muss die
	 * Methode erneut aufgerufen werden!
	 */
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
		// With no nested beans, binding only needs the parent call.
		super.setDataModel(dataModelInterface, prefix);

	}

	// Getter/Setter für einfache Felder

	public String getDateiID() {
		// Values are read and written as strings even where the mapping below declares "integer"
		// or "date"; the key is the extern name "datei_id".
		return getFeldValue("datei_id");
	}

	public void setDateiID(String value) {
		setFeld("datei_id", value);
	}

	public String getMelderID() {
		return getFeldValue("melder_id");
	}

	public void setMelderID(String value) {
		setFeld("melder_id", value);
	}

	public String getName() {
		// The key "Name" is capitalised because it must match the extern name set for this mapping
		// exactly, unlike the lowercase keys of the other fields.
		return getFeldValue("Name");
	}

	public void setName(String value) {
		setFeld("Name", value);
	}

	public String getStatus() {
		return getFeldValue("status");
	}

	public void setStatus(String value) {
		setFeld("status", value);
	}

	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}

	public void setZeitpunktEintrag(String value) {
		setFeld("zeitpunkt_eintrag", value);
	}

	public String getZeitpunktAenderung() {
		// The key is the short extern name "zp_aenderung", while the DB column is
		// ZEITPUNKT_AENDERUNG, so a rename must follow setNameExtern and not the column.
		return getFeldValue("zp_aenderung");
	}

	public void setZeitpunktAenderung(String value) {
		setFeld("zp_aenderung", value);
	}

	/**
	 * Erstellt einmalig das Feld-Mapping-Objekt
	 */
	private static void buildFeldMapper() {
		feldMapper = new FeldMapper();
		feldMapper.setName("DateiVerwaltung");
		feldMapper.setTableName("datei_verwaltung");
		// Typed "admin" and bound to the real table datei_verwaltung.
		feldMapper.setTyp("admin");

		AdminFeldMapping map = null;
		
	    map = new AdminFeldMapping();
	    map.setName("DateiID");
	    map.setNameExtern("datei_id");
	    map.setNameXml("DateiID");
	    map.setNameDb("DATEI_ID");
	    map.setTyp("integer");
	    map.setLaenge(11);
	    // DateiID and Name are both flagged as keys, so they form a composite key.
	    map.setIsKey(true);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    // Every mapping in this bean is hidden internally but visible externally.
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    // session_id is mapped but has no typed accessor in this class; reaching it requires the
	    // extern key "session_id".
	    map.setName("SessionID");
	    map.setNameExtern("session_id");
	    map.setNameXml("SessionID");
	    map.setNameDb("SESSION_ID");
	    map.setTyp("string");
	    map.setLaenge(255);
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("MelderID");
	    map.setNameExtern("melder_id");
	    map.setNameXml("MelderID");
	    map.setNameDb("MELDER_ID");
	    map.setTyp("integer");
	    map.setLaenge(11);
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    // MelderID is the one field here with a reference table, "melder"; every other mapping
	    // sets the string "null".
	    map.setRefTable("melder");
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("Name");
	    map.setNameExtern("Name");
	    map.setNameXml("Name");
	    map.setNameDb("NAME");
	    map.setTyp("string");
	    map.setLaenge(255);
	    map.setIsKey(true);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("Status");
	    map.setNameExtern("status");
	    map.setNameXml("Status");
	    map.setNameDb("STATUS");
	    map.setTyp("string");
	    map.setLaenge(255);
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("ZeitpunktEintrag");
	    map.setNameExtern("zeitpunkt_eintrag");
	    map.setNameXml("ZeitpunktEintrag");
	    map.setNameDb("ZEITPUNKT_EINTRAG");
	    // Both timestamp columns are declared "date" with length 11, but their accessors pass
	    // plain strings, so the format expected in those strings is defined outside this class.
	    map.setTyp("date");
	    map.setLaenge(11);
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("ZeitpunktAenderung");
	    map.setNameExtern("zp_aenderung");
	    map.setNameXml("ZeitpunktAenderung");
	    map.setNameDb("ZEITPUNKT_AENDERUNG");
	    map.setTyp("date");
	    map.setLaenge(11);
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(false);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	}

}
