/*
 * Writes an admin dataset description for Kunde with three fields and runs AdminBeanGenerator's
 * main in a child JVM, passing the input folder, output folder and package. It then checks that
 * HTML documentation and a Java source were produced. The source is compiled with the system
 * compiler, loaded, and inspected by reflection for its static FeldMapper and a scalar accessor.
 */
package de.talnedex.sis.idev.res.data.bean.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.talnedex.sis.idev.res.data.FeldMapper;

public class AdminBeanGeneratorTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void generatesBeanThatCompilesAndHtml() throws Exception
  {
    File in = tmp.newFolder("dad");
    // Id is an integer key and Ort a string of length 60. Plz carries neither type nor dimension,
    // which is the case checked at the end.
    Files.write(new File(in, "Kunde.dad").toPath(), ("<dataset><name>Kunde</name><table>kunde</table><settype>admin</settype><fields>"
      + "<field><name>Id</name><extname>ID</extname><dbname>ID</dbname><type>integer</type><dimension>1</dimension><key>true</key></field>"
      + "<field><name>Ort</name><extname>ORT</extname><dbname>ORT</dbname><dimension>1</dimension><length>60</length></field>"
      + "<field><name>Plz</name><extname>PLZ</extname><dbname>PLZ</dbname></field>"
      + "</fields></dataset>").getBytes(StandardCharsets.UTF_8));
    // Not created beforehand; the generator run has to create it along with the files checked
    // below.
    File out = new File(tmp.getRoot(), "gen");

    // main endet mit System.exit, daher in eigener JVM
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
      AdminBeanGenerator.class.getName(), in.getPath(), out.getPath(), "de.test.beans").inheritIO().start();
    // waitFor returns the child's exit code, and 0 is required; inheritIO sends the child's output
    // to the test's own console.
    assertEquals(0, p.waitFor());
    assertTrue(new File(out, "html/BeanKunde.html").isFile());

    File classes = tmp.newFolder("classes");
    // Compiles against the test classpath so the generated bean finds the project classes; the
    // compiler returns 0 on success and needs a JDK rather than a bare JRE.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(),
      "-cp", System.getProperty("java.class.path"), new File(out, "BeanKunde.java").getPath()));
    // The test's class loader is the parent, so FeldMapper resolves to the same class on both
    // sides and the cast below works; try-with-resources closes the loader afterwards.
    try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader()))
    {
      Class<?> bean = loader.loadClass("de.test.beans.BeanKunde");
      // invoke gets a null target because getFeldMapperStatic is static.
      FeldMapper mapper = (FeldMapper) bean.getMethod("getFeldMapperStatic").invoke(null);
      assertEquals("kunde", mapper.getTableName());
      // a field without dimension is scalar, as in its mapping, and gets its accessors
      bean.getMethod("setPlz", String.class);
    }
  }
}
