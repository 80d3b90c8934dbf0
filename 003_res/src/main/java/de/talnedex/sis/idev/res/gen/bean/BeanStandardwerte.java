package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean for the "standardwerte" table; each accessor reads or writes a field by its external name,
 * which must match a nameExtern registered in buildFeldMapper.
 */
public class BeanStandardwerte extends Bean {
    /**
     * Shared by all instances and built lazily on first access; stays null until
     * getFeldMapperStatic runs once.
     */
    private static FeldMapper feldMapper = null;

    @Override
    public FeldMapper getFeldMapper() {
        // Delegates to the static mapper so every instance sees the same field list instead of
        // building its own.
        return getFeldMapperStatic();
    }

    /**
     * Synchronized so two threads hitting the first access together cannot both run
     * buildFeldMapper and publish a half-filled mapper.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // The field is assigned at the start of buildFeldMapper, so the null check only stays true
        // until that first build begins; later calls reuse the same mapper.
        if (BeanStandardwerte.feldMapper == null)
            buildFeldMapper();
        return BeanStandardwerte.feldMapper;
    }

    @Override
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        // Only forwards to Bean; the prefix is passed through unchanged.
        super.setDataModel(dataModelInterface, prefix);
    }

    /*
     * Get KonfigurationID
     * db.name = KONFIGURATION_ID
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getKonfigurationID() {
        // The key "konfiguration_id" must equal the nameExtern given to the KonfigurationID
        // mapping, or the lookup misses.
        return getFeldValue("konfiguration_id");
    }
    /*
     * Set KonfigurationID
     * db.name = KONFIGURATION_ID
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public void setKonfigurationID(String value) {
        setFeld("konfiguration_id", value);
    }

    /*
     * Get Wert
     * db.name = WERT
     * db.typ = string
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getWert() {
        return getFeldValue("wert");
    }
    /*
     * Set Wert
     * db.name = WERT
     * db.typ = string
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setWert(String value) {
        setFeld("wert", value);
    }

    /*
     * Get Key1
     * db.name = KEY1
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getKey1() {
        return getFeldValue("key1");
    }
    /*
     * Set Key1
     * db.name = KEY1
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public void setKey1(String value) {
        setFeld("key1", value);
    }

    /*
     * Get Key2
     * db.name = KEY2
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getKey2() {
        return getFeldValue("key2");
    }
    /*
     * Set Key2
     * db.name = KEY2
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public void setKey2(String value) {
        setFeld("key2", value);
    }

    /*
     * Get Key3
     * db.name = KEY3
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getKey3() {
        return getFeldValue("key3");
    }
    /*
     * Set Key3
     * db.name = KEY3
     * db.typ = string
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public void setKey3(String value) {
        setFeld("key3", value);
    }

    /*
     * Get SbID
     * db.name = SB_ID
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getSbID() {
        // SB_ID is typed integer in the mapping, yet the value travels as a String like every
        // other field here.
        return getFeldValue("sb_id");
    }
    /*
     * Set SbID
     * db.name = SB_ID
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public void setSbID(String value) {
        setFeld("sb_id", value);
    }

    /*
     * Get ZeitpunktEintrag
     * db.name = ZEITPUNKT_EINTRAG
     * db.typ = date
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getZeitpunktEintrag() {
        return getFeldValue("zeitpunkt_eintrag");
    }
    /*
     * Set ZeitpunktEintrag
     * db.name = ZEITPUNKT_EINTRAG
     * db.typ = date
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setZeitpunktEintrag(String value) {
        setFeld("zeitpunkt_eintrag", value);
    }

    /*
     * Get ZeitpunktAenderung
     * db.name = ZEITPUNKT_AENDERUNG
     * db.typ = date
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getZeitpunktAenderung() {
        // The external name is "zp_aenderung", not "zeitpunkt_aenderung" as in BeanStatistiken, so
        // code shared across both beans cannot assume one name.
        return getFeldValue("zp_aenderung");
    }
    /*
     * Set ZeitpunktAenderung
     * db.name = ZEITPUNKT_AENDERUNG
     * db.typ = date
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setZeitpunktAenderung(String value) {
        setFeld("zp_aenderung", value);
    }

    /**
     * Registers the eight fields in a fixed order; any new accessor needs a mapping here with a
     * matching nameExtern.
     */
    private static void buildFeldMapper() {
        // Assigned before the mappings are added, so the instance is already reachable while it is
        // filled; the synchronized getter keeps other threads out until it is complete.
        BeanStandardwerte.feldMapper = new FeldMapper();

        BeanStandardwerte.feldMapper.setName("Standardwerte");
        BeanStandardwerte.feldMapper.setTableName("standardwerte");
        BeanStandardwerte.feldMapper.setTyp("admin");
        // One variable is reused; each block must start with a fresh AdminFeldMapping, or a later
        // block would overwrite one already added.
        AdminFeldMapping map = null;

        map = new AdminFeldMapping();
        map.setName("KonfigurationID");
        map.setNameExtern("konfiguration_id");
        map.setNameXml("KonfigurationID");
        map.setNameDb("KONFIGURATION_ID");
        map.setTyp("string");
        map.setLaenge(11L);
        // Four string columns plus SB_ID are flagged as keys, so a row is identified by the
        // combination of KonfigurationID, Key1, Key2, Key3 and SbID.
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        // The reference table is the literal text "null", not a Java null; only SB_ID names a real
        // table.
        map.setRefTable("null");
        map.setVisibleIntern(true);
        // Every field here is hidden externally while shown internally.
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Wert");
        map.setNameExtern("wert");
        map.setNameXml("Wert");
        map.setNameDb("WERT");
        map.setTyp("string");
        map.setLaenge(11L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Key1");
        map.setNameExtern("key1");
        map.setNameXml("Key1");
        map.setNameDb("KEY1");
        map.setTyp("string");
        map.setLaenge(11L);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Key2");
        map.setNameExtern("key2");
        map.setNameXml("Key2");
        map.setNameDb("KEY2");
        map.setTyp("string");
        map.setLaenge(11L);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Key3");
        map.setNameExtern("key3");
        map.setNameXml("Key3");
        map.setNameDb("KEY3");
        map.setTyp("string");
        map.setLaenge(11L);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("SbID");
        map.setNameExtern("sb_id");
        map.setNameXml("SbID");
        map.setNameDb("SB_ID");
        map.setTyp("integer");
        map.setLaenge(11L);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        // SB_ID is the single field in this bean that points at another table, "sachbearbeiter".
        map.setRefTable("sachbearbeiter");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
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
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStandardwerte.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("ZeitpunktAenderung");
        // Must stay equal to the key used in getZeitpunktAenderung and setZeitpunktAenderung.
        map.setNameExtern("zp_aenderung");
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
        BeanStandardwerte.feldMapper.addFeldMapping(map);
    }

}
