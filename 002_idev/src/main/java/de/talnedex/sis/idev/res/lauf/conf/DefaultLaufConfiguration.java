/*
 * Builds the XML run description for an idev-lauf. The setters collect a name, a type, an optional
 * statistik ID and amt, and a table list, and printConfiguration writes them to a stream as UTF-8.
 * Only the consistency types KONS_1, KONS_3, KONS_4 and KONS_5 get table entries. When no tables
 * were set, printing fills the list from one of two built-in defaults, and that filled list stays
 * in the object for later calls. A missing type is reported on standard error and written as an
 * empty attribute, and output still continues.
 */
package de.talnedex.sis.idev.res.lauf.conf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class DefaultLaufConfiguration {

  private String typ;
  private String name;
  /**
   * Table names for consistency runs. setTables(String[]) appends to this list, so the list must
   * be non-null before that call.
   */
  private ArrayList tables = new ArrayList();
  private String statistikID = null;
  private String amt = null;
  /**
   * Default tables for the consistency types other than KONS_4, with 22 names.
   */
  private final String[] allTables = { "adressen", "amt", 
      "ansprechpartner", "erhebung", "firmen", 
      "firmen_adressen", "formular", "konfiguration", 
      "melder", "melder_statistiken", "melder_zusammenfuehrung", 
      "melderkonto", "quell_referenz_verwaltung", "statistiken",
      "statistiken_amt", "version", 
      "downloadinfo", "satzmuster", "filter", 
      "template", "vorbelegung_verwaltung", "melderkonto_layout" };
  
  /**
   * Default tables for KONS_4. It holds the 22 names of allTables minus quell_referenz_verwaltung,
   * version, satzmuster, filter and template, which leaves 17.
   */
  private final String[] allTablesChecksumExtern = { "adressen", "amt", 
      "ansprechpartner", "erhebung", "firmen", 
      "firmen_adressen", "formular", "konfiguration", 
      "melder", "melder_statistiken", "melder_zusammenfuehrung", 
      "melderkonto",
      "statistiken", "statistiken_amt", 
      "downloadinfo", "vorbelegung_verwaltung", "melderkonto_layout" };

  public void printConfiguration(OutputStream out) throws IOException {
    String CHARSET = "UTF-8";
    OutputStreamWriter writer = new OutputStreamWriter(out, CHARSET);

    try {
      writer.write("<?xml version=\"1.0\" encoding=\"");
      writer.write(CHARSET);
      writer.write("\"?>\n");

      writer.write("<idev-lauf>\n");
      // A null or empty type becomes the empty string, so the typ attribute and the equals checks
      // below still work. The field keeps that empty value afterwards, so no table block is
      // written.
      if (typ == null || typ.length() < 1) {
        System.err.println("FEHLER DefaultLaufConfiguration: Es wurde kein Typ angegeben.");
        typ = "";
      }
      // A null name is written as the text null.
      writer.write("   <lauf name=\"" + name + "\" typ=\"" + typ + "\"");
      if (statistikID != null && statistikID.length() > 0) {
        writer.write(" statistik-id=\"" + statistikID + "\"");
      }
      if (amt != null && amt.length() > 0) {
        writer.write(" amt=\"" + amt + "\"");
      }
      writer.write(">\n");

      if (typ.equals(TYP_KONSISTENZ_STUFE_1) || typ.equals(TYP_KONSISTENZ_STUFE_3)
          || typ.equals(TYP_KONSISTENZ_STUFE_4) || typ.equals(TYP_KONSISTENZ_STUFE_5)) {
        // A fresh list is created first because setTables(String[]) adds to the current list, and
        // setTables(ArrayList) may have set that list to null. Example: with type KONS_4 and no
        // tables this writes 17 tabelle lines, while KONS_1 writes 22.
        if (tables == null || tables.isEmpty()) {
          tables = new ArrayList();
          if (typ.equals(TYP_KONSISTENZ_STUFE_4)) {
            setTables(allTablesChecksumExtern);
          } else {
            setTables(allTables);
          }

        }

        if (tables != null) {
          for (Iterator it = tables.iterator(); it.hasNext();) {
            String tableName = (String) it.next();
            writer.write("      <tabelle name=\"" + tableName + "\"/>\n");
          }
        } else {
          System.err.println("FEHLER DefaultLaufConfiguration: Es sind keine Tabellen fuer den Lauf konfiguriert.");
        }
      }
      writer.write("   </lauf>\n");

      writer.write("</idev-lauf>\n");
      // Closing the writer also closes the caller's stream. The finally block repeats the close
      // and drops any error from it, so the writer is released even when writing fails.
      writer.flush();
      writer.close();
    } finally {
      try {
        writer.close();
      } catch (Throwable ignore) {
      }
    }

  }

  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public ArrayList getTables() {
    return tables;
  }
  /**
   * Stores the given list itself, so later changes made by the caller show up in the printed
   * tables.
   */
  public void setTables(ArrayList tables) {
    this.tables = tables;
  }
  /**
   * Appends instead of replacing, and keeps both order and duplicates. A null array changes
   * nothing.
   */
  public void setTables(String[] tables) {
    if (tables != null) {
      for (int i = 0; i < tables.length; i++) {
        this.tables.add(tables[i]);
      }
    }
  }
  public void setTyp(String typ) {
	this.typ = typ;
  }
  public static final String TYP_KONSISTENZ_STUFE_1 = "KONS_1";
  public static final String TYP_KONSISTENZ_STUFE_2 = "KONS_2";
  public static final String TYP_KONSISTENZ_STUFE_3 = "KONS_3";
  public static final String TYP_KONSISTENZ_STUFE_4 = "KONS_4";
  public static final String TYP_KONSISTENZ_STUFE_5 = "KONS_5";
  
  public void setStatistikID(String statistikID) {
	this.statistikID = statistikID;	
  }
  public void setAmt(String amt) {
	this.amt = amt;	
  }
  /**
   * Eleven table names, filled once by the static block when the class loads. The set is public
   * and shared by every user of the class.
   */
  public static final HashSet TABLES_UPDATE_STATUSAEND = new HashSet();
  
  static {
    TABLES_UPDATE_STATUSAEND.add("adressen");
    TABLES_UPDATE_STATUSAEND.add("ansprechpartner");
    TABLES_UPDATE_STATUSAEND.add("firmen");
    TABLES_UPDATE_STATUSAEND.add("melder");
    TABLES_UPDATE_STATUSAEND.add("melder_statistiken");
    TABLES_UPDATE_STATUSAEND.add("melderkonto");
    TABLES_UPDATE_STATUSAEND.add("satzmuster");
    TABLES_UPDATE_STATUSAEND.add("quell_referenz_verwaltung");
    TABLES_UPDATE_STATUSAEND.add("template");
    TABLES_UPDATE_STATUSAEND.add("vorbelegung_verwaltung");
    TABLES_UPDATE_STATUSAEND.add("melderkonto_layout");
  }
}
