/*
 * Writes a two-line log file, checks that ProtokollDienst returns only its tail as limited by the
 * number passed, and checks the codes for an absent log and for wrong credentials.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ProtokollDienstTest {

	@Test
	public void liefertDasEndeDerProtokolle() throws Exception {
		File log = StandIn.daten("protokoll", "ext", "idev.log");
		log.getParentFile().mkdirs();
		Files.write(log.toPath(), "erste Zeile\nletzte Zeile\n".getBytes("UTF-8"));
		ProtokollDienst dienst = new ProtokollDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT);
		// The file's last 13 characters are exactly "letzte Zeile" plus its newline. The
		// assertions also require the newline before that line, but no part of the first line.
		ProtokollStatus status = dienst.getProtokollExtern(13);
		assertEquals(ProtokollStatus.STATUS_OK, status.getStatus());
		assertTrue(status.getMeldung(), status.getMeldung().endsWith("\nletzte Zeile\n"));
		assertTrue(!status.getMeldung().contains("erste"));
		// No internal log was written in this test, and that gives a warning, not an error.
		assertEquals(ProtokollStatus.STATUS_WARNUNG, dienst.getProtokollIntern(100, false, false, true).getStatus());
		assertEquals(ProtokollStatus.STATUS_FEHLER, new ProtokollDienst("localhost", StandIn.port(), "x", "y")
				.getProtokollGesamt(10).getStatus());
	}
}
