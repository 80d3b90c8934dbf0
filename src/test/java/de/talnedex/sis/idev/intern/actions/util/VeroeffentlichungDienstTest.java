/*
 * Publishes one HTML file through VeroeffentlichungDienst and checks that it lands under publish/
 * with its name. It also checks that a directory argument gives 1 and wrong credentials give 2.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VeroeffentlichungDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void veroeffentlichtDateien() throws Exception {
		File datei = tmp.newFile("test-info.html");
		Files.write(datei.toPath(), "<p/>".getBytes("UTF-8"));
		VeroeffentlichungDienst dienst = new VeroeffentlichungDienst("localhost", StandIn.port(), StandIn.KENNUNG,
				StandIn.PASSWORT);
		DienstStatus status = dienst.publish(datei);
		assertEquals(status.getMeldung(), 0, status.getStatus());
		assertTrue(StandIn.daten("publish", "test-info.html").isFile());
		// Passing the temp directory instead of a file gives status 1.
		assertEquals(1, dienst.publish(tmp.getRoot()).getStatus());
		// Wrong credentials give status 2, not the 1 used for a bad argument.
		assertEquals(2, new VeroeffentlichungDienst("localhost", StandIn.port(), "x", "y").publish(datei).getStatus());
	}
}
