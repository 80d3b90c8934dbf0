/*
 * Reads .dad XML dataset descriptions and, for each one, writes a Java bean source file and an
 * HTML table listing the bean's fields. Control runs from main, which checks three arguments, to
 * generiereBeans, which processes either every .dad file in a directory or a single file. For each
 * file, generiereBean parses the XML, creates the output directories, opens two streams, and calls
 * generiereHeader, generiereKode and generiereHTML in that order. The generator keeps no instance
 * state, so only the parsed Document and the streams pass between steps. The constants hold the
 * XML element names and the literal values the code compares against.
 */
package de.talnedex.sis.idev.res.data.bean.generator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AdminBeanGenerator  {

  public final static String DATASET = "dataset";

  public final static String DATASET_NAME = "name";
  public final static String DATASET_TABLE = "table";
  public final static String DATASET_TYPE = "settype";

  public final static String FIELDS = "fields";

  /**
   * Sub-element names looked up under each child of the fields element, through XmlUtil.getDtr or
   * getValueForSubNode.
   */
  public final static String FIELD = "field";
  public final static String FIELD_NAME = "name";
  public final static String FIELD_NAME_EXT = "extname";
  public final static String FIELD_NAME_DB = "dbname";
  public final static String FIELD_NAME_XML = "xmlname";
  public final static String FIELD_TYPE = "type";
  public final static String FIELD_LENGTH = "length";
  public final static String FIELD_DIMENSION = "dimension";
  public final static String FIELD_STRUCTURE = "structure";
  public final static String FIELD_VISIBILITY = "visibility";
  public final static String FIELD_ENCRYPTION = "encryption";
  public final static String FIELD_IS_KEY = "key";
  public final static String FIELD_IS_CHECKSUM = "checksum";
  public final static String FIELD_IS_AUTOINC = "autoinc";
  public final static String FIELD_COMMENT = "comment";
  public final static String FIELD_REFTABLE = "reftable";
  public final static String FIELD_SP_TYPE = "special_type";
  public final static String FIELD_TABLE_EXTERN = "table_extern";

  /**
   * Values of the type sub-element: TYPE_STRUCTURE, compared case-insensitively, turns a field
   * into a nested sub-bean, and TYPE_STRING is the default when no type is given.
   */
  public final static String TYPE_INT = "integer";
  public final static String TYPE_STRING = "string";
  public final static String TYPE_STRUCTURE = "structure";
  public final static String TYPE_BLOB = "blob";
  public final static String TYPE_DATE = "date";
  public final static String TYPE_TEXT = "text";
  public final static String TYPE_SIMPLEDATE = "simpledate";
  public final static String TYPE_LONG = "long";

  /**
   * Values of the visibility sub-element, compared case-insensitively: both keeps both flags true,
   * extern keeps only the extern flag, intern keeps only the intern flag, and any other value
   * clears both flags.
   */
  public final static String VISIBLE_INT = "intern";
  public final static String VISIBLE_EXT = "extern";
  public final static String VISIBLE_BOTH = "both";

  /**
   * The key, checksum, autoinc and encryption values are written into the generated Java as bare
   * tokens, so they have to be valid boolean literals such as these.
   */
  public final static String KEY_TRUE = "true";
  public final static String KEY_FALSE = "false";


   /**
    * Start der Bean-Erzeugung.
    * @param args String[]
    */
   public static void main(String[] args) {
      // args_ok becomes true only when at least three arguments are given and the first three are
      // all non-empty; any further arguments are ignored.
      boolean args_ok = false;
      String inDirectoryName = null;
      String outDirectoryName = null;
      String paketName = null;
      AdminBeanGenerator beanGenerator = new AdminBeanGenerator();
      // Parameter ueberpruefen
      if (args.length >= 3) {
         inDirectoryName = args[0];
         outDirectoryName = args[1];
         paketName = args[2];
         if ((inDirectoryName != null) && (inDirectoryName.length() > 0)
               && (outDirectoryName != null) && (outDirectoryName.length() > 0)
               && (paketName != null) && (paketName.length() > 0)) {
            args_ok = true;
         }
      }
      // Aufruf hat die noetigen parameter ?
      if (args_ok) {
         // Generieren der Beans
         beanGenerator.generiereBeans(inDirectoryName, outDirectoryName, paketName);
      } else {
         // Es sind falsche Parameter angegeben
         System.out.println("Usage: AdminBeanGenerator inDir outDir package");
      }

      // The process exits with status 0 on every path, including the usage message and generation
      // errors, so callers cannot tell failure from the exit code.
      System.exit(0);
   }

  /**
   * Generiert Beans fuer alle .dad-Dateien eines Verzeichnisses oder fuer eine einzelne Datei.
   */
  private void generiereBeans(String inDirectoryName, String outDirectoryName, String paketName) {
     // Any exception thrown while listing the directory or generating a bean is reported here;
     // per-file failures are already caught inside generiereBean.
     try {
        File inDirectory = new File(inDirectoryName);
        if ((inDirectory != null) && (inDirectory.exists())) {
           // Alle .dad-Dateien in dem Verzeichnis verarbeiten
           if (inDirectory.isDirectory()) {
              // listFiles returns null when the directory cannot be read, and then no file is
              // processed.
              File [] list = inDirectory.listFiles();
              if ((list != null) && (list.length > 0)) {
                 for (int i = 0; i < list.length; ++i) {
                    // The suffix check is case-sensitive and is applied to the absolute path, so a
                    // file ending in .DAD is skipped; files are handled in whatever order
                    // listFiles returns them.
                    if ((list[i] != null) && (list[i].getAbsolutePath().endsWith(".dad"))) {
                       // Generieren der Bean
                       generiereBean(list[i].getAbsolutePath(), outDirectoryName, paketName);
                    }
                 }
              }
           } else {
              // A single file given as input is processed whatever its suffix.
              if (inDirectory.isFile()) {
                 generiereBean(inDirectory.getAbsolutePath(), outDirectoryName, paketName);
              }
           }
           // This message is printed even when no .dad file was found.
           System.out.println("Ende der Generierung.");
        } else {
           System.err.println("Fehler: Eingabeverzeichnis " + inDirectoryName + " nicht vorhanden.");
        }
     } catch (Exception e) {
        System.err.println("Fehler beim Generieren der Beans: " + e.getMessage());
        e.printStackTrace();
     }
  }

  /**
   * Generiert die Java-Datei und die HTML-Beschreibung einer Bean aus einer XML-Datei.
   */
  private void generiereBean(String quelle, String pfad, String paketName) {
     // If any argument is null, the method returns without output or message.
     if ((quelle != null) && (pfad != null) && (paketName != null)) {
        // Exceptions are caught per file, so one bad .dad file does not stop the directory loop
        // from moving on to the next file.
        try {
           // Parsen der XML-Datei
           Document doc = de.talnedex.sis.xmlgen.XmlUtil.parseFile(quelle);
           if (doc != null) {
              // Bean-Name
              String datasteName =
                  de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.name", doc, false));
              // The bean name is "Bean" plus the dataset name: dataset Kunde gives BeanKunde.java
              // in the output directory and html/BeanKunde.html below it.
              String beanName = "Bean" + datasteName;
              File verzeichnis = new File(pfad);
              // mkdirs creates the output directory and any missing parents, and then the html
              // subdirectory, before the streams are opened.
              if (!verzeichnis.isDirectory()) {
                 verzeichnis.mkdirs();
              }
              verzeichnis = new File(pfad + File.separator + "html");
              if (!verzeichnis.isDirectory()) {
                 verzeichnis.mkdirs();
              }
              File javaFile = new File(pfad + File.separator + beanName + ".java");
              File htmlFile = new File(pfad + File.separator + "html" + File.separator + beanName + ".html");
              PrintStream out = null;
              PrintStream htmlOut = null;
              // FileOutputStream replaces any existing file with the same name.
              out = new PrintStream(new FileOutputStream(javaFile));
              htmlOut = new PrintStream(new FileOutputStream(htmlFile));
              // Bean-Generierung
              generiereHeader(out,beanName,"Bean-Objekt fuer " + datasteName);
              generiereKode(out,beanName,paketName,datasteName,doc,quelle);
              generiereHTML(htmlOut,beanName,paketName,datasteName,doc,quelle);
              out.close();
              htmlOut.close();
              System.out.println("Der Generierprozess von " + beanName + " ist abgeschlossen.");
           } else {
              System.out.println("Xml-Datei <" + quelle + "> konnte nicht geparst werden");
           }
        } catch (Exception e) {
           System.out.println("Fehler beim Beangenerieren fuer " + quelle);
           e.printStackTrace();
        }
     }
  }


  /**
   * Schreibt den Java-Quelltext der Bean.
   */
  private void generiereKode(PrintStream out, String beanName, String paketName, String datasteName, Document doc, String dsbFileName) {
     // Emits the bean class in a fixed order: the static feldMapper cache, private sub-bean
     // fields, constructor, getFeldMapper, setDataModel, field accessors, then buildFeldMapper. It
     // makes four passes over the same field list, and the structure passes must agree on what
     // counts as an array.
     if ((out != null) && (beanName != null) && (paketName != null)) {
        // Ausgabe des Kodes.
        out.println("package " + paketName + ";");
        out.println("");
        out.println("import de.talnedex.sis.idev.res.data.FeldMapper;");
        out.println("import de.talnedex.sis.idev.res.data.AdminFeldMapping;");
        out.println("import de.talnedex.sis.idev.res.data.bean.Bean;");
        out.println("import de.talnedex.sis.idev.res.data.record.DataModelInterface;");
        out.println("");
        out.println("public class " + beanName + " extends Bean {");
        out.println();
        out.println("  private static FeldMapper feldMapper = null;");
        out.println();

        // Private Attribute der Bean ausgeben.
        Node fields = de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.fields", doc, false);
        Vector field_vector = null;
        if (fields != null) {
           field_vector = getElements(fields);
        }
        // Only structure fields get a private member. A dimension other than "1" or empty makes it
        // an array: type structure, structure Adresse, name adr, dimension 3 gives "private
        // BeanAdresse[] adr = null;".
        for (int i = 0; i < field_vector.size(); i++) {
           Node field = (Node)field_vector.get(i);
           String name = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_NAME, field));
           String type = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_TYPE, field));
           String dimension = getValueForSubNode(field, FIELD_DIMENSION, "1");
           String structure = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_STRUCTURE, field));
           if (TYPE_STRUCTURE.equalsIgnoreCase(type)) {
              String array_def = "";
              if ((!"1".equals(dimension)) &&
                  (!"".equals(dimension))) {
                 array_def = "[]";
              }
              out.println("  private Bean" + structure + array_def + " " + name + " = null;");
           }
        }
        out.println();
        out.println();

        out.println(" /**");
        out.println("  * Konstruktor" + beanName);
        out.println("  */");
        out.println("  public " + beanName + "()");
        out.println("  {");
        // The generated constructor instantiates only the non-array sub-beans; array members stay
        // null until setDataModel builds them.
        for (int i = 0; i < field_vector.size(); i++) {
           Node field = (Node)field_vector.get(i);
           String name = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_NAME, field));
           String type = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_TYPE, field));
           String dimension = getValueForSubNode(field, FIELD_DIMENSION, "1");
           String structure = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_STRUCTURE, field));
           if (TYPE_STRUCTURE.equalsIgnoreCase(type)) {
              String def = "()";
              if (("1".equals(dimension)) ||
                  ("".equals(dimension))) {
                 out.println("     " + name + " = new Bean" + structure + def + ";");
              } else {
                 // Keine Konstruktion fuer arrays vorhanden
              }
           }
        }
        out.println("  }");
        out.println();
        out.println();

        out.println(" /**");
        out.println("  * Gibt den FeldMapper zur&uuml;ck.");
        out.println("  */");
        out.println("  public FeldMapper getFeldMapper() {");
        out.println("     return getFeldMapperStatic();");
        out.println("  }");
        out.println();
        out.println();
        out.println(" /**");
        out.println("  * Statisch: Gibt den FeldMapper zur&uuml;ck.");
        out.println("  */");
        // The generated static getter is synchronized so that buildFeldMapper runs once even under
        // concurrent first use; getFeldMapper on an instance just delegates to it.
        out.println("  public static synchronized FeldMapper getFeldMapperStatic() {");
        out.println("     if (feldMapper == null) {");
        out.println("         buildFeldMapper();");
        out.println("     }");
        out.println("     return feldMapper;");
        out.println("  }");
        out.println();
        out.println();
        out.println(" /**");
        out.println("  * &Uuml;berschreibt die Methode setDataModel.");
        out.println("  */");
        out.println("  public void setDataModel(DataModelInterface dataModelInterface, String prefix) {");
        out.println("      super.setDataModel(dataModelInterface, prefix);");
        // After calling super, array sub-beans are rebuilt through erstellenSubBeans with the
        // external name and an empty typed array. Single sub-beans, which were created in the
        // constructor, receive the model under createPrefix(prefix, extname).
        for (int i = 0; i < field_vector.size(); i++) {
           Node field = (Node)field_vector.get(i);
           String name = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_NAME, field));
           String extname = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_NAME_EXT, field));
           String type = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_TYPE, field));
           String dimension = getValueForSubNode(field, FIELD_DIMENSION, "1");
           String structure = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_STRUCTURE, field));
           if (TYPE_STRUCTURE.equalsIgnoreCase(type)) {
              if ((!"1".equals(dimension)) &&
                  (!"".equals(dimension))) {
                 out.println("      " + name + " = (Bean" + structure + "[])erstellenSubBeans(\"" + extname + "\", Bean" + structure + ".class, new Bean" + structure + "[]{});");
              } else {
                 out.println("      " + name + ".setDataModel(dataModelInterface, createPrefix(prefix, \"" + extname + "\"));");
              }
           }
        }
        out.println("  }");
        out.println();
        out.println();
        // A structure field gets only a getter for its member. A non-array scalar gets a String
        // getter and setter keyed by the external name: name Plz with extname plz gives getPlz()
        // returning getFeldValue("plz"). Scalar arrays get no accessors.
        for (int i = 0; i < field_vector.size(); i++) {
           Node field = (Node)field_vector.get(i);
           String name = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_NAME, field));
           String extname = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_NAME_EXT, field));
           String type = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_TYPE, field));
           String dimension = getValueForSubNode(field, FIELD_DIMENSION, "1");
           String structure = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(FIELD_STRUCTURE, field));
           if (TYPE_STRUCTURE.equalsIgnoreCase(type)) {
              String def = "";
              if ((!"1".equals(dimension)) &&
                  (!"".equals(dimension))) {
                 def = "[]";
              }
              // The method name is "get" followed by the field name as written in the XML, with no
              // change of case.
              out.println("  public Bean" + structure + def + " get" + name + "() {");
              out.println("     return " + name + ";");
              out.println("  }");
           } else {
              if (("1".equals(dimension)) ||
                  ("".equals(dimension))) {
                 out.println("  public String get" + name + "() {");
                 out.println("     return getFeldValue(\"" + extname + "\");");
                 out.println("  }");
                 out.println("  public void set" + name + "(String value) {");
                 out.println("     setFeld(\"" + extname + "\", value);");
                 out.println("  }");
                 out.println();
              } else {
                 // Keine Zugriffsmethoden fuer Arrays
              }
           }
        }
        out.println(" /**");
        out.println("  * Aufbauen des FeldMappers.");
        out.println("  */");
        out.println("  private static void buildFeldMapper() {");
        out.println("     feldMapper = new FeldMapper();");
        // Dataset name, table and settype are written inside string literals without escaping; the
        // generated class holds them as constants.
        out.println("     feldMapper.setName(\"" + de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.name", doc, false)) + "\");");
        out.println("     feldMapper.setTableName(\"" + de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.table", doc, false)) + "\");");
        out.println("     feldMapper.setTyp(\"" + de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.settype", doc, false)) + "\");");
        out.println("     AdminFeldMapping map = null;");
        for (int i = 0; i < field_vector.size(); i++) {
           Node field = (Node)field_vector.get(i);
           // Unlike the loops above, this pass uses getValueForSubNode for every value (they do
           // so only for the dimension), so missing or empty values fall back to defaults: type
           // string, dimension "1", length 11, and false for the flags.
           String name = getValueForSubNode(field, FIELD_NAME, null);
           String extname = getValueForSubNode(field, FIELD_NAME_EXT, null);
           String dbname = getValueForSubNode(field, FIELD_NAME_DB, null);
           String xmlname = getValueForSubNode(field, FIELD_NAME_XML, null);
           String type = getValueForSubNode(field, FIELD_TYPE, TYPE_STRING);
           String dimension = getValueForSubNode(field, FIELD_DIMENSION, "1");
           String laenge = getValueForSubNode(field, FIELD_LENGTH, "11");
           String structure = getValueForSubNode(field, FIELD_STRUCTURE, null);
           String key = getValueForSubNode(field, FIELD_IS_KEY, KEY_FALSE);
           String checksum = getValueForSubNode(field, FIELD_IS_CHECKSUM, "false");
           String autoinc = getValueForSubNode(field, FIELD_IS_AUTOINC, "false");
           String visibility = getValueForSubNode(field, FIELD_VISIBILITY, VISIBLE_INT);
           String encryption = getValueForSubNode(field, FIELD_ENCRYPTION, "false");
           String reftable = getValueForSubNode(field, FIELD_REFTABLE, null);
           String sp_type = getValueForSubNode(field, FIELD_SP_TYPE, null);
           String table_extern = getValueForSubNode(field, FIELD_TABLE_EXTERN, null);

           // visibility is never null here, because getValueForSubNode falls back to intern.
           // Examples: extern gives intern false and extern true, both keeps both true, a missing
           // value gives intern true and extern false, and an unknown word such as x gives both
           // false.
           boolean visible_intern = true;
           boolean visible_extern = true;
           if (visibility != null) {
              if (VISIBLE_BOTH.equalsIgnoreCase(visibility)) {
                 // properties bleibt auf beides gesetzt.
              } else {
                 if (VISIBLE_EXT.equalsIgnoreCase(visibility)) {
                    visible_extern = true;
                 } else {
                    visible_extern = false;
                 }
                 if (VISIBLE_INT.equalsIgnoreCase(visibility)) {
                    visible_intern = true;
                 } else {
                    visible_intern = false;
                 }
              }
           }

           out.println("     map = new AdminFeldMapping();");
           // String values are inserted unescaped between quotes, and a missing optional name ends
           // up as the text "null", for example setNameXml("null").
           out.println("     map.setName(\"" +name+ "\");");
           out.println("     map.setNameExtern(\"" +extname+ "\");");
           out.println("     map.setNameXml(\"" +xmlname+ "\");");
           out.println("     map.setNameDb(\"" +dbname+ "\");");
           out.println("     map.setTyp(\"" +type+ "\");");
           // The length is emitted as a bare token, so the .dad value must be a valid int literal
           // or the generated class will not compile.
           out.println("     map.setLaenge("+ laenge + ");");
           // Only array fields get setDimension. Each N in the comma list becomes 0, so dimension
           // "N,5" is written as new int[]{0,5}.
           if ((!"1".equals(dimension)) &&
               (!"".equals(dimension))) {
              dimension = dimension.replaceAll("N","0");
              out.println("     map.setDimension(new int[]{" + dimension + "});");
           }
           out.println("     map.setIsKey(" + key + ");");
           out.println("     map.setIsChecksum(" + checksum + ");");
           out.println("     map.setIsAutoInc(" + autoinc + ");");
           out.println("     map.setRefTable(\"" + reftable + "\");");
           out.println("     map.setVisibleIntern(" + visible_intern + ");");
           out.println("     map.setVisibleExtern(" + visible_extern + ");");
           out.println("     map.setToEncrypt(" + encryption + ");");
           // The special type and the external table are emitted only when the .dad file gives a
           // non-empty value; otherwise the mapping keeps whatever AdminFeldMapping uses by
           // default.
           if (sp_type != null) {
              out.println("     map.setSpecialType(\"" +sp_type+ "\");");
           }
           if (table_extern != null) {
              out.println("     map.setTableExtern(\"" +table_extern+ "\");");
           }
           // A structure field links to the nested bean's static mapper, for example
           // BeanAdresse.getFeldMapperStatic(), so building one mapper builds the mappers of its
           // sub-beans first.
           if ((TYPE_STRUCTURE.equalsIgnoreCase(type)) &&
               (structure != null) &&
               (structure.length()>0)) {
              out.println("     map.setSubFeldMapper(Bean" + structure + ".getFeldMapperStatic());");
           }
           // Mappings are added in the order the fields appear in the .dad file.
           out.println("     feldMapper.addFeldMapping(map);");
           out.println();
        }
        out.println("  }");
        out.println();
        out.println("}");
        out.println();
     }
  }


  /**
   * Schreibt eine HTML-Tabelle mit den Feldern der Bean.
   */
  private void generiereHTML(PrintStream out, String beanName, String paketName, String datasteName, Document doc, String dsbFileName) {
     // Writes one HTML table row per field, using the same defaults and visibility rule as
     // buildFeldMapper. The 14 header cells line up with the 14 td cells written per row, so a new
     // column needs both. Values are not HTML-escaped, missing optional values show as null, and
     // dimension is shown raw with any N kept.
     if ((out != null) && (beanName != null) && (paketName != null)) {
        // Ausgabe der HTML-Seite.
        String [] header = {"Name","externer Name","DB-Name","XML-Name","Typ","L&auml;nge","Dimension","Struktur","Ist Key","Ist Checksum","RefTab","Intern","Extern","Encrypt"};
        out.println("<html>");
        out.println("<body>");
        out.println("<center>");
        String tabName = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.table", doc, false));
        String typ = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.settype", doc, false));
        out.println("<h3>Standard-Bean " + datasteName + " Tabelle " + tabName + " Typ " + typ + "</h3>");
        out.println("<table border=\"0\" cellspacing=\"0\" width=\"100%\">");
        out.println("<tr>");
        for (int i = 0; i < header.length; ++i) {
           out.print("<th>");
           out.print(header[i]);
           out.println("</th>");
        }
        out.println("</tr>");
        Node fields = de.talnedex.sis.xmlgen.XmlUtil.findNode("dataset.fields", doc, false);
        Vector field_vector = null;
        if (fields != null) {
           field_vector = getElements(fields);
        }
        for (int i = 0; i < field_vector.size(); i++) {
           Node field = (Node)field_vector.get(i);
           String name = getValueForSubNode(field, FIELD_NAME, null);
           String extname = getValueForSubNode(field, FIELD_NAME_EXT, null);
           String dbname = getValueForSubNode(field, FIELD_NAME_DB, null);
           String xmlname = getValueForSubNode(field, FIELD_NAME_XML, null);
           String type = getValueForSubNode(field, FIELD_TYPE, TYPE_STRING);
           String dimension = getValueForSubNode(field, FIELD_DIMENSION, "1");
           String laenge = getValueForSubNode(field, FIELD_LENGTH, "11");
           String structure = getValueForSubNode(field, FIELD_STRUCTURE, null);
           String key = getValueForSubNode(field, FIELD_IS_KEY, "false");
           String checksum = getValueForSubNode(field, FIELD_IS_CHECKSUM, "false");
           String visibility = getValueForSubNode(field, FIELD_VISIBILITY, VISIBLE_INT);
           String encryption = getValueForSubNode(field, FIELD_ENCRYPTION, "false");
           String reftable = getValueForSubNode(field, FIELD_REFTABLE, null);
           // Same visibility derivation as in generiereKode: both keeps both true, extern or
           // intern keeps only that flag, and any other value clears both.
           boolean visible_intern = true;
           boolean visible_extern = true;
           if (visibility != null) {
              if (VISIBLE_BOTH.equalsIgnoreCase(visibility)) {
                 // properties bleibt auf beides gesetzt.
              } else {
                 if (VISIBLE_EXT.equalsIgnoreCase(visibility)) {
                    visible_extern = true;
                 } else {
                    visible_extern = false;
                 }
                 if (VISIBLE_INT.equalsIgnoreCase(visibility)) {
                    visible_intern = true;
                 } else {
                    visible_intern = false;
                 }
              }
           }
           out.println("<tr>");
           out.println(" <td>"+ name +"</td>");
           out.println(" <td>"+ extname +"</td>");
           out.println(" <td>"+ dbname +"</td>");
           out.println(" <td>"+ xmlname +"</td>");
           out.println(" <td>"+ type +"</td>");
           out.println(" <td>"+ laenge +"</td>");
           out.println(" <td>"+ dimension +"</td>");
           out.println(" <td>"+ structure +"</td>");
           out.println(" <td>"+ key +"</td>");
           out.println(" <td>"+ checksum +"</td>");
           out.println(" <td>"+ reftable +"</td>");
           out.println(" <td>"+ visible_intern +"</td>");
           out.println(" <td>"+ visible_extern +"</td>");
           out.println(" <td>"+ encryption +"</td>");
           out.println("</tr>");
        }
        out.println("</table>");
        out.println("</center>");
        out.println("</body>");
        out.println("</html>");
     }
  }


  /**
    * Generiert einen fuer Beans sinnvollen Header.
   */
  private void generiereHeader(PrintStream out, String className, String taskValue) {
     // Writes a // comment block: the file name and $Log line use className, the task line uses
     // taskValue, the creation date is the current date as dd.MM.yyyy, and the remaining lines are
     // fixed text.
     if ((out != null) && (className != null) && (taskValue != null)) {
        java.util.Date date = new java.util.Date();
        java.text.SimpleDateFormat creation_formatter = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.GERMANY);
        java.text.SimpleDateFormat last_change_formatter = new java.text.SimpleDateFormat("yyyy/MM/dd hh:mm:ss", java.util.Locale.GERMANY);
        String creation_date = creation_formatter.format(date);
        String last_change_date = last_change_formatter.format(date);

        out.println("//");
        out.println("// file           : $RCSfile: " + className + ".java,v $");
        out.println("// author         : $Author: mmuster $");
        out.println("// creation date  : " + creation_date);
        out.println("// last change    : $Date: 2002/03/21 17:08:00 $");
        out.println("// revision no    : $Revision: 1.2 $");
        out.println("// delivery state : $State: Exp $");
        out.println("// task           : " + taskValue);
        out.println("//");
        out.println("//  $Log: " + className + ".java,v $");
        out.println("//");
        out.println("//");
        out.println("");
     }
  }


  /**
   * Zeile by Zeile wird der Header von der Quelle gepuffert solange er mit //
   * beginnt und der Sink uebergeben. Ohne Pruefung, ob genug Kommentar-Zeilen
   * vorhanden sind! Der bufferedReader wird am Ende geschlossen.
   */
  private void uebernehmeHeader(PrintStream out, BufferedReader bufferedReader) {
     // Copies lines for as long as they start with //. The first other line is read and then
     // discarded, not written. IOException is swallowed, and in that case the reader is left open.
     if ((bufferedReader != null) &&
         (out != null)) {
        try {
           String line = null;
           // Zeilen lesen, solange // steht.
           while (((line = bufferedReader.readLine()) != null) &&
                  (line.startsWith("//"))) {
              out.println(line);
           }
           bufferedReader.close();
        } catch (IOException ioe) {
        }
     }
  }


  /**
    * Erfragt alle Element-Kinder des uebergebenen Knotens.
   */
  protected Vector getElements(Node baseNode) {
    // Collects only the direct element children, in document order, skipping text, comments and
    // other node types; a node with no element children gives an empty Vector.
    Vector elements = new Vector();
    for(Node n = baseNode.getFirstChild(); n != null; n = n.getNextSibling()) {
      if( n.getNodeType() == Node.ELEMENT_NODE ) elements.addElement(n);
    }
    return elements;
  }


  /**
    * F&uuml;r den gegebenen DOM-Knoten wird der Inhalt des SubKnotens ermittelt.
    * Wenn der Knoten oder dessen Inhalt nicht existiert, wird der Default-Wert
    * zurueckgegeben.
    * @param parent Knoten, fuer den der Inhalt zurueckgegeben werden soll.
    * @param subNodeName, der enthalten sein soll.
    * @param defaultValue, der bei nicht vorhandenem Wert zurueckgegeben werden soll.
   */
   protected String getValueForSubNode(Node parent, String subNodeName, String defaultValue) {
      // An element that is present but empty is treated like a missing one, so it also gets
      // defaultValue, which may be null.
      String value = de.talnedex.sis.xmlgen.XmlUtil.getTextContent(de.talnedex.sis.xmlgen.XmlUtil.getDtr(subNodeName, parent));
      if ((value == null) ||
          (value.length()==0)) {
         value = defaultValue;
      }
      return value;
   }

}
