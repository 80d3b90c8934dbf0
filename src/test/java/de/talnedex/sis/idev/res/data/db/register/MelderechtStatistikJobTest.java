/*
 * Runs MelderechtStatistikJob twice for melder 6701, firm 6711 and address 6721. The first run
 * adds statistics 6001 and 6002; the second asks again for 6002 and must be refused.
 */
package de.talnedex.sis.idev.res.data.db.register;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;

import java.util.Arrays;

import org.junit.Test;

public class MelderechtStatistikJobTest
{
	/**
	 * Builds a fresh context for each run, differing only in the statistic list.
	 */
	private static JobContext context(String statistikIds)
	{
		JobContext context = new JobContext();
		context.setParameter(MelderechtStatistikJob.PARAM_MELDER_ID, "6701");
		context.setParameter(MelderechtStatistikJob.PARAM_FIRMEN_ID, "6711");
		context.setParameter(MelderechtStatistikJob.PARAM_ADRESS_ID, "6721");
		context.setParameter(MelderechtStatistikJob.PARAM_AENDERUNG_ID, "6107");
		context.setParameter("amt_id", "06");
		context.setParameter("statistik_ids", statistikIds);
		return context;
	}

	/** New statistics are added; a statistic the melder already holds is reported as such. */
	@Test
	public void addsStatisticRightsAndReportsExistingOnes() throws Exception
	{
		// Removing earlier rows of melder 6701 makes the count start from zero and keeps 6002 new
		// on the first run.
		TestDB.sql(INTERN, "DELETE FROM melder_statistiken WHERE MELDER_ID = 6701");
		TestDB.sql(INTERN, "REPLACE INTO aenderung (AENDERUNG_ID, STATUS) VALUES (6107, 'NEU')");
		JobContext context = context("6001, 6002");
		new MelderechtStatistikJob().processJob(context);
		assertEquals(0, ((RegistrierungsErgebnis) context.getParameter("register_result")).getStatus());
		// Two rows carry IS_ADRESSEN_ID from the address parameter and status NEU, and change 6107
		// is closed.
		assertEquals("[2, 6721, NEU, ERLEDIGT]", Arrays.toString(TestDB.row(INTERN, "SELECT COUNT(*), MIN(m.IS_ADRESSEN_ID), MIN(m.STATUS), MIN(ae.STATUS)"
			+ " FROM melder_statistiken m, aenderung ae WHERE m.MELDER_ID = 6701 AND m.FIRMEN_ID = 6711 AND ae.AENDERUNG_ID = 6107")));

		// Reopening change 6107 lets the test show that the refused run leaves it NEU.
		TestDB.sql(INTERN, "UPDATE aenderung SET STATUS = 'NEU' WHERE AENDERUNG_ID = 6107");
		context = context("6002");
		new MelderechtStatistikJob().processJob(context);
		RegistrierungsErgebnis ergebnis = (RegistrierungsErgebnis) context.getParameter("register_result");
		// Status 1 comes with the message that an entry already exists, and the change is not
		// closed.
		assertEquals(1, ergebnis.getStatus());
		assertEquals(true, ergebnis.getMsg().contains("Es ist bereits ein entsprechender Eintrag vorhanden."));
		assertEquals("NEU", TestDB.row(INTERN, "SELECT STATUS FROM aenderung WHERE AENDERUNG_ID = 6107")[0]);
	}
}
