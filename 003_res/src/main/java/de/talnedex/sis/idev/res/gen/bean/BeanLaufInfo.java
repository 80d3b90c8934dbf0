package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean-Klasse für LaufInfo
 * 
 * @see Bean
 */
public class BeanLaufInfo extends Bean {
	
	/**
	 * Shared lazily built mapper for all BeanLaufInfo instances, created on the first call to
	 * getFeldMapperStatic.
	 */
	private static FeldMapper feldMapper = null;
	
	public BeanLaufInfo() {
		
	}
	
	/**
	 * Liefert die Feld-Mapper-Klasse dieser Bean zurück
	 * 
	 * @return {@link FeldMapper} - Feldmapper der Bean
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// Returns the shared static mapper, so all instances describe their fields the same way.
		return getFeldMapperStatic();
	}
	
	/**
	 * Liefert die Feld-Mapper-Klasse dieser Bean (als static) zurück
	 * 
	 * @return {@link FeldMapper} - Feldmapper der Bean
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// Synchronized lazy initialisation: only the first caller builds the mapper and every
		// later caller gets the same object.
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
		// Only delegates to the superclass; LaufInfo has no sub beans to fill.
		super.setDataModel(dataModel, prefix);
	}
	
	/**
	 * Liefert den Wert des Feldes "LaufInfoID" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getLaufInfoID() {
		// Keys must equal the extern names in buildFeldMapper; for example "lauf_info_id" matches
		// the column "LAUF_INFO_ID" only through that mapping.
		return getFeldValue("lauf_info_id");
	}
	
	/**
	 * Setzt den Wert des Feldes "LaufInfoID"
	 * 
	 * @param value - Feldwert
	 */
	public void setLaufInfoID(String value) {
		setFeld("lauf_info_id", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "LaufID" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getLaufID() {
		return getFeldValue("lauf_id");
	}
	
	/**
	 * Setzt den Wert des Feldes "LaufID"
	 * 
	 * @param value - Feldwert
	 */
	public void setLaufID(String value) {
		setFeld("lauf_id", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "Typ" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getTyp() {
		return getFeldValue("typ");
	}
	
	/**
	 * Setzt den Wert des Feldes "Typ"
	 * 
	 * @param value - Feldwert
	 */
	public void setTyp(String value) {
		setFeld("typ", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "Satz" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getSatz() {
		// Satz is mapped as "mediumblob" but is still exposed here as a String.
		return getFeldValue("satz");
	}
	
	/**
	 * Setzt den Wert des Feldes "Satz"
	 * 
	 * @param value - Feldwert
	 */
	public void setSatz(String value) {
		setFeld("satz", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "Info" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getInfo() {
		return getFeldValue("info");
	}
	
	/**
	 * Setzt den Wert des Feldes "Info"
	 * 
	 * @param value - Feldwert
	 */
	public void setInfo(String value) {
		setFeld("info", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "KorrekturMoeglich" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getKorrekturMoeglich() {
		// KorrekturMoeglich is a string field limited to 10 characters, not a boolean.
		return getFeldValue("korrektur_moeglich");
	}
	
	/**
	 * Setzt den Wert des Feldes "KorrekturMoeglich"
	 * 
	 * @param value - Feldwert
	 */
	public void setKorrekturMoeglich(String value) {
		setFeld("korrektur_moeglich", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "AnzahlParamsKorrektur" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getAnzahlParamsKorrektur() {
		// The key is the short form "anz_params_korrektur", while the Java name is
		// "AnzahlParamsKorrektur"; both must stay in line with the mapping.
		return getFeldValue("anz_params_korrektur");
	}
	
	/**
	 * Setzt den Wert des Feldes "AnzahlParamsKorrektur"
	 * 
	 * @param value - Feldwert
	 */
	public void setAnzahlParamsKorrektur(String value) {
		setFeld("anz_params_korrektur", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "KorrekturInfo" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getKorrekturInfo() {
		return getFeldValue("korrektur_info");
	}
	
	/**
	 * Setzt den Wert des Feldes "KorrekturInfo"
	 * 
	 * @param value - Feldwert
	 */
	public void setKorrekturInfo(String value) {
		setFeld("korrektur_info", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "Status" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getStatus() {
		return getFeldValue("status");
	}
	
	/**
	 * Setzt den Wert des Feldes "Status"
	 * 
	 * @param value - Feldwert
	 */
	public void setStatus(String value) {
		setFeld("status", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "ZeitpunktEintrag" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}
	
	/**
	 * Setzt den Wert des Feldes "ZeitpunktEintrag"
	 * 
	 * @param value - Feldwert
	 */
	public void setZeitpunktEintrag(String value) {
		setFeld("zeitpunkt_eintrag", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "ZeitpunktAenderung" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getZeitpunktAenderung() {
		// The key "zp_aenderung" differs from the column "ZEITPUNKT_AENDERUNG"; it has to match
		// setNameExtern in the mapping.
		return getFeldValue("zp_aenderung");
	}
	
	/**
	 * Setzt den Wert des Feldes "ZeitpunktAenderung"
	 * 
	 * @param value - Feldwert
	 */
	public void setZeitpunktAenderung(String value) {
		setFeld("zp_aenderung", value);
	}
	
	/**
	 * Erstellt den statischen FeldMapper
	 */
	private static void buildFeldMapper() {
		// Assigned first and then filled; this is only safe because the synchronized getter is the
		// sole caller.
		feldMapper = new FeldMapper();
		feldMapper.setName("LaufInfo");
		feldMapper.setTableName("laufinfo");
		feldMapper.setTyp("admin");
		
		AdminFeldMapping map = null;
		map = new AdminFeldMapping();
		map.setName("LaufInfoID");
		map.setNameExtern("lauf_info_id");
		map.setNameXml("LaufInfoID");
		map.setNameDb("LAUF_INFO_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		// The key is auto-increment, so the database assigns LaufInfoID on insert.
		map.setIsAutoInc(true);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("LaufID");
		map.setNameExtern("lauf_id");
		map.setNameXml("LaufID");
		map.setNameDb("LAUF_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Unlike StatistikID in BeanLauf, LaufID has no reference table here; the link to the run
		// table is given by setTableExtern below instead.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		// Ties this column to the external table "lauf", which is the table name registered by
		// BeanLauf.
		map.setTableExtern("lauf");
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Typ");
		map.setNameExtern("typ");
		map.setNameXml("Typ");
		map.setNameDb("TYP");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Satz");
		map.setNameExtern("satz");
		map.setNameXml("Satz");
		map.setNameDb("SATZ");
		// For the mediumblob and text columns the length of 11 is the same value used for integer
		// and date fields.
		map.setTyp("mediumblob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Info");
		map.setNameExtern("info");
		map.setNameXml("Info");
		map.setNameDb("INFO");
		map.setTyp("text");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("KorrekturMoeglich");
		map.setNameExtern("korrektur_moeglich");
		map.setNameXml("KorrekturMoeglich");
		map.setNameDb("KORREKTUR_MOEGLICH");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("AnzahlParamsKorrektur");
		map.setNameExtern("anz_params_korrektur");
		map.setNameXml("AnzahlParamsKorrektur");
		map.setNameDb("ANZ_PARAMS_KORREKTUR");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("KorrekturInfo");
		map.setNameExtern("korrektur_info");
		map.setNameXml("KorrekturInfo");
		map.setNameDb("KORREKTUR_INFO");
		map.setTyp("text");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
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
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
	}
	
}
