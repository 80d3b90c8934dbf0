/*
 * Checks the stored checksums of one database table's rows and reports each row whose checksum
 * fails. createConfigurationForExtern writes a small XML run file naming the table.
 * kontrollierePruefsummen reads such a file back through the SAX ConfigurationReader to set
 * konfTableName. It then reads the output directory from the database configuration and hands over
 * to pruefeTabelle, which builds a SELECT restricted by statistics ID, AMT or address source
 * references. For every row whose checksum does not validate, executeChecksumCheck writes a DatML
 * record file, a control file and a ".fertig" marker. konfTableName, konfMeldungsDir and
 * konfReceivePath are shared instance state, so readConfiguration and the directory lookup must
 * run before pruefeTabelle.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.record.BasicDataModel;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.sync.DbResources;
import de.talnedex.sis.idev.res.db.BeanDBUtil;
import de.talnedex.sis.idev.res.db.PruefsummenChecker;
import de.talnedex.sis.idev.res.gen.bean.BeanLaufInfo;
import de.talnedex.sis.idev.res.lauf.LaufDBUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;
import de.talnedex.sis.idev.res.ticket.TransferTicket;
import de.talnedex.sis.idev.res.ticket.TransferTicketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds the run type and ID plus the table name and output paths of one check run; the konf fields
 * start as null and are set during kontrollierePruefsummen.
 */
public class VierteStufe {
    private LoggerIfc log = Logger.getInstance().getLogger(VierteStufe.class);
    private String laufTyp;
    /**
     * Written into the run XML, into each run-info bean and into the temporary table name.
     */
    private int laufID;
    /**
     * Set only by ConfigurationReader.start_tabelle while the configuration is parsed; stays null
     * if no tabelle element was found.
     */
    private String konfTableName;

    /**
     * Base output directory read from the database, always ending in a path separator once set, so
     * file names can be appended directly.
     */
    private String konfMeldungsDir = null;
    /**
     * Receive subdirectory relative to konfMeldungsDir; .dat record files are written there and
     * their returned names start with it.
     */
    private String konfReceivePath = null;

    private KonsistenzUtil util = null;

    /**
     * Stores run type and ID unchanged and creates the helper used for table metadata, address
     * sources and plain SQL execution.
     */
    public VierteStufe(String laufTyp, int laufID) {
        log.test("Konsistenzpruefung - Vierte Stufe");

        this.laufTyp = laufTyp;
        this.laufID = laufID;

        this.util = new KonsistenzUtil();
    }

    /**
     * Writes the run configuration for a table and returns false, without touching the file, if
     * the table has no bean, no PRUEF_SUMME field or no externally visible field. Returns true
     * only when the whole file was written and closed.
     */
    public boolean createConfigurationForExtern(File outFile, String tabelle, String statistikID, String amt, Connection conn) {
        boolean extractOK = false;
        boolean tabelleHatExterneFelder = false;
        // Bean fuer die Tabelle suchen
        Bean bean = AdminBeanFactory.getInstance().getBeanForTable(tabelle);
        if (bean == null) {
            log.error("Die Konfiguration fuer die Konsistenzpruefung kann nicht erstellt werden. Es konnte keine Bean fuer die Tabelle <" + tabelle + "> erzeugt werden.");
            return false;
        }
        // pruefen, ob die Tabelle Pruefsummenfelder hat
        FeldMapping psmapping = bean.getFeldMapper().getFeldForNameDb("PRUEF_SUMME");
        if (psmapping == null) {
            log.error("Die Konsistenzpruefung kann nicht ausgefuehrt werden. Die Tabelle <" + tabelle + "> hat keine Pruefsummenfelder.");
            return false;
        }
        // pruefen, ob die Tabelle extern vorhanden ist
        Iterator it = bean.getFeldMapper().getEinzelFeldMappings();
        // The loop stops at the first externally visible mapping, so one such field is enough for
        // the table to qualify.
        while (it.hasNext() && !tabelleHatExterneFelder) {
            AdminFeldMapping mapping = (AdminFeldMapping) it.next();
            tabelleHatExterneFelder = mapping.isVisibleExtern();
        }
        if (!tabelleHatExterneFelder) {
            log.error("Die Konsistenzpruefung kann nicht ausgefuehrt werden. Die Tabelle <" + tabelle + "> ist extern nicht vorhanden"
                    + " und kann somit nicht ueberprueft werden.");
            return false;
        }

        String encoding = "UTF-8";
        Writer writer = null;
        try {
            if (!outFile.exists()) {
                outFile.createNewFile();
            }

            // FileOutputStream replaces any earlier content of the file, so each call produces a
            // fresh configuration.
            writer = new OutputStreamWriter(new FileOutputStream(outFile), encoding);
            writer.write("<?xml version=\"1.0\" encoding=\"");
            writer.write(encoding);
            writer.write("\"?>\n");
            writer.write("<idev-lauf>\n");
            // Produces for example <lauf typ="X" id="7"> when laufTyp is "X" and laufID is 7.
            writer.write("   <lauf typ=\"" + laufTyp + "\" id=\"" + laufID + "\"");

            // The amt attribute is only written together with statistik-id: with statistikID empty
            // and amt "12", neither attribute appears.
            if (statistikID != null && statistikID.length() > 0) {
                writer.write(" statistik-id=\"" + statistikID + "\"");
                if (amt != null && amt.length() > 0) {
                    writer.write(" amt=\"" + amt + "\"");
                }
            }

            writer.write(">\n");
            // This element and its name attribute are what ConfigurationReader.start_tabelle reads
            // back into konfTableName.
            writer.write("      <tabelle name=\"" + tabelle + "\"/>");
            writer.write("   </lauf>\n");
            writer.write("</idev-lauf>\n");


            // Setting writer to null after a successful close keeps the finally block from closing
            // it a second time.
            writer.close();
            writer = null;

            extractOK = true;
        } catch (IOException e) {
            log.error("Fehler beim Schreiben der Transferdatei <" + outFile.getAbsolutePath() + ">" + "Message " + e.getMessage());
            extractOK = false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return extractOK;
    }

    /**
     * Runs a full check: read the configuration, resolve the bean and output directory, then check
     * the table's checksums. Returns false when the configuration cannot be read or the directory
     * lookup throws; otherwise returns true, and problems found later are reported through the log
     * and the run-info files.
     */
    public boolean kontrollierePruefsummen(String laufBaseDir, String laufConfiguration, String statistikID, String amt, Connection conn) {
        boolean pruefenOK = false;

        // 1. Konfiguration lesen
        pruefenOK = readConfiguration(laufBaseDir, laufConfiguration);
        if (!pruefenOK) {
            log.error("ueberpruefeWerte: Die Pruefung kann nicht durchgefuehrt werden. Die Konfigurationsdatei konnte nicht gelesen.");
            return pruefenOK;
        }

        // 2. DB-Abfrage
        // 2a. Bean fuer die Tabelle suchen
        Bean bean = AdminBeanFactory.getInstance().getBeanForTable(this.konfTableName);
        if (bean == null) {
            log.error("ueberpruefeWerte: Die Konsistenzpruefung kann nicht ausgefuehrt werden. Es konnte keine Bean fuer die Tabelle <" + this.konfTableName + "> erzeugt werden.");
        } else if (!this.konfTableName.matches("[A-Za-z0-9_]+")) {
            log.error("ueberpruefeWerte: Die Konsistenzpruefung kann nicht ausgefuehrt werden. Ungueltiger Tabellenname <" + this.konfTableName + ">.");
        } else {
            // 2b. Meldungs-Verzeichnis und BeanDBUtil ermitteln
            try {
                // getExtMeldungsDir throws when the parameter is missing; the method then returns
                // false before any query runs.
                this.konfMeldungsDir = this.getExtMeldungsDir(conn);
            } catch (Exception e) {
                log.error("Fehler beim Ermitteln des Meldungs-Verzeichnisses aus der Datenbank: " + e.getMessage());
                return false;
            }

            if (!this.konfMeldungsDir.endsWith("\\") && !this.konfMeldungsDir.endsWith("/")) {
                this.konfMeldungsDir += "/";
            }
            // eine evtl. Steuerdatei kommt in das Empfangsverzeichnis
            this.konfReceivePath = new LaufDBUtil().createReceivePath(this.konfMeldungsDir, (new BeanLaufInfo()).getFeldMapper().getTableName(), new Date());

            // The bean gets an empty data model built from its own field mapper, so
            // fillBeanFromResult has a value map to fill for each row.
            BasicDataModel ddm = new BasicDataModel();
            ddm.init(bean.getFeldMapper());
            bean.setDataModel(ddm, "");

            BeanDBUtil beanUtil = new BeanDBUtil();
            beanUtil.setEmptyBlobFields(true);
            beanUtil.setUseExternDB(true);

            // 2c. Pruefsummen der Tabelle kontrollieren
            PruefsummenChecker psc = new PruefsummenChecker(conn);
            pruefeTabelle(conn, bean, beanUtil, statistikID, amt, psc);
        }
        return pruefenOK;
    }

    /**
     * Chooses the SELECT for konfTableName and runs the checksum check on its rows. It relies on
     * konfTableName, konfMeldungsDir and konfReceivePath having been set by
     * kontrollierePruefsummen. Tables that reach their rows through several join paths are
     * delegated to the temporary-table variant.
     */
    public boolean pruefeTabelle(Connection conn, Bean bean, BeanDBUtil beanUtil, String statistikID, String amt, PruefsummenChecker psc) {
        boolean pruefenOK = true;
        boolean tabelleHatStatistikID = this.util.tabelleHatStatistikID(bean);
        boolean tabelleHatAmt = this.util.tabelleHatAmt(bean);

        // The address source IDs for statistikID and amt become an IN restriction on
        // adressen.quell_referenz_id. When the list is null or empty, the address-based tables are
        // read without restriction.
        ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, conn);
        String quellrefSelect = null;
        if (adressbestandList != null && adressbestandList.size() > 0) {
            String quellrefs = this.util.getCommaList(adressbestandList);
            quellrefSelect = " WHERE adressen.quell_referenz_id in (" + quellrefs + ") ";
        } else {
            quellrefSelect = "";
        }

        // Collects the values for the ? placeholders in the order they appear;
        // executeChecksumCheck binds them as strings.
        ArrayList params = new ArrayList();
        // Selecting only konfTableName.* keeps columns of joined tables out of the rows handed to
        // the bean.
        String sqlString = "SELECT " + this.konfTableName + ".* FROM " + this.konfTableName;
        if (this.konfTableName.equals("adressen")) {
            sqlString = sqlString + quellrefSelect;
        } else if (this.konfTableName.equals("firmen")) {
            // Firms are reached through firmen_adressen, so a firm linked to several matching
            // addresses is returned, and reported, once per match.
            sqlString += " INNER JOIN firmen_adressen USING(FIRMEN_ID) " + "INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  " + quellrefSelect;
        } else if (this.konfTableName.equals("amt")) {
            // The amt table is filtered by its own AMT column whenever amt is given, independent
            // of statistikID.
            if (amt != null && amt.length() > 0) {
                sqlString = sqlString + " WHERE AMT = ?";
                params.add(amt);
            }
        } else if (this.konfTableName.equals("formular")) {
            // Forms are filtered through the erhebung table's columns, with both flags forced to
            // true. A form with several matching erhebung rows is returned once per row.
            sqlString += " INNER JOIN erhebung USING(FORMULAR_ID) " + getSelectParameters(true, statistikID, true, amt, "erhebung", "WHERE", params);
        } else if (this.konfTableName.equals("firmen_adressen")) {
            sqlString += " INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  " + quellrefSelect;
        } else if (this.konfTableName.equals("melder") || this.konfTableName.equals("ansprechpartner") || this.konfTableName.equals("melder_zusammenfuehrung")) {

            return pruefeTabelleByTempTable(conn, bean, beanUtil, statistikID, amt, psc, quellrefSelect);

        } else {
            // All other tables are filtered by their own STATISTIK_ID and AMT columns, but only
            // when the bean reports that those columns exist.
            String selectParams = getSelectParameters(tabelleHatStatistikID, statistikID, tabelleHatAmt, amt, this.konfTableName, "WHERE", params);
            sqlString = sqlString + selectParams;
        }

        pruefenOK = executeChecksumCheck(conn, bean, beanUtil, psc, sqlString, params);
        return pruefenOK;
    }

    /**
     * Collects the keys of all matching rows from every join path into a temporary table, reads
     * the full rows joined with it, checks them and drops the temporary table. A failing SQL step
     * marks the result false, but the remaining steps still run.
     */
    private boolean pruefeTabelleByTempTable(Connection conn, Bean bean, BeanDBUtil beanUtil, String statistikID, String amt,
            PruefsummenChecker psc, String quellrefSelect) {

        boolean extractOK = true;
        boolean ok = false;
        StringBuffer selectString = new StringBuffer();

        // Table and run ID make the name distinct per table and run: melder in run 42 gives
        // tmpKons3melder_42.
        String tmpTableName = "tmpKons3" + this.konfTableName + "_" + this.laufID;
        // IGNORE skips keys that are already present, so a row reached through two paths is
        // inserted, and later checked, only once.
        String insertString = "INSERT IGNORE INTO " + tmpTableName;

        // ==== melder ====

        if (this.konfTableName.equals("melder")) {
            // melder wird ueber die MELDER_ID gehalten
            String primaryKey = "MELDER_ID";

            // A one-column table whose primary key is the melder key; IF NOT EXISTS lets a
            // leftover table of the same name be reused instead of failing.
            String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTableName + " (" + primaryKey + " int(11) NOT NULL, PRIMARY KEY(" + primaryKey + ")) "
                    + DbResources.IDEV_TABLE_OPTIONS;

            // tmptabelle erstellen
            ok = this.util.executeSQL(createTmpTable, conn);
            if (!ok) {
                extractOK = false;
            }

            // melder ueber die adresse mit quellreferenzid
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".");
            selectString.append(primaryKey).append(" FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN adressen USING(" + "ADRESSEN_ID" + ") ");
            // With an empty quellrefSelect this path takes every melder that has an address.
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // melder ueber eine beziehung zu firmen
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".");
            selectString.append(primaryKey).append(" FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN firmen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN firmen_adressen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID) ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // read final data
            selectString = new StringBuffer();
            // The inner join against the key table limits the full melder rows to the collected
            // keys; USING merges the key column, so it appears once.
            selectString.append("SELECT * FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN ").append(tmpTableName);
            selectString.append(" USING (").append(primaryKey).append(" ) ");

        }

        // ==== ap ====
        else if (this.konfTableName.equals("ansprechpartner")) {
            // ansprechpartner wird ueber die ANSPRECHPARTNER_ID gehalten
            String primaryKey = "ANSPRECHPARTNER_ID";

            String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTableName + " (" + primaryKey + " int(11) NOT NULL, PRIMARY KEY(" + primaryKey + ")) "
                    + DbResources.IDEV_TABLE_OPTIONS;

            // tmptabelle erstellen
            ok = this.util.executeSQL(createTmpTable, conn);
            if (!ok) {
                extractOK = false;
            }

            // ansprechpartner wird ueber melder referenziert
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".");
            selectString.append(primaryKey).append(" FROM ").append(this.konfTableName);
            // The contact is linked from melder through the ANSPRECHPARTNER_ID column, and the
            // melder's address carries the source reference.
            selectString.append(" INNER JOIN melder USING(").append(primaryKey).append(")  ");

            selectString.append(" INNER JOIN adressen USING(" + "ADRESSEN_ID" + ") ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // ansprechpartner ueber die beziehung des melders zu firmen
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".");
            selectString.append(primaryKey).append(" FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN melder USING(").append(primaryKey).append(") ");
            selectString.append(" INNER JOIN firmen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN firmen_adressen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // ansprechpartner direkt ueber firmen
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".");
            selectString.append(primaryKey).append(" FROM ").append(this.konfTableName);
            // This path joins firmen directly on ANSPRECHPARTNER_ID, without going through melder.
            selectString.append(" INNER JOIN firmen USING(").append(primaryKey).append(") ");
            selectString.append(" INNER JOIN firmen_adressen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // read final data
            selectString = new StringBuffer();
            selectString.append("SELECT * FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN ").append(tmpTableName);
            selectString.append(" USING (").append(primaryKey).append(" ) ");

        }

        // ==== mz ====
        else if (this.konfTableName.equals("melder_zusammenfuehrung")) {
            // melder_zusammenfuehrung wird ueber MELDER_ID und IDENT_MELDER_ID gehalten
            String primaryKey1 = "MELDER_ID";
            // Merge rows are identified by the pair of both melder keys, so the temporary table
            // uses a composite primary key.
            String primaryKey2 = "IDENT_MELDER_ID";

            String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTableName + " (" + primaryKey1 + " int(11) NOT NULL," + primaryKey2 + " int(11) NOT NULL, PRIMARY KEY("
                    + primaryKey1 + "," + primaryKey2 + ")) " + DbResources.IDEV_TABLE_OPTIONS;

            // tmptabelle erstellen
            ok = this.util.executeSQL(createTmpTable, conn);
            if (!ok) {
                extractOK = false;
            }

            // ueber melder und dessen adresse mit quellreferenzid
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".").append(primaryKey1).append(", ");
            selectString.append(this.konfTableName).append(".").append(primaryKey2);
            selectString.append(" FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN melder USING(").append(primaryKey1).append(") ");

            selectString.append(" INNER JOIN adressen USING(" + "ADRESSEN_ID" + ") ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // ueber die beziehung des melders zu firmen
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".").append(primaryKey1).append(", ");
            selectString.append(this.konfTableName).append(".").append(primaryKey2);

            selectString.append(" FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN melder USING(").append(primaryKey1).append(") ");
            selectString.append(" INNER JOIN firmen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN firmen_adressen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // ueber den ident-melder und dessen adresse
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".").append(primaryKey1).append(", ");
            selectString.append(this.konfTableName).append(".").append(primaryKey2);

            selectString.append(" FROM ").append(this.konfTableName);
            // This path and the next start from the identified melder: melder.MELDER_ID is matched
            // against IDENT_MELDER_ID instead of MELDER_ID.
            selectString.append(" INNER JOIN melder on (melder.").append(primaryKey1).append(" = ").append(this.konfTableName).append(".").append(primaryKey2).append(") ");
            selectString.append(" INNER JOIN adressen USING(" + "ADRESSEN_ID" + ") ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // ueber die beziehung des ident-melders zu firmen
            selectString = new StringBuffer(insertString);
            selectString.append(" SELECT ").append(this.konfTableName).append(".").append(primaryKey1).append(", ");
            selectString.append(this.konfTableName).append(".").append(primaryKey2);

            selectString.append(" FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN melder on (melder.").append(primaryKey1).append(" = ").append(this.konfTableName).append(".").append(primaryKey2).append(") ");

            selectString.append(" INNER JOIN firmen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN firmen_adressen USING(" + "FIRMEN_ID" + ") ");
            selectString.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
            selectString.append(quellrefSelect);
            ok = this.util.executeSQL(selectString.toString(), conn);
            if (!ok) {
                extractOK = false;
            }

            // read final data
            selectString = new StringBuffer();
            selectString.append("SELECT * FROM ").append(this.konfTableName);
            selectString.append(" INNER JOIN ").append(tmpTableName);
            // ON is used instead of USING because both key columns must match: row (5, 9) is
            // returned only if (5, 9) was collected.
            selectString.append(" ON (").append(this.konfTableName).append(".").append(primaryKey1).append(" = ");
            selectString.append(tmpTableName).append(".").append(primaryKey1).append(" AND ");
            selectString.append(this.konfTableName).append(".").append(primaryKey2).append(" = ");
            selectString.append(tmpTableName).append(".").append(primaryKey2).append(") ");

        }

        // The rows are checked even if an earlier insert failed; the check then runs on whatever
        // keys were collected.
        ok = executeChecksumCheck(conn, bean, beanUtil, psc, selectString.toString());
        if (!ok) {
            extractOK = false;
        }

        // The temporary table is dropped after the check; the result of the drop does not affect
        // the returned value.
        String dropTempTable = "DROP TABLE IF EXISTS " + tmpTableName + "";
        ok = this.util.executeSQL(dropTempTable, conn);

        return extractOK;
    }

    /**
     * Variant for statements without placeholders, binding an empty parameter list.
     */
    private boolean executeChecksumCheck(Connection conn, Bean bean, BeanDBUtil beanUtil, PruefsummenChecker psc, String sqlString) {
        return executeChecksumCheck(conn, bean, beanUtil, psc, sqlString, new ArrayList());
    }

    /**
     * Runs the query and validates each row's checksum, writing a record file, a control file and
     * a .fertig marker for every invalid row. Returns false after an SQL error, a checksum
     * exception or a write failure; invalid checksums by themselves leave the result true.
     */
    private boolean executeChecksumCheck(Connection conn, Bean bean, BeanDBUtil beanUtil, PruefsummenChecker psc, String sqlString, ArrayList params) {
        boolean pruefenOK = true;
        PreparedStatement stmt = null;
        ResultSet res = null;
        try {
            stmt = conn.prepareStatement(sqlString);
            // JDBC parameters are numbered from 1, hence i + 1.
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, (String) params.get(i));
            }
            this.log.test("pruefeTabelle: " + sqlString);
            res = stmt.executeQuery();

            // The checker is prepared once for the whole result set; each row then only needs init
            // and the check without re-initialising.
            psc.initForValidation();

            while (res.next()) {
                // The value map is cleared first, so no value from the previous row remains when
                // this row is filled.
                bean.getDataModel().getValues().clear();
                beanUtil.fillBeanFromResult(bean, res, Locale.GERMANY, false);
                psc.init(bean);
                boolean pscIsValid = false;
                try {
                    // An exception here is treated like an invalid checksum, so the row is still
                    // reported and the overall result becomes false.
                    pscIsValid = psc.isChecksumValidWithoutInit();
                } catch (Exception e) {
                    this.log.error("fehler beim pruefen der Checksummen:" + e.getMessage());
                    pruefenOK = false;
                    pscIsValid = false;
                }

                if (!pscIsValid) {
                    // invalide Checksumme gefunden: Laufinformation erzeugen
                    String message = "Invalide Checksumme in der DB [Tab. "+ this.konfTableName + ", Key " + psc.getKeyFieldsAsString() + " ]";

                    TransferTicketFactory ticketFactory = TransferTicketFactory.getInstance();
                    // Each invalid row gets its own ticket, whose string is the base name for the
                    // record and control files.
                    TransferTicket ticket = ticketFactory.erzeugeNeuesTransferTicket("", this.konfTableName);
                    String fileName = ticket.getTicketString();

                    try {
                        // The record file is written first, the control file refers to its name,
                        // and the .fertig marker is created last, after both.
                        String satzFileName = createLaufinfoSatz(bean, fileName);

                        erzeugeLaufInfo(message, satzFileName, fileName, bean.getFeldMapper().getTableName());

                        // satzFileName already starts with the receive path, so the marker lies
                        // next to the record: directory, receive path, ticket name plus
                        // ".dat.fertig".
                        File satzFileFertigFile = new File(this.konfMeldungsDir + satzFileName + ".fertig");
                        satzFileFertigFile.createNewFile();

                    } catch (IOException e) {
                        this.log.error("Ein/Ausgabe-Fehler beim Schreiben der Laufinformation. " + e.getMessage());
                        pruefenOK = false;
                    }
                }
            }
        } catch (SQLException e) {
            this.log.error("SQLfehler beim pruefen der Checksummen:" + e.getMessage());
            pruefenOK = false;
        } finally {
            try {
                // Result set and statement are only closed while the connection is open; close
                // errors are ignored so they cannot mask the method's result.
                if (res != null && !conn.isClosed()) {
                    res.close();
                }
            } catch (SQLException e) {
                // ignore
            }
            try {
                if (stmt != null && !conn.isClosed()) {
                    stmt.close();
                }
            } catch (SQLException e2) {
                // ignore
            }
        }
        return pruefenOK;
    }

    /**
     * Variant that collects the placeholder values into a list nobody reads.
     */
    private String getSelectParameters(boolean tabelleHatStatistikID, String statistikID, boolean tabelleHatAmt, String amt, String tabelle, String verbindung) {
        return getSelectParameters(tabelleHatStatistikID, statistikID, tabelleHatAmt, amt, tabelle, verbindung, new ArrayList());
    }

    /**
     * Builds the filter clause with ? placeholders and appends the matching values to params. With
     * flags true, "S1", "A2", table "erhebung" and "WHERE" it returns " WHERE
     * erhebung.STATISTIK_ID = ? AND erhebung.AMT = ? " and adds S1, A2. Without a usable
     * statistikID it returns "" and adds nothing, even when amt is set.
     */
    private String getSelectParameters(boolean tabelleHatStatistikID, String statistikID, boolean tabelleHatAmt, String amt, String tabelle, String verbindung, ArrayList params) {
        String selectString = "";

        if (tabelleHatStatistikID && statistikID != null && statistikID.length() > 0) {
            selectString = selectString + ' ' + verbindung + ' ' + tabelle + ".STATISTIK_ID = ?";
            params.add(statistikID);

            if (tabelleHatAmt && amt != null && amt.length() > 0) {
                selectString = selectString + " AND " + tabelle + ".AMT = ? ";
                params.add(amt);
            }
        }

        return selectString;
    }

    /**
     * Fills a run-info bean describing one invalid row and writes it as a control file through
     * LaufDBUtil. Returns false, and logs, if writing throws.
     */
    private boolean erzeugeLaufInfo(String message, String satzFileName, String fileName, String tabelle) {
        boolean laufInfoOK = false;
        Date date = new Date();

        BeanLaufInfo bean = new BeanLaufInfo();

        DatMLRawDataModel ddm = new DatMLRawDataModel();
        ddm.init(bean.getFeldMapper());
        bean.setDataModel(ddm);

        // Each entry carries the current run's ID and type, an open status and an EXPORT
        // correction info.
        bean.setLaufID(String.valueOf(this.laufID));
        bean.setTyp(this.laufTyp);

        bean.setInfo(message);
        bean.setAnzahlParamsKorrektur("0");
        bean.setKorrekturInfo("EXPORT");
        bean.setStatus("OFFEN");

        // Forms are marked "N" as not correctable; every other table gets "J".
        if (!tabelle.equals("formular")) {
            bean.setKorrekturMoeglich("J");
        } else {
            bean.setKorrekturMoeglich("N");
        }

        bean.setSatz(satzFileName);

        // Entry time uses the year-month-day, 24-hour hours:minutes:seconds pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
        String nowString = sdf.format(date);

        bean.setZeitpunktEintrag(nowString);

        try {
            // The control file is written under konfMeldungsDir with the ticket name and refers to
            // konfReceivePath.
            laufInfoOK = new LaufDBUtil().createSteuerdatei(bean, date, this.konfMeldungsDir, fileName, this.konfReceivePath);
        } catch (Exception e) {
            this.log.error("Fehler beim Erzeugen der Steuerdatei : " + e.getMessage());
        }

        return laufInfoOK;
    }

    /**
     * Writes the current bean values as a DatML message with one record and returns the file's
     * path relative to konfMeldungsDir. Values are re-keyed from external field names to XML
     * names; fields without a mapping are logged and left out. Throws IOException if the file
     * cannot be written.
     */
    private String createLaufinfoSatz(Bean bean, String fileName) throws IOException {
        // konfMeldungsDir already ends with a separator, so the full path is directory, receive
        // path, "/", ticket name and ".dat".
        File file = new File(this.konfMeldungsDir + this.konfReceivePath + "/" + fileName + ".dat");
        StringBuffer xmlBuffer = new StringBuffer();

        HashMap extData = bean.getDataModel().getValues();
        FeldMapper feldMapper = bean.getFeldMapper();

        HashMap xmlData = new HashMap();

        Iterator it = extData.keySet().iterator();
        while (it.hasNext()) {
            String extKey = (String) it.next();
            String value = (String) extData.get(extKey);
            FeldMapping mapping = feldMapper.getFeldForNameExt(extKey);
            if(mapping!=null) {
                String xmlKey = mapping.getNameXml();
                xmlData.put(xmlKey, value);

            } else {
                this.log.error("Kein Mapping fuer EXT-Feld gefunden: " + extKey);
            }
        }

        HashMap adminData = new HashMap();
        // The record keys were converted to XML names above, which is what the nameHint entry
        // refers to.
        adminData.put("nameHint", "XMLNames");
        adminData.put("tabelle", this.konfTableName);

        HashMap satzParams = new HashMap();
        // The message holds exactly one record, numbered 1.
        satzParams.put("satznr", "1");

        Nachricht datML = new Nachricht();
        xmlBuffer = datML.createNewDatML("", new Date(), "xmllang");
        xmlBuffer.append(datML.openNachricht(adminData)).append('\n');

        datML.appendSatzFromSatzParameterMap("   ", satzParams, xmlData, false, xmlBuffer);
        xmlBuffer.append(datML.closeNachricht()).append('\n');
        xmlBuffer.append(datML.closeDatML());

        // If the file cannot be opened, the IOException leaves the method before the try, and no
        // marker or control file follows for this row.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), Nachricht.CHARSET);
        try {
            writer.write(xmlBuffer.toString());
            writer.close();
            writer = null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e2) {
                    // do nothing
                }
            }
        }

        // The returned name omits konfMeldungsDir, since callers prepend it themselves.
        return this.konfReceivePath + "/" + fileName + ".dat";
    }

    /**
     * Reads the output directory parameter from the database configuration. It throws when the
     * parameter is missing and appends "/" unless the value already ends with "/" or "\", so
     * "/data/in" becomes "/data/in/".
     */
    private String getExtMeldungsDir(Connection connection) throws Exception {
        DBConfig dbConfig = new DBConfig();
        // das Meldungs-Verzeichnis wird aus der RegDB gelesen
        String meldungsDir = null;
        meldungsDir = dbConfig.getParameter(connection, "ext_meldungs_directory");
        if (meldungsDir == null) {
            throw new Exception("Der Parameter <ext_meldungs_directory> konnte nicht aus der RegDB gelesen werden.");
        }
        if (!meldungsDir.endsWith("/") && !meldungsDir.endsWith("\\")) {
            meldungsDir = meldungsDir + "/";
        }
        return meldungsDir;
    }

    /**
     * Parses the configuration file into konfTableName. The two parts are concatenated without a
     * separator, so laufBaseDir must end with one: "/runs/" plus "k.xml". Returns false when the
     * file is missing, unreadable or fails to parse.
     */
    private boolean readConfiguration(String laufBaseDir, String laufConfiguration) {
        boolean readOK = false;
        String configFileName = laufBaseDir + laufConfiguration;
        this.log.test("readConfiguration : " + configFileName);

        File configFile = new File(configFileName);
        if (configFile.exists() && configFile.canRead()) {
            ConfigurationReader reader = new ConfigurationReader();
            try {
                reader.parse(configFile);
                readOK = true;
            } catch (Exception e) {
                this.log.error("Fehler beim Parsen der Konfiguration. Message:" + e.getMessage());
                readOK = false;
            }
        } else {
            this.log.error("Die Konfigurationsdatei kann nicht gelesen werden :" + configFileName);
        }

        return readOK;
    }

    /**
     * SAX handler whose only effect is setting konfTableName from tabelle elements. With several
     * such elements the last one wins, and a missing name attribute leaves konfTableName null.
     */
    private class ConfigurationReader extends DefaultHandler {
        public void parse(File inFile) throws Exception {
            FileInputStream inStream = null;

            try {
                inStream = new FileInputStream(inFile);

                SAXParserFactory factory = SAXParserFactory.newInstance();
                // With namespace awareness on, startElement receives the local name in its second
                // argument, which is the one compared against "tabelle".
                factory.setNamespaceAware(true);
                factory.setValidating(false);
                // keine externen Entities und DTDs aufloesen
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                XMLReader xr = factory.newSAXParser().getXMLReader();
                xr.setContentHandler(this);
                xr.setErrorHandler(this);
                xr.setEntityResolver(this);

                InputSource is = new InputSource(inStream);
                xr.parse(is);

                // The stream is closed and nulled on success so the finally block does not close
                // it again.
                try { inStream.close(); inStream = null; } catch (IOException e2) { }
            } catch (FileNotFoundException e) {
                // A missing file is logged and rethrown as a plain Exception; parse errors
                // propagate unchanged to readConfiguration.
                String message = "Die Konfigurationsdatei konnte nicht gelesen werden: " + e.getMessage();
                VierteStufe.this.log.error(message);
                throw new Exception(message);
            } finally {
                if (inStream != null) {
                    try { inStream.close(); } catch (IOException e) { }
                }
            }
        }

        public ConfigurationReader() {
            super();
        }

        /**
         * Stores the name attribute of a tabelle element in the enclosing instance's
         * konfTableName.
         */
        public void start_tabelle(Attributes meta) throws SAXException {
            VierteStufe.this.konfTableName = meta.getValue("name");
            VierteStufe.this.log.test("tableName: " + VierteStufe.this.konfTableName);
        }

        /**
         * Only tabelle elements are handled; all other elements, including lauf and its
         * attributes, are ignored.
         */
        public final void startElement(String ns, String name, String qname, Attributes attrs) throws SAXException {
            if ("tabelle".equals(name)) start_tabelle(attrs);
        }
    }
}
