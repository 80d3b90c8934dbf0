package de.talnedex.sis.idev.res.lauf;

import de.talnedex.sis.idev.res.db.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Test support for the lauf tests: connections to RegDB (internal) and AuthDB (external) through
 * the project's ConnectionManager, and parameterised SQL for the rows a test needs.
 */
public final class LaufTestDB {

	public static final String INTERN = "RegDB";
	public static final String EXTERN = "AuthDB";

	private LaufTestDB() {
	}

	public static Connection connect(String db) {
		return ConnectionManager.getConnectionBroker(db, ConnectionManager.TYP_DEFAULT).getConnection();
	}

	public static void free(String db, Connection conn) {
		ConnectionManager.getConnectionBroker(db, ConnectionManager.TYP_DEFAULT).freeConnection(conn);
	}

	public static void sql(String db, String sql, Object... params) throws SQLException {
		Connection conn = connect(db);
		try (PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			stmt.executeUpdate();
		} finally {
			free(db, conn);
		}
	}

	/** Sets a konfiguration parameter (WERT_STRING) of the given database. */
	public static void parameter(String db, String id, String wert) throws SQLException {
		sql(db, "REPLACE INTO konfiguration (KONFIGURATION_ID, WERT_STRING) VALUES (?, ?)", id, wert);
	}

	/** First column of the first row, as a string, or null. */
	public static String wert(String db, String sql, Object... params) throws SQLException {
		Connection conn = connect(db);
		try (PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			try (ResultSet res = stmt.executeQuery()) {
				return res.next() ? res.getString(1) : null;
			}
		} finally {
			free(db, conn);
		}
	}
}
