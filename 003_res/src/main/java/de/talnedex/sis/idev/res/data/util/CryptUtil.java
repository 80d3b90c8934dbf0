package de.talnedex.sis.idev.res.data.util;

/**
 * Hilfsklasse zum verschlüsseln (SingeltonObject)
 *
 */
public class CryptUtil {

    private static CryptUtil instance = null;

    private CryptUtil() {
    }

    /**
     * Erzeugen der Instanz.
     *
     * @return Instanz: CryptUtil
     */
    public static synchronized CryptUtil getInstance() {
        if (instance == null) {
            instance = new CryptUtil();
        }

        return instance;
    }

    /**
     * Abfragen des Verschlüsselungsalgorithmus für die Passwörter.
     *
     * @return Instanz: CryptAlgorithmusIfc
     */
    public CryptAlgorithmusIfc getAlgotrithmusForPasswort() {
        return new MessageDigestUtil();
    }

    /**
     * Abfragen des Verschlüsselungsalgorithmus für die HTTP Passwörter.
     *
     * @return Instanz: CryptAlgorithmusIfc
     */
    public CryptAlgorithmusIfc getAlgotrithmusForHttpPasswort() {
        return new Base64Algorithmus();
    }

}
