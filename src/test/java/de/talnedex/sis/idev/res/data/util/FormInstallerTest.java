/*
 * Installs a form zip with FormInstaller.main into a form folder and a webapp folder, then removes
 * it with FormUninstaller.main by form name and version. After each step the test checks which
 * files exist. The zip helper writes every entry with its own name as content, so only the entry
 * paths matter. The single test runs two rounds in order, both on the same two folders. The first
 * round uses an ordinary form zip. The second uses a zip with a "template" entry, which sends the
 * classes into the webapp instead.
 */
package de.talnedex.sis.idev.res.data.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormInstallerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Class paths relative to a classes root; the zip carries them under WEB-INF/classes/, and an
   * ordinary install places them directly under the form folder.
   */
  private static final String BEAN = "de/talnedex/sis/idev/res/gen/bean/f1/BeanF1.class";
  private static final String PLAUSI = "de/statspez/plausi/generated/Plausi_f1$1.class";

  /**
   * Set by zip(); each call overwrites the same f1.zip in the temporary root, so the second round
   * reuses the name.
   */
  private File zip;

  @Test
  public void installsIntoBothFoldersAndUninstallRemovesTheClasses() throws Exception
  {
    // The .java source must not be installed, and the "../" entry must not reach the temporary
    // root, which lies outside both target folders.
    zip("sdf/f1.xml", "ask/f1.ask", "WEB-INF/classes/" + BEAN, "WEB-INF/classes/" + PLAUSI,
      "WEB-INF/classes/de/talnedex/sis/idev/res/gen/bean/f1/BeanF1.java", "../ausserhalb.txt");
    File formDir = tmp.newFolder("form");
    File webappDir = tmp.newFolder("webapp");

    // Arguments are the zip path, the form folder, the webapp folder and the flag "false", in that
    // order.
    FormInstaller.main(new String[] { zip.getPath(), formDir.getPath(), webappDir.getPath(), "false" });
    assertTrue(new File(webappDir, "sdf/f1.xml").isFile());
    assertTrue(new File(formDir, "ask/f1.ask").isFile());
    assertTrue(new File(formDir, BEAN).isFile());
    assertFalse(new File(formDir, "de/talnedex/sis/idev/res/gen/bean/f1/BeanF1.java").exists());
    assertFalse(new File(tmp.getRoot(), "ausserhalb.txt").exists());

    // Plausi_f10 starts with "Plausi_f1" like the form's own class; it must survive uninstall, so
    // removal matches the form name exactly and not as a prefix.
    File andere = new File(formDir, "de/statspez/plausi/generated/Plausi_f10.class");
    andere.getParentFile().mkdirs();
    assertTrue(andere.createNewFile());
    // Uninstall takes form name "f1", version "0", then the same two folders as the install.
    FormUninstaller.main(new String[] { "f1", "0", formDir.getPath(), webappDir.getPath() });
    assertFalse(new File(webappDir, "sdf/f1.xml").exists());
    assertFalse(new File(formDir, "ask/f1.ask").exists());
    assertFalse(new File(formDir, BEAN).exists());
    assertFalse(new File(formDir, PLAUSI).exists());
    assertTrue(andere.exists());

    // a template form goes whole into the web application and leaves it whole
    zip("template", "ask/f1.ask", "WEB-INF/classes/" + BEAN, "WEB-INF/classes/" + PLAUSI);
    // With the "template" entry the class lands under webapp/WEB-INF/classes instead of the form
    // folder.
    FormInstaller.main(new String[] { zip.getPath(), formDir.getPath(), webappDir.getPath(), "false" });
    assertTrue(new File(webappDir, "WEB-INF/classes/" + BEAN).isFile());
    FormUninstaller.main(new String[] { "f1", "0", formDir.getPath(), webappDir.getPath() });
    assertFalse(new File(webappDir, "ask/f1.ask").exists());
    assertFalse(new File(webappDir, "WEB-INF/classes/" + BEAN).exists());
    assertFalse(new File(webappDir, "WEB-INF/classes/" + PLAUSI).exists());
  }

  /**
   * No closeEntry is needed: ZipOutputStream.putNextEntry closes the previous entry and closing
   * the stream finishes the last one.
   */
  private void zip(String... names) throws Exception
  {
    zip = new File(tmp.getRoot(), "f1.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
    {
      for (String name : names)
      {
        out.putNextEntry(new ZipEntry(name));
        out.write(name.getBytes(StandardCharsets.UTF_8));
      }
    }
  }
}
