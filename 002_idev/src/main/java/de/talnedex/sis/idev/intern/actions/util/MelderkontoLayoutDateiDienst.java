package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Sends a layout file for the account table to the REST service as a multipart upload. Failures
 * come back as a status object with a message instead of an exception.
 */
public class MelderkontoLayoutDateiDienst extends Dienst {

	// Service: interneablaeufe/melderkontodatei?table=melderkonto_layout&statistik_id=...&amt=...
	public static final String SERVICE = "interneablaeufe/melderkontodatei";

	/**
	 * Standardkonstruktor. Es wird eine Benutzerkennung und ein
	 * Passwort benötigt, um auf den REST-Dienst zugreifen zu können.
	 * Host und Port werden nicht vorgegeben.
	 */
    public MelderkontoLayoutDateiDienst(String kennung, String passwort) {
        // Passes null for host and port, leaving their defaults to Dienst.
        this(null, null, kennung, passwort);
    }

    /**
     * Konstruktor. Es wird eine Benutzerkennung und ein
     * Passwort benötigt, um auf den REST-Dienst zugreifen zu können.
     * Der Port wird nicht vorgegeben.
     */
    public MelderkontoLayoutDateiDienst(String host, String kennung, String passwort) {
        this(host, null, kennung, passwort);
    }

    /**
     * Konstruktor. Es wird eine Benutzerkennung und ein
     * Passwort benötigt, um auf den REST-Dienst zugreifen zu können.
     */
    public MelderkontoLayoutDateiDienst(String host, String port, String kennung, String passwort) {
        super(host, port, SERVICE, kennung, passwort);
    }

	/**
	 * Importiert die gegebene Melderkontolayout-Datei.
	 *
	 * @param statistikId Die Statistik, zu der die Melderkontoeintragung gehört.
	 * @param amt Das Amt , f\u00fcr das diese Datei gelten kann.
	 * @param melderKtoFile File, das die Melderkontolayoutdatei enthält.
	 * @return MelderkontoLayoutDateiStatus, der das Ergebnis der Datenaktualisierung enthält.
	 */
	public MelderkontoLayoutDateiStatus importiereMelderkontoLayoutDatei(String statistikId, String amt, File melderKtoFile) {
		// Übergebene Parameter prüfen
		if (statistikId==null || statistikId.length() == 0) {
			return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_FEHLER, "Die gegebene StatistikId ist null oder leer.");
		}
		if (amt==null || amt.length() == 0) {
			return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_FEHLER, "Das gegebene Amt ist null oder leer.");
		}
		// A null file throws NullPointerException here; only the id and amt are null-checked.
		if (!melderKtoFile.exists()) {
			return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_FEHLER, "Die uebergebene Datei existiert nicht!");
		}
		// A zero-byte file is rejected before any request is sent.
		if (melderKtoFile.length() == 0) {
			return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_FEHLER, "Die uebergebene Datei ist leer!");
		}

		final Properties parameter = new Properties();
		// The table value selects the layout import on the shared endpoint; MeldungDateiDienst
		// calls the same SERVICE with table=meldung.
		parameter.put("table", "melderkonto_layout");
		parameter.put("statistik_id", statistikId);
		parameter.put("amt", amt);

		final Map<String, File> dateien = new HashMap<String, File>();
		// The form field name "datei" is the part name the servlet reads the upload from.
		dateien.put("datei", melderKtoFile);

		final ResponseHandler<MelderkontoLayoutDateiStatus> meldungDateiResponseHandler =
			new ResponseHandler<MelderkontoLayoutDateiStatus>() {
			@Override
			public MelderkontoLayoutDateiStatus handleResponse(HttpResponse response) throws IOException {

				// The result is carried in the STATUS response header, not in the body or the HTTP
				// status code.
				String statusHTTP = getResponseHeaderValue(response, "STATUS");
				if (statusHTTP==null || statusHTTP.length() <= 0) {
					return new MelderkontoLayoutDateiStatus(
						MelderkontoLayoutDateiStatus.STATUS_FEHLER,
						"Die Melderkontolayout-Datei konnte nicht importiert werden. Das Servlet lieferte keinen Status zur\u00fcck."
					);
				}
				else if ("OK".equalsIgnoreCase(statusHTTP)) {
					return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_OK);
				}
				else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
					// On FEHLER the text comes from the MESSAGE header; if it is missing, a fixed
					// text asking the user to contact the administrator is used.
					String message = getResponseHeaderValue(response, "MESSAGE");
					if (message == null || message.length() == 0) {
						message = "Beim Import der Melderkontolayout-Datei ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zur\u00fcck. Bitte melden Sie dies dem IDEV-Administrator.";
					}
					return new MelderkontoLayoutDateiStatus(
						MelderkontoLayoutDateiStatus.STATUS_FEHLER,
						message
					);
				}
				else {
					// Any other STATUS value is echoed into the message to help diagnosis.
					return new MelderkontoLayoutDateiStatus(
						MelderkontoLayoutDateiStatus.STATUS_FEHLER,
						"Die Melderkontolayout-Datei konnte nicht importiert werden. Das Servlet lieferte einen unbekannten Status: " + statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator."
					);
				}
			}
		};
		try {
			// call REST Service
			return executeMultiPart(dateien, parameter, meldungDateiResponseHandler);
		}
		catch (IOException e) {
			e.printStackTrace();
			// The cause's message is preferred because a wrapping IOException usually only repeats
			// it; without a cause or message, the exception class name alone is returned.
			if (e.getCause()!=null && e.getCause().getMessage()!=null) {
				return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_FEHLER,
					e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			}
			if (e.getMessage()!=null) {
				return new MelderkontoLayoutDateiStatus(MelderkontoLayoutDateiStatus.STATUS_FEHLER,
					e.getClass().getName() + ": " + e.getMessage());
			}
			return new MelderkontoLayoutDateiStatus(
				MelderkontoLayoutDateiStatus.STATUS_FEHLER, e.getClass().getName());
		}
	}

}
