package de.talnedex.sis.meta.generator;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

public class JavaClassGenerator
{
   private String buildPath;
   private String packageName;
   private String metaElement;
   private String metaElementVisitor;
   private int javaVersion;

   public JavaClassGenerator(String buildPath, String packageName, String metaElement,
         String metaElementVisitor, int javaVersion)
   {
      this.buildPath = buildPath;
      this.packageName = packageName;
      this.metaElement = metaElement;
      this.metaElementVisitor = metaElementVisitor;
      this.javaVersion = javaVersion;
   }

   public void generate(XMLParser parser) throws Exception
   {
      Iterator iter = parser.getObjects();
      while (iter.hasNext())
      {
         ObjectDescription object = (ObjectDescription) iter.next();
         if (object.getGenerateMetaClass())
         {
            System.out.println("Bearbeite Objekt " + object.getName() + "...");
            generateMetaObject(object);
         }
      }
      System.out.println("Generierung erfolgreich!");
   }

   private void generateMetaObject(ObjectDescription object) throws Exception
   {
      String className = "Meta" + object.getName();
      System.out.println("\tGeneriere Klasse " + className + ".java");
      PrintStream out = new PrintStream(new FileOutputStream(buildPath
            + System.getProperty("file.separator") + className + ".java"));

      generateClassHeader(out, className);
      generateClassImport(out, object, className);
      generateClassHeader(out, object, className);
      generateAttributes(out, object);
      generateClassConstructor(out, object, className);
      generateAccessors(out, object);
      generateClassFooter(out, object, className);
      out.close();
   }

   private void generateClassHeader(PrintStream out, String className)
   {
      out.println("/*");
      out.println(" * $RCSFile: " + className + ".java,v $");
      out.println(" *");
      out.println(" * AUTOMATICALLY GENERATED FILE, DO NOT EDIT!");
      out.println(" *");
      out.println(" * Copyright:");
      out.println(" * Example Software GmbH");
      out.println(" * Beispielstrasse 1");
      out.println(" * D-00000 Musterstadt");
      out.println(" */");
      out.println("package " + packageName + ";");
      out.println();
   }

   private void generateClassImport(PrintStream out, ObjectDescription object,
         String className)
   {
      Iterator imports = object.getImports();
      String importValue = null;

      if (object.hasList())
      {
         out.println("import java.util.Iterator;");
         out.println("import java.util.Vector;");
      }
      while (imports.hasNext())
      {
         importValue = imports.next().toString();
         if (importValue.length() != 0)
         {
            out.print("import ");
            out.print(importValue);
            out.println(";");
         }
      }
      if (object.getSuperClass() == null)
      {
         out.print("import ");
         out.print(metaElement);
         out.println(";");
      }
      if (!(object.isAbstractClass() || className.equals("MetaStatspezObjekt")))
      {
         out.print("import ");
         out.print(metaElementVisitor);
         out.println(";");
      }
      out.println();
   }

   private void generateClassHeader(PrintStream out, ObjectDescription object,
         String className)
   {
      String objectComment = object.getComment();
      if (objectComment != null && objectComment.length() > 0)
      {
         String[] commentLines = objectComment.split("\n");
         if (commentLines != null && commentLines.length > 0)
         {
            out.println("/**");
            for (int i = 0; i < commentLines.length; i++)
            {
               out.println(" * " + commentLines[i].trim());
            }
            out.println(" */");
         }
      }
      String parentClass = object.getSuperClass();

      out.print("public ");
      if (object.isAbstractClass())
         out.print("abstract ");
      out.print("class " + className);
      if (parentClass != null && parentClass.length() > 0)
      {
         out.print(" extends ");
         out.print("Meta");
         out.print(parentClass);
      }
      else
      {
         out.print(" implements ");
         out.print(metaElement.substring(metaElement.lastIndexOf('.') + 1));
      }
      out.println();
      out.println("{");

   }

   private void generateClassFooter(PrintStream out, ObjectDescription object,
         String className)
   {
      // Abstrakte Klassen und MetaStatspezObjekt erhalten keine accept-Methode
      if (!(className.equals("MetaStatspezObjekt") || object.isAbstractClass()))
      {
         if (className.startsWith("Meta"))
            className = className.substring(4);
         String element = metaElement.substring(metaElement.lastIndexOf('.') + 1);
         String visitor =
               metaElementVisitor.substring(metaElementVisitor.lastIndexOf('.') + 1);
         out.println();
         out.println("   /* @see " + element + "#accept(" + visitor + ") */");
         if (javaVersion > 5)
            out.println("   @Override");
         out.print("   public void accept(final ");
         out.print(visitor);
         out.println(" visitor)");
         out.println("   {");
         out.print("      visitor.visit");
         out.print(className);
         out.println("(this);");
         out.println("   }");
      }
      out.print("}");
   }

   private void generateAttributes(PrintStream out, ObjectDescription object)
   {
      Iterator fields = object.getFields();
      while (fields.hasNext())
      {
         FieldDescription field = (FieldDescription) fields.next();
         String fieldName = getFieldName(field);
         String fieldType = getFieldType(field);
         fieldType = fieldType.replaceAll("!", "");
         String fieldComment = field.getComment();
         if (fieldComment != null && fieldComment.length() > 0)
         {
            String[] commentLines = fieldComment.split("\n");
            if (commentLines != null && commentLines.length > 0)
            {
               out.println("   /**");
               for (int i = 0; i < commentLines.length; i++)
               {
                  out.println("    * " + commentLines[i].trim());
               }
               out.println("    */");
            }
         }
         out.print("   private " + fieldType + " " + fieldName);
         out.println(";");
         out.println();
      }
   }

   private void generateClassConstructor(PrintStream out, ObjectDescription object,
         String className)
   {
      Iterator fields = object.getFields();
      Iterator inits = object.getInits();

      out.println("   /**");
      out.println("    * Erstellt eine Instanz dieser Klasse.");
      out.println("    */");
      out.println("   public " + className + "()");
      out.println("   {");

      while (fields.hasNext())
      {
         FieldDescription field = (FieldDescription) fields.next();
         String fieldName = getFieldName(field);
         String fieldType = getFieldType(field);
         fieldType = fieldType.replaceAll("!", "");
         String fieldDefault = field.getDefaultValue();
         out.print("      this." + fieldName + " = ");
         if (field.isList())
            out.println("new " + fieldType + "();");
         else if (fieldDefault != null && fieldDefault.length() > 0)
         {
            if (fieldType.equals("String"))
               out.println("\"" + fieldDefault + "\";");
            else
               out.println(fieldDefault + ";");
         }
         else if (field.isNumeric())
            out.println("0;");
         else if (field.isBooleanType())
            out.println("false;");
         else
            out.println("null;");
      }
      while (inits.hasNext())
         out.println("      " + inits.next() + ";");
      out.println("   }");
      out.println();
   }

   private void generateAccessors(PrintStream out, ObjectDescription object)
   {
      Iterator fields = object.getFields();
      while (fields.hasNext())
      {
         FieldDescription aField = (FieldDescription) fields.next();
         if (aField.isList())
            generateListAccessors(out, aField);
         else
            generateSimpleAccessors(out, aField);
         if (fields.hasNext())
            out.println();
      }
   }

   private void generateSimpleAccessors(PrintStream out, FieldDescription aField)
   {
      String fieldName = getFieldName(aField);
      String fieldType = getFieldType(aField);
      fieldType = fieldType.replaceAll("!", "");
      String fieldNameOwu = replaceUmlauts(aField.getName());
      out.println("   /**");
      out.println("    * Liefert den Wert des Feldes " + fieldNameOwu + " zur&uuml;ck.");
      out.println("    * @return Wert des Feldes " + fieldNameOwu + ".");
      out.println("    */");
      if (aField.isBooleanType())
         out.println("   public " + fieldType + " is" + fieldNameOwu + "()");
      else
         out.println("   public " + fieldType + " get" + fieldNameOwu + "()");
      out.println("   {");
      out.println("      return this." + fieldName + ";");
      out.println("   }");
      out.println();

      out.println("   /**");
      out.println("    * Setzt den Wert des Feldes " + fieldNameOwu + ".");
      out.println("    * @param " + fieldName + " Wert des Feldes " + fieldNameOwu + ".");
      out.println("    */");
      out.println("   public void set" + fieldNameOwu + "(final " + fieldType + " "
            + fieldName + ")");
      out.println("   {");
      out.println("      this." + fieldName + " = " + fieldName + ";");
      out.println("   }");
   }

   private void generateListAccessors(PrintStream out, FieldDescription aField)
   {
      String fieldName = getFieldName(aField);
      String fieldNameOwu = replaceUmlauts(aField.getName());
      out.println("   /**");
      out.println("    * Liefert einen Iterator ueber die Elemente von " + fieldNameOwu);
      out.println("    * zur&uuml;ck. Der Type der Elemente, die vom Iterator geliefert werden");
      out.println("    * ist " + aField.getListType() + ".");
      out.println("    */");
      out.print("   public Iterator");
      if (javaVersion > 4)
         out.print("<" + (aField.getWrapperClass() != null ? aField.getWrapperClass()
               : aField.getListType()) + ">");
      out.println(" get" + fieldNameOwu + "()");
      out.println("   {");
      out.println("      return this." + fieldName + ".iterator();");
      out.println("   }");
      out.println();

      out.println("   /**");
      out.println("    * Liefert die Anzahl der in " + fieldNameOwu + " enthaltenen");
      out.println("    * Elemente zur&uuml;ck.");
      out.println("    */");
      out.println("   public int sizeOf" + fieldNameOwu + "()");
      out.println("   {");
      out.println("      return this." + fieldName + ".size();");
      out.println("   }");
      out.println();

      out.println("   /**");
      out.println("    * Liefert Element aus " + fieldNameOwu);
      out.println("    */");
      out.print("   public " + aField.getListType());
      out.println(" getFrom" + fieldNameOwu + "(final int position)");
      out.println("   {");
      if (aField.getWrapperClass() != null)
      {
         out.print("      return ");
         if (javaVersion < 5)
            out.print("((" + aField.getWrapperClass() + ")");
         out.print("this." + fieldName);
         out.print(".elementAt(position)");
         if (javaVersion < 5)
            out.print(")");
         out.print(".");
         if ("Integer".equals(aField.getWrapperClass()))
            out.print("int");
         else if ("Float".equals(aField.getWrapperClass()))
            out.print("float");
         else if ("Double".equals(aField.getWrapperClass()))
            out.print("double");
         else if ("Boolean".equals(aField.getWrapperClass()))
            out.print("boolean");
         else if ("Character".equals(aField.getWrapperClass()))
            out.print("char");
         else if ("Short".equals(aField.getWrapperClass()))
            out.print("short");
         else if ("Long".equals(aField.getWrapperClass()))
            out.print("long");
         else if ("Byte".equals(aField.getWrapperClass()))
            out.print("byte");
         out.println("Value();");
      }
      else
      {
         out.print("      return ");
         if (javaVersion < 5)
            out.print("(" + aField.getListType() + ")");
         out.println("this." + fieldName + ".elementAt(position);");
      }
      out.println("   }");
      out.println();

      out.println("   /**");
      out.println("    * F&uuml;gt zu " + fieldNameOwu + " ein neues Element am Ende hinzu.");
      out.println("    */");
      out.print("   public void addTo" + fieldNameOwu);
      out.println("(" + aField.getListType() + " anElement)");
      out.println("   {");
      if (aField.getWrapperClass() != null)
         out.println("      this." + fieldName + ".add(new " + aField.getWrapperClass()
               + "(anElement));");
      else
         out.println("      this." + fieldName + ".add(anElement);");
      out.println("   }");
      out.println();

      out.println("   /**");
      out.println("    * Entfernt ein Element aus " + fieldNameOwu + ".");
      out.println("    */");
      out.println("   public void removeFrom" + fieldNameOwu + "(final int position)");
      out.println("   {");
      out.println("      this." + fieldName + ".remove(position);");
      out.println("   }");
   }

   private String getFieldType(FieldDescription field)
   {
      String fieldType = new String("");

      if (field.isList())
      {
         fieldType = "Vector";
         if (javaVersion > 4)
         {
            fieldType += "<";
            if (field.getWrapperClass() != null
                  && field.getWrapperClass().length() > 0)
               fieldType += field.getWrapperClass();
            else
               fieldType += field.getListType();
            fieldType += ">";
         }
      }
      else
      {
         fieldType = field.getType();
      }
      return fieldType;
   }

   private String getFieldName(FieldDescription field)
   {
      String name = field.getName();
      name = replaceUmlauts(name);
      if (name.length() > 0)
      {
         String first = name.substring(0, 1).toLowerCase();
         name = first + name.substring(1);
      }
      return name;
   }

   private String replaceUmlauts(String str)
   {
      str = str.replaceAll("\u00e4", "ae");
      str = str.replaceAll("\u00c4", "Ae");
      str = str.replaceAll("\u00f6", "oe");
      str = str.replaceAll("\u00d6", "Oe");
      str = str.replaceAll("\u00fc", "ue");
      str = str.replaceAll("\u00dc", "Ue");
      str = str.replaceAll("\u00df", "ss");
      str = str.trim();
      return str;
   }

   public static void main(String[] args)
   {
      if (args == null || args.length < 6)
      {
         System.err.println("Aufruf muss mit sechs Parametern erfolgen:");
         System.err
               .println("1. Parameter: Verzeichnis, in dem die XML-Objektbeschreibungen liegen");
         System.err
               .println("2. Parameter: Ziel-Verzeichnis fuer die generierten Java-Dateien");
         System.err.println("3. Parameter: Package der generierten Klassen");
         System.err.println("4. Parameter: MetaElement-Schnittstelle");
         System.err.println("5. Parameter: MetaElementVisitor-Schnittstelle");
         System.err.println("6. Parameter: Java-Version (z.B. 5 fuer Java 1.5)");
         System.err.println("7 - X. Parameter: Namen der zu generierenden Klassen");
         System.exit(1);
      }
      String inputDir = args[0];
      String outputDir = args[1];
      String pckage = args[2];
      String metaElement = args[3];
      String metaElementVisitor = args[4];
      String javaVersion = args[5];

      XMLParser parser = new XMLParser();
      try
      {
         if (args.length > 6)
         {
            for (int i = 6; i < args.length; i++)
            {
               if (parser.parseFile(inputDir + "/" + args[i]))
               {
                  JavaClassGenerator generator =
                        new JavaClassGenerator(outputDir, pckage, metaElement,
                              metaElementVisitor, Integer.parseInt(javaVersion));
                  generator.generate(parser);
               }
            }
         }
         else
         {
            if (parser.parseDirectory(inputDir))
            {
               JavaClassGenerator generator =
                     new JavaClassGenerator(outputDir, pckage, metaElement,
                           metaElementVisitor, Integer.parseInt(javaVersion));
               generator.generate(parser);
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
   }
}
