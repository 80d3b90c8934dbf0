/*
 * Represents one row of the log_server table as a Bean with three string-valued fields. These are
 * reached through the inherited getFeldValue and setFeld, using keys that equal the nameExtern
 * values in buildFeldMapper. A single FeldMapper for the class is built on first request under the
 * class lock and then returned to every caller of getFeldMapper or getFeldMapperStatic.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanLogServer extends Bean {
    private static FeldMapper feldMapper = null;

    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }

    /**
     * Being synchronized makes the first call build the mapper once, even when several threads ask
     * for it at the same time. If buildFeldMapper throws after assigning the field, later calls
     * get the partly filled mapper.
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

    public String getType() {
        return this.getFeldValue("type");
    }

    public void setType(String value) {
        this.setFeld("type", value);
    }

    public String getZeitpunkt() {
        return this.getFeldValue("zeitpunkt");
    }

    public void setZeitpunkt(String value) {
        this.setFeld("zeitpunkt", value);
    }

    public String getInfo() {
        return this.getFeldValue("info");
    }

    public void setInfo(String value) {
        this.setFeld("info", value);
    }

    /**
     * Type and Zeitpunkt are both flagged as keys, so a row is identified by that pair, and Info
     * is the only non-key column. The columns are added in the order Type, Zeitpunkt, Info.
     */
    private static void buildFeldMapper() {
        feldMapper = new FeldMapper();
        feldMapper.setName("LogServer");
		feldMapper.setTableName("log_server");
		feldMapper.setTyp("admin");

        AdminFeldMapping map = null;
        map = new AdminFeldMapping();
        map.setName("Type");
        map.setNameExtern("type");
        map.setNameXml("Type");
        map.setNameDb("TYPE");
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
        map.setName("Zeitpunkt");
        map.setNameExtern("zeitpunkt");
        map.setNameXml("Zeitpunkt");
        map.setNameDb("ZEITPUNKT");
        // Zeitpunkt is typed long with length 11, even though getZeitpunkt and setZeitpunkt pass
        // it as a String.
        map.setTyp("long");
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
        map.setName("Info");
        map.setNameExtern("info");
        map.setNameXml("Info");
        map.setNameDb("INFO");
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
