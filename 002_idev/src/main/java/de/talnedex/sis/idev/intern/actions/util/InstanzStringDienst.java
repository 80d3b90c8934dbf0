/*
 * Fetches a language string file and an instance string file from the web service into local
 * temporary files, shows them in a dialog and then uploads the instance file back.
 * bearbeiteStrings drives the sequence: both downloads must report status 0 before the dialog
 * opens, and the upload runs only if the dialog was not canceled. Downloads go through
 * sendRequest, which writes the response body to the given path when the STATUS header is OK. The
 * upload goes through sendStringFile as a multipart request. Both turn the STATUS and MESSAGE
 * headers, or an IOException, into a DienstStatus.
 */
package de.talnedex.sis.idev.intern.actions.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.apache.http.HttpResponse;

public class InstanzStringDienst extends Dienst {

	/**
	 * Service alias passed to the superclass by every constructor of this class.
	 */
	public static final String SERVICE = "interneablaeufe/ml";

	public InstanzStringDienst(String kennung, String passwort) {
		// Chains to the four-argument constructor with null for host and port.
		this (null, null, kennung, passwort);
	}

	public InstanzStringDienst(String host, String kennung, String passwort) {
		this(host, null, kennung, passwort);
	}

	/**
	 * Konstruktor. Instanziert ein Objekt zum Herunterladen einer Instanzstringdatei vom WebService interneablaeufe/ml.
	 * @param host vom Webserver
	 * @param port Port des Webserver
	 * @param kennung des Benutzers oder null
	 * @param passwort des Benutzers oder null
	 */
	public InstanzStringDienst(String host, String port, String kennung, String passwort) {
		super (host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Requests action get_lang_strings; on success the response body is stored at fileName, and a
	 * missing parent directory is created first.
	 */
	public DienstStatus getLanguageStringDatei (final String fileName) {
		Properties parameter = new Properties();
		parameter.put("aktion", "get_lang_strings");

		return sendRequest(fileName, parameter);
	}

	public DienstStatus getInstanzStringDatei (final String fileName) {
		Properties parameter = new Properties();
		parameter.put("aktion", "get_inst_strings");

		return sendRequest(fileName, parameter);
	}

	/**
	 * Uploads the given file with action export_inst_strings; a null or missing file yields status
	 * 1 without any request being sent.
	 */
	public DienstStatus exportiereInstanzStringDatei(File instanzStringFile) {
		Properties parameter = new Properties();
		parameter.put("aktion", "export_inst_strings");

		return sendStringFile(instanzStringFile, parameter);
	}


	/**
	 * Same as the two-argument form without a parent, so the dialog is created without an owner.
	 */
	public DienstStatus bearbeiteStrings (final String tempDir) {
		return bearbeiteStrings(null, tempDir);
	}

	public DienstStatus bearbeiteStrings (Component parent, final String tempDir) {
		// So lange neue Dateinamen bilden, bis einer noch nicht existiert
		File languageFile;
		// Builds a name from the current millisecond, such as lang_<millis>.properties, and keeps
		// building new ones until no file of that name exists in tempDir.
		while ((languageFile = new File(tempDir, "lang_" + System.currentTimeMillis() + ".properties")).exists()) {
		}
		File instanceFile;
		while ((instanceFile = new File(tempDir, "inst_" + System.currentTimeMillis() + ".properties")).exists()) {
		}
		
		DienstStatus status;
		// The instance file is fetched only if the language file arrived with status 0; the first
		// non-zero status is returned unchanged.
		status = getLanguageStringDatei (languageFile.getAbsolutePath());
		if (status.getStatus() == 0) {
			status = getInstanzStringDatei (instanceFile.getAbsolutePath());
			if (status.getStatus() == 0) {
				InstanzStringDialog dialog = null;

				if (parent != null) {
					// Ueber die Komponente innerhalb eines Fensters den Rahmen des Fensters herausfinden 
					Window window;
					// A Window parent is used directly; for any other component the enclosing
					// window is looked up, which can be null.
					if (parent instanceof Window) {
						window = (Window) parent;
					} else {
						window = SwingUtilities.windowForComponent(parent);
					}
	
					
					if (window != null) {
						if (window instanceof Frame)
							dialog = new InstanzStringDialog ((Frame) window, languageFile, instanceFile);
						else if (window instanceof Dialog)
							dialog = new InstanzStringDialog ((Dialog) window, languageFile, instanceFile);
					}
				}
				
				// Falls back to an ownerless dialog when no parent was given, no window was found,
				// or the window is neither a Frame nor a Dialog.
				if (dialog == null) {
					dialog = new InstanzStringDialog ((Frame) null, languageFile, instanceFile);
				}
				
				dialog.setVisible(true);
				// isCanceled is read after setVisible returns; on cancel no export happens and
				// status keeps the successful download result.
				if (!dialog.isCanceled()) {
					status = exportiereInstanzStringDatei (instanceFile);
				}
			}
		}

		// Both temporary files are deleted on every path, including when a download failed before
		// either file was written.
		languageFile.delete();
		instanceFile.delete();
		
		return status;
	}

	private DienstStatus sendRequest(final String fileName, Properties parameter) {
		DienstStatus result;
		try {
			result = execute(parameter, new Dienst.ResponseHandler<DienstStatus>() {
				@Override
				public DienstStatus handleResponse(HttpResponse response) throws IOException {
					// The STATUS header decides the outcome: OK writes the body, FEHLER returns
					// the MESSAGE header or a default text, and any other or missing value gives
					// status 1.
					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {
						if ("OK".equalsIgnoreCase(statusHTTP)) {
							File outFile = new File (fileName);
							File outDir = outFile.getParentFile();
							if (outDir != null && !outDir.exists()) {
								outDir.mkdirs();
							}
							// try-with-resources closes the output stream even if writing the
							// response body fails.
							try (OutputStream out = new FileOutputStream (outFile)) {
								writeResponseToOutputStream (response, out);
							}
							return new DienstStatus (0);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Holen der Stringdatei ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}
							return new DienstStatus (1, message);
						} else {
							return new DienstStatus(1, "Die Stringdatei konnte  nicht geholt werden. Das Servlet lieferte einen unbekannten Status: " + statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator.");
						}
					} else {
						return new DienstStatus (1, "Die Stringdatei konnte nicht geholt werden. Das Servlet lieferte keinen Status zurück.");
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// Prefers the cause's class and message; for example, a cause
			// java.net.ConnectException with message "Connection refused" gives status 1 with
			// "java.net.ConnectException: Connection refused".
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new DienstStatus (1, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				result = new DienstStatus (1, e.getClass().getName() + ": " + e.getMessage());
			} else {
				result = new DienstStatus (1, e.getClass().getName());
			}
		}
		return result;
	}


	private DienstStatus sendStringFile (File stringFile, Properties parameter) {
		// A request is sent only for an existing file, which is attached under the part name
		// datei.
		if ((stringFile != null) && (stringFile.exists())) {
			DienstStatus result;
			Map<String, File> dateien = new HashMap<>();
			dateien.put("datei", stringFile);
	
			try {
				result = executeMultiPart (dateien, parameter, new ResponseHandler<DienstStatus>() {
					@Override
					public DienstStatus handleResponse(HttpResponse response) throws IOException {
						String statusHeader = getResponseHeaderValue (response, "STATUS");
						// Unlike sendRequest, an OK status involves no body handling and only
						// yields status 0.
						if (statusHeader == null || statusHeader.length() == 0) {
							return new DienstStatus (1, "Die Stringdatei konnte nicht exportiert werden. Das Servlet lieferte keinen Status zurück.");
						} else if ("OK".equalsIgnoreCase(statusHeader)) {
							return new DienstStatus (0);
						} else if ("FEHLER".equalsIgnoreCase(statusHeader)) {
							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Export der Stringdatei ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}
							return new DienstStatus (1, message);
						} else {
							return new DienstStatus (1, "Die Stringdatei konnte  nicht exportiert werden. Das Servlet lieferte einen unbekannten Status: " + statusHeader + ". " + "Bitte melden Sie dies dem IDEV-Administrator.");
						}
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
				// Same fallback as in sendRequest: the cause's message first, then the exception's
				// own message, then the class name alone.
				if (e.getCause() != null && e.getCause().getMessage() != null) {
					result =  new DienstStatus (1, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
				} else if (e.getMessage() != null) {
					result = new DienstStatus (1, e.getClass().getName() + ": " + e.getMessage());
				} else {
					result = new DienstStatus (1, e.getClass().getName());
				}
			}
			return result;
		} else {
			return new DienstStatus (1, "Die uebergebene StringDatei ist null oder existiert nicht!");
		}
	}
}
