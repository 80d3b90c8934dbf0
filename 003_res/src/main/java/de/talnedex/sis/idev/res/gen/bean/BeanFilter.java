package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean 'BeanFilter'.
 */
public class BeanFilter extends Bean {
	/** Mapping fuer Zugriff auf die Feldeigenschaften. */
	private static FeldMapper feldMapper = null;

	/** Konstruktor. */
	public BeanFilter() {
	}

	/**
	 * Liefert das Mapping der Eigenschaften dieses Beans.
	 * @see de.talnedex.sis.idev.res.data.bean.Bean#getFeldMapper()
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// All Filter instances share the one static mapping built on first use.
		return getFeldMapperStatic();
	}

	/**
	 * Liefert das Mapping der Eigenschaften dieses Beans.
	 * @return Mapping der Bean-Eigenschaften
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// Synchronized lazy build, so the mapping is created once even with concurrent first
		// callers.
		if (feldMapper == null)
			buildFeldMapper();
		return feldMapper;
	}

	/**
	 * Setzt das Datenmodell.
	 * @see de.talnedex.sis.idev.res.data.bean.Bean#setDataModel(DataModelInterface, String)
	 */
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
		// There are no sub-beans, so only the parent binding is needed.
		super.setDataModel(dataModelInterface, prefix);
	}

	// Liste aller Getter und Setter fuer Eigenschaften dieses Beans

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getFilterID() {
		return (getFeldValue("filter_id"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setFilterID(String a_value) {
		setFeld("filter_id", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getName() {
		return (getFeldValue("name"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setName(String a_value) {
		setFeld("name", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getTyp() {
		return (getFeldValue("typ"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setTyp(String a_value) {
		setFeld("typ", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getStatistikID() {
		return (getFeldValue("statistik_id"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setStatistikID(String a_value) {
		setFeld("statistik_id", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getAmt() {
		return (getFeldValue("amt"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setAmt(String a_value) {
		setFeld("amt", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getBzr() {
		return (getFeldValue("bzr"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setBzr(String a_value) {
		setFeld("bzr", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getMelderID() {
		return (getFeldValue("melder_id"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setMelderID(String a_value) {
		setFeld("melder_id", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getFirmenID() {
		return (getFeldValue("firmen_id"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setFirmenID(String a_value) {
		setFeld("firmen_id", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getDaten() {
		return (getFeldValue("daten"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setDaten(String a_value) {
		setFeld("daten", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getDatenPfad() {
		// The accessor name says DatenPfad, but the external key is "datei_pfad", the name set in
		// the DatenPfad mapping; the two must stay in step.
		return (getFeldValue("datei_pfad"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setDatenPfad(String a_value) {
		setFeld("datei_pfad", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getStatus() {
		return (getFeldValue("status"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setStatus(String a_value) {
		setFeld("status", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getZeitpunktEintrag() {
		return (getFeldValue("zp_eintrag"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setZeitpunktEintrag(String a_value) {
		setFeld("zp_eintrag", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getZeitpunktAenderung() {
		return (getFeldValue("zp_aenderung"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setZeitpunktAenderung(String a_value) {
		setFeld("zp_aenderung", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getZeitpunktWWW() {
		return (getFeldValue("zp_www"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setZeitpunktWWW(String a_value) {
		setFeld("zp_www", a_value);
	}

	/**
	 * Liefert den Feldinhalt.
	 * @return Feldinhalt
	 */
	public String getPruefSumme() {
		return (getFeldValue("pruef_summe"));
	}

	/**
	 * Setzt den Feldinhalt.
	 * @param a_value wert, der gesetzt werden soll
	 */
	public void setPruefSumme(String a_value) {
		setFeld("pruef_summe", a_value);
	}

	/** Erstellt das Mapping fuer Zugriff auf die Feldeigenschaften. */
	private static void buildFeldMapper() {
		AdminFeldMapping map = null;

		feldMapper = new FeldMapper();
		feldMapper.setName("Filter");
		feldMapper.setTableName("filter");
		// An admin mapper backed by the table "filter"; the column names below are the names set
		// through setNameDb.
		feldMapper.setTyp("admin");

		map = new AdminFeldMapping();
		map.setName("FilterID");
		map.setNameExtern("filter_id");
		map.setNameXml("FilterID");
		map.setNameDb("FILTER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// FilterID is the only field marked as key, so records are identified by this column
		// alone.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Name");
		map.setNameExtern("name");
		map.setNameXml("Name");
		map.setNameDb("NAME");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Typ");
		map.setNameExtern("typ");
		map.setNameXml("Typ");
		map.setNameDb("TYP");
		map.setTyp("string");
		map.setLaenge(10);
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
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Each of these integer or string columns names the table it refers to; only StatistikID,
		// Amt, MelderID and FirmenID have a reference table.
		map.setRefTable("statistiken");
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
		// Amt is limited to two characters, matching its reference to the amt table.
		map.setLaenge(2);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("amt");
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
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("MelderID");
		map.setNameExtern("melder_id");
		map.setNameXml("MelderID");
		map.setNameDb("MELDER_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("melder");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("FirmenID");
		map.setNameExtern("firmen_id");
		map.setNameXml("FirmenID");
		map.setNameDb("FIRMEN_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("firmen");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		// Daten is the only field marked for encryption, and it is stored in the separate table
		// filter_daten instead of the filter table.
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(true);
		map.setTableExtern("filter_daten");
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("DatenPfad");
		map.setNameExtern("datei_pfad");
		// The XML name is DateiPfad, while the property name is DatenPfad and the column name is
		// DATEN_PFAD; each is used in a different context, so all three must be kept as they are.
		map.setNameXml("DateiPfad");
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// Marks the path field with the special type extfile, the only field in this mapping with
		// a special type.
		map.setSpecialType("extfile");
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		map.setLaenge(10);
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
		// Although typed as date, the timestamp fields are read and written through the String
		// accessors.
		map.setTyp("date");
		map.setLaenge(11);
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
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		map.setNameExtern("zp_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("PruefSumme");
		map.setNameExtern("pruef_summe");
		map.setNameXml("PruefSumme");
		map.setNameDb("PRUEF_SUMME");
		map.setTyp("blob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// PruefSumme is the only field hidden internally while still visible externally; it is a
		// blob field but is not flagged as a checksum field.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

	}

}
