/*
 * Turns text into SHA-1 digests, returned raw or as Base64, and formats byte arrays as lowercase
 * hex. The text is first converted to UTF-8 bytes. Each digest call gets its own MessageDigest
 * instance, so no hashing state is shared between calls. The only field is the logger.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestUtil implements CryptAlgorithmusIfc {

   private LoggerIfc log;

   public MessageDigestUtil() {
      this.log = Logger.getInstance().getLogger(MessageDigestUtil.class);
   }

/**
 * Hashing cannot be reversed, so this always returns null.
 */
public String decrypt(String word) {
      return null;
   }

   public String encrypt(String word) {
      return getDigestSHA1AsBase64String(word);
   }

   public String getDigestSHA1AsBase64String(String word) {

      MessageDigest algorithm = null;

      // Fixing the encoding to UTF-8 means the same text gives the same digest whatever the
      // platform's default charset is.
      byte[] buffer = getBytesFromString(word);

      try {
         // Returns null when SHA-1 is unavailable, so callers must expect a null digest string.
         algorithm = MessageDigest.getInstance("SHA-1"); //$NON-NLS-1$
      } catch (NoSuchAlgorithmException e) {
         log.error(e.getMessage());
         return null;
      }

      algorithm.reset();
      algorithm.update(buffer);
      byte[] digest = algorithm.digest();
      String digestString = getBase64StringFromBytes(digest);

      return digestString;
   }

   public byte[] getDigestSHA1(String word) {

      MessageDigest algorithm = null;

      byte[] buffer = getBytesFromString(word);

      try {
         algorithm = MessageDigest.getInstance("SHA-1"); //$NON-NLS-1$
      } catch (NoSuchAlgorithmException e) {
         log.error(e.getMessage());
         return null;
      }

      algorithm.reset();
      algorithm.update(buffer);
      byte[] digest = algorithm.digest();

      return digest;
   }

   public String getBase64StringFromBytes(byte[] digest) {
      String digestString = Base64Util.encode(digest);
      return digestString;
   }

   private byte[] getBytesFromString(String word) {

      byte[] buffer = null;
      try {
         // Every Java platform must support UTF-8, so this catch only turns a checked exception
         // into an unchecked one.
         buffer = word.getBytes("UTF-8"); //$NON-NLS-1$
      } catch (UnsupportedEncodingException e) {
         // this should not happen
         throw new IllegalStateException(e);
      }

      return buffer;
   }

   public String getHexString(byte[] bytes) {

      StringBuffer buffer = new StringBuffer();

      for (int i = 0; i < bytes.length; i++) {
         // Masking with 0xff maps signed bytes to 0..255, and values below 0x10 get a leading zero
         // so each byte gives exactly two digits: 0x0A gives "0a" and -1 gives "ff".
         if ((0xff & bytes[i]) < 0x10) {
            buffer.append('0');
         }
         buffer.append(Integer.toHexString(0xff & bytes[i]));
      }
      return buffer.toString();
   }
}
