/*
 * Writes one firmen row holding tab, newline, backslash and NUL, plus a NULL column, through
 * MySQLSelectIntoOutfile and compares the file byte for byte. A query on a missing table must
 * return false.
 */
package de.talnedex.sis.idev.res.data.db.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * MySQLSelectIntoOutfile writes the columns of one table in the format of MySQL's SELECT ... INTO
 * OUTFILE (tab between fields, escaped tab/newline/backslash/NUL, NULL as \N).
 */
public class MySQLSelectIntoOutfileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheTablesColumnsEscaped() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		File dump = new File(tmp.getRoot(), "firmen.dat.1");
		try (Statement st = c.createStatement()) {
			// After Java and SQL unescaping, NAME holds a, tab, b, newline, c, backslash, d, NUL,
			// e.
			st.executeUpdate("REPLACE INTO firmen SET FIRMEN_ID = 7951, NAME = 'a\\tb\\nc\\\\d\\0e', KOMMENTAR = NULL");

			// The join condition MELDER_ID = -1 matches no melder, and the expected line holds
			// only the three firmen fields.
			assertTrue(new MySQLSelectIntoOutfile().select(c, dump.getPath(),
					"SELECT firmen.FIRMEN_ID, firmen.NAME, firmen.KOMMENTAR, melder.MELDER_ID FROM firmen LEFT JOIN melder ON (melder.MELDER_ID = -1) WHERE firmen.FIRMEN_ID = 7951",
					"firmen"));
			// Tab and newline are written as a backslash plus the character, a backslash is
			// doubled, NUL becomes \0 and NULL becomes \N; fields are split by tab and the line
			// ends with a newline.
			assertEquals("7951\ta\\\tb\\\nc\\\\d\\0e\t\\N\n", new String(Files.readAllBytes(dump.toPath()), "UTF-8"));
			// A failed query yields false rather than an exception.
			assertFalse(new MySQLSelectIntoOutfile().select(c, dump.getPath(), "SELECT * FROM keine_tabelle", "firmen"));
		} finally {
			broker.freeConnection(c);
		}
	}
}
