/*
 * Starts one HTTPS server per JVM on first use, with a keystore generated into a temp directory,
 * and gives tests its port, data directory and keystore. Each accessor goes through server(),
 * which also sets the JVM trust store properties. A test therefore calls port() or daten() before
 * its client's first TLS connection, so that the generated certificate is trusted.
 */
package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.crypt.CertificateGenerator;

import interneablaeufe.StandInServer;

import java.io.File;
import java.nio.file.Files;

/**
 * Test support: one stand-in server (stubs/interneablaeufe) per test JVM on a free port, its
 * keystore made by crypt.CertificateGenerator for localhost and trusted by the clients.
 */
final class StandIn {
	/**
	 * The server is started with these credentials, and tests that use any others expect a login
	 * failure.
	 */
	static final String KENNUNG = "admin";
	static final String PASSWORT = "geheim";
	/**
	 * Shared by all test classes in the JVM and null until the first call to server().
	 */
	private static StandInServer server;
	private static File daten;
	private static File keystore;

	private StandIn() {
	}

	/**
	 * It is synchronized so that first calls running at the same time start only one server. Later
	 * calls skip the creation but set the trust store properties again.
	 */
	static synchronized StandInServer server() throws Exception {
		if (server == null) {
			File dir = Files.createTempDirectory("standin").toFile();
			keystore = new File(dir, "keystore.jks");
			new CertificateGenerator().generate("localhost", "interneablaeufe", "Firma", "Stadt", "Region", "DE",
					"keypass".toCharArray(), keystore.getPath());
			daten = new File(dir, "daten");
			// Port 0 lets the server pick a free port, which port() reads back.
			server = StandInServer.start(0, keystore, "keypass".toCharArray(), KENNUNG, PASSWORT, daten);
		}
		System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "keypass");
		return server;
	}

	static String port() throws Exception {
		return String.valueOf(server().getPort());
	}

	/**
	 * Joins the parts under the data directory, so daten("report", "a.csv") gives
	 * <daten>/report/a.csv, and with no parts it returns the data directory itself. Nothing is
	 * created on disk.
	 */
	static File daten(String... teile) throws Exception {
		server();
		File f = daten;
		for (String t : teile) {
			f = new File(f, t);
		}
		return f;
	}

	static File keystore() throws Exception {
		server();
		return keystore;
	}
}
