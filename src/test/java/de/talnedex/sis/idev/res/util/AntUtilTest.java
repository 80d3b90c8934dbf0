/*
 * Runs AntUtil's steps in sequence on temporary folders: create a package folder, compile a class
 * into it, zip the classes, copy the zip, re-create the package folder, delete the classes and run
 * a class through ausfuehren. Each step feeds the next, so the order matters.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Run through AntUtil.ausfuehren: writes its second argument into the file named first. */
	public static class Schreiber {
		/**
		 * Takes the output path and the text as its two arguments and writes the text in UTF-8.
		 */
		public static void main(String[] args) throws Exception {
			Files.write(new File(args[0]).toPath(), args[1].getBytes(StandardCharsets.UTF_8));
		}
	}

	@Test
	public void compilePackCopyRunAndDelete() throws Exception {
		File src = tmp.newFolder("src");
		File paket = AntUtil.initialisierenPackage(src, "de.test.gen");
		// Compared as canonical paths, so the test does not depend on how the returned File spells
		// its path.
		assertEquals(new File(src, "de/test/gen").getCanonicalPath(), paket.getCanonicalPath());
		Files.write(new File(paket, "Leer.java").toPath(),
			"package de.test.gen; public class Leer { }".getBytes(StandardCharsets.UTF_8));
		File classes = new File(tmp.getRoot(), "classes");
		AntUtil.kompilieren(src, classes);
		assertTrue(new File(classes, "de/test/gen/Leer.class").isFile());

		File zip = new File(tmp.getRoot(), "klassen.zip");
		AntUtil.packen(classes, zip);
		try (ZipFile zipFile = new ZipFile(zip)) {
			assertTrue(zipFile.getEntry("de/test/gen/Leer.class") != null);
		}
		File kopie = new File(tmp.getRoot(), "kopie/klassen.zip");
		AntUtil.kopieren(zip, kopie);
		// Equal lengths show the copy is complete; the missing kopie folder is created by the
		// copy.
		assertEquals(zip.length(), kopie.length());

		// a package folder that holds files is emptied
		assertEquals(0, AntUtil.initialisierenPackage(src, "de.test.gen").list().length);
		AntUtil.loeschen(classes);
		assertFalse(classes.exists());

		File ausgabe = new File(tmp.getRoot(), "ausgabe.txt");
		// The last argument holds both program arguments separated by a space: the output path,
		// then gelaufen.
		AntUtil.ausfuehren(tmp.getRoot(), Schreiber.class.getName(), ausgabe.getAbsolutePath() + " gelaufen");
		assertEquals("gelaufen", new String(Files.readAllBytes(ausgabe.toPath()), StandardCharsets.UTF_8));
	}
}
