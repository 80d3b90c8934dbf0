package de.talnedex.sis.crypt;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Generische Klasse zum symmetrischen Verschlüsseln von Daten. 
 */
public class EncryptSymmetricOutputStream extends java.io.OutputStream
{
    /**
     * Symmetrischer Verschluesselungsstrom (JCESchnittstelle), der in den uebergebenen
     * Ausgabestrom schreibt.
     */
    private CipherOutputStream secureOut;

    /**
     * Erzeugt einen neuen EncryptStream mit der übergebenen Cryptkonfiguration. Der Schlüssel wird
     * übergeben.
     * 
     * @param out
     *            OutputStream für verschlüsselte Ausgabe.
     * @param properties
     *            zugrundeliegende Parameter.
     * @param packedSecretKey
     *            gepackter SecretKey-Schlüssel für Verwendung bei Verschlüsselung.
     * @throws java.security.GeneralSecurityException
     *             im Fehlerfall.
     * @throws IOException
     */
    public EncryptSymmetricOutputStream(
            java.io.OutputStream out, CryptProperties properties, byte[] packedSecretKey)
            throws GeneralSecurityException, IOException
    {
        // out is not checked for null here, unlike the PBE streams.
        if (properties == null) {
            throw new IllegalArgumentException("properties ist erforderlich.");
        }
        if (packedSecretKey == null) {
            throw new IllegalArgumentException("packedSecretKey ist erforderlich.");
        }

        Integer userId = properties.getEncryptPackagingUserId();

        // Secure Random initiieren für Key-Generierung:
        SecureRandom secureRandom = properties.getSecureRandom();
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }

        String userIdAlgorithm = properties.getSymetricAlgorithm(userId);
        Cipher symmetricCipher = Cipher.getInstance(
                                                    properties.getSymetricAlgorithmComplete(userId),
                                                    properties.getProviderName(userId));
        
        // Ermittle Schlüsselmaterial:
        PackedKeyKeyExtractor keyExtractor = new PackedKeyKeyExtractor(properties);
        // Throws ClassCastException if the packed key is a public or private key rather than a
        // symmetric one.
        SecretKey secretKey = (SecretKey) keyExtractor.extractKey(packedSecretKey);

        String secretKeyAlgorithm = secretKey.getAlgorithm();
        // The check fails early if the key belongs to a different algorithm than the configured
        // cipher; comparing the name strings is case-sensitive.
        if (!userIdAlgorithm.equals(secretKeyAlgorithm)) {
            throw new IllegalArgumentException("Der Algorithmus des uebergebenen Schluessels '" + secretKeyAlgorithm
                    + "' passt nicht zum konfigurierten, fuer die Verschluesselung zu verwendenden Algorithmus '"
                    + userIdAlgorithm + "'.");
        }

        // Mittels Secure Random und Blockgröße den IV bestimmen:
        byte[] symmetricCipherIv = new byte[symmetricCipher.getBlockSize()];
        // A fresh random IV for every stream lets the same key be reused; the IV is the only
        // header data, since the key is supplied separately.
        secureRandom.nextBytes(symmetricCipherIv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

        // Initialisiere den symetrischen Algorithmus:
        symmetricCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

        // Verpacke den IV vor den verschluesselten Daten:
        CipherPacker cipherPacker = new CipherPacker(properties);
        cipherPacker.packCipherSymmetricEncryption(out, symmetricCipherIv);

        // The IV was written straight to out, and the ciphertext follows through the buffer.
        this.secureOut = new CipherOutputStream(new BufferedOutputStream(out), symmetricCipher);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final int b) throws IOException
    {
        this.secureOut.write(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final byte[] b) throws IOException
    {
        this.secureOut.write(b);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final byte[] b,
                      final int off,
                      final int len) throws IOException
    {
        this.secureOut.write(b, off, len);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException
    {
        if (this.secureOut != null) {
            this.secureOut.close();
            // Set to null so that a second close does nothing.
            this.secureOut = null;
        }
    }
}
