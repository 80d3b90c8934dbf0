/*
 * Tests three loggers. FileLogger writes messages up to its threshold to a file, with time stamps
 * and enter/leave lines. DBLogger pointed at a URL with no database behind it reports the failed
 * insert on System.out. ConsoleLogger prints only while debug is on. The tests that capture
 * System.out swap in a buffer and restore the original in finally, and the console test also
 * restores the shared logger's own settings.
 */
package de.talnedex.sis.trace;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLoggerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Matches a stamp made of eight digits, a colon, six digits, a dot, three digits and a colon
	 * at the start of each line.
	 */
	private static final String STAMP = "\\d{8}:\\d{6}\\.\\d{3}:";

	/** Messages up to the threshold are written with a time stamp, indented by enter/leave. */
	@Test
	public void writesMessagesUpToTheThreshold() throws Exception {
		File file = tmp.newFile("trace.log");
		FileLogger logger = FileLogger.getInstance(true, 3, file.getPath());
		logger.setFileName(file.getPath());
		logger.setDebug(true);
		logger.setErrorThreshold(3);
		logger.enter(1, "Klasse", "methode");
		logger.print(3, "drei");
		// Level 4 is above the threshold 3 and is not written.
		logger.print(4, "vier");
		logger.leave(1);
		List<String> lines = Files.readAllLines(file.toPath());
		// The three lines are the enter line, the level 3 message indented by two spaces, and the
		// leave line.
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).matches(STAMP + "-> 0: Klasse, methode"));
		assertTrue(lines.get(1).matches(STAMP + "  drei"));
		assertTrue(lines.get(2).matches(STAMP + "<- 0: Klasse, methode"));
	}

	/** The database logger takes a message given before any enter; with no database behind the URL it reports the failed insert. */
	@Test
	public void dbLoggerPrintsBeforeAnyEnter() {
		DBLogger db = DBLogger.getInstance("org.mariadb.jdbc.Driver", "jdbc:keine:datenbank", true, 5, "test", "test", "");
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The message is printed to System.out, so it is captured here; finally restores the
		// original stream even if print throws.
		System.setOut(new PrintStream(out, true));
		try {
			db.print(1, "eins");
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString().contains("Log konnte nicht in die DB geschrieben werden"));
	}

	@Test
	public void consoleLoggerPrintsOnlyWhenDebugIsOn() {
		ConsoleLogger console = ConsoleLogger.getInstance();
		// ConsoleLogger.getInstance hands out a shared logger, so its debug flag and threshold are
		// saved and restored in finally.
		boolean debug = console.getDebug();
		int threshold = console.getErrorThreshold();
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			console.setDebug(true);
			console.setErrorThreshold(2);
			console.print(2, "zwei");
			console.print(3, "drei");
			console.setDebug(false);
			console.print(1, "eins");
		} finally {
			System.setOut(stdout);
			console.setDebug(debug);
			console.setErrorThreshold(threshold);
		}
		// Only "zwei" is printed: level 3 is above the threshold 2, and level 1 comes after debug
		// is turned off.
		assertTrue(out.toString().trim().matches(STAMP + "zwei"));
	}
}
