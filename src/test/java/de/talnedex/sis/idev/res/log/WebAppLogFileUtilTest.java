/*
 * Round-trips log lines: a message built by WebAppLogFileUtil is wrapped with timestamp, level and
 * servlet name, matched by the util's pattern and parsed back into an entry. Both action and
 * server entries are checked, and an action entry whose kennung is too long must not match.
 */
package de.talnedex.sis.idev.res.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.regex.Matcher;

import org.junit.Test;

public class WebAppLogFileUtilTest
{
  /**
   * Uses a fixed instant formatted with the util's own time format, so parsing must return exactly
   * 1700000000123 ms.
   */
  private static String line(String message)
  {
    return WebAppLogFileUtil.getLogEntryTimeFormat().format(new Date(1700000000123L)) + " INFO Anmeldung: " + message;
  }

  @Test
  public void writtenEntriesAreReadBack()
  {
    Matcher m = WebAppLogFileUtil.getAktionLogEntryPattern().matcher(line(
      WebAppLogFileUtil.createAktionLogEntryMessage("s1", "kennung1", "login", 1500, 101, "mit \"Zitat\"\nund Umbruch")));
    assertTrue(m.matches());
    WebAppLogFileUtil.AktionLogEntry entry = new WebAppLogFileUtil.AktionLogEntry(m);
    assertEquals(1700000000123L, entry.getTimeMillis());
    assertEquals("Anmeldung", entry.getServlet());
    assertEquals("kennung1", entry.getKennung());
    assertEquals(1500L, entry.getDauerMillis());
    assertEquals(WebAppLogFileUtil.AKTION_STATUS_NO_DB_CONNECTION, entry.getStatus());
    // Double quotes come back as single quotes and the line break as a space, which keeps the
    // entry on one line.
    assertEquals("mit 'Zitat' und Umbruch", entry.getZusatzInfo());

    m = WebAppLogFileUtil.getServerLogEntryPattern().matcher(line(
      WebAppLogFileUtil.createServerLogEntryMessage(WebAppLogFileUtil.LogServerType.START, null)));
    assertTrue(m.matches());
    WebAppLogFileUtil.ServerLogEntry server = new WebAppLogFileUtil.ServerLogEntry(m);
    assertEquals("START", server.getType());
    assertNull(server.getInfo());

    // Kennung laenger als 20 Zeichen passt nicht zum Muster
    assertFalse(WebAppLogFileUtil.getAktionLogEntryPattern().matcher(line(
      WebAppLogFileUtil.createAktionLogEntryMessage("s1", "k123456789012345678901", "login", 1, 0, null))).matches());
  }
}
