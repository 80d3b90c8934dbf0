/*
 * Gives a record bean with four fields its string accessors and its field mapping. Each getter and
 * setter passes an external field name to the inherited getFeldValue or setFeld. Those names equal
 * the nameExtern values registered in buildFeldMapper. The mapping is one static FeldMapper for
 * the class. It is built lazily on the first getFeldMapperStatic call and then shared by every
 * instance through getFeldMapper.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanSystemSchluessel extends Bean {

	/**
	 * Shared by all instances; it stays null until the first getFeldMapperStatic call builds it.
	 */
	private static FeldMapper feldMapper = null;

	@Override
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}


	/**
	 * Synchronized on the class, so concurrent first calls build the mapper only once and every
	 * later call returns that same object.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}


	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
		super.setDataModel(dataModelInterface, prefix);	
	}

	public BeanSystemSchluessel() {
		super();
	}


	/**
	 * The key string here must stay equal to the nameExtern of the matching mapping below, so
	 * rename both together.
	 */
	public String getSystemSchluesselID() {
		return getFeldValue("system_schluessel_id");
	}

	public void setSystemSchluesselID(String value) {
		setFeld("system_schluessel_id", value);
	}

	public String getPrivaterSchluessel() {
		return getFeldValue("privater_schluessel");
	}

	public void setPrivaterSchluessel(String value) {
		setFeld("privater_schluessel", value);
	}
	
	
	public String getOeffentlicherSchluessel() {
		return getFeldValue("oeffentlicher_schluessel");
	}

	public void setOeffentlicherSchluessel(String value) {
		setFeld("oeffentlicher_schluessel", value);
	}

	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}

	public void setZeitpunktEintrag(String value) {
		setFeld("zeitpunkt_eintrag", value);
	}

	
	/**
	 * Assigns the static field before filling it, so it must be reached only from
	 * getFeldMapperStatic, whose lock keeps other callers waiting until all four mappings are
	 * added in this order.
	 */
	private static void buildFeldMapper() {
				feldMapper = new FeldMapper();
		feldMapper.setName("SystemSchluessel");
		feldMapper.setTableName("system_schluessel");
		feldMapper.setTyp("admin");
		AdminFeldMapping map = null;
		map = new AdminFeldMapping();
		map.setName("SystemSchluesselID");
		map.setNameExtern("system_schluessel_id");
		map.setNameXml("SystemSchluesselID");
		map.setNameDb("SYSTEM_SCHLUESSEL_ID");
		map.setTyp("integer");
		map.setLaenge(11L );
		// system_schluessel_id is the only mapping flagged as key here, and it is not
		// auto-increment.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The string "null" is passed here, not a null reference.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("PrivaterSchluessel");
		map.setNameExtern("privater_schluessel");
		map.setNameXml("PrivaterSchluessel");
		map.setNameDb("PRIVATER_SCHLUESSEL");
		map.setTyp("blob");
		map.setLaenge(11L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Unlike the other three mappings, this one is marked not visible externally.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("OeffentlicherSchluessel");
		map.setNameExtern("oeffentlicher_schluessel");
		map.setNameXml("OeffentlicherSchluessel");
		map.setNameDb("OEFFENTLICHER_SCHLUESSEL");
		map.setTyp("blob");
		map.setLaenge(11L );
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
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		map.setTyp("date");
		map.setLaenge(11L );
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
