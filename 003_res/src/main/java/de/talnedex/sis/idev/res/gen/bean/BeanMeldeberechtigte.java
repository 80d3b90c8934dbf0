/*
 * Represents one row of the meldeberechtigte table as a Bean. The row holds an Amt, a StatistikID,
 * a Bzr and a Datum, which together form the key, plus two counts. Every field is exchanged as a
 * String through the inherited getFeldValue and setFeld, keyed by the nameExtern registered in
 * buildFeldMapper. The class builds its single FeldMapper on first request under the class lock,
 * and both getFeldMapper and getFeldMapperStatic return it.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMeldeberechtigte extends Bean {
    private static FeldMapper feldMapper = null;

    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }

    /**
     * Synchronized so the mapper is built once, even when first requested by several threads. A
     * build that throws after the field is assigned leaves that partial mapper in place for all
     * later calls.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (feldMapper == null) {
            buildFeldMapper();
        }
        return feldMapper;
    }

    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        super.setDataModel(dataModelInterface, prefix);         
    }

    public String getAmt() {
        return this.getFeldValue("amt");
    }

    public void setAmt(String value) {
        this.setFeld("amt", value);
    }

    /**
     * The key "statistik_id" matches the nameExtern of the StatistikID column, even though the
     * method name writes ID in capitals.
     */
    public String getStatistikID() {
        return this.getFeldValue("statistik_id");
    }

    public void setStatistikID(String value) {
        this.setFeld("statistik_id", value);
    }

    public String getBzr() {
        return this.getFeldValue("bzr");
    }

    public void setBzr(String value) {
        this.setFeld("bzr", value);
    }

    public String getDatum() {
        return this.getFeldValue("datum");
    }

    public void setDatum(String value) {
        this.setFeld("datum", value);
    }

    public String getAnzahlMelder() {
        return this.getFeldValue("anzahl_melder");
    }

    public void setAnzahlMelder(String value) {
        this.setFeld("anzahl_melder", value);
    }

    public String getAnzahlVBMelder() {
        return this.getFeldValue("anzahl_vb_melder");
    }

    public void setAnzahlVBMelder(String value) {
        this.setFeld("anzahl_vb_melder", value);
    }

    /**
     * Four columns are flagged as keys: Amt, StatistikID, Bzr and Datum. AnzahlMelder and
     * AnzahlVBMelder are the only non-key columns.
     */
    private static void buildFeldMapper() {
        feldMapper = new FeldMapper();
        feldMapper.setName("Meldeberechtigte");
		feldMapper.setTableName("meldeberechtigte");
		feldMapper.setTyp("admin");

        AdminFeldMapping map = null;
        map = new AdminFeldMapping();
        map.setName("Amt");
        map.setNameExtern("amt");
        map.setNameXml("Amt");
        map.setNameDb("AMT");
        map.setTyp("string");
        // Amt is a two-character string whose refTable is "amt".
        map.setLaenge(2);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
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
        map.setTyp("integer");
        map.setLaenge(11);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        // StatistikID refers to the statistiken table. Amt and StatistikID are the only columns in
        // this mapper with a named reference table, and the rest carry the text "null".
        map.setRefTable("statistiken");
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
        map.setIsKey(true);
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
        // Datum is the only column here with type simpledate, and it uses length 11 like the
        // integer columns.
        map.setTyp("simpledate");
        map.setLaenge(11);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("AnzahlMelder");
        map.setNameExtern("anzahl_melder");
        map.setNameXml("AnzahlMelder");
        map.setNameDb("ANZAHL_MELDER");
        // Both counts are typed integer with length 11, but getAnzahlMelder and getAnzahlVBMelder
        // return them as strings.
        map.setTyp("integer");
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
        map.setName("AnzahlVBMelder");
        map.setNameExtern("anzahl_vb_melder");
        map.setNameXml("AnzahlVBMelder");
        map.setNameDb("ANZAHL_VB_MELDER");
        map.setTyp("integer");
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);
    }
}
