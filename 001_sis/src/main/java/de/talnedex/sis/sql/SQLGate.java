/*
 * Wraps JDBC calls so that every SQLException is caught, printed and turned into a fallback result
 * such as null, false, -1 or 0. One instance shares a single Connection with a use count:
 * getConnection opens it on the first call and only counts later calls, and closeConnection really
 * closes it when one use remains. countSearch and computeMax work on that stored connection, so
 * getConnection must run first. Static counters, shared by all instances, track statements made by
 * the create methods and released through close. executeScript splits a script at semicolons and
 * runs each part through executeUpdate, which commits each one.
 */
package de.talnedex.sis.sql;

import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class SQLGate
{
	/**
	 * Number of getConnection calls not yet matched by closeConnection; 0 means no open
	 * connection.
	 */
	private int connectionCounter = 0;

	/**
	 * Static, so the count spans every instance in the JVM.
	 */
	private static int statementCounter = 0;

	private static int preparedStatementCounter = 0;

	private static int callableStatementCounter = 0;

	private String url = null;

	private String user = null;

	private String pw = null;

	private String driver = null;

	private Connection con = null;

	public SQLGate( String _driver, String _url, String _user, String _pw )
	{
		url = _url;
		user = _user;
		pw = _pw;
		driver = _driver;
	}

	/**
	 * Baut eine neue Connection auf (nur wenn Counter = 0).
	 * Ansonsten wird nur der Counter (für Verbingungen) erhöht
	 *
	 *
	 * @return Connection
	 */
	public Connection getConnection()
	{
		// If the driver class or the connect fails, the count stays 0 and con keeps its earlier
		// value, which is null after a full close.
		if ( connectionCounter == 0 )
		{
			try
			{
				System.err.println( "Benutzte DB: " + url + " mit " + driver );
				Class.forName( driver );
				con = DriverManager.getConnection( url, user, pw );
				connectionCounter = 1;
			}
			catch ( ClassNotFoundException ex )
			{
				ex.printStackTrace();
			}
			catch ( SQLException ex )
			{
				ex.printStackTrace();
			}
		}
		else
		{
			connectionCounter++;
		}
		// Every caller gets the same Connection object until the count drops back to zero.
		return con;
	}

	public void commit( Connection _con )
	{
		try
		{
			_con.commit();
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
	}

	public void rollback( Connection _con )
	{
		try
		{
			_con.rollback();
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
	}

	private void setAutoCommit( Connection _con, boolean value )
	{
		try
		{
			_con.setAutoCommit( value );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
	}

	public void enableAutoCommit( Connection _con )
	{
		setAutoCommit( _con, true );
	}

	public void disableAutoCommit( Connection _con )
	{
		setAutoCommit( _con, false );
	}

	/**
	 * Schließt die Verbindung, wenn der Counter =1, ansonsten dekrementiert er den Counter
	 * 
	 */
	public void closeConnection()
	{
		try
		{
			// Example: three getConnection calls set the count to 3, two closeConnection calls
			// bring it to 1, and the third closes the connection.
			if ( connectionCounter == 1 )
			{
				con.close();
				con = null;
				connectionCounter = 0;
			}
			else
			{
				connectionCounter--;
			}
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			con = null;
		}
	}

	public Statement createStatement( Connection _con )
	{
		Statement stmt = null;
		try
		{
			stmt = _con.createStatement();
			// The count rises only when creation succeeds; on failure null is returned and nothing
			// is counted.
			statementCounter++;
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
		return stmt;
	}

	public PreparedStatement prepareStatement( Connection _con, String _sql )
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = _con.prepareStatement( _sql );
			preparedStatementCounter++;
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
		return stmt;
	}

	public void close( Statement _stmt )
	{
		if ( _stmt == null )
		{
			return;
		}
		
		try
		{
			// Counters are decremented only after close succeeds; a failed close leaves them
			// unchanged.
			_stmt.close();
			
			if ( _stmt instanceof PreparedStatement )
			{
				preparedStatementCounter--;
			}
			else if ( _stmt instanceof CallableStatement )
			{
				callableStatementCounter--;
			}
			else
			{
				statementCounter--;
			}
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
	}

	public boolean execute( Statement _stmt, String _sql )
	{
		boolean ok = false;
		try
		{
			// JDBC returns true only when the first result is a ResultSet, so false means an
			// update count as well as an error.
			ok = _stmt.execute( _sql );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			ok = false;
		}
		return ok;
	}

	public ResultSet executeQuery( PreparedStatement _stmt )
	{
		ResultSet rs = null;
		try
		{
			rs = _stmt.executeQuery();
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			rs = null;
		}
		return rs;
	}

	public ResultSet executeQuery( Statement _stmt, String _sql )
	{
		ResultSet rs = null;
		try
		{
			rs = _stmt.executeQuery( _sql );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			rs = null;
		}
		return rs;
	}

	public int executeUpdate( Statement _stmt, String _sql )
	{
		int rownumber = 0;
		try
		{
			rownumber = _stmt.executeUpdate( _sql );
			// Commits through the statement's own connection after each update. If commit throws,
			// for example under auto-commit, rownumber is already set and is still returned.
			commit( _stmt.getConnection() );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
		return rownumber;
	}
	
	/**
	 * Executes an update, ignoring SQL errors with error code 1.
	 *
	 * @param _stmt Statement
	 * @param _sql String
	 * @return int 
	 *	= -1 on an SQL error with an error code other than 1
	 *  = 0 otherwise
	 */
	public int executeModifiedUpdate( Statement _stmt, String _sql )
	{
		int ret = 0;
		try
		{
			// Unlike executeUpdate this does not commit, and it returns 0 on success and also when
			// the error code is 1.
			_stmt.executeUpdate( _sql );
		}
		catch ( SQLException ex )
		{
			if (ex.getErrorCode() != 1)
			{
				ret = -1;
				ex.printStackTrace();
			}
		}
		return ret;
	}

	public boolean next( ResultSet _rs )
	{
		boolean ok = false;
		try
		{
			// False both at the end of the rows and when the cursor move fails.
			ok = _rs.next( );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
		return ok;
	}

	public int findColumn( ResultSet _rs, String _column )
	{
		// -1 marks failure, since JDBC column indexes start at 1.
		int index = -1;
		try
		{
			index = _rs.findColumn( _column );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
		}
		return index;
	}

	public ResultSetMetaData getMetaData( ResultSet _rs )
	{
		ResultSetMetaData rsmd = null;
		try
		{
			rsmd = _rs.getMetaData();
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			rsmd = null;
		}
		return rsmd;
	}

	public String getString( ResultSet _rs, int _position )
	{
		String value = null;
		try
		{
			value = _rs.getString( _position );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			value = null;
		}
		return value;
	}

	public String getString( ResultSet _rs, String _columnName )
	{
		if (_columnName == null)
		{
			return null;
		}
		String value = null;
		try
		{
			value = _rs.getString( _columnName );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			value = null;
		}
		return value;
	}

	public int getInt( ResultSet _rs, int _position )
	{
		// -1 on error; JDBC getInt returns 0 for SQL NULL, and a stored -1 looks the same as an
		// error.
		int value = -1;
		try
		{
			value = _rs.getInt( _position );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			value = -1;
		}
		return value;
	}

	public int getInt( ResultSet _rs, String _column )
	{
		int value = -1;
		try
		{
			value = _rs.getInt( _column );
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			value = -1;
		}
		return value;
	}

	public int countSearch( String _query )
	{
		// Uses the stored connection, and the query must return a column named COUNTER, e.g.
		// "select count(*) COUNTER from T".
		Statement stmt = createStatement( con );
		ResultSet rs = executeQuery( stmt, _query );
		int counter = 0;
		try
		{
			if ( rs.next() )
			{
				counter = Integer.parseInt( getString( rs, "COUNTER" ) );
			}
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			counter = 0;
		}

		// Closing the statement also closes its ResultSet under JDBC rules.
		close(stmt);
		return counter;
	}

	public String getColumnName( ResultSetMetaData _rsmd, int _position )
	{
		String value = null;
		try
		{
			value = _rsmd.getColumnName( _position );
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			value = null;
		}
		return value;
	}

	public int getColumnCount(ResultSetMetaData _rsmd)
	{
		int value = -1;
		try
		{
			value = _rsmd.getColumnCount();
		}
		catch ( SQLException ex )
		{
			ex.printStackTrace();
			value = -1;
		}
		return value;
	}

	public int getColumnType( ResultSetMetaData _rsmd, int _index )
	{
		int value = -1;
		try
		{
			value = _rsmd.getColumnType( _index );
		}
		catch ( SQLException ex)
		{
			ex.printStackTrace();
			value = -1;
		}
		return value;
	}

	public void defineColumnType( Statement _stmt, int _position )
	{
	}

	/**
	 * Eine ganz einfache und recht primitive Methode zur fortlaufenden numerierung
	 * von primary key
	 *
	 *
	 * @param index String
	 * @param tableName String
	 * @return int
	 */
	public int computeMax( String index, String tableName )
	{
		int max = -1;
		// Example: index "ID" and table "ORDERS" give "select max(ID) from ORDERS"; a maximum of
		// 41 yields 42.
		String newSelect = new String( "select max(" + index+ ") from " + tableName );
		Statement stmtTmp = createStatement( con );
		ResultSet rsTmp = executeQuery( stmtTmp, newSelect );
		boolean ok = next( rsTmp );
		if ( ok )
		{
			// For an empty table max returns one row holding NULL, getInt reads 0 and the result
			// is 1.
			max = getInt( rsTmp, 1 );
			max++;
		}
		else
		{
			// Reached only when no row could be read, e.g. when the query failed.
			max = 1;
		}

		close( stmtTmp );
		stmtTmp = null;
		return max;
	}

	public static int[] getStatementCounters()
	{
		// Returns a new array holding the current values, in the order plain, prepared, callable.
		int[] counters = new int[3];
		counters[0] = statementCounter;
		counters[1] = preparedStatementCounter;
		counters[2] = callableStatementCounter;
		return counters;
	}

	/**
	 * Method for executing sql-scripts
	 * @param connection a valid connection to database
	 * @param reader a reader with sql-script
	 */
	public void executeScript(Connection connection, Reader reader)
	{
		// The buffer collects the current statement. Text after the last semicolon is never run,
		// and any semicolon ends a statement, even one inside quoted text.
		StringBuffer buffer = new StringBuffer();
		
		try
		{
			for (int read = reader.read(); read != -1; read = reader.read())
			{
				char character = (char)read;
				
				switch (character)
				{
					case '\t':
					case '\n':
					case '\r':
					case ' ':
					{
						// Whitespace at the start of a statement is dropped. A whitespace
						// character is skipped only when the previous one is a space, so "a  b"
						// becomes "a b" but "a\n\nb" keeps both newlines.
						if (buffer.length() > 0 && buffer.charAt(buffer.length()- 1) != ' ')
						{
							buffer.append(character);
						}
						break;
					}
					case ';':
					{
						if (buffer.length() > 0)
						{
							Statement statement = createStatement(connection);
							// Each statement runs and commits on its own; a failing statement is
							// printed and the script goes on with the next one.
							executeUpdate(statement, buffer.toString());
							close(statement);
							buffer.delete(0, buffer.length());
						}
						break;
					}
					default:
					{
						buffer.append(character);
						break;
					}
				}
			}
		}
		catch (Exception e)
		{
			// A read error stops the script; statements already run remain committed.
			e.printStackTrace();
		}
	}

}
