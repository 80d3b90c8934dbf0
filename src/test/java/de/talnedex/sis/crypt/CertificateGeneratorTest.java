package de.talnedex.sis.crypt;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertificateGeneratorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesKeystoreWithSelfSignedCertificate() throws Exception {
		File file = new File(tmp.getRoot(), "ks.jks");
		CertificateGenerator generator = new CertificateGenerator();
		generator.setKeyLength(1024);
		generator.generate("localhost", "sis", "Firma", "Stadt", "Region", "DE", "keypass".toCharArray(), file.getPath());
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(file)) {
			ks.load(in, "keypass".toCharArray());
		}
		assertTrue(ks.isKeyEntry("sis"));
		X509Certificate cert = (X509Certificate) ks.getCertificate("sis");
		assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
		assertTrue(cert.getSubjectX500Principal().getName().startsWith("CN=localhost,OU=sis"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsKeyLengthBelowOne() {
		new CertificateGenerator().setKeyLength(0);
	}
}
