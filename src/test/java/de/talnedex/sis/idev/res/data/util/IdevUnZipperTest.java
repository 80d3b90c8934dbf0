/*
 * Checks that IdevUnZipper keeps the entry paths when extracting and refuses an entry that would
 * leave the target folder. unzip() returns the entry count on success and -1 on refusal.
 */
package de.talnedex.sis.idev.res.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IdevUnZipperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Directory entries (names ending in "/") get no content; each file entry holds its own name
	 * as UTF-8, so its content can be compared with its path.
	 */
	private File zip(String... namen) throws Exception {
		File zip = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String n : namen) {
				out.putNextEntry(new ZipEntry(n));
				if (!n.endsWith("/")) {
					out.write(n.getBytes(StandardCharsets.UTF_8));
				}
				out.closeEntry();
			}
		}
		return zip;
	}

	@Test
	public void unzipKeepsPathsAndRefusesEntriesOutsideTheTarget() throws Exception {
		File ziel = new File(tmp.getRoot(), "ziel");
		// The count is 3 because the "sub/" directory entry counts as well; the target folder does
		// not exist before the call.
		assertEquals(3, new IdevUnZipper(zip("a.txt", "sub/", "sub/b.txt"), ziel.getPath()).unzip());
		assertEquals("sub/b.txt", new String(Files.readAllBytes(new File(ziel, "sub/b.txt").toPath()), StandardCharsets.UTF_8));

		File ziel2 = new File(tmp.getRoot(), "ziel2");
		// The target is given with a trailing slash; "../boese.txt" would land in the temporary
		// root, so the call must return -1 and write nothing there.
		assertEquals(-1, new IdevUnZipper(zip("../boese.txt"), ziel2.getPath() + "/").unzip());
		assertFalse(new File(tmp.getRoot(), "boese.txt").exists());
	}
}
