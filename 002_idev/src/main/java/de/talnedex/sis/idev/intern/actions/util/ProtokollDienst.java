/*
 * Fetches a log excerpt from the service path interneablaeufe/protokoll. The six public getters
 * differ only in the log location they request ("int", "ext" or "both") and in whether the Idev,
 * server and DB files are included. All of them pass through ausfuehren, which builds the form
 * parameters, runs execute from Dienst and maps the STATUS header and the body into a
 * ProtokollStatus. Request failures become a STATUS_FEHLER result.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

public class ProtokollDienst extends Dienst {

	public static final String SERVICE = "interneablaeufe/protokoll"; 
	
	
	public ProtokollDienst(final String kennung, final String passwort) {
		this(null, null, kennung, passwort);
	}
	
	public ProtokollDienst(final String host, final String kennung, final String passwort) {
		this(host, null, kennung, passwort);
	}
	
	public ProtokollDienst(final String host, final String port, final String kennung, final String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}
	
	
	/**
	 * The short overloads include only the Idev log file and leave the server and DB files out.
	 */
	public ProtokollStatus getProtokollIntern(final long laenge) {
		return getProtokollIntern(laenge, true, false, false);
	}
	
	public ProtokollStatus getProtokollIntern(final long laenge, final boolean idev, final boolean server, final boolean db) {
		return ausfuehren(laenge, "int", idev, server, db);
	}
	
	public ProtokollStatus getProtokollExtern(final long laenge) {
		return getProtokollExtern(laenge, true, false, false);
	}
	
	public ProtokollStatus getProtokollExtern(final long laenge, final boolean idev, final boolean server, final boolean db) {
		return ausfuehren(laenge, "ext", idev, server, db);
	}
	
	public ProtokollStatus getProtokollGesamt(final long laenge) {
		return getProtokollGesamt(laenge, true, false, false);
	}
	
	public ProtokollStatus getProtokollGesamt(final long laenge, final boolean idev, final boolean server, final boolean db) {
		return ausfuehren(laenge, "both", idev, server, db);
	}
	
	/**
	 * Builds the request parameters: laenge is sent as decimal text, e.g. 5000 becomes "5000", and
	 * each flag becomes "J" for true or "N" for false.
	 */
	private ProtokollStatus ausfuehren(final long laenge, final String fromServer, final boolean idev, final boolean server, final boolean db) {
		final Properties parameter = new Properties();
		parameter.put("size", ""+laenge);				// Größe des Protokollausschnitts
		parameter.put("server", fromServer);			// Ort des Protokolls: both = gesamt
		parameter.put("file_idev", idev ? "J" : "N"); 	// sollen in Log-Datei der Anwendung Idev enthalten sein
		parameter.put("file_server", server ? "J" : "N");	// sollen im Protokoll Server enthalten sein
		parameter.put("file_db", db ? "J" : "N");		// sollen im Protokoll DB enthalten sein
		
		
		ProtokollStatus protokollStatus = null;
		
		try {
			protokollStatus = execute(parameter, new ResponseHandler<ProtokollStatus>() {
				@Override
				public ProtokollStatus handleResponse(HttpResponse response) throws IOException {
					final String statusHTTP = getResponseHeaderValue(response, "STATUS");
					// Defaults to STATUS_FEHLER, so a missing or unrecognised STATUS header does not
					// count as success. Matching is case-sensitive.
					int status = ProtokollStatus.STATUS_FEHLER;
					if(statusHTTP != null && statusHTTP.length() > 0) {
						if(statusHTTP.equals("OK"))    status = ProtokollStatus.STATUS_OK;
						else if(statusHTTP.equals("WARNUNG")) status = ProtokollStatus.STATUS_WARNUNG;
						else if(statusHTTP.equals("FEHLER"))  status = ProtokollStatus.STATUS_FEHLER;
					}
					
					// The body is read for every status and stored as the message, so warnings and
					// errors also carry the server's body text.
					final String message = getResponseBodyAsString(response);
					
					final ProtokollStatus protokollStatus = new ProtokollStatus(status, message);
					
					return protokollStatus;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// The exception text is chosen as in the other services: the cause's class and message
			// first, then this exception's class and message, then its class name alone.
			if(e.getCause() != null && e.getCause().getMessage() != null) {
				protokollStatus = new ProtokollStatus(ProtokollStatus.STATUS_FEHLER, e.getCause().getClass().getName()+": "+e.getCause().getMessage());
			} else if(e.getMessage() != null) {
				protokollStatus = new ProtokollStatus(ProtokollStatus.STATUS_FEHLER, e.getClass().getName()+": "+e.getMessage());
			} else {
				protokollStatus = new ProtokollStatus(ProtokollStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
		
		return protokollStatus;
	}
}
