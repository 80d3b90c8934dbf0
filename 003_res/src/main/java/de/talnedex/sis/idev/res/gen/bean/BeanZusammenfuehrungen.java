/*
 * Represents rows of melder_zusammenfuehrung as a Bean, keyed by the pair melder_id and
 * ident_melder_id, with extra fields for company name, status and two timestamps. Every accessor
 * passes a String through the inherited getFeldValue and setFeld. As in the other bean class, one
 * FeldMapper is built under the class lock on the first request and then shared by all instances.
 * The mapper is typed virtual, and seven of its ten fields name melder or firmen as their
 * reference table.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanZusammenfuehrungen extends Bean{

	/**
	 * This class's own static mapper, independent of the one in BeanVorbelegungen; it is null
	 * until the first build.
	 */
	private static FeldMapper feldMapper = null;
	
	@Override
	public FeldMapper getFeldMapper () {
		return getFeldMapperStatic();
	}
	
	/**
	 * Same lazy build under the class lock as in BeanVorbelegungen: the first caller builds the
	 * mapper and later callers get the stored instance.
	 */
	synchronized public static FeldMapper getFeldMapperStatic() {
		if (feldMapper == null) {
			buildFeldMapper();
		}
		return feldMapper;
	}
	
	/**
	 * Forwards both arguments to Bean unchanged.
	 */
	public void setDataModel(DataModelInterface dataModelInterface, String queryName) {
		super.setDataModel(dataModelInterface, queryName);
	}
	
	/**
	 * Each key string is the external name of a mapping below; melder_id and ident_melder_id are
	 * the two halves of the key.
	 */
	public String getMelderID () {
		return getFeldValue("melder_id");
	}
	public void setMelderID (String melderID) {
		setFeld ("melder_id", melderID);
	}
	public String getIdentMelderID () {
		return getFeldValue("ident_melder_id");
	}
	public void setIdentMelderID (String identMelderID) {
		setFeld ("ident_melder_id", identMelderID);
	}
	public String getMelderKennung () {
		return getFeldValue("melder_kennung");
	}
	public void setMelderKennung (String melderKennung) {
		setFeld ("melder_kennung", melderKennung);
	}
	public String getIdentMelderKennung () {
		return getFeldValue("ident_melder_kennung");
	}
	public void setIdentMelderKennung (String identMelderKennung) {
		setFeld ("ident_melder_kennung", identMelderKennung);
	}
	/**
	 * The fa_ prefix appears only in the accessor keys; the mapped database names are NAME,
	 * NAME_ERGAENZUNG and KURZTEXT, each with reference table firmen.
	 */
	public String getFirmaName () {
		return getFeldValue("fa_name");
	}
	public void setFirmaName (String firmaName) {
		setFeld ("fa_name", firmaName);
	}
	public String getFirmaNameErgaenzung () {
		return getFeldValue("fa_name_ergaenzung");
	}
	public void setFirmaNameErgaenzung (String firmaNameErgaenzung) {
		setFeld ("fa_name_ergaenzung", firmaNameErgaenzung);
	}
	public String getFirmaKurztext () {
		return getFeldValue("fa_kurztext");
	}
	public void setFirmaKurztext (String firmaKurztext) {
		setFeld ("fa_kurztext", firmaKurztext);
	}
	public String getStatus () {
		return getFeldValue("status");
	}
	public void setStatus (String status) {
		setFeld ("status", status);
	}
	/**
	 * The timestamp keys are zeitpunkt_eintrag and zeitpunkt_deaktivierung, not the zp_ forms used
	 * in BeanVorbelegungen, so a key from one bean will not match a field in the other.
	 */
	public String getZeitpunktEintrag () {
		return getFeldValue("zeitpunkt_eintrag");
	}
	public void setZeitpunktEintrag (String zeitpunktEintrag) {
		setFeld ("zeitpunkt_eintrag", zeitpunktEintrag);
	}
	public String getZeitpunktDeaktivierung () {
		return getFeldValue("zeitpunkt_deaktivierung");
	}
	public void setZeitpunktDeaktivierung (String zeitpunktDeaktivierung) {
		setFeld ("zeitpunkt_deaktivierung", zeitpunktDeaktivierung);
	}

	/**
	 * Adds ten mappings in the same order as the accessors, each with names, type, length and
	 * flags. It runs only from getFeldMapperStatic. Because the mapper is assigned before it is
	 * filled, a failure partway through leaves a non-null mapper with only some of its fields.
	 */
	private static void buildFeldMapper () {
		feldMapper = new FeldMapper();
		feldMapper.setName("Zusammenfuehrungen");
		feldMapper.setTableName("melder_zusammenfuehrung");
		// The type virtual, unlike admin in BeanVorbelegungen, is the only mapper-level setting
		// that differs in kind between the two classes; name and table name are the others set
		// here.
		feldMapper.setTyp("virtual");
		AdminFeldMapping feldMap = null;
		feldMap = new AdminFeldMapping();
		feldMap.setName("MelderID");
		feldMap.setNameExtern("melder_id");
		feldMap.setNameXml("MelderID");
		feldMap.setNameDb("MELDER_ID");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		// MelderID and IdentMelderID both set isKey to true, so the key is made of two fields, and
		// both reference melder.
		feldMap.setIsKey(true);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("melder");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("IdentMelderID");
		feldMap.setNameExtern("ident_melder_id");
		// The XML name identMelderID starts in lowercase while the logical name IdentMelderID does
		// not, so one name cannot be derived from the other.
		feldMap.setNameXml("identMelderID");
		feldMap.setNameDb("IDENT_MELDER_ID");
		feldMap.setTyp("integer");
		feldMap.setLaenge(11);
		feldMap.setIsKey(true);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		feldMap.setRefTable("melder");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("MelderKennung");
		feldMap.setNameExtern("melder_kennung");
		feldMap.setNameXml("MelderKennung");
		feldMap.setNameDb("MELDER_KENNUNG");
		feldMap.setTyp("string");
		// Every string field in this mapper uses length 11 except Status, which uses 10.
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
		feldMap.setName("IdentMelderKennung");
		feldMap.setNameExtern("ident_melder_kennung");
		feldMap.setNameXml("IdentMelderKennung");
		feldMap.setNameDb("IDENT_MELDER_KENNUNG");
		feldMap.setTyp("string");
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
		feldMap.setName("FirmaName");
		feldMap.setNameExtern("fa_name");
		feldMap.setNameXml("FirmaName");
		feldMap.setNameDb("NAME");
		feldMap.setTyp("string");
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
		feldMap.setName("FirmaNameErgaenzung");
		feldMap.setNameExtern("fa_name_ergaenzung");
		// The XML name FirmaErgaenzung leaves out the Name used in the logical name and the
		// accessor names.
		feldMap.setNameXml("FirmaErgaenzung");
		feldMap.setNameDb("NAME_ERGAENZUNG");
		feldMap.setTyp("string");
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
		feldMap.setName("FirmaKurztext");
		feldMap.setNameExtern("fa_kurztext");
		feldMap.setNameXml("FirmaKurztext");
		feldMap.setNameDb("KURZTEXT");
		feldMap.setTyp("string");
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
		feldMap.setName("Status");
		feldMap.setNameExtern("status");
		feldMap.setNameXml("Status");
		feldMap.setNameDb("STATUS");
		feldMap.setTyp("string");
		feldMap.setLaenge(10);
		feldMap.setIsKey(false);
		feldMap.setIsChecksum(false);
		feldMap.setIsAutoInc(false);
		// Status and the two timestamp fields are the only ones here whose reference table is the
		// literal text "null" instead of melder or firmen.
		feldMap.setRefTable("null");
		feldMap.setVisibleIntern(true);
		feldMap.setVisibleExtern(true);
		feldMap.setToEncrypt (false);
		feldMapper.addFeldMapping(feldMap);
		feldMap = new AdminFeldMapping();
		feldMap.setName("ZeitpunktEintrag");
		feldMap.setNameExtern("zeitpunkt_eintrag");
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
		feldMap.setName("ZeitpunktDeaktivierung");
		feldMap.setNameExtern("zeitpunkt_deaktivierung");
		feldMap.setNameXml("ZeitpunktDeaktivierung");
		feldMap.setNameDb("ZEITPUNKT_DEAKTIVIERUNG");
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
	}
}
