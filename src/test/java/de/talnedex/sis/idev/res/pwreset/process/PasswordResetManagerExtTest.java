/*
 * Plays both sides of the password reset exchange against the PasswordResetManagerExt singleton.
 * The external caller blocks in passwordSecurityQuestion or passwordReset while a pool thread
 * polls the pending requests and answers by external id or ticket, which wakes the caller. Further
 * tests cover the timeout, a full queue, a second call for a pending ticket, one-time ticket
 * handout by key, and the clean-up daemon. Since the singleton keeps state across tests, each test
 * uses fresh random tickets and answers the requests it causes.
 */
package de.talnedex.sis.idev.res.pwreset.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.talnedex.prosi.estatistik.secq.SecurityQuestion;
import de.talnedex.sis.idev.res.error.ServiceUnavailableException;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Test;

public class PasswordResetManagerExtTest {

	private final PasswordResetManagerExt manager = PasswordResetManagerExt.getInstance();
	/**
	 * Threads for the internal side; shutdownNow after each test interrupts any poll still
	 * running.
	 */
	private final ExecutorService internal = Executors.newCachedThreadPool();

	@After
	public void stopInternalSide() {
		internal.shutdownNow();
	}

	/** The internal system's side: polls until requests are there. */
	private static <T> List<T> poll(Callable<List<T>> source, int count) throws Exception {
		// Runs up to 1000 rounds of 10 ms, about ten seconds, collecting until count items arrive;
		// the assert then fails on too few or too many, for example if 31 are expected but only 30
		// came.
		List<T> result = new ArrayList<T>();
		for (int i = 0; i < 1000 && result.size() < count; i++) {
			result.addAll(source.call());
			Thread.sleep(10);
		}
		assertEquals(count, result.size());
		return result;
	}

	private void answerReset(PasswordResetRequestWs request, PasswordResetResponseStatus status) {
		PasswordResetResponseWs responseWs = new PasswordResetResponseWs();
		responseWs.setTicket(request.getTicket());
		responseWs.setStatus(status);
		// Only an OK answer carries a reset URL, built from the request's ticket so the caller can
		// tell it answers that exact request.
		responseWs.setResetUrl(status == PasswordResetResponseStatus.OK ? "https://localhost/reset/" + request.getTicket() : null);
		manager.passwordResetResponse(responseWs);
	}

	@Test
	public void internalSideAnswersSecurityQuestionAndReset() throws Exception {
		// Submitted before the blocking call below, because passwordSecurityQuestion waits until
		// this thread has answered.
		Future<SecurityQuestionRequestWs> seen = internal.submit(() -> {
			SecurityQuestionRequestWs request = poll(manager::getPasswordSecurityQuestionRequestsToProcess, 1).get(0);
			SecurityQuestionResponseWs responseWs = new SecurityQuestionResponseWs();
			responseWs.setExternalId(request.getExternalId());
			responseWs.setStatus(SecurityQuestionResponseStatus.OK);
			responseWs.setTicket("T-1");
			responseWs.setPhone("0611 75 1");
			responseWs.setEmail("melder@localhost");
			manager.passwordSecurityQuestionResponse(responseWs);
			return request;
		});
		SecurityQuestion question = new SecurityQuestion();
		SecurityQuestionResponse response = manager.passwordSecurityQuestion("melder1", question, "Antwort");
		assertEquals(SecurityQuestionResponseStatus.OK, response.getStatus());
		assertEquals("T-1", response.getTicket());
		assertEquals("0611 75 1", response.getPhone());
		assertEquals("melder@localhost", response.getEmail());
		// seen.get() waits for the internal thread and shows it received the login, the very same
		// SecurityQuestion object and the answer.
		assertEquals("melder1", seen.get().getLoginName());
		assertSame(question, seen.get().getSecurityQuestion());
		assertEquals("Antwort", seen.get().getSecurityQuestionAnswer());

		String ticket = UUID.randomUUID().toString();
		internal.submit(() -> {
			answerReset(poll(manager::getPasswordResetRequestsToProcess, 1).get(0), PasswordResetResponseStatus.OK);
			return null;
		});
		PasswordResetResponse reset = manager.passwordReset(ticket);
		assertEquals(PasswordResetResponseStatus.OK, reset.getStatus());
		assertEquals("https://localhost/reset/" + ticket, reset.getResetUrl());

		// an ERROR from the internal side reaches the caller as ERROR with an error
		internal.submit(() -> {
			answerReset(poll(manager::getPasswordResetRequestsToProcess, 1).get(0), PasswordResetResponseStatus.ERROR);
			return null;
		});
		reset = manager.passwordReset(UUID.randomUUID().toString());
		assertEquals(PasswordResetResponseStatus.ERROR, reset.getStatus());
		assertTrue(reset.getError() instanceof RuntimeException);

		try {
			// A ticket that is not a UUID makes passwordReset throw IllegalArgumentException
			// instead of returning ERROR.
			manager.passwordReset("kein-uuid");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void unansweredQuestionTimesOutAndLateAnswerIsDropped() throws Exception {
		BlockingQueue<SecurityQuestionRequestWs> taken = new LinkedBlockingQueue<SecurityQuestionRequestWs>();
		// The internal side takes the request but never answers, so the caller must wait out its
		// timeout.
		internal.submit(() -> taken.addAll(poll(manager::getPasswordSecurityQuestionRequestsToProcess, 1)));
		long start = System.currentTimeMillis();
		SecurityQuestionResponse response = manager.passwordSecurityQuestion("melder2", new SecurityQuestion(), "x");
		// At least 5900 ms must have passed, showing the caller really waited instead of failing
		// at once.
		assertTrue(System.currentTimeMillis() - start >= 5900);
		assertEquals(SecurityQuestionResponseStatus.ERROR, response.getStatus());
		assertTrue(response.getError() instanceof TimeoutException);

		SecurityQuestionResponseWs late = new SecurityQuestionResponseWs();
		// take() blocks until the polling thread has stored the request; answering after the
		// timeout must go through without error even though nobody waits anymore.
		late.setExternalId(taken.take().getExternalId());
		late.setStatus(SecurityQuestionResponseStatus.AUTH);
		manager.passwordSecurityQuestionResponse(late);
	}

	@Test
	public void fullQueueGivesErrorAtOnce() throws Exception {
		List<Thread> waiting = new ArrayList<Thread>();
		for (int i = 0; i < 31; i++) {
			Thread t = new Thread(() -> manager.passwordReset(UUID.randomUUID().toString()));
			t.start();
			waiting.add(t);
		}
		// Waits until all 31 callers sit in a timed wait for their answers, so that every request
		// is pending before the next call.
		while (waiting.stream().anyMatch(t -> t.getState() != Thread.State.TIMED_WAITING)) {
			Thread.sleep(10);
		}
		PasswordResetResponse response = manager.passwordReset(UUID.randomUUID().toString());
		assertEquals(PasswordResetResponseStatus.ERROR, response.getStatus());
		assertTrue(response.getError() instanceof ServiceUnavailableException);

		// All 31 are answered LOCKED so each blocked caller returns; the joins below then check
		// that none is still waiting.
		for (PasswordResetRequestWs request : poll(manager::getPasswordResetRequestsToProcess, 31)) {
			answerReset(request, PasswordResetResponseStatus.LOCKED);
		}
		for (Thread t : waiting) {
			t.join(5000);
			assertFalse(t.isAlive());
		}
	}

	private static PasswordResetStartRequestWs start(String ticket, long id, String key) {
		PasswordResetStartRequestWs start = new PasswordResetStartRequestWs();
		start.setTicket(ticket);
		start.setAutoPasswordResetId(id);
		start.setLoginName("melder" + id);
		start.setPrivateKeyEncrypted(new byte[] { 1 });
		start.setPublicKeyEncrypted(new byte[] { 2 });
		// The key is stored only as this hash, so getTicket must hash the key it is given the same
		// way to find a match.
		start.setKeyHash(PasswordAlgorithm.createExternalPasswordHash(key));
		return start;
	}

	@Test
	public void ticketIsHandedOutOnceWithItsKey() {
		String ticket = UUID.randomUUID().toString();
		manager.passwordResetStart(start(ticket, 11, "schluessel"));
		// A wrong key gives null without using up the ticket, since the right key still works in
		// the next call.
		assertNull(manager.getTicket(ticket, "falsch"));
		PasswordResetTicket resetTicket = manager.getTicket(ticket, "schluessel");
		assertEquals(11, resetTicket.getAutoPasswordResetId());
		assertEquals("melder11", resetTicket.getLoginName());
		long validFor = resetTicket.getValidityEnd().getTime() - System.currentTimeMillis();
		assertTrue(validFor > TimeUnit.MINUTES.toMillis(29) && validFor <= TimeUnit.MINUTES.toMillis(30));
		// Once handed out, the same ticket and key give null, as does an unknown ticket.
		assertNull(manager.getTicket(ticket, "schluessel"));
		assertNull(manager.getTicket(UUID.randomUUID().toString(), "schluessel"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void cleanUpDaemonPurgesExpiredTicketsAndReportsUnfetchedOnes() throws Exception {
		// a ticket expires only 31 minutes after passwordResetStart, so expired ones are put in directly
		Field ticketsField = PasswordResetManagerExt.class.getDeclaredField("resetTickets");
		// Reflection reaches the private map itself, so tickets whose end already lies in the past
		// can be inserted directly.
		ticketsField.setAccessible(true);
		Map<String, PasswordResetTicket> tickets = (Map<String, PasswordResetTicket>) ticketsField.get(manager);
		Date past = new Date(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2));
		PasswordResetTicket expired = new PasswordResetTicket(21, "abgelaufen", "m", new byte[1], new byte[1], new byte[1], past);
		PasswordResetTicket fetched = new PasswordResetTicket(22, "abgeholt", "m", new byte[1], new byte[1], new byte[1], past);
		// Both tickets are expired, but only the one never accessed is expected in the report;
		// both must be purged.
		fetched.access();
		tickets.put(expired.getTicket(), expired);
		tickets.put(fetched.getTicket(), fetched);
		String valid = UUID.randomUUID().toString();
		manager.passwordResetStart(start(valid, 23, "k"));

		BlockingQueue<PasswordResetTicket> reported = new LinkedBlockingQueue<PasswordResetTicket>();
		// The consumer receives each reported ticket; starting a second daemon while one runs must
		// throw IllegalStateException.
		manager.startCleanUpDaemon(reported::add);
		try {
			try {
				manager.startCleanUpDaemon(reported::add);
				fail();
			} catch (IllegalStateException expected) {
			}
			// the daemon first waits one ticket lifetime; an interrupt ends that wait early
			Field threadField = PasswordResetManagerExt.class.getDeclaredField("cleanUpThread");
			threadField.setAccessible(true);
			((Thread) threadField.get(manager)).interrupt();
			assertSame(expired, reported.poll(10, TimeUnit.SECONDS));
		} finally {
			// Stopping in finally keeps the daemon from outliving the test; after that, no second
			// report may be waiting and only the valid ticket remains.
			manager.stopCleanUpDaemon();
		}
		assertNull(reported.poll());
		assertFalse(tickets.containsKey("abgelaufen"));
		assertFalse(tickets.containsKey("abgeholt"));
		assertTrue(tickets.containsKey(valid));
	}

	@Test
	public void secondResetForPendingTicketGetsErrorAndFirstGetsAnswer() throws Exception {
		String ticket = UUID.randomUUID().toString();
		// The first reset runs in the pool so this thread can poll its request and make a second
		// call with the same ticket while the first is pending.
		Future<PasswordResetResponse> first = internal.submit(() -> manager.passwordReset(ticket));
		PasswordResetRequestWs request = poll(manager::getPasswordResetRequestsToProcess, 1).get(0);
		PasswordResetResponse second = manager.passwordReset(ticket);
		assertEquals(PasswordResetResponseStatus.ERROR, second.getStatus());
		assertTrue(second.getError() instanceof ServiceUnavailableException);
		answerReset(request, PasswordResetResponseStatus.OK);
		// Answering the polled request still completes the first caller with OK within five
		// seconds.
		assertEquals(PasswordResetResponseStatus.OK, first.get(5, TimeUnit.SECONDS).getStatus());
	}

	@Test
	public void answerBeforeWaitIsNotMissed() throws Exception {
		RequestToInternalSystem<String, String> request = new RequestToInternalSystem<String, String>("frage");
		request.setResponseAndNotify("antwort");
		long start = System.currentTimeMillis();
		// The response was set before waiting, so waitUntilHandled must return at once instead of
		// sleeping up to 5000 ms; the elapsed time under 1000 ms shows this.
		request.waitUntilHandled(5000);
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertEquals("antwort", request.getResponse());
	}
}
