/*
 * Represents one row of the log_session table as a Bean. It holds the session id, kennung, start,
 * end and deletion times, the last action and a status, all exchanged as strings through the
 * inherited getFeldValue and setFeld. The key each accessor uses must equal the nameExtern of its
 * column in buildFeldMapper, for example "zeitpunkt_start" for ZeitpunktStart. A single FeldMapper
 * for the class is built on first use under the class lock and returned by both getFeldMapper and
 * getFeldMapperStatic.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanLogSession extends Bean {
    /**
     * Null until first requested, and shared afterwards by every instance of this class.
     */
    private static FeldMapper feldMapper = null;

    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }

    /**
     * The class lock ensures that only one thread runs buildFeldMapper. Because the field is
     * assigned before the columns are added, a failure partway through leaves a non-null mapper
     * that is never rebuilt.
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (feldMapper == null) {
            buildFeldMapper();
        }
        return feldMapper;
    }

    /**
     * Forwards the data model and prefix unchanged to the Bean implementation.
     */
    public void setDataModel(DataModelInterface dataModelInterface, String prefix) {
        super.setDataModel(dataModelInterface, prefix);         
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

    /**
     * ZeitpunktStart, ZeitpunktEnde and ZeitpunktLoesch are typed long with length 11 in the
     * mapping, but they are passed in and out as strings.
     */
    public String getZeitpunktStart() {
        return this.getFeldValue("zeitpunkt_start");
    }

    public void setZeitpunktStart(String value) {
        this.setFeld("zeitpunkt_start", value);
    }

    public String getZeitpunktEnde() {
        return this.getFeldValue("zeitpunkt_ende");
    }

    public void setZeitpunktEnde(String value) {
        this.setFeld("zeitpunkt_ende", value);
    }

    public String getLetzteAktion() {
        return this.getFeldValue("letzte_aktion");
    }

    public void setLetzteAktion(String value) {
        this.setFeld("letzte_aktion", value);
    }

    /**
     * In this table Status is a string of length 255, whereas log_melder_aktion declares its
     * status as integer.
     */
    public String getStatus() {
        return this.getFeldValue("status");
    }

    public void setStatus(String value) {
        this.setFeld("status", value);
    }

    public String getZeitpunktLoesch() {
        return this.getFeldValue("zeitpunkt_loesch");
    }

    public void setZeitpunktLoesch(String value) {
        this.setFeld("zeitpunkt_loesch", value);
    }

    /**
     * Only SessionId is flagged as a key, so the session id alone identifies a row here, whereas
     * log_melder_aktion also keys on Zeitpunkt and Kennung. Each column gets a fresh
     * AdminFeldMapping, and the columns are added in the same order as the accessors above.
     */
    private static void buildFeldMapper() {
        feldMapper = new FeldMapper();
        feldMapper.setName("LogSession");
		feldMapper.setTableName("log_session");
		feldMapper.setTyp("admin");

        AdminFeldMapping map = null;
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
        // In this table Kennung is an ordinary column, not part of the key.
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("ZeitpunktStart");
        map.setNameExtern("zeitpunkt_start");
        map.setNameXml("ZeitpunktStart");
        map.setNameDb("ZEITPUNKT_START");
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
        map.setName("ZeitpunktEnde");
        map.setNameExtern("zeitpunkt_ende");
        map.setNameXml("ZeitpunktEnde");
        map.setNameDb("ZEITPUNKT_ENDE");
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
        map.setName("LetzteAktion");
        map.setNameExtern("letzte_aktion");
        map.setNameXml("LetzteAktion");
        map.setNameDb("LETZTE_AKTION");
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
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("ZeitpunktLoesch");
        map.setNameExtern("zeitpunkt_loesch");
        map.setNameXml("ZeitpunktLoesch");
        map.setNameDb("ZEITPUNKT_LOESCH");
        map.setTyp("long");
        map.setLaenge(11);
        map.setIsKey(false);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        // Like every other column here, ZeitpunktLoesch is visible internally only, is not
        // encrypted, and has refTable set to the text "null".
        map.setVisibleIntern(true);
        map.setVisibleExtern(false);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);
    }
}
