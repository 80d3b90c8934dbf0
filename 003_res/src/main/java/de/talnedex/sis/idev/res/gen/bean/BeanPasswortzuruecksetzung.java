/*
 * Describes one row of the pw_ruecksetzung table as a Bean whose values are read and written as
 * strings under fixed field names, together with the column metadata for that table. Every getter
 * and setter passes a lower-case key to the inherited getFeldValue or setFeld, and each key equals
 * the external name of one AdminFeldMapping built in buildFeldMapper. That metadata sits in one
 * static FeldMapper shared by all instances. It is created on the first call to
 * getFeldMapperStatic, either directly or through getFeldMapper, and reused from then on. Adding a
 * field therefore needs both an accessor pair and a mapping with the same external name.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * BeanPasswortzuruecksetzung ist eine Bean-Klasse mit Zugriffsmethoden
 * für Attribute.
 *
 */
public class BeanPasswortzuruecksetzung extends Bean {

	/**
	 * Shared by every instance of the class; it stays null until the first call of
	 * getFeldMapperStatic builds it, and it is never reassigned after that.
	 */
	private static FeldMapper feldMapper = null;

	/**
	 * Every instance returns the same class-wide object, so a change made to the mapper through
	 * one bean is seen through all others.
	 */
	@Override
	public FeldMapper getFeldMapper() {
		return getFeldMapperStatic();
	}
	/**
	 * The lock on the class lets only one thread run the null check and the build at a time.
	 * Concurrent first calls therefore cannot create two mappers or both start filling one.
	 */
	public synchronized static FeldMapper getFeldMapperStatic() {
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}

	@Override
	public void setDataModel(final DataModelInterface dataModelInterface, final String prefix) {
		super.setDataModel(dataModelInterface, prefix);

	}


	
	/**
	 * Key "id" matches the external name of the key mapping, which is typed long and
	 * auto-incremented, yet here it is exchanged as a String like every other field.
	 */
	public String getId() {
		return getFeldValue("id");
	}
	public void setId(final String value) {
		setFeld("id", value);
	}


	
	public String getKennung() {
		return getFeldValue("kennung");
	}
	public void setKennung(final String value) {
		setFeld("kennung", value);
	}


	
	public String getBerichtseinheitId() {
		return getFeldValue("berichtseinheit_id");
	}
	public void setBerichtseinheitId(final String value) {
		setFeld("berichtseinheit_id", value);
	}


	
	public String getAmt() {
		return getFeldValue("amt");
	}
	public void setAmt(final String value) {
		setFeld("amt", value);
	}


	
	/**
	 * The method name uses StatID, while the key is the all lower-case statid; only the key has to
	 * match the mapping's external name.
	 */
	public String getStatID() {
		return getFeldValue("statid");
	}
	public void setStatID(final String value) {
		setFeld("statid", value);
	}


	
	public String getFirma() {
		return getFeldValue("firma");
	}
	public void setFirma(final String value) {
		setFeld("firma", value);
	}


	
	public String getStrasse() {
		return getFeldValue("strasse");
	}
	public void setStrasse(final String value) {
		setFeld("strasse", value);
	}


	
	public String getHausnummer() {
		return getFeldValue("hausnummer");
	}
	public void setHausnummer(final String value) {
		setFeld("hausnummer", value);
	}


	
	public String getPostleitzahl() {
		return getFeldValue("postleitzahl");
	}
	public void setPostleitzahl(final String value) {
		setFeld("postleitzahl", value);
	}


	
	public String getOrt() {
		return getFeldValue("ort");
	}
	public void setOrt(final String value) {
		setFeld("ort", value);
	}


	
	public String getAnspEmail() {
		return getFeldValue("ansp_email");
	}
	public void setAnspEmail(final String value) {
		setFeld("ansp_email", value);
	}


	
	public String getAnspTelefon() {
		return getFeldValue("ansp_telefon");
	}
	public void setAnspTelefon(final String value) {
		setFeld("ansp_telefon", value);
	}


	
	public String getAnsprechpartner() {
		return getFeldValue("ansprechpartner");
	}
	public void setAnsprechpartner(final String value) {
		setFeld("ansprechpartner", value);
	}


	
	public String getStatus() {
		return getFeldValue("status");
	}
	public void setStatus(final String value) {
		setFeld("status", value);
	}


	
	public String getStatusMeldung() {
		return getFeldValue("status_meldung");
	}
	public void setStatusMeldung(final String value) {
		setFeld("status_meldung", value);
	}


	
	public String getMelderId() {
		return getFeldValue("melder_id");
	}
	public void setMelderId(final String value) {
		setFeld("melder_id", value);
	}


	
	/**
	 * The mapping types this field as date, but the accessor passes the raw string through, so any
	 * date format is decided outside this class.
	 */
	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}
	public void setZeitpunktEintrag(final String value) {
		setFeld("zeitpunkt_eintrag", value);
	}


	
	public String getZeitpunktAenderung() {
		return getFeldValue("zeitpunkt_aenderung");
	}
	public void setZeitpunktAenderung(final String value) {
		setFeld("zeitpunkt_aenderung", value);
	}




	/**
	 * Adds one AdminFeldMapping per field, in the same order as the accessors above. Each mapping
	 * gives four spellings of a field: an internal camel-case name, the external name used as key
	 * by the accessors, an XML name and the upper-case database column. It also sets the field's
	 * type, length and flags.
	 */
	private static void buildFeldMapper() {
		// The field is assigned before any mapping is added. Other threads cannot read it
		// half-filled, because the only caller holds the class lock until this method returns.
		feldMapper = new FeldMapper();
		feldMapper.setName("Passwortzuruecksetzung");
		feldMapper.setTableName("pw_ruecksetzung");
		feldMapper.setTyp("admin");
		// One variable is reused for every field: each block creates a fresh mapping, sets all its
		// properties, and passes it to addFeldMapping before the variable moves on to the next
		// one.
		AdminFeldMapping map = null;
		map = new AdminFeldMapping();
		map.setName("Id");
		map.setNameExtern("id");
		map.setNameXml("Id");
		map.setNameDb("ID");
		map.setTyp("long");
		map.setLaenge(11L);
		// Id is the only mapping with isKey and isAutoInc set to true; every later block sets both
		// to false.
		map.setIsKey(true);
		map.setIsChecksum(false);
		map.setIsAutoInc(true);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		// All eighteen mappings set visibleIntern to true and visibleExtern, isChecksum and
		// toEncrypt to false. Only name, column, type and length vary between the blocks.
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("Kennung");
		map.setNameExtern("kennung");
		map.setNameXml("Kennung");
		map.setNameDb("KENNUNG");
		map.setTyp("string");
		// Lengths differ per field: Kennung allows 20, Amt 2 and StatID 4, while most other string
		// fields allow 255.
		map.setLaenge(20L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("BerichtseinheitId");
		map.setNameExtern("berichtseinheit_id");
		map.setNameXml("BerichtseinheitId");
		map.setNameDb("BERICHTSEINHEIT_ID");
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
		map.setName("Amt");
		map.setNameExtern("amt");
		map.setNameXml("Amt");
		map.setNameDb("AMT");
		map.setTyp("string");
		map.setLaenge(2L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("StatID");
		map.setNameExtern("statid");
		map.setNameXml("StatID");
		map.setNameDb("STATID");
		map.setTyp("string");
		map.setLaenge(4L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("Firma");
		map.setNameExtern("firma");
		map.setNameXml("Firma");
		map.setNameDb("FIRMA");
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
		map.setName("Strasse");
		map.setNameExtern("strasse");
		map.setNameXml("Strasse");
		map.setNameDb("STRASSE");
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
		map.setName("Hausnummer");
		map.setNameExtern("hausnummer");
		map.setNameXml("Hausnummer");
		map.setNameDb("HAUSNUMMER");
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
		map.setName("Postleitzahl");
		map.setNameExtern("postleitzahl");
		map.setNameXml("Postleitzahl");
		map.setNameDb("POSTLEITZAHL");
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
		map.setName("Ort");
		map.setNameExtern("ort");
		map.setNameXml("Ort");
		map.setNameDb("ORT");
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
		map.setName("AnspEmail");
		map.setNameExtern("ansp_email");
		map.setNameXml("AnspEmail");
		map.setNameDb("ANSP_EMAIL");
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
		map.setName("AnspTelefon");
		map.setNameExtern("ansp_telefon");
		map.setNameXml("AnspTelefon");
		map.setNameDb("ANSP_TELEFON");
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
		map.setName("Ansprechpartner");
		map.setNameExtern("ansprechpartner");
		map.setNameXml("Ansprechpartner");
		map.setNameDb("ANSPRECHPARTNER");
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
		map.setName("StatusMeldung");
		map.setNameExtern("status_meldung");
		map.setNameXml("StatusMeldung");
		map.setNameDb("STATUS_MELDUNG");
		map.setTyp("string");
		// StatusMeldung gets a far larger length than any other field; it is the only string
		// mapping whose length is above 255.
		map.setLaenge(16777215L);
		map.setIsKey(false);
		map.setIsChecksum(false);
		map.setIsAutoInc(false);
		map.setRefTable("null");
		map.setVisibleIntern(true);
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		feldMapper.addFeldMapping(map);
		map = new AdminFeldMapping();
		map.setName("MelderId");
		map.setNameExtern("melder_id");
		map.setNameXml("MelderId");
		map.setNameDb("MELDER_ID");
		// MelderId shares type long and length 11 with Id but, unlike Id, is neither key nor
		// auto-increment.
		map.setTyp("long");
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
		map.setName("ZeitpunktEintrag");
		map.setNameExtern("zeitpunkt_eintrag");
		map.setNameXml("ZeitpunktEintrag");
		map.setNameDb("ZEITPUNKT_EINTRAG");
		// Both timestamp mappings use type date with length 11, while their accessors exchange the
		// value as a plain String.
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
		map.setVisibleExtern(false);
		map.setToEncrypt(false);
		// With this last call, one mapping has been passed for each of the eighteen accessor
		// pairs. getFeldMapperStatic returns this same mapper on every later call.
		feldMapper.addFeldMapping(map);
	}
}
