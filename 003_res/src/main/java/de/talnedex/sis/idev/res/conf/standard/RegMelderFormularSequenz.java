package de.talnedex.sis.idev.res.conf.standard;

import de.talnedex.sis.idev.res.conf.StandardFormularSequenz;

/**
 * Sequenz f&uuml;r den Antrag auf eine neue Regnummer
 * <BR><B>Folgende Aktionen werden verarbeitet:</B><BR><BR>
 * <TABLE BORDER="1">
 * <TR><TD BGCOLOR="gray">Aktion</TD><TD BGCOLOR="gray">Folgemaske</TD></TR>
 * <TR><TD> reg_neu_form </TD><TD> eingabe </TD></TR>
 * <TR><TD> reg_neu_senden </TD><TD> bestaetigung </TD></TR>
 * <TR><TD> reg_neu_korrigieren </TD><TD> eingabe </TD></TR>
 * <TR><TD> reg_neu_bestaetigen </TD><TD> quittung </TD></TR>
 * </TABLE>
 */

public class RegMelderFormularSequenz extends StandardFormularSequenz{

  /**
   * Passes its arguments to the base; the extension is used in every form name.
   */
  public RegMelderFormularSequenz(  String name, String erweiterung, Class beanClass ) {
    super( name, erweiterung, beanClass );
  }

  /**
   * zu einer Aktion wird (relativ) der n&auml;chste Link angegeben.
   *
   * @param sequenzPos String; Aktuelle Sequenzposition, von der aus die Navigation ausgef&uuml;hrt wurde
   * @param aktion String; Aktion, aus der man sich herausbewegt
   * @return String; Name des nun anzuzeigenden Formulars, endet mit .jsp; oder null
   */
  public String getNextFormularRef(String sequenzPos, String aktion) {
      // aktion must not be null. The flow is fixed: sending always goes to confirmation, without
      // checking isMitBestaetigung().
      if ( aktion.equals("reg_neu_form") ) {
        return "eingabe"+getErweiterung()+".jsp";
      } else if ( aktion.equals("reg_neu_senden") ) {
        return "bestaetigung"+getErweiterung()+".jsp";
      } else if ( aktion.equals("reg_neu_korrigieren") ) {
        return "eingabe"+getErweiterung()+".jsp";
      }else if ( aktion.equals("reg_neu_bestaetigen")) {
      	// "drucken" has no form here and returns null.
      	return "quittung"+getErweiterung()+".jsp";
    	}
    return null;
  }

  /**
    * Eine (Jsp-)Action wurde ausgef&uuml;hrt. Hier wird geliefert, welche Seite nun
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
      // Same fixed flow as getNextFormularRef so that position and form agree.
      if ( aktion.equals("reg_neu_form") ) {
        return "eingabe";
      } else if ( aktion.equals("reg_neu_senden") ) {
          return "bestaetigung";
      } else if ( aktion.equals("reg_neu_korrigieren") ) {
          return "eingabe";
      }else if ( aktion.equals("reg_neu_bestaetigen" ) ) {
          return "quittung";
      } else if ( aktion.equals("drucken") ) {
      // Printing keeps the current position; without printing it returns null.
      if ( isMitDruck() ) {
        return sequenzPos;
      }
    }
    return null;
  }

   /**
    * Gibt die Aktionen zur&uuml;ck, die in einer Sequenzposition angeboten werden.
    * <BR><B>Folgende Aktionsbezeichnungen werden geliefert:</B><BR><BR>
    * <TABLE BORDER="1">
    * <TR><TD BGCOLOR="gray">Aktuelle Sequenzposition</TD><TD BGCOLOR="gray">Eintr&auml;ge im String-Array</TD></TR>
    * <TR><TD> eingabe </TD><TD> reg_neu_senden, form_zuruecksetzen </TD></TR>
    * <TR><TD> bestaetigung </TD><TD> reg_neu_bestaetigen, reg_neu_korrigieren </TD></TR>
    * </TABLE>
    * @param sequenzPos String; aktuelle Sequenzposition
    * @return String[]; Liste der Namen von Aktionen, die gemacht werden k&ouml;nnen, oder null
    * @see #getNextSequenzPosition
    */
  public String[] getAktionen( String sequenzPos ) {
    // Actions are not filtered by isAktionGesperrt() here, so blocked actions are still offered.
    // sequenzPos must not be null.
    if ( sequenzPos.equals("eingabe") ) {
      return new String[] { "reg_neu_senden", "form_zuruecksetzen" };
    } else if ( sequenzPos.equals("bestaetigung") ) {
      return new String[] { "reg_neu_bestaetigen", "reg_neu_korrigieren" };
    }
    // Unknown positions, including "quittung", have no actions.
    return null;
  }

  /**
    * Liefert die Aktion f&uuml;r das Speichern.
    * @return String; immer reg_neu_bestaetigen
    */
  public String getAktionFuerSpeichern(){
    // Saving always uses the confirm action, because this flow always passes through confirmation.
    return "reg_neu_bestaetigen";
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
    // Only sending carries form input into the bean.
    if ( aktion.equals("reg_neu_senden") )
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
