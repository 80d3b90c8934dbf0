package de.talnedex.sis.idev.res.data.db.handler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Handler class for melder statistiken tables (export update).
 */
public class MelderStatistikenExportUpdateHandler extends AbstractExportUpdateHandler 
{
	/**
	 * Touches the addresses and the ansprechpartner of the firma in FIRMEN_ID so their triggers
	 * fire. A missing column or SQL NULL skips both updates.
	 */
	@Override
	public void updateRequiredRows(Connection _conn, ResultSet _res) 
	{
		if(_conn == null || _res == null)
		{
			return;
		}
		
		// load required values
		String firmenId = null;
		try
		{
			firmenId = _res.getString("FIRMEN_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		// update all address entries of the firma that should be updated to invoke the trigger
		Statement stmt = null;
		if (firmenId != null)
		{
			try
			{
				stmt = _conn.createStatement();
				// The id text is placed straight into the SQL.
				String updateStmt = "update adressen, firmen_adressen set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = " + firmenId;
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
		
		// update all ansprechpartner entries of the firma that should be updated to invoke the trigger
		if (firmenId != null)
		{
			// This block runs separately from the address update, so a failure there does not stop
			// it.
			try
			{
				stmt = _conn.createStatement();
				String updateStmt = "update ansprechpartner, firmen set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = " + firmenId;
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
		            // If createStatement failed, stmt is still the closed statement from the block
		            // above, or null; the catch below absorbs either case.
		            stmt.close();
		        } catch (Exception e) 
		        {
		            // nothing to do here
		        }
			}
		}
	}
}
