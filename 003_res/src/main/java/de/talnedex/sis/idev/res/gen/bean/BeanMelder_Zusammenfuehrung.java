/*
 * Represents one row of the melder_zusammenfuehrung table as a bean whose values are read and
 * written as strings through the inherited Bean field store. A single FeldMapper describes every
 * field. It is built on the first request, kept in a static field and shared by all instances. For
 * each field it records the external, XML and database names, the type and length, the key and
 * checksum flags, and internal and external visibility. Each getter and setter addresses its field
 * by the external name, so the string literal in an accessor has to match the setNameExtern value
 * given for that field below.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelder_Zusammenfuehrung extends Bean
{

  //*** private variables

  private static FeldMapper feldMapper = null;

  public BeanMelder_Zusammenfuehrung()
  {
    super();
  }

  //*** service methods

  @Override
  public FeldMapper getFeldMapper()
  {
    // Instance callers go through the static accessor, so every bean of this class shares one
    // mapper instead of building its own.
    return getFeldMapperStatic();
  }

  /**
   * The method is synchronized and static, so it locks on the class. Concurrent first callers
   * therefore build the mapper once, and all later callers receive that same instance.
   */
  synchronized public static FeldMapper getFeldMapperStatic()
  {
    if (feldMapper == null)
      {
        buildFeldMapper();
      }
    return feldMapper;
  }

  /**
   * Forwards the model and prefix to the inherited binding and nothing more, because this bean has
   * no nested beans that need prefixes of their own.
   */
  @Override
  public void setDataModel(DataModelInterface dataModelInterface, String prefix)
  {
    super.setDataModel(dataModelInterface, prefix);

  }

  //*** getter + setter

  
public String getMelderID()
{
  // Reads by external name: "melder_id" is the field that the mapper ties to column MELDER_ID and
  // XML element MelderID. The value comes back as a String even though the field is mapped as an
  // integer.
  return this.getFeldValue("melder_id");
}

public void setMelderID(String value) 
{
  this.setFeld("melder_id", value);
}

public String getIdentMelderID()
{
  return this.getFeldValue("ident_melder_id");
}

public void setIdentMelderID(String value) 
{
  this.setFeld("ident_melder_id", value);
}

public String getPrivaterSchluesselGeschuetzt()
{
  return this.getFeldValue("privater_schluessel_geschuetzt");
}

public void setPrivaterSchluesselGeschuetzt(String value) 
{
  this.setFeld("privater_schluessel_geschuetzt", value);
}

public String getOeffentlicherSchluesselGeschuetzt()
{
  return this.getFeldValue("oeffentlicher_schluessel_geschuetzt");
}

public void setOeffentlicherSchluesselGeschuetzt(String value) 
{
  this.setFeld("oeffentlicher_schluessel_geschuetzt", value);
}

public String getStatus()
{
  return this.getFeldValue("status");
}

public void setStatus(String value) 
{
  this.setFeld("status", value);
}

public String getZeitpunktEintrag()
{
  return this.getFeldValue("zeitpunkt_eintrag");
}

public void setZeitpunktEintrag(String value) 
{
  this.setFeld("zeitpunkt_eintrag", value);
}

public String getZeitpunktDeaktivierung()
{
  return this.getFeldValue("zeitpunkt_deaktivierung");
}

public void setZeitpunktDeaktivierung(String value) 
{
  this.setFeld("zeitpunkt_deaktivierung", value);
}

public String getZeitpunktAenderung()
{
  return this.getFeldValue("zeitpunkt_aenderung");
}

public void setZeitpunktAenderung(String value) 
{
  this.setFeld("zeitpunkt_aenderung", value);
}

public String getZeitpunktWWW()
{
  return this.getFeldValue("zeitpunkt_www");
}

public void setZeitpunktWWW(String value) 
{
  this.setFeld("zeitpunkt_www", value);
}

public String getPruefSumme()
{
  return this.getFeldValue("pruef_summe");
}

public void setPruefSumme(String value) 
{
  this.setFeld("pruef_summe", value);
}


  //***  private methods

  private static void buildFeldMapper()
  {
    // The static field is assigned before any mapping is added. If a later step throws, the field
    // stays non-null with only the mappings added so far, and getFeldMapperStatic will not rebuild
    // it.
    feldMapper = new FeldMapper();
    feldMapper.setName("Melder_Zusammenfuehrung");
    feldMapper.setTableName("melder_zusammenfuehrung");
    // This mapper is typed "admin", whereas the Melderadresse and Melderdaten mappers are typed
    // "virtual" and embed nested structures.
    feldMapper.setTyp("admin");

    AdminFeldMapping map = null;

    // MelderID and IdentMelderID both set isKey to true, so two fields carry the key flag. Both
    // are integers of length 11 and name "melder" as their reference table.
    map = new AdminFeldMapping();
    map.setName("MelderID");
    map.setNameExtern("melder_id");
    map.setNameXml("MelderID");
    map.setNameDb("MELDER_ID");
    map.setTyp("integer");
    map.setLaenge(11);
    map.setIsKey(true);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("melder");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);

    map = new AdminFeldMapping();
    map.setName("IdentMelderID");
    map.setNameExtern("ident_melder_id");
    map.setNameXml("IdentMelderID");
    map.setNameDb("IDENT_MELDER_ID");
    map.setTyp("integer");
    map.setLaenge(11);
    map.setIsKey(true);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("melder");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);

    // Both key blobs are flagged visible externally but not internally. Like every field in this
    // mapper, they are not marked for encryption.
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
    // Fields without a reference table get the literal text "null" here, not a Java null
    // reference.
    map.setRefTable("null");
    map.setVisibleIntern(false);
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
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);

    map = new AdminFeldMapping();
    map.setName("Status");
    map.setNameExtern("status");
    map.setNameXml("Status");
    map.setNameDb("STATUS");
    map.setTyp("string");
    map.setLaenge(10);
    map.setIsKey(false);
    // Status is the only field in this mapper with isChecksum set to true. Its length is 10.
    map.setIsChecksum(true);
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
    map.setName("ZeitpunktDeaktivierung");
    map.setNameExtern("zeitpunkt_deaktivierung");
    map.setNameXml("ZeitpunktDeaktivierung");
    map.setNameDb("ZEITPUNKT_DEAKTIVIERUNG");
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
    // ZeitpunktAenderung, and ZeitpunktWWW after it, are the two fields hidden externally while
    // still visible internally.
    map.setVisibleExtern(false);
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
    map.setName("PruefSumme");
    map.setNameExtern("pruef_summe");
    map.setNameXml("PruefSumme");
    map.setNameDb("PRUEF_SUMME");
    // PruefSumme is a blob with isChecksum false. Like the two key blobs, it is visible externally
    // but not internally.
    map.setTyp("blob");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(false);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);

  }

}
