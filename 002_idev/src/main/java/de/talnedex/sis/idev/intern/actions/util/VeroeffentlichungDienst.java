/*
 * Uploads one file as a multipart request to the service path "interneablaeufe/publish" through
 * the inherited executeMultiPart and reports the outcome as a DienstStatus. All constructors end
 * in the four-argument one, passing null for whichever of host and port is not given. publish
 * catches IOException and returns a status for a missing file, an I/O failure or a server answer.
 * Its response handler takes the code from the XX_STATUS header and the message from the body.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

public class VeroeffentlichungDienst extends Dienst {

  // ////////////////////
  // Konstanten
  // ////////////////////
  
  public static final String SERVICE = "interneablaeufe/publish";

  // ////////////////////
  // Konstruktoren
  // ////////////////////
  
  public VeroeffentlichungDienst(String kennung, String passwort) {
    this(null, null, kennung, passwort);
  }
  
  public VeroeffentlichungDienst(String host, String kennung, String passwort) {
    this(host, null, kennung, passwort);
  }

  public VeroeffentlichungDienst(String host, String port, String kennung, String passwort) {
	super(host, port, SERVICE, kennung, passwort);
  }
  
  // ////////////////////
  // Exemplarmethoden (public)
  // ////////////////////

  public DienstStatus publish(File file) {
    
	DienstStatus dienstStatus = null;
	
    // A null argument, a missing file or a directory skips the request and gets error status 1
    // from the else branch.
    if (file != null && file.exists() && !file.isDirectory()) {
    	
      try {
    	  
        Map<String, File> dateien = new HashMap<String, File>();
        
        // "datei" is the name of the multipart part that carries the file.
        dateien.put("datei", file);
        
        dienstStatus = executeMultiPart(
                dateien,
                null,
                new ResponseHandler<DienstStatus>() {
                    public DienstStatus handleResponse(HttpResponse response) throws IOException {
                      
                      // Status aus dem Antwort-Header: 0 = OK, 1 = Fehler, 2 = Anmeldung
                      String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");
                      // Starting at 0 means a missing, empty or unrecognised header value is
                      // reported as OK; for example "WARNUNG" yields status 0.
                      int status = 0;
                      if (statusHTTP != null && statusHTTP.length() > 0) {
                        if (statusHTTP.equals("OK")) {
                          status = 0;
                        }
                        else if (statusHTTP.equals("FEHLER")) {
                          status = 1;
                        }
                        else if (statusHTTP.equals("ANMELDUNG")) {
                          status = 2;
                        }
                      }
                      // The response body becomes the message whatever the status code.
                      DienstStatus ds = new DienstStatus(status, getResponseBodyAsString(response));
                      return ds;
                    }
                }
                );
        
      }
      catch (IOException ex) {        
  	    // Prefers the cause when it carries a message, so a wrapped ConnectException reads
  	    // "java.net.ConnectException: Connection refused" instead of the wrapper's text.
  	    if (ex.getCause() != null && ex.getCause().getMessage() != null) {
  	      dienstStatus = new DienstStatus(1, ex.getCause().getClass().getName() + ": " + ex.getCause().getMessage());
  	    }
  	    else if (ex.getMessage() != null) {
  	      dienstStatus = new DienstStatus(1, ex.getClass().getName() + ": " + ex.getMessage());
  	    }
  	    else {
  	  	  // The class name alone ensures the message is never null.
  	  	  dienstStatus = new DienstStatus(1, ex.getClass().getName());
  	    }
      }
    }
    else {
      dienstStatus = new DienstStatus(1, "Datei wurde nicht übergeben oder existiert nicht");
    }
    
    return dienstStatus;
  }

}
