/*
 * Callbacks ManageWebappObservable invokes on each registered observer per change.
 */
package de.talnedex.sis.idev.res.mx;

import java.util.Date;

public interface ManageWebappObserver {

    void updateWartungDate(final Date updDate);
    
    void startWartung();
    
    void stopWartung();
}
