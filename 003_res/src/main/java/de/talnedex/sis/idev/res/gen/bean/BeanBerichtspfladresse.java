/*
 * Describes a virtual record that holds two string key fields plus nested address, company and
 * contact data. Instances bind to a shared DataModelInterface through setDataModel. That call
 * first binds this bean's own fields, then rebinds the three single sub-beans under derived
 * prefixes, and then rebuilds the three sub-bean arrays. Field metadata lives in one static
 * FeldMapper, built lazily under the class lock. It embeds the mappers of BeanAdressen, BeanFirmen
 * and BeanAnsprechpartner, so building this mapper also makes those three available.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Virtuelle Tabelle
 **/
public class BeanBerichtspfladresse extends Bean {
	
	// Feld-Mapping
	private static FeldMapper feldMapper = null;

	// Subbeans

	private BeanAdressen AdresseMelder = null;
	private BeanFirmen FirmaMelder = null;
	private BeanAnsprechpartner AnsprechpartnerMelder = null;
	/**
	 * These three arrays are null until setDataModel has run once, unlike the three single
	 * sub-beans, which the constructor always creates.
	 */
	private BeanAdressen[] Adressen = null;
	private BeanFirmen[] Firmen = null;
	private BeanAnsprechpartner[] Ansprechpartner = null;

	// Konstruktor
	public BeanBerichtspfladresse() {
		// Subbeans
		this.AdresseMelder = new BeanAdressen();
		this.FirmaMelder = new BeanFirmen();
		this.AnsprechpartnerMelder = new BeanAnsprechpartner();
	}

	/**
	 * Liefert das intern zugeordente Feld-Mapper-Objekt.
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// Delegating to the static accessor means every instance shares one mapper object instead
		// of building its own.
		return getFeldMapperStatic();
	}

	/**
	 * Liefert den Feld-Mapper der Bean
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// The check and the build both run inside the synchronized method, so only the first
		// caller builds the mapper and concurrent first callers wait for it.
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}

	/**
	 * Übernimmt das Record im Bean.
	 * Das Record wird danach auch intern so gehalten.
	 * Wird das Record von außen verändert, so muss die
	 * Methode erneut aufgerufen werden!
	 */
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
		// The parent binding runs first, so getFeldValue and setFeld on this bean already refer to
		// the new model before the sub-beans are rebound.
		super.setDataModel(dataModelInterface, prefix);

		// The same sub-bean objects from the constructor are rebound, each under a prefix built
		// from the parent prefix and its extern name, for example "adresse_melder", which matches
		// the extern name of its structure mapping.
		this.AdresseMelder.setDataModel(dataModelInterface,
				createPrefix(prefix, "adresse_melder"));
		this.FirmaMelder.setDataModel(dataModelInterface,
				createPrefix(prefix, "firma_melder"));
		this.AnsprechpartnerMelder.setDataModel(dataModelInterface,
				createPrefix(prefix, "ansprechpartner_melder"));
		// Each call reassigns the array fields with what erstellenSubBeans returns for the keys
		// "adressen", "firmen" and "ansprechpartner", which match the list mappings' extern names.
		// The empty typed arrays give the element type that the casts rely on.
		this.Adressen = (BeanAdressen[]) erstellenSubBeans("adressen", BeanAdressen.class, new BeanAdressen[0]);
		this.Firmen = (BeanFirmen[]) erstellenSubBeans("firmen", BeanFirmen.class, new BeanFirmen[0]);
		this.Ansprechpartner = (BeanAnsprechpartner[]) erstellenSubBeans("ansprechpartner", BeanAnsprechpartner.class, new BeanAnsprechpartner[0]);
	}

	// Getter/Setter für einfache Felder

	public String getMelderID() {
		// The key passed to getFeldValue and setFeld is the mapping's extern name, not its XML or
		// DB name, so "melder_id" must stay in step with setNameExtern below.
		return getFeldValue("melder_id");
	}

	public void setMelderID(String value) {
		setFeld("melder_id", value);
	}

	public String getFirmenID() {
		return getFeldValue("firmen_id");
	}

	public void setFirmenID(String value) {
		setFeld("firmen_id", value);
	}

    // Getter für Subbeans
	
	public BeanAdressen getAdresseMelder() {
		// Never null, because the field is only assigned in the constructor; after setDataModel it
		// reads and writes under the "adresse_melder" prefix.
		return this.AdresseMelder;
	}

	public BeanFirmen getFirmaMelder() {
		return this.FirmaMelder;
	}

	public BeanAnsprechpartner getAnsprechpartnerMelder() {
		return this.AnsprechpartnerMelder;
	}

	/**
	 * Returns null if setDataModel has not been called yet.
	 */
	public BeanAdressen[] getAdressen() {
		return this.Adressen;
	}

	public BeanFirmen[] getFirmen() {
		return this.Firmen;
	}

	public BeanAnsprechpartner[] getAnsprechpartner() {
		return this.Ansprechpartner;
	}

	/**
	 * Erstellt einmalig das Feld-Mapping-Objekt
	 */
	private static void buildFeldMapper() {
		// The static field is assigned before its mappings are added. Other threads still see only
		// the finished mapper, because they must first acquire the lock held by
		// getFeldMapperStatic during the build.
		feldMapper = new FeldMapper();
		feldMapper.setName("Berichtspfladresse");
		feldMapper.setTableName("Firmen");
		// Marked "virtual" and named after the table "Firmen", so it describes data that is
		// assembled rather than stored as one table of this name.
		feldMapper.setTyp("virtual");

		AdminFeldMapping map = null;
		
	    map = new AdminFeldMapping();
	    map.setName("MelderID");
	    map.setNameExtern("melder_id");
	    map.setNameXml("MelderID");
	    map.setNameDb("MELDER_ID");
	    map.setTyp("string");
	    map.setLaenge(100);
	    // MelderID and FirmenID are both flagged as keys, so a record of this bean is identified
	    // by the pair.
	    map.setIsKey(true);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(true);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("FirmenID");
	    map.setNameExtern("firmen_id");
	    map.setNameXml("FirmenID");
	    map.setNameDb("FIRMEN_ID");
	    map.setTyp("string");
	    map.setLaenge(255);
	    map.setIsKey(true);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(true);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("AdresseMelder");
	    map.setNameExtern("adresse_melder");
	    map.setNameXml("AdresseMelder");
	    map.setNameDb("null");
	    map.setTyp("structure");
	    map.setLaenge(11);
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(true);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    // Fetching BeanAdressen's mapper here builds it on demand while this class's lock is still
	    // held, and the same mapper object is reused for the "adressen" list mapping further down.
	    map.setSubFeldMapper(BeanAdressen.getFeldMapperStatic());
	    feldMapper.addFeldMapping(map);
		
	    map = new AdminFeldMapping();
	    map.setName("FirmaMelder");
	    map.setNameExtern("firma_melder");
	    map.setNameXml("FirmaMelder");
	    map.setNameDb("null");
	    map.setTyp("structure");
	    map.setLaenge(11);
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
	    map.setName("AnsprechpartnerMelder");
	    map.setNameExtern("ansprechpartner_melder");
	    map.setNameXml("AnsprechpartnerMelder");
	    map.setNameDb("null");
	    map.setTyp("structure");
	    map.setLaenge(11);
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
	    map.setName("Adressen");
	    map.setNameExtern("adressen");
	    map.setNameXml("Adressen");
	    map.setNameDb("null");
	    map.setTyp("structure");
	    map.setLaenge(11);
	    // The dimension array is set only on the three list mappings, which separates them from
	    // the single structure mappings above that share the same sub-mappers.
	    map.setDimension(new int[] {0});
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
	    map.setName("Firmen");
	    map.setNameExtern("firmen");
	    map.setNameXml("Firmen");
	    map.setNameDb("null");
	    map.setTyp("structure");
	    map.setLaenge(11);
	    map.setDimension(new int[] {0});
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
	    map.setLaenge(11);
	    map.setDimension(new int[] {0});
	    map.setIsKey(false);
	    map.setIsChecksum(false);
	    map.setIsAutoInc(false);
	    map.setRefTable("null");
	    map.setVisibleIntern(true);
	    map.setVisibleExtern(true);
	    map.setToEncrypt(false);
	    map.setSubFeldMapper(BeanAnsprechpartner.getFeldMapperStatic());
	    feldMapper.addFeldMapping(map);
		
	}

}
