/*
 * Compares a table's row count and its smallest and largest key values at two points:
 * createLaufConfiguration measures the table and writes the figures to a small XML run file, and
 * ueberpruefeWerte later reads that file back, measures again over the connection it is given and
 * records each difference as a run-info control file. Both steps share countTableRows and
 * getMinMaxID, which build MySQL queries per table, limit them to the address stocks returned by
 * KonsistenzUtil and, for tables reached over several join paths, merge partial results. The
 * figures read back are kept in the *Konf fields, which the inner SAX handler fills and the pruefe
 * methods read, so readConfiguration must run before any check.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.FeldMapping;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.sync.DbResources;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance serves one run: laufTyp and laufID go into the run file, the temporary table names
 * and every run-info entry, while the *Konf fields hold whatever the most recent readConfiguration
 * call left there.
 */
public class ErsteStufe {

	private LoggerIfc log = Logger.getInstance().getLogger(ErsteStufe.class);

	private String laufTyp;
	private int laufID;
	
	/**
	 * Filled only by ConfigurationReader.start_tabelle from the tabelle element of the run file;
	 * they stay null or 0 until readConfiguration has parsed a file.
	 */
	private String tableNameKonf;
	private String[] primaryKeyKonf;
	/**
	 * Stays 0 if the rows attribute is missing or not a number, because start_tabelle only logs in
	 * those cases and never resets the field.
	 */
	private int rowCountKonf;
	private String maxIDKonf;
	private String minIDKonf;

	/**
	 * Supplies the address-stock lookup, the table-property tests, the comma list for IN clauses
	 * and plain SQL execution used by every query builder below.
	 */
	private KonsistenzUtil util = null;

	public ErsteStufe(String laufTyp, int laufID) {
		log.test("Konsistenzpruefung - Erste Stufe");

		this.laufTyp = laufTyp;
		this.laufID = laufID;

		this.util = new KonsistenzUtil();
	}

	/**
	 * Measures the table and writes the run file: returns false without writing if no bean exists
	 * for the table or none of its fields is visible externally, and true only after the XML has
	 * been written and closed. Failed measurements are logged but do not stop the write, so the
	 * file can then carry rows="-1" or the text "null" as an ID.
	 */
	public boolean createLaufConfiguration(File outFile, String tabelle, String statistikID, String amt, Connection conn) {
		boolean createOK = false;
		
		boolean tabelleHatExterneFelder = false;
		
		Bean bean = AdminBeanFactory.getInstance().getBeanForTable(tabelle);
		if (bean == null) {
			log.error("Die Konfiguration fuer die Konsistenzpruefung kann nicht erstellt werden. Es konnte keine Bean fuer die Tabelle <"+tabelle+"> erzeugt werden.");
			return false;
		}
		

		// Pruefen ob die Tabelle extern sichtbare Felder hat
		Iterator it = bean.getFeldMapper().getEinzelFeldMappings();
		AdminFeldMapping mapping;
		// Stops at the first externally visible field, since one is enough to allow the check.
		while (it.hasNext() && !tabelleHatExterneFelder) {
			mapping = (AdminFeldMapping) it.next();
			if (mapping.isVisibleExtern()) {
				tabelleHatExterneFelder = true;
			}
		}

		if (tabelleHatExterneFelder == false) {
			log.error("Die Konsistenzpruefung kann nicht ausgefuehrt werden. Die Tabelle <"+tabelle+"> ist extern nicht vorhanden" + " und kann somit nicht ueberprueft werden.");
			return false;
		}
		
		

		int rows = 0;
		String minID = null;
		String maxID = null;
		// The order of the returned names decides both the order in the key attribute and the
		// order of the parts in a composite min/max ID such as "3_7".
		String[] primaryKey = getPrimaryKeyFields(tabelle);
		if(primaryKey.length < 1){
			log.error("Es wurde kein Primary-Key ermittelt. Tabelle: "+tabelle);
		}
		
		// The address stocks for this statistic and office restrict addresses, firms and reporters
		// through adressen.quell_referenz_id; an empty list leaves that filter out.
		ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, conn);
		
		// When the table has a ZEITPUNKT_WWW column, only rows with a set timestamp are measured
		// here; the later checks in pruefeMinID, pruefeMaxID and pruefeAnzahlSaetze always pass
		// false for this flag.
		boolean tabelleHatZP = this.util.tabelleHatZeitpunktWWW(bean);
		
		rows = countTableRows(conn, bean, tabelle, statistikID, amt, adressbestandList, tabelleHatZP);
		minID = getMinID(conn, bean, tabelle, statistikID, amt, adressbestandList,primaryKey, tabelleHatZP);
		maxID = getMaxID(conn, bean, tabelle, statistikID, amt, adressbestandList,primaryKey, tabelleHatZP);
		// -1 is the value excecuteCountRows returns on an SQL error, and null is what
		// executeSelect returns on one; both are only logged.
		if(rows < 0){
			log.error("Anzahl Zeilen konnte nicht ermittelt werden. Tabelle: "+tabelle);
		}
		if(minID == null){
			log.error("Minimale ID konnte nicht ermittelt werden. Tabelle: "+tabelle);
		}
		if(maxID == null){
			log.error("Maximale ID konnte nicht ermittelt werden. Tabelle: "+tabelle);
		}
		
		Writer writer = null;
		try{
			// FileOutputStream would also create the file; the existence check keeps an existing
			// file, which is then truncated by the stream.
			if(!outFile.exists()){
				outFile.createNewFile();
			}
			// The writer encodes in UTF-8 to match the encoding named in the XML declaration
			// written next.
			writer = new OutputStreamWriter(new FileOutputStream(outFile),"UTF-8");
			writer.write("<?xml version=\"1.0\" encoding=\"");
			writer.write("UTF-8");
			writer.write("\"?>\n");
			writer.write("<idev-lauf>\n");
			// statistik-id is written only if non-empty, and amt only when statistik-id was
			// written as well; an office without a statistic ID is left out of the file.
			writer.write("   <lauf typ=\""+laufTyp+"\" id=\""+laufID+"\"");
			if(statistikID != null && statistikID.length() > 0){
				writer.write(" statistik-id=\""+statistikID+"\"");
				if(amt != null && amt.length() > 0){
					writer.write(" amt=\""+amt+"\"");
				}
			}
			writer.write(">\n");
			
			writer.write("      <tabelle name=\""+tabelle+"\"");
			writer.write(" key=\"");
			// Writes the key fields comma-separated, for example "MELDER_ID,IDENT_MELDER_ID",
			// which start_tabelle splits again on commas.
			writer.write(primaryKey[0]);
			for(int i = 1 ; i < primaryKey.length; i++){
				writer.write(",");
				writer.write(primaryKey[i]);
			}
			writer.write("\" rows=\""+rows+"\" min-id=\"");
			writer.write(minID+"\" max-id=\""+maxID+"\"/>\n");
			writer.write("   </lauf>\n");
			writer.write("</idev-lauf>\n");
			// Setting writer to null after a successful close keeps the finally block from closing
			// it a second time.
			writer.close();
			writer = null;
			
			createOK = true;
			
		} catch (IOException e) {
			log.error("Fehler beim Schreiben der Transferdatei <"+outFile.getAbsolutePath()+">Message "+e.getMessage());
			createOK = false;
		} finally{
			if(writer != null){
				try{writer.close();}catch(Exception e){}
			}
		}
		return createOK;
	}

	/**
	 * Reads the run file named by laufBaseDir plus laufConfiguration, then runs the row-count,
	 * min-ID and max-ID checks in that order. Every check runs even if an earlier one failed; the
	 * result is true only if the file was read and all three returned true, which includes a
	 * difference that was successfully written as a run-info file.
	 */
	public boolean ueberpruefeWerte(String laufBaseDir, String laufConfiguration, String statistikID, String amt, Connection conn) {
		boolean pruefenOK = false;

		// Laufkonfiguration einlesen
		pruefenOK = readConfiguration(laufBaseDir, laufConfiguration);
		if(!pruefenOK){
			log.error("ueberpruefeWerte: Die Pruefung kann nicht durchgefuehrt werden. Die Konfigurationsdatei konnte nicht gelesen.");
			return pruefenOK;
		}
		
		// Typ des ID-Wertes ermitteln
		boolean checkByIntegervalue = false;
		Bean bean = AdminBeanFactory.getInstance().getBeanForTable(this.tableNameKonf);
		if(bean == null){
			log.error("ueberpruefeWerte: Die Konsistenzpruefung kann nicht ausgefuehrt werden. Es konnte keine Bean fuer die Tabelle <"+this.tableNameKonf+"> erzeugt werden.");
		}else{
			// Only a single-column key whose field mapping has type "integer" is compared by
			// numeric value; composite keys and other types compare the ID strings.
			if(this.primaryKeyKonf.length == 1){
				// Datenmapping um Datentyp für Feld zu bestimmen
				FeldMapping mapping = bean.getFeldMapper().getFeldForNameDb(this.primaryKeyKonf[0]);
				if(mapping == null){
					log.error("ueberpruefeWerte: Die Konsistenzpruefung kann nicht ausgefuehrt werden. Es kann kein Datenfeldmapping zur Bestimmtung des Typs fuer das"
									+ "Feld <"+this.primaryKeyKonf[0]+"> fuer die Tabelle <"+this.tableNameKonf+"> ermittelt werden.");
				}else{
					String typ = mapping.getTyp();
					if(typ != null && typ.equals("integer")){
						checkByIntegervalue = true;
					}
				}
			}else{
				checkByIntegervalue = false;
			}
		}
		
		// The address stocks are fetched again over this connection, so the second measurement is
		// filtered by the stocks present there.
		ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, conn);
		// bean may be null here; pruefeAnzahlSaetze then returns false, while the ID checks look
		// the bean up again themselves.
		boolean ok = pruefeAnzahlSaetze(conn, bean, statistikID, amt, adressbestandList);
		if(!ok){
			log.error("Fehler beim ueberpruefen der Anzahl eintraege bei Tabelle <"+this.tableNameKonf+">");
			pruefenOK = false;
		}
		
		ok = pruefeMinID(conn, statistikID, amt, adressbestandList, checkByIntegervalue);
		if(!ok){
			log.error("Fehler beim ueberpruefen der Min-ID bei Tabelle <"+this.tableNameKonf+">");
			pruefenOK = false;
		}
		
		ok = pruefeMaxID(conn, statistikID, amt, adressbestandList, checkByIntegervalue);
		if(!ok){
			log.error("Fehler beim ueberpruefen der Max-ID bei Tabelle <"+this.tableNameKonf+">");
			pruefenOK = false;
		}
		
		return pruefenOK;
	}

	
	/**
	 * Measures the current maximum key without the ZEITPUNKT_WWW filter and compares it with
	 * maxIDKonf. Returns true when both match or when a mismatch was written as run info, false
	 * when a value is missing, negative or the info file could not be created.
	 */
	private boolean pruefeMaxID(Connection conn, String statistikID, String amt, ArrayList adressbestandList, boolean checkByIntegervalue) {
		boolean pruefungOK = false;
		Bean bean = AdminBeanFactory.getInstance().getBeanForTable(this.tableNameKonf);
		if(bean == null){
			log.error("Die Konfiguration fuer die Konsistenzpruefung kann nicht erstellt werden. Es konnte keine Bean fuer die Tabelle <"+this.tableNameKonf+"> erzeugt werden.");
			return false;
		}

		String maxID = getMaxID(conn, bean, this.tableNameKonf, statistikID, amt, adressbestandList, this.primaryKeyKonf, false);
		
		if(checkByIntegervalue){
			try{
				// Integer.parseInt also throws NumberFormatException for a null maxID or for a
				// composite value such as "3_7", which sends control to the string comparison
				// below.
				int maxIDInt = Integer.parseInt(maxID);
				int maxIDKonfInt = Integer.parseInt(this.maxIDKonf);
	
				// A negative number counts as not determined; the "0" placeholder for an empty
				// result passes this test and is compared like any other value.
				if (maxIDInt > -1) {
					if (maxIDKonfInt > -1) {
						if (maxIDInt != maxIDKonfInt) {
							String message = "Die größte ID der Tabelle " + this.tableNameKonf + " stimmt in den Datenbanken nicht überein."
											+ "Die größte ID in der " + "AuthDB" + " ist: " + maxID
											+ " und in der " + "RegDB" + ": " + this.maxIDKonf;
							log.test(message);
							// The result of a mismatch is whether the run-info file was written,
							// not whether the values agree.
							pruefungOK = erzeugeLaufInfo(message, conn);
						} else {
							log.test("Die groessten IDs der Tabelle " + this.tableNameKonf + " stimmen in den Datenbanken ueberein.");
							pruefungOK = true;
						}
					} else {
						log.error("Die groesste ID fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Konfiguration ermittelt werden.");
					}
				} else {
					log.error("Die groesste ID fuer die Tabelle '" + tableNameKonf + "' konnte nicht aus der Datenbank ermittelt werden.");
				}
			}catch(NumberFormatException e){
				log.error("pruefeMaxID: Fehler beim ermitteln des numerischen Wertes - Fuehre Stringvergleich aus. Tabelle: "+this.tableNameKonf);
				// Clearing the local flag lets the string comparison below run instead of leaving
				// the result false; for example "abc" against "abc" then yields true.
				checkByIntegervalue = false;
			}
		}
		if(!checkByIntegervalue){
			// A null maxID after a failed select leaves the result false.
			if (maxID == null) {
				log.error("Die groesste ID fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Datenbank ermittelt werden.");
			} else if (!maxID.equals(this.maxIDKonf)) {
				String message = "Die größte ID der Tabelle " + this.tableNameKonf + " stimmt in den Datenbanken nicht überein."
								+ "Die größte ID in der " + "AuthDB" + " ist: " + maxID
								+ " und in der " + "RegDB" + ": " + this.maxIDKonf;
				log.test(message);
				pruefungOK = erzeugeLaufInfo(message, conn);
			} else {
				pruefungOK = true;
			}
		}

		
		return pruefungOK;
	}

	
	/**
	 * Works exactly like pruefeMaxID, but with the minimum key measured by getMinID and compared
	 * with minIDKonf.
	 */
	private boolean pruefeMinID(Connection conn, String statistikID, String amt, ArrayList adressbestandList, boolean checkByIntegervalue) {
		boolean pruefungOK = false;
		Bean bean = AdminBeanFactory.getInstance().getBeanForTable(this.tableNameKonf);
		if(bean == null){
			log.error("Die Konfiguration fuer die Konsistenzpruefung kann nicht erstellt werden. Es konnte keine Bean fuer die Tabelle <"+this.tableNameKonf+"> erzeugt werden.");
			return false;
		}
		
		String minID = getMinID(conn, bean, this.tableNameKonf, statistikID, amt, adressbestandList, this.primaryKeyKonf, false);
		
		if(checkByIntegervalue){
			try{
				int minIDInt = Integer.parseInt(minID);
				int minIDKonfInt = Integer.parseInt(this.minIDKonf);
				
				if (minIDInt > -1) {
					if (minIDKonfInt > -1) {
						if (minIDInt != minIDKonfInt) {
							String message = "Die kleinste ID der Tabelle " + this.tableNameKonf + " stimmt in den Datenbanken nicht überein."
											+ "Die kleinste ID in der " + "AuthDB" + " ist: " + minID
											+ " und in der " + "RegDB" + ": " + this.minIDKonf;
							log.test(message);
							pruefungOK = erzeugeLaufInfo(message, conn);
						} else {
							log.test("Die kleinsten IDs der Tabelle " + this.tableNameKonf + " stimmen in den Datenbanken ueberein.");
							pruefungOK = true;
						}
					} else {
						log.error("Die kleinste ID fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Konfiguration ermittelt werden.");
					}
				} else {
					log.error("Die kleinste ID fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Datenbank ermittelt werden.");
				}
			}catch(NumberFormatException e){
				log.error("pruefeMinID: Fehler beim ermitteln des numerischen Wertes - Fuehre Stringvergleich aus. Tabelle: "+this.tableNameKonf);
				checkByIntegervalue = false;
			}
		}
		if(!checkByIntegervalue){
			if (minID == null) {
				log.error("Die kleinste ID fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Datenbank ermittelt werden.");
			} else if (!minID.equals(this.minIDKonf)) {
				String message = "Die kleinste ID der Tabelle " + this.tableNameKonf + " stimmt in den Datenbanken nicht überein."
								+ "Die kleinste ID in der " + "AuthDB" + " ist: " + minID
								+ " und in der " + "RegDB" + ": " + this.minIDKonf;
				log.test(message);
				pruefungOK = erzeugeLaufInfo(message, conn);
			} else {
				pruefungOK = true;
			}
		}
		 

		return pruefungOK;
	}

	/**
	 * Compares the current row count, measured without the ZEITPUNKT_WWW filter, with rowCountKonf
	 * and reports the difference in the direction it occurs. Returns false for a missing bean, a
	 * failed count or a negative stored count.
	 */
	private boolean pruefeAnzahlSaetze(Connection conn, Bean bean, String statistikID, String amt, ArrayList adressbestandList) {
		boolean pruefungOK = false;
		if(bean == null){
			return false;
		}
		
		int rowCount = countTableRows(conn, bean, this.tableNameKonf, statistikID, amt, adressbestandList, false);
		
		if (rowCount > -1) {
			if (this.rowCountKonf > -1) {
				// Example: 105 rows now against 100 in the run file gives a message of 5 more
				// records on the currently measured side; 100 against 105 gives 5 more on the side
				// recorded in the file.
				if (rowCount > this.rowCountKonf) {
					String message = "Die Anzahl der Datensätze der Tabelle " + this.tableNameKonf + " stimmen in den Datenbanken nicht überein."
									+ "In der " + "AuthDB" + " sind " + (rowCount - this.rowCountKonf) + " mehr Datensätze enthalten.";
					log.test(message);
					pruefungOK = erzeugeLaufInfo(message, conn);
				} else if (rowCount < this.rowCountKonf) {
					String message = "Die Anzahl der Datensätze der Tabelle " + this.tableNameKonf + " stimmen in den Datenbanken nicht überein."
									+ "In der " + "RegDB" + " sind " + (this.rowCountKonf - rowCount) + " mehr Datensätze enthalten.";
					log.test(message);
					pruefungOK = erzeugeLaufInfo(message, conn);
				}else{
					log.test("Die Anzahl der Datensaetze stimmt ueberein.");
					pruefungOK = true;
				}
			} else {
				log.error("Die Anzahl Zeilen fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Konfiguration ermittelt werden.");
			}
		} else {
			log.error("Die Anzahl Zeilen fuer die Tabelle '" + this.tableNameKonf + "' konnte nicht aus der Datenbank ermittelt werden.");
		}
		return pruefungOK;
	}

	

	/**
	 * Records one difference as an open run-info entry with no possible correction and writes it
	 * as a control file into the external message directory. Returns true only if
	 * LaufDBUtil.createSteuerdatei succeeds; a missing directory parameter or any exception is
	 * logged and yields false.
	 */
	private boolean erzeugeLaufInfo(String message, Connection conn) {
		boolean laufInfoOK = false;
		
		Date date = new Date();

		BeanLaufInfo bean = new BeanLaufInfo();
		DatMLRawDataModel ddm = new DatMLRawDataModel();
		ddm.init(bean.getFeldMapper());
		bean.setDataModel(ddm);
		bean.setLaufID(String.valueOf(this.laufID));
		bean.setTyp(this.laufTyp);
		bean.setInfo(message);
		bean.setAnzahlParamsKorrektur("0");
		bean.setStatus("OFFEN");
		bean.setKorrekturMoeglich("N");

		// The same Date object is used for this text timestamp and for createSteuerdatei, so both
		// carry the same moment.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
		String nowString = sdf.format(date);
		bean.setZeitpunktEintrag(nowString);

		TransferTicketFactory ticketFactory = TransferTicketFactory.getInstance();
		// The ticket string, issued for the table under check, becomes the file name of the
		// control file.
		TransferTicket ticket = ticketFactory.erzeugeNeuesTransferTicket("", this.tableNameKonf);
		String fileName = ticket.getTicketString();

		try{
			String meldungsDir = getExtMeldungsDir(conn);
			LaufDBUtil laufDBUtil = new LaufDBUtil();
			laufInfoOK = laufDBUtil.createSteuerdatei(bean, date, meldungsDir, fileName);
		}catch(Exception e){
			log.error("Fehler beim Erzeugen der Steuerdatei : "+e.getMessage());
		}
		return laufInfoOK;
	}

	/**
	 * Ermittelt die Anzahl der Datensätze einer mittels bean uebergebenen
	 * Tabelle die den uebergebenen Konfigparametern (statistikID, amt)
	 * entspricht
	 * 
	 * @param conn
	 * @param bean
	 * @param tableName
	 * @param statistikID
	 * @param amt
	 * @param useZPExport
	 * @return rowCount -> Anzahl der Datensätze dieser Tabelle
	 */
	private int countTableRows(Connection conn, Bean bean, String tableName, String statistikID, String amt, ArrayList adressbestandList, boolean useZPExport) {
		int rowCount = 0;

		// Tabelle hat Statistik-ID und AMT
		boolean tabelleHatStatistikID = this.util.tabelleHatStatistikID(bean);
		boolean tabelleHatAmt = this.util.tabelleHatAmt(bean);

		// SQL_CALC_FOUND_ROWS makes MySQL keep the number of result rows so that FOUND_ROWS() in
		// excecuteCountRows can read it right after this query on the same connection.
		String tableSelect = "SELECT SQL_CALC_FOUND_ROWS " + tableName + ".* FROM " + tableName;
		String quellrefSelect = null;
		// With stocks, the filter limits joined address rows to those stocks and adds the
		// timestamp condition with AND; without stocks, the timestamp condition alone opens the
		// WHERE clause, or nothing is added at all.
		if(adressbestandList != null && adressbestandList.size() > 0){
			String quellrefs = this.util.getCommaList(adressbestandList);
			quellrefSelect = " WHERE adressen.quell_referenz_id IN (" + quellrefs + ") ";
			if (useZPExport) {
				quellrefSelect += " AND "+ tableName +".ZEITPUNKT_WWW IS NOT NULL AND "+ tableName +".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
			}
		}else{
			quellrefSelect = "";
			if (useZPExport) {
				quellrefSelect += " WHERE "+ tableName +".ZEITPUNKT_WWW IS NOT NULL AND "+ tableName +".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
			}
		}

		// adressen carries quell_referenz_id itself, so the filter applies without a join.
		if (tableName.equals("adressen")) {
			tableSelect += quellrefSelect;
		} else if (tableName.equals("fir" + "men")) {
			// Firms are linked to the filtered addresses through firmen_adressen, so only firms
			// with at least one address row enter the count.
			tableSelect += " INNER JOIN firmen_adressen USING(FIRMEN_ID) "
				+ "INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  "
				+ quellrefSelect;
		} else if (tableName.equals("amt")) {
			// For the office table a given office value filters on AMT directly; without one, the
			// generic filter on timestamp and statistic ID applies.
			if(amt != null && amt.length() > 0){
				tableSelect+= " WHERE AMT = " + sqlString(amt);
				if (useZPExport) {
					tableSelect += " AND "+ tableName +".ZEITPUNKT_WWW IS NOT NULL AND "+ tableName +".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
				}
			}else{
				String selectParams = getSelectParameters(useZPExport, tabelleHatStatistikID, statistikID, tabelleHatAmt, amt, tableName, "WHERE");
				tableSelect += selectParams;
			}
		} else if (tableName.equals("formular")) {
			// The erhebung filter needs AND only if the formular timestamp clause has already
			// opened the WHERE clause; otherwise it must start with WHERE.
			String whereAnd = "AND";
			if(useZPExport == false){
				whereAnd = "WHERE";
			}
			tableSelect += " INNER JOIN erhebung USING(FORMULAR_ID) "
							+getSelectParameters(useZPExport, "formular", "WHERE")
							+getSelectParameters(useZPExport, true, statistikID, true, amt, "erhebung", whereAnd);
		} else if (tableName.equals("konfiguration")) {
			// konfiguration is counted in full unless the timestamp filter is requested.
			if(useZPExport){
				tableSelect += " WHERE "+ tableName +".ZEITPUNKT_WWW IS NOT NULL AND "+ tableName +".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
			}
		} else if (tableName.equals("firmen_adressen")) {
			tableSelect += " INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  "
					+ quellrefSelect;
		} else if (tableName.equals("melder_zusammenfuehrung") || tableName.equals("ansprechpartner") || tableName.equals("melder")) {
			// These three tables reach addresses over more than one join path, so their IDs are
			// collected in a temporary table to count each key only once.
			return countTableRowsByTempTables(conn, bean, tableName, statistikID, amt, adressbestandList, useZPExport, quellrefSelect);

		} else {
			// uebrige Tabellen: Filter ueber ZEITPUNKT_WWW, Statistik-ID und AMT, soweit vorhanden
			String selectParams = getSelectParameters(useZPExport, tabelleHatStatistikID, statistikID, tabelleHatAmt, amt, tableName, "WHERE");
			tableSelect += selectParams;

		}

		rowCount = excecuteCountRows(conn, tableSelect);
		return rowCount;
	}

	
	/**
	 * Runs the given SQL_CALC_FOUND_ROWS query and then FOUND_ROWS() on the same statement and
	 * connection. Returns the found count, 0 if no row comes back and -1 on any SQL error.
	 */
	private int excecuteCountRows(Connection conn, String tableSelect) {
		int rowCount = 0;
		String foundRows = "SELECT FOUND_ROWS() AS count";

		Statement stmt = null;
		ResultSet res = null;
		try {
			stmt = conn.createStatement();
			// The rows of the first query are never read; running the second query on the same
			// Statement closes that first ResultSet under JDBC rules.
			stmt.executeQuery(tableSelect);
			res = stmt.executeQuery(foundRows);
			if (res.next()) {
				rowCount = res.getInt("count");
			}
		} catch (SQLException e) {
			log.error("countTableRows: " + tableSelect + " => " + e.getMessage());
			rowCount = -1;
		} finally {
			try {
				// Closing is skipped when the connection is already closed, and close errors are
				// ignored so that they cannot replace the count.
				if (res != null && conn.isClosed() == false) {
					res.close();
				}
			} catch (SQLException e) {
			}
			try {
				if (stmt != null && conn.isClosed() == false) {
					stmt.close();
				}
			} catch (SQLException e) {
			}

			stmt = null;
			res = null;
		}
		return rowCount;
	}

	/**
	 * Creates a temporary table keyed on the table's ID columns, fills it with INSERT IGNORE from
	 * every join path to the filtered addresses, counts its rows and drops it. The primary key
	 * makes IGNORE discard an ID reached by a second path, so an ID linked both directly and
	 * through a firm counts once.
	 */
	private int countTableRowsByTempTables(Connection conn, Bean bean, String tableName, String statistikID, String amt, ArrayList adressbestandList, boolean useZPExport, String quellrefSelect) {

		int rowCount = 0;

		StringBuffer tableSelect = new StringBuffer();

		// The run ID in the name keeps tables of different runs apart, for example
		// "tmpKons1melder42" for table melder in run 42. Temporary tables are visible only on the
		// connection that created them, so create, inserts, count and drop must all use conn.
		String tmpTableName = "tmpKons1"+tableName+this.laufID;

		if(tableName.equals("melder")){

			// IF NOT EXISTS lets a table left over on this connection be reused; INSERT IGNORE
			// then only adds IDs not already present.
			String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS "+tmpTableName+" (" +
						"MELDER_ID INT NOT NULL, " +
						"PRIMARY KEY(MELDER_ID)" +
					") "+ DbResources.IDEV_TABLE_OPTIONS;

			util.executeSQL(createTmpTable, conn);

			// First path: reporters whose own ADRESSEN_ID lies in the filtered addresses.
			tableSelect.append(" INSERT IGNORE INTO ").append(tmpTableName);
			tableSelect.append(" SELECT ").append(tableName).append(".MELDER_ID FROM ").append(tableName);
			tableSelect.append(" INNER JOIN adressen USING(ADRESSEN_ID) ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

			// Second path: reporters whose firm has an address in the filtered addresses.
			tableSelect = new StringBuffer("INSERT IGNORE INTO ");
			tableSelect.append(tmpTableName);
			tableSelect.append(" SELECT melder.MELDER_ID FROM melder ");
			tableSelect.append(" INNER JOIN firmen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN firmen_adressen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID) ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

		}else if(tableName.equals("ansprechpartner")){
			// Contact persons are collected over three paths: via a reporter's own address, via a
			// reporter's firm addresses and via a firm that names the contact person directly.
			String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS "+tmpTableName+" (" +
					"ANSPRECHPARTNER_ID INT NOT NULL, " +
					"PRIMARY KEY(ANSPRECHPARTNER_ID)" +
				") "+ DbResources.IDEV_TABLE_OPTIONS;

			util.executeSQL(createTmpTable, conn);

			tableSelect.append(" INSERT IGNORE INTO ").append(tmpTableName);
			tableSelect.append(" SELECT ").append(tableName).append(".ANSPRECHPARTNER_ID FROM ").append(tableName);
			tableSelect.append(" INNER JOIN melder USING(ANSPRECHPARTNER_ID) ");
			tableSelect.append(" INNER JOIN adressen USING(ADRESSEN_ID) ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

			tableSelect = new StringBuffer("INSERT IGNORE INTO ");
			tableSelect.append(tmpTableName);
			tableSelect.append(" SELECT ansprechpartner.ANSPRECHPARTNER_ID FROM ansprechpartner ");
			tableSelect.append(" INNER JOIN melder USING(ANSPRECHPARTNER_ID) ");
			tableSelect.append(" INNER JOIN firmen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN firmen_adressen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

			tableSelect = new StringBuffer("INSERT IGNORE INTO ");
			tableSelect.append(tmpTableName);
			tableSelect.append(" SELECT ansprechpartner.ANSPRECHPARTNER_ID FROM ansprechpartner ");
			tableSelect.append(" INNER JOIN firmen USING(ANSPRECHPARTNER_ID) ");
			tableSelect.append(" INNER JOIN firmen_adressen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

		}else if(tableName.equals("melder_zusammenfuehrung")){
			// Merge pairs are collected over four paths: the reporter on either side of the pair,
			// MELDER_ID or IDENT_MELDER_ID, combined with either the reporter's own address or its
			// firm's addresses.
			String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS "+tmpTableName+" (" +
					"MELDER_ID INT NOT NULL, " +
					"IDENT_MELDER_ID INT NOT NULL, "+
					"PRIMARY KEY(MELDER_ID, IDENT_MELDER_ID)" +
				") "+ DbResources.IDEV_TABLE_OPTIONS;

			util.executeSQL(createTmpTable, conn);

			tableSelect.append("INSERT IGNORE INTO ").append(tmpTableName);
			tableSelect.append(" SELECT ").append(tableName).append(".MELDER_ID, ");
			tableSelect.append(tableName).append(".IDENT_MELDER_ID FROM ").append(tableName);
			tableSelect.append(" INNER JOIN melder USING(MELDER_ID) ");
			tableSelect.append(" INNER JOIN adressen USING(ADRESSEN_ID) ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

			tableSelect = new StringBuffer("INSERT IGNORE INTO ");
			tableSelect.append(tmpTableName);
			tableSelect.append(" SELECT ").append(tableName).append(".MELDER_ID, ");
			tableSelect.append(tableName).append(".IDENT_MELDER_ID FROM ").append(tableName);
			tableSelect.append(" INNER JOIN melder USING(MELDER_ID) ");
			tableSelect.append(" INNER JOIN firmen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN firmen_adressen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

			tableSelect = new StringBuffer("INSERT IGNORE INTO ");
			tableSelect.append(tmpTableName);
			tableSelect.append(" SELECT ").append(tableName).append(".MELDER_ID, ");
			tableSelect.append(tableName).append(".IDENT_MELDER_ID FROM ").append(tableName);
			// Joining on IDENT_MELDER_ID includes pairs whose identified reporter, rather than the
			// original reporter, lies in the filtered address stocks.
			tableSelect.append(" INNER JOIN melder on (melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID) ");
			tableSelect.append(" INNER JOIN adressen USING(ADRESSEN_ID) ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);

			tableSelect = new StringBuffer("INSERT IGNORE INTO ");
			tableSelect.append(tmpTableName);
			tableSelect.append(" SELECT ").append(tableName).append(".MELDER_ID, ");
			tableSelect.append(tableName).append(".IDENT_MELDER_ID FROM ").append(tableName);
			tableSelect.append(" INNER JOIN melder on (melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID) ");
			tableSelect.append(" INNER JOIN firmen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN firmen_adressen USING(FIRMEN_ID) ");
			tableSelect.append(" INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  ");
			tableSelect.append(quellrefSelect);
			util.executeSQL(tableSelect.toString(), conn);
		}

		// Counts the deduplicated rows of the temporary table with the same found-rows mechanism
		// as the direct tables.
		String sqlString = "SELECT SQL_CALC_FOUND_ROWS " + tmpTableName + ".* FROM " + tmpTableName;

		rowCount = excecuteCountRows(conn, sqlString);

		// Temp Table löschen
		String dropTempTable = "DROP TABLE IF EXISTS "+tmpTableName;
		// Dropping right after counting lets a later call on the same connection start from an
		// empty table.
		this.util.executeSQL(dropTempTable, conn);

		return rowCount;
	}

	/**
	 * Ermittelt den minimalen ID-Wert einer mittels bean uebergebenen Tabelle
	 * die den uebergebenen Konfigparametern (statistikID, amt) entspricht
	 * 
	 * @param conn
	 * @param bean
	 * @param tableName
	 * @param statistikID
	 * @param amt
	 * @param useZPExport
	 * @return minID -> Der minimale ID-Wert
	 */
	private String getMinID(Connection conn, Bean bean, String tableName, String statistikID, String amt,ArrayList adressbestandList, String[] primaryKey, boolean useZPExport) {
		return getMinMaxID(conn, bean, tableName, statistikID, amt, adressbestandList, primaryKey, useZPExport, "min");
	}

	/**
	 * Ermittelt den maximalen ID-Wert einer mittels bean uebergebenen Tabelle
	 * die den uebergebenen Konfigparametern (statistikID, amt) entspricht
	 * 
	 * @param conn
	 * @param bean
	 * @param tableName
	 * @param statistikID
	 * @param amt
	 * @param useZPExport
	 * @return maxID -> Der maximale ID-Wert
	 */
	private String getMaxID(Connection conn, Bean bean, String tableName, String statistikID, String amt,ArrayList adressbestandList, String[] primaryKey, boolean useZPExport) {
		return getMinMaxID(conn, bean, tableName, statistikID, amt, adressbestandList, primaryKey, useZPExport, "max");
	}

	/**
	 * Ermittelt den minimalen und maximalen ID-Wert einer mittels bean
	 * uebergebenen Tabelle die den uebergebenen Konfigparametern (statistikID,
	 * amt) entspricht.
	 * function = "max" => Maximaler-ID-Wert function = "min" => Minimaler-ID-Wert
	 * 
	 * @param conn
	 * @param bean
	 * @param tableName
	 * @param statistikID
	 * @param amt
	 * @param useZPExport
	 * @return minID -> Der minimale ID-Wert fuer function = "min" und maximale
	 *         für function = "max"
	 */
	private String getMinMaxID(Connection conn, Bean bean, String tableName, String statistikID, String amt,ArrayList adressbestandList, String[] primaryKey, boolean useZPExport, String function) {
		// Builds one aggregate query per join path for the table and merges the partial results
		// with waehleID. The returned value is a plain ID, an ID of parts joined by '_' for
		// composite keys, "0" when nothing matched, or null when any partial query failed.
		String minID = null;

		// Tabelle hat Statistik-ID und AMT
		boolean tabelleHatStatistikID = this.util.tabelleHatStatistikID(bean);
		boolean tabelleHatAmt = this.util.tabelleHatAmt(bean);
		
		String quellrefSelect = null;
		// The timestamp filter here always uses tableName, so for joined tables it applies to the
		// measured table's own ZEITPUNKT_WWW column.
		if(adressbestandList != null && adressbestandList.size() > 0){
			String quellrefs = this.util.getCommaList(adressbestandList);
			quellrefSelect = " WHERE adressen.quell_referenz_id in (" + quellrefs + ") "
							+ getSelectParameters(useZPExport, tableName, "AND");
		}else{
			quellrefSelect = getSelectParameters(useZPExport, tableName, "WHERE");
		}
		
		// The column list is the same for every path, so every partial query returns the same
		// aliases for executeSelect to read.
		String minColumns = createSelectColumns(primaryKey, tableName, function);
		String selectString = null;
		if (tableName.equals("adressen")) {
			selectString = "SELECT " + minColumns + " FROM " + tableName+quellrefSelect;
			minID = executeSelect(primaryKey, selectString, function, conn);
		} else if (tableName.equals("konfiguration")) {
			String params = getSelectParameters(useZPExport, tabelleHatStatistikID, statistikID, tabelleHatAmt,amt, tableName, "WHERE");
			selectString = "SELECT " + minColumns + " FROM " + tableName;
			selectString += params;
			minID = executeSelect(primaryKey, selectString, function, conn);
		} else if (tableName.equals("fir" + "men")) {
			selectString = "SELECT " + minColumns + " FROM " + tableName
			+ " INNER JOIN firmen_adressen USING(FIRMEN_ID) "
			+"INNER JOIN adressen USING(ADRESSEN_ID)  "
			+quellrefSelect;
			minID = executeSelect(primaryKey, selectString, function, conn);
		} else if (tableName.equals("amt")) {
			selectString = "SELECT " + minColumns + " FROM " + tableName;
			if(amt != null && amt.length() > 0){
				selectString += " WHERE amt = " + sqlString(amt);
				if (useZPExport) {
					selectString += " and "+ tableName +".ZEITPUNKT_WWW IS NOT NULL AND "+ tableName +".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
				}
			}else{
				String selectParams = getSelectParameters(useZPExport, tabelleHatStatistikID, statistikID, tabelleHatAmt, amt, tableName, "WHERE");
				selectString += selectParams;
			}
			minID = executeSelect(primaryKey, selectString, function, conn);
		} else if (tableName.equals("formular")) {
			// formular is filtered through erhebung by statistic ID, office and erhebung's
			// timestamp, not by address stocks.
			selectString = "SELECT " + minColumns + " FROM " + tableName
			+ " INNER JOIN erhebung USING(FORMULAR_ID) "
			+getSelectParameters(useZPExport, true, statistikID, true, amt, "erhebung", "WHERE");
			minID = executeSelect(primaryKey, selectString, function, conn);
		} else if (tableName.equals("firmen_adressen")){
			selectString = "SELECT " + minColumns + " FROM " + tableName+" INNER JOIN adressen USING(ADRESSEN_ID)  "+quellrefSelect;
			minID = executeSelect(primaryKey, selectString, function, conn);
		} else if (tableName.equals("melder")) {
			selectString = "SELECT " + minColumns + " FROM " + tableName
			+" INNER JOIN adressen USING(ADRESSEN_ID) "
			+quellrefSelect;
			// Reporters found through their own address; the second query adds those found through
			// their firm's addresses.
			String minID1 = executeSelect(primaryKey, selectString, function, conn);
			
			selectString = "SELECT " + minColumns + " FROM melder "
			+"INNER JOIN firmen USING(FIRMEN_ID) "
			+"INNER JOIN firmen_adressen USING(FIRMEN_ID) "
			+"INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID) "
			+quellrefSelect;
			String minID2 = executeSelect(primaryKey, selectString, function, conn);
			
			// compareIDs orders numeric IDs by value and follows function, so "max" keeps the
			// larger partial maximum. A null from a failed select makes the result null; a "0"
			// placeholder from a path without rows is skipped.
			minID = waehleID(minID1, minID2, function);
			
		} else if (tableName.equals("ansprechpartner")) {
			selectString = "SELECT " + minColumns + " FROM " + tableName
			+" INNER JOIN melder USING(ANSPRECHPARTNER_ID)  "
			+"INNER JOIN adressen USING(ADRESSEN_ID) "
			+quellrefSelect;
			String minID1 = executeSelect(primaryKey, selectString, function, conn);
			
			selectString = "SELECT " + minColumns + " FROM ansprechpartner "
			+"INNER JOIN melder USING(ANSPRECHPARTNER_ID) "
			+"INNER JOIN firmen USING(FIRMEN_ID) "
			+"INNER JOIN firmen_adressen USING(FIRMEN_ID) "
			+"INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  "
			+quellrefSelect;
			String minID2 = executeSelect(primaryKey, selectString, function, conn);
			
			selectString = "SELECT " + minColumns + " FROM ansprechpartner "
			+"INNER JOIN firmen USING(ANSPRECHPARTNER_ID) "
			+"INNER JOIN firmen_adressen USING(FIRMEN_ID) "
			+"INNER JOIN adressen USING(ADRESSEN_ID)  "
			+quellrefSelect;
			String minID3 = executeSelect(primaryKey, selectString, function, conn);
			
			// Three partial results are merged here in the same way: first the better of 1 and 2,
			// then 3 if it is better still.
			minID = waehleID(minID1, minID2, function);
			minID = waehleID(minID3, minID, function);
			
		} else if (tableName.equals("melder_zusammenfuehrung")) {
			selectString = "SELECT " + minColumns + " FROM " + tableName
			+" INNER JOIN melder USING(MELDER_ID) "
			+"INNER JOIN adressen USING(ADRESSEN_ID) "
			+quellrefSelect;
			String minID1 = executeSelect(primaryKey, selectString, function, conn);
					
			selectString = "SELECT " + minColumns + " FROM melder_zusammenfuehrung "
			+"INNER JOIN melder USING(MELDER_ID) "
			+"INNER JOIN firmen USING(FIRMEN_ID) "
			+"INNER JOIN firmen_adressen USING(FIRMEN_ID) "
			+"INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  "
			+quellrefSelect;
			String minID2 = executeSelect(primaryKey, selectString, function, conn);
			
			selectString = "SELECT " + minColumns + " FROM melder_zusammenfuehrung "
			+"INNER JOIN melder on (melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID) "
			+"INNER JOIN adressen USING(ADRESSEN_ID) "
			+quellrefSelect;
			String minID3 = executeSelect(primaryKey, selectString, function, conn);
			
			selectString = "SELECT " + minColumns + " FROM melder_zusammenfuehrung "
			+"INNER JOIN melder on (melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID) "
			+"INNER JOIN firmen USING(FIRMEN_ID) "
			+"INNER JOIN firmen_adressen USING(FIRMEN_ID) "
			+"INNER JOIN adressen ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID)  "
			+quellrefSelect;
			String minID4 = executeSelect(primaryKey, selectString, function, conn);
			
			// Four partial results are merged by successive comparison; a null partial ID
			// makes the result null.
			minID = waehleID(minID1, minID2, function);
			minID = waehleID(minID3, minID, function);
			minID = waehleID(minID4, minID, function);

		} else {
			// uebrige Tabellen: Filter ueber ZEITPUNKT_WWW, Statistik-ID und AMT, soweit vorhanden
			String params = getSelectParameters(useZPExport, tabelleHatStatistikID, statistikID, tabelleHatAmt, amt, tableName, "WHERE");
			selectString = "SELECT " + minColumns + " FROM " + tableName;
			selectString += params;
			minID = executeSelect(primaryKey, selectString, function, conn);
		}

		return minID;
	}

	

	/**
	 * Vergleicht zwei Teilergebnisse von getMinMaxID; < 0, wenn id1 fuer function ("min"/"max")
	 * das gesuchte ist. Teile eines zusammengesetzten Schluessels ('_') werden einzeln verglichen,
	 * ganze Zahlen nach Wert, sonst als Text.
	 */
	private int compareIDs(String id1, String id2, String function) {
		// The limit -1 keeps empty trailing parts, so "3_" splits into "3" and "" and stays
		// distinguishable from "3".
		String[] teile1 = id1.split("_", -1);
		String[] teile2 = id2.split("_", -1);
		int cmp = 0;
		for (int i = 0; cmp == 0 && i < teile1.length && i < teile2.length; i++) {
			// Parts of at most 18 digits always fit into a long, so parseLong cannot overflow.
			// Example: "9" against "10" compares 9 < 10, giving a negative result, whereas text
			// order would place "10" first.
			if (teile1[i].matches("-?\\d{1,18}") && teile2[i].matches("-?\\d{1,18}")) {
				cmp = Long.compare(Long.parseLong(teile1[i]), Long.parseLong(teile2[i]));
			} else {
				cmp = teile1[i].compareTo(teile2[i]);
			}
		}
		if (cmp == 0) {
			// If all shared parts match, the ID with fewer parts sorts first; for example "3"
			// against "3_1" gives 1 - 2 = -1.
			cmp = teile1.length - teile2.length;
		}
		// Negating for "max" makes the larger value come first, so a negative result always means
		// id1 is the one being looked for.
		return function.equals("max") ? -cmp : cmp;
	}

	/**
	 * Waehlt aus zwei Teilergebnissen das fuer function gesuchte; null, wenn eines null ist.
	 * Der Platzhalter "0" (bzw. "0_0...") eines Pfades ohne Treffer wird uebergangen.
	 */
	private String waehleID(String id1, String id2, String function) {
		// Null marks a failed query, and passing it on lets pruefeMinID and pruefeMaxID see the
		// failure.
		if (id1 == null || id2 == null) {
			return null;
		}
		// Example: waehleID("0", "17", "min") returns "17", because the "0" of a path without hits
		// would otherwise win every minimum.
		if (id1.matches("0(_0)*")) {
			return id2;
		}
		if (id2.matches("0(_0)*")) {
			return id1;
		}
		// On a tie compareIDs returns 0 and id2 is returned; both values are then equal anyway.
		return compareIDs(id1, id2, function) < 0 ? id1 : id2;
	}

	/**
	 * Builds the filter on timestamp, statistic ID and office for one table, opened by verbindung.
	 * Example: no timestamp, statistic "123", office "05", table t, "WHERE" gives " WHERE
	 * t.STATISTIK_ID = '123' AND t.AMT = '05' ".
	 */
	private String getSelectParameters(boolean useZPExport, boolean tabelleHatStatistikID, String statistikID, boolean tabelleHatAmt, String amt, String tabelle, String verbindung) {
		String selectString = "";

		if (useZPExport) {
			selectString += ' '+verbindung+' ' + tabelle + ".ZEITPUNKT_WWW IS NOT NULL AND " + tabelle + ".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
		}
		// The office condition sits inside this block, so an office without a statistic ID is
		// never filtered here.
		if (tabelleHatStatistikID == true && statistikID != null && statistikID.length()>0) {
			if (useZPExport == false) {
				selectString += ' '+verbindung+' ' + tabelle + ".STATISTIK_ID = " + sqlString(statistikID);
			} else {
				selectString += " AND " + tabelle + ".STATISTIK_ID = " + sqlString(statistikID);
			}
			if (tabelleHatAmt) {
				if(amt != null && amt.length() > 0){
					selectString += " AND " + tabelle + ".AMT = " + sqlString(amt) + " ";
				}
			}
		}

		return selectString;
	}

	/**
	 * Wraps the value in single quotes, doubling each quote and each backslash; for example a'b
	 * becomes 'a''b'. value must not be null.
	 */
	private String sqlString(String value) {
		StringBuffer sb = new StringBuffer("'");
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'') {
				sb.append("''");
			} else if (c == '\\') {
				sb.append("\\\\");
			} else {
				sb.append(c);
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	/**
	 * Quotes a column or alias name in backticks and doubles any backtick in it, so a name like
	 * MIN_ID becomes `MIN_ID`.
	 */
	private String sqlName(String name) {
		return "`" + name.replace("`", "``") + "`";
	}

	/**
	 * Adds only the ZEITPUNKT_WWW condition, opened by verbindung, or returns an empty string when
	 * the filter is off.
	 */
	private String getSelectParameters(boolean useZPExport, String tableName, String verbindung) {
		String selectString = "";
		if (useZPExport) {
			selectString += ' '+verbindung+' ' + tableName + ".ZEITPUNKT_WWW IS NOT NULL AND " + tableName + ".ZEITPUNKT_WWW != '0000-00-00 00:00:00' ";
		}
		return selectString;
	}

	/**
	 * Holt die Feldnamen des Primary-Keys der Tabelle
	 * 
	 * @param tableName
	 * @return primaryKeyField -> Namen der Primary-Key-Felder
	 */
	private String[] getPrimaryKeyFields(String tableName) {
		// Collects every mapped field flagged as key in the mapper's iteration order. Returns an
		// empty array when the mapper is missing or no key field exists; both cases are logged.
		ArrayList primaryKeyField = new ArrayList();
		
		FeldMapper fm = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (fm != null) {
			Iterator it = fm.getEinzelFeldMappings();
			boolean found = false;
			while (it.hasNext()) {
				AdminFeldMapping mapping = (AdminFeldMapping)it.next();
				if(mapping.isKey()){
					primaryKeyField.add(mapping.getNameDb());
					found = true;
				}
			}
			if(!found){
				log.error("Es konnte kein Primary-Key-Feld gefunden werden - Tabelle: "+tableName);
			}
		} else {
			log.error("Es konnte kein Feldmapper erzeugt werden - Tabelle: " + tableName);
		}

		return (String[])primaryKeyField.toArray(new String[0]);
	}

	/**
	 * Runs one min/max query and returns its value as text. An empty result or an SQL NULL from
	 * the aggregate becomes "0", and composite keys are joined with '_', for example min_A = 3 and
	 * min_B = 7 give "3_7"; an SQL error gives null.
	 */
	private String executeSelect(String[] primaryKey, String selectString, String function, Connection conn){
		boolean singleKeyField = true;
		if(primaryKey.length > 1){
			singleKeyField = false;
		}else{
			singleKeyField = true;
		}
		
		String resultID = null;
		Statement stmt = null;
		ResultSet res = null;
		try {
			stmt = conn.createStatement();
			res = stmt.executeQuery(selectString);
			if(singleKeyField){
				if (res.next()) {
					// The alias "<function>_id" must match the single-column alias built by
					// createSelectColumns, such as max_id.
					resultID = res.getString(function + "_id");
					if(resultID == null){
						resultID = "0";
					}
				}else{
					resultID = "0";
				}
			}else{
				if(res.next()){
					String id;
					// Each key column is aggregated separately, so the parts of a composite result
					// can come from different rows.
					for(int i = 0 ; i < primaryKey.length; i++){
						id = res.getString(function + '_' + primaryKey[i]);
						if(id == null){
							id = "0";
						}
						if( i>0 ){
							resultID += '_'+id;
						}else{
							resultID = id;
						}
					}
				}else{
					resultID = "0";
				}
			}
		} catch (SQLException e) {
			// A SQL error yields null, which createLaufConfiguration logs, the min/max merge
			// passes on and pruefeMinID/pruefeMaxID treat as a failed check.
			log.error("executeSelect: " + function + " , " +selectString + " => " + e.getMessage());
			resultID = null;
		} finally {
			try {
				if (res != null && conn.isClosed() == false) {
					res.close();
				}
			} catch (SQLException e) {
			}
			try {
				if (stmt != null && conn.isClosed() == false) {
					stmt.close();
				}
			} catch (SQLException e) {
			}

			stmt = null;
			res = null;
		}
		return resultID;
	}
	
	

	/**
	 * Builds one aggregate column per key field with aliases that executeSelect reads back.
	 * Example: key MELDER_ID, table melder, "min" gives "min(melder.`MELDER_ID`) as min_id "; two
	 * key columns A and B with "max" give " max(t.`A`) as `max_A`, max(t.`B`) as `max_B`".
	 */
	private String createSelectColumns(String[] primaryKey, String tableName, String function) {
		String selectColumns = "";
		if(primaryKey.length == 1){
			selectColumns = function +"("+tableName+'.'+sqlName(primaryKey[0])+") as "+ function + "_id ";
		}else{
			StringBuffer selectBuffer = new StringBuffer();
			selectBuffer.append(' ');
			selectBuffer.append(function).append('(').append(tableName).append('.').append(sqlName(primaryKey[0])).append(") as ");
			selectBuffer.append(sqlName(function + "_" + primaryKey[0]));
			for(int i = 1 ; i < primaryKey.length; i++){
				selectBuffer.append(", ");
				selectBuffer.append(function).append('(').append(tableName).append('.').append(sqlName(primaryKey[i])).append(") as ");
				selectBuffer.append(sqlName(function + "_" + primaryKey[i]));
			}
			selectColumns = selectBuffer.toString();
		}
		return selectColumns;
	}
	
	

	/**
	 * Parses the run file into the *Konf fields and returns true only if the file exists, is
	 * readable and parses without an exception.
	 */
	private boolean readConfiguration(String laufBaseDir, String laufConfiguration) {
		boolean readOK = false;

		// The two parts are joined without a separator, so laufBaseDir must already end with one.
		String configFileName = laufBaseDir + laufConfiguration;
		log.test("readConfiguration : " + configFileName);

		File configFile = new File(configFileName);
		if (configFile.exists() && configFile.canRead()) {
			ConfigurationReader reader = new ConfigurationReader();
			try {
				reader.parse(configFile);
				readOK = true;

			} catch (Exception e) {
				log.error("Fehler beim Parsen der Konfiguration. Message:" + e.getMessage());
				readOK = false;
			}
		} else {
			log.error("Die Konfigurationsdatei kann nicht gelesen werden :" + configFileName);
		}
		return readOK;
	}

	/**
	 * SAX handler that writes the attributes of a tabelle element straight into the outer
	 * instance's *Konf fields; it also serves as error and entity handler for the reader.
	 */
	private class ConfigurationReader extends DefaultHandler {

		public ConfigurationReader() {
		}

		public void parse(File inFile) throws Exception {

			FileInputStream inStream = null;
			try {
				inStream = new FileInputStream(inFile);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.setValidating(false);
				// With this feature set, the parser rejects any document that contains a DOCTYPE
				// declaration.
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

				SAXParser sp = factory.newSAXParser();

				XMLReader xr = sp.getXMLReader();
				// Registering this handler as content handler makes startElement receive each
				// element during parse.
				xr.setContentHandler(this);
				xr.setErrorHandler(this);
				xr.setEntityResolver(this);
				InputSource is = new InputSource(inStream);
				xr.parse(is);

				// The stream is closed and set to null after a successful parse so that the
				// finally block does not close it again.
				try {
					inStream.close();
					inStream = null;
				} catch (IOException e) {
				}

			} catch (FileNotFoundException e) {
				String message = "Die Konfigurationsdatei konnte nicht gelesen werden: " + e.getMessage();
				log.error(message);
				throw new Exception(message);
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
					}
				}
			}
		}

		/**
		 * Each tabelle element overwrites the fields, so with several elements the last one wins;
		 * the file from createLaufConfiguration contains exactly one.
		 */
		public void start_tabelle(Attributes meta) throws SAXException {
			tableNameKonf = meta.getValue("name");
			String pkString = meta.getValue("key");
			// Splits the key list on commas, so "MELDER_ID,IDENT_MELDER_ID" gives two key fields
			// in the order they were written.
			StringTokenizer stk = new StringTokenizer(pkString,",");
			primaryKeyKonf = new String[stk.countTokens()];
			int i = 0;
			while(stk.hasMoreElements()){
				primaryKeyKonf[i] = stk.nextToken();
				i++;
			}
			String rowCountKonfString = meta.getValue("rows");
			String minIDKonfString = meta.getValue("min-id");
			String maxIDKonfString = meta.getValue("max-id");

			// A missing or unparseable rows value is only logged, leaving rowCountKonf at its
			// previous value.
			if (rowCountKonfString != null) {
				try {
					rowCountKonf = Integer.parseInt(rowCountKonfString);
				} catch (NumberFormatException e) {
					log.error("Fehler beim Parsen des Attributs rows. Wert " + rowCountKonfString);
				}
			} else {
				log.error("Das Attribut rows wurde nicht angegeben.");
			}
			if (maxIDKonfString != null) {
				maxIDKonf = maxIDKonfString;
			} else {
				log.error("Das Attribut max-id wurde nicht angegeben.");
			}
			if (minIDKonfString != null) {
				minIDKonf = minIDKonfString;
			} else {
				log.error("Das Attribut min-id wurde nicht angegeben.");
			}
			
			String logString = "";
			for(int j = 0 ; j < primaryKeyKonf.length ; j++){
				logString += ","+primaryKeyKonf[j];
			}
			
			log.test("tableName: " + tableNameKonf);
			log.test("primaryKey: " + logString);
			log.test("intRowCount: " + rowCountKonf);
			log.test("intMaxID: " + maxIDKonf);
			log.test("intMinID: " + minIDKonf);
		}

		@Override
		public final void startElement(String ns, String name, String qname, Attributes attrs) throws SAXException {
			// The parser is namespace-aware, so name is the local name and matches "tabelle" even
			// when the element has a namespace prefix.
			if ("tabelle".equals(name)) {
				start_tabelle(attrs);
			}
		}
	}
	
	/**
	 * Reads the parameter ext_meldungs_directory over conn and throws if it is absent; the result
	 * always ends with a separator.
	 */
	private String getExtMeldungsDir(Connection conn) throws Exception {
		DBConfig dbConfig = new DBConfig();
		String meldungsDir = null;

		meldungsDir = dbConfig.getParameter(conn, "ext_meldungs_directory");

		if (meldungsDir == null) {
			throw new Exception("Der Parameter <ext_meldungs_directory> konnte nicht aus der RegDB gelesen werden.");
		}

		// Example: "/data/out" becomes "/data/out/", while a value already ending in "/" or "\" is
		// kept unchanged.
		if(!meldungsDir.endsWith("/") && !meldungsDir.endsWith("\\")){
			meldungsDir = meldungsDir + '/';
		}
		return meldungsDir;
	}

}
