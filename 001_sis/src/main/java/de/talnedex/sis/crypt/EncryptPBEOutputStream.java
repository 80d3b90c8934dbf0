package de.talnedex.sis.crypt;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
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
 */
public class EncryptPBEOutputStream extends java.io.OutputStream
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
     * @throws java.security.GeneralSecurityException
     *             im Fehlerfall.
     */
    public EncryptPBEOutputStream(java.io.OutputStream out, CryptProperties properties, char[] password)
            throws GeneralSecurityException, IOException
    {
        // Arguments are checked first, so invalid input never leaves a partial header in out.
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }
        this.properties = properties;
        if (this.properties == null) {
            throw new IllegalArgumentException("properties ist erforderlich.");
        }
        if (password == null) {
            throw new IllegalArgumentException("password ist erforderlich.");
        }

        // Secure Random initiieren für Key-Generierung:
        SecureRandom secureRandom = this.properties.getSecureRandom();
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }

        Integer userId = this.properties.getEncryptPackagingUserId();

        // Mittels PBE einen symmetrischen Schlüssel aus Passwort, Algorithmus und Salt ableiten:
        String alg = this.properties.getPbeAlgorithm(userId);
        // The salt is random for each stream, and its length comes from the configuration, so both
        // the salt and the iteration count are packed into the header.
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
        // The IV length equals the cipher's block size, for example 16 bytes for AES, and is
        // filled from secureRandom.
        byte[] symmetricCipherIv = new byte[symetricCipher.getBlockSize()];
        secureRandom.nextBytes(symmetricCipherIv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

        // Initialisiere den symetrischen Algorithmus:
        symetricCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

        // Verpacke den IV, PBE-Parameter und den symetrischen cipher dahinter:
        CipherPacker cipherPacker = new CipherPacker(this.properties);
        // The header holds the IV, salt and iterations and is written unbuffered to out before any
        // ciphertext, so a reader can derive the key again before decrypting.
        cipherPacker.packCipherPBE(out, symetricCipher, symmetricCipherIv, pbeSalt, iterations);

        // Um den Wrapper den symetrischen OutputStream auf vorgeschalteten OutputStream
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
            // Set to null so that a repeated close is ignored.
            this.secureOut = null;
        }
    }
    
    /**
     * Verschlüsselt die übergebenen Daten im Speicher und liefert das Ergebnis im Speicher. Es wird
     * ausschließlich PBE verwendet und kein Hybridschema.
     * 
     * @param properties
     *            Verschlüsselungsparameter für passende der PBE-Konfiguration.
     * @param password
     *            Passwort, aus welchem auf den symmetrischen Schlüsselmaterial abgeleitet wird.
     * @param dataToEncrypt
     *            zu verschlüsselnde Daten.
     * @return ermittelten Daten.
     * @throws GeneralSecurityException
     *             im Fehlerfall.
     */
    public static byte[] encryptPBE(
            CryptProperties properties, char[] password,
            byte[] dataToEncrypt)
            throws GeneralSecurityException
    {
        if (properties == null) {
            throw new IllegalArgumentException("properties ist erforderlich.");
        }
        if (password == null) {
            throw new IllegalArgumentException("password ist erforderlich.");
        }
        if (dataToEncrypt == null) {
            throw new IllegalArgumentException("dataToEncrypt ist erforderlich.");
        }

        // Writing to memory means an IOException is not expected in practice, so one is rethrown
        // unchecked instead of being declared.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            
            EncryptPBEOutputStream cryptOut = new EncryptPBEOutputStream(bOut, properties, password);
            try {
                cryptOut.write(dataToEncrypt);
            } finally {
                // The close is needed before toByteArray, because only close writes the final
                // padded cipher block.
                cryptOut.close();
            }
            
        } catch (IOException e) {
            // => Ueber Streams in Memory..
            throw new RuntimeException(e);
        }

        // The result is the header followed by the ciphertext. Empty input still produces a header
        // and, with padding, one block.
        byte[] encryptedData = bOut.toByteArray();
        return encryptedData;
    }
}
