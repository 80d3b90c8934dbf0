package de.talnedex.sis.crypt;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Diese Klasse bildet einen symmetrischen Verschluesselungsstrom (JCESchnittstelle) nach. Es wird
 * ein symmetrischer Verschluesselungsstrom geöffnet und als Ausgabemedium ein der uebergebene
 * Ausgabestrom verwendet. Eine Klartextexistenz auf dem Wege zu diesem Ausgabemedium wird damit
 * ausgeschlossen.
 * 
 * Der für die Verschluesselung verwendete symmetrische Schluesselgenerierung wird im Konstruktor
 * generiert.
 */
public final class EncryptPwOutputStream extends OutputStream {

    /**
     * Verarbeitungsinstanz fuer die Verpackung eines Ciphers.
     */
    private CipherPacker cipherPacker = null;

    /**
     * Unlike EncryptOutputStream, no key size is configured here, so the provider default key
     * length is always used.
     */
    private CryptProperties properties = null;

    /**
     * der eigentlichen Verschluessler, ueber diese Instanz laufen saemtliche Operationen
     */
    protected CipherOutputStream secureOut = null;

    /**
     * @param _os
     *            Ausgabestrom fuer die verschluesselten Daten.
     * @param _properties
     * @param _kennung
     * @param _password
     * @throws IOException
     */
    public EncryptPwOutputStream(final OutputStream _os,
	    final CryptProperties _properties, final String _kennung,
	    final String _password) throws IOException {

	// GeneralSecurityExceptions from setup are turned into IOException, so setup throws only one
	// checked type.
	try {
	    this.properties = _properties;

	    this.cipherPacker = new CipherPacker(_properties);

	    SecretKey symetric_key = null;

	    // generate a permanent Cipher for Symetric - Cryption
	    Cipher symetric_cipher = Cipher.getInstance(properties
		    .getSymetricAlgorithm(properties
			    .getEncryptPackagingUserId())
		    + "/"
		    + properties.getSymetricOpMode(properties
			    .getEncryptPackagingUserId())
		    + "/"
		    + properties.getSymetricPadding(properties
			    .getEncryptPackagingUserId()), properties
		    .getProviderName(properties.getEncryptPackagingUserId()));

	    // generate key-material for the symetric cryption
	    SecureRandom secRand = null;

	    // Generate a Key
	    KeyGenerator key_gen = KeyGenerator.getInstance(properties
		    .getSymetricAlgorithm(properties
			    .getEncryptPackagingUserId()), properties
		    .getProviderName(properties.getEncryptPackagingUserId()));

	    // Generate a new symetric Schluessel
	    symetric_key = key_gen.generateKey();

	    // generate cipher (for encryption)
	    // set the real initialisationparameters
	    secRand = properties.getSecureRandom();
	    // Without a configured SecureRandom, the provider picks the randomness for the IV.
	    if (secRand != null) {
		symetric_cipher.init(Cipher.ENCRYPT_MODE, symetric_key,
			secRand);
	    } else {
		symetric_cipher.init(Cipher.ENCRYPT_MODE, symetric_key);
	    }

	    // The result is not used; only the construction runs, and it fails if getIV returns null.
	    new IvParameterSpec(symetric_cipher.getIV());

	    // pack Cipherparameter to datastream!
	    // using symetric-Cipher!
	    this.cipherPacker.packCipherDesPw(_os, symetric_cipher,
		    symetric_key, _kennung, _password);

	    // the OutputStream to use
	    this.secureOut = new CipherOutputStream(
		    new BufferedOutputStream(_os), symetric_cipher);
	} catch (GeneralSecurityException ex) {
	    // GeneralSecurityException ex - transform as IOEXception
	    ex.printStackTrace();
	    // Only the message is kept; the cause object is not attached.
	    throw new IOException("GeneralSecurityException :" + ex.getMessage());
	}
    }

    /*
     * Writes a single Byte of Data.
     * 
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(final int b) throws IOException {
	this.secureOut.write(b);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(byte[])
     */
    @Override
    public void write(final byte[] b) throws IOException {
	this.secureOut.write(b);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(final byte[] b, final int off, final int len)
	    throws IOException {
	this.secureOut.write(b, off, len);
    }

    /*
     * Schreibt die Bytes des Strings in der Standardkodierung.
     */
    public void write(final String s) throws IOException {
	// Uses the platform default charset.
	final byte[] b = s.getBytes();
	this.secureOut.write(b);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#close()
     */
    @Override
    public void close() throws IOException {
	// close the CryptOutputStream
	if (this.secureOut != null)
	    this.secureOut.close();
    }
}
