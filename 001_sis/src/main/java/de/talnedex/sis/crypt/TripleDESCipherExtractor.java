/*
 * Builds a symmetric Cipher from a key stored in plain form in a stream. loadTripleDESKey reads
 * the ObjectInputStream frame, checks the user id against the configuration and requires a
 * plaintext flag of 0. loadTripleDESKeyKlartext then reads key and IV bytes, and initTripleDES
 * creates the cipher from that user id's algorithm, mode, padding and provider.
 */
package de.talnedex.sis.crypt;

import de.talnedex.sis.trace.ConsoleLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDESCipherExtractor implements CipherExtractor {
  private ConsoleLogger lg = ConsoleLogger.getInstance();
  private CryptProperties properties;

  public TripleDESCipherExtractor(CryptProperties properties) {
    this.properties = properties;
  }

  @Override
  public Cipher extractCipher (InputStream inputStream, boolean encrypt) throws GeneralSecurityException, IOException {
	  return loadTripleDESKey(inputStream, encrypt);
  }

  protected Cipher loadTripleDESKey(InputStream inputStream, boolean encrypt) throws GeneralSecurityException,
                                                                IOException {
      Cipher triple_des_cipher = null;
      ObjectInputStream o_is =
          new ObjectInputStream(inputStream);

        o_is.available();

      int keyKenn =
          o_is.readInt();
        Integer userId = new Integer(keyKenn);
        
      // An unconfigured user id is rejected before the key is read, since every later property
      // lookup depends on it.
      if (!properties.containsUserId(userId)) {
        throw new GeneralSecurityException("TripleDESStreamDecrypter: Keine gültige Crypt-UserId: " + userId);
      }

      int keyInKlartext =
          o_is.readInt();
      // Only 0 marks a plaintext key; any other flag fails, as no path here unwraps an encrypted
      // key.
      if (keyInKlartext == 0) {
          triple_des_cipher = loadTripleDESKeyKlartext(o_is, encrypt, userId);
      }
      else {
          throw new GeneralSecurityException("TripleDESStreamDecrypter: 3DES-Schluessel liegt nicht im Klartext vor.");
      }

      return triple_des_cipher;
  }

  protected Cipher loadTripleDESKeyKlartext(ObjectInputStream inputStream, boolean encrypt, Integer userId) throws GeneralSecurityException,
      IOException {

      // After the flag come an int key length, the key bytes, an int IV length and the IV bytes;
      // readFully throws EOFException if the stream ends early.
      int keyLength =
          inputStream.readInt();
      byte[] key_enc =
          new byte[keyLength];
      inputStream.readFully(key_enc, 0, keyLength);
      int ivLength =
          inputStream.readInt();
      IvParameterSpec iv;
      // An IV length of 0 or less leaves iv null, and that null is passed as the parameter spec to
      // Cipher.init.
      if (ivLength > 0) {
          byte[] iv_enc =
              new byte[ivLength];
          inputStream.readFully(iv_enc, 0, ivLength);
          iv = new IvParameterSpec(iv_enc);
      }
      else {
          iv = null;
      }
      SecretKey triple_des_key;

      // The raw bytes become the key directly, tagged with the symmetric algorithm name configured
      // for this user id.
      SecretKeySpec keySpec =
          new SecretKeySpec(key_enc, properties.getSymetricAlgorithm(userId));
      triple_des_key = keySpec;
      return initTripleDES(triple_des_key, iv, encrypt, userId);
  }

  protected Cipher initTripleDES(Key key, AlgorithmParameterSpec params, boolean encrypt, Integer userId) throws GeneralSecurityException {
      Cipher triple_des_cipher = null;      

      lg.print(3, "Initialisiere den TripleDES-Algorithmus im CBC.");
      // The transformation is algorithm/mode/padding for this user id, requested from its
      // configured provider.
      triple_des_cipher =
              Cipher.getInstance(properties.getSymetricAlgorithm(userId)
                  + "/"+properties.getSymetricOpMode(userId)
                  + "/"+properties.getSymetricPadding(userId),
                  properties.getProviderName(userId));
      triple_des_cipher.init( encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
              key, params);

    return triple_des_cipher;
  }
}
