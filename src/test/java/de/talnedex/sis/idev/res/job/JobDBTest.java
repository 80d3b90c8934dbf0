/*
 * Checks JobDB's bookkeeping in RegDB's job table, using one pooled connection. start writes a
 * row, stop closes it with status, count and class, and a later start under the same name finds
 * the previous start time.
 */
package de.talnedex.sis.idev.res.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.talnedex.sis.idev.res.db.ConnectionManager;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.util.HashMap;

import org.junit.Test;

public class JobDBTest
{
	/** A run writes its start and stop row; the next run of the job finds the start time of the finished one. */
	@Test
	public void writesStartAndStopAndFindsTheLastRun() throws Exception
	{
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection conn = broker.getConnection();
		try
		{
			// nanoTime makes the name new on each run, so the first start finds no earlier run and
			// reports "0".
			String name = "test_job_" + System.nanoTime();
			JobDB first = new JobDB();
			assertTrue(first.start(conn, name));
			assertEquals("0", first.getLastStartTime());
			String startTime = first.getStartTime();
			// The stop arguments land in ERGEBNIS_STATUS, ERGEBNIS_INT and JOB_KLASSE, as the
			// query below shows.
			assertTrue(first.stop(JobDB.ERGEBNIS_STATUS_OK, 3, "h6"));
			HashMap row = new HashMap();
			// select fills the map by column label; the alias ENDE is 1 once ZEITPUNKT_ENDE has
			// been set.
			JobDB.select(conn, row, "SELECT STATUS, ERGEBNIS_STATUS, ERGEBNIS_INT, JOB_KLASSE, ZEITPUNKT_ENDE IS NOT NULL AS ENDE FROM job WHERE JOB_ID = " + first.getJobId());
			assertEquals("BEENDET OK 3 h6 1", row.get("STATUS") + " " + row.get("ERGEBNIS_STATUS") + " " + row.get("ERGEBNIS_INT") + " " + row.get("JOB_KLASSE") + " " + row.get("ENDE"));

			JobDB second = new JobDB();
			assertTrue(second.start(conn, name));
			assertEquals(startTime, second.getLastStartTime());
			// The update fragment sets ZEITPUNKT_WWW to this run's own start time, not to the
			// previous one.
			assertEquals("ZEITPUNKT_WWW='" + second.getStartTime() + "'", second.getSqlUpdateWwwString());
		}
		finally
		{
			broker.freeConnection(conn);
		}
	}
}
