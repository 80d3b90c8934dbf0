/*
 * Grants a database user access by running a fixed series of MySQL GRANT statements on a
 * connection supplied by the caller, then FLUSH PRIVILEGES. The create method drives the sequence.
 * The private helpers build each statement's text: they pick the privilege list from the database
 * name and escape the names and password that are spliced into the SQL.
 */
package de.talnedex.sis.idev.res.recover.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DatabaseUser {

	private LoggerIfc log = Logger.getInstance().getLogger(DatabaseUser.class);
	
	/**
	 * Host parts of the account: '%' matches any host, and 'localhost' gets its own grants so the
	 * same user is also set up for local connections.
	 */
	private static final String ALL_HOSTS = "%";
	private static final String LOCALHOST = "localhost";

	/**
	 * Base privileges granted on the target database; createPrivilegesByDatabase may append to
	 * this list, while the FILE privilege below is only granted server-wide.
	 */
	private final String defaultPrivileges = "SELECT, INSERT, UPDATE, DELETE, CREATE, DROP";
	private final String globalPrivileges = "FILE";

	/**
	 * Runs four grants in order: database and global FILE for '%', then the same two for
	 * 'localhost'. Returns true only if all of them and the flush succeed. A SQLException at any
	 * step is logged, skips the remaining steps and returns false; statements already executed are
	 * not undone here. A null connection is logged and returns false without any database call.
	 */
	public boolean create(String database, String user, String password, Connection conn) {
		boolean createOK = false;
		if (conn != null) {
			PreparedStatement pstmt = null;
			String sqlGrant = createGrant(database, ALL_HOSTS, user, password);
			try {
				pstmt = conn.prepareStatement(sqlGrant);
				pstmt.execute();
				try {
					// Each statement is closed before pstmt is reassigned, and close errors are
					// swallowed so they cannot abort the grant sequence.
					if ((pstmt != null) && !conn.isClosed()) {
						pstmt.close();
					}
				} catch (SQLException e) {
					// ignore
				}

				sqlGrant = createGlobalGrant(ALL_HOSTS, user);
				pstmt = conn.prepareStatement(sqlGrant);
				pstmt.execute();
				try {
					if ((pstmt != null) && !conn.isClosed()) {
						pstmt.close();
					}
				} catch (SQLException e) {
					// ignore
				}

				sqlGrant = createGrant(database, LOCALHOST, user, password);
				pstmt = conn.prepareStatement(sqlGrant);
				pstmt.execute();
				try {
					if ((pstmt != null) && !conn.isClosed()) {
						pstmt.close();
					}
				} catch (SQLException e) {
					// ignore
				}

				sqlGrant = createGlobalGrant(LOCALHOST, user);
				pstmt = conn.prepareStatement(sqlGrant);
				pstmt.execute();
				try {
					if ((pstmt != null) && !conn.isClosed()) {
						pstmt.close();
					}
				} catch (SQLException e) {
					// ignore
				}
				// This last statement is closed only by the finally block below.
				pstmt = conn.prepareStatement("FLUSH PRIVILEGES");
				pstmt.execute();
				createOK = true;

			} catch (SQLException e) {
				log.error("create: " + e.getMessage());
			} finally {
				try {
					if ((pstmt != null) && !conn.isClosed()) {
						pstmt.close();
					}
				} catch (SQLException e) {
					// ignore
				}
				pstmt = null;
			}
		} else {
			log.error("Fehler bei create: Keine Connection.");
		}
		return createOK;
	}

	private String createPrivilegesByDatabase(String database) {
		String privileges = defaultPrivileges;
		// database must not be null because equals is called on it. For example, "authdb" yields
		// the default list plus ", CREATE TEMPORARY TABLES", and any name not listed gets only the
		// default list.
		if (database.equals("authdb")) {
			privileges += ", CREATE TEMPORARY TABLES";
		} else if (database.equals("regdbverwaltung")) {
			privileges += ", CREATE TEMPORARY TABLES, LOCK TABLES";
		} else if (database.equals("mlsdb")) {
			privileges += ", CREATE TEMPORARY TABLES, LOCK TABLES";
		} else if (database.equals("mikrozensus")) {
			privileges += ", CREATE TEMPORARY TABLES, LOCK TABLES";
		}
		return privileges;
	}

	/**
	 * Example: database "mlsdb", host "%", user "u", password "p" gives GRANT SELECT, INSERT,
	 * UPDATE, DELETE, CREATE, DROP, CREATE TEMPORARY TABLES, LOCK TABLES ON `mlsdb`.* TO 'u'@'%'
	 * IDENTIFIED BY 'p'.
	 */
	private String createGrant(String database, String host, String user, String password) {
		StringBuffer sqlGrant = new StringBuffer("GRANT ");
		sqlGrant.append(createPrivilegesByDatabase(database));
		sqlGrant.append(" ON ").append(quoteIdentifier(database)).append(".* TO '");
		sqlGrant.append(escapeLiteral(user)).append("'@'").append(escapeLiteral(host));
		sqlGrant.append("' IDENTIFIED BY '").append(escapeLiteral(password)).append("'");
		return sqlGrant.toString();
	}

	/**
	 * Wraps the name in backticks and doubles any backtick inside it, so my`db becomes `my``db`.
	 */
	private static String quoteIdentifier(String identifier) {
		return "`" + identifier.replace("`", "``") + "`";
	}

	/**
	 * Doubles backslashes and single quotes for use inside a single-quoted literal, so a'b becomes
	 * a''b.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Builds a server-wide grant with no password clause, for example GRANT FILE ON *.* TO
	 * 'u'@'localhost'.
	 */
	private String createGlobalGrant(String host, String user) {
		StringBuffer sqlGrant = new StringBuffer("GRANT ");
		sqlGrant.append(globalPrivileges);
		sqlGrant.append(" ON *.* TO '");
		sqlGrant.append(escapeLiteral(user)).append("'@'").append(escapeLiteral(host));
		sqlGrant.append("'");
		return sqlGrant.toString();
	}
}
