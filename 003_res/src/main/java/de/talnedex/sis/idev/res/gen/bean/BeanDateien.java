/*
 * Represents one row of the "dateien" table as a Bean: each instance reads and writes column
 * values through the inherited getFeldValue and setFeld, keyed by the short external column name.
 * One FeldMapper, shared by all instances, holds the metadata for each column. getFeldMapperStatic
 * builds that mapper on its first call, under the class lock, and reuses it afterwards;
 * getFeldMapper on an instance only forwards to it. buildFeldMapper registers thirteen
 * AdminFeldMapping entries whose nameExtern values are exactly the keys used by the thirteen
 * getter/setter pairs. Renaming a column in one place therefore means renaming it in the other.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Java Bean Class für Tabelle "dateien".
 */

public class BeanDateien extends Bean {

    // Feldmapper für diese Bean
    private static FeldMapper feldMapper = null;

    /**
     * Feldmapper holen
     */
    @Override
    public FeldMapper getFeldMapper() {

        // Instances keep no mapper of their own, so every bean of this class returns the same
        // shared FeldMapper object.
        return getFeldMapperStatic();
    }

    /**
     * Feldmapper holen, statisch (wird beim ersten Aufruf aufgebaut)
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // The null check and the build run inside one synchronized static method, so two first
        // callers cannot both build. The second caller waits on the class lock and then finds the
        // field already set.
        if (feldMapper == null) {
            buildFeldMapper();
        }

        // After the first call this returns the same instance every time, because nothing in this
        // class sets the field back to null.
        return feldMapper;
    }

    /**
     * Adds nothing to Bean's behaviour; the data model and prefix go to the superclass unchanged.
     */
    @Override
    public void setDataModel(final DataModelInterface dataModelInterface, final String prefix) {
        super.setDataModel(dataModelInterface, prefix);

    }

    // **************************************************************
    // Methoden für Werte der einzelnen Spalten (Felder!)
    // **************************************************************


    /**
     * ID der Datei
     */
    public String getDateiID() {
        // The key "datei_id" is the nameExtern of the DateiID mapping, not its nameDb "DATEI_ID".
        // Every getter here returns a String, even where the mapping's typ is integer or date.
        return getFeldValue("datei_id");
    }

    /**
     * ID der Datei
     *
     * @param value value
     */
    public void setDateiID(final String value) {
        // The value is passed as text. For example, setDateiID("17") hands "17" to setFeld under
        // "datei_id", the column that buildFeldMapper declares as integer with laenge 11.
        setFeld("datei_id", value);
    }


    /**
     * Referenz auf Tabelle "statistiken"
     */
    public String getStatistikID() {
        // The matching mapping names "statistiken" as its refTable, so the value relates to an ID
        // in that table.
        return getFeldValue("statistik_id");
    }

    /**
     * Referenz auf Tabelle "statistiken"
     *
     * @param value value
     */
    public void setStatistikID(final String value) {
        setFeld("statistik_id", value);
    }


    /**
     * Zugeordnetes Amt
     */
    public String getAmt() {
        // The Amt mapping declares a string of laenge 2 with refTable "amt".
        return getFeldValue("amt");
    }

    /**
     * Zugeordnetes Amt
     *
     * @param value value
     */
    public void setAmt(final String value) {
        setFeld("amt", value);
    }


    /**
     * Wert der Spalte "bzr"
     *
     * @return bzr
     */
    public String getBzr() {
        return getFeldValue("bzr");
    }

    /**
     * Wert der Spalte "bzr"
     *
     * @param value value
     */
    public void setBzr(final String value) {
        setFeld("bzr", value);
    }


    /**
     * Kürzel der Sequenz
     */
    public String getSequenzKuerzel() {
        return getFeldValue("sequenz_kuerzel");
    }

    /**
     * Kürzel der Sequenz
     *
     * @param value value
     */
    public void setSequenzKuerzel(final String value) {
        setFeld("sequenz_kuerzel", value);
    }


    /**
     * Satznummer
     */
    public String getSatzID() {
        return getFeldValue("satz_id");
    }

    /**
     * Satznummer
     *
     * @param value value
     */
    public void setSatzID(final String value) {
        setFeld("satz_id", value);
    }


    /**
     * Satztyp
     */
    public String getSatzTyp() {
        return getFeldValue("satz_typ");
    }

    /**
     * Satztyp
     *
     * @param value value
     */
    public void setSatzTyp(final String value) {
        setFeld("satz_typ", value);
    }


    /**
     * Wert der Spalte "in_satz"
     */
    public String getInSatz() {
        // in_satz is declared as integer with laenge 11, yet it is read and written here as a
        // String like every other column.
        return getFeldValue("in_satz");
    }

    /**
     * Wert der Spalte "in_satz"
     *
     * @param value value
     */
    public void setInSatz(final String value) {
        setFeld("in_satz", value);
    }


    /**
     * XML-Daten, werden verschlüsselt abgelegt
     */
    public String getXMLBlob() {
        // xml_blob is the only column in this class whose mapping sets toEncrypt to true. This
        // getter itself does nothing beyond calling getFeldValue with that key.
        return getFeldValue("xml_blob");
    }

    /**
     * XML-Daten, werden verschlüsselt abgelegt
     *
     * @param value value
     */
    public void setXMLBlob(final String value) {
        // Hands the value to setFeld exactly as given; this method itself does no encryption.
        setFeld("xml_blob", value);
    }


    /**
     * Prüfergebnis
     */
    public String getPruefErgebnis() {
        return getFeldValue("pruefergebnis");
    }

    /**
     * Prüfergebnis
     */
    public void setPruefErgebnis(final String value) {
        setFeld("pruefergebnis", value);
    }

    /**
     * Status
     */
    public String getStatus() {
        return getFeldValue("status");
    }

    /**
     * Status
     *
     * @param value value
     */
    public void setStatus(final String value) {
        setFeld("status", value);
    }


    /**
     * Zeitpunkt des Eintrags
     *
     */
    public String getZeitpunktEintrag() {
        return getFeldValue("zeitpunkt_eintrag");
    }

    /**
     * Zeitpunkt des Eintrags
     *
     * @param value value
     */
    public void setZeitpunktEintrag(final String value) {
        setFeld("zeitpunkt_eintrag", value);
    }


    /**
     * Zeitpunkt der letzten Änderung
     *
     * @return zp_aenderung
     *
     */
    public String getZeitpunktAenderung() {
        // The key here is "zp_aenderung", the mapping's nameExtern, not its nameDb
        // "ZEITPUNKT_AENDERUNG" and not the method-style name "ZeitpunktAenderung".
        return getFeldValue("zp_aenderung");
    }

    /**
     * Zeitpunkt der letzten Änderung
     *
     * @param value zp_aenderung
     */
    public void setZeitpunktAenderung(final String value) {
        setFeld("zp_aenderung", value);
    }


    // *************************************************
    // Definition des Feldmappers
    // *************************************************

    private static void buildFeldMapper() {

        // The field is assigned before any mapping is added. Readers reach it only through
        // getFeldMapperStatic, which holds the class lock until this method has returned.
        feldMapper = new FeldMapper();

        // Name der Gruppierung
        feldMapper.setName("Dateien");
        // Name der Tabelle
        feldMapper.setTableName("dateien");
        // The mapper's name, table name and typ describe the whole table; the details of each
        // column follow in the blocks below.
        feldMapper.setTyp("admin");

        // One variable is reused across all blocks. Each block assigns a fresh AdminFeldMapping
        // before setting fields, so no two columns share one object. The inner braces only group
        // statements and do not limit the scope of map.
        AdminFeldMapping map = null;

        {
            {
                map = new AdminFeldMapping();
                map.setName("DateiID");
                map.setNameExtern("datei_id");
                map.setNameXml("DateiID");
                map.setNameDb("DATEI_ID");
                map.setTyp("integer");
                map.setLaenge(11);
                // None of the thirteen mappings in this class sets isKey or isAutoInc to true,
                // unlike the DownloadID mapping of BeanDownloadInfo.
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                // refTable is the four-character string "null", not a Java null reference. Columns
                // that do reference another table name it here instead, as StatistikID
                // ("statistiken") and Amt ("amt") do.
                map.setRefTable("null");
                // Every mapping in this class sets visibleIntern to false and visibleExtern to
                // true.
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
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
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("Amt");
                map.setNameExtern("amt");
                map.setNameXml("Amt");
                map.setNameDb("AMT");
                map.setTyp("string");
                // Amt allows two characters, the same laenge as the Amt mapping of
                // BeanDownloadInfo.
                map.setLaenge(2);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("amt");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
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
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("SequenzKuerzel");
                map.setNameExtern("sequenz_kuerzel");
                map.setNameXml("SequenzKuerzel");
                map.setNameDb("SEQUENZ_KUERZEL");
                map.setTyp("string");
                // sequenz_kuerzel is one of the two 255-character string columns here; the other
                // is status.
                map.setLaenge(255);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("SatzID");
                map.setNameExtern("satz_id");
                map.setNameXml("SatzID");
                map.setNameDb("SATZ_ID");
                map.setTyp("integer");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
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
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("InSatz");
                map.setNameExtern("in_satz");
                map.setNameXml("InSatz");
                map.setNameDb("IN_SATZ");
                map.setTyp("integer");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("XMLBlob");
                map.setNameExtern("xml_blob");
                map.setNameXml("XMLBlob");
                map.setNameDb("XML_BLOB");
                // This is the only column here typed "mediumblob". Its laenge of 11 is the same
                // number the integer and date columns use.
                map.setTyp("mediumblob");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                // This is the only mapping in this class with toEncrypt set to true; all other
                // twelve pass false.
                map.setToEncrypt(true);
                feldMapper.addFeldMapping(map);
            }

            {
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
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("Status");
                map.setNameExtern("status");
                map.setNameXml("Status");
                map.setNameDb("STATUS");
                map.setTyp("string");
                // Status here allows 255 characters, while the status column of "downloadinfo" is
                // declared with 10.
                map.setLaenge(255);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("ZeitpunktEintrag");
                map.setNameExtern("zeitpunkt_eintrag");
                map.setNameXml("ZeitpunktEintrag");
                map.setNameDb("ZEITPUNKT_EINTRAG");
                // Both time columns are typed "date" with laenge 11, but their accessors still
                // exchange plain Strings.
                map.setTyp("date");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("ZeitpunktAenderung");
                // The nameExtern "zp_aenderung" is shorter than both name and nameDb. The
                // accessors use this external form as their key.
                map.setNameExtern("zp_aenderung");
                map.setNameXml("ZeitpunktAenderung");
                map.setNameDb("ZEITPUNKT_AENDERUNG");
                map.setTyp("date");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

        }
    } // method
    // ----------------------------------------------

} // class
