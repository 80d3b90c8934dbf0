/*
 * Asks the service path interneablaeufe/passwort for the password of a user ID. It sends four form
 * parameters through execute, inherited from Dienst, and reads the reply headers XX_STATUS,
 * XX_MESSAGE and XX_PASSWORT into a PasswortStatus. Request failures come back as a STATUS_FEHLER
 * result with the exception text, not as an exception.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

public class PasswortDienst extends Dienst {

	public static final String SERVICE = "interneablaeufe/passwort"; 
	
	public PasswortDienst(final String kennung, final String passwort) {
		this(null, null, kennung, passwort);
	}
	
	public PasswortDienst(final String host, final String kennung, final String passwort) {
		this(host, null, kennung, passwort);
	}
	
	public PasswortDienst(final String host, final String port, final String kennung, final String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Every argument must be non-null, because Properties is a Hashtable and throws a
	 * NullPointerException for null values.
	 */
	public PasswortStatus getPasswortZuKennung(final String kennung, final String statistik, final String amt, final String quellReferenz) {
		final Properties parameter = new Properties();
		parameter.put("passwort_kennung", 	kennung);
		parameter.put("passwort_statistik", statistik);
		parameter.put("passwort_amt", 		amt);
		parameter.put("passwort_quellref", 	quellReferenz);
		return ausfuehren(parameter);
	}
	
	private PasswortStatus ausfuehren(final Properties parameter) {
		
		PasswortStatus result = null;
		
		try {
			result = execute(parameter, new ResponseHandler<PasswortStatus>() {
				@Override
				public PasswortStatus handleResponse(HttpResponse response) throws IOException {
					// The message is read whatever the status is, so an error reply carries the
					// server's XX_MESSAGE text.
					final String message = getResponseHeaderValue(response, "XX_MESSAGE");
					final String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");
					// Defaults to STATUS_FEHLER, so a missing or unknown XX_STATUS header is not
					// treated as success.
					int status = PasswortStatus.STATUS_FEHLER;
					
					if(statusHTTP != null && statusHTTP.length() > 0) {
						// Matching is exact and case-sensitive, so "ok" is treated as an error.
						if(statusHTTP.equals("OK")) status = PasswortStatus.STATUS_OK;
						else if(statusHTTP.equals("FEHLER")) status = PasswortStatus.STATUS_FEHLER;
					}
					
					final PasswortStatus passwortStatus = new PasswortStatus(status, message);
					// The password header is read only for OK; after any other status getPasswort
					// stays null.
					if(status == PasswortStatus.STATUS_OK) {
						final String passwort = getResponseHeaderValue(response, "XX_PASSWORT");
						passwortStatus.setPasswort(passwort);
					}
					
					return passwortStatus;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			
			// The text is built as in the other services: the cause's class and message if the
			// cause has a message, else this exception's class and message, else its class name
			// alone.
			if(e.getCause() != null && e.getCause().getMessage() != null) {
				result = new PasswortStatus(PasswortStatus.STATUS_FEHLER, e.getCause().getClass().getName()+": "+e.getCause().getMessage());
			} else if(e.getMessage() != null) {
				result = new PasswortStatus(PasswortStatus.STATUS_FEHLER, e.getClass().getName()+": "+e.getMessage());
			} else {
				result = new PasswortStatus(PasswortStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
		
		return result;
	}
}
