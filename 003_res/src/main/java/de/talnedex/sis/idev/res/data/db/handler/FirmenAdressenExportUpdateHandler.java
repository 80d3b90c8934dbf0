package de.talnedex.sis.idev.res.data.db.handler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Handler class for firmen adressen tables (export update).
 */
public class FirmenAdressenExportUpdateHandler extends AbstractExportUpdateHandler 
{
	/**
	 * Touches the address row named by ADRESSEN_ID so that its database trigger fires; a null
	 * connection or result set does nothing.
	 */
	@Override
	public void updateRequiredRows(Connection _conn, ResultSet _res) 
	{
		if(_conn == null || _res == null)
		{
			return;
		}
		
		// load required values
		String adressId = null;
		try
		{
			adressId = _res.getString("ADRESSEN_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		// A missing column or SQL NULL ends the call without any update.
		if (adressId == null)
		{
			// nothing to do here
			return;
		}
		
		// update all entries with the address id that should be updated to invoke the trigger
		Statement stmt = null;
		try
		{
			stmt = _conn.createStatement();
			// The id text from the result set is placed straight into the SQL.
			String updateStmt = "update adressen set ZEITPUNKT_WWW = '' where ADRESSEN_ID = " + adressId;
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
