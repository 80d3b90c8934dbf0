/*
 * Loads an asymmetric public key, private key or both from one of several configured sources and
 * hands out Cipher objects initialised with them. The constructor picks the source. Inline key
 * data in the properties comes first. Otherwise a "random" repository URL sends back a key plus
 * its reference in a header, a URL starting with "jdbc" selects a database table, and any other
 * URL is a base for key file URLs. Without a given reference, getKeyRef picks one from a local
 * directory listing. All key bytes pass through PackedKeyKeyExtractor; keyRef, publicKey and
 * privateKey are filled during construction and read later by the cipher methods.
 */
package de.talnedex.sis.crypt;

import de.talnedex.sis.sql.SQLGate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.net.ssl.HttpsURLConnection;

public class CryptKeyPair {

    private final CryptProperties properties;
    /**
     * Set by the constructor or a loader from inline key data, the argument, a "keyid" header or a
     * directory listing; used to build file URLs, bind the DB query and fill error messages.
     */
    String keyRef = null;
    /**
     * Stays null unless its init flag was set and loading succeeded; publicCipher and
     * privateCipher check this and throw on null.
     */
    PrivateKey privateKey = null;
    PublicKey publicKey = null;
    private final PackedKeyKeyExtractor packedKeyKeyExtractor;

    /**
     * Loads nothing, so both keys stay null and both cipher methods throw until the
     * package-private key fields are set by other code.
     */
    protected CryptKeyPair(CryptProperties properties) {
        this.properties = properties;
        this.packedKeyKeyExtractor = new PackedKeyKeyExtractor(properties);
    }

    public CryptKeyPair(CryptProperties properties, String _keyRef, boolean init_public, boolean init_private) throws GeneralSecurityException, IOException {
        this.properties = properties;
        this.packedKeyKeyExtractor = new PackedKeyKeyExtractor(properties);
        // Inline key data wins over the _keyRef argument and all repository settings; its own
        // reference replaces keyRef.
        if (properties.getKeyData() != null) {
            keyRef = properties.getKeyData().getKeyRef();
            getKeysFromProperties(init_public, init_private);
        } else {
            keyRef = _keyRef;
            // Ohne Schluesselreferenz liefert ein Random-Repository die Referenz im Header "keyid" mit
            if (keyRef == null && properties.getIsRandomKeyRepository().equals("true")) {
                getKeysFromRandomRepository(init_public, init_private);
            } else {
                // Get keyref if necessary
                if (keyRef == null) {
                    // getKeyRef returns null on any failure, which the next check turns into a
                    // FileNotFoundException.
                    keyRef = getKeyRef(init_public, init_private);
                }
                // Stop if key could not be retrieved
                if (keyRef == null) {
                    throw new FileNotFoundException("CryptKeyPair: Es konnten keine Schluesseldateien <" + properties.getKeyRepositoryUrl() + properties.getKeyStart() + "*(" + properties.getKeyEndPublic() + "|" + properties.getKeyEndPrivate() + ")> gefunden werden.");
                }
                // Only the prefix decides: "jdbc..." means a database whose URL is also the JDBC
                // URL; anything else is treated as a URL base for key files.
                if (properties.getKeyRepositoryUrl().startsWith("jdbc")) {
                    getKeysFromDB(init_public, init_private);
                } else {
                    getKeysFromFile(init_public, init_private);
                }
            }
        }
    }

    /**
     * Each requested key is fetched by its own request to the bare repository URL, with no
     * reference appended. keyRef takes the "keyid" header of each response, so with both flags it
     * holds the private request's value, and it is null if the header is absent.
     */
    private void getKeysFromRandomRepository(boolean init_public, boolean init_private) throws GeneralSecurityException, IOException {
        InputStream keyStream;
        URL url;
        URLConnection conn;
        if (init_public) {
            String urlStringPublic = properties.getKeyRepositoryUrl();
            // read public key from repository
            try {
                url = new URL(urlStringPublic);
                conn = null;
                // The cast needs an https URL; for any other scheme the ClassCastException lands
                // in the catch below and is reported as a missing key file.
                if (properties.getIsSSLRepository().equalsIgnoreCase("true")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(properties.getSslContext().getSocketFactory());
                } else {
                    conn = url.openConnection();
                }
                keyStream = conn.getInputStream();
                keyRef = conn.getHeaderField("keyid");
                publicKey = (PublicKey) packedKeyKeyExtractor.extractKey(keyStream);
                keyStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new FileNotFoundException("CryptKeyPair: Die oeffentliche Schluesseldatei <" + urlStringPublic + "> konnte nicht geladen werden.");
            }
        }
        if (init_private) {
            String urlStringPrivate = properties.getKeyRepositoryUrl();
            // read private key from repository
            try {
                url = new URL(urlStringPrivate);
                conn = null;
                if (properties.getIsSSLRepository().equalsIgnoreCase("true")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(properties.getSslContext().getSocketFactory());
                } else {
                    conn = url.openConnection();
                }
                keyStream = conn.getInputStream();
                keyRef = conn.getHeaderField("keyid");
                privateKey = (PrivateKey) packedKeyKeyExtractor.extractKey(keyStream);
                keyStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new FileNotFoundException("CryptKeyPair: Die private Schluesseldatei <" + urlStringPrivate + "> konnte nicht geladen werden.");
            }
        }
    }

    /**
     * Die Schluessel aus dem Datei-Repository (URL) laden
     */
    private void getKeysFromFile(boolean init_public, boolean init_private) throws GeneralSecurityException, IOException {
        InputStream keyStream;
        URL url;
        URLConnection conn;
        if (init_public) {
            // Plain concatenation, no separator added: base "file:/keys/", start "k", ref
            // "0000001" and end ".pub" give "file:/keys/k0000001.pub", so the base must end with
            // its own separator.
            String urlStringPublic = properties.getKeyRepositoryUrl() + properties.getKeyStart() + keyRef + properties.getKeyEndPublic();
            // read public key from file
            try {
                url = new URL(urlStringPublic);
                conn = null;
                if (properties.getIsSSLRepository().equalsIgnoreCase("true")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(properties.getSslContext().getSocketFactory());
                } else {
                    conn = url.openConnection();
                }
                keyStream = conn.getInputStream();
                publicKey = (PublicKey) packedKeyKeyExtractor.extractKey(keyStream);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new FileNotFoundException("CryptKeyPair: Die oeffentliche Schluesseldatei <" + urlStringPublic + "> konnte nicht geladen werden.");
            }
        }
        if (init_private) {
            // Same pattern with the private suffix, so both files share one reference and differ
            // only in their ending.
            String urlStringPrivate = properties.getKeyRepositoryUrl() + properties.getKeyStart() + keyRef + properties.getKeyEndPrivate();
            // read private key from file
            try {
                url = new URL(urlStringPrivate);
                conn = null;
                if (properties.getIsSSLRepository().equalsIgnoreCase("true")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) conn).setSSLSocketFactory(properties.getSslContext().getSocketFactory());
                } else {
                    conn = url.openConnection();
                }
                keyStream = conn.getInputStream();
                privateKey = (PrivateKey) packedKeyKeyExtractor.extractKey(keyStream);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new FileNotFoundException("CryptKeyPair: Die private Schluesseldatei <" + urlStringPrivate + "> konnte nicht geladen werden.");
            }
        }
        return;
    }

    /*
     * Die Schlüssel aus der DB holen
     */
    private void getKeysFromDB(boolean init_public, boolean init_private) throws GeneralSecurityException, IOException {

        try {
            // Opens its own connection from the DB settings; the repository URL serves as the JDBC
            // URL.
            SQLGate sql = new SQLGate(properties.getDbDriver(), properties.getKeyRepositoryUrl(), properties.getDbUser(), properties.getDbPasswort());
            Connection connection = sql.getConnection();
            // Builds the column list from the flags, e.g. both set gives "SELECT pubCol, prvCol
            // FROM table WHERE refCol = ?". Column and table names come straight from properties;
            // only keyRef is bound as a parameter.
            String query = "SELECT ";
            if (init_public) {
                query += properties.getDbColumnPublic();
                if (init_private) {
                    query += ", ";
                }
            }
            if (init_private) {
                query += properties.getDbColumnPrivate();
            }
            query += " FROM " + properties.getDbTableName()
                    + " WHERE " + properties.getDbColumnRef() + " = ?";

            PreparedStatement statement = connection.prepareStatement(query);
            statement.setString(1, keyRef);
            ResultSet resultSet = statement.executeQuery();

            // Only the first matching row is read; any further rows with the same reference are
            // ignored.
            if (resultSet.next()) {
                if (init_public) {
                    // Reads by the same column names used in the SELECT, so a column not selected
                    // here is never read.
                    publicKey = (PublicKey) packedKeyKeyExtractor.extractKey(resultSet.getBinaryStream(properties.getDbColumnPublic()));
                }
                if (init_private) {
                    privateKey = (PrivateKey) packedKeyKeyExtractor.extractKey(resultSet.getBinaryStream(properties.getDbColumnPrivate()));
                }
            } else {
                // No row for the reference is an IOException, not a null key.
                throw new IOException("Der Eintrag mit Schlüsselreferenz + \"" + keyRef + "\" konnte nicht gefunden werden!");
            }
            statement.close();
            sql.closeConnection();

        } catch (SQLException e) {
            // SQLException becomes IOException carrying only its message text.
            throw new IOException("Fehler beim Lesen des Schlüssels aus der Datenbank: " + e.getMessage());
        }

    }

    /**
     * Key bytes come from the inline key data; no repository, URL or reference lookup takes place.
     */
    private void getKeysFromProperties(boolean init_public, boolean init_private) throws GeneralSecurityException, IOException {
        // lese public key aus den Properties
        if (init_public) {
            publicKey = (PublicKey) packedKeyKeyExtractor.extractKey(properties.getKeyData().getPubKey());
        }

        if (init_private) {
            privateKey = (PrivateKey) packedKeyKeyExtractor.extractKey(properties.getKeyData().getPrvKey());
        }
    }                     

    /**
     * The transformation is "algorithm/mode/padding", all three and the provider looked up for the
     * encrypt packaging user id; e.g. "RSA", "ECB", "PKCS1Padding" give "RSA/ECB/PKCS1Padding".
     * The flag selects ENCRYPT_MODE or DECRYPT_MODE, and the configured SecureRandom is passed
     * only when present, otherwise the provider default is used.
     */
    public Cipher publicCipher(boolean encrypt) throws GeneralSecurityException, IOException {
        Cipher rsa = null;
        if (publicKey != null) {
            rsa = Cipher.getInstance(properties.getAsymetricAlgorithm(this.properties.getEncryptPackagingUserId()) + "/"
                    + properties.getAsymetricOpMode(this.properties.getEncryptPackagingUserId()) + "/"
                    + properties.getAsymetricPadding(this.properties.getEncryptPackagingUserId()), properties.getProviderName(properties.getEncryptPackagingUserId()));
            SecureRandom secRand = properties.getSecureRandom();
            if (secRand != null) {
                rsa.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, publicKey, secRand );
            } else {
                rsa.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, publicKey );                    
            }
        } else {
            // Reached when the public key was not requested at construction or this object came
            // from the protected constructor.
            throw new GeneralSecurityException("CryptKeyPair: oeffentlicher Schluessel <" + keyRef + "> nicht initialisiert");
        }
        return rsa;
    }

    /**
     * Same transformation, provider and random handling as publicCipher, only keyed with the
     * private key.
     */
    public Cipher privateCipher(boolean encrypt) throws GeneralSecurityException, IOException {
        Cipher rsa = null;
        if (privateKey != null) {
            rsa = Cipher.getInstance(properties.getAsymetricAlgorithm(this.properties.getEncryptPackagingUserId()) + "/"
                    + properties.getAsymetricOpMode(this.properties.getEncryptPackagingUserId()) + "/"
                    + properties.getAsymetricPadding(this.properties.getEncryptPackagingUserId()), properties.getProviderName(properties.getEncryptPackagingUserId()));
            SecureRandom secRand = properties.getSecureRandom();
            if (secRand != null) {
                rsa.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, privateKey, secRand );
            } else {
                rsa.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, privateKey );                    
            }
        } else {
            throw new GeneralSecurityException("CryptKeyPair: privater Schluessel <" + keyRef + "> nicht initialisiert");
        }
        return rsa;
    }

    /**
     * Treats the path of the repository URL as a local directory; the connection opened here is
     * not used further. Returns null if the path is not a directory, nothing matches or anything
     * throws.
     */
    private String getKeyRef(final boolean load_public, final boolean load_private) throws IOException {
        URL url;
        String ergKeyRef = null;
        try {
            url = new URL(properties.getKeyRepositoryUrl());
            url.openConnection();
            File archiv_dir = new File(url.getFile());
            if (archiv_dir.isDirectory()) {
                String[] listing = null;
                // With both flags, a public key file is only accepted if the matching private key
                // file, built from the same reference, exists as a file.
                if (load_public && load_private) {
                    listing = archiv_dir
                            .list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String name) {
                                    URL url;
                                    try {
                                        // The substring runs before the name checks, so a name
                                        // shorter than eight characters throws here and the catch
                                        // rejects it.
                                        url = new URL(properties.getKeyRepositoryUrl() + properties.getKeyStart() + name.substring(1, 8) + properties.getKeyEndPrivate());
                                        url.openConnection();
                                        if (name != null && name.startsWith(properties.getKeyStart()) && name.endsWith(properties.getKeyEndPublic()) && name.length() == 12 && new File(url.getFile()).isFile()) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    } catch (Exception e) {
                                        return false;
                                    }
                                }
                            });
                } else {
                    if (load_public) {
                        listing = archiv_dir
                                .list(new FilenameFilter() {
                                    @Override
                                    public boolean accept(File dir, String name) {
                                        // Only files with the configured start and public suffix
                                        // and exactly 12 characters count.
                                        if (name != null && name.startsWith(properties.getKeyStart()) && name.endsWith(properties.getKeyEndPublic()) && name.length() == 12) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });
                    } else if (load_private) {
                        listing = archiv_dir
                                .list(new FilenameFilter() {
                                    @Override
                                    public boolean accept(File dir, String name) {
                                        if (name != null && name.startsWith(properties.getKeyStart()) && name.endsWith(properties.getKeyEndPrivate()) && name.length() == 12) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                });
                    }
                }
                // The listing is sorted, so the lexicographically smallest name wins; with a
                // one-character start and a four-character end, "k0000001.pub" yields reference
                // "0000001" from characters 1 to 7.
                if (listing.length > 0) {
                    // Es sollten nur die Schluesseldateien selektiert worden sein.
                    Arrays.sort(listing);
                    ergKeyRef = listing[0].substring(1, 8);
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return ergKeyRef;
    }

    /**
     * Can be null after loading from a random repository whose response had no "keyid" header.
     */
    public String getKeyRef() {
        return keyRef;
    }

}   // end class CryptKeyPair


// === E O F ===============================================================================================
