/*
 * Supplies private system keys, stored in the database, to the decryption library:
 * getPackedPrivateKey looks a key up by its reference. Each reference is queried at most once per
 * instance. Found keys are cached, and references with no row are cached as missing, so repeated
 * lookups need no further query.
 */
package de.talnedex.sis.idev.res.secure;

import de.talnedex.sis.crypt.DecryptionSecretDataProviderAdapter;
import de.talnedex.sis.idev.res.util.Conditions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Provider für private Systemschlüssel aus der Datenbank, die für die Entschlüsselung der Daten, die vom externen an den internen
 * Server verschickt werden, verwendet werden.
 * 
 */
public class SystemPrivateKeyProvider extends DecryptionSecretDataProviderAdapter {

	/**
	 * Marker stored for a reference that had no database row, telling it apart from a reference
	 * not looked up yet, which gives null from the map.
	 */
	private static final Object NO_VALUE = new Object();

	/**
	 * Cache per provider instance, never cleared: a byte[] for a found key or NO_VALUE for a
	 * missing one.
	 */
	private final Map<String, Object> privateKeysByKeyRef;

	/**
	 * Supplied by the caller and never closed here.
	 */
	private final Connection connection;

	public SystemPrivateKeyProvider(Connection connection) {

		Conditions.checkNotNull(connection, "connection");
		this.connection = connection;

		privateKeysByKeyRef = new HashMap<String, Object>();
	}

	public byte[] getPackedPrivateKey(final String keyRef) {

		Conditions.checkNotNull(keyRef, "keyRef");

		final Object mapValue = privateKeysByKeyRef.get(keyRef);

		// A reference already found missing fails at once without another query.
		if (mapValue == NO_VALUE) {
			throw new RuntimeException("Der Schlüssel mit der Schlüsselreferenz '" + keyRef + "' existiert nicht.");
		}

		byte[] packedPrivateKey = null;

		if (mapValue == null) {
			// keyRef must be a decimal long, for example "42" gives id 42; otherwise parseLong
			// throws before anything is cached.
			long id = Long.parseLong(keyRef);

			final PreparedStatement preparedStatement;
			try {
				preparedStatement = connection.prepareStatement("SELECT PRIVATER_SCHLUESSEL FROM system_schluessel "
						+ "WHERE SYSTEM_SCHLUESSEL_ID = ?");
				try {
					preparedStatement.setLong(1, id);

					final ResultSet resultSet = preparedStatement.executeQuery();
					try {
						if (resultSet.next()) {
							packedPrivateKey = resultSet.getBytes("PRIVATER_SCHLUESSEL");

							// A row whose key column is NULL is not cached, so a later call
							// queries again.
							Conditions.checkState(packedPrivateKey != null, "Der PrivateKey des Schlüsselpaars '" + id
									+ "' ist null.");

							privateKeysByKeyRef.put(keyRef, packedPrivateKey);
						} else {
							privateKeysByKeyRef.put(keyRef, NO_VALUE);
							throw new RuntimeException("Der Schlüssel mit der Schlüsselreferenz '" + keyRef
									+ "' existiert nicht.");
						}
					} finally {
						// The result set is closed before its statement; SQLExceptions, including
						// close failures, become RuntimeException below.
						resultSet.close();
					}
				} finally {
					preparedStatement.close();
				}
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
			
		} else {
			packedPrivateKey = (byte[]) mapValue;
		}

		return packedPrivateKey;
	}
}
