package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Dienst zum serverseitigen Wiederherstellen archivierter Meldungen eines Amtes und einer Statistik aus einer
 * Archivdatei.
 */
public class ArchivWiederherstellungsDienst extends Dienst
{
  /**
   * Pfad des Dienstes innerhalb des Servers.
   */
  public static final String SERVICE = "interneablaeufe/archivwiederherstellung";

  /**
   * Konstruktor mit Standard-Host und Standard-Port.
   *
   * @param kennung  Angemeldeter Nutzer.
   * @param passwort Passwort des Nutzers.
   */
  public ArchivWiederherstellungsDienst(String kennung, String passwort)
  {
    // A null host and port are passed on to Dienst for it to resolve.
    this(null, null, kennung, passwort);
  }

  /**
   * Konstruktor mit angegebenem Host und Standard-Port.
   *
   * @param host     Host-Name.
   * @param kennung  Angemeldeter Nutzer.
   * @param passwort Passwort des Nutzers.
   */
  public ArchivWiederherstellungsDienst(String host, String kennung, String passwort)
  {
    this(host, null, kennung, passwort);
  }

  /**
   * Konstruktor mit angegebenem Host und Port.
   *
   * @param host     Host-Name oder IP-Adresse.
   * @param port     Port.
   * @param kennung  Angemeldeter Nutzer.
   * @param passwort Passwort des Nutzers.
   */
  public ArchivWiederherstellungsDienst(String host, String port, String kennung, String passwort)
  {
    super(host, port, SERVICE, kennung, passwort);
  }

  /**
   * Führt die Wiederherstellung einer Archivdatei durch.
   *
   * @param amtId         ID des Amtes.
   * @param statistikId   Kennung der Statistik, in der Meldungen zurückgespielt werden sollen.
   * @param archivDatei   Name der Archivdatei.
   * @return Status des Aufrufs.
   */
  public DienstStatus meldungsArchivWiederherstellen(String amtId, String statistikId, String archivDatei)
  {
    // Each missing or empty argument yields status 1 with its own message, and the request is
    // never sent. Amt is checked first, then Statistik, then the archive file.
    DienstStatus status;
    if (amtId != null && amtId.length() != 0)
    {
      if (statistikId != null && statistikId.length() != 0)
      {
        if (archivDatei != null && archivDatei.length() != 0)
        {
          Properties parameter = new Properties();
          // These parameter names and the action value are what the server-side service reads;
          // they are not taken from the servlet parameter interfaces.
          parameter.put("aktion", "meldungen_wiederherstellen");
          parameter.put("statistik_id", statistikId);
          parameter.put("amt_id", amtId);
          parameter.put("archiv_datei", archivDatei);
          status = ausfuehren(parameter);
        }
        else
        {
          status = new DienstStatus(1, "Archivdatei wurde nicht angegeben.");
        }
      }
      else
      {
        status = new DienstStatus(1, "Statistik-ID wurde nicht angegeben.");
      }
    }
    else
    {
      status = new DienstStatus(1, "Amt wurde nicht angegeben.");
    }
    return status;
  }

  /**
   * Sends the parameters and maps the response headers to a DienstStatus. An IOException is turned
   * into status 1 instead of being thrown.
   */
  private DienstStatus ausfuehren(Properties parameter)
  {
    try
    {
      DienstStatus result = execute(parameter, new Dienst.ResponseHandler<DienstStatus>()
      {
        @Override
        public DienstStatus handleResponse(HttpResponse response) throws IOException
        {
          // The result comes in response headers, not in the body. A missing or empty "status"
          // header counts as failure.
          String statusHTTP = getResponseHeaderValue(response, "status");
          int status = 0;
          if (statusHTTP != null && statusHTTP.length() > 0)
          {
            // The header is compared case-insensitively. "OK" gives 0, "FEHLER" gives 1, and any
            // other value gives 1 with the value added to the message.
            if (statusHTTP.equalsIgnoreCase("OK"))
            {
              status = 0;
            }
            else if (statusHTTP.equalsIgnoreCase("FEHLER"))
            {
              status = 1;
            }
            else
            {
              return new DienstStatus(1, "Servlet lieferte unbekannten Status: "+statusHTTP);
            }
            // The message can be null if the header is missing. It is passed on as it is.
            String message = getResponseHeaderValue(response, "message");
            return new DienstStatus(status, message);
          }
          else
          {
            return new DienstStatus(1, "Die Daten aus der Archivdatei konnten nicht wiederhergestellt werden. Das Servlet lieferte keine Antwort.");
          }
        }
      });
      return result;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // The cause is preferred because it often carries the underlying reason. Without a cause
      // message, the exception's own message is used, and without that only the class name.
      if (e.getCause() != null && e.getCause().getMessage() != null)
      {
        return new DienstStatus(1, e.getCause().getClass().getName()+": "+e.getCause().getMessage());
      }
      else if (e.getMessage() != null)
      {
        return new DienstStatus(1, e.getClass().getName()+": "+e.getMessage());
      }
      else
      {
        return new DienstStatus(1, e.getClass().getName());
      }
    }
  }
}
