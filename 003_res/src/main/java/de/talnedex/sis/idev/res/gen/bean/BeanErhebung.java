package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanErhebung extends Bean
{
	private static FeldMapper feldMapper = null;


	@Override
	public FeldMapper getFeldMapper()
	{
		// The instance method hands out the shared static mapper, never a per-object copy, so all
		// beans of this class describe their fields with one set of mappings.
		return BeanErhebung.getFeldMapperStatic();
	}


	/**
	 * Liefert das statische FeldMapper Object
	 */
	public static synchronized FeldMapper getFeldMapperStatic()
	{
		// Lazy, one-time construction guarded by the class lock. Every caller after the first gets
		// the same FeldMapper instance, so a change made to it through one bean is seen by all
		// BeanErhebung objects. Each call pays for the lock, even once the mapper exists.
		if (BeanErhebung.feldMapper == null)
			BeanErhebung.buildFeldMapper();

		return BeanErhebung.feldMapper;
	}


	/**
	 * F&uuml;llt das Bean und das DataModel im RAM mit Werten auf
	 * 
	 * @param data Query oder DataModel mit den Werten
	 * @param prefix Suchname des Query-Datensatzes, das behandelt werden soll.
	 */
	@Override
	public void setDataModel(DataModelInterface data, String prefix)
	{
		// This override only delegates to Bean.setDataModel with the same arguments. It adds no
		// behaviour of its own.
		super.setDataModel(data, prefix);
	}


	/**
	 * Getter Methode des Feldes 'StatistikID'.
	 */
	public String getStatistikID()
	{
		// Getters and setters address fields by the external name given to setNameExtern in
		// buildFeldMapper, not by the Java property name or the database column. Renaming a key
		// string here without changing the matching mapping breaks the lookup.
		return this.getFeldValue("statistik_id");
	}


	/**
	 * Setter Methode des Feldes 'StatistikID'.
	 * 
	 * @param value input
	 */
	public void setStatistikID(String value)
	{
		// The value is always passed on as a String, even for the integer field StatistikID. Any
		// conversion to the declared type is left to setFeld.
		this.setFeld("statistik_id", value);
	}


	/**
	 * Getter Methode des Feldes 'Amt'.
	 */
	public String getAmt()
	{
		return this.getFeldValue("amt");
	}


	/**
	 * Setter Methode des Feldes 'Amt'.
	 * 
	 * @param value input
	 */
	public void setAmt(String value)
	{
		this.setFeld("amt", value);
	}


	/**
	 * Getter Methode des Feldes 'Bzr'.
	 */
	public String getBzr()
	{
		return this.getFeldValue("bzr");
	}


	/**
	 * Setter Methode des Feldes 'Bzr'.
	 * 
	 * @param value input
	 */
	public void setBzr(String value)
	{
		this.setFeld("bzr", value);
	}


	/**
	 * Getter Methode des Feldes 'AufBzr'.
	 */
	public String getAufBzr()
	{
		return this.getFeldValue("auf_bzr");
	}


	/**
	 * Setter Methode des Feldes 'AufBzr'.
	 * 
	 * @param value input
	 */
	public void setAufBzr(String value)
	{
		this.setFeld("auf_bzr", value);
	}


	/**
	 * Getter Methode des Feldes 'ErsterMeldungstermin'.
	 */
	public String getErsterMeldungstermin()
	{
		// The property is ErsterMeldungstermin, but the external key splits it as
		// "erster_meldungs_termin", while the database column is "ERSTER_MELDUNGSTERMIN".
		return this.getFeldValue("erster_meldungs_termin");
	}


	/**
	 * Setter Methode des Feldes 'ErsterMeldungstermin'.
	 * 
	 * @param value input
	 */
	public void setErsterMeldungstermin(String value)
	{
		this.setFeld("erster_meldungs_termin", value);
	}


	/**
	 * Getter Methode des Feldes 'LetzterMeldungstermin'.
	 */
	public String getLetzterMeldungstermin()
	{
		// As with ErsterMeldungstermin, the external key "letzter_meldungs_termin" carries an
		// extra underscore compared with the column "LETZTER_MELDUNGSTERMIN".
		return this.getFeldValue("letzter_meldungs_termin");
	}


	/**
	 * Setter Methode des Feldes 'LetzterMeldungstermin'.
	 * 
	 * @param value input
	 */
	public void setLetzterMeldungstermin(String value)
	{
		this.setFeld("letzter_meldungs_termin", value);
	}


	/**
	 * Getter Methode des Feldes 'StatspezKey'.
	 */
	public String getStatspezKey()
	{
		return this.getFeldValue("statspez_key");
	}


	/**
	 * Setter Methode des Feldes 'StatspezKey'.
	 * 
	 * @param value input
	 */
	public void setStatspezKey(String value)
	{
		this.setFeld("statspez_key", value);
	}


	/**
	 * Getter Methode des Feldes 'FormularID'.
	 */
	public String getFormularID()
	{
		// FormularID is a string field that refers to table "formular", unlike the integer
		// identifiers StatistikID and SbGruppenID.
		return this.getFeldValue("formular_id");
	}


	/**
	 * Setter Methode des Feldes 'FormularID'.
	 * 
	 * @param value input
	 */
	public void setFormularID(String value)
	{
		this.setFeld("formular_id", value);
	}


	/**
	 * Getter Methode des Feldes 'SbGruppenID'.
	 */
	public String getSbGruppenID()
	{
		// SbGruppenID is an integer(11) field without a referenced table. Its value is still
		// handled as a String.
		return this.getFeldValue("sb_gruppen_id");
	}


	/**
	 * Setter Methode des Feldes 'SbGruppenID'.
	 * 
	 * @param value input
	 */
	public void setSbGruppenID(String value)
	{
		this.setFeld("sb_gruppen_id", value);
	}


	/**
	 * Getter Methode des Feldes 'UrlPfad'.
	 */
	public String getUrlPfad()
	{
		return this.getFeldValue("url_pfad");
	}


	/**
	 * Setter Methode des Feldes 'UrlPfad'.
	 * 
	 * @param value input
	 */
	public void setUrlPfad(String value)
	{
		this.setFeld("url_pfad", value);
	}


	/**
	 * Getter Methode des Feldes 'ServletPfad'.
	 */
	public String getServletPfad()
	{
		return this.getFeldValue("servlet_pfad");
	}


	/**
	 * Setter Methode des Feldes 'ServletPfad'.
	 * 
	 * @param value input
	 */
	public void setServletPfad(String value)
	{
		this.setFeld("servlet_pfad", value);
	}


	/**
	 * Getter Methode des Feldes 'JspPfad'.
	 */
	public String getJspPfad()
	{
		return this.getFeldValue("jsp_pfad");
	}


	/**
	 * Setter Methode des Feldes 'JspPfad'.
	 * 
	 * @param value input
	 */
	public void setJspPfad(String value)
	{
		this.setFeld("jsp_pfad", value);
	}


	/**
	 * Getter Methode des Feldes 'MeldedatenPfad'.
	 */
	public String getMeldedatenPfad()
	{
		return this.getFeldValue("meldedaten_pfad");
	}


	/**
	 * Setter Methode des Feldes 'MeldedatenPfad'.
	 * 
	 * @param value input
	 */
	public void setMeldedatenPfad(String value)
	{
		this.setFeld("meldedaten_pfad", value);
	}


	/**
	 * Getter Methode des Feldes 'PasswdPfad'.
	 */
	public String getPasswdPfad()
	{
		return this.getFeldValue("passwd_pfad");
	}


	/**
	 * Setter Methode des Feldes 'PasswdPfad'.
	 * 
	 * @param value input
	 */
	public void setPasswdPfad(String value)
	{
		this.setFeld("passwd_pfad", value);
	}


	/**
	 * Getter Methode des Feldes 'VbdatenPfad'.
	 */
	public String getVbdatenPfad()
	{
		// The getter uses the external key "vbdaten_pfad". The XML name of this field is
		// "VorbelegungsdatenPfad", which does not appear here.
		return this.getFeldValue("vbdaten_pfad");
	}


	/**
	 * Setter Methode des Feldes 'VbdatenPfad'.
	 * 
	 * @param value input
	 */
	public void setVbdatenPfad(String value)
	{
		this.setFeld("vbdaten_pfad", value);
	}


	/**
	 * Getter Methode des Feldes 'Vorbelegungsabhaengig'.
	 */
	public String getVorbelegungsabhaengig()
	{
		return this.getFeldValue("vorbelegungsabhaengig");
	}


	/**
	 * Setter Methode des Feldes 'Vorbelegungsabhaengig'.
	 * 
	 * @param value input
	 */
	public void setVorbelegungsabhaengig(String value)
	{
		this.setFeld("vorbelegungsabhaengig", value);
	}


	/**
	 * Getter Methode des Feldes 'Senden'.
	 */
	public String getSenden()
	{
		return this.getFeldValue("senden");
	}


	/**
	 * Setter Methode des Feldes 'Senden'.
	 * 
	 * @param value input
	 */
	public void setSenden(String value)
	{
		this.setFeld("senden", value);
	}


	/**
	 * Getter Methode des Feldes 'Zuruecksetzen'.
	 */
	public String getZuruecksetzen()
	{
		return this.getFeldValue("zuruecksetzen");
	}


	/**
	 * Setter Methode des Feldes 'Zuruecksetzen'.
	 * 
	 * @param value input
	 */
	public void setZuruecksetzen(String value)
	{
		this.setFeld("zuruecksetzen", value);
	}


	/**
	 * Getter Methode des Feldes 'Pruefung'.
	 */
	public String getPruefung()
	{
		return this.getFeldValue("pruefung");
	}


	/**
	 * Setter Methode des Feldes 'Pruefung'.
	 * 
	 * @param value input
	 */
	public void setPruefung(String value)
	{
		this.setFeld("pruefung", value);
	}


	/**
	 * Getter Methode des Feldes 'Lokalsicherung'.
	 */
	public String getLokalsicherung()
	{
		return this.getFeldValue("lokalsicherung");
	}


	/**
	 * Setter Methode des Feldes 'Lokalsicherung'.
	 * 
	 * @param value input
	 */
	public void setLokalsicherung(String value)
	{
		this.setFeld("lokalsicherung", value);
	}


	/**
	 * Getter Methode des Feldes 'Serversicherung'.
	 */
	public String getServersicherung()
	{
		return this.getFeldValue("serversicherung");
	}


	/**
	 * Setter Methode des Feldes 'Serversicherung'.
	 * 
	 * @param value input
	 */
	public void setServersicherung(String value)
	{
		this.setFeld("serversicherung", value);
	}


	/**
	 * Getter Methode des Feldes 'Archivierung'.
	 */
	public String getArchivierung()
	{
		return this.getFeldValue("archivierung");
	}


	/**
	 * Setter Methode des Feldes 'Archivierung'.
	 * 
	 * @param value input
	 */
	public void setArchivierung(String value)
	{
		this.setFeld("archivierung", value);
	}


	/**
	 * Getter Methode des Feldes 'WeitereMeldung'.
	 */
	public String getWeitereMeldung()
	{
		return this.getFeldValue("weitere_meldung");
	}


	/**
	 * Setter Methode des Feldes 'WeitereMeldung'.
	 * 
	 * @param value input
	 */
	public void setWeitereMeldung(String value)
	{
		this.setFeld("weitere_meldung", value);
	}


	/**
	 * Getter Methode des Feldes 'ExportCsv'.
	 */
	public String getExportCsv()
	{
		return this.getFeldValue("export_csv");
	}


	/**
	 * Setter Methode des Feldes 'ExportCsv'.
	 * 
	 * @param value input
	 */
	public void setExportCsv(String value)
	{
		this.setFeld("export_csv", value);
	}


	/**
	 * Getter Methode des Feldes 'UmfrageUrl'.
	 */
	public String getUmfrageUrl()
	{
		return this.getFeldValue("umfrage_url");
	}


	/**
	 * Setter Methode des Feldes 'UmfrageUrl'.
	 * 
	 * @param value input
	 */
	public void setUmfrageUrl(String value)
	{
		this.setFeld("umfrage_url", value);
	}


	/**
	 * Getter Methode des Feldes 'UmfrageFeldNameAmt'.
	 */
	public String getUmfrageFeldNameAmt()
	{
		return this.getFeldValue("umfrage_feld_name_amt");
	}


	/**
	 * Setter Methode des Feldes 'UmfrageFeldNameAmt'.
	 * 
	 * @param value input
	 */
	public void setUmfrageFeldNameAmt(String value)
	{
		this.setFeld("umfrage_feld_name_amt", value);
	}


	/**
	 * Getter Methode des Feldes 'UmfrageFeldNameBzr'.
	 */
	public String getUmfrageFeldNameBzr()
	{
		return this.getFeldValue("umfrage_feld_name_bzr");
	}


	/**
	 * Setter Methode des Feldes 'UmfrageFeldNameBzr'.
	 * 
	 * @param value input
	 */
	public void setUmfrageFeldNameBzr(String value)
	{
		this.setFeld("umfrage_feld_name_bzr", value);
	}


	/**
	 * Getter Methode des Feldes 'UmfrageFeldNameErhebungsId'.
	 */
	public String getUmfrageFeldNameErhebungsId()
	{
		return this.getFeldValue("umfrage_feld_name_erhebungs_id");
	}


	/**
	 * Setter Methode des Feldes 'UmfrageFeldNameErhebungsId'.
	 * 
	 * @param value input
	 */
	public void setUmfrageFeldNameErhebungsId(String value)
	{
		this.setFeld("umfrage_feld_name_erhebungs_id", value);
	}


	/**
	 * Getter Methode des Feldes 'UmfrageFeldNameQuellreferenzOf'.
	 */
	public String getUmfrageFeldNameQuellreferenzOf()
	{
		return this.getFeldValue("umfrage_feld_name_quellreferenz_of");
	}


	/**
	 * Setter Methode des Feldes 'UmfrageFeldNameQuellreferenzOf'.
	 * 
	 * @param value input
	 */
	public void setUmfrageFeldNameQuellreferenzOf(String value)
	{
		this.setFeld("umfrage_feld_name_quellreferenz_of", value);
	}


	/**
	 * Getter Methode des Feldes 'Status'.
	 */
	public String getStatus()
	{
		return this.getFeldValue("status");
	}


	/**
	 * Setter Methode des Feldes 'Status'.
	 * 
	 * @param value input
	 */
	public void setStatus(String value)
	{
		this.setFeld("status", value);
	}


	/**
	 * Getter Methode des Feldes 'ZeitpunktEintrag'.
	 */
	public String getZeitpunktEintrag()
	{
		// ZeitpunktEintrag is mapped with type "date" but is exchanged as a String here. The
		// format depends on getFeldValue and setFeld.
		return this.getFeldValue("zeitpunkt_eintrag");
	}


	/**
	 * Setter Methode des Feldes 'ZeitpunktEintrag'.
	 * 
	 * @param value input
	 */
	public void setZeitpunktEintrag(String value)
	{
		this.setFeld("zeitpunkt_eintrag", value);
	}


	/**
	 * Getter Methode des Feldes 'ZeitpunktAenderung'.
	 */
	public String getZeitpunktAenderung()
	{
		return this.getFeldValue("zeitpunkt_aenderung");
	}


	/**
	 * Setter Methode des Feldes 'ZeitpunktAenderung'.
	 * 
	 * @param value input
	 */
	public void setZeitpunktAenderung(String value)
	{
		this.setFeld("zeitpunkt_aenderung", value);
	}


	/**
	 * Getter Methode des Feldes 'ZeitpunktWWW'.
	 */
	public String getZeitpunktWWW()
	{
		// The key "zp_www" is not derived from the method name ZeitpunktWWW. It must match
		// setNameExtern in buildFeldMapper.
		return this.getFeldValue("zp_www");
	}


	/**
	 * Setter Methode des Feldes 'ZeitpunktWWW'.
	 * 
	 * @param value input
	 */
	public void setZeitpunktWWW(String value)
	{
		this.setFeld("zp_www", value);
	}


	/**
	 * Getter Methode des Feldes 'ZeitpunktFremdexport'.
	 */
	public String getZeitpunktFremdexport()
	{
		// The key "zp_fremdexport" is not derived from the method name ZeitpunktFremdexport. It
		// must match setNameExtern in buildFeldMapper.
		return this.getFeldValue("zp_fremdexport");
	}


	/**
	 * Setter Methode des Feldes 'ZeitpunktFremdexport'.
	 * 
	 * @param value input
	 */
	public void setZeitpunktFremdexport(String value)
	{
		this.setFeld("zp_fremdexport", value);
	}


	/**
	 * Getter Methode des Feldes 'PruefSumme'.
	 */
	public String getPruefSumme()
	{
		// PruefSumme is mapped with type "blob", yet it is read as a String through getFeldValue
		// like every other field.
		return this.getFeldValue("pruef_summe");
	}


	/**
	 * Setter Methode des Feldes 'PruefSumme'.
	 * 
	 * @param value input
	 */
	public void setPruefSumme(String value)
	{
		this.setFeld("pruef_summe", value);
	}


	/**
	 * F&uuml;llt das statische Objekt FeldMapper mit einem Satz Feldern auf.
	 */
	private static void buildFeldMapper()
	{
		// The mapper is assigned to the static field before any field mapping is added. This is
		// only unproblematic because buildFeldMapper is reached solely from the synchronized
		// getFeldMapperStatic. Other threads therefore cannot read the field through that getter
		// until the lock is released, and the mapper is complete by then.
		BeanErhebung.feldMapper = new FeldMapper();
		BeanErhebung.feldMapper.setName("Erhebung");
		BeanErhebung.feldMapper.setTableName("erhebung");
		// Name, table name and type are set before any field mapping is added. The table name
		// "erhebung" is the lower-case form of the mapper name "Erhebung".
		BeanErhebung.feldMapper.setTyp("admin");


		// One variable is reused for every field, but each block assigns a fresh AdminFeldMapping
		// before setting values. A mapping already handed to addFeldMapping is therefore not
		// changed by the following block. Dropping a "new AdminFeldMapping()" line would make the
		// next block overwrite the previous entry.
		AdminFeldMapping map = null;

		// 'StatistikID' integer(11)
		map = new AdminFeldMapping();
		map.setName("StatistikID");
		map.setNameExtern("statistik_id");
		map.setNameXml("StatistikID");
		map.setNameDb("STATISTIK_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		// StatistikID, Amt and Bzr are the only three mappings with setIsKey(true), so a record of
		// this table is identified by the combination of all three. Changing one of these flags
		// changes the key of every Erhebung.
		map.setIsKey(true);
		map.setIsChecksum(false);
		// setIsAutoInc is false for every field, including the integer key StatistikID. Key values
		// must therefore be supplied by the caller.
		map.setIsAutoInc(false);
		// StatistikID, Amt and FormularID are the only fields that name a referenced table:
		// "statistiken", "amt" and "formular" respectively.
		map.setRefTable("statistiken");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		// No field of this mapper is marked for encryption, PasswdPfad included.
		map.setToEncrypt(false);
		// Mappings are added in the order of the blocks in this method, starting with the three
		// key fields.
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Amt' string(2)
		map = new AdminFeldMapping();
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		// Amt has the shortest length of all fields, 2. Bzr and AufBzr have 20, the flag-like
		// fields have 10, and the path, URL and name fields have 255.
		map.setLaenge(2L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("amt");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Bzr' string(20)
		map = new AdminFeldMapping();
		map.setName("Bzr");
		map.setNameExtern("bzr");
		map.setNameXml("Bzr");
		map.setNameDb("BZR");
		map.setTyp("string");
		map.setLaenge(20L);
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		// RefTable receives the four-letter string "null", not a Java null reference. Code reading
		// getRefTable sees a non-null String for every field of this class. All fields without a
		// referenced table are set this way.
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'AufBzr' string(20)
		map = new AdminFeldMapping();
		map.setName("AufBzr");
		map.setNameExtern("auf_bzr");
		map.setNameXml("AufBzr");
		map.setNameDb("AUF_BZR");
		map.setTyp("string");
		map.setLaenge(20L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// AufBzr is not visible externally. The other fields with visibleExtern false are
		// StatspezKey, SbGruppenID, UrlPfad, ServletPfad, JspPfad, PasswdPfad and
		// ZeitpunktFremdexport.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ErsterMeldungstermin' string(255)
		map = new AdminFeldMapping();
		map.setName("ErsterMeldungstermin");
		map.setNameExtern("erster_meldungs_termin");
		map.setNameXml("ErsterMeldungstermin");
		map.setNameDb("ERSTER_MELDUNGSTERMIN");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'LetzterMeldungstermin' string(255)
		map = new AdminFeldMapping();
		map.setName("LetzterMeldungstermin");
		map.setNameExtern("letzter_meldungs_termin");
		map.setNameXml("LetzterMeldungstermin");
		map.setNameDb("LETZTER_MELDUNGSTERMIN");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'StatspezKey' string(255)
		map = new AdminFeldMapping();
		map.setName("StatspezKey");
		map.setNameExtern("statspez_key");
		map.setNameXml("StatspezKey");
		map.setNameDb("STATSPEZ_KEY");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'FormularID' string(255)
		map = new AdminFeldMapping();
		map.setName("FormularID");
		map.setNameExtern("formular_id");
		map.setNameXml("FormularID");
		map.setNameDb("FORMULAR_ID");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("formular");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'SbGruppenID' integer(11)
		map = new AdminFeldMapping();
		map.setName("SbGruppenID");
		map.setNameExtern("sb_gruppen_id");
		map.setNameXml("SbGruppenID");
		map.setNameDb("SB_GRUPPEN_ID");
		map.setTyp("integer");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'UrlPfad' string(255)
		map = new AdminFeldMapping();
		map.setName("UrlPfad");
		map.setNameExtern("url_pfad");
		map.setNameXml("UrlPfad");
		map.setNameDb("URL_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ServletPfad' string(255)
		map = new AdminFeldMapping();
		map.setName("ServletPfad");
		map.setNameExtern("servlet_pfad");
		map.setNameXml("ServletPfad");
		map.setNameDb("SERVLET_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'JspPfad' string(255)
		map = new AdminFeldMapping();
		map.setName("JspPfad");
		map.setNameExtern("jsp_pfad");
		map.setNameXml("JspPfad");
		map.setNameDb("JSP_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'MeldedatenPfad' string(255)
		map = new AdminFeldMapping();
		map.setName("MeldedatenPfad");
		map.setNameExtern("meldedaten_pfad");
		map.setNameXml("MeldedatenPfad");
		map.setNameDb("MELDEDATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'PasswdPfad' string(255)
		map = new AdminFeldMapping();
		map.setName("PasswdPfad");
		map.setNameExtern("passwd_pfad");
		map.setNameXml("PasswdPfad");
		map.setNameDb("PASSWD_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'VbdatenPfad' string(255)
		map = new AdminFeldMapping();
		map.setName("VbdatenPfad");
		map.setNameExtern("vbdaten_pfad");
		// The XML name differs from the internal name here: the field is called "VbdatenPfad" but
		// is written to and read from XML as "VorbelegungsdatenPfad". Code that matches XML
		// elements by the internal name will not find it.
		map.setNameXml("VorbelegungsdatenPfad");
		map.setNameDb("VBDATEN_PFAD");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Vorbelegungsabhaengig' string(10)
		map = new AdminFeldMapping();
		map.setName("Vorbelegungsabhaengig");
		map.setNameExtern("vorbelegungsabhaengig");
		map.setNameXml("Vorbelegungsabhaengig");
		map.setNameDb("VORBELEGUNGSABHAENGIG");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Senden' string(10)
		map = new AdminFeldMapping();
		map.setName("Senden");
		map.setNameExtern("senden");
		map.setNameXml("Senden");
		map.setNameDb("SENDEN");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Zuruecksetzen' string(10)
		map = new AdminFeldMapping();
		map.setName("Zuruecksetzen");
		map.setNameExtern("zuruecksetzen");
		map.setNameXml("Zuruecksetzen");
		map.setNameDb("ZURUECKSETZEN");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Pruefung' string(10)
		map = new AdminFeldMapping();
		map.setName("Pruefung");
		map.setNameExtern("pruefung");
		map.setNameXml("Pruefung");
		map.setNameDb("PRUEFUNG");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Lokalsicherung' string(10)
		map = new AdminFeldMapping();
		map.setName("Lokalsicherung");
		map.setNameExtern("lokalsicherung");
		map.setNameXml("Lokalsicherung");
		map.setNameDb("LOKALSICHERUNG");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Serversicherung' string(10)
		map = new AdminFeldMapping();
		map.setName("Serversicherung");
		map.setNameExtern("serversicherung");
		map.setNameXml("Serversicherung");
		map.setNameDb("SERVERSICHERUNG");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Archivierung' string(10)
		map = new AdminFeldMapping();
		map.setName("Archivierung");
		map.setNameExtern("archivierung");
		map.setNameXml("Archivierung");
		map.setNameDb("ARCHIVIERUNG");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'WeitereMeldung' string(10)
		map = new AdminFeldMapping();
		map.setName("WeitereMeldung");
		map.setNameExtern("weitere_meldung");
		map.setNameXml("WeitereMeldung");
		map.setNameDb("WEITERE_MELDUNG");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ExportCsv' string(10)
		map = new AdminFeldMapping();
		map.setName("ExportCsv");
		map.setNameExtern("export_csv");
		map.setNameXml("ExportCsv");
		map.setNameDb("EXPORT_CSV");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'UmfrageUrl' string(255)
		map = new AdminFeldMapping();
		map.setName("UmfrageUrl");
		map.setNameExtern("umfrage_url");
		map.setNameXml("UmfrageUrl");
		map.setNameDb("UMFRAGE_URL");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'UmfrageFeldNameAmt' string(255)
		map = new AdminFeldMapping();
		map.setName("UmfrageFeldNameAmt");
		map.setNameExtern("umfrage_feld_name_amt");
		map.setNameXml("UmfrageFeldNameAmt");
		map.setNameDb("UMFRAGE_FELD_NAME_AMT");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'UmfrageFeldNameBzr' string(255)
		map = new AdminFeldMapping();
		map.setName("UmfrageFeldNameBzr");
		map.setNameExtern("umfrage_feld_name_bzr");
		map.setNameXml("UmfrageFeldNameBzr");
		map.setNameDb("UMFRAGE_FELD_NAME_BZR");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'UmfrageFeldNameErhebungsId' string(255)
		map = new AdminFeldMapping();
		map.setName("UmfrageFeldNameErhebungsId");
		map.setNameExtern("umfrage_feld_name_erhebungs_id");
		map.setNameXml("UmfrageFeldNameErhebungsId");
		map.setNameDb("UMFRAGE_FELD_NAME_ERHEBUNGS_ID");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'UmfrageFeldNameQuellreferenzOf' string(255)
		map = new AdminFeldMapping();
		map.setName("UmfrageFeldNameQuellreferenzOf");
		map.setNameExtern("umfrage_feld_name_quellreferenz_of");
		map.setNameXml("UmfrageFeldNameQuellreferenzOf");
		map.setNameDb("UMFRAGE_FELD_NAME_QUELLREFERENZ_OF");
		map.setTyp("string");
		map.setLaenge(255L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'Status' string(10)
		map = new AdminFeldMapping();
		map.setName("Status");
		map.setNameExtern("status");
		map.setNameXml("Status");
		map.setNameDb("STATUS");
		map.setTyp("string");
		map.setLaenge(10L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ZeitpunktEintrag' date(11)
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
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ZeitpunktAenderung' date(11)
		map = new AdminFeldMapping();
		map.setName("ZeitpunktAenderung");
		map.setNameExtern("zeitpunkt_aenderung");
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
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ZeitpunktWWW' date(11)
		map = new AdminFeldMapping();
		map.setName("ZeitpunktWWW");
		map.setNameExtern("zp_www");
		map.setNameXml("ZeitpunktWWW");
		// The external key "zp_www" is abbreviated, while the database column is spelled out as
		// "ZEITPUNKT_WWW". getZeitpunktWWW and setZeitpunktWWW use "zp_www", so the two names must
		// not be swapped.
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
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'ZeitpunktFremdexport' date(11)
		map = new AdminFeldMapping();
		map.setName("ZeitpunktFremdexport");
		// As with ZeitpunktWWW, the external key "zp_fremdexport" is the short form, and the
		// database column stays "ZEITPUNKT_FREMDEXPORT".
		map.setNameExtern("zp_fremdexport");
		map.setNameXml("ZeitpunktFremdexport");
		map.setNameDb("ZEITPUNKT_FREMDEXPORT");
		map.setTyp("date");
		map.setLaenge(11L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

		// 'PruefSumme' blob(11)
		map = new AdminFeldMapping();
		map.setName("PruefSumme");
		map.setNameExtern("pruef_summe");
		map.setNameXml("PruefSumme");
		map.setNameDb("PRUEF_SUMME");
		// The type string is one of "integer", "string", "date" or "blob" in this mapper. The
		// length 11 is also given for the date and blob fields, where the comment line above
		// repeats it as date(11) or blob(11).
		map.setTyp("blob");
		map.setLaenge(11L);
		map.setIsKey(false);
		// setIsChecksum is false for every field of this mapper, including PruefSumme. The flag is
		// not derived from the field name.
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		// PruefSumme is the only field hidden internally (visibleIntern false) while still visible
		// externally. Every other field in this mapper has visibleIntern true.
		map.setVisibleIntern(false);
		map.setVisibleExtern(true);
		map.setToEncrypt(false);
		BeanErhebung.feldMapper.addFeldMapping(map);

	}
}
