/*
 * Exercises the intern singleton of ManageWebappObservable, whose observers get start, date and
 * stop notifications in that order. The observable also tracks the maintenance flag and date. The
 * tests register one observer twice, let another throw, and let one unregister itself during
 * notification. They check that each registered observer hears each event once and that an
 * unregistered one hears nothing more. Observers are removed in finally because the singleton
 * outlives each test.
 */
package de.talnedex.sis.idev.res.mx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ManageWebappObservableTest {

	/**
	 * Records every call in events; with fails set, startWartung records first and then throws, so
	 * the list still shows the call arrived.
	 */
	private static ManageWebappObserver observer(List<String> events, boolean fails) {
		return new ManageWebappObserver() {
			public void updateWartungDate(Date updDate) {
				events.add("datum " + updDate.getTime());
			}

			public void startWartung() {
				events.add("start");
				if (fails) {
					throw new IllegalStateException("Beobachter defekt");
				}
			}

			public void stopWartung() {
				events.add("stop");
			}
		};
	}

	@Test
	public void observersHearMaintenanceStartStopAndDate() {
		ManageWebappObservable observable = ManageWebappObservable.getInternInstance();
		assertSame(observable, ManageWebappObservable.getInternInstance());
		assertNotSame(observable, ManageWebappObservable.getInstance());
		List<String> failing = new ArrayList<String>();
		List<String> events = new ArrayList<String>();
		ManageWebappObserver first = observer(failing, true);
		ManageWebappObserver second = observer(events, false);
		observable.registerObserver(first);
		observable.registerObserver(second);
		// Registering the same observer twice still gives it one notification per event, as the
		// lists below show.
		observable.registerObserver(second);
		try {
			observable.starteWartung();
			assertTrue(observable.isWartung());
			observable.notifyWartungDate(new Date(1000L));
			assertEquals(1000L, observable.getWartungDate().getTime());
			observable.stoppeWartung();
			assertFalse(observable.isWartung());
			assertEquals("[start, datum 1000, stop]", events.toString());
			// The observer that throws does not stop notification: it still gets the date and stop
			// events, and second still gets start.
			assertEquals("[start, datum 1000, stop]", failing.toString());
		} finally {
			assertTrue(observable.unregisterObserver(first));
			assertTrue(observable.unregisterObserver(second));
		}
		observable.starteWartung();
		observable.stoppeWartung();
		// With both unregistered, another start and stop leave events at its three earlier
		// entries.
		assertEquals(3, events.size());
	}

	@Test
	public void observerMayUnregisterItselfWhileNotified() {
		final ManageWebappObservable observable = ManageWebappObservable.getInternInstance();
		final List<String> events = new ArrayList<String>();
		ManageWebappObserver leaving = new ManageWebappObserver() {
			public void updateWartungDate(Date updDate) {
			}

			public void startWartung() {
			}

			public void stopWartung() {
				events.add("stop verlassen");
				// Removing itself while stoppeWartung is notifying must neither throw nor make
				// staying miss its stop.
				observable.unregisterObserver(this);
			}
		};
		ManageWebappObserver staying = observer(events, false);
		observable.registerObserver(leaving);
		observable.registerObserver(staying);
		try {
			observable.stoppeWartung();
			assertEquals("[stop verlassen, stop]", events.toString());
		} finally {
			observable.unregisterObserver(leaving);
			observable.unregisterObserver(staying);
		}
	}
}
