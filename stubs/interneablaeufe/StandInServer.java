/*
 * Stand-in for the internal-processes web service that the 002_idev *Dienst clients call; that server
 * program is not part of this code. What it does and its data folder: see the class comment.
 */
package interneablaeufe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the internal-processes web service (https://host:port/interneablaeufe/&lt;service&gt;),
 * a separate server program that is not part of this code. It lets the clients in
 * intern/actions/util run end to end: it accepts one kennung/passwort, prints every request and
 * answers each service in the reply style its client reads, computed from the request and from its
 * data folder. It holds no server logic beyond that.
 *
 * Data folder (all optional, created as needed):
 * laeufe/&lt;LAUFID&gt;.properties runs started through wartung, laufAdmin and recovery;
 * laufAdmin/ uploaded run configurations; recovery/&lt;db&gt;/&lt;sicherung&gt;/ backups (&lt;table&gt;.dat*,
 * finish_backup.xml), recovery/&lt;recover_subdir&gt;/ uploaded recovery configurations;
 * formular/&lt;id&gt;/&lt;version&gt;/ forms; freigabe/freigaben.txt, freigabe/formulare/;
 * melder/&lt;kennung&gt;.properties; melderkonto/&lt;transferticket&gt;.properties (statistik_id, amt_id, id,
 * meldung_id, melder_id, melder_kennung, status); melderkontodatei/&lt;table&gt;/&lt;id&gt;/;
 * bereitstellung/meldungen/ files to deliver; report/&lt;aktion&gt;.&lt;format&gt;; ml/lang_strings.properties,
 * ml/inst_strings.properties; download/; protokoll/&lt;int|ext&gt;/&lt;idev|server|db&gt;.log;
 * passwort/passwoerter.properties (kennung=passwort); sachbearbeiter/&lt;kennung&gt;.properties;
 * publish/; extMeldungArchiv/&lt;transferticket&gt;.zip; archivwiederherstellung/&lt;archiv_datei&gt;.
 *
 * Aufruf: StandInServer -port P -keystore F -storepass S -kennung K -passwort P -daten D
 */
public class StandInServer {

	private static final String DATUM_FORMAT = "yyyy.MM.dd HH:mm:ss";

	/** Reply styles of the clients: which header carries the status and where the message goes. */
	private enum Stil {
		/** XX_STATUS, message in the body (melder, formular, freigabe, publish, extMeldungArchiv). */
		XX_BODY,
		/** XX_STATUS, message in XX_MESSAGE (melderkonto). */
		XX_MESSAGE,
		/** XX_STATUS, message in XX_MESSAGE, login failure as FEHLER (passwort knows no ANMELDUNG). */
		XX_PASSWORT,
		/** STATUS, message in MESSAGE. */
		STATUS_MESSAGE,
		/** STATUS, message in the body (report, status, protokoll). */
		STATUS_BODY,
		/** HTTP status code (sachbearbeiter). */
		HTTP
	}

	private interface Aktion {
		Antwort ausfuehren(Anfrage anfrage) throws IOException;
	}

	private final HttpsServer server;
	private final File daten;
	private final String kennung;
	private final String passwort;
	private final Map<String, Stil> stile = new LinkedHashMap<String, Stil>();
	private final Map<String, Aktion> dienste = new LinkedHashMap<String, Aktion>();

	private StandInServer(int port, File keystore, char[] storepass, String kennung, String passwort, File daten)
			throws Exception {
		this.daten = daten;
		this.kennung = kennung;
		this.passwort = passwort;
		daten.mkdirs();
		dienst("melder", Stil.XX_BODY, this::melder);
		dienst("wartung", Stil.STATUS_MESSAGE, this::wartung);
		dienst("laufAdmin", Stil.STATUS_MESSAGE, this::laufAdmin);
		dienst("recovery", Stil.STATUS_MESSAGE, this::recovery);
		dienst("formular", Stil.XX_BODY, this::formular);
		dienst("freigabe", Stil.XX_BODY, this::freigabe);
		dienst("melderkonto", Stil.XX_MESSAGE, this::melderkonto);
		dienst("melderkontodatei", Stil.STATUS_MESSAGE, this::melderkontodatei);
		dienst("bereitstellung", Stil.STATUS_MESSAGE, this::bereitstellung);
		dienst("report", Stil.STATUS_BODY, this::report);
		dienst("protokoll", Stil.STATUS_BODY, this::protokoll);
		dienst("status", Stil.STATUS_BODY, this::status);
		dienst("ml", Stil.STATUS_MESSAGE, this::ml);
		dienst("passwort", Stil.XX_PASSWORT, this::passwort);
		dienst("sachbearbeiter", Stil.HTTP, this::sachbearbeiter);
		dienst("publish", Stil.XX_BODY, this::publish);
		dienst("download", Stil.STATUS_MESSAGE, this::download);
		dienst("extMeldungArchiv", Stil.XX_BODY, this::extMeldungArchiv);
		dienst("archivwiederherstellung", Stil.STATUS_MESSAGE, this::archivwiederherstellung);

		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, storepass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, storepass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/interneablaeufe/", this::behandeln);
		server.start();
	}

	/**
	 * Starts the stand-in; port 0 picks a free port (see {@link #getPort()}).
	 */
	public static StandInServer start(int port, File keystore, char[] storepass, String kennung, String passwort,
			File daten) throws Exception {
		return new StandInServer(port, keystore, storepass, kennung, passwort, daten);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> a = new LinkedHashMap<String, String>();
		for (int i = 0; i < args.length - 1; i += 2) {
			a.put(args[i].toLowerCase(), args[i + 1]);
		}
		String[] noetig = { "-port", "-keystore", "-storepass", "-kennung", "-passwort", "-daten" };
		for (String n : noetig) {
			if (!a.containsKey(n)) {
				System.err.println("Erwarteter Parameter " + n + " nicht vorhanden.");
				System.err.println("Aufruf: StandInServer -port Port -keystore Keystore -storepass Passwort "
						+ "-kennung Kennung -passwort Passwort -daten Datenverzeichnis");
				System.exit(1);
			}
		}
		StandInServer s = start(Integer.parseInt(a.get("-port")), new File(a.get("-keystore")),
				a.get("-storepass").toCharArray(), a.get("-kennung"), a.get("-passwort"), new File(a.get("-daten")));
		System.out.println("Stand-in interneablaeufe laeuft auf https://localhost:" + s.getPort()
				+ "/interneablaeufe/, Daten in " + new File(a.get("-daten")).getAbsolutePath());
	}

	private void dienst(String name, Stil stil, Aktion aktion) {
		stile.put(name, stil);
		dienste.put(name, aktion);
	}

	/* ---------------- request and reply ---------------- */

	private static class Datei {
		final String name;
		final byte[] inhalt;

		Datei(String name, byte[] inhalt) {
			this.name = name;
			this.inhalt = inhalt;
		}
	}

	private static class Anfrage {
		final Stil stil;
		final Map<String, String> felder = new LinkedHashMap<String, String>();
		final Map<String, Datei> dateien = new LinkedHashMap<String, Datei>();

		Anfrage(Stil stil) {
			this.stil = stil;
		}

		String feld(String name) {
			return felder.get(name);
		}

		/** The field's value; a missing or empty field raises the service's error naming it. */
		String noetig(String name) {
			String wert = felder.get(name);
			if (wert == null || wert.length() == 0) {
				throw new Fehler("Parameter '" + name + "' fehlt.");
			}
			return wert;
		}

		Datei datei(String name) {
			Datei d = dateien.get(name);
			if (d == null) {
				throw new Fehler("Datei '" + name + "' fehlt.");
			}
			return d;
		}
	}

	/** An error reply of the current service; carries the message. */
	private static class Fehler extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fehler(String meldung) {
			this(400, meldung);
		}

		Fehler(int code, String meldung) {
			super(meldung);
			this.code = code;
		}
	}

	private static class Antwort {
		int code = 200;
		final Map<String, String> header = new LinkedHashMap<String, String>();
		byte[] body = new byte[0];

		Antwort header(String name, String wert) {
			if (wert.length() > 0) {
				header.put(name, wert);
			}
			return this;
		}

		Antwort body(String text) {
			body = text.getBytes(StandardCharsets.UTF_8);
			return this;
		}
	}

	private static Antwort ok(Stil stil, String meldung) {
		Antwort a = new Antwort();
		switch (stil) {
		case XX_BODY:
			return a.header("XX_STATUS", "OK").body(meldung);
		case XX_MESSAGE:
		case XX_PASSWORT:
			return a.header("XX_STATUS", "OK").header("XX_MESSAGE", meldung);
		case STATUS_MESSAGE:
			return a.header("STATUS", "OK").header("MESSAGE", meldung);
		case STATUS_BODY:
			return a.header("STATUS", "OK").body(meldung);
		default:
			return a.body(meldung);
		}
	}

	private static Antwort fehler(Stil stil, String meldung, boolean anmeldung, int code) {
		Antwort a = new Antwort();
		String status = anmeldung && stil != Stil.XX_PASSWORT ? "ANMELDUNG" : "FEHLER";
		switch (stil) {
		case XX_BODY:
			return a.header("XX_STATUS", status).body(meldung);
		case XX_MESSAGE:
		case XX_PASSWORT:
			return a.header("XX_STATUS", status).header("XX_MESSAGE", meldung);
		case STATUS_MESSAGE:
			return a.header("STATUS", "FEHLER").header("MESSAGE", meldung);
		case STATUS_BODY:
			return a.header("STATUS", "FEHLER").body(meldung);
		default:
			a.code = anmeldung ? 401 : code;
			return a.body(meldung);
		}
	}

	private void behandeln(HttpExchange exchange) throws IOException {
		Antwort antwort;
		String service = exchange.getRequestURI().getPath().substring("/interneablaeufe/".length());
		Stil stil = stile.get(service);
		try {
			if (stil == null) {
				antwort = new Antwort();
				antwort.code = 404;
				antwort.body("Unbekannter Dienst '" + service + "'.");
				System.out.println(exchange.getRequestURI().getPath() + " -> 404");
			} else {
				Anfrage anfrage = lesen(exchange, stil);
				protokollieren(exchange.getRequestURI().getPath(), anfrage);
				if (!kennung.equals(anfrage.feld("kennung")) || !passwort.equals(anfrage.feld("passwort"))) {
					antwort = fehler(stil, "Anmeldung fehlgeschlagen: Kennung oder Passwort ungueltig.", true, 401);
				} else {
					try {
						antwort = dienste.get(service).ausfuehren(anfrage);
					} catch (Fehler f) {
						antwort = fehler(stil, f.getMessage(), false, f.code);
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			antwort = fehler(stil == null ? Stil.HTTP : stil, "Interner Fehler: " + e, false, 500);
		}
		for (Map.Entry<String, String> h : antwort.header.entrySet()) {
			exchange.getResponseHeaders().add(h.getKey(), h.getValue());
		}
		System.out.println("  -> " + antwort.code + " " + antwort.header + " (" + antwort.body.length + " Bytes)");
		// an exact Content-Length, so clients that compare it with the bytes written can do so
		exchange.sendResponseHeaders(antwort.code, antwort.body.length == 0 ? -1 : antwort.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(antwort.body);
		}
	}

	private static void protokollieren(String pfad, Anfrage anfrage) {
		StringBuilder sb = new StringBuilder(pfad);
		for (Map.Entry<String, String> f : anfrage.felder.entrySet()) {
			sb.append("\n  ").append(f.getKey()).append('=')
					.append("passwort".equals(f.getKey()) ? "****" : f.getValue());
		}
		for (Map.Entry<String, Datei> d : anfrage.dateien.entrySet()) {
			sb.append("\n  ").append(d.getKey()).append(": Datei '").append(d.getValue().name).append("', ")
					.append(d.getValue().inhalt.length).append(" Bytes");
		}
		System.out.println(sb);
	}

	private static Anfrage lesen(HttpExchange exchange, Stil stil) throws IOException {
		Anfrage anfrage = new Anfrage(stil);
		byte[] body;
		try (InputStream in = exchange.getRequestBody()) {
			body = in.readAllBytes();
		}
		String typ = exchange.getRequestHeaders().getFirst("Content-Type");
		if (typ != null && typ.toLowerCase().startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(typ);
			if (m.find()) {
				multipartLesen(body, m.group(1), anfrage);
			}
		} else {
			String text = new String(body, StandardCharsets.US_ASCII);
			for (String paar : text.split("&")) {
				if (paar.length() > 0) {
					int i = paar.indexOf('=');
					String name = i < 0 ? paar : paar.substring(0, i);
					String wert = i < 0 ? "" : paar.substring(i + 1);
					anfrage.felder.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(wert, "UTF-8"));
				}
			}
		}
		return anfrage;
	}

	private static void multipartLesen(byte[] body, String boundary, Anfrage anfrage) {
		byte[] trenner = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] kopfEnde = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile(";\\s*name=\"([^\"]*)\"");
		Pattern dateiname = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
		int pos = indexOf(body, trenner, 0);
		while (pos >= 0) {
			int start = pos + trenner.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int naechster = indexOf(body, trenner, start);
			int kopf = indexOf(body, kopfEnde, start);
			if (naechster < 0 || kopf < 0) {
				break;
			}
			String koepfe = new String(body, start, kopf - start, StandardCharsets.UTF_8);
			byte[] inhalt = Arrays.copyOfRange(body, kopf + 4, naechster - 2);
			Matcher mn = name.matcher(koepfe);
			if (mn.find()) {
				Matcher md = dateiname.matcher(koepfe);
				if (md.find()) {
					anfrage.dateien.put(mn.group(1), new Datei(md.group(1), inhalt));
				} else {
					anfrage.felder.put(mn.group(1), new String(inhalt, StandardCharsets.UTF_8));
				}
			}
			pos = naechster;
		}
	}

	private static int indexOf(byte[] daten, byte[] muster, int ab) {
		outer: for (int i = ab; i <= daten.length - muster.length; i++) {
			for (int j = 0; j < muster.length; j++) {
				if (daten[i + j] != muster[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/* ---------------- data folder helpers ---------------- */

	private File ordner(String... teile) {
		File f = daten;
		for (String t : teile) {
			f = new File(f, sicher(t));
		}
		return f;
	}

	/** One path segment from the request; anything naming another folder is refused. */
	private static String sicher(String name) {
		String n = name.replace('\\', '/');
		n = n.substring(n.lastIndexOf('/') + 1);
		if (n.length() == 0 || n.equals(".") || n.equals("..")) {
			throw new Fehler("Ungueltiger Name '" + name + "'.");
		}
		return n;
	}

	private static void schreiben(File datei, byte[] inhalt) throws IOException {
		datei.getParentFile().mkdirs();
		Files.write(datei.toPath(), inhalt);
	}

	private static Properties laden(File datei) throws IOException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(datei)) {
			p.load(in);
		}
		return p;
	}

	private static void speichern(File datei, Properties p) throws IOException {
		datei.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(datei)) {
			p.store(out, null);
		}
	}

	/** Stores an upload under its own name, or with _1, _2, ... when that name is taken; returns the file. */
	private static File ablegen(File ordner, String name, byte[] inhalt) throws IOException {
		String n = sicher(name);
		File ziel = new File(ordner, n);
		for (int i = 1; ziel.exists(); i++) {
			int punkt = n.lastIndexOf('.');
			ziel = new File(ordner, punkt > 0 ? n.substring(0, punkt) + "_" + i + n.substring(punkt) : n + "_" + i);
		}
		schreiben(ziel, inhalt);
		return ziel;
	}

	private static String[] namen(File ordner) {
		String[] n = ordner.list();
		if (n == null) {
			return new String[0];
		}
		Arrays.sort(n);
		return n;
	}

	private static String jetzt() {
		return new SimpleDateFormat(DATUM_FORMAT).format(new Date());
	}

	/** The next number after the largest numeric name in the folder (files NAME.properties). */
	private static synchronized int naechsteNummer(File ordner) {
		int max = 0;
		for (String n : namen(ordner)) {
			try {
				max = Math.max(max, Integer.parseInt(n.replace(".properties", "")));
			} catch (NumberFormatException ignore) {
			}
		}
		return max + 1;
	}

	private static Fehler unbekannteAktion(String feld, String wert) {
		return new Fehler("Unbekannte Aktion '" + wert + "' im Parameter '" + feld + "'.");
	}

	/* ---------------- runs (wartung, laufAdmin, recovery) ---------------- */

	private synchronized int laufAnlegen(String laufTyp, String name, Anfrage anfrage) throws IOException {
		File ordner = ordner("laeufe");
		int id = naechsteNummer(ordner);
		Properties p = new Properties();
		p.setProperty("lauf_typ", laufTyp);
		p.setProperty("name", name);
		p.setProperty("angelegt", jetzt());
		for (Map.Entry<String, String> f : anfrage.felder.entrySet()) {
			if (!f.getKey().equals("kennung") && !f.getKey().equals("passwort")) {
				p.setProperty("param." + f.getKey(), f.getValue());
			}
		}
		speichern(new File(ordner, id + ".properties"), p);
		return id;
	}

	private File lauf(String laufId) {
		File f = ordner("laeufe", laufId + ".properties");
		if (!f.isFile()) {
			throw new Fehler("Lauf '" + laufId + "' ist nicht vorhanden.");
		}
		return f;
	}

	private Antwort wartung(Anfrage a) throws IOException {
		String action = a.noetig("action");
		if (action.equals("start_wartung")) {
			String typ = a.noetig("typ");
			String startzeit = a.noetig("startzeit");
			a.noetig("host");
			a.noetig("port");
			if (typ.equals("Statistiksicherung")) {
				a.noetig("stat_id");
				a.noetig("amt_id");
				a.noetig("sperresystem");
			} else if (typ.equals("Adressbestandsicherung")) {
				a.noetig("quellref_id");
				a.noetig("sperresystem");
			} else if (typ.equals("Tabellensicherung")) {
				a.noetig("tables");
				a.noetig("sperresystem");
			} else if (!typ.equals("Vollsicherung")) {
				throw new Fehler("Unbekannter Sicherungstyp '" + typ + "' im Parameter 'typ'.");
			}
			String konfig = a.feld("zusatz_laufconfig");
			if (konfig != null && !ordner("laufAdmin", konfig).isFile()) {
				throw new Fehler("Laufkonfiguration '" + konfig + "' ist nicht vorhanden.");
			}
			int id = laufAnlegen(startzeit.equals("startnow") ? "sicherung_aktiv" : "sicherung_start_geplant", typ, a);
			return ok(a.stil, "Sicherung " + typ + " angelegt.").header("LAUFID", String.valueOf(id));
		} else if (action.equals("stop_wartung")) {
			String laufId = a.noetig("LAUFID");
			File f = lauf(laufId);
			Properties p = laden(f);
			if (!p.getProperty("lauf_typ").startsWith("sicherung")) {
				throw new Fehler("Lauf '" + laufId + "' ist keine Sicherung.");
			}
			p.setProperty("lauf_typ", "sicherung_beendet");
			p.setProperty("beendet", jetzt());
			speichern(f, p);
			return ok(a.stil, "Sicherung " + laufId + " gestoppt.");
		}
		throw unbekannteAktion("action", action);
	}

	private static final List<String> LAUF_TYPEN = Arrays.asList("sicherung_aktiv", "sicherung_beendet",
			"sicherung_start_geplant", "sicherung_geplant", "recovery_aktiv", "recovery_geplant", "recovery_beendet",
			"konsistenz_aktiv", "konsistenz_beendet", "konsistenz_geplant", "konsistenzservice_geplant",
			"sicherungservice_geplant");

	private Antwort laufAdmin(Anfrage a) throws IOException {
		String action = a.noetig("action");
		if (action.equals("upload_konfig")) {
			Datei d = a.datei("datei");
			File ziel = ablegen(ordner("laufAdmin"), d.name, d.inhalt);
			return ok(a.stil, "Laufkonfiguration gespeichert.").header("configfile",
					URLEncoder.encode(ziel.getName(), "UTF-8"));
		} else if (action.equals("start_lauf")) {
			String konfig = a.noetig("configfile");
			File f = ordner("laufAdmin", konfig);
			if (!f.isFile()) {
				throw new Fehler("Laufkonfiguration '" + konfig + "' ist nicht vorhanden.");
			}
			int id = laufAnlegen("konsistenz_aktiv", konfig, a);
			return ok(a.stil, "Lauf " + id + " gestartet.").header("LAUFID", String.valueOf(id));
		} else if (action.equals("list_lauf")) {
			String typ = a.noetig("lauf_typ");
			if (!LAUF_TYPEN.contains(typ)) {
				throw new Fehler("Unbekannter Lauftyp '" + typ + "' im Parameter 'lauf_typ'.");
			}
			StringBuilder liste = new StringBuilder();
			TreeSet<Integer> ids = new TreeSet<Integer>();
			for (String n : namen(ordner("laeufe"))) {
				if (n.endsWith(".properties")
						&& typ.equals(laden(ordner("laeufe", n)).getProperty("lauf_typ"))) {
					ids.add(Integer.valueOf(n.replace(".properties", "")));
				}
			}
			for (Integer id : ids) {
				liste.append(liste.length() > 0 ? "," : "").append(id).append('_')
						.append(laden(ordner("laeufe", id + ".properties")).getProperty("name"));
			}
			return ok(a.stil, "").body(liste.toString());
		} else if (action.equals("startkorrektur") || action.equals("startlaufkorrektur")) {
			String funktion = a.noetig("funktion");
			if (!funktion.equals("export") && !funktion.equals("delete")) {
				throw new Fehler("Unbekannte Funktion '" + funktion + "' im Parameter 'funktion'.");
			}
			String id;
			if (action.equals("startlaufkorrektur")) {
				id = a.noetig("laufid");
				lauf(id);
			} else {
				id = a.noetig("laufinfoid");
			}
			File protokoll = ordner("laufAdmin", "korrekturen.txt");
			String zeile = jetzt() + " " + action + " " + id + " " + funktion + "\n";
			protokoll.getParentFile().mkdirs();
			Files.write(protokoll.toPath(), zeile.getBytes(StandardCharsets.UTF_8),
					java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
			return ok(a.stil, "Korrektur (" + funktion + ") fuer " + id + " gestartet.");
		}
		throw unbekannteAktion("action", action);
	}

	private Antwort recovery(Anfrage a) throws IOException {
		String action = a.noetig("action");
		if (action.equals("list")) {
			String typ = a.feld("list_typ") == null ? "" : a.feld("list_typ");
			StringBuilder liste = new StringBuilder();
			for (String n : namen(ordner("recovery", a.noetig("database")))) {
				if (n.startsWith(typ) && ordner("recovery", a.noetig("database"), n).isDirectory()) {
					liste.append(liste.length() > 0 ? "," : "").append(n);
				}
			}
			return ok(a.stil, "").body(liste.toString());
		} else if (action.equals("listTabellen") || action.equals("backupFile")) {
			File sicherung = ordner("recovery", a.noetig("database"), a.noetig("sicherung"));
			if (!sicherung.isDirectory()) {
				throw new Fehler("Sicherung '" + a.noetig("sicherung") + "' ist nicht vorhanden.");
			}
			if (action.equals("backupFile")) {
				File protokoll = new File(sicherung, "finish_backup.xml");
				if (!protokoll.isFile()) {
					throw new Fehler("Die Sicherung '" + sicherung.getName() + "' hat kein Sicherungsprotokoll.");
				}
				return ok(a.stil, "").body(new String(Files.readAllBytes(protokoll.toPath()), StandardCharsets.UTF_8));
			}
			TreeSet<String> tabellen = new TreeSet<String>();
			for (String n : namen(sicherung)) {
				int i = n.indexOf(".dat");
				if (i > 0) {
					tabellen.add(n.substring(0, i));
				}
			}
			return ok(a.stil, "").body(String.join(",", tabellen));
		} else if (action.equals("uploadKonfig")) {
			Datei d = a.datei("datei");
			boolean intern = "true".equals(a.noetig("intern"));
			a.noetig("extern");
			File ziel = ordner("recovery", a.noetig("recover_subdir"),
					intern ? "idev_recovery_int.xml" : "idev_recovery_ext.xml");
			schreiben(ziel, d.inhalt);
			return ok(a.stil, "Konfiguration gespeichert.");
		} else if (action.equals("recovery")) {
			String subdir = a.noetig("recover_subdir");
			a.noetig("sperre");
			boolean intern = "true".equals(a.noetig("intern"));
			boolean extern = "true".equals(a.noetig("extern"));
			if (intern && !ordner("recovery", subdir, "idev_recovery_int.xml").isFile()
					|| extern && !ordner("recovery", subdir, "idev_recovery_ext.xml").isFile()) {
				throw new Fehler("Zu '" + subdir + "' wurde keine Wiederherstellungskonfiguration hochgeladen.");
			}
			String start = a.feld("startZeit");
			int id = laufAnlegen(start == null || start.equals("startnow") ? "recovery_aktiv" : "recovery_geplant",
					"Wiederherstellung_" + subdir, a);
			return ok(a.stil, "Wiederherstellung angelegt.").header("LAUFID", String.valueOf(id));
		}
		throw unbekannteAktion("action", action);
	}

	/* ---------------- melder, formular, freigabe, melderkonto ---------------- */

	private Antwort melder(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		if (aktion.equals("passwort_zuruecksetzung_starten")) {
			String id = a.noetig("pw_reset_id");
			if (!id.matches("\\d+")) {
				throw new Fehler("Parameter 'pw_reset_id' ist keine Zahl: " + id);
			}
			return ok(a.stil, "Passwort-Zuruecksetzung " + id + " gestartet.");
		}
		String zustand;
		if (aktion.equals("sperren")) {
			zustand = "gesperrt";
		} else if (aktion.equals("entsperren")) {
			zustand = "entsperrt";
		} else if (aktion.equals("passwort_zuruecksetzen")) {
			zustand = "passwort_zurueckgesetzt";
		} else {
			throw unbekannteAktion("aktion", aktion);
		}
		String melder = a.noetig("melder_kennung");
		File f = ordner("melder", melder + ".properties");
		Properties p = f.isFile() ? laden(f) : new Properties();
		p.setProperty("zustand", zustand);
		p.setProperty("geaendert", jetzt());
		speichern(f, p);
		return ok(a.stil, "Melder " + melder + ": " + zustand);
	}

	private Antwort formular(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		if (aktion.equals("pruefen_form_id")) {
			return ok(a.stil, ordner("formular", a.noetig("form_id")).isDirectory() ? "form_id_vorhanden" : "form_id_frei");
		} else if (aktion.equals("vergeben_form_id")) {
			synchronized (this) {
				int id = naechsteNummer(ordner("formular"));
				ordner("formular", String.valueOf(id)).mkdirs();
				return ok(a.stil, String.valueOf(id));
			}
		} else if (aktion.equals("vergeben_form_version")) {
			File form = ordner("formular", a.noetig("form_id"));
			if (!form.isDirectory()) {
				throw new Fehler("Formular '" + a.noetig("form_id") + "' ist nicht vorhanden.");
			}
			return ok(a.stil, String.valueOf(naechsteNummer(form)));
		} else if (aktion.equals("import_form")) {
			String version = a.noetig("form_version");
			a.noetig("form_typ");
			a.noetig("form_titel");
			if (a.feld("sp_erhebung_key") == null) {
				throw new Fehler("Parameter 'sp_erhebung_key' fehlt.");
			}
			Datei d = a.datei("form_datei");
			File ziel = ordner("formular", a.noetig("form_id"), version);
			schreiben(new File(ziel, sicher(d.name)), d.inhalt);
			Datei res = a.dateien.get("form_res_datei");
			if (res != null) {
				schreiben(new File(ziel, sicher(res.name)), res.inhalt);
			}
			Properties p = new Properties();
			p.setProperty("form_typ", a.feld("form_typ"));
			p.setProperty("form_titel", a.feld("form_titel"));
			p.setProperty("sp_erhebung_key", a.feld("sp_erhebung_key"));
			speichern(new File(ziel, "formular.properties"), p);
			return ok(a.stil, "Formular " + a.feld("form_id") + " Version " + version + " importiert.");
		}
		throw unbekannteAktion("aktion", aktion);
	}

	private Antwort freigabe(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		String[] felder;
		if (aktion.equals("delete_formular")) {
			String stunden = a.feld("older_than_hours");
			if (stunden != null && !stunden.matches("\\d+")) {
				throw new Fehler("Parameter 'older_than_hours' ist keine Zahl: " + stunden);
			}
			long grenze = System.currentTimeMillis() - (stunden == null ? 0 : Long.parseLong(stunden) * 3600000L);
			int anzahl = 0;
			for (String n : namen(ordner("freigabe", "formulare"))) {
				File f = ordner("freigabe", "formulare", n);
				if (f.lastModified() <= grenze && f.delete()) {
					anzahl++;
				}
			}
			return ok(a.stil, anzahl + " Formulardateien geloescht.");
		} else if (aktion.equals("freigabe_erhebung_statistik_amt_bzr")) {
			felder = new String[] { "freigabe_statistik_id", "freigabe_amt", "freigabe_bzr" };
		} else if (aktion.equals("freigabe_alle_erhebungen_statistik_bzr")) {
			felder = new String[] { "freigabe_statistik_id", "freigabe_bzr" };
		} else if (aktion.equals("freigabe_alle_erhebungen_statistik_amt") || aktion.equals("freigabe_statistik_amt")) {
			felder = new String[] { "freigabe_statistik_id", "freigabe_amt" };
		} else if (aktion.equals("freigabe_alle_erhebungen_statistik")
				|| aktion.equals("freigabe_statistik_alle_aemter")) {
			felder = new String[] { "freigabe_statistik_id" };
		} else if (aktion.equals("freigabe_statistik_amt_melder_firma")) {
			if (a.feld("freigabe_melder_id") == null && a.feld("freigabe_firmen_id") == null) {
				throw new Fehler("Parameter 'freigabe_melder_id' oder 'freigabe_firmen_id' fehlt.");
			}
			felder = new String[] { "freigabe_statistik_id", "freigabe_amt" };
		} else {
			throw unbekannteAktion("aktion", aktion);
		}
		StringBuilder zeile = new StringBuilder(aktion);
		for (String f : felder) {
			zeile.append(' ').append(f).append('=').append(a.noetig(f));
		}
		for (String f : new String[] { "freigabe_melder_id", "freigabe_firmen_id", "freigabe_melderechte" }) {
			if (a.feld(f) != null) {
				zeile.append(' ').append(f).append('=').append(a.feld(f));
			}
		}
		File datei = ordner("freigabe", "freigaben.txt");
		List<String> bisher = datei.isFile() ? Files.readAllLines(datei.toPath(), StandardCharsets.UTF_8)
				: new ArrayList<String>();
		if (bisher.contains(zeile.toString())) {
			return new Antwort().header("XX_STATUS", "WARNUNG").body("Bereits freigegeben: " + zeile);
		}
		bisher.add(zeile.toString());
		datei.getParentFile().mkdirs();
		Files.write(datei.toPath(), bisher, StandardCharsets.UTF_8);
		return ok(a.stil, "Freigegeben: " + zeile);
	}

	private Antwort melderkonto(Anfrage a) throws IOException {
		String action = a.noetig("ACTION");
		if (action.equals("TO_CANCEL")) {
			String statistik = a.noetig("statistik_id");
			String amt = a.noetig("amt_id");
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<melderkonten>\n");
			int anzahl = 0;
			for (String n : namen(ordner("melderkonto"))) {
				Properties p = laden(ordner("melderkonto", n));
				if (statistik.equals(p.getProperty("statistik_id")) && amt.equals(p.getProperty("amt_id"))
						&& "storno_beauftragt".equals(p.getProperty("status"))) {
					xml.append("<melderkonto>");
					for (String feld : new String[] { "id", "meldung_id", "melder_id", "melder_kennung" }) {
						xml.append('<').append(feld).append('>').append(p.getProperty(feld, "0")).append("</")
								.append(feld).append('>');
					}
					xml.append("<transferticket>").append(n.replace(".properties", "")).append("</transferticket>");
					xml.append("<zeitpunkt_eintrag>").append(p.getProperty("zeitpunkt_eintrag", jetzt()))
							.append("</zeitpunkt_eintrag>");
					xml.append("<zeitpunkt_aenderung>").append(p.getProperty("zeitpunkt_aenderung", jetzt()))
							.append("</zeitpunkt_aenderung>");
					xml.append("</melderkonto>\n");
					anzahl++;
				}
			}
			return ok(a.stil, anzahl + " beauftragte Stornierungen").body(xml.append("</melderkonten>\n").toString());
		}
		String status;
		if (action.equals("STORNO_ABGEHOLT")) {
			status = "storno_abgeholt";
		} else if (action.equals("STORNIEREN")) {
			status = "storniert";
		} else if (action.equals("ERSETZT")) {
			status = "ersetzt";
		} else {
			throw unbekannteAktion("ACTION", action);
		}
		String[] tickets = a.noetig("TRANSFERTICKET").split(",");
		for (String t : tickets) {
			if (!ordner("melderkonto", t + ".properties").isFile()) {
				throw new Fehler("Transferticket '" + t + "' ist nicht vorhanden.");
			}
		}
		for (String t : tickets) {
			File f = ordner("melderkonto", t + ".properties");
			Properties p = laden(f);
			p.setProperty("status", status);
			p.setProperty("zeitpunkt_aenderung", jetzt());
			speichern(f, p);
		}
		return ok(a.stil, tickets.length + " Transfertickets: " + status);
	}

	/* ---------------- file uploads and downloads ---------------- */

	private Antwort melderkontodatei(Anfrage a) throws IOException {
		String table = a.noetig("table");
		Datei d = a.datei("datei");
		File ordner;
		String name;
		if (table.equals("melderkonto") || table.equals("meldung")) {
			String idFeld = table.equals("melderkonto") ? "melderkto_id" : "meldung_id";
			String id = a.feld("transferticket") != null ? a.feld("transferticket") : a.noetig(idFeld);
			ordner = ordner("melderkontodatei", table, id);
			name = a.noetig("filename");
		} else if (table.equals("melderkonto_layout")) {
			ordner = ordner("melderkontodatei", table, a.noetig("statistik_id") + "_" + a.noetig("amt"));
			name = d.name;
		} else {
			throw new Fehler("Unbekannte Tabelle '" + table + "' im Parameter 'table'.");
		}
		File ziel = ablegen(ordner, name, d.inhalt);
		return ok(a.stil, "Datei " + ziel.getName() + " gespeichert.");
	}

	private Antwort bereitstellung(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		Datei anforderung = a.datei("datei");
		File meldungen = ordner("bereitstellung", "meldungen");
		String[] dateien = namen(meldungen);
		if (!aktion.equals("AKTION_BEREITSTELLUNG") && !aktion.equals("AKTION_VERZEICHNIS")
				&& !aktion.equals("AKTION_BESTAETIGUNG")) {
			throw unbekannteAktion("aktion", aktion);
		}
		ablegen(ordner("bereitstellung", "anforderungen"), aktion + "_" + anforderung.name, anforderung.inhalt);
		if (dateien.length == 0) {
			throw new Fehler("Es sind keine Meldungen zur Bereitstellung vorhanden.");
		}
		if (aktion.equals("AKTION_VERZEICHNIS")) {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<inhaltsverzeichnis>\n");
			for (String n : dateien) {
				xml.append("<datei name=\"").append(n).append("\" groesse=\"")
						.append(new File(meldungen, n).length()).append("\"/>\n");
			}
			return ok(a.stil, "").body(xml.append("</inhaltsverzeichnis>\n").toString());
		} else if (aktion.equals("AKTION_BESTAETIGUNG")) {
			File abgeholt = ordner("bereitstellung", "abgeholt");
			abgeholt.mkdirs();
			for (String n : dateien) {
				new File(meldungen, n).renameTo(new File(abgeholt, n));
			}
			return ok(a.stil, dateien.length + " Meldungen bestaetigt.");
		}
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			for (String n : dateien) {
				out.putNextEntry(new ZipEntry(n));
				out.write(Files.readAllBytes(new File(meldungen, n).toPath()));
				out.closeEntry();
			}
		}
		Antwort antwort = ok(a.stil, "");
		antwort.body = zip.toByteArray();
		return antwort;
	}

	private static final List<String> REPORTE = Arrays.asList("get_raw_data", "aktionsreport", "melderreport",
			"standardlastreport", "standardlastavgreport", "sessionabbruchreport", "sessionreport");

	private Antwort report(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		if (!REPORTE.contains(aktion)) {
			throw unbekannteAktion("aktion", aktion);
		}
		a.noetig("interval_from");
		a.noetig("interval_to");
		String format = "csv";
		if (aktion.equals("get_raw_data")) {
			for (String f : new String[] { "log_melder_aktion", "onlyFailedActions", "log_session", "log_server" }) {
				a.noetig(f);
			}
		} else {
			format = a.noetig("report_format");
			if (!format.equals("csv") && !format.equals("pdf")) {
				throw new Fehler("Unbekanntes Format '" + format + "' im Parameter 'report_format'.");
			}
			if (aktion.equals("melderreport")) {
				a.noetig("melder_kennung");
			} else {
				a.noetig("takt");
			}
			if (aktion.equals("aktionsreport")) {
				a.noetig("aktionen");
			} else if (aktion.equals("standardlastavgreport")) {
				a.noetig("avgtakt");
			}
		}
		File datei = ordner("report", aktion + "." + format);
		if (!datei.isFile()) {
			throw new Fehler("Fuer '" + aktion + "' liegt kein Report (" + datei.getName() + ") vor.");
		}
		Antwort antwort = ok(a.stil, "");
		antwort.body = Files.readAllBytes(datei.toPath());
		return antwort;
	}

	private Antwort protokoll(Anfrage a) throws IOException {
		String size = a.noetig("size");
		if (!size.matches("\\d+")) {
			throw new Fehler("Parameter 'size' ist keine Zahl: " + size);
		}
		String server = a.noetig("server");
		List<String> orte = server.equals("both") ? Arrays.asList("int", "ext") : Arrays.asList(server);
		if (!server.equals("both") && !server.equals("int") && !server.equals("ext")) {
			throw new Fehler("Unbekannter Server '" + server + "' im Parameter 'server'.");
		}
		StringBuilder text = new StringBuilder();
		for (String ort : orte) {
			for (String datei : new String[] { "idev", "server", "db" }) {
				if ("J".equals(a.noetig("file_" + datei))) {
					File log = ordner("protokoll", ort, datei + ".log");
					if (log.isFile()) {
						text.append("== ").append(ort).append('/').append(log.getName()).append(" ==\n")
								.append(ende(log, Long.parseLong(size)));
					}
				}
			}
		}
		if (text.length() == 0) {
			return new Antwort().header("STATUS", "WARNUNG").body("Kein Protokoll vorhanden.");
		}
		return ok(a.stil, text.toString());
	}

	private static String ende(File datei, long laenge) throws IOException {
		try (RandomAccessFile raf = new RandomAccessFile(datei, "r")) {
			long start = Math.max(0, raf.length() - laenge);
			byte[] b = new byte[(int) (raf.length() - start)];
			raf.seek(start);
			raf.readFully(b);
			return new String(b, StandardCharsets.UTF_8);
		}
	}

	private Antwort status(Anfrage a) throws IOException {
		String format = a.noetig("format");
		if (!format.equals("html") && !format.equals("text")) {
			throw new Fehler("Unbekanntes Format '" + format + "' im Parameter 'format'.");
		}
		Map<String, Integer> anzahl = new LinkedHashMap<String, Integer>();
		for (String n : namen(ordner("laeufe"))) {
			String typ = laden(ordner("laeufe", n)).getProperty("lauf_typ");
			anzahl.put(typ, anzahl.containsKey(typ) ? anzahl.get(typ) + 1 : 1);
		}
		StringBuilder text = new StringBuilder(format.equals("html") ? "<html><body><table>\n" : "");
		text.append(format.equals("html") ? "<tr><td>Zeit</td><td>" + jetzt() + "</td></tr>\n" : "Zeit: " + jetzt() + "\n");
		for (Map.Entry<String, Integer> e : anzahl.entrySet()) {
			text.append(format.equals("html") ? "<tr><td>" + e.getKey() + "</td><td>" + e.getValue() + "</td></tr>\n"
					: e.getKey() + ": " + e.getValue() + "\n");
		}
		if (format.equals("html")) {
			text.append("</table></body></html>\n");
		}
		// running backups or recoveries are reported as a warning
		boolean aktiv = anzahl.containsKey("sicherung_aktiv") || anzahl.containsKey("recovery_aktiv");
		return new Antwort().header("STATUS", aktiv ? "WARNUNG" : "OK").body(text.toString());
	}

	private Antwort ml(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		if (aktion.equals("get_lang_strings") || aktion.equals("get_inst_strings")) {
			File datei = ordner("ml", aktion.equals("get_lang_strings") ? "lang_strings.properties"
					: "inst_strings.properties");
			if (!datei.isFile()) {
				throw new Fehler("Die Datei " + datei.getName() + " ist nicht vorhanden.");
			}
			Antwort antwort = ok(a.stil, "");
			antwort.body = Files.readAllBytes(datei.toPath());
			return antwort;
		} else if (aktion.equals("export_inst_strings")) {
			schreiben(ordner("ml", "inst_strings.properties"), a.datei("datei").inhalt);
			return ok(a.stil, "Instanz-Texte gespeichert.");
		}
		throw unbekannteAktion("aktion", aktion);
	}

	private Antwort passwort(Anfrage a) throws IOException {
		String melder = a.noetig("passwort_kennung");
		a.noetig("passwort_statistik");
		a.noetig("passwort_amt");
		a.noetig("passwort_quellref");
		File datei = ordner("passwort", "passwoerter.properties");
		String pw = datei.isFile() ? laden(datei).getProperty(melder) : null;
		if (pw == null) {
			throw new Fehler("Zur Kennung '" + melder + "' ist kein Passwort vorhanden.");
		}
		return ok(a.stil, "Passwort gefunden.").header("XX_PASSWORT", pw);
	}

	private Antwort sachbearbeiter(Anfrage a) throws IOException {
		String aktion = a.noetig("a");
		if (aktion.equals("0")) {
			return ok(a.stil, "");
		} else if (aktion.equals("1")) {
			File f = ordner("sachbearbeiter", a.noetig("l") + ".properties");
			String neu = a.noetig("n");
			if (!f.isFile()) {
				throw new Fehler(404, "Sachbearbeiter '" + a.feld("l") + "' ist nicht vorhanden.");
			}
			Properties p = laden(f);
			p.setProperty("p", neu);
			speichern(f, p);
			return ok(a.stil, "");
		} else if (aktion.equals("2")) {
			Properties p = new Properties();
			for (String feld : new String[] { "n", "f", "o", "d", "t", "e", "l", "p" }) {
				if (a.feld(feld) == null) {
					throw new Fehler("Parameter '" + feld + "' fehlt.");
				}
				p.setProperty(feld, a.feld(feld));
			}
			synchronized (this) {
				File ordner = ordner("sachbearbeiter");
				File f = ordner("sachbearbeiter", a.noetig("l") + ".properties");
				if (f.isFile()) {
					throw new Fehler(412, "Sachbearbeiter '" + a.feld("l") + "' ist bereits vorhanden.");
				}
				int id = 1;
				for (String n : namen(ordner)) {
					id = Math.max(id, Integer.parseInt(laden(new File(ordner, n)).getProperty("id")) + 1);
				}
				p.setProperty("id", String.valueOf(id));
				speichern(f, p);
				return ok(a.stil, "").header("IDEV-INT-CLERK-ID", String.valueOf(id));
			}
		}
		throw unbekannteAktion("a", aktion);
	}

	private Antwort publish(Anfrage a) throws IOException {
		Datei d = a.datei("datei");
		File ziel = ablegen(ordner("publish"), d.name, d.inhalt);
		return ok(a.stil, "Datei " + ziel.getName() + " veroeffentlicht.");
	}

	private Antwort download(Anfrage a) throws IOException {
		String name = a.noetig("statistik_id") + "_" + a.noetig("amt_id")
				+ (a.feld("bzr") != null ? "_" + a.feld("bzr") : "") + ".zip";
		File ziel = ablegen(ordner("download"), name, a.datei("zipDatei").inhalt);
		return ok(a.stil, "Downloaddatei " + ziel.getName() + " gespeichert.");
	}

	private Antwort extMeldungArchiv(Anfrage a) throws IOException {
		String ticket = a.noetig("transferticket");
		File archiv = ordner("extMeldungArchiv", ticket + ".zip");
		if (!archiv.isFile()) {
			throw new Fehler("Zum Transferticket '" + ticket + "' ist kein Archiv vorhanden.");
		}
		File bereit = ordner("extMeldungArchiv", "bereitgestellt", archiv.getName());
		schreiben(bereit, Files.readAllBytes(archiv.toPath()));
		return ok(a.stil, "Archiv " + archiv.getName() + " bereitgestellt.");
	}

	private Antwort archivwiederherstellung(Anfrage a) throws IOException {
		String aktion = a.noetig("aktion");
		if (!aktion.equals("meldungen_wiederherstellen")) {
			throw unbekannteAktion("aktion", aktion);
		}
		a.noetig("statistik_id");
		a.noetig("amt_id");
		File archiv = ordner("archivwiederherstellung", a.noetig("archiv_datei"));
		if (!archiv.isFile()) {
			throw new Fehler("Die Archivdatei '" + a.feld("archiv_datei") + "' ist nicht vorhanden.");
		}
		return ok(a.stil, "Meldungen aus " + archiv.getName() + " fuer Statistik " + a.feld("statistik_id") + ", Amt "
				+ a.feld("amt_id") + " wiederhergestellt.");
	}
}
