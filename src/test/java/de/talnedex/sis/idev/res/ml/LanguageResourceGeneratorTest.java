/*
 * Tests the language resource round trip between XML definitions, properties files and the loaded
 * bundles. The generator turns a definition into per-language properties and web XML files,
 * KonfigGenerator turns properties back into a definition, and the bundles load and reload the
 * results. Every file is written and read as ISO-8859-1 through the write and read helpers, inside
 * the temporary folder. The first test copies the packaged LanguageResource.xml into a src tree
 * laid out like the package path.
 */
package de.talnedex.sis.idev.res.ml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.talnedex.sis.idev.res.conf.constants.LanguageConstants;

public class LanguageResourceGeneratorTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Package path, used under "src/" in the first test and directly under the source folder in the
   * reload test.
   */
  private static final String ML = "de/talnedex/sis/idev/res/ml/";

  @Test
  public void mainWritesPropertiesAndInternXmlAndBundleLoadsThem() throws Exception
  {
    File res = tmp.newFolder("ressourcen");
    File mlDir = new File(res, "src/" + ML);
    mlDir.mkdirs();
    try (InputStream in = LanguageResourceGenerator.class.getResourceAsStream("LanguageResource.xml"))
    {
      Files.copy(in, new File(mlDir, "LanguageResource.xml").toPath());
    }
    File intern = tmp.newFolder("intern");
    File webRes = new File(intern, "web/res");
    webRes.mkdirs();

    // main endet mit System.exit, daher in eigener JVM
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
      LanguageResourceGenerator.class.getName(), res.getPath(), intern.getPath()).inheritIO().start();
    // The child process inherits the class path and console; exit status 0 is the only sign here
    // that main succeeded.
    assertEquals(0, p.waitFor());

    // The properties file without a language suffix holds German, and English gets the _en suffix.
    assertEquals("sprache.name = Deutsch\n", read(new File(mlDir, "LanguageResource.properties")));
    assertEquals("sprache.name = English\n", read(new File(mlDir, "LanguageResource_en.properties")));
    String de = read(new File(webRes, "LanguageResourceBaseDE.xml"));
    String en = read(new File(webRes, "LanguageResourceBase_en.xml"));
    assertTrue(de.contains("Deutsch") && !de.contains("English"));
    assertTrue(en.contains("type=\"uebersetzung\"") && en.contains("English") && !en.contains("Deutsch"));

    // Both bundles are obtained before reloadCache, so the asserts show that reloading from the
    // generated src folder reaches bundles already handed out.
    ReloadResourceBundle.setAvailableLanguages(new String[] { "de", "en" });
    ReloadResourceBundle bundle = ReloadResourceBundle.getBundle(LanguageConstants.RESOURCE_BASE, Locale.GERMAN, null);
    ReloadResourceBundle english = ReloadResourceBundle.getBundle(LanguageConstants.RESOURCE_BASE, Locale.ENGLISH, null);
    ReloadResourceBundle.reloadCache(new File(res, "src").getPath());
    assertEquals("Deutsch", bundle.getString("sprache.name"));
    assertEquals("English", english.getString("sprache.name"));
  }

  @Test
  public void konfigGeneratorXmlSplitsBackIntoLanguageAndInstanceProperties() throws Exception
  {
    // A quoted value tests escaping, and the key suffix "__bw" in the instance file tests how keys
    // are split between the two outputs.
    File sprache = write("sprache.properties", "login.titel=Anmeldung\nlogin.text=Bitte \"anmelden\"\n");
    File instanz = write("instanz.properties", "login.titel__bw=Anmeldung BW\n");
    File xml = new File(tmp.getRoot(), "mlconfig.xml");
    new KonfigGenerator().generiereBaseXMLConfigAusPropertyDatei(xml.getPath(), sprache.getPath(), instanz.getPath());

    LanguageResourceGenerator generator = new LanguageResourceGenerator();
    generator.setLanguagesToGenerate(new String[] { "de" });
    generator.setUseTypeForName(false);
    generator.setDefinitionFile(xml);
    File sprachOut = new File(tmp.getRoot(), "sprache_neu.properties");
    File instanzOut = new File(tmp.getRoot(), "instanz_neu.properties");
    // Both outputs come from the same loaded definition; keys containing "__" end up only in the
    // instance file.
    generator.generateLanguagePropertyFileFromDefinition(sprachOut.getPath());
    generator.generateInstanzPropertyFileFromDefinition(instanzOut.getPath());

    String sprachNeu = read(sprachOut);
    assertTrue(sprachNeu.contains("login.titel = Anmeldung\n"));
    // Quotes in values come back escaped with a backslash in the generated properties.
    assertTrue(sprachNeu.contains("login.text = Bitte \\\"anmelden\\\"\n"));
    assertFalse(sprachNeu.contains("__"));
    assertEquals("login.titel__bw = Anmeldung BW\n", read(instanzOut));
  }

  private File write(String name, String text) throws Exception
  {
    File file = new File(tmp.getRoot(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    return file;
  }

  /**
   * ISO-8859-1 matches the write helper, so the text read back compares byte for byte with what
   * the generator wrote.
   */
  private static String read(File file) throws Exception
  {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
  }

  @Test
  public void reloadFromFileJoinsContinuationLines() throws Exception
  {
    File src = tmp.newFolder("reload");
    File mlDir = new File(src, ML);
    mlDir.mkdirs();
    // The first value ends in a backslash, a newline and indented text, the properties
    // continuation form; reloadFromFile must join them and drop the leading spaces.
    Files.write(new File(mlDir, "LanguageResource.properties").toPath(),
      "hinweis = Bitte warten \\\n    bis zum Ende\nok = ja\n".getBytes(StandardCharsets.ISO_8859_1));
    LanguageResource bundle = new LanguageResource();
    bundle.reloadFromFile(src.getPath() + "/");
    assertEquals("Bitte warten bis zum Ende", bundle.getString("hinweis"));
    assertEquals("ja", bundle.getString("ok"));
  }

  @Test
  public void languagePropertyFileHoldsStandardLanguage() throws Exception
  {
    File xml = write("mehrsprachig.xml", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
      + "<mlconfig id=\"T\" name=\"t\" context=\"t\" type=\"webextern\">\n"
      + "  <object id=\"sprache\" name=\"sprache\" type=\"sprache\">\n"
      + "    <attribute type=\"name\">\n"
      + "      <content lang=\"de\"><![CDATA[Deutsch]]></content>\n"
      + "      <content lang=\"cs\"><![CDATA[Cesky]]></content>\n"
      + "    </attribute>\n"
      + "  </object>\n"
      + "</mlconfig>\n");
    LanguageResourceGenerator generator = new LanguageResourceGenerator();
    // Although cs is requested too, the output must contain only the single German line.
    generator.setLanguagesToGenerate(new String[] { "de", "cs" });
    generator.setUseTypeForName(false);
    generator.setDefinitionFile(xml);
    File out = new File(tmp.getRoot(), "sprache_de.properties");
    generator.generateLanguagePropertyFileFromDefinition(out.getPath());
    assertEquals("sprache.name = Deutsch\n", read(out));
  }
}
