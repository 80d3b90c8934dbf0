/*
 * Represents a row of the vorbelegung_verwaltung table as a Bean. Getter and setter pairs read and
 * write named values through the inherited getFeldValue and setFeld. One FeldMapper, shared by
 * every instance, holds the metadata for each column. The mapper is built the first time
 * getFeldMapperStatic runs, whether it is called directly or through the instance method
 * getFeldMapper, and a static field keeps it for the life of the class. Each accessor's key string
 * equals the external name of one mapping in buildFeldMapper, so change both together when a
 * column is added or renamed.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanVorbelegungen extends Bean{

	/**
	 * Holds the single mapper for this class. It stays null until the first getFeldMapperStatic
	 * call builds it, and that same object is returned afterwards. Because static fields belong to
	 * their class, this is separate from the field with the same name in the other bean class.
	 */
	private static FeldMapper feldMapper = null;
	
	/**
	 * Ignores instance state and returns the class-wide mapper, so every BeanVorbelegungen shares
	 * one FeldMapper object; a setter called on it through one instance changes it for all of
	 * them.
	 */
	@Override
	public FeldMapper getFeldMapper () {
		return getFeldMapperStatic();
	}
	
	/**
	 * Synchronized on the class, so when several threads make the first call together, only one
	 * runs buildFeldMapper while the others wait and then receive the finished object. After that
	 * the null check fails and the stored mapper is returned, but each call still takes the class
	 * lock.
	 */
	synchronized public static FeldMapper getFeldMapperStatic() {
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}
	
	/**
	 * Passes the data model and query name straight to Bean without doing anything else.
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String queryName) {
		super.setDataModel(dataModelInterface, queryName);
	}
	
	/**
	 * Every accessor carries its value as a String, including the integer, date and blob columns;
	 * vorbelegung_id here is the external name of the only key mapping.
	 */
	public String getVorbelegungID () {
		return getFeldValue("vorbelegung_id");
	}
	public void setVorbelegungID (String vorbelegungID) {
		setFeld ("vorbelegung_id", vorbelegungID);
	}
	public String getStatistikID () {
		return getFeldValue("statistik_id");
	}
	public void setStatistikID (String statistikID) {
		setFeld ("statistik_id", statistikID);
	}
	/**
	 * The key amt matches the mapping with database name AMT, type string and length 2, which is
	 * the shortest length in this mapper.
	 */
	public String getAmt () {
		return getFeldValue("amt");
	}
	public void setAmt (String amt) {
		setFeld ("amt", amt);
	}
	public String getFirmenID () {
		return getFeldValue("firmen_id");
	}
	public void setFirmenID (String firmenID) {
		setFeld ("firmen_id", firmenID);
	}
	public String getMelderID () {
		return getFeldValue("melder_id");
	}
	public void setMelderID (String melderID) {
		setFeld ("melder_id", melderID);
	}
	public String getBzr () {
		return getFeldValue("bzr");
	}
	public void setBzr (String bzr) {
		setFeld ("bzr", bzr);
	}
	public String getQuellReferenzOF () {
		return getFeldValue("qref_of");
	}
	public void setQuellReferenzOF (String quellReferenzOF) {
		setFeld ("qref_of", quellReferenzOF);
	}
	public String getQuellReferenzINT () {
		return getFeldValue("qref_int");
	}
	public void setQuellReferenzINT (String quellReferenzINT) {
		setFeld ("qref_int", quellReferenzINT);
	}
	public String getFormularname () {
		return getFeldValue("formularname");
	}
	public void setFormularname (String formularname) {
		setFeld ("formularname", formularname);
	}
	public String getVb_Werte_Indx () {
		return getFeldValue("vb_werte_indx");
	}
	public void setVb_Werte_Indx (String vb_Werte_Indx) {
		setFeld ("vb_werte_indx", vb_Werte_Indx);
	}
	public String getStatus () {
		return getFeldValue("status");
	}
	public void setStatus (String status) {
		setFeld ("status", status);
	}
	public String getDaten () {
		return getFeldValue("daten");
	}
	public void setDaten (String daten) {
		setFeld ("daten", daten);
	}
	/**
	 * The accessor key is datei_pfad but the mapped database name is DATEN_PFAD, so the column
	 * name cannot be built from the key.
	 */
	public String getDateiPfad () {
		return getFeldValue("datei_pfad");
	}
	public void setDateiPfad (String dateiPfad) {
		setFeld ("datei_pfad", dateiPfad);
	}
	/**
	 * The three timestamp keys use the short form zp_ while their database names are spelled out,
	 * for example ZEITPUNKT_EINTRAG; the mapper types these fields as date even though they pass
	 * through here as text.
	 */
	public String getZeitpunktEintrag () {
		return getFeldValue("zp_eintrag");
	}
	public void setZeitpunktEintrag (String zeitpunktEintrag) {
		setFeld ("zp_eintrag", zeitpunktEintrag);
	}
	public String getZeitpunktAenderung () {
		return getFeldValue("zp_aenderung");
	}
	public void setZeitpunktAenderung (String zeitpunktAenderung) {
		setFeld ("zp_aenderung", zeitpunktAenderung);
	}
	public String getZeitpunktWWW () {
		return getFeldValue("zp_www");
	}
	public void setZeitpunktWWW (String zeitpunktWWW) {
		setFeld ("zp_www", zeitpunktWWW);
	}
	public String getPruefSumme () {
		return getFeldValue("pruef_summe");
	}
	public void setPruefSumme (String pruefSumme) {
		setFeld ("pruef_summe", pruefSumme);
	}

	/**
	 * Fills the static mapper with one AdminFeldMapping per column, in the same order as the
	 * accessors above. Each mapping gets logical, external, XML and database names, a type, a
	 * length and flags. It is called only from getFeldMapperStatic while the class lock is held.
	 * The field is assigned before any mapping is added, so an exception partway through would
	 * leave a non-null, partly filled mapper that later calls return without rebuilding.
	 */
	private static void buildFeldMapper () {
		feldMapper = new FeldMapper();
		feldMapper.setName("Vorbelegungen");
		feldMapper.setTableName("vorbelegung_verwaltung");
		// The type admin sets this mapper apart from the virtual one in BeanZusammenfuehrungen;
		// what each type causes is decided by whatever code reads it.
		feldMapper.setTyp("admin");
		// One variable is reused: each new AdminFeldMapping is fully configured and passed to
		// addFeldMapping before the next one is created.
		AdminFeldMapping feldMap = null;
		feldMap = new AdminFeldMapping();
		feldMap.setName("VorbelegungID");
		feldMap.setNameExtern("vorbelegung_id");
		feldMap.setNameXml("VorbelegungID");
		feldMap.setNameDb("VORBELEGUNG_ID");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		// VORBELEGUNG_ID is the only field marked as key here. No field in this mapper is marked
		// auto-increment, checksum or encrypted.
		feldMap.setIsKey(true);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		// The reference table is the four-letter text "null", which is a non-null String and not
		// Java's null; the same text is used for every column that does not name a table.
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("StatistikID");
		feldMap.setNameExtern("statistik_id");
		feldMap.setNameXml("StatistikID");
		feldMap.setNameDb("STATISTIK_ID");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		// Four columns carry a real reference table: statistik_id to statistiken, amt to amt,
		// firmen_id to firmen and melder_id to melder.
		feldMap.setRefTable("statistiken");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("Amt");
		feldMap.setNameExtern("amt");
		feldMap.setNameXml("Amt");
		feldMap.setNameDb("AMT");
		feldMap.setTyp("string");
		feldMap.setLaenge(2);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("amt");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("FirmenID");
		feldMap.setNameExtern("firmen_id");
		feldMap.setNameXml("FirmenID");
		feldMap.setNameDb("FIRMEN_ID");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("firmen");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("MelderID");
		feldMap.setNameExtern("melder_id");
		feldMap.setNameXml("MelderID");
		feldMap.setNameDb("MELDER_ID");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("melder");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("Bzr");
		feldMap.setNameExtern("bzr");
		feldMap.setNameXml("Bzr");
		feldMap.setNameDb("BZR");
		feldMap.setTyp("string");
		feldMap.setLaenge(20);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("QuellReferenzOF");
		feldMap.setNameExtern("qref_of");
		feldMap.setNameXml("QuellReferenzOF");
		feldMap.setNameDb("QUELL_REFERENZ_OF");
		feldMap.setTyp("string");
		feldMap.setLaenge(40);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("QuellReferenzINT");
		feldMap.setNameExtern("qref_int");
		feldMap.setNameXml("QuellReferenzINT");
		feldMap.setNameDb("QUELL_REFERENZ_INT");
		feldMap.setTyp("string");
		feldMap.setLaenge(40);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("Formularname");
		feldMap.setNameExtern("formularname");
		feldMap.setNameXml("Formularname");
		feldMap.setNameDb("FORMULARNAME");
		feldMap.setTyp("string");
		feldMap.setLaenge(255);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("Vb_Werte_Indx");
		feldMap.setNameExtern("vb_werte_indx");
		feldMap.setNameXml("Vb_Werte_Indx");
		feldMap.setNameDb("VB_WERTE_INDX");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("Status");
		feldMap.setNameExtern("status");
		feldMap.setNameXml("Status");
		feldMap.setNameDb("STATUS");
		feldMap.setTyp("string");
		feldMap.setLaenge(10);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("Daten");
		feldMap.setNameExtern("daten");
		feldMap.setNameXml("Daten");
		feldMap.setNameDb("DATEN");
		// Daten is the only field with a specialType, vbfile, and a tableExtern,
		// vorbelegung_verwaltung_daten; its type is mediumblob, and the length of 11 is the same
		// value most non-string fields here use.
		feldMap.setTyp("mediumblob");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		// Daten, DateiPfad and PruefSumme are the three fields with visibleIntern false; every
		// field has visibleExtern true.
		feldMap.setVisibleIntern(false);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMap.setSpecialType("vbfile");
		feldMap.setTableExtern("vorbelegung_verwaltung_daten");
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("DateiPfad");
		feldMap.setNameExtern("datei_pfad");
		feldMap.setNameXml("DateiPfad");
		feldMap.setNameDb("DATEN_PFAD");
		feldMap.setTyp("string");
		feldMap.setLaenge(255);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(false);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("ZeitpunktEintrag");
		feldMap.setNameExtern("zp_eintrag");
		feldMap.setNameXml("ZeitpunktEintrag");
		feldMap.setNameDb("ZEITPUNKT_EINTRAG");
		feldMap.setTyp("date");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("ZeitpunktAenderung");
		feldMap.setNameExtern("zp_aenderung");
		feldMap.setNameXml("ZeitpunktAenderung");
		feldMap.setNameDb("ZEITPUNKT_AENDERUNG");
		feldMap.setTyp("date");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("ZeitpunktWWW");
		feldMap.setNameExtern("zp_www");
		feldMap.setNameXml("ZeitpunktWWW");
		feldMap.setNameDb("ZEITPUNKT_WWW");
		feldMap.setTyp("date");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("PruefSumme");
		feldMap.setNameExtern("pruef_summe");
		feldMap.setNameXml("PruefSumme");
		feldMap.setNameDb("PRUEF_SUMME");
		// PruefSumme is typed blob, and its checksum flag is false like every other field in this
		// mapper.
		feldMap.setTyp("blob");
		feldMap.setLaenge(11);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(false);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
	}
}
