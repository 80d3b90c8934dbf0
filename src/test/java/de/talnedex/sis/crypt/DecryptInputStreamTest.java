/*
 * Round-trip tests for the crypt package: each test writes the fixed DATA bytes through one of the
 * encrypting output streams into a ByteArrayOutputStream and checks that DecryptInputStream or
 * HybridCipherExtractor gives the same bytes back. setUp runs before every test and stores a
 * freshly generated key pair in the temporary folder that props names as key repository, so code
 * reading keys through props finds them there. Wrong passwords must either throw or yield bytes
 * other than DATA, and a password hash must accept only its own password.
 */
package de.talnedex.sis.crypt;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DecryptInputStreamTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * DATA contains non-ASCII characters and uses the default charset, but every comparison is
	 * between bytes produced in the same JVM, so the charset never has to match anything outside
	 * it.
	 */
	private static final byte[] DATA = "<daten>Grüße 123</daten>".getBytes();
	private CryptProperties props;

	/** sis_crypt settings; the key repository (RSA pair w1234567.puk/.prk) lies in the test folder. */
	@Before
	public void setUp() throws Exception {
		props = new CryptProperties();
		// The repository is addressed as a file URI of the temporary folder, so the key files
		// written just below are inside it.
		props.setKeyRepositoryUrl(tmp.getRoot().toURI().toString());
		PackedKeyPair pair = new CryptKeyPairGenerator(props).generate();
		Files.write(new File(tmp.getRoot(), "w1234567.puk").toPath(), pair.getPackedPublicKey());
		Files.write(new File(tmp.getRoot(), "w1234567.prk").toPath(), pair.getPackedPrivateKey());
	}

	/**
	 * The crypt stream is closed before the buffer is read, so any bytes it writes on close are
	 * part of the returned array.
	 */
	private static byte[] write(OutputStream cryptOut, ByteArrayOutputStream bOut) throws Exception {
		cryptOut.write(DATA);
		cryptOut.close();
		return bOut.toByteArray();
	}

	/** Encrypts DATA with the cipher extracted for encryption and decrypts it with the one for decryption. */
	private static byte[] bothWays(HybridCipherExtractor extractor, byte[] enc) throws Exception {
		// Each call gets its own ByteArrayInputStream over enc, so neither extraction depends on
		// how far the other one read.
		byte[] again = extractor.extractCipher(new ByteArrayInputStream(enc), true).doFinal(DATA);
		return extractor.extractCipher(new ByteArrayInputStream(enc), false).doFinal(again);
	}

	@Test
	public void eachEncryptStreamDecryptsWithItsSecret() throws Exception {
		char[] pw = "geheim".toCharArray();
		// One provider holding only the password serves all three password and hybrid streams
		// below; the other two arguments are null.
		DecryptionSecretDataProviderImpl secrets = new DecryptionSecretDataProviderImpl(pw, null, null);
		ByteArrayOutputStream b;

		b = new ByteArrayOutputStream();
		assertArrayEquals(DATA, DecryptInputStream.decrypt(props, secrets, write(new EncryptPBEOutputStream(b, props, pw), b)));
		b = new ByteArrayOutputStream();
		assertArrayEquals(DATA, DecryptInputStream.decrypt(props, secrets, write(new EncryptPBEHybridOutputStream(b, props, true, pw), b)));
		b = new ByteArrayOutputStream();
		// This hybrid stream is given no key or password argument, yet it decrypts with the same
		// password-only provider.
		assertArrayEquals(DATA, DecryptInputStream.decrypt(props, secrets, write(new EncryptHybridOutputStream(b, props, false), b)));

		byte[] secretKey = new SecretKeyGenerator(props).generate();
		b = new ByteArrayOutputStream();
		byte[] enc = write(new EncryptSymmetricOutputStream(b, props, secretKey), b);
		// The symmetric key goes into the fifth constructor argument; the other four are null.
		DecryptionSecretDataProviderImpl keySecrets = new DecryptionSecretDataProviderImpl(null, null, null, null, secretKey);
		assertArrayEquals(DATA, DecryptInputStream.decrypt(props, keySecrets, enc));
		assertArrayEquals(DATA, bothWays(new HybridCipherExtractor(props, keySecrets), enc));

		CryptProperties ec = new CryptProperties();
		// ec is a separate settings object with no key repository set; it only serves to generate
		// an EC key pair, while encryption and decryption still use props.
		ec.setAsymetricAlgorithm("ECDSA", ec.getEncryptPackagingUserId());
		PackedKeyPair ecPair = new CryptKeyPairGenerator(ec).generate();
		b = new ByteArrayOutputStream();
		enc = write(new EncryptEciesKemOutputStream(b, props, ecPair.getPackedPublicKey(), "ec1"), b);
		// The private key is mapped under the same id "ec1" that the encrypting stream was given.
		DecryptionSecretDataProviderImpl ecSecrets = new DecryptionSecretDataProviderImpl(null, null, Collections.singletonMap("ec1", ecPair.getPackedPrivateKey()));
		assertArrayEquals(DATA, DecryptInputStream.decrypt(props, ecSecrets, enc));
		assertArrayEquals(DATA, bothWays(new HybridCipherExtractor(props, ecSecrets), enc));

		b = new ByteArrayOutputStream();
		enc = write(new EncryptPBEOutputStream(b, props, pw), b);
		try {
			DecryptInputStream.decryptPBE(props, "falsch".toCharArray(), enc);
			// fail() is reached only if decryptPBE accepts the wrong password instead of throwing
			// BadPasswordException.
			fail();
		} catch (BadPasswordException expected) {
		}
	}

	/** The password stream packs the key with login and password (type 29), never in clear (type 0). */
	@Test
	public void passwordStreamNeedsThePassword() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] enc = write(new EncryptPwOutputStream(b, props, "kennung", "geheim"), b);
		DecryptionSecretDataProvider.LoginNameAndPassword login = new DecryptionSecretDataProvider.LoginNameAndPassword("kennung", "geheim");
		assertArrayEquals(DATA, DecryptInputStream.decrypt(props, new DecryptionSecretDataProviderImpl(login, null, null, null), enc));
		DecryptionSecretDataProvider.LoginNameAndPassword wrong = new DecryptionSecretDataProvider.LoginNameAndPassword("kennung", "falsch");
		try {
			// Either outcome passes: a GeneralSecurityException, or decrypted bytes that differ
			// from DATA.
			assertFalse(new String(DATA).equals(new String(DecryptInputStream.decrypt(props, new DecryptionSecretDataProviderImpl(wrong, null, null, null), enc))));
		} catch (java.security.GeneralSecurityException expected) {
		}
	}

	@Test
	public void pbkdf2HashValidatesOnlyItsPassword() {
		byte[] hash = PasswordHashAlgorithm.PBKDF2.generateHash("geheim".toCharArray(), props);
		assertTrue(PasswordHashAlgorithm.validateHash("geheim".toCharArray(), hash, props));
		// The password differs only in the case of its first letter, and validation must still
		// reject it.
		assertFalse(PasswordHashAlgorithm.validateHash("Geheim".toCharArray(), hash, props));
	}

	/** EncryptOutputStream: a clear key header is read whole from a stream that hands out one byte a read; without the RSA key the stream fails instead of packing the key in clear. */
	@Test
	public void encryptStreamKeyHeader() throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] enc = write(new EncryptOutputStream(b, props, null, false, true), b);
		// trickle caps every array read at one byte, so DecryptInputStream has to keep reading
		// until the whole header has arrived.
		InputStream trickle = new FilterInputStream(new ByteArrayInputStream(enc)) {
			@Override
			public int read(byte[] buf, int off, int len) throws IOException {
				return super.read(buf, off, Math.min(len, 1));
			}
		};
		assertArrayEquals(DATA, new DecryptInputStream(props, trickle).readAllBytes());

		CryptProperties noKeys = new CryptProperties();
		noKeys.setKeyRepositoryUrl(tmp.newFolder("leer").toURI().toString());
		try {
			// noKeys points at the empty folder "leer", so no key file can be found there and the
			// constructor must throw an IOException.
			new EncryptOutputStream(new ByteArrayOutputStream(), noKeys, null, true);
			fail();
		} catch (IOException expected) {
		}
	}
}
