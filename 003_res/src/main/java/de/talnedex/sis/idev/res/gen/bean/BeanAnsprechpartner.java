/*
 * Holds one contact-person record as a Bean and describes how each of its fields maps to external,
 * XML and database names. Every instance shares a single static FeldMapper, built lazily on the
 * first call to getFeldMapperStatic, which fills it with one AdminFeldMapping per field. Each
 * getter and setter passes a fixed key to the inherited getFeldValue and setFeld. That key is the
 * name given to setNameExtern in the matching mapping, so the two must be changed together.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanAnsprechpartner extends Bean{
    /**
     * Shared by all instances and left null until the first getFeldMapperStatic call builds it;
     * after that it is reused and never rebuilt.
     */
    private static FeldMapper feldMapper = null;
    
	/**
	 * Instances hold no mapper of their own, so every BeanAnsprechpartner returns the same shared
	 * FeldMapper object.
	 */
	public FeldMapper getFeldMapper() {
		return BeanAnsprechpartner.getFeldMapperStatic();
    }

    /**
     * Synchronized on the class, so when two threads make the first call together only one runs
     * buildFeldMapper and the other waits, then gets the finished mapper.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // The null check decides whether to build, so the mapper is built on the first call only
        // and later calls return it directly.
        if(feldMapper == null ){
            buildFeldMapper();
        }
        return feldMapper;
    }

	/**
	 * Only forwards to Bean.setDataModel and adds no logic of its own.
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String daoenName) {
		super.setDataModel(dataModelInterface,daoenName);
	}

	 /**
	  * Each accessor pair reads or writes the field value under its external name, for example
	  * "ansprechpartner_id" here, which matches setNameExtern in the first mapping. Values go in
	  * and out as strings even where the mapping types them as integer, date or blob.
	  */
	 public String getAnsprechpartnerID(){
	        return getFeldValue("ansprechpartner_id");
	    }	
	    public void setAnsprechpartnerID(String s){
	        setFeld("ansprechpartner_id",s);
	    }

    public String getAnrede(){
        return getFeldValue("anrede");
    }	
    public void setAnrede(String s){
        setFeld("anrede",s);
    }

    public String getName(){
        return getFeldValue("name");
    }	
    public void setName(String s){
        setFeld("name",s);
    }

    public String getVorname(){
        return getFeldValue("vorname");
    }	
    public void setVorname(String s){
        setFeld("vorname",s);
    }

    public String getStatus(){
        return getFeldValue("status");
    }	
    public void setStatus(String s){
        setFeld("status",s);
    }

    public String getDaten(){
        return getFeldValue("daten");
    }	
    public void setDaten(String s){
        setFeld("daten",s);
    }

    /**
     * The key "datei_pfad" matches the external name, while the mapping gives the database column
     * as DATEN_PFAD. A rename has to keep both of these in step.
     */
    public String getDateiPfad(){
        return getFeldValue("datei_pfad");
    }	
    public void setDateiPfad(String s){
        setFeld("datei_pfad",s);
    }

    public String getAbteilung(){
        return getFeldValue("abteilung");
    }	
    public void setAbteilung(String s){
        setFeld("abteilung",s);
    }

    public String getTelefon(){
        return getFeldValue("telefon");
    }	
    public void setTelefon(String s){
        setFeld("telefon",s);
    }

    public String getMobil(){
        return getFeldValue("mobil");
    }	
    public void setMobil(String s){
        setFeld("mobil",s);
    }

    public String getFax(){
        return getFeldValue("fax");
    }	
    public void setFax(String s){
        setFeld("fax",s);
    }

    public String getEMail(){
        return getFeldValue("email");
    }	
    public void setEMail(String s){
        setFeld("email",s);
    }

    public String getSachbearbeiterID(){
        return getFeldValue("sachbearbeiter_id");
    }	
    public void setSachbearbeiterID(String s){
        setFeld("sachbearbeiter_id",s);
    }

    public String getZeitpunktEintrag(){
        return getFeldValue("zeitpunkt_eintrag");
    }	
    public void setZeitpunktEintrag(String s){
        setFeld("zeitpunkt_eintrag",s);
    }

    public String getZeitpunktAenderung(){
        return getFeldValue("zeitpunkt_aenderung");
    }	
    public void setZeitpunktAenderung(String s){
        setFeld("zeitpunkt_aenderung",s);
    }

    public String getZeitpunktWWW(){
        return getFeldValue("zeitpunkt_www");
    }	
    public void setZeitpunktWWW(String s){
        setFeld("zeitpunkt_www",s);
    }

    public String getZeitpunktFremdexport(){
        return getFeldValue("zeitpunkt_fremdexport");
    }	
    public void setZeitpunktFremdexport(String s){
        setFeld("zeitpunkt_fremdexport",s);
    }

    public String getPruefSumme(){
        return getFeldValue("pruef_summe");
    }	
    public void setPruefSumme(String s){
        setFeld("pruef_summe",s);
    }

	/**
	 * Runs only from getFeldMapperStatic, which holds the class lock, so no other caller can read
	 * the mapper until every mapping below has been added.
	 */
	private static void buildFeldMapper(){
		AdminFeldMapping map = null;

		// The static field is assigned before any mapping is added, so it is non-null while still
		// incomplete. Calling this method from anywhere but the locked getter would let another
		// thread see a partly filled mapper.
		BeanAnsprechpartner.feldMapper = new FeldMapper();
    BeanAnsprechpartner.feldMapper.setName("Ansprechpartner");
    BeanAnsprechpartner.feldMapper.setTableName("ansprechpartner");
    BeanAnsprechpartner.feldMapper.setTyp("admin");
    // This is the only mapping marked as a key. None of the mappings in this class are marked as
    // checksum or auto-increment.
    map = new AdminFeldMapping();
		map.setName("AnsprechpartnerID");
		map.setNameExtern("ansprechpartner_id");
		map.setNameXml("AnsprechpartnerID");
		map.setNameDb("ANSPRECHPARTNER_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		// The reference table is passed as the four-letter text "null", not as a Java null
		// reference, and every mapping here does the same.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Anrede");
		map.setNameExtern("anrede");
		map.setNameXml("Anrede");
		map.setNameDb("ANREDE");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Name");
		map.setNameExtern("name");
		map.setNameXml("Name");
		map.setNameDb("NAME");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Vorname");
		map.setNameExtern("vorname");
		map.setNameXml("Vorname");
		map.setNameDb("VORNAME");
		map.setTyp("string");
		map.setLaenge(100L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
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
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		// Typed mediumblob and hidden internally but visible externally, this is also the only
		// mapping here with an external table set.
		map.setTyp("mediumblob");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        // Names a separate external table for this field, which makes Daten the only field not
        // tied to the bean's external table alone.
        map.setTableExtern("ansprechpartner_daten");
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("DateiPfad");
		map.setNameExtern("datei_pfad");
		map.setNameXml("DateiPfad");
		// The database column name differs from the external name "datei_pfad" and the XML name
		// "DateiPfad", which the other fields keep uniform.
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    // Abteilung, Telefon, Mobil, Fax and EMail share one pattern: visible internally, hidden
    // externally and flagged for encryption. They are the only fields in this class with toEncrypt
    // set to true.
    map = new AdminFeldMapping();
		map.setName("Abteilung");
		map.setNameExtern("abteilung");
		map.setNameXml("Abteilung");
		map.setNameDb("ABTEILUNG");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Telefon");
		map.setNameExtern("telefon");
		map.setNameXml("Telefon");
		map.setNameDb("TELEFON");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Mobil");
		map.setNameExtern("mobil");
		map.setNameXml("Mobil");
		map.setNameDb("MOBIL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("Fax");
		map.setNameExtern("fax");
		map.setNameXml("Fax");
		map.setNameDb("FAX");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("EMail");
		map.setNameExtern("email");
		map.setNameXml("EMail");
		map.setNameDb("EMAIL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    // An integer field that is visible only internally and not encrypted. Despite the ID in its
    // name it is not marked as a key, and its reference table is the text "null".
    map = new AdminFeldMapping();
		map.setName("SachbearbeiterID");
		map.setNameExtern("sachbearbeiter_id");
		map.setNameXml("SachbearbeiterID");
		map.setNameDb("SACHBEARBEITER_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    // The four Zeitpunkt fields are typed date with length 11. ZeitpunktEintrag and
    // ZeitpunktAenderung are visible externally, while ZeitpunktWWW and ZeitpunktFremdexport are
    // internal only.
    map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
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
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		map.setNameExtern("zeitpunkt_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    map = new AdminFeldMapping();
		map.setName("ZeitpunktFremdexport");
		map.setNameExtern("zeitpunkt_fremdexport");
		map.setNameXml("ZeitpunktFremdexport");
		map.setNameDb("ZEITPUNKT_FREMDEXPORT");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    // Typed blob and visible only externally. Like every other mapping here it has isChecksum set
    // to false, despite its name.
    map = new AdminFeldMapping();
		map.setName("PruefSumme");
		map.setNameExtern("pruef_summe");
		map.setNameXml("PruefSumme");
		map.setNameDb("PRUEF_SUMME");
		map.setTyp("blob");
		map.setLaenge(11L);
		map.setIsKey(false);
                map.setIsChecksum(false);
    map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
        BeanAnsprechpartner.feldMapper.addFeldMapping(map);
    }

}
