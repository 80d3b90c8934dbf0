package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean für Tabelle firmen.<br><br>
 * <b>Felder der Tabelle (Name, Beschreibung, Typ):</b><br>
 * firmen_id admin string (255)<br>
 * name admin string (255)<br>
 * name_ergaenzung admin string (255)<br>
 */
public class BeanFirmenMin extends Bean {

   /**
    * static Feldmapper Objekt
    */
   private static FeldMapper feldMapper = null;

   /**
    * Methode:<br>
    * Liefert den Feldmapper für diesen Bean.<br><br>
    *
    * @return Feldmapper für diesen Bean
    */
   public FeldMapper getFeldMapper() {

      // Shares the class-wide mapper; it is separate from the one in BeanFirmen even though both
      // point at table firmen.
      return getFeldMapperStatic();
   }//getFeldMapper(

   /**
    * Methode:<br>
    * Liefert den Feldmapper für den Bean.<br><br>
    *
    * @return Feldmapper für den Bean
    */
   public static synchronized FeldMapper getFeldMapperStatic() {

      // Built once under the class lock, as in BeanFirmen.
      if (feldMapper == null) buildFeldMapper();
      return feldMapper;
   }//getFeldMapperStatic(

   /**
    * Setzt das DataModel mit den Daten dieses Beans.
    *
    * @param refModelDataModel Referenz auf das DataModel mit den Daten dieses Beans
    * @param prefix Relevanter Prefix für Felder dieses Beans in dem DataModel
    */
   public void setDataModel(
      DataModelInterface refModelDataModel,
      String prefix) {

      super.setDataModel(refModelDataModel, prefix);
   }//setDataModel(

   /**
    * Methode:<br>
    * Liefert das Feld firmen_id<br><br>
    *
    * @return Feld firmen_id
    */
   public String getFirmenID() {

      // firmen_id here is mapped as a string of length 255, while BeanFirmen maps the same column
      // as an integer of length 11; values move between the two beans only as strings.
      return getFeldValue("firmen_id");
   }//getFirmenID(

   /**
    * Methode:<br>
    * Setzt das Feld firmen_id<br><br>
    *
    * @param firmenID neuer Wert des Feldes firmen_id
    */
   public void setFirmenID(String firmenID) {

      setFeld("firmen_id", firmenID);
   }//setFirmenID(

   /**
    * Methode:<br>
    * Liefert das Feld name<br><br>
    *
    * @return Feld name
    */
   public String getName() {

      return getFeldValue("name");
   }//getName(

   /**
    * Methode:<br>
    * Setzt das Feld name<br><br>
    *
    * @param name neuer Wert des Feldes name
    */
   public void setName(String name) {

      setFeld("name", name);
   }//setName(

   /**
    * Methode:<br>
    * Liefert das Feld name_ergaenzung<br><br>
    *
    * @return Feld name_ergaenzung
    */
   public String getNameErgaenzung() {

      return getFeldValue("name_ergaenzung");
   }//getNameErgaenzung(

   /**
    * Methode:<br>
    * Setzt das Feld name_ergaenzung<br><br>
    *
    * @param nameErgaenzung neuer Wert des Feldes name_ergaenzung
    */
   public void setNameErgaenzung(String nameErgaenzung) {

      setFeld("name_ergaenzung", nameErgaenzung);
   }//setNameErgaenzung(

   /**
    * Methode:<br>
    * Erzeugt den Feldmapper für den Bean.<br><br>
    *
    */
   private static void buildFeldMapper() {

      AdminFeldMapping map = null;
      feldMapper = new FeldMapper();
      // The mapper name FirmenMin differs from the table name, so two bean classes share one table
      // and are told apart only by this name.
      feldMapper.setName("FirmenMin");
      feldMapper.setTableName("firmen");
      feldMapper.setTyp("admin");
      map = new AdminFeldMapping();
      map.setName("FirmenID");
      map.setNameExtern("firmen_id");
      map.setNameXml("FirmenID");
      map.setNameDb("FIRMEN_ID");
      map.setTyp("string");
      map.setLaenge(255);
      // firmen_id stays the key, so this reduced view can still identify a row in firmen.
      map.setIsKey(true);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("Name");
      map.setNameExtern("name");
      map.setNameXml("Name");
      map.setNameDb("NAME");
      map.setTyp("string");
      map.setLaenge(255);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("NameErgaenzung");
      map.setNameExtern("name_ergaenzung");
      map.setNameXml("NameErgaenzung");
      map.setNameDb("NAME_ERGAENZUNG");
      map.setTyp("string");
      map.setLaenge(255);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
   }//buildFeldMapper(

}//class BeanFirmenMin
