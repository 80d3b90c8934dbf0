/*
 * Creates five empty files in a temporary folder and checks how MeldungsDateiUtil selects them by
 * name and splits names and paths.
 */
package de.talnedex.sis.idev.res.data.db.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MeldungsDateiUtil finds the files of a report by their names.
 */
public class MeldungsDateiUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsTheFilesOfAReport() throws Exception {
		File dir = tmp.newFolder("m");
		for (String name : new String[] { "133.001.20090925_Reg72G.dat", "133.001.20090925.st.xml", "134.001.x.dat", "T1.xml", "T1.fertig" }) {
			new File(dir, name).createNewFile();
		}
		// With the flag false, one file matches.
		File[] decl = MeldungsDateiUtil.getAppropriateDeclFiles(new File(dir, "133.001.20090925_Reg72G.dat"), false);
		assertEquals(1, decl.length);
		// The field name is the part after the underscore, up to the extension.
		assertEquals("Reg72G", MeldungsDateiUtil.getFeldNameFromMeldungsDatei(decl[0].getPath()));
		// With the flag true, two of the five files match.
		assertEquals(2, MeldungsDateiUtil.getAppropriateDeclFiles(new File(dir, "133.001.20090925_Reg72G.dat"), true).length);
		// Of T1.xml and T1.fertig, one file is returned.
		assertEquals(1, MeldungsDateiUtil.getAppropriateDeclFilesWithoutFertig("T1", dir.getPath(), false).length);
		// Removing the file name "a.dat" from "x/y/a.dat" leaves "x/y/".
		assertEquals("x/y/", MeldungsDateiUtil.getRelativePathFromMeldungsDatei("a.dat", "x/y/a.dat"));
	}
}
