/*
 * Builds and runs SQL for table rows that are described by per-table field mappings from
 * AdminBeanFactory, and offers fixed lookups by transfer ticket, identifier and source reference.
 * Insert and update methods walk a mapper's field mappings in order, append "column=?" pieces and
 * collect the matching bind values in a parallel list. They then pass both to an executor that
 * binds the values by position and returns the new auto-increment id, "0" or null. A namespace
 * constant selects whether input values are read under database column names or XML names. Every
 * mapper-driven update stamps ZEITPUNKT_AENDERUNG, and createInsertStatement sets ZEITPUNKT_WWW to
 * '', which the static satzGeaendert conditions treat as not yet transferred.
 */
package de.talnedex.sis.idev.res.data.db.util;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class DBUtil {

	/**
	 * Namespace selector: values are looked up under each mapping's getNameDb() name, and the
	 * firmen/ansprechpartner override keys use the prefixes "FA_" and "AN_".
	 */
	public static final int NAMESPACE_DB = 0;

	/**
	 * Namespace selector: values are looked up under getNameXml() names, and the override prefixes
	 * are "Fa" and "An". Any int other than this value is handled like NAMESPACE_DB.
	 */
	public static final int NAMESPACE_XML= 1;

	/**
	 * Lookup table indexed by a 4-bit value (0..15), used by bytesToHex.
	 */
	private static final char[] HEX_DIGITS="0123456789ABCDEF".toCharArray();

	/**
	 * Shared instance, created lazily by getInstance and kept for the life of the class.
	 */
	private static DBUtil dbUtil=null;
	protected LoggerIfc log=null;

	/**
	 * Private, so instances come only from getInstance; the logger is bound to this class once.
	 */
	private DBUtil(){
		this.log=Logger.getInstance().getLogger(this.getClass());
	}

	/**
	 * Same as the two-argument form with no column prefix, so for tableRef "m" the columns are
	 * m.ZEITPUNKT_WWW and m.ZEITPUNKT_AENDERUNG.
	 */
	public static String satzGeaendert(String tableRef){
		return DBUtil.satzGeaendert(tableRef, null);
	}

	// SQL condition: record was never transferred or changed after the last transfer
	public static String satzGeaendert(String tableRef, String timeFieldPreString){

		// The prefix goes between the dot and the column name. With tableRef "m" and prefix "X_",
		// the condition reads (m.X_ZEITPUNKT_WWW='' OR m.X_ZEITPUNKT_WWW IS NULL OR
		// m.X_ZEITPUNKT_AENDERUNG > m.X_ZEITPUNKT_WWW).
		String pointPre = (timeFieldPreString==null ? "." : "."+timeFieldPreString);
		return "("+tableRef+pointPre+"ZEITPUNKT_WWW='' OR "+
               tableRef+pointPre+"ZEITPUNKT_WWW IS NULL OR "+
               tableRef+pointPre+"ZEITPUNKT_AENDERUNG > "+tableRef+pointPre+"ZEITPUNKT_WWW)";
	}

	/**
	 * Delegates with no column prefix.
	 */
	public static String satzGeaendertInklusiveZpWWW(String aktTableRef, String tableRef){
		return DBUtil.satzGeaendertInklusiveZpWWW(aktTableRef, tableRef, null);
	}

	/**
	 * Adds a fourth OR term that is also true when aktTableRef's ZEITPUNKT_WWW is earlier than
	 * tableRef's. aktTableRef always uses a plain dot and ignores timeFieldPreString.
	 */
	public static String satzGeaendertInklusiveZpWWW(String aktTableRef, String tableRef, String timeFieldPreString){

		String pointPre = (timeFieldPreString==null ? "." : "."+timeFieldPreString);
		return "("+tableRef+pointPre+"ZEITPUNKT_WWW='' OR "+
               tableRef+pointPre+"ZEITPUNKT_WWW IS NULL OR "+
               tableRef+pointPre+"ZEITPUNKT_AENDERUNG > "+tableRef+pointPre+"ZEITPUNKT_WWW OR "+
		       aktTableRef+".ZEITPUNKT_WWW < "+tableRef+pointPre+"ZEITPUNKT_WWW)";
	}

	/**
	 * Runs the insert without querying the generated key, so on success the result is "0"; on a
	 * missing mapper, zero affected rows or an SQLException it is null.
	 */
	public String insertRecord(Connection connection, String tableName, ValueInterface values){
		return this.insertRecordAndReturnAutoIncId(connection, tableName, values, false);
	}

	/**
	 * Builds the same statement as the other insert methods, but an SQLException from executing it
	 * reaches the caller after being logged. Zero affected rows still gives null without an
	 * exception.
	 */
	public String insertRecordAndGetException(Connection connection, String tableName, ValueInterface values) throws SQLException{
		List params = new ArrayList();
		String insertString = this.createInsertStatement(connection,tableName,values,params);

		String id = this.executeAndGetIdAndException(connection,insertString,params,false);

		return id;
	}

	/**
	 * Inserts and returns the auto-increment id that the database assigns, as a string.
	 */
	public String insertRecordAndReturnAutoIncId(Connection connection, String tableName, ValueInterface values){
		return this.insertRecordAndReturnAutoIncId(connection, tableName, values, true);
	}
	private String createInsertStatement(Connection connection, String tableName, ValueInterface values){
		return this.createInsertStatement(connection, tableName, values, new ArrayList());
	}

	/**
	 * Returns the SQL text and appends one bind value to params for each "?" in the order the
	 * placeholders appear; the executor relies on that order. It returns null, after logging, when
	 * values, the mapper or its iterator is missing.
	 */
	private String createInsertStatement(Connection connection, String tableName, ValueInterface values, List params){
		if (values == null) {
			this.log.error("Fehler: Keine Werte für Tabelle <" + tableName + "> vorgegeben.");
			return null;
		}
		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (feldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <" + tableName + "> vorhanden.");
			return null;
		}

		Iterator it = feldMapper.getEinzelFeldMappings();
		if (it == null) {
			this.log.error("Feldmapper von Tabelle <" + tableName + "> liefert keinen Iterator.");
			return null;
		}

		StringBuffer strInsert = new StringBuffer("INSERT INTO " + tableName + " SET ");
		int anzahlWerte = 0;

		while (it.hasNext()) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();

			String feldNameDB = feldMapping.getNameDb();
			// Only internally visible "integer" and "string" fields and "blob" fields are written;
			// mappings of any other type are ignored here.
			if ( ("integer".equalsIgnoreCase(feldMapping.getTyp()) || "string".equalsIgnoreCase(feldMapping.getTyp())) && feldMapping.isVisibleIntern() ) {
				String feldWert = values.getStringValue(feldNameDB);
				// For these two tables a prefixed key wins when it has a value. Example: for table
				// firmen and column NAME, a value under "FA_NAME" replaces the one under "NAME".
				if ("firmen".equalsIgnoreCase(tableName) && values.getValue("FA_"+feldNameDB) != null)
					feldWert = values.getStringValue("FA_"+feldNameDB);
				else
				if ("ansprechpartner".equalsIgnoreCase(tableName) && values.getValue("AN_"+feldNameDB) != null)
					feldWert = values.getStringValue("AN_"+feldNameDB);

				if (feldWert != null) {
					Object param = feldWert;
					// An integer field given as "" or "NULL" is bound as SQL NULL instead of as
					// text.
					if ("integer".equalsIgnoreCase(feldMapping.getTyp()))
						param = integerParameter(feldWert);
					// In the melder case the skip runs before the comma is added, so no doubled
					// comma arises; the skip check must stay
					// ahead of the append to keep the SQL valid.
					if ("melder".equalsIgnoreCase(tableName) && feldNameDB.equalsIgnoreCase("melder_id"))
						continue;
					if (anzahlWerte>0)
						strInsert.append(",");
					strInsert.append(" " + feldNameDB + "=?");
					params.add(param);
					anzahlWerte++;
				}
			} else if ("blob".equalsIgnoreCase(feldMapping.getTyp())) {
				// binary content is bound as byte array
				byte[] feldWert = (byte[]) values.getValue(feldNameDB);
				// A null or zero-length byte array leaves the column out entirely.
				if (feldWert != null && feldWert.length > 0) {
					if (anzahlWerte>0)
						strInsert.append(",");
					strInsert.append(" " + feldNameDB + " = ?");
					params.add(feldWert);
					anzahlWerte++;
				}
			}
		}

		// The separator is needed only when at least one field was appended, because the timestamp
		// assignments always follow. With no fields the statement reads "SET  ZEITPUNKT_EINTRAG =
		// now(), ...".
		if (anzahlWerte>0)
			strInsert.append(",");

		// melder rows record their creation time in ZEITPUNKT_REGISTRIERUNG; other tables use
		// ZEITPUNKT_EINTRAG. ZEITPUNKT_WWW = '' makes satzGeaendert treat the new row as not yet
		// transferred.
		if("melder".equalsIgnoreCase(tableName)) {
			strInsert.append(" ZEITPUNKT_REGISTRIERUNG = now(), ZEITPUNKT_AENDERUNG = now(), ZEITPUNKT_WWW = ''");
		} else {
			strInsert.append(" ZEITPUNKT_EINTRAG = now(), ZEITPUNKT_AENDERUNG = now(), ZEITPUNKT_WWW = ''");
		}
		anzahlWerte = anzahlWerte + 3;
		return strInsert.toString();
	}
	
	/**
	 * Builds the statement with createInsertStatement and runs it through the parameter executor.
	 * The result is the generated id when returnId is true, "0" when it is false, and null on any
	 * failure, which is logged rather than thrown.
	 */
	public String insertRecordAndReturnAutoIncId(Connection connection, String tableName, ValueInterface values, boolean returnId){
		List params = new ArrayList();
		String insertString = this.createInsertStatement(connection,tableName,values,params);

		String id = this.executeAndGetId(connection,insertString,params,returnId);

		return id;
	}

	/**
	 * Namespace-aware insert that also writes "date" fields. Unlike createInsertStatement it adds
	 * no automatic timestamp or ZEITPUNKT_WWW columns, so those appear only when the mapper has
	 * them as date fields. A field whose value is null is left out.
	 */
	public String insertRecordAndReturnAutoIncId(Connection connection, String tableName, int nameSpaceToUse, ValueInterface values, boolean returnId){
		if (values == null) {
			this.log.error("Fehler: Keine Werte für Tabelle <" + tableName + "> vorgegeben.");
			return null;
		}
		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (feldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <" + tableName + "> vorhanden.");
			return null;
		}

		Iterator it = feldMapper.getEinzelFeldMappings();
		if (it == null) {
			this.log.error("Feldmapper von Tabelle <" + tableName + "> liefert keinen Iterator.");
			return null;
		}

		StringBuffer strInsert = new StringBuffer("INSERT INTO " + tableName + " SET ");
		int anzahlWerte = 0;
		List params = new ArrayList();

		while (it.hasNext()) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();

			if ( ("integer".equalsIgnoreCase(feldMapping.getTyp()) || "string".equalsIgnoreCase(feldMapping.getTyp()) || "date".equalsIgnoreCase(feldMapping.getTyp())) && feldMapping.isVisibleIntern() ) {
				String feldName;
				if (nameSpaceToUse == NAMESPACE_XML)
					feldName = feldMapping.getNameXml();
				else
					feldName = feldMapping.getNameDb();

				String feldNameDB = feldMapping.getNameDb();
				String feldWert = values.getStringValue(feldName);
				// The override prefixes follow the namespace: "FA_"/"AN_" for database names and
				// "Fa"/"An" for XML names.
				String faPrefix = (nameSpaceToUse == NAMESPACE_XML ? "Fa" : "FA_");
				String anPrefix = (nameSpaceToUse == NAMESPACE_XML ? "An" : "AN_");
				if ("firmen".equalsIgnoreCase(tableName) && values.getValue(faPrefix+feldName) != null)
					feldWert = values.getStringValue(faPrefix+feldName);
				else
				if ("ansprechpartner".equalsIgnoreCase(tableName) && values.getValue(anPrefix+feldName) != null)
					feldWert = values.getStringValue(anPrefix+feldName);

				Object param = feldWert;
				String ausdruck = "?";
				if ("integer".equalsIgnoreCase(feldMapping.getTyp())) {
					if (feldWert != null)
						param = integerParameter(feldWert);
				} else
				if ("date".equalsIgnoreCase(feldMapping.getTyp())) {
					// Empty date handling. For ZEITPUNKT_AENDERUNG, ZEITPUNKT_REGISTRIERUNG or
					// ZEITPUNKT_EINTRAG the value becomes NOW(). Any other date given as "" is
					// bound as SQL NULL. A date that is null stays null, and the field is skipped
					// below.
					if (feldWert == null || feldWert.length() == 0) {
						// timestamp columns default to the current time
						if ("ZEITPUNKT_AENDERUNG".equals(feldNameDB) || "ZEITPUNKT_REGISTRIERUNG".equals(feldNameDB) || "ZEITPUNKT_EINTRAG".equals(feldNameDB))
							feldWert = "NOW()";
						else
						if (feldWert != null)
							param = null;
					}
					// Any date value equal to "now()", ignoring case, is written as the SQL
					// function rather than as a bound string.
					if ("NOW()".equalsIgnoreCase(feldWert))
						ausdruck = "NOW()";
				}
				if (feldWert != null) {
					if ("melder".equalsIgnoreCase(tableName) && feldNameDB.equalsIgnoreCase("melder_id"))
						continue;
					if (anzahlWerte>0)
						strInsert.append(",");
					strInsert.append(" " + feldNameDB + "=" + ausdruck);
					// A bind value is added only for a "?" placeholder, so a literal NOW()
					// consumes no entry and the positions stay aligned.
					if ("?".equals(ausdruck))
						params.add(param);
					anzahlWerte++;
				}
			}
		}

		String id = this.executeAndGetId(connection,strInsert.toString(),params,returnId);

		return id;
	}

	/**
	 * Runs caller-supplied SQL text as is through a plain Statement, with no bound parameters. The
	 * result follows the same rule: the generated id, "0", or null on zero rows or an
	 * SQLException, which is logged and not thrown.
	 */
	public String executeAndGetId(Connection conn, String sqlString,boolean returnId) {

		String lastInsertID=null;
		Statement stmt = null;
		Statement insertStat = null;

		try {
			// insertStat is closed in the finally block.
			insertStat=conn.createStatement();

			int effectedRows=insertStat.executeUpdate(sqlString);

			if (effectedRows<1) {
				this.log.error("executeAndGetId: effectedRows < 1; "+sqlString);
				lastInsertID=null;
			}
			else {
				if (returnId) {
					stmt = conn.createStatement();
					// LAST_INSERT_ID() is read on the same connection, because MySQL keeps that
					// value per connection.
					ResultSet rs = stmt.executeQuery("SELECT LAST_INSERT_ID()");
					if (rs.next())
						lastInsertID=rs.getString(1);
				}
				else {
					// "0" marks success when no key was requested; updateRecord and the other
					// update methods test for exactly this value.
					lastInsertID = "0";
				}
			}
		}
		catch (SQLException e) {
			this.log.error("executeAndGetId: " + e.getMessage(),e);
			lastInsertID=null;
		}
		finally {
			// Statements are closed only while the connection is still open, and close errors are
			// ignored.
			try {
				if (stmt!=null && !conn.isClosed()) {
					stmt.close();
				}
				if (insertStat!=null && !conn.isClosed()) {
					insertStat.close();
				}
			} catch (SQLException e) {
			}
			stmt=null;
		}

		if (lastInsertID==null)
			this.log.error("Id wurde nicht von DB zurueckgeliefert: <"+sqlString+">");

		return lastInsertID;
	}

	/**
	 * Same as executeAndGetId(Connection, String, boolean), except that an SQLException is logged
	 * and then rethrown; the finally block still closes both statements.
	 */
	public String executeAndGetIdAndException(Connection conn, String sqlString,boolean returnId) throws SQLException{

		String lastInsertID=null;
		Statement stmt = null;
		Statement insertStat = null;

		try {
			insertStat=conn.createStatement();

			int effectedRows=insertStat.executeUpdate(sqlString);

			if (effectedRows<1) {
				this.log.error("executeAndGetId: effectedRows < 1; "+sqlString);
				lastInsertID=null;
			}
			else {
				if (returnId) {
					stmt = conn.createStatement();
					ResultSet rs = stmt.executeQuery("SELECT LAST_INSERT_ID()");
					if (rs.next())
						lastInsertID=rs.getString(1);
				}
				else {
					lastInsertID = "0";
				}
			}
		}
		catch (SQLException e) {
			this.log.error("executeAndGetId: " + e.getMessage(),e);
			lastInsertID=null;
			throw e;
		}
		finally {
			try {
				if (stmt!=null && !conn.isClosed()) {
					stmt.close();
				}
				if (insertStat!=null && !conn.isClosed()) {
					insertStat.close();
				}
			} catch (SQLException e) {
			}
			stmt=null;
		}

		if (lastInsertID==null)
			this.log.error("Id wurde nicht von DB zurueckgeliefert: <"+sqlString+">");

		return lastInsertID;
	}

	/**
	 * Wraps executeUpdateAndGetId and turns any SQLException into a logged null, so callers see
	 * only a string or null.
	 */
	private String executeAndGetId(Connection conn, String sqlString, List params, boolean returnId) {

		String lastInsertID=null;

		try {
			lastInsertID=this.executeUpdateAndGetId(conn, sqlString, params, returnId);
		}
		catch (SQLException e) {
			this.log.error("executeAndGetId: " + e.getMessage(),e);
			lastInsertID=null;
		}

		if (lastInsertID==null)
			this.log.error("Id wurde nicht von DB zurueckgeliefert: <"+sqlString+">");

		return lastInsertID;
	}

	/**
	 * Propagates SQLException to the caller. Zero affected rows still returns null and only logs.
	 */
	private String executeAndGetIdAndException(Connection conn, String sqlString, List params, boolean returnId) throws SQLException {

		String lastInsertID=null;

		try {
			lastInsertID=this.executeUpdateAndGetId(conn, sqlString, params, returnId);
		}
		catch (SQLException e) {
			this.log.error("executeAndGetId: " + e.getMessage(),e);
			throw e;
		}

		if (lastInsertID==null)
			this.log.error("Id wurde nicht von DB zurueckgeliefert: <"+sqlString+">");

		return lastInsertID;
	}

	/**
	 * Core executor. It binds params positionally, runs the update and, when at least one row was
	 * affected, returns the LAST_INSERT_ID() value or "0". When no row was affected the result is
	 * null. Exceptions propagate, and both statements are closed in finally blocks.
	 */
	private String executeUpdateAndGetId(Connection conn, String sqlString, List params, boolean returnId) throws SQLException {

		String lastInsertID=null;
		// Prepared before the try, so if preparing fails there is no statement to close.
		PreparedStatement insertStat=conn.prepareStatement(sqlString);

		try {
			bindParameters(insertStat, params);

			int effectedRows=insertStat.executeUpdate();

			if (effectedRows<1) {
				this.log.error("executeAndGetId: effectedRows < 1; "+sqlString);
			}
			else if (returnId) {
				Statement stmt = conn.createStatement();
				try {
					ResultSet rs = stmt.executeQuery("SELECT LAST_INSERT_ID()");
					if (rs.next())
						lastInsertID=rs.getString(1);
				}
				finally {
					stmt.close();
				}
			}
			else {
				lastInsertID = "0";
			}
		}
		finally {
			insertStat.close();
		}

		return lastInsertID;
	}

	/**
	 * Returns the affected-row count, where 0 is a valid result when nothing matched, or -1 when
	 * preparing, binding or executing throws.
	 */
	private int executeAndGetEffectedRows(Connection conn, String sqlUpdate, List params) {

		int effectedRows = -1;
		PreparedStatement updateStat=null;

		try {
			updateStat=conn.prepareStatement(sqlUpdate);
			bindParameters(updateStat, params);

			effectedRows=updateStat.executeUpdate();
		}
		catch (SQLException e) {
			this.log.error("updateStatus: " + e.getMessage(),e);
			effectedRows=-1;
		}
		finally {
			try {
				if (updateStat!=null && !conn.isClosed()) {
					updateStat.close();
				}
			} catch (SQLException e) {
			}
			updateStat=null;
		}

		return effectedRows;
	}

	/**
	 * Binds values to 1-based positions in list order. null becomes SQL NULL typed as VARCHAR,
	 * byte[] is bound as bytes, and everything else is bound as its toString() text, so integers
	 * also reach the driver as strings.
	 */
	private static void bindParameters(PreparedStatement stmt, List params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			Object param = params.get(i);
			if (param == null)
				stmt.setNull(i + 1, Types.VARCHAR);
			else if (param instanceof byte[])
				stmt.setBytes(i + 1, (byte[]) param);
			else
				stmt.setString(i + 1, param.toString());
		}
	}

	// empty integer values and "NULL" stand for SQL NULL
	private static String integerParameter(String feldWert) {
		// Examples: "" -> null, "null" -> null, "42" -> "42". feldWert must not be null.
		return (feldWert.length() == 0 || "NULL".equalsIgnoreCase(feldWert)) ? null : feldWert;
	}

	/**
	 * Updates the rows selected by caller-chosen key fields. Integer/string, internally visible
	 * mappings whose namespace name is in keyFieldNames go into the WHERE clause instead of SET.
	 * If none match, the statement ends in a bare WHERE, fails, and the method returns false.
	 */
	public boolean updateRecord(Connection connection, String tableName, int nameSpaceToUse, HashSet keyFieldNames, ValueInterface values) {

		if (values == null) {
			this.log.error("Fehler: Keine Werte für Tabelle <" + tableName + "> vorgegeben.");
			return false;
		}
		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (feldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <" + tableName + "> vorhanden.");
			return false;
		}

		ArrayList idFields = new ArrayList();
		List params = new ArrayList();

		Iterator it = feldMapper.getEinzelFeldMappings();
		if (it == null) {
			this.log.error("Feldmapper von Tabelle <" + tableName + "> liefert keinen Iterator.");
			return false;
		}

		StringBuffer strUpdate = new StringBuffer("UPDATE " + tableName + " SET ");
		int anzahlWerte = 0;

		while (it.hasNext()) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();

			if ( ("integer".equalsIgnoreCase(feldMapping.getTyp()) || "string".equalsIgnoreCase(feldMapping.getTyp())) && feldMapping.isVisibleIntern() ) {
				String feldName;
				if (nameSpaceToUse == NAMESPACE_XML)
					feldName = feldMapping.getNameXml();
				else
					feldName = feldMapping.getNameDb();

				// Matching uses the namespace-specific name, so for NAMESPACE_XML keyFieldNames
				// must hold XML names.
				if (keyFieldNames.contains(feldName)) {
					idFields.add(feldMapping);
					continue;
				}

				// Mapper key fields not named in keyFieldNames are never overwritten.
				if (feldMapping.isKey())
					continue;

				String feldNameDB = feldMapping.getNameDb();
				String feldWert = values.getStringValue(feldName);
				String faPrefix = (nameSpaceToUse == NAMESPACE_XML ? "Fa" : "FA_");
				String anPrefix = (nameSpaceToUse == NAMESPACE_XML ? "An" : "AN_");
				// Here the override is chosen by getStringValue instead of getValue, which the
				// insert methods use.
				if ("firmen".equalsIgnoreCase(tableName) && values.getStringValue(faPrefix+feldName) != null)
					feldWert = values.getStringValue(faPrefix+feldName);
				else
				if ("ansprechpartner".equalsIgnoreCase(tableName) && values.getStringValue(anPrefix+feldName) != null)
					feldWert = values.getStringValue(anPrefix+feldName);

				if (feldWert != null && (("integer".equalsIgnoreCase(feldMapping.getTyp())) || ("string".equalsIgnoreCase(feldMapping.getTyp())))) {
					Object param;
					if ("integer".equalsIgnoreCase(feldMapping.getTyp())) {
						param = integerParameter(feldWert);
					} else {
						// For string fields "NULL" writes an empty string, while integer fields
						// get SQL NULL through integerParameter. A null value leaves the column
						// unchanged.
						if (feldWert.equalsIgnoreCase("NULL"))
							feldWert = "";
						param = feldWert;
					}
					if (anzahlWerte>0)
						strUpdate.append(",");
					strUpdate.append(" " + feldNameDB + "=?");
					params.add(param);
					anzahlWerte++;
				}
			}
		}

		if (anzahlWerte>0)
			strUpdate.append(",");

		strUpdate.append(" ZEITPUNKT_AENDERUNG = now() ");

		anzahlWerte++;

		// WHERE values are appended after all SET values, matching the placeholder order in the
		// finished statement.
		strUpdate.append(" WHERE ");
		Iterator idFieldsIt = idFields.iterator();
		int i = 0;
		while (idFieldsIt.hasNext()) {
			if (i>0)
				strUpdate.append(" AND ");
			AdminFeldMapping mapping = (AdminFeldMapping)idFieldsIt.next();
			strUpdate.append(mapping.getNameDb());
			strUpdate.append(" = ?");
			String feldName;
			if (nameSpaceToUse == NAMESPACE_XML)
				feldName = mapping.getNameXml();
			else
				feldName = mapping.getNameDb();
			params.add(values.getStringValue(feldName));
			i++;
		}

		int updatedRows = this.executeAndGetEffectedRows(connection, strUpdate.toString(), params);

		// True for any successful execution, including one that matched no row; only -1 from an
		// exception gives false.
		return (updatedRows > -1);
	}

	/**
	 * Updates the row identified by every mapping flagged isKey, reading the key values under the
	 * namespace names. The result is true only when at least one row was affected, because the
	 * executor then returns "0".
	 */
	public boolean updateRecord(Connection connection, String tableName, int nameSpaceToUse, ValueInterface values) {

		if (values == null) {
			this.log.error("Fehler: Keine Werte für Tabelle <" + tableName + "> vorgegeben.");
			return false;
		}
		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (feldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <" + tableName + "> vorhanden.");
			return false;
		}

		// Key fields come from isKey alone, regardless of type or visibility, unlike the SET
		// fields.
		Object[] idFields = getKeyFieldsForTable(tableName);
		List params = new ArrayList();

		Iterator it = feldMapper.getEinzelFeldMappings();
		if (it == null) {
			this.log.error("Feldmapper von Tabelle <" + tableName + "> liefert keinen Iterator.");
			return false;
		}

		StringBuffer strUpdate = new StringBuffer("UPDATE " + tableName + " SET ");
		int anzahlWerte = 0;

		while (it.hasNext()) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();

			if ( ("integer".equalsIgnoreCase(feldMapping.getTyp()) || "string".equalsIgnoreCase(feldMapping.getTyp())) && feldMapping.isVisibleIntern() ) {
				if (feldMapping.isKey())
					continue;

				String feldName;
				if (nameSpaceToUse == NAMESPACE_XML)
					feldName = feldMapping.getNameXml();
				else
					feldName = feldMapping.getNameDb();


				String feldNameDB = feldMapping.getNameDb();
				String feldWert = values.getStringValue(feldName);
				String faPrefix = (nameSpaceToUse == NAMESPACE_XML ? "Fa" : "FA_");
				String anPrefix = (nameSpaceToUse == NAMESPACE_XML ? "An" : "AN_");
				if ("firmen".equalsIgnoreCase(tableName) && values.getStringValue(faPrefix+feldName) != null)
					feldWert = values.getStringValue(faPrefix+feldName);
				else
				if ("ansprechpartner".equalsIgnoreCase(tableName) && values.getStringValue(anPrefix+feldName) != null)
					feldWert = values.getStringValue(anPrefix+feldName);

				if (feldWert != null && (("integer".equalsIgnoreCase(feldMapping.getTyp())) || ("string".equalsIgnoreCase(feldMapping.getTyp())))) {
					Object param;
					if ("integer".equalsIgnoreCase(feldMapping.getTyp())) {
						param = integerParameter(feldWert);
					} else {
						if (feldWert.equalsIgnoreCase("NULL"))
							feldWert = "";
						param = feldWert;
					}
					if (anzahlWerte>0)
						strUpdate.append(",");
					strUpdate.append(" " + feldNameDB + "=?");
					params.add(param);
					anzahlWerte++;
				}
			}
		}

		if (anzahlWerte>0)
			strUpdate.append(",");

		strUpdate.append(" ZEITPUNKT_AENDERUNG = now() ");

		anzahlWerte++;

		strUpdate.append(" WHERE ");
		for (int i=0;i<idFields.length;i++) {
			if (i>0)
				strUpdate.append(" AND ");
			strUpdate.append(((AdminFeldMapping) idFields[i]).getNameDb());
			strUpdate.append(" = ?");
			String feldName;
			if (nameSpaceToUse == NAMESPACE_XML)
				feldName = ((AdminFeldMapping) idFields[i]).getNameXml();
			else
				feldName = ((AdminFeldMapping) idFields[i]).getNameDb();
			params.add(values.getStringValue(feldName));
		}

		String erg = this.executeAndGetId(connection,strUpdate.toString(),params,false);

		// null from zero affected rows or an SQLException gives false.
		return "0".equals(erg);
	}

	/**
	 * Like updateRecord, but with an explicit rule for empty values. It always reads values and
	 * keys under database column names and has no namespace choice.
	 */
	public boolean updateRecordCheckValue(Connection connection, boolean updateEmpty, String tableName, ValueInterface values) {

		if (values == null) {
			this.log.error("Fehler: Keine Werte für Tabelle <" + tableName + "> vorgegeben.");
			return false;
		}
		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (feldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <" + tableName + "> vorhanden.");
			return false;
		}

		Object[] idFields = getKeyFieldsForTable(tableName);
		List params = new ArrayList();

		Iterator it = feldMapper.getEinzelFeldMappings();
		if (it == null) {
			this.log.error("Feldmapper von Tabelle <" + tableName + "> liefert keinen Iterator.");
			return false;
		}

		StringBuffer strUpdate = new StringBuffer("UPDATE " + tableName + " SET ");
		int anzahlWerte = 0;

		while (it.hasNext()) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();

			if ( ("integer".equalsIgnoreCase(feldMapping.getTyp()) || "string".equalsIgnoreCase(feldMapping.getTyp())) && feldMapping.isVisibleIntern() ) {
				if (feldMapping.isKey())
					continue;

				String feldNameDB = feldMapping.getNameDb();
				// Key values in the WHERE clause are read under their database names too.
				String feldWert = values.getStringValue(feldNameDB);
				if ("firmen".equalsIgnoreCase(tableName) && values.getValue("FA_"+feldNameDB) != null)
					feldWert = values.getStringValue("FA_"+feldNameDB);
				else
				if ("ansprechpartner".equalsIgnoreCase(tableName) && values.getValue("AN_"+feldNameDB) != null)
					feldWert = values.getStringValue("AN_"+feldNameDB);

				// empty values are written only if updateEmpty is set
				Object param;
				if ("integer".equalsIgnoreCase(feldMapping.getTyp())) {
					if (feldWert == null || feldWert.length() == 0) {
						if (updateEmpty)
							feldWert = "";
						else
							feldWert = null;
					}
					param = (feldWert != null ? integerParameter(feldWert) : null);
				} else {
					// With updateEmpty true, a missing, empty or "NULL" string value is written as
					// '' and an empty integer as SQL NULL. With updateEmpty false, such fields are
					// left out of SET. For integers only null and "" count as empty here, while
					// "NULL" is still passed to integerParameter and written as NULL.
					if (feldWert == null || feldWert.equalsIgnoreCase("NULL") || feldWert.length() < 1) {
						if (updateEmpty)
							feldWert = "";
						else
							feldWert = null;
					}
					param = feldWert;
				}
				if (feldWert != null) {
					if (anzahlWerte>0)
						strUpdate.append(",");
					strUpdate.append(" " + feldNameDB + "=?");
					params.add(param);
					anzahlWerte++;
				}
			}
		}

		if (anzahlWerte>0)
			strUpdate.append(",");

		strUpdate.append(" ZEITPUNKT_AENDERUNG = now() ");

		anzahlWerte++;

		strUpdate.append(" WHERE ");
		for (int i=0;i<idFields.length;i++) {
			if (i>0)
				strUpdate.append(" AND ");
			strUpdate.append(((AdminFeldMapping) idFields[i]).getNameDb());
			strUpdate.append(" = ?");
			params.add(values.getStringValue(((AdminFeldMapping) idFields[i]).getNameDb()));
		}

		String erg = this.executeAndGetId(connection,strUpdate.toString(),params,false);

		return "0".equals(erg);

	}

	/**
	 * Writes only fields that are internally visible and also externally visible or marked for
	 * encryption, using the field mapper of table "aenderung" to decide which columns are covered.
	 * It returns true only when at least one row was affected.
	 */
	public boolean updateRecordFromAenderung(Connection connection, String tableName, ValueInterface values) {

		if (values == null) {
			this.log.error("Fehler: Keine Werte für Tabelle <" + tableName + "> vorgegeben.");
			return false;
		}
		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);
		if (feldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <" + tableName + "> vorhanden.");
			return false;
		}

		Object[] idFields = getKeyFieldsForTable(tableName);
		List params = new ArrayList();

		// Both mappers must exist before any SQL is built; either one missing makes the method
		// return false.
		FeldMapper aenderungFeldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable("aenderung");
		if (aenderungFeldMapper == null) {
			this.log.error("Fehler: Kein FeldMapper für Tabelle <aenderung> vorhanden.");
			return false;
		}

		Iterator it = feldMapper.getEinzelFeldMappings();
		if (it == null) {
			this.log.error("Feldmapper von Tabelle <" + tableName + "> liefert keinen Iterator.");
			return false;
		}

		StringBuffer strUpdate = new StringBuffer("UPDATE " + tableName + " SET ");
		int anzahlWerte = 0;

		while (it.hasNext()) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) it.next();

			if ( ("integer".equalsIgnoreCase(feldMapping.getTyp()) || "string".equalsIgnoreCase(feldMapping.getTyp())) &&
					feldMapping.isVisibleIntern() && (feldMapping.isVisibleExtern() || feldMapping.isToEncrypt()) ) {
				if (feldMapping.isKey())
					continue;

				String feldNameDB = feldMapping.getNameDb();
				String feldWert = values.getStringValue(feldNameDB);
				AdminFeldMapping aenderungFeldMapping = (AdminFeldMapping)(aenderungFeldMapper.getFeldForNameDb(feldNameDB));
				// The prefixed value is used when the aenderung mapper knows the prefixed column
				// name, whether or not values holds that key. A null value then resets the column
				// below.
				if ("firmen".equalsIgnoreCase(tableName) && (aenderungFeldMapper.getFeldForNameDb("FA_"+feldNameDB)) != null) {
					feldWert = values.getStringValue("FA_"+feldNameDB);
					aenderungFeldMapping = (AdminFeldMapping)(aenderungFeldMapper.getFeldForNameDb("FA_"+feldNameDB));
				}
				else
				if ("ansprechpartner".equalsIgnoreCase(tableName) && (aenderungFeldMapper.getFeldForNameDb("AN_"+feldNameDB)) != null) {
					feldWert = values.getStringValue("AN_"+feldNameDB);
					aenderungFeldMapping = (AdminFeldMapping)(aenderungFeldMapper.getFeldForNameDb("AN_"+feldNameDB));
				}

				// fields unknown to the change table without a value are left untouched
				if (feldWert == null && aenderungFeldMapping == null)
					continue;

				Object param;
				if ("integer".equalsIgnoreCase(feldMapping.getTyp()))
				{

					// Fields the aenderung mapper knows are always written: a missing or empty
					// integer becomes 0 and a missing, empty or "NULL" string becomes ''.
					if (feldWert == null || feldWert.length() == 0)
						feldWert = "0";

					param = integerParameter(feldWert);

				} else {

					if (feldWert == null || feldWert.equalsIgnoreCase("NULL") || feldWert.length() < 1)
						feldWert = "";

					param = feldWert;
				}
				if (anzahlWerte>0)
					strUpdate.append(",");
				strUpdate.append(" " + feldNameDB + "=?");
				params.add(param);
				anzahlWerte++;
			}
		}

		if (anzahlWerte>0)
			strUpdate.append(",");

		strUpdate.append(" ZEITPUNKT_AENDERUNG = now() ");

		anzahlWerte++;

		strUpdate.append(" WHERE ");
		for (int i=0;i<idFields.length;i++) {
			if (i>0)
				strUpdate.append(" AND ");
			strUpdate.append(((AdminFeldMapping) idFields[i]).getNameDb());
			strUpdate.append(" = ?");
			params.add(values.getStringValue(((AdminFeldMapping) idFields[i]).getNameDb()));
		}

		String erg = this.executeAndGetId(connection,strUpdate.toString(),params,false);

		return "0".equals(erg);
	}

	/**
	 * Sets STATUS and ZEITPUNKT_AENDERUNG for the row whose idColumn equals id. Neither a count
	 * other than 1 nor an SQLException reaches the caller; both are only logged.
	 */
	public void updateStatus(Connection conn, String tableName, String idColumn, String id, String newStatus) {

		PreparedStatement updateStat=null;

		try {
			String sqlUpdate="UPDATE "+tableName+" SET STATUS = ?, ZEITPUNKT_AENDERUNG = now()"+
			" WHERE "+idColumn+" = ?";

			updateStat=conn.prepareStatement(sqlUpdate);
			updateStat.setString(1, newStatus);
			updateStat.setString(2, id);

			int effectedRows=updateStat.executeUpdate();

			// Zero or several matched rows are logged at debug level only.
			if (effectedRows!=1) {
				this.log.debug("updateStatus: effectedRows != 1; "+sqlUpdate);
			}
		}
		catch (SQLException e) {
			this.log.error("updateStatus: " + e.getMessage(),e);
		}
		finally {
			try {
				if (updateStat!=null && !conn.isClosed()) {
					updateStat.close();
				}
			} catch (SQLException e) {
			}
			updateStat=null;
		}
	}

	/**
	 * Runs caller-supplied SQL text with no parameters and returns the affected-row count, or -1
	 * on SQLException.
	 */
	public int executeAndGetEffectedRows(Connection conn, String sqlUpdate) {

		int effectedRows = -1;
		Statement updateStat=null;

		try {
			updateStat=conn.createStatement();

			effectedRows=updateStat.executeUpdate(sqlUpdate);
		}
		catch (SQLException e) {
			this.log.error("updateStatus: " + e.getMessage(),e);
			effectedRows=-1;
		}
		finally {
			try {
				if (updateStat!=null && !conn.isClosed()) {
					updateStat.close();
				}
			} catch (SQLException e) {
			}
			updateStat=null;
		}

		return effectedRows;
	}

	// Kennung = Amt + melderId left-padded with zeros to 8 digits
	public void generateMelderKennung(Connection conn, String melderId, String amt) throws SQLException {

		// Example: amt "A" and melderId "123" give "A" + "00000" + "123" = "A00000123". An id of 8
		// or more digits gets no padding.
		String kennung = amt+"00000000".substring(melderId.length() > 8 ? 8 : melderId.length())+melderId;

		PreparedStatement statement = conn.prepareStatement(
			"UPDATE melder SET KENNUNG = ?, ZEITPUNKT_AENDERUNG = NOW() "+
			"WHERE MELDER_ID = ? AND (KENNUNG = '' OR KENNUNG IS NULL)"
		);

		try {
			statement.setString(1, kennung);
			// melderId must parse as a long; otherwise NumberFormatException is thrown after the
			// statement has been closed.
			statement.setLong(2, Long.parseLong(melderId));

			int effectedRows=statement.executeUpdate();
			// Because only an empty or null KENNUNG is overwritten, a second call for the same
			// melder affects 0 rows and throws.
			if (effectedRows != 1) {
				throw new SQLException("Setzen der Kennung des Melders (ID "+melderId+") fehlgeschlagen.");
			}
		}
		finally {
			statement.close();
		}
	}

	/**
	 * Stores the found id under the same key as the queried column.
	 */
	public boolean getIdForTransferTicket(Connection conn, HashMap targetMap, String tableName, String idFieldName, String transferTicket) {

		return getIdForTransferTicket(conn, targetMap, tableName, idFieldName, idFieldName, transferTicket);
	}

	/**
	 * Looks up the row with the given TRANSFER_TICKET and puts the value of idFieldName into
	 * targetMap under targetIdFieldName. The result is true only if a row was found.
	 */
	public boolean getIdForTransferTicket(Connection conn, HashMap targetMap, String tableName, String idFieldName, String targetIdFieldName, String transferTicket) {

		boolean erg=false;
		PreparedStatement sqlStat=null;
		ResultSet result;

		String sqlRequest=null;
		// Only the exact names "meldung" and "melderkonto" are supported. Any other table returns
		// false without touching the database.
		if ("meldung".equals(tableName))
			sqlRequest="SELECT "+idFieldName+" FROM meldung WHERE TRANSFER_TICKET = ?";
		else
		if ("melderkonto".equals(tableName))
			sqlRequest="SELECT "+idFieldName+" FROM melderkonto WHERE TRANSFER_TICKET = ?";

		if (sqlRequest!=null) {
			try {
				sqlStat=conn.prepareStatement(sqlRequest);
				sqlStat.setString(1, transferTicket);

				this.log.debug("getIdForTransferTicket: "+sqlRequest);

				result=sqlStat.executeQuery();

				// With several matching rows the first one is used and the duplicate is logged.
				if (result!=null && result.next()) {
					targetMap.put(targetIdFieldName,result.getString(1));

					if (result.next()) {
						this.log.error("Achtung: doppeltes Transferticket <"+transferTicket+"> in Tabelle <"+tableName+">");
					}

					erg=true;
				}
			}
			catch (SQLException e) {
				this.log.error("getIdForTransferTicket: " + e.getMessage(),e);
				erg=false;
			}
			finally {
				try {
					if (sqlStat!=null && !conn.isClosed()) {
						sqlStat.close();
					}
				} catch (SQLException e) {
				}
				sqlStat=null;
			}
		}

		return erg;
	}

	/**
	 * Returns the TRANSFER_TICKET of the meldung row with MELDUNG_ID = id or the melderkonto row
	 * with MKTO_ID = id. The result is null for any other table, no match or an SQLException.
	 */
	public String getTransferTicketForId(Connection conn, String tableName, String id) {

		String transferTicket=null;
		PreparedStatement sqlStat=null;
		ResultSet result;

		String sqlRequest=null;
		if ("meldung".equals(tableName))
			sqlRequest="SELECT TRANSFER_TICKET FROM meldung WHERE MELDUNG_ID = ?";
		else
		if ("melderkonto".equals(tableName))
			sqlRequest="SELECT TRANSFER_TICKET FROM melderkonto WHERE MKTO_ID = ?";

		if (sqlRequest!=null) {
			try {
				sqlStat=conn.prepareStatement(sqlRequest);
				sqlStat.setString(1, id);

				this.log.debug("getTransferTicketForId: "+sqlRequest);

				result=sqlStat.executeQuery();

				if (result!=null && result.next()) {
					transferTicket=result.getString(1);
				}
			}
			catch (SQLException e) {
				this.log.error("getTransferTicketForId: " + e.getMessage(),e);
			}
			finally {
				try {
					if (sqlStat!=null && !conn.isClosed()) {
						sqlStat.close();
					}
				} catch (SQLException e) {
				}
				sqlStat=null;
			}
		}

		return transferTicket;
	}

	/**
	 * Finds the melder by KENNUNG and puts its four ids into targetMap under XML-style or
	 * column-style keys, depending on the namespace. The result is true if a row was found; extra
	 * rows are logged and ignored.
	 */
	public boolean getMelderIdData(Connection conn, HashMap targetMap, int nameSpaceToUse, String melder) {

		boolean erg=false;
		PreparedStatement sqlStat=null;
		ResultSet result;

		String sqlRequest="SELECT MELDER_ID, FIRMEN_ID, ANSPRECHPARTNER_ID, ADRESSEN_ID FROM melder WHERE KENNUNG = ?";

		if (sqlRequest!=null) {
			try {
				sqlStat=conn.prepareStatement(sqlRequest);
				sqlStat.setString(1, melder);

				this.log.debug("getMelderIdData: "+sqlRequest);

				result=sqlStat.executeQuery();

				if (result!=null && result.next()) {
					if (nameSpaceToUse == NAMESPACE_XML) {
						targetMap.put("MelderID",result.getString(1));
						targetMap.put("FirmenID",result.getString(2));
						targetMap.put("AnsprechpartnerID",result.getString(3));
						targetMap.put("AdressenID",result.getString(4));
					}
					else {
						targetMap.put("MELDER_ID",result.getString(1));
						targetMap.put("FIRMEN_ID",result.getString(2));
						targetMap.put("ANSPRECHPARTNER_ID",result.getString(3));
						targetMap.put("ADRESSEN_ID",result.getString(4));
					}

					if (result.next()) {
						this.log.error("Achtung: doppelter Melder <"+melder+">");
					}

					erg=true;
				}
			}
			catch (SQLException e) {
				this.log.error("getMelderIdData: " + e.getMessage(),e);
				erg=false;
			}
			finally {
				try {
					if (sqlStat!=null && !conn.isClosed()) {
						sqlStat.close();
					}
				} catch (SQLException e) {
				}
				sqlStat=null;
			}
		}

		return erg;
	}

	/**
	 * Fills targetMap from the meldung row with the given transfer ticket. Datum/DATUM is stored
	 * as a java.sql.Date object, and the other three values as strings.
	 */
	public boolean getMeldungData(Connection conn, HashMap targetMap, int nameSpaceToUse, String transferTicket) {

		boolean erg=false;
		PreparedStatement sqlStat=null;
		ResultSet result;

		String sqlRequest="SELECT STATISTIK_ID, AMT, BZR, DATUM FROM meldung WHERE TRANSFER_TICKET = ?";

		if (sqlRequest!=null) {
			try {
				sqlStat=conn.prepareStatement(sqlRequest);
				sqlStat.setString(1, transferTicket);

				this.log.debug("getMeldungData: "+sqlRequest);

				result=sqlStat.executeQuery();

				if (result!=null && result.next()) {
					if (nameSpaceToUse == NAMESPACE_XML) {
						targetMap.put("StatistikID",result.getString(1));
						targetMap.put("Amt",result.getString(2));
						targetMap.put("Bzr",result.getString(3));
						targetMap.put("Datum",result.getDate(4));
					}
					else {
						targetMap.put("STATISTIK_ID",result.getString(1));
						targetMap.put("AMT",result.getString(2));
						targetMap.put("BZR",result.getString(3));
						targetMap.put("DATUM",result.getDate(4));
					}

					if (result.next()) {
						this.log.error("Achtung: doppelter Transferticket <"+transferTicket+">");
					}

					erg=true;
				}
			}
			catch (SQLException e) {
				this.log.error("getMeldungData: " + e.getMessage(),e);
				erg=false;
			}
			finally {
				try {
					if (sqlStat!=null && !conn.isClosed()) {
						sqlStat.close();
					}
				} catch (SQLException e) {
				}
				sqlStat=null;
			}
		}

		return erg;
	}

	/**
	 * Puts the ADRESSEN_ID of the address with the given QUELL_REFERENZ_OF into targetMap under
	 * the namespace's key. The result is true when a row was found.
	 */
	public boolean getAdressIdByQRefOF(Connection conn, HashMap targetMap, int nameSpaceToUse, String quellRefOf) {

		boolean erg=false;
		PreparedStatement sqlStat=null;
		ResultSet result;

		String sqlRequest="SELECT ADRESSEN_ID FROM adressen WHERE QUELL_REFERENZ_OF = ?";

		if (sqlRequest!=null) {
			try {
				sqlStat=conn.prepareStatement(sqlRequest);
				sqlStat.setString(1, quellRefOf);

				this.log.debug("getAdressIdByQRefOF: "+sqlRequest);

				result=sqlStat.executeQuery();

				if (result!=null && result.next()) {
					if (nameSpaceToUse == NAMESPACE_XML) {
						targetMap.put("AdressenID",result.getString(1));
					}
					else {
						targetMap.put("ADRESSEN_ID",result.getString(1));
					}

					if (result.next()) {
						this.log.error("Achtung: doppelte QUELL_REFERENZ_OF <"+quellRefOf+">");
					}

					erg=true;
				}
			}
			catch (SQLException e) {
				this.log.error("getAdressIdByQRefOF: " + e.getMessage(),e);
				erg=false;
			}
			finally {
				try {
					if (sqlStat!=null && !conn.isClosed()) {
						sqlStat.close();
					}
				} catch (SQLException e) {
				}
				sqlStat=null;
			}
		}

		return erg;
	}

	/**
	 * Same key mappings as getKeyFieldsForTableList, as an untyped array; the update methods cast
	 * each element back to AdminFeldMapping.
	 */
	public static Object[] getKeyFieldsForTable(String tableName) {

		List v = getKeyFieldsForTableList(tableName);
		return v.toArray();
	}

	/**
	 * Collects the mappings flagged isKey in mapper order. The list is empty, not null, when the
	 * table has no mapper, no iterator or no key fields.
	 */
	public static List getKeyFieldsForTableList(String tableName) {

		Vector v = new Vector(3);

		FeldMapper feldMapper = AdminBeanFactory.getInstance().getFeldMapperForTable(tableName);

		Iterator it = null;
		if (feldMapper != null && (it = feldMapper.getEinzelFeldMappings()) != null && it.hasNext()) {
			while (it.hasNext()) {
				AdminFeldMapping mapping = (AdminFeldMapping)(it.next());
				if (mapping != null && mapping.isKey())
					v.add(mapping);
			}
		}

		return v;
	}

	/**
	 * Typed-array form of getKeyFieldsForTableList.
	 */
	public static AdminFeldMapping[] getKeyFieldsForTableArray(String tableName) {

		List fieldList = getKeyFieldsForTableList(tableName);

		return (AdminFeldMapping[]) fieldList.toArray(new AdminFeldMapping[fieldList.size()]);
	}

	/**
	 * Each byte becomes two uppercase hex digits, high nibble first. Example: byte -1 gives v =
	 * 255, so 255 >>> 4 = 15 and 255 & 0x0F = 15, producing "FF". An empty array gives "".
	 */
	public static String bytesToHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for ( int j = 0; j < bytes.length; j++ ) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = DBUtil.HEX_DIGITS[v >>> 4];
			hexChars[j * 2 + 1] = DBUtil.HEX_DIGITS[v & 0x0F];
		}
		return new String(hexChars);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized DBUtil getInstance(){
		if(DBUtil.dbUtil == null){
			DBUtil.dbUtil=new DBUtil();

		}
		return DBUtil.dbUtil;
	}




}
