package de.talnedex.sis.idev.res.data.db.handler;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * Abstract class for export update handlers.
 */
public abstract class AbstractExportUpdateHandler 
{
	/**
	 * Methods for update required rows in the database.
	 * 
	 * @param _conn - the database connection
	 * @param _res - the result set with the required records for update
	 */
	public abstract void updateRequiredRows(Connection _conn, ResultSet _res);
	
	
	/**
	 * Close the handler.
	 */
	public void closeHandler()
	{
		// nothing to do by default
	}
}
