package de.talnedex.sis.crypt;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Klasse zum Verschlüsseln von Daten mit einem Passwort mittels PBE.
 * 
 * In der Verschlüsselungsbeschreibung tauchen sowohl ein symmetrischer Algorithmus, um die
 * eigentlichen nutzerdaten symmetrisch zu verschlüsseln, als auch ein asymmetrischer
 * Algorithmus, mit dem der Initialisierungsvektor des symmetrischen Algorithmus asymmetrisch
 * verschlüsselt wird, auf.
 */
public class EncryptPBEHybridOutputStream extends java.io.OutputStream
{
    /**
     * Symmetrischer Verschluesselungsstrom (JCESchnittstelle), der in den uebergebenen
     * Ausgabestrom schreibt.
     */
    private CipherOutputStream secureOut;

    /**
     * Verschlüsselungseigenschaften.
     */
    private CryptProperties properties;

    /**
     * Erzeugt einen neuen EncryptStream mit der übergebenen Cryptkonfiguration.
     * 
     * @param out
     *            OutputStream für verschlüsselte Ausgabe.
     * @param properties
     *            zugrundeliegende Parameter.
     * @param usePrivateKey
     *            Kennzeichen, ob der private Schlüssel (meistens true).
     * @throws java.security.GeneralSecurityException
     *             im Fehlerfall.
     */
    public EncryptPBEHybridOutputStream(
            java.io.OutputStream out, CryptProperties properties, boolean usePrivateKey,
            char[] password) throws GeneralSecurityException, IOException
    {
        // Arguments are checked before any cryptographic work, so a bad call never writes a
        // partial header to out.
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }
        this.properties = properties;
        if (this.properties == null) {
            throw new IllegalArgumentException("properties ist erforderlich.");
        }
        if (password == null) {
            throw new IllegalArgumentException("password ist erforlderlich.");
        }

        // Secure Random initiieren für Key-Generierung:
        SecureRandom secureRandom = this.properties.getSecureRandom();
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        
        Integer userId = this.properties.getEncryptPackagingUserId();
        
        // Mittels PBE einen symmetrischen Schlüssel aus Passwort, Algorithmus und Salt ableiten:
        String alg = this.properties.getPbeAlgorithm(userId);
        // The salt is freshly random on each construction, so the same password yields a different
        // key every time; the salt has to be packed for decryption to work.
        int iterations = this.properties.getPbeIterations(userId);
        byte[] pbeSalt = new byte[this.properties.getPbeSaltSize(userId)];
        secureRandom.nextBytes(pbeSalt);
        PBEKeySpec keySpec = new PBEKeySpec(password, pbeSalt, iterations);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(alg, this.properties.getProviderName(userId));
        SecretKey pbeKey = keyFactory.generateSecret(keySpec);
        
        // Schluessel passend für den symmetrischen Algorithmus umwandeln:
        SecretKey secretKey = new SecretKeySpec(pbeKey.getEncoded(), this.properties.getSymetricAlgorithm(userId));
        
        // Mittels Secure Random und Blockgröße den IV bestimmen:
        Cipher symetricCipher = Cipher.getInstance(this.properties.getSymetricAlgorithmComplete(userId), this.properties.getProviderName(userId));
        // The IV length equals the block size, for example 16 bytes for a 128-bit block cipher. A
        // stream cipher reports 0 and gets an empty IV.
        byte[] symmetricCipherIv = new byte[symetricCipher.getBlockSize()];
        secureRandom.nextBytes(symmetricCipherIv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);
		
        // Initialisiere den symetrischen Algorithmus:
        symetricCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        
        // Verpacke den IV asymmetrisch, PBE-Parameter und den symetrischen cipher dahinter:
        CipherPacker cipherPacker = new CipherPacker(this.properties);
        // The iteration count is not passed here, unlike the pure PBE variant, so the reader has
        // to obtain it from its own configuration. The header is written directly to out, ahead of
        // the buffered ciphertext.
        cipherPacker.packCipherPBEHybrid(out, symetricCipher, symmetricCipherIv, pbeSalt, usePrivateKey, null);
		
        // Der symetrische OutputStream auf vorgeschalteten OutputStream um den Wrapper
        // zurueckgeben:
        this.secureOut = new CipherOutputStream(new BufferedOutputStream(out), symetricCipher);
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
            // Set to null so that a second close does nothing; any write after close throws
            // NullPointerException.
            this.secureOut = null;
        }
    }

}
