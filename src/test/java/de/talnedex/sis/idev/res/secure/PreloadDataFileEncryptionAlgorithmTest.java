/*
 * Checks that a preload data file encrypted with a newly generated secret key decrypts back to the
 * same text with that key.
 */
package de.talnedex.sis.idev.res.secure;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class PreloadDataFileEncryptionAlgorithmTest
{
	@Test
	public void preloadFileRoundTripsWithItsSecretKey() throws Exception
	{
		byte[] key = PreloadDataFileEncryptionAlgorithm.generateSecretKey();
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
		// The try block closes the encrypting stream before the bytes are read back, so everything
		// it writes on close is in the buffer.
		try (OutputStream out = PreloadDataFileEncryptionAlgorithm.createEncryptStream(encrypted, key))
		{
			out.write("Vorbelegung;1;2".getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = PreloadDataFileEncryptionAlgorithm.getDecryptingStream(key, new ByteArrayInputStream(encrypted.toByteArray())))
		{
			assertEquals("Vorbelegung;1;2", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
