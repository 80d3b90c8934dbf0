/*
 * Builds a composite bean over the melder table: its own melder_id and qref_int fields plus three
 * nested beans for address, company and contact person. The class-wide mapper is built on first
 * use and typed "virtual". It embeds each nested class's mapper as a "structure" field.
 * setDataModel binds this bean under the given prefix, then binds each nested bean under a prefix
 * derived with adresse, firma or ansprechpartner. These names equal the external names of the
 * structure fields.
 */
package de.talnedex.sis.idev.res.gen.bean;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;

public class BeanMelderadresse extends Bean
{

  //*** private variables

  private static FeldMapper feldMapper = null;
  /**
   * Every instance owns its own nested beans, while only the mapper is shared across instances.
   * The constructor fills these fields and nothing reassigns them, so the three getters do not
   * return null.
   */
  private BeanAdressen Adresse = null;
  private BeanFirmen Firma = null;
  private BeanAnsprechpartner Ansprechpartner = null;

  public BeanMelderadresse()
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
   * Holds the class lock for the whole build. Building calls the static mapper accessors of
   * BeanAdressen, BeanFirmen and BeanAnsprechpartner, so those are requested while this mapper is
   * still incomplete.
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
    // The parent part binds first with the prefix unchanged. Each nested bean then gets
    // createPrefix(prefix, name), so all four address the same data model, each under its own
    // prefix.
    super.setDataModel(dataModelInterface, prefix);
    this.Adresse.setDataModel(dataModelInterface, this.createPrefix(prefix, "adresse"));
    this.Firma.setDataModel(dataModelInterface, this.createPrefix(prefix, "firma"));
    this.Ansprechpartner.setDataModel(dataModelInterface, this.createPrefix(prefix, "ansprechpartner"));
  }

  //*** getter + setter

  
public String getMelderID()
{
  return this.getFeldValue("melder_id");
}

public void setMelderID(String value) 
{
  this.setFeld("melder_id", value);
}

public String getQuellReferenzINT()
{
  return this.getFeldValue("qref_int");
}

public void setQuellReferenzINT(String value) 
{
  this.setFeld("qref_int", value);
}


public BeanAdressen getAdresse() { return this.Adresse;}

public BeanFirmen getFirma() { return this.Firma;}

public BeanAnsprechpartner getAnsprechpartner() { return this.Ansprechpartner;}

  //***  private methods

  private static void buildFeldMapper()
  {
    feldMapper = new FeldMapper();
    feldMapper.setName("Melderadresse");
    feldMapper.setTableName("melder");
    feldMapper.setTyp("virtual");

    AdminFeldMapping map = null;

    map = new AdminFeldMapping();
    map.setName("MelderID");
    map.setNameExtern("melder_id");
    map.setNameXml("MelderID");
    map.setNameDb("MELDER_ID");
    // In this mapper MelderID is a string of length 100, unlike the integer key of length 11 in
    // the Melder_Zusammenfuehrung mapper.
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
    map.setName("QuellReferenzINT");
    map.setNameExtern("qref_int");
    map.setNameXml("QuellReferenzINT");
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

    map = new AdminFeldMapping();
    map.setName("Adresse");
    map.setNameExtern("adresse");
    map.setNameXml("Adresse");
    // A structure field has the literal "null" as its database name. Its content is described by
    // the sub-mapper attached below rather than by a column.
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
    // Attaches whatever BeanAdressen.getFeldMapperStatic returns, so the first build here also
    // triggers that class's mapper build if it has not run yet.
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
