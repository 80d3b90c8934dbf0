package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean für Tabelle firmen_adressen.<br><br>
 * <b>Felder der Tabelle (Name, Beschreibung, Typ):</b><br>
 * firmen_id admin integer (11)<br>
 * adressen_id admin integer (11)<br>
 * sachbearbeiterID_id admin integer (11)<br>
 * status admin string (10)<br>
 * zeitpunkt_eintrag admin date (11)<br>
 * zeitpunkt_aenderung admin date (11)<br>
 * zp_www admin date (11)<br>
 * pruef_summe admin blob (11)<br>
 */
public class BeanFirmen_Adressen extends Bean {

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

      // Shares the class-wide mapper, built lazily in getFeldMapperStatic.
      return getFeldMapperStatic();
   }//getFeldMapper(

   /**
    * Methode:<br>
    * Liefert den Feldmapper für den Bean.<br><br>
    *
    * @return Feldmapper für den Bean
    */
   public static synchronized FeldMapper getFeldMapperStatic() {

      // Built once under the class lock so concurrent first callers get one complete mapper.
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
    * Liefert das Feld adressen_id<br><br>
    *
    * @return Feld adressen_id
    */
   public String getAdressenID() {

      return getFeldValue("adressen_id");
   }//getAdressenID(

   /**
    * Methode:<br>
    * Setzt das Feld adressen_id<br><br>
    *
    * @param adressenID neuer Wert des Feldes adressen_id
    */
   public void setAdressenID(String adressenID) {

      setFeld("adressen_id", adressenID);
   }//setAdressenID(

   /**
    * Methode:<br>
    * Liefert das Feld sachbearbeiterID_id<br><br>
    *
    * @return Feld sachbearbeiterID_id
    */
   public String getSachbearbeiterID() {

      // The external name sachbearbeiterID_id differs from sb_id in BeanFirmen, so the same getter
      // name reads a different field key in each class.
      return getFeldValue("sachbearbeiterID_id");
   }//getSachbearbeiterID(

   /**
    * Methode:<br>
    * Setzt das Feld sachbearbeiterID_id<br><br>
    *
    * @param sachbearbeiterID neuer Wert des Feldes sachbearbeiterID_id
    */
   public void setSachbearbeiterID(String sachbearbeiterID) {

      setFeld("sachbearbeiterID_id", sachbearbeiterID);
   }//setSachbearbeiterID(

   /**
    * Methode:<br>
    * Liefert das Feld status<br><br>
    *
    * @return Feld status
    */
   public String getStatus() {

      return getFeldValue("status");
   }//getStatus(

   /**
    * Methode:<br>
    * Setzt das Feld status<br><br>
    *
    * @param status neuer Wert des Feldes status
    */
   public void setStatus(String status) {

      setFeld("status", status);
   }//setStatus(

   /**
    * Methode:<br>
    * Liefert das Feld zeitpunkt_eintrag<br><br>
    *
    * @return Feld zeitpunkt_eintrag
    */
   public String getZeitpunktEintrag() {

      return getFeldValue("zeitpunkt_eintrag");
   }//getZeitpunktEintrag(

   /**
    * Methode:<br>
    * Setzt das Feld zeitpunkt_eintrag<br><br>
    *
    * @param zeitpunktEintrag neuer Wert des Feldes zeitpunkt_eintrag
    */
   public void setZeitpunktEintrag(String zeitpunktEintrag) {

      setFeld("zeitpunkt_eintrag", zeitpunktEintrag);
   }//setZeitpunktEintrag(

   /**
    * Methode:<br>
    * Liefert das Feld zeitpunkt_aenderung<br><br>
    *
    * @return Feld zeitpunkt_aenderung
    */
   public String getZeitpunktAenderung() {

      return getFeldValue("zeitpunkt_aenderung");
   }//getZeitpunktAenderung(

   /**
    * Methode:<br>
    * Setzt das Feld zeitpunkt_aenderung<br><br>
    *
    * @param zeitpunktAenderung neuer Wert des Feldes zeitpunkt_aenderung
    */
   public void setZeitpunktAenderung(String zeitpunktAenderung) {

      setFeld("zeitpunkt_aenderung", zeitpunktAenderung);
   }//setZeitpunktAenderung(

   /**
    * Methode:<br>
    * Liefert das Feld zp_www<br><br>
    *
    * @return Feld zp_www
    */
   public String getZeitpunktWWW() {

      return getFeldValue("zp_www");
   }//getZeitpunktWWW(

   /**
    * Methode:<br>
    * Setzt das Feld zp_www<br><br>
    *
    * @param zeitpunktWWW neuer Wert des Feldes zp_www
    */
   public void setZeitpunktWWW(String zeitpunktWWW) {

      setFeld("zp_www", zeitpunktWWW);
   }//setZeitpunktWWW(

   /**
    * Methode:<br>
    * Liefert das Feld pruef_summe<br><br>
    *
    * @return Feld pruef_summe
    */
   public String getPruefSumme() {

      return getFeldValue("pruef_summe");
   }//getPruefSumme(

   /**
    * Methode:<br>
    * Setzt das Feld pruef_summe<br><br>
    *
    * @param pruefSumme neuer Wert des Feldes pruef_summe
    */
   public void setPruefSumme(String pruefSumme) {

      setFeld("pruef_summe", pruefSumme);
   }//setPruefSumme(

   /**
    * Methode:<br>
    * Erzeugt den Feldmapper für den Bean.<br><br>
    *
    */
   private static void buildFeldMapper() {

      AdminFeldMapping map = null;
      feldMapper = new FeldMapper();
      // This link table has a composite key: both firmen_id and adressen_id are marked as keys, so
      // a row is identified only by the pair.
      feldMapper.setName("Firmen_Adressen");
      feldMapper.setTableName("firmen_adressen");
      feldMapper.setTyp("admin");
      map = new AdminFeldMapping();
      map.setName("FirmenID");
      map.setNameExtern("firmen_id");
      map.setNameXml("FirmenID");
      map.setNameDb("FIRMEN_ID");
      map.setTyp("integer");
      map.setLaenge(11);
      map.setIsKey(true);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      // firmen_id refers to firmen and adressen_id to adressen, so both values must exist there
      // for a consistent link.
      map.setRefTable("firmen");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("AdressenID");
      map.setNameExtern("adressen_id");
      map.setNameXml("AdressenID");
      map.setNameDb("ADRESSEN_ID");
      map.setTyp("integer");
      map.setLaenge(11);
      map.setIsKey(true);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("adressen");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("SachbearbeiterID");
      map.setNameExtern("sachbearbeiterID_id");
      map.setNameXml("SachbearbeiterID");
      map.setNameDb("SACHBEARBEITER_ID");
      map.setTyp("integer");
      map.setLaenge(11);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      // Unlike sb_id in BeanFirmen, this Sachbearbeiter column records no reference table.
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(false);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("Status");
      map.setNameExtern("status");
      // The XML name is lower-case status here, while every other XML name in these beans starts
      // with a capital; XML readers matching by case must use status.
      map.setNameXml("status");
      map.setNameDb("STATUS");
      map.setTyp("string");
      // The status length is 10 here against 255 in the firmen table, so a status copied over from
      // firmen may be longer than this column allows.
      map.setLaenge(10);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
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
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("ZeitpunktAenderung");
      map.setNameExtern("zeitpunkt_aenderung");
      map.setNameXml("ZeitpunktAenderung");
      map.setNameDb("ZEITPUNKT_AENDERUNG");
      map.setTyp("date");
      map.setLaenge(11);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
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
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("PruefSumme");
      map.setNameExtern("pruef_summe");
      map.setNameXml("PruefSumme");
      map.setNameDb("PRUEF_SUMME");
      map.setTyp("blob");
      map.setLaenge(11);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      // As in BeanFirmen, the checksum is hidden internally, shown externally and not flagged as
      // checksum.
      map.setVisibleIntern(false);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
   }//buildFeldMapper(

}//class BeanFirmen_Adressen
