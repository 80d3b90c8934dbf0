/*
 * Checks that the default Logger singleton hands out a SystemLogger at level 3 that prints INFO to
 * System.out and drops DEBUG, while a TeeLogger at level 4 still echoes its DEBUG line. A second
 * Logger, built through the private constructor, switches the default implementation by name and
 * applies its default level without touching the singleton.
 */
package de.talnedex.sis.idev.res.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;

import org.junit.Test;

public class LoggerTest
{
  @Test
  public void bundleConfiguresSystemLoggerAtInfoAndTypesFollowTheSetting() throws Exception
  {
    LoggerIfc log = Logger.getInstance().getLogger(LoggerTest.class);
    assertTrue(log instanceof SystemLogger);
    assertEquals(3, log.getLogLevel());

    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // System.out goes to a buffer and is restored in finally, so later output prints normally even
    // if a log call throws.
    System.setOut(new PrintStream(buffer, true));
    try
    {
      log.debug("nicht sichtbar");
      log.info("sichtbar");
      new TeeLogger(LoggerTest.class, 4).debug("tee");
    }
    finally
    {
      System.setOut(out);
    }
    // The count below splits on "DEBUG": the number of pieces minus one is the number of
    // occurrences, so one DEBUG gives two pieces.
    String text = buffer.toString();
    assertTrue(text.contains("INFO [LoggerTest] sichtbar"));
    assertTrue(!text.contains("nicht sichtbar"));
    // nur die Konsolen-Kopie, der Basis-Logger steht auf INFO
    assertEquals(1, text.split("DEBUG").length - 1);

    // eigene Instanz, damit der Singleton unveraendert bleibt
    Constructor<Logger> constructor = Logger.class.getDeclaredConstructor();
    constructor.setAccessible(true);
    Logger logger = constructor.newInstance();
    logger.setDefaultLogLevel("DEBUG");
    logger.setDefaultLogger("LOGGER_LOG4J");
    assertTrue(logger.getLogger(LoggerTest.class) instanceof IDEVLog4JLogger);
    logger.setDefaultLogger("LOGGER_APACHE_COMMON");
    LoggerIfc commons = logger.getLogger(LoggerTest.class);
    assertTrue(commons instanceof ApacheCommonsLogger);
    // "DEBUG" set at the top maps to level 4, just as INFO showed up as level 3 earlier.
    assertEquals(4, commons.getLogLevel());
  }
}
