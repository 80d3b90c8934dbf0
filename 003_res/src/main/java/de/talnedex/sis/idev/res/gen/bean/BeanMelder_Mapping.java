/*
 * Describes the columns of the melder_mapping table for the generic Bean code and gives typed
 * String accessors for each of them. The first call to getFeldMapper or getFeldMapperStatic builds
 * one FeldMapper. That mapper is kept in a static field and shared by every instance. It lists ten
 * AdminFeldMapping entries, each with external, XML and database names, a type, a length and
 * flags. The class has no instance fields of its own. Each getter and setter hands a fixed
 * external name to the inherited getFeldValue or setFeld.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelder_Mapping extends Bean {

	/**
	 * Stays null until the first call to getFeldMapperStatic fills it, and then holds the one
	 * mapper shared by all instances of this class.
	 */
	private static FeldMapper feldMapper = null;

	/**
	 * Answers through the static accessor, so every instance returns the same FeldMapper object
	 * instead of building its own.
	 */
	@Override
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}

	/**
	 * Synchronized on the class so that two threads arriving while feldMapper is null cannot both
	 * run buildFeldMapper. After the first build, each call only returns the cached object.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {

		if (feldMapper == null) {

			buildFeldMapper();

		}

		return feldMapper;
	}

	/**
	 * Passes both arguments unchanged to Bean.setDataModel and adds no behaviour of its own.
	 */
	public void setDataModel(DataModelInterface documentElement, String feldFilter) {
		super.setDataModel(documentElement, feldFilter);
	}

	/**
	 * Each accessor pair keys on the same string given to setNameExtern for that field in
	 * buildFeldMapper, here "melder_mapping_id", so the two should be changed together. Values
	 * travel as Strings whatever type the mapping declares.
	 */
	public String getMelderMappingID() {
		return getFeldValue("melder_mapping_id");
	}

	public void setMelderMappingID(String melderMappingID) {
		setFeld("melder_mapping_id", melderMappingID);
	}

	public String getPattern() {
		return getFeldValue("pattern");
	}

	public void setPattern(String pattern) {
		setFeld("pattern", pattern);
	}

	public String getServerUrl() {
		return getFeldValue("server_url");
	}

	public void setServerUrl(String serverUrl) {
		setFeld("server_url", serverUrl);
	}

	public String getSequenz() {
		return getFeldValue("sequenz");
	}

	public void setSequenz(String sequenz) {
		setFeld("sequenz", sequenz);
	}

	public String getKommentar() {
		return getFeldValue("kommentar");
	}

	public void setKommentar(String kommentar) {
		setFeld("kommentar", kommentar);
	}

	public String getStatus() {
		return getFeldValue("status");
	}

	public void setStatus(String status) {
		setFeld("status", status);
	}

	public String getZeitpunktEintrag() {
		return getFeldValue("zp_eintrag");
	}

	public void setZeitpunktEintrag(String zeitpunktEintrag) {
		setFeld("zp_eintrag", zeitpunktEintrag);
	}

	public String getZeitpunktAenderung() {
		return getFeldValue("zp_aenderung");
	}

	public void setZeitpunktAenderung(String zeitpunktAenderung) {
		setFeld("zp_aenderung", zeitpunktAenderung);
	}

	public String getZeitpunktWWW() {
		return getFeldValue("zp_www");
	}

	public void setZeitpunktWWW(String zeitpunktWWW) {
		setFeld("zp_www", zeitpunktWWW);
	}

	/**
	 * PruefSumme is declared as type "blob" below, but it is read and written here as a String
	 * like the other fields.
	 */
	public String getPruefSumme() {
		return getFeldValue("pruef_summe");
	}

	public void setPruefSumme(String pruefSumme) {
		setFeld("pruef_summe", pruefSumme);
	}

	/**
	 * Assigns a fresh FeldMapper to the static field, sets its name, table name and type "admin",
	 * then adds ten mappings one after another. It is reached only from getFeldMapperStatic while
	 * feldMapper is null.
	 */
	private static void buildFeldMapper() {

		feldMapper = new FeldMapper();

		feldMapper.setName("Melder_Mapping");
		feldMapper.setTableName("melder_mapping");
		feldMapper.setTyp("admin");

		// A single variable is reused. Each block creates a new AdminFeldMapping, fills it and
		// adds it before the variable is pointed at the next one.
		AdminFeldMapping feldMapping = null;

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("MelderMappingID");
		feldMapping.setNameExtern("melder_mapping_id");
		feldMapping.setNameXml("MelderMappingID");
		feldMapping.setNameDb("MELDER_MAPPING_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(255);
		// MelderMappingID is the only mapping in this table with setIsKey(true).
		feldMapping.setIsKey(true);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		// The argument is the four-letter text "null", not a null reference. Every mapping in this
		// table passes it.
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("Pattern");
		feldMapping.setNameExtern("pattern");
		feldMapping.setNameXml("Pattern");
		feldMapping.setNameDb("PATTERN");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		// Pattern, ServerUrl, Sequenz and Kommentar are the four mappings flagged as checksum
		// fields. The key, Status, the three timestamps and PruefSumme itself are not flagged.
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ServerUrl");
		feldMapping.setNameExtern("server_url");
		feldMapping.setNameXml("ServerUrl");
		feldMapping.setNameDb("SERVER_URL");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("Sequenz");
		feldMapping.setNameExtern("sequenz");
		feldMapping.setNameXml("Sequenz");
		feldMapping.setNameDb("SEQUENZ");
		feldMapping.setTyp("integer");
		// Sequenz is an integer with length 11, while the key MelderMappingID, also an integer,
		// was given length 255.
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("Kommentar");
		feldMapping.setNameExtern("kommentar");
		feldMapping.setNameXml("Kommentar");
		feldMapping.setNameDb("KOMMENTAR");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("Status");
		feldMapping.setNameExtern("status");
		feldMapping.setNameXml("Status");
		feldMapping.setNameDb("STATUS");
		feldMapping.setTyp("string");
		// Status has length 10, the shortest length in this table.
		feldMapping.setLaenge(10);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktEintrag");
		feldMapping.setNameExtern("zp_eintrag");
		feldMapping.setNameXml("ZeitpunktEintrag");
		feldMapping.setNameDb("ZEITPUNKT_EINTRAG");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktAenderung");
		feldMapping.setNameExtern("zp_aenderung");
		feldMapping.setNameXml("ZeitpunktAenderung");
		feldMapping.setNameDb("ZEITPUNKT_AENDERUNG");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktWWW");
		feldMapping.setNameExtern("zp_www");
		feldMapping.setNameXml("ZeitpunktWWW");
		feldMapping.setNameDb("ZEITPUNKT_WWW");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("PruefSumme");
		feldMapping.setNameExtern("pruef_summe");
		feldMapping.setNameXml("PruefSumme");
		feldMapping.setNameDb("PRUEF_SUMME");
		feldMapping.setTyp("blob");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		// PruefSumme is the only mapping here with visibleIntern false; its visibleExtern stays
		// true like all the others.
		feldMapping.setVisibleIntern(false);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);
	}
}
