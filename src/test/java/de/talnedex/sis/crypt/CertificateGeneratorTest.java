/*
 * Tests CertificateGenerator by generating a key pair and certificate into a JKS file, or into a
 * stream, and by reading the file back with KeyStore. A further test checks the setter's lower
 * bound for the key length. Every generating test sets a key length of 1024 before calling
 * generate.
 */
package de.talnedex.sis.crypt;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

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
		// The string "sis" serves both as the key entry alias and as the OU in the subject, as the
		// asserts below require. The char array both protects the store and is needed to load it
		// again.
		generator.generate("localhost", "sis", "Firma", "Stadt", "Region", "DE", "keypass".toCharArray(), file.getPath());
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(file)) {
			ks.load(in, "keypass".toCharArray());
		}
		assertTrue(ks.isKeyEntry("sis"));
		X509Certificate cert = (X509Certificate) ks.getCertificate("sis");
		// Equal subject and issuer is what marks the certificate as self-signed. The signature
		// itself is not verified here.
		assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
		assertTrue(cert.getSubjectX500Principal().getName().startsWith("CN=localhost,OU=sis"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void rejectsKeyLengthBelowOne() {
		// Zero is the first rejected value, and the setter itself must throw, before any generate
		// call.
		new CertificateGenerator().setKeyLength(0);
	}

	/** The validity runs from summer time into winter time (Europe/Berlin). */
	@Test
	public void generatesWhenValidityEndsInWinterTime() throws Exception {
		// The default time zone is JVM-wide, so it is saved here and restored in finally so that
		// later tests keep theirs.
		TimeZone old = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
		try {
			CertificateGenerator generator = new CertificateGenerator();
			generator.setKeyLength(1024);
			generator.setValidityDays(180);
			// With a start in summer time and 180 validity days, the end falls in winter time
			// across a daylight-saving change. The test passes if generate throws nothing.
			generator.setValidityStartDate(new GregorianCalendar(2024, Calendar.JULY, 1, 12, 0).getTime());
			generator.generate("localhost", "sis", "Firma", "Stadt", "Region", "DE", "keypass".toCharArray(), new ByteArrayOutputStream());
		} finally {
			TimeZone.setDefault(old);
		}
	}
}
