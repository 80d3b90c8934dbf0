/*
 * Saves a lauf row for a minimal sublauf, changes its status, then adds a laufinfo row and closes
 * it, checking each step with TestDB queries on RegDB. saveLauf must come first: it gives the
 * sublauf the LAUF_ID that every later call and query uses. Finally int_idev_laufdir is set and
 * read back.
 */
package de.talnedex.sis.idev.res.lauf;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.db.TestDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The lauf and laufinfo rows of a run in RegDB, and the run folder setting.
 */
public class LaufDBUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A sublauf as the product's runs are: one table, no statistik. */
	private static class Sublauf extends AbstractSublauf {
		/**
		 * start() is never run here; the statistik id is null and the amt is fixed at "01".
		 */
		public LaufResult start() {
			return null;
		}
		public void setStatistikID(String statistikID) {
		}
		public String getStatistikID() {
			return null;
		}
		public void setAmt(String amt) {
		}
		public String getAmt() {
			return "01";
		}
	}

	@Test
	public void laufUndLaufinfo() throws Exception {
		LaufDBUtil util = new LaufDBUtil();
		Sublauf lauf = new Sublauf();
		lauf.setLaufTyp("KONS_1");
		lauf.setTabelle("filter");
		assertTrue(util.saveLauf(lauf));
		int laufID = lauf.getLaufID();
		assertTrue(laufID > 0);
		// CONCAT_WS skips NULLs, so the leading "0|" shows that the null statistik id is stored as
		// 0. A new lauf starts AKTIV with ZEITPUNKT_EINTRAG set.
		assertEquals("0|01|filter|KONS_1|AKTIV", TestDB.wert(INTERN,
				"SELECT CONCAT_WS('|', STATISTIK_ID, AMT, TABELLE, TYP, STATUS) FROM lauf WHERE LAUF_ID = ? AND ZEITPUNKT_EINTRAG IS NOT NULL", laufID));

		// STATUS_FINISH is stored as "FERTIG" and the update sets ZEITPUNKT_AENDERUNG.
		lauf.getLaufStatus().setStatus(LaufStatus.STATUS_FINISH);
		assertTrue(util.updateLaufStatus(lauf));
		assertEquals("FERTIG", TestDB.wert(INTERN, "SELECT STATUS FROM lauf WHERE LAUF_ID = ? AND ZEITPUNKT_AENDERUNG IS NOT NULL", laufID));

		// The arguments land in TYP, INFO, KORREKTUR_MOEGLICH, ANZ_PARAMS_KORREKTUR, then one
		// null, then LAUF_ID and SATZ. A new laufinfo starts OFFEN.
		assertTrue(util.saveNewLaufInfo("KONS_1", "eine Abweichung", "N", 0, null, laufID, "<satz/>"));
		assertEquals("KONS_1|eine Abweichung|N|0|OFFEN|<satz/>", TestDB.wert(INTERN,
				"SELECT CONCAT_WS('|', TYP, INFO, KORREKTUR_MOEGLICH, ANZ_PARAMS_KORREKTUR, STATUS, SATZ) FROM laufinfo WHERE LAUF_ID = ?", laufID));
		assertTrue(util.updateLaufInfoStatus("FERTIG", laufID));
		assertEquals("FERTIG", TestDB.wert(INTERN, "SELECT STATUS FROM laufinfo WHERE LAUF_ID = ?", laufID));

		TestDB.parameter(INTERN, "int_idev_laufdir", tmp.getRoot().getPath());
		// The folder comes back with a trailing slash added.
		assertEquals(tmp.getRoot().getPath() + "/", util.getLaufConfigVerzeichnisIntern());
	}
}
