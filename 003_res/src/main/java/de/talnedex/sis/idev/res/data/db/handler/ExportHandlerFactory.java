/*
 * Maps a table name, compared ignoring case, to a new handler instance for that table, so each
 * call returns a fresh object. Any other name, including null, yields null, so callers must check
 * the result before use.
 */
package de.talnedex.sis.idev.res.data.db.handler;

public class ExportHandlerFactory 
{
	public static AbstractExportUpdateHandler getExportUpdateHandler(String _tableName)
	{
		if ("firmen_adressen".equalsIgnoreCase(_tableName))
		{
			return new FirmenAdressenExportUpdateHandler();
		}
		else if ("firmen".equalsIgnoreCase(_tableName))
		{
			return new FirmenExportUpdateHandler();
		} else if ("melder".equalsIgnoreCase(_tableName))
		{
			return new MelderExportUpdateHandler();
		} else if ("melder_statistiken".equalsIgnoreCase(_tableName))
		{
			return new MelderStatistikenExportUpdateHandler();
		} else if ("melder_zusammenfuehrung".equalsIgnoreCase(_tableName))
		{
			return new MelderZusammenfuehrungExportUpdateHandler();
		} else
		{
			return null;
		}
	}
}
