package de.talnedex.sis.idev.res.conf.standard;

import de.talnedex.sis.idev.res.conf.StandardFormularSequenz;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

/**
 * Standardsequenz f&uuml;r die Adressen-&Auml;nderung
 */
public class AdresseFirmaFormularSequenz extends StandardFormularSequenz{

    /**
     * Held per instance and not read by any method of this class.
     */
    private LoggerIfc log = Logger.getInstance().getLogger(AdresseFirmaFormularSequenz.class);


    /**
     * Passes name, extension and bean class unchanged to the base sequence; getErweiterung() later
     * supplies the extension that is built into every form name.
     */
    public AdresseFirmaFormularSequenz( String name, String erweiterung, Class beanClass ) {
        super( name, erweiterung, beanClass );
    }

     /**
      * Gibt die Aktionen zur&uuml;ck, die in einer Sequenzposition angeboten werden.
      * <BR><B>Folgende Aktionsbezeichnungen werden geliefert:</B><BR><BR>
      * <TABLE BORDER="1">
      * <TR><TD BGCOLOR="gray">Aktuelle Sequenzposition</TD><TD BGCOLOR="gray">m&ouml;gliche Eintr&auml;ge im String-Array</TD></TR>
      * <TR><TD> eingabe </TD><TD> adresse_senden, form_zuruecksetzen, drucken (nur mit Druck) </TD></TR>
      * <TR><TD> bestaetigung </TD><TD> adresse_bestaetigen, adresse_korrigieren, drucken (nur mit Druck) </TD></TR>
      * <TR><TD> quittung </TD><TD> drucken (nur mit Druck) </TD></TR>
      * </TABLE>
      * @param sequenzPos String; aktuelle Sequenzposition
      * @return String[]; Liste der Namen von Aktionen, die gemacht werden k&ouml;nnen, oder null
      * @see #getNextSequenzPosition
      */
    public String[] getAktionen( String sequenzPos ) {
        // Stays null for an unknown position and for "quittung" without printing, so callers must
        // accept null as "no actions".
        String[] trueAry = null;
        // sequenzPos must not be null: equals is called on it, so null throws a
        // NullPointerException.
        if ( sequenzPos.equals("eingabe") ) {
          if ( isMitDruck() )
             trueAry = new String[] {"adresse_senden","form_zuruecksetzen","drucken" };
          else
             trueAry = new String[] {"adresse_senden","form_zuruecksetzen" };
        } else if ( sequenzPos.equals("bestaetigung") ) {
          if ( isMitDruck() )
            trueAry = new String[] { "adresse_bestaetigen", "adresse_korrigieren", "drucken" };
          else
            trueAry = new String[] { "adresse_bestaetigen", "adresse_korrigieren" };
        } else if ( sequenzPos.equals("quittung") && isMitDruck() ) {
            trueAry = new String[] {"drucken" };
        }
        return trueAry;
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
        // aktion must not be null. An unknown action yields null rather than an error.
        if ( aktion.equals("adresse") ) {
            return "eingabe";
        }
        else if ( aktion.equals("adresse_senden") ) {
            // Confirmation takes precedence over the receipt. With neither enabled, sending falls
            // through to null.
            if ( isMitBestaetigung() ){
                return "bestaetigung";
            }
            else if ( isMitQuittung() ){
                return "quittung";
            }
        }
        else if ( aktion.equals("adresse_korrigieren") ) {
            return "eingabe";
        }
        else if ( aktion.equals("adresse_bestaetigen") ) {
            // Without a receipt, confirming has no next position and returns null.
            if ( isMitQuittung() ){
                return "quittung";
            }
        }
        else if ( aktion.equals("drucken") ) {
            // Printing does not move the sequence: the caller stays on the current position, and
            // only the form from getNextFormularRef changes.
            if ( isMitDruck() ) {
                return sequenzPos;
            }
        }

        return null;
    }

    /**
     * zu einer Aktion wird (relativ) der n&auml;chste Link angegeben.
     *
     * @param sequenzPos String; Aktuelle Sequenzposition, von der aus die Navigation ausgef&uuml;hrt wurde
     * @param aktion String; Aktion, aus der man sich herausbewegt
     * @return String; Name des nun anzuzeigenden Formulars, endet mit .jsp; oder null
     */
    public String getNextFormularRef( String sequenzPos, String aktion ) {
        // Must stay in step with getNextSequenzPosition: every form built here is position name +
        // extension + ".jsp", for example "eingabe" + "_x" gives "eingabe_x.jsp".
        if ( aktion.equals("adresse") ) {
            return "eingabe"+getErweiterung()+".jsp";
        }
        else if ( aktion.equals("adresse_senden") ) {
            if ( isMitBestaetigung() ){
                return "bestaetigung"+getErweiterung()+".jsp";
            }
            else if ( isMitQuittung() ){
                return "quittung"+getErweiterung()+".jsp";
            }
        }
        else if ( aktion.equals("adresse_korrigieren") ) {
            return "eingabe"+getErweiterung()+".jsp";
        }
        else if ( aktion.equals("adresse_bestaetigen") ) {
            if ( isMitQuittung() ){
                return "quittung"+getErweiterung()+".jsp";
            }
        }
        else if ( aktion.equals("drucken") ) {
            // The print form "druck..." has no matching sequence position; the position remains
            // sequenzPos.
            if ( isMitDruck() ){
                return "druck"+getErweiterung()+".jsp";
            }
        }
        return null;
    }

     /**
      * Liefert die Aktion f&uuml;r das Speichern: mit Best&auml;tigung
      * adresse_bestaetigen, sonst adresse_senden.
      * @return String; Aktion f&uuml;r Sichern
      */
    public String getAktionFuerSpeichern() {
        // Saving uses the action that ends the sequence: with confirmation that is the confirm
        // step, otherwise sending directly.
        if ( isMitBestaetigung() )
            return "adresse_bestaetigen";
        else
            return "adresse_senden";
    }

    /**
     * Gibt an, ob die Bean nach der Aktion aktualisiert werden muss;
     * das ist nur bei adresse_senden der Fall.
     *
     * @param sequenzPos String; aktuelle Sequenzposition
     * @param aktion String; ausgef&uuml;hrte Aktion
     * @return boolean; true, wenn die Bean aktualisiert werden muss
     */
    public boolean aktualisierenBean( String sequenzPos, String aktion )
    {
        // Only sending carries new input from the form; confirm, correct and print leave the bean
        // as it is.
        if ( aktion.equals("adresse_senden") )
            return true;
        else
            return false;
    }

    /**
     * Es wird keine Sicherung geladen.
     * @return boolean; immer false
     */
    public boolean isLadenSicherung(){
        // Overrides the base so that no stored backup is ever loaded for this sequence.
        return false;
    }


}
