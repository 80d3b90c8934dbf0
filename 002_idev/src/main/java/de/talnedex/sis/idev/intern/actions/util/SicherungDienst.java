package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Stellt die Funktionalitaet eines Servlets zur Verfuegung, ueber das
 * verschiedene Sicherungsarten ausgefuehrt werden können
 * (Vollsicherung, Statistiksicherungen, Adressbestandssicherungen,
 * Teilsicherungen, Auftragsabbrueche).
 */
public class SicherungDienst extends Dienst
{
   /** Der URI des Servlets. */
   public static final String SERVICE = "interneablaeufe/wartung";

   /**
    * Hilfsobjekt fuer den Transfer einer Laufkonfigurationdatei
    * zum idev-Server
    */
   private LaufAdminDienst laufAdminDienst;

   /**
    * Konstruktor.
    * Der Dienst wird auf den lokalen Host +  Dienst-Standard-Port zugreifen.
    *
    * @param kennung des idev-Benutzers, der die Aktion durchfuehrt
    * @param passwort des idev-Benutzers
    */
   public SicherungDienst( String kennung, String passwort )
   {
      // Passing null for host and port leaves the choice of host and port to Dienst; this class
      // adds no default of its own.
      this( null, null, kennung, passwort );
   }


   /**
    * Konstruktor.
    * Der Dienst wird auf den angegebenen Host + Dienst-Standard-Port zugreifen.
    * 
    * @param host der Host, auf dem der Dienst aufgerufen werden soll
    * @param kennung des idev-Benutzers, der die Aktion durchfuehrt
    * @param passwort des idev-Benutzers
    */
   public SicherungDienst( String host, String kennung, String passwort )
   {
      // A null port is handed on to Dienst unchanged, so the port chosen there applies.
      this( host, null, kennung, passwort );
   }


   /**
    * Konstruktor.
    * 
    * @param host der Host, auf dem der Dienst aufgerufen werden soll
    * @param port der Port, auf dem der Dienst zugreifen soll
    * @param kennung des idev-Benutzers, der die Aktion durchfuehrt
    * @param passwort des idev-Benutzers
    */
   public SicherungDienst( String host, String port, String kennung, String passwort )
   {
      // The same host, port and credentials go both to this servlet and to the LaufAdminDienst
      // below, so the configuration upload and the start of the maintenance run always target the
      // same server as the same user.
      super( host, port, SERVICE, kennung, passwort );
      // Created once per SicherungDienst and reused for every upload of a run configuration file.
      laufAdminDienst = new LaufAdminDienst( host, port, kennung, passwort );
   }

   /******************** oeffentliche Methoden ********************/

   /**
    * Startet eine Vollsicherung zum angegebenen Zeitpunkt im Hintergrund.
    *
    * @see #starteVollsicherung(String, File, String[])
    */
   public SicherungStatus starteVollsicherung(String startZeit)
   {
      // Neither a run configuration file nor extra databases, so only "typ" and the start time
      // parameters are sent.
      return starteVollsicherung(startZeit, null, null);
   }

   /**
    * Startet eine Vollsicherung zum angegebenen Zeitpunkt im Hintergrund.
    * 
    * @param startZeit Startzeitpunkt
    * @param weitereDatenbanken Namen weiterer Datenbanken.
    *        Diese Datenbanken werden mit verarbeitet.
    *        
    * @see #starteVollsicherung(String, File, String[])
    */
   public SicherungStatus starteVollsicherung(String startZeit, String[] weitereDatenbanken)
   {
      return starteVollsicherung(startZeit, null, weitereDatenbanken);
   }

   /**
    * Startet eine Vollsicherung zum angegebenen Zeitpunkt im Hintergrund.
    * 
    * @param startZeit Startzeitpunkt
    * @param laufConfiguration Laufkonfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Laufkonfigurationdatei uebergeben wird
    *        
    * @see #starteVollsicherung(String, File, String[])
    */
   public SicherungStatus starteVollsicherung(String startZeit, File laufConfiguration)
   {
      return starteVollsicherung(startZeit, laufConfiguration, null);
   }

   /**
    * Startet eine Vollsicherung zu einem bestimmten Zeitpunkt im Hintergrund.
    * 
    * @param startZeit Startzeitpunkt
    * @param laufConfiguration Laufkonfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Laufkonfigurationdatei uebergeben wird
    * @param weitereDatenbanken Namen weiterer Datenbanken.
    *        Diese Datenbanken werden mit verarbeitet.
    *        
    * @return einen SicherungsStatus
    * 
    * @see #starteVollsicherung(String, String[])
    */
   public SicherungStatus starteVollsicherung(String startZeit, File laufConfiguration, String[] weitereDatenbanken)
   {
      // Status 0 stands for success, so without a file the flow goes straight on to the start; the
      // upload result replaces this only when a file is given.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }

      // Name der mitzusichernden Datenbanken an die Parameter anhaengen 
      Properties parameter = new Properties();
      // A null or empty array adds no "weitere_db" parameter at all, rather than an empty one.
      if (weitereDatenbanken != null && weitereDatenbanken.length > 0)
      {
         StringBuffer dbBuffer = new StringBuffer();
         // The first element is handled outside the loop so that no comma comes before it.
         if (weitereDatenbanken[0] != null && weitereDatenbanken[0].length() > 0)
         {
             dbBuffer.append(weitereDatenbanken[0]);
         }
         for (int i=1; i<weitereDatenbanken.length; i++)
         {
            // Null and empty names are skipped. If the first entry was skipped, the result starts
            // with a comma: {null, "A", "B"} gives ",A,B", while {"A", "", "B"} gives "A,B".
            if (weitereDatenbanken[i] != null && weitereDatenbanken[i].length() > 0)
            {
               dbBuffer.append(',').append(weitereDatenbanken[i]);
            }
         }
         
         // If every entry was null or empty the buffer stays empty and the parameter is left out.
         if (dbBuffer.length() > 0) parameter.put("weitere_db", dbBuffer.toString());
      }
     
      // Any nonzero upload status aborts before the servlet is called, so no run starts with a
      // missing configuration.
      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         parameter.put("typ", "Vollsicherung");

         // Checks the file and not laufConfigName, because without an upload the message of the
         // optimistic status has no meaning.
         if (laufConfiguration != null)
         {
            parameter.put("zusatz_laufconfig", laufConfigName);
         }
         return starteWartung(startZeit, parameter);
      }
      else
      {
         // The upload's message is passed through as the error text, and laufID stays null.
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }


   /**
    * Startet eine Statistiksicherung sofort im Hintergrund.
    *
    * @see #starteStatistikSicherung(String, String, boolean, File)
    */
   public SicherungStatus starteStatistikSicherung(String statistikID, String amt, boolean sperreSystem)
   {
      // The two overloads without startZeit end in starteWartung(Properties), which sends
      // "startnow" as the start time.
      return starteStatistikSicherung(statistikID, amt, sperreSystem, null);
   }


   /**
    * Startet eine Statistiksicherung zum angegebenen Zeitpunkt im Hintergrund. 
    *
    * @see #starteStatistikSicherung(String, String, String, boolean, File)
    */
   public SicherungStatus starteStatistikSicherung(String startZeit,
                                                   String statistikID,
                                                   String amt,
                                                   boolean sperreSystem)
   {
      return starteStatistikSicherung(startZeit, statistikID, amt, sperreSystem, null);
   }   
   
   
   /**
    * Startet eine Statistiksicherung sofort im Hintergrund.
    *
    * @param statistikID
    * @param amt
    * @param sperreSystem
    * @param laufConfiguration Laufkonfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Laufkonfigurationdatei uebergeben wird
    *        
    * @return einen SicherungStatus
    * 
    * @see #starteStatistikSicherung(String, String, boolean)
    */
   public SicherungStatus starteStatistikSicherung( String statistikID,
                                                    String amt,
                                                    boolean sperreSystem,
                                                    File laufConfiguration )
   {
      // Same upload-then-start order as in starteVollsicherung; a failed upload means no
      // maintenance run is requested.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }

      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         // The parameters are built only after a successful upload, so laufConfigName is the
         // server-side name returned by that upload.
         Properties parameter = getStatistikSicherungParams(sperreSystem, 
                                                            statistikID,
                                                            amt,
                                                            laufConfigName,
                                                            laufConfiguration);
         // No startZeit here, so the run is requested to start at once.
         return starteWartung(parameter);
      }
      else
      {
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }


   /**
    * Startet eine Statistiksicherung zum angegebenen Zeitpunkt im Hintergrund. 
    *
    * @param startZeit
    * @param statistikID
    * @param amt
    * @param sperreSystem
    * @param laufConfiguration Laufkonfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Laufkonfigurationdatei uebergeben wird
    *        
    * @return einen SicherungStatus
    * 
    * @see #starteStatistikSicherung(String, String, boolean)
    */
   public SicherungStatus starteStatistikSicherung( String startZeit,
                                                    String statistikID,
                                                    String amt,
                                                    boolean sperreSystem,
                                                    File laufConfiguration )
   {
      // Differs from the overload above only in passing startZeit through to the servlet.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }

      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         Properties parameter = getStatistikSicherungParams(sperreSystem, 
                                                            statistikID,
                                                            amt,
                                                            laufConfigName,
                                                            laufConfiguration);
         return starteWartung(startZeit, parameter);
      }
      else
      {
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }
   
   /**
    * Liefert die idev Parameter einer Statistiksicherung.
    * 
    * @param sperreSystem
    * @param statistikID
    * @param amt
    * @param laufConfigName
    * @param laufConfiguration
    * @return die idev Parameter einer Statistiksicherung
    */
   private Properties getStatistikSicherungParams(boolean sperreSystem, String statistikID, String amt,
         String laufConfigName, File laufConfiguration)
   {
      Properties parameter = new Properties();
      parameter.put("typ", "Statistiksicherung");
      // Sent as the literal text "true" or "false".
      parameter.put("sperresystem", String.valueOf(sperreSystem));
      // Properties derives from Hashtable, so a null statistikID or amt throws a
      // NullPointerException here.
      parameter.put("stat_id", statistikID);
      parameter.put("amt_id", amt);

      // "zusatz_laufconfig" is present only when a file was uploaded; otherwise laufConfigName
      // would be the meaningless message of the optimistic status.
      if (laufConfiguration != null)
      {
         parameter.put("zusatz_laufconfig", laufConfigName);
      }
      
      return parameter;
   }


   /**
    * Startet eine Adressbestandssicherung sofort im Hintergrund.
    * 
    * @see #starteAdressbestandSicherung(String, boolean, File)
    */
   public SicherungStatus starteAdressbestandSicherung(String quellreferenz, boolean sperreSystem)
   {
      return starteAdressbestandSicherung(quellreferenz, sperreSystem, null);
   }


   /**
    * Startet eine Adressbestandssicherung zum angegebenen Zeitpunkt im Hintergrund.
    * 
    * @see #starteAdressbestandSicherung(String, String, boolean, File)
    */
   public SicherungStatus starteAdressbestandSicherung(String startZeit, 
                                                       String quellreferenz,
                                                       boolean sperreSystem)
   {
      return starteAdressbestandSicherung(startZeit, quellreferenz, sperreSystem, null);
   }

   
   /**
    * Startet eine Adressbestandssicherung sofort im Hintergrund.
    *
    * @param quellreferenz
    * @param sperreSystem
    * @param laufConfiguration Laufkonfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Laufkonfigurationdatei uebergeben wird
    *        
    * @return einen SicherungStatus
    * 
    * @see #starteAdressbestandSicherung(String, boolean)
    */
   public SicherungStatus starteAdressbestandSicherung( String quellreferenz,
                                                        boolean sperreSystem,
                                                        File laufConfiguration )
   {
      // Same flow as the statistics backup: upload the file if there is one, then start only on
      // status 0.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }
      
      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         Properties parameter = getAdressbestandSicherungParams(sperreSystem, 
                                                                quellreferenz,
                                                                laufConfigName,
                                                                laufConfiguration);
         return starteWartung(parameter);
      }
      else
      {
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }

   
   /**
    * Startet eine Adressbestandssicherung zum angegebenen Zeitpunkt
    * im Hintergrund.
    *
    * @param startZeit
    * @param quellreferenz
    * @param sperreSystem
    * @param laufConfiguration Laufkonfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Laufkonfigurationdatei uebergeben wird
    *        
    * @return einen SicherungStatus
    * 
    * @see #starteAdressbestandSicherung(String, String, boolean)
    */
   public SicherungStatus starteAdressbestandSicherung( String startZeit, 
                                                        String quellreferenz,
                                                        boolean sperreSystem,
                                                        File laufConfiguration )
   {
      // Scheduled variant; startZeit goes unchanged into the "startzeit" parameter.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }
      
      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         Properties parameter = getAdressbestandSicherungParams(sperreSystem, 
                                                                quellreferenz,
                                                                laufConfigName,
                                                                laufConfiguration);
         return starteWartung(startZeit, parameter);
      }
      else
      {
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }


   /**
    * Startet eine Sicherung von beliebigen Tabellen sofort im Hintergrund.
    * 
    * @see #starteTeilSicherung(String, boolean, File)
    */
   public SicherungStatus starteTeilSicherung(String tables, boolean sperreSystem)
   {
      return starteTeilSicherung(tables, sperreSystem, null);
   }


   /**
    * Startet eine Sicherung von beliebigen Tabellen zum angegebenen Zeitpunkt
    * im Hintergrund.
    * 
    * @see #starteTeilSicherung(String, String, boolean, File)
    */
   public SicherungStatus starteTeilSicherung(String startZeit, String tables, boolean sperreSystem)
   {
      return starteTeilSicherung(startZeit, tables, sperreSystem, null);
   }   
   
   
   /**
    * Startet eine Sicherung von beliebigen Tabellen sofort im Hintergrund.
    *
    * @param tables Kommaseparierte Liste mit Tabellennamen.
    * @param sperreSystem
    * @param laufConfiguration Konfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Konfigurationdatei uebergeben wird
    *        
    * @return einen SicherungStatus
    * 
    * @see #starteTeilSicherung(String, boolean)
    */
   public SicherungStatus starteTeilSicherung( String tables,
                                               boolean sperreSystem,
                                               File laufConfiguration )
   {
      // "tables" is passed on unchecked as a comma-separated list; splitting and validating it
      // happens on the server.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }

      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         Properties parameter = getTeilSicherungParams(sperreSystem,
                                                       tables,
                                                       laufConfigName,
                                                       laufConfiguration);
         return starteWartung(parameter);
      }
      else
      {
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }
   
   
   /**
    * Startet eine Sicherung von beliebigen Tabellen zu dem angegebenen Zeitpunkt
    * im Hintergrund.
    *
    * @param startZeit
    * @param tables Kommaseparierte Liste mit Tabellennamen.
    * @param sperreSystem
    * @param laufConfiguration Konfigurationdatei, die an den idev-Lauf
    *        uebergeben wird. <code>null</code> bedeutet, dass keine
    *        Konfigurationdatei uebergeben wird
    *        
    * @return einen SicherungStatus
    * 
    * @see #starteTeilSicherung(String, boolean, File)
    */
   public SicherungStatus starteTeilSicherung( String startZeit,
                                               String tables,
                                               boolean sperreSystem,
                                               File laufConfiguration )
   {
      // Scheduled variant of the table backup; the flow is the same as the immediate one.
      LaufAdminStatus laufAdminStatus = new LaufAdminStatus(0); // optimistisch anfangen
      if (laufConfiguration != null)
      {
         // Jetzt zuerst die Laufkonfigurationdatei zum Server senden
         laufAdminStatus = laufAdminDienst.sendLaufkonfigurationFileToServer(laufConfiguration);
      }

      if (laufAdminStatus.getStatus() == 0)
      {
         // Alles bisher okay, Sicherung starten
         String laufConfigName = laufAdminStatus.getMeldung();
         Properties parameter = getTeilSicherungParams(sperreSystem,
                                                       tables,
                                                       laufConfigName,
                                                       laufConfiguration);
         return starteWartung(startZeit, parameter);
      }
      else
      {
         return new SicherungStatus(SicherungStatus.STATUS_FEHLER, laufAdminStatus.getMeldung());
      }
   }
   
   
   /**
    * Stoppt die Sicherung mit der angegebenen Laufnummer.
    * 
    * @param laufID Laufnummer
    * 
    * @return einen SicherungStatus 
    */
   public SicherungStatus stoppeSicherung(int laufID)
   {
      SicherungStatus result = null;

      try
      {
         Properties parameter = new Properties();
         parameter.put("action", "stop_wartung");
         // The run number is sent as its decimal text, e.g. 42 becomes "42".
         parameter.put("LAUFID", ""+laufID);

         result = execute(parameter, new ResponseHandler<SicherungStatus>() {
            @Override
            public SicherungStatus handleResponse(HttpResponse response) throws IOException
            {
               SicherungStatus sicherungsStatus;
               // The result is decided only by the STATUS response header, not by the HTTP status
               // code.
               String statusHTTP = getResponseHeaderValue(response, "STATUS");
               if (statusHTTP != null && statusHTTP.length() > 0)
               {
                  // Any STATUS value other than exactly "OK" counts as an error, with MESSAGE as
                  // its text; MESSAGE may be null if the header is absent.
                  if (statusHTTP.equals("OK"))
                  {
                     sicherungsStatus = new SicherungStatus(SicherungStatus.STATUS_OK);
                  }
                  else
                  {
                     sicherungsStatus = new SicherungStatus(SicherungStatus.STATUS_FEHLER,
                                                      getResponseHeaderValue(response, "MESSAGE"));
                  }
               }
               else
               {
                  sicherungsStatus = new SicherungStatus(SicherungStatus.STATUS_FEHLER,
                                                   "Das Servlet lieferte keinen Status zurueck");
               }
               return sicherungsStatus;
             
            }
         });
        
      }
      catch (IOException e)
      {
         // The stack trace is written to stderr, and the exception is turned into an error status,
         // so callers never see an IOException.
         e.printStackTrace();

         // The cause's message is preferred, because the wrapping IOException often only repeats
         // it. The text takes the form "ClassName: message", or just the class name when there is
         // no message.
         if (e.getCause() != null && e.getCause().getMessage() != null)
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getCause().getClass().getName()
                  + ": " + e.getCause().getMessage());
         }
         else if (e.getMessage() != null)
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getClass()
                  .getName()
                  + ": " + e.getMessage());
         }
         else
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getClass().getName());
         }
      }

      return result;
   }


   /**
    * Liefert die idev-Parameter einer Adressbestandssicherung.
    * 
    * @param sperreSystem
    * @param quellreferenz
    * @param laufConfigName
    * @param laufConfiguration
    * @return die idev-Parameter einer Adressbestandssicherung
    */
   private Properties getAdressbestandSicherungParams( boolean sperreSystem,
                                                       String quellreferenz,
                                                       String laufConfigName,
                                                       File laufConfiguration )
   {
      Properties parameter = new Properties();
      // The type value is spelled "Adressbestandsicherung", without the linking s; the servlet
      // matches it as written.
      parameter.put("typ", "Adressbestandsicherung");
      parameter.put("sperresystem", String.valueOf(sperreSystem));
      // A null quellreferenz throws a NullPointerException, because Properties rejects null
      // values.
      parameter.put("quellref_id", quellreferenz);

      if (laufConfiguration != null)
      {
         parameter.put("zusatz_laufconfig", laufConfigName);
      }

      return parameter;
   }


   /**
    * Liefert die idev-Parameter einer Teilsicherung (beliebige Tabellen).
    * 
    * @param sperreSystem
    * @param tables
    * @param laufConfigName
    * @param laufConfiguration
    * @return die idev-Parameter einer Teilsicherung (beliebige Tabellen)
    */
   private Properties getTeilSicherungParams( boolean sperreSystem,
                                              String tables,
                                              String laufConfigName,
                                              File laufConfiguration )
   {
      Properties parameter = new Properties();
      // The type sent for a partial backup is "Tabellensicherung".
      parameter.put("typ", "Tabellensicherung");
      parameter.put("sperresystem", String.valueOf(sperreSystem));
      // A null tables list throws a NullPointerException here.
      parameter.put("tables", tables);
      
      if (laufConfiguration != null)
      {
         parameter.put("zusatz_laufconfig", laufConfigName);
      }

      return parameter;
   }

   /**
    * Startet ein idev-Wartungslauf.
    * Der Wartungslauf wird direkt gestartet.
    * 
    * @param parameter
    * @return einen SicherungStatus
    * 
    * @see #starteWartung(String,Properties)
    */
   private SicherungStatus starteWartung( Properties parameter )
   {
      SicherungStatus result = null;
      try
      {
         // The given Properties object is modified, so the caller's map also ends up holding
         // action, startzeit, host and port afterwards.
         parameter.put("action", "start_wartung");
         // "startnow" is the servlet value for an immediate start, in place of a time.
         parameter.put("startzeit", "startnow");
         // getHost() and getPort() must be non-null here, or Properties.put throws a
         // NullPointerException. That exception is not caught by the IOException handler.
         parameter.put("host", getHost());
         parameter.put("port", getPort());

         result = execute(parameter, new ResponseHandler<SicherungStatus>() {
            @Override
            public SicherungStatus handleResponse(HttpResponse response) throws IOException
            {
               SicherungStatus sicherungStatus;
               String statusHTTP = getResponseHeaderValue(response, "STATUS");
               // LAUFID is read before STATUS is checked, so an error status can still carry a run
               // number when the server sends one.
               String laufID = getResponseHeaderValue(response, "LAUFID");
               if (statusHTTP != null && statusHTTP.length() > 0)
               {
                  if (statusHTTP.equals("OK"))
                  {
                     sicherungStatus = new SicherungStatus(SicherungStatus.STATUS_OK);
                  }
                  else
                  {
                     sicherungStatus = new SicherungStatus(SicherungStatus.STATUS_FEHLER,
                                                      getResponseHeaderValue(response, "MESSAGE"));
                  }
               }
               else
               {
                  sicherungStatus = new SicherungStatus(SicherungStatus.STATUS_FEHLER,
                                                   "Das Servlet lieferte keinen Status zurueck");
               }
               // The run number is set on both success and error; it stays null if the header is
               // missing.
               sicherungStatus.setLaufID(laufID);

               return sicherungStatus;
            }
         });
      }
      catch (IOException e)
      {
         e.printStackTrace();

         // Same error mapping as in stoppeSicherung: cause first, then the exception's own
         // message, then just the class name.
         if (e.getCause() != null && e.getCause().getMessage() != null)
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getCause().getClass().getName()
                  + ": " + e.getCause().getMessage());
         }
         else if (e.getMessage() != null)
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getClass().getName() + ": "
                  + e.getMessage());
         }
         else
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getClass().getName());
         }
      }

      return result;
   }
   
   
   /**
    * Startet ein idev-Wartungslauf zum angegebenen Zeitpunkt im Hintergrund.
    * 
    * @param startZeit
    * @param parameter
    * @return einen SicherungStatus
    * 
    * @see #starteWartung(Properties)
    */
   private SicherungStatus starteWartung( String startZeit, Properties parameter )
   {
      SicherungStatus result = null;
      try
      {
         parameter.put("action", "start_wartung");
         // startZeit is sent as given without checks; null throws a NullPointerException from
         // Properties.put.
         parameter.put("startzeit", startZeit);
         parameter.put("host", getHost());
         parameter.put("port", getPort());

         result = execute(parameter, new ResponseHandler<SicherungStatus>() {
            @Override
            public SicherungStatus handleResponse(HttpResponse response) throws IOException
            {
               SicherungStatus sicherungStatus;
               String statusHTTP = getResponseHeaderValue(response, "STATUS");
               String laufID = getResponseHeaderValue(response, "LAUFID");
               if (statusHTTP != null && statusHTTP.length() > 0)
               {
                  if (statusHTTP.equals("OK"))
                  {
                     sicherungStatus = new SicherungStatus(SicherungStatus.STATUS_OK);
                  }
                  else
                  {
                     sicherungStatus = new SicherungStatus(SicherungStatus.STATUS_FEHLER,
                                                      getResponseHeaderValue(response, "MESSAGE"));
                  }
               }
               else
               {
                  sicherungStatus = new SicherungStatus(SicherungStatus.STATUS_FEHLER,
                                                   "Das Servlet lieferte keinen Status zurueck");
               }
               sicherungStatus.setLaufID(laufID);

               return sicherungStatus;
            }
         });
         
      }
      catch (IOException e)
      {
         e.printStackTrace();

         if (e.getCause() != null && e.getCause().getMessage() != null)
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getCause().getClass().getName()
                  + ": " + e.getCause().getMessage());
         }
         else if (e.getMessage() != null)
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getClass().getName() + ": "
                  + e.getMessage());
         }
         else
         {
            result = new SicherungStatus(SicherungStatus.STATUS_FEHLER, e.getClass().getName());
         }
      }

      return result;
   }
}
