/*
 * Binds one record of the melder table to a Bean: every accessor reads or writes a single field
 * through the inherited getFeldValue and setFeld, keyed by the snake_case name that the matching
 * AdminFeldMapping registers as nameExtern. The field catalogue is one FeldMapper named Melder,
 * typed admin and bound to table melder, which buildFeldMapper fills with 36 mappings on the first
 * request. getFeldMapper on any instance and the static getFeldMapperStatic both return that
 * single shared mapper, so all instances see the same field definitions. A DataModelInterface
 * handed to setDataModel goes into the Bean base, and the accessors carry every value as a String
 * whatever type its mapping declares.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Adds no instance state of its own, since every value lives in the Bean base. Adding a field
 * therefore takes a getter/setter pair here plus a mapping in buildFeldMapper whose nameExtern
 * equals the key string the pair uses.
 */
public class BeanMelder extends Bean
{
  /**
   * Shared by every instance and null until the first getFeldMapperStatic call. It is assigned
   * only in buildFeldMapper, and buildFeldMapper is private and called only from that synchronized
   * method.
   */
  private static FeldMapper feldMapper = null;

  /**
   * @see de.talnedex.sis.idev.res.data.bean.Bean#getFeldMapper()
   */
  public FeldMapper getFeldMapper()
  {
    // Answers the Bean hook by delegating to the static accessor, so the base class gets the one
    // lazily built mapper rather than a per-instance copy. The same object comes back from every
    // instance, so a change made to it reaches all BeanMelder objects.
    return getFeldMapperStatic();
  }

  /**
   * liefert den statischen Feldmapper
   */
  public static synchronized FeldMapper getFeldMapperStatic()
  {
    // The null check and the build both run under the class lock taken by synchronized. If two
    // threads race on the first call, only one builds; the other waits and then finds the field
    // set. This class reads the field only through this method, which matters because
    // buildFeldMapper assigns it before any mappings are added.
    if (feldMapper == null)
      buildFeldMapper();
    return feldMapper;
  }

  /**
   * Hands the model and type unchanged to Bean and adds no behaviour of its own.
   */
  public void setDataModel(DataModelInterface dm, String type)
  {
    super.setDataModel(dm,type); 
  }
  
  
  /**
   * Each key string in the accessors below matches the nameExtern of exactly one mapping in
   * buildFeldMapper, not its nameDb. For example, melder_id here pairs with the mapping whose
   * nameDb is MELDER_ID, and a rename must change both places.
   */
  public String getMelderID()
  {
    // melder_id belongs to the only mapping that sets isKey to true.
    return getFeldValue("melder_id");
  }
  public void setMelderID(String melder_id)
  {
    setFeld("melder_id",melder_id);
  }
  /**
   * firmen_id is one of four fields whose mapping names a referenced table, here firmen.
   */
  public String getFirmenID()
  {
    return getFeldValue("firmen_id");
  }
  public void setFirmenID(String firmen_id)
  {
    setFeld("firmen_id",firmen_id);
  }
  public String getKennung()
  {
    return getFeldValue("kennung");
  }
  public void setKennung(String kennung)
  {
    setFeld("kennung",kennung);
  }
  /**
   * The mappings for system_passwort and passwort differ only in visibleExtern, which is false for
   * system_passwort and true for passwort.
   */
  public String getSystemPasswort()
  {
    return getFeldValue("system_passwort");
  }
  public void setSystemPasswort(String system_passwort)
  {
    setFeld("system_passwort",system_passwort);
  }
  public String getPasswort()
  {
    return getFeldValue("passwort");
  }
  public void setPasswort(String passwort)
  {
    setFeld("passwort",passwort);
  }
  /**
   * daten is the only mediumblob field and the only one given a tableExtern, melder_daten. It is
   * still read and written here as a String.
   */
  public String getDaten()
  {
    return getFeldValue("daten");
  }
  public void setDaten(String daten)
  {
    setFeld("daten",daten);
  }
  /**
   * The key datei_pfad pairs with the mapping whose nameDb is DATEN_PFAD, so the column name
   * cannot be derived from this key.
   */
  public String getDateiPfad()
  {
    return getFeldValue("datei_pfad");
  }
  public void setDateiPfad(String datei_pfad)
  {
    setFeld("datei_pfad",datei_pfad);
  }
  /**
   * The email, telefon and frage fields are the only three whose mappings set toEncrypt to true.
   * All four pw_ruecksetzung fields have visibleExtern false.
   */
  public String getPwRuecksetzungEmail()
  {
    return getFeldValue("pw_ruecksetzung_email");
  }
  public void setPwRuecksetzungEmail(String pw_ruecksetzung_email)
  {
    setFeld("pw_ruecksetzung_email",pw_ruecksetzung_email);
  }
  public String getPwRuecksetzungTelefon()
  {
    return getFeldValue("pw_ruecksetzung_telefon");
  }
  public void setPwRuecksetzungTelefon(String pw_ruecksetzung_telefon)
  {
    setFeld("pw_ruecksetzung_telefon",pw_ruecksetzung_telefon);
  }
  /**
   * Its mapping types this field as integer, yet the accessor passes it as a String like every
   * other field.
   */
  public String getPwRuecksetzungFrage()
  {
    return getFeldValue("pw_ruecksetzung_frage");
  }
  public void setPwRuecksetzungFrage(String pw_ruecksetzung_frage)
  {
    setFeld("pw_ruecksetzung_frage",pw_ruecksetzung_frage);
  }
  /**
   * Unlike the other three pw_ruecksetzung fields, antwort is typed blob and has toEncrypt false.
   */
  public String getPwRuecksetzungAntwort()
  {
    return getFeldValue("pw_ruecksetzung_antwort");
  }
  public void setPwRuecksetzungAntwort(String pw_ruecksetzung_antwort)
  {
    setFeld("pw_ruecksetzung_antwort",pw_ruecksetzung_antwort);
  }
  /**
   * All four key fields are typed blob. The two plain ones have visibleExtern false, while the two
   * Geschuetzt variants below have it true.
   */
  public String getPrivaterSchluessel()
  {
    return getFeldValue("privater_schluessel");
  }
  public void setPrivaterSchluessel(String privater_schluessel)
  {
    setFeld("privater_schluessel",privater_schluessel);
  }
  public String getOeffentlicherSchluessel()
  {
    return getFeldValue("oeffentlicher_schluessel");
  }
  public void setOeffentlicherSchluessel(String oeffentlicher_schluessel)
  {
    setFeld("oeffentlicher_schluessel",oeffentlicher_schluessel);
  }
  public String getPrivaterSchluesselGeschuetzt()
  {
    return getFeldValue("privater_schluessel_geschuetzt");
  }
  public void setPrivaterSchluesselGeschuetzt(String privater_schluessel_geschuetzt)
  {
    setFeld("privater_schluessel_geschuetzt",privater_schluessel_geschuetzt);
  }
  public String getOeffentlicherSchluesselGeschuetzt()
  {
    return getFeldValue("oeffentlicher_schluessel_geschuetzt");
  }
  public void setOeffentlicherSchluesselGeschuetzt(String oeffentlicher_schluessel_geschuetzt)
  {
    setFeld("oeffentlicher_schluessel_geschuetzt",oeffentlicher_schluessel_geschuetzt);
  }
  /**
   * passwort_aenderbar, passwort_aenderung and zusammenfuehrbar are string fields with Laenge 10.
   * No other mapping uses that value.
   */
  public String getPasswortAenderbar()
  {
    return getFeldValue("passwort_aenderbar");
  }
  public void setPasswortAenderbar(String passwort_aenderbar)
  {
    setFeld("passwort_aenderbar",passwort_aenderbar);
  }
  public String getPasswortAenderung()
  {
    return getFeldValue("passwort_aenderung");
  }
  public void setPasswortAenderung(String passwort_aenderung)
  {
    setFeld("passwort_aenderung",passwort_aenderung);
  }
  public String getZusammenfuehrbar()
  {
    return getFeldValue("zusammenfuehrbar");
  }
  public void setZusammenfuehrbar(String zusammenfuehrbar)
  {
    setFeld("zusammenfuehrbar",zusammenfuehrbar);
  }
  /**
   * beleg_nr is a 255-Laenge string with visibleExtern false.
   */
  public String getBelegNr()
  {
    return getFeldValue("beleg_nr");
  }
  public void setBelegNr(String beleg_nr)
  {
    setFeld("beleg_nr",beleg_nr);
  }
  /**
   * adressen_id and ansprechpartner_id reference the tables adressen and ansprechpartner in their
   * mappings.
   */
  public String getAdressenID()
  {
    return getFeldValue("adressen_id");
  }
  public void setAdressenID(String adressen_id)
  {
    setFeld("adressen_id",adressen_id);
  }
  public String getAnsprechpartnerID()
  {
    return getFeldValue("ansprechpartner_id");
  }
  public void setAnsprechpartnerID(String ansprechpartner_id)
  {
    setFeld("ansprechpartner_id",ansprechpartner_id);
  }
  /**
   * The method name spells out SachbearbeiterID, but the key is sb_id. The mapping pairs that key
   * with nameDb SACHBEARBEITER_ID and refTable Sachbearbeiter, so all three spellings must stay in
   * step.
   */
  public String getSachbearbeiterID()
  {
    return getFeldValue("sb_id");
  }
  public void setSachbearbeiterID(String sachbearbeiter_id)
  {
    setFeld("sb_id",sachbearbeiter_id);
  }
  /**
   * All four status fields are 255-Laenge strings. status_vb and status_mk have visibleExtern
   * false; status and status_wartung have it true.
   */
  public String getStatus()
  {
    return getFeldValue("status");
  }
  public void setStatus(String status)
  {
    setFeld("status",status);
  }
  public String getStatusVB()
  {
    return getFeldValue("status_vb");
  }
  public void setStatusVB(String status_vb)
  {
    setFeld("status_vb",status_vb);
  }
  public String getStatusMK()
  {
    return getFeldValue("status_mk");
  }
  public void setStatusMK(String status_mk)
  {
    setFeld("status_mk",status_mk);
  }
  public String getStatusWartung()
  {
    return getFeldValue("status_wartung");
  }
  public void setStatusWartung(String status_wartung)
  {
    setFeld("status_wartung",status_wartung);
  }
  /**
   * kommentar is a 255-Laenge string with visibleExtern false.
   */
  public String getKommentar()
  {
    return getFeldValue("kommentar");
  }
  public void setKommentar(String kommentar)
  {
    setFeld("kommentar",kommentar);
  }
  /**
   * The eight zeitpunkt fields are typed date in their mappings but carried as Strings here. No
   * date format is set in this class.
   */
  public String getZeitpunktRegistrierung()
  {
    return getFeldValue("zeitpunkt_registrierung");
  }
  public void setZeitpunktRegistrierung(String zeitpunkt_registrierung)
  {
    setFeld("zeitpunkt_registrierung",zeitpunkt_registrierung);
  }
  /**
   * zeitpunkt_eintrag has visibleIntern false and visibleExtern true, the reverse of most date
   * fields. Only zeitpunkt_aenderung has both flags true.
   */
  public String getZeitpunktEintrag()
  {
    return getFeldValue("zeitpunkt_eintrag");
  }
  public void setZeitpunktEintrag(String zeitpunkt_eintrag)
  {
    setFeld("zeitpunkt_eintrag",zeitpunkt_eintrag);
  }
  public String getZeitpunktAenderung()
  {
    return getFeldValue("zeitpunkt_aenderung");
  }
  public void setZeitpunktAenderung(String zeitpunkt_aenderung)
  {
    setFeld("zeitpunkt_aenderung",zeitpunkt_aenderung);
  }
  public String getZeitpunktWWW()
  {
    return getFeldValue("zeitpunkt_www");
  }
  public void setZeitpunktWWW(String zeitpunkt_www)
  {
    setFeld("zeitpunkt_www",zeitpunkt_www);
  }
  public String getZeitpunktVB()
  {
    return getFeldValue("zeitpunkt_vb");
  }
  public void setZeitpunktVB(String zeitpunkt_vb)
  {
    setFeld("zeitpunkt_vb",zeitpunkt_vb);
  }
  public String getZeitpunktMK()
  {
    return getFeldValue("zeitpunkt_mk");
  }
  public void setZeitpunktMK(String zeitpunkt_mk)
  {
    setFeld("zeitpunkt_mk",zeitpunkt_mk);
  }
  public String getZeitpunktAnschreiben()
  {
    return getFeldValue("zeitpunkt_anschreiben");
  }
  public void setZeitpunktAnschreiben(String zeitpunkt_anschreiben)
  {
    setFeld("zeitpunkt_anschreiben",zeitpunkt_anschreiben);
  }
  /**
   * The key is shortened to zp_fremdexport, while the mapping's nameDb is ZEITPUNKT_FREMDEXPORT
   * and the method name is ZeitpunktFremdexport.
   */
  public String getZeitpunktFremdexport()
  {
    return getFeldValue("zp_fremdexport");
  }
  public void setZeitpunktFremdexport(String zeitpunkt_fremdexport)
  {
    setFeld("zp_fremdexport",zeitpunkt_fremdexport);
  }
  /**
   * pruef_summe is typed blob. Its mapping leaves isChecksum false, as every mapping in this class
   * does.
   */
  public String getPruefSumme()
  {
    return getFeldValue("pruef_summe");
  }
  public void setPruefSumme(String pruef_summe)
  {
    setFeld("pruef_summe",pruef_summe);
  }
  /**
   * Fills the shared mapper in place. It is called only from getFeldMapperStatic while the class
   * lock is held, and once it has run feldMapper is non-null, so later calls skip it.
   */
  private static void buildFeldMapper()
  {
    // The field is assigned first, so it is already non-null while the entries below are still
    // being added.
    feldMapper = new FeldMapper();
    feldMapper.setName("Melder");
    feldMapper.setTableName("melder");
    // The typ admin matches the AdminFeldMapping class used for every entry below.
    feldMapper.setTyp("admin");
    // One variable is reused for every entry, but each block starts with new AdminFeldMapping.
    // Each addFeldMapping therefore receives a distinct object, and later setters cannot alter an
    // entry that was already added.
    AdminFeldMapping map = null;
    // Every block sets the same thirteen properties in the same order, and name always equals
    // nameXml. Entries are added in the same order in which the accessors are declared above.
    map = new AdminFeldMapping();
    map.setName("MelderID");
    map.setNameExtern("melder_id");
    map.setNameXml("MelderID");
    map.setNameDb("MELDER_ID");
    map.setTyp("integer");
    map.setLaenge(11);
    // This is the only entry with isKey true, and isAutoInc is false in every entry, this one
    // included.
    map.setIsKey(true);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    // Entries without a referenced table pass the literal text "null", not a Java null. Only
    // firmen_id, adressen_id, ansprechpartner_id and sb_id name a real table.
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("FirmenID");
    map.setNameExtern("firmen_id");
    map.setNameXml("FirmenID");
    map.setNameDb("FIRMEN_ID");
    map.setTyp("integer");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    // firmen_id points at table firmen.
    map.setRefTable("firmen");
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
    map.setLaenge(20);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("SystemPasswort");
    map.setNameExtern("system_passwort");
    map.setNameXml("SystemPasswort");
    map.setNameDb("SYSTEM_PASSWORT");
    map.setTyp("string");
    map.setLaenge(255);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    // This is the first of the eighteen entries that set visibleExtern to false.
    map.setVisibleExtern(false);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("Passwort");
    map.setNameExtern("passwort");
    map.setNameXml("Passwort");
    map.setNameDb("PASSWORT");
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
    map.setName("Daten");
    map.setNameExtern("daten");
    map.setNameXml("Daten");
    map.setNameDb("DATEN");
    // mediumblob appears only in this entry, and like the other blob, date and integer entries it
    // uses Laenge 11.
    map.setTyp("mediumblob");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    // setTableExtern is called only for this entry, so daten is the one field tied to a second
    // table, melder_daten.
    map.setTableExtern("melder_daten");
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("DateiPfad");
    map.setNameExtern("datei_pfad");
    map.setNameXml("DateiPfad");
    // nameDb is DATEN_PFAD while nameExtern is datei_pfad.
    map.setNameDb("DATEN_PFAD");
    map.setTyp("string");
    map.setLaenge(255);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("PwRuecksetzungEmail");
    map.setNameExtern("pw_ruecksetzung_email");
    map.setNameXml("PwRuecksetzungEmail");
    map.setNameDb("PW_RUECKSETZUNG_EMAIL");
    map.setTyp("string");
    map.setLaenge(255);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(false);
    // toEncrypt is true only here and in the telefon and frage entries that follow.
    map.setToEncrypt(true);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("PwRuecksetzungTelefon");
    map.setNameExtern("pw_ruecksetzung_telefon");
    map.setNameXml("PwRuecksetzungTelefon");
    map.setNameDb("PW_RUECKSETZUNG_TELEFON");
    map.setTyp("string");
    map.setLaenge(255);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(false);
    map.setToEncrypt(true);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("PwRuecksetzungFrage");
    map.setNameExtern("pw_ruecksetzung_frage");
    map.setNameXml("PwRuecksetzungFrage");
    map.setNameDb("PW_RUECKSETZUNG_FRAGE");
    map.setTyp("integer");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(false);
    // frage is the only integer entry with toEncrypt true.
    map.setToEncrypt(true);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("PwRuecksetzungAntwort");
    map.setNameExtern("pw_ruecksetzung_antwort");
    map.setNameXml("PwRuecksetzungAntwort");
    map.setNameDb("PW_RUECKSETZUNG_ANTWORT");
    // antwort is stored as blob with toEncrypt false, unlike the three entries before it.
    map.setTyp("blob");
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
    map.setName("PrivaterSchluessel");
    map.setNameExtern("privater_schluessel");
    map.setNameXml("PrivaterSchluessel");
    map.setNameDb("PRIVATER_SCHLUESSEL");
    map.setTyp("blob");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    // The two plain key entries keep visibleExtern false.
    map.setVisibleExtern(false);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("OeffentlicherSchluessel");
    map.setNameExtern("oeffentlicher_schluessel");
    map.setNameXml("OeffentlicherSchluessel");
    map.setNameDb("OEFFENTLICHER_SCHLUESSEL");
    map.setTyp("blob");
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
    map.setName("PrivaterSchluesselGeschuetzt");
    map.setNameExtern("privater_schluessel_geschuetzt");
    map.setNameXml("PrivaterSchluesselGeschuetzt");
    map.setNameDb("PRIVATER_SCHLUESSEL_GESCHUETZT");
    map.setTyp("blob");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    // The Geschuetzt key entries set visibleExtern true.
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("OeffentlicherSchluesselGeschuetzt");
    map.setNameExtern("oeffentlicher_schluessel_geschuetzt");
    map.setNameXml("OeffentlicherSchluesselGeschuetzt");
    map.setNameDb("OEFFENTLICHER_SCHLUESSEL_GESCHUETZT");
    map.setTyp("blob");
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
    map.setName("PasswortAenderbar");
    map.setNameExtern("passwort_aenderbar");
    map.setNameXml("PasswortAenderbar");
    map.setNameDb("PASSWORT_AENDERBAR");
    map.setTyp("string");
    // Laenge 10 is shared only by this entry, passwort_aenderung and zusammenfuehrbar.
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
    map.setName("PasswortAenderung");
    map.setNameExtern("passwort_aenderung");
    map.setNameXml("PasswortAenderung");
    map.setNameDb("PASSWORT_AENDERUNG");
    map.setTyp("string");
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
    map.setName("Zusammenfuehrbar");
    map.setNameExtern("zusammenfuehrbar");
    map.setNameXml("Zusammenfuehrbar");
    map.setNameDb("ZUSAMMENFUEHRBAR");
    map.setTyp("string");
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
    map.setName("BelegNr");
    map.setNameExtern("beleg_nr");
    map.setNameXml("BelegNr");
    map.setNameDb("BELEG_NR");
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
    map.setName("AdressenID");
    map.setNameExtern("adressen_id");
    map.setNameXml("AdressenID");
    map.setNameDb("ADRESSEN_ID");
    map.setTyp("integer");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    // The reference tables adressen here and ansprechpartner next are written in lowercase.
    map.setRefTable("adressen");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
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
    map.setRefTable("ansprechpartner");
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
    // This refTable value starts with an uppercase letter, unlike firmen, adressen and
    // ansprechpartner.
    map.setRefTable("Sachbearbeiter");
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
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("StatusVB");
    map.setNameExtern("status_vb");
    map.setNameXml("StatusVB");
    map.setNameDb("STATUS_VB");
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
    map.setName("StatusMK");
    map.setNameExtern("status_mk");
    map.setNameXml("StatusMK");
    map.setNameDb("STATUS_MK");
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
    map.setName("StatusWartung");
    map.setNameExtern("status_wartung");
    map.setNameXml("StatusWartung");
    map.setNameDb("STATUS_WARTUNG");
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
    map.setVisibleExtern(false);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("ZeitpunktRegistrierung");
    map.setNameExtern("zeitpunkt_registrierung");
    map.setNameXml("ZeitpunktRegistrierung");
    map.setNameDb("ZEITPUNKT_REGISTRIERUNG");
    // The date entries from here to zp_fremdexport all use Laenge 11 and differ only in their
    // names and visibility flags.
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
    // visibleIntern is false for only four entries: daten, datei_pfad, this one and pruef_summe.
    map.setVisibleIntern(false);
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
    // zeitpunkt_aenderung is the only date entry with both visibility flags true.
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);
    
    map = new AdminFeldMapping();
    map.setName("ZeitpunktWWW");
    map.setNameExtern("zeitpunkt_www");
    map.setNameXml("ZeitpunktWWW");
    map.setNameDb("ZEITPUNKT_WWW");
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
    map.setName("ZeitpunktVB");
    map.setNameExtern("zeitpunkt_vb");
    map.setNameXml("ZeitpunktVB");
    map.setNameDb("ZEITPUNKT_VB");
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
    map.setName("ZeitpunktMK");
    map.setNameExtern("zeitpunkt_mk");
    map.setNameXml("ZeitpunktMK");
    map.setNameDb("ZEITPUNKT_MK");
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
    map.setName("ZeitpunktAnschreiben");
    map.setNameExtern("zeitpunkt_anschreiben");
    map.setNameXml("ZeitpunktAnschreiben");
    map.setNameDb("ZEITPUNKT_ANSCHREIBEN");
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
    map.setName("ZeitpunktFremdexport");
    // nameExtern zp_fremdexport must equal the key used by getZeitpunktFremdexport and
    // setZeitpunktFremdexport.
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
    // The last entry is a blob with visibleIntern false and visibleExtern true, the same flag
    // pattern as daten.
    map.setTyp("blob");
    map.setLaenge(11);
    map.setIsKey(false);
    // isChecksum stays false here, as in every other entry.
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    // This is the 36th addFeldMapping call, giving one mapping per getter/setter pair declared
    // above.
    feldMapper.addFeldMapping(map);
    
  }
}
