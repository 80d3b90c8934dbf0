/*
 * Builds a Cipher for encryption or decryption from header data read off an input stream.
 */
package de.talnedex.sis.crypt;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public interface CipherExtractor {
    public Cipher extractCipher(InputStream _is, boolean _encrypt) throws GeneralSecurityException, IOException;
}
