/*
 * Seeds both test databases with the same consistent melder, statistics and filter rows. Only the
 * internal one also gets a statistics row pointing at a missing melder and a filter with a null
 * melder. pruefe runs the direct-reference check and the null-field check with run id 9201 on the
 * internal side and 9202 on the external side. Both runs' findings are looked up in the internal
 * laufinfo table: the external run must leave none, and the internal run must leave exactly two
 * open KONS_2 rows.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import static de.talnedex.sis.idev.res.db.TestDB.EXTERN;
import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.db.TestDB;

import java.sql.Connection;

import org.junit.Test;

/**
 * Stufe 2: a laufinfo row (in RegDB) for each broken and each null reference of the checked
 * database, none for intact rows.
 */
public class ZweiteStufeTest {

	/**
	 * Opens a connection for one database and frees it in finally even if a check throws; both
	 * checks use statistik id "9201" and no amt.
	 */
	private static void pruefe(String db, int laufID) {
		Connection conn = TestDB.connect(db);
		try {
			ZweiteStufe stufe = new ZweiteStufe("KONS_2", laufID);
			stufe.pruefeDirekteReferenz(conn, "melder_statistiken", "melder", "MELDER_ID", "9201", null);
			stufe.checkNullFieldReferences(conn, "filter", "MELDER_ID", "9201", null);
		} finally {
			TestDB.free(db, conn);
		}
	}

	@Test
	public void brokenAndNullReferences() throws Exception {
		for (String db : new String[] { INTERN, EXTERN }) {
			TestDB.sql(db, "DELETE FROM melder WHERE MELDER_ID IN (920101, 920102)");
			// Statistics rows are removed by statistik id, not melder id, so the dangling 920101
			// row from an earlier run is cleared as well.
			TestDB.sql(db, "DELETE FROM melder_statistiken WHERE STATISTIK_ID = 9201");
			TestDB.sql(db, "DELETE FROM filter WHERE FILTER_ID IN (920201, 920202)");
			TestDB.sql(db, "INSERT INTO melder (MELDER_ID) VALUES (920102)");
			TestDB.sql(db, "INSERT INTO melder_statistiken (MELDER_ID, STATISTIK_ID, AMT, FIRMEN_ID, STATUS) VALUES (920102, 9201, '01', 1, 'AKTIV')");
			TestDB.sql(db, "INSERT INTO filter (FILTER_ID, STATISTIK_ID, MELDER_ID, STATUS) VALUES (920202, 9201, 920102, 'AKTIV')");
		}
		// only RegDB has a statistics row of a missing melder and a filter without melder
		TestDB.sql(INTERN, "INSERT INTO melder_statistiken (MELDER_ID, STATISTIK_ID, AMT, FIRMEN_ID, STATUS) VALUES (920101, 9201, '01', 1, 'AKTIV')");
		TestDB.sql(INTERN, "INSERT INTO filter (FILTER_ID, STATISTIK_ID, MELDER_ID, STATUS) VALUES (920201, 9201, NULL, 'AKTIV')");
		// Old laufinfo rows of both run ids are removed so that the counts below see only this
		// run's findings.
		TestDB.sql(INTERN, "DELETE FROM laufinfo WHERE LAUF_ID IN (9201, 9202)");

		pruefe(INTERN, 9201);
		pruefe(EXTERN, 9202);

		assertEquals("0", TestDB.wert(INTERN, "SELECT COUNT(*) FROM laufinfo WHERE LAUF_ID = 9202"));
		assertEquals("2", TestDB.wert(INTERN, "SELECT COUNT(*) FROM laufinfo WHERE LAUF_ID = 9201 AND TYP = 'KONS_2' AND STATUS = 'OFFEN'"));
		String referenz = TestDB.wert(INTERN, "SELECT INFO FROM laufinfo WHERE LAUF_ID = 9201 AND INFO LIKE 'Die Referenz%'");
		// Only the start and end of the message are fixed; whatever text lies between them is not
		// checked.
		assertTrue(referenz, referenz.startsWith("Die Referenz <MELDER_ID> der Tabelle <melder_statistiken> des Datensatzes <920101"));
		assertTrue(referenz, referenz.endsWith("Referenztabelle <melder>."));
		assertEquals("Das Referenzfeld <MELDER_ID> der Tabelle <filter> ist null.",
				TestDB.wert(INTERN, "SELECT INFO FROM laufinfo WHERE LAUF_ID = 9201 AND INFO LIKE 'Das Referenzfeld%'"));
		// SATZ holds the offending row; finding 920201 in it ties the null finding to that filter
		// row.
		String satz = TestDB.wert(INTERN, "SELECT SATZ FROM laufinfo WHERE LAUF_ID = 9201 AND INFO LIKE 'Das Referenzfeld%'");
		assertTrue(satz, satz.contains("920201"));
	}
}
