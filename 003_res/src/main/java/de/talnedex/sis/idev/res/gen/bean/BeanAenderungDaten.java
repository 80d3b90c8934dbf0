package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Datentyp für Änderungsdaten.
 *
 * Die Sub-Objekte sind selbst wieder Beans vom Typ BeanAenderung.
 */

public class BeanAenderungDaten extends Bean {
    
    /**
     * The mapper is created lazily once and shared by all instances; it is only accessed through
     * the synchronized getFeldMapperStatic.
     */
    private static FeldMapper feldMapper = null;
    
    /**
     * Zusammengesetzter Datentyp mit eigenen Bean-Objekten
     * als Sub-Objekte
     */
    private BeanAenderung Aenderung = null;
    /**
     * Both sub-objects have the type BeanAenderung but are separate instances.
     */
    private BeanAenderung Melderadresse = null;
    
    /**
     * Konstruktor wegen Sub-Feldern
     */
    public BeanAenderungDaten() {
        // The sub-beans are created per instance, so setDataModel and the getters never see null.
        Aenderung = new BeanAenderung();
        Melderadresse = new BeanAenderung();
    }
    

    /**
     * Liefert den FeldMapper für speziell diesen Datentyp
     */
    @Override
    public FeldMapper getFeldMapper() {
        return getFeldMapperStatic();
    }
    
    /**
     * Liefert den FeldMapper für das spezielle Objekt
     */
    public static synchronized FeldMapper getFeldMapperStatic() {
        if (feldMapper == null) {
            buildFeldMapper();
        }
        
        return feldMapper;
    }
    
    /**
     * Zusätzlich auch die Sub-Objekte weiterreichen
     */
    @Override
    public void setDataModel(DataModelInterface dm, String pfx) {
        // The superclass is set up first, and then the same model goes to each sub-bean under its
        // own derived prefix.
        super.setDataModel(dm, pfx);

        /**
         * Sub-Objekte
         */

        Aenderung.setDataModel(dm, createPrefix(pfx, "aenderung"));
        // The prefix names "aenderung" and "melderadresse" must match the setNameExtern values of
        // the structure fields.
        Melderadresse.setDataModel(dm, createPrefix(pfx, "melderadresse"));
    }
    
    // ----------- Methoden für Feld 'Kennung' ----------
    
    /**
     * Liefert den Wert für das Feld 'Kennung'
     */
    public String getKennung() {
        return getFeldValue("kennung");
    }

    /**
     * Setzt das Feld 'Kennung'
     */
    public void setKennung(String Kennung) {
        setFeld("kennung", Kennung);
    }

    
    // ----------- Methoden für Feld 'FirmenName' ----------
    
    /**
     * Liefert den Wert für das Feld 'FirmenName'
     */
    public String getFirmenName() {
        return getFeldValue("firmen_name");
    }

    /**
     * Setzt das Feld 'FirmenName'
     */
    public void setFirmenName(String FirmenName) {
        setFeld("firmen_name", FirmenName);
    }

    
    // ----------- Methoden für Feld 'Aenderung' --------
    
    /**
     * Liefert den Wert für das Feld 'Aenderung'
     */
    public BeanAenderung getAenderung() {
        // This returns the live sub-bean, so changes made through it affect this record.
        return Aenderung;
    }
    
    // ----------- Methoden für Feld 'Melderadresse' --------
    
    /**
     * Liefert den Wert für das Feld 'Melderadresse'
     */
    public BeanAenderung getMelderadresse() {
        return Melderadresse;
    }
    

    /**
     * Baut den FeldMapper für den Datentyp von Hand auf.
     * Muss manuell bei Änderung nachgezogen werden!
     */
    private static void buildFeldMapper() {

        feldMapper = new FeldMapper();

        // Tabelle
        feldMapper.setName("AenderungDaten");
        // The table name is "aenderung", even though the type is "virtual".
        feldMapper.setTableName("aenderung");
        feldMapper.setTyp("virtual");

        AdminFeldMapping fm = null;

        // Feld Kennung
        fm = new AdminFeldMapping();
        fm.setName("Kennung");
        fm.setNameExtern("kennung");
        fm.setNameXml("Kennung");
        // The text "null" means no database column for this field.
        fm.setNameDb("null");
        fm.setTyp("string");
        fm.setLaenge(255L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(true);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld FirmenName
        fm = new AdminFeldMapping();
        fm.setName("FirmenName");
        fm.setNameExtern("firmen_name");
        fm.setNameXml("FirmenName");
        fm.setNameDb("null");
        fm.setTyp("string");
        fm.setLaenge(255L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(true);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        feldMapper.addFeldMapping(fm);

        // Feld Aenderung
        fm = new AdminFeldMapping();
        fm.setName("Aenderung");
        fm.setNameExtern("aenderung");
        fm.setNameXml("Aenderung");
        fm.setNameDb("null");
        // "structure" fields delegate to a sub-mapper instead of holding a value.
        fm.setTyp("structure");
        fm.setLaenge(11L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(true);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        // This builds the BeanAenderung mapper while holding this class's lock, so the lock order
        // is this class first and then BeanAenderung.
        fm.setSubFeldMapper(BeanAenderung.getFeldMapperStatic());
        feldMapper.addFeldMapping(fm);

        // Feld Melderadresse
        fm = new AdminFeldMapping();
        fm.setName("Melderadresse");
        fm.setNameExtern("melderadresse");
        fm.setNameXml("Melderadresse");
        fm.setNameDb("null");
        fm.setTyp("structure");
        fm.setLaenge(11L);
        fm.setIsKey(false);
        fm.setIsChecksum(false);
        fm.setIsAutoInc(false);
        fm.setRefTable("null");
        fm.setVisibleIntern(true);
        fm.setVisibleExtern(true);
        fm.setToEncrypt(false);
        // Both structure fields share the same BeanAenderung mapper instance.
        fm.setSubFeldMapper(BeanAenderung.getFeldMapperStatic());
        feldMapper.addFeldMapping(fm);
    }

}
