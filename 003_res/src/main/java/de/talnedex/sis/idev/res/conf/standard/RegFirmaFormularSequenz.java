package de.talnedex.sis.idev.res.conf.standard;

import de.talnedex.sis.idev.res.conf.StandardFormularSequenz;

import java.util.Vector;

/**
 * Sequenz f&uuml;r die erweiterte Registrierung einer Firma
 * <BR><B>Folgende Aktionen werden verarbeitet:</B><BR><BR>
 * <TABLE BORDER="1">
 * <TR><TD BGCOLOR="gray">Aktion</TD><TD BGCOLOR="gray">Folgemaske</TD></TR>
 * <TR><TD> reg_erweit_firma_form </TD><TD> eingabe </TD></TR>
 * <TR><TD> reg_erweit_firma_senden </TD><TD> bestaetigung </TD></TR>
 * <TR><TD> reg_erweit_firma_korrigieren </TD><TD> eingabe </TD></TR>
 * <TR><TD> reg_erweit_firma_bestaetigen </TD><TD> quittung </TD></TR>
 * </TABLE>
 */

public class RegFirmaFormularSequenz extends StandardFormularSequenz{

  /**
   * Passes its arguments to the base; the extension is used in every form name.
   */
  public RegFirmaFormularSequenz(  String name, String erweiterung, Class beanClass ) {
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
      // aktion must not be null. Sending always leads to the confirmation page, whatever
      // isMitBestaetigung() says.
      if ( aktion.equals("reg_erweit_firma_form") ) {
        return "eingabe"+getErweiterung()+".jsp";
      } else if ( aktion.equals("reg_erweit_firma_senden") ) {
        return "bestaetigung"+getErweiterung()+".jsp";
      } else if ( aktion.equals("reg_erweit_firma_korrigieren") ) {
        return "eingabe"+getErweiterung()+".jsp";
      }else if (aktion.equals("reg_erweit_firma_bestaetigen")) {
      	// "drucken" has no form here and falls through to null.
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
      // Same fixed flow as getNextFormularRef: input, confirmation, receipt.
      if ( aktion.equals("reg_erweit_firma_form") ) {
        return "eingabe";
      } else if ( aktion.equals("reg_erweit_firma_senden") ) {
          return "bestaetigung";
      } else if ( aktion.equals("reg_erweit_firma_korrigieren") ) {
          return "eingabe";
      }else if ( aktion.equals("reg_erweit_firma_bestaetigen" ) ) {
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
    * Gesperrte Aktionen werden ausgelassen.
    * <BR><B>Folgende Aktionsbezeichnungen werden geliefert:</B><BR><BR>
    * <TABLE BORDER="1">
    * <TR><TD BGCOLOR="gray">Aktuelle Sequenzposition</TD><TD BGCOLOR="gray">m&ouml;gliche Eintr&auml;ge im String-Array</TD></TR>
    * <TR><TD> eingabe </TD><TD> reg_erweit_firma_senden, form_zuruecksetzen </TD></TR>
    * <TR><TD> bestaetigung </TD><TD> reg_erweit_firma_bestaetigen, reg_erweit_firma_korrigieren </TD></TR>
    * </TABLE>
    * @param sequenzPos String; aktuelle Sequenzposition
    * @return String[]; Liste der Namen von Aktionen, die gemacht werden k&ouml;nnen, oder null
    * @see #getNextSequenzPosition
    */
  public String[] getAktionen( String sequenzPos ) {
    // Only actions that are not blocked are added, in the order in which they are offered.
    Vector aktionen = new Vector();
    // sequenzPos must not be null; other positions return null.
    if ( sequenzPos.equals("eingabe") ) {
      if ( !isAktionGesperrt("reg_erweit_firma_senden") ) {
        aktionen.add( "reg_erweit_firma_senden" );
      }

      if ( !isAktionGesperrt("form_zuruecksetzen") ) {
        aktionen.add( "form_zuruecksetzen" );
      }

    } else if ( sequenzPos.equals("bestaetigung") ) {
      if ( !isAktionGesperrt("reg_erweit_firma_bestaetigen") ){
        aktionen.add( "reg_erweit_firma_bestaetigen" );
      }
      if ( !isAktionGesperrt("reg_erweit_firma_korrigieren") ) {
        aktionen.add( "reg_erweit_firma_korrigieren" );
      }
    } else {
      return null;
    }
    // If every action is blocked, null is returned instead of an empty array.
    if ( aktionen.isEmpty() ) {
      return null;
    }
    // An empty array template is enough; toArray allocates a String array of the right size.
    return (String[])aktionen.toArray( new String[]{} );
  }

  /**
    * Liefert die Aktion f&uuml;r das Speichern.
    * @return String; immer reg_erweit_firma_bestaetigen
    */
  public String getAktionFuerSpeichern(){
    // Saving always uses the confirm action, because this flow always passes through confirmation.
    return "reg_erweit_firma_bestaetigen";
  }

  /**
    * Gibt an, ob die Bean nach der Aktion aktualisiert werden muss;
    * das ist nur bei reg_erweit_firma_senden der Fall.
    *
    * @param sequenzPos String; aktuelle Sequenzposition
    * @param aktion String; ausgef&uuml;hrte Aktion
    * @return boolean; true, wenn die Bean aktualisiert werden muss
    */
  public boolean aktualisierenBean( String sequenzPos, String aktion )
  {
    // Only sending carries form input into the bean.
    if ( aktion.equals("reg_erweit_firma_senden") )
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
