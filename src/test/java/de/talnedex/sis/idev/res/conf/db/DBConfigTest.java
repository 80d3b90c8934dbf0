/*
 * Runs against the AuthDB pool and drives DBConfig on one borrowed connection through four steps:
 * insert, update, plain read, and checksum-checked read. The checksum is written by hand with
 * ChecksumHandler, so the checked read can be tried both with and without a matching signature.
 * The keystores made by ChecksumKeys.ensure() must exist before any of this.
 */
package de.talnedex.sis.idev.res.conf.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.data.db.crypt.ChecksumHandler;
import de.talnedex.sis.idev.res.data.db.crypt.ChecksumKeys;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import org.junit.Test;

public class DBConfigTest
{
	/** A new parameter is inserted, an existing one updated; the checked read only returns a correctly signed value. */
	@Test
	public void writesReadsAndChecksParameters() throws Exception
	{
		ChecksumKeys.ensure();
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("AuthDB", ConnectionManager.TYP_DEFAULT);
		Connection conn = broker.getConnection();
		try
		{
			// Deleting first makes the first read return null and the first setParameter an
			// insert, whatever an earlier run left behind.
			try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM konfiguration WHERE KONFIGURATION_ID = 'test_cfg'"))
			{
				stmt.executeUpdate();
			}
			DBConfig config = new DBConfig();
			assertNull(config.getParameter(conn, "test_cfg"));
			assertTrue(config.setParameter(conn, "test_cfg", "eins", "string"));
			assertTrue(config.setParameter(conn, "test_cfg", "zwei", "string"));
			assertEquals("zwei", config.getParameter(conn, "test_cfg"));

			ChecksumHandler handler = new ChecksumHandler();
			// No checksum has been stored for the row yet, so the checked read yields null even
			// though the plain read just returned zwei.
			assertNull(config.getParameter(conn, "test_cfg", handler.getCipherForChecksumValidation()));
			try (PreparedStatement stmt = conn.prepareStatement("UPDATE konfiguration SET PRUEF_SUMME = ? WHERE KONFIGURATION_ID = 'test_cfg'"))
			{
				// The signed text is the id, an underscore and the value, here test_cfg_zwei; the
				// checked read that follows accepts exactly that.
				stmt.setBytes(1, handler.createChecksum("test_cfg_zwei", handler.getCipherForChecksumCreation()));
				stmt.executeUpdate();
			}
			String signed = config.getParameter(conn, "test_cfg", handler.getCipherForChecksumValidation());
			// After the value changes to drei the stored checksum no longer fits the row, so the
			// second checked read must give null while the first one gave zwei.
			config.setParameter(conn, "test_cfg", "drei", "string");
			assertEquals(Arrays.asList("zwei", null), Arrays.asList(signed, config.getParameter(conn, "test_cfg", handler.getCipherForChecksumValidation())));
		}
		finally
		{
			// Returns the connection to the broker pool even when an assertion above fails.
			broker.freeConnection(conn);
		}
	}
}
