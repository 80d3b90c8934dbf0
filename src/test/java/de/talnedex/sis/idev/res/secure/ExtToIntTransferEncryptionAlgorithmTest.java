/*
 * Round-trips a message through ExtToIntTransferEncryptionAlgorithm: a fresh key pair is stored in
 * system_schluessel under ID 6801, the message is encrypted for the public key with reference
 * "6801", and a SystemPrivateKeyProvider on the same connection supplies the private key for
 * decryption.
 */
package de.talnedex.sis.idev.res.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.talnedex.sis.crypt.PackedKeyPair;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

public class ExtToIntTransferEncryptionAlgorithmTest
{
	/** The external server encrypts for the system key; the internal one decrypts with the private key of system_schluessel. */
	@Test
	public void transferIsDecryptedWithTheStoredSystemKey() throws Exception
	{
		PackedKeyPair keyPair = ExtToIntTransferEncryptionAlgorithm.generateSystemKeyPair();
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection conn = broker.getConnection();
		try
		{
			// REPLACE lets repeated runs overwrite row 6801 instead of failing on the key.
			try (PreparedStatement stmt = conn.prepareStatement("REPLACE INTO system_schluessel (SYSTEM_SCHLUESSEL_ID, PRIVATER_SCHLUESSEL, OEFFENTLICHER_SCHLUESSEL) VALUES (6801, ?, ?)"))
			{
				stmt.setBytes(1, keyPair.getPackedPrivateKey());
				stmt.setBytes(2, keyPair.getPackedPublicKey());
				stmt.executeUpdate();
			}
			ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
			// The reference "6801" must match the stored ID, since decryption looks the private
			// key up by it.
			try (OutputStream out = ExtToIntTransferEncryptionAlgorithm.createEncryptStream(encrypted, keyPair.getPackedPublicKey(), "6801"))
			{
				out.write("Meldung an Intern".getBytes(StandardCharsets.UTF_8));
			}
			SystemPrivateKeyProvider provider = new SystemPrivateKeyProvider(conn);
			try (InputStream in = ExtToIntTransferEncryptionAlgorithm.getDecryptingStream(provider, new ByteArrayInputStream(encrypted.toByteArray())))
			{
				assertEquals("Meldung an Intern", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			try
			{
				// An unknown reference raises a RuntimeException with the German message below
				// rather than returning null.
				provider.getPackedPrivateKey("6899");
				fail("unknown key found");
			}
			catch (RuntimeException expected)
			{
				assertEquals("Der Schlüssel mit der Schlüsselreferenz '6899' existiert nicht.", expected.getMessage());
			}
		}
		finally
		{
			// Returns the connection to the broker even when an assertion fails.
			broker.freeConnection(conn);
		}
	}
}
