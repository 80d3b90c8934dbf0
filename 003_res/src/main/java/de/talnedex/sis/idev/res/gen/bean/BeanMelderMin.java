/*
 * Maps two columns of the melder table, IdentMelderId and Kennung, into a Bean with string
 * accessors. Its single static FeldMapper is built on first request under the class lock and has
 * the typ "virtual" rather than "admin". Both columns are keys and, unlike the log and
 * meldeberechtigte mappings, are visible externally as well as internally.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelderMin extends Bean {
    private static FeldMapper feldMapper = null;

    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }

    /**
     * The class lock limits the mapper build to one run. A failure partway through leaves the
     * field non-null and partly filled.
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

    /**
     * The camel-case key "identMelderId" must stay identical to the nameExtern set for this column
     * in buildFeldMapper.
     */
    public String getIdentMelderId() {
        return this.getFeldValue("identMelderId");
    }

    public void setIdentMelderId(String value) {
        this.setFeld("identMelderId", value);
    }

    public String getKennung() {
        return this.getFeldValue("kennung");
    }

    public void setKennung(String value) {
        this.setFeld("kennung", value);
    }

    private static void buildFeldMapper() {
        feldMapper = new FeldMapper();
        feldMapper.setName("MelderMin");
		feldMapper.setTableName("melder");
		feldMapper.setTyp("virtual");

        AdminFeldMapping map = null;
        map = new AdminFeldMapping();
        map.setName("IdentMelderId");
        map.setNameExtern("identMelderId");
        map.setNameXml("IdentMelderId");
        map.setNameDb("IDENT_MELDER_ID");
        map.setTyp("string");
        // IdentMelderId allows 40 characters and Kennung allows 100, and both columns together
        // form the key.
        map.setLaenge(40);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);

        map = new AdminFeldMapping();
        map.setName("Kennung");
        map.setNameExtern("kennung");
        map.setNameXml("Kennung");
        map.setNameDb("KENNUNG");
        map.setTyp("string");
        map.setLaenge(100);
        map.setIsKey(true);
        map.setIsChecksum(false);
        map.setIsAutoInc(false);
        map.setRefTable("null");
        map.setVisibleIntern(true);
        map.setVisibleExtern(true);
        map.setToEncrypt(false);
        feldMapper.addFeldMapping(map);
    }
}
