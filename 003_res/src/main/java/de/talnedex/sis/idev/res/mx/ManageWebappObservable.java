/*
 * Keeps a wartung flag and date and pushes each change to registered ManageWebappObserver
 * instances. getInstance and getInternInstance return two independent singletons, each with its
 * own observer list and state. starteWartung, stoppeWartung and notifyWartungDate set the field
 * first, then call each observer on a snapshot of the list while holding the instance lock, so
 * list changes during a callback do not affect the running notification.
 */
package de.talnedex.sis.idev.res.mx;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class ManageWebappObservable
{

    private final LoggerIfc logger = Logger.getInstance().getLogger(getClass());

    private final Vector<ManageWebappObserver> observerVector;

    /**
     * Volatile so isWartung and getWartungDate, which take no lock, see the latest value.
     */
    private volatile boolean wartung = false;

    private volatile Date wartungDate = null;

    private static ManageWebappObservable externInstance = null;

    private static ManageWebappObservable internInstance = null;


    private ManageWebappObservable()
    {
        observerVector = new Vector<ManageWebappObserver>();
    }

    /**
     * The static lock ensures concurrent first calls create only one instance; getInternInstance
     * works the same for its own field.
     */
    public static synchronized ManageWebappObservable getInstance()
    {
        if (externInstance != null)
        {
            return externInstance;
        }
        externInstance = new ManageWebappObservable();
        return externInstance;
    }

    public static synchronized ManageWebappObservable getInternInstance()
    {
        if (internInstance != null)
        {
            return internInstance;
        }
        internInstance = new ManageWebappObservable();
        return internInstance;
    }

    /**
     * Unlike start and stop, an exception from an observer here is not caught, so it skips the
     * remaining observers and reaches the caller; the new date is already stored by then.
     */
    public synchronized void notifyWartungDate(final Date newDate)
    {
        this.wartungDate = newDate;

        final Iterator<ManageWebappObserver> it = new Vector<ManageWebappObserver>(observerVector).iterator();
        while (it.hasNext())
        {
            ManageWebappObserver observer = it.next();
            observer.updateWartungDate(wartungDate);
        }
    }

    public synchronized void stoppeWartung()
    {
        this.wartung = false;

        final Iterator<ManageWebappObserver> it = new Vector<ManageWebappObserver>(observerVector).iterator();
        while (it.hasNext())
        {
            ManageWebappObserver observer = it.next();
            // Each observer is guarded on its own, so a failing one is logged and the rest are
            // still notified.
            try
            {
                observer.stopWartung();
            }
            catch (Throwable e)
            {
                logger.error("Fehler beim Aufruf von ManageWebappObserver#stopWartung().", e);
            }
        }
    }

    public synchronized void starteWartung()
    {
        this.wartung = true;

        final Iterator<ManageWebappObserver> it = new Vector<ManageWebappObserver>(observerVector).iterator();
        while (it.hasNext())
        {
            ManageWebappObserver observer = it.next();
            try
            {
                observer.startWartung();
            }
            catch (Throwable e)
            {
                logger.error("Fehler beim Aufruf von ManageWebappObserver#startWartung().", e);
            }
        }
    }

    /**
     * Duplicates by equals are ignored, so each observer is called once per change.
     */
    public synchronized void registerObserver(ManageWebappObserver observer)
    {
        if (!observerVector.contains(observer))
        {
            observerVector.add(observer);
        }
    }

    /**
     * Not synchronized on this object; notifications iterate over a copy, so removal does not
     * disturb running notifications.
     */
    public boolean unregisterObserver(ManageWebappObserver observer)
    {
        return observerVector.remove(observer);
    }

    public boolean isWartung()
    {
        return wartung;
    }

    public Date getWartungDate()
    {
        return wartungDate;
    }

}
