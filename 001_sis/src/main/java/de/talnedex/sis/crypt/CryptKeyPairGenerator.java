/*
 * Generates a fresh asymmetric key pair and returns both halves already packed into bytes by
 * CipherPacker. The constructor reads the algorithm and provider for the encrypt packaging user id
 * and picks one of two Generator implementations once; generate() then delegates to it. Both
 * implementations pack the public key first, then the private key, and build a PackedKeyPair from
 * the two byte arrays.
 */
package de.talnedex.sis.crypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECParameterSpec;

public class CryptKeyPairGenerator  {

    private final CryptProperties properties;
    private final CipherPacker cipherPacker;
    private final Generator generator;

    public CryptKeyPairGenerator(CryptProperties properties) throws GeneralSecurityException {
        this.properties = properties;
        Integer encryptPackagingUserId = this.properties.getEncryptPackagingUserId();
        String asymmetricAlgorithm = this.properties.getAsymetricAlgorithm(encryptPackagingUserId);
        String providerName = this.properties.getProviderName(encryptPackagingUserId);

        // Exact, case-sensitive match: only algorithm "ECDSA" with provider "BC" takes the Bouncy
        // Castle lightweight path; ECDSA with any other provider goes through JCE.
        if ("ECDSA".equals(asymmetricAlgorithm) && "BC".equals(providerName)) {
            generator = new BouncyCastleEcKeyPairGenerator(encryptPackagingUserId, asymmetricAlgorithm, providerName);
        } else {
            generator = new JceKeyPairGenerator(encryptPackagingUserId, asymmetricAlgorithm, providerName);
        }

        // Assigned after the generator exists; the inner classes read cipherPacker only inside
        // generate(), so their constructors don't depend on this order.
        this.cipherPacker = new CipherPacker(this.properties);
    }

    public PackedKeyPair generate() throws GeneralSecurityException {
        PackedKeyPair result = generator.generate();
        return result;
    }


    /**
     * Lets the constructor choose the key generation backend once while generate() stays the same
     * for callers.
     */
    private interface Generator {
        PackedKeyPair generate() throws GeneralSecurityException;
    }

    private class BouncyCastleEcKeyPairGenerator implements CryptKeyPairGenerator.Generator {
        private final org.bouncycastle.crypto.generators.ECKeyPairGenerator ecKeyGen;

        /**
         * Repeats the outer selection checks so this class can't be built for another algorithm or
         * provider.
         */
        private BouncyCastleEcKeyPairGenerator(Integer encryptPackagingUserId, String asymmetricAlgorithm, String providerName) {
            super();
            if(!"ECDSA".equals(asymmetricAlgorithm)) {
                throw new IllegalArgumentException("Ungültiger Algorithmus:"+asymmetricAlgorithm);
            }
            if(!"BC".equals(providerName)) {
                throw new IllegalArgumentException("Ungültiger Provider:"+providerName);
            }

            // The curve name is looked up per user id and must be configured; there is no default
            // curve.
            String elipticCurveName = properties.getElipticCurveName(encryptPackagingUserId);
            if(elipticCurveName==null) {
                throw new IllegalStateException("elipticCurveName ist null.");
            }
            ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec(elipticCurveName);

            SecureRandom secureRandom = properties.getSecureRandom();
            // Falls back to a new SecureRandom when none is configured, so key generation always
            // has a random source.
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
            }

            org.bouncycastle.crypto.generators.ECKeyPairGenerator keyGen = new org.bouncycastle.crypto.generators.ECKeyPairGenerator();
            // Copies curve, base point, order, cofactor and seed from the named curve spec into
            // lightweight domain parameters; initialised once and reused for every generate()
            // call.
            keyGen.init(new ECKeyGenerationParameters(new ECDomainParameters(ecSpec.getCurve(), ecSpec.getG(), ecSpec.getN(), ecSpec.getH(), ecSpec.getSeed()), secureRandom));

            this.ecKeyGen = keyGen;
        }

        @Override
        public PackedKeyPair generate() {
            try {
                AsymmetricCipherKeyPair keyPair = this.ecKeyGen.generateKeyPair();

                AsymmetricKeyParameter publicKey = keyPair.getPublic();
                ByteArrayOutputStream pubOut = new ByteArrayOutputStream();
                // CipherPacker is given Bouncy Castle key parameters here, not JCE key objects as
                // in the JCE branch.
                cipherPacker.packKey(pubOut, publicKey);
                pubOut.close();
                byte[] packedPublicKey = pubOut.toByteArray();

                AsymmetricKeyParameter privateKey = keyPair.getPrivate();
                ByteArrayOutputStream privOut = new ByteArrayOutputStream();
                cipherPacker.packKey(privOut, privateKey);
                privOut.close();
                byte[] packedPrivateKey = privOut.toByteArray();

                // Constructor argument order is private bytes first, then public bytes, the
                // reverse of the packing order above.
                PackedKeyPair result = new PackedKeyPair(packedPrivateKey, packedPublicKey);
                return result;
            } catch (IOException e) {
                // IOException from packing is rethrown unchecked, so callers see it as
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
    }

    private class JceKeyPairGenerator implements CryptKeyPairGenerator.Generator {
        private final java.security.KeyPairGenerator key_gen;

        private JceKeyPairGenerator(Integer encryptPackagingUserId, String asymmetricAlgorithm, String providerName) throws GeneralSecurityException {
            this.key_gen = java.security.KeyPairGenerator.getInstance(asymmetricAlgorithm, providerName);
            // Key size is fixed at 1024 for whichever algorithm is configured; a provider that
            // rejects this size fails here, during construction, not at generate().
            this.key_gen.initialize(1024);
        }


        @Override
        public PackedKeyPair generate() throws GeneralSecurityException {
            try {
                java.security.KeyPair keyPair = this.key_gen.generateKeyPair();

                PublicKey publicKey = keyPair.getPublic();
                ByteArrayOutputStream pubOut = new ByteArrayOutputStream();
                cipherPacker.packKey(pubOut, publicKey);
                pubOut.close();
                byte[] packedPublicKey = pubOut.toByteArray();

                PrivateKey privateKey = keyPair.getPrivate();
                ByteArrayOutputStream privOut = new ByteArrayOutputStream();
                cipherPacker.packKey(privOut, privateKey);
                privOut.close();
                byte[] packedPrivateKey = privOut.toByteArray();

                PackedKeyPair result = new PackedKeyPair(packedPrivateKey, packedPublicKey);
                return result;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
