/*
 * Maps one row of the meldung_historie table onto a Bean, using the same lazily built, class-wide
 * FeldMapper pattern as the other generated beans. The mapper describes eight columns. MELDUNG_ID
 * is the only key. Each integer column names another table through its reference setting, while
 * the string columns carry short codes and text. The accessors read and write values by external
 * column name through the Bean base class.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMeldungHistorie extends Bean {

	/**
	 * This class has its own static mapper, separate from any other bean's. It is null until first
	 * requested and then kept for all instances.
	 */
	private static FeldMapper feldMapper = null;
 
	/**
	 * Lets Bean code reach the shared metadata through an instance, without any per-object
	 * construction.
	 */
	@Override
    public FeldMapper getFeldMapper(){ return getFeldMapperStatic(); }

    /**
     * The class lock makes sure only one thread runs buildFeldMapper. Any other caller waits and
     * then receives the finished mapper.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (feldMapper == null){
            buildFeldMapper();
        }

        return feldMapper;
    }     

    /**
     * Forwards to Bean with the same arguments.
     */
    @Override
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        super.setDataModel(dataModelInterface, prefix);
    }

	
	/**
	 * Every key string here must equal a nameExtern set in buildFeldMapper, such as "meldung_id".
	 * A mismatch leaves the getter and setter without a matching column mapping.
	 */
	public String getMeldungID() {
        return(getFeldValue("meldung_id"));
    }

    public void setMeldungID(String value) {
         setFeld("meldung_id", value);
    }
	
	public String getAmt() {
        return(getFeldValue("amt"));
    }

    public void setAmt(String value) {
         setFeld("amt", value);
    }
	
	public String getStatistikID() {
        return(getFeldValue("statistik_id"));
    }

    public void setStatistikID(String value) {
         setFeld("statistik_id", value);
    }
	
	public String getBzr() {
        return(getFeldValue("bzr"));
    }

    public void setBzr(String value) {
         setFeld("bzr", value);
    }
	
	public String getMelderID() {
        return(getFeldValue("melder_id"));
    }

    public void setMelderID(String value) {
         setFeld("melder_id", value);
    }
	
	public String getFirmenID() {
        return(getFeldValue("firmen_id"));
    }

    public void setFirmenID(String value) {
         setFeld("firmen_id", value);
    }
	
	public String getMeldeart() {
        return(getFeldValue("meldeart"));
    }

    public void setMeldeart(String value) {
         setFeld("meldeart", value);
    }
	
	public String getEingangMeldung() {
        return(getFeldValue("eingang_meldung"));
    }

    public void setEingangMeldung(String value) {
         setFeld("eingang_meldung", value);
    }
	 
    /**
     * Fills the static field before adding the eight mappings; this is safe because only the
     * synchronized getter calls it. The table is "meldung_historie" and the mapper type is
     * "admin".
     */
    private static void buildFeldMapper() {

        feldMapper = new FeldMapper();
        feldMapper.setName("MeldungHistorie"); 
        feldMapper.setTableName("meldung_historie"); 
        feldMapper.setTyp("admin"); 
		

        AdminFeldMapping map = null;

		
		map = new AdminFeldMapping();
		map.setName("MeldungID");
		map.setNameExtern("meldung_id");
		map.setNameXml("MeldungID");
		map.setNameDb("MELDUNG_ID"); 	
		map.setTyp("integer");
		map.setLaenge(11);
		// MELDUNG_ID is the sole key and is not auto-incremented, so its value must be supplied.
		// It refers to table "meldung".
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("meldung");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT"); 	
		map.setTyp("string");
		// Length 2 caps the Amt code at two characters. The column refers to table "amt".
		map.setLaenge(2);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID"); 	
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// STATISTIK_ID, MELDER_ID and FIRMEN_ID are integers of length 11 that refer to
		// "statistiken", "melder" and "firmen".
		map.setRefTable("statistiken");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("Bzr");
		map.setNameExtern("bzr");
		map.setNameXml("Bzr");
		map.setNameDb("BZR"); 	
		map.setTyp("string");
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Bzr is a plain string of up to 20 characters with no reference table.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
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
		map.setRefTable("melder");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("FirmenID");
		map.setNameExtern("firmen_id");
		map.setNameXml("FirmenID");
		map.setNameDb("FIRMEN_ID"); 	
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("firmen");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("Meldeart");
		map.setNameExtern("meldeart");
		map.setNameXml("Meldeart");
		map.setNameDb("MELDEART"); 	
		map.setTyp("string");
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		
		map = new AdminFeldMapping();
		map.setName("EingangMeldung");
		map.setNameExtern("eingang_meldung");
		map.setNameXml("EingangMeldung");
		map.setNameDb("EINGANG_MELDUNG"); 	
		// EingangMeldung is typed as a string of length 20 rather than "date", so no date handling
		// applies to it.
		map.setTyp("string");
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// Like every column in this mapper, it is visible internally, hidden externally and not
		// encrypted.
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

	} 

}
