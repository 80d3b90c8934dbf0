/*
 * Runs ServiceManager on service configurations written to temporary XML files, using CompressJob
 * to pack a folder into a zip. init loads the services from the file and returns how many it kept,
 * and executeServices runs them and returns a count; both are 1 here. The second test shows that a
 * service whose job class cannot be found is dropped at init while the next service still loads
 * and runs.
 */
package de.talnedex.sis.idev.res.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceManagerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void compressJobFromServiceFileZipsFolder() throws Exception
  {
    File source = tmp.newFolder("reports");
    Files.write(new File(source, "a.txt").toPath(), "inhalt".getBytes(StandardCharsets.UTF_8));
    File target = new File(tmp.getRoot(), "reports.zip");
    File conf = tmp.newFile("services.xml");
    Files.write(conf.toPath(), ("<serviceconfiguration><service name=\"pack\">"
      + "<job class=\"de.talnedex.sis.idev.res.job.CompressJob\"/>"
      + "<parameter name=\"compressjob_sourcedirpath\" value=\"" + source.getAbsolutePath() + "\"/>"
      + "<parameter name=\"compressjob_targetfilepath\" value=\"" + target.getAbsolutePath() + "\"/>"
      + "</service></serviceconfiguration>").getBytes(StandardCharsets.UTF_8));

    ServiceManager manager = new ServiceManager("test");
    assertEquals(1, manager.init(conf));
    assertEquals(1, manager.executeServices());

    assertTrue(target.isFile());
    try (ZipFile zip = new ZipFile(target))
    {
      // Matched by suffix, since the test does not fix the folder prefix of entry names.
      assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith("a.txt")));
    }
  }

  @Test
  public void missingJobClassDropsOnlyItsServiceAndNamesAreKept() throws Exception
  {
    File source = tmp.newFolder("daten");
    Files.write(new File(source, "b.txt").toPath(), "x".getBytes(StandardCharsets.UTF_8));
    File target = new File(tmp.getRoot(), "daten.zip");
    File conf = tmp.newFile("services2.xml");
    Files.write(conf.toPath(), ("<serviceconfiguration>"
      + "<service name=\"fehlt\"><job class=\"de.talnedex.sis.idev.res.job.GibtEsNicht\"/></service>"
      + "<service name=\"pack\"><job class=\"de.talnedex.sis.idev.res.job.CompressJob\"/>"
      + "<parameter name=\"compressjob_sourcedirpath\" value=\"" + source.getAbsolutePath() + "\"/>"
      + "<parameter name=\"compressjob_targetfilepath\" value=\"" + target.getAbsolutePath() + "\"/>"
      + "</service></serviceconfiguration>").getBytes(StandardCharsets.UTF_8));

    ServiceManager manager = new ServiceManager("test");
    // Two services in the file, one kept: the one with the unknown class is left out.
    assertEquals(1, manager.init(conf));
    // services is read directly, and a service's toString gives its name, so this shows the kept
    // one is pack.
    assertEquals("pack", manager.services.get(0).toString());
    assertEquals(1, manager.executeServices());
    assertTrue(target.isFile());
  }
}
