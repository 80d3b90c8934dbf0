/*
 * Sends clerk account requests to the "interneablaeufe/sachbearbeiter" service: checking
 * credentials, changing a password and creating a clerk. Each method validates its arguments
 * first, builds a Properties object whose "a" key holds a different value per request, and passes
 * it to the inherited execute with a handler. The handler maps the HTTP status code to a
 * DienstStatus: 200 gives 0, 401 gives 2, and other codes give 1 with a German message. Creating a
 * clerk returns the nested subclass, which also carries the new id read from a response header.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

public class SachbearbeiterDienst extends Dienst{
	
	private static final String SERVICE = "interneablaeufe/sachbearbeiter";
	
	public SachbearbeiterDienst(String host, String port, String kennung, String passwort){
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Sends only "a"=0; IOException from execute propagates to the caller.
	 */
	public DienstStatus authentifizieren() throws IOException{
		final Properties parameters = new Properties();
		parameters.setProperty("a", "0");
		
		final DienstStatus result = execute(parameters, new ResponseHandler<DienstStatus>() {
			@Override
			public DienstStatus handleResponse(final HttpResponse response){
				final DienstStatus result;
				
				// Only the HTTP status code is read here; neither headers nor body are consulted.
				final int statusCode = response.getStatusLine().getStatusCode();
				
				if(statusCode == HttpStatus.SC_OK){
					result = new DienstStatus(0);
				}else if(statusCode == HttpStatus.SC_UNAUTHORIZED){
					result = new DienstStatus(2);
				}else{
					result = new DienstStatus(1, "Bei der Ausführung des Dienstes ist ein Fehler aufgetreten.");
				}
				return result;
			}
		});
		
		return result;
	}
	
	/**
	 * Both arguments are checked before any request, so a null or empty value throws
	 * IllegalArgumentException without contacting the service.
	 */
	public DienstStatus passwortAendern(final String kennung, final String neuesPasswort) throws IOException{
		if(kennung == null || kennung.isEmpty()){
			throw new IllegalArgumentException("kennung ist null oder leer.");
		}
		
		if(neuesPasswort == null || neuesPasswort.isEmpty()){
			throw new IllegalArgumentException("neuesPasswort ist null oder leer.");
		}
		
		final Properties parameters = new Properties();
		parameters.setProperty("a", "1");
		parameters.setProperty("l", kennung);
		parameters.setProperty("n", neuesPasswort);
		
		final DienstStatus result = execute(parameters, new ResponseHandler<DienstStatus>() {
			@Override
			public DienstStatus handleResponse(final HttpResponse response){
				final DienstStatus result;
				
				final int statusCode = response.getStatusLine().getStatusCode();
				
				// 403 and 404 get their own messages; any other non-200, non-401 code gets the
				// generic message.
				if(statusCode == HttpStatus.SC_OK){
					result = new DienstStatus(0);
				}else if(statusCode == HttpStatus.SC_UNAUTHORIZED){
					result = new DienstStatus(2);
				}else if(statusCode == HttpStatus.SC_FORBIDDEN){
					result = new DienstStatus(1, "Der gegebene Sachbearbeiter hat keine Berechtigung, das Passwort des gegebenen Sachbearbeiters zu ändern.");
				}else if(statusCode == HttpStatus.SC_NOT_FOUND){
					result = new DienstStatus(1, "Der gegebene Sachbearbeiter existiert nicht.");
				}else{
					result = new DienstStatus(1, "Bei der Ausführung des Dienstes ist ein Fehler aufgetreten.");
				}
				return result;
			}
		});
		
		return result;
	}
	
	/**
	 * Length limits: name and vorname at most 100, abteilung, telefon and email at most 255, all
	 * optional; amt must have 1 or 2 characters; kennung 1 to 255; passwort non-empty with no
	 * upper limit.
	 */
	public SachbearbeiterAnlegenDienstStatus anlegen(final String name, final String vorname, final String amt, final String abteilung, final String telefon, final String email, final String kennung, final String passwort) throws IOException{
		if(name != null && name.length() > 100){
			throw new IllegalArgumentException("Ungültiger Name.");
		}
		if(vorname != null && vorname.length() > 100){
			throw new IllegalArgumentException("Ungültiger Vorname.");
		}
		if(amt == null || amt.isEmpty() || amt.length() > 2){
			throw new IllegalArgumentException("Ungültiges Amt.");
		}
		if(abteilung != null && abteilung.length() > 255){
			throw new IllegalArgumentException("Ungültige Abteilung.");
		}
		if(telefon != null && telefon.length() > 255){
			throw new IllegalArgumentException("Ungültige Telefonnummer.");
		}
		if(email != null && email.length() > 255){
			throw new IllegalArgumentException("Ungültige Emailadresse.");
		}
		if(kennung == null || kennung.isEmpty() || kennung.length() > 255){
			throw new IllegalArgumentException("Ungültige Kennung.");
		}
		if(passwort == null || passwort.isEmpty()){
			throw new IllegalArgumentException("Ungültiges Passwort.");
		}
		
		final Properties parameters = new Properties();
		parameters.setProperty("a", "2");
		// Null optional fields are sent as empty strings, because Properties rejects null values.
		parameters.setProperty("n", name == null ? "" : name);
		parameters.setProperty("f", vorname == null ? "" : vorname);
		parameters.setProperty("o", amt);
		parameters.setProperty("d", abteilung == null ? "" : abteilung);
		parameters.setProperty("t", telefon == null ? "" : telefon);
		parameters.setProperty("e", email == null ? "" : email);
		parameters.setProperty("l", kennung);
		parameters.setProperty("p", passwort);
		
		final SachbearbeiterAnlegenDienstStatus result = execute(parameters, new ResponseHandler<SachbearbeiterAnlegenDienstStatus>() {
			@Override
			public SachbearbeiterAnlegenDienstStatus handleResponse(final HttpResponse response){
				final SachbearbeiterAnlegenDienstStatus result;
				
				final int statusCode = response.getStatusLine().getStatusCode();
				
				if(statusCode == HttpStatus.SC_OK){
					// A 200 answer must carry the new id in this header; a missing or non-numeric
					// value throws IllegalStateException from the handler instead of returning a
					// status.
					final String clerkIdStr = getResponseHeaderValue(response, "IDEV-INT-CLERK-ID");
					
					if(clerkIdStr != null){
						final int clerkId;
						
						try{
							// A header "42" produces status 0 with sachbearbeiterId 42.
							clerkId = Integer.parseInt(clerkIdStr);
						}catch(NumberFormatException e){
							throw new IllegalStateException("Ungültiger Antwortheader.");
						}
						
						result = new SachbearbeiterAnlegenDienstStatus(0, clerkId);
					}else{
						throw new IllegalStateException("Fehlender Anwortheader.");
					}
				}else if(statusCode == HttpStatus.SC_UNAUTHORIZED){
					result = new SachbearbeiterAnlegenDienstStatus(2);
				}else if(statusCode == HttpStatus.SC_FORBIDDEN){
					result = new SachbearbeiterAnlegenDienstStatus(1, "Der gegebene Sachbearbeiter hat keine Berechtigung, Sachbearbeiter anzulegen.");
				}else if(statusCode == HttpStatus.SC_PRECONDITION_FAILED){
					result = new SachbearbeiterAnlegenDienstStatus(1, "Ein Sachbearbeiter mit der gegebenen Kennung existiert bereits.");
				}else{
					result = new SachbearbeiterAnlegenDienstStatus(1, "Bei der Ausführung des Dienstes ist ein Fehler aufgetreten.");
				}
				return result;
			}
		});
		
		return result;
	}
	
	/**
	 * Adds the created clerk's id to DienstStatus; the id is non-null only when the (int, int)
	 * constructor was used.
	 */
	public static class SachbearbeiterAnlegenDienstStatus extends DienstStatus{
		private final Integer sachbearbeiterId;
		
		/**
		 * Used for failure results, where no id exists.
		 */
		private SachbearbeiterAnlegenDienstStatus(int status, String meldung){
			super(status, meldung);
			this.sachbearbeiterId = null;
		}
		
		private SachbearbeiterAnlegenDienstStatus(int status){
			this(status, null);
		}
		
		public SachbearbeiterAnlegenDienstStatus(int status, int sachbearbeiterId){
			super(status);
			this.sachbearbeiterId = sachbearbeiterId;
		}
		
		public Integer getSachbearbeiterId(){
			return sachbearbeiterId;
		}
		
		@Override
		public String toString(){
			final StringBuilder builder = new StringBuilder();
			builder.append(getClass().getSimpleName()).append(" [status=").append(status);
			if(meldung != null){
				builder.append(", meldung=").append(meldung);
			}
			if(sachbearbeiterId != null){
				builder.append(", sachbearbeiterId=").append(sachbearbeiterId);
			}
			builder.append("]");
			return builder.toString();
		}
	}
}
