/*
 * Supplies the form configuration for the single "Zusammenfuehren" sequence, which is built in the
 * constructor and handed out through getSequenzen. Every capability flag is false, and most
 * lookups return null. The user language code is the only value that can be changed afterwards,
 * through its setter and getter. The add and set methods for reference file and languages store
 * nothing.
 */
package de.talnedex.sis.idev.res.conf.standard.zusammenfuehren;

import de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface;
import de.talnedex.sis.idev.res.conf.FormularSequenzInterface;
import de.talnedex.sis.idev.res.gen.bean.BeanMelder_Zusammenfuehrung;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * Klasse zur Definition der Maskenkonfiguration in den Masken der Praesentationsschicht. 
 */

public class FormularKonfiguration implements FormularKonfigurationInterface {

  /**
   * getSequenzen returns this same array, so callers receive the live instance, not a copy.
   */
  ZusammenfuehrenFormularSequenz[] sequenz = null;

  public FormularKonfiguration() {
    sequenz = new ZusammenfuehrenFormularSequenz[1];
    // The suffix "_zusammenfuehren" is appended to each position name to build page names, so
    // position "eingabe" resolves to "eingabe_zusammenfuehren.jsp".
    sequenz[0] =
        new ZusammenfuehrenFormularSequenz("Zusammenfuehren", "_zusammenfuehren", BeanMelder_Zusammenfuehrung.class);
    // The sequence constructor leaves kuerzel null, so it must be set here for getKuerzel to
    // return a value.
    sequenz[0].setKuerzel("Zusammenfuehren");
  }

  @Override
  public FormularSequenzInterface[] getSequenzen() {
    return sequenz;
  }

  @Override
  public boolean isSequenzVorbelegungsAbhaengig() {
    return false;
  }

  @Override
  public boolean isErhebungVorbelegungsAbhaengig() {
    return false;
  }

  @Override
  public boolean isPruefungMoeglich() {
    return false;
  }

  @Override
  public boolean isSpezifischeFehlertexteMoeglich() {
    return false;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getMapping()
   */
  @Override
  public String getMapping() {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getReferenzDateiClassName()
   */
  @Override
  public String getReferenzDateiClassName() {
    return null;
  }

  /**
   * Ignores its argument, so getReferenzDateiClassName keeps returning null.
   */
  public void setReferenzDateiClassName(String referenzDateiClassName) {
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getReferenzDateiParameter()
   */
  @Override
  public Hashtable getReferenzDateiParameter() {
    return null;
  }

  /**
   * Discards name and value, so getReferenzDateiParameter stays null.
   */
  public void addReferenzDateiParameter(String name, String wert) {
  }

  /**
   * Null until setBenutzerSprachKuerzel is called.
   */
  private String benutzerSprachKuerzel;

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getBenutzerSprachKuerzel()
   */
  @Override
  public String getBenutzerSprachKuerzel() {
    return benutzerSprachKuerzel;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#setBenutzerSprachKuerzel(java.lang.String)
   */
  @Override
  public void setBenutzerSprachKuerzel(String benutzerSprachKuerzel) {
    this.benutzerSprachKuerzel = benutzerSprachKuerzel;
  }

  /**
   * Discards the language, and getSprachen returns null rather than an empty set, so callers must
   * check for null before iterating.
   */
  public void addSprache(String sprache) {
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getSprachen()
   */
  @Override
  public HashSet getSprachen() {
    return null;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#isWeiterePruefungenMoeglich()
   */
  @Override
  public boolean isWeiterePruefungenMoeglich() {
    return false;
  }

  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getExterneFunktionenFactoryClassName()
   */
  @Override
  public String getExterneFunktionenFactoryClassName() {
    return null;
  }
  
  /* (non-Javadoc)
   * @see de.talnedex.sis.idev.res.conf.FormularKonfigurationInterface#getBerichtigungsSequenz(java.lang.String)
   */
  @Override
  public FormularSequenzInterface getBerichtigungsSequenz(String kuerzel) {
    // No correction sequence exists for any kuerzel, including "Zusammenfuehren".
    return null;
  }
}
