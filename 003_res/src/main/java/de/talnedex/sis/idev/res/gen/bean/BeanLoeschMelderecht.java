package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean-Klasse für LoeschMelderecht
 * 
 * @see Bean
 */
public class BeanLoeschMelderecht extends Bean {
	
	/**
	 * Shared mapper for the virtual LoeschMelderecht structure, built lazily like the other beans.
	 */
	private static FeldMapper feldMapper = null;
	/**
	 * Field names start with a capital letter and match the mapping names "Aenderung" and
	 * "Statistiken".
	 */
	private BeanAenderung Aenderung = null;
	/**
	 * Stays null until setDataModel has run, so getStatistiken returns null before then.
	 */
	private BeanStatistiken[] Statistiken = null;
	
	/**
	 * Erstellt die SubBean der Bean
	 * 
	 */
	public BeanLoeschMelderecht() {
		// The Aenderung sub bean is created eagerly so setDataModel can fill it without a null
		// check.
		Aenderung = new BeanAenderung();
	}
	
	/**
	 * Liefert die Feld-Mapper-Klasse dieser Bean zurück
	 * 
	 * @return {@link FeldMapper} - Feldmapper der Bean
	 */
	@Override
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}
	
	/**
	 * Liefert die Feld-Mapper-Klasse dieser Bean (als static) zurück
	 * 
	 * @return {@link FeldMapper} - Feldmapper der Bean
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}
	
	/**
	 * Initialisiert die Bean- (und SubBeans-) Daten aus einem bestimmten Datensatz
	 * 
	 * @param dataModel - DataModelInterface der Daten
	 * @param prefix - Zusätzlicher Feldnamen-Prefix, der bei der Initialisierung mit betrachtet werden soll
	 */
	@Override
	public void setDataModel(DataModelInterface dataModel, String prefix) {
		// Order matters: the own fields are read first, then the Aenderung sub bean under the
		// "aenderung" prefix, then the Statistiken array.
		super.setDataModel(dataModel, prefix);
		// The sub bean reads its fields under the combined prefix, so its values stay apart from
		// the fields of this bean in the same data model.
		Aenderung.setDataModel(dataModel, createPrefix(prefix, "aenderung"));
		// The empty array argument gives the element type for the result; the array is rebuilt on
		// every call and replaces any earlier one.
		Statistiken = (BeanStatistiken[])erstellenSubBeans("statistiken", BeanStatistiken.class, new BeanStatistiken[]{});
	}
	
	/**
	 * Liefert den Wert des Feldes "Kennung" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getKennung() {
		return getFeldValue("kennung");
	}
	
	/**
	 * Setzt den Wert des Feldes "Kennung"
	 * 
	 * @param value - Feldwert
	 */
	public void setKennung(String value) {
		setFeld("kennung", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "FirmenName" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getFirmenName() {
		return getFeldValue("firmen_name");
	}
	
	/**
	 * Setzt den Wert des Feldes "FirmenName"
	 * 
	 * @param value - Feldwert
	 */
	public void setFirmenName(String value) {
		setFeld("firmen_name", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "MelderechtBzr" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getMelderechtBzr() {
		return getFeldValue("melderecht_bzr");
	}
	
	/**
	 * Setzt den Wert des Feldes "MelderechtBzr"
	 * 
	 * @param value - Feldwert
	 */
	public void setMelderechtBzr(String value) {
		setFeld("melderecht_bzr", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "AmtBezeichnung" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getAmtBezeichnung() {
		return getFeldValue("amt_bezeichnung");
	}
	
	/**
	 * Setzt den Wert des Feldes "AmtBezeichnung"
	 * 
	 * @param value - Feldwert
	 */
	public void setAmtBezeichnung(String value) {
		setFeld("amt_bezeichnung", value);
	}
	
	/**
	 * Liefert das SubBean des Feldes <i>Aenderung</i> zurück.
	 * 
	 * @return {@link BeanAenderung}
	 */
	public BeanAenderung getAenderung() {
		return Aenderung;
	}
	
	/**
	 * Liefert das SubBean-Array des Feldes <i>Statistiken</i> zurück.
	 * 
	 * @return {@link BeanStatistiken}[]
	 */
	public BeanStatistiken[] getStatistiken() {
		return Statistiken;
	}
	
	/**
	 * Erstellt den statischen FeldMapper
	 */
	private static void buildFeldMapper() {
		// Assigned before filling; the nested getFeldMapperStatic calls below take the locks of
		// other classes while this class lock is held.
		feldMapper = new FeldMapper();
		feldMapper.setName("LoeschMelderecht");
		// The table name "aenderung" goes with type "virtual", and every field here has the
		// literal "null" as its database name, so no column is mapped directly.
		feldMapper.setTableName("aenderung");
		feldMapper.setTyp("virtual");
		
		AdminFeldMapping map = null;
		map = new AdminFeldMapping();
		map.setName("Kennung");
		map.setNameExtern("kennung");
		map.setNameXml("Kennung");
		map.setNameDb("null");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// Unlike the admin beans, these fields are also visible externally.
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("FirmenName");
		map.setNameExtern("firmen_name");
		map.setNameXml("FirmenName");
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
		map.setName("MelderechtBzr");
		map.setNameExtern("melderecht_bzr");
		map.setNameXml("MelderechtBzr");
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
		map.setName("AmtBezeichnung");
		map.setNameExtern("amt_bezeichnung");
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
		map.setName("Aenderung");
		map.setNameExtern("aenderung");
		map.setNameXml("Aenderung");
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
		// The nested mapper comes from BeanAenderung and may build that mapper on first use; it is
		// the same object that every BeanAenderung instance uses.
		map.setSubFeldMapper(BeanAenderung.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Statistiken");
		map.setNameExtern("statistiken");
		map.setNameXml("Statistiken");
		map.setNameDb("null");
		map.setTyp("structure");
		map.setLaenge(11L);
		// A dimension of {0} marks Statistiken as an array with no fixed size, which matches the
		// BeanStatistiken[] filled in setDataModel.
		map.setDimension(new int[]{0});
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		map.setSubFeldMapper(BeanStatistiken.getFeldMapperStatic());
		feldMapper.addFeldMapping(map);
		
	}
	
}
