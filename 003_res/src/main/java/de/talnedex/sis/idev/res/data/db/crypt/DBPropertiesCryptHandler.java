/*
 * Builds RSA ciphers from two JKS keystores on the classpath, reusing ChecksumHandler's file
 * names, aliases and passwords, and uses them to turn a database password into Base64 text and
 * back. Encryption uses the internal keystore's private key, and decryption uses the public key of
 * the external keystore's certificate. Callers get a cipher from a getter and pass it to
 * encryptPassword or decryptPassword; failures end in null, not an exception.
 */
package de.talnedex.sis.idev.res.data.db.crypt;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;

import javax.crypto.Cipher;

/****************************************************************************************************
 * Bietet Funktionen zur Kodierung des Datenbankpassworts an.
 * Dazu werden Kommunikationsschluessel-Dateien verwendet, die im classpath (im jar-File) hinterlegt sind. 
 * Es ist dafuer Sorge zu tragen, dass die Kommunikationsschluessel-Dateien die richtigen Dateinamen haben
 * (siehe Konstanten in ChecksumHandler). 
 *
 */
public class DBPropertiesCryptHandler {

  protected LoggerIfc log = null;

  public DBPropertiesCryptHandler() {
    this.log = Logger.getInstance().getLogger(DBPropertiesCryptHandler.class);
  }
  
  /**
   * Inserting at position 1 makes BouncyCastle the most preferred provider; if it is already
   * installed the call changes nothing. If its class cannot be loaded, the method returns null
   * before any keystore is read.
   */
  public Cipher getCipherForChecksumCreation() {
    String providerClass = "org.bouncycastle.jce.provider.BouncyCastleProvider";
    try {
      Class provider = Class.forName(providerClass);      
      Security.insertProviderAt((Provider) provider.getConstructor(null).newInstance(null), 1);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    Cipher result = null;
    // The leading slash resolves the name from the classpath root.
    InputStream in = ChecksumHandler.class.getResourceAsStream("/"+ChecksumHandler.PRIVATE_KEY_STORE_FILE);
    if (in == null) {
      log.error("Der Cipher fuer die Checksummenbildung konnte nicht erzeugt werden. Die Schluesseldatei wurde nicht gefunden.");
      return null;
    }

    try {
      Key privateKey = null;
      
      KeyStore keyStore = KeyStore.getInstance("JKS");
      // load the keystore
      keyStore.load(in, ChecksumHandler.PRIVATE_KEY_PASS.toCharArray());
      privateKey = keyStore.getKey(ChecksumHandler.PRIVATE_KEY_ALIAS, ChecksumHandler.PRIVATE_KEY_PASS.toCharArray());

      try { in.close(); } catch (Exception ex) {}
      
      result = Cipher.getInstance("RSA/NONE/PKCS1Padding", "BC");
      result.init(Cipher.ENCRYPT_MODE, privateKey);

    } catch (Exception e) {
      e.printStackTrace();
      try { in.close(); } catch (Exception ex) {}
      result = null;
    }
    return result;
  }
  
  
  /**
   * Here the provider is only appended; since the cipher is requested from "BC" by name, its
   * position does not matter for this method.
   */
  public Cipher getCipherForChecksumValidation() {
    String providerClass = "org.bouncycastle.jce.provider.BouncyCastleProvider";
    try {
      Class provider = Class.forName(providerClass);      
      Security.addProvider((Provider) provider.getConstructor(null).newInstance(null));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    Cipher result = null;
    InputStream in = ChecksumHandler.class.getResourceAsStream("/"+ChecksumHandler.PUBLIC_KEY_STORE_FILE);
    if (in == null) {
      log.error("Der Cipher fuer die ChecksummenValidierung konnte nicht erzeugt werden. " +
      "Die Schluesseldatei wurde nicht gefunden.");
      return null;
    }
    try {
      
      PublicKey publicKey = null;

      KeyStore keyStore = KeyStore.getInstance("JKS");
      // load the keystore
      keyStore.load(in, ChecksumHandler.PUBLIC_KEY_PASS.toCharArray());
      try { in.close(); } catch (Exception ex) {}
      // An unknown alias gives a null certificate, so getPublicKey throws and the catch returns
      // null.
      Certificate certificate = keyStore.getCertificate(ChecksumHandler.PUBLIC_KEY_ALIAS);
      publicKey = certificate.getPublicKey();
      
      result = Cipher.getInstance("RSA/NONE/PKCS1Padding", "BC");
      result.init(Cipher.DECRYPT_MODE, publicKey);

    } catch (Exception e) {
      e.printStackTrace();
      try { in.close(); } catch (Exception ex) {}
      result = null;
    }
    return result;
  }
  
  /**
   * Reuses the private-key checksum cipher; failure is reported on standard output, not the
   * logger.
   */
  public Cipher getCipherForPasswordEncryption() {
    Cipher result = getCipherForChecksumCreation();
    if (result == null) {
      System.out.println("[DBPropertiesCryptHandler]: Cipher fuer die Verschluesselung des Passworts konnte nicht erzeugt werden.");
    }
    return result;
  }

  /**
   * Decryption needs only the external keystore that holds the certificate.
   */
  public Cipher getCipherForPasswordDecryption() {
    Cipher result = getCipherForChecksumValidation();
    if (result == null) {
      System.out.println("[DBPropertiesCryptHandler]: Cipher fuer die Entschluesselung des Passworts konnte nicht erzeugt werden.");
    }
    return result;
  }

  /**
   * Encrypts the UTF-8 bytes in a single RSA block, so with PKCS#1 padding the password may be at
   * most the key length minus 11 bytes, e.g. 245 bytes for a 2048-bit key; any error, including a
   * null cipher, yields null.
   */
  public String encryptPassword(String password, Cipher _encryptCipher) {
    try {
      // Encode the string into bytes using utf-8
      byte[] toEncrypt = password.getBytes("UTF8");
      // Encrypt
      byte[] enc = _encryptCipher.doFinal(toEncrypt);
      // Encode bytes to base64 to get a string
      return Base64Util.encode(enc);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reverses encryptPassword: it Base64-decodes, decrypts with the public-key cipher and reads the
   * result as UTF-8; a wrong key or damaged text makes doFinal throw, giving null.
   */
  public String decryptPassword(String encryptedPassword, Cipher _decryptCipher) {
    try {
      // Decode base64 to get bytes
      byte[] dec = Base64Util.decode(encryptedPassword);
      // Decrypt
      byte[] decryptedBytes = _decryptCipher.doFinal(dec);
      // Decode using utf-8
      return new String(decryptedBytes, "UTF8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
