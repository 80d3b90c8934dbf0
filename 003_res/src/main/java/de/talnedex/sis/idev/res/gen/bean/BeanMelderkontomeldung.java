/*
 * Describes one record of 31 named text fields and keeps its values in the inherited Bean storage.
 * Each getter or setter passes a fixed key to getFeldValue or setFeld. All instances share one
 * static FeldMapper, built on first request by buildFeldMapper, which lists per field its
 * internal, external, XML and database names, type, length, key flags, reference table, visibility
 * and encryption setting. getFeldMapperStatic is synchronized, so the mapper is built once even
 * when several threads ask for it first at the same time; every later call returns that same
 * object.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

/**
 * Die Klasse BeanMelderkontomeldung dient der Aufnahme und der Vorhaltung von Nutzdaten waehrend des Anwendungslaufes
 */
public class BeanMelderkontomeldung extends Bean
{
  /**
   * feldMapper entspricht dem gefuellten FeldMapper zu diesem DatenObjekt
   */
  private static FeldMapper feldMapper = null;

  /**
   * Liefert den feldMapper zu diesem DatenObjekt
   */
  @Override
  public FeldMapper getFeldMapper()
  {
    // Delegates to the static accessor, so every instance returns the one shared mapper rather
    // than building its own; changes made to the returned mapper are seen by all instances.
    return getFeldMapperStatic();
  }

  /**
   * Liefert den statischen feldMapper dieser Klasse; beim ersten Aufruf wird er aufgebaut.
   * 
   * @return der feldMapper dieser Klasse
   */
  public static synchronized FeldMapper getFeldMapperStatic()
  {
    // Lazy initialisation: the null check and the build both run while the class lock is held, so
    // a second thread waits and then finds the field already set instead of building a second
    // mapper.
    if (feldMapper == null)
    {
      // Fills the static field as a side effect; it has no return value.
      buildFeldMapper();
    }
    // After the first call this is the same FeldMapper object for every caller and every instance.
    return feldMapper;
  }

  /**
   * Setzt das Model fuer dieses Bean-Objekt.
   * 
   * @param dataModelInterface
   *          das Model, das zur Verarbeitung dieses Beans genutzt werden soll
   * @param prefix
   *          der an die Basisklasse weitergereichte Praefix
   */
  @Override
  public void setDataModel(DataModelInterface dataModelInterface, String prefix)
  {
    // Forwards both arguments unchanged, so the behaviour is exactly that of the base class; the
    // override adds nothing of its own.
    super.setDataModel(dataModelInterface, prefix);
  }
  // Feld MktoID - primary key
  public String getMktoID()
  {
    // The key is the external name ("mkto_id") that buildFeldMapper gives to the MktoID mapping,
    // not the internal name "MktoID" or the column "MKTO_ID". The value comes back as a String
    // although the mapping types this field as integer.
    return getFeldValue("mkto_id");
  }
  public void setMktoID(final String value)
  {
    // Takes the value as a String whatever the mapped type; a number such as 42 is passed as "42".
    setFeld("mkto_id", value);
  }
  // Feld Datum
  public String getDatum()
  {
    // Read through the external name "datum", which matches the Datum mapping declared with a
    // length of 20.
    return getFeldValue("datum");
  }
  public void setDatum(final String value)
  {
    setFeld("datum", value);
  }
  // Feld Meldeart
  public String getMeldeart()
  {
    // Same pattern: the literal key here equals setNameExtern of the Meldeart mapping, so a
    // renamed key has to change in both places.
    return getFeldValue("meldeart");
  }
  public void setMeldeart(final String value)
  {
    setFeld("meldeart", value);
  }
  // Feld Datei
  public String getDatei()
  {
    return getFeldValue("datei");
  }
  public void setDatei(final String value)
  {
    setFeld("datei", value);
  }
  // Feld MelderKennung
  public String getMelderKennung()
  {
    // This field's mapping has the text "null" as its database name and the reference table
    // "Melder".
    return getFeldValue("melder_kennung");
  }
  public void setMelderKennung(final String value)
  {
    setFeld("melder_kennung", value);
  }
  // Feld Firma
  public String getFirma()
  {
    return getFeldValue("firma");
  }
  public void setFirma(final String value)
  {
    setFeld("firma", value);
  }
  // Feld Statistik
  public String getStatistik()
  {
    // Statistik, like Datei, MelderKennung and Firma, has "null" as its database name in
    // buildFeldMapper.
    return getFeldValue("statistik");
  }
  public void setStatistik(final String value)
  {
    setFeld("statistik", value);
  }
  // Feld Amt
  public String getAmt()
  {
    // Amt is one of two fields whose mapping names a reference table, here "Amt"; the other is
    // MelderKennung.
    return getFeldValue("amt");
  }
  public void setAmt(final String value)
  {
    setFeld("amt", value);
  }
  // Feld QuellReferenzOF
  public String getQuellReferenzOF()
  {
    return getFeldValue("qref_of");
  }
  public void setQuellReferenzOF(final String value)
  {
    setFeld("qref_of", value);
  }
  // Feld QuellReferenzInt
  public String getQuellReferenzInt()
  {
    return getFeldValue("qref_int");
  }
  public void setQuellReferenzInt(final String value)
  {
    setFeld("qref_int", value);
  }
  // Feld Bzr
  public String getBzr()
  {
    // Key "bzr" corresponds to the Bzr mapping with database column BZR and length 20.
    return getFeldValue("bzr");
  }
  public void setBzr(final String value)
  {
    setFeld("bzr", value);
  }
  // Feld TransferTicket
  public String getTransferTicket()
  {
    return getFeldValue("transfer_ticket");
  }
  public void setTransferTicket(final String value)
  {
    setFeld("transfer_ticket", value);
  }
  // Feld MKF1
  public String getMKF1()
  {
    // First of ten parallel fields MKF1 to MKF10; each uses its lower-case name as key and has a
    // 255-character string mapping.
    return getFeldValue("mkf1");
  }
  public void setMKF1(final String value)
  {
    setFeld("mkf1", value);
  }
  // Feld MKF2
  public String getMKF2()
  {
    return getFeldValue("mkf2");
  }
  public void setMKF2(final String value)
  {
    setFeld("mkf2", value);
  }
  // Feld MKF3
  public String getMKF3()
  {
    return getFeldValue("mkf3");
  }
  public void setMKF3(final String value)
  {
    setFeld("mkf3", value);
  }
  // Feld MKF4
  public String getMKF4()
  {
    return getFeldValue("mkf4");
  }
  public void setMKF4(final String value)
  {
    setFeld("mkf4", value);
  }
  // Feld MKF5
  public String getMKF5()
  {
    return getFeldValue("mkf5");
  }
  public void setMKF5(final String value)
  {
    setFeld("mkf5", value);
  }
  // Feld MKF6
  public String getMKF6()
  {
    return getFeldValue("mkf6");
  }
  public void setMKF6(final String value)
  {
    setFeld("mkf6", value);
  }
  // Feld MKF7
  public String getMKF7()
  {
    return getFeldValue("mkf7");
  }
  public void setMKF7(final String value)
  {
    setFeld("mkf7", value);
  }
  // Feld MKF8
  public String getMKF8()
  {
    return getFeldValue("mkf8");
  }
  public void setMKF8(final String value)
  {
    setFeld("mkf8", value);
  }
  // Feld MKF9
  public String getMKF9()
  {
    return getFeldValue("mkf9");
  }
  public void setMKF9(final String value)
  {
    setFeld("mkf9", value);
  }
  // Feld MKF10
  public String getMKF10()
  {
    return getFeldValue("mkf10");
  }
  public void setMKF10(final String value)
  {
    setFeld("mkf10", value);
  }
  // Feld Daten
  public String getDaten()
  {
    // Daten is mapped as type "mediumblob", yet this accessor still hands the value over as a
    // String.
    return getFeldValue("daten");
  }
  public void setDaten(final String value)
  {
    setFeld("daten", value);
  }
  // Feld DatenPfad
  public String getDatenPfad()
  {
    return getFeldValue("daten_pfad");
  }
  public void setDatenPfad(final String value)
  {
    setFeld("daten_pfad", value);
  }
  // Feld Protokoll
  public String getProtokoll()
  {
    // Protokoll is, like Daten, mapped as "mediumblob" and has visibleIntern set to false.
    return getFeldValue("protokoll");
  }
  public void setProtokoll(final String value)
  {
    setFeld("protokoll", value);
  }
  // Feld ProtokollPfad
  public String getProtokollPfad()
  {
    return getFeldValue("protokoll_pfad");
  }
  public void setProtokollPfad(final String value)
  {
    setFeld("protokoll_pfad", value);
  }
  // Feld ProtokollVorhanden
  public String getProtokollVorhanden()
  {
    // Returns the value stored under "protokoll_vorhanden"; its mapping is a string of length 10
    // with visibleIntern false.
    return getFeldValue("protokoll_vorhanden");
  }
  public void setProtokollVorhanden(final String value)
  {
    setFeld("protokoll_vorhanden", value);
  }

  // Feld ArchivStatus
  public String getArchivStatus()
  {
    return getFeldValue("archiv_status");
  }
  public void setArchivStatus(final String value)
  {
    setFeld("archiv_status", value);
  }
  // Feld ArchivPfad
  public String getArchivPfad()
  {
    // ArchivPfad is one of the two mappings with visibleExtern false; the other is FirmenId.
    return getFeldValue("archiv_pfad");
  }
  public void setArchivPfad(final String value)
  {
    setFeld("archiv_pfad", value);
  }

  // Feld FirmenId
  public String getFirmenId()
  {
    // Unlike the other keys this one is camel case ("firmenId") rather than underscore separated,
    // matching its setNameExtern exactly.
    return getFeldValue("firmenId");
  }
  public void setFirmenId(final String value)
  {
    setFeld("firmenId", value);
  }
  // Feld Status
  public String getStatus()
  {
    // The last accessor pair; Status is also the last mapping added in buildFeldMapper.
    return getFeldValue("status");
  }
  public void setStatus(final String value)
  {
    setFeld("status", value);
  }

  /**
   * Only caller is getFeldMapperStatic, so it always runs while the class lock is held and at most
   * once per class load. It adds 31 AdminFeldMapping objects, one per accessor pair above.
   */
  private static void buildFeldMapper()
  {
    // The static field is assigned before any mapping is added; other threads cannot see it half
    // filled because they must pass the same synchronized getter.
    feldMapper = new FeldMapper();
    feldMapper.setName("Melderkontomeldung");
    // The table name, like each refTable and several nameDb values below, is the four-letter
    // string "null", not a null reference, so a check against null will not match it.
    feldMapper.setTableName("null");
    // The mapper is marked with typ "virtual" as a plain string value.
    feldMapper.setTyp("virtual");

    // One local variable is reused for every field; each block assigns a fresh AdminFeldMapping,
    // so no two fields share a mapping object.
    AdminFeldMapping map = null;

    // Feld MktoID - primary key
    map = new AdminFeldMapping();
    map.setName("MktoID");
    map.setNameExtern("mkto_id");
    map.setNameXml("MktoID");
    map.setNameDb("MKTO_ID");
    // MktoID and FirmenId are the only two mappings typed "integer"; every other field is a string
    // or mediumblob.
    map.setTyp("integer");
    map.setLaenge(11);
    // MktoID is the only mapping with isKey and isAutoInc set to true; every other block sets both
    // to false.
    map.setIsKey(true);
    // isChecksum is false here and in every other mapping of this class.
    map.setIsChecksum(false);
    map.setIsAutoInc(true);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    // toEncrypt is false for all 31 mappings.
    map.setToEncrypt(false);

    // Each block ends by handing its finished mapping to the mapper; a block without this call
    // would leave its accessors without a mapping entry.
    feldMapper.addFeldMapping(map);

    // Feld Datum
    map = new AdminFeldMapping();
    map.setName("Datum");
    map.setNameExtern("datum");
    map.setNameXml("Datum");
    map.setNameDb("DATUM");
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

    // Feld Meldeart
    map = new AdminFeldMapping();
    map.setName("Meldeart");
    map.setNameExtern("meldeart");
    map.setNameXml("Meldeart");
    map.setNameDb("MELDEART");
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

    // Feld Datei
    map = new AdminFeldMapping();
    map.setName("Datei");
    map.setNameExtern("datei");
    map.setNameXml("Datei");
    // Datei, MelderKennung, Firma and Statistik are the four mappings whose database name is the
    // text "null".
    map.setNameDb("null");
    map.setTyp("string");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld MelderKennung
    map = new AdminFeldMapping();
    map.setName("MelderKennung");
    map.setNameExtern("melder_kennung");
    map.setNameXml("MelderKennung");
    map.setNameDb("null");
    map.setTyp("string");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    // Reference table "Melder" is set only here; the other non-"null" refTable is "Amt" on the Amt
    // mapping.
    map.setRefTable("Melder");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld Firma
    map = new AdminFeldMapping();
    map.setName("Firma");
    map.setNameExtern("firma");
    map.setNameXml("Firma");
    map.setNameDb("null");
    map.setTyp("string");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld Statistik
    map = new AdminFeldMapping();
    map.setName("Statistik");
    map.setNameExtern("statistik");
    map.setNameXml("Statistik");
    map.setNameDb("null");
    map.setTyp("string");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld Amt
    map = new AdminFeldMapping();
    map.setName("Amt");
    map.setNameExtern("amt");
    map.setNameXml("Amt");
    map.setNameDb("AMT");
    map.setTyp("string");
    map.setLaenge(20);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    // Amt both has a real column name AMT and refers to the table "Amt".
    map.setRefTable("Amt");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld QuellReferenzOF
    map = new AdminFeldMapping();
    map.setName("QuellReferenzOF");
    map.setNameExtern("qref_of");
    map.setNameXml("QuellReferenzOF");
    map.setNameDb("QUELL_REFERENZ_OF");
    map.setTyp("string");
    // Both source reference fields, QuellReferenzOF and QuellReferenzInt, are declared with length
    // 40.
    map.setLaenge(40);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld QuellReferenzInt
    map = new AdminFeldMapping();
    map.setName("QuellReferenzInt");
    map.setNameExtern("qref_int");
    map.setNameXml("QuellReferenzInt");
    map.setNameDb("QUELL_REFERENZ_INT");
    map.setTyp("string");
    map.setLaenge(40);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld Bzr
    map = new AdminFeldMapping();
    map.setName("Bzr");
    map.setNameExtern("bzr");
    map.setNameXml("Bzr");
    map.setNameDb("BZR");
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

    // Feld TransferTicket
    map = new AdminFeldMapping();
    map.setName("TransferTicket");
    map.setNameExtern("transfer_ticket");
    map.setNameXml("TransferTicket");
    map.setNameDb("TRANSFER_TICKET");
    map.setTyp("string");
    // TransferTicket has length 32, the only mapping with that length.
    map.setLaenge(32);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld MKF1
    map = new AdminFeldMapping();
    // Start of the ten MKF blocks, which differ only in the digit within their names; all are
    // strings of length 255 with both visibility flags true.
    map.setName("MKF1");
    map.setNameExtern("mkf1");
    map.setNameXml("MKF1");
    map.setNameDb("MKF1");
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

    // Feld MKF2
    map = new AdminFeldMapping();
    map.setName("MKF2");
    map.setNameExtern("mkf2");
    map.setNameXml("MKF2");
    map.setNameDb("MKF2");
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

    // Feld MKF3
    map = new AdminFeldMapping();
    map.setName("MKF3");
    map.setNameExtern("mkf3");
    map.setNameXml("MKF3");
    map.setNameDb("MKF3");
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

    // Feld MKF4
    map = new AdminFeldMapping();
    map.setName("MKF4");
    map.setNameExtern("mkf4");
    map.setNameXml("MKF4");
    map.setNameDb("MKF4");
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

    // Feld MKF5
    map = new AdminFeldMapping();
    map.setName("MKF5");
    map.setNameExtern("mkf5");
    map.setNameXml("MKF5");
    map.setNameDb("MKF5");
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

    // Feld MKF6
    map = new AdminFeldMapping();
    map.setName("MKF6");
    map.setNameExtern("mkf6");
    map.setNameXml("MKF6");
    map.setNameDb("MKF6");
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

    // Feld MKF7
    map = new AdminFeldMapping();
    map.setName("MKF7");
    map.setNameExtern("mkf7");
    map.setNameXml("MKF7");
    map.setNameDb("MKF7");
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

    // Feld MKF8
    map = new AdminFeldMapping();
    map.setName("MKF8");
    map.setNameExtern("mkf8");
    map.setNameXml("MKF8");
    map.setNameDb("MKF8");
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

    // Feld MKF9
    map = new AdminFeldMapping();
    map.setName("MKF9");
    map.setNameExtern("mkf9");
    map.setNameXml("MKF9");
    map.setNameDb("MKF9");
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

    // Feld MKF10
    map = new AdminFeldMapping();
    map.setName("MKF10");
    map.setNameExtern("mkf10");
    map.setNameXml("MKF10");
    map.setNameDb("MKF10");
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

    // Feld Daten
    map = new AdminFeldMapping();
    map.setName("Daten");
    map.setNameExtern("daten");
    map.setNameXml("Daten");
    map.setNameDb("DATEN");
    // Daten is typed "mediumblob" while its length is given as 11, the same number used for
    // several short string fields.
    map.setTyp("mediumblob");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    // Daten, DatenPfad, Protokoll and ProtokollVorhanden are the four mappings with visibleIntern
    // false.
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld DatenPfad
    map = new AdminFeldMapping();
    map.setName("DatenPfad");
    map.setNameExtern("daten_pfad");
    map.setNameXml("DatenPfad");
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

    // Feld Protokoll
    map = new AdminFeldMapping();
    map.setName("Protokoll");
    map.setNameExtern("protokoll");
    map.setNameXml("Protokoll");
    map.setNameDb("PROTOKOLL");
    // Second "mediumblob" mapping, set up with the same length and flags as Daten.
    map.setTyp("mediumblob");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld ProtokollPfad
    map = new AdminFeldMapping();
    map.setName("ProtokollPfad");
    map.setNameExtern("protokoll_pfad");
    map.setNameXml("ProtokollPfad");
    map.setNameDb("PROTOKOLL_PFAD");
    map.setTyp("string");
    map.setLaenge(255);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    // ProtokollPfad is visible both internally and externally, unlike the Protokoll content
    // mapping just above.
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld ProtokollVorhanden
    map = new AdminFeldMapping();
    map.setName("ProtokollVorhanden");
    map.setNameExtern("protokoll_vorhanden");
    map.setNameXml("ProtokollVorhanden");
    map.setNameDb("PROTOKOLL_PFAD");
    map.setTyp("string");
    map.setLaenge(10);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld ArchivStatus
    map = new AdminFeldMapping();
    map.setName("ArchivStatus");
    map.setNameExtern("archiv_status");
    map.setNameXml("ArchivStatus");
    map.setNameDb("ARCHIV_STATUS");
    map.setTyp("string");
    // ArchivStatus has length 25, the only mapping with that length.
    map.setLaenge(25);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld ArchivPfad
    map = new AdminFeldMapping();
    map.setName("ArchivPfad");
    map.setNameExtern("archiv_pfad");
    map.setNameXml("ArchivPfad");
    map.setNameDb("ARCHIV_PFAD");
    map.setTyp("string");
    map.setLaenge(255);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    // visibleExtern is false here and on FirmenId; all other mappings set it to true.
    map.setVisibleExtern(false);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld FirmenId
    map = new AdminFeldMapping();
    map.setName("FirmenId");
    map.setNameExtern("firmenId");
    map.setNameXml("FirmenId");
    map.setNameDb("FIRMEN_ID");
    // FirmenId is typed "integer" with length 11, the same type and length as the key MktoID, but
    // it is neither key nor auto-increment.
    map.setTyp("integer");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(false);
    map.setToEncrypt(false);

    feldMapper.addFeldMapping(map);

    // Feld Status
    map = new AdminFeldMapping();
    map.setName("Status");
    map.setNameExtern("status");
    map.setNameXml("Status");
    map.setNameDb("STATUS");
    map.setTyp("string");
    map.setLaenge(20);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);

    // Last mapping added; after this call the mapper holds one entry for each of the 31 getter and
    // setter pairs.
    feldMapper.addFeldMapping(map);
  }
}
