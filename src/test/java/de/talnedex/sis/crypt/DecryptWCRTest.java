/*
 * Writes a small document as an encrypted .wcr file into an input folder and runs the DecryptWCR
 * command line on it. It then checks the decrypted file in the output folder and the message
 * printed when the output folder does not exist.
 */
package de.talnedex.sis.crypt;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DecryptWCRTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void decryptsIntoOutDirAndReportsAnInvalidOne() throws Exception {
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		// pack type 0 (key in clear) opens with the sis_crypt settings alone
		try (OutputStream o = new GZIPOutputStream(new EncryptOutputStream(new FileOutputStream(new File(in, "m.xml.wcr")), new CryptProperties(), null, false, true))) {
			o.write("<m>1</m>".getBytes("UTF-8"));
		}
		DecryptWCR.main(new String[] { "-o", out.getPath(), in.getPath() });
		// The output file takes the input name without the .wcr suffix.
		assertEquals("<m>1</m>", new String(Files.readAllBytes(new File(out, "m.xml").toPath()), "UTF-8"));

		PrintStream stdout = System.out;
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		// A missing output folder is reported on System.out instead of being thrown, so stdout is
		// captured here and restored in finally.
		System.setOut(new PrintStream(msg, true));
		try {
			DecryptWCR.main(new String[] { "-o", new File(tmp.getRoot(), "fehlt").getPath(), in.getPath() });
		} finally {
			System.setOut(stdout);
		}
		assertTrue(msg.toString().contains("fehlt"));
	}
}
