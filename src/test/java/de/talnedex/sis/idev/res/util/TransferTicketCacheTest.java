/*
 * Exercises the shared TransferTicketCache instance: a ticket can be removed once, after which
 * removal gives null. With capacity 2, a third put evicts the ticket that was put first.
 */
package de.talnedex.sis.idev.res.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransferTicketCacheTest {

	@Test
	public void ticketIsUsedOnceAndTheOldestIsDroppedWhenFull() {
		TransferTicketCache cache = TransferTicketCache.getInstance();
		cache.putTicket("test-ticket-1");
		assertTrue(cache.containsTicket("test-ticket-1"));
		assertNotNull(cache.removeTicket("test-ticket-1"));
		assertNull(cache.removeTicket("test-ticket-1"));
		assertNull(cache.removeTicket(null));

		// the eldest entry must be one of this test's: other tests' tickets are set aside meanwhile
		List<Object> andere = new ArrayList<Object>(cache.keySet());
		for (Object ticket : andere)
			cache.removeTicket((String) ticket);
		// The instance outlives this test, so its capacity and the set-aside tickets are restored
		// in the finally block whatever the assertions do.
		int capacity = cache.getMaxCapacity();
		try {
			cache.setMaxCapacity(2);
			cache.putTicket("test-ticket-2");
			cache.putTicket("test-ticket-3");
			assertTrue(cache.containsTicket("test-ticket-2"));
			// Tickets 2 and 3 are held at capacity 2, so putting 4 is expected to drop 2; the
			// containsTicket check on 2 just before does not keep it.
			cache.putTicket("test-ticket-4");
			assertFalse(cache.containsTicket("test-ticket-2"));
			assertTrue(cache.containsTicket("test-ticket-3") && cache.containsTicket("test-ticket-4"));
		} finally {
			cache.setMaxCapacity(capacity);
			cache.removeTicket("test-ticket-2");
			cache.removeTicket("test-ticket-3");
			cache.removeTicket("test-ticket-4");
			for (Object ticket : andere)
				cache.putTicket((String) ticket);
		}
	}
}
