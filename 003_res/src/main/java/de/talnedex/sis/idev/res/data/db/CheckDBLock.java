package de.talnedex.sis.idev.res.data.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CheckDBLock {

	/**
	 * Prueft, ob die Datenbank gerade durch einen anderen Importvorgang oder
	 * Exportvorgang gesperrt ist
	 * 
	 * @param conn
	 * @return true, wenn die Datenbank gesperrt ist
	 */
	public static boolean dbIsLocked(Connection conn) {		
		// Starts as locked so that any failure, or an empty version table, counts as a lock; only
		// a status other than SPERRE clears it.
		boolean result = true;
		String query = "";
		Statement stmt = null;
		try {
			query = "select status from version";			
			stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			// Only the first row of the version table is read; further rows are ignored.
			if (rs.next()) {
				String status = rs.getString(1);
				// Case is ignored, so a status of sperre also counts as a lock; a null status
				// counts as unlocked.
				if (!"SPERRE".equalsIgnoreCase(status)) {
					// Tabelle entsperrt
					result = false;
				}
			}
		} catch (Exception e) {
			// Wenn bei der Abfrage eine Exception geworfen wird, kann wohl
			// nicht importiert werden
			// deshalb wird davon ausgegangen, dass die Datenbank gesperrt ist.
			e.printStackTrace();
		} finally {
			try {
				// The statement is closed only while the connection is still open, and errors on
				// close are dropped so they cannot change the result.
				if (stmt != null && !conn.isClosed()) {
					stmt.close();
				}
			} catch (SQLException e) {
			}
		}
		return result;
	}
	
}
