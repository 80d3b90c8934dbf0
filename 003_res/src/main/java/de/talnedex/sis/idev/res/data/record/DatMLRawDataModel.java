/*
 * Holds form field values in a flat map keyed by field name and moves them between that map and
 * DatML documents in several delivery formats. Reading methods may first obtain a decrypted stream
 * from DecryptReader, then run a DatMLSaxParser with a format-specific handler built around this
 * model. Each read resets dataChanged before parsing. Because only setValue raises that flag, the
 * returned boolean tells whether any value was set during the parse. Afterwards protocol metadata
 * is copied into fields when the parser found a protocol. Writing methods build header elements
 * with Nachricht and Absender, walk rootFeldMapper with a FeldMapperIterator whose field processor
 * appends to a StringBuffer, and either hand the text to a MeldungWriter or return it.
 */
package de.talnedex.sis.idev.res.data.record;

import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.datml.Absender;
import de.talnedex.sis.idev.res.data.datml.DatMLNachrichtHandler;
import de.talnedex.sis.idev.res.data.datml.DatMLProtokollParser;
import de.talnedex.sis.idev.res.data.datml.DatMLSaxParser;
import de.talnedex.sis.idev.res.data.datml.DataModelNachrichtHandler;
import de.talnedex.sis.idev.res.data.datml.DataModelXmlLangNachrichtHandler;
import de.talnedex.sis.idev.res.data.datml.DataModelXmlNachrichtHandler;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.datml.NachrichtHandlerProvider;
import de.talnedex.sis.idev.res.data.db.NachrichtHandler;
import de.talnedex.sis.idev.res.data.util.DatMLXmlFeldProcessor;
import de.talnedex.sis.idev.res.data.util.DatMLXmlLangFeldProcessor;
import de.talnedex.sis.idev.res.data.util.DecryptReader;
import de.talnedex.sis.idev.res.data.util.FeldMapperIterator;
import de.talnedex.sis.idev.res.data.util.MeldungWriter;
import de.talnedex.sis.idev.res.data.util.MeldungWriterIfc;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.servlet.session.FormularParameterIfc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DatMLRawDataModel extends DataModelInterface implements NachrichtHandlerProvider {

	/**
	 * One logger per instance; parse and write failures go to it at error level, and diagnostic
	 * dumps go to it at test level.
	 */
	private LoggerIfc log = Logger.getInstance().getLogger(DatMLRawDataModel.class);

	/**
	 * Key under which getStandardSatzParameterMap stores the record function.
	 */
	public static final String PARAM_FUNKTION = "function";
	/**
	 * Key under which getStandardSatzParameterMap stores the record number, which it always sets
	 * to "1".
	 */
	private static final String PARAM_SATZNR = "satznr";
	/**
	 * Default function used by the no-argument getStandardSatzParameterMap and so by
	 * saveDataModelValuesToSaetze and saveDataModelValuesToNachricht.
	 */
	public static final String FUNKTION_INSERT_UPDATE = String.valueOf("insertupdate");
	/**
	 * Alternative function value a caller can pass to getStandardSatzParameterMap(String).
	 */
	public static final String FUNKTION_UPDATE = String.valueOf("update");
	
	/**
	 * Raw field store with untyped keys and values. setDataModel replaces this reference, and the
	 * writing methods read it through the FeldMapper walk or, in getExtNachrichtAsStringBuffer,
	 * directly.
	 */
	private HashMap values = new HashMap();
	/**
	 * Structure that every FeldMapperIterator walk in this class starts from. It is set by init,
	 * setDataModel and copyValuesFromDataModel, and the write methods use it without a null check.
	 */
	private FeldMapper rootFeldMapper = null;

	/**
	 * Arrival date and time are only overwritten when a parse finds a protocol, so values from an
	 * earlier read survive a later stream without one.
	 */
	private String protokollEingangDatum = null;
	private String protokollEingangUhrzeit = null;
	/**
	 * bzr is cleared at the start of readValuesFromXmlLangNachricht and then taken from the
	 * parser. No other method here sets it or quellReferenzINT.
	 */
	private String bzr = null;
	private String quellReferenzINT = null;
	/**
	 * Raised only by setValue and reset before each parse. Read methods return it as their "data
	 * read" result.
	 */
	private boolean dataChanged = false;
	/**
	 * Transfer ticket and sequence abbreviation come from the protocol block, but only in the
	 * stream readValues overload and the extlang, xmlkurz and xmllang readers.
	 */
	private String  transferTicket;
	private String  sequenzKuerzel;
	/**
	 * Set only from the protocol in readValuesFromXmlLangNachricht, which nulls it first.
	 */
	private Long statisticId;
	/**
	 * Keys returned by the parser after an xmllang read, nulled first so a failed read does not
	 * leave keys from a previous message.
	 */
	private Map<Integer, byte[]> preloadDataFileSecretKeys = null;
	/**
	 * constructor
	 *
	 */
	public DatMLRawDataModel() {
	}


	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#getValue(java.lang.String)
	 */
	public Object getValue(String fieldName) throws NoSuchFieldException {
		// Returns null for an unknown field. The declared NoSuchFieldException is never thrown
		// here.
		return values.get(fieldName);
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#setValue(java.lang.String, java.lang.String)
	 */
	public void setValue(String key, Object wert) throws NoSuchFieldException {
		// Any key is accepted and an existing entry is overwritten.
		values.put(key, wert);
		// This flag is what the read methods report back, so handler callbacks that bypass
		// setValue would not count as data read.
		dataChanged = true;
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#init(de.talnedex.sis.idev.res.data.FeldMapper)
	 */
	public void init(FeldMapper feldMapper) {
		// Only stores the mapper. Values are untouched, so init and the value-loading methods can
		// run in either order.
		rootFeldMapper = feldMapper;
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#setInitValues(java.util.Hashtable)
	 */
	public void setInitValues(Hashtable initValues) {
		// A null table is ignored. Otherwise every entry is copied over the current map, replacing
		// existing keys, and dataChanged is not raised.
		if (initValues != null) {
			// values can only be null here if setDataModel took a null map from another model.
			if (values == null) {
				values = new HashMap();
			}
			Iterator it = initValues.keySet().iterator();
			while (it.hasNext()) {
				String key = (String)it.next();
				Object value = initValues.get(key);
				values.put(key, value);
			}
		}
	}


	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#getFeldMapper()
	 */
	public FeldMapper getFeldMapper() {
		return rootFeldMapper;
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#setDataModel(de.talnedex.sis.idev.res.data.record.DataModelInterface)
	 */
	public void setDataModel(DataModelInterface ddi) {
		if (ddi != null) {
			// The previous map reference is dropped rather than merged, and a null ddi leaves both
			// fields as they were.
			values = ddi.getValues();
			// The mapper is replaced even if ddi returns null, which would leave the write methods
			// with no structure to walk.
			rootFeldMapper = ddi.getFeldMapper();
		}
	}

	/**
	 * copy values from datamodel
	 * @param ddi Datenmodell
	 */
	@SuppressWarnings("unchecked")
	public void copyValuesFromDataModel(DataModelInterface ddi) {
		if (ddi != null) {
			if (ddi.getValues() != null) {
				// Unlike setDataModel this merges: keys from ddi overwrite same-named keys here,
				// other keys stay. dataChanged is not raised.
				values.putAll(ddi.getValues());
			}
			// The mapper is replaced unconditionally once ddi is non-null, even when ddi has no
			// values.
			rootFeldMapper = ddi.getFeldMapper();
		}
	}

	/* (non-Javadoc)
	 * @see de.talnedex.sis.idev.res.data.record.DataModelInterface#updateInitValues(java.util.Hashtable)
	 */
	public void updateInitValues(Hashtable initValues) {
		// Fills only gaps. Keys already present keep their value, and null, empty or
		// "#anzahl"-containing keys are skipped. Example: values {a=1} and initValues {a=2, b=3,
		// x#anzahl=5} give {a=1, b=3}.
		if (initValues != null && !initValues.isEmpty()) {
			if (values == null) {
				values = new HashMap();
			}
			String key;
			Iterator iter = initValues.keySet().iterator();
			while (iter.hasNext()) {
				key = (String)iter.next();
				if (key != null && key.length()>0 &&
					(key.indexOf("#anzahl") < 0) &&
					!values.containsKey(key)) {
					// Like setInitValues, this bypasses setValue, so dataChanged stays as it was.
					values.put(key, initValues.get(key));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public HashMap getValues() {
		// Hands out the internal map itself. Callers that modify it change this model without
		// raising dataChanged.
		return values;
	}

	/**
	 * get value count
	 * 
	 * @return int Anzahl Werte im Datenmodell
	 */
	public int getValueCount() {
		// Guards the case where setDataModel installed a null map.
		if (values != null) {
			return values.size();
		} else {
			return 0;
		}
	}

	/**
	 * get eingangsdatum aus protokoll
	 * 
	 * @return String
	 */
	public String getProtokollEingangDatum() {
		return protokollEingangDatum;
	}
	/**
	 * get eingangsuhrzeit aus protokoll
	 * 
	 * @return String
	 */
	public String getProtokollEingangUhrzeit() {
		return protokollEingangUhrzeit;

	}

	public String getTransferTicket() {
		return transferTicket;
	}


	public String getSequenzKuerzel() {
		return sequenzKuerzel;
	}


	/**
	 * get Berichtszeitraum
	 * @return String
	 */
	public String getBzr() {
		return bzr;
	}

	/**
	 * get Firmenquellrefr
	 * @return String
	 */
	public String getQuellReferenzINT()
	{
		return quellReferenzINT;
	}


	public Long getStatisticId() {
		return statisticId;
	}


	/**
	 * read values from datML file
	 * @param melderKennung
	 * @param cryptProp cryptProperties
	 * @param fileName DateiName
	 * @param vorgabeSatzKennung  z.B. Nachrichtenname
	 * @param isHybridKey
	 */
	public void readValues(String melderKennung, CryptProperties cryptProp, String fileName, String vorgabeSatzKennung, boolean isHybridKey) {
		// Delegates to the file variant with no passwords and extended encryption off, so a hybrid
		// key uses the plain file decryption path.
		readValues(melderKennung, null, null, cryptProp, fileName, vorgabeSatzKennung, isHybridKey, false);
	}

	
	/**
	 * get Nachrichten handler
	 */
	public NachrichtHandler getNachrichtHandler(String lieferFormat) {
		// Maps a delivery format name to a handler bound to this model. A null or unrecognised
		// format yields null, so callers must check the result.
		NachrichtHandler nachrichtHandler = null;
		if (lieferFormat != null) {
			if (lieferFormat.equals("datML")) {
				nachrichtHandler = new DatMLNachrichtHandler(this);
			} else if (lieferFormat.equals("extlang")) {
				nachrichtHandler = new DataModelNachrichtHandler(this);
			} else if (lieferFormat.equals("xmlkurz")) {
				nachrichtHandler = new DataModelXmlNachrichtHandler(this);
			} else if (lieferFormat.equals("xmllang")) {
				nachrichtHandler = new DataModelXmlLangNachrichtHandler(this);
			}
		}
		return nachrichtHandler;
	}
	
	
	/**
	 * @param melderKennung
	 * @param melderPass benutzer - passwort
	 * @param cryptProp - CryptProperties
	 * @param inStream - input stream to read
	 * @param vorgabeSatzKennung - Hauptsatzkennung - normalerweise nachrichtname - alternativ wenn kein identifizierbarer Satz identifiziert wird
	 * @param isHybridKey
	 * @param isExtendetEncryption
	 * @param reader
	 */
	public void readValues(String melderKennung, String melderPass, CryptProperties cryptProp, InputStream inStream, String vorgabeSatzKennung, boolean isHybridKey, boolean isExtendetEncryption, DecryptReader reader) {
			
		// Kept outside the try so the finally block can close it if an exception escapes before
		// the explicit close below.
		InputStream is = null;
		
		try {
			// Three decryption paths: hybrid plain, hybrid extended (which also receives the
			// reporter's credentials), or triple-DES when isHybridKey is false. reader must be
			// non-null in every case.
			if (isHybridKey) {
				if (!isExtendetEncryption) {
					is = reader.getDecryptStream(inStream, cryptProp);
				}
				else
				{
					is = reader.getDecryptStreamSetStatusNoAutoRetry(melderKennung, melderPass, isExtendetEncryption, cryptProp, inStream);
				}
				
			} else {
				is = reader.getTripleDESDecryptStream(cryptProp, inStream);
			}
			// A null stream from the reader means nothing could be decrypted. That case is only
			// logged, and the model and protocol fields keep their previous contents.
			if (is != null) {
				// The model is the parser's main target, sender data goes to a separate
				// DatMLNachrichtHandler, and protocol reading is always on for this overload.
				DatMLSaxParser datMLSaxParser = new DatMLSaxParser(this);
				datMLSaxParser.setAbsenderHandler(new DatMLNachrichtHandler(this));
				datMLSaxParser.setReadProtokoll(true);
				datMLSaxParser.setVorgabeSatzKennung(vorgabeSatzKennung);

				try {
					dataChanged = false;
					// Parse errors are logged and swallowed, so values set before the failure stay
					// in the model and the method returns normally.
					datMLSaxParser.parse(is);
				} catch (Exception e) {
					log.error("Fehler in readValuesFromDatML ", e);
				}

				try {
					// Closing and nulling here keeps the finally block from closing the same
					// stream a second time.
					is.close();
					is = null;
				} catch (IOException e) {
					// ignore
				}

				// Only this overload and the xmllang reader guard against a null protocol parser.
				// The other readers call containProtokoll directly.
				DatMLProtokollParser protParser = datMLSaxParser.getProtokollParser();
				if (protParser != null && protParser.containProtokoll()) {
					protokollEingangDatum = protParser.getDatumEingang();
					protokollEingangUhrzeit = protParser.getUhrzeitEingang();
					transferTicket = protParser.getTransferTicket();
					sequenzKuerzel = protParser.getFormularSequenzKuerzel();
				}
			} else {
				log.error("Datei konnte nicht gelesen werden.");
			}
		}
		finally {
			// Reached with a non-null stream only if something threw between decryption and the
			// explicit close, for example a runtime exception from the parser setup.
			if(is!=null) {
				// Stream schliessen, falls er oben nicht geschlossen wurde
				try {
					is.close();
				}
				catch(Exception e) {
					// ignore
				}
			}
		}
	}


	/**
	 * read values by lieferformat from encrypted inputstream
	 * @param melderKennung
	 * @param melderPass
	 * @param melderPassNeu
	 * @param cryptProp - CryptProperties
	 * @param inStream - input stream to read
	 * @param lieferformattyp
	 * @param vorgabeSatzKennung
	 * @param isHybridKey
	 * @param isExtendetEncryption
	 */
	public void readValuesByLieferformat(String melderKennung, String melderPass, String melderPassNeu, CryptProperties cryptProp, InputStream inStream, String lieferformattyp, String vorgabeSatzKennung, boolean isHybridKey, boolean isExtendetEncryption) {
		// Builds a fresh DecryptReader per call. The extended path also receives the new password,
		// unlike the stream readValues overload.
		InputStream is = null;
		if (isHybridKey) {
			if (!isExtendetEncryption) {
				is = new DecryptReader().getDecryptStream(inStream, cryptProp);
			}
			else
			{
				is = new DecryptReader().getDecryptStream(melderKennung, melderPass, melderPassNeu, isExtendetEncryption, cryptProp, inStream);
			}
		} else {
			is = new DecryptReader().getTripleDESDecryptStream(cryptProp, inStream);
		}
		if (is != null) {
			// The null check matters because the five-argument overload calls equals on the format
			// and would throw on null.
			if (lieferformattyp != null) {
				// Protocol reading is off and no fields are excluded, and the boolean result is
				// discarded here.
				readValuesByLieferformat(is, lieferformattyp, vorgabeSatzKennung, false, null);
			} else {
				log.error("Im Protokoll-Tag ist kein lierferformattyp angegeben.");
			}
		} else {
			log.error("Datei konnte nicht gelesen werden.");
		}
	}
	
	
	/**
	 * read values 
	 * @param melderKennung
	 * @param melderPass
	 * @param melderPassNeu
	 * @param cryptProp - CryptProperties
	 * @param fileName - Datei 
	 * @param vorgabeSatzKennung - Hauptsatzkennung - normalerweise nachrichtname - alternativ wenn kein identifizierbarer Satz identifiziert wird
	 * @param isHybridKey
	 * @param isExtendetEncryption
	 */
	public void readValues(String melderKennung, String melderPass, String melderPassNeu, CryptProperties cryptProp, String fileName, String vorgabeSatzKennung, boolean isHybridKey, boolean isExtendetEncryption) {

		// Same flow as the stream overload, except the reader decrypts from a File built from
		// fileName and the reporter identifier is passed on every path.
		InputStream is = null;
		try {
			if (isHybridKey) {
				if (!isExtendetEncryption) {
					is = new DecryptReader().getDecryptStream(melderKennung, cryptProp, new File(fileName));
				}
				else
				{
					// Erweiterte Verschluesselung, Passwortaenderung
					is = new DecryptReader().getDecryptStream(melderKennung, melderPass, melderPassNeu, isExtendetEncryption, cryptProp, new File(fileName));
				}
				
			} else {
				is = new DecryptReader().getTripleDESDecryptStream(melderKennung, cryptProp, new File(fileName));
			}
			if (is != null) {
				// Parser setup matches the stream overload: model as target, separate sender
				// handler, protocol reading on, and the default record id for unidentified
				// records.
				DatMLSaxParser datMLSaxParser = new DatMLSaxParser(this);
				datMLSaxParser.setAbsenderHandler(new DatMLNachrichtHandler(this));
				datMLSaxParser.setReadProtokoll(true);
				datMLSaxParser.setVorgabeSatzKennung(vorgabeSatzKennung);

				try {
					dataChanged = false;
					// Parse failures are swallowed as in the stream overload, so partial values
					// remain in the model.
					datMLSaxParser.parse(is);
				} catch (Exception e) {
					log.error("Fehler in readValuesFromDatML ", e);
				}

				try {
					is.close();
					is = null;
				} catch (IOException e) {
					// ignore
				}

				// No null check on the protocol parser here. Only arrival date and time are
				// copied, so transfer ticket and sequence abbreviation keep their earlier values.
				DatMLProtokollParser protParser = datMLSaxParser.getProtokollParser();
				if (protParser.containProtokoll()) {
					protokollEingangDatum = protParser.getDatumEingang();
					protokollEingangUhrzeit = protParser.getUhrzeitEingang();
				}
			} else {
				log.error("Datei konnte nicht gelesen werden.");
			}
		}
		finally {
			// Closes the stream only if an exception skipped the explicit close above.
			if(is!=null) {
				// Stream schliessen, falls er oben nicht geschlossen wurde
				try {
					is.close();
				}
				catch(Exception e) {
					// ignore
				}
			}
		}
	}

	/**
	 * read values from inputstream
	 * @param is
	 * @param lierferformattyp
	 * @param vorgabeSatzKennung
	 * @return boolean formulardaten in DataModel gelesen
	 */
	public boolean readValues(InputStream is, String lierferformattyp, String vorgabeSatzKennung) {
		// Reads with protocol parsing on and no excluded fields. The result is true only if at
		// least one value was set through setValue.
		return readValuesByLieferformat(is, lierferformattyp, vorgabeSatzKennung, true, null);
	}
	
	
	/**
	 * read Valuesfrominputstream
	 * @param is
	 * @param lierferformattyp
	 * @param vorgabeSatzKennung
	 * @param felderOhneUebernahme Felder die bei null übernahme gesetzt nicht übernommen werden
	 */
	public void readValues(InputStream is, String lierferformattyp, String vorgabeSatzKennung, String[] felderOhneUebernahme) {
		// Same as the three-argument overload but passes excluded fields, which only the xmllang
		// reader uses, and drops the result.
		readValuesByLieferformat(is, lierferformattyp, vorgabeSatzKennung, true, felderOhneUebernahme);
	}

	/**
	 * read values from inputstream
	 * @param is
	 * @param lierferformattyp
	 * @param vorgabeSatzKennung
	 * @param readProtokoll
	 * @param felderOhneUebernahme Felder die bei null übernahme gesetzt nicht übernommen werden
	 * @return boolean formulardaten in DataModel gelesen
	 */
	public boolean readValuesByLieferformat(InputStream is, String lierferformattyp, String vorgabeSatzKennung, boolean readProtokoll, String[] felderOhneUebernahme) {
		boolean dataRead;
		// The format must not be null, since equals is called on it directly. Matching is
		// case-sensitive, so "XMLLANG" falls to the error branch.
		if (lierferformattyp.equals("datML")) {
			log.debug("LIEFERFORMAT_DATML");
			// Only the xmlkurz branch forwards vorgabeSatzKennung and only the xmllang branch
			// forwards the excluded fields. Both are ignored for datML and extlang.
			dataRead = readValuesFromDatML(is, readProtokoll);
		} else if (lierferformattyp.equals("extlang")) {
			log.debug("LIEFERFORMAT_EXTLANG");
			dataRead = readValuesFromExtNachricht(is, readProtokoll);
		} else if (lierferformattyp.equals("xmlkurz")) {
			log.debug("LIEFERFORMAT_XMLKURZ");
			dataRead = readValuesFromXmlNachricht(is, vorgabeSatzKennung, readProtokoll);
		} else if (lierferformattyp.equals("xmllang")) {
			log.debug("LIEFERFORMAT_XMLLANG");
			dataRead = readValuesFromXmlLangNachricht(is, readProtokoll, felderOhneUebernahme);
		} else {
			// An unknown format leaves the model and stream untouched and reports false.
			log.error("Im Protokoll-Tag ist ein ungueltiger lierferformattyp angegeben.");
			dataRead = false;
		}
		return dataRead;
	}
	
	
	
	/**
	 * read Werte aus extlang nachricht
	 * @param is
	 * @param parseProtokoll
	 */
	public boolean readValuesFromExtNachricht(InputStream is, boolean parseProtokoll) {
		boolean dataRead = false;
		// The handler wraps this model, and the parser gets no separate sender handler, unlike the
		// datML reader.
		DataModelNachrichtHandler handlerImpl = new DataModelNachrichtHandler(this);
		DatMLSaxParser parser = new DatMLSaxParser(handlerImpl);
		if (parseProtokoll) {
			parser.setReadProtokoll(true);
		}

		try {
			dataChanged = false;
			parser.parse(is);
			// Stays false if the parse threw before any value was set, or if the message carried
			// no values.
			dataRead = dataChanged;
		} catch (Exception e) {
			log.error("Fehler in readValuesFromExtNachricht ", e);
		}
		// Protocol data is copied even after a failed parse, reflecting whatever the parser had
		// read before the error.
		if (parseProtokoll) {
			DatMLProtokollParser protParser = parser.getProtokollParser();
			if (protParser.containProtokoll()) {
				protokollEingangDatum = protParser.getDatumEingang();
				protokollEingangUhrzeit = protParser.getUhrzeitEingang();
				transferTicket = protParser.getTransferTicket();
				sequenzKuerzel = protParser.getFormularSequenzKuerzel();
			}
		}
		return dataRead;
	}

	/**
	 * read values from xml nachricht
	 * @param is   InputStream
	 * @param parseProtokoll   true  einlesen des protokolls
	 * @return boolean formulardaten in DataModel gelesen
	 */
	public boolean readValuesFromXmlNachricht(InputStream is, String vorgabeSatzKennung, boolean parseProtokoll) {
		boolean dataRead = false;
		DataModelXmlNachrichtHandler handlerImpl = new DataModelXmlNachrichtHandler(this);
		DatMLSaxParser parser = new DatMLSaxParser(handlerImpl);
		// The default record id is set unconditionally, even when it is null.
		parser.setVorgabeSatzKennung(vorgabeSatzKennung);
		if (parseProtokoll) {
			parser.setReadProtokoll(true);
		}

		try {
			// Same result rule as the other readers: true only if setValue ran during this parse.
			dataChanged = false;
			parser.parse(is);
			dataRead = dataChanged;
		} catch (Exception e) {
			log.error("Fehler in readValuesFromXmlNachricht ", e);
		}
		if (parseProtokoll) {
			DatMLProtokollParser protParser = parser.getProtokollParser();
			// Copies the same four protocol fields as the extlang reader, without a null check on
			// the protocol parser.
			if (protParser.containProtokoll()) {
				protokollEingangDatum = protParser.getDatumEingang();
				protokollEingangUhrzeit = protParser.getUhrzeitEingang();
				transferTicket = protParser.getTransferTicket();
				sequenzKuerzel = protParser.getFormularSequenzKuerzel();
			}
		}
		return dataRead;
	}
	
	/**
	 * read values aus lieferformat xmllang
	 * @param is
	 * @param parseProtokoll
	 * @param felderOhneUebernahme Felder die bei null übernahme gesetzt nicht übernommen werden
	 * @return boolean formulardaten in DataModel gelesen
	 */
	public boolean readValuesFromXmlLangNachricht(InputStream is, boolean parseProtokoll, String[] felderOhneUebernahme) {
		boolean dataRead = false;
		// These three fields are cleared before parsing so that a failed or protocol-free read
		// cannot report data from a previous message.
		bzr = null;
		statisticId = null;
		preloadDataFileSecretKeys = null;
		
		DataModelXmlLangNachrichtHandler handlerImpl = new DataModelXmlLangNachrichtHandler(this);
		if(felderOhneUebernahme != null) {
			// Excluded fields are passed to the handler only when given. Otherwise the handler
			// keeps its own default.
			handlerImpl.setFelderOhneUebernahme(felderOhneUebernahme);
		}
		DatMLSaxParser parser = new DatMLSaxParser(handlerImpl);
		if (parseProtokoll) {
			parser.setReadProtokoll(true);
		}

		try {
			dataChanged = false;
			parser.parse(is);
			// A thrown exception leaves dataRead false even if some values were already stored.
			dataRead = dataChanged;
		} catch (Exception e) {
			log.error("Fehler in readValuesFromXmlLangNachricht ", e);
		}
		if (parseProtokoll) {
			DatMLProtokollParser protParser = parser.getProtokollParser();
			if (protParser != null && protParser.containProtokoll()) {
				protokollEingangDatum = protParser.getDatumEingang();
				protokollEingangUhrzeit = protParser.getUhrzeitEingang();
				transferTicket = protParser.getTransferTicket();
				sequenzKuerzel = protParser.getFormularSequenzKuerzel();
				// statisticId is the one field copied here that the other readers do not copy.
				statisticId = protParser.getStatisticId(); 
			}
		}
		// These three are taken from the parser after every parse, even a failed one and even with
		// protocol reading off. quellReferenzINT is overwritten here rather than cleared up front.
		bzr = parser.getBzr();
		quellReferenzINT = parser.getQuellReferenzINT();
		preloadDataFileSecretKeys = parser.getPreloadDataFileSecretKeys();
		return dataRead;
	}

	/**
	 * get datml nachricht als string buffer ( komplett im speicher )
	 * @param date
	 * @throws Exception
	 * @return StringBuffer
	 */
	public StringBuffer getExtNachrichtAsStringBuffer(Date date)
			throws Exception {
		// Builds a complete extlang document in memory with an empty file name. It renders the
		// flat values map directly rather than walking rootFeldMapper.
		StringBuffer xmlBuffer = null;

		try {
			Nachricht nachricht = new Nachricht();

			xmlBuffer = nachricht.createNewDatML("", date, "extlang");
			xmlBuffer.append(nachricht.openNachricht()).append('\n');
			xmlBuffer.append(nachricht.openDatenSegment()).append('\n');
			// Passes null as the second argument and false as the boolean, and appends straight
			// into xmlBuffer.
			nachricht.appendSatzFromSatzParameterMap("   ", null, values, false, xmlBuffer);
			xmlBuffer.append(nachricht.closeDatenSegment()).append('\n');
			xmlBuffer.append(nachricht.closeNachricht()).append('\n');
			xmlBuffer.append(nachricht.closeDatML());
			return xmlBuffer;
		} catch (Exception ex) {
			xmlBuffer = null;
			log.error("Fehler in getExtNachrichtAsStringBuffer " +
					ex.getMessage(), ex);
			// The real cause goes only to the log. Callers receive a generic message with no cause
			// attached.
			throw new Exception("Anfrage kann leider z.Zt. nicht aufgenommen werden.");
		}
	}

	/**
	 * save saetze
	 * @param meldungWriter
	 * @param extraFelder
	 * @param generateValidDatML
	 * @throws IOException
	 */
	public void saveDataModelValuesToSaetze(
			MeldungWriterIfc meldungWriter,
			HashMap<String, String> extraFelder,
			boolean generateValidDatML)
	throws IOException {
		// Uses the standard record parameters: function "insertupdate", record number "1".
		saveDataModelValuesToSaetze(meldungWriter, getStandardSatzParameterMap(), extraFelder, generateValidDatML);
	}


	/**
	 * save saetze
	 * @param meldungWriter
	 * @param satzParameter
	 * @param extraFelder
	 * @param generateValidDatMLRaw
	 * @throws IOException
	 */
	public void saveDataModelValuesToSaetze(MeldungWriterIfc meldungWriter, Map<String, String> satzParameter, Map<String, String> extraFelder, boolean generateValidDatMLRaw)
			throws IOException {
		// Writes only the record content, with no DatML head or message wrapper, so the caller
		// must have written and must later close those.
		StringBuffer satzBuffer = new StringBuffer();
		// The processor is given satzBuffer as its output buffer, so everything the walk renders
		// lands there and is written in a single call at the end.
		DatMLXmlFeldProcessor processor = new DatMLXmlFeldProcessor(generateValidDatMLRaw);
		processor.setVorschub("    ");
		processor.setOutputBuffer(satzBuffer);
		processor.setSatzParameter(satzParameter);
		// Extra fields are handed to the processor as given, and null is passed through without a
		// check.
		processor.setExtraFelder(extraFelder);

		FeldMapperIterator feldMapperIt = new FeldMapperIterator(
				processor);
		// The walk reads this model's values along rootFeldMapper, so init or setDataModel must
		// have supplied a mapper first.
		feldMapperIt.iterateOverFeldMapper(this,
				rootFeldMapper, "", "");
		
		meldungWriter.write(satzBuffer.toString());
	}


	/**
	 * create datml raw
	 * @param meldungWriter
	 * @param feldMapper
	 * @param xmlSatzName
	 * @param nachrichtParameter
	 * @param date
	 * @throws IOException
	 */
	public void saveDataModelValuesToNachricht(MeldungWriter meldungWriter, FeldMapper feldMapper, String xmlSatzName, HashMap<String, String> nachrichtParameter, Date date, String prefix, boolean generateValidDatMLRaw) throws IOException {
		Nachricht nachricht = new Nachricht();
		// The xmlkurz head uses the writer's original file name and is written on its own before
		// the body.
		StringBuffer nachrichtBuffer = nachricht.createNewDatML(meldungWriter.getOriginalFileName(), date, "xmlkurz");
		meldungWriter.write(nachrichtBuffer.toString());
		// The body comes from getNachricht with standard record parameters, and the DatML close
		// tag is appended to the same buffer so the tail goes out in one write.
		nachrichtBuffer = getNachricht(getStandardSatzParameterMap(), nachrichtParameter, generateValidDatMLRaw);
		nachrichtBuffer.append(nachricht.closeDatML());
		meldungWriter.write(nachrichtBuffer.toString());
	}

	/**
	 * create datml raw xmlLang
	 * @param meldungWriter
	 * @param xmlSatzName
	 * @param nachrichtParameter
	 * @param date
	 * @throws IOException
	 */
	public void saveDataModelToDatMLRawXmlLang(MeldungWriterIfc meldungWriter, String xmlSatzName, HashMap satzParameter, HashMap nachrichtParameter, Date date, String melderKennung, String melderId, FormularParameterIfc formParam, DataModelInterface dmAbsender, DataModelInterface dmBerichtspfl, DataModelInterface dmBerichtspflKorr,String transferTicket, String replacementTickets, String melderkontoId) throws IOException {
		// The head goes out first in its own writes via createDatMLHead. formParam must be
		// non-null because it is dereferenced there and below.
		createDatMLHead(meldungWriter, nachrichtParameter, date, melderKennung, melderId, formParam, dmAbsender, dmBerichtspfl, dmBerichtspflKorr, transferTicket);
		String vorschub = "  ";
		Nachricht nachricht = new Nachricht();
		StringBuffer nachrichtBuffer = new StringBuffer();
		// The source-reference auxiliary field is placed before the data segment opens.
		nachrichtBuffer.append(nachricht.getHilfsFeldQuellrefOF(formParam.getFirmenQuellrefOf(), formParam.getQuellReferenzInt(), vorschub));
		nachrichtBuffer.append(vorschub).append(nachricht.openDatenSegment());
		// Replacement tickets without an account id produce a replacement delivery block, tickets
		// with an account id produce a correction block, and no tickets produce neither. For
		// example, tickets set with melderkontoId "4711" gives the correction block.
		if (replacementTickets != null && melderkontoId == null)
		{
			nachrichtBuffer.append(nachricht.createErsatzlieferung(replacementTickets, vorschub));
		}
		else if (melderkontoId != null && replacementTickets != null)
		{
			nachrichtBuffer.append(nachricht.createBerichtigung(replacementTickets, vorschub));
		}
		// Jetzt Daten-Segment eintragen
		DatMLXmlLangFeldProcessor processor = new DatMLXmlLangFeldProcessor(true);
		processor.setVorschub(vorschub);
		processor.setOutputBuffer(nachrichtBuffer);
		processor.setSatzParameter(satzParameter);
		FeldMapperIterator feldMapperIt = new FeldMapperIterator(processor);
		feldMapperIt.iterateOverFeldMapper(this, rootFeldMapper, "", "");
		// Segment und Nachricht schliessen
		nachrichtBuffer.append(vorschub).append(nachricht.closeDatenSegment()).append('\n');
		nachrichtBuffer.append(vorschub).append(nachricht.closeNachricht()).append('\n');
		nachrichtBuffer.append(nachricht.closeDatML());
		// The whole body, from the auxiliary field to the root close, is written in one call after
		// the head.
		meldungWriter.write(nachrichtBuffer.toString());
	}


	/**
	 * Writes the DatML head in two or three writes. A NoSuchFieldException is logged and rethrown
	 * as an IOException, so the writer may then hold a partial head that the caller must not complete.
	 */
	protected void createDatMLHead(MeldungWriterIfc meldungWriter, HashMap nachrichtParameter, Date date, String melderKennung, String melderId, FormularParameterIfc formParam, DataModelInterface dmAbsender, DataModelInterface dmBerichtspfl, DataModelInterface dmBerichtspflKorr, String transferTicket) throws IOException {
		try {

			Nachricht nachricht = new Nachricht();
			// First write: the xmllang root with form id, sequence abbreviation and the given
			// transfer ticket.
			StringBuffer nachrichtBuffer = nachricht.createNewDatML(meldungWriter.getOriginalFileName(), date, "xmllang", formParam.getFormularId(), formParam.getSequenzKuerzel(), transferTicket);
			meldungWriter.write(nachrichtBuffer.toString());
			nachrichtBuffer = new StringBuffer();
			String vorschub = "  ";
			Absender absender = null;

			// With a sender model the full sender block is written at once. Without one, a short
			// form is appended to the buffer and goes out with the rest of the head, hence two or
			// three writes.
			if (dmAbsender != null) {
				absender = new Absender(dmAbsender, true, false);
				absender.setGenerateValidDatMLRaw(true);
				nachrichtBuffer = absender.getDatMLSender(vorschub, melderKennung, melderId);
				meldungWriter.write(nachrichtBuffer.toString());
				nachrichtBuffer = new StringBuffer();
			} else {
				log.test("Kein Datamodel fuer Absender - schreibe Kurzform");
				// The four-argument constructor with a trailing true is used when there is no
				// sender model, and dmAbsender is null here.
				absender = new Absender(dmAbsender, true, false, true);
				nachrichtBuffer.append(absender.getDatMLSender(vorschub, melderKennung, melderId));
			}
			// The recipient comes from the form's office and office description, and the message
			// open tag carries nachrichtParameter.
			nachrichtBuffer.append(nachricht.createEmpfaenger(formParam.getAmt(), formParam.getAmtBezeichnung(), vorschub)).append('\n');
			nachrichtBuffer.append(vorschub).append(nachricht.openNachricht(nachrichtParameter)).append('\n');
			// Indentation deepens to three spaces for the elements inside the message.
			vorschub = "   ";
			nachrichtBuffer.append(nachricht.createErhebung(formParam.getEvas(), formParam.getSpErhebungsKey(), formParam.getStatistikName(), vorschub));
			nachrichtBuffer.append(nachricht.createBerichtszeitraum(formParam.getBzr(), formParam.getPeriodizitaet(), vorschub));

			// Three cases: no model gives a short reporting-party block from formParam, a model
			// without a correction model gives one sender block, and a model with one gives two
			// blocks.
			if (dmBerichtspfl != null) {
				boolean isKorrektur = false;
				if (dmBerichtspflKorr != null) {
					isKorrektur = true;
				}
				if (!isKorrektur) {
					absender = new Absender(dmBerichtspfl, true, false, false);
					absender.setGenerateValidDatMLRaw(true);
					nachrichtBuffer.append(absender.getDatMLSender(vorschub, melderKennung, melderId, formParam.getFirmenQuellrefOf()));
				} else {
					// Berichtspflichtiger in Berichtspflichtiger und Melder zerlegen.....
					absender = new Absender(dmBerichtspfl, false, false, false);
					absender.setGenerateValidDatMLRaw(true);
					nachrichtBuffer.append(absender.getDatMLSender(vorschub, melderKennung, melderId, formParam.getFirmenQuellrefOf()));
					absender = new Absender(dmBerichtspflKorr, true, true, false);
					// The address bean is filled from dmBerichtspfl with an empty prefix. Its
					// place, postcode, URS6, URS7 and contact surname are copied onto the
					// correction sender before it is rendered.
					BeanMelderadresse melderAdresse = new BeanMelderadresse();
					melderAdresse.setDataModel(dmBerichtspfl, "");
					absender.setAdressOrt(melderAdresse.getAdresse().getOrt());
					absender.setAdressPlz(melderAdresse.getAdresse().getPostleitzahl());
					absender.setAdresseURS6(melderAdresse.getAdresse().getURS6());
					absender.setAdresseURS7(melderAdresse.getAdresse().getURS7());
					absender.setAnsprNachname(melderAdresse.getAnsprechpartner().getName());
					absender.setGenerateValidDatMLRaw(true);
					nachrichtBuffer.append(absender.getDatMLSender(vorschub, melderKennung, melderId, formParam.getFirmenQuellrefOf()));
				}
			} else {
				log.test("Kein Datamodel fuer Berichtspflichtigen - schreibe Kurzform");
				// Only the company id, name and source reference from formParam feed this short
				// form.
				absender = new Absender(dmBerichtspflKorr, true, false, false);
				nachrichtBuffer.append(absender.createBerichtspflichtiger(formParam.getFirmenId(), formParam.getFirmenName(), formParam.getFirmenQuellrefOf(), vorschub));
			}

			vorschub = "   ";
			// The reporting recipient reuses the same office data as the recipient written
			// earlier.
			nachrichtBuffer.append(nachricht.createBerichtsEmpfaenger(formParam.getAmt(), formParam.getAmtBezeichnung(), vorschub));
			// Final head write. Everything since the last write, including any short sender form,
			// goes out here.
			meldungWriter.write(nachrichtBuffer.toString());

		} catch (NoSuchFieldException ex) {
			log.error("Fehler in saveDataModelToDatMLRawXmlLang ", ex);
			// The original exception is kept as the cause, so callers see an IOException they can
			// trace.
			throw new IOException("Fehler in saveDataModelToDatMLRawXmlLang", ex);
		}
	}

	/**
	 * Renders only the data records with two-space indentation and returns the buffer without
	 * writing it. Callers supply any head and closing tags.
	 */
	protected StringBuffer createDatMLSatz(HashMap satzParameter, boolean generateValidDatMLRaw) {
		String vorschub = "  ";
		StringBuffer nachrichtBuffer = new StringBuffer();
		// Jetzt Daten-Segment eintragen
		DatMLXmlLangFeldProcessor processor = new DatMLXmlLangFeldProcessor(generateValidDatMLRaw);
		processor.setVorschub(vorschub);
		processor.setOutputBuffer(nachrichtBuffer);
		processor.setSatzParameter(satzParameter);
		FeldMapperIterator feldMapperIt = new FeldMapperIterator(processor);
		feldMapperIt.iterateOverFeldMapper(this, rootFeldMapper, "", "");
		return nachrichtBuffer;
	}

	/**
	 * get in-memory-DatML-Raw-dokument as string buffer
	 * @param date
	 * @throws IOException
	 * @return StringBuffer
	 */
	public StringBuffer getDatMLAsStringBuffer(String fileName, Date date, String melderKennung, String melderId, FormularParameterIfc formParam) throws IOException {
		// Unpacks formParam into the long overload, always passing null as statisticId.
		return getDatMLAsStringBuffer(fileName, date, melderKennung, melderId, formParam.getFormularId(), formParam.getSequenzKuerzel(), formParam.getAmt(), formParam.getAmtBezeichnung(), formParam.getEvas(), formParam.getSpErhebungsKey(), formParam.getStatistikName(), formParam.getBzr(), formParam.getPeriodizitaet(), formParam.getFirmenId(), formParam.getFirmenName(), formParam.getFirmenQuellrefOf(), formParam.getQuellReferenzInt(), formParam.getTransferTicket(), null);
	}

	/**
	 * get in-memory-DatML-Raw-dokument as string buffer
	 * @param date
	 * @throws IOException
	 * @return StringBuffer
	 */
	public StringBuffer getDatMLAsStringBuffer(String fileName, Date date, String melderKennung, String melderId, String formularId, String sequenzKuerzel, String amt, String amtBezeichnung, String evas, String spErhebungsKey, String statistikName, String bzr, String periodizitaet, String firmenId, String firmenName, String firmenQuellrefOf, String quellReferenzInt, String transferTicket, Long statisticId) throws IOException {
		// Builds the whole xmllang document in memory. Unlike createDatMLHead, the sender block is
		// taken from this model itself.
		StringBuffer datMLAsStringBuffer = new StringBuffer();
		try {
			Nachricht nachricht = new Nachricht();
			StringBuffer nachrichtBuffer = nachricht.createNewDatML(fileName, date, "xmllang", formularId, sequenzKuerzel, transferTicket, statisticId);
			datMLAsStringBuffer.append(nachrichtBuffer);
			nachrichtBuffer = new StringBuffer();
			String vorschub = "  ";
			// This model doubles as the sender source, so sender fields must live in the same
			// value map as the form data.
			Absender absender = new Absender(this, true, false);
			absender.setGenerateValidDatMLRaw(true);
			nachrichtBuffer = absender.getDatMLSender(vorschub, melderKennung, melderId);
			datMLAsStringBuffer.append(nachrichtBuffer);
			nachrichtBuffer = new StringBuffer();
			nachrichtBuffer.append(nachricht.createEmpfaenger(amt, amtBezeichnung, vorschub)).append('\n');
			nachrichtBuffer.append(vorschub).append(nachricht.openNachricht()).append('\n');
			// Elements inside the message use four spaces here, compared with three in
			// createDatMLHead.
			vorschub = "    ";
			nachrichtBuffer.append(nachricht.createErhebung(evas, spErhebungsKey, statistikName, vorschub));
			nachrichtBuffer.append(nachricht.createBerichtszeitraum(bzr, periodizitaet, vorschub));
			nachrichtBuffer.append(absender.createBerichtspflichtiger(firmenId, firmenName, firmenQuellrefOf, vorschub));
			vorschub = "    ";
			nachrichtBuffer.append(nachricht.createBerichtsEmpfaenger(amt, amtBezeichnung, vorschub));
			// In this method the source-reference auxiliary field follows the reporting recipient,
			// just before the data segment opens.
			nachrichtBuffer.append(nachricht.getHilfsFeldQuellrefOF(firmenQuellrefOf, quellReferenzInt, vorschub));
			nachrichtBuffer.append("  ").append(nachricht.openDatenSegment()).append('\n');
			// Jetzt Daten-Segment eintragen
			DatMLXmlLangFeldProcessor processor = new DatMLXmlLangFeldProcessor(true);
			processor.setVorschub(vorschub);
			processor.setOutputBuffer(nachrichtBuffer);
			FeldMapperIterator feldMapperIt = new FeldMapperIterator(processor);
			// The walk appends the data records into nachrichtBuffer, which is then closed and
			// appended to the overall result.
			feldMapperIt.iterateOverFeldMapper(this, rootFeldMapper, "", "");
			// Segment und Nachricht schliessen
			nachrichtBuffer.append("  ").append(nachricht.closeDatenSegment()).append('\n');
			nachrichtBuffer.append("  ").append(nachricht.closeNachricht()).append('\n');
			nachrichtBuffer.append(nachricht.closeDatML());
			datMLAsStringBuffer.append(nachrichtBuffer);
		} catch (NoSuchFieldException ex) {
			log.error("Fehler in getDatMLAsStringBuffer ", ex);
			// A missing field turns the result into null instead of throwing, so callers must test
			// for null despite the declared IOException.
			datMLAsStringBuffer = null;
		}
		return datMLAsStringBuffer;
	}

	/**
	 * save DataModel als DatML-Nachricht abspeichern
	 *
	 * @param aktPath
	 * @param fileId
	 * @param cryptProp
	 * @param date
	 * @throws Exception
	 * @return String   - Dateiname
	 */
	public String saveToXmlNachrichtKomplett(String aktPath, String fileId, CryptProperties cryptProp, Date date, boolean klartextKey)
			throws Exception {
		// Delegates with the WCI file-name extension switched on.
		return saveToXmlNachrichtKomplett(aktPath, fileId, cryptProp, date, true, klartextKey);
	}



	/**
	 * save DataModel als DatML-Nachricht abspeichern
	 *
	 * @param aktPath
	 * @param fileId
	 * @param cryptProp
	 * @param date
	 * @throws Exception
	 * @return String   - Dateiname
	 */
	public String saveToXmlNachrichtKomplett(String aktPath, String fileId, CryptProperties cryptProp, Date date, boolean useFileNameExtensionWCI, boolean klartextKey)
			throws Exception {
		String savedFileName = null;
		try {
			MeldungWriter meldungWriter = new MeldungWriter();
			meldungWriter.setUseWCIForFileName(useFileNameExtensionWCI);
			// The writer is opened with the target path, file id, crypto settings and plain-key
			// flag before anything is written to it.
			meldungWriter.open(aktPath, fileId, cryptProp, klartextKey);

			Nachricht nachricht = new Nachricht();
			// This head has no sender, recipient or survey elements: just the DatML root, the
			// message and the data segment opening.
			StringBuffer nachrichtBuffer = nachricht.createNewDatML(meldungWriter.getOriginalFileName(), date, "xmllang");
			nachrichtBuffer.append("  ").append(nachricht.openNachricht()).append('\n');
			nachrichtBuffer.append("  ").append(nachricht.openDatenSegment()).append('\n');
			// The head is written before rendering, so the walk below only fills a fresh buffer
			// with records and closing tags.
			meldungWriter.write(nachrichtBuffer.toString());
			nachrichtBuffer = new StringBuffer();

			// Jetzt Daten-Segment eintragen
			DatMLXmlLangFeldProcessor processor = new DatMLXmlLangFeldProcessor(true);
			processor.setVorschub("   ");
			processor.setOutputBuffer(nachrichtBuffer);

			FeldMapperIterator feldMapperIt = new FeldMapperIterator(processor);
			feldMapperIt.iterateOverFeldMapper(this, rootFeldMapper, "", "");
			// Segment und Nachricht schliessen
			nachrichtBuffer.append("  ").append(nachricht.closeDatenSegment()).append('\n');
			nachrichtBuffer.append("  ").append(nachricht.closeNachricht()).append('\n');

			// DatML schliessen
			nachrichtBuffer.append(nachricht.closeDatML());
			meldungWriter.write(nachrichtBuffer.toString());
			// The writer is closed before its file name is read, and that name is what the method
			// returns.
			meldungWriter.close();
			savedFileName = meldungWriter.getFileName();
			return savedFileName;
		} catch (Exception ex) {
			savedFileName = null;
			log.error("Fehler in saveToXmlNachrichtKomplett: " +
					ex.getMessage(), ex);
			// The cause is logged only, and callers see a generic exception message.
			throw new Exception("Anfrage kann leider z.Zt. nicht aufgenommen werden.");
		}
	}

	/**
	 * Builds a message body with four-space records. A null nachrichtParameter falls back to the
	 * parameterless open tag, and satzParameter is passed to the processor only when non-null.
	 */
	private StringBuffer getNachricht(HashMap satzParameter, HashMap nachrichtParameter, boolean generateValidDatMLRaw) {

		Nachricht nachricht = new Nachricht();
		StringBuffer nachrichtBuffer = new StringBuffer();
		if (nachrichtParameter != null) {
			nachrichtBuffer.append("  ").append(nachricht.openNachricht(nachrichtParameter));
		} else {
			nachrichtBuffer.append("  ").append(nachricht.openNachricht());
		}
		nachrichtBuffer.append('\n');
		// The records follow the data segment open tag with no line break between them.
		nachrichtBuffer.append("  ").append(nachricht.openDatenSegment());
		DatMLXmlFeldProcessor processor = new DatMLXmlFeldProcessor(generateValidDatMLRaw);
		processor.setVorschub("    ");
		processor.setOutputBuffer(nachrichtBuffer);
		if(satzParameter !=null) {
			processor.setSatzParameter(satzParameter);
		}
		FeldMapperIterator feldMapperIt = new FeldMapperIterator(processor);
		feldMapperIt.iterateOverFeldMapper(this, rootFeldMapper, "", "");
		// The segment and message close tags go on the same line, followed by a single trailing
		// newline.
		nachrichtBuffer.append("  ").append(nachricht.closeDatenSegment());
		nachrichtBuffer.append("  ").append(nachricht.closeNachricht());
		nachrichtBuffer.append('\n');
		return nachrichtBuffer;
	}

	/**
	 * read values aus Datml
	 * @param is
	 * @param parseProtokoll
	 * @return  boolean formulardaten in DataModel gelesen
	 */
	public boolean readValuesFromDatML(InputStream is, boolean parseProtokoll) {
		boolean dataRead = false;

		// Both the main handler and the sender handler are DatMLNachrichtHandler instances bound
		// to this model, so sender data also ends up in the value map.
		DatMLNachrichtHandler datMLHandler = new DatMLNachrichtHandler(this);
		DatMLSaxParser datMLSaxParser = new DatMLSaxParser(datMLHandler);
		datMLSaxParser.setAbsenderHandler(new DatMLNachrichtHandler(this));
		if (parseProtokoll) {
			datMLSaxParser.setReadProtokoll(true);
		}

		try {
			dataChanged = false;
			datMLSaxParser.parse(is);
			// true only if setValue ran before the parse finished or failed.
			dataRead = dataChanged;
		} catch (Exception e) {
			log.error("Fehler in readValuesFromDatML ", e);
		}
		if (parseProtokoll) {
			DatMLProtokollParser protParser = datMLSaxParser.getProtokollParser();
			// Only arrival date and time are copied, without a null check on the protocol parser.
			if (protParser.containProtokoll()) {
				protokollEingangDatum = protParser.getDatumEingang();
				protokollEingangUhrzeit = protParser.getUhrzeitEingang();
			}
		}
		return dataRead;
	}


	/**
	 * get standard satz parameter map
	 * FUNKTION_INSERT_UPDATE
	 * 
	 * @return HashMap<String, String>
	 */
	public HashMap<String, String> getStandardSatzParameterMap() {
		// Shorthand for the insertupdate function with record number "1".
		return getStandardSatzParameterMap(FUNKTION_INSERT_UPDATE);
	}

	/**
	 * get standard satz parameter map
	 * PARAM_FUNKTION
	 * @param function
	 * 
	 * @return HashMap<String, String>
	 */
	public HashMap<String, String> getStandardSatzParameterMap(String function) {
		// A fresh map is created on each call, so callers may add their own entries without
		// affecting later calls.
		HashMap<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put(PARAM_FUNKTION, function);
		parameterMap.put(PARAM_SATZNR, "1");
		return parameterMap;
	}

	
	/**
	 * Holds the keys from the most recent xmllang read, or null before one or when the parser
	 * supplied none.
	 */
	public Map<Integer, byte[]> getPreloadDataFileSecretKeys() {
		return preloadDataFileSecretKeys;
	}


	/**
	 * drucke map inhalt
	 *
	 */
	public void printMap() {
		// Copying into a TreeMap sorts the keys for the dump. The cast below expects every key to
		// be a String.
		TreeMap sortMap = new TreeMap(values);
        Set set = sortMap.keySet();
        Iterator i = set.iterator();
		while (i.hasNext()) {
			String key = (String)i.next();
			// Null values are printed as the text "null" instead of calling toString on them.
			if(values.get(key)!=null) {
				log.test(key + " :: " + values.get(key).toString());
			} else {
				log.test(key + " :: " + "null");
			}
		}
	}


}
