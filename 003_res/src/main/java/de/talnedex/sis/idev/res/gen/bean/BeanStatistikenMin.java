/*
 * Describes a reduced view of the "statistiken" table that covers three string columns:
 * StatistikID, Bezeichnung and Kurztext. A static FeldMapper is built on first request and then
 * shared by every instance. It holds each column's internal, external, XML and database names,
 * type, length, key flag and visibility. The getters and setters read and write values through the
 * inherited getFeldValue and setFeld, keyed by the same external names that the mapper registers.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanStatistikenMin extends Bean {
    /**
     * Stays null until the first call to getFeldMapperStatic, then holds the one mapper shared by
     * all instances.
     */
    private static FeldMapper feldMapper = null;

    @Override
    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }

    /**
     * The lock ensures concurrent first calls build the mapper only once, and no caller receives
     * it while it is still being filled.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (BeanStatistikenMin.feldMapper == null)
            buildFeldMapper();
        return BeanStatistikenMin.feldMapper;
    }

    @Override
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        super.setDataModel(dataModelInterface, prefix);
    }

    /*
     * Get StatistikID
     * db.name = STATISTIK_ID
     * db.typ = string
     * db.laenge = 10
     * db.isKey = true
     * db.isAutoInc = false
     */
    public String getStatistikID() {
        // This key is the same string passed to setNameExtern in buildFeldMapper, so rename both
        // together.
        return getFeldValue("statistik_id");
    }
    /*
     * Set StatistikID
     * db.name = STATISTIK_ID
     * db.typ = string
     * db.laenge = 10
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

    private static void buildFeldMapper() {
        // The field is assigned before any mappings are added, so it is briefly non-null but
        // incomplete; the lock in getFeldMapperStatic keeps other callers from seeing that state.
        BeanStatistikenMin.feldMapper = new FeldMapper();

        BeanStatistikenMin.feldMapper.setName("StatistikenMin");
        BeanStatistikenMin.feldMapper.setTableName("statistiken");
        // Uses the same table name as BeanStatistiken but type "virtual" instead of "admin". Here
        // StatistikID is a string of length 10, where the full bean has an integer of length 11.
        BeanStatistikenMin.feldMapper.setTyp("virtual");
        AdminFeldMapping map = null;

        // Each mapping is a new object before it is added, so reusing the variable map never
        // changes an entry already added.
        map = new AdminFeldMapping();
        map.setName("StatistikID");
        map.setNameExtern("statistik_id");
        map.setNameXml("StatistikID");
        map.setNameDb("STATISTIK_ID");
        map.setTyp("string");
        map.setLaenge(10L);
        // StatistikID is the only column flagged as a key in this mapper.
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        BeanStatistikenMin.feldMapper.addFeldMapping(map);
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
        BeanStatistikenMin.feldMapper.addFeldMapping(map);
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
        BeanStatistikenMin.feldMapper.addFeldMapping(map);
    }

}
