/*
 * Holds one record of table auto_pw_ruecksetzung as a Bean and describes its five fields through a
 * shared, lazily built FeldMapper. The pattern matches the other generated beans:
 * getFeldMapperStatic builds the mapper once under the class lock, and the accessors read or write
 * values through getFeldValue and setFeld, keyed by each mapping's external name. All five
 * mappings are visible internally only, and none are encrypted.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanAutomatisiertePasswortzuruecksetzung extends Bean{
    /**
     * Null until the first call to getFeldMapperStatic, then shared by every instance of this
     * class.
     */
    private static FeldMapper feldMapper = null;
    
	/**
	 * Delegates to the static getter, so every instance sees the same mapper object.
	 */
	public FeldMapper getFeldMapper() {
		return BeanAutomatisiertePasswortzuruecksetzung.getFeldMapperStatic();
    }

    /**
     * The class lock ensures buildFeldMapper runs only once, even when the first calls come from
     * several threads at the same time.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if(feldMapper == null ){
            buildFeldMapper();
        }
        return feldMapper;
    }

	public void setDataModel(DataModelInterface dataModelInterface, String daoenName) {
		super.setDataModel(dataModelInterface,daoenName);
	}

	 public String getId(){
	        return getFeldValue("id");
	    }	
	    public void setId(String s){
	        setFeld("id",s);
	    }

    public String getStatus(){
        return getFeldValue("status");
    }	
    public void setStatus(String s){
        setFeld("status",s);
    }

    public String getProzessStatus(){
        return getFeldValue("prozess_status");
    }	
    public void setProzessStatus(String s){
        setFeld("prozess_status",s);
    }

    public String getStatusMeldung(){
        return getFeldValue("status_meldung");
    }	
    public void setStatusMeldung(String s){
        setFeld("status_meldung",s);
    }

    public String getZeitpunktAenderung(){
        return getFeldValue("zeitpunkt_aenderung");
    }	
    public void setZeitpunktAenderung(String s){
        setFeld("zeitpunkt_aenderung",s);
    }

	/**
	 * The field is assigned before its mappings are added, so this must only be called from within
	 * the synchronized getter.
	 */
	private static void buildFeldMapper(){
		AdminFeldMapping map = null;

		BeanAutomatisiertePasswortzuruecksetzung.feldMapper = new FeldMapper();
    BeanAutomatisiertePasswortzuruecksetzung.feldMapper.setName("AutomatisiertePasswortzuruecksetzung");
    BeanAutomatisiertePasswortzuruecksetzung.feldMapper.setTableName("auto_pw_ruecksetzung");
    BeanAutomatisiertePasswortzuruecksetzung.feldMapper.setTyp("admin");
    map = new AdminFeldMapping();
		map.setName("Id");
		map.setNameExtern("id");
		map.setNameXml("Id");
		map.setNameDb("ID");
		// The key field is typed long, not integer as in the contact bean, and it is hidden
		// externally. Its value still passes through the accessors as a string.
		map.setTyp("long");
		map.setLaenge(11L);
		map.setIsKey(true);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAutomatisiertePasswortzuruecksetzung.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAutomatisiertePasswortzuruecksetzung.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("ProzessStatus");
		map.setNameExtern("prozess_status");
		map.setNameXml("ProzessStatus");
		map.setNameDb("PROZESS_STATUS");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAutomatisiertePasswortzuruecksetzung.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("StatusMeldung");
		map.setNameExtern("status_meldung");
		map.setNameXml("StatusMeldung");
		map.setNameDb("STATUS_MELDUNG");
		map.setTyp("string");
		// The length is set far above the 255 used for the other string fields, so status messages
		// can hold much longer text.
		map.setLaenge(16777215L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAutomatisiertePasswortzuruecksetzung.feldMapper.addFeldMapping(map);
    // A date field with length 11 and the same internal-only, unencrypted settings as the other
    // four mappings.
    map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zeitpunkt_aenderung");
		map.setNameXml("ZeitpunktAenderung");
		map.setNameDb("ZEITPUNKT_AENDERUNG");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAutomatisiertePasswortzuruecksetzung.feldMapper.addFeldMapping(map);
    }

}
