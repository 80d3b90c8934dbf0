package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Diese Klasse stellt die Methoden zum Aufruf des Dienstes
 * <i>interneablaeufe/formular</i> bereit. Die Parameter, die zur Ausführung der
 * Dienste notwendig sind, verbergen sich für den Benutzer der Klasse hinter
 * Methoden-Parametern. Ebeso werden die Antworten des Servers als Objekte
 * vom Typ {@link DienstStatus} zurückgegeben.
 */
public class FormularDienst extends Dienst {
	
	/** Status-Nachricht: Formular-Id ist im Server-Verzeichnis vorhanden. */
	public static final String FORMULAR_ID_VORHANDEN = "form_id_vorhanden";
	
	/** Status-Nachricht: Formular-Id ist im Server-Verzeichnis nicht vorhanden. */
	public static final String FORMULAR_ID_FREI = "form_id_frei";
	
	/** Definiert den Namen des Dienstes (interneablaeufe/formular). */
	public static final String SERVICE = "interneablaeufe/formular";
	
	/**
	 * Initialisiert den Dienst.
	 * 
	 * @param kennung Kennung eines Benutzers, der zur Nutzung des Dienstes
	 *		  berechtigt ist. Es muss sich um einen Server-Benutzer und nicht
	 *		  um einen FV-Benutzer handeln.
	 * @param passwort Passwort des Benutzers.
	 */
	public FormularDienst(String kennung, String passwort) {
		// The cast picks the (host, kennung, passwort) constructor; a bare null would be ambiguous
		// with the (Frame-free) String overloads.
		this((String) null, kennung, passwort);
	}
	
	/**
	 * Initialisiert den Dienst.
	 * 
	 * @param host Host, auf dem sich die Webapp befindet.
	 * @param kennung Kennung eines Benutzers, der zur Nutzung des Dienstes
	 *		  berechtigt ist. Es muss sich um einen Server-Benutzer und nicht
	 *		  um einen FV-Benutzer handeln.
	 * @param passwort Passwort des Benutzers.
	 */
	public FormularDienst(String host, String kennung, String passwort) {
		// A null port is passed on to Dienst, which decides how a missing port is handled.
		this(host, null, kennung, passwort);
	}
	
	/**
	 * Initialisiert den Dienst.
	 * 
	 * @param host Host, auf dem sich die Webapp befindet.
	 * @param port Port, unter dem die Webapp erreichbar ist.
	 * @param kennung Kennung eines Benutzers, der zur Nutzung des Dienstes
	 *		  berechtigt ist. Es muss sich um einen Server-Benutzer und nicht
	 *		  um einen FV-Benutzer handeln.
	 * @param passwort Passwort des Benutzers.
	 */
	public FormularDienst(String host, String port, String kennung,
			String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Prüft, ob die angegebene Formular-ID im Server-Verzeichnis vorhanden ist.
	 * 
	 * Erkannte Nachrichten: FORMULAR_ID_VORHANDEN, FORMULAR_ID_FREI
	 * 
	 * @param id Formular-Id, die geprüft werden soll.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link DienstStatus#getNachricht()}).
	 */
	public DienstStatus pruefenFormularID(String id) {
		Properties parameter = new Properties();
		parameter.put("aktion", "pruefen_form_id");
		// Properties rejects null values, so a null id fails here before the request is sent.
		parameter.put("form_id", id);
		return ausfuehren(parameter, null);
	}
	
	/**
	 * Lässt vom Server eine Formular-ID vergeben.
	 * 
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link DienstStatus#getNachricht()}).
	 */
	public DienstStatus vergebenFormularID() {
		Properties parameter = new Properties();
		parameter.put("aktion", "vergeben_form_id");
		return ausfuehren(parameter, null);
	}
	
	/**
	 * Lässt vom Server eine Versionsnummer für die angegebene Formular-ID
	 * vergeben.
	 * 
	 * @param id Formular-Id, für die eine Version vergeben werden soll.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 * 		   {@link DienstStatus#getNachricht()}).
	 */
	public DienstStatus vergebenFormularVersion(String id) {
		Properties parameter = new Properties();
		parameter.put("aktion", "vergeben_form_version");
		parameter.put("form_id", id);
		return ausfuehren(parameter, null);
	}
	
	/**
	 * Importiert ein Formular in das Server-Verzeichnis.
	 * 
	 * @param id Formular-Id des Formulars.
	 * @param version Verionsnummer des Formulars.
	 * @param typ Art des Formulars (leer oder <code>null</code> bedeutet
	 *		 	  ERHEBUNG).
	 * @param titel Der Name und die Version (z. B. 2006) der Statistik, die sich
	 *		 		hinter dem Formular verbergt.
	 * @param spErhebungKey Primärschlüssel der Erhebung in der Erhebungsliste in
	 *		 		        der Server-Datenbank. <code>null</code> wird als
	 *		 		        Leerstring übertragen.
	 * @param datei Formular-Datei, die importiert werden soll.
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link DienstStatus#getNachricht()}).
	 */
	public DienstStatus importierenFormular(String id, int version, String typ,
			String titel, String spErhebungKey, File datei) {
		return importierenFormular(id, version, typ, titel, spErhebungKey,
				datei, null);
	}
	
	/**
	 * Importiert ein Formular in das Server-Verzeichnis.
	 * 
	 * @param id Formular-Id des Formulars.
	 * @param version Verionsnummer des Formulars.
	 * @param typ Art des Formulars (leer oder <code>null</code> bedeutet
	 *		 	  ERHEBUNG).
	 * @param titel Der Name und die Version (z. B. 2006) der Statistik, die sich
	 *		 		hinter dem Formular verbergt.
	 * @param spErhebungKey Primärschlüssel der Erhebung in der Erhebungsliste in
	 *		 		        der Server-Datenbank. <code>null</code> wird als
	 *		 		        Leerstring übertragen.
	 * @param datei Formular-Datei, die importiert werden soll.
	 * @param ressourcenDatei Ressourcen-Datei, die importiert werden soll (kann
	 * 						  <code>null</code> sein).
	 * @return Antwort des Servers (wird weiterverarbeitet mit
	 *		   {@link DienstStatus#getNachricht()}).
	 */
	public DienstStatus importierenFormular(String id, int version, String typ,
			String titel, String spErhebungKey, File datei,
			File ressourcenDatei) {
		// An empty or null type is sent as ERHEBUNG, so the server never receives an empty
		// form_typ.
		if (typ == null || typ.length() == 0) {
			typ = "ERHEBUNG";
		}
		// Properties rejects null values, so the key is sent as an empty string instead.
		if (spErhebungKey == null) {
			spErhebungKey = "";
		}
		
		// Checked after the defaults but before any request is built, so a missing form file fails
		// at once without a server round trip.
		if (datei == null) {
			throw new IllegalArgumentException("datei ist null.");
		}
		
		Properties parameter = new Properties();
		parameter.put("aktion", "import_form");
		parameter.put("form_id", id);
		// The int is sent in text form, for example version 3 becomes "3".
		parameter.put("form_version", "" + version);
		parameter.put("form_typ", typ);
		// Properties rejects null values, so id and titel must not be null here.
		parameter.put("form_titel", titel);
		parameter.put("sp_erhebung_key", spErhebungKey);
		
		Map<String, File> dateien = new HashMap<String, File>();
		dateien.put("form_datei", datei);
		// The resource file is optional; without it only the form_datei part is uploaded.
		if (ressourcenDatei != null) {
			dateien.put("form_res_datei", ressourcenDatei);
		}
		
		return ausfuehren(parameter, dateien);
	}

	/**
	 * Shared by every public call; files is null for the plain actions and holds the uploads for
	 * the import. An IOException never escapes: it becomes a status 1 object whose text names the
	 * exception class, so callers only need to inspect the returned DienstStatus.
	 */
	private DienstStatus ausfuehren(Properties parameter, Map<String, File> dateien) {
		DienstStatus dienstStatus = null;
		
		try {
			dienstStatus = executeMultiPart(dateien, parameter,
					new ResponseHandler<DienstStatus>() {
				public DienstStatus handleResponse(HttpResponse response)
						throws IOException {
					StringBuffer buffer = new StringBuffer();
					
					// 0 = OK, 1 = Fehler, 2 = Anmeldung
					int status = 1;
					String statusHTTP = getResponseHeaderValue(response, "XX_STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if (statusHTTP.equals("OK")) {
							status = 0;
						} else if (statusHTTP.equals("FEHLER")) {
							status = 1;
							
							// The prefix is written before the body, so an error text reads
							// "Fehlermeldung vom Server: <body>"; OK and ANMELDUNG replies carry
							// the bare body.
							buffer.append("Fehlermeldung vom Server: ");
						} else if (statusHTTP.equals("ANMELDUNG")) {
							status = 2;
						}
					}
					// The body is always appended, whatever the status, because the message
					// constants such as FORMULAR_ID_FREI arrive in the body.
					buffer.append(getResponseBodyAsString(response));
					
					return new DienstStatus(status, buffer.toString());
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// The cause's message is preferred because it usually names the underlying problem;
			// the fallback order is cause, then the exception's own message, then the class name
			// alone.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				dienstStatus = new DienstStatus(1,
						e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				dienstStatus = new DienstStatus(1,
						e.getClass().getName() + ": " + e.getMessage());
			} else {
				dienstStatus = new DienstStatus(1, e.getClass().getName());
			}
		}
		
		return dienstStatus;
	}

}
