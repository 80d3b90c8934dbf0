/*
 * Brokers password-reset work between an external caller and an internal system that polls for it.
 * passwordSecurityQuestion and passwordReset enqueue a RequestToInternalSystem and block. The
 * internal side collects requests with the get...ToProcess methods and answers with the matching
 * ...Response method, or the caller times out. Each flow keeps a FIFO queue of uncollected
 * requests and a map keyed by external id or ticket, both guarded by that flow's own monitor
 * object. Separately, passwordResetStart stores tickets that getTicket hands out against a key
 * under a read-write lock, and a daemon started with startCleanUpDaemon purges expired ones and
 * reports unclaimed tickets to a handler.
 */
package de.talnedex.sis.idev.res.pwreset.process;

import de.talnedex.sis.common.Conditions;
import de.talnedex.prosi.estatistik.secq.SecurityQuestion;
import de.talnedex.sis.idev.res.error.ServiceUnavailableException;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.pwreset.domain.PasswordResetResponse;
import de.talnedex.sis.idev.res.pwreset.domain.PasswordResetResponseStatus;
import de.talnedex.sis.idev.res.pwreset.domain.PasswordResetTicket;
import de.talnedex.sis.idev.res.pwreset.domain.SecurityQuestionResponse;
import de.talnedex.sis.idev.res.pwreset.domain.SecurityQuestionResponseStatus;
import de.talnedex.sis.idev.res.pwreset.domain.ws.PasswordResetRequestWs;
import de.talnedex.sis.idev.res.pwreset.domain.ws.PasswordResetResponseWs;
import de.talnedex.sis.idev.res.pwreset.domain.ws.PasswordResetStartRequestWs;
import de.talnedex.sis.idev.res.pwreset.domain.ws.SecurityQuestionRequestWs;
import de.talnedex.sis.idev.res.pwreset.domain.ws.SecurityQuestionResponseWs;
import de.talnedex.sis.idev.res.secure.PasswordAlgorithm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PasswordResetManagerExt {
  
  /**
   * Holder idiom: INSTANCE is created when getInstance first touches this nested class, and JVM
   * class initialisation guarantees a single instance even with concurrent first calls.
   */
  private static class PasswordResetManagerHolder {
    
    private static final PasswordResetManagerExt INSTANCE = new PasswordResetManagerExt();
    
  }
  
  public static PasswordResetManagerExt getInstance() {
    return PasswordResetManagerHolder.INSTANCE;
  }
  
  /**
   * A ticket stays valid 30 minutes after passwordResetStart; the cleanup thread also waits this
   * long before its first purge, then repeats every minute.
   */
  public static final long TICKET_VALIDITY_MILLISECONDS = TimeUnit.MINUTES.toMillis(30);
  public static final long CLEANUP_DAEMON_INTERVAL_MILLISECONDS = TimeUnit.MINUTES.toMillis(1);
  
  /**
   * Wird aufgerufen, wenn ein Ticket abgelaufen ist.
   */
  public interface TicketExpirationHandler {
    
    void ticketExpired(PasswordResetTicket ticket);
    
  }
  
  private LoggerIfc log = Logger.getInstance().getLogger(this.getClass());
  
  /**
   * How long a caller waits for the internal answer (6 s), and the queue length above which new
   * security-question requests are refused.
   */
  private static final long SECURITY_QUESTION_INTERN_HANDLED_WAIT_TIME_MILLIS = 6000;
  private static final int SECURITY_QUESTION_QUEUE_SIZE = 45;
  
  /**
   * Map entries live from insert until the waiting caller removes them, but queue entries only
   * last until the internal side collects them, so an answer can still be matched after
   * collection.
   */
  private final Map<String, RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse>> securityQuestionRequestsByExternalId;
  private final Queue<RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse>> securityQuestionRequests;
  private final Object securityQuestionRequestMonitor = new Object();
  
  /**
   * Same scheme for reset requests, with a 16 s wait and a limit of 30 queued.
   */
  private static final long PASSWORD_RESET_INTERN_HANDLED_WAIT_TIME_MILLIS = 16000;
  private static final int PASSWORD_RESET_QUEUE_SIZE = 30;
  
  private final Map<String, RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse>> passwordResetRequestsByTicket;
  private final Queue<RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse>> passwordResetRequests;
  private final Object passwordResetRequestMonitor = new Object();
  
  /**
   * Keyed by ticket string; a plain HashMap, so every access goes through resetTicketsRwLock.
   */
  private final Map<String, PasswordResetTicket> resetTickets;
  
  private final ReadWriteLock resetTicketsRwLock = new ReentrantReadWriteLock();
  private final Lock resetTicketsRLock = resetTicketsRwLock.readLock();
  private final Lock resetTicketsWLock = resetTicketsRwLock.writeLock();
  
  private CleanUpRunnable cleanUpRunnable = null;
  private Thread cleanUpThread = null;
  private TicketExpirationHandler ticketExpirationHandler = null;
  
  /**
   * Fails if the daemon is already running. The handler is stored before the thread starts because
   * purgeExpiredTickets calls it; the daemon flag keeps the thread from holding the JVM open.
   */
  public synchronized void startCleanUpDaemon(TicketExpirationHandler ticketExpirationHandler) {
    Conditions.checkNotNull(ticketExpirationHandler, "ticketExpirationHandler");
    Conditions.checkState(cleanUpThread == null,
      "CleanUpDaemon wurde bereits gestartet.");
    this.ticketExpirationHandler = ticketExpirationHandler;
    cleanUpRunnable = new CleanUpRunnable();
    cleanUpThread = new Thread(cleanUpRunnable);
    cleanUpThread.setDaemon(true);
    cleanUpThread.start();
  }
  
  public synchronized void stopCleanUpDaemon() {
    Conditions.checkState(cleanUpThread != null,
      "CleanUpDaemon wurde nicht gestartet.");
    log.info("Beende Passwortzurücksetzungsticket-Aufräumdaemon ...");
    // quit() wakes the thread from its wait, and join waits until it has left run(), so clearing
    // the handler afterwards cannot race a purge still calling it; on interrupt the fields are
    // cleared anyway.
    cleanUpRunnable.quit();
    try {
      cleanUpThread.join();
    } catch (InterruptedException e) {
      log.error("InterruptedException", e);
    }
    cleanUpThread = null;
    cleanUpRunnable = null;
    ticketExpirationHandler = null;
    log.info("Passwortzurücksetzungsticket-Aufräumdaemon beendet.");
  }
  
  public SecurityQuestionResponse passwordSecurityQuestion(String loginName,
    SecurityQuestion securityQuestion, String securityQuestionAnswer) {
    SecurityQuestionRequestWs requestWs = new SecurityQuestionRequestWs();
    // A fresh random id keys the request in the map so the internal answer can be routed back to
    // this caller.
    requestWs.setExternalId(UUID.randomUUID().toString());
    requestWs.setLoginName(Conditions.checkNotNull(loginName, "loginName"));
    requestWs.setSecurityQuestion(Conditions.checkNotNull(securityQuestion, "securityQuestion"));
    requestWs
        .setSecurityQuestionAnswer(Conditions.checkNotNull(securityQuestionAnswer, "securityQuestionAnswer"));
    
    SecurityQuestionResponse response;
    RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse> request =
        new RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse>(requestWs);
    try {
      // A full queue throws before the inner try, so remove runs only for a request that was
      // really inserted; the finally removes it even on timeout, keeping the map and queue from
      // growing.
      insertPasswordSecurityQuestionRequest(request);
      try {
        request.waitUntilHandled(SECURITY_QUESTION_INTERN_HANDLED_WAIT_TIME_MILLIS);
      } finally {
        removePasswordSecurityQuestionRequest(request);
      }
      // Throws TimeoutException if no answer arrived within 6 s; that and a full queue both become
      // an ERROR response carrying the exception, so callers never see either exception.
      response = request.getResponse();
    } catch (ServiceUnavailableException | TimeoutException e) {
      response =
          new SecurityQuestionResponse(SecurityQuestionResponseStatus.ERROR, null, null, null, e);
    }
    return response;
  }
  
  /**
   * Drains the whole queue in FIFO order and returns an empty list when nothing waits. Marking
   * each request removed lets removePasswordSecurityQuestionRequest skip the linear queue scan,
   * while the map entry stays so the answer can still be matched.
   */
  public List<SecurityQuestionRequestWs> getPasswordSecurityQuestionRequestsToProcess() {
    List<SecurityQuestionRequestWs> result;
    synchronized (securityQuestionRequestMonitor) {
      result = new ArrayList<SecurityQuestionRequestWs>(securityQuestionRequests.size());
      while (!securityQuestionRequests.isEmpty()) {
        RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse> request =
            securityQuestionRequests.poll();
        request.setRemovedFromQueue();
        result.add(request.getRequest());
      }
    }
    return result;
  }
  
  /**
   * Answers for ids no longer in the map, for example because the caller timed out and removed its
   * request, are logged and dropped.
   */
  public void passwordSecurityQuestionResponse(SecurityQuestionResponseWs responseWs) {
    String externalId = responseWs.getExternalId();
    synchronized (securityQuestionRequestMonitor) {
      RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse> request =
          securityQuestionRequestsByExternalId.get(externalId);
      if (request == null) {
        log.info("PasswordSecurityRequest mit Id(ext) '" + externalId + "' existiert nicht (mehr).");
      } else {
        SecurityQuestionResponseStatus status = responseWs.getStatus();
        SecurityQuestionResponse response;
        // An ERROR status gets a generic RuntimeException, so callers can treat it like a local
        // failure.
        response =
            new SecurityQuestionResponse(
                responseWs.getStatus(),
                responseWs.getTicket(),
                responseWs.getPhone(),
                responseWs.getEmail(),
                SecurityQuestionResponseStatus.ERROR.equals(status) ? new RuntimeException(
                    "Bei der internen Verarbeitung ist ein Fehler aufgetreten.") : null);
        request.setResponseAndNotify(response);
      }
    }
  }
  
  private void insertPasswordSecurityQuestionRequest(
      RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse> request) {
    synchronized (securityQuestionRequestMonitor) {
      // Refused only when more than 45 are already queued, so with 46 waiting the next insert
      // throws; requests already collected no longer count.
      if (securityQuestionRequests.size() > SECURITY_QUESTION_QUEUE_SIZE) {
        throw new ServiceUnavailableException(
            "Die maximale Anzahl der automatischen Passwortzurücksetzungen wurde erreicht.");
      }
      securityQuestionRequests.add(request);
      securityQuestionRequestsByExternalId.put(request.getRequest().getExternalId(), request);
    }
  }
  
  private void removePasswordSecurityQuestionRequest(
      RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse> request) {
    synchronized (securityQuestionRequestMonitor) {
      RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse> check =
          securityQuestionRequestsByExternalId.remove(request.getRequest().getExternalId());
      // Each request is inserted once and removed once, in passwordSecurityQuestion's finally, so
      // a missing entry means that pairing was broken.
      Conditions.checkState(check != null, "request %s ist nicht enthalten.", request.getRequest()
          .getExternalId());
      if (!request.isRemovedFromQueue()) {
        securityQuestionRequests.remove(request);
      }
    }
  }
  
  public PasswordResetResponse passwordReset(String ticket) {
    PasswordResetRequestWs requestWs = new PasswordResetRequestWs();
    // The ticket must be exactly 36 characters; any other length fails before anything is queued.
    requestWs.setTicket(Conditions.checkStringLength(ticket, 36, 36, "ticket"));
    
    PasswordResetResponse response;
    RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse> request =
        new RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse>(requestWs);
    try {
      // Same insert, wait, remove and timeout flow as passwordSecurityQuestion, with a 16 s wait.
      insertPasswordResetRequest(request);
      try {
        request.waitUntilHandled(PASSWORD_RESET_INTERN_HANDLED_WAIT_TIME_MILLIS);
      } finally {
        removePasswordResetRequest(request);
      }
      response = request.getResponse();
    } catch (ServiceUnavailableException | TimeoutException e) {
      response = new PasswordResetResponse(PasswordResetResponseStatus.ERROR, null, e);
    }
    return response;
  }
  
  /**
   * Matched by ticket, since reset requests carry no separate id; unknown tickets are only logged.
   */
  public void passwordResetResponse(PasswordResetResponseWs responseWs) {
    String ticket = responseWs.getTicket();
    synchronized (passwordResetRequestMonitor) {
      RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse> request =
          passwordResetRequestsByTicket.get(ticket);
      if (request == null) {
        log.info("PasswordResetRequest existiert nicht (mehr).");
      } else {
        PasswordResetResponseStatus status = responseWs.getStatus();
        PasswordResetResponse response;
        response =
            new PasswordResetResponse(
                status,
                responseWs.getResetUrl(),
                PasswordResetResponseStatus.ERROR.equals(status) ? new RuntimeException(
                    "Bei der internen Verarbeitung ist ein Fehler aufgetreten.") : null);
        request.setResponseAndNotify(response);
      }
    }
  }
  
  /**
   * Drains and marks requests like getPasswordSecurityQuestionRequestsToProcess; the ticket map
   * keeps entries for answer matching.
   */
  public List<PasswordResetRequestWs> getPasswordResetRequestsToProcess() {
    List<PasswordResetRequestWs> result;
    synchronized (passwordResetRequestMonitor) {
      result = new ArrayList<PasswordResetRequestWs>(passwordResetRequests.size());
      while (!passwordResetRequests.isEmpty()) {
        RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse> request =
            passwordResetRequests.poll();
        request.setRemovedFromQueue();
        result.add(request.getRequest());
      }
    }
    return result;
  }
  
  private void insertPasswordResetRequest(
      RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse> request) {
    synchronized (passwordResetRequestMonitor) {
      // More than 30 queued refuses the request. A second reset for a ticket still in the map is
      // refused too: a second put would replace the first entry, and the first caller's remove
      // would then take the other caller's entry.
      if (passwordResetRequests.size() > PASSWORD_RESET_QUEUE_SIZE) {
        throw new ServiceUnavailableException(
            "Die maximale Anzahl der automatischen Passwortzurücksetzungen wurde erreicht.");
      }
      if (passwordResetRequestsByTicket.containsKey(request.getRequest().getTicket())) {
        throw new ServiceUnavailableException(
            "Für dieses Ticket läuft bereits eine Passwortzurücksetzung.");
      }
      passwordResetRequests.add(request);
      passwordResetRequestsByTicket.put(request.getRequest().getTicket(), request);
    }
  }
  
  private void removePasswordResetRequest(
      RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse> request) {
    synchronized (passwordResetRequestMonitor) {
      RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse> check =
          passwordResetRequestsByTicket.remove(request.getRequest().getTicket());
      Conditions.checkState(check != null, "request %s ist nicht enthalten.", request.getRequest()
          .getTicket());
      if (!request.isRemovedFromQueue()) {
        passwordResetRequests.remove(request);
      }
    }
  }
  
  /**
   * Stores, under the write lock, a ticket valid until now plus 30 minutes; a second start with
   * the same ticket string replaces the earlier entry and its validity.
   */
  public void passwordResetStart(PasswordResetStartRequestWs requestWs) {
    String ticket = requestWs.getTicket();
    resetTicketsWLock.lock();
    try {
      long autoPasswordResetId = requestWs.getAutoPasswordResetId();
      log.info("Starte automatisierte Passwortzurücksetzung mit ID " + autoPasswordResetId);
      PasswordResetTicket resetTicket =
          new PasswordResetTicket(autoPasswordResetId, ticket, requestWs.getLoginName(),
              requestWs.getPrivateKeyEncrypted(), requestWs.getPublicKeyEncrypted(),
              requestWs.getKeyHash(), new Date(new Date().getTime() + TICKET_VALIDITY_MILLISECONDS));
      resetTickets.put(ticket, resetTicket);
    } finally {
      resetTicketsWLock.unlock();
    }
  }
  
  /**
   * Liefert das Ticket
   * 
   * @param ticket
   *          das angefragte Ticket
   * @param key
   *          der Schlüssel zum Ticket
   * @return {@code null}, wenn das Ticket nicht hinterlegt wurde, ungültig ist, der Key
   *         nicht passt oder das Ticket bereits abgefragt wurde
   */
  public PasswordResetTicket getTicket(String ticket, String key) {
    // Only the map lookup runs under the read lock; the expiry check, key check and claiming
    // happen after it is released. A ticket started at time t is refused here once the clock is
    // past t plus 30 minutes.
    Conditions.checkNotNull(ticket, "ticket");
    Conditions.checkNotNull(key, "key");
    PasswordResetTicket passwordResetTicket;
    resetTicketsRLock.lock();
    try {
      passwordResetTicket = resetTickets.get(ticket);
    } finally {
      resetTicketsRLock.unlock();
    }
    PasswordResetTicket result;
    if (passwordResetTicket == null) {
      result = null;
    } else if (ticketIsExpired(passwordResetTicket, new Date())) {
      result = null;
    } else {
      byte[] keyHash = passwordResetTicket.getKeyHash();
      // The key is checked against the stored hash; a wrong key leaves the ticket in the map, so a
      // later request with the right key can still claim it.
      boolean keyOk = PasswordAlgorithm.verifyPassword(key, keyHash);
      if (keyOk) {
        // Only a caller for which access() returns true gets the ticket and removes it from the
        // map; any other caller receives null.
        boolean firstAccess = passwordResetTicket.access();
        if (firstAccess) {
          removeTicket(passwordResetTicket);
          result = passwordResetTicket;
        } else {
          result = null; // wurde schon geholt
        }
      } else {
        log.info("Ticket " + passwordResetTicket.getAutoPasswordResetId()
            + " wurde mit falschem Schlüssel angefragt.");
        result = null;
      }
    }
    return result;
  }
  
  private void removeTicket(PasswordResetTicket ticket) {
    Conditions.checkNotNull(ticket, "ticket");
    resetTicketsWLock.lock();
    try {
      resetTickets.remove(ticket.getTicket());
    } finally {
      resetTicketsWLock.unlock();
    }
  }
  
  /**
   * Collects expired tickets under the write lock, then notifies the handler outside it.
   */
  private void purgeExpiredTickets() {
    List<PasswordResetTicket> expiredTickets = new ArrayList<PasswordResetTicket>();
    resetTicketsWLock.lock();
    try {
      // Shifting now back one minute delays purging: a ticket valid until t is dropped only once
      // the clock passes t plus one minute, although getTicket already refuses it just after t.
      Date now =
          new Date((new Date().getTime() - TimeUnit.MINUTES.toMillis(1))); // etwas früher
      Iterator<Map.Entry<String, PasswordResetTicket>> it = resetTickets.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<String, PasswordResetTicket> entry = it.next();
        PasswordResetTicket ticket = entry.getValue();
        if (ticketIsExpired(ticket, now)) {
          it.remove();
          expiredTickets.add(ticket);
        }
      }
    } finally {
      resetTicketsWLock.unlock();
    }
    
    // The handler runs after the write lock is released, so slow handling does not block getTicket
    // or passwordResetStart. Tickets a getTicket call already accessed are skipped, and a failure
    // in one handler call is logged without stopping the rest.
    for (PasswordResetTicket expiredTicket : expiredTickets) {
      if (!expiredTicket.accessed()) {
        log.info("Ticket " + expiredTicket.getAutoPasswordResetId() + " ist abgelaufen.");
        try {
          ticketExpirationHandler.ticketExpired(expiredTicket);
        } catch (Throwable e) {
          log.error("Fehler bei der Behandlung des abgelaufenen Tickets "
              + expiredTicket.getAutoPasswordResetId() + ".", e);
        }
      }
    }
  }
  
  /**
   * Strictly after, so a ticket is still valid at exactly its validity end.
   */
  private static boolean ticketIsExpired(PasswordResetTicket ticket, Date now) {
    return now.after(ticket.getValidityEnd());
  }
  
  private PasswordResetManagerExt() {
    securityQuestionRequestsByExternalId =
        new HashMap<String, RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse>>();
    securityQuestionRequests =
        new LinkedList<RequestToInternalSystem<SecurityQuestionRequestWs, SecurityQuestionResponse>>();
    passwordResetRequestsByTicket =
        new HashMap<String, RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse>>();
    passwordResetRequests =
        new LinkedList<RequestToInternalSystem<PasswordResetRequestWs, PasswordResetResponse>>();
    resetTickets = new HashMap<String, PasswordResetTicket>();
  }
  
  /**
   * Waits on its own monitor between purges so quit() can wake it at once instead of after the
   * full interval.
   */
  private class CleanUpRunnable implements Runnable {
    
    private final Object monitor;
    /**
     * volatile because the while condition reads it outside the monitor.
     */
    private volatile boolean quit;
    
    CleanUpRunnable() {
      monitor = new Object();
      quit = false;
    }
    
    @Override
    public void run() {
      synchronized (monitor) {
        // Testing quit under the monitor before waiting means a quit() that ran earlier is not
        // missed by a wait that would never be notified.
        if (!quit) {
          try {
            monitor.wait(TICKET_VALIDITY_MILLISECONDS);
          } catch (InterruptedException e) {
            log.error("InterruptedException", e);
          }
        }
      }
      while (!quit) {
        try {
          purgeExpiredTickets();
        } catch (Throwable e) {
          log.error("Fehler in #purgeExpiredTickets().", e);
        }
        synchronized (monitor) {
          if (!quit) {
            try {
              monitor.wait(CLEANUP_DAEMON_INTERVAL_MILLISECONDS);
            } catch (InterruptedException e) {
              log.error("InterruptedException", e);
            }
          }
        }
      }
    }
    
    /**
     * notify wakes the thread if it is waiting; an early wake-up only leads to one more check of
     * quit.
     */
    public void quit() {
      synchronized (monitor) {
        quit = true;
        monitor.notify();
      }
    }
    
  }
  
}
