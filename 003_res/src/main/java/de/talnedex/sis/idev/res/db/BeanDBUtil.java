/*
 * Maps Bean fields to and from database rows through the bean's FeldMapper, where each
 * AdminFeldMapping pairs a database column name with an external field name, a type, visibility
 * flags and a key flag. Reading copies the current ResultSet row into the bean as strings,
 * formatting dates and standing in a placeholder for blobs. Writing builds update, insert and
 * existence-check SQL with one '?' per value and binds every value as a string in the order the
 * mappings are iterated. The three instance flags (extern or intern visibility, blob handling,
 * date format) are read by these methods on every call, so they must be set before the calls they
 * should affect. Update and insert collect column fragments and values in parallel and hand them
 * to a private executor that prepares, binds, runs and closes the statement.
 */
package de.talnedex.sis.idev.res.db;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * Keeps no connection of its own: each write method takes the Connection as an argument and never
 * commits or closes it, only the statements and result sets it opens.
 */
public class BeanDBUtil {

	/** Unser Logger */
	private LoggerIfc log = Logger.getInstance().getLogger(BeanDBUtil.class);
	
	/**	true, wenn das FeldMapping-Flag 'isVisibleExtern' ausgewertet wird, sonst 'isVisibleIntern'. */
	private boolean useExternDB = true;
	
	/** true, wenn Blobfelder nicht mit dem Platzhalter "blob" belegt werden sollen */
	private boolean emptyBlobFields = false;
	
	/**	true, wenn Datumswerte im Datenbankformat (yyyy-MM-dd HH:mm:ss) uebernommen werden sollen */
	private boolean useDBDateFormat = false;
	
	/**
	 * Starts with extern visibility, the blob placeholder and display-form dates; the setters
	 * change these for all later calls.
	 */
	public BeanDBUtil() {
	}
	
	
	
	/**
	 * Advances the ResultSet by one row before reading, so a fresh result from executeQuery can be
	 * passed directly; returns false when there is no row.
	 */
	public boolean fillBeanFromResult(final Bean bean, final ResultSet res, 
									  final Locale locale) throws SQLException 
	{
		return fillBeanFromResult(bean, res, locale, true);
	}
	
	/** 
	 * Ueberprueft alle ueber das FeldMapping bekannten Felder und vergleicht, ob diese im uebergebenen ResultSet vorhanden
	 * sind.
	 * Mit doNext wird das naechste Ergebnis (next()) des ResultSet gelesen und eingefuegt!
	 * Wenn ein Wert fuer das Feld in der DB vorhanden ist MUSS:
	 * 	1. Das AdminFeldMapping das entspr. Flag 'isVisibleIntern'/'isVisibleExtern' auf true gesetzt haben
	 * 	2. Das Feld muss im ResultSet enthalten sein
	 */
	public boolean fillBeanFromResult(final Bean bean, final ResultSet res, 
								      final Locale locale, boolean doNext) throws SQLException 
	{
		boolean hasResult = false;
		
		// With a null bean or a null ResultSet nothing is read and false is returned.
		if (res != null && bean != null) {
			FeldMapper feldMapper = bean.getFeldMapper();
			// Collected once per call so that each mapping needs only a set lookup; the lookup is
			// case-sensitive, so getNameDb must match getColumnName exactly or the field is
			// skipped.
			HashSet columnNames   = getColumnNames(res);
			
			boolean resHasNext = false;
			// Callers that run their own res.next() loop pass false; passing true there would skip
			// every other row.
			if (!doNext) {
				//	ohne doNext steht das ResultSet bereits auf der zu lesenden Zeile
				resHasNext = true;				
			} else {			
				resHasNext = res.next();
			}
				
			if (resHasNext && columnNames != null) {
				// True as soon as a row is current, even if no mapping matches any column.
				hasResult = true;
				Iterator feldIt = feldMapper.getEinzelFeldMappings();
				
				while (feldIt.hasNext()) {
					AdminFeldMapping mapping = (AdminFeldMapping)feldIt.next();
					// Flag fuer Client muss gesetzt sein
					if (useExternDB && mapping.isVisibleExtern() || 
						!useExternDB && mapping.isVisibleIntern())
					{
						String dbFeld       = mapping.getNameDb();
						String feldTyp      = mapping.getTyp();			
						String dbValue 	    = null;
						
						// Ergebnis des ResultSets muss das Feld enthalten
						if (dbFeld != null && columnNames.contains(dbFeld)) {
							// Datumsangaben werden hier formatiert . . .
							if (feldTyp != null && feldTyp.equals("date")) {
								// getTimestamp keeps the time part; an SQL NULL leaves dbValue
								// null, so the bean field is not touched.
								Timestamp dateField = res.getTimestamp(dbFeld);
								if (dateField != null) {
									Date dbdate = new Date(dateField.getTime());
				                    if (isUseDBDateFormat()) {				                    	
				                    	// Example: 5 March 2021 at 14:07:09 becomes "2021-03-05
				                    	// 14:07:09".
				                    	SimpleDateFormat date_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
				                    	dbValue = date_formatter.format(dbdate);
				                    } else {
				                    	SimpleDateFormat date_formatter_pretty   = new SimpleDateFormat ("dd.MM.yyyy", Locale.GERMANY);
				                    	SimpleDateFormat longTime_formatter_pretty = new SimpleDateFormat("HH:mm:ss",Locale.GERMANY);
										String date = date_formatter_pretty.format(dbdate);
										String time = longTime_formatter_pretty.format(dbdate);
										// The same instant becomes "05.03.2021 14:07:09", the
										// shape the write methods parse back with dd.MM.yyyy
										// HH:mm:ss.
										dbValue = date + " " + time;
				                    }		                    
								}
							} else if (feldTyp != null && feldTyp.endsWith("blob")) {
								// The blob content is never read; all that matters is whether the
								// column is non-null. The type test matches any type name ending
								// in "blob".
								Blob blob = res.getBlob(dbFeld);
								// Ist die Option emptyBlobFields gesetzt, bleibt das Feld unbelegt,
								// sonst wird ein vorhandener Blob durch den Platzhalter "blob" angezeigt
								if (blob != null && !emptyBlobFields) {
									dbValue = "blob";
								}
							} else {
								// Every other type, numbers included, arrives as the driver's
								// string form.
								dbValue = res.getString(dbFeld);
							}
                                                        
							// Wert wurde vorher gesetzt . . .
							if (dbValue != null) {
								// A null value, SQL NULL included, never overwrites the bean
								// field, so a bean reused across rows keeps the previous row's
								// value there.
								String extFeld = mapping.getNameExtern();								
								if (extFeld != null) {									
									// Mappings without an external name are read but then dropped.
									bean.setFeld(extFeld, dbValue);
								}	
							}
						}
					}
				}
			} else {
				hasResult = false;
			}
		}		
		return hasResult;
	}
	
	
	
	public boolean updateRowFromBean(final Bean bean, final Connection conn) {
		boolean updateOk = false;
		
		// Returns false without building any SQL.
		if (conn == null) {
			log.error("updateRowFromBean: Keine Verbingung zur Datenbank!");
			return updateOk;
		}
		
		FeldMapper fm = bean.getFeldMapper();
		String tableName = fm.getTableName();
		
		// Grows to "update T set a=? , b=? " here; executeUpdate appends the where part, so set
		// values and key values share one bind list.
		StringBuffer updateBuffer   = new StringBuffer("update ");
		updateBuffer.append(tableName).append(" set ");
		
		ArrayList updateValues      = new ArrayList();
		ArrayList keyFields 		= new ArrayList();
		
		Iterator feldIt = fm.getEinzelFeldMappings();
		boolean ersteCol = true;
		
		while (feldIt.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)feldIt.next();
			// visible Flag fuer Client muss gesetzt sein...
			if (useExternDB && mapping.isVisibleExtern() || 
				!useExternDB && mapping.isVisibleIntern())
			{
				String dbFeld 		= mapping.getNameDb();
				String feldTyp		= mapping.getTyp();
				// Unlike the overload with useEmptyFields, null and empty values are bound here
				// too.
				String value		= bean.getFeldValue(mapping.getNameExtern());
				
				if (mapping.isKey()) {
					// Keys keep their iteration order, which later fixes their bind order in the
					// where clause.
					keyFields.add(mapping);
					// vorerst NICHT als Updatefeld bearbeiten!
					continue;
				} else if (feldTyp != null && feldTyp.equals("date") && 
						   value != null && value.length() > 0) 
				{
					// Converts display form to database form; on a ParseException the message is
					// logged and the original string is bound unchanged.
					SimpleDateFormat day_time_formatter_pretty = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
					SimpleDateFormat day_time_formatter_pretty_dash = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
					try {					
						Date date = day_time_formatter_pretty.parse(value);
						value = day_time_formatter_pretty_dash.format(date);
						
					} catch (ParseException e) {						
						log.error("updateRowFromBean: Fehler beim Parsen des Datums <" + value + "> Message: " 
							+ e.getMessage());
					}
				}
				// ersteCol puts a comma only between columns, never before the first.
				if (!ersteCol) {
					updateBuffer.append(", ").append(dbFeld).append("=? ");
				} else {
					ersteCol = false;
					updateBuffer.append(dbFeld).append("=? ");
				}
				// Values are added in the same order as the '?' marks appended just above, which
				// keeps bind positions aligned.
				updateValues.add(value);
			}
		}
		updateOk = executeUpdate(updateBuffer, updateValues, keyFields, bean, conn);
				
		return updateOk;
	}
	
	
	/**
	 * Wenn useEmptyFields == true werden auch Felder mit leerem String ueberschrieben!
	 */
	public boolean updateRowFromBean(final Bean bean, final boolean useEmptyFields, final Connection conn) {
		boolean updateOk = false;
		
		if (conn == null) {
			log.error("updateRowFromBean: Keine Verbingung zur Datenbank!");
			return updateOk;
		}
		
		FeldMapper fm = bean.getFeldMapper();
		String tableName = fm.getTableName();
		
		StringBuffer updateBuffer   = new StringBuffer("update ");
		updateBuffer.append(tableName).append(" set ");
		
		ArrayList updateValues      = new ArrayList();
		ArrayList keyFields 		= new ArrayList();
		
		Iterator feldIt = fm.getEinzelFeldMappings();
		boolean ersteCol = true;
		
		while (feldIt.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)feldIt.next();
			// visible Flag fuer Client muss gesetzt sein...
			if (useExternDB && mapping.isVisibleExtern() || 
				!useExternDB && mapping.isVisibleIntern())
			{
				String dbFeld 		= mapping.getNameDb();
				String value		= bean.getFeldValue(mapping.getNameExtern());

				// With useEmptyFields false, a null or empty value drops the mapping from the
				// statement, so that column keeps its stored value.
				if (useEmptyFields || value != null && value.length() > 0) {
					if (mapping.isKey()) {
						keyFields.add(mapping);
						// vorerst NICHT als Updatefeld bearbeiten!
						continue;
					} else if ("date".equals(mapping.getTyp()) && value != null && value.length() > 0) {
						// Wie im Update ohne useEmptyFields: "05.03.2021 14:07:09" wird "2021-03-05 14:07:09".
						SimpleDateFormat day_time_formatter_pretty = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
						SimpleDateFormat day_time_formatter_pretty_dash = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
						try {
							// Parse and format in one step; if parsing fails, value keeps its
							// original text and is bound as is.
							value = day_time_formatter_pretty_dash.format(day_time_formatter_pretty.parse(value));
						} catch (ParseException e) {
							log.error("updateRowFromBean: Fehler beim Parsen des Datums <" + value + "> Message: " 
								+ e.getMessage());
						}
					}
					if (!ersteCol) {
						updateBuffer.append(", ").append(dbFeld).append("=? ");
					} else {
						ersteCol = false;
						updateBuffer.append(dbFeld).append("=? ");
					}
					updateValues.add(value);
				}
			}
		}
		updateOk = executeUpdate(updateBuffer, updateValues, keyFields, bean, conn);
				
		return updateOk;
	}
	
	
	/**
	 * Appends " where k1=? and k2=? " from the key mappings and adds their current bean values
	 * after the set values, so positions 1..n bind the set part and n+1 onward the keys.
	 */
	private boolean executeUpdate(StringBuffer updateBuffer, ArrayList updateValues, ArrayList keyFields, 
							      Bean bean, Connection conn) 
	{
		boolean updateOk = false;
		
		updateBuffer.append(" where ");
		boolean ersteCol = true;
		
		Iterator keyIt = keyFields.iterator();
		while (keyIt.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)keyIt.next();
			String dbFeld = mapping.getNameDb();
			String value = bean.getFeldValue(mapping.getNameExtern());
			if (!ersteCol) {
				updateBuffer.append(" and ").append(dbFeld).append("=? ");
			} else {
				ersteCol = false;
				updateBuffer.append(dbFeld).append("=? ");
			}
			updateValues.add(value);
		}
		// The statement is sent only when at least one value is waiting to be bound; otherwise the
		// result is false.
		if (!updateValues.isEmpty()) {
			PreparedStatement pstmt = null;
			
			if (conn == null) {
				log.error("updateRowFromBean: Keine Verbingung zur Datenbank!");
				return updateOk;
			}
			
			try {
				pstmt = conn.prepareStatement(updateBuffer.toString());
				Iterator it = updateValues.iterator();
				int idx = 1;
				while (it.hasNext()) {
					String wert = (String)it.next();
					pstmt.setString(idx, wert);
					idx++;
				}
				// Returns true only when the driver reports at least one changed row; a
				// SQLException is logged and gives false.
				int rows = pstmt.executeUpdate();
				if (rows > 0) {
					updateOk = true;
				}				
			} catch (SQLException e) {
				log.error("updateRowFromBean: " + e.getMessage(), e);
				bean = null;
			} finally {
				try {
					// Statements are closed only while the connection is still open; errors during
					// close are ignored.
					if (pstmt != null && !conn.isClosed()) {
						pstmt.close();
					}				
				} catch (SQLException e2) {				
				}
				pstmt = null;
			}
		} else {
			log.info("updateRowFromBean: Update kann nicht erzeugt werden - keine werte zu aktualisieren.");
		}
		return updateOk;
	}
		
	/**
	 * Runs "select * from T where k1=? and k2=? " over the visible key mappings and reports
	 * whether any row comes back.
	 */
	public boolean existRowInTable(Bean bean, final Connection conn) {
		boolean rowExist = false;
		if (conn == null) {
			log.error("existRowInTable: Keine Verbingung zur Datenbank!");
			return rowExist;
		}
		
		FeldMapper fm = bean.getFeldMapper();
		String tableName = fm.getTableName();
		StringBuffer selectBuffer   = new StringBuffer("select * from ");		
		selectBuffer.append(tableName).append(" where ");
		
		ArrayList keyFields 		= new ArrayList();
		ArrayList keyValues			= new ArrayList();
		
		Iterator feldIt = fm.getEinzelFeldMappings();
		boolean ersteCol = true;
		
		while (feldIt.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)feldIt.next();
			// visible Flag fuer Client muss gesetzt sein...
			if ((useExternDB && mapping.isVisibleExtern() || 
				 !useExternDB && mapping.isVisibleIntern()) &&
				 mapping.isKey()) 
			{
				String dbFeld 		= mapping.getNameDb();
				String value		= bean.getFeldValue(mapping.getNameExtern());
				// A key without a value is logged as an error and not bound.
				if (value != null && value.length() > 0) {
					keyFields.add(mapping);
					if (!ersteCol) {
						selectBuffer.append("and ").append(dbFeld).append("=? ");
					} else {
						ersteCol = false;
						selectBuffer.append(dbFeld).append("=? ");
					}
					keyValues.add(value);
				} else {
					log.error("existRowInTable: Key-Feld " + dbFeld + " ist nicht angegeben.");
				}
			}
		}
		// If no key had a value, no query runs and false is returned.
		if (!keyValues.isEmpty()) {
			PreparedStatement pstmt = null;
			ResultSet res = null;
			
			if (conn == null) {
				log.error("existRowInTable: Keine Verbingung zur Datenbank!");
				return rowExist;
			}
			
			try {
				pstmt = conn.prepareStatement(selectBuffer.toString());
				Iterator it = keyValues.iterator();
				int idx = 1;
				while (it.hasNext()) {
					String wert = (String)it.next();
					pstmt.setString(idx, wert);
					idx++;
				}
				res = pstmt.executeQuery();
				// Only the first row is checked, so several matches also give true.
				if (res.next()) {
					rowExist = true;
				} else {
					rowExist = false;
				}				
			} catch (SQLException e) {
				log.error("existRowInTable: " + e.getMessage(), e);
				bean = null;
			} finally {
				try {
					// The result set is closed before its statement.
					if (res != null && !conn.isClosed()) {
						res.close();
					}
					if (pstmt != null && !conn.isClosed()) {
						pstmt.close();
					}
				} catch (SQLException e2) {				
				}
				pstmt = null;
			}
		} else {
			log.info("existRowInTable: Update kann nicht erzeugt werden - keine Schluesselwerte vorhanden.");
		}
		return rowExist;
	}
	
	/** 
	 * Schreibt alle Daten der uebergebenen Bean in die DB. Felder ohne Wert
	 * (null oder leerer String) werden weggelassen.
	 * Mit parseDate werden Datumswerte von "dd.MM.yyyy HH:mm:ss" nach "yyyy-MM-dd HH:mm:ss" umgewandelt.
	 */
	public boolean insertRowFromBean(final Bean bean, final boolean parseDate, final Connection conn) {
		boolean updateOk = false;
		
		if (conn == null) {
			log.error("Keine Verbingung zur Datenbank!");
			return updateOk;
		}
		
		FeldMapper fm = bean.getFeldMapper();
		String tableName = fm.getTableName();
		
		// Example: mappings a and b with values give "insert into T(a, b)  values (? , ? )".
		StringBuffer insertBuffer   = new StringBuffer("insert into ").append(tableName);
		StringBuffer colnames 		= new StringBuffer("(");
		StringBuffer values 		= new StringBuffer();
		
		ArrayList updateValues      = new ArrayList();
		
		Iterator feldIt = fm.getEinzelFeldMappings();
		boolean ersteCol = true;
		
		while (feldIt.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)feldIt.next();
			// visible Flag fuer Client muss gesetzt sein...
			if (useExternDB && mapping.isVisibleExtern() || 
				!useExternDB && mapping.isVisibleIntern())
			{
				String dbFeld     = mapping.getNameDb();
				String feldTyp    = mapping.getTyp();
				String value      = bean.getFeldValue(mapping.getNameExtern());

				// Nur Felder mit Wert werden eingefuegt, weitere Pruefungen der Werte erfolgen nicht
				if (value != null && value.length() > 0) {				
					// Dates are converted only when parseDate is true; otherwise the text is
					// inserted exactly as the bean holds it.
					if (parseDate && feldTyp != null && feldTyp.equals("date")) {						
						SimpleDateFormat day_time_formatter_pretty = new SimpleDateFormat ("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
						SimpleDateFormat day_time_formatter_pretty_dash = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
						Date date;
						try {
							date = day_time_formatter_pretty.parse(value);
							value = day_time_formatter_pretty_dash.format(date);
						} catch (ParseException e) {
							// On failure the original text is inserted.
							log.error("Fehler beim parsen des Datums. " + e.getMessage());
						}
					} 
					
					if (!ersteCol) {
						colnames.append(", ").append(dbFeld);
						values.append(", ").append("? ");
					} else {
						ersteCol = false;
						colnames.append(dbFeld);
						values.append("? ");
					}						
					updateValues.add(value);
				}
			}
		}
		colnames.append(") ");
		insertBuffer.append(colnames).append(" values (").append(values).append(")");
		
		updateOk = executeInsert(insertBuffer, updateValues, bean, conn);
				
		return updateOk;
	}
	
	
	/**
	 * Binds the values in order and runs the insert. True means executeUpdate returned without an
	 * exception; the row count is not checked. With no values nothing is sent and false is
	 * returned.
	 */
	private boolean executeInsert(StringBuffer insertBuffer, ArrayList updateValues, 
							      Bean bean, Connection conn) 
	{
		boolean updateOk = false;
		
		if (!updateValues.isEmpty()) {
			PreparedStatement pstmt = null;
			
			if (conn == null) {
				log.error("Keine Verbingung zur Datenbank!");
				return updateOk;
			}
			
			try {
				log.test("insertRowFromBean:" + insertBuffer.toString());
				pstmt = conn.prepareStatement(insertBuffer.toString());
				Iterator it = updateValues.iterator();
				int idx = 1;
				while (it.hasNext()) {
					String wert = (String)it.next();
					pstmt.setString(idx, wert);
					idx++;
				}
				pstmt.executeUpdate();
				updateOk = true;
				
			} catch (SQLException e) {
				log.error("insertRowFromBean: " + e.getMessage(), e);
				bean = null;
			} finally {
				try {
					if (pstmt != null && !conn.isClosed()) {
						pstmt.close();
					}				
				} catch (SQLException e2) {				
				}
				pstmt = null;
			}
		} else {
			log.info("insertRowFromBean kann nicht erzeugt werden - keine Werte zu aktualisieren.");
		}
		return updateOk;
	}
	
	/**
	 * Inserts like insertRowFromBean but without date conversion and leaving out every key
	 * mapping, whatever its visibility. It then reads the generated key and returns it as a
	 * string, or null when the connection is null, no value was set, no row was inserted, the
	 * select returned nothing or a SQLException occurred.
	 */
	public String insertRowFromBeanGetPrimaryKey(Bean bean, final Connection conn) {
		String primaryKey = null;
		
		if (conn == null) {
			log.error("Keine Verbingung zur Datenbank!");
			return primaryKey;
		}
		
		FeldMapper fm = bean.getFeldMapper();
		String tableName = fm.getTableName();
		
		StringBuffer insertBuffer   = new StringBuffer("insert into ").append(tableName);
		StringBuffer colnames 		= new StringBuffer("(");
		StringBuffer values 		= new StringBuffer();
		
		ArrayList updateValues      = new ArrayList();
		
		Iterator feldIt = fm.getEinzelFeldMappings();
		boolean ersteCol = true;
		
		while (feldIt.hasNext()) {
			AdminFeldMapping mapping = (AdminFeldMapping)feldIt.next();
			// Key-Felder werden nicht eingefuegt; der Schluessel wird
			// anschliessend per LAST_INSERT_ID() gelesen . . .
			if (mapping.isKey()) {
				continue;
			}
			// visible Flag fuer Client muss gesetzt sein...
			if (useExternDB && mapping.isVisibleExtern() || 
				!useExternDB && mapping.isVisibleIntern())
			{
				String dbFeld     = mapping.getNameDb();				
				String value      = bean.getFeldValue(mapping.getNameExtern());

				// Nur Felder mit Wert werden eingefuegt, weitere Pruefungen der Werte erfolgen nicht
				if (value != null && value.length() > 0) {							
					if (!ersteCol) {
						colnames.append(", ").append(dbFeld);
						values.append(", ").append("? ");
					} else {
						ersteCol = false;
						colnames.append(dbFeld);
						values.append("? ");
					}						
					updateValues.add(value);
				}
			}
		}
		colnames.append(") ");
		insertBuffer.append(colnames).append(" values (").append(values).append(")");
		
		if (!updateValues.isEmpty()) {
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			
			if (conn == null) {
				log.error("Keine Verbingung zur Datenbank!");
				return primaryKey;
			}
			
			try {
				log.debug("insertRowFromBeanGetPrimaryKey:" + insertBuffer.toString());
				pstmt = conn.prepareStatement(insertBuffer.toString());
				Iterator it = updateValues.iterator();
				int idx = 1;
				while (it.hasNext()) {
					String wert = (String)it.next();
					pstmt.setString(idx, wert);
					idx++;
				}
				// With zero affected rows the key is never queried and null is returned.
				int effectedRows = pstmt.executeUpdate();
				if (effectedRows > 0) {
					// The same connection must be used as for the insert, because LAST_INSERT_ID()
					// is per connection in MySQL; the first statement is closed here before
					// the second one is prepared, which is closed in finally.
					pstmt.close();
					pstmt = conn.prepareStatement("SELECT LAST_INSERT_ID()");
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                    	// getString returns the generated number in its text form.
                    	primaryKey = rs.getString(1);
                    } else {
                    	log.error("Fehler: DateiId wurde nicht von DB zurueckgeliefert");
                    }
                }				
				
			} catch (SQLException e) {
				log.error("insertRowFromBeanGetPrimaryKey: " + e.getMessage(), e);
				bean = null;
			} finally {
				try {
					if (rs != null && !conn.isClosed()) {
						rs.close();
					}
					if (pstmt != null && !conn.isClosed()) {
						pstmt.close();
					}				
				} catch (SQLException e2) {				
				}
				pstmt = null;
			}
		} else {
			log.info("insertRowFromBeanGetPrimaryKey kann nicht erzeugt werden - keine Werte zu aktualisieren.");
		}
		return primaryKey;
	}
		
	
	/**
	 * Reads metadata positions 1 through getColumnCount. On a SQLException it returns an empty
	 * set, so fillBeanFromResult still reports a row but copies no fields.
	 */
	protected HashSet getColumnNames(final ResultSet res) {
		HashSet colnames = new HashSet();
		try {
			ResultSetMetaData meta = res.getMetaData();
			int colCount = meta.getColumnCount();
			
			for (int i = 1; i <= colCount; i++) {
				String colName = meta.getColumnName(i);
				colnames.add(colName);
			}
		} catch (SQLException e) {
			colnames = new HashSet();
		}
		return colnames;
	}


	public boolean isUseExternDB() {
		return useExternDB;
	}



	/**
	 * Takes effect on the next call, since every loop reads the flag afresh.
	 */
	public void setUseExternDB(boolean useExternDB) {
		this.useExternDB = useExternDB;
	}



	public boolean isEmptyBlobFields() {
		return emptyBlobFields;
	}



	public void setEmptyBlobFields(boolean emptyBlobFields) {
		this.emptyBlobFields = emptyBlobFields;
	}



	public boolean isUseDBDateFormat() {
		return useDBDateFormat;
	}



	/**
	 * Has no effect on getDateInDBFormatString, which always uses the database form.
	 */
	public void setUseDBDateFormat(boolean useDBDateFormat) {
		this.useDBDateFormat = useDBDateFormat;
	}

	
	// Convert a Date to a String following the DB Date Format
	public String getDateInDBFormatString (Date date) {
		// A null date gives null, not an empty string.
		if (date == null) {
			return null;
		} 
		// Example: 5 March 2021 at 14:07:09 gives "2021-03-05 14:07:09", the form the write
		// methods convert to. Like every formatter in this class it uses the JVM default time
		// zone.
		SimpleDateFormat dbDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY);
		return dbDateFormatter.format(date);
	}
}
