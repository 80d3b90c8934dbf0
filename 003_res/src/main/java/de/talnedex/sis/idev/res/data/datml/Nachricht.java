/*
 * Builds a DatML-RAW document as text from separate fragments. The fragments are a header with the
 * XML declaration, the opened root element and a protokoll block, then recipient, survey,
 * reporting-period and message-type blocks, nachricht and datensegment wrappers, satz records with
 * helper fields, and the closing tags. Most methods return a fresh StringBuffer, and the
 * PrintStream overloads print that buffer. The class keeps no record of which elements are open,
 * so callers must emit the pieces in nesting order and close datensegment, nachricht and the root
 * themselves. Most inserted values pass through XmlUtil.encode first.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.xml.XmlUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Nachricht
{

  /**
   * Used only to report a null output stream in saveXMLFieldsToSatz.
   */
  private LoggerIfc log = Logger.getInstance().getLogger(Nachricht.class);

  /**
   * Delivery-format names; createNewDatML writes the chosen one as the zertifikat of the first
   * anwendung block, and the stream overload without a format uses LIEFERFORMAT_XMLKURZ.
   */
  public static final String LIEFERFORMAT_DATML = "datML";
  public static final String LIEFERFORMAT_EXTLANG = "extlang";
  public static final String LIEFERFORMAT_XMLKURZ = "xmlkurz";
  public static final String LIEFERFORMAT_XMLLANG = "xmllang";
  /**
   * Values for the klasse attribute of the kennung elements written by createErhebung,
   * createEmpfaenger and createBerichtsEmpfaenger.
   */
  public final static String ERHEBUNG_KLASSE = "ERHID";
  public final static String EMPFAENGER_KENNUNG_KLASSE = "STAID";
  public final static String BERICHTSEMPFAENGER_KENNUNG_KLASSE = "STAID";

  /**
   * Default namespace of the root element opened by createNewDatML.
   */
  public final static String NAMESPACE = "http://www.destatis.de/schema/datml-raw/2.0/de";
  /**
   * Encoding named in the XML declaration; the bytes are produced by whatever stream the caller
   * writes to, so that stream has to use this encoding for the declaration to hold.
   */
  public static final String CHARSET = String.valueOf("UTF-8");

  /**
   * Written as the version attribute of the root element and, for the next field, as the version
   * inside each anwendung block.
   */
  private final String datmlVersion = "2.0";
  private final String idevVersion = "0.2";

  /**
   * Stamps the header with the current time and the xmlkurz format, and prints it with println, so
   * a line separator follows the buffer.
   */
  public void createNewDatML(String fileName, PrintStream out)
  {
    java.util.Date date = new java.util.Date();

    StringBuffer sb = createNewDatML(fileName, date, LIEFERFORMAT_XMLKURZ);
    out.println(sb);
  }

  /**
   * Like the two-argument form but with a caller-chosen format; a null format leaves out the
   * zertifikat element.
   */
  public void createNewDatML(String fileName, PrintStream out, String lieferformatName)
  {
    java.util.Date date = new java.util.Date();

    StringBuffer sb = createNewDatML(fileName, date, lieferformatName);
    out.println(sb);
  }

  /**
   * Missing trailing arguments are filled with null, which omits the onlineformular block and the
   * statistikId element and makes the eingangsstempel fall back to the time stamp.
   */
  public StringBuffer createNewDatML(String fileName, Date date, String lieferformatName)
  {
    return createNewDatML(fileName, date, lieferformatName, null, null, null);
  }

  public StringBuffer createNewDatML(String fileName, Date date, String lieferformatName, String transferTicket)
  {
    return createNewDatML(fileName, date, lieferformatName, null, null, transferTicket);
  }

  public StringBuffer createNewDatML(String fileName, Date date, String lieferformatName, String formularID, String sequenzKuerzel, String transferTicket)
  {
    return createNewDatML(fileName, date, lieferformatName, formularID, sequenzKuerzel, transferTicket, null);
  }

  /**
   * Returns the XML declaration, the opened DatML-RAW-D root and a complete protokoll block; the
   * root stays open until closeDatML is appended. Both dateneingang and dokumentinstanz carry the
   * same date and time.
   */
  public StringBuffer createNewDatML(String fileName, Date date, String lieferformatName, String formularID, String sequenzKuerzel, String transferTicket,
                                     Long statisticId)
  {
    StringBuffer xmlBuffer = new StringBuffer();

    xmlBuffer.append("<?xml version=\"1.0\"").append(" encoding=\"").append(CHARSET).append("\"?>\n");
    xmlBuffer.append("<DatML-RAW-D").append(" xmlns=\"").append(NAMESPACE).append("\"").append(" version=\"").append(datmlVersion).append("\">\n\n");

    String datum, zeit;

    // datum is eight digits (year, month, day) and zeit six digits (hour 00-23, minute, second),
    // formatted in the default time zone; new formatters per call mean concurrent calls share no
    // SimpleDateFormat state.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    datum = sdf.format(date);

    sdf = new SimpleDateFormat("HHmmss");
    zeit = sdf.format(date);

    xmlBuffer.append("  <protokoll>\n");
    xmlBuffer.append("    <dateneingang>\n");
    xmlBuffer.append("       <datum>").append(XmlUtil.encode(datum)).append("</datum>\n");
    xmlBuffer.append("       <uhrzeit>").append(XmlUtil.encode(zeit)).append("</uhrzeit>\n");
    xmlBuffer.append("       <eingangsstempel>");

    // A null or empty ticket falls back to datum directly followed by zeit, a fourteen-digit
    // stamp.
    if (transferTicket != null && transferTicket.length() > 0) {
      xmlBuffer.append(XmlUtil.encode(transferTicket));
    } else {
      xmlBuffer.append(XmlUtil.encode(datum + zeit));
    }

    xmlBuffer.append("</eingangsstempel>\n");
    // The anwendung block here carries the delivery format as zertifikat; the one in
    // dokumentinstanz is passed null and so has none.
    appendAnwendung(xmlBuffer, lieferformatName);

    // onlineformular is written only when at least one of the two values is non-empty, and then
    // contains only the non-empty children.
    boolean hasFormId = formularID != null && formularID.length() > 0;
    boolean hasSequenzKuerzel = sequenzKuerzel != null && sequenzKuerzel.length() > 0;

    if (hasFormId || hasSequenzKuerzel) {
      xmlBuffer.append("       <onlineformular>\n");
      if (hasFormId) {
        xmlBuffer.append("          <formularID>").append(XmlUtil.encode(formularID)).append("</formularID>\n");
      }
      if (hasSequenzKuerzel) {
        xmlBuffer.append("          <formularname>").append(XmlUtil.encode(sequenzKuerzel)).append("</formularname>\n");
      }
      xmlBuffer.append("       </onlineformular>\n");
    }

    xmlBuffer.append("    </dateneingang>\n");
    xmlBuffer.append("    <dokumentinstanz>\n");
    xmlBuffer.append("       <dateiname>").append(XmlUtil.encode(fileName)).append("</dateiname>\n");
    xmlBuffer.append("       <datum>").append(XmlUtil.encode(datum)).append("</datum>\n");
    xmlBuffer.append("       <uhrzeit>").append(XmlUtil.encode(zeit)).append("</uhrzeit>\n");
    appendAnwendung(xmlBuffer, null);

    xmlBuffer.append("    </dokumentinstanz>\n");
    // statistikId follows dokumentinstanz inside protokoll and is written only for a non-null id.
    if (statisticId != null) {
      xmlBuffer.append("    <statistikId>").append(XmlUtil.encode(String.valueOf(statisticId))).append("</statistikId>\n");
    }
    xmlBuffer.append("  </protokoll>\n\n");
    return xmlBuffer;
  }

  /**
   * Application name and manufacturer are literal text; only the version and the optional
   * zertifikat pass through the encoder.
   */
  private void appendAnwendung(StringBuffer xmlBuffer, String lieferformatName)
  {
    xmlBuffer.append("       <anwendung>\n");
    xmlBuffer.append("          <anwendungsname>IDEV</anwendungsname>\n");
    xmlBuffer.append("          <version>").append(XmlUtil.encode(idevVersion)).append("</version>\n");
    xmlBuffer.append("          <hersteller>Statistische Ämter des Bundes und der Länder</hersteller>\n");

    if (lieferformatName != null) {
      xmlBuffer.append("          <zertifikat>").append(XmlUtil.encode(lieferformatName)).append("</zertifikat>\n");
    }
    xmlBuffer.append("       </anwendung>\n");
  }

  /**
   * Every line is prefixed by vorschub; amtId becomes the kennung with the STAID class.
   */
  public StringBuffer createEmpfaenger(String amtId, String amtBezeichnung, String vorschub)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    xmlBuffer.append(vorschub).append("<empfaenger>\n");
    xmlBuffer.append(vorschub).append("  <kennung klasse=\"" + EMPFAENGER_KENNUNG_KLASSE + "\">");
    xmlBuffer.append(XmlUtil.encode(amtId)).append("</kennung>\n");
    xmlBuffer.append(vorschub).append("</empfaenger>\n\n");
    return xmlBuffer;
  }

  /**
   * Same layout as createEmpfaenger but under berichtsempfaenger; both kennung class constants
   * hold the same value.
   */
  public StringBuffer createBerichtsEmpfaenger(String amtId, String amtBezeichnung, String vorschub)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    xmlBuffer.append(vorschub).append("<berichtsempfaenger>\n");
    xmlBuffer.append(vorschub).append("  <kennung klasse=\"" + BERICHTSEMPFAENGER_KENNUNG_KLASSE + "\">");
    xmlBuffer.append(XmlUtil.encode(amtId)).append("</kennung>\n");

    xmlBuffer.append(vorschub).append("</berichtsempfaenger>\n\n");
    return xmlBuffer;
  }

  /**
   * Konvertiert den Berichtszeitraum in die DatML-BZR-Notation.
   * 
   * @param bzr der Berichtszeitraum
   * @param periodizitaet die Periodizität des Berichtszeitraums
   * @param vorschub Zeichenkette für den Vorschub
   * @return das berichtszeitraum-Element
   */
  public StringBuffer createBerichtszeitraum(String bzr, String periodizitaet, String vorschub)
  {
    // The inner elements come from DatMLBerichtszeitraum, which takes the periodicity before the
    // period and also receives vorschub for its own lines.
    StringBuffer xmlBuffer = new StringBuffer();
    DatMLBerichtszeitraum datMLBzr = new DatMLBerichtszeitraum();
    xmlBuffer.append(vorschub).append("<berichtszeitraum>\n");
    xmlBuffer.append(datMLBzr.getBzrInDatMLFormat(periodizitaet, bzr, vorschub));
    xmlBuffer.append(vorschub).append("</berichtszeitraum>\n\n");
    return xmlBuffer;
  }

  /**
   * spErhebungsKey becomes the ERHID kennung and statistikName the text element.
   */
  public StringBuffer createErhebung(String evas, String spErhebungsKey, String statistikName, String vorschub)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    xmlBuffer.append(vorschub).append("<erhebung>\n");
    xmlBuffer.append(vorschub).append("  <kennung klasse=\"" + ERHEBUNG_KLASSE + "\">");
    xmlBuffer.append(XmlUtil.encode(spErhebungsKey)).append("</kennung>\n");
    xmlBuffer.append(vorschub).append("  <text>").append(XmlUtil.encode(statistikName));
    xmlBuffer.append("</text>\n");
    xmlBuffer.append(vorschub).append("</erhebung>\n\n");
    return xmlBuffer;
  }

  /**
   * The three message-type builders differ only in the child tag they pass on: austausch,
   * berichtigung or loeschung.
   */
  public StringBuffer createErsatzlieferung(String tickets, String vorschub)
  {
    String ersatzTag = "austausch";
    return createMeldungsartTag(tickets, vorschub, ersatzTag);
  }

  public StringBuffer createBerichtigung(String tickets, String vorschub)
  {
    String ersatzTag = "berichtigung";
    return createMeldungsartTag(tickets, vorschub, ersatzTag);
  }

  public StringBuffer createStornierung(String tickets, String vorschub)
  {
    String ersatzTag = "loeschung";
    return createMeldungsartTag(tickets, vorschub, ersatzTag);
  }

  /**
   * Nesting depth is shown by repeating vorschub once, twice and three times for meldungsart, the
   * tag and meldungsID. The tag name is inserted unencoded, so it must be a valid element name;
   * the three callers pass fixed ones.
   */
  private StringBuffer createMeldungsartTag(String tickets, String vorschub, String tag)
  {
    StringBuffer xmlBuffer = new StringBuffer();
    xmlBuffer.append(vorschub).append("<meldungsart>\n");
    xmlBuffer.append(vorschub).append(vorschub).append("<" + tag + ">\n");
    xmlBuffer.append(vorschub).append(vorschub).append(vorschub).append("<meldungsID>");

    // A null or empty tickets value yields an empty meldungsID element rather than omitting it.
    if (tickets != null && tickets.length() > 0) {
      xmlBuffer.append(XmlUtil.encode(tickets));
    } else {
      tickets = "";
    }
    xmlBuffer.append("</meldungsID>\n");
    xmlBuffer.append(vorschub).append(vorschub).append("</" + tag + ">\n");
    xmlBuffer.append(vorschub).append("</meldungsart>\n");
    return xmlBuffer;
  }

  /**
   * Closes the element opened by openNachricht; unlike the datensegment fragments, it has no
   * trailing newline.
   */
  public StringBuffer closeNachricht()
  {
    return new StringBuffer("</nachricht>");
  }

  public StringBuffer openDatenSegment()
  {
    return new StringBuffer("<datensegment>\n");
  }

  /**
   * The BerichtseinheitID hmm is always written, with an empty wert for a null quellrefOf; the
   * BerichtseinheitIDIntern hmm follows only for a non-empty quellrefInt. The first line gets its
   * indent from the buffer's initial content.
   */
  public StringBuffer getHilfsFeldQuellrefOF(String quellrefOf, String quellrefInt, String vorschub)
  {
    if (quellrefOf == null) {
      quellrefOf = "";
    }
    StringBuffer sb = new StringBuffer(vorschub);
    sb.append("<hmm name=\"BerichtseinheitID\">\n");
    sb.append(vorschub).append("  <wert>").append(XmlUtil.encode(quellrefOf)).append("</wert>\n");
    sb.append(vorschub).append("</hmm>\n");
    if (quellrefInt != null && quellrefInt.length() > 0) {
      sb.append(vorschub).append("<hmm name=\"BerichtseinheitIDIntern\">\n");
      sb.append(vorschub).append("  <wert>").append(XmlUtil.encode(quellrefInt)).append("</wert>\n");
      sb.append(vorschub).append("</hmm>\n");
    }
    return sb;
  }

  public StringBuffer closeDatenSegment()
  {
    return new StringBuffer("</datensegment>\n");
  }
  
  public void closeNachricht(PrintStream out)
  {
    out.println(closeNachricht());
  }

  public StringBuffer closeDatML()
  {
    return new StringBuffer("</DatML-RAW-D>");
  }
  
  public void closeDatML(PrintStream out)
  {
    out.println(closeDatML());
  }

  public StringBuffer openNachricht()
  {
    // An empty map gives a bare nachricht start tag.
    return openNachricht(new HashMap<String, String>());    
  }
  
  /**
   * The null map also yields a bare start tag, because openNachricht(Map) skips the attribute loop
   * for null.
   */
  public void openNachricht(PrintStream out)
  {
    openNachricht(out, null);    
  }
  
  public void openNachricht(PrintStream out, HashMap parameterMap)
  {
    out.println(openNachricht(parameterMap));
  }
  
  /**
   * Each map entry becomes one encoded attribute, in the map's iteration order, which a HashMap
   * does not fix. The start tag is returned without a newline.
   */
  public StringBuffer openNachricht(Map<String, String> parameterMap)
  {
    final StringBuffer datMLBuffer = new StringBuffer("<nachricht");
    if (parameterMap != null) {
      final Set<String> keySet = parameterMap.keySet();
      for (Iterator<String> it = keySet.iterator(); it.hasNext();) {
        final String key = it.next();
        final String value = parameterMap.get(key);
        datMLBuffer.append(' ').append(XmlUtil.encode(key));
        datMLBuffer.append("=\"").append(XmlUtil.encode(value)).append('\"');
      }
    }
    datMLBuffer.append('>');
    return datMLBuffer;
  }

  /**
   * With a null stream the error is logged and nothing is written; otherwise the satz is built in
   * memory with a three-space indent and printed with print, ending with the newline after the
   * closing satz tag.
   */
  public void saveXMLFieldsToSatz(HashMap satzParameter, Map werte, PrintStream out, boolean printEmptyValues, boolean generateValidXml)
  {
    if (out == null) {
      log.error("Fehler in saveXMLFieldsToSatz: PrintStream ist null!");
      return;
    }
    final StringBuffer sb = new StringBuffer();
    appendSatzFromSatzParameterMap("   ", satzParameter, werte, sb, printEmptyValues, generateValidXml);
    out.print(sb);
  }

  /**
   * This variant drops empty values.
   */
  public void saveXMLFieldsToSatz(HashMap satzParameter, Map werte, boolean generateValidXml, PrintStream out)
  {
    saveXMLFieldsToSatz(satzParameter, werte, out, false, generateValidXml);
  }

  /**
   * Same as the six-argument form with printEmptyValues false.
   */
  public void appendSatzFromSatzParameterMap(String vorschub, HashMap satzParameterMap, HashMap werteMap, boolean generateValidXml, StringBuffer datMLBuffer)
  {
    appendSatzFromSatzParameterMap(vorschub, satzParameterMap, werteMap, datMLBuffer, false, generateValidXml);
  }

  /**
   * Hängt einen satz-Eintrag mit je einem mm-Element pro Wert an den DatML-Puffer an.
   * 
   * @param vorschub Zeichenkette für den Vorschub
   * @param satzParameterMap die Attribute des satz-Elements, ggf. null
   * @param werteMap die Werte, Schlüssel ist der Feldname, ggf. null
   * @param datMLBuffer der Puffer, an den die erzeugten Daten angehängt werden
   * @param printEmptyValues ob leere Werte ausgegeben werden
   * @param generateValidXml wenn true, werden keine Satzattribute ausgegeben
   */
  public void appendSatzFromSatzParameterMap(String vorschub, HashMap satzParameterMap, Map werteMap, StringBuffer datMLBuffer, boolean printEmptyValues,
                                             boolean generateValidXml)
  {
    datMLBuffer.append(vorschub).append("<satz");
    if (satzParameterMap != null) {
      // With generateValidXml set, the attributes are dropped even when a map is given, so satz
      // has none.
      if (!generateValidXml) {
        final Set keySet = satzParameterMap.keySet();
        for (Iterator it = keySet.iterator(); it.hasNext();) {
          final String key = (String) it.next();
          final String value = (String) satzParameterMap.get(key);
          datMLBuffer.append(' ').append(XmlUtil.encode(key)).append("=\"");
          datMLBuffer.append(XmlUtil.encode(value)).append('\"');
        }
      }
    }
    datMLBuffer.append(">\n");
    if (werteMap != null) {
      // Fields appear in the map's iteration order.
      final Set keySet = werteMap.keySet();
      for (Iterator it = keySet.iterator(); it.hasNext();) {
        final String key = (String) it.next();
        final String value = (String) werteMap.get(key);
        // A null value is always skipped, and an empty one unless printEmptyValues is set: for
        // a=1, b empty and c null, only a gets an mm element, or a and b with printEmptyValues.
        // Keys and values must be Strings, since the casts fail on other types.
        if (value != null && (value.length() > 0 || printEmptyValues)) {
          datMLBuffer.append(vorschub).append("  <mm name=\"").append(XmlUtil.encode(key)).append("\">\n");
          datMLBuffer.append(vorschub).append("    <wert>").append(XmlUtil.encode(value)).append("</wert>\n");
          datMLBuffer.append(vorschub).append("  </mm>\n");
        }
      }
    }
    datMLBuffer.append(vorschub).append("</satz>\n");
  }

  /**
   * Schreibt die Schlüssel der Vorbelegungsdateien Base64-kodiert in den Stream.
   * 
   * @throws IOException wenn beim Schreiben ein Fehler aufgetreten ist
   */
  public void writePreloadDataFileSecretKeys(PrintStream printOut, Map<Integer, byte[]> preloadDataFileSecretKeys) throws IOException
  {
    // One secretKey element per entry, with the integer id as fileId and the key bytes as Base64
    // text; an empty map gives only the wrapper element.
    printOut.println("<preloadDataFileSecretKeys>");
    for (Map.Entry<Integer, byte[]> entry : preloadDataFileSecretKeys.entrySet()) {
      final Integer id = entry.getKey();
      final byte[] packedSecretKey = entry.getValue();
      printOut.print("<secretKey fileId=\"");
      printOut.print(id);
      printOut.print("\">");
      printOut.print(Base64Util.encode(packedSecretKey));
      printOut.println("</secretKey>");
    }
    printOut.println("</preloadDataFileSecretKeys>");
    // PrintStream does not throw on write failures; checkError flushes and reports whether any
    // occurred, which becomes an IOException after all writes were attempted.
    if (printOut.checkError()) {
      throw new IOException();
    }
  }
}
