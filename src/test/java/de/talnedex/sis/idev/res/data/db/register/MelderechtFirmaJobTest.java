/*
 * Runs MelderechtFirmaJob for melder 6601 with office 06 and statistics 6001 and 6003, then looks
 * up the firm and address that the job reports in its RegistrierungsErgebnis.
 */
package de.talnedex.sis.idev.res.data.db.register;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.db.util.HashMapValueAdapter;
import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class MelderechtFirmaJobTest
{
	@Test
	public void addsAFirmWithItsRightsToAnExistingMelder() throws Exception
	{
		// The change 6106 has to exist as NEU so that the job can mark it ERLEDIGT.
		TestDB.sql(INTERN, "REPLACE INTO aenderung (AENDERUNG_ID, STATUS) VALUES (6106, 'NEU')");
		HashMap<String, Object> values = new HashMap<String, Object>();
		values.put("AENDERUNG_ID", "6106");
		values.put("NAME", "Zweitadresse");
		values.put("FA_NAME", "Zweitfirma");
		JobContext context = new JobContext();
		context.setParameter(MelderechtFirmaJob.PARAM_MELDER_ID, "6601");
		context.setParameter("quell_ref_id", "6202");
		context.setParameter("amt_id", "06");
		// The ids are comma-separated without spaces, and each one yields one melder_statistiken
		// row.
		context.setParameter("statistik_ids", "6001,6003");
		context.setParameter("bzr", "2026");
		context.setParameter("register_values", new HashMapValueAdapter(values));

		new MelderechtFirmaJob().processJob(context);

		RegistrierungsErgebnis ergebnis = (RegistrierungsErgebnis) context.getParameter("register_result");
		// The job's message is the assertion text, so a failure shows why the job refused.
		assertEquals(ergebnis.getMsg(), 0, ergebnis.getStatus());
		// The new firm and address ids are not fixed; they come from the result and are bound to
		// the ? placeholders.
		assertEquals("[Zweitfirma, Zweitadresse, AKTIV, ERLEDIGT]", Arrays.toString(TestDB.row(INTERN,
			"SELECT f.NAME, a.NAME, fa.STATUS, ae.STATUS FROM firmen f, adressen a, firmen_adressen fa, aenderung ae WHERE f.FIRMEN_ID = ?"
				+ " AND fa.FIRMEN_ID = f.FIRMEN_ID AND a.ADRESSEN_ID = fa.ADRESSEN_ID AND a.ADRESSEN_ID = ? AND ae.AENDERUNG_ID = 6106",
			ergebnis.getFirmenId(), ergebnis.getAdressId())));
		// Two statistics give COUNT 2, and MIN returns the given period and role MELDER, for rows
		// tied to the new firm and address.
		assertEquals("[2, 2026, MELDER]", Arrays.toString(TestDB.row(INTERN, "SELECT COUNT(*), MIN(MELDERECHT_BZR), MIN(ROLLE) FROM melder_statistiken"
			+ " WHERE MELDER_ID = 6601 AND FIRMEN_ID = ? AND AMT = '06' AND IS_ADRESSEN_ID = ?", ergebnis.getFirmenId(), ergebnis.getAdressId())));
	}
}
