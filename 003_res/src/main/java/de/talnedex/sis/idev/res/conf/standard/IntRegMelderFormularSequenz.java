package de.talnedex.sis.idev.res.conf.standard;

import de.talnedex.sis.idev.res.conf.StandardFormularSequenz;

import java.util.Vector;

/**
 *
 * <BR><B>Folgende Aktionen werden verarbeitet:</B><BR><BR>
 * <TABLE BORDER="1">
 * <TR><TD BGCOLOR="gray">Aktion</TD><TD BGCOLOR="gray">Folgemaske</TD></TR>
 * <TR><TD> reg_neu_form </TD><TD> eingabe </TD></TR>
 * <TR><TD> reg_neu_senden </TD><TD> bestaetigung (mit Best&auml;tigung) oder quittung (mit Quittung) </TD></TR>
 * <TR><TD> reg_neu_korrigieren </TD><TD> eingabe </TD></TR>
 * <TR><TD> reg_neu_bestaetigen </TD><TD> quittung </TD></TR>
 * </TABLE>
 *
 */
public class IntRegMelderFormularSequenz extends  StandardFormularSequenz {

  /**
   * Passes its arguments to the base; the extension is used in every form name.
   */
  public IntRegMelderFormularSequenz( String name, String erweiterung, Class beanClass ) {
    super( name, erweiterung, beanClass );
  }

  /**
   * Form name = position + extension + ".jsp". "drucken" is not handled here and returns null,
   * although getNextSequenzPosition keeps the position for it.
   */
  public String getNextFormularRef( String sequenzPos, String aktion ) {
    if ( aktion.equals("reg_neu_form") ) {
      return "eingabe"+getErweiterung()+".jsp";
    }
    else if ( aktion.equals("reg_neu_senden") ) {
      // Confirmation takes precedence; with neither confirmation nor receipt, sending returns
      // null.
      if ( isMitBestaetigung() ){
        return "bestaetigung"+getErweiterung()+".jsp";
      }
      else if ( isMitQuittung() ){
        return "quittung"+getErweiterung()+".jsp";
      }
    }
    else if ( aktion.equals("reg_neu_korrigieren") ) {
      return "eingabe"+getErweiterung()+".jsp";
    }
    else if ( aktion.equals("reg_neu_bestaetigen") ) {
      // Confirming always goes to the receipt, without checking isMitQuittung().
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
    // aktion must not be null; unknown actions give null.
    if ( aktion.equals("reg_neu_form") ) {
      return "eingabe";
    }
    else if ( aktion.equals("reg_neu_senden") ) {
      // Must branch the same way as getNextFormularRef so that the position and the shown form
      // agree.
      if ( isMitBestaetigung() ) {
        return "bestaetigung";
      }
      else if ( isMitQuittung() ) {
        return "quittung";
      }
    }
    else if ( aktion.equals("reg_neu_korrigieren") ) {
      return "eingabe";
    }
    else if ( aktion.equals("reg_neu_bestaetigen") ) {
      return "quittung";
    }
    else if ( aktion.equals("drucken") ) {
      // Printing keeps the current position, and returns null without printing.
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
      * <TR><TD> eingabe </TD><TD> reg_neu_senden, form_zuruecksetzen </TD></TR>
      * <TR><TD> bestaetigung </TD><TD> reg_neu_bestaetigen, reg_neu_korrigieren </TD></TR>
      * </TABLE>
      *
      * @param sequenzPos String; aktuelle Sequenzposition
      * @return String[]; Liste der Namen von Aktionen, die gemacht werden k&ouml;nnen, oder null
      * @see #getNextSequenzPosition
      */
  public String[] getAktionen( String sequenzPos ) {
    // Only actions that are not blocked are added, in the order in which they are offered.
    Vector aktionen = new Vector();
    // sequenzPos must not be null; other positions return null at once.
    if ( sequenzPos.equals("eingabe") ) {
      if ( !isAktionGesperrt("reg_neu_senden") ){
        aktionen.add( "reg_neu_senden" );
      }
      if ( !isAktionGesperrt("form_zuruecksetzen") ){
        aktionen.add( "form_zuruecksetzen" );
      }
    } else if ( sequenzPos.equals("bestaetigung") ) {
      if ( !isAktionGesperrt("reg_neu_bestaetigen") ){
        aktionen.add( "reg_neu_bestaetigen" );
      }
      if ( !isAktionGesperrt("reg_neu_korrigieren") ){
        aktionen.add( "reg_neu_korrigieren" );
      }
    } else {
      return null;
    }
    // When every action is blocked, null is returned instead of an empty array.
    if ( aktionen.isEmpty() ) {
      return null;
    }
    else {
      return (String[])aktionen.toArray( new String[0] );
    }
  }

          /**
      * Liefert die Aktion f&uuml;r das Speichern: mit Best&auml;tigung
      * reg_neu_bestaetigen, sonst reg_neu_senden.
      * @return String; Aktion f&uuml;r Sichern
      */
  public String getAktionFuerSpeichern() {
    // With confirmation the sequence is finished by the confirm step.
    if ( isMitBestaetigung() ){
      return "reg_neu_bestaetigen";
    }
    else {
      return "reg_neu_senden";
    }
  }

          /**
      * Gibt an, ob die Bean nach der Aktion aktualisiert werden muss;
      * das ist nur bei reg_neu_senden der Fall.
      *
      * @param sequenzPos String; aktuelle Sequenzposition
      * @param aktion String; ausgef&uuml;hrte Aktion
      * @return boolean; true, wenn die Bean aktualisiert werden muss
      */
  public boolean aktualisierenBean( String sequenzPos, String aktion )
  {
    // Only sending takes over form input into the bean.
    if ( aktion.equals("reg_neu_senden") ) {
      return true;
    }
    else {
      return false;
    }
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
