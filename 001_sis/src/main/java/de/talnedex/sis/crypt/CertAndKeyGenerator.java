/*
 * Reaches the keytool generator class through reflection only, so the code compiles without naming
 * either of its packages. The constructor resolves the class, builds one instance and caches four
 * Method handles; each public method then forwards a single call to that shared instance.
 * CertificateGenerator calls them in the order setRandom, generate, getPrivateKey,
 * getSelfCertificate. Every reflective or underlying failure surfaces as an unchecked
 * RuntimeException.
 */
package de.talnedex.sis.crypt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Date;

import sun.security.x509.X500Name;

/**
 * Diese Klasse kapselt den Zugriff auf die nicht öffentliche API-Klasse sun.security.x509.CertAndKeyGen.
 * 
 * In Java 1.8 wurde das Paket für CertAndKeyGen von sun.security.x509 in sun.security.tools.keytool geändert.
 * Durch die Kapselung funktioniert der Code mit beiden Paketen.
 */
public class CertAndKeyGenerator {
    /**
     * The newer package name is tried first; the older one only after a ClassNotFoundException.
     */
    private static final String CERT_AND_KEY_GEN_CLASS = "sun.security.tools.keytool.CertAndKeyGen";
    private static final String CERT_AND_KEY_GEN_CLASS_UP_TO_JAVA_1_7 = "sun.security.x509.CertAndKeyGen";

    private final Object certAndKeyGen;
    private final Method setRandomMethod;
    private final Method generateMethod;
    private final Method getPrivateKeyMethod;
    private final Method getSelfCertificateMethod;

    public CertAndKeyGenerator(String asymetricAlgorithm, String hashAlgorithm) {
        try {
            Class certAndKeyGenClass;

            try {
                certAndKeyGenClass = Class.forName(CERT_AND_KEY_GEN_CLASS);
            }
            catch (ClassNotFoundException e) {
                certAndKeyGenClass = Class.forName(CERT_AND_KEY_GEN_CLASS_UP_TO_JAVA_1_7);
            }

            // The two strings are the key algorithm and the signature algorithm, for example "RSA"
            // and "SHA256WithRSA".
            Constructor constructor = certAndKeyGenClass.getConstructor(String.class, String.class);
            certAndKeyGen = constructor.newInstance(asymetricAlgorithm, hashAlgorithm);
            setRandomMethod = certAndKeyGenClass.getMethod("setRandom", SecureRandom.class);
            generateMethod = certAndKeyGenClass.getMethod("generate", int.class);
            getPrivateKeyMethod = certAndKeyGenClass.getMethod("getPrivateKey");
            // X500Name is referenced directly, so sun.security.x509 must still be accessible at
            // compile and run time.
            getSelfCertificateMethod = certAndKeyGenClass.getMethod("getSelfCertificate", X500Name.class, Date.class, long.class);
        }
        catch (Exception e) {
            // Exceptions thrown inside the reflected constructor or an invoked method arrive
            // wrapped in InvocationTargetException, so their real cause sits two levels below this
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void setRandom(SecureRandom secureRandom) {
        try {
            setRandomMethod.invoke(certAndKeyGen, secureRandom);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void generate(int keyLength) {
        try {
            generateMethod.invoke(certAndKeyGen, keyLength);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public PrivateKey getPrivateKey() {
        try {
            return (PrivateKey) getPrivateKeyMethod.invoke(certAndKeyGen);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * validitySeconds is a duration in seconds counted from validityStartDate; the primitive long
     * is boxed for invoke and unboxed again by reflection.
     */
    public X509Certificate getSelfCertificate(X500Name dnName, Date validityStartDate, long validitySeconds) {
        try {
            return (X509Certificate) getSelfCertificateMethod.invoke(certAndKeyGen, dnName, validityStartDate, validitySeconds);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
