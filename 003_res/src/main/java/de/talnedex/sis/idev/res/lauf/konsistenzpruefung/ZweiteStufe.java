/*
 * Runs second-stage consistency checks that find rows whose reference column either points to a
 * row missing from another table or is null, and stores each hit as a lauf info entry. The two
 * public methods choose a case from the table names, build a SELECT as text and pass it to an
 * execute method. That method runs the SELECT on the caller's connection, logs one message per
 * row, turns the row into a DatML message through extractDatensatz, and stores both with laufTyp
 * and laufID. For melder checked against ansprechpartner, a per-lauf temporary table is first
 * filled from two address paths, and the check then selects through it. The scope is narrowed
 * either by STATISTIK_ID and AMT columns or, for firmen and melder, by the address list's
 * quell_referenz_id values.
 */
package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.data.sync.DbResources;
import de.talnedex.sis.idev.res.data.util.FeldMapperUtil;
import de.talnedex.sis.idev.res.lauf.LaufDBUtil;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Konsistenzpruefung - zweite Stufe
 */
public class ZweiteStufe {
        
    /** Logger instance. */
    private LoggerIfc log = Logger.getInstance().getLogger(ZweiteStufe.class);
    
    /**
     * laufTyp and laufID are stored with every lauf info entry the execute methods write. laufID
     * also makes the temporary table name unique per lauf.
     */
    private String laufTyp;
    private int laufID;
    
    /**
     * Helper for the column tests, the address list, the comma list and running the
     * temporary-table statements. It is created once in the constructor and shared by all checks
     * of this instance.
     */
    private KonsistenzUtil util = null;
        
    /**
     * Konstruktor
     */
    public ZweiteStufe(String laufTyp, int laufID) {
        log.test("Konsistenzpruefung - Zweite Stufe");
        this.laufTyp = laufTyp;
        this.laufID = laufID;
        this.util = new KonsistenzUtil();
    }

    /**
     * Accepts an optional minus sign followed by digits after trimming, so " 42 " and "-7" pass
     * and "4a" fails. Callers test for null and empty first, because the statistik ID is pasted
     * into SQL without quotes.
     */
    private static boolean istGanzzahl(String wert) {
        return wert.trim().matches("-?\\d+");
    }

    /**
     * Doubles backslashes and single quotes so the value can sit inside a quoted SQL literal, e.g.
     * amt "A'B" becomes "A''B".
     */
    private static String sqlText(String wert) {
        return wert.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Short form without an extra condition. It passes null for extraSelect, which the full method
     * treats like an empty string.
     */
    public void pruefeDirekteReferenz(Connection con, String baseTable, String refTable, String joinKey, 
            String statistikID, String amt) {
        this.pruefeDirekteReferenz(con, baseTable, refTable, joinKey, null, statistikID, amt);        
    }

    /**
     * Finds rows of baseTable whose joinKey value is set but has no matching row in refTable, and
     * reports each one through executePruefeDirekteReferenz. Melder against ansprechpartner takes
     * the temporary-table path, melder_zusammenfuehrung gets its own self-join query, firmen
     * against ansprechpartner is scoped by the address list, and all other pairs use a plain left
     * join scoped by statistik ID and amt.
     */
    public void pruefeDirekteReferenz(Connection con, String baseTable, String refTable, String joinKey,
            String extraSelect, String statistikID, String amt) {

        // The bean supplies the column tests and the field mappings for the DatML record. Without
        // it no query runs and nothing is stored.
        Bean bean = AdminBeanFactory.getInstance().getBeanForTable(baseTable);
        if (bean == null) {
        	log.error("Es kann keine Konsistenzpruefung auf der Tabelle " + baseTable + " ausgefuehrt werden, da keine Bean erzeugt werden konnte.");
        	return;
        }

        if (baseTable.equals("melder") && refTable.equals("ansprechpartner")) {
            this.pruefeDirekteReferenzMelderAnsprechpartner(baseTable, refTable, joinKey, statistikID, amt, bean, con);
            
        } else {
        
	        StringBuffer sqlString = new StringBuffer();
	        if (baseTable.equalsIgnoreCase("melder_zusammenfuehrung")) {
	            // pruefKey is the column tested for a missing melder (melder1), while joinKey
	            // names the melder whose address gives the scope (melder2). With joinKey
	            // "ident_melder_id", pruefKey is "melder_id" and the both-missing clause is added.
	            // With any other joinKey, pruefKey becomes "ident_melder_id" and that clause is
	            // left out.
	            String pruefKey = null;
	            boolean pruefeBeideMelder = true;
	            if (joinKey.equalsIgnoreCase("ident_melder_id")) {
	                pruefKey = "melder_id";
	            } else {
	                pruefKey = "ident_melder_id";
	                pruefeBeideMelder = false;
	            }
	            ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, con);
	            String quellrefSelect = null;
	            // A null or empty address list drops the quell_referenz_id filter entirely, so
	            // every row of the table is checked rather than none.
	            if (adressbestandList != null && adressbestandList.size() > 0) {
	                String quellrefs = util.getCommaList(adressbestandList);
	                quellrefSelect = " AND adressen.QUELL_REFERENZ_ID in (" + quellrefs + ") ";
	            } else {
	                quellrefSelect = " ";
	            }
	            sqlString.append("SELECT melder_zusammenfuehrung.* FROM melder_zusammenfuehrung ");
	            sqlString.append("LEFT JOIN melder melder1 on (melder_zusammenfuehrung.");
		        sqlString.append(pruefKey).append(" = melder1.melder_id ) ");
	            sqlString.append("LEFT JOIN melder melder2 on (melder_zusammenfuehrung.");
		        sqlString.append(joinKey).append(" = melder2.melder_id ) ");
	            // adressen is joined through melder2, so the quell_referenz_id filter scopes by
	            // the address of the melder named in joinKey.
	            sqlString.append("LEFT JOIN adressen on (melder2.adressen_id = adressen.adressen_id ) ");
	            sqlString.append("WHERE melder_zusammenfuehrung.").append(pruefKey).append(" is not null ");
	            // When quellrefSelect is filled it starts with AND, so it narrows the
	            // missing-melder test inside these parentheses.
	            sqlString.append("AND (melder1.melder_id is null " + quellrefSelect +" ) ");
	            if (pruefeBeideMelder) {
	                sqlString.append("OR (melder1.melder_id is null AND melder2.melder_id is null) ");
	            }
	        } else {
	            // These flags decide below whether STATISTIK_ID and AMT filters may be added. They
	            // are computed once from the bean.
	            boolean tabelleHatStatistikID = this.util.tabelleHatInternStatistikID(bean);
	            boolean tabelleHatAmt = this.util.tabelleHatInternAmt(bean);
	            
	            if (baseTable.equals("firmen") && refTable.equals("ansprechpartner")) {
	                // Firmen are scoped only through their addresses' quell_referenz_id.
	                // statistikID and amt reach this query only through the address list.
	                ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, con);
	                String quellrefSelect = null;
	                if (adressbestandList != null && adressbestandList.size() > 0) {
	                    String quellrefs = util.getCommaList(adressbestandList);
	                    // When filled, the fragment ends in AND; otherwise it is a bare WHERE. In
	                    // both cases the next appended condition completes the clause.
	                    quellrefSelect = " WHERE adressen.quell_referenz_id in (" + quellrefs + ") AND ";
	                } else {
	                    quellrefSelect = " WHERE ";
	                }
	                sqlString.append(" SELECT ").append(baseTable).append(" . * ");
	                sqlString.append(" FROM ").append(refTable).append(" ");
	                // The RIGHT JOIN keeps every firmen row. A firma whose ansprechpartner row is
	                // missing gets NULLs on the ansprechpartner side, which the IS NULL test below
	                // selects.
	                sqlString.append(" RIGHT JOIN ").append(baseTable).append(" USING ( ").append(joinKey).append(" ) ");
	                sqlString.append(" INNER JOIN firmen_adressen ");
	                sqlString.append(" USING ( FIRMEN_ID ) ");
	                sqlString.append(" INNER JOIN adressen ");
	                sqlString.append(" USING ( ADRESSEN_ID ) ");
	                sqlString.append(quellrefSelect);
	                sqlString.append(baseTable).append(".").append(joinKey).append(" IS NOT NULL ");
	                sqlString.append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'");
	                sqlString.append(" AND ").append(refTable).append(".").append(joinKey).append(" IS NULL  ");
	            } else {
		            sqlString.append("SELECT ").append(baseTable).append(".*");
		            sqlString.append(" FROM ").append(baseTable).append(" left join ").append(refTable);
		            sqlString.append(" using (").append(joinKey).append(") ");
		            // Left join, base key not null and reference key null together select the
		            // orphans, e.g. a baseTable row with joinKey 5 when refTable has no row with
		            // 5.
		            sqlString.append("WHERE ").append(baseTable).append(".").append(joinKey).append(" is not null");
		            sqlString.append(" AND ").append(refTable).append(".").append(joinKey).append(" is null");
		            if (tabelleHatStatistikID && statistikID != null && statistikID.length() > 0) {
		                // A non-numeric statistik ID stops the whole check after logging, so no
		                // query runs and no lauf info is written.
		                if (!istGanzzahl(statistikID)) {
		                    log.error("Ungueltige Statistik-ID " + statistikID + " fuer die Konsistenzpruefung der Tabelle " + baseTable);
		                    return;
		                }
			            // Example for aenderung with statistikID "12" and amt "X": " AND
			            // (aenderung.STATISTIK_ID = 12 AND aenderung.AMT = 'X' OR
			            // (aenderung.STATISTIK_ID = 0 AND (aenderung.AMT = '' OR aenderung.AMT is
			            // NULL)) ) ". The outer parentheses keep the OR from widening the orphan
			            // conditions before it.
			            sqlString.append(" AND (").append(baseTable).append(".STATISTIK_ID = ").append(statistikID);
		                if (tabelleHatAmt && amt != null && amt.length() > 0) {
		                    sqlString.append(" AND ").append(baseTable).append(".AMT = '").append(sqlText(amt)).append("'");
		                }
		                // bei AENDERUNG zusaetzlich Datensaetze mit statistik_id = 0 und leerem amt
		                if (baseTable.equals("aenderung")) {
		                    sqlString.append(" OR (").append(baseTable + ".STATISTIK_ID = 0");
		                    sqlString.append(" AND (").append(baseTable + ".AMT = '' OR ")
		                    .append(baseTable).append(".AMT is NULL)) ");                
		                }
		                sqlString.append(" ) ");
		            }
		            // These aenderung filters on TYP and on a zero reference apply even when no
		            // statistik ID is given.
		            if (baseTable.equals("aenderung")) {
		                sqlString.append(" AND ").append(baseTable).append(".TYP != 'REGISTRIERUNG'");			            
			        	// Referenzwert 0 wird nicht geprueft
		                sqlString.append(" AND ").append(baseTable).append(".").append(joinKey).append(" != 0");
			        }		           
		            // The LOESCH exclusion is added only for tables whose bean reports a status
		            // column.
		            if (this.util.tabelleHatInternStatus(bean)) {
		                sqlString.append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'");
		            }
	            }
	            // extraSelect is raw SQL joined with AND at the end. The aenderung OR group stays
	            // inside its own parentheses, so extraSelect applies to every selected row of
	            // these branches.
	            if (extraSelect != null && extraSelect.length() > 0) {
	                sqlString.append(" AND ").append(extraSelect);
	            }
	        }
        
	        // Every branch that does not use a temporary table ends here with one query.
	        executePruefeDirekteReferenz(sqlString.toString(), con, baseTable, refTable, joinKey, bean);
        }
    }

    /** Prueft, ob das Referenzfeld einer Tabelle null ist
     * @param con
     * @param baseTable
     * @param refKeyField
     * @param statistikID
     * @param amt
     */
    public void checkNullFieldReferences(Connection con, String baseTable, String refKeyField, String statistikID, String amt) {
        
    	// Same bean requirement as in pruefeDirekteReferenz: without a bean the check is logged as
    	// impossible and skipped.
    	Bean bean = AdminBeanFactory.getInstance().getBeanForTable(baseTable);
    	if (bean == null) {
    		log.error("Es kann keine Konsistenzpruefung auf der Tabelle " + baseTable + " ausgefuehrt werden, da keine Bean erzeugt werden konnte.");
    		return;
    	}
    	
        // Melder rows with a null ansprechpartner_id go through the temporary-table path, so that
        // both the melder's own address and its firma's addresses can scope them.
        if (baseTable.equals("melder") && refKeyField.equals("ansprechpartner_id")) {
            this.checkNullFieldReferencesMelderAnsprechpartner(baseTable, refKeyField, statistikID, amt, bean, con);
            
        } else {

	        boolean tabelleHatStatistikID = this.util.tabelleHatInternStatistikID(bean);
	        boolean tabelleHatAmt = this.util.tabelleHatInternAmt(bean);
	        	
	        StringBuffer sqlString = new StringBuffer();
	        
	        // Firmen with a null ansprechpartner_id are scoped by the address list only;
	        // statistikID and amt serve just to fetch that list.
	        if (baseTable.equals("firmen") && refKeyField.equals("ansprechpartner_id")) {
	            ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, con);
	            String quellrefSelect = null;
	            if (adressbestandList != null && adressbestandList.size() > 0) {
	                String quellrefs = util.getCommaList(adressbestandList);
	                quellrefSelect = " WHERE adressen.quell_referenz_id in (" + quellrefs + ") AND ";
	            } else {
	                quellrefSelect = " WHERE ";
	            }
	            sqlString.append(" SELECT ").append(baseTable).append(" . * ");
	            sqlString.append(" FROM ").append(baseTable).append(" ");
	            sqlString.append(" INNER JOIN firmen_adressen ");
	            sqlString.append(" USING ( FIRMEN_ID ) ");
	            sqlString.append(" INNER JOIN adressen ");
	            sqlString.append(" USING ( ADRESSEN_ID ) ");
	            sqlString.append(quellrefSelect);
	            sqlString.append(baseTable).append(".").append(refKeyField).append(" IS NULL");
	            sqlString.append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'");
	        } else {
		        // Generic case: every row whose refKeyField is null, narrowed by the same
		        // statistik ID, amt, aenderung TYP and status rules as the orphan check, but
		        // without the zero-reference exclusion.
		        sqlString.append("SELECT * FROM ").append(baseTable);
		        sqlString.append(" WHERE ").append(baseTable).append(".").append(refKeyField).append(" is null");
		        if (tabelleHatStatistikID && statistikID != null && statistikID.length() > 0) {
		            // As in the orphan check, an invalid statistik ID ends the method before any
		            // query runs.
		            if (!istGanzzahl(statistikID)) {
		                log.error("Ungueltige Statistik-ID " + statistikID + " fuer die Konsistenzpruefung der Tabelle " + baseTable);
		                return;
		            }
		        	sqlString.append(" AND ( ").append(baseTable).append(".STATISTIK_ID = ").append(statistikID);	            
		            if (tabelleHatAmt && amt != null && amt.length() > 0) {
		                sqlString.append(" AND ").append(baseTable).append(".AMT = '").append(sqlText(amt)).append("'");
		            }
		            // bei AENDERUNG zusaetzlich Datensaetze mit statistik_id = 0 und leerem amt
		            if (baseTable.equals("aenderung")) {
		                sqlString.append(" OR (" + baseTable + ".STATISTIK_ID = 0");
			        	sqlString.append(" AND (").append(baseTable).append(".AMT = '' OR ")
			        		.append(baseTable).append(".AMT is NULL)) ");				        
				    }
		            sqlString.append(" ) ");
		        }
		        if (baseTable.equals("aenderung")) {
		            sqlString.append(" AND ").append(baseTable).append(".TYP != 'REGISTRIERUNG'");			        	
		        }
		        if (this.util.tabelleHatInternStatus(bean)) {
		            sqlString.append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'");
		        }
	        }
	        
	        executeCheckNullFieldReferences(sqlString.toString(), con, baseTable, refKeyField, bean);
        }
    }

    /** Erzeugt aus dem aktuellen Datensatz des ResultSets eine DatML-Nachricht
     * @param tableName
     * @param bean 
     * @param res 
     */
	private StringBuffer extractDatensatz(String tableName, Bean bean, ResultSet res) {
		// Must be called while res stands on the row to convert, because columns are read by their
		// database names.
		StringBuffer xmlBuffer = null;
		HashMap xmlData = new HashMap();
		Iterator it = bean.getFeldMapper().getEinzelFeldMappings();
		while (it.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)it.next();
			// Only fields marked visible intern and not of type blob are copied. Null column
			// values are left out of the map rather than written as empty.
			if (mapping.isVisibleIntern() && !"blob".equals(mapping.getTyp())) {
				String dbName = mapping.getNameDb();
				String xmlName = mapping.getNameXml();
				String value;
				try {
					value = res.getString(dbName);
					if (value != null) {
						xmlData.put(xmlName, value);
					}					
				} catch (SQLException e) {
					log.error("Fehler bei extractDatensatz. Tabelle " + tableName + " - " + e.getMessage(), e);
				}
			}
		}
		// The admin data names the table and asks for XML names; the single record is numbered
		// "1".
		HashMap adminData = new HashMap();
		adminData.put("nameHint","XMLNames");
		adminData.put("tabelle",tableName);
		HashMap satzParams = new HashMap();
		satzParams.put("satznr","1");
		Nachricht datML = new Nachricht();
		// Opens the DatML document, then the message, appends one record, then closes the message
		// and the document. The nesting of these appends must stay in this order for well-formed
		// output.
		xmlBuffer = datML.createNewDatML("", new Date(), "xmllang");
		xmlBuffer.append(datML.openNachricht(adminData));		              
		datML.appendSatzFromSatzParameterMap("   ", satzParams, xmlData, false, xmlBuffer); 
		xmlBuffer.append(datML.closeNachricht()).append('\n');
		xmlBuffer.append(datML.closeDatML());
		return xmlBuffer;
	}

	
	/**
     * 
     * @param sqlString
     * @param con
     * @param baseTable
     * @param refKeyField
     * @param bean
     */
    private void executeCheckNullFieldReferences(String sqlString, Connection con, String baseTable,
            String refKeyField, Bean bean) {
        log.test("checkNullFieldReferences: " + sqlString);
        Statement stmt = null;
        ResultSet res = null;
        String message;
		try {
		    stmt = con.createStatement();
		    res = stmt.executeQuery(sqlString);
		    // Each result row gives one log line and one lauf info entry with type "N" and the row
		    // as DatML. There is no limit on the number of rows.
		    while (res.next()) {
		        message = "Das Referenzfeld <" + refKeyField + "> der Tabelle <" + baseTable + "> ist null.";
		        log.info(message);
				StringBuffer xmlBuffer = this.extractDatensatz(baseTable, bean, res);				
		        new LaufDBUtil().saveNewLaufInfo(this.laufTyp, message, "N", 0, null, this.laufID, xmlBuffer.toString());
		    }
		} catch (SQLException e) {
		    // An SQLException during execution or iteration ends the loop. Entries already stored
		    // remain, and later rows are not reported.
		    log.error("SQLfehler beim pruefen auf Nullwerte:" + e.getMessage());
		} finally {
		    // Result set and statement are closed only while the connection is still open, and
		    // close errors are ignored. The connection itself belongs to the caller and stays
		    // open.
		    try {
		        if (res != null) {
		        	if (!con.isClosed()) {
		        		res.close();
		        	}
		        }
		    } catch (SQLException e) {}
		    try {
		        if (stmt != null) {
		        	if (!con.isClosed()) {
		        		stmt.close();
		        	}
		        }
		    } catch (SQLException e) {}
		}
    }
    
    /**
     * 
     * @param sqlString
     * @param con
     * @param baseTable
     * @param refTable
     * @param joinKey
     * @param bean
     */
    private void executePruefeDirekteReferenz(String sqlString, Connection con, String baseTable, String refTable,
            String joinKey, Bean bean){
    	
        log.test("pruefeReferenz: " + sqlString + ";");
        Statement stmt = null;
        ResultSet res = null;
        try {
            stmt = con.createStatement();
            res = stmt.executeQuery(sqlString);
            StringBuffer message = null;
            // The primary key columns identify the row in the message. A bean without primary keys
            // falls back to joinKey.
            String [] primaryKeys = new FeldMapperUtil().getPrimaryKeyFieldsDBNamen(bean.getFeldMapper());
            if (primaryKeys == null || primaryKeys.length < 1) {
            	primaryKeys = new String[] {joinKey};
            } 
            while (res.next()) {
                message = new StringBuffer("Die Referenz <");
                message.append(joinKey).append("> der Tabelle <").append(baseTable);
                message.append("> des Datensatzes <");
                // Example: joinKey "firmen_id", baseTable "melder", keys {melder_id} with value 17
                // and refTable "firmen" give "Die Referenz <firmen_id> der Tabelle <melder> des
                // Datensatzes <17> bezieht sich auf einen nicht vorhandenen Datensatz in der
                // Referenztabelle <firmen>." Two keys with values 17 and 3 give "<17, 3>".
                for (int i = 0; i < primaryKeys.length; i++) {
                    message.append(res.getString(primaryKeys[i]));
                    if (i < primaryKeys.length - 1) {
                        message.append(", ");
                    }
                }
                message.append("> bezieht sich auf einen");
                message.append(" nicht vorhandenen Datensatz in der Referenztabelle <");
                message.append(refTable).append(">.");
                log.info(message.toString());
				StringBuffer xmlBuffer = this.extractDatensatz(baseTable, bean, res);				
                new LaufDBUtil().saveNewLaufInfo(this.laufTyp, message.toString(), "N", 0, null, this.laufID, xmlBuffer.toString());
            }
        } catch (SQLException e) {
            // As in the null check, an SQL error ends reporting for the remaining rows, and
            // entries already written remain.
            log.error("SQLfehler beim pruefen der Referenzen:" + e.getMessage());
        } finally {
            try {
                if (res != null) {
                	if (!con.isClosed()) {
                		res.close();
                	}
                }
            } catch (SQLException e) {}
            try {
                if (stmt != null) {
                	if (!con.isClosed()) {
                		stmt.close();
                	}
                }
            } catch (SQLException e) {}
        }
    }
    
    /** Die Prüfungen erfolgen ueber temporaeren Tabellen 
     *  
     * @param con
     */
    private void checkNullFieldReferencesMelderAnsprechpartner(String baseTable, String refKeyField, String statistikID, String amt,
    		Bean bean, Connection con) {
    	
        // The address list is fetched once, and the same filter fragment is used in both insert
        // steps.
        ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, con);                
        String quellrefSelect = null;
        if (adressbestandList != null && adressbestandList.size() > 0) {
            String quellrefs = this.util.getCommaList(adressbestandList);
            quellrefSelect = " WHERE adressen.quell_referenz_id in (" + quellrefs + ") AND ";
        } else {
            quellrefSelect = " WHERE ";
        }
        
        // 1. Temporäre Tabelle anlegen
        String tmpTableName = "tmpKonsMelderAnspr_" + this.laufID;
        // The name contains laufID and is shared with pruefeDirekteReferenzMelderAnsprechpartner.
        // All steps must run on the same con, since a temporary table exists only in the session
        // that created it.
        String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTableName + " (MELDER_ID INT NOT NULL, PRIMARY KEY(MELDER_ID)) " + DbResources.IDEV_TABLE_OPTIONS;
        this.util.executeSQL(createTmpTable, con);
        
        // 2. Ermittlung nach Adressen.adressen_id
        String insertString = "INSERT IGNORE INTO " + tmpTableName;
        // INSERT IGNORE together with the primary key on MELDER_ID discards a melder found by both
        // steps, so each melder is reported once.
        StringBuffer sqlString = new StringBuffer(insertString);
        sqlString.append(" SELECT ").append(baseTable).append(".MELDER_ID ");
        sqlString.append(" FROM ").append(baseTable).append(" ");
        // First path: the melder's own address through its ADRESSEN_ID.
        sqlString.append(" INNER JOIN adressen USING ( ADRESSEN_ID ) ");
        sqlString.append(quellrefSelect);
        sqlString.append(baseTable).append(".").append(refKeyField).append(" IS NULL");
        sqlString.append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'");
        this.util.executeSQL(sqlString.toString(), con);
        
        // 3. Ermittlung nach Adressen.firmen_id
        sqlString = new StringBuffer(insertString);
        sqlString.append(" SELECT ").append(baseTable).append(".MELDER_ID ");
        sqlString.append(" FROM ").append(baseTable).append(" ");
        sqlString.append(" INNER JOIN firmen ");
        sqlString.append(" USING ( FIRMEN_ID ) ");
        sqlString.append(" INNER JOIN firmen_adressen ");
        sqlString.append(" USING ( FIRMEN_ID ) ");
        sqlString.append(" INNER JOIN adressen ");
        // The ON clause ties adressen to the firma's address row rather than to
        // melder.ADRESSEN_ID.
        sqlString.append(" ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID) ");
        sqlString.append(quellrefSelect);
        sqlString.append(baseTable).append(".").append(refKeyField).append(" IS NULL");
        sqlString.append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'");
        this.util.executeSQL(sqlString.toString(), con);
        
        // 4. Ausfuehrung der Prüfung
        sqlString = new StringBuffer();
        // Reads the full melder rows for the collected IDs and passes them to the same reporting
        // as the generic null check.
        sqlString.append("SELECT ").append(baseTable).append(".* FROM ");
        sqlString.append(baseTable).append(" INNER JOIN ").append(tmpTableName).append(" USING ( MELDER_ID )");
        this.executeCheckNullFieldReferences(sqlString.toString(), con, baseTable, refKeyField, bean);
        
        // 5. Loeschen der temporaeren Tabelle
        String dropTempTable = "DROP TABLE IF EXISTS " + tmpTableName;
        // The drop must follow the check. Otherwise a later CREATE ... IF NOT EXISTS on the same
        // session would reuse the table with its old rows.
        this.util.executeSQL(dropTempTable, con);
    }
    
    
    /**
     * 
     * @param baseTable
     * @param refTable
     * @param joinKey
     * @param statistikID
     * @param amt
     * @param bean
     * @param con
     */
    private void pruefeDirekteReferenzMelderAnsprechpartner(String baseTable, String refTable, String joinKey
    		, String statistikID, String amt, Bean bean, Connection con) {
    	
    	// The quell_referenz_id scope works as in the null-field variant: a null or empty list
    	// leaves only the bare WHERE.
    	ArrayList adressbestandList = this.util.getAdressbestaende(statistikID, amt, con);                
        String quellrefSelect = null;
        if (adressbestandList != null && adressbestandList.size() > 0) {
            String quellrefs = this.util.getCommaList(adressbestandList);
            quellrefSelect = " WHERE adressen.quell_referenz_id in (" + quellrefs + ") AND ";
        } else {
            quellrefSelect = " WHERE ";
        }
        
        // 1. Temporäre Tabelle anlegen
        String tmpTableName = "tmpKonsMelderAnspr_" + this.laufID;
        String createTmpTable = "CREATE TEMPORARY TABLE IF NOT EXISTS " + tmpTableName + " (MELDER_ID INT NOT NULL, PRIMARY KEY(MELDER_ID)) " + DbResources.IDEV_TABLE_OPTIONS;
        this.util.executeSQL(createTmpTable, con);
        
        // 2. Ermittlung nach Adressen.adressen_id
        String insertString = "INSERT IGNORE INTO " + tmpTableName;
        // The RIGHT JOIN keeps every melder row, and those with a set joinKey but no
        // ansprechpartner row are inserted. The join names melder directly, which matches
        // baseTable because only that pair reaches this method.
        String sqlString = new StringBuilder().append(insertString).append(" SELECT ").append(baseTable).append(".MELDER_ID ")
        .append(" FROM ").append(refTable).append(" ")
        .append(" RIGHT JOIN melder USING ( ").append(joinKey).append(" ) ")
        .append(" INNER JOIN adressen USING ( ADRESSEN_ID ) ")
        .append(quellrefSelect)
        .append(baseTable).append(".").append(joinKey).append(" IS NOT NULL ")
        .append(" AND ").append(refTable).append(".").append(joinKey).append(" IS NULL ")
        .append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'")
        .toString();
        this.util.executeSQL(sqlString, con);
        
        // 3. Ermittlung nach Adressen.firmen_id
        sqlString = new StringBuilder().append(insertString).append(" SELECT ").append(baseTable).append(".MELDER_ID ")
        .append(" FROM ").append(refTable).append(" ")                        
        .append(" RIGHT JOIN ").append(baseTable).append(" USING ( ").append(joinKey).append(" ) ")
        .append(" INNER JOIN firmen ")
        .append(" USING ( FIRMEN_ID ) ")
        .append(" INNER JOIN firmen_adressen ")
        .append(" USING ( FIRMEN_ID ) ")
        .append(" INNER JOIN adressen ")
        .append(" ON (firmen_adressen.ADRESSEN_ID = adressen.ADRESSEN_ID) ")                        
        .append(quellrefSelect)
        .append(baseTable).append(".").append(joinKey).append(" IS NOT NULL ")
        .append(" AND ").append(refTable).append(".").append(joinKey).append(" IS NULL")
        .append(" AND ").append(baseTable).append(".STATUS != 'LOESCH'")
        .toString();
        this.util.executeSQL(sqlString, con);
        
        // 4. Ausfuehrung der Prüfung
        sqlString = "SELECT " + baseTable + ".* FROM " + baseTable + " INNER JOIN " + tmpTableName + " USING ( MELDER_ID )";
        
        // Messages name the melder's primary key values, read from the full rows selected through
        // the temporary table.
        executePruefeDirekteReferenz(sqlString, con, baseTable, refTable, joinKey, bean);
        
        // 5. Loeschen der temporaeren Tabelle
        String dropTempTable = "DROP TABLE IF EXISTS " + tmpTableName;
        // Dropping here keeps the shared temporary table name free for the next check on this
        // connection.
        this.util.executeSQL(dropTempTable, con);
    }

}
