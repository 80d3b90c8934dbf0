package de.talnedex.sis.idev.res.data.db.register;

import de.talnedex.sis.idev.res.db.ConnectionManager;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

/**
 * Test support for the register jobs: parameterised SQL on RegDB through the project's
 * ConnectionManager.
 */
final class RegisterTestDB
{
	private RegisterTestDB()
	{
	}

	static int sql(String sql, Object... params) throws SQLException
	{
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection conn = broker.getConnection();
		try (PreparedStatement stmt = conn.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			return stmt.executeUpdate();
		}
		finally
		{
			broker.freeConnection(conn);
		}
	}

	/** The columns of the first row (blobs as byte[]), or null without a row. */
	static Object[] row(String sql, Object... params) throws SQLException
	{
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker("RegDB", ConnectionManager.TYP_DEFAULT);
		Connection conn = broker.getConnection();
		try (PreparedStatement stmt = conn.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			try (ResultSet res = stmt.executeQuery())
			{
				if (!res.next())
					return null;
				Object[] row = new Object[res.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++)
					row[i] = res.getObject(i + 1) instanceof Blob ? res.getBytes(i + 1) : res.getObject(i + 1);
				return row;
			}
		}
		finally
		{
			broker.freeConnection(conn);
		}
	}
}
