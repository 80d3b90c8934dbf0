package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Stellt die Funktionalitaet eines Servlets zur Verfuegung, ueber das
 * Informationen ueber den System-Status abgefragt werden können.
 */
public class SystemStatusDienst extends Dienst
{
   /** Der URI des Servlets. */
   public static final String SERVICE = "interneablaeufe/status";

   /**
    * Konstruktor.
    * Der Dienst wird auf den lokalen Host +  Dienst-Standard-Port zugreifen.
    * 
    * @param kennung des idev-Benutzers, der die Aktion durchfuehrt
    * @param passwort des idev-Benutzers
    */
   public SystemStatusDienst(String kennung, String passwort)
   {
      this(null, null, kennung, passwort);
   }


   /**
    * Konstruktor.
    * Der Dienst wird auf den angegebenen Host + Dienst-Standard-Port zugreifen.
    * 
    * @param host auf dem der Dienst laeuft
    * @param kennung des idev-Benutzers, der die Aktion durchfuehrt
    * @param passwort des idev-Benutzers
    */
   public SystemStatusDienst(String host, String kennung, String passwort)
   {
      this(host, null, kennung, passwort);
   }


   /**
    * Konstruktor.
    * 
    * @param host auf dem der Dienst laeuft
    * @param port der Port, auf dem der Dienst laeuft
    * @param kennung des idev-Benutzers, der die Aktion durchfuehrt
    * @param passwort des idev-Benutzers
    */
   public SystemStatusDienst(String host, String port, String kennung, String passwort)
   {
      super(host, port, SERVICE, kennung, passwort);
   }


   /**
    * Fragt den Systemstatus vom Server ab und erzeugt eine HTML-formatierte Ausgabe
    * der einzelnen Informationen.
    *  
    * @return ein DienstStatus-Objekt mit dem Statustext
    * 
    * @see #getSystemStatusText()
    * @see #ausfuehren(String)
    */
   public DienstStatus getSystemStatusHtml()
   {
      // Returns a DienstStatus and never throws; transport errors come back as status 2 with the
      // exception text.
      return ausfuehren("html");
   }
   
   
   /**
    * Fragt den Systemstatus vom Server ab und erzeugt eine Textformatierte Ausgabe
    * der einzelnen Informationen.
    *   
    * @return ein DienstStatus-Objekt mit dem Statustext
    * 
    * @see #getSystemStatusHtml()
    * @see #ausfuehren(String)
    */
   public DienstStatus getSystemStatusText()
   {
      return ausfuehren("text");
   }

   
   /**
    * Fragt den Systemstatus beim idev-Server ab.
    *
    * Der String, den das Servlet letztendlich liefert, ist bei Erfolg entweder
    * - eine HTML-formatierte Ausgabe 
    * - Textausgabe
    * 
    * @param format "html" oder "text"
    * 
    * @return ein DienstStatus-Objekt mit dem Systemstatus oder bei einem Fehler dem Exceptiontext
    */
   private DienstStatus ausfuehren(String format)
   {
      // Dienst mit den entsprechenden Parametern starten.
      Properties parameter = new Properties();
      parameter.put("format", format);
      
      DienstStatus dienstStatus = null;
      try
      {
         dienstStatus = execute(parameter, new ResponseHandler<DienstStatus>() {
            @Override
            public DienstStatus handleResponse(HttpResponse response) throws IOException
            {
               // Status stays 0 (OK) when the STATUS header is missing, empty or not recognized,
               // unlike SicherungDienst, which treats a missing status as an error.
               int status = 0;
               
               // Status feststellen: 0 = OK, 1 = Warnung, 2 = Fehler
               String statusHTTP = getResponseHeaderValue(response, "STATUS");
               if (statusHTTP != null && statusHTTP.length() > 0)
               {
                  if(statusHTTP.equals("OK")) status = 0;
                  else if(statusHTTP.equals("WARNUNG")) status = 1; 
                  else if(statusHTTP.equals("FEHLER")) status = 2;
               }

               // Nachricht lesen
               String message = getResponseBodyAsString(response);
               
               return new DienstStatus(status, message);
            }
         });
      }
      catch (IOException e)
      {
         e.printStackTrace();

         // Maps the exception to status 2 using the cause's message first, then its own message,
         // then just the class name.
         if (e.getCause() != null && e.getCause().getMessage() != null)
         {
            dienstStatus = new DienstStatus(2,
                                            e.getCause().getClass().getName()
                  + ": " + e.getCause().getMessage());
         }
         else if (e.getMessage() != null)
         {
            dienstStatus = new DienstStatus(2,
                                            e.getClass().getName()
                  + ": " + e.getMessage());
         }
         else
         {
            dienstStatus = new DienstStatus(2, e.getClass().getName());
         }
      }

      return dienstStatus;
   }
}
