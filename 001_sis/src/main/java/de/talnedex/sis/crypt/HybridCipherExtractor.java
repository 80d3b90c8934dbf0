/*
 * Reads a packed description of a symmetric key from a stream and returns a javax.crypto Cipher
 * initialised for encryption or decryption. loadPackedCipher wraps the stream in an
 * ObjectInputStream, reads a user id that CryptProperties must know, then reads a pack-type
 * integer and hands the stream to one loader per format. Each loader reads its own length-prefixed
 * fields in a fixed order and recovers key and IV: in clear, through a CryptKeyPair cipher, from
 * login name and password, by PBE, by ECIES key encapsulation or from a provider-supplied secret
 * key. It then builds the cipher from the algorithm, mode, padding and provider configured for
 * that user id. The secrets all come from the DecryptionSecretDataProvider that the chosen
 * constructor sets up, and readBytes and checkIvLength bound the lengths taken from the stream.
 */
package de.talnedex.sis.crypt;

import de.talnedex.sis.trace.ConsoleLogger;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.DerivationFunction;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.KDF2BytesGenerator;
import org.bouncycastle.crypto.kems.ECIESKeyEncapsulation;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Entpackt verpackte symmetrische Schluessel und liefert die initialisierten
 * Cipher.
 *
 */
public class HybridCipherExtractor implements CipherExtractor {

  private final ConsoleLogger lg = ConsoleLogger.getInstance();

  /** Crypt-Module Konfiguration. */
  private final CryptProperties properties;

  /** Liefert Kennwoerter und Schluessel fuer das Entschluesseln. */
  private final DecryptionSecretDataProvider decryptionSecretDataProvider;

  /**
   * Standard Instantiierung. Es muessen die Empfaenger Validierungsregeln
   * uebergeben werden.
   * 
   * @param cryptProperties
   *          Crypt-Module Konfiguration.
   * @param decryptionSecretDataProvider
   *          Die Implementierung dieses Interfaces ermoeglicht das Abrufen
   *          spezifischer Sicherheitstoken wie PrivateKeys und Kennwoerter, die
   *          für das Entschluesseln benoetigt werden.
   */
  public HybridCipherExtractor(final CryptProperties cryptProperties, final DecryptionSecretDataProvider decryptionSecretDataProvider) {
    // Both arguments are checked before any field is set; missing properties raise
    // IllegalArgumentException, a missing provider IllegalStateException.
    if (cryptProperties == null) {
      throw new IllegalArgumentException("cryptProperties ist erforderlich.");
    }

    if (decryptionSecretDataProvider == null) {
      throw new IllegalStateException("decryptionSecretDataProvider ist erforderlich.");
    }

    properties = cryptProperties;
    this.decryptionSecretDataProvider = decryptionSecretDataProvider;

  }

  /**
   * Standard Instantiierung. Es muessen die Empfaenger Validierungsregeln
   * uebergeben werden.
   * 
   * @param properties
   *          Die Empfaenger Validierungsregeln
   */
  public HybridCipherExtractor(final CryptProperties properties) {
    // With no provider, the PBE, ECIES KEM and purely symmetric loaders reject the stream with
    // IllegalStateException; formats that only need CryptKeyPair or carry the key in clear can
    // still be read.
    this.properties = properties;
    this.decryptionSecretDataProvider = null;
  }

  /**
   * Alternative Instantiierung. Zum Entpacken werden Kennung und Passwort des
   * Nutzers verwendet.
   * 
   * @param _properties
   *          Crypt-Module Konfiguration
   * @param _kennung
   *          Kennung des Nutzers
   * @param _password
   *          Passwort des Nutzers
   */
  public HybridCipherExtractor(final CryptProperties _properties, final String _kennung, final String _password) {
    this.properties = _properties;

    // The provider holds only login name and password, which are what indicators 10, 11, 20, 21
    // and 29 read through getLoginNameAndPassword.
    this.decryptionSecretDataProvider = new DecryptionSecretDataProviderImpl(
        new DecryptionSecretDataProvider.LoginNameAndPassword(_kennung, _password), null, null, null);
  }

  /**
   * Standard Instantiierung. Es muessen die Empfaenger Validierungsregeln
   * uebergeben werden.
   * 
   * @param properties
   *          Die Empfaenger Validierungsregeln
   */
  public HybridCipherExtractor(final CryptProperties properties, final char[] password) {
    this.properties = properties;
    if (this.properties == null) {
      throw new IllegalArgumentException("properties ist erforderlich");
    }
    // The password feeds PBEKeySpec in the three PBE loaders, so it is required here.
    if (password == null) {
      throw new IllegalArgumentException("password ist erforderlich");
    }

    this.decryptionSecretDataProvider = new DecryptionSecretDataProviderImpl(password, null, null);
  }

  /**
   * Standard Instantiierung. Es muessen die Empfaenger Validierungsregeln
   * uebergeben werden.
   * 
   * @param properties
   *          Die Empfaenger Validierungsregeln
   */
  public HybridCipherExtractor(final CryptProperties properties, final String userKennung, final String userPassword,
      final char[] password) {
    this.properties = properties;
    if (this.properties == null) {
      throw new IllegalArgumentException("properties ist erforderlich");
    }
    if (password == null) {
      throw new IllegalArgumentException("password ist erforderlich");
    }

    // Supplies both login data for the account-based formats and a PBE password, so one extractor
    // can read either kind of stream.
    this.decryptionSecretDataProvider = new DecryptionSecretDataProviderImpl(
        new DecryptionSecretDataProvider.LoginNameAndPassword(userKennung, userPassword), password, null, null);
  }

  /**
   * Standard Instantiierung. Es muessen die Empfaenger Validierungsregeln
   * uebergeben werden.
   * 
   * @param properties
   *          Die Empfaenger Validierungsregeln
   */
  public HybridCipherExtractor(final CryptProperties properties, final byte[] packedPrivateKey) {

    if (properties == null) {
      throw new IllegalArgumentException("properties ist erforderlich");
    }
    // The packed key is required because the provider built here has nothing else to offer.
    if (packedPrivateKey == null) {
      throw new IllegalArgumentException("packedPrivateKey ist erforderlich");
    }

    this.properties = properties;
    this.decryptionSecretDataProvider = new DecryptionSecretDataProviderImpl(null, packedPrivateKey, null);
  }

  /**
   * {@inheritDoc}
   *
   * Erstellt ein Cipher-Objekt aus dem uebergebenen Stream. Der Parameter
   * <em>encrypt</em> bestimmt, ob der Cipher zum Verschluesseln oder
   * Entschluesseln initialisiert wird.
   */
  @Override
  public Cipher extractCipher(final InputStream _is, final boolean _encrypt) throws GeneralSecurityException, IOException {
    // Consumes the whole key block from the given stream; the remaining bytes are left for the
    // caller.
    return loadPackedCipher(_is, _encrypt);
  }

  /**
   * Entpackt einen Cipher. Diese Methode wertet den Typ der Verpackung aus,
   * welcher in Form eines Integers mitgeschickt wurde, und initialisiert
   * dementsprechend den Cipher.
   *
   * @param _is
   *          Der zu entschluesselnde Parameter
   * @return Ein initialisierter Cipher
   */
  protected Cipher loadPackedCipher(final InputStream _is, final boolean _encrypt) throws GeneralSecurityException, IOException {
    // der stream an ein Objekt stream binden:
    Cipher extractedCipher = null;
    // The ObjectInputStream constructor reads and checks a serialization stream header, so the
    // data must have been written through an ObjectOutputStream; the readInt and readUTF calls
    // below follow its DataOutput encoding.
    ObjectInputStream o_is = new ObjectInputStream(_is);

    // Kennung auslesen:
    int keyKenn = o_is.readInt();
    // Boxed once because every property lookup below is keyed by this Integer.
    final Integer userId = new Integer(keyKenn);

    // An unknown user id is rejected before the pack type is read, so no per-user algorithm lookup
    // ever runs for it.
    if (!properties.containsUserId(userId)) {
      throw new GeneralSecurityException("Keine gültige Crypt-UserId: " + userId);
    }

    // Typ des Verpackens auslesen:
    final boolean usePrivateKey = true;
    // The second int selects the format. Each branch reads only the fields of its own format, so
    // the order of fields here must match the writer exactly.
    int keyIndicator = o_is.readInt();
    if (CipherPacker.PACK_TYPE_ID_PBE == keyIndicator) {
      extractedCipher = loadSymmetricCipherPBE(o_is, keyIndicator, _encrypt, userId);

    } else if (CipherPacker.PACK_TYPE_ID_ECIES_KEM == keyIndicator || CipherPacker.PACK_TYPE_ID_ECIES_KEM_WITH_KEY_REF == keyIndicator) {
      extractedCipher = loadSymmetricCipherEciesKem(o_is, keyIndicator, _encrypt, userId);

    } else if (CipherPacker.PACK_TYPE_ID_SYMMETRIC_ENCRYPTION == keyIndicator) {
      extractedCipher = loadSymmetricCipherSymmetricEncryption(o_is, keyIndicator, _encrypt, userId);

    } else if (keyIndicator == 0) {
      // Indicator 0: key and optional IV are stored unencrypted.
      lg.print(4, "3DES-Schluessel im Klartext.");
      extractedCipher = loadTripleDESKeyKlartext(o_is, _encrypt, userId);
    } else if (keyIndicator == 1 || keyIndicator == 5) {
      lg.print(4, "3DES-Schluessel mit PrivateKey entschluesseln.");
      // Indicators 1 and 5 share one path that opens the private-key cipher with no login data.
      extractedCipher = loadTripleDESKeyRSA(o_is, _encrypt, usePrivateKey, false, false, userId);
    } else if (keyIndicator == 4) {
      lg.print(4, "3DES-Schluessel mit PublicKey entschluesseln.");
      // Passing !usePrivateKey (false) makes the loader use the public-key cipher.
      extractedCipher = loadTripleDESKeyRSA(o_is, _encrypt, !usePrivateKey, false, false, userId);
    } else if (keyIndicator == 10) {
      lg.print(4, "3DES-Schluessel mit PrivateKey und kennung/passwort (XOR) entschluesseln.");
      // Indicator 10 passes false for the key flag, so the public-key cipher is opened, and the IV
      // is XOR-decoded with the account bytes first.
      extractedCipher = loadTripleDESKeyRSA(o_is, _encrypt, !usePrivateKey, true, false, userId);
    } else if (keyIndicator == 11) {
      lg.print(4, "3DES-Schluessel mit PublicKey und kennung/passwort (XOR) entschluesseln.");
      // Indicator 11 passes true, so the private-key cipher is opened; the IV is XOR-decoded as
      // for 10.
      extractedCipher = loadTripleDESKeyRSA(o_is, _encrypt, usePrivateKey, true, false, userId);
    } else if (keyIndicator == 20) {
      lg.print(4, "3DES-Schluessel mit PrivateKey und kennung/passwort (SymKey) entschluesseln.");
      // Indicator 20 opens the public-key cipher and decrypts the IV with a cipher keyed by the
      // account bytes instead of XOR.
      extractedCipher = loadTripleDESKeyRSA(o_is, _encrypt, !usePrivateKey, true, true, userId);
    } else if (keyIndicator == 21) {
      lg.print(4, "3DES-Schluessel mit PublicKey und kennung/passwort (SymKey) entschluesseln.");
      // Indicator 21 opens the private-key cipher with the same account-key IV handling as 20.
      extractedCipher = loadTripleDESKeyRSA(o_is, _encrypt, usePrivateKey, true, true, userId);
    } else if (keyIndicator == 29) {
      lg.print(4, "3DES-Schluessel kennung/passwort (SymKey) entschluesseln.");
      // Indicator 29 needs no key pair: key and IV are both decrypted with keys built from login
      // name and password.
      extractedCipher = loadTripleDesPw(o_is, _encrypt, userId);
    } else if (CipherPacker.PACK_TYPE_ID_PBE_HYBRID_PRIVATE == keyIndicator || CipherPacker.PACK_TYPE_ID_PBE_HYBRID_PUBLIC == keyIndicator) {
      extractedCipher = loadSymmetricCipherPBEHybrid(o_is, keyKenn, keyIndicator, _encrypt, userId);

    } else if (CipherPacker.PACK_TYPE_ID_HYBRID_PRIVATE == keyIndicator || CipherPacker.PACK_TYPE_ID_HYBRID_PUBLIC == keyIndicator) {
      extractedCipher = loadSymmetricCipherHybrid(o_is, keyKenn, keyIndicator, _encrypt, userId);

    } else if (CipherPacker.PACK_TYPE_ID_PBE_OLD_WITHOUT_ITERATIONS == keyIndicator) {
      extractedCipher = loadSymmetricCipherPBEOldWithoutIterations(o_is, keyIndicator, _encrypt, userId);

    } else {
      // Any other value ends the read with GeneralSecurityException; the stream is left just after
      // the pack type.
      throw new GeneralSecurityException("Ungültiger Identifikator: " + keyIndicator + ".");
    }

    // Every branch above either assigns a cipher or throws, so the value returned here is never
    // the initial null.
    return extractedCipher;
  }

  /**
   * Entpackt einen 3DES Schluessel
   *
   * @param _is
   *          der InputStream der zu entschluesselnden Daten
   * @param _usePrivateKey
   *          Gibt an, ob zum Entpacken der PrivateKey verwendet werden soll
   * @param _useAccountAndPasswort
   *          Gibt an, ob das IV mit Kennung und Passwort verpackt wurde
   * @param _useAccountAndPasswortAsSymKey
   *          Gibt an, ob Kennung und Passwort als symmetrischer Schluessel fuer
   *          das IV dienen (sonst XOR)
   * @return ein initialisierter 3DES CBC Cipher
   */
  protected Cipher loadTripleDESKeyRSA(final ObjectInputStream _is, final boolean _encrypt, final boolean _usePrivateKey,
      final boolean _useAccountAndPasswort, final boolean _useAccountAndPasswortAsSymKey, final Integer userId)
      throws GeneralSecurityException, IOException {

    // Laenge des Schluessels auslesen
    int keyLength = _is.readInt();
    // Stream layout here: int length and encrypted key, int length and encrypted IV, for the
    // SymKey variants an int length and the IV for the account cipher, then the key reference as a
    // UTF string.
    lg.print(7, "keyLength:" + keyLength);

    // Schluessel vom Stream lesen
    byte[] key_enc = readBytes(_is, keyLength);
    // The logged real length always equals keyLength, because readBytes returns exactly that many
    // bytes or throws.
    lg.print(7, "real keyLength:" + key_enc.length);

    // Laenge des IVs auslesen
    int ivLength = _is.readInt();
    lg.print(7, "ivLength:" + ivLength);

    // iv vom Stream lesen
    byte[] iv_enc = readBytes(_is, ivLength);
    lg.print(7, "real ivLength:" + iv_enc.length);

    byte[] iv_sym_key = null;
    // The extra IV block must be consumed here even when it is unused later, because the key
    // reference follows it in the stream.
    if (_useAccountAndPasswortAsSymKey) {
      // Laenge des IVs read auslesen
      int ivSymKeyLength = _is.readInt();
      lg.print(7, "ivSymKeyLength:" + ivSymKeyLength);

      // iv read vom Stream lesen
      iv_sym_key = readBytes(_is, ivSymKeyLength);
      lg.print(7, "real ivSymKeyLength:" + iv_sym_key.length);

    }

    if (_useAccountAndPasswort) {
      // das iv mit der Kennung, dem Passwort und einem festen String entpacken
      DecryptionSecretDataProvider.LoginNameAndPassword loginNameAndPassword = decryptionSecretDataProvider.getLoginNameAndPassword();
      String kennung = loginNameAndPassword.getLoginName();
      String password = loginNameAndPassword.getPassword();

      // Null and empty values are both refused, since either would give an account string built
      // only from the fixed suffix.
      if (kennung == null || password == null || kennung.length() == 0 || password.length() == 0) {
        throw new GeneralSecurityException("HybridCipherExtractor: 3DES-Schluessel wurde mit kennung/passwort verpackt. "
            + "Es wurde aber entweder keine Kennung oder kein Passwort fuer die Extrahierung uebergeben!");

      } else {
        // Concatenation order is password, login name, fixed suffix, encoded with the platform
        // default charset; for password "ab" and login "cd" the bytes start with "abcd".
        byte[] accountBytes = (password + kennung + "_sis_2643_wer_hae_342yq32r").getBytes();

        // The SymKey variants decrypt the IV with a cipher keyed by these bytes; the others only
        // XOR them into the IV.
        if (_useAccountAndPasswortAsSymKey) {
          iv_enc = getAccountDecryptedIv(iv_enc, accountBytes, iv_sym_key, userId);

        } else {
          iv_enc = getAccountDecodedIv(iv_enc, accountBytes);

        }

      }
    }

    // Schluesselreferenz auslesen
    StringBuffer keyRef = new StringBuffer(_is.readUTF());
    // Read after all key and IV blocks; reading it earlier would take bytes from the wrong field.
    lg.print(7, "keyRef:" + keyRef.toString());

    // RSA Cipher laden
    Cipher rsaCipher = null;
    CryptKeyPair keyPair = null;

    // The two flags are passed as opposites, matching which of the two ciphers is taken just
    // below.
    keyPair = new CryptKeyPair(properties, keyRef.toString(), !_usePrivateKey, _usePrivateKey);
    if (_usePrivateKey) {
      rsaCipher = keyPair.privateCipher(false);
    } else {
      rsaCipher = keyPair.publicCipher(false);
    }

    IvParameterSpec iv;
    // After account decryption the IV is already in clear; on the XOR path it is still encrypted
    // and goes through rsaCipher, so XOR decoding happens before the asymmetric step.
    if (_useAccountAndPasswortAsSymKey) {
      iv = new IvParameterSpec(iv_enc);
    } else {
      iv = new IvParameterSpec(rsaCipher.doFinal(iv_enc));
    }

    // The same rsaCipher may already have run doFinal on the IV; doFinal resets the cipher to its
    // initialised state, so this second call works independently.
    SecretKeySpec keySpec = new SecretKeySpec(rsaCipher.doFinal(key_enc), properties.getSymetricAlgorithm((userId)));
    SecretKey triple_des_key = keySpec;

    // der 3DES Cipher zum entschluesseln
    return initTripleDES(triple_des_key, iv, _encrypt, userId);

  }

  /**
   * Entpackt einen 3DES Schluessel
   *
   * @param _is
   *          der InputStream der zu entschluesselnden Daten
   * @return ein initialisierter 3DES CBC Cipher
   */
  protected Cipher loadTripleDesPw(final ObjectInputStream _is, final boolean _encrypt, final Integer userId)
      throws GeneralSecurityException, IOException {

    // Laenge des Schluessels auslesen
    int keyLength = _is.readInt();
    // Stream layout: key, then the IV used to decrypt the key, then the encrypted IV, then the IV
    // used to decrypt that IV, each as int length plus bytes.
    lg.print(7, "keyLength:" + keyLength);

    // Schluessel vom Stream lesen
    byte[] key_enc = readBytes(_is, keyLength);
    lg.print(7, "real keyLength:" + key_enc.length);

    // Laenge des IVs auslesen
    int ivKeySymKeyLength = _is.readInt();
    lg.print(7, "ivSymKeyLength:" + ivKeySymKeyLength);

    // iv vom Stream lesen
    byte[] iv_key_sym_key = readBytes(_is, ivKeySymKeyLength);
    lg.print(7, "real ivSymKeyLength:" + iv_key_sym_key.length);

    // Laenge des IVs auslesen
    int ivLength = _is.readInt();
    lg.print(7, "ivLength:" + ivLength);

    // iv vom Stream lesen
    byte[] iv_enc = readBytes(_is, ivLength);
    lg.print(7, "real ivLength:" + iv_enc.length);

    // Laenge des IVs read auslesen
    int ivIVSymKeyLength = _is.readInt();
    lg.print(7, "ivSymKeyLength:" + ivIVSymKeyLength);

    // iv read vom Stream lesen
    byte[] iv_iv_sym_key = readBytes(_is, ivIVSymKeyLength);
    lg.print(7, "real ivSymKeyLength:" + iv_iv_sym_key.length);

    // Schluessel und iv mit der Kennung, dem Passwort und einem festen String entschluesseln

    DecryptionSecretDataProvider.LoginNameAndPassword loginNameAndPassword = decryptionSecretDataProvider.getLoginNameAndPassword();
    String kennung = loginNameAndPassword.getLoginName();
    String password = loginNameAndPassword.getPassword();

    // Same precondition as the account-based RSA path: both login name and password must be
    // present and non-empty.
    if (kennung == null || password == null || kennung.length() == 0 || password.length() == 0) {
      throw new GeneralSecurityException("HybridCipherExtractor: 3DES-Schluessel wurde mit kennung/passwort verpackt. "
          + "Es wurde aber entweder keine Kennung oder kein Passwort fuer die Extrahierung uebergeben!");

    }

    // Key and IV use separate fixed suffixes, so the two account keys differ even though they come
    // from the same login data.
    byte[] accountBytesKey = (password + kennung + "_sis_7634_wer_hae_9rf0eu5o").getBytes();
    // getAccountDecryptedIv serves here to decrypt the key itself, using the first IV block from
    // the stream.
    byte[] key = getAccountDecryptedIv(key_enc, accountBytesKey, iv_key_sym_key, userId);

    byte[] accountBytesIv = (password + kennung + "_sis_4456_wer_hae_fz4e589d").getBytes();
    iv_enc = getAccountDecryptedIv(iv_enc, accountBytesIv, iv_iv_sym_key, userId);

    // The IV produced by the second decryption becomes the IV of the returned cipher.
    IvParameterSpec iv = new IvParameterSpec(iv_enc);

    SecretKeySpec keySpec = new SecretKeySpec(key, properties.getSymetricAlgorithm(userId));
    SecretKey triple_des_key = keySpec;

    // der 3DES Cipher zum entschluesseln
    return initTripleDES(triple_des_key, iv, _encrypt, userId);

  }

  /**
   * Liest einen 3DES Schluessel ein, welcher im Klartext verpackt wurde.
   *
   * @param _is
   *          der InputStream der zu entschluesselnden Daten
   * @return ein initialisierter 3DES CBC Cipher
   */
  protected Cipher loadTripleDESKeyKlartext(final ObjectInputStream _is, final boolean _encrypt, final Integer userId)
      throws GeneralSecurityException, IOException {

    // Laenge des Schluessels auslesen
    int keyLength = _is.readInt();

    // Schluessel vom Stream lesen
    byte[] key_enc = readBytes(_is, keyLength);

    // Laenge des IVs auslesen
    int ivLength = _is.readInt();

    // iv laden.
    final IvParameterSpec iv;

    // A length of zero or less reads no IV bytes and leaves the spec null, which Cipher.init then
    // receives unchanged.
    if (ivLength > 0) {
      // iv vom Stream lesen
      byte[] iv_enc = readBytes(_is, ivLength);

      iv = new IvParameterSpec(iv_enc);

    } else {
      iv = null;

    }

    // The key bytes are used exactly as read, with only the configured algorithm name attached.
    SecretKeySpec keySpec = new SecretKeySpec(key_enc, properties.getSymetricAlgorithm(userId));
    SecretKey triple_des_key = keySpec;

    // der 3DES Cipher zum entschluesseln
    return initTripleDES(triple_des_key, iv, _encrypt, userId);
  }

  /**
   * Hilfsmethode, welche den 3DES Cipher initialisiert.
   *
   * @param _key
   *          3DES Schluessel
   * @param _iv
   *          Initialisierungsvektor
   * @param _encrypt
   *          Gibt an ob zum Verschluesseln oder Entschluesseln initialisiert
   *          werden soll
   * @return ein initialisierter 3DES CBC Cipher
   */
  protected Cipher initTripleDES(final Key _key, final AlgorithmParameterSpec _iv, final boolean _encrypt, final Integer userId)
      throws GeneralSecurityException {

    Cipher triple_des_cipher = null;

    lg.print(3, "Initialisiere den TripleDES-Algorithmus im CBC.");

    // The transformation is assembled from the user's configured algorithm, mode and padding, so
    // despite the method name any configured block cipher is used; algorithm A, mode M and padding
    // P give "A/M/P".
    lg.print(4,
        "SymetricAlgorithm: " + properties.getSymetricAlgorithm(userId) + "/" + properties.getSymetricOpMode(userId) + "/"
            + properties.getSymetricPadding(userId));
    lg.print(4, "ProviderName: " + properties.getProviderName(userId));

    // 3DES im CBC Cipher erzeugen
    triple_des_cipher = Cipher.getInstance(
        properties.getSymetricAlgorithm(userId) + "/" + properties.getSymetricOpMode(userId) + "/"
            + properties.getSymetricPadding(userId),
        properties.getProviderName(userId));
    // der 3DES Cipher zum entschluesseln
    triple_des_cipher.init(_encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, _key, _iv);

    // The cipher is fully initialised; the caller can use update and doFinal directly.
    return triple_des_cipher;
  }

  /**
   * Mit Hilfe der Kennung/Passwort vom Nutzer und dem IV, welches mit diesen
   * verknuepft wurde, wird nun dieses IV entschluesselt.
   *
   * @param _accountEncodedIv
   *          das per XOR verknuepfte IV
   * @param _accountBytes
   *          das Byte-Array gebildet aus dem Passwort und der Kennung.
   * @return das nun lesbare IV
   */
  private byte[] getAccountDecodedIv(final byte[] _accountEncodedIv, final byte[] _accountBytes) {
    // The result has the length of the encoded IV, whatever the length of the account bytes.
    byte[] result = new byte[_accountEncodedIv.length];

    // XOR runs over the shorter of both arrays: an 8-byte IV with 30 account bytes is fully XORed,
    // while with 5 account bytes the first 5 are XORed.
    int index = 0;

    // jetzt mit den account stufe nach und nach xor verknuepfen
    while (index < _accountEncodedIv.length && index < _accountBytes.length) {
      result[index] = (byte) (_accountEncodedIv[index] ^ _accountBytes[index]);
      index++;
    }

    // Bytes past the end of the account data stay unchanged; in the 8-byte IV with 5 account bytes
    // case, bytes 5 to 7 are copied as they are.
    if (index < _accountEncodedIv.length) {
      // der rest wird der AcountEncoded kopiert
      for (int i = index; i < _accountEncodedIv.length; i++) {
        result[i] = _accountEncodedIv[i];
      }
    }

    // XOR is its own inverse, so the same operation both encodes and decodes.
    return result;
  }

  /**
   * @param _encryptedIv
   *          das zu entschluesselte IV
   * @param _accountBytes
   *          das Byte-Array gebildet aus dem Passwort und der Kennung.
   * @return das entschluesselte IV
   */
  public byte[] getAccountDecryptedIv(final byte[] _encryptedIv, byte[] _accountBytes, byte[] _accountIV, final Integer userId)
      throws GeneralSecurityException {

    // das Ergebnis
    byte[] result = null;

    // Cipher zum entschluesseln
    Cipher symetric_cipher = Cipher.getInstance(
        properties.getSymetricAlgorithm(userId) + "/" + properties.getSymetricOpMode(userId) + "/"
            + properties.getSymetricPadding(userId),
        properties.getProviderName(userId));

    // The account bytes are reshaped to 24 bytes: bytes 0 to 15 are copied, then bytes 0 to 7
    // again, so 30 input bytes b0..b29 become b0..b15 followed by b0..b7. Exactly 24 bytes pass
    // unchanged, and fewer than 16 make System.arraycopy throw IndexOutOfBoundsException.
    if (_accountBytes.length != 24) {
      // accountsBytes muss 24 Bytes sein

      byte[] tmpBytes = new byte[24];
      System.arraycopy(_accountBytes, 0, tmpBytes, 0, 16);
      System.arraycopy(_accountBytes, 0, tmpBytes, 16, 8);
      _accountBytes = tmpBytes;
    }

    // The key uses the same configured algorithm name as the main cipher, so the 24-byte length
    // must suit that algorithm.
    SecretKeySpec keySpec = new SecretKeySpec(_accountBytes, properties.getSymetricAlgorithm(userId));
    SecretKey triple_des_key = keySpec;

    // The IV comes from the stream block written next to the encrypted data; its length must match
    // the block size of the configured mode.
    IvParameterSpec ivSpec = new IvParameterSpec(_accountIV);

    // Cipher initialisieren
    symetric_cipher.init(Cipher.DECRYPT_MODE, triple_des_key, ivSpec);

    // Das entschluesselte IV zurueckgeben
    result = symetric_cipher.doFinal(_encryptedIv);

    // Always decrypts, whatever mode the returned main cipher gets; padding is removed according
    // to the configured padding.
    return result;
  }

  /**
   * Hybride Verpackung (50/51): IV und symmetrischer Schluessel sind mit dem
   * Public- bzw. Private-Key verschluesselt.
   *
   */
  private Cipher loadSymmetricCipherHybrid(final ObjectInputStream o_is, final int packKennung, final int packTypeId,
      final boolean encrypt, final Integer userId) throws GeneralSecurityException, IOException {
    final boolean usePrivateKey;
    // The type named PRIVATE opens the public-key cipher and the type named PUBLIC the private-key
    // cipher.
    if (packTypeId == CipherPacker.PACK_TYPE_ID_HYBRID_PRIVATE) {
      usePrivateKey = false;
    } else if (packTypeId == CipherPacker.PACK_TYPE_ID_HYBRID_PUBLIC) {
      usePrivateKey = true;
    } else {
      throw new GeneralSecurityException("Ungültiger Identifikator: " + packTypeId + ".");
    }

    // Stream layout: IV length, length of the encrypted IV-plus-key blob, the blob, then the key
    // reference as UTF.
    final int symmetricCipherIvLength = o_is.readInt();

    final int encryptedIvAndSymmetricKeyLength = o_is.readInt();

    final byte[] encryptedIvAndSymmetricKey = readBytes(o_is, encryptedIvAndSymmetricKeyLength);

    final String keyRef = o_is.readUTF();

    final Cipher hybridCipher;
    final CryptKeyPair keyPair;

    keyPair = new CryptKeyPair(properties, keyRef, !usePrivateKey, usePrivateKey);

    if (usePrivateKey) {
      hybridCipher = keyPair.privateCipher(false);
    } else {
      hybridCipher = keyPair.publicCipher(false);
    }

    // A null cipher would otherwise fail later with a less telling NullPointerException in
    // doFinal.
    if (hybridCipher == null) {
      throw new IllegalStateException("Cipher für KeyRef '" + keyRef + "' ist null.");
    }

    // The decrypted blob is the IV followed directly by the key bytes.
    final byte[] ivAndSymmetricKey = hybridCipher.doFinal(encryptedIvAndSymmetricKey);

    // With ivLength 8 and a 32-byte blob, bytes 0 to 7 form the IV and bytes 8 to 31 the 24-byte
    // key; an ivLength equal to the blob length leaves an empty key, which SecretKeySpec refuses
    // with IllegalArgumentException.
    checkIvLength(symmetricCipherIvLength, ivAndSymmetricKey.length);
    final byte[] symmetricCipherIv = new byte[symmetricCipherIvLength];
    for (int i = 0; i < symmetricCipherIvLength; i++) {
      symmetricCipherIv[i] = ivAndSymmetricKey[i];
    }

    final byte[] symmetricKeyEncodedBytes = new byte[ivAndSymmetricKey.length - symmetricCipherIvLength];
    for (int i = 0, len = symmetricKeyEncodedBytes.length; i < len; i++) {
      symmetricKeyEncodedBytes[i] = ivAndSymmetricKey[i + symmetricCipherIvLength];
    }

    final IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

    SecretKey secretKey = new SecretKeySpec(symmetricKeyEncodedBytes, properties.getSymetricAlgorithm(userId));

    // The transformation comes from getSymetricAlgorithmComplete rather than being assembled as in
    // initTripleDES.
    final Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));
    symmetricCipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

    return symmetricCipher;
  }

  /**
   * PBE mit hybrider Verpackung (40/41): IV und Salt sind mit dem Public- bzw.
   * Private-Key verschluesselt.
   *
   */
  private Cipher loadSymmetricCipherPBEHybrid(final ObjectInputStream o_is, final int packKennung, final int packTypeId,
      final boolean encrypt, final Integer userId) throws BadPasswordException, GeneralSecurityException, IOException {
    // The PBE password can only come from the provider, so without one this format cannot be read.
    if (decryptionSecretDataProvider == null) {
      throw new IllegalStateException("decryptionSecretDataProvider ist null.");
    }

    final boolean usePrivateKey;
    if (packTypeId == CipherPacker.PACK_TYPE_ID_PBE_HYBRID_PRIVATE) {
      usePrivateKey = false;
    } else if (packTypeId == CipherPacker.PACK_TYPE_ID_PBE_HYBRID_PUBLIC) {
      usePrivateKey = true;
    } else {
      throw new GeneralSecurityException("Ungültiger Identifikator: " + packTypeId + ".");
    }

    // Stream layout: IV length, length and bytes of the encrypted IV-plus-salt, length and bytes
    // of the encrypted check string, then the key reference as UTF.
    final int symmetricCipherIvLength = o_is.readInt();

    final int encryptedIvAndSaltLength = o_is.readInt();

    final byte[] encryptedIvAndSalt = readBytes(o_is, encryptedIvAndSaltLength);

    final int checkStrEncryptedLength = o_is.readInt();

    final byte[] checkStrEncryptedBytes = readBytes(o_is, checkStrEncryptedLength);

    final String keyRef = o_is.readUTF();

    final Cipher hybridCipher;
    final CryptKeyPair keyPair;

    keyPair = new CryptKeyPair(properties, keyRef, !usePrivateKey, usePrivateKey);

    if (usePrivateKey) {
      hybridCipher = keyPair.privateCipher(false);
    } else {
      hybridCipher = keyPair.publicCipher(false);
    }

    if (hybridCipher == null) {
      throw new IllegalStateException("Cipher für KeyRef '" + keyRef + "' ist null.");
    }

    // After asymmetric decryption the blob holds the IV followed by the PBE salt.
    final byte[] ivAndSalt = hybridCipher.doFinal(encryptedIvAndSalt);

    checkIvLength(symmetricCipherIvLength, ivAndSalt.length);
    final byte[] symmetricCipherIv = new byte[symmetricCipherIvLength];
    for (int i = 0; i < symmetricCipherIvLength; i++) {
      symmetricCipherIv[i] = ivAndSalt[i];
    }

    final byte[] pbeSalt = new byte[ivAndSalt.length - symmetricCipherIvLength];
    for (int i = 0, len = pbeSalt.length; i < len; i++) {
      pbeSalt[i] = ivAndSalt[i + symmetricCipherIvLength];
    }

    final IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

    // The iteration count comes from the configuration, not from the stream, so writer and reader
    // must be configured alike.
    final PBEKeySpec keySpec = new PBEKeySpec(decryptionSecretDataProvider.getPassword(), pbeSalt, properties.getPbeIterations(userId));
    final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(properties.getPbeAlgorithm(userId), properties.getProviderName(userId));
    SecretKey pbeKey = keyFactory.generateSecret(keySpec);

    // The derived key's encoded bytes are rewrapped under the symmetric algorithm name so the
    // configured cipher accepts them.
    SecretKey secretKey = new SecretKeySpec(pbeKey.getEncoded(), properties.getSymetricAlgorithm(userId));

    final Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));
    symmetricCipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

    final byte[] checkStrDecryptedBytes;
    try {
      // A wrong password usually yields a padding error here, which is turned into
      // BadPasswordException; doFinal also resets the cipher, so the returned cipher starts from
      // its initial state.
      checkStrDecryptedBytes = symmetricCipher.doFinal(checkStrEncryptedBytes);
    } catch (GeneralSecurityException e) {
      throw new BadPasswordException(e);
    }

    // Even when decryption succeeds, the result must match the fixed check bytes of this hybrid
    // format, or the password is rejected.
    if (!Arrays.equals(CipherPacker.PBE_HYBRID_CHECK_STR_BYTES, checkStrDecryptedBytes)) {
      throw new BadPasswordException();
    }

    return symmetricCipher;
  }

  /**
   * PBE (60) mit der Iterationsanzahl aus der Konfiguration.
   *
   */
  private Cipher loadSymmetricCipherPBEOldWithoutIterations(final ObjectInputStream o_is, final int packTypeId, final boolean encrypt,
      final Integer userId) throws BadPasswordException, GeneralSecurityException, IOException {
    // The password comes from the provider, so a missing provider ends the read before any byte is
    // taken from the stream.
    if (decryptionSecretDataProvider == null) {
      throw new IllegalStateException("decryptionSecretDataProvider ist null.");
    }

    // The dispatcher only calls this method for this type; the check guards direct calls.
    if (packTypeId != CipherPacker.PACK_TYPE_ID_PBE_OLD_WITHOUT_ITERATIONS) {
      throw new GeneralSecurityException("Ungültiger Identifikator: " + packTypeId + ".");
    }

    // Stream layout: IV length, length and bytes of IV-plus-salt in clear, then length and bytes
    // of the encrypted check string; no key reference follows.
    final int symmetricCipherIvLength = o_is.readInt();

    final int ivAndSaltLength = o_is.readInt();

    final byte[] ivAndSalt = readBytes(o_is, ivAndSaltLength);

    final int checkStrEncryptedLength = o_is.readInt();

    final byte[] checkStrEncryptedBytes = readBytes(o_is, checkStrEncryptedLength);

    // IV and salt are split as in the hybrid formats, but without any asymmetric decryption first.
    checkIvLength(symmetricCipherIvLength, ivAndSalt.length);
    final byte[] symmetricCipherIv = new byte[symmetricCipherIvLength];
    for (int i = 0; i < symmetricCipherIvLength; i++) {
      symmetricCipherIv[i] = ivAndSalt[i];
    }

    final byte[] pbeSalt = new byte[ivAndSalt.length - symmetricCipherIvLength];
    for (int i = 0, len = pbeSalt.length; i < len; i++) {
      pbeSalt[i] = ivAndSalt[i + symmetricCipherIvLength];
    }

    final IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

    // As in format 40/41, the iteration count is taken from the configuration for this user id.
    final PBEKeySpec keySpec = new PBEKeySpec(decryptionSecretDataProvider.getPassword(), pbeSalt, properties.getPbeIterations(userId));
    final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(properties.getPbeAlgorithm(userId), properties.getProviderName(userId));
    SecretKey pbeKey = keyFactory.generateSecret(keySpec);

    SecretKey secretKey = new SecretKeySpec(pbeKey.getEncoded(), properties.getSymetricAlgorithm(userId));

    final Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));
    symmetricCipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

    final byte[] checkStrDecryptedBytes;
    try {
      checkStrDecryptedBytes = symmetricCipher.doFinal(checkStrEncryptedBytes);
    } catch (GeneralSecurityException e) {
      throw new BadPasswordException(e);
    }

    // This format checks against PBE_CHECK_STR_BYTES, not the hybrid check bytes.
    if (!Arrays.equals(CipherPacker.PBE_CHECK_STR_BYTES, checkStrDecryptedBytes)) {
      throw new BadPasswordException();
    }

    return symmetricCipher;
  }

  /**
   * PBE (61) mit der Iterationsanzahl aus dem Stream.
   *
   */
  private Cipher loadSymmetricCipherPBE(final ObjectInputStream o_is, final int packTypeId, final boolean encrypt, final Integer userId)
      throws BadPasswordException, GeneralSecurityException, IOException {
    // A missing provider is reported before the iteration count is read.
    if (decryptionSecretDataProvider == null) {
      throw new IllegalStateException("decryptionSecretDataProvider ist null.");
    }

    if (packTypeId != CipherPacker.PACK_TYPE_ID_PBE) {
      throw new GeneralSecurityException("Ungültiger Identifikator: " + packTypeId + ".");
    }

    // Unlike format 60, the iteration count is the first field of this format, so the stream
    // decides the key derivation cost.
    final int pbeIterations = o_is.readInt();

    final int symmetricCipherIvLength = o_is.readInt();

    final int ivAndSaltLength = o_is.readInt();

    final byte[] ivAndSalt = readBytes(o_is, ivAndSaltLength);

    final int checkStrEncryptedLength = o_is.readInt();

    final byte[] checkStrEncryptedBytes = readBytes(o_is, checkStrEncryptedLength);

    // IV and salt are read in clear here, as in format 60.
    checkIvLength(symmetricCipherIvLength, ivAndSalt.length);
    final byte[] symmetricCipherIv = new byte[symmetricCipherIvLength];
    for (int i = 0; i < symmetricCipherIvLength; i++) {
      symmetricCipherIv[i] = ivAndSalt[i];
    }

    final byte[] pbeSalt = new byte[ivAndSalt.length - symmetricCipherIvLength];
    for (int i = 0, len = pbeSalt.length; i < len; i++) {
      pbeSalt[i] = ivAndSalt[i + symmetricCipherIvLength];
    }

    final IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

    // The iteration count read from the stream replaces the configured value.
    final PBEKeySpec keySpec = new PBEKeySpec(decryptionSecretDataProvider.getPassword(), pbeSalt, pbeIterations);
    final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(properties.getPbeAlgorithm(userId), properties.getProviderName(userId));
    SecretKey pbeKey = keyFactory.generateSecret(keySpec);

    SecretKey secretKey = new SecretKeySpec(pbeKey.getEncoded(), properties.getSymetricAlgorithm(userId));

    final Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));
    symmetricCipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

    final byte[] checkStrDecryptedBytes;
    try {
      checkStrDecryptedBytes = symmetricCipher.doFinal(checkStrEncryptedBytes);
    } catch (GeneralSecurityException e) {
      throw new BadPasswordException(e);
    }

    // The same check string as format 60 confirms the password.
    if (!Arrays.equals(CipherPacker.PBE_CHECK_STR_BYTES, checkStrDecryptedBytes)) {
      throw new BadPasswordException();
    }

    return symmetricCipher;
  }

  // ECIES KEM (70/71): der symmetrische Schluessel wird mit dem PrivateKey gekapselt entpackt
  private Cipher loadSymmetricCipherEciesKem(final ObjectInputStream o_is, final int packTypeId, final boolean encrypt, final Integer userId)
      throws IOException, GeneralSecurityException {

    // A wrong type is reported here with IllegalStateException, not GeneralSecurityException.
    if (packTypeId != CipherPacker.PACK_TYPE_ID_ECIES_KEM && packTypeId != CipherPacker.PACK_TYPE_ID_ECIES_KEM_WITH_KEY_REF) {
      throw new IllegalStateException("Ungültiger Identifikator: " + packTypeId + ".");
    }
    if (decryptionSecretDataProvider == null) {
      throw new IllegalStateException("decryptionSecretDataProvider ist null.");
    }

    byte[] packedPrivateKey;
    // Only the key-reference variant carries a UTF key reference, and it comes before the length
    // fields, so the provider can choose among several packed private keys.
    if (packTypeId == CipherPacker.PACK_TYPE_ID_ECIES_KEM_WITH_KEY_REF) {
      final String keyRef = o_is.readUTF();
      packedPrivateKey = decryptionSecretDataProvider.getPackedPrivateKey(keyRef);
      if (packedPrivateKey == null) {
        throw new IllegalStateException("packedPrivateKey für keyRef '" + keyRef + "' ist erforderlich.");
      }
    } else {
      // Without a reference, the provider's single default packed private key is used.
      packedPrivateKey = decryptionSecretDataProvider.getPackedPrivateKey();
      if (packedPrivateKey == null) {
        throw new IllegalStateException("packedPrivateKey ist erforderlich.");
      }
    }

    // Stream layout after the optional reference: length and bytes of the encapsulated key, then
    // length and bytes of the IV.
    final int encryptedSymKeyLength = o_is.readInt();

    final byte[] encryptedSymKey = readBytes(o_is, encryptedSymKeyLength);

    final int symmetricCipherIvLength = o_is.readInt();

    final byte[] symmetricCipherIv = readBytes(o_is, symmetricCipherIvLength);

    final IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

    final byte[] symKey;
    // The packed key is turned into a Bouncy Castle key parameter and must be private, since only
    // the private key can open the encapsulation.
    final AsymmetricKeyParameter privateKey = new PackedKeyKeyExtractor(properties).extractBcKey(packedPrivateKey);
    if (!privateKey.isPrivate()) {
      throw new IllegalStateException("PrivateKey erforderlich.");
    }

    // The KEM constructor takes a SecureRandom; a fresh one is used when the configuration
    // supplies none.
    SecureRandom secureRandom = properties.getSecureRandom();
    if (secureRandom == null) {
      secureRandom = new SecureRandom();
    }

    DerivationFunction kdf = new KDF2BytesGenerator(new SHA256Digest());
    // KDF2 with SHA-256 and the flags cofactorMode false, oldCofactorMode false, singleHashMode
    // true must match the packing side, or the derived key differs.
    ECIESKeyEncapsulation kem = new ECIESKeyEncapsulation(kdf, secureRandom, false, false, true);
    kem.init(privateKey);

    // The configured key size is in bits; the unsigned shift by 3 turns it into bytes, so 256
    // gives 32 and 192 gives 24.
    final Integer symmetricKeySize = properties.getSymmetricKeySize(userId);
    // decrypt returns general cipher parameters; for this KEM they are a KeyParameter holding the
    // derived key.
    final KeyParameter symKeyParameter = (KeyParameter) (Object) kem.decrypt(encryptedSymKey, symmetricKeySize >>> 3);
    symKey = symKeyParameter.getKey();

    final Cipher symmetricCipher;
    try {
      // SecretKeySpec copies the array, so zeroing symKey afterwards leaves the key inside the
      // returned cipher intact.
      SecretKey secretKey = new SecretKeySpec(symKey, properties.getSymetricAlgorithm(userId));

      symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));
      symmetricCipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
    } finally {
      // Schluesselmaterial im Speicher ueberschreiben
      Arrays.fill(symKey, (byte) 0);
    }

    // The finally block has already cleared symKey whether or not cipher creation succeeded.
    return symmetricCipher;
  }

  // Rein symmetrische Verpackung (80) mit dem vom Provider gelieferten SecretKey
  private Cipher loadSymmetricCipherSymmetricEncryption(final ObjectInputStream o_is, final int packTypeId, final boolean encrypt,
      final Integer userId)
      throws GeneralSecurityException, IOException {

    // A wrong type is reported with IllegalStateException, as in the ECIES loader.
    if (packTypeId != CipherPacker.PACK_TYPE_ID_SYMMETRIC_ENCRYPTION) {
      throw new IllegalStateException("Ungültiger Identifikator: " + packTypeId + ".");
    }
    if (decryptionSecretDataProvider == null) {
      throw new IllegalStateException("decryptionSecretDataProvider ist null.");
    }

    // The key never travels in the stream; only the IV does.
    final byte[] packedSecretKey = decryptionSecretDataProvider.getPackedSecretKey();
    if (packedSecretKey == null) {
      throw new IllegalStateException("packedSecretKey ist erforderlich.");
    }

    // Stream layout: IV length followed by the IV bytes, nothing else.
    final int symmetricCipherIvLength = o_is.readInt();

    final byte[] symmetricCipherIv = readBytes(o_is, symmetricCipherIvLength);

    final IvParameterSpec ivParameterSpec = new IvParameterSpec(symmetricCipherIv);

    // The extracted key is cast to SecretKey; a packed key of another kind makes this cast throw
    // ClassCastException.
    final SecretKey secretKey = (SecretKey) new PackedKeyKeyExtractor(properties).extractKey(packedSecretKey);

    final Cipher symmetricCipher = Cipher.getInstance(properties.getSymetricAlgorithmComplete(userId), properties.getProviderName(userId));
    symmetricCipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);

    return symmetricCipher;
  }

  // Liest die angegebene Anzahl Bytes; der Puffer waechst nur mit den tatsaechlich gelesenen Daten
  private static byte[] readBytes(final ObjectInputStream _is, final int length) throws IOException {
    // A negative length read from the stream is refused before any buffer is allocated.
    if (length < 0) {
      throw new IOException("Ungültige Länge: " + length);
    }
    final int chunkSize = 8192;
    // Up to 8192 bytes are allocated exactly and filled by readFully, which throws EOFException on
    // a short stream.
    if (length <= chunkSize) {
      final byte[] data = new byte[length];
      _is.readFully(data, 0, length);
      return data;
    }
    // Larger lengths are read chunk by chunk, so memory grows only with the bytes actually present
    // instead of trusting a large length field up front.
    final ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
    final byte[] buffer = new byte[chunkSize];
    int remaining = length;
    while (remaining > 0) {
      // read may return fewer bytes than asked; 20000 bytes come in chunks such as 8192, 8192 and
      // 3616, and the loop runs until remaining reaches zero.
      final int n = _is.read(buffer, 0, Math.min(buffer.length, remaining));
      // A stream that ends before the requested length throws EOFException instead of returning a
      // short array.
      if (n < 0) {
        throw new EOFException();
      }
      out.write(buffer, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  // Prueft, ob die IV-Laenge innerhalb der vorhandenen Daten liegt
  private static void checkIvLength(final int ivLength, final int totalLength) throws GeneralSecurityException {
    // An IV length equal to the total is allowed and leaves an empty remainder; with total 24,
    // ivLength 24 passes, while 25 or -1 throws.
    if (ivLength < 0 || ivLength > totalLength) {
      throw new GeneralSecurityException("Ungültige IV-Länge: " + ivLength + ".");
    }
  }
}
