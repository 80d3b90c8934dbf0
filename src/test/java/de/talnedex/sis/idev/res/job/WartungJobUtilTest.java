/*
 * Locks AuthDB by setting version status SPERRE and checks the stored info and the lock seen by
 * CheckDBLock. It then sets AKTIV and checks that the info is cleared and the lock is gone.
 */
package de.talnedex.sis.idev.res.job;

import static org.junit.Assert.assertEquals;

import de.talnedex.sis.idev.res.data.db.CheckDBLock;
import de.talnedex.sis.idev.res.db.ConnectionManager;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Test;

public class WartungJobUtilTest
{
	/**
	 * Takes a pooled connection only for the lock check and returns it in finally.
	 */
	private static boolean locked(DbConnectionBroker broker)
	{
		Connection conn = broker.getConnection();
		try
		{
			return CheckDBLock.dbIsLocked(conn);
		}
		finally
		{
			broker.freeConnection(conn);
		}
	}

	/** SPERRE in version locks the database (CheckDBLock); AKTIV unlocks it and clears the info. */
	@Test
	public void locksAndUnlocksTheDatabase()
	{
		WartungJobUtil util = new WartungJobUtil();
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("AuthDB", ConnectionManager.TYP_DEFAULT);
		try
		{
			// With two info texts, the info read back is the second, "Wartung".
			assertEquals(true, util.updateVersionsstatus("AuthDB", WartungJobUtil.STATUS_SPERRE, "Sicherung", "Wartung"));
			assertEquals(Arrays.asList("SPERRE", "Wartung", true),
				Arrays.asList(util.getStatusSperreInfoFromVersion("AuthDB")[0], util.getStatusSperreInfoFromVersion("AuthDB")[1], locked(broker)));
		}
		finally
		{
			// Unlocking sits in finally, so a failed assertion does not leave AuthDB locked for
			// other tests.
			assertEquals(true, util.updateVersionsstatus("AuthDB", WartungJobUtil.STATUS_AKTIV, "Sicherung"));
		}
		// After AKTIV the info reads as an empty string, not null.
		assertEquals(Arrays.asList("AKTIV", "", false),
			Arrays.asList(util.getStatusSperreInfoFromVersion("AuthDB")[0], util.getStatusSperreInfoFromVersion("AuthDB")[1], locked(broker)));
	}
}
