package de.talnedex.sis.idev.res.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Speicherung der ausgestellten TransferTickets. Jedes Ticket darf nur einmal benutzt werden.
 */
public class TransferTicketCache {

	/**
	 * Each instance gets its own logger field, but there is only one instance.
	 */
	private LoggerIfc log = Logger.getInstance().getLogger(TransferTicketCache.class);

	/**
	 * Static and read at every insert, so a change affects the eviction rule of all later puts.
	 */
	private static int maxCapacity = 50;
	private static final int initialCapacity = 50;
	
	private static TransferTicketCache instance = null;
	private Map cache = null;
	
	
	private TransferTicketCache() {
		log.test("erstelle neuen TransferTicketCache");
		
		cache = Collections.synchronizedMap(new LinkedCacheMap(initialCapacity));
	}
	
	/**
	 * The lazy creation is not synchronized, so concurrent first calls could create separate
	 * instances.
	 */
	public static TransferTicketCache getInstance() {
		if (instance != null) return instance;
		instance = new TransferTicketCache();
		return instance;
	}
	
	/** Merkt das TransferTicket mit dem aktuellen Zeitpunkt
	 */ 
	public void putTicket(String ticketString) {
		log.test("put" + " Ticket");
		// A null ticket is ignored; putting an existing ticket again replaces its timestamp but
		// keeps its insertion position.
		if (ticketString != null)
			cache.put(ticketString, new Date());
	}

	public int getMaxCapacity() {
		return maxCapacity;
	}
	
	public void setMaxCapacity(int _maxCapacity) {
		maxCapacity = _maxCapacity;
	}

	public int size() {
		return cache.size();
	}

	public Set keySet() {
		// Iterating this view needs the map's lock, as with any synchronizedMap.
		return cache.keySet();
	}

	public boolean containsTicket(String ticketString) {
		return cache.containsKey(ticketString);
	}

	/**
	 * Entfernt das TransferTicket aus dem Speicher 
	 * Ist das Ticket null oder nicht vorhanden, wird null zurückgegeben
	 */
	public Object removeTicket(String ticketString) {
		log.test("entferne" + " Ticket");
		if (ticketString != null) {
			// Returns the Date stored at putTicket, so a non-null result means the ticket was
			// present and is now used up.
			Object obj = cache.remove(ticketString);
			return obj;
		}
		return null;
	}
	
	// LinkedHashMap, die bei Überschreiten der maximalen Kapazität den ältesten Eintrag entfernt
	private class LinkedCacheMap extends LinkedHashMap {
		private LinkedCacheMap(int initialCapacity) {
			super(initialCapacity);
		}

		protected boolean removeEldestEntry(Map.Entry eldest) {
			// Checked after each insert; lowering maxCapacity removes only one eldest entry per
			// later put.
			return size() > maxCapacity;
		}
	}

}
