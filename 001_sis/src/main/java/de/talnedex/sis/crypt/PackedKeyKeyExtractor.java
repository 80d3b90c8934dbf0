package de.talnedex.sis.crypt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;

/**
 * Über einen PackedKeyKeyExtractor kann aus einem verpackten Schlüssel der Schlüssel wieder
 * extrahiert werden.
 */
public class PackedKeyKeyExtractor
{

    /**
     * Verwaltungsobjekt, welches alle wichtigen Informationen zu den Crypt-Konfigurationen enthält.
     */
    private CryptProperties properties;

    /**
     * Konstruktor, welcher den CryptProperties zuweist.
     * 
     * @param properties
     *            aktuelle Cryptkonfiguration.
     */
    public PackedKeyKeyExtractor(final CryptProperties properties)
    {
        super();
        this.properties = properties;
    }

    /**
     * Ermittelt den in dieser Klasse beschriebenen Schlüssel aus dem übergebenen Bytearray.
     * 
     * @param packedKey
     *            Bytearray, aus welchem der Schlüssel ermittelt werden soll.
     * @return Key.
     * @throws GeneralSecurityException
     *             im Fehlerfall.
     * @throws IOException
     *             im Fehlerfall.
     */
    public Key extractKey(final byte[] packedKey) throws GeneralSecurityException, IOException
    {
        // The stream is closed here, but any failure while closing is ignored so that it cannot
        // hide the extraction result or exception.
        InputStream in = new ByteArrayInputStream(packedKey);
        Key key;
        try {
            key = this.extractKey(in);
        } finally {
            try {
                in.close();
            } catch (Throwable ignore) {
            }
        }
        return key;
    }

    /**
     * Ermittelt aus dem übergebenen InputStream den Schlüssel. Der InputStream wird dabei
     * <strong>nicht</strong> geschlossen.
     * 
     * @param inputStream
     *            Eingabestrom mit dem verpackten Schlüssel.
     * @return ermittelter Key.
     * @throws GeneralSecurityException
     *             im Fehlerfall.
     * @throws IOException
     *             im Fehlerfall.
     */
    public Key extractKey(final InputStream inputStream) throws GeneralSecurityException, IOException
    {
        // Packed layout, in order: int userId, int descriptor, int length, then the key bytes, all
        // inside an ObjectInputStream header. The stream has to be written in that same format.
        ObjectInputStream o_is = new ObjectInputStream(inputStream);

        // 1. read user ID (userId)
        int keyKenn = o_is.readInt();
        Integer userId = new Integer(keyKenn);
        // An unknown userId is rejected before the rest is read, because the userId selects the
        // algorithm and provider.
        if (!this.properties.containsUserId(userId)) {
            throw new GeneralSecurityException("Keine gültige Crypt-UserId: " + userId + ".");
        }

        // 2. read key descriptor (keyDescriptor)
        int keyDescriptor = o_is.readInt();

        // 3. read length of key (keyLength)
        int keyLength = o_is.readInt();

        // 4. read key (keyBytes)
        byte[] keyBytes = new byte[keyLength];
        // A negative length causes NegativeArraySizeException. A short stream causes EOFException
        // from readFully.
        o_is.readFully(keyBytes, 0, keyLength);

        Key result;
        // Verpackungskennung: 2 = Public Key, 3 = Private Key, 6 = symmetrischer Schlüssel
        if (CipherPacker.PACK_TYPE_ID_PUBLIC_KEY_JCE_ENCODED == keyDescriptor) {
            // The asymmetric algorithm comes from the userId's configuration, not from the packed
            // data.
            KeyFactory keyFactory = KeyFactory.getInstance(this.properties.getAsymetricAlgorithm(userId), this.properties
                                                                                                                        .getProviderName(userId));
            result = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        } else if (CipherPacker.PACK_TYPE_ID_PRIVATE_KEY_JCE_ENCODED == keyDescriptor) {
            KeyFactory keyFactory = KeyFactory.getInstance(this.properties.getAsymetricAlgorithm(userId), this.properties
                                                                                                                        .getProviderName(userId));
            result = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        } else if (CipherPacker.PACK_TYPE_ID_SECRET_KEY_JCE_ENCODED == keyDescriptor) {
            SecretKey secretKey = new SecretKeySpec(keyBytes, this.properties.getSymetricAlgorithm(userId));
            result = secretKey;
        } else {
            throw new GeneralSecurityException("Ungueltige Verpackungskennung: " + keyDescriptor + ".");
        }

        return result;
    }

    /**
     * Ermittelt den in dieser Klasse beschriebenen BouncyCastle-Schlüssel aus dem übergebenen
     * Bytearray.
     * 
     * @param packedKey
     *            Bytearray, aus welchem der Schlüssel ermittelt werden soll.
     * @return Key.
     * @throws GeneralSecurityException
     *             im Fehlerfall.
     * @throws IOException
     *             im Fehlerfall.
     */
    public AsymmetricKeyParameter extractBcKey(final byte[] packedKey) throws GeneralSecurityException, IOException
    {
        InputStream in = new ByteArrayInputStream(packedKey);
        AsymmetricKeyParameter key;
        try {
            key = this.extractBcKey(in);
        } finally {
            try {
                in.close();
            } catch (Throwable ignore) {
            }
        }
        return key;
    }

    /**
     * Ermittelt aus dem übergebenen InputStream den Schlüssel. Der InputStream wird dabei
     * <strong>nicht</strong> geschlossen.
     * 
     * @param inputStream
     *            Eingabestrom mit dem verpackten Schlüssel.
     * @return ermittelter Key.
     * @throws IOException
     *             im Fehlerfall.
     */
    public AsymmetricKeyParameter extractBcKey(final InputStream inputStream) throws IOException
    {
        AsymmetricKeyParameter key = null;
        ObjectInputStream o_is = new ObjectInputStream(inputStream);

        // 1. read user ID (userId)
        int keyKenn = o_is.readInt();
        // The userId is read only to skip over it; unlike extractKey, it is not validated against
        // the properties.
        new Integer(keyKenn);

        // 2. read key descriptor (keyDescriptor)
        int keyDescriptor = o_is.readInt();

        // 3. read length of key (keyLength)
        int keyLength = o_is.readInt();

        // 4. read key (keyBytes)
        byte[] encodedKeyBytes = new byte[keyLength];
        o_is.readFully(encodedKeyBytes, 0, keyLength);

        // Verpackungskennung: 4 = BouncyCastle Public Key, 5 = BouncyCastle Private Key
        if (keyDescriptor == CipherPacker.PACK_TYPE_ID_PUBLIC_KEY_BC_ENCODED) {
            key = PublicKeyFactory.createKey(encodedKeyBytes);
        } else if (keyDescriptor == CipherPacker.PACK_TYPE_ID_PRIVATE_KEY_BC_ENCODED) {
            key = PrivateKeyFactory.createKey(encodedKeyBytes);
        } else {
            // Descriptors 2, 3 and 6 are valid only for extractKey; here they fail with an
            // unchecked exception, not a GeneralSecurityException.
            throw new IllegalStateException("Ungültige Verpackungskennung: " + keyDescriptor);
        }

        return key;
    }

}
