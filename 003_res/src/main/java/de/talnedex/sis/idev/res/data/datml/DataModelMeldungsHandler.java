/*
 * Collects the sender, reporting-party and survey metadata of one message from a sequence of
 * element callbacks and stores it in plain fields and four address beans. The caller reports each
 * element first through elementStart, which records its attributes and tracks the current
 * structure (sender, reporting party, or the contact of either), and then through elementEnde,
 * which routes the element's text by element name, parent name and that structure. Reporting-party
 * values go into the Orig or Korrektur beans depending on whether a korrektur element has started,
 * and always also into the Gesamt beans; sender values go only into the Absender beans.
 * Organisation names and some address fields marked with html-name urs are split by parseUrsZeile
 * and written by setURSFelderInBean into the numbered URS fields instead of the regular ones.
 * Nothing resets isKorrektur, the flags or the beans, so values from one message would carry over
 * into the next one read by the same instance.
 */
package de.talnedex.sis.idev.res.data.datml;

import de.talnedex.sis.idev.res.data.db.AbsenderHandler;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.gen.bean.BeanAdressen;
import de.talnedex.sis.idev.res.gen.bean.BeanAnsprechpartner;
import de.talnedex.sis.idev.res.gen.bean.BeanFirmen;
import de.talnedex.sis.idev.res.gen.bean.BeanMelderadresse;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.Map;

/**
 * liest die meldungsdaten aus den xml-elementen in die datenobjekte fuer
 * absender und berichtspflichtigen.
 */
public class DataModelMeldungsHandler implements AbsenderHandler {
    private LoggerIfc log = Logger.getInstance().getLogger(DataModelMeldungsHandler.class);

    /**
     * flag zeigt ob in version2 gearbeitet wird.
     */
    private boolean useVersion2 = true;

    /*
     * hinweis auf die gerade bearbeitete struktur
     */
    private String strukturElement = "";

    // identifikation objekte.
    private String statistikBezeichnung = null;

    private String evas = null;
    /**
     * berichtsEinheitId is taken from a wert element that ends while the hmm element named
     * BerichtseinheitID is current; berichtsEinheitIdIntern is taken the same way for
     * BerichtseinheitIDIntern.
     */
    private String berichtsEinheitId = null;
    private String berichtsEinheitIdIntern = null;

    /**
     * Both flags are recomputed from the name attribute at every hmm start and read when a wert
     * element ends. They stay set until the next hmm start, so every wert ending in between is
     * taken as that id, and the last one wins.
     */
    private boolean isHmmBerichtsEinheitId = false;
    private boolean isHmmBerichtsEinheitIdIntern = false;
    /**
     * logischer Key des SmartPorts
     */
    private String spErhebungsKey = null;

    /**
     * StatistikID
     */
    private String statistikId = null;

    /**
     * bzr holds the text of berichtszeitraum or of its string child; periodizitaet holds the
     * format attribute of the same element, which is captured at element start.
     */
    private String bzr = null;
    private String periodizitaet = null;
    /*
     * Amt an dem die Meldung/Korrektur ankommt.
     */
    private String amt = null;
    private String amtBezeichnung = null;
    /**
     * Set from externeIdentifikation under absender.
     */
    private String melderId = null;
    /*
     * kennzeichnet den meldenden.
     */
    private String melderKennung = null;
    /**
     * Klasse attribute of the last started kennung element, or empty when it has none; elementEnde
     * compares it with MELDID and STAID to decide where the kennung value belongs.
     */
    private String kennungKlasse = "";

    // beanmelderadresse Absender
    private BeanMelderadresse beanMelderadresseAbsender = null;
    /**
     * The Absender beans receive only sender values and are never affected by korrektur handling.
     */
    private BeanFirmen beanFirmenAbsender = null;
    private BeanAdressen beanAdressenAbsender = null;
    private BeanAnsprechpartner beanAnsprechpartnerAbsender = null;

    // beanmelderadresse berichtspflichtiger orginal
    private BeanMelderadresse beanMelderadresseOrig = null;
    /**
     * Receives reporting-party values that end before the first korrektur element starts.
     */
    private BeanFirmen beanFirmenOrig = null;
    private BeanAdressen beanAdressenOrig = null;
    private BeanAnsprechpartner beanAnsprechpartnerOrig = null;

    /**
     * Becomes true at the start of the first korrektur element and is never reset. From then on,
     * every reporting-party value goes into the Korrektur beans instead of the Orig beans.
     */
    private boolean isKorrektur = false;
    // beanmelderadresse berichtspflichtiger korrektur, existiert nur im xml,
    // wenn im xml eine kommt.
    private BeanMelderadresse beanMelderadresseKorrektur = null;
    /**
     * Receives reporting-party values from the start of the first korrektur element onwards.
     */
    private BeanFirmen beanFirmenKorrektur = null;
    private BeanAdressen beanAdressenKorrektur = null;
    private BeanAnsprechpartner beanAnsprechpartnerKorrektur = null;

    // beanmelderadresse berichtspflichtiger original+korrektur
    private BeanMelderadresse beanMelderadresseGesamt = null;
    /**
     * The Gesamt beans receive every reporting-party value, original and correction alike, in
     * document order. If the original sets ort to A and the correction later sets it to B, Gesamt
     * ends with B while Orig keeps A; a field present only in the original keeps its value in
     * Gesamt.
     */
    private BeanFirmen beanFirmenGesamt = null;
    private BeanAdressen beanAdressenGesamt = null;
    private BeanAnsprechpartner beanAnsprechpartnerGesamt = null;

    /**
     * Holds the attributes of the most recently started element. elementEnde reads html-name from
     * it and sets it to null at the end, so it only matches the closing element when that
     * element's start was the last start call, as with a leaf element.
     */
    private Map elementAttributes = null; // map mit den attributen des
                                          // aktuellen elements

    /**
     * fuellt den kontext vor und bildet alle objekte zur weiterverarbeitung
     */
    public DataModelMeldungsHandler() {

        // Each of the four address beans gets its own DatMLRawDataModel, initialised from that
        // bean's own field mapper before being attached with an empty string argument.
        beanMelderadresseOrig = new BeanMelderadresse();
        DatMLRawDataModel ddmAdresseOrig = new DatMLRawDataModel();
        ddmAdresseOrig.init(beanMelderadresseOrig.getFeldMapper());
        beanMelderadresseOrig.setDataModel(ddmAdresseOrig, "");

        // The firm, address and contact sub-beans are fetched once and kept in fields; elementEnde
        // writes only through these references and never through beanMelderadresseOrig itself.
        beanFirmenOrig = beanMelderadresseOrig.getFirma();
        beanAdressenOrig = beanMelderadresseOrig.getAdresse();
        beanAnsprechpartnerOrig = beanMelderadresseOrig.getAnsprechpartner();

        beanMelderadresseAbsender = new BeanMelderadresse();
        DatMLRawDataModel ddmAdresseAbsender = new DatMLRawDataModel();
        ddmAdresseAbsender.init(beanMelderadresseAbsender.getFeldMapper());
        beanMelderadresseAbsender.setDataModel(ddmAdresseAbsender, "");

        beanFirmenAbsender = beanMelderadresseAbsender.getFirma();
        beanAdressenAbsender = beanMelderadresseAbsender.getAdresse();
        beanAnsprechpartnerAbsender = beanMelderadresseAbsender.getAnsprechpartner();

        beanMelderadresseGesamt = new BeanMelderadresse();
        DatMLRawDataModel ddmAdresseGesamt = new DatMLRawDataModel();
        ddmAdresseGesamt.init(beanMelderadresseGesamt.getFeldMapper());
        beanMelderadresseGesamt.setDataModel(ddmAdresseGesamt, "");

        beanFirmenGesamt = beanMelderadresseGesamt.getFirma();
        beanAdressenGesamt = beanMelderadresseGesamt.getAdresse();
        beanAnsprechpartnerGesamt = beanMelderadresseGesamt.getAnsprechpartner();

        // die korrekturfelder werden nicht vorbelegt, sie sind nur vorhanden im
        // xml.
        DatMLRawDataModel korrekturModel = new DatMLRawDataModel();
        // The correction bean is built exactly like the others, so getBeanMelderadresseKorrektur
        // returns a bean even for a message without a korrektur element; in that case nothing in
        // this class writes into it.
        beanMelderadresseKorrektur = new BeanMelderadresse();
        korrekturModel.init(beanMelderadresseKorrektur.getFeldMapper());
        beanMelderadresseKorrektur.setDataModel(korrekturModel, "");
        beanFirmenKorrektur = beanMelderadresseKorrektur.getFirma();
        beanAdressenKorrektur = beanMelderadresseKorrektur.getAdresse();
        beanAnsprechpartnerKorrektur = beanMelderadresseKorrektur.getAnsprechpartner();
    }

   /**
    * Only records state and writes no bean: it stores the attributes, the korrektur flag, the hmm
    * and kennung markers, the current structure and the period format for use by the following
    * elementEnde calls.
    */
   @Override
    public void elementStart(String elementName, String parentElement, String strukturElement, Map attributes) {
        // alle elemente mit entsprechenden aktionen belegen, analog xml aufbau
        elementAttributes = attributes;

        if (elementName.equalsIgnoreCase("korrektur")) {
            isKorrektur = true;
        }
        if (elementName.equalsIgnoreCase("hmm")) {
            // attributes is dereferenced without a null check for hmm and kennung elements. A hmm
            // element with any other name clears both id flags, so a following wert is not taken
            // as an id.
            Object name = attributes.get("name");
            if (name != null && ((String) name).equals("BerichtseinheitID")) {
                isHmmBerichtsEinheitId = true;
            }
            else {
                isHmmBerichtsEinheitId = false;
            }
            if (name != null && ((String) name).equals("BerichtseinheitIDIntern")) {
                isHmmBerichtsEinheitIdIntern = true;                
            } else {
                isHmmBerichtsEinheitIdIntern = false;
            }
        }

        // kennungKlasse is reset to empty for a kennung without klasse, so a MELDID or STAID from
        // an earlier kennung does not apply to this one.
        if (elementName.equalsIgnoreCase("kennung")) {
            Object klasse = attributes.get("klasse");
            if (klasse != null) {
                kennungKlasse = (String) klasse;
            }
            else {
                kennungKlasse = "";
            }
        }

        // The parameter shadows the field here. A kontakt structure becomes absender_kontakt or
        // berichtspfl_kontakt depending on the structure recorded before it; if that was neither,
        // for example an existing kontakt state, the field keeps its value. Any other structure
        // name is copied into the field unchanged.
        if (strukturElement.equalsIgnoreCase("kontakt")) {
            if (this.strukturElement.equalsIgnoreCase("absender")) {
                this.strukturElement = "absender_kontakt";
            }
            if (this.strukturElement.equalsIgnoreCase("berichtspflichtiger")) {
                this.strukturElement = "berichtspfl_kontakt";
            }
        }
        else {
            this.strukturElement = strukturElement;
        }

        // Uses the same condition as bzr in elementEnde. If the map is non-empty but has no format
        // key, Map.get yields null and periodizitaet is cleared; a null or empty map leaves the
        // previous value in place.
        if ((elementName.equalsIgnoreCase("string") && parentElement.equalsIgnoreCase("berichtszeitraum"))
            || elementName.equalsIgnoreCase("berichtszeitraum")) {

            // es darf nur in berichtszeitraum das format eingetragen werden.
            if (attributes != null && !attributes.isEmpty()) {
                periodizitaet = (String) attributes.get("format");
            }
        }
    }

    /**
     * The text value passes through two independent if-chains and a final contact block: the first
     * chain handles identification values, the second handles period, organisation, person and
     * address values, and the last block handles telefon, email and fax. Here strukturElement is
     * the field, the structure recorded by the last elementStart.
     */
    @Override
    public void elementEnde(String elementName, String parentElement, String value) {

        // A wert that ends while the BerichtseinheitID flag is set becomes berichtsEinheitId and
        // the OF source reference of the Gesamt address. The intern id goes to the INT reference
        // of the Gesamt bean itself. Orig and Korrektur receive neither reference.
        if (elementName.equalsIgnoreCase("wert") && isHmmBerichtsEinheitId) {
            berichtsEinheitId = value;
            // weise berichtseinheit datenmodel zu
            beanAdressenGesamt.setQuellReferenzOF(berichtsEinheitId);
        }else if (elementName.equalsIgnoreCase("wert") && isHmmBerichtsEinheitIdIntern) {
            berichtsEinheitIdIntern = value;
            // weise berichtseinheit datenmodel zu
            beanMelderadresseGesamt.setQuellReferenzINT(berichtsEinheitIdIntern);
        }
        
       

        // statistikId and ERHID are matched case-sensitively, unlike the other element names.
        if (parentElement.equalsIgnoreCase("erhebung")) {
            if (elementName.equals("statistikId")) {
                statistikId = value;
            }
            else if (elementName.equals("ERHID")) {
                spErhebungsKey = value;
            }
        }
        else if (elementName.equalsIgnoreCase("berechtigung")) {
            if (parentElement.equalsIgnoreCase("absender")) {
                melderKennung = value;
            }
        }
        else if (elementName.equalsIgnoreCase("kennung")) {
            // The klasse captured at the kennung start decides the target: MELDID under absender
            // is the sender key, and STAID under berichtsempfaenger is the receiving office. Other
            // combinations are ignored.
            if (parentElement.equalsIgnoreCase("absender") && kennungKlasse.equals("MELDID")) {
                melderKennung = value;
            }
            else if (parentElement.equalsIgnoreCase("berichtsempfaenger") && kennungKlasse.equals("STAID")) {
                amt = value;
            }
            else if (parentElement.equalsIgnoreCase("berichtspflichtiger")) {
                // berichtspflichtigenid ist nicht existent.
            }
        }
        else if (elementName.equalsIgnoreCase("externeIdentifikation")) {
            // Under berichtspflichtiger, the external id becomes the firm id in Orig or Korrektur
            // and always also in Gesamt.
            if (parentElement.equalsIgnoreCase("absender")) {
                melderId = value;
            }
            else if (parentElement.equalsIgnoreCase("berichtsempfaenger")) {
                amt = value;
            } else if (parentElement.equalsIgnoreCase("berichtspflichtiger")) {
                if (isKorrektur) {
                    beanFirmenKorrektur.setFirmenID(value);
                }
                else {
                    beanFirmenOrig.setFirmenID(value);
                }
                beanFirmenGesamt.setFirmenID(value);
            }
        }
        else if (elementName.equalsIgnoreCase("text") && parentElement.equalsIgnoreCase("erhebung")) {
            statistikBezeichnung = value;
        }

        if ((elementName.equalsIgnoreCase("string") && parentElement.equalsIgnoreCase("berichtszeitraum"))
            || elementName.equalsIgnoreCase("berichtszeitraum")) {
            bzr = value;
        }
        else if (parentElement.equalsIgnoreCase("organisation")) {
            // An empty or null name is ignored entirely. With html-name urs, the value is split
            // into the URS fields of the address beans and the firm name is left untouched;
            // otherwise the value becomes the firm name. Structures other than berichtspflichtiger
            // and absender, including the kontakt states, write nothing.
            if (elementName.equalsIgnoreCase("name")) {
                // den inhalt von organisation/name bei den berichtspflichtigen
                // in name der
                // firma
                if (value != null && value.length() > 0) {
                    boolean isUrs = false;
                    // html-name is read from the attributes of the last started element, which for
                    // this leaf is the name element itself.
                    String htmlName = (String) elementAttributes.get("html-name");
                    if (htmlName != null && htmlName.equalsIgnoreCase("urs")) {
                        isUrs = true;
                        String[][] ursZeile = parseUrsZeile(value, elementAttributes);
                        if (ursZeile != null) {
                            if (strukturElement.equalsIgnoreCase("berichtspflichtiger")) {
                                if (isKorrektur) {
                                    setURSFelderInBean(beanAdressenKorrektur, ursZeile);
                                }
                                else {
                                    setURSFelderInBean(beanAdressenOrig, ursZeile);
                                }
                                setURSFelderInBean(beanAdressenGesamt, ursZeile);
                            } else if (strukturElement.equalsIgnoreCase("absender")) {
                                setURSFelderInBean(beanAdressenAbsender, ursZeile);
                            }
                        }
                        else {
                            isUrs = false;
                        }
                    }
                    // isUrs stays true after a URS split, so the same value is not also written as
                    // the firm name.
                    if (!isUrs) {
                        if (strukturElement.equalsIgnoreCase("berichtspflichtiger")) {
                            if (isKorrektur) {
                                beanFirmenKorrektur.setName(value);
                            }
                            else {
                                beanFirmenOrig.setName(value);
                            }
                            beanFirmenGesamt.setName(value);
                        } else if (strukturElement.equalsIgnoreCase("absender")) {
                            beanFirmenAbsender.setName(value);
                        }
                    }
                }
            }
            else if (elementName.equalsIgnoreCase("zusatz")) {
                // analog oben
                boolean isUrs = false;
                // Unlike name, zusatz is processed even when its value is empty or null; a zusatz
                // without urs becomes the firm's name supplement.
                String htmlName = (String) elementAttributes.get("html-name");
                if (htmlName != null && htmlName.equalsIgnoreCase("urs")) {
                    isUrs = true;
                    String[][] ursZeile = parseUrsZeile(value, elementAttributes);
                    if (ursZeile != null) {
                        if (strukturElement.equalsIgnoreCase("berichtspflichtiger")) {
                            if (isKorrektur) {
                                setURSFelderInBean(beanAdressenKorrektur, ursZeile);
                            }
                            else {
                                setURSFelderInBean(beanAdressenOrig, ursZeile);
                            }
                            setURSFelderInBean(beanAdressenGesamt, ursZeile);
                        } else if (strukturElement.equalsIgnoreCase("absender")) {
                            setURSFelderInBean(beanAdressenAbsender, ursZeile);
                        }
                    }
                    else {
                        isUrs = false;
                    }
                }
                if (!isUrs) {
                    if (strukturElement.equalsIgnoreCase("berichtspflichtiger")) {
                        if (isKorrektur) {
                            beanFirmenKorrektur.setNameErgaenzung(value);
                        }
                        else {
                            beanFirmenOrig.setNameErgaenzung(value);
                        }
                        beanFirmenGesamt.setNameErgaenzung(value);
                    } else if (strukturElement.equalsIgnoreCase("absender")) {
                        beanFirmenAbsender.setNameErgaenzung(value);
                    }
                }
            }

        }
        else if (parentElement.equalsIgnoreCase("person")) {
            // unterteile nach berichtspflichtigem und absender
            if (strukturElement.equalsIgnoreCase("berichtspfl_kontakt")
                || strukturElement.equalsIgnoreCase("absender_kontakt")) {
                // Inside a contact structure, anrede, vorname and nachname fill the contact-person
                // beans of either the sender or the reporting party.
                boolean isAbsender = strukturElement.equalsIgnoreCase("absender_kontakt");

                if (elementName.equalsIgnoreCase("anrede")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAnsprechpartnerKorrektur.setAnrede(value);
                        }
                        else {
                            beanAnsprechpartnerOrig.setAnrede(value);
                        }
                        beanAnsprechpartnerGesamt.setAnrede(value);
                    }
                    else {
                        beanAnsprechpartnerAbsender.setAnrede(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("vorname")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAnsprechpartnerKorrektur.setVorname(value);
                        }
                        else {
                            beanAnsprechpartnerOrig.setVorname(value);
                        }
                        beanAnsprechpartnerGesamt.setVorname(value);
                    }
                    else {
                        beanAnsprechpartnerAbsender.setVorname(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("nachname")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAnsprechpartnerKorrektur.setName(value);
                        }
                        else {
                            beanAnsprechpartnerOrig.setName(value);
                        }
                        beanAnsprechpartnerGesamt.setName(value);
                    }
                    else {
                        beanAnsprechpartnerAbsender.setName(value);
                    }
                }
            }
            else if (strukturElement.equalsIgnoreCase("berichtspflichtiger") || strukturElement.equalsIgnoreCase("absender")) {
                // Outside a contact, a person describes the party itself: anrede, nachname and
                // zusatz go into the address beans. vorname has no target in this branch and is
                // dropped.
                boolean isAbsender = strukturElement.equalsIgnoreCase("absender");

                if (elementName.equalsIgnoreCase("anrede")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setAnrede(value);
                        }
                        else {
                            beanAdressenOrig.setAnrede(value);
                        }
                        beanAdressenGesamt.setAnrede(value);
                    }else {
                        beanAdressenAbsender.setAnrede(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("nachname")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setName(value);
                        }
                        else {
                            beanAdressenOrig.setName(value);
                        }
                        beanAdressenGesamt.setName(value);
                    }
                    else {
                        beanAdressenAbsender.setName(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("zusatz")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setNameErgaenzung(value);
                        }
                        else {
                            beanAdressenOrig.setNameErgaenzung(value);
                        }
                        beanAdressenGesamt.setNameErgaenzung(value);
                    }
                    else {
                        beanAdressenAbsender.setNameErgaenzung(value);
                    }
                }

            }
        }
        else if (parentElement.equalsIgnoreCase("adresse")) {
            // dieser wert ist fuer berichtspflichtigen und absender
            if (strukturElement.equalsIgnoreCase("berichtspflichtiger") || strukturElement.equalsIgnoreCase("absender")) {
                boolean isAbsender = strukturElement.equalsIgnoreCase("absender");

                // For strasse, postleitzahl and ort, an html-name urs attribute sends the value to
                // URS5, URS6 and URS7 respectively instead of the regular field; the other address
                // elements ignore html-name.
                if (elementName.equalsIgnoreCase("strasse")) {
                    String htmlName = (String) elementAttributes.get("html-name");
                    if (htmlName != null && htmlName.equalsIgnoreCase("urs")) {
                        if (!isAbsender) {
                            if (isKorrektur) {
                                beanAdressenKorrektur.setURS5(value);
                            }
                            else {
                                beanAdressenOrig.setURS5(value);
                            }
                            beanAdressenGesamt.setURS5(value);
                        } else {
                            beanAdressenAbsender.setURS5(value);
                        }
                    }else {
                        if (!isAbsender) {
                            if (isKorrektur) {
                                beanAdressenKorrektur.setStrasse(value);
                            }
                            else {
                                beanAdressenOrig.setStrasse(value);
                            }
                            beanAdressenGesamt.setStrasse(value);
                        } else {
                            beanAdressenAbsender.setStrasse(value);
                        }
                    }
                }
                // This check is a separate if rather than an else-if; because the element names
                // differ, at most one branch matches per call.
                if (elementName.equalsIgnoreCase("hausnummer")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setHausnummer(value);
                        }
                        else {
                            beanAdressenOrig.setHausnummer(value);
                        }
                        beanAdressenGesamt.setHausnummer(value);
                    }
                    else {
                        beanAdressenAbsender.setHausnummer(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("postfach")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setPostfach(value);
                        }
                        else {
                            beanAdressenOrig.setPostfach(value);
                        }
                        beanAdressenGesamt.setPostfach(value);
                    }
                    else {
                        beanAdressenAbsender.setPostfach(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("postfachleitzahl")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setPostfachPLZ(value);
                        }
                        else {
                            beanAdressenOrig.setPostfachPLZ(value);
                        }
                        beanAdressenGesamt.setPostfachPLZ(value);
                    }
                    else {
                        beanAdressenAbsender.setPostfachPLZ(value);
                    }
                }
                else if (elementName.equalsIgnoreCase("postfachort")) {
                    if (!isAbsender) {
                        if (isKorrektur) {
                            beanAdressenKorrektur.setPostfachOrt(value);
                        }
                        else {
                            beanAdressenOrig.setPostfachOrt(value);
                        }
                        beanAdressenGesamt.setPostfachOrt(value);
                    }
                    else {
                        beanAdressenAbsender.setPostfachOrt(value);
                    }
                }
                else {
                    if (elementName.equalsIgnoreCase("postleitzahl")) {
                        String htmlName = (String) elementAttributes.get("html-name");
                        if (htmlName != null && htmlName.equalsIgnoreCase("urs")) {
                            if (!isAbsender) {
                                if (isKorrektur) {
                                    beanAdressenKorrektur.setURS6(value);
                                }
                                else {
                                    beanAdressenOrig.setURS6(value);
                                }
                                beanAdressenGesamt.setURS6(value);
                            } else {
                                beanAdressenAbsender.setURS6(value);
                            }
                        } else {
                            if (!isAbsender) {
                                if (isKorrektur) {
                                    beanAdressenKorrektur.setPostleitzahl(value);
                                }
                                else {
                                    beanAdressenOrig.setPostleitzahl(value);
                                }
                                beanAdressenGesamt.setPostleitzahl(value);
                            } else {
                                beanAdressenAbsender.setPostleitzahl(value);
                            }
                        }
                    }
                    else if (elementName.equalsIgnoreCase("ort")) {
                        String htmlName = (String) elementAttributes.get("html-name");
                        if (htmlName != null && htmlName.equalsIgnoreCase("urs")) {
                            if (!isAbsender) {
                                if (isKorrektur) {
                                    beanAdressenKorrektur.setURS7(value);
                                }
                                else {
                                    beanAdressenOrig.setURS7(value);
                                }
                                beanAdressenGesamt.setURS7(value);
                            } else {
                                beanAdressenAbsender.setURS7(value);
                            }
                        }else {
                            if (!isAbsender) {
                                if (isKorrektur) {
                                    beanAdressenKorrektur.setOrt(value);
                                }
                                else {
                                    beanAdressenOrig.setOrt(value);
                                }
                                beanAdressenGesamt.setOrt(value);
                            } else {
                                beanAdressenAbsender.setOrt(value);
                            }
                        }
                    }
                    // land is checked in a separate if after postleitzahl and ort, and only one of
                    // the three can match a given element name.
                    if (elementName.equalsIgnoreCase("land")) {
                        if (!isAbsender) {
                            if (isKorrektur) {
                                beanAdressenKorrektur.setLand(value);
                            }
                            else {
                                beanAdressenOrig.setLand(value);
                            }
                            beanAdressenGesamt.setLand(value);
                        }
                        else {
                            beanAdressenAbsender.setLand(value);
                        }
                    }
                }
            }
        }
        // telefon, email and fax are taken by structure alone, whatever their parent element, as
        // long as the last structure is a contact state. They go to the contact-person beans of
        // the sender or of the reporting party.
        if (strukturElement.equalsIgnoreCase("berichtspfl_kontakt") || strukturElement.equalsIgnoreCase("absender_kontakt")) {
            boolean isAbsender = strukturElement.equalsIgnoreCase("absender_kontakt");
            if (elementName.equalsIgnoreCase("telefon")) {
                if (!isAbsender) {
                    if (isKorrektur) {
                        beanAnsprechpartnerKorrektur.setTelefon(value);
                    }
                    else {
                        beanAnsprechpartnerOrig.setTelefon(value);
                    }
                    beanAnsprechpartnerGesamt.setTelefon(value);
                }
                else {
                    beanAnsprechpartnerAbsender.setTelefon(value);
                }

            }
            else if (elementName.equalsIgnoreCase("email")) {
                if (!isAbsender) {
                    if (isKorrektur) {
                        beanAnsprechpartnerKorrektur.setEMail(value);
                    }
                    else {
                        beanAnsprechpartnerOrig.setEMail(value);
                    }
                    beanAnsprechpartnerGesamt.setEMail(value);
                }
                else {
                    beanAnsprechpartnerAbsender.setEMail(value);
                }
            }
            else if (elementName.equalsIgnoreCase("fax")) {
                if (!isAbsender) {
                    if (isKorrektur) {
                        beanAnsprechpartnerKorrektur.setFax(value);
                    }
                    else {
                        beanAnsprechpartnerOrig.setFax(value);
                    }
                    beanAnsprechpartnerGesamt.setFax(value);
                }
                else {
                    beanAnsprechpartnerAbsender.setFax(value);
                }
            }
        }
        // Clears the attributes after every end, so an end call that is not preceded by a fresh
        // start sees null instead of a closed element's attributes.
        elementAttributes = null;
    }

    /**
     * weist daten in das datenbean anhand der urs-html-feld information zu.
     * 
     * @param bean
     * @param ursZeile
     */
    private void setURSFelderInBean(BeanAdressen bean, String[][] ursZeile) {
        // werden 1 oder 2 felder bearbeitet.
        // feld 1
        String urs00 = ursZeile[0][0];
        // Each row names a target URS field from 1 to 4 in column 0 and carries its text in column
        // 1; a row whose number is null or outside 1 to 4 is skipped. For
        // {{"1","abc"},{"2","def"}}, URS1 becomes abc and URS2 becomes def; if both rows name the
        // same number, the second row wins.
        if (urs00 != null) {
            if (urs00.equals("1"))
                bean.setURS1(ursZeile[0][1]);
            else if (urs00.equals("2"))
                bean.setURS2(ursZeile[0][1]);
            else if (urs00.equals("3"))
                bean.setURS3(ursZeile[0][1]);
            else if (urs00.equals("4"))
                bean.setURS4(ursZeile[0][1]);
        }

        // feld 2
        String urs10 = ursZeile[1][0];
        // The second row is handled independently of the first, so a first entry that could not be
        // read does not stop the second from being applied.
        if (urs10 != null) {
            if (urs10.equals("1"))
                bean.setURS1(ursZeile[1][1]);
            else if (urs10.equals("2"))
                bean.setURS2(ursZeile[1][1]);
            else if (urs10.equals("3"))
                bean.setURS3(ursZeile[1][1]);
            else if (urs10.equals("4"))
                bean.setURS4(ursZeile[1][1]);
        }
    }

    public String getStatistikBezeichnung() {
        return statistikBezeichnung;
    }

    public String getEvas() {
        return evas;
    }

    public String getBzr() {
        return bzr;
    }

    public String getPeriodizitaet() {
        return periodizitaet;
    }

    public String getAmt() {
        return amt;
    }

    public String getAmtBezeichnung() {
        return amtBezeichnung;
    }

    public String getMelderId() {
        return melderId;
    }

    public String getMelderKennung() {
        return melderKennung;
    }

    public String getStatistikId() {
        return statistikId;
    }

    /**
     * A value set here is overwritten if an erhebung/statistikId element ends afterwards.
     */
    public void setStatistikId(String statistikId) {
        this.statistikId = statistikId;
    }

    public String getSpErhebungsKey() {
        return spErhebungsKey;
    }

    /**
     * Returns the correction bean even when isKorrektur is false; use isKorrektur to know whether
     * any correction value was written.
     */
    public BeanMelderadresse getBeanMelderadresseKorrektur() {
        return beanMelderadresseKorrektur;
    }

    public String getBerichtsEinheitId() {
        return berichtsEinheitId;
    }

    public String getBerichtsEinheitIdInt() {
        return berichtsEinheitIdIntern;
    }

    public boolean isKorrektur() {
        return isKorrektur;
    }

    public BeanMelderadresse getBeanMelderadresseAbsender() {
        return beanMelderadresseAbsender;
    }

    public BeanMelderadresse getBeanMelderadresseOrig() {
        return beanMelderadresseOrig;
    }

    public BeanMelderadresse getBeanMelderadresseGesamt() {
        return beanMelderadresseGesamt;
    }

    /**
     * setzt das versionsflag; nur bei 0.2 wird in version2 gearbeitet.
     */
    @Override
    public void setIdevVersion(String idevVersion) {
        // Only an exact 0.2 selects version 2; any other string, such as 0.20 or 0.3, clears the
        // flag, and each call recomputes it. A null argument throws NullPointerException because
        // equals is called on it.
        if (!idevVersion.equals("0.2")) {
            useVersion2 = false;
        }
        else {
            useVersion2 = true;
        }
    }

    /**
     * prueft die URS-zeilennummer und die Urs-zeile. wenn ok wird sie nach
     * String[][] geparst. dabei bleibt ein nicht vorhandenes urs-feld null.
     * aufbau des urs-arrays: String[zeile 1 oder 2][0-feld-nr 1 bis 4;
     * 1-feldinhalt]
     * 
     * @param value
     *            inhalt der darin aufzuteilenden zeile (2 spalten korrekt) wenn
     *            auszulesende zeilennummer ungueltig fehler
     * @param elementAttributes
     *            elementattribute
     */
    private String[][] parseUrsZeile(String value, Map elementAttributes) {
        // aufbau der daten im xml:
        // <organisation>
        // <name zeilennummer="1,52 2,44" html-name="urs" />
        // </organisation>
        // zeilennummer format: urs-feldnummer,stellenanzahl, bis zu 2 durch
        // leerzeichen getrennte angaben.
        // der zweite wert beginnt eine stelle hinter dem ende des ersten.
        String[][] ursZeile = new String[2][2];
        // The result is always a 2x2 array and never null; anything that could not be read stays
        // null. The html-name check repeats the callers' own check: without urs, only "kein urs"
        // is logged and an all-null array is returned.
        String htmlName = (String) elementAttributes.get("html-name");
        if (htmlName != null && htmlName.equalsIgnoreCase("urs")) {
            String zeilenNr = (String) elementAttributes.get("zeilennummer");
            if (zeilenNr != null) {
                zeilenNr = zeilenNr.trim();
                // Only the first space splits the attribute, and the remainder is trimmed, so
                // extra spaces between the two entries are tolerated.
                int idxLeer = zeilenNr.indexOf(' ');
                String ersteZeilenNr = null;
                String zweiteZeilenNr = null;
                int ersteZeileLaenge = 0;
                int zweiteZeileLaenge = 0;

                // wenn ein leerzeichen gefunden wird liegen 2 zeilennummern
                // darin.
                if (idxLeer > -1) {
                    ersteZeilenNr = zeilenNr.substring(0, idxLeer);
                    zweiteZeilenNr = zeilenNr.substring(idxLeer, zeilenNr.length()).trim();
                }
                else {
                    ersteZeilenNr = zeilenNr;
                }

                try {
                    if (ersteZeilenNr != null) {
                        // For zeilennummer 1,52 2,44 the first entry yields field number 1 and
                        // length 52, so value.substring(0, 52) becomes the text of row 0.
                        int idxKomma1 = ersteZeilenNr.indexOf(',');
                        if (idxKomma1 > -1) {
                            String laenge1 = ersteZeilenNr.substring(idxKomma1 + 1, ersteZeilenNr.length());
                            ersteZeileLaenge = Integer.parseInt(laenge1);
                            String ursZeile1 = ersteZeilenNr.substring(0, idxKomma1);
                            // The field number is stored before the substring is taken. If value
                            // is shorter than the length, substring throws, the catch logs it, and
                            // row 0 keeps the number with a null text, so setURSFelderInBean then
                            // calls that setter with null. A non-numeric length already fails at
                            // parseInt and leaves row 0 entirely null.
                            ursZeile[0][0] = ursZeile1;
                            // noch den Inhalt einfuellen
                            String wert1 = value.substring(0, ersteZeileLaenge);
                            ursZeile[0][0] = ursZeile1;
                            ursZeile[0][1] = wert1;
                        }
                        else {
                            log.error("ursfeld ungueltige zeilennummer angegeben." + zeilenNr);
                        }
                    }
                    else {
                        log.error("ursfeld aber keine zeilennummer angegeben.");
                    }
                }
                catch (Exception e) {
                    log.error("Fehler beim lesen des ersten URSfeldes: " + e.getMessage() + " zeilennummer:" + zeilenNr + " value:"
                              + value);
                }

                try {

                    // A second entry of one character or less counts as absent. The second text
                    // starts one position after the first: for 2,44 after 1,52 it is
                    // value.substring(53, 97), so index 52 is skipped as a separator and value
                    // needs at least 97 characters. If the first length could not be parsed,
                    // ersteZeileLaenge stays 0 and the second text starts at index 1.
                    if (zweiteZeilenNr != null && zweiteZeilenNr.length() > 1) {
                        int idxKomma2 = zweiteZeilenNr.indexOf(',');
                        if (idxKomma2 > -1) {
                            String laenge2 = zweiteZeilenNr.substring(idxKomma2 + 1, zweiteZeilenNr.length());
                            zweiteZeileLaenge = Integer.parseInt(laenge2);
                            String wert2 = value.substring(ersteZeileLaenge + 1, ersteZeileLaenge + zweiteZeileLaenge + 1);
                            String ursZeile2 = zweiteZeilenNr.substring(0, idxKomma2);
                            ursZeile[1][0] = ursZeile2;
                            ursZeile[1][1] = wert2;
                        }
                        else {
                            log.error("ursfeld ungueltige zeilennummer angegeben fuer 2. feld:" + zeilenNr);
                        }
                    }
                    else {
                        log.debug("ursfeld aber nur ein Feld definiert");
                    }
                }
                catch (Exception e) {
                    log.error("Fehler beim lesen des zweiten URSfeldes: " + e.getMessage() + " zeilennummer:" + zeilenNr + " value:"
                              + value);
                }
            }
            else {
                log.error("ursfeld aber keine zeilennummer angegeben.");
                // Without zeilennummer, the whole value is placed in row 0's text, but its field
                // number stays null, so setURSFelderInBean writes nothing for it.
                ursZeile[0][1] = value;
            }
        }
        else {
            log.error("kein urs");
        }

        return ursZeile;
    }

}
