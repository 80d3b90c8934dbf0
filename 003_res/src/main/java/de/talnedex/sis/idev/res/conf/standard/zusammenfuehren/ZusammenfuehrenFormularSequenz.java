package de.talnedex.sis.idev.res.conf.standard.zusammenfuehren;

import de.talnedex.sis.idev.res.conf.FormularSequenzInterface;
import de.talnedex.sis.idev.res.data.bean.Bean;

/**
 * Klasse zur Definition der Formularsequenzen in Zusammenfuehren-Masken der Praesentationsschicht. 
 */

public class ZusammenfuehrenFormularSequenz implements FormularSequenzInterface {

  /**
   * Position names double as page name prefixes: a page is position + erweiterung + ".jsp".
   */
  public static final String POSITION_EINGABE = "eingabe";
  public static final String POSITION_DEAKTIVIEREN = "deaktivieren";
  public static final String POSITION_QUITTUNG = "quittung";
  public static final String POSITION_ANZEIGE = "anzeige";
  private String name;
  private String erweiterung;
  private Class beanClass;
  private String kuerzel;
  private boolean vorbel;
  /**
   * Only confirmation is on by default; prefill dependency, receipt and print start off.
   */
  private boolean mitBestaetigung;
  private boolean mitQuittung;
  private boolean mitDruck;

  // Konstruktor
  public ZusammenfuehrenFormularSequenz(String name, String erweiterung,
      Class beanClass) {
    this.name = name;
    this.beanClass = beanClass;
    this.erweiterung = erweiterung;
    // Stays null until setKuerzel is called.
    this.kuerzel = null;
    this.vorbel = false;
    this.mitBestaetigung = true;
    this.mitQuittung = false;
    this.mitDruck = false;
  }

  public void setKuerzel(String kuerzel) {
    this.kuerzel = kuerzel;
  }

  public void setVorbelegungsBehaftet(boolean vorbel) {
    this.vorbel = vorbel;
  }

  public void setMitBestaetigung(boolean mitBestaetigung) {
    this.mitBestaetigung = mitBestaetigung;
  }

  public void setMitQuittung(boolean mitQuittung) {
    this.mitQuittung = mitQuittung;
  }

  public void setMitDruck(boolean mitDruck) {
    this.mitDruck = mitDruck;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getKuerzel() {
    return kuerzel;
  }
  
  /**
   * Die Methode gibt einen Hilfetext zu dieser Sequenz zurueck.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getHilfetext()
   * @return null
   */
  @Override
  public String getHilfetext() {
    return null;
  }

  /**
   * Die Methode gibt den Namen der ersten Seite der Sequenz zurueck. 
   * Diese Seite wird angezeigt, wenn die Sequenz erstmalig geoeffnet wird, 
   * ohne dass eine Aktion auf der aktuellen Position der Sequenz ausgefuehrt wird. 
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getStartFormularRef()
   */
  @Override
  public String getStartFormularRef() {
    return null;
  }

  /**
   * Die Methode gibt die erste Position der Sequenz zurueck.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getStartSequenzPosition()
   */
  @Override
  public String getStartSequenzPosition() {
    return null;
  }

  /**
   * Die Methode gibt den Namen der Anzeigeseite der Sequenz zurueck, 
   * auf welche die eine Aktion folgt.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getNextFormularRef(java.lang.String, java.lang.String)
   */
  @Override
  public String getNextFormularRef(String sequenzPos, String aktion) {
    // The action must not be null, or equals throws NullPointerException; unknown actions yield
    // null. The current position is ignored, so every action leads to the same page from anywhere.
    if(aktion.equals("zusammenfform"))
      return POSITION_EINGABE + erweiterung + ".jsp";
    if(aktion.equals("zusammenfdeaktivform"))
      return POSITION_DEAKTIVIEREN + erweiterung + ".jsp";
    // Both the merge and the deactivate action end on the receipt page.
    if(aktion.equals("zusammenfuehren") || 
       aktion.equals("zusammenfdeaktiv"))
      return POSITION_QUITTUNG + erweiterung + ".jsp";
    if(aktion.equals("zusammenfanzeigen"))
      return POSITION_ANZEIGE + erweiterung + ".jsp";
    return null;
  }

  /**
   * Die Methode gibt den Namen der Anzeigeseite der Sequenz zurueck, 
   * die beim Anfordern der angegebenen Position (sequenz_pos) dargestellt wird.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getFormularRef(java.lang.String)
   */
  @Override
  public String getFormularRef(String sequenzPos) {
    // The position must not be null; an unknown position yields null.
    if(sequenzPos.equals(POSITION_EINGABE))
      return POSITION_EINGABE + erweiterung + ".jsp";
    if(sequenzPos.equals(POSITION_DEAKTIVIEREN))
      return POSITION_DEAKTIVIEREN + erweiterung + ".jsp";
    if(sequenzPos.equals(POSITION_QUITTUNG))
      return POSITION_QUITTUNG + erweiterung + ".jsp";
    if(sequenzPos.equals(POSITION_ANZEIGE))
      return POSITION_ANZEIGE + erweiterung + ".jsp";
    return null;
  }

  /**
   * Die Methode gibt die naechste Position der Sequenz zurueck, 
   * die auf die Ausfuehrung einer bestimmten Aktion folgt.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getNextSequenzPosition(java.lang.String, java.lang.String)
   */
  @Override
  public String getNextSequenzPosition(String sequenzPos, String aktion) {
    // Must stay in step with getNextFormularRef: each action maps to the position whose page that
    // method returns.
    if(aktion.equals("zusammenfform"))
      return POSITION_EINGABE;
    if(aktion.equals("zusammenfdeaktivform"))
      return POSITION_DEAKTIVIEREN;
    if(aktion.equals("zusammenfuehren") || 
       aktion.equals("zusammenfdeaktiv"))
      return POSITION_QUITTUNG;
    if(aktion.equals("zusammenfanzeigen"))
      return POSITION_ANZEIGE;
    return null;
  }

  /**
   * Die Methode gibt alle Aktionen zurueck, die auf der uebergebenen aktuellen Sequenzposition zulaessig sind.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getAktionen(java.lang.String)
   */
  @Override
  public String[] getAktionen(String sequenzPos) {
    // Input and deactivate positions each allow one action; receipt and display allow none (empty
    // array), and an unknown position yields null, not an empty array.
    if(sequenzPos.equals(POSITION_EINGABE))
      return new String[]{"zusammenfuehren"};
    if(sequenzPos.equals(POSITION_DEAKTIVIEREN))
      return new String[]{"zusammenfdeaktiv"};
    if(sequenzPos.equals(POSITION_QUITTUNG))
      return new String[]{};
    if(sequenzPos.equals(POSITION_ANZEIGE))
      return new String[]{};
    return null;
  }

  /**
   * Die Methode gibt die Speicheraktion zurueck.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getAktionFuerSpeichern()
   * @return null
   */
  @Override
  public String getAktionFuerSpeichern() {
    return null;
  }

  /**
   * Die Methode bestimmt, ob das Bean bei einer Aktion befuellt werden muss
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#aktualisierenBean(java.lang.String, java.lang.String)
   */
  @Override
  public boolean aktualisierenBean(String sequenzPos, String aktion) {
    // Only the merge action fills the bean from the request; the deactivate action does not, even
    // though it also leads to the receipt.
    if(aktion.equals("zusammenfuehren"))
      return true;
    return false;
  }

  /**
   * Die Methode bestimmt, ob das Bean als Neues Bean des formulars gefuellt 
   * werden muss. wird in der Regel verwendet um Bean-Daten verspaetet zu uebernehmen. 
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#aktualisierenNeueBean(java.lang.String, java.lang.String)
   */
  @Override
  public boolean aktualisierenNeueBean(String sequenzPos, String aktion) {
    return false;
  }

  /**
   * Die Methode erzeugt eine neue Instanz des Beans, das bei der Bearbeitung 
   * des Formulars benoetigt wird. 
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getBean()
   */
  @Override
  public Bean getBean() {
    try
    {
      // Needs a public no-argument constructor on beanClass and a subtype of Bean; any failure, a
      // failed cast included, is swallowed and gives null.
      return (Bean) beanClass.newInstance();
    }
    catch(Exception ex)
    {
      return null;
    }
  }

  /**
   * Die Methode erzeugt eine neue Instanz des fuer die Uebertragung der 
   * DatML-Daten benoetigten Beans.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getDatMLBean()
   */
  @Override
  public Bean getDatMLBean() {
    return null;
  }

  /**
   * Die Methode gibt an, ob die uebermittelten Daten bei Erreichen der 
   * Sequenzposition an das Fachmodul geschickt werden.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#formularEnthaeltDaten(java.lang.String)
   * @return POSITION_EINGABE.equals(sequenzPos).
   */
  @Override
  public boolean formularEnthaeltDaten(String sequenzPos) {
    // Only the input position sends its data on; the position must not be null.
    if(sequenzPos.equals(POSITION_EINGABE))
      return true;
    return false;
  }

  /**
   * Die Methode gibt an, ob die Sequenz vorbelegungsabhaengig ist.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#isVorbelegungsAbhaengig()
   * @return this.vorbel.
   */
  @Override
  public boolean isVorbelegungsAbhaengig() {
    return vorbel;
  }

  /**
   * Die Methode gibt einen zur Sequenz gehoerigen Pruefablauf an.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getPruefablauf()
   * @return null
   */
  @Override
  public String getPruefablauf() {
    return null;
  }

  /**
   * Die Methode ermittelt die Namen der Standardbeans, 
   * die beim Abschicken der Daten an die Fachschicht mit abgeschickt werden.
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getStandardBeanNamen()
   */
  @Override
  public String[] getStandardBeanNamen() {
    return null;
  }

  /**
   * Die Methode ermittelt, wie viele Pruefschritte hintereinander nicht 
   * bestanden sein duerfen, bevor das Formular wieder neu geladen werden muss. 
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getFehlerSchranke()
   */
  @Override
  public int getFehlerSchranke() {
    // A single failed check step is the limit.
    return 1;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#isListensaetzeServerseitig()
   */
  @Override
  public boolean isListensaetzeServerseitig() {
    return false;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#setListensaetzeServerseitig(boolean)
   */
  @Override
  public void setListensaetzeServerseitig(boolean listensaetzeServerseitig) {
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getFelderOhneUebernahme()
   */
  @Override
  public String[] getFelderOhneUebernahme() {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#isAktionGesperrt(java.lang.String)
   */
  @Override
  public boolean isAktionGesperrt(String aktion) {
    return false;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#isLoeschenSicherungNachErfassen()
   */
  @Override
  public boolean isLoeschenSicherungNachErfassen() {
    return true;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#formularWirdBearbeitet(java.lang.String)
   */
  @Override
  public boolean formularWirdBearbeitet(String sequenzPos) {
    // Every position except the receipt, unknown ones included, counts as being edited.
    if (sequenzPos.equals(POSITION_QUITTUNG)) {
      return false;
    }
    return true;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getBemerkungsfeld()
   */
  @Override
  public String getBemerkungsfeld() {
    return null;
  }

  /**
   * Accepts the value and drops it; getBemerkungsfeld stays null.
   */
  public void setBemerkungsfeld(String bemerkungsfeld) {
  }


  @Override
  public boolean isLadenSicherung() {
    return false;
  }

  private String benutzerSprachKuerzel;

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getBenutzerSprachKuerzel()
   */
  @Override
  public String getBenutzerSprachKuerzel() {
    return benutzerSprachKuerzel;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#setBenutzerSprachKuerzel(java.lang.String)
   */
  @Override
  public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
    this.benutzerSprachKuerzel = benutzerSprachKuerzel;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getName(java.lang.String)
   */
  @Override
  public String getName(String sprachErweiterung) {
    // The language suffix is ignored; name and short name are the same for every language.
    return name;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getKuerzel(java.lang.String)
   */
  @Override
  public String getKuerzel(String sprachErweiterung) {
    return kuerzel;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getHilfetext(java.lang.String)
   */
  @Override
  public String getHilfetext(String sprachErweiterung) {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getWeiterePruefablaeufe()
   */
  @Override
  public String[] getWeiterePruefablaeufe() {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getSatzPruefablauf(java.lang.String)
   */
  @Override
  public String getSatzPruefablauf(String satzName) {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getFelderFuerSatznamen()
   */
  @Override
  public String[] getFelderFuerSatznamen() {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#isSatzMuster()
   */
  @Override
  public boolean isSatzMuster() {
    return false;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#getFeldAnzeigeName(java.lang.Class, java.lang.String, java.lang.String)
   */
  @Override
  public String getFeldAnzeigeName(Class konfigurationClass, String sequenzPos, String feldName) {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#isBerichtigung()
   */
  @Override
  public boolean isBerichtigung() {
    return false;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularSequenzInterface#setBerichtigung(boolean)
   */
  @Override
  public void setBerichtigung(boolean berichtigung) {
  }
}
