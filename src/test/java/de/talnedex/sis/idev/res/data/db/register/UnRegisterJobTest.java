/*
 * Tests UnRegisterJob, which withdraws a melder's right to statistic 6001 in office 06. The helper
 * rights seeds one melder_statistiken row, one open change and exactly one AKTIV row per table in
 * TABLES. The helper status reads all their STATUS values back as one space-separated string for
 * comparison.
 */
package de.talnedex.sis.idev.res.data.db.register;

import static de.talnedex.sis.idev.res.db.TestDB.INTERN;
import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.db.TestDB;
import de.talnedex.sis.idev.res.job.JobContext;

import java.util.Arrays;

import org.junit.Test;

public class UnRegisterJobTest
{
	/**
	 * This order is also the order of the first four words of the status string.
	 */
	private static final String[] TABLES = { "template", "satzmuster", "filter", "vorbelegung_verwaltung" };

	/** A melder right with its template, satzmuster, filter and vorbelegung rows, and an open change. */
	private static JobContext rights(int melderId, int firmenId, int aenderungId) throws Exception
	{
		TestDB.sql(INTERN, "REPLACE INTO melder_statistiken (MELDER_ID, STATISTIK_ID, AMT, FIRMEN_ID, STATUS) VALUES (?, 6001, '06', ?, 'NEU')", melderId, firmenId);
		TestDB.sql(INTERN, "REPLACE INTO aenderung (AENDERUNG_ID, STATUS) VALUES (?, 'NEU')", aenderungId);
		for (String table : TABLES)
		{
			// Deleting first leaves one row per table, since status reads only the first row.
			TestDB.sql(INTERN, "DELETE FROM " + table + " WHERE MELDER_ID = ?", melderId);
			// filter and vorbelegung_verwaltung get their id column set to the melder id, e.g. for
			// 6401 filter gets VALUES (6401, ?, ?, 6001, '06', 'AKTIV'); template and satzmuster
			// get no id column.
			String id = table.equals("filter") ? "FILTER_ID, " : table.equals("vorbelegung_verwaltung") ? "VORBELEGUNG_ID, " : "";
			TestDB.sql(INTERN, "INSERT INTO " + table + " (" + id + "MELDER_ID, FIRMEN_ID, STATISTIK_ID, AMT, STATUS) VALUES ("
				+ (id.isEmpty() ? "" : melderId + ", ") + "?, ?, 6001, '06', 'AKTIV')", melderId, firmenId);
		}
		JobContext context = new JobContext();
		context.setParameter(UnRegisterJob.PARAM_STATISTIK_IDS, "6001");
		context.setParameter(UnRegisterJob.PARAM_AMT_ID, "06");
		context.setParameter(UnRegisterJob.PARAM_MELDER_ID, String.valueOf(melderId));
		context.setParameter(UnRegisterJob.PARAM_FIRMEN_IDS, String.valueOf(firmenId));
		context.setParameter(UnRegisterJob.PARAM_ADRESSEN_ID, "1");
		context.setParameter(UnRegisterJob.PARAM_ANSPRECHPARTNER_ID, "1");
		context.setParameter(UnRegisterJob.PARAM_AENDERUNG_ID, String.valueOf(aenderungId));
		return context;
	}

	private static String status(int melderId, int aenderungId) throws Exception
	{
		StringBuilder result = new StringBuilder();
		for (String table : TABLES)
			result.append(TestDB.row(INTERN, "SELECT STATUS FROM " + table + " WHERE MELDER_ID = ?", melderId)[0]).append(' ');
		result.append(TestDB.row(INTERN, "SELECT STATUS FROM melder_statistiken WHERE MELDER_ID = ?", melderId)[0]).append(' ');
		return result.append(TestDB.row(INTERN, "SELECT STATUS FROM aenderung WHERE AENDERUNG_ID = ?", aenderungId)[0]).toString();
	}

	private static int ergebnis(JobContext context)
	{
		return ((RegistrierungsErgebnis) context.getParameter(UnRegisterJob.OUT_PARAM_REGISTER_RESULT)).getStatus();
	}

	@Test
	public void unregistersTheRightAndItsData() throws Exception
	{
		JobContext context = rights(6401, 6411, 6103);
		new UnRegisterJob().processJob(context);
		assertEquals(0, ergebnis(context));
		// All four dependent rows and the right become LOESCH, and the change becomes ERLEDIGT.
		assertEquals("LOESCH LOESCH LOESCH LOESCH LOESCH ERLEDIGT", status(6401, 6103));
	}

	/**
	 * A failed satzmuster update must fail the job even when the filter update succeeds,
	 * and a later statistic that succeeds must not mark the change done.
	 */
	@Test
	public void failedSatzmusterUpdateIsNotLost() throws Exception
	{
		JobContext context = rights(6402, 6412, 6104);
		// Only 6001 is seeded; 6002 is the later statistic that succeeds.
		context.setParameter(UnRegisterJob.PARAM_STATISTIK_IDS, "6001,6002");
		// The trigger raises SQLSTATE 45000 for any update of satzmuster rows of melder 6402, so
		// only this melder's update fails.
		TestDB.sql(INTERN, "CREATE OR REPLACE TRIGGER test_satzmuster_fail BEFORE UPDATE ON satzmuster FOR EACH ROW"
			+ " IF NEW.MELDER_ID = 6402 THEN SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'test'; END IF");
		try
		{
			// There is no catch, so the job must report the failure in its result instead of
			// throwing.
			new UnRegisterJob().processJob(context);
		}
		finally
		{
			// Dropping the trigger in finally keeps it from reaching other tests.
			TestDB.sql(INTERN, "DROP TRIGGER test_satzmuster_fail");
		}
		// The result is 1: template and filter are LOESCH, satzmuster and vorbelegung_verwaltung
		// stay AKTIV, and the right and the change stay NEU.
		assertEquals(Arrays.asList(1, "LOESCH AKTIV LOESCH AKTIV NEU NEU"), Arrays.asList(ergebnis(context), status(6402, 6104)));
	}
}
