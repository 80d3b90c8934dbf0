/*
 * Wraps preset files or caller-supplied streams in decrypting streams. Hybrid or Triple-DES cipher
 * extractors are built from CryptProperties, with optional password-derived keys and optional gzip
 * handling. Most methods log failures and return null instead of throwing, and several fall back
 * to reading the data as plain text when decryption cannot be set up. File-based methods close the
 * stream they opened only when they return null; otherwise the returned stream owns the file and
 * the caller must close it. All calls share the printMessages switch, and the error status flag is
 * set only by getDecryptStreamSetStatusNoAutoRetry.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.DecryptInputStream;
import de.talnedex.sis.crypt.HybridCipherExtractor;
import de.talnedex.sis.crypt.TripleDESCipherExtractor;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.secure.PBEUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class DecryptReader
{
  private LoggerIfc log = Logger.getInstance().getLogger(DecryptReader.class);
  /**
   * Written only by getDecryptStreamSetStatusNoAutoRetry, so it reflects just the last call of
   * that method and is shared by every caller of this instance.
   */
  private boolean statusIsErrorInEncrytpion = false;
  
  /**
   * Gates the debug and info messages and the plain-text warning for null cryptProp; the fallback
   * errors after a failed decryption are logged regardless.
   */
  boolean printMessages = true;
  
  public DecryptReader()
  {

  }

  /**
   * Passing false keeps the routine debug and info output quiet; the failure messages are still
   * logged.
   */
  public DecryptReader(boolean printMessages)
  {
    this.printMessages = printMessages;
  }

  /**
   * Uses the non-password hybrid extractor with no retry password, so the result is either a
   * decrypting stream, a plain-text fallback or null.
   */
  public InputStream getDecryptStream(String melderKennung, CryptProperties cryptProp, File vorbelegungsFile)
  {
    return getDecryptStream(melderKennung, null, null, false, cryptProp, vorbelegungsFile);
  }

  /**
   * A null or missing file yields null without any log entry; otherwise the file is opened and
   * handled by getDecryptStreamByFile.
   */
  public InputStream getDecryptStream(String melderKennung, String melderPass, String melderPassNeu,
      boolean useExtendetDecryption, CryptProperties cryptProp, File vorbelegungsFile)
  {
    if (vorbelegungsFile != null && vorbelegungsFile.exists() == true)
    {
      return getDecryptStreamByFile(melderKennung, melderPass, melderPassNeu, useExtendetDecryption, cryptProp,
          vorbelegungsFile);
    }
    return null;
  }

  /**
   * Builds a decrypting stream over in, retrying once with melderPassNeu when the first
   * password-based attempt throws. If no decrypting stream is created, in is rewound and returned
   * unchanged as plain text. The result is null only when that rewind or another step throws, for
   * example when in is null.
   */
  public InputStream getDecryptStream(String melderKennung, String melderPass, String melderPassNeu,
      boolean useExtendetDecryption, CryptProperties cryptProp, InputStream in)
  {
    InputStream is = null;
    try
    {

      if (cryptProp != null)
      {
        try
        {
          HybridCipherExtractor hybridCipherExtractor = null;
          // Der Anfang wird markiert, damit der Stream nach einem Fehlschlag von vorn gelesen wird
          if (in.markSupported() == false)
          {
            in = new BufferedInputStream(in);
          }
          // A mark with the largest read limit makes the buffer keep every byte read while the
          // decrypting stream is being built, so reset can still reach the start after a failure.
          in.mark(Integer.MAX_VALUE);
          if (useExtendetDecryption == false)
          {
            if (printMessages == true)
            {
              log.debug("not useExtendetDecryption ");
            }
            hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
            is = new DecryptInputStream(in, hybridCipherExtractor);
            // Re-marking with limit 0 after success stops the buffer from retaining the whole
            // content as it is read; from here on a reset could no longer reach the start.
            in.mark(0);
          }
          else
          {
            if (printMessages == true)
            {
              log.debug("useExtendetDecryption Melder " + melderKennung);
            }
            try
            {
              // The extractor receives both the raw password and the string PBEUtil derives from
              // the identifier and password.
              hybridCipherExtractor = new HybridCipherExtractor(cryptProp, melderKennung, melderPass, PBEUtil
                  .getPasswordString(melderKennung, melderPass));
              is = new DecryptInputStream(in, hybridCipherExtractor);
              in.mark(0);
            }
            catch (Exception e)
            {
              log.error("Versuch Datei mit Passwort zu entschluesseln ist fehlgeschlagen.", e);
              // With no new password, is stays null and the plain-text fallback below runs.
              if (melderPassNeu != null)
              {
                if (printMessages == true)
                {
                  log.info("Versuche entschluesselung mit geaendertem Passwort.");
                }

                // Rewinds because the failed attempt may already have consumed bytes from the
                // stream. If the retry also throws, the outer catch sets is to null and the
                // plain-text fallback follows.
                in.reset();
                hybridCipherExtractor = new HybridCipherExtractor(cryptProp, melderKennung, melderPassNeu, PBEUtil
                    .getPasswordString(melderKennung, melderPassNeu));
                is = new DecryptInputStream(in, hybridCipherExtractor);
                in.mark(0);
              }
            }
          }
        }
        catch (Exception e)
        {
          log.error("Fehler beim Entschluesseln der Vorbelegungsdatei.", e);
          is = null;
        }

        // Reached after any failure to build the decrypting stream, including a failed retry. The
        // stream is rewound to its first byte and returned undecrypted.
        if (is == null)
        {
          log.error("Versuche im Klartext zu laden");
          in.reset();
          is = in;
          log.error(melderKennung + "" + "Achtung: DecryptInputStream nicht erstellt. Lade Vorbelegungen im Klartext.");
        }

      }
      else
      {
        is = in;
        if (printMessages == true)
        {
          log.error(melderKennung + "" + "Achtung: cryptProp sind null. Lade Vorbelegungen im Klartext.");
        }
      }

    }
    catch (Throwable e)
    {
      is = null;
      // With in null, the inner catch sets is to null, the reset in the fallback then throws, and
      // this catch turns that into a null result.
      log.error("Vorbelegungsdatei von Melder " + melderKennung + " konnte nicht geladen werden werden.", e);
    }
    return is;
  }
  /**
   * Only meaningful right after getDecryptStreamSetStatusNoAutoRetry, which clears and sets the
   * flag.
   */
  public boolean isStatusIsErrorInEncrytpion()
  {
    return statusIsErrorInEncrytpion;
  }

  /**
   * Same flow as the retrying stream variant but with a single password attempt. The status flag
   * is cleared first and set only when the password-based attempt throws. Even then the method
   * still falls back to returning the rewound stream as plain text, so callers must check the flag
   * to tell decrypted data from plain data.
   */
  public InputStream getDecryptStreamSetStatusNoAutoRetry(String melderKennung, String melderPass,
      boolean useExtendetDecryption, CryptProperties cryptProp, InputStream in)
  {
    statusIsErrorInEncrytpion = false;
    InputStream is = null;
    try
    {

      if (cryptProp != null)
      {
        try
        {
          HybridCipherExtractor hybridCipherExtractor = null;
          // Der Anfang wird markiert, damit der Stream nach einem Fehlschlag von vorn gelesen wird
          if (in.markSupported() == false)
          {
            in = new BufferedInputStream(in);
          }
          in.mark(Integer.MAX_VALUE);
          if (useExtendetDecryption == false)
          {
            if (printMessages == true)
            {
              log.debug("not useExtendetDecryption ");
            }
            hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
            is = new DecryptInputStream(in, hybridCipherExtractor);
            in.mark(0);
          }
          else
          {
            if (printMessages == true)
            {
              log.debug("useExtendetDecryption Melder " + melderKennung);
            }
            try
            {
              hybridCipherExtractor = new HybridCipherExtractor(cryptProp, melderKennung, melderPass, PBEUtil
                  .getPasswordString(melderKennung, melderPass));
              is = new DecryptInputStream(in, hybridCipherExtractor);
              in.mark(0);
            }
            catch (Exception e)
            {
              log.error("Versuch Datei mit Passwort zu entschluesseln ist fehlgeschlagen.", e);
              // A failure of the non-password path or of stream setup goes to the outer catch and
              // leaves the flag false.
              statusIsErrorInEncrytpion = true;
              is = null;
            }
          }
        }
        catch (Exception e)
        {
          log.error("Fehler beim Entschluesseln der Vorbelegungsdatei.", e);
          is = null;
        }

        if (is == null)
        {
          log.error("Versuche im Klartext zu laden");
          in.reset();
          is = in;
          log.error(melderKennung + "" + "Achtung: DecryptInputStream nicht erstellt. Lade Vorbelegungen im Klartext.");
        }

      }
      else
      {
        is = in;
        if (printMessages == true)
        {
          log.error(melderKennung + "" + "Achtung: cryptProp sind null. Lade Vorbelegungen im Klartext.");
        }
      }

    }
    catch (Throwable e)
    {
      is = null;
      log.error("Vorbelegungsdatei von Melder " + melderKennung + " konnte nicht geladen werden werden.", e);
    }
    return is;
  }

  /**
   * File variant of the retrying logic. FileInputStream cannot be rewound with mark and reset, so
   * each retry and the plain-text fallback close the file and open it again.
   */
  public InputStream getDecryptStreamByFile(String melderKennung, String melderPass, String melderPassNeu,
      boolean useExtendetDecryption, CryptProperties cryptProp, File vorbelegungsFile)
  {
    InputStream is = null;
    InputStream in = null;
    try
    {
      try
      {
        in = new FileInputStream(vorbelegungsFile);
      }
      catch (FileNotFoundException e)
      {
        // The error is only logged; in stays null and the steps below run with it.
        log.error("FileNotFoundException - Vorbelegungsdatei " + vorbelegungsFile.getAbsolutePath() + " von Melder "
            + melderKennung + " konnte nicht gefunden werden.");
      }

      try
      {

        if (cryptProp != null)
        {
          try
          {
            HybridCipherExtractor hybridCipherExtractor = null;
            if (useExtendetDecryption == false)
            {
              if (printMessages == true)
              {
                log.debug("not useExtendetDecryption ");
              }
              hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
              is = new DecryptInputStream(in, hybridCipherExtractor);
            }
            else
            {
              if (printMessages == true)
              {
                log.debug("useExtendetDecryption Melder " + melderKennung);
              }
              try
              {
                hybridCipherExtractor = new HybridCipherExtractor(cryptProp, melderKennung, melderPass, PBEUtil
                    .getPasswordString(melderKennung, melderPass));
                is = new DecryptInputStream(in, hybridCipherExtractor);
              }
              catch (Exception e)
              {
                log.error("Versuch Datei mit Passwort zu entschluesseln ist fehlgeschlagen.", e);
                if (melderPassNeu != null)
                {
                  if (printMessages == true)
                  {
                    log.info("Versuche entschluesselung mit geaendertem Passwort.");
                  }
                  // Stream schliessen und neu oeffnen
                  try
                  {
                    // The failed attempt may have read past the header, so a fresh stream over the
                    // same file is needed for the new password.
                    in.close();
                    in = null;
                  }
                  catch (IOException e1)
                  {
                    log.error("Fehler beim Schliessen des Streams");
                  }
                  try
                  {
                    in = new FileInputStream(vorbelegungsFile);
                  }
                  catch (FileNotFoundException e1)
                  {
                    log.error("FileNotFoundException - Vorbelegungsdatei " + vorbelegungsFile.getAbsolutePath()
                        + " von Melder " + melderKennung + " konnte nicht gefunden werden.");
                  }
                  hybridCipherExtractor = new HybridCipherExtractor(cryptProp, melderKennung, melderPassNeu, PBEUtil
                      .getPasswordString(melderKennung, melderPassNeu));
                  is = new DecryptInputStream(in, hybridCipherExtractor);
                }
              }
            }
          }
          catch (Exception e)
          {
            log.error("Fehler beim Entschluesseln der Vorbelegungsdatei.", e);
            is = null;
          }

          // Also reopens the file so the plain-text stream starts at its first byte. An exception
          // here is caught below and yields null.
          if (is == null)
          {
            log.error("Versuche im Klartext zu laden");
            // Stream schliessen und neu oeffnen, damit die Datei von vorn gelesen wird
            in.close();
            in = new FileInputStream(vorbelegungsFile);
            is = in;
            log.error(melderKennung + "" + "Achtung: DecryptInputStream nicht erstellt. Lade Vorbelegungen im Klartext.");
          }

        }
        else
        {
          is = in;
          if (printMessages == true)
          {
            log.error(melderKennung + "" + "Achtung: cryptProp sind null. Lade Vorbelegungen im Klartext.");
          }
        }

      }
      catch (Throwable e)
      {
        is = null;
        log.error("Vorbelegungsdatei von Melder " + melderKennung + " konnte nicht geladen werden werden.", e);
      }

    }
    finally
    {
      // The opened file is closed only when nothing is returned; a returned stream, decrypting or
      // plain, keeps it open for the caller.
      if (in != null && is == null)
      {
        try
        {
          in.close();
        }
        catch (Exception e)
        {
        } // ignorieren
      }
    }
    return is;
  }

  /**
   * Triple-DES variant for a file. Unlike the hybrid methods, a decryption setup failure yields
   * null instead of a plain-text fallback; plain reading happens only when cryptProp is null. A
   * null or missing file also yields null without a log entry.
   */
  public InputStream getTripleDESDecryptStream(String melderKennung, CryptProperties cryptProp,
      File vorbelegungsFile)
  {
    InputStream is = null;
    FileInputStream fIn = null;
    try
    {
      if (vorbelegungsFile != null && vorbelegungsFile.exists() == true)
      {
        try
        {

          if (cryptProp != null)
          {
            // The extractor is created before the file is opened, so a failure in its constructor
            // leaves fIn null and falls to the generic catch.
            TripleDESCipherExtractor tripleDESExtractor = new TripleDESCipherExtractor(cryptProp);
            try
            {
              fIn = new FileInputStream(vorbelegungsFile);
              is = new DecryptInputStream(fIn, tripleDESExtractor);
            }
            catch (GeneralSecurityException ex)
            {
              is = null;
              log.error("Fehler beim Entschluesseln der Vorbelegungsdatei " + vorbelegungsFile.getAbsolutePath()
                  + " von Melder " + melderKennung + ".", ex);
            }

          }
          else
          {
            fIn = new FileInputStream(vorbelegungsFile);
            is = fIn;
            if (printMessages == true)
            {
              log.error(melderKennung + "" + "Achtung: Lade Vorbelegungen im Klartext aus: "
                  + vorbelegungsFile.getAbsolutePath());
            }
          }

        }
        catch (FileNotFoundException e)
        {
          is = null;
          log.error("Vorbelegungsdatei " + vorbelegungsFile.getAbsolutePath() + " von Melder " + melderKennung
              + " konnte nicht gefunden werden.");
        }
        catch (Throwable e)
        {
          is = null;
          log.error("Vorbelegungsdatei " + vorbelegungsFile.getAbsolutePath() + " von Melder " + melderKennung
              + " konnte nicht geladen werden werden.", e);
        }
      }
    }
    finally
    {

      // Closes the file only when no stream is handed back.
      if (fIn != null && is == null)
      {
        try
        {
          fIn.close();
        }
        catch (Exception e)
        {
        } // ignorieren
      }
    }
    return is;
  }

  /**
   * Wraps a caller-supplied stream. A null stream gives null, a null cryptProp returns it
   * unchanged as plain text, and a failed setup gives null without closing the caller's stream.
   */
  public InputStream getTripleDESDecryptStream(CryptProperties cryptProp, InputStream in)
  {
    InputStream is = null;
    if (in != null)
    {
      try
      {

        if (cryptProp != null)
        {
          TripleDESCipherExtractor tripleDESExtractor = new TripleDESCipherExtractor(cryptProp);
          try
          {
            is = new DecryptInputStream(in, tripleDESExtractor);
          }
          catch (GeneralSecurityException ex)
          {
            is = null;
            log.error("Fehler beim Entschluesseln des InputStreams.", ex);
          }

        }
        else
        {
          is = in;
          if (printMessages == true)
          {
            log.error("Achtung: Lade InputStream im Klartext.");
          }
        }
      }
      catch (IOException e)
      {
        is = null;
        log.error("Schluessel aus InputStream konnte nicht geladen werden werden.", e);
      }
    }
    return is;
  }

  /**
   * Unlike the other Triple-DES variant, a null cryptProp yields null here rather than a
   * plain-text stream, and the standard CipherInputStream is used instead of DecryptInputStream.
   */
  public InputStream getTripleDESDecryptStreamForArchivFile(CryptProperties cryptProp, InputStream in)
  {
    InputStream is = null;
    if (in != null)
    {
      try
      {

        if (cryptProp != null)
        {
          TripleDESCipherExtractor tripleDESExtractor = new TripleDESCipherExtractor(cryptProp);
          try
          {
            // The cipher is obtained by giving the extractor the stream itself, and the same
            // stream is then wrapped, so whatever the extractor reads is not passed through the
            // cipher.
            Cipher cipher = tripleDESExtractor.extractCipher(in, false);
            is = new CipherInputStream(in, cipher);
          }
          catch (GeneralSecurityException ex)
          {
            is = null;
            log.error("Fehler beim Entschluesseln des InputStreams.", ex);
          }

        }
      }
      catch (IOException e)
      {
        is = null;
        log.error("Schluessel aus InputStream konnte nicht geladen werden werden.", e);
      }
    }
    return is;
  }

  /**
   * A null stream yields null, a null cryptProp returns the stream unchanged, and any failure
   * while building the decrypting stream yields null with the stream left open.
   */
  public InputStream getDecryptStream(InputStream inputStream, CryptProperties cryptProp)
  {
    InputStream cyptStream = null;
    if (inputStream == null) return null;
    if (cryptProp != null)
    {
      HybridCipherExtractor hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
      try
      {
        cyptStream = new DecryptInputStream(inputStream, hybridCipherExtractor);
      }
      catch (GeneralSecurityException ex)
      {
        cyptStream = null;
        log.error("Fehler beim Erstellen eines Decryptstreams.", ex);
      }
      catch (Throwable e)
      {
        cyptStream = null;
        log.error("Fehler beim Erstellen eines Decryptstreams.", e);
      }
    }
    else
    {
      log.error("Fehler beim Erstellen eines Decryptstreams : cryptProp = null");
      return inputStream;
    }
    return cyptStream;
  }

  /**
   * Opens the file and delegates to the stream variant, closing the file only when that variant
   * returns null. The early return inside the try still runs the finally block, where fis is null.
   */
  public BufferedInputStream getBufferdGzipDecryptStream(File file, CryptProperties cryptProp)
  {
    BufferedInputStream result = null;

    FileInputStream fis = null;
    try
    {
      if (file == null || file.exists() == false)
      {
        log.error("Fehler beim Erstellen eines BufferdGzipDecryptStream - keine Datei.");
        return null;
      }

      try
      {
        fis = new FileInputStream(file);
        result = getBufferdGzipDecryptStream(fis, cryptProp);
      }
      catch (FileNotFoundException e)
      {
        log.error("getBufferdGzipDecryptStream: Datei '" + file.getAbsolutePath() + "' konnte nicht gelesen werden. Msg:"
            + e.getMessage());

      }
    }
    finally
    {
      if (fis != null && result == null)
      {
        try
        {
          fis.close();
        }
        catch (Exception e)
        { // ignorieren
        }
      }
    }
    return result;

  }

  /**
   * Decrypts first and then decompresses, for data that was gzipped before it was encrypted. A
   * null cryptProp yields null, unlike getDecryptStream, which returns the input as plain text.
   */
  public BufferedInputStream getBufferdGzipDecryptStream(InputStream fis, CryptProperties cryptProp)
  {
    BufferedInputStream cryptBis = null;
    if (cryptProp != null)
    {
      HybridCipherExtractor hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
      BufferedInputStream bis = null;
      try
      {
        DecryptInputStream dis = new DecryptInputStream(fis, hybridCipherExtractor);
        bis = new BufferedInputStream(dis);
        // Marks the start of the decrypted data so it can be re-read if it turns out not to be
        // gzip.
        bis.mark(Integer.MAX_VALUE);
        // The GZIPInputStream constructor reads the gzip header at once, so data that is not gzip
        // fails here and goes to the fallback below.
        GZIPInputStream gis = new GZIPInputStream(bis);
        // Drops the mark once the header has been accepted, so the buffer does not keep the whole
        // decrypted content.
        bis.mark(0);
        cryptBis = new BufferedInputStream(gis);
      }
      catch (GeneralSecurityException ex)
      {
        cryptBis = null;
        log.error("GeneralSecurityException - Fehler beim Erstellen eines Decryptstreams.", ex);
      }
      catch (Throwable e)
      {
        // Non-security failures, such as a missing gzip header, fall back to the decrypted but
        // still compressed-free bytes. A GeneralSecurityException takes the catch above and gets
        // no fallback.
        cryptBis = null;
        log.error("Fehler beim Erstellen eines Decryptstreams.", e);
        log.info("Versuche Datei zu laden ohne zu entpacken.");
        try
        {
          // If decryption itself failed, bis is still null, reset throws, and the result stays
          // null.
          bis.reset();
          bis.mark(0);
          cryptBis = bis;
        }
        catch (Throwable e1)
        {
          log.error("2 - Fehler beim Erstellen eines Decryptstreams.", e);
          cryptBis = null;
        }
      }

    }
    else
    {
      log.error("Fehler beim Erstellen eines BufferdGzipDecryptStream : cryptProp ist null");
      return null;

    }
    return cryptBis;
  }

  /**
   * Opens the file and delegates to the stream variant. The file is closed only when that variant
   * returns null; a null or missing file yields null.
   */
  public BufferedInputStream getBufferdDecryptStream(File file, CryptProperties cryptProp)
  {
    if (file != null && file.exists() == true)
    {
      BufferedInputStream result = null;
      FileInputStream fis = null;
      try
      {
        fis = new FileInputStream(file);
        result = getBufferdDecryptStream(fis, cryptProp);
      }
      catch (FileNotFoundException e)
      {
        log.error("getBufferdDecryptStream: Datei '" + file.getAbsolutePath() + "' konnte nicht gelesen werden. Msg:"
            + e.getMessage());
      }
      finally
      {
        if (fis != null && result == null)
        {
          try
          {
            fis.close();
          }
          catch (Exception e)
          { // ignorieren
          }
        }
      }
      return result;
    }
    else
    {
      log.error("Fehler beim Erstellen eines getBufferdDecryptStream - keine Datei.");
      return null;
    }

  }

  /**
   * Decrypts without gzip handling. A null cryptProp or any failure yields null, and the caller's
   * stream is not closed here.
   */
  public BufferedInputStream getBufferdDecryptStream(InputStream fis, CryptProperties cryptProp)
  {
    BufferedInputStream cryptBis = null;
    if (cryptProp != null)
    {
      HybridCipherExtractor hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
      try
      {
        cryptBis = new BufferedInputStream(new DecryptInputStream(fis, hybridCipherExtractor));
      }
      catch (GeneralSecurityException ex)
      {
        cryptBis = null;
        log.error("GeneralSecurityException - Fehler beim Erstellen eines Decryptstreams.", ex);
      }
      catch (Throwable e)
      {
        cryptBis = null;
        log.error("Fehler beim Erstellen eines Decryptstreams.", e);
      }
    }
    else
    {
      log.error("Fehler beim Erstellen eines BufferdDecryptStream : cryptProp ist null");
      return null;
    }
    return cryptBis;
  }

  /**
   * Unwraps gzip before decrypting, for files whose encrypted content was compressed afterwards;
   * this is the reverse order of getBufferdGzipDecryptStream. A null cryptProp only logs and
   * returns null.
   */
  public BufferedInputStream getBufferdDecryptGzipStream(File file, CryptProperties cryptProp)
  {
    BufferedInputStream cryptBis = null;
    if (file != null && file.exists() == true)
    {
      FileInputStream fIn = null;
      try
      {
        if (cryptProp != null)
        {
          HybridCipherExtractor hybridCipherExtractor = new HybridCipherExtractor(cryptProp);
          try
          {
            fIn = new FileInputStream(file);
            // The GZIPInputStream constructor reads the gzip header from the raw file, so a file
            // that is not gzip fails before decryption starts.
            cryptBis = new BufferedInputStream(new DecryptInputStream(new GZIPInputStream(fIn), hybridCipherExtractor));
          }
          catch (GeneralSecurityException ex)
          {
            cryptBis = null;
            log.error("GeneralSecurityException - Fehler beim Erstellen eines Decryptstreams.", ex);
          }
          catch (Throwable e)
          {
            cryptBis = null;
            log.error("Fehler beim Erstellen eines Decryptstreams.", e);
            log.info("Versuche Datei zu laden ohne zu entpacken.");
            // The fallback opens its own stream on the file and decrypts without decompressing.
            // When it succeeds, cryptBis is non-null, so the finally block below leaves fIn open.
            cryptBis = getBufferdDecryptStream(file, cryptProp);
          }

        }
        else
        {
          log.error("Fehler beim Erstellen eines BufferdGzipDecryptStream : cryptProp ist null");
        }
      }
      finally
      {
        // Closes the first file stream only when no result is returned.
        if (fIn != null && cryptBis == null)
        {
          try
          {
            fIn.close();
          }
          catch (Exception e)
          { // ignorieren
          }
        }
      }
      return cryptBis;
    }
    else
    {
      log.error("Fehler beim Erstellen eines BufferdGzipDecryptStream - keine Datei.");
      return null;
    }

  }

}
