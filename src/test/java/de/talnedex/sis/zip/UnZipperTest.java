/*
 * Builds zip files in a temporary folder and checks that UnZipper extracts the entries, creating
 * subfolders, and returns their names, and that it refuses an entry pointing outside the target.
 */
package de.talnedex.sis.zip;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnZipperTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File zip(String... namesAndContents) throws Exception {
		File file = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < namesAndContents.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndContents[i]));
				out.write(namesAndContents[i + 1].getBytes("UTF-8"));
			}
		}
		return file;
	}

	@Test
	public void extractsFilesAndFoldersIntoTheTarget() throws Exception {
		File target = tmp.newFolder("ziel");
		String[] names = new UnZipper(zip("a.txt", "A", "sub/dir/b.txt", "B"), target.getPath()).unzip();
		// The returned names are expected to use the platform's separator, even though the zip
		// entry name used /.
		assertEquals(Arrays.asList("a.txt", "sub" + File.separator + "dir" + File.separator + "b.txt"), Arrays.asList(names));
		assertEquals("B", new String(Files.readAllBytes(new File(target, "sub/dir/b.txt").toPath()), "UTF-8"));
	}

	@Test
	public void refusesEntriesOutsideTheTarget() throws Exception {
		File target = tmp.newFolder("ziel2");
		// A ../ entry is expected to make unzip return null and to leave nothing in the parent
		// folder; here the target is given with a trailing slash.
		assertNull(new UnZipper(zip("../boese.txt", "X"), target.getPath() + "/").unzip());
		assertFalse(new File(tmp.getRoot(), "boese.txt").exists());
	}
}
