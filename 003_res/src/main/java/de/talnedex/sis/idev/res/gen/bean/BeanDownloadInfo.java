/*
 * Represents one row of the "downloadinfo" table as a Bean. Column values go in and out through
 * the inherited getFeldValue and setFeld, keyed by each column's external name. Column metadata
 * lives in one FeldMapper shared by all instances, built once by the synchronized
 * getFeldMapperStatic on its first call; getFeldMapper on an instance only delegates to it.
 * buildFeldMapper registers fifteen AdminFeldMapping entries, and each of the fifteen
 * getter/setter pairs uses the nameExtern of one of them as its key. DownloadID is the only entry
 * marked as key and auto-increment, and PruefSumme is the only one hidden internally.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Java Bean Class für Tabelle "downloadinfo".
 */

public class BeanDownloadInfo extends Bean {

    // Feldmapper für diese Bean
    private static FeldMapper feldMapper = null;

    /**
     * DownloadInfo-Feldmapper holen
     *
     * @return Feldmapper für diese Bean
     */
    @Override
    public FeldMapper getFeldMapper() {

        // Every instance returns the same mapper object, because the call goes straight to the
        // static accessor.
        return getFeldMapperStatic();
    }

    /**
     * DownloadInfo-Feldmapper holen, statisch (wird beim ersten Aufruf aufgebaut)
     *
     * @return Feldmapper für diese Bean
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        // The check and the build share the class lock, so only the first caller runs
        // buildFeldMapper and later callers skip it.
        if (feldMapper == null) {
            buildFeldMapper();
        }

        // Returns the fully built mapper: buildFeldMapper has finished before the lock is
        // released.
        return feldMapper;
    }

    /**
     * Adds no logic of its own; the model and prefix go to Bean unchanged.
     */
    @Override
    public void setDataModel(final DataModelInterface dataModelInterface, final String prefix) {
        super.setDataModel(dataModelInterface, prefix);

    }

    // **************************************************************
    // Methoden für Werte der einzelnen Spalten (Felder!)
    // **************************************************************


    /**
     * Eindeutiger Schlüssel der Tabelle
     *
     * @return DownloadID
     */
    public String getDownloadID() {
        // download_id is the only column here whose mapping sets both isKey and isAutoInc to true.
        return getFeldValue("download_id");
    }

    /**
     * Eindeutiger Schlüssel der Tabelle
     *
     * @param value value
     */
    public void setDownloadID(final String value) {
        // Writes the key column like any other column; this class does not check whether the value
        // is empty or already used.
        setFeld("download_id", value);
    }


    /**
     * Zugeordnetes Amt
     *
     * @return Amt
     */
    public String getAmt() {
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
     * ID (FK) der Statistik, Referenz auf Tabelle "statistiken"
     *
     * @return statistik_id
     */
    public String getStatistikID() {
        // This column and the two that follow declare refTables ("statistiken", "firmen",
        // "melder"), so each holds an ID from that table, as text.
        return getFeldValue("statistik_id");
    }

    /**
     * ID (FK) der Statistik, Referenz auf Tabelle "statistiken"
     *
     * @param value statistik_id
     */
    public void setStatistikID(final String value) {
        setFeld("statistik_id", value);
    }


    /**
     * ID (FK) der Firma, Referenz auf Tabelle "firmen"
     *
     * @return firmen_id
     */
    public String getFirmenID() {
        return getFeldValue("firmen_id");
    }

    /**
     * ID (FK) der Firma, Referenz auf Tabelle "firmen"
     *
     * @param value firmen_id
     */
    public void setFirmenID(final String value) {
        setFeld("firmen_id", value);
    }


    /**
     * ID (FK) des zugeordneten Melders. Referenz auf DB-Tabelle "melder"
     *
     * @return melder_id
     */
    public String getMelderID() {
        return getFeldValue("melder_id");
    }

    /**
     * ID (FK) des zugeordneten Melders. Referenz auf DB-Tabelle "melder"
     *
     * @param value melder_id
     */
    public void setMelderID(final String value) {
        setFeld("melder_id", value);
    }


    /**
     * Quellreferenz OF
     *
     * @return qref_of
     */
    public String getQuellReferenzOF() {
        // The key is the short nameExtern "qref_of", while the mapping's nameDb is
        // "QUELL_REFERENZ_OF". qref_int is mapped the same way.
        return getFeldValue("qref_of");
    }

    /**
     * Quellreferenz OF
     *
     * @param value qref_of
     */
    public void setQuellReferenzOF(final String value) {
        setFeld("qref_of", value);
    }


    /**
     * Interne Quellreferenz
     *
     * @return qref_int
     */
    public String getQuellReferenzInt() {
        return getFeldValue("qref_int");
    }

    /**
     * Interne Quellreferenz
     *
     * @param value qref_int
     */
    public void setQuellReferenzInt(final String value) {
        setFeld("qref_int", value);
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
     * @param value bzr
     */
    public void setBzr(final String value) {
        setFeld("bzr", value);
    }


    /**
     * Dateiname
     *
     * @return datei
     */
    public String getDatei() {
        // The Datei mapping is a string column of laenge 20.
        return getFeldValue("datei");
    }

    /**
     * Dateiname
     *
     * @param value datei
     */
    public void setDatei(final String value) {
        setFeld("datei", value);
    }

    /**
     * Datum
     *
     * @return datum
     */
    public String getDatum() {
        // datum is typed "date" in its mapping, but it is read and written as a String, like every
        // column in this class.
        return getFeldValue("datum");
    }

    /**
     * Datum
     *
     * @param value datum
     */
    public void setDatum(final String value) {
        setFeld("datum", value);
    }


    /**
     * Status
     *
     * @return status
     */
    public String getStatus() {
        // This status column is declared with laenge 10, unlike the 255 of the status column in
        // "dateien".
        return getFeldValue("status");
    }

    /**
     * Status
     *
     * @param value status
     */
    public void setStatus(final String value) {
        setFeld("status", value);
    }


    /**
     * Zeitpunkt des Eintrags
     *
     * @param value value
     */
    public void setZeitpunktEintrag(final String value) {
        // In this class each setter comes before its getter, from here to the end, but both still
        // use the same key "zeitpunkt_eintrag".
        setFeld("zeitpunkt_eintrag", value);
    }

    /**
     * Zeitpunkt des Eintrags
     *
     * @return zeitpunkt_eintrag
     */
    public String getZeitpunktEintrag() {
        return getFeldValue("zeitpunkt_eintrag");
    }


    /**
     * Zeitpunkt des letzten Exports (Spalte "zp_export")
     *
     * @param value zp_export
     */
    public void setZeitpunktAenderung(final String value) {
        // The method name says ZeitpunktAenderung, but the key is "zp_export". Its mapping has
        // name "ZeitpunktAenderung", nameExtern "zp_export" and nameDb "ZEITPUNKT_AENDERUNG", so
        // all three names lead to this one column.
        setFeld("zp_export", value);
    }

    /**
     * Zeitpunkt des letzten Exports (Spalte "zp_export")
     *
     * @return zp_export
     */
    public String getZeitpunktAenderung() {
        // Reads the same "zp_export" key that setZeitpunktAenderung writes.
        return getFeldValue("zp_export");
    }


    /**
     * Zeitpunkt WWW
     *
     * @param value zp_www
     */
    public void setZeitpunktWWW(final String value) {
        // zp_www is a third date column, mapped like zeitpunkt_eintrag with laenge 11.
        setFeld("zp_www", value);
    }

    /**
     * Zeitpunkt WWW
     *
     * @return zp_www
     */
    public String getZeitpunktWWW() {
        return getFeldValue("zp_www");
    }

    /**
     * Prüfsumme
     *
     * @param value pruef_summe
     */
    public void setPruefSumme(final String value) {
        // pruef_summe is typed "blob" in its mapping, yet this setter takes a String like all the
        // others.
        setFeld("pruef_summe", value);
    }


    /**
     * Prüfsumme
     *
     * @return pruef_summe
     */
    public String getPruefSumme() {
        return getFeldValue("pruef_summe");
    }


    // *************************************************
    // Definition des Feldmappers
    // *************************************************

    /**
     * Feldmapper erzeugen
     */
    private static void buildFeldMapper() {

        // The field is assigned first and filled afterwards. Callers only see it through
        // getFeldMapperStatic, after this method has finished under the class lock.
        feldMapper = new FeldMapper();

        // Name der Gruppierung
        feldMapper.setName("DownloadInfo");
        // Name der Tabelle
        feldMapper.setTableName("downloadinfo");
        // The mapper's typ is "admin", as in BeanDateien; name and table name identify this table.
        feldMapper.setTyp("admin");

        // A single variable is reused, but each block starts with a new AdminFeldMapping, so every
        // column gets its own object. The braces only group statements.
        AdminFeldMapping map = null;

        {
            {
                map = new AdminFeldMapping();
                map.setName("DownloadID");
                map.setNameExtern("download_id");
                map.setNameXml("DownloadID");
                map.setNameDb("DOWNLOAD_ID");
                map.setTyp("integer");
                map.setLaenge(11);
                // This is the only mapping in this class passed true for isKey.
                map.setIsKey(true); // Key Feld
                map.setIsChecksum(false);
                // Also the only mapping with isAutoInc true; every other column passes false.
                map.setIsAutoInc(true);
                // refTable is the string "null", not a null reference, for every column that does
                // not name another table.
                map.setRefTable("null");
                // All mappings here set visibleIntern to true except PruefSumme, and all set
                // visibleExtern to true.
                map.setVisibleIntern(true);//visible_intern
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
                map.setLaenge(2);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                // Amt refers to the "amt" table, as in BeanDateien, with the same laenge of 2.
                map.setRefTable("amt");
                map.setVisibleIntern(true);//visible_intern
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
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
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
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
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
                // MelderID refers to "melder", the last of the three reference columns, which also
                // include StatistikID and FirmenID.
                map.setRefTable("melder");
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
                map = new AdminFeldMapping();
                map.setName("QuellReferenzOF");
                map.setNameExtern("qref_of");
                map.setNameXml("QuellReferenzOF");
                // nameDb is spelled out while nameExtern is abbreviated, so the key in the
                // accessors ("qref_of") differs from this database name.
                map.setNameDb("QUELL_REFERENZ_OF");
                map.setTyp("string");
                map.setLaenge(40);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
                map = new AdminFeldMapping();
                map.setName("QuellReferenzInt");
                map.setNameExtern("qref_int");
                map.setNameXml("QuellReferenzInt");
                map.setNameDb("QUELL_REFERENZ_INT");
                map.setTyp("string");
                // Both source-reference columns allow 40 characters.
                map.setLaenge(40);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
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
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
                map = new AdminFeldMapping();
                map.setName("Datei");
                map.setNameExtern("datei");
                map.setNameXml("Datei");
                map.setNameDb("DATEI");
                map.setTyp("string");
                map.setLaenge(20);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
                map = new AdminFeldMapping();
                map.setName("Datum");
                map.setNameExtern("datum");
                map.setNameXml("Datum");
                map.setNameDb("DATUM");
                map.setTyp("date");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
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
                // Status allows only 10 characters here.
                map.setLaenge(10);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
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
                map.setTyp("date");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("ZeitpunktAenderung");
                // The external name "zp_export" pairs with name and nameXml "ZeitpunktAenderung"
                // and nameDb "ZEITPUNKT_AENDERUNG". The accessors use "zp_export".
                map.setNameExtern("zp_export");
                map.setNameXml("ZeitpunktAenderung");
                map.setNameDb("ZEITPUNKT_AENDERUNG");
                map.setTyp("date");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
            {
                map = new AdminFeldMapping();
                map.setName("ZeitpunktWWW");
                map.setNameExtern("zp_www");
                map.setNameXml("ZeitpunktWWW");
                map.setNameDb("ZEITPUNKT_WWW");
                map.setTyp("date");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                map.setVisibleIntern(true);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }

            {
                map = new AdminFeldMapping();
                map.setName("PruefSumme");
                map.setNameExtern("pruef_summe");
                map.setNameXml("PruefSumme");
                map.setNameDb("PRUEF_SUMME");
                // PruefSumme is the only column typed "blob"; its laenge is still 11.
                map.setTyp("blob");
                map.setLaenge(11);
                map.setIsKey(false);
                map.setIsChecksum(false);
                map.setIsAutoInc(false);
                map.setRefTable("null");
                // This is the only mapping in this class with visibleIntern false; visibleExtern
                // stays true, as for every column here.
                map.setVisibleIntern(false);//visible_intern
                map.setVisibleExtern(true);//visible_extern
                map.setToEncrypt(false);
                feldMapper.addFeldMapping(map);
            }
        }
    } // method buildFeldMapper
    // ----------------------------------------------
} // class
