package de.talnedex.sis.idev.res.job;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * <p>
 * Hilfsklasse zum einheitlichen aendern der Versionsinfo.
 * </p>
 */
public class WartungJobUtil {

	/* Logging Facility */
	private LoggerIfc log = Logger.getInstance().getLogger(WartungJobUtil.class);
	/**
	 * Statusanzeige in Version. Flag fuer Aktivieren der Wartung.
	 */
	public static final String STATUS_SPERRE = "SPERRE";
	/**
	 * Statusanzeige in Version. Flag fuer Deaktivieren der Wartung.
	 */
	public static final String STATUS_AKTIV = "AKTIV";


	/**
	 * Aktuellen Status aus der Datenbank lesen.
	 * @return String-Array Element 0: STATUS, Element 1: SPERRE_INFO
	 */
	public String[] getStatusSperreInfoFromVersion(String dbName) {

		// Stays null when there is no broker, no connection, no row or an SQL error, so null means
		// "unknown", not an empty status.
		String[] statusSperreInfo = null;

		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName, ConnectionManager.TYP_DEFAULT);
		if (broker == null) {
			String msg = "Fehler <getStatusSperreInfoFromVersion()>: ConnectionBroker konnte nicht erzeugt werden.";
			log.error(msg);
		}
		else {
			Connection connection = null;
			try {
				connection = broker.getConnection();
				if (connection != null) {
					PreparedStatement pstmt1 = null;
					ResultSet rs1 = null;
					try {
						pstmt1 = connection.prepareStatement("SELECT STATUS, SPERRE_INFO from version" );
						rs1 = pstmt1.executeQuery();
						// Only the first row of version is read; the table is treated as holding a
						// single status row.
						if( rs1.next() ) {
							statusSperreInfo = new String[2];
							statusSperreInfo[0] = rs1.getString("STATUS");
							statusSperreInfo[1] = rs1.getString("SPERRE_INFO");
						}
					}
					catch( SQLException e ) {
						log.error ("getStatusSperreInfoFromVersion: " + e.getMessage());
						statusSperreInfo = null;
					}
					finally {
						try {
							if (rs1 != null && !connection.isClosed()) rs1.close();
						}
						catch (SQLException e) {		}
						try {
							if (pstmt1 != null && !connection.isClosed()) pstmt1.close();
						}
						catch (SQLException e) {		}
					}
					pstmt1 = null;
					rs1 = null;
				}
			}
			catch( Exception e ) {
				// Catches failures from getConnection and anything else besides SQL errors; the
				// message text mentions an update although this method only reads.
				log.error ("getStatusSperreInfoFromVersion: Fehler beim Update der Version fuer Wartung." + e.getMessage());
				statusSperreInfo = null;
			}
			finally {
				if( connection != null ) {
					// The connection is handed back to the broker in finally on every path,
					// including exceptions, so the pool does not run out.
					broker.freeConnection(connection);
				}
			}
		}
		return statusSperreInfo;
	}


	/**
	 * Setzen des Status in Version ohne Sperre-Information.
	 *
	 * @param dbName Name der Datenbank, in der das Flag gesetzt werden soll.
	 * @return true bei erfolgreichem Update
	 */
	public boolean updateVersionsstatus(String dbName, String status) {
		return updateVersionsstatus(dbName, status, null, null);
	}


	public String createWartungAktivInfoText(String wartungInfo, String startzeitpunkt) {
		return wartungInfo + " ist aktiv. Wartungszeitpunkt: " + startzeitpunkt;
	}


	/**
	 * Setzen des Status in Version mit zusaetzlicher Information.
	 *
	 * @param dbName Name der Datenbank, in der das Flag gesetzt werden soll.
	 * @return true bei erfolgreichem Update
	 */
	public boolean updateVersionsstatus(String dbName, String status, String sperreInfo) {
		return updateVersionsstatus(dbName, status, sperreInfo, null);
	}


	/**
	 * Setzen des Status in Version; bei Status AKTIV wird die Sperre-Information geleert.
	 *
	 * @param dbName Name der Datenbank, in der das Flag gesetzt werden soll.
	 * @return true bei erfolgreichem Update
	 */
	public boolean updateVersionsstatus(String dbName, String status, String sperreInfo, String wartungsInfo) {

		boolean updateOK = false;
		
		// AKTIV always clears SPERRE_INFO to an empty string; a wartungsInfo passed alongside
		// still overrides this further down.
		if (status != null && status.equals(STATUS_AKTIV)) {
			sperreInfo = "";
		}

		log.test("updateVersionsstatus ...." +dbName+" status: "+status+" - "+sperreInfo+", " + wartungsInfo);

		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName, ConnectionManager.TYP_DEFAULT);
		if (broker == null) {
			String msg = "Fehler <resetVersionsstatus()>: ConnectionBroker konnte nicht erzeugt werden.";
			log.error(msg);
		}
		else if (status == null) {
			log.error("updateVersionsstatus kann nich ausgefuehrt werden. Werte sind null. status:"+ status + ", sperreInfo:" + sperreInfo + ", " + wartungsInfo);
		}
		else {
			Connection connection = null;

			// wartungsInfo hat Vorrang vor sperreInfo
			if (wartungsInfo != null) {
				// A non-null sperreInfo, including the empty string set for AKTIV, selects the
				// statement that also writes SPERRE_INFO; only null leaves the column unchanged.
				sperreInfo = wartungsInfo;
			}

			try {
				connection = broker.getConnection();
				if( connection != null ) {
					// Statement vorbereiten
					PreparedStatement pstmt = null;
					try {
						if (sperreInfo != null) {
							// The update has no WHERE clause, so every row in version is changed,
							// matching the single-row read in getStatusSperreInfoFromVersion.
							pstmt = connection.prepareStatement("update version set STATUS = ?, SPERRE_INFO = ?, ZEITPUNKT_AENDERUNG = ?");
						}
						else {
							pstmt = connection.prepareStatement("update version set STATUS = ?, ZEITPUNKT_AENDERUNG = ?");
						}
						// Parameter numbers depend on which statement was prepared: the timestamp
						// is parameter 3 with SPERRE_INFO and parameter 2 without it.
						pstmt.setString(1, status);
						if (sperreInfo != null) {
							pstmt.setString(2, sperreInfo);
							pstmt.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
						}
						else {
							pstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
						}
						// Update ausfuehren
						int effectedRows = pstmt.executeUpdate();
						// Fehler wenn keine Zeile aktualisiert ?
						if( effectedRows < 1 ) {
							log.error ("resetVersionsstatus: keine Zeile in Tabelle version aktualisiert.");
						}
						else {
							updateOK = true;
						}
					}
					catch (SQLException e) {
						log.error ("resetVersionsstatus: " + e.getMessage());
					}
					finally {
						// Statement schließen
						try {
							if( (pstmt != null) && (! connection.isClosed()) )  pstmt.close();
						}
						catch (SQLException e) {     }
					}
					pstmt = null;
				}
			} catch (Exception e) {
				log.error ("Fehler bei resetVersionsstatus: " + e.getMessage());
			} finally {
				if (connection != null) {
					broker.freeConnection(connection);
				}
			}
		}
		return updateOK;
	}
}
