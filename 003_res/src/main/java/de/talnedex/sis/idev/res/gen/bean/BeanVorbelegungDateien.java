/*
 * Gives field-by-name access to one record of the "vorbelegung_dateien" table and declares its
 * twelve columns in a single FeldMapper shared by all instances. The accessors read and write
 * through the inherited getFeldValue and setFeld, using each column's extern name. For each
 * column, buildFeldMapper records the XML and database names, a type string, a length, and flags
 * for key, visibility and encryption. The mapper is created on the first call to
 * getFeldMapperStatic under the class lock and is kept afterwards. The file content, its key blob,
 * its size and the version column carry internal and external visibility flags that differ from
 * each other.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanVorbelegungDateien extends Bean{
	
	/**
	 * Null until the first call to getFeldMapperStatic, then shared by every
	 * BeanVorbelegungDateien object.
	 */
	private static FeldMapper feldMapper = null;
	
	@Override
	public FeldMapper getFeldMapper() {
		// Returns the same class-wide mapper as the static accessor.
		return BeanVorbelegungDateien.getFeldMapperStatic();
	}
	
	/**
	 * The class lock makes the null check and the build one step, so two threads cannot each build
	 * a mapper. Keep buildFeldMapper private to this path, because it publishes the field before
	 * the mappings are added.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		 if (feldMapper == null)
		    buildFeldMapper();
		 return feldMapper;
	}
	
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix){
		// Only delegates, with the same data model and prefix.
		super.setDataModel(dataModelInterface, prefix);
	}
	
	//****************************************************	
	// Feldinhalte (Zugriff)
	
	public String getVorbelegungDateienID(){
		// "vorbelegung_dateien_id" is the extern name of the only key mapping in this table. The
		// integer id is passed here as a String.
		return this.getFeldValue("vorbelegung_dateien_id");
	}

	public void setVorbelegungDateienID(String value){
		this.setFeld("vorbelegung_dateien_id", value);
	}
	
	public String getVersion(){
		return this.getFeldValue("version");
	}

	public void setVersion(String value){
		this.setFeld("version", value);
	}
	public String getDatenPfad(){
		// The key is "feldname", which is the extern name set on the DatenPfad mapping, not a name
		// built from the getter's name. Renaming either side on its own would break the link
		// between these accessors and that mapping.
		return this.getFeldValue("feldname");
	}

	public void setDatenPfad(String value){
		this.setFeld("feldname", value);
	}
	
	public String getAmt(){
		return this.getFeldValue("amt");
	}

	public void setAmt(String value){
		this.setFeld("amt", value);
	}
	
	public String getStatistikID(){
		return this.getFeldValue("statistik_id");
	}

	public void setStatistikID(String value){
		this.setFeld("statistik_id", value);
	}
	
	public String getBzr(){
		return this.getFeldValue("bzr");
	}

	public void setBzr(String value){
		this.setFeld("bzr", value);
	}
	
	public String getDaten(){
		// Daten is mapped as "longblob" but is read and written as a String through the same
		// generic accessors.
		return this.getFeldValue("daten");
	}

	public void setDaten(String value){
		this.setFeld("daten", value);
	}
	
	public String getSchluessel(){
		return this.getFeldValue("schluessel");
	}

	public void setSchluessel(String value){
		this.setFeld("schluessel", value);
	}
	
	public String getGroesse(){
		return this.getFeldValue("groesse");
	}

	public void setGroesse(String value){
		this.setFeld("groesse", value);
	}
	
	public String getStatus(){
		return this.getFeldValue("status");
	}

	public void setStatus(String value){
		this.setFeld("status", value);
	}

	public String getZeitpunktEintrag(){
		return this.getFeldValue("zp_eintrag");
	}

	public void setZeitpunktEintrag(String value){
		this.setFeld("zp_eintrag", value);
	}

	public String getZeitpunktAenderung(){
		return this.getFeldValue("zp_aenderung");
	}

	public void setZeitpunktAenderung(String value){
		this.setFeld("zp_aenderung", value);
	}

	//****************************************************	
	// Erzeugen des FeldMappers fuer das Objekt VorbelegungDateien.
	
	private static void buildFeldMapper(){
		
		// Every mapping below is a new AdminFeldMapping instance, so no flag set on one column
		// carries over to the next.
		feldMapper = new FeldMapper();
		
		feldMapper.setName("VorbelegungDateien");
		feldMapper.setTableName("vorbelegung_dateien");
		feldMapper.setTyp("admin");
			
		AdminFeldMapping map = null;
		
		map = new AdminFeldMapping();
		map.setName("VorbelegungDateienID");
		map.setNameExtern("vorbelegung_dateien_id");
		map.setNameXml("VorbelegungDateienID");
		map.setNameDb("VORBELEGUNG_DATEIEN_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		// VorbelegungDateienID is the only mapping here marked as key.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Version");
		map.setNameExtern("version");
		map.setNameXml("Version");
		map.setNameDb("VERSION");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Version is visible internally but marked as not visible externally.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("DatenPfad");
		map.setNameExtern("feldname");
		map.setNameXml("DatenPfad");
		map.setNameDb("DATEN_PFAD");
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
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		// Amt has Laenge 2, the shortest of the string columns here.
		map.setLaenge(2L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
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
		map.setName("Bzr");
		map.setNameExtern("bzr");
		map.setNameXml("Bzr");
		map.setNameDb("BZR");
		map.setTyp("string");
		map.setLaenge(20L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		// Daten is the only "longblob" column in this file.
		map.setTyp("longblob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// Daten is hidden internally but visible externally, the reverse of the Version and
		// Schluessel columns.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Schluessel");
		map.setNameExtern("schluessel");
		map.setNameXml("Schluessel");
		map.setNameDb("SCHLUESSEL");
		// Schluessel is typed "blob" and, like every mapping in this file, has toEncrypt set to
		// false.
		map.setTyp("blob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Schluessel is visible internally and hidden externally.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Groesse");
		map.setNameExtern("groesse");
		map.setNameXml("Groesse");
		map.setNameDb("GROESSE");
		// Groesse is the only column typed "long", and it has the same visibility flags as Daten.
		map.setTyp("long");
		map.setLaenge(11L);
		map.setIsKey(false);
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
		// Status here has Laenge 10, while the Status column of the version table has 255.
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zp_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		// Both timestamp columns are typed "date" and are visible on both sides.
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
		// ZeitpunktAenderung is the last of the twelve mappings added to the shared mapper.
		feldMapper.addFeldMapping(map);

	}

}
