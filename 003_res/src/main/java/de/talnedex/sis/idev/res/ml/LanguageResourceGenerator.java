/*
 * Reads a multilanguage XML definition with MLParser into a map from language code to a map of key
 * to text, then writes sorted .properties files per language and .js files for keys that start
 * with "js.". Two public methods instead write one property file holding either the instance keys
 * (containing "__") or the plain keys. Settings are held in fields, and all of them must be set
 * before a generate call. The definition file and the language set are required: without languages
 * nothing is read, and generateResourceFilesFromDefinition then throws. main runs the whole chain
 * into a temp directory, copies the results into a source tree, splits the XML into per-language
 * copies and removes the temp directory.
 */
package de.talnedex.sis.idev.res.ml;

import de.talnedex.sis.idev.res.util.IoUtil;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.mls.xml.MLAttribute;
import de.talnedex.sis.mls.xml.MLConfig;
import de.talnedex.sis.mls.xml.MLContent;
import de.talnedex.sis.mls.xml.MLObject;
import de.talnedex.sis.mls.xml.MLParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Diese Klasse Generiert aus der MLS-Definitionsdatei die Ressourcen und js-Dateien die Mehrsprachigkeit bereitstellen.
 * 
 */
public class LanguageResourceGenerator {

  private LoggerIfc log = Logger.getInstance().getLogger(LanguageResourceGenerator.class);

  /**
   * The standard language code. getLanguageMaps keeps its map even when it is not in
   * languagesToGenerate.
   */
  private final String STANDARD_LANG_KUERZEL = "de";

  /**
   * Base name of the generated .properties files. Each language file gets "_" plus the code
   * appended, e.g. "LangResRegDB_en". The standard language file keeps the name unchanged.
   */
  private String baseClassName = "LangResRegDB";

  /**
   * Turned into a directory path below the Java base directory.
   */
  private String packageName = "de.talnedex.sis.idev.res.ml";

  /**
   * Must be set before any generate call, otherwise a JobException is thrown.
   */
  private File definitionFile = null;

  /**
   * Raw set of language codes. If it is null or empty, getLanguageMaps returns an empty map.
   */
  private HashSet languagesToGenerate = null;

  /**
   * When true, the object type prefixes every key. When false, an empty prefix is used. It takes
   * effect while parsing.
   */
  private boolean useTypeForName = true;

  /**
   * When true, the standard language is written under baseClassName without a language suffix.
   */
  private boolean generiereStandardSprache = false;

  /**
   * Konstruktor
   */
  public LanguageResourceGenerator() {
  }

  public LanguageResourceGenerator(String className, String packageName) {
    this.baseClassName = className;
    this.packageName = packageName;
  }

  public File getDefinitionFile() {
    return definitionFile;
  }

  public void setDefinitionFile(File definitionFile) {
    this.definitionFile = definitionFile;
  }

  /**
   * Hilfsmethode
   * 
   * @param packageString
   * @return
   */
  private String createDirFromPackageName(String packageString) {
    // The dots become path separators, e.g. "a.b.c" gives "a/b/c/" on Unix. The trailing separator
    // is included.
    return packageString.replace('.', File.separatorChar) + File.separatorChar;
  }

  /**
   * Setzt den Namen des Packages.
   * 
   * @param packageName
   */
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /**
   * Setzt die zu generierenden Sprachen.
   * 
   * @param languagesToGenerate
   */
  public void setLanguagesToGenerate(String[] languagesToGenerate) {
    // Each call replaces the whole set, and duplicates collapse. A null array leaves an empty set,
    // so later parsing yields no languages.
    this.languagesToGenerate = new HashSet();
    if (languagesToGenerate != null) {
      for (int i = 0; i < languagesToGenerate.length; i++) {
        this.languagesToGenerate.add(languagesToGenerate[i]);
      }
    }
  }

  /**
   * Entscheidet, ob zur Bildung der Standard-Schlüssel für die Properties der Object-Type verwendet werden soll.
   * 
   * @param useTypeForName
   */
  public void setUseTypeForName(boolean useTypeForName) {
    this.useTypeForName = useTypeForName;
  }

  /**
   * Generiert die Properties-Dateien und die JavaScript-Dateien aus der MLS-Definitionsdatei.
   * 
   * @param baseDirJava
   *          Das Root-Verzeichnis für die Generierung der Properties-Files
   * @param baseDirJS
   *          Das Root-Verzeichnis für die Generierung der JS-Files
   * @throws JobException
   */
  public void generateResourceFilesFromDefinition(File baseDirJava, File baseDirJS) throws JobException {
    // Checked first, so no output is produced without a definition.
    if (definitionFile == null) {
      throw new JobException("Keine Definitionsdatei angegeben.");
    }
    // With false, instance texts are split into separate language entries such as "de_x". Those
    // only produce files if that exact code is in languagesToGenerate.
    Map languageMaps = getLanguageMaps(definitionFile, false);
    // Also empty when no languages are configured, since getLanguageMaps then returns early.
    if (languageMaps == null || languageMaps.isEmpty()) {
      throw new JobException("Es konnten keine Sprachen aus der Definitionsdatei gelesen werden.");
    }

    // JavaScript extrahieren
    extractJavaScript(languageMaps, baseDirJS);

    Map langMap = null;
    // If only the set contains "de", nothing is written here, and the loop below writes it as
    // baseClassName_de. With the flag set and no "de" texts, langMap is null, and
    // generateResourceFiles then leaves an empty file.
    if (generiereStandardSprache || languagesToGenerate.contains(STANDARD_LANG_KUERZEL)) {
      langMap = (Map) languageMaps.get(STANDARD_LANG_KUERZEL);
      if (generiereStandardSprache) {
        generateResourceFiles(baseDirJava, packageName, baseClassName, langMap);
      }
    }

    // HashMap keys come in no fixed order. Each listed language gets its own file regardless of
    // order.
    Iterator langIt = languageMaps.keySet().iterator();
    String langKuerzelParser;
    while (langIt.hasNext()) {
      langKuerzelParser = (String) langIt.next();
      if (languagesToGenerate.contains(langKuerzelParser)) {
        String realLangKuerzel = langKuerzelParser;
        langMap = (Map) languageMaps.get(langKuerzelParser);
        // E.g. "LangResRegDB" and "en" give "LangResRegDB_en", which the properties file name is
        // built from.
        String classNameLang = baseClassName + '_' + realLangKuerzel;
        generateResourceFiles(baseDirJava, packageName, classNameLang, langMap);
      }
    }
  }

  /**
   * Generiert eine InstanzProperty-Datei mit allen Propertys, die InstanzBezogen sind, aus der Multilanguage-Datei.
   * 
   * @param propertyFileName
   * @throws JobException
   */
  public void generateInstanzPropertyFileFromDefinition(String propertyFileName) throws JobException {
    // true selects only keys containing "__".
    generatePropertyFileFromDefinition(propertyFileName, true);
  }

  /**
   * Generiert eine Sprach-Property-Datei mit allen Propertys, die nicht InstanzBezogen sind, aus der Multilanguage-Datei.
   * 
   * @param propertyFileName
   * @throws JobException
   */
  public void generateLanguagePropertyFileFromDefinition(String propertyFileName) throws JobException {
    // false selects only keys without "__".
    generatePropertyFileFromDefinition(propertyFileName, false);
  }

  /**
   * Erzeugt eine Properties-Datei aus der Multilanguage-Datei
   * 
   * @param propertyFileName
   * @param nurInstanzStrings
   * @throws JobException
   */
  private void generatePropertyFileFromDefinition(String propertyFileName, boolean nurInstanzStrings)
      throws JobException {
    // File.length() is 0 for a missing or empty file, so both are rejected here.
    if (definitionFile == null || definitionFile.length() < (long) 1) {
      throw new JobException("Keine Definitionsdatei angegeben.");
    }

    File propertyFile = new File(propertyFileName);

    // An existing file is never overwritten.
    if (propertyFile.exists()) {
      throw new JobException("Die Propertydatei kann nicht generiert werden - die Datei existiert bereits.");
    }

    // With true, "__" keys stay intact, so plain and instance texts share one map and the loops
    // below separate them.
    Map languageMaps = getLanguageMaps(definitionFile, true);
    if (languageMaps == null || languageMaps.size() <= 0) {
      // Returns without creating the file and without an error.
      return;
    }

    // Only one language map is written: the standard language if present, otherwise the first
    // one, and a HashMap gives no fixed order, so that fallback is not predictable.
    Iterator it = languageMaps.keySet().iterator();
    String sprache = (String) it.next();
    if (languageMaps.containsKey(STANDARD_LANG_KUERZEL)) {
      sprache = STANDARD_LANG_KUERZEL;
    }
    Map langMap = (Map) languageMaps.get(sprache);

    try {
      OutputStream out = new FileOutputStream(propertyFile);
      try {
        Writer writer = new OutputStreamWriter(out, "ISO-8859-1");
        try {
          Iterator fieldIterator = langMap.keySet().iterator();
          String wert;
          if (!nurInstanzStrings) {
            while (fieldIterator.hasNext()) {
              String fieldName = (String) fieldIterator.next();
              // Keys containing "__" are instance texts, so this branch writes only the plain
              // ones.
              if (fieldName.indexOf("__") < 0) {
                wert = (String) langMap.get(fieldName);
                // The colon is a key separator in properties syntax, so it is written as "\:". In
                // the regex replacement, "\\\\:" yields a literal backslash before the colon.
                writer.write(fieldName.replaceAll(":", "\\\\:") + " = " + escapeUnicode(wert) + "\n");
              }
            }
          } else {
            while (fieldIterator.hasNext()) {
              String fieldName = (String) fieldIterator.next();
              // The inverse filter: only keys containing "__" are written.
              if (fieldName.indexOf("__") > -1) {
                wert = (String) langMap.get(fieldName);
                writer.write(fieldName.replaceAll(":", "\\\\:") + " = " + escapeUnicode(wert) + "\n");
              }
            }
          }

          // Closing inside the try lets write errors surface as IOException. The closeQuietly
          // calls after it are a second close.
          writer.flush();
          writer.close();
        } finally {
          IoUtil.closeQuietly(writer);
        }
      } finally {
        IoUtil.closeQuietly(out);
      }
    } catch (IOException e) {
      // nicht kritisch
      log.error("Fehler beim Schreiben der Properties-Datei : " + e.getMessage());
      // The IOException is only logged and not rethrown, so the caller sees no failure. It only
      // finds the file missing.
      try {
        // sicher ist sicher, unvollständige Datei entfernen
        propertyFile.delete();
      } catch (Exception e1) {
      }
    }
  }

  /**
   * Liest die übergebene Definitionsdatei aus.
   * 
   * @param definitionsFile
   * @param mitInstanzSchluesseln
   *          true: Instanz-Texte behalten ihren Schlüssel mit "__" in der Sprach-Map
   * @return
   * @throws JobException
   */
  private HashMap getLanguageMaps(File definitionsFile, boolean mitInstanzSchluesseln) throws JobException {
    // Result maps a language code to a map of attribute key to text.
    HashMap langMap = new HashMap();
    FileInputStream in = null;
    try {
      in = new FileInputStream(definitionsFile);
      // Parsen
      MLParser parser = new MLParser();
      // The stream is closed right after parsing and set to null so the finally block does not
      // close it again.
      MLConfig mlConfig = parser.parse(in);
      try {
        in.close();
        in = null;
      } catch (IOException ioex) {
      }
      // An empty map is treated as an error by generateResourceFilesFromDefinition, but
      // generatePropertyFileFromDefinition just returns.
      if (languagesToGenerate == null || languagesToGenerate.isEmpty()) {
        log.info("Es sind keine Sprachen konfiguriert die generiert werden sollen.");
        return langMap;
      }
      Collection objectColl = mlConfig.getObjects();
      // alle Objekte (Menüelemente, Items etc.) durchlaufen
      if (objectColl != null) {
        Iterator objectIt = objectColl.iterator();
        while (objectIt.hasNext()) {
          MLObject mlObject = (MLObject) objectIt.next();
          String objectId = mlObject.getId();
          String objectType = null;
          if (useTypeForName) {
            objectType = mlObject.getType();
          } else {
            objectType = "";
          }
          Collection attribColl = mlObject.getAttributes();
          // alle Attribute durchlaufen
          if (attribColl != null) {
            MLAttribute mlAttribute;
            Iterator attribIt = attribColl.iterator();
            while (attribIt.hasNext()) {
              mlAttribute = (MLAttribute) attribIt.next();
              // Erstelle den Schlüssel

              String attributKey = createAttributKey(objectId, objectType, mlAttribute.getType());
              boolean istInstanzString = false;
              String instanz = null;
              // A "__" in the key marks an instance-specific text. The part after it is moved into
              // the language key, so "Menu.save.label__x" with language "de" is stored as
              // "Menu.save.label" under "de_x". Each instance thus gets its own map, apart from
              // the plain language map. For the property files the key keeps its "__" part.
              int idxInstSep = attributKey.indexOf("__"); // wir suchen den Schlüssel ohne Instanz
              // Only the first "__" splits: "a__b__c" gives key "a" and instance "b__c".
              if (idxInstSep > -1 && !mitInstanzSchluesseln) {
                String attributKeyOhneInstanz = attributKey.substring(0, idxInstSep);
                instanz = attributKey.substring(idxInstSep + 2, attributKey.length());
                istInstanzString = true;
                attributKey = attributKeyOhneInstanz;
              }

              Collection contentColl = mlAttribute.getContents();
              // den Texten aller Sprachen durchlaufen
              if (contentColl != null) {
                MLContent mlContent;
                Iterator contentIt = contentColl.iterator();
                HashMap langContents;
                while (contentIt.hasNext()) {
                  mlContent = (MLContent) contentIt.next();

                  // LanguageMap holen oder neu erstellen
                  String lang = mlContent.getLanguage();
                  if (istInstanzString) {
                    lang = lang + '_' + instanz;
                  }
                  // Each language map is created the first time a text for that language appears.
                  langContents = (HashMap) langMap.get(lang);
                  if (langContents == null) {
                    langContents = new HashMap();
                    langMap.put(lang, langContents);
                  }
                  if (langContents != null) {
                    // A later text for the same key and language overwrites the earlier one. The
                    // text may be null.
                    langContents.put(attributKey, mlContent.getText());
                  }
                }
              }
            }
          }
        }
      }

      // Drops every language not requested, except the standard one, which is compared ignoring
      // case. Instance entries like "de_x" go too unless listed.
      Iterator it = langMap.keySet().iterator();
      String language = null;
      // Collected first and removed afterwards, because removing from the map while iterating its
      // key set would throw ConcurrentModificationException.
      ArrayList zuEntfernendeSprachen = new ArrayList();
      while (it.hasNext()) {
        language = (String) it.next();
        if (!languagesToGenerate.contains(language) && !language.equalsIgnoreCase(STANDARD_LANG_KUERZEL)) {
          zuEntfernendeSprachen.add(language);
        }
      }
      // Entferne nicht benötigte Sprachen aus der MAP
      it = zuEntfernendeSprachen.iterator();
      while (it.hasNext()) {
        language = (String) it.next();
        langMap.remove(language);
      }

    } catch (Exception jsex) {
      // Any failure, parser errors included, becomes a JobException with a fixed message. The
      // cause is only printed as a stack trace.
      langMap = null;
      jsex.printStackTrace();
      throw new JobException("Fehler beim Lesen der Definitionsdatei.");
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {
        }
      }
    }
    return langMap;
  }

  /**
   * Hilfsmethode um den einheitlichen Attribut-Key zu erzeugen.
   * 
   * @param objectId
   * @param objectType
   * @param attributType
   * @return
   */
  private String createAttributKey(String objectId, String objectType, String attributType) {
    // Der übersichtlichkeit halber wird das Stringbuffer Konzept nicht genutzt.
    if (objectType != null && objectType.length() > 0) {
      // The dot is added only to a non-empty type, so an empty type (useTypeForName false) leaves
      // no leading dot.
      objectType = objectType + '.';
    }
    if (objectId != null && objectId.length() > 0) {
      // Only the text after the first '#' is used: "page#save" becomes "save.".
      int rauteIdx = objectId.indexOf('#');
      if (rauteIdx > -1) {
        objectId = objectId.substring(rauteIdx + 1) + '.';
      } else {
        objectId = objectId + '.';
      }
    }

    // E.g. type "", id "save" and attribute "label" give "save.label".
    return objectType + objectId + attributType;
  }

  /**
   * Generiert aus den Daten in der LanguageMap ein Properties-file.
   * 
   * @param baseDir
   *          Das Verzeichnis in dem die Ressourcen abgelegt werden.
   * @param packageName
   *          Der Package-Namen zur Generierung.
   * @param className
   *          Der Klassen-Name der Klasse die im package liegt.
   * @param langMap
   *          Eine MAP mit Key-Value-Beziehungen (String) für die Sprache.
   * @throws JobException
   */
  private void generateResourceFiles(File baseDir, String packageName, String className, Map langMap)
      throws JobException {
    // Generiere das Package-Directory unterhalb des absoluten Basisverzeichnisses
    File genDir = new File(baseDir.getAbsolutePath() + File.separatorChar + createDirFromPackageName(packageName));
    // The mkdirs result is not checked. If the directory cannot be created, the FileOutputStream
    // fails and a JobException follows.
    if (!genDir.exists()) {
      genDir.mkdirs();
    }

    // E.g. baseDir/de/talnedex/sis/idev/res/ml/LangResRegDB_en.properties.
    String realPropFileName = genDir.getAbsolutePath() + File.separatorChar + className + ".properties";

    log.debug("generiere Properties " + realPropFileName);

    OutputStream propOut = null;
    Writer propWriter = null;
    try {

      // The file is created or truncated before the null check, so a null map leaves an empty
      // file.
      propOut = new FileOutputStream(realPropFileName);

      if (langMap != null) {
        propWriter = new OutputStreamWriter(propOut, "ISO-8859-1");

        // erst sortieren, dann schreiben
        String[] keys = (String[]) langMap.keySet().toArray(new String[langMap.size()]);
        // Sorting gives the same output on each run even though the map is a HashMap.
        Arrays.sort(keys);

        for (String key : keys) {
          String value = (String) langMap.get(key);
          // Empty keys are skipped. A null value is written as an empty string by escapeUnicode.
          if (key != null && key.length() > 0) {
            propWriter.write(key.replaceAll(":", "\\\\:") + " = " + escapeUnicode(value) + "\n");
          }
        }
        propWriter.flush();
        propWriter.close();
      }

    } catch (IOException e) {
      log.error("Fehler beim Generieren der Sprachressourcen " + className, e);
      // The IOException is wrapped with the class name. A partly written file is left in place.
      throw new JobException("Fehler beim Generieren der Sprachressource \"" + className + "\" : " + e.getMessage());
    } finally {
      IoUtil.closeQuietly(propWriter);
      IoUtil.closeQuietly(propOut);
    }

  }

  /**
   * Generiert ein JavaScript-File mit dem Namen jsFileName aus den Daten in fieldMap.
   * 
   * @param targetDirectory
   * @param jsFileName
   * @param fieldMap
   * @throws JobException
   */
  private void generateJavaScriptFiles(File targetDirectory, String jsFileName, Map fieldMap) throws JobException {
    // Files go directly into the target directory, with no package subdirectories.
    File genDirectory = new File(targetDirectory.getAbsolutePath());
    if (!genDirectory.exists()) {
      genDirectory.mkdirs();
    }

    String realJsFileName = genDirectory.getAbsolutePath() + File.separatorChar + jsFileName;

    Writer jsWriter = null;
    try {
      log.debug("generiere " + realJsFileName);
      // An existing file with this name is overwritten.
      jsWriter = new OutputStreamWriter(new FileOutputStream(realJsFileName), "ISO-8859-1");

      String key = null;
      String value = null;
      // Unsorted, so line order follows the HashMap.
      for (Iterator it = fieldMap.keySet().iterator(); it.hasNext();) {
        key = (String) it.next();
        value = (String) fieldMap.get(key);
        if (value == null) {
          value = "";
        }
        if (key != null && key.length() > 0) {
          // " muss mit \ escaped vorliegen
          jsWriter.write(key + " = \"" + value + "\";\n");
        }
      }
      jsWriter.close();
      // Set to null so the finally block does not close it a second time.
      jsWriter = null;

    } catch (IOException e) {
      log.error("Fehler beim Generieren der JavaSkript-Datei " + jsFileName, e);
      throw new JobException("Fehler beim Generieren der JavaSkript-Datei \"" + jsFileName + "\" : " + e.getMessage());
    } finally {
      if (jsWriter != null) {
        try {
          jsWriter.close();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Filtert alle Definitions mit 'js.' heraus und generiert aus diesen die JavaScript-Dateien
   * 
   * @param languageMaps
   * @param baseDir
   */
  private void extractJavaScript(Map languageMaps, File baseDir) {

    if (languageMaps == null || languageMaps.isEmpty()) {
      return;
    }
    String dateiname;
    String feld;
    Iterator langIt = languageMaps.keySet().iterator();
    HashMap jsSprachMap;
    String kuerzelFromParser;
    Map sprachMap;
    String feldName;
    HashMap dateiMap;
    while (langIt.hasNext()) {
      // A fresh map per language, mapping file name to a map of field to text.
      jsSprachMap = new HashMap();
      kuerzelFromParser = (String) langIt.next();
      String sprachKuerzel = kuerzelFromParser;
      // Only requested languages get JavaScript. The standard language kept by getLanguageMaps
      // gets none unless it is listed.
      if (kuerzelFromParser != null && languagesToGenerate.contains(kuerzelFromParser)) {
        sprachMap = (Map) languageMaps.get(kuerzelFromParser);
        Iterator feldIterator = sprachMap.keySet().iterator();
        while (feldIterator.hasNext()) {
          feldName = (String) feldIterator.next();
          if (feldName != null && feldName.startsWith("js.")) {
            // The last dot separates file and field: "js.menu.save" gives file "menu" and field
            // "save", and "js.a.b.c" gives file "a.b" and field "c".
            dateiname = feldName.substring(3, feldName.lastIndexOf('.'));
            feld = feldName.substring(feldName.lastIndexOf('.') + 1, feldName.length());
            dateiMap = null;
            if (!jsSprachMap.containsKey(dateiname)) {
              dateiMap = new HashMap();
              jsSprachMap.put(dateiname, dateiMap);
            } else {
              dateiMap = (HashMap) jsSprachMap.get(dateiname);
            }
            // The text may be null. generateJavaScriptFiles writes it as "".
            dateiMap.put(feld, sprachMap.get(feldName));
          }
        }
        Iterator it = jsSprachMap.keySet().iterator();
        while (it.hasNext()) {
          dateiname = (String) it.next();
          HashMap felder = (HashMap) jsSprachMap.get(dateiname);
          try {
            // E.g. file "menu" and language "en" give "menu_en.js". A failure is logged and the
            // remaining files are still written.
            generateJavaScriptFiles(baseDir, dateiname + '_' + sprachKuerzel + ".js", felder);
          } catch (JobException je) {
            log.error("Fehler bei der Generierung einer JavaScript-Datei." + je.getMessage());
          }
        }
      }
    }
  }

  /**
   * 
   * @return Der kompletter Pfad zum idev_resource.jar
   */
  public String getReloadResourceBundleJar() {
    // getFile() returns the path part of the code source URL of the ReloadResourceBundle class.
    String reloadResourceBundleJar = ReloadResourceBundle.class.getProtectionDomain().getCodeSource().getLocation()
        .getFile();
    log.debug("idev_resource.jar: " + reloadResourceBundleJar);
    return reloadResourceBundleJar;
  }

  /**
   * Wenn true, wird jetzt auch immer eine Standardsprache generiert. <b>ACHTUNG</b> Default ist 'false'
   */
  public void setGeneriereStandardSprache(boolean generiereStandardSprache) {
    this.generiereStandardSprache = generiereStandardSprache;
  }

  /**
   * das hier ist eigentlich net so super, weil es nun mal lediglich auf das Resource-File im Classpath zugreift.
   * 
   * @param args
   */
  public static void main(String[] args) {

    // Exits with -1 unless two existing directories are given.
    if (args.length < 2) {
      System.err.println("Aufruf: LanguageResourceGenerator <idev_ressourcen-dir> <idev_intern-dir>");
      System.exit(-1);
    }

    File idevRessourcenDir = new File(args[0]);
    File idevInternDir = new File(args[1]);

    if (!idevRessourcenDir.exists()) {
      System.err.println("<idev_ressourcen-dir>: " + idevRessourcenDir.getAbsolutePath() + " exsitiert nicht");
      System.exit(-1);
    }

    if (!idevInternDir.exists()) {
      System.err.println("<idev_intern-dir>: " + idevInternDir.getAbsolutePath() + " exsitiert nicht");
      System.exit(-1);
    }

    // The current millisecond time makes the temp directory name distinct per run.
    File tmpDir = new File(new File(System.getProperty("java.io.tmpdir")), "mlsgen_" + System.currentTimeMillis());
    tmpDir.mkdir();

    // No type prefix, the standard language written unsuffixed, and two further languages
    // requested.
    LanguageResourceGenerator generator = new LanguageResourceGenerator("LanguageResource", "de.talnedex.sis.idev.res.ml");
    generator.setGeneriereStandardSprache(true);
    generator.setLanguagesToGenerate(new String[] { "en", "fn" });
    generator.setDefinitionFile(new File(idevRessourcenDir, "src/de/talnedex/sis/idev/res/ml/LanguageResource.xml"));
    generator.setUseTypeForName(false);

    InputStream in = null;
    OutputStream out = null;
    Writer out1 = null;
    Writer out2 = null;

    try {

      // Both outputs go to tmpDir: properties files below the package path, .js files directly in
      // tmpDir.
      generator.generateResourceFilesFromDefinition(tmpDir, tmpDir);

      File mlSrcDir = new File(tmpDir, "de/talnedex/sis/idev/res/ml");
      File mlTrgDir = new File(idevRessourcenDir, "src/de/talnedex/sis/idev/res/ml");

      in = new FileInputStream(new File(mlSrcDir, "LanguageResource.properties"));
      // Only the base and "_en" properties files are copied back next to the definition file. The
      // rest stay in tmpDir.
      out = new FileOutputStream(new File(mlTrgDir, "LanguageResource.properties"));

      copy(in, out);

      in.close();
      in = null;
      out.close();
      out = null;

      in = new FileInputStream(new File(mlSrcDir, "LanguageResource_en.properties"));
      out = new FileOutputStream(new File(mlTrgDir, "LanguageResource_en.properties"));

      copy(in, out);

      in.close();
      in = null;
      out.close();
      out = null;

      in = LanguageResourceGenerator.class.getResourceAsStream("LanguageResource.xml");
      // The XML read from the classpath is split line by line into two copies in web/res.
      File webResDir = new File(idevInternDir, "web/res");

      out1 = new OutputStreamWriter(new FileOutputStream(new File(webResDir, "LanguageResourceBaseDE.xml")),
          "ISO-8859-1");
      out2 = new OutputStreamWriter(new FileOutputStream(new File(webResDir, "LanguageResourceBase_en.xml")),
          "ISO-8859-1");

      // Lines are matched by their trimmed, lower-cased start. The first copy drops lines opening
      // an "en" content element. The second drops "de" content lines and rewrites the mlconfig
      // line. A content element spread over several lines only loses its first line.
      final BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
      // Closing the PrintWriters also closes out1 and out2.
      try (
          PrintWriter writer1 = new PrintWriter(out1);
          PrintWriter writer2 = new PrintWriter(out2);) {
        String line = null;
        while ((line = reader.readLine()) != null) {
          String lineTLC = line.trim().toLowerCase();
          if (!lineTLC.startsWith("<content lang=\"en\">")) {
            writer1.println(line);
          }
          if (lineTLC.startsWith("<mlconfig ")) {
            writer2.println(line.replaceAll("webextern", "uebersetzung"));
          } else if (!lineTLC.startsWith("<content lang=\"de\">")) {
            writer2.println(line);
          }
        }
        writer1.flush();
        writer1.close();
        writer2.flush();
        writer2.close();
        // PrintWriter never throws IOException itself, so checkError is the only way to detect
        // write failures.
        if (writer1.checkError()) {
          throw new IOException("Fehler im PrintWriter.");
        }
        if (writer2.checkError()) {
          throw new IOException("Fehler im PrintWriter.");
        }
      }

    } catch (Exception ex) {
      // Any failure prints the stack trace and exits with status -1.
      ex.printStackTrace();
      System.exit(-1);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Throwable t) {
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (Throwable t) {
        }
      }
      if (out1 != null) {
        try {
          out1.close();
        } catch (Throwable t) {
        }
      }
      if (out2 != null) {
        try {
          out2.close();
        } catch (Throwable t) {
        }
      }

      // Removes the temp directory and everything generated in it.
      if (tmpDir.exists()) {
        deleteFile(tmpDir);
      }
    }
    // Reached only after cleanup, and exits with status 0.
    System.exit(0);
  }

  /**
   * Depth-first, so each directory is empty before its own delete. Failed deletes are ignored.
   */
  private static void deleteFile(File file) {
    if (file.isDirectory()) {
      File files[] = file.listFiles();
      if (files != null) {
        for (int i = 0; i < files.length; i++) {
          deleteFile(files[i]);
        }
      }
    }
    file.delete();
  }

  private static void copy(InputStream source, OutputStream target) throws IOException {

    // A 32 KB buffer.
    byte[] buffer = new byte[32768];
    int len = 0;

    // read returns -1 at end of stream. The loop also stops on a 0-byte read.
    while ((len = source.read(buffer)) > 0) {
      target.write(buffer, 0, len);
    }

  }

  private static String escapeUnicode(String text) {

    // null becomes "", so every caller writes an empty value instead of "null".
    if (text == null) {
      return "";
    }
    if (text.isEmpty()) {
      return text;
    }

    // 100 extra chars give room for a few escapes before the buffer grows.
    StringBuffer buffer = new StringBuffer(text.length() + 100);

    for (int i = 0; i < text.length(); i++) {

      char c = text.charAt(i);

      // Everything above 126 is handled here, which covers DEL (127) and all non-ASCII characters.
      if (c > 126) {

        // German umlauts and ß fit in ISO-8859-1, so they are written raw through the ISO-8859-1
        // writers.
        if ('Ä' == c || 'Ü' == c || 'Ö' == c || 'ä' == c || 'ü' == c || 'ö' == c || 'ß' == c) {

          buffer.append(c);

        } else {

          buffer.append('\\');
          buffer.append('u');
          buffer.append(toHex((c >> 12) & 0xF));
          buffer.append(toHex((c >> 8) & 0xF));
          buffer.append(toHex((c >> 4) & 0xF));
          buffer.append(toHex(c & 0xF));

        }

      } else {

        buffer.append(c);

      }
    }

    return buffer.toString();

  }

  private static char toHex(int num) {
    // The mask keeps the index within 0 to 15.
    return HEX_DIGITS[num & 0xF];
  }

  private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
      'E', 'F' };

}
