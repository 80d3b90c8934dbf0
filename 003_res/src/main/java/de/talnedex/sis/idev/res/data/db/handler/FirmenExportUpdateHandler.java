package de.talnedex.sis.idev.res.data.db.handler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Handler class for firmen tables (export update).
 */
public class FirmenExportUpdateHandler extends AbstractExportUpdateHandler 
{
	/**
	 * Touches the ansprechpartner row named by ANSPRECHPARTNER_ID so that its trigger fires; a
	 * null connection or result set does nothing.
	 */
	@Override
	public void updateRequiredRows(Connection _conn, ResultSet _res) 
	{
		if(_conn == null || _res == null)
		{
			return;
		}
		
		// load required values
		String ansprechpartner = null;
		try
		{
			ansprechpartner = _res.getString("ANSPRECHPARTNER_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		// A missing column or SQL NULL ends the call without any update.
		if (ansprechpartner == null)
		{
			// nothing to do here
			return;
		}
		
		// update all ansprechpartner entries with the ansprechpartner id that should be updated to invoke the trigger
		Statement stmt = null;
		try
		{
			stmt = _conn.createStatement();
			// The id text from the result set is placed straight into the SQL.
			String updateStmt = "update ansprechpartner set ZEITPUNKT_WWW = '' where ANSPRECHPARTNER_ID = " + ansprechpartner;
			stmt.executeUpdate(updateStmt);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
	        try 
	        {
	            if (stmt != null && (!_conn.isClosed())) 
	            {
	                stmt.close();
	            }
	        } catch (Exception e) 
	        {
	            // nothing to do here
	        }
		}
	}
}
