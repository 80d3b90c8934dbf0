/*
 * Holds the fields of the quell_referenz_verwaltung admin table in a bean that has seventeen
 * getter and setter pairs, each reading or writing one field by its external name. One FeldMapper
 * describes each field once for all instances: its bean, external, XML and database names, its
 * type and length, and its flags. That mapper is built on the first call to the synchronized
 * getFeldMapperStatic and then kept in a static field. The string key each accessor passes must
 * equal the name given to setNameExtern in buildFeldMapper, so renaming a field means changing
 * both places.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanQuell_Referenz_Verwaltung extends Bean
{

    /**
     * Shared by every instance of this class and null until getFeldMapperStatic first runs; only
     * buildFeldMapper assigns it, and that happens only while the field is still null.
     */
    private static FeldMapper feldMapper = null;

    /**
     * Liefert den FeldMapper zurueck, mit dem die Bean in einen Record umgewandelt werden kann.
     */
    public FeldMapper getFeldMapper()
    {
        // Delegates to the static getter, so every instance hands out the same mapper object and
        // there is no per-instance mapping state.
        return getFeldMapperStatic();
    }
    
    /**
     * Liefert den FeldMapper zurueck, mit dem alle Beanobjekte dieser Klasse in einen Record umgewandelt werden koennen.
     * Wichtig: In Unterklassen, sollte diese Methode ueberschrieben und mit der static-Variablen feldMapper der Unterklasse
     *          gearbeitet werden.
     */
    synchronized public static FeldMapper getFeldMapperStatic()
    {
        // The class lock taken by synchronized makes the null test and the build one step, so two
        // threads racing on the first call cannot both build a mapper, and neither sees one that
        // is still being filled.
        if (feldMapper == null)
        {    
            // After this call the field is non-null, so later calls skip the branch and return the
            // stored mapper.
            buildFeldMapper();
        }
        return feldMapper;
    }

    /**
     * Overrides only to forward to Bean. This bean declares no nested sub-beans, so nothing else
     * needs the data model or a derived prefix.
     */
    public void setDataModel (DataModelInterface dm, String fieldPrefix)
    {
        super.setDataModel(dm, fieldPrefix);
    }
    
    //Zugriffsmethoden
    public String getQuell_Referenz_Id()
    {
        // Each getter reads by external name, here quell_referenz_id, which must match a
        // setNameExtern value in buildFeldMapper. The value is returned as a String whatever type
        // the mapper declares, so this integer key arrives as text.
        return getFeldValue("quell_referenz_id");
    }
    public void setQuell_Referenz_Id(String value)
    {
        // Setters take text for every field as well; this one writes the field that the mapper
        // marks as key and auto-increment.
        setFeld("quell_referenz_id", value);
    }
    public String getStatistikID()
    {
        return getFeldValue("statistik_id");
    }
    public void setStatistikID(String value)
    {
        setFeld("statistik_id", value);
    }
    /**
     * The accessor name AMT equals the bean name in the mapper, while the XML name is Amt; only
     * the external key amt is used here.
     */
    public String getAMT()
    {
        return getFeldValue("amt");
    }
    public void setAMT(String value)
    {
        setFeld("amt", value);
    }
    public String getQuell_Referenz_Kuerzel()
    {
        return getFeldValue("quell_referenz_kuerzel");
    }
    public void setQuell_Referenz_Kuerzel(String value)
    {
        setFeld("quell_referenz_kuerzel", value);
    }
    /**
     * Declared in the mapper as an integer of length 11, yet read and written here as a string,
     * like every other field.
     */
    public String getQuell_Referenz_Of_Laenge()
    {
        return getFeldValue("quell_referenz_of_laenge");
    }
    public void setQuell_Referenz_Of_Laenge(String value)
    {
        setFeld("quell_referenz_of_laenge", value);
    }
    public String getQuell_Referenz_Of_Typ()
    {
        return getFeldValue("quell_referenz_of_typ");
    }
    public void setQuell_Referenz_Of_Typ(String value)
    {
        setFeld("quell_referenz_of_typ", value);
    }
    /**
     * Sb, Import_Recht and Sb_Recht are integer fields marked as not visible externally, yet these
     * accessors pass straight to getFeldValue and setFeld without any visibility test of their
     * own.
     */
    public String getSb()
    {
        return getFeldValue("sb");
    }
    public void setSb(String value)
    {
        setFeld("sb", value);
    }
    public String getImport_Recht()
    {
        return getFeldValue("import_recht");
    }
    public void setImport_Recht(String value)
    {
        setFeld("import_recht", value);
    }
    public String getSb_Recht()
    {
        return getFeldValue("sb_recht");
    }
    public void setSb_Recht(String value)
    {
        setFeld("sb_recht", value);
    }
    public String getKommentar()
    {
        return getFeldValue("kommentar");
    }
    public void setKommentar(String value)
    {
        setFeld("kommentar", value);
    }
    /**
     * The external key adr_form_kuerzel differs from both the bean name AdressFormKuerzel and the
     * database name ADRESS_FORM_KUERZEL; the accessors must use the external one.
     */
    public String getAdressFormKuerzel()
    {
        return getFeldValue("adr_form_kuerzel");
    }
    public void setAdressFormKuerzel(String value)
    {
        setFeld("adr_form_kuerzel", value);
    }
    public String getAdressenHerkunft()
    {
        return getFeldValue("adressen_herkunft");
    }
    public void setAdressenHerkunft(String value)
    {
        setFeld("adressen_herkunft", value);
    }
    public String getAdressenBearbeitung()
    {
        // Same pattern: the external key is adr_bearb while the database column is
        // ADRESSEN_BEARBEITUNG.
        return getFeldValue("adr_bearb");
    }
    public void setAdressenBearbeitung(String value)
    {
        setFeld("adr_bearb", value);
    }
    public String getStatus()
    {
        return getFeldValue("status");
    }
    public void setStatus(String value)
    {
        setFeld("status", value);
    }
    /**
     * The three Zeitpunkt fields are typed date in the mapper, but these accessors do no parsing
     * or formatting; they pass strings through unchanged.
     */
    public String getZeitpunkt_Eintrag()
    {
        return getFeldValue("zeitpunkt_eintrag");
    }
    public void setZeitpunkt_Eintrag(String value)
    {
        setFeld("zeitpunkt_eintrag", value);
    }
    public String getZeitpunkt_Aenderung()
    {
        return getFeldValue("zeitpunkt_aenderung");
    }
    public void setZeitpunkt_Aenderung(String value)
    {
        setFeld("zeitpunkt_aenderung", value);
    }
    public String getZeitpunktWWW()
    {
        // External key zp_www corresponds to database column ZEITPUNKT_WWW and XML name
        // ZeitpunktWWW.
        return getFeldValue("zp_www");
    }
    public void setZeitpunktWWW(String value)
    {
        setFeld("zp_www", value);
    }
    

    
    /**
     * Erzeugt den Feldmapper mit allen Feldern.
     */
    private static void buildFeldMapper()
    {
        // The field is assigned before any mapping is added. If a later step throws, feldMapper
        // already holds the partly filled mapper, and getFeldMapperStatic will return it rather
        // than build again.
        feldMapper = new FeldMapper();
        // These three settings describe the mapper as a whole: its name, the table
        // quell_referenz_verwaltung and the type admin.
        feldMapper.setName("Quell_Referenz_Verwaltung");
        feldMapper.setTableName("quell_referenz_verwaltung");
        feldMapper.setTyp("admin");

        // One local variable serves every block. Each block first assigns a fresh
        // AdminFeldMapping, so no setter ever touches an object already passed to addFeldMapping.
        AdminFeldMapping map = null;

        
            // Each block sets four names (bean, external, XML, database), then a type and a
            // length, then the key, checksum, auto-increment, reference-table, visibility and
            // encryption settings, and finally registers the mapping.
            map = new AdminFeldMapping();
            map.setName("Quell_Referenz_Id");
            map.setNameExtern("quell_referenz_id");
            map.setNameXml("Quell_Referenz_Id");
            map.setNameDb("QUELL_REFERENZ_ID");
            map.setTyp("integer");
            // new Long("11") yields the Long value 11. new Boolean(text).booleanValue() yields
            // true only for the text true, ignoring case, and false for anything else, so a
            // misspelt flag silently becomes false.
            map.setLaenge(new Long("11"));
            // The only mapping flagged as key and as auto-increment; every other block below
            // passes false for both.
            map.setIsKey(new Boolean("true").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("true").booleanValue());
            map.setRefTable("null");

            // Visible both internally and externally. The blocks for Sb, Import_Recht, Sb_Recht,
            // AdressenHerkunft and AdressenBearbeitung set the external flag to false instead.
            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            // Encryption is off here and in every other block of this mapper.
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            // Spelling differs across the names: the bean name is StatistikID, the external name
            // statistik_id and the XML name Statistik_Id.
            map = new AdminFeldMapping();
            map.setName("StatistikID");
            map.setNameExtern("statistik_id");
            map.setNameXml("Statistik_Id");
            map.setNameDb("STATISTIK_ID");
            map.setTyp("integer");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("AMT");
            map.setNameExtern("amt");
            map.setNameXml("Amt");
            map.setNameDb("AMT");
            map.setTyp("string");
            // With length 2 this is the shortest field. String lengths in this mapper range from 2
            // to 255, while every integer and date field uses 11.
            map.setLaenge(new Long("2"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Quell_Referenz_Kuerzel");
            map.setNameExtern("quell_referenz_kuerzel");
            map.setNameXml("Quell_Referenz_Kuerzel");
            map.setNameDb("QUELL_REFERENZ_KUERZEL");
            map.setTyp("string");
            // Example of a mid-sized string: length 20, the only field with that length.
            map.setLaenge(new Long("20"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Quell_Referenz_Of_Laenge");
            map.setNameExtern("quell_referenz_of_laenge");
            map.setNameXml("Quell_Referenz_Of_Laenge");
            map.setNameDb("QUELL_REFERENZ_OF_LAENGE");
            map.setTyp("integer");
            // Integer type with length 11, the same length every integer mapping here uses.
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Quell_Referenz_Of_Typ");
            map.setNameExtern("quell_referenz_of_typ");
            map.setNameXml("Quell_Referenz_Of_Typ");
            map.setNameDb("QUELL_REFERENZ_OF_TYP");
            map.setTyp("string");
            // String of length 10, the same length as Status further down.
            map.setLaenge(new Long("10"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Sb");
            map.setNameExtern("sb");
            map.setNameXml("Sb");
            map.setNameDb("SB");
            map.setTyp("integer");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            // External visibility is off, the first of five fields set this way.
            map.setVisibleExtern(new Boolean("false").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Import_Recht");
            map.setNameExtern("import_recht");
            map.setNameXml("Import_Recht");
            map.setNameDb("IMPORT_RECHT");
            map.setTyp("integer");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            // Also hidden externally while visible internally, like Sb above.
            map.setVisibleExtern(new Boolean("false").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Sb_Recht");
            map.setNameExtern("sb_recht");
            map.setNameXml("Sb_Recht");
            map.setNameDb("SB_RECHT");
            map.setTyp("integer");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            // Third integer field hidden externally; like Sb and Import_Recht, it is still
            // readable and writable through its bean accessors.
            map.setVisibleExtern(new Boolean("false").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Kommentar");
            map.setNameExtern("kommentar");
            map.setNameXml("Kommentar");
            map.setNameDb("KOMMENTAR");
            map.setTyp("string");
            // Kommentar, AdressFormKuerzel, AdressenHerkunft and AdressenBearbeitung share the
            // largest string length, 255.
            map.setLaenge(new Long("255"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("AdressFormKuerzel");
            map.setNameExtern("adr_form_kuerzel");
            map.setNameXml("AdressFormKuerzel");
            // The database name ADRESS_FORM_KUERZEL differs from the external name
            // adr_form_kuerzel, which the accessors use.
            map.setNameDb("ADRESS_FORM_KUERZEL");
            map.setTyp("string");
            map.setLaenge(new Long("255"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("AdressenHerkunft");
            map.setNameExtern("adressen_herkunft");
            map.setNameXml("AdressenHerkunft");
            map.setNameDb("ADRESSEN_HERKUNFT");
            map.setTyp("string");
            map.setLaenge(new Long("255"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            // Not visible externally, like AdressenBearbeitung in the next block.
            map.setVisibleExtern(new Boolean("false").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("AdressenBearbeitung");
            map.setNameExtern("adr_bearb");
            map.setNameXml("AdressenBearbeitung");
            // External name adr_bearb and database name ADRESSEN_BEARBEITUNG differ; the getter
            // and setter use adr_bearb.
            map.setNameDb("ADRESSEN_BEARBEITUNG");
            map.setTyp("string");
            map.setLaenge(new Long("255"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("false").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Status");
            map.setNameExtern("status");
            map.setNameXml("Status");
            map.setNameDb("STATUS");
            map.setTyp("string");
            // Status is a string of length 10, visible internally and externally.
            map.setLaenge(new Long("10"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Zeitpunkt_Eintrag");
            map.setNameExtern("zeitpunkt_eintrag");
            map.setNameXml("Zeitpunkt_Eintrag");
            map.setNameDb("ZEITPUNKT_EINTRAG");
            // Typed date, with the same length 11 that the integer fields use. Zeitpunkt_Eintrag,
            // Zeitpunkt_Aenderung and ZeitpunktWWW are all configured this way.
            map.setTyp("date");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("Zeitpunkt_Aenderung");
            map.setNameExtern("zeitpunkt_aenderung");
            map.setNameXml("Zeitpunkt_Aenderung");
            map.setNameDb("ZEITPUNKT_AENDERUNG");
            map.setTyp("date");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            
            // ZeitpunktWWW is the last of the seventeen mappings. Adding a field means a new block
            // here plus a matching getter and setter pair keyed by the same external name.
            map = new AdminFeldMapping();
            map.setName("ZeitpunktWWW");
            map.setNameExtern("zp_www");
            map.setNameXml("ZeitpunktWWW");
            map.setNameDb("ZEITPUNKT_WWW");
            map.setTyp("date");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            feldMapper.addFeldMapping(map);
            

            

    }
    

    
    
    
}
