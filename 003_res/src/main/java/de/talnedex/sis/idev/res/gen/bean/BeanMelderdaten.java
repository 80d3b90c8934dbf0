/*
 * Builds a composite bean over the melder table: its own melder_id, kennung,
 * zeitpunkt_registrierung and status fields plus nested beans for address, company and contact
 * person. A single "virtual" mapper per class is created on the first request and shared by all
 * instances. It embeds the nested classes' mappers as "structure" fields named adresse, firma and
 * ansprechpartner. setDataModel binds the bean under the caller's prefix, then binds each nested
 * bean under a prefix derived from those same names. This makes the binding order parent first,
 * then nested beans.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelderdaten extends Bean
{

  //*** private variables

  private static FeldMapper feldMapper = null;
  /**
   * Created once in the constructor and never reassigned, so the nested getters return the same
   * instance for the lifetime of the bean.
   */
  private BeanAdressen Adresse = null;
  private BeanFirmen Firma = null;
  private BeanAnsprechpartner Ansprechpartner = null;

  public BeanMelderdaten()
  {
    super();
    this.Adresse = new BeanAdressen();
    this.Firma = new BeanFirmen();
    this.Ansprechpartner = new BeanAnsprechpartner();
  }

  //*** service methods

  @Override
  public FeldMapper getFeldMapper()
  {
    return getFeldMapperStatic();
  }

  /**
   * Synchronizes on the class, so the mapper is built at most once. Later calls return the cached
   * instance without checking its contents.
   */
  synchronized public static FeldMapper getFeldMapperStatic()
  {
    if (feldMapper == null)
      {
        buildFeldMapper();
      }
    return feldMapper;
  }

  @Override
  public void setDataModel(DataModelInterface dataModelInterface, String prefix)
  {
    // The prefix passed here is used unchanged for this bean's own four fields. Each nested bean
    // receives createPrefix(prefix, name) instead, so its fields are addressed apart from these.
    super.setDataModel(dataModelInterface, prefix);
    this.Adresse.setDataModel(dataModelInterface, this.createPrefix(prefix, "adresse"));
    this.Firma.setDataModel(dataModelInterface, this.createPrefix(prefix, "firma"));
    this.Ansprechpartner.setDataModel(dataModelInterface, this.createPrefix(prefix, "ansprechpartner"));
  }

  //*** getter + setter

  
public String getMelderID()
{
  // Values are addressed by external name and returned as strings, whatever type the mapper
  // records for them.
  return this.getFeldValue("melder_id");
}

public void setMelderID(String value) 
{
  this.setFeld("melder_id", value);
}

public String getKennung()
{
  return this.getFeldValue("kennung");
}

public void setKennung(String value) 
{
  this.setFeld("kennung", value);
}

public String getZeitpunktRegistrierung()
{
  return this.getFeldValue("zeitpunkt_registrierung");
}

public void setZeitpunktRegistrierung(String value) 
{
  this.setFeld("zeitpunkt_registrierung", value);
}

public String getStatus()
{
  return this.getFeldValue("status");
}

public void setStatus(String value) 
{
  this.setFeld("status", value);
}


public BeanAdressen getAdresse() { return this.Adresse;}

public BeanFirmen getFirma() { return this.Firma;}

public BeanAnsprechpartner getAnsprechpartner() { return this.Ansprechpartner;}

  //***  private methods

  private static void buildFeldMapper()
  {
    feldMapper = new FeldMapper();
    feldMapper.setName("Melderdaten");
    feldMapper.setTableName("melder");
    // Shares the table name "melder" with the Melderadresse mapper. The two differ in their own
    // non-nested fields.
    feldMapper.setTyp("virtual");

    AdminFeldMapping map = null;

    map = new AdminFeldMapping();
    map.setName("MelderID");
    map.setNameExtern("melder_id");
    map.setNameXml("MelderID");
    map.setNameDb("MELDER_ID");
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

    map = new AdminFeldMapping();
    map.setName("Kennung");
    map.setNameExtern("kennung");
    map.setNameXml("Kennung");
    // Kennung has the literal "null" as its database name, like the structure fields, yet it is
    // typed as a string of length 255.
    map.setNameDb("null");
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
    map.setName("ZeitpunktRegistrierung");
    map.setNameExtern("zeitpunkt_registrierung");
    map.setNameXml("ZeitpunktRegistrierung");
    map.setNameDb("ZEITPUNKT_REGISTRIERUNG");
    map.setTyp("date");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    // ZeitpunktRegistrierung is the one non-structure field here that is hidden externally while
    // visible internally.
    map.setVisibleExtern(false);
    map.setToEncrypt(false);
    feldMapper.addFeldMapping(map);

    map = new AdminFeldMapping();
    map.setName("Status");
    map.setNameExtern("status");
    map.setNameXml("Status");
    map.setNameDb("STATUS");
    map.setTyp("string");
    // Status here is 255 long with isChecksum false, whereas the Melder_Zusammenfuehrung mapper
    // gives its Status length 10 and the checksum flag.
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
    map.setName("Adresse");
    map.setNameExtern("adresse");
    map.setNameXml("Adresse");
    map.setNameDb("null");
    map.setTyp("structure");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    // The sub-mapper comes from the nested class's static accessor, so the first build of this
    // mapper also requests the address, company and contact mappers, in that order.
    map.setSubFeldMapper(BeanAdressen.getFeldMapperStatic());
    feldMapper.addFeldMapping(map);

    map = new AdminFeldMapping();
    map.setName("Firma");
    map.setNameExtern("firma");
    map.setNameXml("Firma");
    map.setNameDb("null");
    map.setTyp("structure");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    map.setSubFeldMapper(BeanFirmen.getFeldMapperStatic());
    feldMapper.addFeldMapping(map);

    map = new AdminFeldMapping();
    map.setName("Ansprechpartner");
    map.setNameExtern("ansprechpartner");
    map.setNameXml("Ansprechpartner");
    map.setNameDb("null");
    map.setTyp("structure");
    map.setLaenge(11);
    map.setIsKey(false);
    map.setIsChecksum(false);
    map.setIsAutoInc(false);
    map.setRefTable("null");
    map.setVisibleIntern(true);
    map.setVisibleExtern(true);
    map.setToEncrypt(false);
    map.setSubFeldMapper(BeanAnsprechpartner.getFeldMapperStatic());
    feldMapper.addFeldMapping(map);

  }

}
