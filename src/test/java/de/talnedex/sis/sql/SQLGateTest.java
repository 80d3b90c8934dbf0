/*
 * Runs SQLGate against the database named in the RegDB resource bundle: first a script on a
 * connection owned by the caller, then statements on the gate's own connection, which is reused
 * until closeConnection.
 */
package de.talnedex.sis.sql;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ResourceBundle;

import org.junit.Test;

public class SQLGateTest {
	/** The RegDB settings of the project (bundle RegDB). */
	@Test
	public void executeScriptRunsEveryStatementOnTheCallersConnection() throws Exception {
		ResourceBundle db = ResourceBundle.getBundle("RegDB");
		String url = db.getString("dbURL") + "//" + db.getString("host") + ":" + db.getString("port") + "/" + db.getString("dbName");
		SQLGate gate = new SQLGate(db.getString("jdbcDriver"), url, db.getString("dbUser"), db.getString("dbPasswort"));

		// Temporary tables live only in the connection that created them, so the query must go
		// through the same caller connection the script ran on.
		try (Connection caller = DriverManager.getConnection(url, db.getString("dbUser"), db.getString("dbPasswort"))) {
			gate.executeScript(caller, new StringReader("CREATE TEMPORARY TABLE test_sqlgate (id INT);\n"
					+ "INSERT INTO test_sqlgate VALUES (1);\nINSERT INTO test_sqlgate VALUES (41);\n"));
			Statement stmt = gate.createStatement(caller);
			ResultSet rs = gate.executeQuery(stmt, "SELECT COUNT(*) AS COUNTER, MAX(id) FROM test_sqlgate");
			assertTrue(gate.next(rs));
			assertEquals("2", gate.getString(rs, "COUNTER"));
			assertEquals(41, gate.getInt(rs, 2));
			gate.close(stmt);
		}

		Connection own = gate.getConnection();
		assertSame(own, gate.getConnection());
		Statement stmt = gate.createStatement(own);
		assertEquals(0, gate.executeUpdate(stmt, "CREATE TEMPORARY TABLE test_sqlgate2 (id INT)"));
		assertEquals(1, gate.executeUpdate(stmt, "INSERT INTO test_sqlgate2 VALUES (7)"));
		gate.close(stmt);
		// The expected 8 is the largest id, 7, plus one.
		assertEquals(8, gate.computeMax("id", "test_sqlgate2"));
		gate.closeConnection();
		// Closing a second time is expected not to fail.
		gate.closeConnection();
		assertTrue(own.isClosed());
	}
}
