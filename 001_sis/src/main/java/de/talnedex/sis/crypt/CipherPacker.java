/*
 * Writes the key material a receiver needs to rebuild a cipher into an output stream, as
 * length-prefixed records framed by ObjectOutputStream. Every record starts with the packaging
 * user id from CryptProperties and an int type code. Type-specific fields follow, such as keys,
 * IVs, salts, check values and a UTF key reference. The symmetric key and IV are written in clear,
 * encrypted with a key pair's cipher, XORed or symmetrically encrypted with bytes built from an id
 * and password, or prepared by the caller for the PBE and ECIES formats. The overloaded packCipher
 * methods route between these forms by the cipher's algorithm name and their flags, often by
 * calling one another, while packKey writes bare public, private or secret keys.
 */
package de.talnedex.sis.crypt;

import de.talnedex.sis.trace.ConsoleLogger;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory;



/**
 * Holds only the properties and a logger, so one instance can pack many records. Each pack call
 * wraps the stream in a fresh ObjectOutputStream, which writes its own stream header before the
 * record, and flushes at the end without closing the stream.
 */
public class CipherPacker {
    
    
    /**
     * Type codes written as the second int of a record; the packKey methods choose among these
     * from the key's class or from a flag.
     */
    protected static final int PACK_TYPE_ID_PUBLIC_KEY_JCE_ENCODED = 2;
    
    protected static final int PACK_TYPE_ID_PRIVATE_KEY_JCE_ENCODED = 3;
    
    protected static final int PACK_TYPE_ID_PUBLIC_KEY_BC_ENCODED = 4;
    
    protected static final int PACK_TYPE_ID_PRIVATE_KEY_BC_ENCODED = 5;
    
    protected static final int PACK_TYPE_ID_SECRET_KEY_JCE_ENCODED = 6;
    
    /**
     * Plaintext encrypted with the caller's cipher in the PBE records. It is built in the static
     * block because getBytes with a charset name declares a checked exception, though UTF-8 is
     * guaranteed on every Java platform.
     */
    protected static final byte[] PBE_HYBRID_CHECK_STR_BYTES;
    static {
        try {
            PBE_HYBRID_CHECK_STR_BYTES = "check".getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new Error(ex);
        }
    }
    
    /**
     * Refers to the same array, not a copy, so both PBE formats encrypt identical bytes, and
     * changing the contents of one changes both.
     */
    protected static final byte[] PBE_CHECK_STR_BYTES = PBE_HYBRID_CHECK_STR_BYTES;
    
    /**
     * User id written by the static packKey, which has no CryptProperties to ask.
     */
    protected static final int DEFAULT_CIPHER_PACKER_USER_ID = 402;
    protected static final Integer DEFAULT_CIPHER_PACKER_USER_ID_OBJ = new Integer(DEFAULT_CIPHER_PACKER_USER_ID);
    

    private ConsoleLogger lg = ConsoleLogger.getInstance();
    
    /**
     * Queried again on every call for the user id, algorithm names, provider and SecureRandom;
     * nothing from it is cached here.
     */
    private CryptProperties properties;

    public CipherPacker(CryptProperties properties) {
        this.properties = properties;
    }

    /**
     * Type codes for the hybrid, PBE, ECIES and symmetric formats. The packCipher and
     * packCipherDesPw paths write literal codes (0, 1, 4, 5, 10, 11, 20, 21, 29) instead.
     */
    protected static final int PACK_TYPE_ID_PBE_HYBRID_PRIVATE = 40;
    protected static final int PACK_TYPE_ID_PBE_HYBRID_PUBLIC = 41;
    
    protected static final int PACK_TYPE_ID_HYBRID_PRIVATE = 50;
    protected static final int PACK_TYPE_ID_HYBRID_PUBLIC = 51;

    protected static final int PACK_TYPE_ID_PBE_OLD_WITHOUT_ITERATIONS = 60;
    
    protected static final int PACK_TYPE_ID_PBE = 61;
    
    protected static final int PACK_TYPE_ID_ECIES_KEM = 70;
    protected static final int PACK_TYPE_ID_ECIES_KEM_WITH_KEY_REF = 71;
    
    protected static final int PACK_TYPE_ID_SYMMETRIC_ENCRYPTION = 80;

    /**
     * Chooses the format by the cipher's algorithm. A name starting with the configured symmetric
     * algorithm (a prefix test, e.g. "AES/CBC/PKCS5Padding" against "AES") gets the key and IV
     * written in clear as type 0 when clear is set, or encrypted with the default key pair as type
     * 1 otherwise. A name exactly equal to the configured asymmetric algorithm is written as a
     * bare key. A cipher matching neither writes nothing to the stream.
     */
    public void packCipher(OutputStream outputStream,
                            Cipher cipher,
                            Key key,
                            boolean clear)
            throws GeneralSecurityException,
                    IOException {
        
        if (clear && cipher.getAlgorithm().startsWith(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()))) {
            lg.print(7, "3DES-Schluessel - Klartext.");
            ObjectOutputStream o_os = new ObjectOutputStream(outputStream);
            o_os.writeInt(properties.getEncryptPackagingUserId());
            o_os.writeInt(0);
            
            byte[] key_array = key.getEncoded();
            int keyLength = key_array.length;
            o_os.writeInt(keyLength);
            o_os.write(key_array);

            // getIV returns null for modes without an IV, such as ECB; the length 0 then means no
            // IV bytes follow.
            byte[] iv_array = cipher.getIV();
            if (iv_array != null) {
                int ivLength = iv_array.length;
                o_os.writeInt(ivLength);
                o_os.write(iv_array);
            }
            else {
                o_os.writeInt(0);
            }

            o_os.flush();
        }
        else if (cipher.getAlgorithm().startsWith(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()))) {
            lg.print(7, "3DES-Schluessel - verschluesseln.");
            
            // The key pair is loaded before the ObjectOutputStream is created, so a load failure
            // raises GeneralSecurityException with nothing written to the stream.
            CryptKeyPair keyPair = null;
            Cipher rsaCipher = null;
            String keyRef = null;
            try {
                keyPair = new CryptKeyPair(properties, null, true, false);
                rsaCipher = keyPair.publicCipher(true);
                keyRef = keyPair.getKeyRef();
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new GeneralSecurityException("CipherPacker: Schluesselpaar konnte nicht geladen werden.", ex);
               
            }

            ObjectOutputStream o_os = new ObjectOutputStream(outputStream);
            o_os.writeInt(properties.getEncryptPackagingUserId());
            o_os.writeInt(1);
            
            // Key and IV are encrypted by two separate doFinal calls. doFinal returns the cipher
            // to its initialized state, so the same cipher serves both.
            byte[] enc_key_array = rsaCipher.doFinal(key.getEncoded());
            int keyLength = enc_key_array.length;
            o_os.writeInt(keyLength);
            o_os.write(enc_key_array);
            
            byte[] enc_iv_array = rsaCipher.doFinal(cipher.getIV());
            int ivLength = enc_iv_array.length;
            o_os.writeInt(ivLength);
            o_os.write(enc_iv_array);
            
            lg.print(5, "Schluesselreferenz: " + keyRef);
            // The key reference comes from the loaded key pair and ends the record; writeUTF
            // throws for strings whose modified UTF-8 form exceeds 65535 bytes.
            o_os.writeUTF(keyRef);
            
            o_os.flush();
        }
        else if (properties.getAsymetricAlgorithm(properties.getEncryptPackagingUserId())
                    .equals(cipher.getAlgorithm())) {
            // This is an exact match, unlike the prefix test above; packKey(Key) then writes the
            // key as type 2, 3 or 6.
            lg.print(7, "RSA-Schluessel - Klartext.");
            packKey(outputStream, key);
        }
    }
        
    /**
     * Same as the ten-argument packCipher with _useKennungPasswortAsSymKey set. With an id and
     * password, the IV is therefore first tried under symmetric account encryption (codes 20/21).
     */
    public void packCipher(OutputStream _os,
                              Cipher cipher,
                              Key key,
                              boolean clear,
                              boolean benutzePrivateKey,
                              String _keyRef,
            boolean _useKennungPasswort,
            String _kennung,
            String _passwort)
            throws GeneralSecurityException,
                    IOException {
        packCipher(_os,
            cipher,
            key,
            clear,
            benutzePrivateKey,
            _keyRef,
            _useKennungPasswort,
            _kennung,
            _passwort,
            true);
    }

    /**
     * Writes type 29 without any key pair. The key and the IV are each encrypted by
     * getAccountCryptedIv under a key built from password, id and a fixed suffix. The result is
     * four length-prefixed arrays in the order: key ciphertext, IV of that encryption, IV
     * ciphertext, IV of that encryption. A cipher not matching the configured symmetric algorithm
     * goes to the four-argument packCipher with clear set.
     */
    public void packCipherDesPw(OutputStream _os,
                              Cipher cipher,
                              Key key,
                              String _kennung,
                              String _passwort)
            throws GeneralSecurityException,
                    IOException {
        // Both values are required and checked before anything is written; null and empty strings
        // are rejected alike.
        if ((_kennung == null) || (_passwort == null) || (_kennung.length() == 0) || (_passwort.length() == 0)) {
            throw new GeneralSecurityException("CipherPacker: Beim Einpacken des sym. Schluessels soll eine Kennung und ein Passwort verwendet werden. Es wurde aber entweder keine Kennung oder kein Passwort uebergeben!");
        }

        if (cipher.getAlgorithm().startsWith(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()))) {
            // String.getBytes() uses the platform default charset, so reading requires the same
            // bytes derived under the same default. The suffix differs from the one used for the
            // key, so IV and key are encrypted under different account keys.
            byte[] accountBytesIv = (_passwort + _kennung + "_sis_4456_wer_hae_fz4e589d").getBytes(); 
            byte[][] ivs_to_write = getAccountCryptedIv(cipher.getIV(), accountBytesIv);

            byte[] accountBytesKey = (_passwort + _kennung + "_sis_7634_wer_hae_9rf0eu5o").getBytes();
            byte[][] key_and_iv_to_write = getAccountCryptedIv(key.getEncoded(), accountBytesKey);
            
            // getAccountCryptedIv reports failure as null. The stream is only opened once both
            // calls succeeded, so a failure throws with nothing written.
            if ((ivs_to_write != null) && (key_and_iv_to_write != null)) {
                ObjectOutputStream o_os = new ObjectOutputStream(_os);
                o_os.writeInt(properties.getEncryptPackagingUserId());
                o_os.writeInt(29);
                

   
                o_os.writeInt(key_and_iv_to_write[0].length);
                o_os.write(key_and_iv_to_write[0]);
                o_os.writeInt(key_and_iv_to_write[1].length);
                o_os.write(key_and_iv_to_write[1]);
                
                o_os.writeInt(ivs_to_write[0].length);
                o_os.write(ivs_to_write[0]);
                o_os.writeInt(ivs_to_write[1].length);
                o_os.write(ivs_to_write[1]);
            
                o_os.flush();
            }
            else {
                throw new GeneralSecurityException("CipherPacker: Account-Verschluesselung nicht moeglich.");
            }
        }
        else {
            packCipher(_os, cipher, key, true);
        }
    }

    /**
     * Encrypts the symmetric key with the private or public cipher of the key pair named by
     * _keyRef, and writes one of six codes for the IV handling. Codes 4/5 carry the
     * key-pair-encrypted IV, 10/11 that encrypted IV XORed with account bytes, and 20/21 the raw
     * IV symmetrically encrypted under an account key plus that encryption's own IV. The first
     * code of each pair means the private key was used.
     */
    public void packCipher(OutputStream _os,
                              Cipher cipher,
                              Key key,
                              boolean clear,
                              boolean benutzePrivateKey,
                              String _keyRef,
            boolean _useKennungPasswort,
            String _kennung,
            String _passwort,
            boolean _useKennungPasswortAsSymKey)
            throws GeneralSecurityException,
                    IOException {
        // This check runs only when _useKennungPasswort is set, and before any delegation, so even
        // a clear packing request is rejected if the id or password is missing.
        if (_useKennungPasswort && ((_kennung == null) || (_passwort == null) || (_kennung.length() == 0) || (_passwort.length() == 0))) {
            throw new GeneralSecurityException("CipherPacker: Beim Einpacken des sym. Schluessels soll eine Kennung und ein Passwort verwendet werden. Es wurde aber entweder keine Kennung oder kein Passwort uebergeben!");
        }

        // Clear packing and non-symmetric ciphers take the four-argument path, which ignores the
        // key reference and account arguments.
        if (clear || !cipher.getAlgorithm().startsWith(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()))) {
            packCipher(_os, cipher, key, clear);
            return;
        }
        
        CryptKeyPair keyPair = null;
        Cipher rsaCipher = null;
        String keyRef = null;
        try {
            // Exactly one of the public and private halves is requested, matching the cipher taken
            // below.
            keyPair = new CryptKeyPair(properties, _keyRef, (! benutzePrivateKey), benutzePrivateKey);
            
            if (benutzePrivateKey) {
                rsaCipher = keyPair.privateCipher(true);
            }
            else {
                rsaCipher = keyPair.publicCipher(true);
            }
            keyRef = keyPair.getKeyRef();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GeneralSecurityException("CipherPacker: Schluesselpaar konnte nicht geladen werden. KeyRef: " + _keyRef, ex);
           
        }

        ObjectOutputStream o_os = new ObjectOutputStream(_os);
        o_os.writeInt(properties.getEncryptPackagingUserId());

        // Written after the user id and before the key. Every branch below assigns it, so 0 is
        // never written by this method.
        int cryptKennung = 0;
        
        byte[][] ivs_to_write = new byte[2][];
        if (_useKennungPasswort) {
            byte[] accountBytes = (_passwort + _kennung + "_sis_2643_wer_hae_342yq32r").getBytes();
            boolean doUserPasswordXOR = true;
            
            // If account encryption fails it returns null; doUserPasswordXOR then stays true and
            // the record falls back to codes 10/11.
            if (_useKennungPasswortAsSymKey) {
                byte[][] ivs_to_write_SymKey = getAccountCryptedIv(cipher.getIV(), accountBytes);
                if (ivs_to_write_SymKey != null) {
                    ivs_to_write = ivs_to_write_SymKey;
                    doUserPasswordXOR = false;
                    if (benutzePrivateKey) {
                        cryptKennung = 20;
                    }
                    else {
                        cryptKennung = 21;
                    }
                }
            }
            if (doUserPasswordXOR) {
                // The key-pair-encrypted IV is XORed, not the raw IV. Slot 1 stays null because
                // codes 10/11 carry no second array.
                ivs_to_write[0] = getAccountEncodedIv(rsaCipher.doFinal(cipher.getIV()), accountBytes);
                ivs_to_write[1] = null;
                if (benutzePrivateKey) {
                    cryptKennung = 10;
                }
                else {
                    cryptKennung = 11;
                }
            }
        }
        else {
            ivs_to_write[0] = rsaCipher.doFinal(cipher.getIV());
            ivs_to_write[1] = null;
            if (benutzePrivateKey) {
                cryptKennung = 4;
            }
            else {
                cryptKennung = 5;
            }
        } 
            
        o_os.writeInt(cryptKennung);
        
        // The symmetric key always goes through the key-pair cipher, whichever IV handling was
        // chosen.
        byte[] enc_key_array = rsaCipher.doFinal(key.getEncoded());
        int keyLength = enc_key_array.length;
        o_os.writeInt(keyLength);
        o_os.write(enc_key_array);

        o_os.writeInt(ivs_to_write[0].length);
        o_os.write(ivs_to_write[0]);
        
        // Only the symmetric account encryption fills the second slot (with its own IV); for the
        // other codes that slot is null.
        if ((cryptKennung == 20) ||
                (cryptKennung == 21)) {
            o_os.writeInt(ivs_to_write[1].length);
            o_os.write(ivs_to_write[1]);
        }

        // The reference written is the one reported by the key pair, not the _keyRef argument.
        o_os.writeUTF(keyRef);

        o_os.flush();
    }

    /**
     * With _symSchluesselEinpacken set, delegates to the nine-argument overload. Otherwise a
     * symmetric cipher yields a header-only record (user id and type 0, no key or IV following),
     * and any other cipher writes nothing.
     */
    public void packCipher(OutputStream _os,
            Cipher cipher,
            Key key,
            boolean clear,
            boolean benutzePrivateKey,
            String _keyRef,
            boolean _symSchluesselEinpacken,
            boolean _useKennungPassword,
            String _kennung,
            String _password)
    throws GeneralSecurityException,
        IOException {
      
        if (_symSchluesselEinpacken) {
            packCipher(_os,
                    cipher,
                    key,
                    clear,
                    benutzePrivateKey,
                    _keyRef,
                    _useKennungPassword,
                    _kennung,
                    _password);
        }
        else if (cipher.getAlgorithm().startsWith(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()))) {

            lg.print(7, "3DES-Schluesselerkennungszeichen.");

            ObjectOutputStream o_os = new ObjectOutputStream(_os);
            o_os.writeInt(properties.getEncryptPackagingUserId());
            o_os.writeInt(0);
            o_os.flush();
        }
    }

    /**
     * The type follows the key's interface, checked in this order: PublicKey 2, PrivateKey 3,
     * SecretKey 6. The bytes are whatever getEncoded returns, commonly X.509 for public and PKCS#8
     * for private keys.
     */
    public void packKey(OutputStream outputStream,
                        Key key)
            throws GeneralSecurityException,
                    IOException {
        ObjectOutputStream o_os = new ObjectOutputStream(outputStream);
        int userId = properties.getEncryptPackagingUserId();
        int keyType;
        if (key instanceof PublicKey) {
            keyType = PACK_TYPE_ID_PUBLIC_KEY_JCE_ENCODED;
        }
        else if (key instanceof PrivateKey) {
            keyType = PACK_TYPE_ID_PRIVATE_KEY_JCE_ENCODED;
        }
        else if (key instanceof SecretKey) {
            keyType = PACK_TYPE_ID_SECRET_KEY_JCE_ENCODED;
        }
        else {
            // The ObjectOutputStream already exists at this point, so its stream header has been
            // written when this is thrown.
            throw new GeneralSecurityException("CipherPacker: packKey unterstuetzt nur PublicKeys, PrivateKeys und SecretKeys.");
        }
        
        o_os.writeInt(userId);
        o_os.writeInt(keyType);
        byte[] key_array = key.getEncoded();
        int keyLength = key_array.length;
        o_os.writeInt(keyLength);
        o_os.write(key_array);
        
        o_os.flush();
    }

    /**
     * Bouncy Castle keys are written as encoded ASN.1 structures: a SubjectPublicKeyInfo for
     * public keys (type 4) or a PrivateKeyInfo for private keys (type 5).
     */
    public void packKey(OutputStream outputStream,
            AsymmetricKeyParameter key)
            throws IOException {
        ObjectOutputStream o_os = new ObjectOutputStream(outputStream);
        o_os.writeInt(properties.getEncryptPackagingUserId());
        byte[] encoded;
        if (!key.isPrivate()) {
            o_os.writeInt(PACK_TYPE_ID_PUBLIC_KEY_BC_ENCODED);
            encoded = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(key).getEncoded();
        }
        else {
            o_os.writeInt(PACK_TYPE_ID_PRIVATE_KEY_BC_ENCODED);
            encoded = PrivateKeyInfoFactory.createPrivateKeyInfo(key).getEncoded();
        }
        int keyLength = encoded.length;
        o_os.writeInt(keyLength);
        o_os.write(encoded);
        
        o_os.flush();
    }


    /**
     * Static variant for callers without CryptProperties. It writes the default user id 402 and
     * type 3 or 2 chosen by _privateKey, followed by bytes the caller has already encoded, which
     * are written as given.
     */
    public static void packKey(OutputStream _os,
            byte[] keyPairEncoded,
            boolean _privateKey)
    throws IOException {
        ObjectOutputStream o_os = new ObjectOutputStream(_os);
        if (_privateKey) {
            o_os.writeInt(DEFAULT_CIPHER_PACKER_USER_ID);

            o_os.writeInt(PACK_TYPE_ID_PRIVATE_KEY_JCE_ENCODED);
        }
        else {
            o_os.writeInt(DEFAULT_CIPHER_PACKER_USER_ID);

            o_os.writeInt(PACK_TYPE_ID_PUBLIC_KEY_JCE_ENCODED);
        }
        int keyLength = keyPairEncoded.length;
        o_os.writeInt(keyLength);
        o_os.write(keyPairEncoded);

        o_os.flush();
    }

    /**
     * XORs byte for byte over the shorter of the two arrays and copies the rest of _encryptedIv
     * unchanged, so the result always has _encryptedIv's length. Example: 128 input bytes and 40
     * account bytes give 40 XORed bytes followed by the last 88 input bytes as they were. Account
     * bytes beyond the input length are ignored.
     */
    private byte[] getAccountEncodedIv(byte[] _encryptedIv,
                                       byte[] _accountBytes) {
        byte[] result = new byte[_encryptedIv.length];
        int index;
        for (index = 0; (index < _encryptedIv.length) && (index < _accountBytes.length); index++) {
            result[index] = (byte)(_encryptedIv[index] ^ _accountBytes[index]);
        }
        if (index < _encryptedIv.length) {
            for (int i = index; i < _encryptedIv.length; i++) {
                result[i] = _encryptedIv[i];
            }
        }

        return result;
    }

    /**
     * Encrypts _encryptedIv with the configured symmetric transformation, built as
     * algorithm/mode/padding at the configured provider, under a key made from _accountBytes. It
     * returns the ciphertext in slot 0 and the IV chosen at init in slot 1. Any exception, from
     * provider lookup to encryption, is logged and turned into a null result, which callers test
     * for.
     */
    public byte[][] getAccountCryptedIv(byte[] _encryptedIv,
                                        byte[] _accountBytes) {
        byte[][] result = null;
        try {
            Cipher symetric_cipher =
                    Cipher.getInstance(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()) +
                            "/" + properties.getSymetricOpMode(properties.getEncryptPackagingUserId()) +
                            "/" + properties.getSymetricPadding(properties.getEncryptPackagingUserId()),
                            properties.getProviderName(properties.getEncryptPackagingUserId()));
            
            SecretKeyFactory keyFactory =
                    SecretKeyFactory.getInstance(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()),
                            properties.getProviderName(properties.getEncryptPackagingUserId()));
            // Any length other than 24 becomes 24 bytes: the first 16 bytes followed by the first
            // 8 again. Example: 30 account bytes give bytes 0-15 then 0-7, and bytes 16-29 are
            // dropped. Fewer than 16 bytes makes the copy throw, ending in the null result.
            // Callers append a 26-character suffix, so under a default charset with one byte per
            // ASCII character the input always exceeds 24 bytes.
            if (_accountBytes.length != 24) {
                // accountsBytes muss 24 Bytes sein (wie beim Entpacken im HybridCipherExtractor)
                byte[] tmpBytes = new byte[24];
                System.arraycopy(_accountBytes, 0, tmpBytes, 0, 16);
                System.arraycopy(_accountBytes, 0, tmpBytes, 16, 8);
                _accountBytes = tmpBytes;
            }
            SecretKeySpec keySpec = new SecretKeySpec(_accountBytes, properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()));
            SecretKey triple_des_key = keyFactory.generateSecret(keySpec);
            // Passing the configured SecureRandom makes the cipher draw any generated IV from it;
            // without one the provider's default randomness is used.
            SecureRandom secRand = properties.getSecureRandom();
            if (secRand != null) {
                symetric_cipher.init(Cipher.ENCRYPT_MODE, triple_des_key, secRand);
            }
            else {
                symetric_cipher.init(Cipher.ENCRYPT_MODE, triple_des_key);
            }
            result = new byte[2][];
            result[0] = symetric_cipher.doFinal(_encryptedIv);
            // Read after init, so it is the IV generated for this encryption; it is null for modes
            // that use none.
            result[1] = symetric_cipher.getIV();
            return result;
        }
        catch (Exception ex) {
            result = null;
            lg.print(1, "Account-Verschluesselung nicht moeglich: " + ex.getMessage());
            ex.printStackTrace();
        }
        return result;
    }
    
    /**
     * Writes type 50 (private) or 51 (public). The IV and encoded key are concatenated, IV first,
     * and encrypted in one doFinal with the key pair's cipher. The plain IV length is written
     * before the ciphertext so the decrypted bytes can be split. Example: a 16-byte IV and a
     * 32-byte key give a 48-byte plaintext, and the record holds 16, the ciphertext length, the
     * ciphertext and the key reference.
     */
    public void packCipherHybrid(OutputStream out,
            Key symmetricKey,
            Cipher symmetricCipher,
            boolean usePrivateKey,
            String keyRef)
            throws IOException, GeneralSecurityException {
        
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }
        if (symmetricKey == null) {
            throw new IllegalArgumentException("symmetricKey ist erforderlich.");
        }
        if (symmetricCipher == null) {
            throw new IllegalArgumentException("symmetricCipher ist erforderlich.");
        }
        
        
        CryptKeyPair keyPair;
        Cipher hybridCipher;

        // Key pair, reference and cipher are resolved and checked before the stream is opened, so
        // any of these failures leaves the output unwritten.
        keyPair = new CryptKeyPair(properties, keyRef, (! usePrivateKey), usePrivateKey);

        // The parameter is overwritten with the pair's reference, which is what the record
        // carries.
        keyRef = keyPair.getKeyRef();
        if (keyRef == null) {
            throw new IllegalStateException("keyRef == null");
        }

        if (usePrivateKey) {
            hybridCipher = keyPair.privateCipher(true);
        }
        else {
            hybridCipher = keyPair.publicCipher(true);
        }
        if (hybridCipher == null) {
            throw new IllegalStateException("hybridCipher == null");
        }
        
        ObjectOutputStream o_os = new ObjectOutputStream(out);
        o_os.writeInt(this.properties.getEncryptPackagingUserId());

        int algIndicator = (usePrivateKey) ? PACK_TYPE_ID_HYBRID_PRIVATE : PACK_TYPE_ID_HYBRID_PUBLIC;
        o_os.writeInt(algIndicator);
        
        byte[] symmetricCipherIv = symmetricCipher.getIV();
        byte[] symmetricKeyBytes = symmetricKey.getEncoded();
        byte[] ivAndSymmetricKeyBytes = new byte[symmetricCipherIv.length + symmetricKeyBytes.length];
        for (int i = 0, len = symmetricCipherIv.length; i < len; i++) {
            ivAndSymmetricKeyBytes[i] = symmetricCipherIv[i];
        }
        for (int i = 0, len = symmetricKeyBytes.length; i < len; i++) {
            ivAndSymmetricKeyBytes[i + symmetricCipherIv.length] = symmetricKeyBytes[i];
        }

        byte[] encryptedIvAndSymmetricKey = hybridCipher.doFinal(ivAndSymmetricKeyBytes);

        o_os.writeInt(symmetricCipherIv.length);
        o_os.writeInt(encryptedIvAndSymmetricKey.length);
        o_os.write(encryptedIvAndSymmetricKey);

        o_os.writeUTF(keyRef);
        o_os.flush();
    }
    
    /**
     * Writes type 40 (private) or 41 (public). It contains the caller's IV and PBE salt,
     * concatenated IV first and encrypted with the key pair's cipher, then the constant check
     * bytes encrypted with symmetricCipher, then the key reference. The IV length separates IV and
     * salt after decryption; the salt is the remainder.
     */
    public void packCipherPBEHybrid(
            OutputStream out,
            Cipher symmetricCipher,
            byte[] symmetricCipherIv,
            byte[] pbeSalt,
            boolean usePrivateKey,
            String keyRef
    )
            throws GeneralSecurityException, IOException {
        
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }
        if (symmetricCipher == null) {
            throw new IllegalArgumentException("symmetricCipher ist erforderlich.");
        }
        if (symmetricCipherIv == null) {
            throw new IllegalArgumentException("symmetricCipherIv ist erforderlich.");
        }
        if (pbeSalt == null) {
            throw new IllegalArgumentException("pbeSalt ist erforderlich.");
        }
        
        CryptKeyPair keyPair;
        Cipher hybridCipher;

        keyPair = new CryptKeyPair(properties, keyRef, (! usePrivateKey), usePrivateKey);

        keyRef = keyPair.getKeyRef();
        if (keyRef == null) {
            throw new IllegalStateException("keyRef == null");
        }

        if (usePrivateKey) {
            hybridCipher = keyPair.privateCipher(true);
        }
        else {
            hybridCipher = keyPair.publicCipher(true);
        }
        if (hybridCipher == null) {
            throw new IllegalStateException("hybridCipher == null");
        }
        
        ObjectOutputStream o_os = new ObjectOutputStream(out);
        o_os.writeInt(this.properties.getEncryptPackagingUserId());

        int algIndicator = (usePrivateKey) ? PACK_TYPE_ID_PBE_HYBRID_PRIVATE : PACK_TYPE_ID_PBE_HYBRID_PUBLIC;
        o_os.writeInt(algIndicator);
        
        byte[] ivAndSalt = new byte[symmetricCipherIv.length + pbeSalt.length];
        for (int i = 0, len = symmetricCipherIv.length; i < len; i++) {
            ivAndSalt[i] = symmetricCipherIv[i];
        }
        for (int i = 0, len = pbeSalt.length; i < len; i++) {
            ivAndSalt[i + symmetricCipherIv.length] = pbeSalt[i];
        }

        byte[] encryptedIvAndSalt = hybridCipher.doFinal(ivAndSalt);

        o_os.writeInt(symmetricCipherIv.length);
        o_os.writeInt(encryptedIvAndSalt.length);
        o_os.write(encryptedIvAndSalt);

        // symmetricCipher must already be initialized for encryption. doFinal resets it to that
        // initialized state, so the caller can still use it for a new message.
        byte[] checkStrEncrypted = symmetricCipher.doFinal(PBE_HYBRID_CHECK_STR_BYTES);

        o_os.writeInt(checkStrEncrypted.length);
        o_os.write(checkStrEncrypted);

        o_os.writeUTF(keyRef);
        o_os.flush();
    }
    
    /**
     * Writes type 61 with no key-pair encryption. The record holds the iteration count, the IV
     * length, the combined length, the IV and salt in clear, and the check bytes encrypted with
     * the caller's cipher. pbeIterations is written as given, without a range check. Example: a
     * 16-byte IV and an 8-byte salt produce 16, 24, then 24 bytes.
     */
    public void packCipherPBE(
            OutputStream out,
            Cipher symmetricCipher,
            byte[] symmetricCipherIv,
            byte[] pbeSalt,
            int pbeIterations
    )
            throws IOException, GeneralSecurityException {
        
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }
        if (symmetricCipher == null) {
            throw new IllegalArgumentException("symmetricCipher ist erforderlich.");
        }
        if (symmetricCipherIv == null) {
            throw new IllegalArgumentException("symmetricCipherIv ist erforderlich.");
        }
        if (pbeSalt == null) {
            throw new IllegalArgumentException("pbeSalt ist erforderlich.");
        }
        
        ObjectOutputStream o_os = new ObjectOutputStream(out);
        o_os.writeInt(this.properties.getEncryptPackagingUserId());
        o_os.writeInt(PACK_TYPE_ID_PBE);
        // The iteration count comes directly after the type, before any lengths.
        o_os.writeInt(pbeIterations);

        byte[] ivAndSalt = new byte[symmetricCipherIv.length + pbeSalt.length];
        for (int i = 0, len = symmetricCipherIv.length; i < len; i++) {
            ivAndSalt[i] = symmetricCipherIv[i];
        }
        for (int i = 0, len = pbeSalt.length; i < len; i++) {
            ivAndSalt[i + symmetricCipherIv.length] = pbeSalt[i];
        }

        o_os.writeInt(symmetricCipherIv.length);
        // Unlike the hybrid formats, the combined length here equals the plaintext length, since
        // IV and salt are stored unencrypted.
        o_os.writeInt(ivAndSalt.length);
        o_os.write(ivAndSalt);

        // symmetricCipher must be initialized for encryption; its output for the fixed bytes is
        // stored length-prefixed after the salt.
        byte[] checkStrEncrypted = symmetricCipher.doFinal(PBE_CHECK_STR_BYTES);

        o_os.writeInt(checkStrEncrypted.length);
        o_os.write(checkStrEncrypted);

        o_os.flush();
        
    }
    
    /**
     * Writes type 70, or 71 followed by the UTF key reference when keyRef is not null. Then come
     * the already encrypted symmetric key and the IV as given, each length-prefixed; nothing is
     * encrypted here.
     */
    public void packCipherEciesKem(
            OutputStream out,
            byte[] encryptedSymmetricKey,
            byte[] symmetricCipherIv,
            String keyRef

    )
            throws IOException {
        
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }
        if (encryptedSymmetricKey == null) {
            throw new IllegalArgumentException("encryptedSymmetricKey ist erforderlich.");
        }
        if (symmetricCipherIv == null) {
            throw new IllegalArgumentException("symmetricCipherIv ist erforderlich.");
        }
        
        ObjectOutputStream o_os = new ObjectOutputStream(out);
        o_os.writeInt(this.properties.getEncryptPackagingUserId());

        // The reference sits before the key data, so a reader must branch on the type before
        // reading any lengths.
        if (keyRef == null) {
            o_os.writeInt(PACK_TYPE_ID_ECIES_KEM);
        }
        else {
            o_os.writeInt(PACK_TYPE_ID_ECIES_KEM_WITH_KEY_REF);
            o_os.writeUTF(keyRef);
        }

        o_os.writeInt(encryptedSymmetricKey.length);
        o_os.write(encryptedSymmetricKey);

        o_os.writeInt(symmetricCipherIv.length);
        o_os.write(symmetricCipherIv);

        o_os.flush();
    }    
    

    
    /**
     * Writes type 80 and the length-prefixed IV only; this record carries no key material of any
     * kind.
     */
    public void packCipherSymmetricEncryption(
            OutputStream out, 
            byte[] symmetricCipherIv 
    )
            throws IOException {
        
        if (out == null) {
            throw new IllegalArgumentException("out ist erforderlich.");
        }        
        if (symmetricCipherIv == null) {
            throw new IllegalArgumentException("symmetricCipherIv ist erforderlich.");
        }
        
        ObjectOutputStream o_os = new ObjectOutputStream(out);
        
        o_os.writeInt(this.properties.getEncryptPackagingUserId());
        o_os.writeInt(PACK_TYPE_ID_SYMMETRIC_ENCRYPTION);

        o_os.writeInt(symmetricCipherIv.length);
        o_os.write(symmetricCipherIv);
        o_os.flush();
    }    
}
