package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds relative storage paths that always begin with the table name and the platform file
 * separator.
 */
public class GenerateFilename {

  /**
   * Generiert einen Dateinamen aus dem Tabellennamen der Feldmappingbeschreibung und der Endung.
   * @param _hint  NameXml oder NameDb?
   * @param _feldMapper
   * @param _dataHash    Hashmap mit Schluesselfeldnamen-Wert-Paaren (CaseInsensitive)
   * @param _endung
   * @return
   */
  public static String newFilename(String _hint, FeldMapper _feldMapper, HashMap _dataHash, String _endung) {
    String fileName = null;
    String tabelleName = _feldMapper.getTableName();
    // Both branches yield the table name, a separator and the ending, e.g. "formular/x.xml" on
    // Unix.
    if ("formular".equals(tabelleName)) {
      fileName = "formular" + File.separatorChar + _endung;
    } else {
      fileName = tabelleName + File.separatorChar + _endung;
    }

    return fileName;
  }

  /**
   * Generiert einen Verzeichnisnamen zum Ablegen von Kind-Elemten unter dem Zertifikatsverzeichnis.
   * Unter dem Tabellennamen wird das Unterverzeichnis "<nr/100>/" gefolgt von der Endung angefuegt.
   */
  public static String newFilename(String _hint, FeldMapper _feldMapper, HashMap _dataHash, String _endung, long _idNr) {
    String tabelleName = _feldMapper.getTableName();
    // Integer division puts 100 ids in each directory: id 12345 gives "<table>/123/<ending>", and
    // ids 0 to 99 go to directory 0.
    return tabelleName + File.separator + _idNr / 100 + File.separator + _endung;
  }
  
  public static String newFilename(String _tabelleName, String _endung, long _idNr) {
    return _tabelleName + File.separator + _idNr / 100 + File.separator + _endung;
  }
  
  public static String keyToString(String _hint, FeldMapper _feldMapper, HashMap _dataHash) {
    return keyToString(_hint, _feldMapper, _dataHash, ".idc");
  }
  
  /**
   * Generiert einen Schluessel fuer Ablage einer Information im Dateisystem 
   * unter dem Tabellennamen.
   * @param _hint  NameXml oder NameDb?
   * @param _feldMapper Beschreibung der zur betrachtenden Tabelle gehoerenden Feldmappings
   * @param _dataHash    Hashmap mit Schluesselfeldnamen-Wert-Paaren (bevorzugt CaseInsensitive)
   * @param _endung  Endung des Schluessels (immer das . mitliefern!)
   * @return  Pfad aus Tabellenname, Unterverzeichnis und zusammengesetztem Schluessel. Laesst sich
   * der Schluessel in eine ganze Zahl konvertieren, ist das Unterverzeichnis die Zahl modulo 1000.
   * Wenn Fehler auftreten (ein Schluesselfeldwert fehlt, ungueltiger Typ eines Schluesselfelds,
   * kein Schluesselfeld vorhanden) wird null zurueckgeliefert.
   */
  public static String keyToString(String _hint, FeldMapper _feldMapper, HashMap _dataHash, String _endung) {
    StringBuffer keyString = null;
    String result = _feldMapper.getTableName() + File.separatorChar;
    Iterator it = _feldMapper.getEinzelFeldMappings();
    boolean isFirstKeyElement = true;
    while(it != null && it.hasNext()) {
      AdminFeldMapping afm = (AdminFeldMapping) it.next();
      if (afm.isKey()) {
        // Any hint other than "NameXml", including null, selects the database field names.
        String keyName = 
          ("NameXml".equals(_hint)) ? afm.getNameXml() : afm.getNameDb();
        // A missing key field aborts with null. A key that is present with a null value is
        // appended as the text "null".
        if (!_dataHash.containsKey(keyName)) {
          return null;
        }
        String str = (String) _dataHash.get(keyName);
        
        // Type names are compared case-sensitively here, so any other type, even "Integer", makes
        // the result null.
        if ("integer".equals(afm.getTyp()) || "string".equals(afm.getTyp())) {
          if (keyString == null) {
            keyString = new StringBuffer();
          }
          if (!isFirstKeyElement) {
            str="_"+str;
          }
          keyString.append(str);
          isFirstKeyElement = false;
        } else {
          return null;
        }
        
      }
    }
    if (keyString == null) {
      result = null;
    } else {
      Long keyNumber = null;
      try {
        // Numeric keys use key % 1000 as directory: "1234" gives "<table>/234/1234<ending>".
        // Composite keys like "12_7", and values beyond long range, fail parsing and use the whole
        // key as directory.
        keyNumber = new Long(keyString.toString());
      } catch (NumberFormatException ex) {
      }
      if (keyNumber != null) {
        result += keyNumber.longValue() % 1000 + File.separator + keyString.toString() + _endung;
      } else {
        result += keyString.toString() + File.separator + keyString.toString() + _endung;
      }
    }
    
    return result;
  }

}
