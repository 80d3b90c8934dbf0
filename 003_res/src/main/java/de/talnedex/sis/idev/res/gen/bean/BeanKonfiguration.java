/*
 * Describes one row of the konfiguration table as a bean holding a configuration entry under a
 * string key. The row has separate columns for a string, integer, date and blob value, plus type,
 * status, author, time stamps and a checksum column. Accessors read and write String values
 * through the inherited getFeldValue and setFeld, using the external names registered in
 * buildFeldMapper. getFeldMapperStatic builds the shared FeldMapper once, lazily and under the
 * class lock. Unlike the job mapper, most fields here are visible externally, three value fields
 * are flagged for the checksum, and PruefSumme is visible externally but not internally.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Beinhaltet die Konfigurationswerte aus der Tabelle
 * konfiguration
 */
public class BeanKonfiguration extends Bean {

	/** Beinhaltet die FeldMappings für den KonfigurationBean */
	private static FeldMapper feldMapper = null;


	/**
	 * Liefert den FeldMapper für dieses Objekt
	 * @return FeldMapper für dieses Objekt
	 */
	public FeldMapper getFeldMapper() {
		// Delegates to the static accessor, so every instance uses the same mapper.
		return getFeldMapperStatic();
	}

	/**
	 * Liefert den FeldMapper für dieses Objekt
	 * @return FeldMapper für dieses Objekt
	 */
	public static synchronized FeldMapper getFeldMapperStatic() {
		// Synchronized on the class: concurrent first callers run buildFeldMapper once, and later
		// calls return the stored mapper directly.
		if (feldMapper == null)
			buildFeldMapper();
		return feldMapper;
	}

	/**
	 * Das dataModel-Objekt setzen
	 * @param dataModelInterface
	 * @param propertyNameFeld
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String propertyNameFeld) {
		// Passes the data model and the property name straight to Bean without further handling.
		super.setDataModel(dataModelInterface, propertyNameFeld);
	}

	/**
	 * KonfigurationsID (string)
	 * @return KonfigurationsID	 
	 */
	public String getKonfigurationID() {
		// The key konfid is the nameExtern of the only key field, a string of up to 255
		// characters.
		return getFeldValue("konfid");
	}

	/**
	 * KonfigurationsID (string)
	 * @param KonfigurationID	 
	 */
	public void setKonfigurationID(String KonfigurationID) {
		// The key mapping is not flagged auto increment, unlike the job key, so nothing in this
		// class produces a value for it. It is set through this setter.
		setFeld("konfid", KonfigurationID);
	}

	/**
	 * WertString (string)
	 * @return WertString	 
	 */
	public String getWertString() {
		// WertString, WertInt and WertDate are the three fields whose mappings set isChecksum
		// true.
		return getFeldValue("wert_string");
	}

	/**
	 * WertString (string)
	 * @param WertString	 
	 */
	public void setWertString(String WertString) {
		setFeld("wert_string", WertString);
	}

	/**
	 * WertInt (int)
	 * @return WertInt	 
	 */
	public String getWertInt() {
		// Returned as a String although mapped as integer, so conversion is left to the caller.
		return getFeldValue("wert_int");
	}

	/**
	 * WertInt (int)
	 * @param WertInt	 
	 */
	public void setWertInt(String WertInt) {
		setFeld("wert_int", WertInt);
	}

	/**
	 * WertDate (date)
	 * @return WertDate	 
	 */
	public String getWertDate() {
		return getFeldValue("wert_date");
	}

	/**
	 * WertDate (date)
	 * @param WertDate	 
	 */
	public void setWertDate(String WertDate) {
		setFeld("wert_date", WertDate);
	}

	/**
	 * WertBlob
	 * @return WertBlob String (bzw. Array von Byte)	 
	 */
	public String getWertBlob() {
		// The blob is exchanged as a String here. Its mapping has isChecksum false, unlike the
		// three other value fields.
		return getFeldValue("wert_blob");
	}

	/**
	 * WertBlob
	 * @param WertBlob String (bzw. Array von Byte)	 
	 */
	public void setWertBlob(String WertBlob) {
		setFeld("wert_blob", WertBlob);
	}

	/**
	 * Typ (string)
	 * @return Typ	 
	 */
	public String getTyp() {
		// Typ is one of two fields with visibleExtern false; the other is SachbearbeiterID.
		return getFeldValue("typ");
	}

	/**
	 * Typ (string)
	 * @param Typ	 
	 */
	public void setTyp(String Typ) {
		setFeld("typ", Typ);
	}

	/**
	 * Status (string)
	 * @return Status	 
	 */
	public String getStatus() {
		return getFeldValue("status");
	}

	/**
	 * Status (string)
	 * @param Status	 
	 */
	public void setStatus(String Status) {
		setFeld("status", Status);
	}

	/**
	 * SachbearbeiterID (ref)
	 * @return SachbearbeiterID	 
	 */
	public String getSachbearbeiterID() {
		// The bean key sb_id differs from both the internal name SachbearbeiterID and the column
		// SACHBEARBEITER_ID. The accessors must pass sb_id to reach the value.
		return getFeldValue("sb_id");
	}

	/**
	 * SachbearbeiterID (ref)
	 * @param SachbearbeiterID	 
	 */
	public void setSachbearbeiterID(String SachbearbeiterID) {
		setFeld("sb_id", SachbearbeiterID);
	}

	/**
	 * ZeitpunktAenderung (date) der Änderung des Wertes
	 * @return ZeitpunktAenderung	 
	 */
	public String getZeitpunktAenderung() {
		return getFeldValue("zp_aenderung");
	}

	/**
	 * ZeitpunktAenderung (date) der Änderung des Wertes
	 * @param ZeitpunktAenderung	 
	 */
	public void setZeitpunktAenderung(String ZeitpunktAenderung) {
		setFeld("zp_aenderung", ZeitpunktAenderung);
	}

	/**
	 * ZeitpunktWWW (date)
	 * @return ZeitpunktWWW	 
	 */
	public String getZeitpunktWWW() {
		return getFeldValue("zp_www");
	}

	/**
	 * ZeitpunktWWW (date)
	 * @param ZeitpunktWWW	 
	 */
	public void setZeitpunktWWW(String ZeitpunktWWW) {
		setFeld("zp_www", ZeitpunktWWW);
	}

	/**
	 * ZeitpunktEintrag (date)
	 * @return ZeitpunktEintrag	 
	 */
	public String getZeitpunktEintrag() {
		return getFeldValue("zp_eintrag");
	}

	/**
	 * ZeitpunktEintrag (date)
	 * @param ZeitpunktEintrag	 
	 */
	public void setZeitpunktEintrag(String ZeitpunktEintrag) {
		setFeld("zp_eintrag", ZeitpunktEintrag);
	}

	/**
	 * Prüfsumme (blob)
	 * @return Prüfsumme	 
	 */
	public String getPruefSumme() {
		// PruefSumme is mapped as blob with isChecksum false itself, and is the one field hidden
		// internally but visible externally.
		return getFeldValue("pruef_summe");
	}

	/**
	 * Prüfsumme (blob)
	 * @param PruefSumme	 
	 */
	public void setPruefSumme(String PruefSumme) {
		setFeld("pruef_summe", PruefSumme);
	}

	/**
	 * Aufbau des FeldMapper-Objektes
	 */
	private static void buildFeldMapper() {

		// Assigned before the mappings are added. Since only the synchronized accessor calls this
		// method, its callers wait until all twelve mappings are registered.
		feldMapper = new FeldMapper();
		feldMapper.setName("Konfiguration");
		feldMapper.setTableName("konfiguration");
		// Table konfiguration with type admin, the same mapper type as the job bean.
		feldMapper.setTyp("admin");
		AdminFeldMapping feldMapping = null;

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("KonfigurationID");
		feldMapping.setNameExtern("konfid");
		feldMapping.setNameXml("KonfigurationID");
		feldMapping.setNameDb("KONFIGURATION_ID");
		feldMapping.setTyp("string");
		// The key is a string of length 255 and, unlike JopID, is not flagged auto increment.
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(true);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		// KonfigurationID and the four value fields are all visible both internally and
		// externally.
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("WertString");
		feldMapping.setNameExtern("wert_string");
		feldMapping.setNameXml("WertString");
		feldMapping.setNameDb("WERT_STRING");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(255);
		feldMapping.setIsKey(false);
		// The first of the three mappings flagged for the checksum.
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("WertInt");
		feldMapping.setNameExtern("wert_int");
		feldMapping.setNameXml("WertInt");
		feldMapping.setNameDb("WERT_INT");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("WertDate");
		feldMapping.setNameExtern("wert_date");
		feldMapping.setNameXml("WertDate");
		feldMapping.setNameDb("WERT_DATE");
		feldMapping.setTyp("date");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(true);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("WertBlob");
		feldMapping.setNameExtern("wert_blob");
		feldMapping.setNameXml("WertBlob");
		feldMapping.setNameDb("WERT_BLOB");
		// Blob with a length entry of 11, not included in the checksum set.
		feldMapping.setTyp("blob");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("Typ");
		feldMapping.setNameExtern("typ");
		feldMapping.setNameXml("Typ");
		feldMapping.setNameDb("TYP");
		feldMapping.setTyp("string");
		feldMapping.setLaenge(10);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		feldMapping.setRefTable("null");
		feldMapping.setVisibleIntern(true);
		// Typ is hidden externally while Status, with the same type and length, is visible.
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("Status");
		feldMapping.setNameExtern("status");
		feldMapping.setNameXml("Status");
		feldMapping.setNameDb("STATUS");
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

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
		feldMapping.setName("SachbearbeiterID");
		// The external name sb_id is what the accessors pass. The reference table is written with
		// a capital S, "Sachbearbeiter".
		feldMapping.setNameExtern("sb_id");
		feldMapping.setNameXml("SachbearbeiterID");
		feldMapping.setNameDb("SACHBEARBEITER_ID");
		feldMapping.setTyp("integer");
		feldMapping.setLaenge(11);
		feldMapping.setIsKey(false);
		feldMapping.setIsChecksum(false);
		feldMapping.setIsAutoInc(false);
		// The only mapping in this mapper that names a reference table.
		feldMapping.setRefTable("Sachbearbeiter");
		feldMapping.setVisibleIntern(true);
		feldMapping.setVisibleExtern(false);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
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

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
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

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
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

		// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		feldMapping= new AdminFeldMapping();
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
		// The one mapping here with visibleIntern false, while visibleExtern stays true.
		feldMapping.setVisibleIntern(false);
		feldMapping.setVisibleExtern(true);
		feldMapping.setToEncrypt(false);
		feldMapper.addFeldMapping(feldMapping);

	}

}
