package de.talnedex.sis.crypt;

/**
 * PackedKeyPair, welches einen gepackten PrivateKey sowie einen gepackten PublicKey kapselt.
 */
public class PackedKeyPair
{
    /**
     * Gepackte Bytes des PrivateKeys.
     */
    final byte[] packedPrivateKey;
    
    /**
     * Gepackte Bytes des PublicKeys.
     */
    final byte[] packedPublicKey;

    /**
     * Erzeuge ein PackedKeyPair, welches einen gepackten PrivateKey sowie einen gepackten PublicKey
     * kapselt.
     * 
     * @param packedPrivateKey
     *            Gepackte Bytes des PrivateKeys.
     * @param packedPublicKey
     *            gepackte Bytes des PublicKeys.
     */
    public PackedKeyPair(byte[] packedPrivateKey, byte[] packedPublicKey)
    {
        // The arrays are stored as passed, without copying, so changes made by the caller show
        // through.
        super();
        this.packedPrivateKey = packedPrivateKey;
        this.packedPublicKey = packedPublicKey;
    }

    /**
     * Lieferte gepackte Bytes des PrivateKeys.
     * 
     * @return Gepackte Bytes des PrivateKeys.
     */
    public byte[] getPackedPrivateKey()
    {
        // Returns the internal array itself; changing it changes this pair.
        return this.packedPrivateKey;
    }

    /**
     * Liefert gepackte Bytes des PublicKeys.
     * 
     * @return packedPublicKey gepackte Bytes des PublicKeys.
     */
    public byte[] getPackedPublicKey()
    {
        return this.packedPublicKey;
    }
}
