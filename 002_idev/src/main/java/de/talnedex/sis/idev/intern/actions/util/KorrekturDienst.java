/*
 * Starts export or delete correction runs on the laufAdmin web service and reports the outcome as
 * a KorrekturStatus. Each public method fills a Properties object with action, id and funktion and
 * hands it to callServer. callServer sends the parameters via execute and maps the STATUS and
 * MESSAGE response headers, or a thrown IOException, to STATUS_OK or STATUS_FEHLER.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.io.IOException;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Dienst zum Zugriff auf den Webservice zum Starten der Korrektur.
 *
 */
public class KorrekturDienst extends Dienst {

	/** Alias des Webservice, das Korrekturfunktionen zur Verfügung stellt. */
	public static final String SERVICE = "interneablaeufe/laufAdmin";

	/**
	 * Chains to the four-argument constructor with null for host and port.
	 */
	public KorrekturDienst(String kennung, String passwort) {
		this (null, null, kennung, passwort);
	}

	public KorrekturDienst(String host, String kennung, String passwort) {
		this(host, null, kennung, passwort);
	}

	/**
	 * Konstruktor. Instanziert ein Objekt zum starten der Korrektur durch den WebService {@value #SERVICE}.
	 * @param host vom Webserver
	 * @param port Port des Webserver
	 * @param kennung des Benutzers oder null
	 * @param passwort des Benutzers oder null
	 */
	public KorrekturDienst(String host, String port, String kennung, String passwort) {
		super (host, port, SERVICE, kennung, passwort);
	}


	/**
	 * Targets a single run information by laufinfoid with action startkorrektur; laufInfoID must
	 * not be null, because Properties rejects null values with a NullPointerException.
	 */
	public KorrekturStatus startExportKorrekturLaufInformation (String laufInfoID) {
		Properties parameter = new Properties();
		parameter.put("action", "startkorrektur");
		parameter.put("laufinfoid", laufInfoID);
		parameter.put("funktion", "export");

		return callServer(parameter);
	}

	/**
	 * Targets a whole run by laufid with action startlaufkorrektur; the export and delete variants
	 * differ only in the funktion value.
	 */
	public KorrekturStatus startExportKorrekturLauf (String laufID) {
		Properties parameter = new Properties();
		parameter.put("action", "startlaufkorrektur");
		parameter.put("laufid", laufID);
		parameter.put("funktion", "export");

		return callServer(parameter);
	}

	/**
	 * Delete counterpart of startExportKorrekturLaufInformation, using the same id key and action.
	 */
	public KorrekturStatus startLoeschKorrekturLaufInformation (String laufInfoID) {
		Properties parameter = new Properties();
		parameter.put("action", "startkorrektur");
		parameter.put("laufinfoid", laufInfoID);
		parameter.put("funktion", "delete");

		return callServer(parameter);
	}

	public KorrekturStatus startLoeschKorrekturLauf (String laufID) {
		Properties parameter = new Properties();
		parameter.put("action", "startlaufkorrektur");
		parameter.put("laufid", laufID);
		parameter.put("funktion", "delete");

		return callServer(parameter);
	}

	/**
	 * Each branch of the response handler and of the catch block builds a status carrying a
	 * message text.
	 */
	private KorrekturStatus callServer (Properties parameter) {
		KorrekturStatus result;
		try {
			result = execute(parameter, new Dienst.ResponseHandler<KorrekturStatus>() {
				@Override
				public KorrekturStatus handleResponse(HttpResponse response) throws IOException {
					KorrekturStatus korrekturStatus;
					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						// On OK the MESSAGE header is optional and becomes an empty string when
						// absent, whereas FEHLER substitutes a default text.
						if ("OK".equalsIgnoreCase(statusHTTP)) {
							String message = "";
							String messageHeaderValue = getResponseHeaderValue(response, "MESSAGE");
							if (messageHeaderValue != null)
								message = messageHeaderValue;
							korrekturStatus =  new KorrekturStatus (KorrekturStatus.STATUS_OK, message);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Aufruf der Korrektur ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}
							korrekturStatus = new KorrekturStatus (KorrekturStatus.STATUS_FEHLER, message);
						} else {
							// Any STATUS value other than OK or FEHLER, compared
							// case-insensitively, is reported as an error that names the received
							// value.
							korrekturStatus = new KorrekturStatus(KorrekturStatus.STATUS_FEHLER, "Die Korrektur konnte nicht aufgerufen werden. Das Servlet lieferte einen unbekannten Status: " + statusHTTP + ". "
									+ "Bitte melden Sie dies dem IDEV-Administrator.");
						}
					} else {
						korrekturStatus = new KorrekturStatus (KorrekturStatus.STATUS_FEHLER, "Die Korrektur konnte nicht aufgerufen werden. Das Servlet lieferte keinen Status zurück.");
					}
					return korrekturStatus;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// The error text uses the cause's class and message when the cause has a message, else
			// the exception's own message, else only its class name.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new KorrekturStatus (KorrekturStatus.STATUS_FEHLER, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				result = new KorrekturStatus (KorrekturStatus.STATUS_FEHLER, e.getClass().getName() + ": " + e.getMessage());
			} else {
				result = new KorrekturStatus (KorrekturStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
		return result;
	}


}
