/*
 * Describes a flat record stored in table "melderkonto_archiv_zeitpunkt" with two fields, exposed
 * as string properties keyed by "mkto_id" and "zeitpunkt_archiv". The field mapper is built once,
 * lazily and under the class lock, and shared by all instances. The bean has no children, so
 * binding a data model affects only itself.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelderkontoArchivZeitpunkt extends Bean {
	private static FeldMapper feldMapper=null;

	public BeanMelderkontoArchivZeitpunkt(){
	}

	public FeldMapper getFeldMapper(){
		return getFeldMapperStatic();
	}
	public synchronized static FeldMapper getFeldMapperStatic(){
		if(feldMapper==null){
			buildFeldMapper();
		}
		return feldMapper;
	}
	/**
	 * There are no nested beans, so only the superclass binding is needed.
	 */
	public void setDataModel(DataModelInterface dataModelInterface,String prefix){
		super.setDataModel(dataModelInterface, prefix);
		
	}

	// Property: mktoID
	public String getmktoID() {
		// The mapping types this field as an integer, but the accessor exchanges it as a String.
		return getFeldValue("mkto_id");
	}
	public void setmktoID(String value) {
		setFeld("mkto_id", value);
	}

	// Property: ZeitpunktArchiv
	public String getZeitpunktArchiv() {
		return getFeldValue("zeitpunkt_archiv");
	}
	public void setZeitpunktArchiv(String value) {
		setFeld("zeitpunkt_archiv", value);
	}


	/**
	 * The table type is "admin". Both fields are visible internally but hidden externally.
	 */
	private static void buildFeldMapper(){
		feldMapper=new FeldMapper();
		feldMapper.setName("MelderkontoArchivZeitpunkt");
		feldMapper.setTableName("melderkonto_archiv_zeitpunkt");
		feldMapper.setTyp("admin");
		AdminFeldMapping map=null;
		
		map = new AdminFeldMapping();
		map.setName("mktoID");
		map.setNameExtern("mkto_id");
		map.setNameXml("MKTOID");
		map.setNameDb("MKTO_ID");
	map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		// This key column is auto-incremented.
		map.setIsAutoInc(true);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);	
		
		map = new AdminFeldMapping();
		map.setName("ZeitpunktArchiv");
		map.setNameExtern("zeitpunkt_archiv");
		map.setNameXml("ZeitpunktArchiv");
		map.setNameDb("ZEITPUNKT_Archiv");
	map.setTyp("datetime");
		map.setLaenge(11L);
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
