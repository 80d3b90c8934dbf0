/*
 * Covers MelderDienst in three ways. The main method runs as a separate Java process against the
 * server at StandIn.port(), the password reset calls are made directly, and system passwords and
 * key pairs are generated without a server. The generated data is checked with PasswordAlgorithm,
 * UserKeyEncryptionAlgorithm and UserDataEncryptionAlgorithm.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.talnedex.sis.crypt.BadPasswordException;
import de.talnedex.sis.idev.res.secure.PasswordAlgorithm;
import de.talnedex.sis.idev.res.secure.UserDataEncryptionAlgorithm;
import de.talnedex.sis.idev.res.secure.UserKeyEncryptionAlgorithm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MelderDienstTest {

	/** Runs MelderDienst.main in its own JVM (it ends with System.exit); returns exit code and output. */
	private static Object[] run(String... args) throws Exception {
		// The child JVM reuses the current java.home and class path and trusts StandIn.keystore(),
		// so it can reach the same server over SSL.
		List<String> cmd = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djavax.net.ssl.trustStore=" + StandIn.keystore().getPath(),
				"-Djavax.net.ssl.trustStorePassword=keypass",
				"-cp", System.getProperty("java.class.path"), MelderDienst.class.getName()));
		cmd.addAll(Arrays.asList(args));
		// Stderr is merged into stdout, and all output is read before waitFor, so a full pipe
		// cannot stall the child. The result holds the boxed exit code first and the output
		// second.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Object[] { p.waitFor(), out };
	}

	@Test
	public void mainSperrtEntsperrtUndMeldetFehler() throws Exception {
		String port = StandIn.port();
		Object[] r = run("-melder", "M4711", "-aktion", "sperren", "-kennung", StandIn.KENNUNG, "-passwort",
				StandIn.PASSWORT, "-host", "localhost", "-port", port);
		// r[0] is a boxed Integer, so 0 is compared with it through assertEquals(String, Object,
		// Object).
		assertEquals(r[1].toString(), 0, r[0]);
		assertTrue(r[1].toString().contains("OK"));
		// The lock is checked in the reporter's properties file below StandIn.daten.
		assertTrue(new String(Files.readAllBytes(StandIn.daten("melder", "M4711.properties").toPath()),
				StandardCharsets.ISO_8859_1).contains("zustand=gesperrt"));

		// A wrong password ends the process with exit code 1 and a Login-Fehler message.
		r = run("-melder", "M4711", "-aktion", "entsperren", "-kennung", StandIn.KENNUNG, "-passwort", "falsch",
				"-host", "localhost", "-port", port);
		assertEquals(1, r[0]);
		assertTrue(r[1].toString(), r[1].toString().contains("Login-Fehler: Anmeldung fehlgeschlagen"));

		// Without -melder, main prints the error and the usage text and exits with 1.
		r = run("-aktion", "sperren", "-kennung", StandIn.KENNUNG, "-passwort", StandIn.PASSWORT);
		assertEquals(1, r[0]);
		assertTrue(r[1].toString().contains("Erwarteter Parameter -melder nicht vorhanden."));
		assertTrue(r[1].toString().contains("Aufruf:"));
	}

	@Test
	public void passwortAktionen() throws Exception {
		MelderDienst dienst = new MelderDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		assertEquals(DienstStatus.STATUS_OK, dienst.passwortZuruecksetzungStarten(12).getStatus());
		assertEquals(DienstStatus.STATUS_OK, dienst.passwortZuruecksetzen("M4712").getStatus());
	}

	@Test
	public void generierteMelderDatenPassenZumSystemPasswort() throws Exception {
		// This constructor takes no host or port, yet all the generation below works with it.
		MelderDienst dienst = new MelderDienst("k", "p");
		MelderDaten daten = dienst.passwortUndSchluesselGenerieren();
		String sp = daten.getSystemPasswort();
		// The system password has at least 16 characters, and a second call yields a different
		// one.
		assertTrue(sp.length() >= 16);
		assertNotEquals(sp, dienst.passwortUndSchluesselGenerieren().getSystemPasswort());
		// getPasswort holds a value that PasswordAlgorithm accepts for the system password and
		// rejects for it with one character appended.
		assertTrue(PasswordAlgorithm.verifyPassword(sp, daten.getPasswort()));
		assertFalse(PasswordAlgorithm.verifyPassword(sp + "x", daten.getPasswort()));
		// Both protected keys open with the system password and must equal the plain keys returned
		// alongside them.
		byte[] privat = UserKeyEncryptionAlgorithm.decryptUserKey(daten.getPrivaterSchluesselGeschuetzt(), sp);
		byte[] oeffentlich = UserKeyEncryptionAlgorithm.decryptUserKey(daten.getOeffentlicherSchluesselGeschuetzt(), sp);
		assertArrayEquals(daten.getPrivaterSchluessel(), privat);
		assertArrayEquals(daten.getOeffentlicherSchluessel(), oeffentlich);
		// the key pair works: data encrypted with the public key opens with the private key
		byte[] geheim = UserDataEncryptionAlgorithm.encrypt(oeffentlich, "Meldung".getBytes(StandardCharsets.UTF_8));
		assertEquals("Meldung", new String(UserDataEncryptionAlgorithm.decrypt(privat, geheim), StandardCharsets.UTF_8));
		// Opening with a wrong password must throw BadPasswordException instead of returning other
		// bytes.
		try {
			UserKeyEncryptionAlgorithm.decryptUserKey(daten.getPrivaterSchluesselGeschuetzt(), sp + "x");
			fail("falsches Passwort entschluesselt");
		} catch (BadPasswordException expected) {
		}

		// Keys passed in are protected under a newly generated system password and open again with
		// it.
		MelderDaten vorgegeben = dienst.passwortGenerieren(privat, oeffentlich);
		assertArrayEquals(privat, UserKeyEncryptionAlgorithm.decryptUserKey(vorgegeben.getPrivaterSchluesselGeschuetzt(),
				vorgegeben.getSystemPasswort()));
		// A system password that is passed in is kept unchanged, and the stored password value
		// verifies against it.
		MelderDaten mitPasswort = dienst.schluesselGenerieren("Systempasswort1");
		assertEquals("Systempasswort1", mitPasswort.getSystemPasswort());
		assertTrue(PasswordAlgorithm.verifyPassword("Systempasswort1", mitPasswort.getPasswort()));
	}
}
