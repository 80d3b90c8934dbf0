package de.talnedex.sis.web.bruteforce;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This class provides functionality to prevent brute force attacks on the login
 * of a user account. After more than the allowed number of failed logins,
 * following login requests for the same user are blocked for a time range which
 * doubles with every further failed login. Typically you have an interface to
 * your identity provider to do the authentication for the login. First you must
 * check if the logins are blocked by calling <code>isLoginBlocked(userId)</code>.
 * Every failed login must call <code>loginFailed(userId)</code> otherwise this
 * feature is useless and after a successful login you must remove hits from the
 * black list by calling <code>loginSuccessed(userId)</code>.
 */
public class BruteForceDefender {
	public static final int DEFAULT_MAX_BLACK_LIST_SIZE = 200000;
	public static final int DEFAULT_INITIAL_BLACK_LIST_SIZE = 1000;

	/**
	 * After this duration failed logins are removed from the black list. Default is
	 * 30 minutes.
	 */
	public static final long DEFAULT_MAX_BLOCKING_DURATION = TimeUnit.MINUTES.toMillis(30);
	public static final long DEFAULT_AUTO_CLEAN_UP_INTERVAL = TimeUnit.MINUTES.toMillis(1);

	/**
	 * Number of failed login attempts which are not blocked. After that the
	 * blocking time increase with every failed login.
	 */
	public static final int DEFAULT_NOT_BLOCKED_LOGIN_ATTEMPTS = 3;

	private int maxBlackListSize;
	private long maxBlockingDuration;
	private long autoCleanUpInterval;
	private int notBlockedLoginAttempts;
	private final Map<String, ListEntry> blackList = new LinkedHashMap<String, ListEntry>(
			DEFAULT_INITIAL_BLACK_LIST_SIZE) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, ListEntry> eldest) {
			// Once the limit is passed, the entry added earliest is dropped, which also clears its
			// blocking.
			return size() > maxBlackListSize;
		}
	};
	private Thread autoCleanUpThread;

	public BruteForceDefender() {
		this.maxBlackListSize = DEFAULT_MAX_BLACK_LIST_SIZE;
		this.maxBlockingDuration = DEFAULT_MAX_BLOCKING_DURATION;
		this.autoCleanUpInterval = DEFAULT_AUTO_CLEAN_UP_INTERVAL;
		this.notBlockedLoginAttempts = DEFAULT_NOT_BLOCKED_LOGIN_ATTEMPTS;

		autoCleanUpThread = new Thread(new CleanUpRunnable());
		// Daemon, so the clean-up thread never keeps the JVM running.
		autoCleanUpThread.setDaemon(true);
	}

	public void setMaxBlackListSize(int maxBlackListSize) {
		this.maxBlackListSize = maxBlackListSize;
	}

	public int getMaxBlackListSize() {
		return maxBlackListSize;
	}

	public void setMaxBlockingDuration(long maxBlockingDuration) {
		this.maxBlockingDuration = maxBlockingDuration;
	}

	public long getMaxBlockingDuration() {
		return maxBlockingDuration;
	}

	public void setAutoCleanUpInterval(long autoCleanUpInterval) {
		this.autoCleanUpInterval = autoCleanUpInterval;
	}

	public long getAutoCleanUpInterval() {
		return autoCleanUpInterval;
	}

	public void setNotBlockedLoginAttempts(int notBlockedLoginAttempts) {
		this.notBlockedLoginAttempts = notBlockedLoginAttempts;
	}

	public int getNotBlockedLoginAttempts() {
		return notBlockedLoginAttempts;
	}

	public void startAutoCleanUpThread() {
		if (!autoCleanUpThread.isAlive()) {
			// A Thread can only be started once; after stopAutoCleanUpThread the thread cannot be
			// started again and this call throws.
			autoCleanUpThread.start();
		}
	}

	public void stopAutoCleanUpThread() {
		if (autoCleanUpThread.isAlive()) {
			// The interrupt ends the sleep in CleanUpRunnable, which then leaves its loop; join
			// waits until it has finished.
			autoCleanUpThread.interrupt();
			try {
				autoCleanUpThread.join();
			} catch (InterruptedException e) {
			}
		}
	}

	public boolean isLoginBlocked(String user) {
		final ListEntry entry = getEntry(user);
		return entry != null && entry.isBlocked();
	}

	/**
	 * Adds the failed login attempt of the given user to the black list.
	 */
	public synchronized void loginFailed(String user) {
		ListEntry entry = getEntry(user);
		if (entry == null) {
			// A new entry starts with one failure at the current time.
			blackList.put(user, new ListEntry());
		} else {
			entry.loginFailed();
		}
	}

	public synchronized void loginSuccessed(String user) {
		blackList.remove(user);
	}

	public int getBlackListSize() {
		return blackList.size();
	}

	private synchronized ListEntry getEntry(String user) {
		ListEntry entry = blackList.get(user);
		// Obsolete entries are removed as they are read, so a lookup never returns an expired
		// entry.
		if (entry != null && entry.isObsolete()) {
			blackList.remove(user);
			entry = null;
		}
		return entry;
	}

	private synchronized Collection<String> getUsers() {
		// The keys are copied under the lock so cleanUp can remove entries while it iterates.
		return new ArrayList<String>(blackList.keySet());
	}

	public void cleanUp() {
		for (String user : getUsers()) {
			getEntry(user); // gets auto. removed if obsolete.
		}
	}

	private final class ListEntry {
		private int numOfFailedLogins = 1;
		private long timeOfLastFailedLogin = System.currentTimeMillis();

		public ListEntry() {
		}

		public boolean isObsolete() {
			return timeOfLastFailedLogin < System.currentTimeMillis() - maxBlockingDuration;
		}

		public boolean isBlocked() {
			// Blocking starts after more than notBlockedLoginAttempts failures and lasts
			// 2^(failures - allowed - 1) seconds after the last failure. With 3 allowed: failure 4
			// blocks for 1 s, failure 5 for 2 s, failure 6 for 4 s.
			return numOfFailedLogins > notBlockedLoginAttempts && System.currentTimeMillis() < timeOfLastFailedLogin
					+ TimeUnit.SECONDS.toMillis(1 << (numOfFailedLogins - notBlockedLoginAttempts - 1));
		}

		public void loginFailed() {
			numOfFailedLogins++;
			timeOfLastFailedLogin = System.currentTimeMillis();
		}

	}

	private final class CleanUpRunnable implements Runnable {
		@Override
		public void run() {
			while (true) {
				cleanUp();
				try {
					Thread.sleep(autoCleanUpInterval);
				} catch (InterruptedException ex) {
					break;
				}
			}
		}
	}
}
