package de.talnedex.sis.idev.intern.actions.util;

/**
 * Status Container fuer die Sicherungsauftraege
 */
public class SicherungStatus
{
   /** Status fuer OK */
   public final static int STATUS_OK = 0;
   
   /** Status fuer FEHLER */
   public final static int STATUS_FEHLER = 1;
   
   /** Der Status */
   private int status;

   /** Die Nachricht beim Fehler bzw. Warnung */
   private String meldung = "";
   
   /** Laufnummer des initiierten Wartungslaufs auf dem Server **/
   private String laufID = null;

   /**
    * Initialisiert eine neue SicherungStatus-Instanz.
    * 
    * @param status eine der Statusmoeglichkeiten STATUS_*
    */
   public SicherungStatus(int status)
   {
      // The message defaults to an empty string, not null, so getMeldung() is non-null for OK
      // statuses. Error statuses made from a missing MESSAGE header can still carry null.
      this(status, "");
   }

   /**
    * Initialisiert eine neue SicherungStatus-Instanz.
    * 
    * @param status eine der Statusmoeglichkeiten STATUS_*
    * @param meldung alternative Statusmeldung 
    */
   public SicherungStatus(int status, String meldung)
   {
      this.status = status;
      this.meldung = meldung;
   }

   /**
    * Liefert den Status zurueck.
    * 
    * @return Status eine der Statusmoeglichkeiten STATUS_*
    */
   public int getStatus()
   {
      return status;
   }
   
   /**
    * Liefert die Meldung zum Status zurueck.
    * 
    * @return Statusmeldung
    */
   public String getMeldung()
   {
      return meldung;
   }
   
   /**
    * Liefert die Laufnummer des idev-Wartungslaufs.
    * 
    * @return Laufnummer
    */
   public String getLaufID()
   {
      return this.laufID;
   }

   /**
    * Set by SicherungDienst after the response is parsed; it stays null when no run was started or
    * no LAUFID was returned.
    */
   public void setLaufID(String laufID)
   {
      this.laufID = laufID;
   }
}
