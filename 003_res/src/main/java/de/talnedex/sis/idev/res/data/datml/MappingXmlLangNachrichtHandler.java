/*
 * Spreads long-form XML values over a list of DatMLRawDataModel instances and then wraps the list
 * in a DatMLMappingDataModel. satzStart picks the target model. A record prefix that is already
 * present goes into the first model that lacks it, and a continuation model is created when every
 * model has it. A record without kennung uses the first model, or a new root-record model when the
 * root FeldMapper is a Datensatz. Group handling and field-name translation work as callbacks:
 * mmFeldEnde writes into the current model and tracks the highest index per array path. satzEnde
 * and nachrichtEnde turn these indices into "#anzahl" values, and getMappingDataModel is read
 * after parsing.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.data.record.DatMLMappingDataModel;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.util.FeldMapperUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Class to create an IDataModel from some FeldMapper
 *
 */
public class MappingXmlLangNachrichtHandler implements NachrichtHandler {
	private LoggerIfc log = Logger.getInstance().getLogger(MappingXmlLangNachrichtHandler.class);
	/**
	 * Aktuell verwendetes DataModel
	 */
	private DatMLRawDataModel aktuellesDM = null;

	/**
	 * Create new DataModels also as Continuation Data Models
	 */
	private ArrayList datamodels = null;

	/**
	 * Models created for records without kennung when the root mapper is a Datensatz;
	 * getMappingDataModel appends them after datamodels.
	 */
	private ArrayList datensaetzeBase = null;


	private FeldMapper rootFeldMapper = null;

	/**
	 * Zaehler fuer mmgr
	 */
	private HashMap zaehlerMap = new HashMap();

	/**
	 * Joined group stack with a trailing dot; satzStart and satzEnde reset it to null.
	 */
	private String mmgrName = null;

	private Stack mmgr = new Stack();

	// Flag um festzustellen, ob rootDatensatzDM bereits vorhanden ist
	boolean isRootSatz = false;
	
	/**
	 * "kennung" without a trailing dot, or "kennung#i." for variable-length arrays; it is also the
	 * marker key that shows whether a model already holds this record.
	 */
	private String satzPrefix = null;

	private FeldMapperUtil fmUtil = new FeldMapperUtil();


	/**
	 * Speichert die aktuellen Indizes von Satzarray Strukturen ab
	 */
	private HashMap satzIndexMap = new HashMap();

	/**
	 * Create a new MappingXmlLangNachrichtHandler for the given DataModel
	 *
	 * @param initialDM
	 */
	public MappingXmlLangNachrichtHandler(DatMLRawDataModel initialDM) {
		// The initial model is element 0 of datamodels and is the target for records without
		// kennung when the root mapper is no Datensatz.
		this.aktuellesDM = initialDM;
		this.rootFeldMapper = initialDM.getFeldMapper();
		datamodels = new ArrayList();
		datamodels.add(initialDM);
		datensaetzeBase = new ArrayList();
	}

	/**
	 * Clears only the "#anzahl" counters; models, satzIndexMap and the group stack keep their
	 * contents.
	 */
	public void init() {
		zaehlerMap = new HashMap();
	}

	/**
	 * Writes only counters gathered since the last satzEnde, because satzEnde clears the map.
	 */
	public void nachrichtEnde() throws Exception {
		Set keys = zaehlerMap.keySet();
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			String feldName = (String) it.next();
			Integer zaehler = (Integer) zaehlerMap.get(feldName);
			String anzahl = "" + (zaehler.intValue() + 1);
			aktuellesDM.setValue(feldName + "#anzahl", anzahl);
		}
	}

	public void nachrichtStart(HashMap attribute) throws Exception {

	}

	/**
	 * Example: a stored maximum of 1 under "SE#0.GE" yields "SE#0.GE#anzahl" = "2" in the model
	 * that is current at this moment.
	 */
	public void satzEnde(HashMap xmlData) throws Exception {
		Set keys = zaehlerMap.keySet();
		Iterator it = keys.iterator();
		mmgrName = null;
		while (it.hasNext()) {
			String feldName = (String) it.next();
			Integer zaehler = (Integer) zaehlerMap.get(feldName);
			// Counters are reset after this loop, so each record only writes its own counts.
			String anzahl = "" + (zaehler.intValue() + 1);
			aktuellesDM.setValue(feldName + "#anzahl", anzahl);
		}
		zaehlerMap.clear();

	}

	public void satzStart(HashMap attribute) throws Exception {
		// attribute must not be null, because get is called on it without a check.
		String satzKennung = (String) attribute.get("kennung");
		String satzIndex = null;
		if (satzKennung != null && satzKennung.length() > 0) {
			satzPrefix = satzKennung;
			// ermittele Satzindex
			FeldMapping satzMapping = fmUtil.getMappingForXMLName(rootFeldMapper, satzKennung);
			// ist es eine Arraystruktur
			if (satzMapping != null && fmUtil.isArrayStruktur(satzMapping) && (!fmUtil.isArrayStrukturFesteLaenge(satzMapping))) {
				// pruefe ob Zaehler fuer diese SatzKennung existiert
				if (satzIndexMap.containsKey(satzKennung)) {
					// Example: a third occurrence of kennung "K" stores 3, so idx is 2 and the
					// prefix is "K#2.".
					Integer satzIndexInteger = (Integer) satzIndexMap.get(satzKennung);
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
			if (satzIndex != null && satzIndex.length() > 0) {
				try {
					int idx = Integer.parseInt(satzIndex);
					// korriegiere index -1
					if (idx > 0) {
						idx = idx - 1;
					}
					satzPrefix = satzPrefix + '#' + idx + '.';
				} catch (NumberFormatException e) {
					log.error("ungueltiger Index in Satzstart: " + satzIndex);
				}
			}
			// The first model without the marker key is chosen. For a non-array kennung "K" seen
			// for the second time, model 0 already holds "K", so model 1 is used, or a new one is
			// appended if there is none.
			Iterator dmIt = datamodels.iterator();
			aktuellesDM = null;
			while (dmIt.hasNext() && aktuellesDM == null) {
				DatMLRawDataModel model = (DatMLRawDataModel)dmIt.next();
				if (!model.getValues().containsKey(satzPrefix)) {
					aktuellesDM = model;
				}
			}
			if (aktuellesDM == null) {
				aktuellesDM = new DatMLRawDataModel();
				aktuellesDM.init(rootFeldMapper);
				datamodels.add(aktuellesDM);
			}
			// The empty marker value claims this model for the prefix, so the next record with the
			// same prefix moves on to another model.
			aktuellesDM.setValue(satzPrefix, "");
		} else {
			// kein Prefix
			satzPrefix = null;
			// Bei Startelement der Datml-Dateien muss ein neues Datensatzobjekt angelegt werden,
			// nur wenn der Root-FeldMapper ein Datensatz ist
			boolean rootIdDatensatz  = rootFeldMapper.isDatensatz();
			// Records without kennung write into the initial model when the root mapper is no
			// Datensatz.
			if (!rootIdDatensatz) {
				aktuellesDM = (DatMLRawDataModel)datamodels.get(0);				
			}
			else {
				// Each root record gets its own model; isRootSatz lets mmgrStart take it back if a
				// group follows before any field.
				aktuellesDM = new DatMLRawDataModel();
				aktuellesDM.init(rootFeldMapper);
				datensaetzeBase.add(aktuellesDM);
				isRootSatz = true;
			}
		}
		mmgrName = null;
	}

	public void mmgrStart(HashMap attribute) throws Exception {
		// Pruefe, ob gerade ein Rootsatz-DM angelegt wurde
		if (isRootSatz) {
			aktuellesDM = (DatMLRawDataModel)datamodels.get(0);
			//rootsatz DM aus BaseList entfernen
			datensaetzeBase.remove(datensaetzeBase.size()-1);
			isRootSatz = false;
		}
		if (attribute != null) {
			mmgrName = (String) attribute.get("name");
			if (satzPrefix != null && mmgr.isEmpty()) {
				// An indexed prefix already ends with '.', so this gives a doubled dot; the
				// StringTokenizer in mmFeldEnde skips the empty token.
				mmgrName = satzPrefix + '.' + mmgrName;
			}
			String index = (String) attribute.get("index");
			if (index != null) {
				int intIndex = 0;
				try {
					intIndex = Integer.parseInt(index);
					// The one-based XML index becomes zero-based; a non-numeric index falls back
					// to 0.
					intIndex = intIndex - 1;
				} catch (NumberFormatException e) {
					log.error("Fehler beim ermitteln des Index. Verwende Index 0; angegeben:" + index);
					intIndex = 0;
				}
				mmgrName = mmgrName + '#' + intIndex;
			}
			mmgr.push(mmgrName);
			// Joined from bottom to top, e.g. "K#0.G#1.".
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
		// After the pop the name is rebuilt from the remaining entries; closing the outermost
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
		// A field arriving first keeps the current root-record model in datensaetzeBase.
		isRootSatz = false;		
		// The group path takes precedence; without an open group the record prefix is used, and
		// without either the name stays as passed.
		if (mmgrName != null && mmgrName.length() > 0) {
			paramName = mmgrName + '.'  + paramName;
		} else if (satzPrefix != null && satzPrefix.length() > 0){
			paramName = satzPrefix + '.' + paramName;
		}
		String extFeldName = null;
		if (value != null && value.length() > 0 && paramName != null && paramName.length() > 0) {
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
					FeldMapping mapping = rootFeldMapper.getFeldForNameXml(feldstruktur[0]);
					if (mapping != null) {
						extFeldName = mapping.getNameExtern();
					} else {
						extFeldName = "";
						log.error("FeldName nicht in FeldMapper " + rootFeldMapper.getName() + " vorhanden FeldName:" + feldstruktur[0]);
					}
				} else {
					StringBuffer feldName = new StringBuffer();
					FeldMapper subMapper = rootFeldMapper;
					int idx = 0;
					// Walks all segments but the last, stripping "#n", translating to external
					// names and reattaching the index, e.g. "K#0.G#1.f" becomes "SE#0.GE#1.FE".
					for (idx = 0; idx < feldstruktur.length - 1; idx++) {
						String feld = feldstruktur[idx];
						String zaehler = "";
						int anzahl = feld.indexOf('#');
						if (anzahl > -1) {
							// extrahiere Zaehler
							zaehler = feld.substring(anzahl, feld.length());
							feld = feld.substring(0, anzahl);
						}
						// A segment without a mapping is only logged; subMapper stays unchanged
						// for the next segment.
						FeldMapping mapping = subMapper.getFeldForNameXml(feld);
						if (mapping != null) {
							subMapper = mapping.getSubFeldMapper();
							if (idx != 0) {
								feldName.append('.');
							}
							feldName.append(mapping.getNameExtern());
							// The counter key has earlier indices but not this segment's, so each
							// parent instance counts its own array.
							erhoeheZaehler(feldName.toString(), zaehler);
							feldName.append(zaehler);
						} else {
							log.error("Feld nicht vorhanden " + feld + " paramName " + paramName + " in " + subMapper.getName());
						}
					}
					FeldMapping mapping = subMapper.getFeldForNameXml(feldstruktur[idx]);
					if (mapping != null) {
						feldName.append('.').append(mapping.getNameExtern());
					}
					extFeldName = feldName.toString();
				}
			}
			// The value goes into whichever model satzStart or mmgrStart selected last.
			aktuellesDM.setValue(extFeldName, value);
		}
	}

	/**
	 * Erh&ouml;ht den n&auml;chsten Zaehler
	 * Sonderbehandlung von Arraystrukturen (Index gleich Laenge)
	 * @param feld
	 * @param count
	 */
	private void erhoeheZaehler(String feld, String count) {
		// count has the form "#n"; "" and "#" are ignored, "#-1" is dropped, and only the largest
		// index per path is kept.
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

	public DatMLMappingDataModel getMappingDataModel() {
		// Root-record models are appended after the continuation models, so the wrapped list holds
		// the datamodels first and then the root records in parse order.
		datamodels.addAll(datensaetzeBase);
		DatMLMappingDataModel mappingDM = new DatMLMappingDataModel(datamodels);
		return mappingDM;
	}
}
