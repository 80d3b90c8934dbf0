/*
 * Hashes passwords with PBKDF2 and packs the result into a self-describing byte array, then checks
 * a password against such an array. generateHash draws a fresh salt, takes the iteration count
 * configured for the encrypt-packaging user id, and serializes user id, algorithm id, iterations,
 * salt and hash. validateHash reads the first two ints back, finds the algorithm by id in a static
 * map and hands the rest of the stream to that constant's doValidateHash, so the read order must
 * mirror the write order exactly.
 */
package de.talnedex.sis.crypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

public enum PasswordHashAlgorithm  {

    PBKDF2(1) {
        @Override
        public byte[] generateHash(char[] password, CryptProperties cryptProperties) {

            
            final int userId = cryptProperties.getEncryptPackagingUserId();
            // The iteration count is stored in the packed array, so changing the configured value
            // affects only new hashes; validation uses the stored count.
            final int iterations = cryptProperties.getPbkdf2Iterations(userId);
            
            SecureRandom rand = new SecureRandom();
            // Each call draws 32 new random bytes, so hashing the same password twice gives
            // different packed arrays.
            byte[] salt = new byte[32];
            rand.nextBytes(salt);

            byte[] pbkdf2 = pbkdf2(password, salt, iterations);

            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            try {
                // ObjectOutputStream adds a stream header and block-data framing around the ints,
                // so the bytes must be read back with ObjectInputStream, as validateHash does.
                ObjectOutputStream hashOOut =
                        new ObjectOutputStream(bOut);
                try {
                    hashOOut.writeInt(userId);
                    hashOOut.writeInt(id);
                    hashOOut.writeInt(iterations);
                    hashOOut.writeInt(salt.length);
                    hashOOut.write(salt);
                    hashOOut.writeInt(pbkdf2.length);
                    hashOOut.write(pbkdf2);
                } finally {
                    // Closing flushes buffered block data into bOut; calling toByteArray before
                    // this could miss the tail.
                    hashOOut.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            byte[] packedHash =
                    bOut.toByteArray();
            return packedHash;
        }

        @Override
        protected boolean doValidateHash(char[] password, ObjectInputStream hashOIs, CryptProperties cryptProperties) {
            boolean valid;
            try {

                // Reading resumes after the user id and algorithm id that validateHash already
                // consumed; a truncated array ends in EOFException, rethrown as RuntimeException.
                int iterations =
                        hashOIs.readInt();
                int saltLength =
                        hashOIs.readInt();
                byte[] salt =
                        new byte[saltLength];
                hashOIs.readFully(salt);
                int pbkdf2Length =
                        hashOIs.readInt();
                byte[] storedHash =
                        new byte[pbkdf2Length];
                hashOIs.readFully(storedHash);

                byte[] testHash = pbkdf2(password, salt, iterations);

                // diff starts nonzero when the lengths differ, then collects the XOR of each byte
                // pair, so it is 0 only if lengths and all bytes match; the loop does not stop
                // early at a mismatch.
                int diff = storedHash.length ^ testHash.length;
                for (int i = 0; i < storedHash.length  && i < testHash.length; i++) {
                    diff |= storedHash[i] ^ testHash[i];
                }
                valid = diff == 0;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return valid;
        }

        private byte[] pbkdf2(char[] password, byte[] salt, int iterations) {
            PKCS5S2ParametersGenerator gen =
                    new PKCS5S2ParametersGenerator(new SHA256Digest());
            // PKCS#5 v2 over SHA-256 is PBKDF2-HMAC-SHA256; the password chars are encoded as
            // UTF-8, and 256 bits yields a 32-byte key.
            gen.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password), salt, iterations);
            byte[] pbkdf2 =
                    ((KeyParameter) gen.generateDerivedParameters(256)).getKey();
            return pbkdf2;
        }

    };

    protected final int id;

    private static Map<Integer, PasswordHashAlgorithm> ID_TO_ALGORITHM =
            new HashMap<Integer, PasswordHashAlgorithm>();

    static {
        // Enum constants exist before the map and this block run; a repeated id makes class
        // initialization fail.
        for (PasswordHashAlgorithm algorithm : PasswordHashAlgorithm.values()) {
            int id = algorithm.id;
            if (ID_TO_ALGORITHM.containsKey(id)) {
                throw new IllegalStateException("id '" + id + "' ist bereits definiert.");
            }
            ID_TO_ALGORITHM.put(id, algorithm);
        }
    }

    private PasswordHashAlgorithm(int id) {
        this.id = id;
    }

    public abstract byte[] generateHash(char[] password, CryptProperties cryptProperties);

    protected abstract boolean doValidateHash(char[] password, ObjectInputStream hashOIs, CryptProperties cryptProperties);

    public static boolean validateHash (char[] password, byte[] pbkdf2Hash, CryptProperties cryptProperties) {
        try {
            ByteArrayInputStream bIn = new ByteArrayInputStream(pbkdf2Hash);
            ObjectInputStream hashOIs = new ObjectInputStream(bIn);
            // skip the stored user id
            hashOIs.readInt();
            int id = hashOIs.readInt();
            // An unknown id throws IllegalStateException.
            PasswordHashAlgorithm algorithm = ID_TO_ALGORITHM.get(id);
            if (algorithm == null) {
                throw new IllegalStateException("Unbekanntes Hashverfahren '"+id+"'.");
            }
            return algorithm.doValidateHash(password, hashOIs, cryptProperties);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


}
