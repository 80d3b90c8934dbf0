/*
 * Loads cryptographic, key-repository, database and SSL settings from a ResourceBundle into one
 * mutable object for the crypto code in this package. Settings come in two groups: per-user
 * parameter maps (provider, symmetric, password-based, asymmetric, PBKDF2 and curve settings)
 * keyed by integer user id, and global values shared by all ids. The constructor reads the ids and
 * makes sure the packaging id is among them. It then fills each id's map from suffixed or plain
 * bundle keys with defaults, registers each id's provider class through a static set shared by all
 * instances, and builds an SSLContext from classpath keystores when the SSL flag is true.
 * Afterwards the getters read the maps by id, and the setters overwrite entries, creating a
 * default-filled map for an unknown id.
 */
package de.talnedex.sis.crypt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Apart from the static provider set, instances share no state: each constructor call builds its
 * own id set and parameter maps, and a lazily created map caches SymKeyData objects under
 * caller-chosen keys.
 */
public class CryptProperties {

    /**
     * Base name passed to ResourceBundle.getBundle by the no-argument constructor, so the bundle
     * is resolved as sis_crypt plus locale suffixes (for example a sis_crypt.properties file)
     * through this class's class loader.
     */
    private static final String DEFAULT_RESOURCE = "sis_crypt";

    /**
     * Only stored and returned through its getter and setter; the constructor's SSL setup passes
     * null to SSLContext.init instead of this field.
     */
    private SecureRandom secureRandom = null;

    /**
     * Bundle keys. The first two are always read unsuffixed. The per-user ones are read plain when
     * no custom ids are configured, and as key.id otherwise, e.g. symmetricAlgorithm.7 for user id
     * 7. The unsuffixed names also serve as the keys inside each user's parameter map.
     */
    private static final String PROP_USER_IDS = "userIds";
    private static final String PROP_ENCRYPT_PACKAGING_USER_ID = "encryptPackagingUserId";
    private static final String PROP_PROVIDER_NAME = "providerName";
    private static final String PROP_PROVIDER_CLASS = "providerClass";
    private static final String PROP_SYMMETRIC_ALGORITHM = "symmetricAlgorithm";
    private static final String PROP_SYMMETRIC_OP_MODE = "symmetricOpMode";
    private static final String PROP_SYMMETRIC_PADDING = "symmetricPadding";
    private static final String PROP_SYMMETRIC_KEY_SIZE = "symmetricKeySize";
    private static final String PROP_PBE_ALGORITHM = "pbeAlgorithm";
    private static final String PROP_PBE_ITERATIONS = "pbeIterations";
    private static final String PROP_PBE_SALT_SIZE = "pbeSaltSize";
    private static final String PROP_ASYMMETRIC_ALGORITHM = "asymmetricAlgorithm";
    private static final String PROP_ASYMMETRIC_OP_MODE = "asymmetricOpMode";
    private static final String PROP_ASYMMETRIC_PADDING = "asymmetricPadding";

    /**
     * Protected, unlike the other keys, so code in this package or in subclasses can use the same
     * map keys.
     */
    protected static final String PROP_PBKDF2_ITERATIONS = "pbkdf2Iterations";
    protected static final String PROP_ELIPTIC_CURVE_NAME = "elipticCurveName";

    /**
     * Fallbacks used when a per-user key is missing from the bundle, and also by initDefaults for
     * ids that a setter creates later.
     */
    private static final String DEFAULT_PROVIDER_NAME = "BC";
    private static final String DEFAULT_PROVIDER_CLASS = "org.bouncycastle.jce.provider.BouncyCastleProvider";
    private static final String DEFAULT_SYMMETRIC_ALGORITHM = "DESede";
    private static final String DEFAULT_SYMMETRIC_OP_MODE = "CBC";
    private static final String DEFAULT_SYMMETRIC_PADDING = "PKCS5Padding";
    /**
     * The only default that holds no value, so getSymmetricKeySize returns null for any id whose
     * key-size entry is absent.
     */
    private static final Integer DEFAULT_SYMMETRIC_KEY_SIZE = null;
    private static final String DEFAULT_PBE_ALGORITHM = "PBEWITHSHA256AND128BITAES-CBC-BC";
    private static final Integer DEFAULT_PBE_SALT_SIZE = new Integer(32);
    private static final Integer DEFAULT_PBE_ITERATIONS = new Integer(1000);
    private static final String DEFAULT_ASYMMETRIC_ALGORITHM = "RSA";
    private static final String DEFAULT_ASYMMETRIC_OP_MODE = "2";
    private static final String DEFAULT_ASYMMETRIC_PADDING = "PKCS1Padding";
    private static final Integer DEFAULT_PBKDF2_ITERATIONS = 50000;
    private static final String DEFAULT_ELIPTIC_CURVE_NAME = "brainpoolp256r1";
    //to make sure that we only add a provider once...
    private static Set<String> registeredProviderClasses = Collections
            .synchronizedSet(new HashSet<String>());

    /**
     * Set from the bundle or from the CipherPacker default, and added to userIds by both
     * constructor branches, so its parameter map exists after construction.
     */
    private Integer encryptPackagingUserId;
    /**
     * Holds every id that has a map in paramsByUserId. The constructor and setUserIdParam keep the
     * two in step, and getUserIdParam depends on this because it does not check for a missing map.
     */
    private Set<Integer> userIds;
    //<Integer userId, Map<String property, Object value>

    private Map<Integer, Map<String, Object>> paramsByUserId;

    /**
     * Global settings shared by all user ids. Each keeps its initializer unless the bundle holds
     * the unsuffixed key of the same name, and the public setters can replace it after
     * construction.
     */
    private String keyStart = "w";
    private String keyEndPrivate = ".prk";
    private String keyEndPublic = ".puk";
    private String keyRepositoryUrl = "http://localhost:6080/";
    /**
     * Both flags are kept as strings; the constructor tests only isSSLRepository, with a
     * case-insensitive comparison against true.
     */
    private String isRandomKeyRepository = "false";
    private String isSSLRepository = "false";
    /**
     * Classpath resource paths opened with Class.getResourceAsStream; the leading slash makes them
     * absolute from the classpath root rather than relative to this package.
     */
    private String sslKeyStoreFile = "/internalClientKeys";
    private String sslKeyStorePass = "<keystore-password>";
    private String sslTrustStoreFile = "/internalClientTrust";
    private String sslTrustStorePass = "<truststore-password>";
    private String sslProtocol = "SSL";
    private String dbDriver = "com.mysql.jdbc.Driver";
    private String dbUser = "adesadm";
    private String dbPasswort = "<db-password>";
    private String dbTableName = "melder";
    private String dbColumnRef = "MELDER_ID";
    private String dbColumnPrivate = "KEY_PRIVATE";
    private String dbColumnPublic = "KEY_PUBLIC";
    /**
     * keyData and symmetricKeyData are filled only through setters, and symmetricKeyData is first
     * created by setSymetricKeyData. sslContext is also set by the constructor when the SSL flag
     * is true.
     */
    private CryptKeyData keyData = null;
    private Map<Object, SymKeyData> symmetricKeyData = null;
    private SSLContext sslContext = null;

    /**
     * Reads the default bundle with this class's class loader; the steps are in the two-argument
     * constructor.
     */
    public CryptProperties() {
        this(DEFAULT_RESOURCE, CryptProperties.class.getClassLoader());
    }

    /**
     * Builds everything in one pass: user ids, per-id parameters, global values, provider
     * registration, then optional SSL setup. Each failure propagates out of the constructor as an
     * exception, so no instance is returned in that case.
     */
    public CryptProperties(String theResourceName, ClassLoader theClassLoader) {

        // getBundle throws MissingResourceException when no bundle with this base name can be
        // found, which stops construction at this point.
        ResourceBundle resource = ResourceBundle.getBundle(theResourceName, Locale.getDefault(), theClassLoader);
        //fresh instance if more than one is loaded.
        userIds = new HashSet<Integer>();
        paramsByUserId = new HashMap<Integer, Map<String, Object>>();
        if (resource != null) {
            //make sure that the default userId gets handled properly
            boolean customUserIdsDefined = false;
            //user ids
            if (resource.containsKey(PROP_USER_IDS)) {
                // The whole list is one comma-separated value, and each piece is trimmed and
                // parsed. For example, "3, 5,3" yields ids 3 and 5, because the set drops the
                // duplicate. An empty piece, as in "3,,5", makes parseInt throw
                // NumberFormatException, whereas a trailing comma is harmless because split drops
                // trailing empty strings.
                String userIdsStr = resource.getString(PROP_USER_IDS);
                userIdsStr = userIdsStr.trim();
                // A blank value counts as absent and does not switch lookups to suffixed keys.
                if (userIdsStr.length() > 0) {
                    // This local array shadows the field of the same name, which is why the loop
                    // adds to this.userIds.
                    String[] userIds = userIdsStr.split(",");
                    if (userIds.length > 0) {
                        // From here on every per-user key is read with its .id suffix, and the
                        // plain keys are ignored for all ids.
                        customUserIdsDefined = true;
                        int len = userIds.length;
                        for (int i = 0; i < len; i++) {
                            String userId = userIds[i];
                            userId = userId.trim();
                            int userIdInt = Integer.parseInt(userId);
                            this.userIds.add(new Integer(userIdInt));
                        }
                    }
                }
            }
            //encrypt packaging user id
            if (resource.containsKey(PROP_ENCRYPT_PACKAGING_USER_ID)) {
                String encryptPackagingUserIdStr =
                        resource.getString(PROP_ENCRYPT_PACKAGING_USER_ID);
                encryptPackagingUserIdStr = encryptPackagingUserIdStr.trim();
                // Setting only the packaging id also switches to suffixed keys, even without a
                // userIds list: encryptPackagingUserId=4 means providerName.4 is read, not
                // providerName.
                if (encryptPackagingUserIdStr.length() > 0) {
                    customUserIdsDefined = true;
                    this.encryptPackagingUserId = new Integer(Integer
                            .parseInt(encryptPackagingUserIdStr));
                }
            }

            // Without a configured value the CipherPacker default id is used, and the id is then
            // added to the set even when the list omits it, so the packaging id always gets a
            // parameter map in the loop below.
            if (this.encryptPackagingUserId == null) {
                this.encryptPackagingUserId = new Integer(CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID);
            }
            if (!this.userIds.contains(this.encryptPackagingUserId)) {
                this.userIds.add(this.encryptPackagingUserId);
            }
            //depending on custom userIds, get the corresponding properties.
            Iterator<Integer> userIdsIt = this.userIds.iterator();
            // Builds one map per id from fourteen lookups, each returning its default when the key
            // is missing. With ids 1 and 2 and only symmetricAlgorithm.1=AES in the bundle, id 1
            // gets AES and id 2 gets DESede.
            while (userIdsIt.hasNext()) {
                Integer userId = userIdsIt.next();
                Map<String, Object> userIdParams = new HashMap<String, Object>();
                // provider name, class
                String providerName = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_PROVIDER_NAME, userId) : PROP_PROVIDER_NAME,
                                DEFAULT_PROVIDER_NAME);
                // The map entry is stored under the plain property name whichever bundle key was
                // read, so getUserIdParam uses the same names for every id.
                userIdParams.put(PROP_PROVIDER_NAME, providerName);

                String providerClass = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_PROVIDER_CLASS, userId) : PROP_PROVIDER_CLASS,
                                DEFAULT_PROVIDER_CLASS);
                userIdParams.put(PROP_PROVIDER_CLASS, providerClass);

                // symmetric
                String symmetricAlgorithm = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_SYMMETRIC_ALGORITHM, userId) : PROP_SYMMETRIC_ALGORITHM,
                                DEFAULT_SYMMETRIC_ALGORITHM);
                userIdParams.put(PROP_SYMMETRIC_ALGORITHM, symmetricAlgorithm);

                String symmetricOpMode = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_SYMMETRIC_OP_MODE, userId) : PROP_SYMMETRIC_OP_MODE,
                                DEFAULT_SYMMETRIC_OP_MODE);
                userIdParams.put(PROP_SYMMETRIC_OP_MODE, symmetricOpMode);

                String symmetricPadding = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_SYMMETRIC_PADDING, userId) : PROP_SYMMETRIC_PADDING,
                                DEFAULT_SYMMETRIC_PADDING);
                userIdParams.put(PROP_SYMMETRIC_PADDING, symmetricPadding);

                // Integer values are trimmed before parsing, unlike strings. A present but
                // non-numeric value throws NumberFormatException instead of falling back to the
                // default.
                Integer symmetricKeySize = getIntegerProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_SYMMETRIC_KEY_SIZE, userId) : PROP_SYMMETRIC_KEY_SIZE,
                                DEFAULT_SYMMETRIC_KEY_SIZE);
                userIdParams.put(PROP_SYMMETRIC_KEY_SIZE, symmetricKeySize);

                // password based encryption
                String pbeAlgorithm = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_PBE_ALGORITHM, userId) : PROP_PBE_ALGORITHM,
                                DEFAULT_PBE_ALGORITHM);
                userIdParams.put(PROP_PBE_ALGORITHM, pbeAlgorithm);

                Integer pbeIterations = getIntegerProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_PBE_ITERATIONS, userId) : PROP_PBE_ITERATIONS,
                                DEFAULT_PBE_ITERATIONS);
                userIdParams.put(PROP_PBE_ITERATIONS, pbeIterations);

                Integer pbeSaltSize = getIntegerProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_PBE_SALT_SIZE, userId) : PROP_PBE_SALT_SIZE,
                                DEFAULT_PBE_SALT_SIZE);
                userIdParams.put(PROP_PBE_SALT_SIZE, pbeSaltSize);

                // asymmetric
                String asymmetricAlgorithm = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_ASYMMETRIC_ALGORITHM, userId) : PROP_ASYMMETRIC_ALGORITHM,
                                DEFAULT_ASYMMETRIC_ALGORITHM);
                userIdParams.put(PROP_ASYMMETRIC_ALGORITHM, asymmetricAlgorithm);

                String asymmetricOpMode = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_ASYMMETRIC_OP_MODE, userId) : PROP_ASYMMETRIC_OP_MODE,
                                DEFAULT_ASYMMETRIC_OP_MODE);
                userIdParams.put(PROP_ASYMMETRIC_OP_MODE, asymmetricOpMode);

                String asymmetricPadding = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_ASYMMETRIC_PADDING, userId) : PROP_ASYMMETRIC_PADDING,
                                DEFAULT_ASYMMETRIC_PADDING);
                userIdParams.put(PROP_ASYMMETRIC_PADDING, asymmetricPadding);

                //pbkdf2
                Integer pbkdf2Iterations = getIntegerProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_PBKDF2_ITERATIONS, userId) : PROP_PBKDF2_ITERATIONS,
                                DEFAULT_PBKDF2_ITERATIONS);
                userIdParams.put(PROP_PBKDF2_ITERATIONS, pbkdf2Iterations);

                //eliptic curve name
                String elipticCurveName = getStringProperty(resource,
                		customUserIdsDefined ? getUserIdPropertyName(PROP_ELIPTIC_CURVE_NAME, userId) : PROP_ELIPTIC_CURVE_NAME,
                                DEFAULT_ELIPTIC_CURVE_NAME);
                userIdParams.put(PROP_ELIPTIC_CURVE_NAME, elipticCurveName);

                this.paramsByUserId.put(userId, userIdParams);
            }

            // These global keys are never suffixed, so one value applies to all user ids, and
            // string values are taken untrimmed.
            this.keyStart = getStringProperty(resource, "keyStart", this.keyStart);
            this.keyEndPrivate = getStringProperty(resource, "keyEndPrivate", this.keyEndPrivate);
            this.keyEndPublic = getStringProperty(resource, "keyEndPublic", this.keyEndPublic);
            this.keyRepositoryUrl = getStringProperty(resource, "keyRepositoryUrl",
						this.keyRepositoryUrl);
            this.isRandomKeyRepository = getStringProperty(resource,
						"isRandomKeyRepository", this.isRandomKeyRepository);
            this.isSSLRepository = getStringProperty(resource, "isSSLRepository",
						this.isSSLRepository);
            this.sslKeyStoreFile = getStringProperty(resource, "sslKeyStoreFile",
						this.sslKeyStoreFile);
            this.sslKeyStorePass = getStringProperty(resource, "sslKeyStorePass",
						this.sslKeyStorePass);
            this.sslTrustStoreFile = getStringProperty(resource,
						"sslTrustStoreFile", this.sslTrustStoreFile);
            this.sslTrustStorePass = getStringProperty(resource,
						"sslTrustStorePass", this.sslTrustStorePass);
            this.sslProtocol = getStringProperty(resource, "sslProtocol",
						this.sslProtocol);
            this.dbDriver = getStringProperty(resource, "dbDriver", this.dbDriver);
            this.dbUser = getStringProperty(resource, "dbUser", this.dbUser);
            this.dbPasswort = getStringProperty(resource, "dbPasswort",
						this.dbPasswort);
            this.dbTableName = getStringProperty(resource, "dbTableName",
						this.dbTableName);
            this.dbColumnRef = getStringProperty(resource, "dbColumnRef",
						this.dbColumnRef);
            this.dbColumnPrivate = getStringProperty(resource, "dbColumnPrivate",
						this.dbColumnPrivate);
            this.dbColumnPublic = getStringProperty(resource, "dbColumnPublic",
						this.dbColumnPublic);

        } else {
            this.encryptPackagingUserId = new Integer(CipherPacker.DEFAULT_CIPHER_PACKER_USER_ID);
            this.userIds.add(encryptPackagingUserId);
            Map<String, Object> userIdParams = new HashMap<String, Object>();
            initDefaults(userIdParams);
            this.paramsByUserId.put(this.encryptPackagingUserId, userIdParams);
        }

        //make sure that we have registered all used providers.
        Iterator<Integer> userIdsIt = this.userIds.iterator();
        while (userIdsIt.hasNext()) {
            Integer userId = userIdsIt.next();
            Map<String, Object> userIdParams = this.paramsByUserId.get(userId);
            String providerClass = (String) userIdParams.get(PROP_PROVIDER_CLASS);
            this.addProvider(providerClass);
        }

        // The flag must read true in any letter case; any other value leaves sslContext null until
        // setSslContext is called.
        if (this.isSSLRepository.equalsIgnoreCase("true")) {
            InputStream in = null;
            try {
                // The protocol name comes from sslProtocol. An unknown name throws
                // NoSuchAlgorithmException, a GeneralSecurityException, which the catch below
                // wraps in RuntimeException.
                SSLContext sslContext = SSLContext.getInstance(sslProtocol);

                // Both factories use the SunX509 algorithm and both stores the JKS type, so the
                // store files must be JKS keystores and the platform must offer these algorithms.
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                KeyStore ks = KeyStore.getInstance("JKS");
                in = CryptProperties.class.getResourceAsStream(sslKeyStoreFile);
                // A missing resource is reported as a RuntimeException. It is not one of the
                // caught types, so it leaves the constructor directly after the finally block
                // runs.
                if (in != null) {
                    ks.load(in, sslKeyStorePass.toCharArray());
                } else {
                    throw new RuntimeException("key Store '" + sslKeyStoreFile
                    + "' nicht gefunden!");
                }
                // The key store password also serves as the password for recovering the keys
                // inside it.
                kmf.init(ks, sslKeyStorePass.toCharArray());

                // The stream is closed and set to null before the variable is reused for the trust
                // store, so the finally block does not close it again; errors on close are
                // ignored.
                try {
                    in.close();
                    in = null;
                } catch (Exception e) {
                }

                KeyStore trustedKeyStore = KeyStore.getInstance("JKS");
                in = CryptProperties.class.getResourceAsStream(sslTrustStoreFile);
                if (in != null) {
                    trustedKeyStore.load(in, sslTrustStorePass.toCharArray());
                } else {
                    throw new RuntimeException("trusted Store File '"
                            + sslTrustStoreFile + "' nicht gefunden!");
                }

                TrustManagerFactory trustedKmf = TrustManagerFactory
                .getInstance("SunX509");
                trustedKmf.init(trustedKeyStore);
                try {
                    in.close();
                    in = null;
                } catch (Exception e) {
                }
                // Passing null as the random source lets SSLContext choose its default, and the
                // field is assigned only after init succeeds.
                sslContext.init(kmf.getKeyManagers(), trustedKmf.getTrustManagers(), null);
                this.sslContext = sslContext;
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            } finally {
                // Closes whichever stream is still open when an exception skipped the normal
                // close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

    /**
     * Same as the default constructor, but with a bundle base name chosen by the caller.
     */
    public CryptProperties(String resourceName) {
        this(resourceName, CryptProperties.class.getClassLoader());
    }

    /**
     * Loads the class with Class.forName, calls its public no-argument constructor and passes the
     * instance to Security.addProvider, which appends it at the end of the provider list. The name
     * is recorded only after this succeeds, so a failed attempt is retried by the next caller.
     * Reflective failures are wrapped in RuntimeException, and a class that is not a Provider
     * fails the cast with ClassCastException.
     */
    private void addProvider(String providerClass) {
        //nur einmal eines Hinzufuegen...
        if (registeredProviderClasses.contains(providerClass)) {
            return;
        }
        try {
            @SuppressWarnings("rawtypes")
			Class provider = Class.forName(providerClass);
            Security.addProvider((Provider)provider.getConstructor((Class[])null).newInstance((Object[])null));
            registeredProviderClasses.add(providerClass);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public Integer getEncryptPackagingUserId() {
        return this.encryptPackagingUserId;
    }

    /**
     * True for ids from the bundle, for the packaging id, and for any id added later by a per-user
     * setter.
     */
    public boolean containsUserId(Integer userId) {
        return this.userIds.contains(userId);
    }

    public void setSecureRandom(SecureRandom theSecureRandom) {

        this.secureRandom = theSecureRandom;

    }

    public SecureRandom getSecureRandom() {
        return this.secureRandom;
    }

    /**
     * Every per-user setter goes through setUserIdParam, so naming an unknown id first adds it
     * with default values. A provider class set here is only stored, because addProvider is called
     * only from the constructor.
     */
    public void setProviderName(String providerName, Integer userId) {
        this.setUserIdParam(PROP_PROVIDER_NAME, userId, providerName);
    }

    public void setProviderClass(String providerClass, Integer userId) {
        this.setUserIdParam(PROP_PROVIDER_CLASS, userId, providerClass);
    }

    public void setSymetricAlgorithm(String symetricAlgorithm, Integer userId) {
        this.setUserIdParam(PROP_SYMMETRIC_ALGORITHM, userId, symetricAlgorithm);
    }

    public void setSymetricOpMode(String symetricOpMode, Integer userId) {
        this.setUserIdParam(PROP_SYMMETRIC_OP_MODE, userId, symetricOpMode);
    }

    public void setSymetricPadding(String symetricPadding, Integer userId) {
        this.setUserIdParam(PROP_SYMMETRIC_PADDING, userId, symetricPadding);
    }

    public void setAsymetricAlgorithm(String asymetricAlgorithm, Integer userId) {
        this.setUserIdParam(PROP_ASYMMETRIC_ALGORITHM, userId, asymetricAlgorithm);
    }

    public void setAsymetricOpMode(String asymetricOpMode, Integer userId) {
        this.setUserIdParam(PROP_ASYMMETRIC_OP_MODE, userId, asymetricOpMode);
    }

    public void setAsymetricPadding(String asymetricPadding, Integer userId) {
        this.setUserIdParam(PROP_ASYMMETRIC_PADDING, userId, asymetricPadding);
    }

    public void setKeyStart(String keyStart) {
        this.keyStart = keyStart;
    }

    public void setKeyEndPrivate(String keyEndPrivate) {
        this.keyEndPrivate = keyEndPrivate;
    }

    public void setKeyEndPublic(String keyEndPublic) {
        this.keyEndPublic = keyEndPublic;
    }

    public void setKeyRepositoryUrl(String keyRepositoryUrl) {
        this.keyRepositoryUrl = keyRepositoryUrl;
    }

    public void setDbDriver(String dbDriver) {
        this.dbDriver = dbDriver;
    }

    public void setDbUser(String dbUser) {
        this.dbUser = dbUser;
    }

    public void setDbPasswort(String dbPasswort) {
        this.dbPasswort = dbPasswort;
    }

    public void setDbTableName(String dbTableName) {
        this.dbTableName = dbTableName;
    }

    public void setDbColumnRef(String dbColumnRef) {
        this.dbColumnRef = dbColumnRef;
    }

    public void setDbColumnPrivate(String dbColumnPrivate) {
        this.dbColumnPrivate = dbColumnPrivate;
    }

    public void setDbColumnPublic(String dbColumnPublic) {
        this.dbColumnPublic = dbColumnPublic;
    }

    /**
     * @param keyData
     *            The keyData to set.
     */
    public void setKeyData(CryptKeyData keyData) {
        this.keyData = keyData;
    }

    /**
     * Per-user getters read through getUserIdParam and cast the result. The id must be one held in
     * userIds; otherwise the missing map causes a NullPointerException.
     */
    public String getSymetricPadding(Integer userId) {
        return (String) this.getUserIdParam(PROP_SYMMETRIC_PADDING, userId);
    }

    public String getSymetricOpMode(Integer userId) {
        return (String) this.getUserIdParam(PROP_SYMMETRIC_OP_MODE, userId);
    }

    public String getSymetricAlgorithm(Integer userId) {
        return (String) this.getUserIdParam(PROP_SYMMETRIC_ALGORITHM, userId);
    }

    public String getProviderName(Integer userId) {
        return (String) this.getUserIdParam(PROP_PROVIDER_NAME, userId);
    }

    public String getKeyStart() {
        return this.keyStart;
    }

    /**
     * @return the providerClass
     */
    public String getProviderClass(Integer userId) {
        return (String) this.getUserIdParam(PROP_PROVIDER_CLASS, userId);
    }

    public String getKeyEndPrivate() {
        return this.keyEndPrivate;
    }

    public String getAsymetricPadding(Integer userId) {
        return (String) this.getUserIdParam(PROP_ASYMMETRIC_PADDING, userId);
    }

    public String getAsymetricOpMode(Integer userId) {
        return (String) this.getUserIdParam(PROP_ASYMMETRIC_OP_MODE, userId);
    }

    public String getAsymetricAlgorithm(Integer userId) {
        return (String) this.getUserIdParam(PROP_ASYMMETRIC_ALGORITHM, userId);
    }

    public String getKeyRepositoryUrl() {
        return this.keyRepositoryUrl;
    }

    public String getKeyEndPublic() {
        return this.keyEndPublic;
    }

    public String getDbUser() {
        return this.dbUser;
    }

    /**
     * @return the dbTableName
     */
    public String getDbTableName() {
        return this.dbTableName;
    }

    /**
     * @return the dbPasswort
     */
    public String getDbPasswort() {
        return this.dbPasswort;
    }

    /**
     * @return the dbDriver
     */
    public String getDbDriver() {
        return this.dbDriver;
    }

    /**
     * @return ColumnName for Ref
     */
    public String getDbColumnRef() {
        return this.dbColumnRef;
    }

    /**
     * @return ColumnName for Public Key
     */
    public String getDbColumnPublic() {
        return this.dbColumnPublic;
    }

    /**
     * @return ColumnName for private Key
     */
    public String getDbColumnPrivate() {
        return this.dbColumnPrivate;
    }

    /**
     * @return The keyData.
     */
    public CryptKeyData getKeyData() {
        return this.keyData;
    }

    public String getIsRandomKeyRepository() {
        return this.isRandomKeyRepository;
    }

    public void setIsRandomKeyRepository(String string) {
        this.isRandomKeyRepository = string;
    }

    /**
     * Joins algorithm, mode and padding into a Cipher transformation string; with the defaults
     * this gives DESede/CBC/PKCS5Padding.
     */
    public String getSymetricAlgorithmComplete(Integer userId) {
        return this.getSymetricAlgorithm(userId) + "/" + this.getSymetricOpMode(userId) + "/"
        + this.getSymetricPadding(userId);
    }

    /**
     * Returns the SymKeyData stored for the given key, or null.
     */
    public SymKeyData getSymetricKeyData(Object key) {
        // The map is created lazily, so every lookup returns null until the first
        // setSymetricKeyData call.
        if (this.symmetricKeyData != null) {
            return this.symmetricKeyData.get(key);
        } else {
            return null;
        }
    }

    public void setSymetricKeyData(Object key, SymKeyData keyData) {
        // Keys follow HashMap rules: an equal key replaces the earlier entry, and a null key is
        // accepted.
        if (this.symmetricKeyData == null) {
            this.symmetricKeyData = new HashMap<Object, SymKeyData>();
        }
        this.symmetricKeyData.put(key, keyData);
    }

    /**
     * @return Returns the isSSLRepository.
     */
    public String getIsSSLRepository() {
        return this.isSSLRepository;
    }

    /**
     * @return Returns the sslKeyStoreFile.
     */
    public String getSslKeyStoreFile() {
        return this.sslKeyStoreFile;
    }

    /**
     * @return Returns the sslKeyStorePass.
     */
    public String getSslKeyStorePass() {
        return this.sslKeyStorePass;
    }

    /**
     * @return Returns the sslTrustStoreFile.
     */
    public String getSslTrustStoreFile() {
        return this.sslTrustStoreFile;
    }

    /**
     * @return Returns the sslTrustStorePass.
     */
    public String getSslTrustStorePass() {
        return this.sslTrustStorePass;
    }

    /**
     * @return Returns the symetricKeyData.
     */
    public Map<Object, SymKeyData> getSymmetricKeyData() {
        // Returns the field itself rather than a copy, or null before any entry was stored;
        // changes made through the returned map are seen by getSymetricKeyData.
        return this.symmetricKeyData;
    }

    /**
     * @param string
     *            The isSSLRepository to set.
     */
    public void setIsSSLRepository(String string) {
        // Changing the SSL flag or store settings after construction does not rebuild sslContext,
        // because only the constructor reads them.
        this.isSSLRepository = string;
    }

    /**
     * @param string
     *            The sslKeyStoreFile to set.
     */
    public void setSslKeyStoreFile(String string) {
        this.sslKeyStoreFile = string;
    }

    /**
     * @param string
     *            The sslKeyStorePass to set.
     */
    public void setSslKeyStorePass(String string) {
        this.sslKeyStorePass = string;
    }

    /**
     * @param string
     *            The sslTrustStoreFile to set.
     */
    public void setSslTrustStoreFile(String string) {
        this.sslTrustStoreFile = string;
    }

    /**
     * @param string
     *            The sslTrustStorePass to set.
     */
    public void setSslTrustStorePass(String string) {
        this.sslTrustStorePass = string;
    }

    /**
     * @param map
     *            The symetricKeyData to set.
     */
    public void setSymmetricKeyData(Map<Object, SymKeyData> map) {
        // Replaces the whole cache. Passing null makes lookups return null again until the next
        // setSymetricKeyData call creates a new map.
        this.symmetricKeyData = map;
    }

    /**
     * @return Returns the sslContext.
     */
    public SSLContext getSslContext() {
        return this.sslContext;
    }

    /**
     * @param sslContext
     *            The sslContext to set.
     */
    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public String getPbeAlgorithm(Integer userId) {
        return (String) this.getUserIdParam(PROP_PBE_ALGORITHM, userId);
    }

    /**
     * The constructor and initDefaults store non-null Integers for salt size, PBE iterations and
     * PBKDF2 iterations (defaults 32, 1000 and 50000), so unboxing these succeeds for any known
     * id.
     */
    public int getPbeSaltSize(Integer userId) {
        return ((Integer) this.getUserIdParam(PROP_PBE_SALT_SIZE, userId)).intValue();
    }

    public int getPbeIterations(Integer userId) {
        return ((Integer) this.getUserIdParam(PROP_PBE_ITERATIONS, userId)).intValue();
    }

    /**
     * Kept as Integer because its default is null, so callers must handle null when no key size is
     * configured.
     */
    public Integer getSymmetricKeySize(Integer userId) {
        return (Integer) this.getUserIdParam(PROP_SYMMETRIC_KEY_SIZE, userId);
    }

    public int getPbkdf2Iterations(Integer userId) {
        return ((Integer) this.getUserIdParam(PROP_PBKDF2_ITERATIONS, userId)).intValue();
    }

    public String getElipticCurveName(Integer userId) {
        return (String) this.getUserIdParam(PROP_ELIPTIC_CURVE_NAME, userId);
    }

    /**
     * Returns the raw bundle string, untrimmed. Only a missing key selects the default, so an
     * empty value is returned as an empty string.
     */
    private String getStringProperty(ResourceBundle bundle, String property, String defaultValue) {
        String value;
        try {
            value = bundle.getString(property);
        } catch (MissingResourceException e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Trims and parses the value, so " 2000 " gives 2000. A missing key returns the default, which
     * may be null, while a non-numeric or out-of-range value throws NumberFormatException.
     */
    private Integer getIntegerProperty(ResourceBundle bundle, String property, Integer defaultValue) {
        Integer value;
        try {
            value = new Integer(Integer.parseInt(bundle.getString(property).trim()));
        } catch (MissingResourceException e) {
            value = defaultValue;
        }

        return value;

    }

    /**
     * Forms the suffixed key: pbeIterations with id 12 gives pbeIterations.12, and a null id gives
     * the text null as the suffix.
     */
    private String getUserIdPropertyName(String property, Integer userId) {
        return property + "." + String.valueOf(userId);
    }

    /**
     * For an id that was never loaded or set, the map lookup yields null and the second get throws
     * NullPointerException.
     */
    private Object getUserIdParam(String property, Integer userId) {
        Map<String, Object> userIdParams = this.paramsByUserId.get(userId);
        return userIdParams.get(property);
    }

    /**
     * Adds the id if needed and, for a first-time id, fills its map with initDefaults before
     * storing the value, so every other parameter of a new id holds its default. For example,
     * setSymetricAlgorithm("AES", 9) on a new id 9 leaves id 9 with provider name BC and padding
     * PKCS5Padding.
     */
    private void setUserIdParam(String property, Integer userId, Object value) {
        if (!this.userIds.contains(userId)) {
            this.userIds.add(userId);
        }

        Map<String, Object> userIdParams = this.paramsByUserId.get(userId);
        if (userIdParams == null) {
            userIdParams = new HashMap<String, Object>();
            this.initDefaults(userIdParams);
            this.paramsByUserId.put(userId, userIdParams);
        }
        userIdParams.put(property, value);
    }

    /**
     * Writes the same fourteen defaults the constructor uses as fallbacks. A parameter added to
     * the constructor loop also needs an entry here so that ids created by setters carry it.
     */
    private void initDefaults(Map<String, Object> userIdParams) {
        userIdParams.put(PROP_PROVIDER_NAME, DEFAULT_PROVIDER_NAME);
        userIdParams.put(PROP_PROVIDER_CLASS, DEFAULT_PROVIDER_CLASS);
        userIdParams.put(PROP_SYMMETRIC_ALGORITHM, DEFAULT_SYMMETRIC_ALGORITHM);
        userIdParams.put(PROP_SYMMETRIC_OP_MODE, DEFAULT_SYMMETRIC_OP_MODE);
        userIdParams.put(PROP_SYMMETRIC_PADDING, DEFAULT_SYMMETRIC_PADDING);
        userIdParams.put(PROP_SYMMETRIC_KEY_SIZE, DEFAULT_SYMMETRIC_KEY_SIZE);
        userIdParams.put(PROP_PBE_ALGORITHM, DEFAULT_PBE_ALGORITHM);
        userIdParams.put(PROP_PBE_ITERATIONS, DEFAULT_PBE_ITERATIONS);
        userIdParams.put(PROP_PBE_SALT_SIZE, DEFAULT_PBE_SALT_SIZE);
        userIdParams.put(PROP_ASYMMETRIC_ALGORITHM, DEFAULT_ASYMMETRIC_ALGORITHM);
        userIdParams.put(PROP_ASYMMETRIC_OP_MODE, DEFAULT_ASYMMETRIC_OP_MODE);
        userIdParams.put(PROP_ASYMMETRIC_PADDING, DEFAULT_ASYMMETRIC_PADDING);
        userIdParams.put(PROP_PBKDF2_ITERATIONS, DEFAULT_PBKDF2_ITERATIONS);
        userIdParams.put(PROP_ELIPTIC_CURVE_NAME, DEFAULT_ELIPTIC_CURVE_NAME);
    }

}
