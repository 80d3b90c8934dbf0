/*
 * Resets ZEITPUNKT_WWW columns and stamps change times for rows linked to the IDENT_MELDER_ID of
 * the current result row. Three batches run in order, each on its own Statement. The first sets
 * adressen.ZEITPUNKT_WWW to an empty string, the second does the same for
 * ansprechpartner.ZEITPUNKT_WWW, and the third writes now() into
 * vorbelegung_verwaltung.ZEITPUNKT_AENDERUNG. In the first two batches, rows are reached from the
 * melder with that id and from melder rows linked through melder_zusammenfuehrung, each by the
 * melder's own key, its firm and its melder_statistiken firms. An SQLException ends only the
 * current batch, and the next batch still runs.
 */
package de.talnedex.sis.idev.res.data.db.handler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MelderZusammenfuehrungExportUpdateHandler extends AbstractExportUpdateHandler {

	public MelderZusammenfuehrungExportUpdateHandler() {
	}

	@Override
	public void updateRequiredRows(Connection _conn, ResultSet _res) {

		if ((_conn == null) || (_res == null)) {
			return;
		}
		String melderId = null;
		Statement stmt = null;

		try {
			// If reading the column fails, melderId stays null and all three batches below are
			// skipped.
			melderId = _res.getString("IDENT_MELDER_ID");
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		if (melderId != null) {
			try {
				String updateStmt = null;
				stmt = _conn.createStatement();
				// The id is appended unquoted, so a row value of 42 ends the statement with
				// "melder.MELDER_ID = 42". This first path follows the melder's own ADRESSEN_ID.
				updateStmt = "update adressen, melder set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = melder.ADRESSEN_ID and melder.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				// Second path: addresses of the melder's firm, found through firmen_adressen.
				updateStmt = "update adressen, firmen_adressen, melder set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and melder.FIRMEN_ID = firmen_adressen.FIRMEN_ID and melder.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				// Third path: addresses of every firm listed for this id in melder_statistiken.
				updateStmt = "update adressen, melder_statistiken, firmen_adressen set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				// The remaining three statements repeat the same three paths for melder rows whose
				// MELDER_ID equals melder_zusammenfuehrung.IDENT_MELDER_ID, where
				// melder_zusammenfuehrung.MELDER_ID is this id.
				updateStmt = "update adressen, melder_zusammenfuehrung, melder set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = melder.ADRESSEN_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);

				updateStmt = "update adressen, melder, firmen_adressen, melder_zusammenfuehrung set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = melder.FIRMEN_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);

				updateStmt = "update adressen, firmen_adressen, melder_statistiken, melder_zusammenfuehrung set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);

			} catch (SQLException se) {
				// A failure skips the rest of this batch only; statements already executed are not
				// reversed here.
				se.printStackTrace();
			} finally {
				try {
					// Closing is skipped when the connection is already closed, and any close
					// error is ignored so the later batches still run.
					if ((stmt != null) && !_conn.isClosed()) {
						stmt.close();
					}
				} catch (Exception e) {
				}
			}
		}

		if (melderId != null) {
			try {
				String updateStmt = null;
				stmt = _conn.createStatement();

				// Same six join paths as the address batch, using ANSPRECHPARTNER_ID on melder or
				// firmen in place of the address links.
				updateStmt = "update ansprechpartner, melder set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = melder.ANSPRECHPARTNER_ID and melder.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				updateStmt = "update ansprechpartner, melder, firmen set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder.FIRMEN_ID and melder.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				updateStmt = "update ansprechpartner, melder_statistiken, firmen set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				updateStmt = "update ansprechpartner, melder, melder_zusammenfuehrung set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = melder.ANSPRECHPARTNER_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				updateStmt = "update ansprechpartner, melder, firmen, melder_zusammenfuehrung set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder.FIRMEN_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);
				updateStmt = "update ansprechpartner, firmen, melder_statistiken, melder_zusammenfuehrung set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);

			} catch (SQLException se) {
				se.printStackTrace();
			} finally {
				try {
					// Any exception from close is swallowed so the third batch still runs.
					stmt.close();
				} catch (Exception e) {
				}
			}
		}

		if (melderId != null) {
			try {
				String updateStmt = null;
				stmt = _conn.createStatement();

				// Only rows that already have a non-null, non-empty ZEITPUNKT_WWW and match a
				// melder_statistiken row of this id on STATISTIK_ID, AMT and FIRMEN_ID get the
				// current time.
				updateStmt = "update vorbelegung_verwaltung, melder_statistiken set vorbelegung_verwaltung.ZEITPUNKT_AENDERUNG = now() where vorbelegung_verwaltung.STATISTIK_ID = melder_statistiken.STATISTIK_ID and vorbelegung_verwaltung.AMT = melder_statistiken.AMT and vorbelegung_verwaltung.FIRMEN_ID = melder_statistiken.FIRMEN_ID and (vorbelegung_verwaltung.ZEITPUNKT_WWW is not null and vorbelegung_verwaltung.ZEITPUNKT_WWW <> '') and melder_statistiken.MELDER_ID = "
					+ melderId;
				stmt.executeUpdate(updateStmt);

			} catch (SQLException se) {
				se.printStackTrace();
			} finally {
				try {
					if ((stmt != null) && !_conn.isClosed()) {
						stmt.close();
					}
				} catch (Exception e) {
				}
			}
		}

		return;
	}
}
