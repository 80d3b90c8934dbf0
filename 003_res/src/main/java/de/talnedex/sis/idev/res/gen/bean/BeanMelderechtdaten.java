/*
 * Lazily builds and caches one shared field mapper describing a virtual (no-table) record named
 * "Melderechtdaten", and gives each instance five nested child beans plus three string properties.
 * The constructor creates the children, and setDataModel binds this bean and every child to the
 * same data model, each child under its own sub-prefix. The string getters and setters read and
 * write through the inherited field store using the keys "amt_bez", "stat_bez" and "sbrecht", the
 * same values as the nameExtern entries of the mapper. Building this mapper also builds each child
 * class's mapper, because they are attached as sub-mappers.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelderechtdaten extends Bean {
	/**
	 * Shared by all instances. It stays null until the first getFeldMapperStatic call, then holds
	 * the single mapper built for this class.
	 */
	private static FeldMapper feldMapper=null;
	private BeanMelder Melder=null;
	private BeanAdressen Adresse=null;
	private BeanFirmen Firma=null;
	private BeanAnsprechpartner Ansprechpartner=null;
	private BeanMelder_Statistiken MelderStatistiken=null;

	/**
	 * The children are created eagerly, so the getters never return null and setDataModel can bind
	 * each child without checks.
	 */
	public BeanMelderechtdaten(){
	  Melder=new BeanMelder();
	  Adresse=new BeanAdressen();
	  Firma=new BeanFirmen();
	  Ansprechpartner=new BeanAnsprechpartner();
	  MelderStatistiken=new BeanMelder_Statistiken();
	}

	/**
	 * Every instance returns the same class-wide mapper object.
	 */
	public FeldMapper getFeldMapper(){
		return getFeldMapperStatic();
	}
	/**
	 * Being static synchronized, this locks on the class, so concurrent first calls build the
	 * mapper only once. Later calls see it non-null and return the cached instance.
	 */
	public synchronized static FeldMapper getFeldMapperStatic(){
		if(feldMapper==null){
			buildFeldMapper();
		}
		return feldMapper;
	}
	/**
	 * The parent is bound first, then each child gets the same model with a prefix made from the
	 * given prefix and the child key. These keys ("melder", "adresse", …) equal the nameExtern
	 * values of the structure mappings in buildFeldMapper.
	 */
	public void setDataModel(DataModelInterface dataModelInterface,String prefix){
		super.setDataModel(dataModelInterface, prefix);
		Melder.setDataModel(dataModelInterface, createPrefix(prefix, "melder"));
		Adresse.setDataModel(dataModelInterface, createPrefix(prefix, "adresse"));
		Firma.setDataModel(dataModelInterface, createPrefix(prefix, "firma"));
		Ansprechpartner.setDataModel(dataModelInterface, createPrefix(prefix, "ansprechpartner"));
		MelderStatistiken.setDataModel(dataModelInterface, createPrefix(prefix, "melder_statistiken"));
		
	}
	/**
	 * Returns the instance created in the constructor, so changes made through it act on this
	 * bean's own child.
	 */
	public BeanMelder getMelder(){
		return Melder;
	 }
	public BeanAdressen getAdresse(){
		return Adresse;
	 }
	public BeanFirmen getFirma(){
		return Firma;
	 }
	public BeanAnsprechpartner getAnsprechpartner(){
		return Ansprechpartner;
	 }
	public BeanMelder_Statistiken getMelderStatistiken(){
		return MelderStatistiken;
	 }

	// Property: AmtBezeichnung
	public String getAmtBezeichnung() {
		return getFeldValue("amt_bez");
	}
	public void setAmtBezeichnung(String value) {
		setFeld("amt_bez", value);
	}

	// Property: StatistikBezeichnung
	public String getStatistikBezeichnung() {
		return getFeldValue("stat_bez");
	}
	public void setStatistikBezeichnung(String value) {
		setFeld("stat_bez", value);
	}

	// Property: SachbearbeiterRecht
	public String getSachbearbeiterRecht() {
		return getFeldValue("sbrecht");
	}
	public void setSachbearbeiterRecht(String value) {
		setFeld("sbrecht", value);
	}


	/**
	 * The mapper is typed "virtual" and its table name is the literal string "null", not a null
	 * reference. Entries are added in order: five structure mappings, then three string mappings.
	 */
	private static void buildFeldMapper(){
		feldMapper=new FeldMapper();
		feldMapper.setName("Melderechtdaten");
		feldMapper.setTableName("null");
		feldMapper.setTyp("virtual");
		AdminFeldMapping map=null;
		
		map = new AdminFeldMapping();
		map.setName("Melder");
		map.setNameExtern("melder");
		map.setNameXml("Melder");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// Calling the child's getFeldMapperStatic here builds that child's mapper if needed,
		// taking the child class's lock while this class's lock is held.
		map.setSubFeldMapper(BeanMelder.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);	
		
		map = new AdminFeldMapping();
		map.setName("Adresse");
		map.setNameExtern("adresse");
		map.setNameXml("Adresse");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		map.setSubFeldMapper(BeanAdressen.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);	
		
		map = new AdminFeldMapping();
		map.setName("Firma");
		map.setNameExtern("firma");
		map.setNameXml("Firma");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		map.setSubFeldMapper(BeanFirmen.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);	
		
		map = new AdminFeldMapping();
		map.setName("Ansprechpartner");
		map.setNameExtern("ansprechpartner");
		map.setNameXml("Ansprechpartner");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		map.setSubFeldMapper(BeanAnsprechpartner.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);	
		
		map = new AdminFeldMapping();
		map.setName("MelderStatistiken");
		map.setNameExtern("melder_statistiken");
		map.setNameXml("MelderStatistiken");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		map.setSubFeldMapper(BeanMelder_Statistiken.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);	
		
		// The string entries have length 255 and no sub-mapper. Their nameExtern values are the
		// keys the property accessors above pass to getFeldValue and setFeld.
		map = new AdminFeldMapping();
		map.setName("AmtBezeichnung");
		map.setNameExtern("amt_bez");
		map.setNameXml("AmtBezeichnung");
		map.setNameDb("null");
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
		map.setName("StatistikBezeichnung");
		map.setNameExtern("stat_bez");
		map.setNameXml("StatistikBezeichnung");
		map.setNameDb("null");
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
		map.setName("SachbearbeiterRecht");
		map.setNameExtern("sbrecht");
		map.setNameXml("SachbearbeiterRecht");
		map.setNameDb("null");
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
		
	}
}
