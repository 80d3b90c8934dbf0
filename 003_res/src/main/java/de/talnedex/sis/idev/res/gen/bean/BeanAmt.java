/*
 * Describes table amt as a bean: each getter and setter pair reads or writes one column value
 * through the inherited getFeldValue and setFeld, keyed by a lower-case external name. One static
 * FeldMapper, shared by every BeanAmt instance, records for each column its Java, external, XML
 * and database names, its type, length, key flag and visibility flags. The mapper is built lazily
 * on the first call to getFeldMapperStatic under the class lock, and the instance method
 * getFeldMapper hands that same object to code that works with the Bean base type.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * 
 * Class for Table Amt.
 *
 *
 */
public class BeanAmt extends Bean {

	/**
	 * Shared by all instances and null until the first getFeldMapperStatic call; only
	 * buildFeldMapper assigns it.
	 */
	private static FeldMapper feldMapper = null;

	/**
	 * get a reference to the FeldMapper of this Table - if necessary build it.
	 */
	@Override
	public FeldMapper getFeldMapper() {
		// Delegates to the static accessor, so every BeanAmt instance returns the identical mapper
		// object rather than building its own.
		return BeanAmt.getFeldMapperStatic();
	}

	/**
	 * Builds the FeldMapper lazily on first access; synchronized so it is built only once.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
	    // The null check and the build both run while the class monitor is held, so if two threads
	    // make the first call together, the second waits and then sees a non-null mapper, and
	    // buildFeldMapper runs once.
	    if(feldMapper == null) {
			buildFeldMapper();
	    }
	    return feldMapper;
	}
	
	/**
	 * Only forwards to the base class, so setting the data model behaves exactly as in Bean.
	 */
	@Override
	public void setDataModel(DataModelInterface dataModel, String prefix) {
		super.setDataModel(dataModel, prefix);
	}	

	/**
	 * The key passed to getFeldValue and setFeld in each accessor equals the nameExtern of the
	 * matching mapping in buildFeldMapper, here "amt" for the column AMT; keep the two in step
	 * when renaming a column.
	 */
	public String getAmt() {
		String value = this.getFeldValue("amt");
		return value;
	}

	public void setAmt( String value ) {
		this.setFeld("amt", value);
	}

	public String getBezeichnung() {
		String value = this.getFeldValue("bezeichnung");
		return value;
	}

	public void setBezeichnung( String value ) {
		this.setFeld("bezeichnung", value);
	}

	public String getAmtName() {
		String value = this.getFeldValue("amt_name");
		return value;
	}

	public void setAmtName( String value ) {
		this.setFeld("amt_name", value);
	}

	/**
	 * SbFa and SbIt are typed integer in the mapper but are read and written here as String; any
	 * conversion happens outside this class.
	 */
	public String getSbFa() {
		String value = this.getFeldValue("sb_fa");
		return value;
	}

	public void setSbFa( String value ) {
		this.setFeld("sb_fa", value);
	}

	public String getSbIt() {
		String value = this.getFeldValue("sb_it");
		return value;
	}

	public void setSbIt( String value ) {
		this.setFeld("sb_it", value);
	}

	public String getKommentar() {
		String value = this.getFeldValue("kommentar");
		return value;
	}

	public void setKommentar( String value ) {
		this.setFeld("kommentar", value);
	}

	public String getStartURL() {
		String value = this.getFeldValue("start_url");
		return value;
	}

	public void setStartURL( String value ) {
		this.setFeld("start_url", value);
	}

	public String getStatus() {
		String value = this.getFeldValue("status");
		return value;
	}

	public void setStatus( String value ) {
		this.setFeld("status", value);
	}

	public String getSperreInfo() {
		String value = this.getFeldValue("sperre_info");
		return value;
	}

	public void setSperreInfo( String value ) {
		this.setFeld("sperre_info", value);
	}

	/**
	 * The three timestamp accessors use the short keys zp_eintrag, zp_aenderung and zp_www, while
	 * their method names and database columns spell out the long form ZEITPUNKT_....
	 */
	public String getZeitpunktEintrag() {
		String value = this.getFeldValue("zp_eintrag");
		return value;
	}

	public void setZeitpunktEintrag( String value ) {
		this.setFeld("zp_eintrag", value);
	}

	public String getZeitpunktAenderung() {
		String value = this.getFeldValue("zp_aenderung");
		return value;
	}

	public void setZeitpunktAenderung( String value ) {
		this.setFeld("zp_aenderung", value);
	}

	public String getZeitpunktWWW() {
		String value = this.getFeldValue("zp_www");
		return value;
	}

	public void setZeitpunktWWW( String value ) {
		this.setFeld("zp_www", value);
	}

	public String getLogoUrl() {
		String value = this.getFeldValue("logo_url");
		return value;
	}

	public void setLogoUrl( String value ) {
		this.setFeld("logo_url", value);
	}

	public String getLogoLangUrl() {
		String value = this.getFeldValue("logo_lang_url");
		return value;
	}

	public void setLogoLangUrl( String value ) {
		this.setFeld("logo_lang_url", value);
	}

	public String getLogoGrossUrl() {
		String value = this.getFeldValue("logo_gross_url");
		return value;
	}

	public void setLogoGrossUrl( String value ) {
		this.setFeld("logo_gross_url", value);
	}

	public String getTextUrl() {
		String value = this.getFeldValue("text_url");
		return value;
	}

	public void setTextUrl( String value ) {
		this.setFeld("text_url", value);
	}

	public String getGastKennung() {
		String value = this.getFeldValue("gast_kennung");
		return value;
	}

	public void setGastKennung( String value ) {
		this.setFeld("gast_kennung", value);
	}

	public String getGastPasswort() {
		String value = this.getFeldValue("gast_passwort");
		return value;
	}

	public void setGastPasswort( String value ) {
		this.setFeld("gast_passwort", value);
	}

	public String getExterneFreigabe() {
		String value = this.getFeldValue("externe_freigabe");
		return value;
	}

	public void setExterneFreigabe( String value ) {
		this.setFeld("externe_freigabe", value);
	}

	/**
	 * The value is passed as a String like every other field, although its mapping declares type
	 * blob.
	 */
	public String getPruefSumme() {
		String value = this.getFeldValue("pruef_summe");
		return value;
	}

	public void setPruefSumme( String value ) {
		this.setFeld("pruef_summe", value);
	}

	/**
	 * Called only from getFeldMapperStatic while the class lock is held. It sets the table-level
	 * name "Amt", table name "amt" and type "admin", then adds twenty column mappings in the same
	 * order as the accessors above.
	 */
	private static void buildFeldMapper() {
		// The new mapper is stored in the field before its mappings are added. Callers reach it
		// only through the synchronized getFeldMapperStatic, which returns after this method has
		// finished filling it.
		feldMapper = new FeldMapper();
		feldMapper.setName("Amt");
		feldMapper.setTableName("amt");
		feldMapper.setTyp("admin");

		// One variable is reused, but each block assigns a fresh AdminFeldMapping before setting
		// values. Without the new instance, later blocks would overwrite the object already added.
		AdminFeldMapping map = null;

		// one mapping per column of table amt
		map = new AdminFeldMapping();
		// Each mapping carries four names: the Java-style name, the external name used as the
		// accessor key, the XML name and the upper-case database column name. For example,
		// Amt/amt/Amt/AMT.
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		// Amt is the only mapping with isKey true, and it is limited to length 2. Every string
		// column except Amt and ExterneFreigabe uses length 255.
		map.setLaenge(2L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// The reference table is given as the four-letter string "null", not the null reference;
		// every mapping in this method uses the same value.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("Bezeichnung");
		map.setNameExtern("bezeichnung");
		map.setNameXml("Bezeichnung");
		map.setNameDb("BEZEICHNUNG");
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
		map.setName("AmtName");
		map.setNameExtern("amt_name");
		map.setNameXml("AmtName");
		map.setNameDb("AMT_NAME");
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
		map.setName("SbFa");
		map.setNameExtern("sb_fa");
		map.setNameXml("SbFa");
		map.setNameDb("SB_FA");
		// Integer columns are declared with length 11, the same figure later used for the date and
		// blob columns.
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// SbFa, SbIt, Kommentar and SperreInfo are the four mappings with visibleExtern false; all
		// other columns are visible externally.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("SbIt");
		map.setNameExtern("sb_it");
		map.setNameXml("SbIt");
		map.setNameDb("SB_IT");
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
		map.setName("Kommentar");
		map.setNameExtern("kommentar");
		map.setNameXml("Kommentar");
		map.setNameDb("KOMMENTAR");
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
		map.setName("StartURL");
		map.setNameExtern("start_url");
		map.setNameXml("StartURL");
		map.setNameDb("START_URL");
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
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("SperreInfo");
		map.setNameExtern("sperre_info");
		map.setNameXml("SperreInfo");
		map.setNameDb("SPERRE_INFO");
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
		map.setNameExtern("zp_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		// ZeitpunktEintrag, ZeitpunktAenderung and ZeitpunktWWW are the three mappings of type
		// date, each with length 11.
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
		feldMapper.addFeldMapping(map);

		map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		map.setNameExtern("zp_www");
		map.setNameXml("ZeitpunktWWW");
		map.setNameDb("ZEITPUNKT_WWW");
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
		map.setName("LogoUrl");
		map.setNameExtern("logo_url");
		map.setNameXml("LogoUrl");
		map.setNameDb("LOGO_URL");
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
		map.setName("LogoLangUrl");
		map.setNameExtern("logo_lang_url");
		map.setNameXml("LogoLangUrl");
		map.setNameDb("LOGO_LANG_URL");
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
		map.setName("LogoGrossUrl");
		map.setNameExtern("logo_gross_url");
		map.setNameXml("LogoGrossUrl");
		map.setNameDb("LOGO_GROSS_URL");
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
		map.setName("TextUrl");
		map.setNameExtern("text_url");
		map.setNameXml("TextUrl");
		map.setNameDb("TEXT_URL");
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
		map.setName("GastKennung");
		map.setNameExtern("gast_kennung");
		map.setNameXml("GastKennung");
		map.setNameDb("GAST_KENNUNG");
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
		map.setName("GastPasswort");
		map.setNameExtern("gast_passwort");
		map.setNameXml("GastPasswort");
		map.setNameDb("GAST_PASSWORT");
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
		map.setName("ExterneFreigabe");
		map.setNameExtern("externe_freigabe");
		map.setNameXml("ExterneFreigabe");
		map.setNameDb("EXTERNE_FREIGABE");
		map.setTyp("string");
		// ExterneFreigabe is a string column limited to length 1, the shortest in the table.
		map.setLaenge(1L);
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
		// PruefSumme is the only blob column and the only mapping with visibleIntern false, while
		// visibleExtern stays true. Its isChecksum flag is false, as for every mapping here.
		map.setTyp("blob");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		// All twenty mappings set toEncrypt and isAutoInc to false, so no column of this table is
		// marked for encryption or automatic numbering.
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);

	}

}
