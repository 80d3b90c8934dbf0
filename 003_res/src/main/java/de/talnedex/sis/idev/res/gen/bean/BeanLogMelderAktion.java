/*
 * Represents one row of the log_melder_aktion table as a Bean whose seven fields are all read and
 * written as strings. It also builds a single FeldMapper shared by the whole class, which lists
 * each column with its database, XML and external names, its type and length, and flags such as
 * key and visibility. Each getter and setter passes the field's external name to the inherited
 * getFeldValue or setFeld, so every key string used there must stay equal to the nameExtern
 * registered in buildFeldMapper. Both getFeldMapper and getFeldMapperStatic return that one static
 * mapper, which is built on first request while holding the class lock.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanLogMelderAktion extends Bean {
    /**
     * One instance is shared by all objects of this class. It stays null until the first call to
     * getFeldMapperStatic and is never reset afterwards.
     */
    private static FeldMapper feldMapper = null;

    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }

    /**
     * Synchronized on the class, so concurrent first calls build the mapper only once, and
     * buildFeldMapper is only ever reached from here. buildFeldMapper assigns the static field
     * before it adds the columns, so an exception partway through would leave a non-null, partly
     * filled mapper, and later calls would return it without rebuilding.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (feldMapper == null) {
            buildFeldMapper();
        }
        return feldMapper;
    }

    /**
     * Passes both arguments unchanged to Bean.setDataModel.
     */
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        super.setDataModel(dataModelInterface, prefix);         
    }

    /**
     * The mapping declares this column as long, yet it is exchanged here as a String, and this
     * class does no conversion.
     */
    public String getZeitpunkt() {
        return this.getFeldValue("zeitpunkt");
    }

    public void setZeitpunkt(String value) {
        this.setFeld("zeitpunkt", value);
    }

    public String getSessionId() {
        return this.getFeldValue("session_id");
    }

    public void setSessionId(String value) {
        this.setFeld("session_id", value);
    }

    public String getKennung() {
        return this.getFeldValue("kennung");
    }

    public void setKennung(String value) {
        this.setFeld("kennung", value);
    }

    public String getAktion() {
        return this.getFeldValue("aktion");
    }

    public void setAktion(String value) {
        this.setFeld("aktion", value);
    }

    /**
     * Dauer is typed long with length 11 in the mapping, but like every field here it is read and
     * written as a String.
     */
    public String getDauer() {
        return this.getFeldValue("dauer");
    }

    public void setDauer(String value) {
        this.setFeld("dauer", value);
    }

    /**
     * Status is declared integer in this table, while the status column of log_session is a string
     * of length 255.
     */
    public String getStatus() {
        return this.getFeldValue("status");
    }

    public void setStatus(String value) {
        this.setFeld("status", value);
    }

    public String getZusatzinfo() {
        return this.getFeldValue("zusatzinfo");
    }

    public void setZusatzinfo(String value) {
        this.setFeld("zusatzinfo", value);
    }

    /**
     * Adds one AdminFeldMapping per column, in the same order as the accessors. The map variable
     * is reused, but each block starts from a fresh instance, so no setting carries over from the
     * previous column. Only the first three columns are flagged as keys, which makes Zeitpunkt,
     * SessionId and Kennung the composite key of a row.
     */
    private static void buildFeldMapper() {
        feldMapper = new FeldMapper();
        feldMapper.setName("LogMelderAktion");
		feldMapper.setTableName("log_melder_aktion");
		feldMapper.setTyp("admin");

        AdminFeldMapping map = null;
        map = new AdminFeldMapping();
        map.setName("Zeitpunkt");
        map.setNameExtern("zeitpunkt");
        map.setNameXml("Zeitpunkt");
        map.setNameDb("ZEITPUNKT");
        map.setTyp("long");
        // In this table the numeric columns use length 11 and the string columns use 255.
        map.setLaenge(11);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        // refTable receives the four-letter text "null", not a null reference, and every column in
        // this table does the same.
        map.setRefTable("null");
        map.setVisibleIntern(true);
        // Every column here is visible internally and hidden externally.
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("SessionId");
        map.setNameExtern("session_id");
        map.setNameXml("SessionId");
        map.setNameDb("SESSION_ID");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Kennung");
        map.setNameExtern("kennung");
        map.setNameXml("Kennung");
        map.setNameDb("KENNUNG");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Aktion");
        map.setNameExtern("aktion");
        map.setNameXml("Aktion");
        map.setNameDb("AKTION");
        map.setTyp("string");
        map.setLaenge(255);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Dauer");
        map.setNameExtern("dauer");
        map.setNameXml("Dauer");
        map.setNameDb("DAUER");
        map.setTyp("long");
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
        map.setName("Status");
        map.setNameExtern("status");
        map.setNameXml("Status");
        map.setNameDb("STATUS");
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
        map.setName("Zusatzinfo");
        map.setNameExtern("zusatzinfo");
        map.setNameXml("Zusatzinfo");
        map.setNameDb("ZUSATZINFO");
        map.setTyp("string");
        map.setLaenge(255);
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
