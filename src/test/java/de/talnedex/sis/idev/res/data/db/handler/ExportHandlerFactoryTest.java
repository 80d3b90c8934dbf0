/*
 * Seeds a melder with its firm, firm address, statistic, merge, addresses, contacts and a preload
 * in the 7801–7899 id range of the RegDB. It then exports one record of each kind through the
 * handler the factory returns, and compares which seeded ids show up in the _ch tables of
 * adressen, ansprechpartner and vorbelegung_verwaltung. The helper export empties those change
 * tables before each run, so every assertion sees only what one handler caused.
 */
package de.talnedex.sis.idev.res.data.db.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The export update handlers touch the addresses, contacts and preload rows that belong to an
 * exported melder, firm, firm address, melder statistic or melder merge, so that the change
 * triggers of the RegDB record them for the next change export.
 */
public class ExportHandlerFactoryTest {

	/**
	 * Reads the distinct seeded-range ids from table + "_ch", sorted, and renders them as list
	 * text, e.g. "[7801, 7802]", or "[]" when nothing was recorded; ids outside 7801–7899 are
	 * ignored.
	 */
	private static String touched(Connection c, String table, String column) throws Exception {
		List<String> ids = new ArrayList<String>();
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("SELECT DISTINCT " + column + " FROM " + table + "_ch WHERE " + column
				+ " BETWEEN 7801 AND 7899 ORDER BY " + column)) {
			while (rs.next()) {
				ids.add(rs.getString(1));
			}
		}
		return ids.toString();
	}

	private static String export(Connection c, String table, String where) throws Exception {
		// Emptying all three change tables first keeps rows left by the previous export out of
		// this comparison.
		for (String t : new String[] { "adressen", "ansprechpartner", "vorbelegung_verwaltung" }) {
			c.createStatement().executeUpdate("DELETE FROM " + t + "_ch");
		}
		AbstractExportUpdateHandler handler = ExportHandlerFactory.getExportUpdateHandler(table);
		try (PreparedStatement ps = c.prepareStatement("SELECT * FROM " + table + " WHERE " + where); ResultSet rs = ps.executeQuery()) {
			// The return of next() is not checked, so the where clause has to match a seeded row.
			rs.next();
			handler.updateRequiredRows(c, rs);
		}
		handler.closeHandler();
		// The three lists are joined in fixed order addresses, contacts, preloads, so "[][7802][]"
		// means only contact 7802 was touched.
		return touched(c, "adressen", "ADRESSEN_ID") + touched(c, "ansprechpartner", "ANSPRECHPARTNER_ID")
				+ touched(c, "vorbelegung_verwaltung", "VORBELEGUNG_ID");
	}

	@Test
	public void handlersTouchTheRowsOfTheExportedRecord() throws Exception {
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection c = broker.getConnection();
		try (Statement st = c.createStatement()) {
			// melder 7801 (address 7801, contact 7801) of firm 7801 (address 7802, contact 7802); melder 7803
			// (address 7803) was merged into 7801; preload 7801 for the statistic of melder 7801 was exported
			st.executeUpdate("REPLACE INTO melder SET MELDER_ID = 7801, FIRMEN_ID = 7801, ADRESSEN_ID = 7801, ANSPRECHPARTNER_ID = 7801");
			// Melder 7803 has no firm or contact (0), so its only own row is address 7803.
			st.executeUpdate("REPLACE INTO melder SET MELDER_ID = 7803, FIRMEN_ID = 0, ADRESSEN_ID = 7803, ANSPRECHPARTNER_ID = 0");
			st.executeUpdate("REPLACE INTO firmen SET FIRMEN_ID = 7801, ANSPRECHPARTNER_ID = 7802");
			st.executeUpdate("REPLACE INTO firmen_adressen SET FIRMEN_ID = 7801, ADRESSEN_ID = 7802");
			st.executeUpdate("REPLACE INTO melder_statistiken SET MELDER_ID = 7801, STATISTIK_ID = 78, AMT = '01', FIRMEN_ID = 7801");
			st.executeUpdate("REPLACE INTO melder_zusammenfuehrung SET MELDER_ID = 7803, IDENT_MELDER_ID = 7801");
			for (int id : new int[] { 7801, 7802, 7803 }) {
				st.executeUpdate("REPLACE INTO adressen SET ADRESSEN_ID = " + id + ", STATUS = 'AKTIV', ZEITPUNKT_WWW = NOW()");
				st.executeUpdate("REPLACE INTO ansprechpartner SET ANSPRECHPARTNER_ID = " + id + ", STATUS = 'AKTIV'");
			}
			st.executeUpdate("REPLACE INTO vorbelegung_verwaltung SET VORBELEGUNG_ID = 7801, FIRMEN_ID = 7801, STATISTIK_ID = 78, AMT = '01',"
					+ " MELDER_ID = 7801, STATUS = 'AKTIV', ZEITPUNKT_WWW = NOW()");

			// The melder reaches its own address and contact 7801, the firm's address and contact
			// 7802 and preload 7801.
			assertEquals("[7801, 7802][7801, 7802][7801]", export(c, "melder", "MELDER_ID = 7801"));
			assertEquals("[][7802][]", export(c, "firmen", "FIRMEN_ID = 7801"));
			assertEquals("[7802][][]", export(c, "firmen_adressen", "FIRMEN_ID = 7801"));
			// The statistic touches the firm's address and contact 7802 but not the preload.
			assertEquals("[7802][7802][]", export(c, "melder_statistiken", "MELDER_ID = 7801"));
			// Exporting the merge row of 7803 gives the same ids as melder 7801, its
			// IDENT_MELDER_ID; address 7803 is not touched.
			assertEquals("[7801, 7802][7801, 7802][7801]", export(c, "melder_zusammenfuehrung", "MELDER_ID = 7803"));
			// adressen has no handler, and the factory returns null for it.
			assertNull(ExportHandlerFactory.getExportUpdateHandler("adressen"));
		} finally {
			broker.freeConnection(c);
		}
	}
}
