/*
 * Translates XML record and field names into external field names by walking a tree of FeldMapper
 * objects while records are read in document order. postitioniereAufXmlSatz moves a cursor to a
 * record, and getExtNameForXMLName then builds each field name from the resulting prefix, so
 * positioning has to come first; a null record name resets the cursor to the root. Occurrence
 * counts of repeated records live in the data model under the record path plus #anzahl. The path,
 * mapper and counter fields are shared by all methods, so an instance follows one document at a
 * time.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.Iterator;

public class XmlToExtFeldnameBuilder
{
  private LoggerIfc log = Logger.getInstance().getLogger(XmlToExtFeldnameBuilder.class);

  /**
   * Index of the current occurrence of the current record; -1 until a record is positioned.
   */
  int aktuellerSatzZaehler = -1;

  private FeldMapper rootMapper = null;
  private FeldMapper aktuellerMapper = null;
  private FeldMapping aktuellesMapping = null;
  /**
   * For a repeated parent P and child C, aktuellerSatzname holds the path without the record's own
   * index, such as P#1.C, while aktuellerSatznameMitZaehler holds the last positioned name with
   * it, such as P#1.C#0, and prefixes field names.
   */
  private String aktuellerSatzname = "";
  private String aktuellerSatznameMitZaehler = "";
  /**
   * Path of structure mappings during the indirect search; its first entry is an empty-string
   * placeholder that getAnzahlFuerSatz skips.
   */
  private ArrayList suchStruktur;
  private String xmlNamedesAktuellenMappers = "";
  private String extNamedesAktuellenMappers = "";
  private DataModelInterface datamodel;
  private int unendlich = 0;

  public XmlToExtFeldnameBuilder(FeldMapper feldMapper, DataModelInterface datamodel)
  {
    this.rootMapper = feldMapper;
    this.aktuellerMapper = feldMapper;
    this.aktuellesMapping = null;
    this.datamodel = datamodel;
    xmlNamedesAktuellenMappers = "";
    extNamedesAktuellenMappers = "";
  }

  public FeldMapper getAktuellenFeldMapper()
  {
    return aktuellerMapper;
  }

  /**
   * Sucht das XML-Feld im aktuellen {@link FeldMapper} und liefert den externen Namen, ggf. mit dem aktuellen
   * Satznamen samt Zähler als Präfix.
   * 
   * @param xmlFieldName der XML-Feldname
   * @return der externe Feldname
   * @throws NoSuchFieldException wenn das Feld im aktuellen Mapper nicht vorhanden ist
   */
  public String getExtNameForXMLName(String xmlFieldName) throws NoSuchFieldException
  {
    // The result is the positioned record name, a dot and the external field name, such as
    // P#1.C#0.feld, or the bare external name at the root. A null current mapper also ends in the
    // exception.
    String extFieldName = aktuellerSatznameMitZaehler;

    FeldMapping ezfm = null;
    if (aktuellerMapper != null)
      ezfm = aktuellerMapper.getFeldForNameXml(xmlFieldName);

    if (ezfm != null) {
      if (extFieldName.length() > 0) {
        extFieldName = aktuellerSatznameMitZaehler + '.' + ezfm.getNameExtern();
      } else {
        extFieldName = ezfm.getNameExtern();
      }
      return extFieldName;
    } else {
      throw new NoSuchFieldException("XML-Feld " + xmlFieldName + " nicht vorhanden.");
    }
  }

  /**
   * The same name as the current record, compared ignoring case, selects its next occurrence. Any
   * other name is first looked up among the current record's sub-records and otherwise searched
   * anywhere below the root.
   */
  public String postitioniereAufXmlSatz(String xmlFieldName) throws NoSuchFieldException
  {
    String extName = null;

    if (xmlFieldName == null) {
      // INIT
      extName = "";
      init();
    } else {
      if (!xmlFieldName.equalsIgnoreCase(this.xmlNamedesAktuellenMappers)) {
        // Before leaving a record its count is stored, and for a repeated record its index joins
        // the path, so a sub-record found next lands under that occurrence: C at index 2 followed
        // by its sub-record D gives C#2.D.
        if (aktuellerSatzname.length() > 0) {
          setAnzahlFuerSatz(aktuellerSatzname, aktuellerSatzZaehler);
          int dimension = getDimension(aktuellesMapping);
          if (dimension != 1)
            aktuellerSatzname = aktuellerSatzname + '#' + aktuellerSatzZaehler;
          else
            aktuellerSatzname = aktuellerSatzname;
        }
        FeldMapping feldMapping = aktuellerMapper.getFeldForNameXml(xmlFieldName);
        if (feldMapping != null && feldMapping.getSubFeldMapper() != null) {
          // Direkte Suche erfolgreich
          this.aktuellesMapping = feldMapping;
          aktuellerMapper = feldMapping.getSubFeldMapper();
          this.xmlNamedesAktuellenMappers = feldMapping.getNameXml();
          this.extNamedesAktuellenMappers = feldMapping.getNameExtern();
          appendSatzName(extNamedesAktuellenMappers);
          // getAnzahlFuerSatz returns the last index used, so the new occurrence takes the next
          // one, starting at 0 when no count is stored.
          aktuellerSatzZaehler = getAnzahlFuerSatz(aktuellerSatzname) + 1;
          int dimension = getDimension(aktuellesMapping);
          if (dimension != 1)
            extName = aktuellerSatzname + '#' + aktuellerSatzZaehler;
          else
            extName = aktuellerSatzname;
        } else {
          // Indirekte Suche
          this.aktuellerMapper = rootMapper;
          this.aktuellesMapping = null;
          aktuellerSatzname = "";
          this.xmlNamedesAktuellenMappers = "";
          this.extNamedesAktuellenMappers = "";
          suchStruktur = new ArrayList();
          suchStruktur.add("");
          extName = sucheSatzNameForXmlSatz(xmlFieldName);
        }
      } else { // gleicher XML-Satz: Zähler erhöhen
        extName = erhoeheAktuellenSatzZaehler();
      }
    }
    this.aktuellerSatznameMitZaehler = extName;

    // The count is stored as index plus one, so after positioning on index 3 the model holds 4.
    setAnzahlFuerSatz(aktuellerSatzname, aktuellerSatzZaehler);

    return extName;
  }

  /**
   * At the root no mapping is set and the name is empty. Otherwise, for path A with dimension 5
   * and index 0, the result is A#1.
   */
  private String erhoeheAktuellenSatzZaehler()
  {
    aktuellerSatzZaehler++;
    String extName = null;
    if (aktuellesMapping != null) {
      int dimension = getDimension(aktuellesMapping);
      extName = aktuellerSatzname;
      if (dimension != 1) {
        extName = extName + '#' + aktuellerSatzZaehler;
      }
    } else {
      extName = "";
    }
    return extName;
  }

  /**
   * Only the first dimension is used; a mapping without dimensions counts as 1, and records of
   * dimension 1 never get a #index suffix.
   */
  private int getDimension(FeldMapping mapping)
  {
    int[] dim = mapping.getDimension();
    if (dim != null)
      return dim[0];
    return 1;
  }

  // Sucht rekursiv in den Struktur-Feldern nach dem XML-Satz
  private String sucheSatzNameForXmlSatz(String xmlFieldName) throws NoSuchFieldException
  {
    // A record held directly by the current mapper gets its path rebuilt from suchStruktur and its
    // next index from the model; otherwise each structure field is tried depth-first.
    String extName = null;
    FeldMapping feldMapping = aktuellerMapper.getFeldForNameXml(xmlFieldName);
    if (feldMapping != null && feldMapping.getSubFeldMapper() != null) {
      this.aktuellesMapping = feldMapping;
      aktuellerMapper = feldMapping.getSubFeldMapper();
      this.xmlNamedesAktuellenMappers = feldMapping.getNameXml();
      this.extNamedesAktuellenMappers = feldMapping.getNameExtern();
      aktuellerSatzZaehler = getAnzahlFuerSatz(feldMapping.getNameExtern(), suchStruktur) + 1;
      int dimension = getDimension(aktuellesMapping);
      if (dimension != 1)
        extName = aktuellerSatzname + '#' + aktuellerSatzZaehler;
      else
        extName = aktuellerSatzname;
      return extName;
    } else {
      Iterator i = aktuellerMapper.getStrukturFeldMapping();
      if (i != null) {
        // Depth-first search through the structure fields. suchStruktur keeps the path of
        // structure mappings, each sibling being added and removed again, and the state fields are
        // changed even by branches that fail.
        while (i.hasNext() && extName == null) {
          FeldMapping strukturFeldMapping = (FeldMapping) i.next();
          this.aktuellesMapping = strukturFeldMapping;
          aktuellerMapper = strukturFeldMapping.getSubFeldMapper();
          this.xmlNamedesAktuellenMappers = strukturFeldMapping.getNameXml();
          this.extNamedesAktuellenMappers = strukturFeldMapping.getNameExtern();
          // Adds the mapping at the current depth and removes it again after the branch, so the
          // list holds the path being searched.
          this.suchStruktur.add(strukturFeldMapping);
          try {
            extName = sucheSatzNameForXmlSatz(xmlFieldName);
          } catch (NoSuchFieldException e1) {
            extName = null;
          }
          this.suchStruktur.remove(suchStruktur.size() - 1);
        }
      }
      if (extName != null)
        return extName;
      else
        throw new NoSuchFieldException("XML-Struktur-Feld " + xmlFieldName + " nicht vorhanden.");
    }
  }

  /**
   * Reads the count stored under the name plus #anzahl and returns it minus one, the last index
   * used; a missing value or unknown field gives -1. A stored 3 gives 2.
   */
  private int getAnzahlFuerSatz(String satzName)
  {
    int aktuelleAnzahl = -1;
    try {
      String anzahl = (String) datamodel.getValue(satzName + "#anzahl");
      if (anzahl != null)
        aktuelleAnzahl = Integer.parseInt(anzahl) - 1;
    } catch (NoSuchFieldException e) {
    }
    return aktuelleAnzahl;
  }

  private int getAnzahlFuerSatz(String satzName, ArrayList satzStruktur)
  {
    // Builds the full record path from the structure mappings, adding the current count for each one
    // whose dimension is not 1. Each level uses its own dimension.
    for (int i = 0; i < satzStruktur.size(); i++) {
      Object eintrag = satzStruktur.get(i);
      if (eintrag instanceof FeldMapping) {
        FeldMapping strukturMapping = (FeldMapping) eintrag;
        appendSatzName(strukturMapping.getNameExtern());
        int dimension = getDimension(strukturMapping);
        if (dimension != 1) {
          aktuellerSatzname = aktuellerSatzname + '#' + getAnzahlFuerSatz(aktuellerSatzname);
        }
      }
    }
    // With a structure P of dimension 4 whose stored count is 2 and target C, the path becomes
    // P#1, then P#1.C, and C's count is read under P#1.C#anzahl.
    appendSatzName(satzName);
    int aktuelleAnzahl = getAnzahlFuerSatz(aktuellerSatzname);
    return aktuelleAnzahl;
  }

  /**
   * A NoSuchFieldException from the model is ignored, so the count is then not stored.
   */
  private void setAnzahlFuerSatz(String satzName, int anzahl)
  {
    try {
      datamodel.setValue(satzName + "#anzahl", String.valueOf(anzahl + 1));
    } catch (NoSuchFieldException e) {
    }
  }

  /**
   * Joins path segments with a dot, with no leading dot for the first.
   */
  private void appendSatzName(String satzName)
  {
    if (aktuellerSatzname.length() > 0)
      aktuellerSatzname = aktuellerSatzname + '.' + satzName;
    else
      aktuellerSatzname = satzName;
  }

  /**
   * Resets the cursor to the root with no record positioned; counts already stored in the data
   * model remain.
   */
  private void init()
  {
    aktuellerMapper = rootMapper;
    aktuellesMapping = null;
    aktuellerSatzname = "";
    aktuellerSatzZaehler = -1;
    this.xmlNamedesAktuellenMappers = "";
    this.extNamedesAktuellenMappers = "";
  }
}
