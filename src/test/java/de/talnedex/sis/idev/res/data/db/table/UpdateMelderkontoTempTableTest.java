/*
 * Seeds one report and two unlinked account entries in the RegDB, runs UpdateMelderkontoTempTable
 * in the call order process, update, drop, and reads both entries back.
 */
package de.talnedex.sis.idev.res.data.db.table;

import static org.junit.Assert.assertEquals;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * UpdateMelderkontoTempTable gives melderkonto entries without a report (MELDUNG_ID 0) the id of
 * the report with the same transfer ticket.
 */
public class UpdateMelderkontoTempTableTest {

	@Test
	public void entriesGetTheReportOfTheirTicket() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		try (Statement st = c.createStatement()) {
			st.executeUpdate("REPLACE INTO meldung SET MELDUNG_ID = 7901, TRANSFER_TICKET = 'T7901'");
			// Entry 7901 shares ticket T7901 with report 7901.
			st.executeUpdate("REPLACE INTO melderkonto SET MKTO_ID = 7901, MELDUNG_ID = 0, TRANSFER_TICKET = 'T7901', STATUS = 'NEU'");
			// Ticket T7902 has no report, so entry 7902 must stay as it is.
			st.executeUpdate("REPLACE INTO melderkonto SET MKTO_ID = 7902, MELDUNG_ID = 0, TRANSFER_TICKET = 'T7902', STATUS = 'NEU'");

			UpdateMelderkontoTempTable table = new UpdateMelderkontoTempTable(c);
			// process returns 1 because only entry 7901 finds a report.
			assertEquals(1, table.process());
			table.update(null);
			table.drop();

			try (ResultSet rs = st.executeQuery("SELECT MKTO_ID, MELDUNG_ID, STATUS FROM melderkonto WHERE MKTO_ID IN (7901, 7902) ORDER BY MKTO_ID")) {
				StringBuilder sb = new StringBuilder();
				while (rs.next()) {
					sb.append(rs.getInt(1)).append(':').append(rs.getInt(2)).append(':').append(rs.getString(3)).append(' ');
				}
				// Entry 7901 now points to report 7901 and is AKTIV, while 7902 keeps MELDUNG_ID 0
				// and NEU.
				assertEquals("7901:7901:AKTIV 7902:0:NEU ", sb.toString());
			}
		} finally {
			broker.freeConnection(c);
		}
	}
}
