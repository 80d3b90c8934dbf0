/*
 * Describes the satzmuster table, with seventeen columns, to the shared Bean machinery, and
 * exposes each column as a String getter and setter that calls getFeldValue or setFeld with the
 * column's external name. One static FeldMapper, shared by every instance, records each column's
 * name forms, type, length, referenced table and flags. getFeldMapperStatic builds it lazily under
 * the class lock on first use. Compared with a plain table, some columns here carry extra
 * settings: reference tables, encryption with an external table, a special file type, and
 * differing visibility.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanSatzMuster extends Bean {

	
	
	
	/**
	 * Static and shared by all instances. It stays null until the first call to
	 * getFeldMapperStatic fills it.
	 */
	private static FeldMapper feldMapper = null;

    /* (non-Javadoc)
     * @see de.talnedex.sis.idev.res.data.bean.Bean#getFeldMapper()
     */
    public FeldMapper getFeldMapper() {
        // Meets the Bean contract by returning the class-wide mapper, so all instances work
        // against one mapping definition.
        return getFeldMapperStatic();
    }

    /**
     * Returns the shared field mapping, building it on first use.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // Both the null test and the build happen while the class lock is held, so concurrent
        // first callers wait, and only one of them builds the mapper.
        if (BeanSatzMuster.feldMapper == null)
            BeanSatzMuster.buildFeldMapper();
        return BeanSatzMuster.feldMapper;
    }

    /**
     * Only forwards the data model and key prefix to Bean unchanged.
     */
    public void setDataModel(DataModelInterface dataModel, String keyPrefix) {
    	super.setDataModel(dataModel, keyPrefix);
    }
    /**
     * Every key used by these accessors is the nameExtern of the matching mapping in
     * buildFeldMapper. For example, "muster_id" pairs with the MusterID entry whose database
     * column is MUSTER_ID.
     */
    public String getMusterID() {
		return getFeldValue("muster_id");
	}
	public void setMusterID(String value) {
		setFeld("muster_id", value);
	}

	public String getMelderID() {
		return getFeldValue("melder_id");
	}
	public void setMelderID(String value) {
		setFeld("melder_id", value);
	}

	public String getFirmenID() {
		return getFeldValue("firmen_id");
	}
	public void setFirmenID(String value) {
		setFeld("firmen_id", value);
	}

	/**
	 * The key here is "Name" with a capital letter, unlike the lower-case keys elsewhere, because
	 * it has to equal the nameExtern set for this column.
	 */
	public String getName() {
		return getFeldValue("Name");
	}
	public void setName(String value) {
		setFeld("Name", value);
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

	public String getBzr() {
		return getFeldValue("bzr");
	}
	public void setBzr(String value) {
		setFeld("bzr", value);
	}

	public String getSequenzKuerzel() {
		return getFeldValue("sequenz_kuerzel");
	}
	public void setSequenzKuerzel(String value) {
		setFeld("sequenz_kuerzel", value);
	}

	public String getSatzTyp() {
		return getFeldValue("satz_typ");
	}
	public void setSatzTyp(String value) {
		setFeld("satz_typ", value);
	}

	/**
	 * The mapping declares this column as an encrypted mediumblob kept in a separate table, yet
	 * the accessor still hands it over as a String.
	 */
	public String getDaten() {
		return getFeldValue("daten");
	}
	public void setDaten(String value) {
		setFeld("daten", value);
	}

	/**
	 * The key "datei_pfad" matches nameExtern, while the database column for this mapping is
	 * DATEN_PFAD, so the accessor key and the database name do not line up by case alone.
	 */
	public String getDateiPfad() {
		return getFeldValue("datei_pfad");
	}
	public void setDateiPfad(String value) {
		setFeld("datei_pfad", value);
	}

	public String getPruefErgebnis() {
		return getFeldValue("pruefergebnis");
	}
	public void setPruefErgebnis(String value) {
		setFeld("pruefergebnis", value);
	}

	public String getStatus() {
		return getFeldValue("status");
	}
	public void setStatus(String value) {
		setFeld("status", value);
	}

	public String getZeitpunktEintrag() {
		return getFeldValue("zeitpunkt_eintrag");
	}
	public void setZeitpunktEintrag(String value) {
		setFeld("zeitpunkt_eintrag", value);
	}

	/**
	 * The key is the short form "zp_aenderung", while the database column is ZEITPUNKT_AENDERUNG.
	 */
	public String getZeitpunktAenderung() {
		return getFeldValue("zp_aenderung");
	}
	public void setZeitpunktAenderung(String value) {
		setFeld("zp_aenderung", value);
	}

	public String getZeitpunktWWW() {
		return getFeldValue("zeitpunkt_www");
	}
	public void setZeitpunktWWW(String value) {
		setFeld("zeitpunkt_www", value);
	}

	public String getPruefSumme() {
		return getFeldValue("pruef_summe");
	}
	public void setPruefSumme(String value) {
		setFeld("pruef_summe", value);
	}


	

	

	

	/**
	 * Adds one AdminFeldMapping per column to the static mapper, in accessor order. It is private
	 * and reached only through getFeldMapperStatic, whose lock and null check keep it to one run.
	 */
	private static void buildFeldMapper()
	{
		AdminFeldMapping map = null;
        // Assigned before it is populated, so the lock held by the caller is what stops other
        // threads from using it half built.
        BeanSatzMuster.feldMapper = new FeldMapper();
        BeanSatzMuster.feldMapper.setName("SatzMuster");
        BeanSatzMuster.feldMapper.setTableName("satzmuster");
        BeanSatzMuster.feldMapper.setTyp("admin");

    	//do the admin mapping
        map = new AdminFeldMapping();
        map.setName("MusterID");
        map.setNameExtern("muster_id");
        map.setNameXml("MusterID");
        map.setNameDb("MUSTER_ID");
        map.setTyp("integer");
        map.setLaenge(11);
        // MusterID is the only key column and the only auto-increment column in this table.
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(true);
        // Set to the text "null" for columns without a referenced table, and to a real table name
        // for MelderID, FirmenID, StatistikID and Amt.
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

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
        // This integer column names "melder" as its reference table. FirmenID and StatistikID
        // below follow the same pattern with their own tables.
        map.setRefTable("melder");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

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
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Name");
        // For this column nameExtern keeps the capital N, which is why getName and setName use
        // "Name" as their key.
        map.setNameExtern("Name");
        map.setNameXml("Name");
        map.setNameDb("NAME");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("StatistikID");
        map.setNameExtern("statistik_id");
        map.setNameXml("StatistikID");
        map.setNameDb("STATISTIK_ID");
        map.setTyp("integer");
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("statistiken");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Amt");
        map.setNameExtern("amt");
        map.setNameXml("Amt");
        map.setNameDb("AMT");
        map.setTyp("string");
        map.setLaenge(2);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        // Amt keeps the length of 2 also used for Amt in the Sachbearbeiter bean, and here it also
        // names a reference table.
        map.setRefTable("amt");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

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
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("SequenzKuerzel");
        map.setNameExtern("sequenz_kuerzel");
        map.setNameXml("SequenzKuerzel");
        map.setNameDb("SEQUENZ_KUERZEL");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("SatzTyp");
        map.setNameExtern("satz_typ");
        map.setNameXml("SatzTyp");
        map.setNameDb("SATZ_TYP");
        map.setTyp("string");
        map.setLaenge(20);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Daten");
        map.setNameExtern("daten");
        map.setNameXml("Daten");
        map.setNameDb("DATEN");
        map.setTyp("mediumblob");
        // Every blob, date and integer column in this table is given length 11, whatever its type.
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        // This is the only column in this table marked for encryption.
        map.setToEncrypt(true);
        // tableExtern is set only on this mapping, and specialType only on DateiPfad. A fresh
        // AdminFeldMapping per column keeps these settings from carrying over to the next columns.
        map.setTableExtern("satzmuster_daten");
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("DateiPfad");
        map.setNameExtern("datei_pfad");
        map.setNameXml("DateiPfad");
        // The database name DATEN_PFAD differs in stem from the internal and external names
        // DateiPfad and datei_pfad.
        map.setNameDb("DATEN_PFAD");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        // Only DateiPfad gets the special type "extfile"; all other columns leave it unset.
        map.setSpecialType("extfile");
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("PruefErgebnis");
        map.setNameExtern("pruefergebnis");
        map.setNameXml("PruefErgebnis");
        map.setNameDb("PRUEFERGEBNIS");
        map.setTyp("string");
        map.setLaenge(10);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Status");
        map.setNameExtern("status");
        map.setNameXml("Status");
        map.setNameDb("STATUS");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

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
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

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
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("ZeitpunktWWW");
        map.setNameExtern("zeitpunkt_www");
        map.setNameXml("ZeitpunktWWW");
        map.setNameDb("ZEITPUNKT_WWW");
        map.setTyp("date");
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        // ZeitpunktWWW is the only column in this table hidden externally; all others set
        // visibleExtern to true.
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("PruefSumme");
        map.setNameExtern("pruef_summe");
        map.setNameXml("PruefSumme");
        map.setNameDb("PRUEF_SUMME");
        map.setTyp("blob");
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        // PruefSumme is the only column hidden internally but visible externally. isChecksum stays
        // false here, as it does for every column.
        map.setVisibleIntern(false);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanSatzMuster.feldMapper.addFeldMapping(map);

	}
}
