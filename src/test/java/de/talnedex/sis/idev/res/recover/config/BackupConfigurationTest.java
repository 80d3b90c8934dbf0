/*
 * Checks that BackupConfiguration joins the table lists added for two databases into one
 * comma-separated string.
 */
package de.talnedex.sis.idev.res.recover.config;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BackupConfigurationTest {

	@Test
	public void tableListsOfTwoDatabasesAreJoinedByCommas() {
		BackupConfiguration config = new BackupConfiguration();
		config.addTables("RegDB", new ArrayList<String>(Arrays.asList("amt", "statistiken")));
		config.addTables("AuthDB", new ArrayList<String>(Arrays.asList("melder")));
		List<String> tables = new ArrayList<String>(Arrays.asList(config.getTablesAsKommaSeparatedString().split(",")));
		// Sorted before comparing, so the test does not depend on the order the two databases'
		// lists are joined in.
		tables.sort(null);
		assertEquals(Arrays.asList("amt", "melder", "statistiken"), tables);
	}
}
