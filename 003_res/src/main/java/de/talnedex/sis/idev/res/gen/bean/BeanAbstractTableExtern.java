package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Repräsentiert einen Datensatz der abstrakten Tabelle AbstractTableExtern.
 */

public class BeanAbstractTableExtern extends Bean {
    
    /**
     * The mapper is created lazily once and shared by all instances; it is only accessed through
     * the synchronized getFeldMapperStatic.
     */
    private static FeldMapper feldMapper = null;
    
    /**
     * Liefert den FeldMapper für die Background-Tabelle.
     */
    @Override
    public FeldMapper getFeldMapper() {
        // Every instance returns the same shared mapper object.
        return getFeldMapperStatic();
    }
    
    /**
     * Liefert den FeldMapper für die Background-Tabelle als statische Methode.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // The check and the build both happen under the class lock, so the mapper is built only
        // once.
        if (feldMapper == null) {
            buildFeldMapper();
        }
        
        return feldMapper;
    }
    
    /**
     * This adds nothing to the superclass call, because this type has no sub-objects.
     */
    @Override
    public void setDataModel(DataModelInterface dm, String pfx) {
        super.setDataModel(dm, pfx);
    }
    
    // ----------- Methoden für Feld 'TableID' ----------
    

    /**
     * Liefert den Wert für das Feld 'TableID'
     */
    public String getTableID() {
        // The key passed to getFeldValue must match the setNameExtern value in buildFeldMapper;
        // otherwise the field is not found.
        return getFeldValue("table_id");
    }

    /**
     * Setzt das Feld 'TableID'
     */
    public void setTableID(String TableID) {
        setFeld("table_id", TableID);
    }

    
    // ----------- Methoden für Feld 'MelderId' ----------
    

    /**
     * Liefert den Wert für das Feld 'MelderId'
     */
    public String getMelderId() {
        return getFeldValue("melder_id");
    }

    /**
     * Setzt das Feld 'MelderId'
     */
    public void setMelderId(String MelderId) {
        setFeld("melder_id", MelderId);
    }

    
    // ----------- Methoden für Feld 'Daten' ----------
    

    /**
     * Liefert den Wert für das Feld 'Daten'
     */
    public String getDaten() {
        return getFeldValue("daten");
    }

    /**
     * Setzt das Feld 'Daten'
     */
    public void setDaten(String Daten) {
        setFeld("daten", Daten);
    }

    
    // ----------- Methoden für Feld 'Segment' ----------
    

    /**
     * Liefert den Wert für das Feld 'Segment'
     */
    public String getSegment() {
        return getFeldValue("segment");
    }

    /**
     * Setzt das Feld 'Segment'
     */
    public void setSegment(String Segment) {
        setFeld("segment", Segment);
    }

    
    // ----------- Methoden für Feld 'Status' ----------
    

    /**
     * Liefert den Wert für das Feld 'Status'
     */
    public String getStatus() {
        return getFeldValue("status");
    }

    /**
     * Setzt das Feld 'Status'
     */
    public void setStatus(String Status) {
        setFeld("status", Status);
    }

    
    // ----------- Methoden für Feld 'ZeitpunktEintrag' ----------
    

    /**
     * Liefert den Wert für das Feld 'ZeitpunktEintrag'
     */
    public String getZeitpunktEintrag() {
        return getFeldValue("zeitpunkt_eintrag");
    }

    /**
     * Setzt das Feld 'ZeitpunktEintrag'
     */
    public void setZeitpunktEintrag(String ZeitpunktEintrag) {
        setFeld("zeitpunkt_eintrag", ZeitpunktEintrag);
    }

    
    // ----------- Methoden für Feld 'ZeitpunktAenderung' ----------
    

    /**
     * Liefert den Wert für das Feld 'ZeitpunktAenderung'
     */
    public String getZeitpunktAenderung() {
        return getFeldValue("zeitpunkt_aenderung");
    }

    /**
     * Setzt das Feld 'ZeitpunktAenderung'
     */
    public void setZeitpunktAenderung(String ZeitpunktAenderung) {
        setFeld("zeitpunkt_aenderung", ZeitpunktAenderung);
    }

    

    /**
     * Baut den FeldMapper für die abstrakte Tabelle von Hand auf.
     * Muss manuell bei Änderung nachgezogen werden!
     */
    private static void buildFeldMapper() {

        // feldMapper is assigned before it is filled, but callers only see it after
        // getFeldMapperStatic returns, which holds the lock.
        feldMapper = new FeldMapper();

        // Tabelle
        feldMapper.setName("AbstractTableExtern");
        // This is the text "null", not a Java null. The table type is "virtual".
        feldMapper.setTableName("null");
        feldMapper.setTyp("virtual");

        AdminFeldMapping fm = null;

        // Feld TableID
        fm = new AdminFeldMapping();
        fm.setName("TableID");
        fm.setNameExtern("table_id");
        fm.setNameXml("TableID");
        fm.setNameDb("TABLE_ID");
        fm.setTyp("integer");
        fm.setLaenge(11L);
        // TableID and MelderId are both marked as key, so together they form the key.
        fm.setIsKey(true);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld MelderId
        fm = new AdminFeldMapping();
        fm.setName("MelderId");
        fm.setNameExtern("melder_id");
        fm.setNameXml("MelderId");
        fm.setNameDb("MELDER_ID");
        fm.setTyp("integer");
        fm.setLaenge(11L);
        fm.setIsKey(true);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        // This is the only field with a reference table set.
        fm.setRefTable("melder");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld Daten
        fm = new AdminFeldMapping();
        fm.setName("Daten");
        fm.setNameExtern("daten");
        fm.setNameXml("Daten");
        fm.setNameDb("DATEN");
        fm.setTyp("mediumblob");
        fm.setLaenge(11L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        // Only Daten gets a separate external table name.
        fm.setTableExtern("adressen_daten");
        feldMapper.addFeldMapping(fm);

        // Feld Segment
        fm = new AdminFeldMapping();
        fm.setName("Segment");
        fm.setNameExtern("segment");
        fm.setNameXml("Segment");
        fm.setNameDb("SEGMENT");
        fm.setTyp("mediumblob");
        fm.setLaenge(11L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld Status
        fm = new AdminFeldMapping();
        fm.setName("Status");
        fm.setNameExtern("status");
        fm.setNameXml("Status");
        fm.setNameDb("STATUS");
        fm.setTyp("string");
        // Status is a string with length 10, unlike the length 11 on the other fields.
        fm.setLaenge(10L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld ZeitpunktEintrag
        fm = new AdminFeldMapping();
        fm.setName("ZeitpunktEintrag");
        fm.setNameExtern("zeitpunkt_eintrag");
        fm.setNameXml("ZeitpunktEintrag");
        fm.setNameDb("ZEITPUNKT_EINTRAG");
        fm.setTyp("date");
        fm.setLaenge(11L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld ZeitpunktAenderung
        fm = new AdminFeldMapping();
        fm.setName("ZeitpunktAenderung");
        fm.setNameExtern("zeitpunkt_aenderung");
        fm.setNameXml("ZeitpunktAenderung");
        fm.setNameDb("ZEITPUNKT_AENDERUNG");
        fm.setTyp("date");
        fm.setLaenge(11L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(false);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);
    }

}
