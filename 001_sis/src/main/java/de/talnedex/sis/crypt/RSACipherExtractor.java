/*
 * Reads a packed asymmetric key from a stream and, in extractCipher, turns it into an initialized
 * Cipher. Inside an ObjectInputStream frame the stream carries an int user id, an int descriptor,
 * an int length and that many key bytes. extractKey decodes JCE-encoded keys through a KeyFactory;
 * extractBcKey decodes Bouncy Castle encoded keys into AsymmetricKeyParameter objects.
 */
package de.talnedex.sis.crypt;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;


public class RSACipherExtractor implements CipherExtractor
{
	private CryptProperties properties;

  public RSACipherExtractor(CryptProperties properties) {
    this.properties = properties;
  }

  @Override
  public Cipher extractCipher (InputStream inputStream, boolean encrypt) throws GeneralSecurityException, IOException {
 	  // The transformation is algorithm/mode/padding for the default packer user id; extractKey
 	  // accepts only that user id, so the cipher settings and the key factory settings come from
 	  // the same entry.
 	  Cipher rsa =
			Cipher.getInstance(properties.getAsymetricAlgorithm(CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID_OBJ)
			    + "/"+properties.getAsymetricOpMode(CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID_OBJ)
			    + "/"+properties.getAsymetricPadding(CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID_OBJ),
				properties.getProviderName(CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID_OBJ));
		rsa.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
				     extractKey(inputStream));
    return rsa;
  }
  
  public Key extractKey (InputStream inputStream) throws GeneralSecurityException, IOException {
  	Key key = null;
    ObjectInputStream o_is = new ObjectInputStream(inputStream);

    int keyKenn =
        o_is.readInt();
    Integer userId = new Integer(keyKenn);

    // Both tests must pass: the id must be configured and equal DEFAULT_CIPHER_PACKER_USER_ID;
    // otherwise a GeneralSecurityException is thrown before any further bytes are read.
    if (properties.containsUserId(userId) && keyKenn == CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID) {

      int keyDescriptor =
    	  o_is.readInt();
      int keyLength =
          o_is.readInt();
      byte[] keyBytes =
          new byte[keyLength];
      o_is.readFully(keyBytes, 0, keyLength);

      KeyFactory keyFactory =
          KeyFactory.getInstance(properties.getAsymetricAlgorithm(userId), properties.getProviderName(userId));
      
      // Public keys arrive as X.509 SubjectPublicKeyInfo bytes and private keys as PKCS#8; any
      // other descriptor is rejected.
      if (keyDescriptor == CipherPacker.PACK_TYPE_ID_PUBLIC_KEY_JCE_ENCODED) {
        key =
            keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
      }
      else if (keyDescriptor == CipherPacker.PACK_TYPE_ID_PRIVATE_KEY_JCE_ENCODED) {
      	key =
      	  keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        }
      else {
      	throw new GeneralSecurityException("RSACipherExtractor: Kein RSA-Schluessel (Deskriptor soll: 2,3 ist : " + keyDescriptor + ")");
        }
      
    }
    else {
    	throw new GeneralSecurityException("RSACipherExtractor: Keine gültige Crypt-UserId: " + userId + ".");	
    }    
    return key;
  }
  
  
  public AsymmetricKeyParameter extractBcKey (InputStream inputStream) throws IOException {
  	AsymmetricKeyParameter key = null;
    ObjectInputStream o_is = new ObjectInputStream(inputStream);

    int keyKenn =
        o_is.readInt();
    Integer userId = new Integer(keyKenn);


    // The user id above only advances the stream; the descriptor alone picks the decoder, and an
    // unknown value throws the unchecked IllegalStateException rather than
    // GeneralSecurityException.
    int keyDescriptor =
    	o_is.readInt();
    int keyLength =
        o_is.readInt();
    byte[] encodedKeyBytes =
        new byte[keyLength];
    o_is.readFully(encodedKeyBytes, 0, keyLength);

   if (keyDescriptor == CipherPacker.PACK_TYPE_ID_PUBLIC_KEY_BC_ENCODED) {
      key =
        PublicKeyFactory.createKey(encodedKeyBytes);
    }
    else if (keyDescriptor == CipherPacker.PACK_TYPE_ID_PRIVATE_KEY_BC_ENCODED) {
      key =
        PrivateKeyFactory.createKey(encodedKeyBytes);
    }
    else {
      throw new IllegalStateException("Ungültige Verpackungskennung: " + keyDescriptor);
    }
    return key;
  }
  
 }
