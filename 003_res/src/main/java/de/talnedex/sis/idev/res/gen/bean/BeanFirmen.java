package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Bean für Tabelle firmen.<br><br>
 * <b>Felder der Tabelle (Name, Beschreibung, Typ):</b><br>
 * firmen_id admin integer (11)<br>
 * sb_id admin integer (11)<br>
 * ansprechpartner_id admin integer (11)<br>
 * firmen_identifikator admin string (100)<br>
 * name admin string (255)<br>
 * name_ergaenzung admin string (255)<br>
 * kurz_text admin string (255)<br>
 * status admin string (255)<br>
 * kommentar admin string (255)<br>
 * zeitpunkt_eintrag admin date (11)<br>
 * zeitpunkt_aenderung admin date (11)<br>
 * zp_www admin date (11)<br>
 * zp_fremdexport admin date (11)<br>
 * pruef_summe admin blob (11)<br>
 */
public class BeanFirmen extends Bean {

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

      // Every instance shares one mapper held in a static field, so mapping metadata describes the
      // class, not a single record; changes made to it through one bean are seen by all beans of
      // this class.
      return getFeldMapperStatic();
   }//getFeldMapper(

   /**
    * Methode:<br>
    * Liefert den Feldmapper für den Bean.<br><br>
    *
    * @return Feldmapper für den Bean
    */
   public static synchronized FeldMapper getFeldMapperStatic() {

      // The lazy build runs under the class lock because the method is static synchronized, so
      // concurrent first callers cannot build two mappers or see one half-filled; reading the
      // field without this method skips that guard.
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

      // The override only delegates; fields are looked up in the DataModel under the given prefix,
      // so two beans sharing one model need distinct prefixes to keep their values apart.
      super.setDataModel(refModelDataModel, prefix);
   }//setDataModel(

   /**
    * Methode:<br>
    * Liefert das Feld firmen_id<br><br>
    *
    * @return Feld firmen_id
    */
   public String getFirmenID() {

      // Every accessor addresses its field by the external name, which must equal the
      // setNameExtern value in buildFeldMapper; renaming one side only breaks the lookup.
      return getFeldValue("firmen_id");
   }//getFirmenID(

   /**
    * Methode:<br>
    * Setzt das Feld firmen_id<br><br>
    *
    * @param firmenID neuer Wert des Feldes firmen_id
    */
   public void setFirmenID(String firmenID) {

      // All values, integers and dates included, pass through as strings; no type or length check
      // happens in this class.
      setFeld("firmen_id", firmenID);
   }//setFirmenID(

   /**
    * Methode:<br>
    * Liefert das Feld sb_id<br><br>
    *
    * @return Feld sb_id
    */
   public String getSachbearbeiterID() {

      // The getter is named for Sachbearbeiter, but the key is the short external name sb_id,
      // while the database column is SACHBEARBEITER_ID.
      return getFeldValue("sb_id");
   }//getSachbearbeiterID(

   /**
    * Methode:<br>
    * Setzt das Feld sb_id<br><br>
    *
    * @param sachbearbeiterID neuer Wert des Feldes sb_id
    */
   public void setSachbearbeiterID(String sachbearbeiterID) {

      setFeld("sb_id", sachbearbeiterID);
   }//setSachbearbeiterID(

   /**
    * Methode:<br>
    * Liefert das Feld ansprechpartner_id<br><br>
    *
    * @return Feld ansprechpartner_id
    */
   public String getAnsprechpartnerID() {

      return getFeldValue("ansprechpartner_id");
   }//getAnsprechpartnerID(

   /**
    * Methode:<br>
    * Setzt das Feld ansprechpartner_id<br><br>
    *
    * @param ansprechpartnerID neuer Wert des Feldes ansprechpartner_id
    */
   public void setAnsprechpartnerID(String ansprechpartnerID) {

      setFeld("ansprechpartner_id", ansprechpartnerID);
   }//setAnsprechpartnerID(

   /**
    * Methode:<br>
    * Liefert das Feld firmen_identifikator<br><br>
    *
    * @return Feld firmen_identifikator
    */
   public String getFirmenIdentifikator() {

      return getFeldValue("firmen_identifikator");
   }//getFirmenIdentifikator(

   /**
    * Methode:<br>
    * Setzt das Feld firmen_identifikator<br><br>
    *
    * @param firmenIdentifikator neuer Wert des Feldes firmen_identifikator
    */
   public void setFirmenIdentifikator(String firmenIdentifikator) {

      setFeld("firmen_identifikator", firmenIdentifikator);
   }//setFirmenIdentifikator(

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
    * Liefert das Feld kurz_text<br><br>
    *
    * @return Feld kurz_text
    */
   public String getKurzText() {

      return getFeldValue("kurz_text");
   }//getKurzText(

   /**
    * Methode:<br>
    * Setzt das Feld kurz_text<br><br>
    *
    * @param kurzText neuer Wert des Feldes kurz_text
    */
   public void setKurzText(String kurzText) {

      setFeld("kurz_text", kurzText);
   }//setKurzText(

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
    * Liefert das Feld kommentar<br><br>
    *
    * @return Feld kommentar
    */
   public String getKommentar() {

      return getFeldValue("kommentar");
   }//getKommentar(

   /**
    * Methode:<br>
    * Setzt das Feld kommentar<br><br>
    *
    * @param kommentar neuer Wert des Feldes kommentar
    */
   public void setKommentar(String kommentar) {

      setFeld("kommentar", kommentar);
   }//setKommentar(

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
    * Liefert das Feld zp_fremdexport<br><br>
    *
    * @return Feld zp_fremdexport
    */
   public String getZeitpunktFremdexport() {

      return getFeldValue("zp_fremdexport");
   }//getZeitpunktFremdexport(

   /**
    * Methode:<br>
    * Setzt das Feld zp_fremdexport<br><br>
    *
    * @param zeitpunktFremdexport neuer Wert des Feldes zp_fremdexport
    */
   public void setZeitpunktFremdexport(String zeitpunktFremdexport) {

      setFeld("zp_fremdexport", zeitpunktFremdexport);
   }//setZeitpunktFremdexport(

   /**
    * Methode:<br>
    * Liefert das Feld pruef_summe<br><br>
    *
    * @return Feld pruef_summe
    */
   public String getPruefSumme() {

      // The checksum field is typed blob yet is read and written as a string here, and its mapping
      // leaves isChecksum false.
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

      // Mappings are added in table order, so a consumer that relies on the order of
      // addFeldMapping sees firmen_id first and pruef_summe last; keep this order matching the
      // field list in the class comment.
      AdminFeldMapping map = null;
      // The field is assigned before the mapper is filled, so the method must only ever run under
      // the lock in getFeldMapperStatic, or another thread could see an empty mapper.
      feldMapper = new FeldMapper();
      feldMapper.setName("Firmen");
      feldMapper.setTableName("firmen");
      feldMapper.setTyp("admin");
      map = new AdminFeldMapping();
      map.setName("FirmenID");
      map.setNameExtern("firmen_id");
      map.setNameXml("FirmenID");
      map.setNameDb("FIRMEN_ID");
      map.setTyp("integer");
      map.setLaenge(11);
      // firmen_id is the only key column and is not auto-incremented, so callers must supply the
      // id when inserting.
      map.setIsKey(true);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      // The reference table is the literal text "null", not a Java null; code reading refTable has
      // to compare against that string.
      map.setRefTable("null");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("SachbearbeiterID");
      map.setNameExtern("sb_id");
      map.setNameXml("SachbearbeiterID");
      map.setNameDb("SACHBEARBEITER_ID");
      map.setTyp("integer");
      map.setLaenge(11);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      // sb_id refers to the Sachbearbeiter table and is visible internally only, so it stays out
      // of external output.
      map.setRefTable("Sachbearbeiter");
      map.setVisibleIntern(true);
      map.setVisibleExtern(false);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("AnsprechpartnerID");
      map.setNameExtern("ansprechpartner_id");
      map.setNameXml("AnsprechpartnerID");
      map.setNameDb("ANSPRECHPARTNER_ID");
      map.setTyp("integer");
      map.setLaenge(11);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      // The reference table name is lower case here while sb_id uses "Sachbearbeiter"; lookups
      // that compare table names by exact case will treat the two differently.
      map.setRefTable("ansprechpartner");
      map.setVisibleIntern(true);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("FirmenIdentifikator");
      map.setNameExtern("firmen_identifikator");
      map.setNameXml("FirmenIdentifikator");
      map.setNameDb("FIRMEN_IDENTIFIKATOR");
      map.setTyp("string");
      map.setLaenge(100);
      map.setIsKey(false);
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
      map = new AdminFeldMapping();
      map.setName("KurzText");
      map.setNameExtern("kurz_text");
      map.setNameXml("KurzText");
      // The database column KURZTEXT has no underscore, unlike the external name kurz_text.
      map.setNameDb("KURZTEXT");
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
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
      map = new AdminFeldMapping();
      map.setName("Kommentar");
      map.setNameExtern("kommentar");
      map.setNameXml("Kommentar");
      map.setNameDb("KOMMENTAR");
      map.setTyp("string");
      map.setLaenge(255);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      map.setVisibleIntern(true);
      // Kommentar is internal only, like sb_id and zp_fremdexport.
      map.setVisibleExtern(false);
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
      map.setName("ZeitpunktFremdexport");
      map.setNameExtern("zp_fremdexport");
      map.setNameXml("ZeitpunktFremdexport");
      map.setNameDb("ZEITPUNKT_FREMDEXPORT");
      map.setTyp("date");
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
      map.setName("PruefSumme");
      map.setNameExtern("pruef_summe");
      map.setNameXml("PruefSumme");
      map.setNameDb("PRUEF_SUMME");
      map.setTyp("blob");
      // The length 11 is carried over for blob as for the date and integer columns of this table.
      map.setLaenge(11);
      map.setIsKey(false);
      map.setIsChecksum(false);
      map.setIsAutoInc(false);
      map.setRefTable("null");
      // pruef_summe is the one field hidden internally yet shown externally, the reverse of the
      // internal-only fields.
      map.setVisibleIntern(false);
      map.setVisibleExtern(true);
      map.setToEncrypt(false);
      feldMapper.addFeldMapping(map);
   }//buildFeldMapper(

}//class BeanFirmen
