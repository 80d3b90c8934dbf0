/*
 * Feeds DatMLProtokollParser a file with a full protokoll block and checks each value it reports.
 * It then reuses the same instance on a stream whose protokoll holds only a date, checking that
 * values from the first parse do not carry over.
 */
package de.talnedex.sis.idev.res.data.datml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatMLProtokollParserTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void readsProtokollAndForgetsTheValuesOfTheFileBefore() throws Exception
  {
    File erste = tmp.newFile("erste.xml");
    // The nachricht part holds an unclosed kaputt element; the test still expects parse to finish
    // and to deliver every protokoll value.
    Files.write(erste.toPath(), ("<DatML-RAW-D version=\"2.0\"><protokoll><dateneingang>"
      + "<datum>2024-03-01</datum><uhrzeit>10:11:12</uhrzeit><eingangsstempel>TT4711</eingangsstempel>"
      + "</dateneingang><anwendung><zertifikat>softcert</zertifikat></anwendung>"
      + "<formularID>F100</formularID><formularname>SEQ1</formularname><statistikId>42</statistikId>"
      + "</protokoll><nachricht><kaputt></nachricht></DatML-RAW-D>").getBytes(StandardCharsets.UTF_8));

    DatMLProtokollParser parser = new DatMLProtokollParser();
    parser.parse(erste.getAbsolutePath());
    assertEquals("2024-03-01", parser.getDatumEingang());
    assertEquals("10:11:12", parser.getUhrzeitEingang());
    // The parser reports zertifikat as the delivery format. Below, eingangsstempel comes back as
    // the transfer ticket and formularname as the sequence short name.
    assertEquals("softcert", parser.getLieferFormat());
    assertEquals("TT4711", parser.getTransferTicket());
    assertEquals("F100", parser.getFormularId());
    assertEquals("SEQ1", parser.getFormularSequenzKuerzel());
    // statistikId comes back as a Long, not as a string.
    assertEquals(Long.valueOf(42), parser.getStatisticId());

    // The second input goes through the InputStream overload and has no dateneingang, anwendung,
    // formularID or formularname, so those getters must turn back to null.
    parser.parse(new ByteArrayInputStream(("<DatML-RAW-D version=\"2.0\"><protokoll>"
      + "<datum>2024-03-02</datum></protokoll></DatML-RAW-D>").getBytes(StandardCharsets.UTF_8)));
    assertEquals("2024-03-02", parser.getDatumEingang());
    assertNull(parser.getFormularId());
    assertNull(parser.getFormularSequenzKuerzel());
    assertNull(parser.getTransferTicket());
  }
}
