package de.talnedex.sis.crypt;

import de.talnedex.sis.trace.ConsoleLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * InputStream mit integriertem Entschluesseln des Inputs.<br>
 * Liest Header mit Keys und initialisiert den Cipher.<br>
 * 
 */
public class DecryptInputStream extends InputStream {
	ConsoleLogger lg = ConsoleLogger.getInstance();

	CipherInputStream cipherInputStream = null;

	/**
	 * ctor
	 * 
	 * @param properties
	 * @param inputStream
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public DecryptInputStream(CryptProperties properties, InputStream inputStream) throws GeneralSecurityException, IOException {
		// Reads the key header from inputStream with the 3DES extractor, so the stream is left
		// positioned at the first encrypted data byte before it is wrapped.
		TripleDESCipherExtractor cipherExtractor = new TripleDESCipherExtractor(properties);
		Cipher cipher = cipherExtractor.extractCipher(inputStream, false);
		// The cipher stream reads from the same stream the header was taken from; wrapping it
		// before extraction would feed header bytes into the cipher.
		cipherInputStream = new CipherInputStream(inputStream, cipher);
	}

	/**
	 * ctor
	 * 
	 * @param inputStream
	 * @param cipherExtractor
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public DecryptInputStream(InputStream inputStream, CipherExtractor cipherExtractor) throws GeneralSecurityException, IOException {
		// The extractor consumes the header here; every byte it reads is lost to the cipher stream
		// built below.
		Cipher cipher = cipherExtractor.extractCipher(inputStream, false);
		cipherInputStream = new CipherInputStream(inputStream, cipher);
	}

	/**
	 * ctor
	 * 
	 * @param inputStream
	 * @param cipherExtractor
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public DecryptInputStream(InputStream inputStream, CipherExtractor cipherExtractor, Cipher cipher) throws GeneralSecurityException, IOException {
		// The returned cipher is discarded: this call only advances inputStream past the header,
		// and the given cipher decrypts the data.
		cipherExtractor.extractCipher(inputStream, false);
		cipherInputStream = new CipherInputStream(inputStream, cipher);
	}

	/**
	 * Erzeugt einen DecryptInputStream
	 * 
	 * @param inputStream
	 * @param cryptProperties
	 * @return
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public static InputStream createDecryptingStream(InputStream inputStream, CryptProperties cryptProperties) throws GeneralSecurityException, IOException {
		// The hybrid extractor gets no secret data provider here, so only header formats it can
		// handle from cryptProperties alone will open.
		CipherExtractor cipherExtractor = new HybridCipherExtractor(cryptProperties);
		DecryptInputStream decryptStream = new DecryptInputStream(inputStream, cipherExtractor);
		return decryptStream;
	}

	/**
	 * Erzeugt einen DecryptInputStream
	 * 
	 * @param inputStream
	 * @param cryptProperties
	 * @param decryptionSecretDataProvider
	 * @return
	 * @throws GeneralSecurityException
	 * @throws IOException
	 */
	public static InputStream createDecryptingStream(InputStream inputStream, CryptProperties cryptProperties, DecryptionSecretDataProvider decryptionSecretDataProvider) throws GeneralSecurityException, IOException {
		CipherExtractor cipherExtractor = new HybridCipherExtractor(cryptProperties, decryptionSecretDataProvider);
		DecryptInputStream decryptStream = new DecryptInputStream(inputStream, cipherExtractor);
		return decryptStream;
	}

	/**
	 * Diese Methode extrahiert die Header-Daten aus encryptedData, entschluesselt und liefert die decryptedData
	 * 
	 * @param cryptProperties
	 *            Allgemeine Crypt-Parameter
	 * @param decryptionSecretDataProvider
	 *            Provider fuer secrete Entschluesselungs-Daten
	 * @param encryptedData
	 *            enthaelt Header und decryptedData
	 * @throws GeneralSecurityException
	 * @return decryptedData
	 */
	public static byte[] decrypt(CryptProperties cryptProperties, DecryptionSecretDataProvider decryptionSecretDataProvider, byte[] encryptedData) throws GeneralSecurityException {
		if (cryptProperties == null) {
			throw new IllegalArgumentException("cryptProperties ist erforderlich.");
		}
		if (decryptionSecretDataProvider == null) {
			throw new IllegalArgumentException("decryptionSecretDataProvider ist erforderlich.");
		}
		if (encryptedData == null) {
			throw new IllegalArgumentException("encryptedData ist erforderlich.");
		}
		// All input and output are held in memory, so memory use grows with the size of
		// encryptedData.
		ByteArrayInputStream encryptedInputStream = new ByteArrayInputStream(encryptedData);
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		try {
			// Header parsing happens inside this call, so a malformed header surfaces as
			// GeneralSecurityException or IOException before any data is read.
			InputStream decryptingStream = DecryptInputStream.createDecryptingStream(encryptedInputStream, cryptProperties, decryptionSecretDataProvider);
			try {
				final byte[] buffer = new byte[1024];
				int len = 0;
				// The loop stops on -1 at end of stream; it would also stop on a read of 0 bytes,
				// which a 1024-byte buffer does not request.
				while ((len = decryptingStream.read(buffer)) > 0) {
					bOut.write(buffer, 0, len);
				}
				bOut.close();
			} finally {
				try {
					// A failure while closing is ignored so that it cannot hide an exception from
					// the read loop.
					decryptingStream.close();
				} catch (IOException e) {
				}
			}
		} catch (IOException e) {
			// IOException is rethrown unchecked because the signature declares only
			// GeneralSecurityException.
			throw new RuntimeException(e);
		}
		byte[] decrypted = bOut.toByteArray();
		return decrypted;
	}

	/**
	 * Methode fuer PBE und Symmetrische Operationen
	 * 
	 * @param cryptProperties
	 *            Allgemeine Crypt-Parameter
	 * @param password
	 *            Passwort
	 * @param encryptedData
	 *            enthaelt Header und decryptedData
	 * @throws GeneralSecurityException
	 * @return decryptedData
	 */
	public static byte[] decryptPBE(CryptProperties cryptProperties, char[] password, byte[] encryptedData) throws GeneralSecurityException, BadPasswordException {
		if (cryptProperties == null) {
			throw new IllegalArgumentException("cryptProperties ist erforderlich.");
		}
		if (password == null) {
			throw new IllegalArgumentException("password ist erforderlich.");
		}
		if (encryptedData == null) {
			throw new IllegalArgumentException("encryptedData ist erforderlich.");
		}
		// Only the password is set; a header that needs a private key or secret key makes the
		// provider throw UnsupportedOperationException.
		DecryptionSecretDataProvider decryptionSecretDataProvider = new DecryptionSecretDataProviderImpl(password, null, null);
		byte[] decrypted = decrypt(cryptProperties, decryptionSecretDataProvider, encryptedData);
		return decrypted;
	}

	/**
	 * skip
	 * 
	 * @param n
	 * @return
	 * @throws IOException
	 */
	@Override
	public long skip(long n) throws IOException {
		// Every delegate checks for a null cipher stream, although every constructor either
		// assigns it or throws.
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		return cipherInputStream.skip(n);
	}

	/**
	 * read
	 * 
	 * @param b
	 * @param off
	 * @param len
	 * @return
	 * @throws IOException
	 */
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		return cipherInputStream.read(b, off, len);
	}

	/**
	 * read
	 * 
	 * @param b
	 * @return
	 * @throws IOException
	 */
	@Override
	public int read(byte[] b) throws IOException {
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		return cipherInputStream.read(b);
	}

	/**
	 * read
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public int read() throws IOException {
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		return cipherInputStream.read();
	}

	/**
	 * available
	 * 
	 * @return
	 * @throws IOException
	 */
	@Override
	public int available() throws IOException {
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		return cipherInputStream.available();
	}

	/**
	 * mark
	 * 
	 * @param readlimit
	 */
	@Override
	public synchronized void mark(int readlimit) {
		// mark does nothing when uninitialised because mark cannot throw IOException.
		if (cipherInputStream != null) {
			cipherInputStream.mark(readlimit);
		}
	}

	/**
	 * reset
	 * 
	 * @throws IOException
	 */
	@Override
	public synchronized void reset() throws IOException {
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		cipherInputStream.reset();
	}

	/**
	 * markSupported
	 * 
	 * @return
	 */
	@Override
	public boolean markSupported() {
		// Reports false instead of throwing, matching the no-exception contract of markSupported.
		if (cipherInputStream == null) {
			return false;
		}
		return cipherInputStream.markSupported();
	}

	/**
	 * close
	 * 
	 * @throws IOException
	 */
	@Override
	public void close() throws IOException {
		if (cipherInputStream == null) {
			throw new IOException("DecryptInputStream not initialised");
		}
		cipherInputStream.close();
	}
}
