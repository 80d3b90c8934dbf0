/*
 * A one-shot hand-off between the thread that queued a request and the thread that answers it: the
 * first blocks on a private monitor in waitUntilHandled, the second stores the response and wakes
 * it with setResponseAndNotify.
 */
package de.talnedex.sis.idev.res.pwreset.process;

import de.talnedex.sis.common.Conditions;

import java.util.concurrent.TimeoutException;

public class RequestToInternalSystem<T, R> {
  
  protected final T request;
  private final Object monitor;
  /**
   * volatile so getResponse and the wait loop see a response set on another thread;
   * removedFromQueue likewise.
   */
  private volatile R response;
  private volatile boolean removedFromQueue;
  
  protected RequestToInternalSystem(T request) {
    super();
    monitor = new Object();
    response = null;
    removedFromQueue = false;
    this.request = Conditions.checkNotNull(request, "request");
  }
  
  public T getRequest() {
    return request;
  }
  
  /**
   * Returns once a response is set, on timeout or on interrupt, and the interrupt is swallowed.
   * Callers must check getResponse() to tell which.
   */
  public void waitUntilHandled(long maxWaitMillis) {
    synchronized (monitor) {
      long deadline = System.currentTimeMillis() + maxWaitMillis;
      try {
        while (response == null) {
          // Recomputing the remaining time after each wake-up keeps spurious returns from
          // shortening or lengthening the total wait; 0 waits without limit.
          long remaining = maxWaitMillis == 0 ? 0 : deadline - System.currentTimeMillis();
          if (maxWaitMillis != 0 && remaining <= 0) {
            break;
          }
          monitor.wait(remaining);
        }
      } catch (InterruptedException e) {}
    }
  }
  
  public void setResponseAndNotify(R response) {
    Conditions.checkNotNull(response, "response");
    synchronized (monitor) {
      this.response = response;
      monitor.notify();
    }
  }
  
  /**
   * A null response means nothing arrived before the wait ended.
   */
  public R getResponse() throws TimeoutException {
    if (response == null) {
      throw new TimeoutException("Timeout beim Bearbeiten der Anfrage durch den internen Server.");
    }
    return response;
  }
  
  public void setRemovedFromQueue() {
    removedFromQueue = true;
  }
  
  public boolean isRemovedFromQueue() {
    return removedFromQueue;
  }
  
}
