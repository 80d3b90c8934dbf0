/*
 * Creates the files of form f1 version 2 next to files of similar names under one root, then runs
 * FormularRemover.main with name, version and root. It checks that exactly the version's files are
 * gone. The survivors share prefixes with "f1_2", so the remover must match whole names.
 */
package de.talnedex.sis.idev.res.data.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormularRemoverTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void removesTheFilesOfOneFormVersion() throws Exception
  {
    File root = tmp.getRoot();
    // weg covers the template folder, the ask file, the bean source and class, and the Plausi
    // class, inner class and source of f1_2.
    String[] weg = { "template/f1_2/seite.jsp", "ask/f1_2.ask", "WEB-INF/src/de/talnedex/sis/idev/res/gen/bean/f1_2/B.java",
      "WEB-INF/classes/de/talnedex/sis/idev/res/gen/bean/f1_2/B.class", "WEB-INF/classes/de/statspez/plausi/generated/Plausi_f1_2.class",
      "WEB-INF/classes/de/statspez/plausi/generated/Plausi_f1_2$1.class", "WEB-INF/src/de/statspez/plausi/generated/Plausi_f1_2.java" };
    // bleibt holds near misses: f1 without a version, another form g1, and f1_20, whose name
    // begins with f1_2.
    String[] bleibt = { "ask/f1.ask", "WEB-INF/classes/de/statspez/plausi/generated/Plausi_g1.class",
      "WEB-INF/classes/de/statspez/plausi/generated/Plausi_f1_20.class", "WEB-INF/src/de/statspez/plausi/generated/Plausi_f1_20.java" };
    for (String name : weg) { touch(new File(root, name)); }
    for (String name : bleibt) { touch(new File(root, name)); }

    FormularRemover.main(new String[] { "f1", "2", root.getPath() });

    for (String name : weg) { assertFalse(name, new File(root, name).exists()); }
    for (String name : bleibt) { assertTrue(name, new File(root, name).exists()); }
  }

  /**
   * createNewFile returns false for an existing file, so a name listed twice fails here rather
   * than later.
   */
  private static void touch(File file) throws Exception
  {
    file.getParentFile().mkdirs();
    assertTrue(file.createNewFile());
  }
}
