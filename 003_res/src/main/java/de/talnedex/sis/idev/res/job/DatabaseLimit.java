/*
 * Reads a row limit for a database, and optionally for one table, from a configuration parameter
 * stored in that database. The lookup goes through a pooled connection from ConnectionManager and
 * DBConfig. Any failure along the way (no broker, no connection, empty or non-numeric value,
 * exception) falls back to the same rule: for a database-wide lookup use the cached
 * databaseSQLLimit if it is positive, otherwise 1500; for a table-specific lookup use 0.
 * setSqlDatabaseLimitFromKonfiguration stores the database-wide result, and later table-less
 * lookups fall back to that stored value.
 */
package de.talnedex.sis.idev.res.job;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;

/**
 * Diese Klasse verwaltet die SQL-Limits, die fuer interne und externe
 * Datenbanken gelten
 */

public  class DatabaseLimit {

  
	private LoggerIfc log = Logger.getInstance().getLogger(DatabaseLimit.class);
  
    /**
     * Last-resort limit, used only when the cached limit is not positive.
     */
    private final static int DEFAULT_SQL_LIMIT = 1500;
    /**
     * Starts at the default, so fallbacks before any successful read still yield 1500.
     */
    private int databaseSQLLimit = DEFAULT_SQL_LIMIT;


    /**
     * Das Zeilen-Limit fuer interne und externe DBs
     * einlesen.
     * @param dbName
     */
    public void setSqlDatabaseLimitFromKonfiguration(String dbName)
    {
       // A null table name makes this a database-wide lookup, so on failure the field keeps its
       // previous positive value or becomes 1500.
       databaseSQLLimit = getSqlLimitFromKonfiguration(dbName, null);
    }

   /**
     * Das Zeilen-Limit fuer interne und externe DBs
     * einlesen.
     * Fuer spezielle Tabellen kann der Limit auch explizit eingestellt werden
     * @param dbName
     */

    public  int getSqlLimitFromKonfiguration(String dbName, String tableName)
    {
        int sqlLimit = 0;
        // Cleared below for table-specific lookups, which makes every fallback return 0 instead of
        // a default.
        boolean useDefaultValue = true;
        String parameter = null;

        DbConnectionBroker broker = ConnectionManager.getConnectionBroker(dbName,
            ConnectionManager.TYP_DEFAULT);
        // Only "AuthDB" selects the ext_ parameter; every other name, including case variants,
        // selects int_. dbName is dereferenced here, so it must not be null.
        if (dbName.equals("AuthDB"))
        {
            parameter = "ext_sicherung_zeilen_limit";
        }
        else
        {
            parameter = "int_sicherung_zeilen_limit";
        }
        if (tableName != null && tableName.length() > 0)
        {
            useDefaultValue = false;
            // Example: tableName "KUNDE" with a non-AuthDB name gives the key
            // "int_sicherung_zeilen_limit_KUNDE".
            parameter += '_' + tableName;
        }

        // The parameter name is already built, but without a broker nothing can be read, so only
        // the fallback rule applies.
        if (broker == null)
        {
            String msg =
                "Fehler <setSqlLimitFromKonfiguration()>: ConnectionBroker konnte nicht erzeugt werden. Verwende Default: " +
                DEFAULT_SQL_LIMIT;
            log.error(msg);
            if (useDefaultValue)
                if (databaseSQLLimit > 0)
                {
                    sqlLimit = databaseSQLLimit;
                }
                else
                {
                    sqlLimit = DEFAULT_SQL_LIMIT;
                }
            else
            {
                sqlLimit = 0; // fuer keinen Default
            }
        }
        else
        {

            Connection connection = null;
            try
            {
                // The connection is handed back to the broker in the finally block whenever one
                // was obtained.
                connection = broker.getConnection();
                if (connection != null)
                {
                    DBConfig dbConfig = new DBConfig();

                    String zeilenLimitString = dbConfig.getParameter(connection,
                        parameter);
                    if (zeilenLimitString != null && zeilenLimitString.length() > 0)
                    {
                        try
                        {
                            // The parsed value is returned unchanged, with no range check, so a
                            // configured 0 or negative number comes back as is.
                            sqlLimit = Integer.parseInt(zeilenLimitString);
                            if (tableName != null && tableName.length() > 0)
                                log.info("Verwende Limit fuer Tabelle " + tableName + ": " + sqlLimit);
                            else
                                log.info("Verwende Default-Limit: " + sqlLimit);

                        }
                        catch (NumberFormatException e)
                        {
                            log.error(
                                "setSqlLimitFromKonfiguration: Der Parameter enthaelt einen ungueltigen Wert :" +
                                zeilenLimitString + " Parameter: " + parameter +
                                " Verwende Default: " + DEFAULT_SQL_LIMIT);

                            // Same fallback rule as the other failure branches: cached limit if
                            // positive, else 1500, or 0 for a table lookup.
                            if (useDefaultValue)
                                if (databaseSQLLimit > 0)
                                {
                                    sqlLimit = databaseSQLLimit;
                                }
                                else
                                {
                                    sqlLimit = DEFAULT_SQL_LIMIT;
                                }
                            else
                            {
                                sqlLimit = 0; // fuer keinen Default
                            }
                        }
                    }
                    else
                    {
                        log.debug(
                            "setSqlLimitFromKonfiguration: Der Parameter enthaelt keinen Wert :" +
                            parameter + " Verwende Default: " +
                            DEFAULT_SQL_LIMIT);
                        // An absent or empty parameter is logged only at debug level and treated
                        // like any other failure.
                        if (useDefaultValue)
                            if (databaseSQLLimit > 0)
                            {
                                sqlLimit = databaseSQLLimit;
                            }
                            else
                            {
                                sqlLimit = DEFAULT_SQL_LIMIT;
                            }
                        else
                        {
                            sqlLimit = 0; // fuer keinen Default
                        }
                    }
                }
                else
                {
                    log.error(
                        "setSqlLimitFromKonfiguration: Keine Verbindung zur Datenbank. " +
                        " Verwende Default: " + DEFAULT_SQL_LIMIT);

                    if (useDefaultValue)
                        if (databaseSQLLimit > 0)
                        {
                            sqlLimit = databaseSQLLimit;
                        }
                        else
                        {
                            sqlLimit = DEFAULT_SQL_LIMIT;
                        }
                    else
                    {
                        sqlLimit = 0; // fuer keinen Default
                    }

                }
            }
            catch (Exception e)
            {
                log.error(
                    "setSqlLimitFromKonfiguration: Fehler beim Lesen des SQL-Limits, Parameter: " +
                     " Verwende Default: "
                    + DEFAULT_SQL_LIMIT + e.getMessage());

                // Catches any exception from the broker or DBConfig, so callers always receive a
                // number rather than an error.
                if (useDefaultValue)
                    if (databaseSQLLimit > 0)
                    {
                        sqlLimit = databaseSQLLimit;
                    }
                    else
                    {
                        sqlLimit = DEFAULT_SQL_LIMIT;
                    }
                else
                {
                    sqlLimit = 0; // fuer keinen Default

                }
            }
            finally
            {
                if (connection != null)
                {
                    // Returns the pooled connection so it can be reused and is not held after the
                    // lookup.
                    broker.freeConnection(connection);
                }
            }
        }
        return sqlLimit;
    }



    public int getDatabaseSQLLimit()
    {
        return databaseSQLLimit;
    }

    public void setDatabaseSQLLimit(int databaseSQLLimit)
    {
        // No validation here; a value of 0 or less makes later database-wide fallbacks use 1500
        // instead.
        this.databaseSQLLimit = databaseSQLLimit;
    }
}
