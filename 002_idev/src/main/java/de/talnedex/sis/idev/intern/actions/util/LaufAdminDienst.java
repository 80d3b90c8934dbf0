/*
 * Acts as a client for a server-side run administration reached under the SERVICE path. It writes
 * run configuration files locally, uploads them, starts runs and fetches lists of runs by type.
 * Each server call builds a Properties set with an "action" key. That set goes to the inherited
 * execute or executeMultiPart together with a response handler, which maps the STATUS and MESSAGE
 * response headers to a LaufAdminStatus. I/O failures and error responses come back to the caller
 * as STATUS_FEHLER with a message rather than as exceptions. Starting a run takes two calls in a
 * fixed order: upload the file, then start it under the name the upload returned.
 */
package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.idev.res.lauf.conf.DefaultLaufConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;

public class LaufAdminDienst extends Dienst {

	/**
	 * Service path handed to the superclass, since all constructors chain to the four-argument
	 * one; every request of this class goes to it.
	 */
	public static final String SERVICE = "interneablaeufe/laufAdmin";

	/**
	 * Passes null for host and port; how null is resolved is left to Dienst.
	 */
	public LaufAdminDienst(final String kennung, final String passwort) {
		this(null, null, kennung, passwort);
	}

	public LaufAdminDienst(final String host, final String kennung, final String passwort) {
		this(host, null, kennung, passwort);
	}

	public LaufAdminDienst(final String host, final String port, final String kennung, final String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}

	public LaufAdminStatus startLauf(File konfigFile) {

		LaufAdminStatus status = sendLaufkonfigurationFileToServer(konfigFile);

		// The start is requested only after a successful upload; an upload error is returned
		// unchanged and no start call is made.
		if (status.getStatus() == LaufAdminStatus.STATUS_OK) {

			// On success the upload handler puts the server-side configuration file name into the
			// message field, not a readable text; the start action must reference that name rather
			// than the local file name.
			String configFileName = status.getMeldung();

			Properties parameter = new Properties();
			parameter.put("action", "start_lauf");
			parameter.put("configfile", configFileName);

			return callServer(parameter);
		} else {

			return status;
		}
	}

	/**
	 * Writes a configuration of type KONS_1, limited to the given tables, into zielDatei without
	 * contacting the server; the returned status only reports whether writing succeeded.
	 */
	public LaufAdminStatus erstelleKonsistenzLaufStufeEinsKonfiguration(File zielDatei, String[] tabellen) {

		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Eins");
		config.setTyp("KONS_1");
		config.setTables(tabellen);
		return this.erstelleKonfiguration(config, zielDatei);
	}

	/**
	 * Same as the two-argument form, plus optional scoping. statistikID is set only if non-empty,
	 * and amt only if statistikID was set. For example, statistikID "" with amt "X" leaves both
	 * unset.
	 */
	public LaufAdminStatus erstelleKonsistenzLaufStufeEinsKonfiguration(File zielDatei, String[] tabellen,
			String statistikID, String amt) {

		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Eins");
		config.setTyp("KONS_1");
		config.setTables(tabellen);
		if (statistikID != null && statistikID.length() > 0) {
			config.setStatistikID(statistikID);
			if (amt != null && amt.length() > 0) {
				config.setAmt(amt);
			}
		}
		return this.erstelleKonfiguration(config, zielDatei);
	}

	/**
	 * Stage two takes no table list; only the name and type KONS_2 are set.
	 */
	public LaufAdminStatus erstelleKonsistenzLaufStufeZweiKonfiguration(File zielDatei) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Zwei");
		config.setTyp("KONS_2");
		return this.erstelleKonfiguration(config, zielDatei);
	}

	public LaufAdminStatus erstelleKonsistenzLaufStufeZweiKonfiguration(File zielDatei, String statistikID, String amt) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Zwei");
		config.setTyp("KONS_2");
		if (statistikID != null && statistikID.length() > 0) {
			config.setStatistikID(statistikID);
			if (amt != null && amt.length() > 0) {
				config.setAmt(amt);
			}
		}
		return this.erstelleKonfiguration(config, zielDatei);
	}

	/**
	 * Stages three to five follow the stage-one pattern, each with and without the optional
	 * statistikID/amt scoping, using types KONS_3, KONS_4 and KONS_5.
	 */
	public LaufAdminStatus erstelleKonsistenzLaufStufeDreiKonfiguration(File zielDatei, String[] tabellen) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Drei");
		config.setTyp("KONS_3");
		config.setTables(tabellen);
		return this.erstelleKonfiguration(config, zielDatei);
	}

	public LaufAdminStatus erstelleKonsistenzLaufStufeDreiKonfiguration(File zielDatei, String[] tabellen,
			String statistikID, String amt) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Drei");
		config.setTyp("KONS_3");
		config.setTables(tabellen);
		if (statistikID != null && statistikID.length() > 0) {
			config.setStatistikID(statistikID);
			if (amt != null && amt.length() > 0) {
				config.setAmt(amt);
			}
		}
		return this.erstelleKonfiguration(config, zielDatei);
	}

	public LaufAdminStatus erstelleKonsistenzLaufStufeVierKonfiguration(File zielDatei, String[] tabellen) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Vier");
		config.setTyp("KONS_4");
		config.setTables(tabellen);
		return this.erstelleKonfiguration(config, zielDatei);
	}

	public LaufAdminStatus erstelleKonsistenzLaufStufeVierKonfiguration(File zielDatei, String[] tabellen,
			String statistikID, String amt) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Vier");
		config.setTyp("KONS_4");
		config.setTables(tabellen);
		if (statistikID != null && statistikID.length() > 0) {
			config.setStatistikID(statistikID);
			if (amt != null && amt.length() > 0) {
				config.setAmt(amt);
			}
		}
		return this.erstelleKonfiguration(config, zielDatei);
	}

	public LaufAdminStatus erstelleKonsistenzLaufStufeFuenfKonfiguration(File zielDatei, String[] tabellen) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Fuenf");
		config.setTyp("KONS_5");
		config.setTables(tabellen);
		return this.erstelleKonfiguration(config, zielDatei);
	}

	public LaufAdminStatus erstelleKonsistenzLaufStufeFuenfKonfiguration(File zielDatei, String[] tabellen,
			String statistikID, String amt) {
		DefaultLaufConfiguration config = new DefaultLaufConfiguration();
		config.setName("Konsistenzpruefung Stufe Fuenf");
		config.setTyp("KONS_5");
		config.setTables(tabellen);
		if (statistikID != null && statistikID.length() > 0) {
			config.setStatistikID(statistikID);
			if (amt != null && amt.length() > 0) {
				config.setAmt(amt);
			}
		}
		return this.erstelleKonfiguration(config, zielDatei);
	}

	/**
	 * The list methods differ only in the lauf_typ value sent with action list_lauf;
	 * getListFromServer parses the reply body into the status's run list.
	 */
	public LaufAdminStatus listAktiveSicherungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "sicherung_aktiv");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listBeendeteSicherungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "sicherung_beendet");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listGeplanteStartzeitSicherungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "sicherung_start_geplant");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listGeplanteSicherungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "sicherung_geplant");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listAktiveWiederherstellungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "recovery_aktiv");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listGeplanteWiederherstellungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "recovery_geplant");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listBeendeteWiederherstellungen() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "recovery_beendet");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listAktiveKonsistenzpruefungslaeufe() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "konsistenz_aktiv");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listBeendeteKonsistenzpruefungslaeufe() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "konsistenz_beendet");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listGeplanteServiceKonsistenzpruefungslaeufe() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "konsistenzservice_geplant");

		return this.getListFromServer(parameter);
	}

	public LaufAdminStatus listGeplanteServiceSicherungslaeufe() {

		Properties parameter = new Properties();
		parameter.put("action", "list_lauf");
		parameter.put("lauf_typ", "sicherungservice_geplant");

		return this.getListFromServer(parameter);
	}

	/**
	 * First step of startLauf. It checks the local file before any server call, so a null, missing
	 * or unreadable file fails at once with a local message.
	 */
	LaufAdminStatus sendLaufkonfigurationFileToServer(File konfigFile) {

		LaufAdminStatus status;

		if (konfigFile == null) {

			status = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
					"Es wurde keine Laufkonfiguration angegeben!");
		} else if (konfigFile.exists() && konfigFile.canRead()) {

			Properties parameter = new Properties();
			parameter.put("action", "upload_konfig");

			status = sendToServer(parameter, konfigFile);
		} else {

			status = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
					"Die Laufkonfigurationsdatei existiert nicht oder ist nicht lesbar.");
		}

		return status;
	}

	/*
	 * PRIVATE METHODS
	 */

	private LaufAdminStatus erstelleKonfiguration(final DefaultLaufConfiguration config, File zielDatei) {

		// Every branch below assigns status, so the null start value never reaches the caller.
		LaufAdminStatus status = null;

		if (zielDatei == null) {

			status = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
					"Die übergebene Zieldatei ist null!");
		} else {

			File targetDir = zielDatei.getParentFile();
			// Creates missing parent directories. A bare file name has no parent and is opened
			// relative to the working directory.
			if (targetDir != null && !targetDir.isDirectory()) {
				targetDir.mkdirs();
			}

			try {
				FileOutputStream fOut = new FileOutputStream(zielDatei);
				try {
					config.printConfiguration(fOut);
					status = new LaufAdminStatus(LaufAdminStatus.STATUS_OK);
				} finally {

					// Close errors are swallowed, so a successful write keeps its OK status and an
					// IOException from writing still reaches the catch below instead of being
					// replaced.
					try {
						fOut.close();
					} catch (Throwable ignore) {
					}
				}
			} catch (IOException e) {

				// Reached when opening or writing fails. A partly written file is removed so no
				// truncated configuration is left behind for upload.
				if (zielDatei.exists()) {
					zielDatei.delete();
				}

				status = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						"Fehler beim Speichern der Laufkonfiguration: " + e.getMessage());
			}
		}

		return status;
	}

	/**
	 * Runs the start action and maps headers. A STATUS of OK in any case gives STATUS_OK with an
	 * empty message. FEHLER gives the MESSAGE header, or a fallback text if it is empty. Any other
	 * or missing STATUS gives an error naming the problem.
	 */
	private LaufAdminStatus callServer(final Properties parameter) {

		LaufAdminStatus result;
		try {

			result = execute(parameter, new ResponseHandler<LaufAdminStatus>() {

				@Override
				public LaufAdminStatus handleResponse(HttpResponse response) throws IOException {

					LaufAdminStatus konsStatus;

					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {

						if ("OK".equalsIgnoreCase(statusHTTP)) {
							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_OK);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {

							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Aufruf der Laufadministration ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
									message);
						} else {

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
									"Die Laufadministration konnte nicht aufgerufen werden. Das Servlet lieferte einen unbekannten Status: "
											+ statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator.");
						}
					} else {

						konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
								"Die Laufadministration konnte nicht aufgerufen werden. Das Servlet lieferte keinen Status zurück.");
					}

					return konsStatus;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// Prefers the cause's class and message. For example, a wrapped
			// java.net.ConnectException with message "Connection refused" yields
			// "java.net.ConnectException: Connection refused". Without a usable cause it falls
			// back to the exception's own text, and finally to its bare class name.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getClass().getName() + ": " + e.getMessage());
			} else {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getClass().getName());
			}
		}

		return result;
	}

	/**
	 * Uses the same header mapping as callServer, but on OK the response body is read as a
	 * comma-separated list of runs; on FEHLER or an unknown status the run list stays null.
	 */
	private LaufAdminStatus getListFromServer(final Properties parameter) {

		LaufAdminStatus result;
		try {

			result = execute(parameter, new ResponseHandler<LaufAdminStatus>() {

				@Override
				public LaufAdminStatus handleResponse(HttpResponse response) throws IOException {

					LaufAdminStatus konsStatus;

					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {

						if ("OK".equalsIgnoreCase(statusHTTP)) {

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_OK);

							String bodyAsString = getResponseBodyAsString(response);
							konsStatus.setLaufList(getListFromKommaSeparated(bodyAsString));
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {

							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Aufruf der Laufadministration ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
									message);
						} else {

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
									"Die Laufadministration konnte nicht aufgerufen werden. Das Servlet lieferte einen unbekannten Status: "
											+ statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator.");
						}
					} else {

						konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
								"Die Laufadministration konnte nicht aufgerufen werden. Das Servlet lieferte keinen Status zurück.");
					}

					return konsStatus;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			// Same error-text rules as in callServer.
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getClass().getName() + ": " + e.getMessage());
			} else {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getClass().getName());
			}
		}

		return result;
	}

	/**
	 * Uploads one file as the multipart part "datei" along with the given parameters; on OK the
	 * stored file name is returned in the message field.
	 */
	private LaufAdminStatus sendToServer(final Properties parameter, File file) {

		Map<String, File> dateien = new HashMap<String, File>();
		dateien.put("datei", file);

		LaufAdminStatus result;
		try {

			result = executeMultiPart(dateien, parameter, new ResponseHandler<LaufAdminStatus>() {

				@Override
				public LaufAdminStatus handleResponse(HttpResponse response) throws IOException {

					LaufAdminStatus konsStatus;

					String statusHTTP = getResponseHeaderValue(response, "STATUS");
					if (statusHTTP != null && statusHTTP.length() > 0) {

						if ("OK".equalsIgnoreCase(statusHTTP)) {

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_OK);

							// The server sends the stored file name URL-encoded. Decoding as UTF-8
							// turns, for example, "kons+1%2Econf" into "kons 1.conf", which
							// startLauf then sends back as configfile.
							String headerValue = getResponseHeaderValue(response, "configfile");
							String meldung = URLDecoder.decode(headerValue, "UTF-8");
							konsStatus.setMeldung(meldung);
						} else if ("FEHLER".equalsIgnoreCase(statusHTTP)) {

							String message = getResponseHeaderValue(response, "MESSAGE");
							if (message == null || message.length() == 0) {
								message = "Beim Senden der Laufkonfiguration ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück. Bitte melden Sie dies dem IDEV-Administrator.";
							}

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
									message);
						} else {

							konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
									"Die Laufkonfiguration konnte nicht gesendet werden. Das Servlet lieferte einen unbekannten Status: "
											+ statusHTTP + ". Bitte melden Sie dies dem IDEV-Administrator.");
						}
					} else {

						konsStatus = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
								"Die Laufkonfiguration konnte nicht gesendet werden. Das Servlet lieferte keinen Status zurück.");
					}
					return konsStatus;
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
			if (e.getCause() != null && e.getCause().getMessage() != null) {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			} else if (e.getMessage() != null) {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getClass().getName() + ": " + e.getMessage());
			} else {
				result = new LaufAdminStatus(LaufAdminStatus.STATUS_FEHLER,
						e.getClass().getName());
			}
		}

		return result;
	}

	/**
	 * Returns null for null input and a zero-length array for an empty string. StringTokenizer
	 * skips empty tokens and does not trim, so ",a,, b," yields ["a", " b"].
	 */
	private String[] getListFromKommaSeparated(String toParse) {

		String[] list = null;

		if (toParse != null) {

			StringTokenizer tokenizer = new StringTokenizer(toParse, ",");
			// countTokens is taken before iterating, so the array size equals exactly the number
			// of tokens the loop reads.
			list = new String[tokenizer.countTokens()];

			int idx = 0;
			while (tokenizer.hasMoreElements()) {
				list[idx] = (String) tokenizer.nextElement();
				idx++;
			}
		}

		return list;
	}

}
