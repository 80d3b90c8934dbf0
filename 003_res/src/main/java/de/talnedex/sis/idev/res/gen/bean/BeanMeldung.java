/*
 * Defines a bean for rows of the table "meldung". Each of its 30 getter/setter pairs reads or
 * writes one String value through the inherited getFeldValue/setFeld, keyed by an external field
 * name. A single static FeldMapper describes every column: its external, XML and database names,
 * type, length, key and auto-increment flags, reference table and visibility. All instances share
 * that mapper, and it is built lazily on the first call to the synchronized static accessor. The
 * external names in the accessors match the nameExtern values registered in buildFeldMapper one
 * for one.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * All values pass in and out as String, even for columns that the mapper types as integer, date,
 * mediumblob or blob; storage of the values is left to Bean.
 */
public class BeanMeldung extends Bean{

	/**
	 * Shared by every BeanMeldung and null until the first getFeldMapperStatic call. It is written
	 * only inside buildFeldMapper, which runs under the class lock, so reads should go through the
	 * accessor rather than this field.
	 */
	private static FeldMapper  feldMapper    =null;
	
	/**
	 * Instance-level route to the shared mapper, so two BeanMeldung objects always return the same
	 * FeldMapper object.
	 */
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}
	
	/**
	 * Check-then-build under the class monitor, so two threads making the first call cannot both
	 * run buildFeldMapper and replace each other's mapper. For example, the first call builds 30
	 * mappings; every later call skips the build and returns that same object.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// buildFeldMapper assigns the field before adding any mapping, so a partly filled mapper
		// is visible only to code holding this lock, never to callers of this method.
		if(feldMapper==null) buildFeldMapper(); 
		return feldMapper; 
	}
	
	/**
	 * Passes both arguments to Bean unchanged; this class adds nothing to how the data model is
	 * attached.
	 */
	public void setDataModel(DataModelInterface dataModel,String rootName){
		super.setDataModel(dataModel,rootName);
	}
	
	/**
	 * The string here must equal the nameExtern of the matching mapping in buildFeldMapper;
	 * renaming a field means changing both places in step.
	 */
	public String getMeldungID() {
		return getFeldValue("meldung_id");
	}
	public void setMeldungID(String value) {
		setFeld("meldung_id", value);
	}
	public String getAmt() {
		return getFeldValue("amt");
	}
	public void setAmt(String value) {
		setFeld("amt", value);
	}
	public String getStatistikID() {
		return getFeldValue("statistik_id");
	}
	public void setStatistikID(String value) {
		setFeld("statistik_id", value);
	}
	public String getFirmenID() {
		return getFeldValue("firmen_id");
	}
	public void setFirmenID(String value) {
		setFeld("firmen_id", value);
	}
	public String getMelderID() {
		return getFeldValue("melder_id");
	}
	public void setMelderID(String value) {
		setFeld("melder_id", value);
	}
	/**
	 * The external key "qref_of" is shorter than the accessor name, and its database column is
	 * QUELL_REFERENZ_OF.
	 */
	public String getQuellReferenzOF() {
		return getFeldValue("qref_of");
	}
	public void setQuellReferenzOF(String value) {
		setFeld("qref_of", value);
	}
	/**
	 * Same pattern as the accessor above: external "qref_int", database column QUELL_REFERENZ_INT.
	 */
	public String getQuellReferenzInt() {
		return getFeldValue("qref_int");
	}
	public void setQuellReferenzInt(String value) {
		setFeld("qref_int", value);
	}
	/**
	 * Datum is typed "date" in the mapper, but it is exchanged here as a plain String with no
	 * parsing.
	 */
	public String getDatum() {
		return getFeldValue("datum");
	}
	public void setDatum(String value) {
		setFeld("datum", value);
	}
	public String getBzr() {
		return getFeldValue("bzr");
	}
	public void setBzr(String value) {
		setFeld("bzr", value);
	}
	public String getTransferTicket() {
		return getFeldValue("transfer_ticket");
	}
	public void setTransferTicket(String value) {
		setFeld("transfer_ticket", value);
	}
	public String getAufBzr() {
		return getFeldValue("auf_bzr");
	}
	public void setAufBzr(String value) {
		setFeld("auf_bzr", value);
	}
	public String getMeldeart() {
		return getFeldValue("meldeart");
	}
	public void setMeldeart(String value) {
		setFeld("meldeart", value);
	}
	public String getFormularID() {
		return getFeldValue("formular_id");
	}
	public void setFormularID(String value) {
		setFeld("formular_id", value);
	}
	public String getFormat() {
		return getFeldValue("format");
	}
	public void setFormat(String value) {
		setFeld("format", value);
	}
	public String getSprache() {
		return getFeldValue("sprache");
	}
	public void setSprache(String value) {
		setFeld("sprache", value);
	}
	public String getBarrierefrei() {
		return getFeldValue("barrierefrei");
	}
	public void setBarrierefrei(String value) {
		setFeld("barrierefrei", value);
	}
	public String getBemerkungen() {
		return getFeldValue("bemerkungen");
	}
	public void setBemerkungen(String value) {
		setFeld("bemerkungen", value);
	}
	public String getFaKommentarEx() {
		return getFeldValue("fa_kommentar_ex");
	}
	public void setFaKommentarEx(String value) {
		setFeld("fa_kommentar_ex", value);
	}
	public String getKommentar() {
		return getFeldValue("kommentar");
	}
	public void setKommentar(String value) {
		setFeld("kommentar", value);
	}
	public String getDateiMelder() {
		return getFeldValue("datei_melder");
	}
	public void setDateiMelder(String value) {
		setFeld("datei_melder", value);
	}
	/**
	 * This field is the only one whose mapping also names an external table ("meldung_daten"); the
	 * accessor itself reads and writes it like any other field.
	 */
	public String getDateiServer() {
		return getFeldValue("datei_server");
	}
	public void setDateiServer(String value) {
		setFeld("datei_server", value);
	}
	public String getDateiExport() {
		return getFeldValue("datei_export");
	}
	public void setDateiExport(String value) {
		setFeld("datei_export", value);
	}
	public String getStatus() {
		return getFeldValue("status");
	}
	public void setStatus(String value) {
		setFeld("status", value);
	}
	/**
	 * The four timestamp accessors that follow use external keys that differ in length:
	 * "zeitpunkt_eintrag" and "zeitpunkt_verarb_export" are written out, while "zp_www" and
	 * "zp_aenderung" are abbreviated.
	 */
	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}
	public void setZeitpunktEintrag(String value) {
		setFeld("zeitpunkt_eintrag", value);
	}
	public String getZeitpunktWWW() {
		return getFeldValue("zp_www");
	}
	public void setZeitpunktWWW(String value) {
		setFeld("zp_www", value);
	}
	public String getZeitpunktVerarbExport() {
		return getFeldValue("zeitpunkt_verarb_export");
	}
	public void setZeitpunktVerarbExport(String value) {
		setFeld("zeitpunkt_verarb_export", value);
	}
	/**
	 * Daten is typed "mediumblob" in the mapper, yet here it passes as a String.
	 */
	public String getDaten() {
		return getFeldValue("daten");
	}
	public void setDaten(String value) {
		setFeld("daten", value);
	}
	/**
	 * The external key is "datei_pfad", but the mapped database column is DATEN_PFAD, not
	 * DATEI_PFAD; anyone writing SQL by hand must use the mapper's name.
	 */
	public String getDateiPfad() {
		return getFeldValue("datei_pfad");
	}
	public void setDateiPfad(String value) {
		setFeld("datei_pfad", value);
	}
	public String getZeitpunktAenderung() {
		return getFeldValue("zp_aenderung");
	}
	public void setZeitpunktAenderung(String value) {
		setFeld("zp_aenderung", value);
	}
	/**
	 * PruefSumme is typed "blob" and, like every mapping in this class, has IsChecksum set to
	 * false.
	 */
	public String getPruefSumme() {
		return getFeldValue("pruef_summe");
	}
	public void setPruefSumme(String value) {
		setFeld("pruef_summe", value);
	}
	

	/**
	 Baut den Feld Mapper fuer die Tabelle "meldung"
	 */
	private static void buildFeldMapper(){
		// A new mapper is created on each call, so calling this method again would replace the
		// shared instance rather than extend it.
		feldMapper = new FeldMapper();
		
		// These three settings tie the mapper to the display name "Meldung", the database table
		// "meldung" and the type "admin".
		feldMapper.setName("Meldung");
		feldMapper.setTableName("meldung");
		feldMapper.setTyp("admin");
		 	
		// One variable is reused, but each column gets a fresh AdminFeldMapping, so setters for a
		// later column never touch an object already passed to addFeldMapping.
		AdminFeldMapping              map     = null;
		// Haupttabelle
		map = new AdminFeldMapping();
		// Each mapping sets the same fields in the same order: internal name, external name, XML
		// name, database name, type, length, the flags, reference table and visibility; only the
		// values differ.
		map.setName("MeldungID");
		map.setNameExtern("meldung_id");
		map.setNameXml("MeldungID");
		map.setNameDb("MELDUNG_ID");
		map.setTyp("integer");
		map.setLaenge(11);
		// MeldungID is the only mapping with IsKey and IsAutoInc set to true; every other column
		// sets both to false.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		// The reference table is the four-character string "null", not a Java null. Columns
		// without a reference all use this literal, so any code comparing refTable must compare it
		// as a string.
		map.setRefTable("null");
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
		// A length of 2 applies to Amt and Sprache; the other string lengths used are 1, 10, 20,
		// 32, 40 and 255.
		map.setLaenge(2);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// Amt is one of four columns with a real reference table, the others being statistiken,
		// firmen and melder for the three integer ID columns that follow.
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
		// The integer ID columns all use length 11, the same as the date and blob columns below.
		map.setTyp("integer");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("statistiken");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("QuellReferenzOF");
		map.setNameExtern("qref_of");
		map.setNameXml("QuellReferenzOF");
		map.setNameDb("QUELL_REFERENZ_OF");
		map.setTyp("string");
		map.setLaenge(40);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("QuellReferenzInt");
		map.setNameExtern("qref_int");
		map.setNameXml("QuellReferenzInt");
		map.setNameDb("QUELL_REFERENZ_INT");
		map.setTyp("string");
		map.setLaenge(40);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Datum");
		map.setNameExtern("datum");
		map.setNameXml("Datum");
		map.setNameDb("DATUM");
		// Date columns (Datum and the four timestamps) are typed "date" with length 11.
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("TransferTicket");
		map.setNameExtern("transfer_ticket");
		map.setNameXml("TransferTicket");
		map.setNameDb("TRANSFER_TICKET");
		map.setTyp("string");
		map.setLaenge(32);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("AufBzr");
		map.setNameExtern("auf_bzr");
		map.setNameXml("AufBzr");
		map.setNameDb("AUF_BZR");
		map.setTyp("string");
		map.setLaenge(20);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Meldeart");
		map.setNameExtern("meldeart");
		map.setNameXml("Meldeart");
		map.setNameDb("MELDEART");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("FormularID");
		map.setNameExtern("formular_id");
		map.setNameXml("FormularID");
		map.setNameDb("FORMULAR_ID");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Format");
		map.setNameExtern("format");
		map.setNameXml("Format");
		map.setNameDb("FORMAT");
		map.setTyp("string");
		map.setLaenge(10);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Sprache");
		map.setNameExtern("sprache");
		map.setNameXml("Sprache");
		map.setNameDb("SPRACHE");
		map.setTyp("string");
		map.setLaenge(2);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Barrierefrei");
		map.setNameExtern("barrierefrei");
		map.setNameXml("Barrierefrei");
		map.setNameDb("BARRIEREFREI");
		map.setTyp("string");
		// Barrierefrei is the only one-character column.
		map.setLaenge(1);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Bemerkungen");
		map.setNameExtern("bemerkungen");
		map.setNameXml("Bemerkungen");
		map.setNameDb("BEMERKUNGEN");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("FaKommentarEx");
		map.setNameExtern("fa_kommentar_ex");
		map.setNameXml("FaKommentarEx");
		map.setNameDb("FA_KOMMENTAR_EX");
		map.setTyp("string");
		map.setLaenge(255);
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
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("DateiMelder");
		map.setNameExtern("datei_melder");
		map.setNameXml("DateiMelder");
		map.setNameDb("DATEI_MELDER");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("DateiServer");
		map.setNameExtern("datei_server");
		map.setNameXml("DateiServer");
		map.setNameDb("DATEI_SERVER");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		// Only DateiServer calls setTableExtern, with "meldung_daten"; every other mapping leaves
		// the external table at whatever AdminFeldMapping holds by default.
		map.setTableExtern("meldung_daten");
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("DateiExport");
		map.setNameExtern("datei_export");
		map.setNameXml("DateiExport");
		map.setNameDb("DATEI_EXPORT");
		map.setTyp("string");
		map.setLaenge(255);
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
		map.setLaenge(10);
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
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("ZeitpunktVerarbExport");
		map.setNameExtern("zeitpunkt_verarb_export");
		map.setNameXml("ZeitpunktVerarbExport");
		map.setNameDb("ZEITPUNKT_VERARB_EXPORT");
		map.setTyp("date");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		// Daten, DateiPfad and PruefSumme invert the visibility used everywhere else:
		// visibleIntern false and visibleExtern true, where the other 27 columns are intern true
		// and extern false.
		map.setTyp("mediumblob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("DateiPfad");
		map.setNameExtern("datei_pfad");
		map.setNameXml("DateiPfad");
		// The database column DATEN_PFAD here differs from the external name "datei_pfad" in its
		// first word, unlike every other column, whose database name is the external name in upper
		// case.
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
		map = new AdminFeldMapping();
		map.setName("PruefSumme");
		map.setNameExtern("pruef_summe");
		map.setNameXml("PruefSumme");
		map.setNameDb("PRUEF_SUMME");
		// This is the last of the 30 mappings; they are added in the same order as the accessors
		// above, with MeldungID first and PruefSumme last.
		map.setTyp("blob");
		map.setLaenge(11);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
	 	feldMapper.addFeldMapping(map);
	 	
	}
}
