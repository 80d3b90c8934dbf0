/*
 * Holds the data of a new registration as a bean made of five string fields, one nested
 * BeanAenderung and an array of BeanStatistiken. Like the other generated beans, its FeldMapper is
 * built on first use and kept in a static field. This mapper has the type virtual, every mapping
 * has the text null as its database name, and its two structure mappings embed the mappers
 * returned by BeanAenderung and BeanStatistiken. setDataModel binds this bean and its children to
 * the same data model; until it runs, getStatistiken returns null.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanRegistrierungNeu extends Bean
{

    /**
     * Static and shared by all instances; null until getFeldMapperStatic first builds it.
     */
    private static FeldMapper feldMapper = null;

    /**
     * Created in the constructor and never reassigned, so getAenderung never returns null; it
     * receives its data model only in setDataModel.
     */
    private BeanAenderung Aenderung = null; 
    /**
     * Stays null until setDataModel runs, then holds whatever erstellenSubBeans returns for the
     * key statistiken.
     */
    private BeanStatistiken[] Statistiken = null; 

    public BeanRegistrierungNeu()
    {
        this.Aenderung = new BeanAenderung();    
    }


    /**
     * Liefert den FeldMapper zurueck, mit dem die Bean in einen Record umgewandelt werden kann.
     */
    public FeldMapper getFeldMapper()
    {
        return getFeldMapperStatic();
    }
    
    /**
     * Liefert den FeldMapper zurueck, mit dem alle Beanobjekte dieser Klasse in einen Record umgewandelt werden koennen.
     * Wichtig: In Unterklassen, sollte diese Methode ueberschrieben und mit der static-Variablen feldMapper der Unterklasse
     *          gearbeitet werden.
     */
    synchronized public static FeldMapper getFeldMapperStatic()
    {
        // Synchronized on this class only. Building calls the static getters of BeanAenderung and
        // BeanStatistiken, so their mappers are requested before this mapper's structure mappings
        // are added.
        if (feldMapper == null)
        {    
            buildFeldMapper();
        }
        return feldMapper;
    }

    public void setDataModel (DataModelInterface dm, String fieldPrefix)
    {
        super.setDataModel(dm, fieldPrefix);
        // The child is bound to the same data model, with a prefix built from the caller's prefix
        // and aenderung, which is the external name of its structure mapping.
        Aenderung.setDataModel(dm, createPrefix(fieldPrefix, "aenderung"));
        // Replaces any earlier array on each call. The cast succeeds only if the returned array's
        // runtime type is BeanStatistiken[]; the empty array passed in carries that element type.
        Statistiken = (BeanStatistiken[]) erstellenSubBeans("statistiken", BeanStatistiken.class, new BeanStatistiken[0]);
    }

    //Zugriffsmethoden

    //DatenKnoten Aenderung
    public BeanAenderung getAenderung()
    {
        // Returns the same child object for the whole life of this bean; there is no setter, so
        // callers change it in place.
        return Aenderung;
    }
    
    //DatenElement MelderechtBzr
    public String getMelderechtBzr()
    {
        // Keys such as melderecht_bzr must equal the external names given in buildFeldMapper.
        return getFeldValue("melderecht_bzr");
    }

    public void setMelderechtBzr(String MelderechtBzr)
    {
        setFeld("melderecht_bzr", MelderechtBzr);
    }

    //DatenElement BzrFormatAnweisung
    public String getBzrFormatAnweisung()
    {
        return getFeldValue("bzr_format_anweisung");
    }

    public void setBzrFormatAnweisung(String BzrFormatAnweisung)
    {
        setFeld("bzr_format_anweisung", BzrFormatAnweisung);
    }

    //DatenElement Amt
    public String getAmt()
    {
        return getFeldValue("amt");
    }

    public void setAmt(String Amt)
    {
        setFeld("amt", Amt);
    }

    //DatenElement AmtBezeichnung
    public String getAmtBezeichnung()
    {
        return getFeldValue("amt_bezeichnung");
    }

    public void setAmtBezeichnung(String AmtBezeichnung)
    {
        setFeld("amt_bezeichnung", AmtBezeichnung);
    }

    //DatenElement Kennung
    public String getKennung()
    {
        return getFeldValue("kennung");
    }

    public void setKennung(String Kennung)
    {
        setFeld("kennung", Kennung);
    }

    //DatenArray Statistiken
    public BeanStatistiken[] getStatistiken()
    {
        // Returns the stored array itself, not a copy, so changes to its elements reach this bean;
        // the value is null before setDataModel.
        return Statistiken;
    }

    

    /**
     * Erzeugt den Feldmapper mit allen Feldern.
     */
    private static void buildFeldMapper()
    {
        feldMapper = new FeldMapper();
        feldMapper.setName("RegistrierungNeu");
        // The table name is aenderung, the same as the nested structure's external name, and the
        // type is virtual; no mapping names a real database column.
        feldMapper.setTableName("aenderung");
        feldMapper.setTyp("virtual");

        AdminFeldMapping map = null;


            map = new AdminFeldMapping();
            map.setName("Aenderung");
            map.setNameExtern("aenderung");
            map.setNameXml("Aenderung");
            map.setNameDb("null");
            // A structure mapping. Its length 11 is set as for a plain field, but its content
            // comes from the sub-mapper attached below.
            map.setTyp("structure");
            map.setLaenge(new Long("11"));
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            // Attaches the mapper returned by BeanAenderung.getFeldMapperStatic, so the Aenderung
            // structure is described by that class rather than by fields listed here.
            map.setSubFeldMapper(BeanAenderung.getFeldMapperStatic());
            



            feldMapper.addFeldMapping(map);
            

            
            map = new AdminFeldMapping();
            map.setName("MelderechtBzr");
            map.setNameExtern("melderecht_bzr");
            map.setNameXml("MelderechtBzr");
            map.setNameDb("null");
            map.setTyp("string");
            // The five string fields all use length 255 and are visible both internally and
            // externally.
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
            map.setName("BzrFormatAnweisung");
            map.setNameExtern("bzr_format_anweisung");
            map.setNameXml("BzrFormatAnweisung");
            map.setNameDb("null");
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
            map.setName("Amt");
            map.setNameExtern("amt");
            map.setNameXml("Amt");
            map.setNameDb("null");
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
            map.setName("AmtBezeichnung");
            map.setNameExtern("amt_bezeichnung");
            map.setNameXml("AmtBezeichnung");
            map.setNameDb("null");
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
            map.setName("Kennung");
            map.setNameExtern("kennung");
            map.setNameXml("Kennung");
            map.setNameDb("null");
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
            map.setName("Statistiken");
            map.setNameExtern("statistiken");
            map.setNameXml("Statistiken");
            map.setNameDb("null");
            map.setTyp("structure");
            map.setLaenge(new Long("11"));
            // Only this mapping gets a dimension, matching the array field Statistiken; Aenderung,
            // also a structure, has none.
            map.setDimension(new int[] {0} );
            map.setIsKey(new Boolean("false").booleanValue());
            map.setIsChecksum(new Boolean("false").booleanValue());
            map.setIsAutoInc(new Boolean("false").booleanValue());
            map.setRefTable("null");

            map.setVisibleIntern(new Boolean("true").booleanValue());
            map.setVisibleExtern(new Boolean("true").booleanValue());
            map.setToEncrypt(new Boolean("false").booleanValue());
            



            // The element layout comes from the BeanStatistiken mapper, the same class that
            // setDataModel passes to erstellenSubBeans.
            map.setSubFeldMapper(BeanStatistiken.getFeldMapperStatic());
            



            feldMapper.addFeldMapping(map);
            

            

    }
    


    




}
