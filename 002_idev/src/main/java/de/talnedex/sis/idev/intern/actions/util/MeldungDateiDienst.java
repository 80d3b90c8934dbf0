package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Uploads a report file to the REST service, identifying the report by its id or by its transfer
 * ticket.
 */
public class MeldungDateiDienst extends Dienst {

	/**
	 * Selector values for the idTyp parameter of importiereMeldungDatei; they choose which request
	 * parameter carries the id.
	 */
	protected static final int ID_TYP_MELDUNG_ID = 0;
	protected static final int ID_TYP_TRANSFERTICKET = 1;

	// Service: interneablaeufe/melderkontodatei?table=meldung[&meldung_id=...]
	public static final String SERVICE = "interneablaeufe/melderkontodatei";

	/**
     * Standardkonstruktor. Es wird eine Benutzerkennung und ein
     * Passwort benötigt, um auf den REST-Dienst zugreifen zu können.
     * Host und Port werden nicht vorgegeben.
     */
    public MeldungDateiDienst(String kennung, String passwort) {
        this(null, null, kennung, passwort);
    }

    /**
     * Konstruktor. Es wird eine Benutzerkennung und ein
     * Passwort benötigt, um auf den REST-Dienst zugreifen zu können.
     * Der Port wird nicht vorgegeben.
     */
    public MeldungDateiDienst(String host, String kennung, String passwort) {
        this(host, null, kennung, passwort);
    }

    /**
     * Konstruktor. Es wird eine Benutzerkennung und ein
     * Passwort benötigt, um auf den REST-Dienst zugreifen zu können.
     */
    public MeldungDateiDienst(String host, String port, String kennung, String passwort) {
        super(host, port, SERVICE, kennung, passwort);
    }

	/**
	 * Importiert die gegebene Meldungsdatei zu dem gegebenen TransferTicket.
	 *
	 * @param transferTicket Transferticket der Meldung, für die die Datei importiert werden soll.
	 * @param meldungFile File, das die Meldungsdatei enthält.
	 * @return MeldungDateiStatus, der das Ergebnis der Datenaktualisierung enthält.
	 */
	public MeldungDateiStatus importiereMeldungDateiTransferTicket(String transferTicket, File meldungFile) {
		MeldungDateiStatus status = importiereMeldungDatei(transferTicket, ID_TYP_TRANSFERTICKET, meldungFile);
		return status;
	}

	/**
	 * Importiert die gegebene Meldungsdatei zu der gegebenen Meldungs-Id.
	 *
	 * @param meldungId die Id der Meldung, für die die Datei importiert werden soll.
	 * @param meldungFile File, das die Meldungsdatei enthält.
	 * @return MeldungDateiStatus, der das Ergebnis der Datenaktualisierung enthält.
	 */
	public MeldungDateiStatus importiereMeldungDatei(String meldungId, File meldungFile) {
		MeldungDateiStatus status = importiereMeldungDatei(meldungId, ID_TYP_MELDUNG_ID, meldungFile);
		return status;
	}

	/**
	 * Importiert die gegebene Meldungsdatei. Die Meldung wird entweder über ihre Id
	 * oder über ihr TransferTicket identifiziert.
	 *
	 * @param id Id der Meldung, für die eine eine Datei importiert werden soll.
	 * @param idTyp 0 für Id der Meldung, 1 für TransferTicket
	 * @param meldungFile File, das die Meldungsdatei enthält.
	 * @return MeldungDateiStatus, der das Ergebnis der Datenaktualisierung enthält.
	 */
	protected MeldungDateiStatus importiereMeldungDatei(String id, int idTyp, File meldungFile) {
		// Only the id is checked for null or empty; a null file throws NullPointerException
		// further down.
		if (id==null || id.length() == 0) {
			return new MeldungDateiStatus(MeldungDateiStatus.STATUS_FEHLER, "Die gegebene Id ist null oder leer.");
		}
		// Copied into a final local; the parameter itself is only read before the handler is
		// created.
		final int idType = idTyp;
		if (!meldungFile.exists()) {
			return new MeldungDateiStatus(MeldungDateiStatus.STATUS_FEHLER, "Die uebergebene Datei existiert nicht!");
		}
		if (meldungFile.length() == 0) {
			return new MeldungDateiStatus(MeldungDateiStatus.STATUS_FEHLER, "Die uebergebene Datei ist leer!");
		}
		// getName drops the directory part only for the platform's own separator; on Unix a
		// Windows path such as C:\x\a.txt would stay whole.
		String fileName = meldungFile.getName(); // kann auch empty sein
		// Windows-Pfadtrenner vereinheitlichen und nur den reinen Dateinamen behalten
		if (fileName.indexOf('\\') > -1) {
			// Turning backslashes into slashes lets File.getName cut at the last separator on any
			// platform, so "C:\x\a.txt" becomes "a.txt".
			fileName = fileName.replace('\\', '/');
			File file = new File(fileName);
			fileName = file.getName();
		}

		final Properties parameter = new Properties();
		parameter.put("table", "meldung");
		// Any idTyp other than ID_TYP_TRANSFERTICKET, not just ID_TYP_MELDUNG_ID, is sent as
		// meldung_id.
		if (idType==ID_TYP_TRANSFERTICKET) {
			parameter.put("transferticket", id);
		}
		else {
			parameter.put("meldung_id", id);
		}
		// The cleaned name is sent separately because the server cannot rely on the uploaded
		// part's file name.
		parameter.put("filename", fileName);

		final Map<String, File> dateien = new HashMap<String, File>();
		dateien.put("datei", meldungFile);

		final ResponseHandler<MeldungDateiStatus> meldungDateiResponseHandler =
			new ResponseHandler<MeldungDateiStatus>() {
			@Override
			public MeldungDateiStatus handleResponse(HttpResponse response) throws IOException {

				// Success or failure is read from the STATUS header and compared ignoring case; an
				// empty header counts as failure.
				String statusHTTP = getResponseHeaderValue(response, "STATUS");
				if (statusHTTP==null || statusHTTP.length() <= 0) {
					return new MeldungDateiStatus(
						MeldungDateiStatus.STATUS_FEHLER,
						"Die Meldungsdatei konnte nicht importiert werden. Das Servlet lieferte keinen Status zur\u00fcck."
					);
				}
				else if ("OK".equalsIgnoreCase(statusHTTP)) {
					return new MeldungDateiStatus(MeldungDateiStatus.STATUS_OK);
				}
				else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
					// If the MESSAGE header is empty, a fixed text asking the user to contact the
					// administrator replaces it.
					String message = getResponseHeaderValue(response, "MESSAGE");
					if (message == null || message.length() == 0) {
						message = "Beim Import der Meldungsdatei ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zur\u00fcck. Bitte melden Sie dies dem IDEV-Administrator.";
					}
					return new MeldungDateiStatus(
						MeldungDateiStatus.STATUS_FEHLER,
						message
					);
				}
				else {
					// An unrecognised STATUS value is included in the message so it shows up in
					// reports.
					return new MeldungDateiStatus(
						MeldungDateiStatus.STATUS_FEHLER,
						"Die Meldungsdatei konnte nicht importiert werden. Das Servlet lieferte einen unbekannten Status: " + statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator."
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
			// The cause's class name and message are used first, then the exception's own; the
			// class name alone is the last fallback.
			if (e.getCause()!=null && e.getCause().getMessage()!=null) {
				return new MeldungDateiStatus(MeldungDateiStatus.STATUS_FEHLER,
					e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			}
			if (e.getMessage()!=null) {
				return new MeldungDateiStatus(MeldungDateiStatus.STATUS_FEHLER,
					e.getClass().getName() + ": " + e.getMessage());
			}
			return new MeldungDateiStatus(
				MeldungDateiStatus.STATUS_FEHLER, e.getClass().getName());
		}
	}

}
