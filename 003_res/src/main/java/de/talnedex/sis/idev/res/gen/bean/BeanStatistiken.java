package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean for the "statistiken" table with sixteen fields; every accessor key must match a nameExtern
 * registered in buildFeldMapper.
 */
public class BeanStatistiken extends Bean {
    /**
     * Separate from the mappers of the other beans; each class keeps and builds its own static
     * instance.
     */
    private static FeldMapper feldMapper = null;

    @Override
    public FeldMapper getFeldMapper() {
        // Returns the shared static mapper, built once for all instances.
        return getFeldMapperStatic();
    }

    /**
     * Synchronized so the lazy build runs once even under concurrent first access.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // Stays true only until the first build starts, since buildFeldMapper assigns the field
        // straight away.
        if (BeanStatistiken.feldMapper == null)
            buildFeldMapper();
        return BeanStatistiken.feldMapper;
    }

    @Override
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        // Only forwards to Bean; nothing specific to this table is set up here.
        super.setDataModel(dataModelInterface, prefix);
    }

    /*
     * Get StatistikID
     * db.name = STATISTIK_ID
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getStatistikID() {
        // STATISTIK_ID is an integer key here but a string of length 10 in BeanStatistikenMin on
        // the same table; values are Strings in both beans.
        return getFeldValue("statistik_id");
    }
    /*
     * Set StatistikID
     * db.name = STATISTIK_ID
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = true
     * db.isAutoInc = false
     */
    public void setStatistikID(String value) {
        setFeld("statistik_id", value);
    }

    /*
     * Get Bezeichnung
     * db.name = BEZEICHNUNG
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getBezeichnung() {
        return getFeldValue("bezeichnung");
    }
    /*
     * Set Bezeichnung
     * db.name = BEZEICHNUNG
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setBezeichnung(String value) {
        setFeld("bezeichnung", value);
    }

    /*
     * Get Kurztext
     * db.name = KURZTEXT
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getKurztext() {
        return getFeldValue("kurztext");
    }
    /*
     * Set Kurztext
     * db.name = KURZTEXT
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setKurztext(String value) {
        setFeld("kurztext", value);
    }

    /*
     * Get Arbeitsgebiet
     * db.name = ARBEITSGEBIET
     * db.typ = string
     * db.laenge = 20
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getArbeitsgebiet() {
        return getFeldValue("arbeitsgebiet");
    }
    /*
     * Set Arbeitsgebiet
     * db.name = ARBEITSGEBIET
     * db.typ = string
     * db.laenge = 20
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setArbeitsgebiet(String value) {
        setFeld("arbeitsgebiet", value);
    }

    /*
     * Get Evas
     * db.name = EVAS
     * db.typ = string
     * db.laenge = 20
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getEvas() {
        return getFeldValue("evas");
    }
    /*
     * Set Evas
     * db.name = EVAS
     * db.typ = string
     * db.laenge = 20
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setEvas(String value) {
        setFeld("evas", value);
    }

    /*
     * Get StatID
     * db.name = STATID
     * db.typ = string
     * db.laenge = 4
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getStatID() {
        return getFeldValue("statid");
    }
    /*
     * Set StatID
     * db.name = STATID
     * db.typ = string
     * db.laenge = 4
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setStatID(String value) {
        setFeld("statid", value);
    }

    /*
     * Get SbFa
     * db.name = SB_FA
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getSbFa() {
        return getFeldValue("sb_fa");
    }
    /*
     * Set SbFa
     * db.name = SB_FA
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setSbFa(String value) {
        setFeld("sb_fa", value);
    }

    /*
     * Get SbIt
     * db.name = SB_IT
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getSbIt() {
        return getFeldValue("sb_it");
    }
    /*
     * Set SbIt
     * db.name = SB_IT
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setSbIt(String value) {
        setFeld("sb_it", value);
    }

    /*
     * Get Angebotsart
     * db.name = ANGEBOTSART
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getAngebotsart() {
        return getFeldValue("angebotsart");
    }
    /*
     * Set Angebotsart
     * db.name = ANGEBOTSART
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setAngebotsart(String value) {
        setFeld("angebotsart", value);
    }

    /*
     * Get Periodizitaet
     * db.name = PERIODIZITAET
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getPeriodizitaet() {
        return getFeldValue("periodizitaet");
    }
    /*
     * Set Periodizitaet
     * db.name = PERIODIZITAET
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setPeriodizitaet(String value) {
        setFeld("periodizitaet", value);
    }

    /*
     * Get Kommentar
     * db.name = KOMMENTAR
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getKommentar() {
        return getFeldValue("kommentar");
    }
    /*
     * Set Kommentar
     * db.name = KOMMENTAR
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setKommentar(String value) {
        setFeld("kommentar", value);
    }

    /*
     * Get Status
     * db.name = STATUS
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getStatus() {
        return getFeldValue("status");
    }
    /*
     * Set Status
     * db.name = STATUS
     * db.typ = string
     * db.laenge = 255
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setStatus(String value) {
        setFeld("status", value);
    }

    /*
     * Get SbGruppenID
     * db.name = SB_GRUPPEN_ID
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getSbGruppenID() {
        return getFeldValue("sb_gruppen_id");
    }
    /*
     * Set SbGruppenID
     * db.name = SB_GRUPPEN_ID
     * db.typ = integer
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setSbGruppenID(String value) {
        setFeld("sb_gruppen_id", value);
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
        // Unlike BeanStandardwerte, this bean uses the full name "zeitpunkt_aenderung"; the
        // mapping below has to keep the same spelling.
        return getFeldValue("zeitpunkt_aenderung");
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
        setFeld("zeitpunkt_aenderung", value);
    }

    /*
     * Get ZeitpunktWWW
     * db.name = ZEITPUNKT_WWW
     * db.typ = date
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getZeitpunktWWW() {
        // The external name "zp_www" is shorter than the column name ZEITPUNKT_WWW; the accessors
        // use the external one.
        return getFeldValue("zp_www");
    }
    /*
     * Set ZeitpunktWWW
     * db.name = ZEITPUNKT_WWW
     * db.typ = date
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setZeitpunktWWW(String value) {
        setFeld("zp_www", value);
    }

    /*
     * Get PruefSumme
     * db.name = PRUEF_SUMME
     * db.typ = blob
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public String getPruefSumme() {
        // PRUEF_SUMME is typed blob, but it is still read and written as a String through the
        // generic field calls.
        return getFeldValue("pruef_summe");
    }
    /*
     * Set PruefSumme
     * db.name = PRUEF_SUMME
     * db.typ = blob
     * db.laenge = 11
     * db.isKey = false
     * db.isAutoInc = false
     */
    public void setPruefSumme(String value) {
        setFeld("pruef_summe", value);
    }

    /**
     * Builds sixteen mappings in the same order as the accessors; the field is published before
     * filling, and the synchronized getter guards it.
     */
    private static void buildFeldMapper() {
        BeanStatistiken.feldMapper = new FeldMapper();

        BeanStatistiken.feldMapper.setName("Statistiken");
        BeanStatistiken.feldMapper.setTableName("statistiken");
        // Typed "admin" like BeanStandardwerte, whereas BeanStatistikenMin uses "virtual" for the
        // same table.
        BeanStatistiken.feldMapper.setTyp("admin");
        AdminFeldMapping map = null;

        // StatistikID is the only key in this bean, so each row is identified by that single
        // column.
        map = new AdminFeldMapping();
        map.setName("StatistikID");
        map.setNameExtern("statistik_id");
        map.setNameXml("StatistikID");
        map.setNameDb("STATISTIK_ID");
        map.setTyp("integer");
        map.setLaenge(11L);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        // "null" here is text, not a Java null; no field in this bean names a referenced table.
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Bezeichnung");
        map.setNameExtern("bezeichnung");
        map.setNameXml("Bezeichnung");
        map.setNameDb("BEZEICHNUNG");
        map.setTyp("string");
        map.setLaenge(255L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Kurztext");
        map.setNameExtern("kurztext");
        map.setNameXml("Kurztext");
        map.setNameDb("KURZTEXT");
        map.setTyp("string");
        map.setLaenge(255L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Arbeitsgebiet");
        map.setNameExtern("arbeitsgebiet");
        map.setNameXml("Arbeitsgebiet");
        map.setNameDb("ARBEITSGEBIET");
        map.setTyp("string");
        // ARBEITSGEBIET and EVAS are limited to 20 characters, unlike the 255 of the other text
        // columns.
        map.setLaenge(20L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Evas");
        map.setNameExtern("evas");
        map.setNameXml("Evas");
        map.setNameDb("EVAS");
        map.setTyp("string");
        map.setLaenge(20L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("StatID");
        map.setNameExtern("statid");
        map.setNameXml("StatID");
        map.setNameDb("STATID");
        map.setTyp("string");
        // STATID allows four characters at most.
        map.setLaenge(4L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("SbFa");
        map.setNameExtern("sb_fa");
        map.setNameXml("SbFa");
        map.setNameDb("SB_FA");
        map.setTyp("integer");
        map.setLaenge(11L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        // SbFa, SbIt, Kommentar and SbGruppenID are the fields hidden externally; the other fields
        // stay visible there.
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("SbIt");
        map.setNameExtern("sb_it");
        map.setNameXml("SbIt");
        map.setNameDb("SB_IT");
        map.setTyp("integer");
        map.setLaenge(11L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Angebotsart");
        map.setNameExtern("angebotsart");
        map.setNameXml("Angebotsart");
        map.setNameDb("ANGEBOTSART");
        map.setTyp("string");
        map.setLaenge(255L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Periodizitaet");
        map.setNameExtern("periodizitaet");
        map.setNameXml("Periodizitaet");
        map.setNameDb("PERIODIZITAET");
        map.setTyp("string");
        map.setLaenge(255L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("Kommentar");
        map.setNameExtern("kommentar");
        map.setNameXml("Kommentar");
        map.setNameDb("KOMMENTAR");
        map.setTyp("string");
        map.setLaenge(255L);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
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
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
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
        BeanStatistiken.feldMapper.addFeldMapping(map);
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
        BeanStatistiken.feldMapper.addFeldMapping(map);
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
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("ZeitpunktWWW");
        map.setNameExtern("zp_www");
        map.setNameXml("ZeitpunktWWW");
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
        BeanStatistiken.feldMapper.addFeldMapping(map);
        map = new AdminFeldMapping();
        map.setName("PruefSumme");
        map.setNameExtern("pruef_summe");
        map.setNameXml("PruefSumme");
        map.setNameDb("PRUEF_SUMME");
        map.setTyp("blob");
        map.setLaenge(11L);
        map.setIsKey(false);
        // Despite its name, PruefSumme is not flagged as a checksum field; no mapping in this bean
        // sets that flag.
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        // The only field in this bean hidden internally while shown externally, the reverse of
        // SbFa and the others.
        map.setVisibleIntern(false);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistiken.feldMapper.addFeldMapping(map);
    }

}
