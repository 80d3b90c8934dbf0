/*
 * Turns long-form XML parse callbacks into dotted external field names and writes each field value
 * into one DataModelInterface. satzStart sets a record prefix. mmgrStart and mmgrEnde keep a stack
 * of group names, and its joined form prefixes every field name passed to mmFeldEnde. mmFeldEnde
 * walks the FeldMapper tree to translate each XML path segment into its external name, keeping
 * "#n" indices and recording the highest index seen per array path. nachrichtEnde turns those
 * indices into "#anzahl" entries. Fields registered through setFelderOhneUebernahme are matched by
 * their path without variable indices and are not written.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.data.record.DataModelInterface;
import de.talnedex.sis.idev.res.data.util.FeldMapperUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Nachrichtenhandler, der in ein DataModel XML in langer Form (mit Feldnamen)
 * speichert
 */
public class DataModelXmlLangNachrichtHandler implements NachrichtHandler {

	private LoggerIfc log = Logger.getInstance().getLogger(
			DataModelXmlLangNachrichtHandler.class);
	/**
	 * aktuelles Record
	 */
	private DataModelInterface dataModel = null;
	/**
	 * Root of every name lookup in satzStart and mmFeldEnde, taken once from the data model.
	 */
	private FeldMapper rootFeldMapper = null;
	private FeldMapperUtil fmUtil = new FeldMapperUtil();

	/**
	 * Felder denen kein Wert zugewiesen werden soll (z.B.
	 * SatzGeschaeftsVorgang#0.KennungEmpfangsClearingStelle_SG
	 */
	private HashSet felderOhneUebernahme = new HashSet();

	/**
	 * Zaehler fuer mmgr
	 */
	private HashMap zaehlerMap = new HashMap();
	/**
	 * Joined group stack with a trailing dot, e.g. "K#0.G#1.", prepended to field names in
	 * mmFeldEnde; it is "" once the last group has ended.
	 */
	private String mmgrName = null;
	private Stack mmgr = new Stack();
	/**
	 * Either "kennung." or, for records of a variable-length array, "kennung#i."; null for a
	 * record without kennung.
	 */
	private String satzPrefix = null;
	/**
	 * Number of records started per kennung, kept only for variable-length arrays; init does not
	 * clear it.
	 */
	private HashMap satzIndexMap = new HashMap();

	public DataModelXmlLangNachrichtHandler(DataModelInterface dataModel) {
		this.dataModel = dataModel;
		this.rootFeldMapper = dataModel.getFeldMapper();
	}

	/**
	 * Clears only the counters used for "#anzahl"; satzIndexMap, the group stack and the skip list
	 * keep their contents.
	 */
	public void init() {
		zaehlerMap = new HashMap();
	}

	/**
	 * Names accumulate over calls and a null array is ignored; they are compared with the path
	 * built without variable-array indices, e.g. "SE.GE.FE".
	 */
	public void setFelderOhneUebernahme(String[] felder) {
		if (felder != null) {
			for (int i = 0; i < felder.length; i++) {
				felderOhneUebernahme.add(felder[i]);
			}
		}
	}

	/**
	 * NachrichtEnde:
	 * <ul>
	 * <li>setzt Anzahl der MMGRs
	 * </ul>
	 */
	public void nachrichtEnde() throws Exception {
		// Each stored counter is the highest zero-based index seen, so a maximum of 2 is written
		// as "3" under "<path>#anzahl".
		Set keys = zaehlerMap.keySet();
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			String feldName = (String) it.next();
			Integer zaehler = (Integer) zaehlerMap.get(feldName);
			String anzahl = "" + (zaehler.intValue() + 1);
			dataModel.setValue(feldName + "#anzahl", anzahl);
		}
	}

	public void nachrichtStart(HashMap attribute) throws Exception {

	}

	/**
	 * SatzEnde:
	 * <ul>
	 * <li>kein neues Record -> wird ignoriert
	 * </ul>
	 */
	public void satzEnde(HashMap xmlData) throws Exception {

	}

	public void satzStart(HashMap attribute) throws Exception {
		// attribute must not be null, because get is called on it directly.
		String satzKennung = (String) attribute.get("kennung");
		String satzIndex = null;
		if (satzKennung != null && satzKennung.length() > 0) {
			satzPrefix = satzKennung + '.';
			// ermittele Satzindex
			FeldMapping satzMapping = fmUtil.getMappingForXMLName(
					rootFeldMapper, satzKennung);
			// ist es eine Arraystruktur
			if (satzMapping != null && fmUtil.isArrayStruktur(satzMapping)
					&& (!fmUtil.isArrayStrukturFesteLaenge(satzMapping))) {
				// pruefe ob Zaehler fuer diese SatzKennung existiert
				if (satzIndexMap.containsKey(satzKennung)) {
					// Example: a third record with the same kennung raises the count from 2 to 3,
					// so satzIndex is "3" and the prefix becomes "K#2.".
					Integer satzIndexInteger = (Integer) satzIndexMap
							.get(satzKennung);
					int satzIndexInt = satzIndexInteger;
					satzIndexInt++;
					satzIndexInteger = new Integer(satzIndexInt);
					satzIndexMap.put(satzKennung, satzIndexInteger);
					satzIndex = satzIndexInteger.toString();
				} else {
					satzIndex = "1";
					satzIndexMap.put(satzKennung, new Integer(1));
				}
			}
			// satzIndex is set only for variable-length arrays; for any other record the prefix
			// stays "kennung.".
			if (satzIndex != null && satzIndex.length() > 0) {
				try {
					int idx = Integer.parseInt(satzIndex);
					// korriegiere index -1
					if (idx > 0) {
						idx = idx - 1;
					}
					satzPrefix = satzKennung + '#' + idx + '.';
				} catch (NumberFormatException e) {
					log.error("ungueltiger Index in Satzstart: " + satzIndex);
				}
			}
		} else {
			// kein Prefix
			satzPrefix = null;
		}
	}

	/**
	 * mmgr:
	 * <ul>
	 * <li>ermittelt Pr&auml;fix des zusammengesetzten Strings
	 * </ul>
	 */
	public void mmgrStart(HashMap attribute) throws Exception {
		if (attribute != null) {
			mmgrName = (String) attribute.get("name");
			// Only the outermost group takes the record prefix; inner groups receive it through
			// the stack join below.
			if (satzPrefix != null && mmgr.isEmpty()) {
				mmgrName = satzPrefix + mmgrName;
			}
			String index = (String) attribute.get("index");
			if (index != null) {
				int intIndex = 0;
				try {
					intIndex = Integer.parseInt(index);
					// The XML index is one-based, so "2" becomes "#1"; a non-numeric index falls
					// back to "#0".
					intIndex = intIndex - 1;
				} catch (NumberFormatException e) {
					log.error("Fehler beim ermitteln des Index. Verwende Index 0; angegeben:"
							+ index);
					intIndex = 0;
				}
				mmgrName = mmgrName + '#' + intIndex;
			}
			mmgr.push(mmgrName);
			// Stack iterates from bottom to top, so [K#0.G#1, H] joins to "K#0.G#1.H.".
			StringBuffer mmgrBuffer = new StringBuffer();
			Iterator it = mmgr.iterator();
			while (it.hasNext()) {
				mmgrBuffer.append((String) it.next()).append('.');
			}
			mmgrName = mmgrBuffer.toString();
		} else {
			// kein mmgr Name uebergeben
			log.error("Start von mmgr ohne name und index.");
		}

	}

	public void mmgrEnde() throws Exception {
		// After the pop the name is rebuilt from the remaining entries, so closing the outermost
		// group leaves "".
		if (!mmgr.isEmpty()) {
			mmgr.pop();
		}
		StringBuffer mmgrBuffer = new StringBuffer();
		Iterator it = mmgr.iterator();
		while (it.hasNext()) {
			mmgrBuffer.append((String) it.next()).append('.');
		}
		mmgrName = mmgrBuffer.toString();
	}

	public void mmFeldEnde(String paramName, String value) throws Exception {
		if (mmgrName != null) {
			paramName = mmgrName + paramName;
		}
		String extFeldName = null;
		// Same path as the external name, but it keeps indices only for fixed-length arrays; this
		// form is checked against felderOhneUebernahme.
		StringBuffer testFeldNameOhneStruktur = new StringBuffer();
		if (value != null && value.length() > 0 && paramName != null
				&& paramName.length() > 0) {
			// StringTokenizer drops empty tokens, so doubled dots produce no empty segments.
			StringTokenizer tokenizer = new StringTokenizer(paramName, ".");
			String[] feldstruktur = new String[tokenizer.countTokens()];
			int i = 0;
			while (tokenizer.hasMoreTokens()) {
				String feld = tokenizer.nextToken();
				feldstruktur[i] = feld;
				i++;
			}
			// ermittle feldName
			if (feldstruktur.length >= 1) {
				// gibt es nur ein Feld
				if (feldstruktur.length == 1) {
					// da im XML Sa/MMs ohne name weggelassen werden, kann es
					// vorkommen,
					// das das Feld nicht gefunden wird
					// daher verwende es ohne extFeldName
					FeldMapping mapping = rootFeldMapper
							.getFeldForNameXml(feldstruktur[0]);
					if (mapping != null) {
						extFeldName = mapping.getNameExtern();
					} else {
						extFeldName = "";
						log.error("FeldName nicht in FeldMapper "
								+ rootFeldMapper.getName() + " vorhanden FeldName:"
								+ feldstruktur[0]);
					}
					testFeldNameOhneStruktur.append(extFeldName);
				} else {
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = rootFeldMapper;
					int idx = 0;
					// Trace for "K#0.G#1.f": "K" maps to "SE" and gives "SE#0"; "G" maps to "GE"
					// and gives "SE#0.GE#1"; the last segment adds ".FE", giving "SE#0.GE#1.FE".
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = "";
						int anzahl = feld.indexOf('#');
						if (anzahl > -1) {
							// extrahiere Zaehler
							zaehler = feld.substring(anzahl, feld.length());
							feld = feld.substring(0, anzahl);
						}
						// A segment without a mapping adds nothing, and subMapper stays at the
						// previous level for the next segment.
						FeldMapping mapping = subMapper.getFeldForNameXml(feld);
						if (mapping != null) {
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) {
								feldName.append('.');
								testFeldNameOhneStruktur.append('.');
							}
							feldName.append(mapping.getNameExtern());
							testFeldNameOhneStruktur.append(mapping.getNameExtern());
							// The counter key carries the indices of earlier segments but not this
							// one's, so each parent instance counts its own array, e.g. "SE#0.GE"
							// gets 1.
							erhoeheZaehler(feldName.toString(), zaehler);
							feldName.append(zaehler);
							// pruefe ob ArrayStruktur mit fester Laenge
							if (fmUtil.isArrayStrukturFesteLaenge(mapping)) {
								testFeldNameOhneStruktur.append(zaehler);
							}
						}
					}
					// If the last segment has no mapping, the value is stored under the parent
					// path alone.
					if (subMapper != null) {
						FeldMapping mapping = subMapper
								.getFeldForNameXml(feldstruktur[idx]);
						if (mapping != null) {
							feldName.append('.').append(mapping.getNameExtern());
							testFeldNameOhneStruktur.append('.').append(mapping.getNameExtern());
						}
						extFeldName = feldName.toString();
					}
				}
				
				
			}
			// pruefe ob Name in NichtUebernehmenListe ist
			if (!felderOhneUebernahme.contains(testFeldNameOhneStruktur.toString())) {
				dataModel.setValue(extFeldName, value);
			} 
		}
	}

	/**
	 * Erh&ouml;ht den n&auml;chsten Zaehler Sonderbehandlung von
	 * Arraystrukturen (Index gleich Laenge)
	 * 
	 * @param feld
	 * @param count
	 */
	private void erhoeheZaehler(String feld, String count) {
		// count has the form "#n"; "" and "#" are ignored. Only the largest index is kept, and
		// "#-1" (from an XML index of "0") is dropped.
		if (count != null && count.length() > 1) {
			count = count.substring(1, count.length());
			int zahl = -1;
			try {
				zahl = Integer.parseInt(count);
			} catch (NumberFormatException e) {
				zahl = -1;
			}
			if (zahl > -1) {
				Integer alterZahler = (Integer) zaehlerMap.get(feld);
				if (alterZahler != null) {
					if (alterZahler.intValue() < zahl) {
						zaehlerMap.put(feld, new Integer(zahl));
					}
				} else {
					zaehlerMap.put(feld, new Integer(zahl));
				}
			}
		}
	}
}
