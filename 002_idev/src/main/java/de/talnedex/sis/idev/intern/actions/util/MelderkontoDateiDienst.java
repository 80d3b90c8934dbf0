package de.talnedex.sis.idev.intern.actions.util;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpResponse;

/**
 * Client that uploads a Melderkonto file as a multipart request, addressed either by Melderkonto
 * ID or by transfer ticket.
 */
public class MelderkontoDateiDienst extends Dienst {
	
	/**
	 * Selects which request parameter carries the ID: 0 gives melderkto_id, 1 gives
	 * transferticket.
	 */
	protected static final int ID_TYP_MELDERKONTO_ID = 0;
	protected static final int ID_TYP_TRANSFERTICKET = 1;
	
	public static final String SERVICE = "interneablaeufe/melderkontodatei";
	
	/**
	 * Konstruktor für diesen Dienst mit Standard-Zugangsdaten.
	 * verwendet als URL: <code>host</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkontodatei'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost'
	 */
	public MelderkontoDateiDienst(String host) {
		// Uses built-in default credentials; callers that need other credentials must use one of
		// the other constructors.
		this(host, null, "idev-adm", "CHANGE_ME");
	}
	
	/**
	 * Konstruktor für diesen Dienst.
	 * verwendet als URL: Standard-Basis-URL + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkontodatei'.
	 * 
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderkontoDateiDienst(String kennung, String passwort) {
		this(null, null, kennung, passwort);
	}

	/**
	 * Konstruktor für diesen Dienst.
	 * verwendet als URL: <code>host</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkontodatei'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost:8080'
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderkontoDateiDienst(String host, String kennung, String passwort) {
		this(host, null, kennung, passwort);
	}

	/**
	 * Konstruktor für diesen Dienst mit eigenem Port.
	 * verwendet als URL: <code>host</code>:<code>port</code> + {@link #SERVICE}, 
	 * also z.B. 'http://localhost:8080/idev/interneablaeufe/melderkontodatei'.
	 * 
	 * @param host Host, auf dem der Dienst läuft, z.B. 'http://localhost'
	 * @param port Port, auf dem der Dienst läuft, z.B. '8080'
	 * @param kennung Kennung (Benutzername) für den Dienst.
	 * @param passwort Passwort (extern) für den Dienst.
	 */
	public MelderkontoDateiDienst(String host, String port, String kennung, String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}

	
	/**
	 * Importiert neue Melderkontodatei.
	 * 
	 * @param transferTicket Transferticket des Melderkontos
	 * @param melderKtoFile Melderkontodatei
	 * @return Status des Dienstes
	 */
	public MelderkontoDateiStatus importiereMelderkontoDateiTransferTicket(String transferTicket, File melderKtoFile) {
		MelderkontoDateiStatus status = importiereMelderkontoDatei(transferTicket,ID_TYP_TRANSFERTICKET,  melderKtoFile);
		return status;
	}
	
	/**
	 * Importiert neue Melderkontodatei.
	 * 
	 * @param melderktoId Melderkonto-Id
	 * @param melderKtoFile Melderkontodatei
	 * @return Status des Dienstes
	 */
	public MelderkontoDateiStatus importiereMelderkontoDatei(String melderktoId, File melderKtoFile) {
		MelderkontoDateiStatus status = importiereMelderkontoDatei(melderktoId, ID_TYP_MELDERKONTO_ID, melderKtoFile);
		return status;
	}
	
	
	/**
	 * Importiert die Melderkontodatei.
	 * 
	 * @param id Id des Transfertickets oder der Melderkonto-Id
	 * @param idTyp Typ der übermittelten Id
	 * @param melderKtoFile Melderkontodatei
	 * @return Status des Dienstes
	 */
	protected MelderkontoDateiStatus importiereMelderkontoDatei(String id, int idTyp, File melderKtoFile) {
		// These checks return an error status without calling the server, so no request is sent
		// for a missing ID or a missing or empty file.
		if (id == null || id.length() == 0) {
			return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, "Die gegebene Id ist null oder leer.");
		}
		// A null file throws a NullPointerException here instead of returning a status.
		if (!melderKtoFile.exists()) {
			return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, "Die uebergebene Datei existiert nicht!");
		}
		if (melderKtoFile.length() == 0) {
			return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, "Die uebergebene Datei ist leer!");
		}

		String fileName = melderKtoFile.getName();
		// Reduces a path written with backslashes to its last segment, so that "C:\\a\\b.xml"
		// gives "b.xml" even on systems that do not treat the backslash as a separator.
		if (fileName.indexOf('\\') > -1) {
			fileName = fileName.replace('\\', '/');
			File file = new File(fileName);
			fileName = file.getName();
		}
   	    
		Properties parameter = new Properties();
		parameter.put("table", "melderkonto");
		// Any idTyp other than ID_TYP_TRANSFERTICKET is sent as melderkto_id.
		if(idTyp == ID_TYP_TRANSFERTICKET) {
			parameter.put("transferticket", id);
		}else {
			parameter.put("melderkto_id", id);
		}
		
		parameter.put("filename", fileName);
   		
		Map<String, File> dateien = new HashMap<String, File>();
		// The file is sent under the part name "datei", and its cleaned name is sent separately as
		// "filename".
		dateien.put("datei", melderKtoFile);

		try {
			MelderkontoDateiStatus result = executeMultiPart(dateien, parameter, new Dienst.ResponseHandler<MelderkontoDateiStatus>() {
				public MelderkontoDateiStatus handleResponse(HttpResponse response) throws IOException {
					// This service reads the STATUS and MESSAGE headers, not XX_STATUS, and
					// compares them case-insensitively.
					String statusHTTP = getResponseHeaderValue(response, "STATUS");
										
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if ("OK".equalsIgnoreCase(statusHTTP)) {										
							return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_OK);									
						}
						else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Import der Melderkontodatei ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}
							return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, message);
						}
						else {
							// Ein unbekannter Status wurde ermittelt:
							return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, "Die Melderkontodatei konnte nicht importiert werden. Das Servlet lieferte einen unbekannten Status: " + statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator.");
						}
					}
					else {
						// Es wurde kein Status ermittelt:
						return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, "Die Melderkontodatei konnte nicht importiert werden. Das Servlet lieferte keinen Status zurück.");
					}
				}
			});
			
			return result;
			
		} catch (IOException e) {
			e.printStackTrace();
			// Transport errors are reported as STATUS_FEHLER with the cause's class and message,
			// so the method never throws IOException.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, e.getClass().getName() + ": " + e.getMessage());
			} else {
				return new MelderkontoDateiStatus(MelderkontoDateiStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
	}

}
