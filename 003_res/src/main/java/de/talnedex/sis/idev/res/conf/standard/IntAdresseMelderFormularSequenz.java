package de.talnedex.sis.idev.res.conf.standard;

import de.talnedex.sis.idev.res.conf.StandardFormularSequenz;

/**
 * Sequenz, die stets auf die Eingabemaske f&uuml;hrt und keine Aktionen anbietet.
 */
public class IntAdresseMelderFormularSequenz extends  StandardFormularSequenz {

  /**
   * Only passes its arguments to the base; the extension is used in the single form name.
   */
  public IntAdresseMelderFormularSequenz( String name, String erweiterung, Class beanClass ) {
    super( name, erweiterung, beanClass );
  }

  /**
     * zu einer Aktion wird (relativ) der n&auml;chste Link angegeben.
     *
     * @param sequenzPos String; Aktuelle Sequenzposition, von der aus die Navigation ausgef&uuml;hrt wurde
     * @param aktion String; Aktion, aus der man sich herausbewegt
     * @return String; immer das Eingabeformular, der Name endet mit .jsp.
     */
  public String getNextFormularRef( String sequenzPos, String aktion ) {
    // Ignores both arguments, so even null is accepted; every action leads back to the input form.
    return "eingabe"+getErweiterung()+".jsp";

  }

          /**
      * Eine Action wurde ausgef&uuml;hrt. Hier wird geliefert, welche Seite nun
      * als Folgeseite geliefert wird.
      *
      * @param sequenzPos String; Aktuelle Sequenzposition, von der aus die Navigation ausgef&uuml;hrt wurde
      * @param aktion String; Aktion, die in der Seite ausgef&uuml;hrt wurde.
      *
      * @return String; immer die Sequenzposition 'eingabe'
      */
  public String getNextSequenzPosition( String sequenzPos, String aktion ) {
    // Always the input position, matching getNextFormularRef, so form and position never diverge.
    return "eingabe";
  }

          /**
      * Gibt die Aktionen zur&uuml;ck, die in einer Sequenzposition angeboten werden.
      *
      * @param sequenzPos String; aktuelle Sequenzposition
      * @return String[]; immer null, es werden keine Aktionen angeboten
      * @see #getNextSequenzPosition
      */
  public String[] getAktionen( String sequenzPos ) {
    // null means no action buttons at any position, including unknown ones.
    return null;
  }

          /**
      * Liefert die Aktion f&uuml;r das Speichern.
      * @return String; immer ein leerer String
      */
  public String getAktionFuerSpeichern() {
    // Returns an empty string, not null, so callers can call string methods on it without a null
    // check.
    return "";
  }

          /**
      * Gibt an, ob die Bean nach der Aktion aktualisiert werden muss.
      *
      * @param sequenzPos String; aktuelle Sequenzposition
      * @param aktion String; ausgef&uuml;hrte Aktion
      * @return boolean; immer false
      */
  public boolean aktualisierenBean( String sequenzPos, String aktion )
  {
      // Nothing is ever taken over into the bean.
      return false;
  }

  /**
   * Never requests a fresh bean, whatever the position or action.
   */
  public boolean aktualisierenNeueBean( String sequenzPos, String aktion )
  {
    return false;
  }

  /**
   * Es wird keine Sicherung geladen.
   * @return boolean; immer false
   */
  public boolean isLadenSicherung(){
      // No stored backup is loaded.
      return false;
  }


}
