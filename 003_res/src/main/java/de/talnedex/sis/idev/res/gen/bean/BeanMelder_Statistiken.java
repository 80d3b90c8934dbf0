/*
 * Describes the columns of the melder_statistiken table for the generic Bean code and gives typed
 * String accessors for each of them. The first call to getFeldMapper or getFeldMapperStatic builds
 * one FeldMapper. That mapper is kept in a static field and shared by every instance. It holds
 * twenty AdminFeldMapping entries, four of which are flagged as keys, and several of which point
 * to other tables or are hidden from external use. The class has no instance fields of its own.
 * Each getter and setter hands a fixed external name to the inherited getFeldValue or setFeld.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelder_Statistiken extends Bean {

	/**
	 * Stays null until getFeldMapperStatic first builds it, and from then on is the single mapper
	 * returned to every instance of this class.
	 */
	private static FeldMapper feldMapper = null;

	/**
	 * Answers through the static accessor, so all instances share one FeldMapper rather than each
	 * building a copy.
	 */
	@Override
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}

	/**
	 * Synchronized on the class so that concurrent first callers cannot run buildFeldMapper twice.
	 * Once the field is set, each later call just returns it.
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
	 * The key string in each accessor equals the setNameExtern value of the matching mapping in
	 * buildFeldMapper, so the two should be edited together. Integer and date values are still
	 * handed over as Strings here.
	 */
	public String getMelderID() {
		return getFeldValue("melder_id");
	}

	public void setMelderID(String melderID) {
		setFeld("melder_id", melderID);
	}

	public String getStatistikID() {
		return getFeldValue("statistik_id");
	}

	public void setStatistikID(String statistikID) {
		setFeld("statistik_id", statistikID);
	}

	public String getAmt() {
		return getFeldValue("amt");
	}

	public void setAmt(String amt) {
		setFeld("amt", amt);
	}

	public String getFirmenID() {
		return getFeldValue("firmen_id");
	}

	public void setFirmenID(String firmenID) {
		setFeld("firmen_id", firmenID);
	}

	public String getRolle() {
		return getFeldValue("rolle");
	}

	public void setRolle(String rolle) {
		setFeld("rolle", rolle);
	}

	public String getMelderechtBzr() {
		return getFeldValue("melderecht_bzr");
	}

	public void setMelderechtBzr(String melderechtBzr) {
		setFeld("melderecht_bzr", melderechtBzr);
	}

	public String getStatus() {
		return getFeldValue("status");
	}

	public void setStatus(String status) {
		setFeld("status", status);
	}

	public String getErinnerungsService() {
		return getFeldValue("erinnerungs_service");
	}

	public void setErinnerungsService(String erinnerungsService) {
		setFeld("erinnerungs_service", erinnerungsService);
	}

	public String getKommentar() {
		return getFeldValue("kommentar");
	}

	public void setKommentar(String kommentar) {
		setFeld("kommentar", kommentar);
	}

	public String getISAdressenID() {
		return getFeldValue("is_adressen_id");
	}

	public void setISAdressenID(String ISAdressenID) {
		setFeld("is_adressen_id", ISAdressenID);
	}

	public String getISGrund() {
		return getFeldValue("is_grund");
	}

	public void setISGrund(String ISGrund) {
		setFeld("is_grund", ISGrund);
	}

	public String getISZusatzInfo() {
		return getFeldValue("is_zusatz_info");
	}

	public void setISZusatzInfo(String ISZusatzInfo) {
		setFeld("is_zusatz_info", ISZusatzInfo);
	}

	public String getISStatus() {
		return getFeldValue("is_status");
	}

	public void setISStatus(String ISStatus) {
		setFeld("is_status", ISStatus);
	}

	/**
	 * The external key "sb_id" is much shorter than the database name SACHBEARBEITER_ID set below.
	 * The two names differ more here than for any other field in this class.
	 */
	public String getSachbearbeiterID() {
		return getFeldValue("sb_id");
	}

	public void setSachbearbeiterID(String sachbearbeiterID) {
		setFeld("sb_id", sachbearbeiterID);
	}

	/**
	 * The timestamp keys here spell out "zeitpunkt_" in full, unlike the "zp_" keys in
	 * BeanMelder_Mapping. The exception is getZeitpunktFremdexport below, which uses
	 * "zp_fremdexport".
	 */
	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}

	public void setZeitpunktEintrag(String zeitpunktEintrag) {
		setFeld("zeitpunkt_eintrag", zeitpunktEintrag);
	}

	public String getZeitpunktAenderung() {
		return getFeldValue("zeitpunkt_aenderung");
	}

	public void setZeitpunktAenderung(String zeitpunktAenderung) {
		setFeld("zeitpunkt_aenderung", zeitpunktAenderung);
	}

	public String getZeitpunktWWW() {
		return getFeldValue("zeitpunkt_www");
	}

	public void setZeitpunktWWW(String zeitpunkteWWW) {
		setFeld("zeitpunkt_www", zeitpunkteWWW);
	}

	public String getZeitpunktFremdexport() {
		return getFeldValue("zp_fremdexport");
	}

	public void setZeitpunktFremdexport(String zeitpunktFremdexport) {
		setFeld("zp_fremdexport", zeitpunktFremdexport);
	}

	public String getZeitpunktIsExport() {
		return getFeldValue("zeitpunkt_is_export");
	}

	public void setZeitpunktIsExport(String zeitpunktIsExport) {
		setFeld("zeitpunkt_is_export", zeitpunktIsExport);
	}

	/**
	 * PruefSumme is declared as type "blob" in its mapping, but this accessor still exchanges it
	 * as a String.
	 */
	public String getPruefSumme() {
		return getFeldValue("pruef_summe");
	}

	public void setPruefSumme(String pruefSumme) {
		setFeld("pruef_summe", pruefSumme);
	}

	/**
	 * Assigns a fresh FeldMapper to the static field, sets its name, table name and type "admin",
	 * then adds twenty mappings one after another. It is reached only from getFeldMapperStatic
	 * while feldMapper is null.
	 */
	private static void buildFeldMapper() {

		feldMapper = new FeldMapper();

		feldMapper.setName("Melder_Statistiken");
		feldMapper.setTableName("melder_statistiken");
		feldMapper.setTyp("admin");

		// A single variable is reused. Each block creates a new AdminFeldMapping, fills it and
		// adds it before the variable moves on to the next.
		AdminFeldMapping feldMapping = null;

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("MelderID");
		feldMapping.setNameExtern("melder_id");
		feldMapping.setNameXml("MelderID");
		feldMapping.setNameDb("MELDER_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		// Four mappings set isKey true: MelderID, StatistikID, Amt and FirmenID. Every other
		// mapping in this table sets it false.
		feldMapping.setIsKey(true);
		// No mapping in this table sets isChecksum true. This differs from BeanMelder_Mapping,
		// where four fields are flagged.
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		// The four key fields and SachbearbeiterID name a reference table. Every other mapping
		// passes the four-letter text "null", which is not a null reference.
		feldMapping.setRefTable("melder");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("StatistikID");
		feldMapping.setNameExtern("statistik_id");
		feldMapping.setNameXml("StatistikID");
		feldMapping.setNameDb("STATISTIK_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(true);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("statistiken");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("Amt");
		feldMapping.setNameExtern("amt");
		feldMapping.setNameXml("Amt");
		feldMapping.setNameDb("AMT");
		feldMapping.setTyp("string");
		// Amt is a string key of length 2, the shortest length in this table, while the other
		// three keys are integers of length 11.
		feldMapping.setLaenge(2);
		feldMapping.setIsKey(true);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("amt");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("FirmenID");
		feldMapping.setNameExtern("firmen_id");
		feldMapping.setNameXml("FirmenID");
		feldMapping.setNameDb("FIRMEN_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(true);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("firmen");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("Rolle");
		feldMapping.setNameExtern("rolle");
		feldMapping.setNameXml("Rolle");
		feldMapping.setNameDb("ROLLE");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("MelderechtBzr");
		feldMapping.setNameExtern("melderecht_bzr");
		feldMapping.setNameXml("MelderechtBzr");
		feldMapping.setNameDb("MELDERECHT_BZR");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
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
		// Status has length 255 here, whereas the Status mapping in BeanMelder_Mapping uses length
		// 10.
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ErinnerungsService");
		feldMapping.setNameExtern("erinnerungs_service");
		feldMapping.setNameXml("ErinnerungsService");
		// The database name ERINNERUNGSSERVICE has no underscore, although the external name
		// erinnerungs_service does.
		feldMapping.setNameDb("ERINNERUNGSSERVICE");
		feldMapping.setTyp("string");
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
		feldMapping.setName("Kommentar");
		feldMapping.setNameExtern("kommentar");
		feldMapping.setNameXml("Kommentar");
		feldMapping.setNameDb("KOMMENTAR");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		// Kommentar is the first mapping with visibleExtern false. The four IS fields,
		// SachbearbeiterID, ZeitpunktWWW, ZeitpunktFremdexport and ZeitpunktIsExport follow with
		// the same setting.
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ISAdressenID");
		feldMapping.setNameExtern("is_adressen_id");
		feldMapping.setNameXml("ISAdressenID");
		feldMapping.setNameDb("IS_ADRESSEN_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ISGrund");
		feldMapping.setNameExtern("is_grund");
		feldMapping.setNameXml("ISGrund");
		feldMapping.setNameDb("IS_GRUND");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ISZusatzInfo");
		feldMapping.setNameExtern("is_zusatz_info");
		feldMapping.setNameXml("ISZusatzInfo");
		feldMapping.setNameDb("IS_ZUSATZ_INFO");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ISStatus");
		feldMapping.setNameExtern("is_status");
		feldMapping.setNameXml("ISStatus");
		feldMapping.setNameDb("IS_STATUS");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("SachbearbeiterID");
		feldMapping.setNameExtern("sb_id");
		feldMapping.setNameXml("SachbearbeiterID");
		feldMapping.setNameDb("SACHBEARBEITER_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		// The reference table is written with a capital S, unlike the lower-case names of the
		// other four references.
		feldMapping.setRefTable("Sachbearbeiter");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktEintrag");
		feldMapping.setNameExtern("zeitpunkt_eintrag");
		feldMapping.setNameXml("ZeitpunktEintrag");
		feldMapping.setNameDb("ZEITPUNKT_EINTRAG");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		// ZeitpunktEintrag and ZeitpunktAenderung keep visibleExtern true, while the three later
		// timestamps in this table set it false.
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktAenderung");
		feldMapping.setNameExtern("zeitpunkt_aenderung");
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
		feldMapping.setNameExtern("zeitpunkt_www");
		feldMapping.setNameXml("ZeitpunktWWW");
		feldMapping.setNameDb("ZEITPUNKT_WWW");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktFremdexport");
		feldMapping.setNameExtern("zp_fremdexport");
		feldMapping.setNameXml("ZeitpunktFremdexport");
		feldMapping.setNameDb("ZEITPUNKT_FREMDEXPORT");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("ZeitpunktIsExport");
		feldMapping.setNameExtern("zeitpunkt_is_export");
		feldMapping.setNameXml("ZeitpunktIsExport");
		feldMapping.setNameDb("ZEITPUNKT_IS_EXPORT");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		feldMapping = new AdminFeldMapping();
		feldMapping.setName("PruefSumme");
		feldMapping.setNameExtern("pruef_summe");
		feldMapping.setNameXml("PruefSumme");
		feldMapping.setNameDb("PRUEF_SUMME");
		// PruefSumme uses type "blob" with length 11, the same length given to the integer and
		// date mappings.
		feldMapping.setTyp("blob");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		// PruefSumme is the only mapping in this table with visibleIntern false, and it is one of
		// the fields still visible externally.
		feldMapping.setVisibleIntern(false);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);
	}

}
