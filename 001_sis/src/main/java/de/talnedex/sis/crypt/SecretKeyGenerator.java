/*
 * Creates a fresh symmetric key with the JCE KeyGenerator, using the algorithm, provider and
 * optional key size configured for the encrypt-packaging user id, and returns it in the byte form
 * written by CipherPacker.packKey.
 */
package de.talnedex.sis.crypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;


public class SecretKeyGenerator {

  private final CryptProperties properties;
  private final CipherPacker cipherPacker;

  public SecretKeyGenerator(CryptProperties cryptProperties) {
    properties = cryptProperties;
        cipherPacker = new CipherPacker(cryptProperties);
    }

  public byte[] generate() throws GeneralSecurityException {
      KeyGenerator keyGen =
        KeyGenerator.getInstance(properties.getSymetricAlgorithm(properties.getEncryptPackagingUserId()),
                                 properties.getProviderName(properties.getEncryptPackagingUserId()));
      Integer symmetricKeySize = properties.getSymmetricKeySize(properties.getEncryptPackagingUserId());          
      // Without a configured size the generator keeps the provider's default key length.
      if (symmetricKeySize != null) {
        keyGen.init(symmetricKeySize);
      }
      SecretKey symetricKey =
        keyGen.generateKey();
      
      // An IOException while packing into memory is rethrown unchecked.
      try {
          ByteArrayOutputStream keyOut = new ByteArrayOutputStream();
             cipherPacker.packKey(keyOut, symetricKey);
            keyOut.close();
            byte[] packedKey = keyOut.toByteArray();
              return packedKey;
      } catch (IOException e) {
          throw new RuntimeException(e);
      }
    }

}
