/*
 * Opens a report in a web portal for a given clerk by launching an external browser, either with a
 * GET URL carrying the login data or with a temporary HTML page whose form posts itself. The
 * constructor fixes the target URL; the no-argument one also reads the idev_meldunganzeige
 * resource bundle, which selects the start mode and, for the file mode, the temp directory and
 * deletion delay. zeigeMeldungAn checks its three arguments, Base64-encodes the password, then
 * hands off to startURL or startHtml. Each of these detects the operating system first, storing
 * the result in isOSWindows and startCmd, which the launch step then reads. Failures come back as
 * MeldunganzeigeStatus objects rather than exceptions.
 */
package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ResourceBundle;

public class MeldunganzeigeDienst {
	public static final String START_TYP_URL = "url";
	public static final String START_TYP_DATEI = "datei";
	public static final String DEFAULT_HOST = "portal.example";
	public static final String DEFAULT_PORT = "8050";
	public static final String DEFAULT_SERVICE = "/idev_web_intern/OnlineMeldung";
	public static final String DEFAULT_URL = "https://portal.example:8050/idev_web_intern/OnlineMeldung";
	public static final String KONFIG_PARAMETER_URL = "target_url";
	public static final String KONFIG_TEMP_DIR = "tmp_directory";
	public static final String KONFIG_TMP_FILE_DELAY = "tmp_file_delay";
	public static final String KONFIG_START_TYP = "start_typ";
	
	
	/**
	 * Parameter names and action value shared by the GET URL and the hidden form fields, so both
	 * start modes send the same keys.
	 */
	private String AKTION = "aktion";
	private String AKTION_LOGIN_SHOW_MELDUNG = "login_show_meldung";
	private String PARAM_AUSWAHL = "auswahl_idx";
	private String PARAM_KENNUNG = "kennung";
	private String PARAM_PASSWORT = "passwort";
	private static final String ENCODING = "UTF-8";

	/**
	 * Stays url unless the bundle's start_typ selects datei; zeigeMeldungAn compares it
	 * case-insensitively.
	 */
	private String startTyp = "url";
	
	/* Constants used by this class */
	private static final String WIN_DEFAULT_BROWSER = "rundll32";
	private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
	private static final String UNIX_DEFAULT_BROWSER = "netscape";
	private static final String UNIX_FLAG = "-remote openURL";

	/**
	 * Portal endpoint without query string, set from host and port or from target_url, with
	 * DEFAULT_URL used when that key is missing or empty.
	 */
	private String url_m;
	/**
	 * Overwritten by initForUrl or initForTempHtml before each launch.
	 */
	private boolean isOSWindows = true;
		
	public static final String DEFAULT_TMP_DIR_WIN = "c:/tmp";
	public static final int DEFAULT_TMP_FILE_DELAY = 6000;
	/**
	 * Prefix for opening the temp file; initForTempHtml replaces it with start or netscape, so
	 * this value remains only for systems it does not match, such as Windows NT or 2000.
	 */
	private String startCmd = "cmd.exe /c ";
	private String tmpDirectory = null;
	private int tmpFileDelay = DEFAULT_TMP_FILE_DELAY;
	
	public MeldunganzeigeDienst() {
		super();
		// Reads the target URL, start mode and file-mode settings from the bundle.
		readRessourcen(true);
	}

	public MeldunganzeigeDienst(String host) {
		this(host, DEFAULT_PORT);
	}

	public MeldunganzeigeDienst(String host, String port) {
		url_m = "https://" + host + ":" + port + DEFAULT_SERVICE;
		readRessourcen(false);
	}

	private void readRessourcen(boolean useKonfigUrl) {
		// Any exception, such as a missing bundle or start_typ key, lands in the outer catch;
		// fields set before it keep their values and the rest keep their initial values.
		try {
			ResourceBundle resourceBundle = null;
			if (useKonfigUrl) {
				resourceBundle = ResourceBundle.getBundle("idev_meldunganzeige");
				url_m = resourceBundle.containsKey(KONFIG_PARAMETER_URL) ? resourceBundle.getString(KONFIG_PARAMETER_URL) : null;
				if (useKonfigUrl && (url_m == null || url_m.length() == 0)) {
					url_m = DEFAULT_URL;
					System.err.println("Ungueltiger Konfigurationsparameter " + KONFIG_PARAMETER_URL + ". Verwende Default " + url_m);
				}		
			}

			String str = null;
			if (useKonfigUrl) {
				str = resourceBundle.getString(KONFIG_START_TYP);
			}
			if (str != null ) {
				if (START_TYP_URL.equalsIgnoreCase(str)) {
					this.startTyp = START_TYP_URL;
				} else if (START_TYP_DATEI.equalsIgnoreCase(str)) {
					this.startTyp = START_TYP_DATEI;
					if (useKonfigUrl) {
						this.tmpDirectory = resourceBundle.containsKey(KONFIG_TEMP_DIR) ? resourceBundle.getString(KONFIG_TEMP_DIR) : null;
					}
					// An empty or missing tmp_directory falls back to c:/tmp.
					if (tmpDirectory == null || tmpDirectory.length() == 0) {
						tmpDirectory = DEFAULT_TMP_DIR_WIN;
						System.err.println("Ungueltiger Konfigurationsparameter " + KONFIG_TEMP_DIR + ". Verwende Default " + DEFAULT_TMP_DIR_WIN);
					}

					str = null;
					if (useKonfigUrl) {
						// getString throws on a missing key, so the method leaves through the
						// outer catch with startTyp already datei and the delay still at its
						// default.
						str = resourceBundle.getString(KONFIG_TMP_FILE_DELAY);
					}
					if (str != null) {
						try {
							// For example, 3000 waits three seconds; non-numeric text falls back
							// to 6000.
							tmpFileDelay = Integer.parseInt(str);
						} catch (NumberFormatException e) {
							tmpFileDelay = DEFAULT_TMP_FILE_DELAY;
							System.err.println("Ungueltiger Konfigurationsparameter " + KONFIG_TMP_FILE_DELAY + ". Verwende Default " + DEFAULT_TMP_FILE_DELAY);
						}
					} else {
						System.err.println("Konfigurationsparameter " + KONFIG_TMP_FILE_DELAY + " nicht angegeben. Verwende Default " + DEFAULT_TMP_FILE_DELAY);
					}
				} else {
					// An unknown value leaves startTyp at url.
					System.err.println("Ungueltiger Konfigurationsparameter " + KONFIG_START_TYP + ". Verwende Default " + START_TYP_URL);
				}
			}	
		} catch (Exception e) {
			System.err.println("Fehler beim Lesen der Konfigurationddatei.");
		}
	}

	/**
	 * Startet die Anzeige einer Meldung im Web-Portal.
	 * 
	 * @param kennung
	 *            Kennung des Sachbearbeiters, fuer den die Meldung angezeigt
	 *            werden soll. Darf nicht <code>null</code> oder leer sein.
	 * @param passwort
	 *            Passwort, das auch zur Anmeldung im Webportal verwendet
	 *            wird. Das Passwort wird immer kodiert uebertragen und
	 *            darf daher nicht <code>null</code> oder leer sein.
	 * @param meldungId
	 *            ID der anzuzeigenden Meldung. Darf nicht <code>null</code>
	 *            oder leer sein.
	 * @return Ein {@link MeldunganzeigeStatus}, welches das Feld
	 *         <code>status</code> enthaelt, das beim erfolgreichen absetzen des
	 *         Befehls zum Anzeigen eine Meldung den Wert
	 *         {@link MeldunganzeigeStatus#STATUS_OK} hat, oder, im Fehlerfall,
	 *         den Wert {@link MeldunganzeigeStatus#STATUS_FEHLER} und ein auf
	 *         dem Feld <code>meldung</code> verfuegbaren Fehlertext mit
	 *         Fehlermeldung.
	 */
	public MeldunganzeigeStatus zeigeMeldungAn(String kennung, String passwort, String meldungId) {
		// The checks run in this order and return only the first failure; nothing is launched
		// then.
		if (kennung == null || kennung.length() == 0) {
			return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Die gegebene Kennung des Sachbearbeiters ist null oder leer.");
		} else if (passwort == null || passwort.length() == 0) {
			return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Das gegebene Passwort des Sachbearbeiters ist null oder leer.");
		} else if (meldungId == null || meldungId.length() == 0) {
			return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Die gegebene MeldungsID ist null oder leer.");
		}
		// Encode Password
		passwort = encrypt(passwort);
		MeldunganzeigeStatus anzeigeStatus = null;
		if (START_TYP_DATEI.equalsIgnoreCase(startTyp)) {
			System.out.println("startTyp = START_TYP_DATEI");
			anzeigeStatus = this.startHtml(kennung, passwort, meldungId);
		} else {
			System.out.println("startTyp = START_TYP_URL");
			anzeigeStatus = this.startURL(kennung, passwort, meldungId);
		}
		// A null result or any OK result is replaced by an OK status with the success text; error
		// statuses pass through unchanged.
		if (anzeigeStatus == null || anzeigeStatus.getStatus() == MeldunganzeigeStatus.STATUS_OK) {
			anzeigeStatus = new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_OK, "Der Befehl zur Meldungsanzeige wurde erfolgreich abgesetzt.");
		}
		return anzeigeStatus;
	}

	private MeldunganzeigeStatus startURL(String sbKennung, String sbPasswd, String meldungId) {
		// Each value is URL-encoded as UTF-8, so Base64 characters in the password such as + and =
		// become %2B and %3D.
		String url = this.url_m
		+ '?'+AKTION+'='+AKTION_LOGIN_SHOW_MELDUNG+'&'
		+ PARAM_KENNUNG+'='+urlEncode(sbKennung)+'&'
		+ PARAM_PASSWORT+'='+urlEncode(sbPasswd)+'&'
		+ PARAM_AUSWAHL+'='+urlEncode(meldungId);


		this.initForUrl();
		String cmd = null;
		try {
			if (!this.isOSWindows) {
				cmd = UNIX_DEFAULT_BROWSER + " -remote openURL" + "(" + url + ")";
				// Asks a running browser to open the URL; the argument array keeps the URL as a
				// single argument with no shell parsing.
				Process p = Runtime.getRuntime().exec(new String[] {UNIX_DEFAULT_BROWSER, "-remote", "openURL(" + url + ")"});				
				try {
					// Waiting gives the exit code that decides whether a fresh browser is needed;
					// the second process is not waited for.
					int exitCode = p.waitFor();
					// Kein laufender Browser erreichbar: neuen Browser starten
					if (exitCode != 0) {
						cmd = UNIX_DEFAULT_BROWSER + " " + url;
						p = Runtime.getRuntime().exec(new String[] {UNIX_DEFAULT_BROWSER, url});
					}
				} catch (InterruptedException x) {
					MeldunganzeigeStatus status = new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Kann Browser nicht oeffnen, cmd='" + cmd + "'" + "Grund: " + x.getMessage());
					return status;
				}
			} else {
				cmd = WIN_DEFAULT_BROWSER + " " + WIN_FLAG + " " + url;
				// Hands the URL to the Windows URL handler without waiting for the process.
				Runtime.getRuntime().exec(new String[] {WIN_DEFAULT_BROWSER, WIN_FLAG, url});
			}
		} catch (IOException x) {
			// cmd names the command whose exec failed.
			return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Kann Browser nicht oeffnen, cmd='" + cmd + "'" + "Grund: " + x.getMessage());
		}
		return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_OK);
	}

	private static String urlEncode(String value) {
		try {
			return URLEncoder.encode(value, ENCODING);
		} catch (UnsupportedEncodingException e) {
			// Every JVM must support UTF-8, so this path means a broken runtime, not bad input.
			throw new IllegalStateException(e);
		}
	}

	private void initForUrl() {
		String os_name = System.getProperty("os.name");
		// Only names starting with linux count as non-Windows; anything else, null included, takes
		// the Windows path.
		if (os_name != null && os_name.toLowerCase().startsWith("win")) {
			this.isOSWindows = true;
		} else 	if (os_name != null && os_name.toLowerCase().startsWith("linux")) {
			this.isOSWindows = false;
		} else {
			this.isOSWindows = true;
		}
		System.out.println("Betriebssystem: " + os_name);
		System.out.println("Java-Version: " + System.getProperty("java.version"));
		System.out.println("Initialisierung beendet.");
	}

	private MeldunganzeigeStatus startHtml(String sbKennung, String sbPasswd, String meldungId) {
		System.out.println("startHtml delay " + this.tmpFileDelay + " tmpDirectory " + this.tmpDirectory);
		this.initForTempHtml();
		// Returns the absolute path, or null if writing failed.
		String htmlFile = this.createTempHtmlFile(sbKennung, sbPasswd, meldungId);
		if (htmlFile != null) {
			File html = new File(htmlFile);
			boolean started = startHTMLAbsolutePath(htmlFile);
			if (!started) {
				return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Das Starten des Browsers ist fehlgeschlagen. Kommando: " + this.startCmd + " \"" + htmlFile + "\"");
			}
			// Blocks the caller for tmpFileDelay milliseconds so the browser can load the file
			// before it is deleted; the result of delete is ignored.
			delay(this.tmpFileDelay);
			html.delete();
		} else {
			return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_FEHLER, "Die temporaere Html-Datei konnte nicht angelegt werden.");
		}
		return new MeldunganzeigeStatus(MeldunganzeigeStatus.STATUS_OK);
	}

	public void delay(int ms) {
		// Sleeps on the calling thread; an interrupt ends the wait early and is swallowed.
		new Thread();
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			;
		}
	}

	private void initForTempHtml() {
		String os_name = System.getProperty("os.name");
		// Windows, except names ending in NT or 2000, uses start and Linux uses netscape; any
		// other system keeps the previous startCmd and isOSWindows.
		if (os_name != null && os_name.toLowerCase().startsWith("win") && !(os_name.toUpperCase().endsWith("NT") || os_name.endsWith("2000"))) {
			this.isOSWindows = true;
			this.startCmd = "start ";
		} else 	if (os_name != null && os_name.toLowerCase().startsWith("linux")) {
			this.isOSWindows = false;
			this.startCmd = "netscape ";
		}
		System.out.println("Betriebssystem: " + os_name);
		System.out.println("Java-Version: " + System.getProperty("java.version"));
		System.out.println("Initialisierung beendet.");
	}

	private String createTempHtmlFile(String sbKennung, 
			String sbPasswd, String meldungId	
	) {
		String CHARSET = "UTF-8";
		String action = this.url_m;
		StringBuffer dateiInhalt = new StringBuffer();
		// The page's onload handler submits a POST form to url_m with the same four fields the URL
		// mode puts in its query string.
		dateiInhalt.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
		dateiInhalt.append("<html><head>"
				+"<meta http-equiv=\"content-type\" content=\"text/html; charset=" + CHARSET + "\">"
				+"<title>Anzeige Meldung</title></head>");
		dateiInhalt.append("<SCRIPT language=\"JavaScript\"> \n <!--\n function sendeUrl()"
				+ " {");
		dateiInhalt.append("document.meldunganzeige.submit(); \n } \n --> \n </SCRIPT>");
		dateiInhalt.append("<FORM name=\"meldunganzeige\" method=\"POST\" action=\"" 
				+ action 
				+ "\">");
		dateiInhalt.append("<body onload='sendeUrl()'>Sollten Sie nicht automatisch weitergeleitet werden");
		dateiInhalt.append(" aktivieren Sie bitte Java-Skript in Ihrem Browser.");
		dateiInhalt.append("<INPUT type=\"hidden\" name=\"").append(AKTION)
			.append("\" value=\"").append(AKTION_LOGIN_SHOW_MELDUNG).append("\">");
		dateiInhalt.append("<INPUT type=\"hidden\" name=\"").append(PARAM_KENNUNG) 
		.append("\" value=\"").append(sbKennung).append("\">");
		dateiInhalt.append("<INPUT type=\"hidden\" name=\"").append(PARAM_PASSWORT)
			.append("\" value=\"").append(sbPasswd).append("\">");
		dateiInhalt.append("<INPUT type=\"hidden\" name=\"").append(PARAM_AUSWAHL)
			.append("\" value=\"").append(meldungId).append("\">");
		dateiInhalt.append("</body></FORM></html>");

		// Temporaeres Verzeichnis pruefen und ggf. anlegen:
		if (!this.tmpDirectory.endsWith("/") && !this.tmpDirectory.endsWith("\\")) {
			this.tmpDirectory = this.tmpDirectory + File.separatorChar;
		}
		File tempDir = new File(this.tmpDirectory);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		String tmpFileName = null;
		try {
			// The name is the current millisecond count, e.g. 12345.html, so two calls in the same
			// millisecond write the same file.
			File htmlTmpFile = new File(this.tmpDirectory + System.currentTimeMillis() + ".html");
			tmpFileName = htmlTmpFile.getAbsolutePath();
			FileOutputStream fOut = new FileOutputStream(htmlTmpFile);
			try {
				// Writes UTF-8 to match the charset declared in the meta tag.
				OutputStreamWriter writer = new OutputStreamWriter(fOut, ENCODING);
				try {
					writer.write(dateiInhalt.toString());
					writer.flush();
					writer.close();		
				} finally {
					// Closing again after the explicit close does nothing further and still closes
					// the writer if write throws.
					try {writer.close();} catch (Throwable ignore) {}
				}
		   } finally {
			   try {fOut.close();} catch (Throwable ignore) {}
		   }
		} catch (IOException e) {
			// startHtml reports the null as a failure to create the file.
			tmpFileName = null;
		}
		return tmpFileName;
	}


	private boolean startHTMLAbsolutePath(String htmlFilename) {
		boolean started = false;
		try {
			// exec splits this single string on whitespace; success only means the process
			// launched, not that a page opened.
			Runtime.getRuntime().exec(this.startCmd + " \"" + htmlFilename + "\"");
			started = true;
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			started = false;
			if (this.isOSWindows) {
				try {
					// On Windows, a failed start command is retried by letting cmd.exe open the
					// file by its association.
					Runtime.getRuntime().exec("cmd.exe /c " + htmlFilename);
					started = true;
				} catch (Exception ex2) {
					System.err.println(ex2.getMessage());
					started = false;
				}			
			}
		}
		return started;
	}

	/**
	 * Kodiert das Passwort (UTF-8, Base64).
	 *
	 * @param word	Passwort im Klartext
	 * @return Kodiertes Passwort
	 */
	public String encrypt(String word) {
		// Base64 of the UTF-8 bytes, e.g. abc becomes YWJj.
		return Base64Util.encode(getBytesFromString(word));
	}


	private byte[] getBytesFromString(String word) {
		byte[] buffer = null;
		try {
			buffer = word.getBytes(ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return buffer;
	}
}
