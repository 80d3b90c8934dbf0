/*
 * Gives field-by-name access to one record of the "vorbelegung_wert" table, whose three columns
 * are described by a lazily built, class-wide FeldMapper. The accessors pass each column's extern
 * name to the inherited getFeldValue and setFeld. Two of the columns are flagged together as key,
 * and all three are marked hidden externally.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanVorbelegung_Wert extends Bean{
	
	/**
	 * Null until the first call to getFeldMapperStatic, then shared by every instance of this
	 * class.
	 */
	private static FeldMapper feldMapper = null;
	
	@Override
	public FeldMapper getFeldMapper() {
		return BeanVorbelegung_Wert.getFeldMapperStatic();
	}
	
	/**
	 * Synchronized so that only one mapper is ever built. buildFeldMapper assigns the field before
	 * adding mappings, so it must be called only from here.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		 if (feldMapper == null)
		    buildFeldMapper();
		 return feldMapper;
	}	
	
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix){
		super.setDataModel(dataModelInterface, prefix);
	}
	
	//****************************************************	
	// Feldinhalte (Zugriff)
	
	public String getVorbelegungID(){
		return this.getFeldValue("vorbelegung_id");
	}

	public void setVorbelegungID(String value){
		this.setFeld("vorbelegung_id", value);
	}
	
	public String getFeldName(){
		// The extern name "feldname" is also used in BeanVorbelegungDateien for DatenPfad, but
		// each class builds its own mapper.
		return this.getFeldValue("feldname");
	}

	public void setFeldName(String value){
		this.setFeld("feldname", value);
	}
	
	public String getFeldInhalt(){
		return this.getFeldValue("feldinhalt");
	}

	public void setFeldInhalt(String value){
		this.setFeld("feldinhalt", value);
	}
	
	//****************************************************	
	// Erzeugen des FeldMappers fuer das Objekt Vorbelegung_Wert.
	
	
	private static void buildFeldMapper(){
		feldMapper = new FeldMapper();
		
		feldMapper.setName("Vorbelegung_Wert");
		feldMapper.setTableName("vorbelegung_wert");
		feldMapper.setTyp("admin");
			
		AdminFeldMapping map = null;
		
		map = new AdminFeldMapping();
		map.setName("VorbelegungID");
		map.setNameExtern("vorbelegung_id");
		map.setNameXml("VorbelegungID");
		// The database column name VB_WERTE_INDX does not follow the pattern of the other names,
		// so look it up by this string.
		map.setNameDb("VB_WERTE_INDX");
		map.setTyp("integer");
		map.setLaenge(11L);
		// VorbelegungID and FeldName are both flagged as key. A record is therefore identified by
		// the pair: for example, id 7 with two different field names gives two records.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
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
		map.setLaenge(255L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		// FeldName and FeldInhalt are the only mappings in these beans flagged toEncrypt, and
		// FeldName is flagged this way even though it is part of the key.
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("FeldInhalt");
		map.setNameExtern("feldinhalt");
		map.setNameXml("FeldInhalt");
		map.setNameDb("FELD_INHALT");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(true);
		feldMapper.addFeldMapping(map);
	}

}
