/*
 * Walks a FeldMapper tree and reports each mapped single field and each structure to a
 * FeldProcessorIfc, building every name in three parallel forms: internal, XML and external. The
 * public entry points open with startProcessing, may narrow the mapper to the sub-mapper named by
 * a dotted external prefix, recurse once per record and close with endProcessing. The recursion
 * handles a mapper's single fields first, reading their values from the record by external name,
 * then its structure mappings, each wrapped in a processStrukturFeld/processStrukturEnde pair.
 * Array structures repeat with a "#i." counter taken from the record's "#anzahl" field, the
 * mapping dimension or a default, while names-only mode reads no values and emits every structure
 * once without a counter. The setters' flags only affect iterations started after they are set.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.record.DatMLMappingDataModel;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.Iterator;

public class FeldMapperIterator {

  /**
   * Type codes passed as the last argument of processStrukturFeld: ARRAY for each counted or "#n."
   * instance, EINZEL for single structures and for the one-record entry point, MAPPING_SATZ for
   * each record of a DatMLMappingDataModel.
   */
  public static final byte   STRUKTUR_ARRAY = 0;
  public static final byte   STRUKTUR_EINZEL = 10;
  public static final byte   STRUKTUR_MAPPING_SATZ = 20;

  /**
   * Initial value of defaultNameWertDimension; with 0, an array structure that has neither a count
   * field nor a positive mapping dimension gets no counted instances.
   */
  private static final int UNENDLICH = 0;

  private LoggerIfc          log;
  private FeldProcessorIfc   processor      = null;
  /**
   * True means the instance count comes from the record's "#anzahl" field; false replaces it with
   * the mapping dimension or the default.
   */
  private boolean            processOnlyUsedFields = true;
  private boolean            processNteStruktur = false;
  private boolean            processOnlyNames = false;

  private FeldMapperUtil feldMapperUtil;
  
  private int                defaultNameWertDimension;
  /**
   * Set to 0 here and passed unchanged to every processor call in this class.
   */
  private int                stufe;

  public FeldMapperIterator(FeldProcessorIfc processorIF) {
    super();
    feldMapperUtil = new FeldMapperUtil();
    defaultNameWertDimension = UNENDLICH;
    stufe = 0;
    log = Logger.getInstance().getLogger(FeldMapperIterator.class);
    processor = processorIF;
  }
  

  /**
   * Setzt die Anzahl der Strukturen, die verwendet wird, wenn weder ein Anzahlfeld
   * noch eine Dimension im Mapping vorhanden ist.
   */
  public void setDefaultNameWertDimension(int dim) {
    // A value of 0 keeps the UNENDLICH default, so such structures are then visited zero times.
    this.defaultNameWertDimension = dim;
  }
  
  public void setProcessOnlyUsedFields(boolean value) {
	  this.processOnlyUsedFields = value;
  }

  /**
   * When true, the recursion uses iterateOverFeldMapperOnlyNames, which reads no values from the
   * record.
   */
  public void setProcessOnlyNames(boolean value) {
	  this.processOnlyNames = value;
  }

  /**
   * Each element of the model's list is cast to DatMLRawDataModel and processed as its own
   * MAPPING_SATZ structure, all inside one startProcessing/endProcessing pair. If no mapper
   * matches the prefix, an error is logged once per record and nothing else is emitted for it.
   */
  public void iterateOverFeldMapper(DatMLMappingDataModel datMLMappingDM, FeldMapper feldMapper, String strukturName, String extPrefix) {
    ArrayList dataModels = datMLMappingDM.getDataModels();
    Iterator dataModelIt = dataModels.iterator();
    
    processor.startProcessing();
    FeldMapper feldMapperToUse = null;
    String xmlPrefix = "";
    String prefix = "";
    
    if (extPrefix == null) {
    	feldMapperToUse = feldMapper;
    	// A null prefix becomes "" so that the external names built later by concatenation don't
    	// start with the text "null".
    	extPrefix = "";
    }
    else {
    	feldMapperToUse = findFeldMapperForPrefix(extPrefix, feldMapper);
    	FeldMapperUtil fu = new FeldMapperUtil();
    	// The XML and internal prefixes are derived from the same external prefix through
    	// FeldMapperUtil, so the three name forms stay aligned from the top level down.
    	xmlPrefix = fu.getXmlNameForExtName(feldMapper, extPrefix);
    	prefix = fu.getNameForExtName(feldMapper, extPrefix);
    }

    while (dataModelIt.hasNext()) {
    	
    	 DatMLRawDataModel satz = (DatMLRawDataModel) dataModelIt.next();

      if ( feldMapperToUse != null ) {
        processor.processStrukturFeld(strukturName, prefix, xmlPrefix, extPrefix, stufe, STRUKTUR_MAPPING_SATZ);
        if (!processOnlyNames) {
            iterateOverFeldMapper(prefix, xmlPrefix, extPrefix,
                                  feldMapperToUse, satz);        	
        }
        else {
        	iterateOverFeldMapperOnlyNames(prefix, xmlPrefix, extPrefix,
                    feldMapperToUse, satz);
        }
        processor.processStrukturEnde();
      }
      else {
        log.error("FeldMapper Durchlaufen nicht moeglich - kein FeldMapper vorhanden");
      }
    }

    processor.endProcessing();
  }

  /**
   * Same steps as the list variant, but for one record only, reported as an EINZEL structure.
   */
  public void iterateOverFeldMapper(DataModelInterface satz, FeldMapper feldMapper, String strukturName, String extPrefix) {
    
    processor.startProcessing();
    FeldMapper feldMapperToUse = null;
    String xmlPrefix = "";
    String prefix = "";
    
    if (extPrefix == null) {
    	feldMapperToUse = feldMapper;
    	extPrefix = "";
    }
    else {
    	feldMapperToUse = findFeldMapperForPrefix(extPrefix, feldMapper);
    	FeldMapperUtil fu = new FeldMapperUtil();
    	xmlPrefix = fu.getXmlNameForExtName(feldMapper, extPrefix);
    	prefix = fu.getNameForExtName(feldMapper, extPrefix);
    }

    if ( feldMapperToUse != null ) {
      processor.processStrukturFeld(strukturName, prefix, xmlPrefix, extPrefix, stufe, STRUKTUR_EINZEL);
      if (!processOnlyNames) {
          iterateOverFeldMapper(prefix, xmlPrefix, extPrefix,
                                feldMapperToUse, satz);        	
      }
      else {
    	iterateOverFeldMapperOnlyNames(prefix, xmlPrefix, extPrefix,
                  feldMapperToUse, satz);
      }
      processor.processStrukturEnde();
    }
    else {
      log.error("FeldMapper Durchlaufen nicht moeglich - kein FeldMapper vorhanden");
    }
    processor.endProcessing();
  }

  
  /**
   * Sucht den FeldMapper für den mit extPrefix angegebenen Namen.
   * Dabei muss der passende FeldMapper für den Namen ohne die Zählernummern #i
   * gesucht werden.
   */
  private FeldMapper findFeldMapperForPrefix(String extPrefix, FeldMapper aktuellerMapper) {
	  // A null or empty prefix skips the search and returns the mapper it was given. Traced with
	  // "kunde#1.adresse#0.": the first dot is at 7, so "kunde" is looked up and the call recurses
	  // with "adresse#0."; there the dot is at 9, "adresse" is looked up, the rest is "", and that
	  // sub-mapper is returned.
	  if (extPrefix != null && extPrefix.length() >= 1) {
		  int idxFirstPunkt = extPrefix.indexOf('.');
		  boolean isLast = false;
		  
		  if (idxFirstPunkt < 0) {
			  // Without a dot the whole remaining text is the last path segment, so there is
			  // nothing left over to recurse into.
			  idxFirstPunkt = extPrefix.length();
			  isLast = true;
		  }

		  /* Struktur in Punktform */
		  /* die ersten Worte bis zum Punkt holen und Mapping dafuer holen */
		  String strukturName = getStrukturNameOhneZaehler(extPrefix, idxFirstPunkt);
		  
		  if (!isLast) {
			  extPrefix = extPrefix.substring(idxFirstPunkt+1, extPrefix.length());
		  }
		  
		  FeldMapping subMapping = aktuellerMapper.getFeldForNameExt(strukturName);
		  
		  if (subMapping != null) {
			  if (!isLast && extPrefix.length() > 0) {
				  return findFeldMapperForPrefix(extPrefix, subMapping.getSubFeldMapper());
			  }
			  else {
				  /* alles verarbeitet */
				  return subMapping.getSubFeldMapper();
			  }
		  }
		  else {
			  // An unknown segment makes the whole search return null, which the public callers
			  // report as an error.
			  return null;
		  }
	  }
	  
	  return aktuellerMapper;
  }

  
  private String getStrukturNameOhneZaehler(String extPrefix,
		int idxFirstPunkt) {
	/* die ersten Worte bis zum Punkt holen und ohne den int-Zaehler bis zum # uebergeben */
	String strukturName = extPrefix.substring(0, idxFirstPunkt);
	// The counter follows '#', for example "adresse#0" becomes "adresse", because mappings are
	// keyed by name without instance numbers.
	int idxRaute = strukturName.indexOf('#');
	
	if (idxRaute > -1) {
		strukturName = strukturName.substring(0, idxRaute);
	}
	return strukturName;
  }

  private void iterateOverFeldMapper(String parent, String parentXml, String parentExt,
											  FeldMapper aktuellerMapper, DataModelInterface satz) {

    String prefixXml = parentXml;
    String prefix = parent;
    
	// Single fields are handled before any structure, while prefix and prefixXml still hold the
	// parent values; the structure loop below overwrites them.
	Iterator i = aktuellerMapper.getEinzelFeldMappings();
    if (i != null) {
      while (i.hasNext()) {
        FeldMapping einzelFeldMapping = (FeldMapping) i.next();
        // The external lookup key is the parent's external path plus the field's external name,
        // for example "kunde#0." + "name" gives "kunde#0.name".
        String feldName = parentExt + einzelFeldMapping.getNameExtern();
        try {
          // A field the record does not contain throws NoSuchFieldException and is skipped, so the
          // processor gets no call for it.
          processor.processEinzelFeld(einzelFeldMapping, prefix, prefixXml, parentExt, satz.getValue(feldName), stufe);
        }
        catch (NoSuchFieldException e) {
                // nicht vorhandenes Feld ueberspringen
        }
      }
    }

    // Sub Szenario
    Iterator feldMapperIt = aktuellerMapper.getStrukturFeldMapping();

    if (feldMapperIt != null) {
      while (feldMapperIt.hasNext()) {
        FeldMapping strukturMapping = (FeldMapping) feldMapperIt.next();
        // Overwriting the parameter is harmless here because the structure iterator was already
        // taken from the parent mapper; from now on it holds the sub-mapper for the recursive
        // call.
        aktuellerMapper = strukturMapping.getSubFeldMapper();
        String extName = strukturMapping.getNameExtern();
        int anzahl = 0;

        /*
         * Einzelne Szenarien können ohne Zaehlerfeld benutzt werden
         */
        if (!feldMapperUtil.isEinzelStruktur(strukturMapping)) {
          // Count order: the "#anzahl" field value, else the first mapping dimension if positive,
          // else the default. If the count field is missing (NoSuchFieldException), anzahl stays
          // 0, and a non-numeric value also gives 0.
          try {
        	  Object anzObj  = satz.getValue (parentExt + extName + "#anzahl");
        	  String anz = null;
        	  if (anzObj != null) {
        		  anz = (String) anzObj;
        	  }

            if ( anz != null ) {
              anzahl = Integer.parseInt(anz);
            }
            else {
            	// try to get mapping-dimension
            	int[] dim = strukturMapping.getDimension();
            	if (dim != null && dim.length > 0) {
            		// Only the first dimension counts; for example {5} yields 5 instances, while
            		// {0} falls back to defaultNameWertDimension.
            		int dimension = dim[0];
            		if (dimension > 0) {
            			anzahl = dimension;
            		}
            		else {
            			/* Default-Dimension-Wert, wenn Anzahl des Arrays im Mapping nicht gegeben ist */
            			anzahl = defaultNameWertDimension;
            		}
            		log.info("kein AnzahlFeld vorhanden (" + parentExt + extName + "#anzahl) verwende Dimension " + anzahl);
            	}
            	else {
            		/* Default-Dimension-Wert, wenn Anzahl des Arrays im Mapping nicht gegeben ist */
            		anzahl = defaultNameWertDimension;
            		log.info("kein AnzahlFeld vorhanden (" + parentExt + extName + "#anzahl) verwende Default " + defaultNameWertDimension);
            	}
            }
          }
          catch (NoSuchFieldException e) {
          }
          catch (NumberFormatException nfe) {
            anzahl = 0;
          }
        }
        else {
          /* Default-Wert, wenn Feld ohne Anzahl-Zaehlung ist */
          anzahl = 1;
        }

        String aktuellerSatzNameMitZaehler = null;
        boolean processNteStrukturForStruktur = processNteStruktur;
        
        // Single structures get exactly one pass with names ending in "." and no counter.
        if (feldMapperUtil.isEinzelStruktur(strukturMapping)) {
        	
        	// eine Scala-Struktur ohne # zum Einsetzen des Zaehlers
        	String[] satzNamen = getSingleStrukturFeld(parent, parentXml, parentExt, extName, strukturMapping); 
            prefix = satzNamen[0];
            prefixXml = satzNamen[1];
            aktuellerSatzNameMitZaehler = satzNamen[2];
        	
            processor.processStrukturFeld(strukturMapping, prefix, prefixXml, aktuellerSatzNameMitZaehler, stufe, STRUKTUR_EINZEL);
            iterateOverFeldMapper(prefix, prefixXml, aktuellerSatzNameMitZaehler,
                    aktuellerMapper, satz);
            processor.processStrukturEnde();
        }
        else
        {

            int dimension = feldMapperUtil.getDimension(strukturMapping);
            // With processOnlyUsedFields false the count read above is discarded: a positive
            // mapping dimension wins and also suppresses the "#n." instance, otherwise the default
            // is used.
            if (!processOnlyUsedFields) {
            	if (dimension > 0) {
            		/* feste Dimension aus dem Mapping verwenden, dann keine n-te Struktur */
            		anzahl = dimension;
            		processNteStrukturForStruktur = false;
            	}
            	else {
            		anzahl = defaultNameWertDimension;
            	}
            }
        	
        	// Instances are numbered 0 to anzahl-1; with parent "kunde#0." and external name
        	// "adresse", anzahl 2 yields "kunde#0.adresse#0." and "kunde#0.adresse#1.".
        	for (int idx=0; idx < anzahl; idx++) {
                String[] satzNamen = getArrayStrukturFeld(parent, parentXml, parentExt, extName, strukturMapping, idx);
        		  prefix = satzNamen[0];
                  prefixXml = satzNamen[1];
                  aktuellerSatzNameMitZaehler = satzNamen[2];
        		
        		// korrekt aufgemachte Struktur
                processor.processStrukturFeld(strukturMapping, prefix, prefixXml, aktuellerSatzNameMitZaehler, stufe, STRUKTUR_ARRAY);
                iterateOverFeldMapper(prefix, prefixXml, aktuellerSatzNameMitZaehler,
                        aktuellerMapper, satz);
                processor.processStrukturEnde();
            }
        	
        	if (processNteStrukturForStruktur) {    
                // The char literal 'n' selects the char overload, so the name gets "#n." rather
                // than the numeric code of the character.
                String[] satzNamen = getArrayStrukturFeld(parent, parentXml, parentExt, extName, strukturMapping, 'n');
        		  prefix = satzNamen[0];
                  prefixXml = satzNamen[1];
                  aktuellerSatzNameMitZaehler = satzNamen[2];
        		
        		// korrekt aufgemachte Struktur
                processor.processStrukturFeld(strukturMapping, prefix, prefixXml, aktuellerSatzNameMitZaehler, stufe, STRUKTUR_ARRAY);
                iterateOverFeldMapper(prefix, prefixXml, aktuellerSatzNameMitZaehler,
                        aktuellerMapper, satz);
                processor.processStrukturEnde();
        	}
        }
      }
    }
  }

  /**
   * Mirrors the value-reading recursion but passes "" as every field value and never touches the
   * record, so no field can be skipped.
   */
  private void iterateOverFeldMapperOnlyNames(String parent, String parentXml, String parentExt,
	  FeldMapper aktuellerMapper, DataModelInterface satz) {

	  String prefixXml = parentXml;
	  String prefix = parent;

	  Iterator i = aktuellerMapper.getEinzelFeldMappings();
	  if (i != null) {
		  while (i.hasNext()) {
			  FeldMapping einzelFeldMapping = (FeldMapping) i.next();

			  processor.processEinzelFeld(einzelFeldMapping, prefix, prefixXml, parentExt, "", stufe);
		  }
	  }

	  // Sub Szenario
	  Iterator feldMapperIt = aktuellerMapper.getStrukturFeldMapping();

	  if (feldMapperIt != null) {
		  while (feldMapperIt.hasNext()) {
			  FeldMapping strukturMapping = (FeldMapping) feldMapperIt.next();
			  aktuellerMapper = strukturMapping.getSubFeldMapper();
			  String extName = strukturMapping.getNameExtern();

			  /*
			   * Einzelne Szenarien können ohne Zaehlerfeld benutzt werden
			   */
			  String aktuellerSatzNameMitZaehler = null;

			  // eine Scala-Struktur ohne # zum Einsetzen des Zaehlers
			  String[] satzNamen = getSingleStrukturFeld(parent, parentXml, parentExt, extName, strukturMapping); 
			  prefix = satzNamen[0];
			  prefixXml = satzNamen[1];
			  aktuellerSatzNameMitZaehler = satzNamen[2];

			  processor.processStrukturFeld(strukturMapping, prefix, prefixXml, aktuellerSatzNameMitZaehler, stufe, STRUKTUR_EINZEL);
			  iterateOverFeldMapperOnlyNames(prefix, prefixXml, aktuellerSatzNameMitZaehler,
					  aktuellerMapper, satz);
			  processor.processStrukturEnde();
		  }
	  }
  }

/**
 * With a non-empty external parent path, all three names extend their parents, for example "A." +
 * "B" + "#2." gives "A.B#2.". At top level the names start fresh, but only if the external name is
 * longer than one character; otherwise all three names are "".
 */
private String[] getArrayStrukturFeld(String parent, String parentXml,
		String parentExt, String extName, FeldMapping strukturMapping, int idx) {
	String[] satzNamen = new String[3]; 
      // mehrere Struktur-Namen verlangen "#i."
      if (parentExt.length() > 0) {
      	satzNamen[0] = parent + strukturMapping.getName() + '#' + idx + '.';
      	satzNamen[1] = parentXml + strukturMapping.getNameXml() + '#' + idx + '.';
      	satzNamen[2] = parentExt + extName + '#' + idx + '.';
      }
      else if (extName != null && extName.length() > 1) {
      	satzNamen[0] = strukturMapping.getName() + '#' + idx + '.';
      	satzNamen[1] = strukturMapping.getNameXml() + '#' + idx + '.';
      	satzNamen[2] =  extName + '#' + idx + '.';
      }
      else {
      	satzNamen[0] = "";
      	satzNamen[1] = "";
      	satzNamen[2] =  "";
      }
  return satzNamen;
}

/**
 * Same naming rules as the int overload; the char is appended as is, which gives names such as
 * "A.B#n.".
 */
private String[] getArrayStrukturFeld(String parent, String parentXml,
		String parentExt, String extName, FeldMapping strukturMapping, char idx) {
	String[] satzNamen = new String[3]; 
      // mehrere Struktur-Namen verlangen "#i."
      if (parentExt.length() > 0) {
      	satzNamen[0] = parent + strukturMapping.getName() + '#' + idx + '.';
      	satzNamen[1] = parentXml + strukturMapping.getNameXml() + '#' + idx + '.';
      	satzNamen[2] = parentExt + extName + '#' + idx + '.';
      }
      else if (extName != null && extName.length() > 1) {
      	satzNamen[0] = strukturMapping.getName() + '#' + idx + '.';
      	satzNamen[1] = strukturMapping.getNameXml() + '#' + idx + '.';
      	satzNamen[2] =  extName + '#' + idx + '.';
      }
      else {
      	satzNamen[0] = "";
      	satzNamen[1] = "";
      	satzNamen[2] =  "";
      }
  return satzNamen;
}

/**
 * Follows the array naming rules but without a counter, so "A." + "B" gives "A.B.".
 */
private String[] getSingleStrukturFeld(String parent, String parentXml,
		String parentExt, String extName, FeldMapping strukturMapping) {
	String[] satzNamen = new String[3]; 
      // Einzel-Struktur-Namen ohne Zaehler
      if (parentExt.length() > 0) {
      	satzNamen[0] = parent + strukturMapping.getName() + '.';
      	satzNamen[1] = parentXml + strukturMapping.getNameXml() + '.';
      	satzNamen[2] = parentExt + extName + '.';
      }
      else if (extName != null && extName.length() > 1) {
      	satzNamen[0] = strukturMapping.getName() + '.';
      	satzNamen[1] = strukturMapping.getNameXml() + '.';
      	satzNamen[2] =  extName + '.';
      }
      else {
      	satzNamen[0] = "";
      	satzNamen[1] = "";
      	satzNamen[2] =  "";
      }
  return satzNamen;
}


public boolean isProcessNteStruktur() {
	return processNteStruktur;
}


/**
 * When true, each array structure gets one extra "#n." instance after its counted ones, unless a
 * fixed mapping dimension is used because processOnlyUsedFields is false.
 */
public void setProcessNteStruktur(boolean processNteStruktur) {
	this.processNteStruktur = processNteStruktur;
}
  
  
}
