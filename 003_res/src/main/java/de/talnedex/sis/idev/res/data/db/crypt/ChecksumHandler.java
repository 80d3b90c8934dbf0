package de.talnedex.sis.idev.res.data.db.crypt;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/****************************************************************************************************
 * Bietet Funktionen zur Kodierung einer Pruefsumme und deren Pruefung auf Korrektheit an.
 * Dazu werden Kommunikationsschluessel-Dateien verwendet, die im classpath (im jar-File) hinterlegt sind. 
 * Es ist dafuer Sorge zu tragen, dass die Kommunikationsschluessel-Dateien die richtigen Dateinamen haben
 * (siehe Konstanten). 
 *
 */
public class ChecksumHandler {

  protected LoggerIfc log = null;

  /** alias, unter dem der Schluessel im KeyStore abgelegt ist */
  public static final String PRIVATE_KEY_ALIAS = "internalkey";
  /** Passwort, unter dem der Schluessel in der keystore-Datei liegt (bzw. Passwort des keystores selbst) */
  protected static final String PRIVATE_KEY_PASS = "internalkey";
  /** alias, unter dem der Schluessel im KeyStore abgelegt ist */
  public static final String PUBLIC_KEY_ALIAS = "externalkey";
  /** Passwort, unter dem der Schluessel in der keystore-Datei liegt (bzw. Passwort des keystores selbst) */
  protected static final String PUBLIC_KEY_PASS = "externalkey";

  /** Name der Schluesselfile mit dem oeffentlichen Schluessel. */
  public static final String PUBLIC_KEY_STORE_FILE = "externalChecksumKey";
  /** Name der Schluesselfile mit dem privaten Schluessel. */
  public static final String PRIVATE_KEY_STORE_FILE = "internalChecksumKey";

  public static final String PRUEF_SUMMEN_TAG = "PruefSumme";
  
  /** Uebernimmt je nach Verfahren die Implementierung */
  private ChecksumEngineInterface checksumEngine = null;
  
  /**
   * Always installs the asymmetric engine, so checksums are RSA encryptions of the key string, not
   * SHA-1 hashes.
   */
  public ChecksumHandler() {
    checksumEngine = new AsynchronChecksumEngine();
    
    this.log = Logger.getInstance().getLogger(ChecksumHandler.class);
    // The provider is loaded by name. If it is absent this is only logged, later lookups for "BC"
    // fail, and both cipher getters return null.
    String providerClass = "org.bouncycastle.jce.provider.BouncyCastleProvider";

    try {
        Class provider = Class.forName(providerClass);  
        // addProvider appends BC and does nothing if it is already installed, so creating many
        // handlers registers no duplicates.
        Security.addProvider((Provider) provider.getConstructor(null).newInstance(null));
    } catch (Exception e) {
        log.error("Fehler beim Hinzufuegen des BC-Providers.",e);
    }
    
  }
  
  /**
   * Returns a new encrypt-mode cipher with the private key, or null on any failure. A Cipher is
   * not thread-safe, so each thread needs its own.
   */
  public Cipher getCipherForChecksumCreation() {
    Cipher result = null;
    InputStream in = ChecksumHandler.class.getResourceAsStream("/"+PRIVATE_KEY_STORE_FILE);
    if (in == null) {
      log.error("Der Cipher fuer die Checksummenbildung konnte nicht erzeugt werden. " +
      		"Die Schluesseldatei wurde nicht gefunden.");
      return null;
    }

    try {
      Key privateKey = null;
      
      KeyStore keyStore = KeyStore.getInstance("JKS");
      // load the keystore
      keyStore.load(in, PRIVATE_KEY_PASS.toCharArray());
      // An absent alias yields a null key, init then throws, and the result is null.
      privateKey = keyStore.getKey(PRIVATE_KEY_ALIAS, PRIVATE_KEY_PASS.toCharArray());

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
   * Counterpart to getCipherForChecksumCreation: decrypts with the public key taken from the
   * certificate, or returns null on failure.
   */
  public Cipher getCipherForChecksumValidation() {
    Cipher result = null;
    InputStream in = ChecksumHandler.class.getResourceAsStream("/"+PUBLIC_KEY_STORE_FILE);
    if (in == null) {
      log.error("Der Cipher fuer die ChecksummenValidierung konnte nicht erzeugt werden. " +
      "Die Schluesseldatei wurde nicht gefunden.");
      return null;
    }
    try {
      
      Key publicKey = null;

      KeyStore keyStore = KeyStore.getInstance("JKS");
      // load the keystore
      keyStore.load(in, PUBLIC_KEY_PASS.toCharArray());
      try { in.close(); } catch (Exception ex) {}
      Certificate certificate = keyStore.getCertificate(PUBLIC_KEY_ALIAS);
      // A missing alias gives a null certificate, and the resulting exception is caught and null
      // returned.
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
   * Erzeugt aus dem KeyString eine Pruefsumme und schreibt diese in die Datei _targetFile.
   */
  public boolean createChecksumFile(String _keyString, File _targetFile, Cipher _cipher) {
    log.debug(""+System.currentTimeMillis() + ": -> Start createChecksumFile");

    byte[] checkSum = null;
    checkSum = createChecksum(_keyString, _cipher);
    if (checkSum == null) {
      return false;
    }
    // Parent directories are created first. If that fails, opening the stream throws and false is
    // returned.
    File parent = _targetFile.getParentFile();
    if (parent != null && !parent.isDirectory()) {
      parent.mkdirs();
    }
    FileOutputStream f_out = null;

    try {
      f_out = new FileOutputStream(_targetFile);
      f_out.write(checkSum, 0, checkSum.length);
      f_out.close();
    } catch (FileNotFoundException e1) {
      log.error("Datei-Fehler beim Erzeugen der Pruefsummendatei: <"+_targetFile+"> fuer String <"+_keyString+">.", e1);
      return false;
    } catch (IOException e) {
      log.error("IO-Fehler beim Erzeugen der Pruefsummendatei: <"+_targetFile+"> fuer String <"+_keyString+">.", e);
      // After a write failure the partly written file is removed so that no truncated checksum
      // remains.
      try { f_out.close(); } catch (Exception e1) {}
      try { _targetFile.delete(); } catch (Exception e1) {}
      return false;
    }
    log.debug(""+System.currentTimeMillis() + ": <- End createChecksumFile->true");
    return true;

  }

  /**
   * Erzeugt aus dem KeyString eine Pruefsumme als Byte-Array.
   * Im Fehlerfall wird null zurueckgeliefert.
   * @param _keyString
   * @return
   */
  public byte[] createChecksum(String _keyString, Cipher _cipher) {
    byte[] checkSum = null;
    if (checksumEngine != null) {
      checkSum = checksumEngine.createChecksum(_keyString, _cipher);
    } else {
      log.error("Fehler beim Erzeugen der Pruefsumme: Checksum-Engine ist null.");
    }
    return checkSum;
  }



  /**
   * Erzeugt aus den in _dataHash uebergebenen Datenhashes und den Schluessel- und Pruefsummenfeldinformationen
   * in _feldMapper einen String, der zum Erzeugen einer Pruefsumme genutzt werden kann.
   * Die Feldwerte werden in der Reihenfolge der Mappingbeschreibung mit "_" verbunden.
   * Leere bzw. "NULL"-Werte werden uebersprungen; fehlt ein Schluesselfeld oder ist es
   * (ausser bei der Tabelle meldung_daten) leer, wird null zurueckgegeben.
   * Ebenso bei ungueltigem Feldtyp oder wenn kein Wert vorhanden ist.
   */
  public String createChecksumString(FeldMapper _feldMapper, HashMap _dataHash) {
    StringBuffer keyString = null;
    boolean isFirstElement = true;
    Iterator it = _feldMapper.getEinzelFeldMappings();
    while(it != null && it.hasNext()) {
      AdminFeldMapping afm = (AdminFeldMapping) it.next();
      // Key and checksum fields both contribute, in the order of the field mapping.
      if (afm.isKey() || afm.isChecksum()) {

        String feldName = afm.getNameXml();
        // Only a missing key field aborts. A missing checksum field reaches the empty-value branch
        // and is skipped.
        if (!_dataHash.containsKey(feldName) && afm.isKey()) {
          log.error("[ChecksumHandler] String fuer Checksummenbildung konnte nicht erzeugt werden, " +
          		"da das Schluesselfeld " + feldName+" (Tabelle "+_feldMapper.getTableName() + ") fehlt");
          return null;
        }
        if ("integer".equalsIgnoreCase(afm.getTyp()) || "string".equalsIgnoreCase(afm.getTyp()) 
            || "date".equalsIgnoreCase(afm.getTyp())) {
          
          String str = (String) _dataHash.get(feldName);
          // Empty and "NULL" values add neither text nor separator: values "a", "", "c" give
          // "a_c". Empty keys abort except for table meldung_daten.
          if (str == null || str.length() == 0 || "NULL".equalsIgnoreCase(str)) {
            if (afm.isKey() && ! "meldung_daten".equals(_feldMapper.getTableName())) {
              log.error("[ChecksumHandler]: schluesselfeld "+feldName+" (Tabelle "+_feldMapper.getTableName() + ") ist leer oder null");
              return null;
            }
          } else {
            if (keyString == null) {
              keyString = new StringBuffer();
            }
            str = ( isFirstElement ) ? str : "_"+str;
            keyString.append(str);
            isFirstElement = false;
          }
        } else {
          log.error("[ChecksumHandler] ungueltiger typ (" + afm.getTyp() + ") fuer die Bildung des Pruefsummenstrings " +
          		"(Tabelle: "+_feldMapper.getTableName()+", Feld: "+feldName+")");
          return null;
        }
        
      }
    }
    // Null when no field contributed a value.
    if (keyString == null) {
      return null;
    }    
    return keyString.toString();
  }

  /**
   * Liefert, ob die Pruefsumme mit dem KeyString uebereinstimmt.
   */
  public boolean verify(byte[] _checksum, String _keyString, Cipher _cipher) {
    boolean erg = false;
    if (checksumEngine != null) {
      erg = checksumEngine.verify(_checksum, _keyString, _cipher);
    } else {
      log.error("Fehler beim Verifizieren der Pruefsumme: Checksum-Engine ist null.");
    }

    return erg;
  }

  /**
   * Both engines signal failure by returning null or false.
   */
  protected interface ChecksumEngineInterface {
    byte[] createChecksum(String _keyString, Cipher _cipher);
    boolean verify(byte[] _checksum, String _keyString, Cipher _cipher);
  }
  
  /**
   * Die Pruefsumme ist hier ein SHA-1-Hash.
   */
  protected class HashChecksumEngine implements ChecksumEngineInterface {
    public byte[] createChecksum(String _keyString, Cipher _cipher) {
      byte[] checkSum = null;
      try {
        MessageDigest sha = MessageDigest.getInstance("SHA-1", "BC"); 
        // The checksum depends only on the ISO-8859-1 bytes of the key string, and characters
        // outside that set become '?'.
        checkSum = sha.digest(_keyString.getBytes("ISO-8859-1"));
      } catch (Exception e) {
        log.error("Fehler beim Erzeugen der Pruefsumme (SHA-1) " +
            "fuer String <"+_keyString+">.", e);
        checkSum = null;
      } 
      return checkSum;
    }

    /**
     * Liefert, ob die Pruefsumme mit dem KeyString uebereinstimmt.
     */
    public boolean verify(byte[] _checksum, String _keyString, Cipher _cipher) {
      boolean erg = false;
      if (_checksum != null && _keyString != null) {
        byte[] checkSumCompare = createChecksum(_keyString, _cipher);
        if (checkSumCompare != null) {
          erg = Arrays.equals(_checksum, checkSumCompare);
        }
        if (!erg) {
          log.info("Verifizieren der Prüfsumme fehlgeschlagen (SHA-1) <"+_keyString+">.");
        }
      }
      return erg;
    }
      
  }
  
  /**
   * Implements Checksum mit asymmetrischem Verfahren und Cipher.
   */
  protected class AsynchronChecksumEngine implements ChecksumEngineInterface {
    
    /**
     * Erzeugt hier eine verschluesselte Version von <pre>_keyString</pre>.
     */
    public byte[] createChecksum(String _keyString, Cipher _cipher) {
      byte[] checkSum = null;
      try {
        // RSA with PKCS#1 padding accepts at most the key size in bytes minus 11, e.g. 117 bytes
        // for a 1024-bit key. Longer key strings fail and yield null.
        checkSum = _cipher.doFinal(_keyString.getBytes("ISO-8859-1"));
      } catch (Exception e) {
        log.error("Fehler beim Erzeugen der Pruefsumme (RSA) " +
            "fuer String <"+_keyString+">.", e);
        checkSum = null;
      } 
      return checkSum;
    }

    /**
     * Liefert, ob die Pruefsumme mit dem KeyString uebereinstimmt.
     */
    public boolean verify(byte[] _checksum, String _keyString, Cipher _cipher) {
      boolean erg = false;
      if (_checksum != null && _keyString != null) {
        // entschluessele die byte-Sequenz, um die Pruefsumme zu vergleichen
        byte[] decryptedBytes = getDecodedChecksumBytes(_checksum, _cipher);
        if (decryptedBytes != null) {
          byte[] keyStringBytes = null;
          try {
            keyStringBytes = _keyString.getBytes("ISO-8859-1");
          } catch (UnsupportedEncodingException e) {
            // wird nicht auftreten
            throw new IllegalStateException(e); 
          }
          // Decryption must return exactly the ISO-8859-1 bytes of the key string, and any
          // difference fails verification.
          erg = Arrays.equals(decryptedBytes, keyStringBytes);
        }
      }
      return erg;
    }
    
    /**
     * Null for null input or a failed decryption, such as a checksum made with a different key.
     */
    private byte[] getDecodedChecksumBytes(byte[] _checksum, Cipher _cipher) {
      byte[] result = null;      
      if (_cipher == null || _checksum == null) {
        return null;
      }
      try {
        result = _cipher.doFinal(_checksum);
      } catch (IllegalStateException e) {
        e.printStackTrace();
        result = null;
      } catch (IllegalBlockSizeException e) {
        e.printStackTrace();
        result = null;
      } catch (BadPaddingException e) {
        e.printStackTrace();
        result = null;
      }
      return result;
    }
    
  }
  
}
