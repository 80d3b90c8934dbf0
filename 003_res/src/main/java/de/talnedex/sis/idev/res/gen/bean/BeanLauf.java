package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean-Klasse für Lauf
 * 
 * @see Bean
 */
public class BeanLauf extends Bean {
	
	/**
	 * Built lazily on first use and then shared by every BeanLauf instance; it stays null until
	 * getFeldMapperStatic runs.
	 */
	private static FeldMapper feldMapper = null;
	
	public BeanLauf() {
		
	}
	
	/**
	 * Liefert die Feld-Mapper-Klasse dieser Bean zurück
	 * 
	 * @return {@link FeldMapper} - Feldmapper der Bean
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// Every instance returns the same shared mapper, so a change to it is seen by all BeanLauf
		// objects.
		return getFeldMapperStatic();
	}
	
	/**
	 * Liefert die Feld-Mapper-Klasse dieser Bean (als static) zurück
	 * 
	 * @return {@link FeldMapper} - Feldmapper der Bean
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// The method is synchronized so two threads calling it at once cannot both see null and
		// build the mapper twice. Assignment happens at the start of buildFeldMapper, so within
		// this lock the field is only set once.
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
		// Adds no logic of its own; this bean has no sub beans to initialise after the superclass
		// has read the fields.
		super.setDataModel(dataModel, prefix);
	}
	
	/**
	 * Liefert den Wert des Feldes "LaufID" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getLaufID() {
		// The key here must match the extern name registered in buildFeldMapper ("lauf_id"), not
		// the Java name "LaufID" or the column "LAUF_ID".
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
	 * Liefert den Wert des Feldes "StatistikID" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getStatistikID() {
		return getFeldValue("statistik_id");
	}
	
	/**
	 * Setzt den Wert des Feldes "StatistikID"
	 * 
	 * @param value - Feldwert
	 */
	public void setStatistikID(String value) {
		setFeld("statistik_id", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "Amt" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getAmt() {
		return getFeldValue("amt");
	}
	
	/**
	 * Setzt den Wert des Feldes "Amt"
	 * 
	 * @param value - Feldwert
	 */
	public void setAmt(String value) {
		setFeld("amt", value);
	}
	
	/**
	 * Liefert den Wert des Feldes "Tabelle" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getTabelle() {
		return getFeldValue("tabelle");
	}
	
	/**
	 * Setzt den Wert des Feldes "Tabelle"
	 * 
	 * @param value - Feldwert
	 */
	public void setTabelle(String value) {
		setFeld("tabelle", value);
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
	 * Liefert den Wert des Feldes "Art" als <i>String</i> zurück. Wenn kein Feldwert
	 * gesetzt ist, wird <i>null</i> zurückgeliefert.
	 * 
	 * @return Feldwert {@link String} oder <i>null</i>
	 */
	public String getArt() {
		return getFeldValue("art");
	}
	
	/**
	 * Setzt den Wert des Feldes "Art"
	 * 
	 * @param value - Feldwert
	 */
	public void setArt(String value) {
		setFeld("art", value);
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
		// The accessor key is the short form "zp_aenderung", while the column is
		// "ZEITPUNKT_AENDERUNG"; the key must match setNameExtern below, not the column.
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
		// The field is assigned before the mappings are added, so the object is already reachable
		// through the field while it is still being filled. Only the synchronized getter calls
		// this, which keeps other callers from seeing it half built.
		feldMapper = new FeldMapper();
		feldMapper.setName("Lauf");
		feldMapper.setTableName("lauf");
		feldMapper.setTyp("admin");
		
		// Each block below creates a new mapping object; reusing one instance would register the
		// same object several times.
		AdminFeldMapping map = null;
		map = new AdminFeldMapping();
		map.setName("LaufID");
		map.setNameExtern("lauf_id");
		map.setNameXml("LaufID");
		map.setNameDb("LAUF_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		// The primary key is flagged auto-increment, so new rows get their ID from the database
		// rather than from setLaufID.
		map.setIsAutoInc(true);
		// The reference table is the literal text "null", not a Java null; this is how the
		// mappings mark a field with no reference table.
		map.setRefTable("null");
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
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// StatistikID refers to the "statistiken" table, so its value is expected to be an ID
		// found there.
		map.setRefTable("statistiken");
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
		map.setLaenge(2L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Amt refers to a table named "Amt" and is limited to a length of 2.
		map.setRefTable("Amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		map = new AdminFeldMapping();
		map.setName("Tabelle");
		map.setNameExtern("tabelle");
		map.setNameXml("Tabelle");
		map.setNameDb("TABELLE");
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
		map.setName("Art");
		map.setNameExtern("art");
		map.setNameXml("Art");
		map.setNameDb("ART");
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
		// Both timestamps are typed "date" in the mapping, but the bean still reads and writes
		// them as String.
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
