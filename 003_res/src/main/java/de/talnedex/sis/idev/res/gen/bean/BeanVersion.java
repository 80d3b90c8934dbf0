/*
 * Gives field-by-name access to one record of the "version" table and describes its six columns in
 * one FeldMapper shared by every instance. Each getter and setter passes a fixed extern name to
 * the inherited getFeldValue or setFeld. That name must equal the setNameExtern value of one of
 * the mappings built in buildFeldMapper. The mapper is built lazily on the first call to
 * getFeldMapperStatic and is not rebuilt by this class afterwards.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanVersion extends Bean{
	
	/**
	 * Stays null until the first call to getFeldMapperStatic. After that it holds the one mapper
	 * shared by all BeanVersion objects.
	 */
	private static FeldMapper feldMapper = null;
	
	@Override
	public FeldMapper getFeldMapper() {
		// Goes through the static accessor, so instance calls and static calls both return the
		// same shared object.
		return BeanVersion.getFeldMapperStatic();
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls build the mapper only once.
	 * buildFeldMapper assigns the field before it adds the mappings, so it must only be called
	 * from here, where other callers wait until filling is done.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		 if (feldMapper == null)
		    buildFeldMapper();
		 return feldMapper;
	}
	
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix){
		// Adds nothing to the superclass behaviour, and the prefix is passed through unchanged.
		super.setDataModel(dataModelInterface, prefix);
	}
	
	//****************************************************	
	// Feldinhalte (Zugriff)
	
	public String getVersionsNummer(){
		// "versnr" is the extern name of the VersionsNummer mapping, the only key column of this
		// table.
		return this.getFeldValue("versnr");
	}

	public void setVersionsNummer(String value){
		this.setFeld("versnr", value);
	}
	
	public String getSachbearbeiter(){
		return this.getFeldValue("sb");
	}

	public void setSachbearbeiter(String value){
		this.setFeld("sb", value);
	}
	
	public String getStatus(){
		return this.getFeldValue("status");
	}

	public void setStatus(String value){
		this.setFeld("status", value);
	}

	public String getSperreInfo(){
		return this.getFeldValue("sperre_info");
	}

	public void setSperreInfo(String value){
		this.setFeld("sperre_info", value);
	}
	
	public String getZeitpunktErstellung(){
		return this.getFeldValue("zp_erstellung");
	}

	public void setZeitpunktErstellung(String value){
		this.setFeld("zp_erstellung", value);
	}

	public String getZeitpunktAenderung(){
		return this.getFeldValue("zp_aenderung");
	}

	public void setZeitpunktAenderung(String value){
		this.setFeld("zp_aenderung", value);
	}

	//****************************************************	
	// Erzeugen des FeldMappers fuer das Objekt Version.
	
	private static void buildFeldMapper(){
		
		// For each column, the extern name used by the accessors, the XML name and the database
		// name are set separately. Renaming a column therefore also means changing the matching
		// string key in its getter and setter.
		feldMapper = new FeldMapper();
		
		feldMapper.setName("Version");
		feldMapper.setTableName("version");
		feldMapper.setTyp("admin");
			
		AdminFeldMapping map = null;
		
		map = new AdminFeldMapping();
		map.setName("VersionsNummer");
		map.setNameExtern("versnr");
		map.setNameXml("VersionsNr");
		map.setNameDb("VERSIONSNR");
		map.setTyp("string");
		map.setLaenge(20L);
		// VersionsNummer is the only mapping marked as key here, with type string and Laenge 20.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// RefTable is set to the four-character text "null", not to a null reference, and this
		// holds for every mapping in this file.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Sachbearbeiter");
		map.setNameExtern("sb");
		map.setNameXml("Sachbearbeiter");
		map.setNameDb("SB");
		// Sachbearbeiter is typed "integer" in the mapping, although its accessors take and return
		// a String.
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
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
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("SperreInfo");
		map.setNameExtern("sperre_info");
		map.setNameXml("SperreInfo");
		map.setNameDb("SPERRE_INFO");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktErstellung");
		map.setNameExtern("zp_erstellung");
		map.setNameXml("ZeitpunktErstellung");
		map.setNameDb("ZEITPUNKT_ERSTELLUNG");
		// Both timestamp columns are typed "date" and, like every column of this table, are
		// visible internally and externally.
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zp_aenderung");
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
		feldMapper.addFeldMapping(map);
		

	}

}
