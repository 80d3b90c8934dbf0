/*
 * Gives CryptAlgorithmusIfc a reversible, keyless coding. encrypt turns the text into UTF-8 bytes
 * and Base64-encodes them, and decrypt Base64-decodes and reads the bytes back as UTF-8, taking
 * encrypt's steps in reverse. CryptUtil hands it out for HTTP passwords.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.util.Base64Util;

import java.io.UnsupportedEncodingException;

public class Base64Algorithmus implements CryptAlgorithmusIfc {

    private LoggerIfc log = Logger.getInstance().getLogger(this.getClass());

    private static final String ENCODING = "UTF-8";

    /*
     * (non-Javadoc)
     *
     * @see
     * de.talnedex.sis.idev.res.data.util.CryptAlgorithmusIfc#decrypt(java.lang.String
     * )
     */
    @Override
    public String decrypt(String word) {
        return getStringFromBytes(Base64Util.decode(word));
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * de.talnedex.sis.idev.res.data.util.CryptAlgorithmusIfc#encrypt(java.lang.String
     * )
     */
    @Override
    public String encrypt(String word) {
        return Base64Util.encode(getBytesFromString(word));
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the checked
     * UnsupportedEncodingException cannot occur in practice and is rethrown unchecked.
     */
    private String getStringFromBytes(byte[] digest) {
        String digestString = null;

        try {
            digestString = new String(digest, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }

        return digestString;
    }

    /**
     * A null word throws NullPointerException here.
     */
    private byte[] getBytesFromString(String word) {
        byte[] buffer = null;

        try {
            buffer = word.getBytes(ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }

        return buffer;
    }

}
