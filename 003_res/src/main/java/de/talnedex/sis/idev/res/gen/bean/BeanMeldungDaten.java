/*
 * Maps one row of the meldung_daten table onto a Bean, whose values are read and written by
 * external field name. Each class builds one FeldMapper on first request and shares it with all
 * its instances. The mapper lists the eight columns with their external, XML and database names,
 * type, length and flags. The typed accessors turn property names into the keys that mapper uses.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMeldungDaten extends Bean {

	/**
	 * Shared by all instances. It stays null until the first call to getFeldMapperStatic, which
	 * fills it once and keeps it from then on.
	 */
	private static FeldMapper feldMapper = null;
 
	/**
	 * The Bean base class can use this instance hook to find column metadata; it returns the
	 * class-wide mapper instead of building one per object.
	 */
	@Override
    public FeldMapper getFeldMapper(){ return getFeldMapperStatic(); }

    /**
     * Synchronized on the class, so concurrent first calls run buildFeldMapper only once. Later
     * calls find the field set and return the same object.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (feldMapper == null){
            buildFeldMapper();
        }

        return feldMapper;
    }     

    /**
     * Passes the data model and prefix to Bean unchanged.
     */
    @Override
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        super.setDataModel(dataModelInterface, prefix);
    }

	
	/**
	 * Each accessor pair uses a mapping's external name as its key; "meldung_id" here matches
	 * setNameExtern in buildFeldMapper. Renaming one side without the other breaks the link.
	 * Values move as strings whatever type the mapping declares.
	 */
	public String getMeldungID() {
        return(getFeldValue("meldung_id"));
    }

    public void setMeldungID(String value) {
         setFeld("meldung_id", value);
    }
	
	public String getFeldName() {
        return(getFeldValue("feldname"));
    }

    public void setFeldName(String value) {
         setFeld("feldname", value);
    }
	
	public String getDaten() {
        return(getFeldValue("daten"));
    }

    public void setDaten(String value) {
         setFeld("daten", value);
    }
	
	public String getDateiName() {
        return(getFeldValue("datei_name"));
    }

    public void setDateiName(String value) {
         setFeld("datei_name", value);
    }
	
	public String getStatus() {
        return(getFeldValue("status"));
    }

    public void setStatus(String value) {
         setFeld("status", value);
    }
	
	public String getZeitpunktEintrag() {
        return(getFeldValue("zeitpunkt_eintrag"));
    }

    public void setZeitpunktEintrag(String value) {
         setFeld("zeitpunkt_eintrag", value);
    }
	
	public String getZeitpunktAenderung() {
        return(getFeldValue("zeitpunkt_aenderung"));
    }

    public void setZeitpunktAenderung(String value) {
         setFeld("zeitpunkt_aenderung", value);
    }
	
	public String getZeitpunktWWW() {
        return(getFeldValue("zp_www"));
    }

    public void setZeitpunktWWW(String value) {
         setFeld("zp_www", value);
    }
	 
    /**
     * Called only from the synchronized getter. It assigns the new mapper to the static field
     * first, then adds one AdminFeldMapping per column in declaration order. The name, table
     * "meldung_daten" and type "admin" apply to the whole mapper.
     */
    private static void buildFeldMapper() {

        feldMapper = new FeldMapper();
        feldMapper.setName("MeldungDaten"); 
        feldMapper.setTableName("meldung_daten"); 
        feldMapper.setTyp("admin"); 
		

        // The one variable is reused, so each block must create a fresh AdminFeldMapping before
        // its setters run. Otherwise the setters would change the mapping added just before.
        AdminFeldMapping map = null;

		
		map = new AdminFeldMapping();
		map.setName("MeldungID");
		map.setNameExtern("meldung_id");
		map.setNameXml("MeldungID");
		map.setNameDb("MELDUNG_ID"); 	
		map.setTyp("integer");
		map.setLaenge(11);
		// MELDUNG_ID is a key together with FELD_NAME below, so a row is identified by the pair of
		// id and field name. It is the only auto-incremented column in this mapper.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		// The reference table is given as the text "null", not as a Java null reference; every
		// column here uses the same text.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("FeldName");
		map.setNameExtern("feldname");
		map.setNameXml("FeldName");
		map.setNameDb("FELD_NAME"); 	
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		// FELD_NAME is the only column in this mapper flagged for encryption.
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN"); 	
		// The payload column is declared as mediumblob, yet getDaten and setDaten pass it as a
		// String.
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("DateiName");
		map.setNameExtern("datei_name");
		map.setNameXml("DateiName");
		map.setNameDb("DATEI_NAME"); 	
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS"); 	
		map.setTyp("string");
		map.setLaenge(10);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG"); 	
		// The three timestamp columns share the type "date" with length 11.
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zeitpunkt_aenderung");
		map.setNameXml("ZeitpunktAenderung");
		map.setNameDb("ZEITPUNKT_AENDERUNG"); 	
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		map.setNameExtern("zp_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW"); 	
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

	} 

}
