/*
 * Tracks the JDBC statements and tables created on one connection so they can be released
 * together. createStatement records each statement it opens, releaseStatement closes one early and
 * forgets it, and createTempTable runs a CREATE TABLE and remembers the name. close first drops
 * every remembered table, then closes every statement still recorded. The connection itself is not
 * closed here.
 */
package de.talnedex.sis.idev.res.data.sync;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DbResources {

	/**
	 * Appended directly after the closing parenthesis of every CREATE TABLE built here.
	 */
	public final static String IDEV_TABLE_OPTIONS = new String(
			"ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_unicode_ci");

	private Connection connection;
	private List statements;
	private List createdTempTables;
	protected LoggerIfc log;

	public DbResources(Connection connection) {
		this.connection = connection;

		log = Logger.getInstance().getLogger(this.getClass());
	}

	public Connection getConnection() {
		return connection;
	}

	public Statement createStatement() throws Exception {
		Statement statement = connection.createStatement();
		if (statements == null) {
			statements = new ArrayList();
		}
		// Recorded so that close can close it if the caller never calls releaseStatement.
		statements.add(statement);
		return statement;
	}

	public void releaseStatement(Statement stmt) {
		if (stmt != null) {
			if (statements != null) {
				// Removing it first keeps close from closing the same statement a second time.
				statements.remove(stmt);
			}
			try {
				stmt.close();
			} catch (Exception e) {
				log.error("Fehler beim Schliessen eines Statements.", e);
			}
		}
	}

	public void createTempTable(Statement stmt, String tableName, String definition) throws Exception {
		createTempTable(stmt, tableName, definition, false);
	}

	public void createTempTable(Statement stmt, String tableName, String definition,
			boolean createTempTableAsRealTable) throws Exception {
		// create temporary table XYZ (<spaltendefinition>) ENGINE=InnoDB;
		StringBuffer sqlBuf = new StringBuffer();
		sqlBuf.append("CREATE ");
		// A MySQL TEMPORARY table is visible only to this connection. With the flag set, a normal
		// table is created instead, and close still drops it because its name is recorded below.
		if (!createTempTableAsRealTable) {
			sqlBuf.append("TEMPORARY ");
		}
		sqlBuf.append("TABLE ").append(tableName);
		sqlBuf.append(" (");
		sqlBuf.append(definition);
		sqlBuf.append(")");
		sqlBuf.append(IDEV_TABLE_OPTIONS);

		String sql = sqlBuf.toString();
		log.test(sql);
		stmt.execute(sql);

		if (createdTempTables == null) {
			createdTempTables = new ArrayList();
		}
		createdTempTables.add(tableName);
	}

	public void close() {
		if (createdTempTables != null && createdTempTables.size() > 0) {
			// Statement fuer drop table:
			Statement stmt = null;
			try {
				// This statement goes into the statements list, so the loop further down closes it
				// as well.
				stmt = createStatement();
			} catch (Exception e) {
				log.error("Fehler beim Erzeugen eines Statements - temporaere Tabellen werden nicht geloscht.", e);
			}
			if (stmt != null) {
				Iterator it = createdTempTables.iterator();
				while (it.hasNext()) {
					String tableName = (String) it.next();
					String sql = "DROP TABLE IF EXISTS " + tableName;
					log.test(sql);
					try {
						// A failed drop is logged and the loop moves on to the next table.
						stmt.execute(sql);
					} catch (SQLException e) {
						log.error("Fehler beim Loeschen der temporaeren Tabelle '" + tableName + "'.", e);
					}
				}
			}
			createdTempTables = null;
		}

		if (statements != null) {
			Iterator it = statements.iterator();
			while (it.hasNext()) {
				Statement statement = (Statement) it.next();
				try {
					statement.close();
				} catch (Exception e) {
					log.error("Fehler beim Schliessen eines Statements.", e);
				}
			}
			statements = null;
		}
	}
}
