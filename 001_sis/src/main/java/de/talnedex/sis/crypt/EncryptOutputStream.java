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
 * Diese Klasse bildet einen symmetrischen Verschluesselungsstrom
 * (JCESchnittstelle) nach. Es wird ein symmetrischer Verschluesselungsstrom
 * geöffnet und als Ausgabemedium ein der uebergebene Ausgabestrom verwendet.
 * Eine Klartextexistenz auf dem Wege zu diesem Ausgabemedium wird damit
 * ausgeschlossen.
 * 
 * Der für die Verschluesselung verwendete symmetrische Schluesselgenerierung
 * wird im Konstruktor generiert.
 */
public final class EncryptOutputStream extends OutputStream {

    /**
     * Verarbeitungsinstanz fuer die Verpackung eines Ciphers.
     */
    private CipherPacker cipherPacker = null;

    private CryptProperties properties = null;

    /**
     * der eigentlichen Verschluessler, ueber diese Instanz laufen saemtliche
     * Operationen
     */
    protected CipherOutputStream secureOut = null;

    /**
     * @param _os
     *            Ausgabestrom fuer die verschluesselten Daten.
     */
    public EncryptOutputStream(final OutputStream _os, final String _keyRef,
                               final boolean _benutzePrivateKey) throws IOException {
        // Uses a fresh CryptProperties with default settings, so any symmetric key data stored by
        // this stream ends up in an instance the caller never sees.
        this(_os, new CryptProperties(), _keyRef, _benutzePrivateKey);
    }

    public EncryptOutputStream(final OutputStream _os,
                               final CryptProperties _properties, final String _keyRef,
                               final boolean _benutzePrivateKey) throws IOException {
        // Defaults to not packing the symmetric key in plain text.
        this(_os, _properties, _keyRef, _benutzePrivateKey, false);
    }

    public EncryptOutputStream(final OutputStream _os,
                               final CryptProperties _properties, final String _keyRef,
                               final boolean _benutzePrivateKey,
                               final boolean _symKeyImKlartextVerpacken) throws IOException {
        // Defaults to packing the symmetric key into the stream, so no SymKeyData is stored in the
        // properties.
        this(_os, _properties, _keyRef, _benutzePrivateKey,
             _symKeyImKlartextVerpacken, true);
    }

    public EncryptOutputStream(final OutputStream _os,
                               final CryptProperties _properties, final String _keyRef,
                               final boolean _benutzePrivateKey,
                               final boolean _symKeyImKlartextVerpacken,
                               final boolean _symSchluesselEinpacken) throws IOException {
        // Defaults to no identifier/password scheme; identifier and password stay null.
        this(_os, _properties, _keyRef, _benutzePrivateKey,
             _symKeyImKlartextVerpacken, _symSchluesselEinpacken, false, null,
             null);
    }

    /**
     * Order matters: the cipher is initialised before packCipher runs, because the packed header
     * needs the cipher's IV and the key, and the header has to reach _os before any ciphertext
     * does.
     */
    public EncryptOutputStream(final OutputStream _os,
                               final CryptProperties _properties, final String _keyRef,
                               final boolean _benutzePrivateKey,
                               final boolean _symKeyImKlartextVerpacken,
                               final boolean _symSchluesselEinpacken,
                               final boolean _useKennungPasswort,
                               final String _kennung, final String _password)
            throws IOException {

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
                            .getEncryptPackagingUserId()),
                    properties.getProviderName(properties
                            .getEncryptPackagingUserId()));

            // generate key-material for the symetric cryption
            SecureRandom secRand = null;

            // Generate a Key
            KeyGenerator key_gen = KeyGenerator.getInstance(properties
                    .getSymetricAlgorithm(properties
                            .getEncryptPackagingUserId()), properties
                    .getProviderName(properties.getEncryptPackagingUserId()));

            Integer symmetricKeySize = properties
                    .getSymmetricKeySize(properties
                            .getEncryptPackagingUserId());
            // Without a configured size, the KeyGenerator uses its provider default key length.
            if (symmetricKeySize != null) {
                key_gen.init(symmetricKeySize.intValue());
            }

            // generate a new symetric Schluessel
            symetric_key = key_gen.generateKey();

            // generate cipher (for encryption)
            // set the real initialisationparameters
            secRand = properties.getSecureRandom();
            // When no SecureRandom is configured, init picks the provider's own randomness source,
            // and that source also generates the IV.
            if (secRand != null) {
                symetric_cipher.init(Cipher.ENCRYPT_MODE, symetric_key, secRand);
            } else {
                symetric_cipher.init(Cipher.ENCRYPT_MODE, symetric_key);
            }

            // The IV is read back after init, because init creates it; for a mode without an IV
            // getIV returns null.
            byte[] iv = symetric_cipher.getIV();
            IvParameterSpec ivSpec = (iv == null) ? null : new IvParameterSpec(iv);

            // Wenn der symmetrische Schluessel nicht eingepackt wird, soll er
            // uebergeben
            // zurueckgeliefert werden.
            if (!_symSchluesselEinpacken) {
                // With packing switched off, the key and IV are stored under _keyRef in the
                // caller's properties, since they will not be in the stream and decryption needs
                // them from elsewhere.
                SymKeyData symKeyData = new SymKeyData(symetric_key, ivSpec);
                _properties.setSymetricKeyData(_keyRef, symKeyData);
            }

            // pack Cipherparameter to datastream!
            // using symetric-Cipher!
            cipherPacker.packCipher(_os, symetric_cipher, symetric_key,
                                    _symKeyImKlartextVerpacken,
                                    _benutzePrivateKey, _keyRef,
                                    _symSchluesselEinpacken,
                                    _useKennungPasswort, _kennung, _password);

            // the OutputStream to use
            secureOut = new CipherOutputStream(new BufferedOutputStream(_os),
                                               symetric_cipher);
        } catch (GeneralSecurityException ex) {
            // GeneralSecurityException ex - transform as IOEXception
            ex.printStackTrace();
            // Only the message is carried over, not the cause, so the original stack trace
            // survives only in the printStackTrace output.
            throw new IOException("GeneralSecurityException :" + ex.getMessage());
        }
    }

    /**
     * Writes a single Byte of Data.
     *
     * @see java.io.OutputStream#write(int)
     */
    @Override
    public void write(int b) throws IOException {
        this.secureOut.write(b);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(byte[])
     */
    @Override
    public void write(byte[] b) throws IOException {
        this.secureOut.write(b);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.secureOut.write(b, off, len);
    }

    /*
     * Schreibt die Bytes des Strings in der Standardkodierung.
     */
    public void write(String s) throws IOException {
        // Uses the platform default charset, so the same string can encrypt to different bytes on
        // different systems.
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
        if (this.secureOut != null) {
            // Closing finishes the cipher, which writes the final padded block, and also closes
            // the wrapped _os. If close is never called, the last block never gets written.
            this.secureOut.close();
        }
    }
}
