/*
 * Builds RecoveryConfiguration objects and writes them out as an idev-recovery XML document. The
 * create methods set the type and its type-specific identifiers. The helper setters pass database
 * details on to the configuration's add methods. printIdevRecovery then writes a backup element
 * chosen by the type, one datenbank element per registered database in list order, and a files
 * block for any backup files, then closes the stream.
 */
package de.talnedex.sis.idev.res.recover.config;

import de.talnedex.sis.idev.res.recover.util.BackupFile;
import de.talnedex.sis.xml.XmlUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecoveryConfigurationWriter {

  /**
   * Attribute values and names used in the backup element. Both kinds of full recovery share the
   * vollsicherung type and differ only in the id.
   */
  public static final String BACKUP_TYP_VOLLSICHERUNG = "vollsicherung";
  public static final String BACKUP_TYP_STATISTIK = "statistik";
  public static final String BACKUP_STATISTIK_ID = "statistikID";
  public static final String BACKUP_STATISTIK_AMT = "amt";
  public static final String BACKUP_TYP_ADRESSBESTAND = "adressbestand";
  public static final String BACKUP_ADRESSBESTAND_ID = "quellreferenzID";
  public static final String BACKUP_TYP_TABELLEN = "tabellen";

  RecoveryConfiguration config = null;

  public RecoveryConfigurationWriter() {

  }

  public void printIdevRecovery(RecoveryConfiguration configuration, OutputStream out) throws IOException {
    String CHARSET = "UTF-8";
    // The same encoding name is used for the writer and in the XML declaration, so the two agree.
    OutputStreamWriter writer = new OutputStreamWriter(out, CHARSET);

    writer.write("<?xml version=\"1.0\" encoding=\"");
    writer.write(CHARSET);
    writer.write("\"?>\n");

    writer.write("<idev-recovery>\n");
    String sicherung = configuration.getSicherung();
    // Example: type RECOVER_TYP_STATISTICS with ID s and amt a writes typ="statistik"
    // statistikID="s" amt="a" plus the sicherung attribute. A null value appears as the text null.
    if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_FULL_TABLES) {
      writer.write("  <backup typ=\"" + BACKUP_TYP_VOLLSICHERUNG + "\" id=\"" + BACKUP_TYP_TABELLEN + "\" sicherung=\""
          + sicherung + "\">\n");
    } else if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_FULL) {
      writer.write("  <backup typ=\"" + BACKUP_TYP_VOLLSICHERUNG + "\" id=\"" + "datenbank" + "\" sicherung=\""
          + sicherung + "\">\n");
    } else if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_STATISTICS) {
      writer.write("  <backup typ=\"" + BACKUP_TYP_STATISTIK + "\" " + BACKUP_STATISTIK_ID + "=\""
          + configuration.getStatistikID() + "\" " + BACKUP_STATISTIK_AMT + "=\"" + configuration.getAmt()
          + "\" sicherung=\"" + sicherung + "\">\n");
    } else if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_ADRESSBESTAND) {
      writer.write("  <backup typ=\"" + BACKUP_TYP_ADRESSBESTAND + "\" " + BACKUP_ADRESSBESTAND_ID + "=\""
          + configuration.getQuellreferenzID() + "\" sicherung=\"" + sicherung + "\">\n");
    } else if (configuration.getRecoverTyp() == RecoveryConfiguration.RECOVER_TYP_TABLE) {
      writer.write("  <backup typ=\"" + BACKUP_TYP_TABELLEN + "\" sicherung=\"" + sicherung + "\">\n");
    } else {
      // Any other type, including the unset value -1, ends the method with an
      // IllegalStateException before any database is written.
      throw new IllegalStateException("Die Konfiguration hat einen ungueltigen Typ: " + configuration.getRecoverTyp());
    }

    ArrayList databases = configuration.getDatabases();
    for (Iterator it = databases.iterator(); it.hasNext();) {
      String database = (String) it.next();
      printDatenbank(configuration, database, writer);
    }

    // The files block is skipped when there are no backup files. Reading the subdirectory here
    // creates it if it was not set before.
    ArrayList files = configuration.getBackupFiles();
    if (files != null && files.size() > 0) {
      writer.write("    <files verzeichnis=\"" + configuration.getPropertyFileSubdir() + "\">\n");
      for (Iterator itFiles = files.iterator(); itFiles.hasNext();) {
        BackupFile file = (BackupFile) itFiles.next();
        writer.write("       <backupfile name=\"" + file.getSourceName() + "\" " + "ziel=\"" + file.getTargetFileName()
            + "\" " + "backup=\"" + file.isDoBackup() + "\"/>\n");

      }
      writer.write("    </files>\n");
    }

    writer.write("  </backup>\n");

    writer.write("</idev-recovery>\n");
    writer.flush();
    // Closing the writer closes the caller's stream as well.
    writer.close();

  }

  /**
   * Each optional attribute begins by closing the previous value's quote, and the final write
   * closes the last one. Example: database d with host h and no port or idev name gives <datenbank
   * name="d" host="h">.
   */
  private void printDatenbank(RecoveryConfiguration config, String database, Writer out) throws IOException {
    String port = config.getDatabasePort(database);
    String host = config.getDatabaseHost(database);
    String idevName = config.getIDEVName(database);

    String[] adminUser = config.getDatabaseAdminUser(database);
    out.write("    <datenbank name=\"");
    out.write(database);
    if (idevName != null && idevName.length() > 0) {
      out.write("\" idevname=\"");
      out.write(idevName);
    }

    if (host != null && host.length() > 0) {
      out.write("\" host=\"");
      out.write(host);
    }
    if (port != null && port.length() > 0) {
      out.write("\" port=\"");
      out.write(port);
    }
    out.write("\">\n");
    // Only a stored user-and-password pair is written. Both values pass through XmlUtil.encode,
    // and the passwort attribute is left out when the password is null.
    if (adminUser != null && adminUser.length == 2) {
      out.write("      <adminuser name=\"" + XmlUtil.encode(adminUser[0]) + "\"");
      if (adminUser[1] != null) {
        out.write(" passwort=\"" + XmlUtil.encode(adminUser[1]) + "\"");
      }
      out.write("/>\n");
    }

    String dataStructure = config.getDatastructure(database);
    if (dataStructure != null && dataStructure.length() > 0) {
      out.write("      <datenstruktur>" + dataStructure + "</datenstruktur>\n");
    }

    String resdir = config.getRessourceDirectory(database);
    // This element is written even when no directory was set, and it then holds the text null.
    out.write("      <verzeichnis>" + resdir + "</verzeichnis>\n");

    // printTabellen iterates the list directly, so every database needs a table list registered
    // through setTables before printing.
    ArrayList tables = config.getTables(database);
    printTabellen(tables, out);
    out.write("    </datenbank>\n");
  }

  private void printTabellen(List tables, Writer out) throws IOException {
    for (Iterator it = tables.iterator(); it.hasNext();) {
      String tableName = (String) it.next();
      out.write("        <table name=\"" + tableName + "\"/>\n");
    }
  }

  /**
   * Shorthand for a type that needs no statistik ID, amt or quellreferenz ID.
   */
  public RecoveryConfiguration createRecoveryConfiguration(byte typ) {
    return createRecoveryConfiguration(typ, null, null, null);
  }

  /**
   * Stores only the values that belong to the type: statistik ID and amt for
   * RECOVER_TYP_STATISTICS, and quellreferenz ID for RECOVER_TYP_ADRESSBESTAND. The other
   * arguments are dropped. Sicherung and the databases are added afterwards through the other
   * methods.
   */
  public RecoveryConfiguration createRecoveryConfiguration(byte typ, String statistikID, String amt,
      String quellreferenzID) {

    RecoveryConfiguration config = new RecoveryConfiguration();
    config.setRecoverTyp(typ);
    if (typ == RecoveryConfiguration.RECOVER_TYP_STATISTICS) {
      config.setStatistikID(statistikID);
      config.setAmt(amt);
    } else if (typ == RecoveryConfiguration.RECOVER_TYP_ADRESSBESTAND) {
      config.setQuellreferenzID(quellreferenzID);
    }
    return config;
  }

  public void setSicherung(RecoveryConfiguration config, String sicherung) {
    config.setSicherung(sicherung);
  }
  /**
   * A null host or port is skipped. An empty one is passed on, and the configuration does not
   * store it. An idev name is forwarded only when it is non-empty.
   */
  public void addDatenbank(RecoveryConfiguration config, String name, String host, String port, String idevName) {
    config.addDatabase(name);
    if (host != null) {
      config.addDatabaseHost(name, host);
    }
    if (port != null) {
      config.addDatabasePort(name, port);
    }
    if(idevName!=null&&idevName.length()>0){
    	config.addIDEVName(name, idevName);
    }
  }
  /**
   * A null user leaves any existing entry as it is. The password may be null, and then no passwort
   * attribute is printed.
   */
  public void setAdminUserForDatabase(RecoveryConfiguration config, String dbName, String userName, String passwort) {
    if (userName != null) {
      config.addDatabaseAdminUser(dbName, userName, passwort);
    }
  }

  public void setDBUserForDatabase(RecoveryConfiguration config, String dbName, String userName, String passwort) {
    // Intentionally does nothing; database users are not stored in the configuration.
  }
  public void setDatenstrukturForDatabase(RecoveryConfiguration config, String dbName, String datenstruktur) {
    config.addDatastructures(dbName, datenstruktur);
  }
  public void setVerzeichnisForDatabase(RecoveryConfiguration config, String dbName, String verzeichnis) {
    config.addResourceDirectory(dbName, verzeichnis);
  }

  public void setTables(RecoveryConfiguration config, String dbName, ArrayList tableList) {
    config.addTables(dbName, tableList);
  }

  /**
   * Copies the array into a new list in the same order. A null array registers nothing, which
   * leaves that database without tables.
   */
  public void setTables(RecoveryConfiguration config, String dbName, String[] tableList) {
    if (tableList != null) {
      ArrayList list = new ArrayList();
      for (int i = 0; i < tableList.length; i++) {
        list.add(tableList[i]);
      }
      config.addTables(dbName, list);
    }

  }

  /**
   * Keeps the configuration in the package-visible config field. The print and create methods work
   * on the configuration passed to them as an argument.
   */
  public void setRecoveryConfiguration(RecoveryConfiguration config) {
    this.config = config;
  }
}
