/*
 * Holds seventeen string-valued fields and describes them through one static FeldMapper. Each
 * accessor reads or writes its field through the inherited getFeldValue or setFeld, keyed by the
 * same external name that the field's mapping carries as nameExtern. The mapper is built lazily
 * under the class lock on first request and then shared by all instances. For each field it
 * records the Java, external, XML and database names, a type and a length, and key, checksum,
 * auto-increment, visibility and encryption flags. Some fields also get a referenced table, an
 * external table or a special type.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanTemplate extends Bean {

	/**
	 * Shared by every instance; it is null until the first getFeldMapperStatic call fills it.
	 */
	private static FeldMapper feldMapper = null;

	@Override
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}


	/**
	 * The class-level lock means two threads asking at once still build one mapper, and both
	 * receive the same object afterwards.
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}


	/**
	 * Adds nothing to the inherited behaviour; it only forwards both arguments to the superclass.
	 */
	@Override
	public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
		super.setDataModel(dataModelInterface, prefix);	
	}

	public BeanTemplate() {
		super();
	}


	/**
	 * Each accessor pair uses the nameExtern string of its mapping as the key, so a rename must
	 * change the accessor and the mapping together.
	 */
	public String getTemplateID() {
		return getFeldValue("template_id");
	}

	public void setTemplateID(String value) {
		setFeld("template_id", value);
	}

	public String getTemplateName() {
		return getFeldValue("template_name");
	}

	public void setTemplateName(String value) {
		setFeld("template_name", value);
	}

	public String getStatistikID() {
		return getFeldValue("statistik_id");
	}

	public void setStatistikID(String value) {
		setFeld("statistik_id", value);
	}

	public String getAmt() {
		return getFeldValue("amt");
	}

	public void setAmt(String value) {
		setFeld("amt", value);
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

	public String getBzr() {
		return getFeldValue("bzr");
	}

	public void setBzr(String value) {
		setFeld("bzr", value);
	}

	/**
	 * The keys qref_of and qref_int are short forms that differ from the accessor names; the
	 * mappings use the same short form as nameExtern.
	 */
	public String getQuellReferenzOF() {
		return getFeldValue("qref_of");
	}

	public void setQuellReferenzOF(String value) {
		setFeld("qref_of", value);
	}

	public String getQuellReferenzINT() {
		return getFeldValue("qref_int");
	}

	public void setQuellReferenzINT(String value) {
		setFeld("qref_int", value);
	}

	public String getFormularname() {
		return getFeldValue("formularname");
	}

	public void setFormularname(String value) {
		setFeld("formularname", value);
	}

	public String getTyp() {
		return getFeldValue("typ");
	}

	public void setTyp(String value) {
		setFeld("typ", value);
	}

	public String getStatus() {
		return getFeldValue("status");
	}

	public void setStatus(String value) {
		setFeld("status", value);
	}

	public String getDaten() {
		return getFeldValue("daten");
	}

	public void setDaten(String value) {
		setFeld("daten", value);
	}

	public String getDateiPfad() {
		return getFeldValue("datei_pfad");
	}

	public void setDateiPfad(String value) {
		setFeld("datei_pfad", value);
	}

	/**
	 * The keys for the three time fields are zp_eintrag, zp_aenderung and zp_www, matching
	 * nameExtern below, although the accessor and mapping names spell out Zeitpunkt.
	 */
	public String getZeitpunktEintrag() {
		return getFeldValue("zp_eintrag");
	}

	public void setZeitpunktEintrag(String value) {
		setFeld("zp_eintrag", value);
	}

	public String getZeitpunktAenderung() {
		return getFeldValue("zp_aenderung");
	}

	public void setZeitpunktAenderung(String value) {
		setFeld("zp_aenderung", value);
	}

	public String getZeitpunktWWW() {
		return getFeldValue("zp_www");
	}

	public void setZeitpunktWWW(String value) {
		setFeld("zp_www", value);
	}

	
	/**
	 * Runs once, under the lock of getFeldMapperStatic. The field is assigned first and filled
	 * afterwards, so reading feldMapper directly from elsewhere could see a mapper with only some
	 * of the seventeen mappings. Mappings are added in the same order as the accessors above.
	 */
	private static void buildFeldMapper() {
				feldMapper = new FeldMapper();
		feldMapper.setName("Template");
		feldMapper.setTableName("template");
		feldMapper.setTyp("admin");
		AdminFeldMapping map = null;
		map = new AdminFeldMapping();
		map.setName("TemplateID");
		map.setNameExtern("template_id");
		map.setNameXml("TemplateID");
		map.setNameDb("TEMPLATE_ID");
		map.setTyp("integer");
		map.setLaenge(11L );
		// template_id is the only key field in this mapper and the only one flagged as
		// auto-increment.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		// The string "null" is passed, not a null reference. Only template_name, statistik_id,
		// amt, firmen_id and melder_id name a real table.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("TemplateName");
		map.setNameExtern("template_name");
		map.setNameXml("TemplateName");
		map.setNameDb("TEMPLATE_NAME");
		map.setTyp("string");
		map.setLaenge(20L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// TemplateName and Amt both name the table amt as their reference.
		map.setRefTable("amt");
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
		map.setLaenge(11L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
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
		map.setLaenge(20L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("amt");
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
		map.setLaenge(11L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("firmen");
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
		map.setLaenge(11L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("melder");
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
		map.setLaenge(20L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("QuellReferenzOF");
		map.setNameExtern("qref_of");
		map.setNameXml("QuellReferenzOF");
		map.setNameDb("QUELL_REFERENZ_OF");
		map.setTyp("string");
		map.setLaenge(40L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("QuellReferenzINT");
		map.setNameExtern("qref_int");
		map.setNameXml("QuellReferenzINT");
		map.setNameDb("QUELL_REFERENZ_INT");
		map.setTyp("string");
		map.setLaenge(40L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("Formularname");
		map.setNameExtern("formularname");
		map.setNameXml("Formularname");
		map.setNameDb("FORMULARNAME");
		map.setTyp("string");
		map.setLaenge(255L );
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
		// String lengths vary per column: 9 here, 10 for status, 20 for three fields, 40 for the
		// two references and 255 for formularname and datei_pfad. Every integer, mediumblob and
		// date mapping carries 11.
		map.setLaenge(9L );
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
		map.setLaenge(10L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("Daten");
		map.setNameExtern("daten");
		map.setNameXml("Daten");
		map.setNameDb("DATEN");
		// Daten is the only mapping typed mediumblob, the only one flagged for encryption and the
		// only one given an external table, template_daten.
		map.setTyp("mediumblob");
		map.setLaenge(11L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(true);
		map.setTableExtern("template_daten");
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("DateiPfad");
		map.setNameExtern("datei_pfad");
		map.setNameXml("DateiPfad");
		// The database column is DATEN_PFAD while the external name is datei_pfad, so the two
		// differ in more than letter case.
		map.setNameDb("DATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		// This is the only mapping in the mapper with a special type, here extfile.
		map.setSpecialType("extfile");
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zp_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		// The three time mappings are the only ones in this mapper typed date.
		map.setTyp("date");
		map.setLaenge(11L );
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
		map.setLaenge(11L );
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
		map.setLaenge(11L );
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		
		
		
		
	}
}
