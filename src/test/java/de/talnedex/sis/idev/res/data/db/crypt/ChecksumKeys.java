package de.talnedex.sis.idev.res.data.db.crypt;

import de.talnedex.sis.crypt.CertificateGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;

/**
 * Test support: makes the classpath keystores internalChecksumKey (private key, alias and password
 * internalkey) and externalChecksumKey (its certificate, alias and password externalkey) that
 * ChecksumHandler and DBPropertiesCryptHandler read, with the project's own CertificateGenerator,
 * into the test classes folder. Call ensure() before a test that needs them.
 */
public final class ChecksumKeys
{
	private ChecksumKeys()
	{
	}

	public static synchronized void ensure() throws Exception
	{
		// Both stores must be present. If either is missing, both are written again so the
		// certificate matches the private key.
		if (ChecksumKeys.class.getResource("/" + ChecksumHandler.PRIVATE_KEY_STORE_FILE) != null
				&& ChecksumKeys.class.getResource("/" + ChecksumHandler.PUBLIC_KEY_STORE_FILE) != null)
			return;
		// This is the test classes folder, so the files land where getResource looks for them.
		File dir = new File(ChecksumKeys.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File internal = new File(dir, ChecksumHandler.PRIVATE_KEY_STORE_FILE);
		char[] internalPass = ChecksumHandler.PRIVATE_KEY_PASS.toCharArray();
		new CertificateGenerator().generate("localhost", ChecksumHandler.PRIVATE_KEY_ALIAS, "Test", "Stadt", "Region", "DE",
				internalPass, internal.getPath());

		KeyStore source = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(internal))
		{
			source.load(in, internalPass);
		}
		char[] externalPass = ChecksumHandler.PUBLIC_KEY_PASS.toCharArray();
		KeyStore external = KeyStore.getInstance("JKS");
		// Loading from null creates an empty keystore.
		external.load(null, externalPass);
		// Only the certificate of the generated key is copied, so the external store holds no
		// private key.
		external.setCertificateEntry(ChecksumHandler.PUBLIC_KEY_ALIAS, source.getCertificate(ChecksumHandler.PRIVATE_KEY_ALIAS));
		try (OutputStream out = new FileOutputStream(new File(dir, ChecksumHandler.PUBLIC_KEY_STORE_FILE)))
		{
			external.store(out, externalPass);
		}
	}
}
