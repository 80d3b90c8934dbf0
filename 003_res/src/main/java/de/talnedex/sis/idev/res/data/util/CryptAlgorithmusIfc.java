package de.talnedex.sis.idev.res.data.util;

/**
 * Callers pass a word in and get a String back, in both directions.
 */
public interface CryptAlgorithmusIfc {

    /**
     * Verschlüsseln
     *
     * @param word
     * @return String
     */
    public String encrypt(String word);

    /**
     * Entschlüsseln
     *
     * @param word
     * @return String
     */
    public String decrypt(String word);

}
