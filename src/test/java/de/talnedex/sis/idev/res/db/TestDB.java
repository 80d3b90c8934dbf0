package de.talnedex.sis.idev.res.db;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: connections to RegDB (internal) and AuthDB (external) through the project's
 * ConnectionManager, and parameterised SQL for the rows a test needs.
 */
public final class TestDB {

	/**
	 * Both tests and helpers pass these names to ConnectionManager to pick the broker, so they
	 * must match its configured database names.
	 */
	public static final String INTERN = "RegDB";
	public static final String EXTERN = "AuthDB";

	/** Reads the result of a query. */
	private interface Lesen<T> {
		T lesen(ResultSet res) throws SQLException;
	}

	private TestDB() {
	}

	/**
	 * Borrowed from the broker. Every connect needs a free with the same db name, or the pool runs
	 * dry over the test run.
	 */
	public static Connection connect(String db) {
		return ConnectionManager.getConnectionBroker(db, ConnectionManager.TYP_DEFAULT).getConnection();
	}

	public static void free(String db, Connection conn) {
		ConnectionManager.getConnectionBroker(db, ConnectionManager.TYP_DEFAULT).freeConnection(conn);
	}

	/** Runs a statement of any kind (DDL, update) on the given database. */
	public static void sql(String db, String sql, Object... params) throws SQLException {
		Connection conn = connect(db);
		try {
			sql(conn, sql, params);
		} finally {
			// Freed in finally, so a failing statement still returns the connection.
			free(db, conn);
		}
	}

	/** Runs a statement of any kind (DDL, update) on a connection the test holds. */
	public static void sql(Connection conn, String sql, Object... params) throws SQLException {
		// Only the statement is closed here; the connection stays with the caller.
		try (PreparedStatement stmt = prepare(conn, sql, params)) {
			stmt.execute();
		}
	}

	/** Sets a konfiguration parameter (WERT_STRING) of the given database. */
	public static void parameter(String db, String id, String wert) throws SQLException {
		// REPLACE overwrites a row with the same key, so a test can set a parameter again on every
		// run. Columns not listed take their defaults.
		sql(db, "REPLACE INTO konfiguration (KONFIGURATION_ID, WERT_STRING) VALUES (?, ?)", id, wert);
	}

	/** First column of the first row, as a string, or null. */
	public static String wert(String db, String sql, Object... params) throws SQLException {
		// Null both without a row and for an SQL NULL in the first column.
		return query(db, sql, params, res -> res.next() ? res.getString(1) : null);
	}

	/** The columns of the first row (blobs as byte[]), or null without a row. */
	public static Object[] row(String db, String sql, Object... params) throws SQLException {
		return query(db, sql, params, res -> {
			if (!res.next())
				return null;
			Object[] row = new Object[res.getMetaData().getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = res.getObject(i + 1) instanceof Blob ? res.getBytes(i + 1) : res.getObject(i + 1);
			return row;
		});
	}

	/** The rows of a query, each as its columns joined by '|'. */
	public static List<String> rows(String db, String sql, Object... params) throws SQLException {
		return query(db, sql, params, res -> {
			List<String> rows = new ArrayList<String>();
			while (res.next()) {
				StringBuilder row = new StringBuilder();
				// Every column, the last one too, is followed by '|', e.g. "a|b|". An SQL NULL
				// appears as "null".
				for (int i = 1; i <= res.getMetaData().getColumnCount(); i++)
					row.append(res.getString(i)).append('|');
				rows.add(row.toString());
			}
			return rows;
		});
	}

	private static <T> T query(String db, String sql, Object[] params, Lesen<T> lesen) throws SQLException {
		Connection conn = connect(db);
		// The result set and statement close before the finally block frees the connection.
		try (PreparedStatement stmt = prepare(conn, sql, params); ResultSet res = stmt.executeQuery()) {
			return lesen.lesen(res);
		} finally {
			free(db, conn);
		}
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		// JDBC parameters count from 1.
		for (int i = 0; i < params.length; i++)
			stmt.setObject(i + 1, params[i]);
		return stmt;
	}
}
