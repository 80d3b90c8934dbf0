package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Translates dotted field paths between the internal, external and XML naming of a FeldMapper tree
 * and answers shape questions about mappings. A path such as "a#01.b" names field "a" (element
 * "#01") and its subfield "b"; the "#" suffix is stripped for lookup and, in the name translators,
 * reattached to the translated segment.
 */
public class FeldMapperUtil {
	public static final int UNENDLICH = 0;
	
	private LoggerIfc log = Logger.getInstance().getLogger(FeldMapperUtil.class);
	/**
	 * Holds the list from the last getExtKeysByFeldMapper call, so one instance shared between
	 * callers can see its list replaced by another call.
	 */
	ArrayList extNameKeys = null;
	
	/**
	 * Returns a new list on every call, filled by ExtKeyListFeldProcessor while FeldMapperIterator
	 * walks the mapper with empty starting prefixes.
	 */
	public ArrayList getExtKeysByFeldMapper(FeldMapper feldMapper, DataModelInterface satz) {
		extNameKeys = new ArrayList();
		
		ExtKeyListFeldProcessor processor = new ExtKeyListFeldProcessor();
		processor.setExtNameList(extNameKeys);
		
		FeldMapperIterator it = new FeldMapperIterator(processor); 
		it.iterateOverFeldMapper(satz, feldMapper, "", "");
		return extNameKeys;
	}
	
	/**
	 * Liefert fuer eine gegebenes DB-Feld den externen Namen zurueck
	 * 
	 * @param feldMapper Gegeben FeldMapper
	 * @param nameTb DB-Feld, fuer das der exterene Name gesucht wird
	 * @return Der externe Name
	 */
	public String  getExtNameForName(FeldMapper feldMapper, String nameTb) {
		// Returns null for a null or empty name and for an unknown segment. For a dotted path null
		// is returned as soon as a segment is missing.
		String extFeldName = null;
		if ((nameTb != null) && (nameTb.length() > 0)) {
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(nameTb);
			if (feldstruktur.length >= 1) {
				// Den ExternePrimaer-Namen holen
				if (feldstruktur.length == 1) {
					FeldMapping mapping = feldMapper.getFeldForName(feldstruktur[0]);
					if (mapping != null)
						extFeldName = mapping.getNameExtern();
					else{
						log.debug("Feld nicht vorhanden " + feldstruktur[0]);
						extFeldName = null;
					}
				} // if  
				else { // Subfelder
					// Example: "a#02.b" with external names "A" and "B" becomes "A#02.B"; the
					// index is stripped for lookup and kept on every segment.
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					// Periode: da im ein Unterfeld folgen muss FeldStruktur.length - 1
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = ""; 
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						// und hinter dem externen Namen gehaengt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = subMapper.getFeldForName(feld);
						if (mapping != null) {
							// Vor dem zweiten Element wird ein Punkt gesetzt
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) 
								feldName.append('.');
							feldName.append( mapping.getNameExtern());
							feldName.append( zaehler );
						}
						else {
							log.debug("Feld nicht vorhanden " + feld);
							return null;
						}
					}
					// Das letzte Element des Feldnamen
					String feld = feldstruktur[idx];
					String zaehler = "";
					int anzahl = feld.indexOf( '#');
					if (anzahl > -1) {
						zaehler = feld.substring(anzahl,feld.length());
						feld = feld.substring(  0, anzahl  );
					}
					FeldMapping mapping = subMapper.getFeldForName(feld);
					if (mapping != null) {
						feldName.append('.').append(mapping.getNameExtern()).append(zaehler);
					} 
					else {
						log.debug("Feld nicht vorhanden " + feldstruktur[idx] + " in " + feldName);
						return null;
					}
					// Only reached when every segment was found.
					extFeldName = feldName.toString();
				} //else
			} //if
		} // if
		return extFeldName;
	}

	/**
	 * Liefert fuer eine gegebenes DB-Feld den XML-Namen zurueck
	 * 
	 * @param feldMapper Gegeben FeldMapper
	 * @param nameTb DB-Feld, fuer das der XML-Name gesucht wird
	 * @return Der XML-Name
	 */
	public String  getXmlNameForName(FeldMapper feldMapper, String nameTb) {
		// Same walk as getExtNameForName, producing XML names; a missing segment again yields
		// null.
		String xmlFeldName = null;
		if ((nameTb != null) && (nameTb.length() > 0)) {
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(nameTb);
			if (feldstruktur.length >= 1) {
				// Den XML-Namen holen
				if (feldstruktur.length == 1) {
					FeldMapping mapping = feldMapper.getFeldForName(feldstruktur[0]);
					if (mapping != null)
						xmlFeldName = mapping.getNameXml();
					else{
						log.debug("Feld nicht vorhanden " + feldstruktur[0]);
						xmlFeldName = null;
					}
				} // if  
				else { // Subfelder
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					// Periode: da im ein Unterfeld folgen muss FeldStruktur.length - 1
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = ""; 
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						// und hinter dem XML-Namen gehaengt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = subMapper.getFeldForName(feld);
						if (mapping != null) {
							// Vor dem zweiten Element wird ein Punkt gesetzt
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) 
								feldName.append('.');
							feldName.append( mapping.getNameXml());
							feldName.append( zaehler );
						}
						else {
							log.debug("Feld nicht vorhanden " + feld);
							return null;
						}
					}
					// Das letzte Element des Feldnamen
					String feld = feldstruktur[idx];
					String zaehler = "";
					int anzahl = feld.indexOf( '#');
					if (anzahl > -1) {
						zaehler = feld.substring(anzahl,feld.length());
						feld = feld.substring(  0, anzahl  );
					}
					FeldMapping mapping = subMapper.getFeldForName(feld);
					if (mapping != null) {
						feldName.append('.').append(mapping.getNameXml()).append(zaehler);
					} 
					else {
						log.debug("Feld nicht vorhanden " + feldstruktur[idx] + " in " + feldName);
						return null;
					}
					xmlFeldName = feldName.toString();
				} //else
			} //if
		} // if
		return xmlFeldName;
	}

	/**
	 * Liefert fuer einen gegebenen XML-Feldnamen den externen Namen zurueck
	 * 
	 * @param feldMapper Gegeben FeldMapper
	 * @param xmlNameTb XML-Feld, fuer das der exterene Name gesucht wird
	 * @return Der externe Name
	 */
	public String  getExtNameForXmlName(FeldMapper feldMapper, String xmlNameTb) {
		// Looks segments up by XML name and emits external names; otherwise behaves like
		// getExtNameForName.
		String extFeldName = null;
		if ((xmlNameTb != null) && (xmlNameTb.length() > 0)) {
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(xmlNameTb);
			if (feldstruktur.length >= 1) {
				// Den ExternePrimaer-Namen holen
				if (feldstruktur.length == 1) {
					FeldMapping mapping = feldMapper.getFeldForNameXml(feldstruktur[0]);
					if (mapping != null)
						extFeldName = mapping.getNameExtern();
					else{
						log.debug("Feld nicht vorhanden " + feldstruktur[0]);
						extFeldName = null;
					}
				} // if  
				else { // Subfelder
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					// Periode: da im ein Unterfeld folgen muss FeldStruktur.length - 1
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = ""; 
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						// und hinter dem externen Namen gehaengt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = subMapper.getFeldForNameXml(feld);
						if (mapping != null) {
							// Vor dem zweiten Element wird ein Punkt gesetzt
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) 
								feldName.append('.');
							feldName.append( mapping.getNameExtern());
							feldName.append( zaehler );
						}
						else {
							log.debug("Feld nicht vorhanden " + feld);
							return null;
						}
					}
					// Das letzte Element des Feldnamen
					String feld = feldstruktur[idx];
					String zaehler = "";
					int anzahl = feld.indexOf( '#');
					if (anzahl > -1) {
						zaehler = feld.substring(anzahl,feld.length());
						feld = feld.substring(  0, anzahl  );
					}
					FeldMapping mapping = subMapper.getFeldForNameXml(feld);
					if (mapping != null) {
						feldName.append('.').append(mapping.getNameExtern()).append(zaehler);
					} 
					else {
						log.debug("Feld nicht vorhanden " + feldstruktur[idx] + " in " + feldName);
						return null;
					}
					extFeldName = feldName.toString();
				} //else
			} //if
		} // if
		return extFeldName;
	}
	
	/**
	 * Liefert fuer einen gegebenen externen Feldnamen den XML-Namen zurueck
	 * 
	 * @param feldMapper Gegeben FeldMapper
	 * @param extName Feldname, fuer das der XML-Name gesucht wird
	 * @return Der XML-Name
	 */
	public String  getXmlNameForExtName(FeldMapper feldMapper, String extName) {
		// Unlike the methods above, an empty name is returned unchanged instead of null, and a
		// null subfield mapper yields null instead of throwing.
		String xmlFeldName = null;
		if ((extName != null)) {
			if (extName.length() < 1) {
				return extName;
			}
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(extName);
			if (feldstruktur.length >= 1) {
				// Den XML-Namen holen
				if (feldstruktur.length == 1) {
					FeldMapping mapping = feldMapper.getFeldForNameExt(feldstruktur[0]);
					if (mapping != null)
						xmlFeldName = mapping.getNameXml();
					else{
						log.debug("Feld nicht vorhanden " + feldstruktur[0]);
						xmlFeldName = null;
					}
				} // if  
				else { // Subfelder
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					// Periode: da im ein Unterfeld folgen muss FeldStruktur.length - 1
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = ""; 
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						// und hinter dem XML-Namen gehaengt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = null;
						if (subMapper != null)
							mapping = subMapper.getFeldForNameExt(feld);
						if (mapping != null) {
							// Vor dem zweiten Element wird ein Punkt gesetzt
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) 
								feldName.append('.');
							feldName.append( mapping.getNameXml());
							feldName.append( zaehler );
						}
						else {
							log.debug("Feld nicht vorhanden " + feld);
							return null;
						}
					}
					// Das letzte Element des Feldnamen
					if (subMapper != null) {
						String feld = feldstruktur[idx];
						String zaehler = "";
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = subMapper.getFeldForNameExt(feld);
						if (mapping != null) {
							feldName.append('.').append(mapping.getNameXml()).append(zaehler);
						} 
						else {
							log.debug("Feld nicht vorhanden " + feldstruktur[idx] + " in " + feldName);
							return null;
						}
					}
					else {
						return null;
					}
					xmlFeldName = feldName.toString();
				} //else
			} //if
		} // if
		return xmlFeldName;
	}		
	
	/**
	 * Liefert den FeldMapper fuer einen gegebenen ExtName zurück
	 * @param feldMapper FeldMapper ind dem gesucht wird
	 * @param extName Externer Feldname im dem das Feld definiert ist
	 * @return FeldMapper in dem das Feld verwaltet wird
	 */
	public FeldMapper getMapperForExtName(FeldMapper feldMapper, String extName) {
		// Returns the subfield mapper of the named field, which is null for a leaf field; an empty
		// name returns the given mapper itself.
		FeldMapping mapping = null;
		if (extName != null) {
			if (extName.length() < 1) {
				return feldMapper;
			}
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(extName);
			if (feldstruktur.length >= 1) {
				// Das Mapping holen
				if (feldstruktur.length == 1) {
					mapping = feldMapper.getFeldForNameExt(feldstruktur[0]);
				} // if  
				else { // Subfelder
					// Only used in the debug message, so it always logs an empty path.
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					// Periode: da im ein Unterfeld folgen muss FeldStruktur.length - 1
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							feld = feld.substring(  0, anzahl  );
						}
						mapping = null;
						if (subMapper != null)
							mapping = subMapper.getFeldForNameExt(feld);
						if (mapping != null) {
							subMapper = mapping.getSubFeldMapper();
						}
						else {
							log.debug("Feld nicht vorhanden " + feld);
						}
					}
					// Das letzte Element des Feldnamen, ohne ArrayNummer
					if (subMapper != null) {
						String feld = feldstruktur[idx];
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							feld = feld.substring(  0, anzahl  );
						}
						mapping = subMapper.getFeldForNameExt(feld);
						if (mapping == null) {
							log.debug("Feld nicht vorhanden " + feld + " in " + feldName);
						}
					}
				} //else
			} //if
		} // if
		// Also reached for a null name and for an unknown field.
		if (mapping == null) {
			return null;
		}
		return mapping.getSubFeldMapper();
	}
	
	
	/**
	 * Liefert das Mapping fuer einen gegebenen ExtName zurück
	 * @param feldMapper FeldMapper ind dem gesucht wird
	 * @param extName Externer Feldname im dem das Feld definiert ist
	 * @return FeldMapping in dem das Feld verwaltet wird
	 */
	public FeldMapping getMappingForExtName(FeldMapper feldMapper, String extName) {
		// Unlike getMapperForExtName, this loop includes the last segment. A missing segment leaves
		// mapping null, but a later segment found at the same level can set it again.
		FeldMapping mapping = null;
		if ((extName != null)) {
			if (extName.length() < 1) {
				return null;
			}
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(extName);
			if (feldstruktur.length >= 1) {
				// Das Mapping holen
				if (feldstruktur.length == 1) {
					mapping = feldMapper.getFeldForNameExt(feldstruktur[0]);
				} // if  
				else { // Subfelder
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					for (idx = 0; idx < feldstruktur.length; idx++) {
						String feld = feldstruktur[idx];
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							feld = feld.substring(  0, anzahl  );
						}
						
						if (subMapper != null) {
							mapping = subMapper.getFeldForNameExt(feld);
							if (mapping != null) {
								subMapper = mapping.getSubFeldMapper();
							} 
							else {
								log.debug("Feld nicht vorhanden " + feld);
							}
						}
					}
				} //else
			} //if
		} // if
		return mapping;
	}

	/**
	 * Liefert das Mapping fuer einen gegebenen XMLName zurück
	 * @param feldMapper FeldMapper ind dem gesucht wird
	 * @param xmlName XMLName im dem das Feld definiert ist
	 * @return FeldMapping in dem das Feld verwaltet wird
	 */
	public FeldMapping getMappingForXMLName(FeldMapper feldMapper, String xmlName) {
		// Same walk as getMappingForExtName, using XML names.
		FeldMapping mapping = null;
		if ((xmlName != null)) {
			if (xmlName.length() < 1) {
				return null;
			}
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(xmlName);
			if (feldstruktur.length >= 1) {
				// Das Mapping holen
				if (feldstruktur.length == 1) {
					mapping = feldMapper.getFeldForNameXml(feldstruktur[0]);
				} // if  
				else { // Subfelder
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					for (idx = 0; idx < feldstruktur.length; idx++) {
						String feld = feldstruktur[idx];
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							feld = feld.substring(  0, anzahl  );
						}
						
						if (subMapper != null) {
							mapping = subMapper.getFeldForNameXml(feld);
							if (mapping != null) {
								subMapper = mapping.getSubFeldMapper();
							} 
							else {
								log.debug("Feld nicht vorhanden " + feld);
							}
						}
					}
				} //else
			} //if
		} // if
		return mapping;
	}
	
	/**
	 * Liefert fuer einen externen Namen den Namen
	 * @param feldMapper der Feldmapper
	 * @param extName Der Externe Name
	 * @return Der interne Name
	 */
	public String getNameForExtName(FeldMapper feldMapper, String extName) {
		// Only this translator checks the mapper for null; the others throw on a null mapper with
		// a non-empty name.
		if (feldMapper == null) {
			return null;
		}

		String returnFeldName = null;
		if ((extName != null)) {
			if (extName.length() < 1) {
				return extName;
			}
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(extName);
			if (feldstruktur.length >= 1) {
				// Den internen Namen holen
				if (feldstruktur.length == 1) {
					FeldMapping mapping = feldMapper.getFeldForNameExt(feldstruktur[0]);
					if (mapping != null)
						returnFeldName = mapping.getName();
					else{
						log.debug("Feld nicht vorhanden " + feldstruktur[0]);
						returnFeldName = null;
					}
				} // if  
				else { // Subfelder
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					// Periode: da im ein Unterfeld folgen muss FeldStruktur.length - 1
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = ""; 
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						// und hinter dem internen Namen gehaengt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = null;
						if (subMapper != null)
							mapping = subMapper.getFeldForNameExt(feld);
						if (mapping != null) {
							// Vor dem zweiten Element wird ein Punkt gesetzt
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) 
								feldName.append('.');
							feldName.append( mapping.getName());
							feldName.append( zaehler );
						}
						else {
							log.debug("Feld nicht vorhanden " + feld);
							return null;
						}
					}
					// Das letzte Element des Feldnamen
					if (subMapper != null) {
						String feld = feldstruktur[idx];
						String zaehler = "";
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							zaehler = feld.substring(anzahl,feld.length());
							feld = feld.substring(  0, anzahl  );
						}
						FeldMapping mapping = subMapper.getFeldForNameExt(feld);
						if (mapping != null) {
							feldName.append('.').append(mapping.getName()).append(zaehler);
						} 
						else {
							log.debug("Feld nicht vorhanden " + feldstruktur[idx] + " in " + feldName);
							return null;
						}
					}
					else {
						return null;
					}
					returnFeldName = feldName.toString();
				} //else
			} //if
		} // if
		return returnFeldName;
	}	
	
	/**
	 * Liefert die erste Array-Struktur aus einem FeldMapper
	 * (Beim ersten Auftreten der Datenstruktur wird das entprechende Mapping
	 * zurueckgeliefert. Ist dieses keine Strukturenfeld oder gibt es im ersten
	 * Level kein Datenfeld mit Strukturen dann landet die Rekursion in den 
	 * Subfeldermapper
	 * @param feldMapper FeldMapper, in dem gesucht wird
	 * @return Mapping der ersten Array-Struktur
	 */
	public FeldMapping getFirstArrayStrukturMapping(FeldMapper feldMapper) {
		// Breadth first: the direct structure fields are checked before any nested mapper, so an
		// array structure on the top level wins over a deeper one.
		FeldMapping firstArrayStruktur = null;
		Iterator it = feldMapper.getStrukturFeldMapping();
		boolean found = false;
		// A null iterator means the mapper has no structure fields, and null is returned.
		if (it != null) {
			while (it.hasNext() && !found) {
				FeldMapping mapping = (FeldMapping) it.next();
				found = isArrayStruktur(mapping);
				if (found) 
					firstArrayStruktur = mapping;
			}
			if (!found) { // Es kann in den Subfeldern schon eine Struktur sein
				it = feldMapper.getStrukturFeldMapping();
				while (it.hasNext() && !found) {
					FeldMapping mapping = (FeldMapping) it.next();
					// A null subfield mapper here would throw inside the recursive call, since the
					// parameter is dereferenced without a check.
					firstArrayStruktur = getFirstArrayStrukturMapping(mapping.getSubFeldMapper());
					if (firstArrayStruktur != null) {
						found = true;
					} 
				}
			}
		}
		return firstArrayStruktur;
	}

	/**
	 * Liefert das Mapping fuer einen gegebenen ExtName zurück
	 * Das Feld, zu dem das Mapping geliefert wird, muss jedoch
	 * ein Arraystrukturenfeld sein
	 * @param feldMapper FeldMapper in dem geprueft wird
	 * @param extName Der Name des Feldes im externen Format
	 * @return Das Mapping oder null, wenn das Feld keine Array-Struktur ist
	 */
	public FeldMapping getArrayStrukturMappingForExtName(FeldMapper feldMapper, String extName) {
		// Resolves like getMappingForExtName and then discards mappings that are not array
		// structures.
		FeldMapping mapping = null;
		if ((extName != null)) {
			if (extName.length() < 1) {
				return null;
			}
			// 1. Feldname in seine Bestandteile zerlegen und in einem Array ablegen
			String[] feldstruktur = getFeldStruktur(extName);
			if (feldstruktur.length >= 1) {
				// Das Mapping holen
				if (feldstruktur.length == 1) {
					mapping = feldMapper.getFeldForNameExt(feldstruktur[0]);
				} // if  
				else { // Subfelder
					FeldMapper subMapper = feldMapper;
					int idx = 0;
					for (idx = 0; idx < feldstruktur.length; idx++) {
						String feld = feldstruktur[idx];
						// Untersuchen, ob es sich um ein Arrayfeld handelt
						// dann muss die ArrayNummer abgetrennt werden
						int anzahl = feld.indexOf( '#');
						if (anzahl > -1) {
							feld = feld.substring(  0, anzahl  );
						}
						if (subMapper != null) {
							mapping = subMapper.getFeldForNameExt(feld);
							if (mapping != null) {
								subMapper = mapping.getSubFeldMapper();
							} 
							else {
								log.debug("Feld nicht vorhanden " + feld);
							}
						}
					}
				} //else
			} //if
		} // if
		if (mapping != null) {
			if (!isArrayStruktur(mapping)) {
				mapping = null;
			}
		}
		return mapping;
	}
	
	/**
	 * Liefert die Dimension zurueck. (1 = keine Dimension)
	 * 
	 * @param mapping Mapping für das die INfo geholt wird
	 * @return Die Dimenstion
	 */
	public int  getDimension(FeldMapping mapping) {
		// Only the first dimension counts; a null dimension array means a single value, reported
		// as 1.
		int[]  dim = mapping.getDimension();
		if (dim != null) 
			return dim[0];
		return 1;
	}

	/**
	 * Prueft, ob es sich um ein Einzelfeld handelt
	 * 
	 * @param mapping Mappen für das Info geholt wird
	 * @return TRUE => Einzelfeld
	 */
	public boolean isEinzelFeld(FeldMapping mapping) {
		// Looks at the dimension array itself, so a mapping with dimension {1} is not an
		// Einzelfeld, yet isEinzelStruktur treats it as one.
		if (mapping.getDimension() != null) 
			return false;
		return true;
	}
	
	public boolean isEinzelStruktur(FeldMapping mapping) {
		int dimension = getDimension(mapping);
		if (dimension != 1) {
			return false;
		}
		return true;
	}

	public boolean isArrayStruktur(FeldMapping mapping) {
		int dimension = getDimension(mapping);
		if (dimension != 1) {
			return true;
		}
		return false;
	}

	/**
	 * True only for a positive size other than 1; 0 (UNENDLICH) and negative sizes are array
	 * structures without fixed length.
	 */
	public boolean isArrayStrukturFesteLaenge(FeldMapping mapping) {
		int dimension = getDimension(mapping);
		if (dimension != 1) {
			if (dimension > 0) {
				return true;
			}
			return false;
		}
		 
		return false;
	}
	
	private String[] getFeldStruktur(String feldName) {
		// StringTokenizer drops empty tokens, so "a..b" and ".a." give two and one segment, and
		// "." gives an empty array.
		StringTokenizer tokenizer = new StringTokenizer(feldName, ".");
		String feldstruktur[] = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			String feld = tokenizer.nextToken();
			feldstruktur[i] = feld;
			i++;
		}
		return feldstruktur;
	}
	
	
	/**
	 * Liefert den Feldname, wie er im FeldNamen gesetzt ist ohne Index
	 * 
	 * Beispiel: 	lfd.objektStruktur#01.teilObjektStruktur#01 => 
	 * 				lfd.objektStruktur.teilObjektStruktur
	 * @param feldName Der vollstaendige Feldname
	 * @return Feldname ohne Index
	 */
	public String getFeldNameOhneIndex(String feldName) {
		if (feldName == null) {
			return null;
		}
		
		StringTokenizer tokenizer = new StringTokenizer(feldName, ".");
		StringBuffer newFieldName = new StringBuffer();
		boolean setPunkt = false;
		while (tokenizer.hasMoreTokens()) {
			String feld = tokenizer.nextToken();
			// lastIndexOf, unlike the indexOf used in the lookups, so "a#1#2" becomes "a#1" here;
			// empty segments are dropped, so "a..b" becomes "a.b".
			int rauteIdx = feld.lastIndexOf('#');
			if (rauteIdx > -1) {
				feld = feld.substring(0, rauteIdx);
			}
			if (setPunkt) {
				newFieldName.append('.');
			}
			newFieldName.append(feld);
			setPunkt = true;
		}
		return newFieldName.toString();
	}

	/**
	 * Liefert die keyFelder aus dem uebergebenen Mapper zurück
	 * 
	 * @param mapper FeldMapper, dessen Schlüsselfelder gesucht werden
	 * @return String-Array mit den Namen der Schlüsselfelder
	 */
	public String[] getPrimaryKeyFieldsDBNamen(FeldMapper mapper) {
		ArrayList primaryKeyField = new ArrayList();
		if (mapper != null) {
			// The cast requires every single field mapping to be an AdminFeldMapping; any other
			// type throws ClassCastException.
			Iterator it = mapper.getEinzelFeldMappings();
			boolean found = false;
			while (it.hasNext()) {
	            AdminFeldMapping mapping = (AdminFeldMapping)it.next();
	            if (mapping.isKey()) {
	            	primaryKeyField.add(mapping.getNameDb());
	            	found = true;
	            }
			}
			// A missing key is only logged; the caller gets an empty array, never null.
			if (!found)
				log.error("Es konnte kein Primary-Key-Feld gefunden werden: " + mapper.getName());
		} else {
			log.error("Es konnte kein Feldmapper erzeugt werden");
		}
		return (String[]) primaryKeyField.toArray(new String[0]);
	}
	
	/**
	 * Liefert die keyFelder aus dem uebergebenen Mapper als XML-Namen zurück
	 * 
	 * @param mapper FeldMapper, dessen Schlüsselfelder gesucht werden
	 * @return String-Array mit den Namen der Schlüsselfelder
	 */
	public String[] getPrimaryKeyFieldsXMLNamen(FeldMapper mapper) {
		// Same as getPrimaryKeyFieldsDBNamen, returning XML names in iteration order.
		ArrayList primaryKeyField = new ArrayList();
		if (mapper != null) {
			Iterator it = mapper.getEinzelFeldMappings();
			boolean found = false;
			while (it.hasNext()) {
	            AdminFeldMapping mapping = (AdminFeldMapping)it.next();
	            if (mapping.isKey()) {
	            	primaryKeyField.add(mapping.getNameXml());
	            	found = true;
	            }
			}
			if (!found)
				log.error("Es konnte kein Primary-Key-Feld gefunden werden: " + mapper.getName());
		} else {
			log.error("Es konnte kein Feldmapper erzeugt werden");
		}
		return (String[]) primaryKeyField.toArray(new String[0]);
	}
	
}
