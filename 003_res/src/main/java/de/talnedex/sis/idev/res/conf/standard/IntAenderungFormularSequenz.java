package de.talnedex.sis.idev.res.conf.standard;

import de.talnedex.sis.idev.res.conf.StandardFormularSequenz;

import java.util.Vector;

/**
 *
 *  Sequenz f&uuml;r &Auml;nderungen; gesperrte Aktionen werden nicht angeboten.
 *
 */
public class IntAenderungFormularSequenz extends  StandardFormularSequenz {

  /**
   * Passes its arguments to the base; the extension is part of every form name.
   */
  public IntAenderungFormularSequenz( String name, String erweiterung, Class beanClass ) {
    super( name, erweiterung, beanClass );
  }

  /**
   * Form name = position + extension + ".jsp". Unlike getNextSequenzPosition, "drucken" is not
   * handled here and returns null.
   */
  public String getNextFormularRef( String sequenzPos, String aktion )
  {
    if ( aktion.equals("aend_form") ) {
      return "eingabe"+getErweiterung()+".jsp";
    }
    else if ( aktion.equals("aend_senden") ) {
      // Confirmation takes precedence; with neither confirmation nor receipt, sending returns
      // null.
      if ( isMitBestaetigung() ){
        return "bestaetigung"+getErweiterung()+".jsp";
      }
      else if ( isMitQuittung() ){
        return "quittung"+getErweiterung()+".jsp";
      }
    }
    else if ( aktion.equals("aend_korrigieren") ) {
      return "eingabe"+getErweiterung()+".jsp";
    }
    else if ( aktion.equals("aend_bestaetigen") ) {
      // Confirming always leads to the receipt, without checking isMitQuittung().
      return "quittung"+getErweiterung()+".jsp";
    }
    return null;
  }

          /**
      * Eine Action wurde ausgef&uuml;hrt. Hier wird geliefert, welche Seite nun
      * als Folgeseite geliefert wird.
      * Dazu wird die aktuelle Sequenzposition und die soeben ausgef&uuml;hrte
      * Aktion angegeben.
      *
      * @param sequenzPos String; Aktuelle Sequenzposition, von der aus die Navigation ausgef&uuml;hrt wurde
      * @param aktion String; Aktion, die in der Seite ausgef&uuml;hrt wurde.
      *
      * @return String; n&auml;chste Sequenzposition oder null
      */
  public String getNextSequenzPosition( String sequenzPos, String aktion ) {
    // aktion must not be null. Unknown actions give null.
    if (aktion.equals("aend_form")){
      return "eingabe";
    }
    else if ( aktion.equals("aend_senden") ) {
      if ( isMitBestaetigung() ){
        return "bestaetigung";
      }
      else if ( isMitQuittung() ){
        return "quittung";
      }
    }
    else if ( aktion.equals("aend_korrigieren") ) {
      return "eingabe";
    }
    else if ( aktion.equals("aend_bestaetigen") ) {
      return "quittung";
    }
    else if ( aktion.equals("drucken") ) {
      // Printing keeps the current position; without printing it returns null.
      if ( isMitDruck() ) {
        return sequenzPos;
      }
    }
    return null;
  }

          /**
      * Gibt die Aktionen zur&uuml;ck, die in einer Sequenzposition angeboten werden.
      * Gesperrte Aktionen werden ausgelassen.
      * <BR><B>Folgende Aktionsbezeichnungen werden geliefert:</B><BR><BR>
      * <TABLE BORDER="1">
      * <TR><TD BGCOLOR="gray">Aktuelle Sequenzposition</TD><TD BGCOLOR="gray">m&ouml;gliche Eintr&auml;ge im String-Array</TD></TR>
      * <TR><TD> eingabe </TD><TD> aend_senden, form_zuruecksetzen </TD></TR>
      * <TR><TD> bestaetigung </TD><TD> aend_bestaetigen, aend_korrigieren </TD></TR>
      * </TABLE>
      * @param sequenzPos String; aktuelle Sequenzposition
      * @return String[]; Liste der Namen von Aktionen, die gemacht werden k&ouml;nnen, oder null
      * @see #getNextSequenzPosition
      */
  public String[] getAktionen( String sequenzPos ) {
    // Collects only actions that are not blocked, so the order of the additions is the order in
    // which they are offered.
    Vector aktionen = new Vector();
    // sequenzPos must not be null. Any position other than eingabe or bestaetigung returns null at
    // once.
    if ( sequenzPos.equals("eingabe") ) {
      if ( !isAktionGesperrt("aend_senden") ){
        aktionen.add( "aend_senden" );
      }
      if ( !isAktionGesperrt("form_zuruecksetzen") ){
        aktionen.add( "form_zuruecksetzen" );
      }
    } else if ( sequenzPos.equals("bestaetigung") ) {
      if ( !isAktionGesperrt("aend_bestaetigen") ){
        aktionen.add( "aend_bestaetigen" );
      }
      if ( !isAktionGesperrt("aend_korrigieren") ){
        aktionen.add( "aend_korrigieren" );
      }
    } else {
      return null;
    }
    // If every action is blocked, null is returned instead of an empty array, so callers see the
    // same result as for an unknown position.
    if ( aktionen.isEmpty() ) {
      return null;
    }
    else {
      return (String[])aktionen.toArray( new String[0] );
    }
  }

          /**
      * Liefert die Aktion f&uuml;r das Speichern: mit Best&auml;tigung
      * aend_bestaetigen, sonst aend_senden.
      * @return String; Aktion f&uuml;r Sichern
      */
  public String getAktionFuerSpeichern() {
    // With confirmation the sequence is finished by the confirm step.
    if ( isMitBestaetigung() ){
      return "aend_bestaetigen";
    }
    else {
      return "aend_senden";
    }
  }

          /**
      * Gibt an, ob die Bean nach der Aktion aktualisiert werden muss;
      * das ist nur bei aend_senden der Fall.
      *
      * @param sequenzPos String; aktuelle Sequenzposition
      * @param aktion String; ausgef&uuml;hrte Aktion
      * @return boolean; true, wenn die Bean aktualisiert werden muss
      */
  public boolean aktualisierenBean( String sequenzPos, String aktion )
  {
    // Only sending carries form input into the bean.
    if ( aktion.equals("aend_senden") )
      return true;
    else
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

  /**
   * Never requests a fresh bean.
   */
  public boolean aktualisierenNeueBean( String sequenzPos, String aktion )
  {
    return false;
  }

}
