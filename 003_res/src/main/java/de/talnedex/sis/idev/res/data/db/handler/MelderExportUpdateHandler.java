/*
 * Marks rows linked to one melder export row as changed. From the result set's current row it
 * reads melder, address and firm ids. It then sets ZEITPUNKT_WWW to '' on the adressen and
 * ansprechpartner rows reachable from them, and sets ZEITPUNKT_AENDERUNG on matching
 * vorbelegung_verwaltung rows. Address updates use prepared statements kept in fields across
 * calls, while the other updates build a new Statement each time. The caller positions the cursor
 * before each call, passes the same connection every time and calls closeHandler once after the
 * last row.
 */
package de.talnedex.sis.idev.res.data.db.handler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Handler class for melder tables (export update).
 */
public class MelderExportUpdateHandler extends AbstractExportUpdateHandler 
{
	// Prepared statements, created on first use and closed in closeHandler()
	PreparedStatement stmt1 = null;
	/**
	 * stmt1 serves the address id, stmt2 the firm id, and stmt3 to stmt6 the four melder paths.
	 * Each is bound to the connection passed on the call that first prepares it, even if a later
	 * call passes another connection.
	 */
	PreparedStatement stmt2 = null;
	PreparedStatement stmt3 = null;
	PreparedStatement stmt4 = null;
	PreparedStatement stmt5 = null;
	PreparedStatement stmt6 = null;
	
	@Override
	public void updateRequiredRows(Connection _conn, ResultSet _res) 
	{
		// No cursor move happens here, so the result set must already stand on the row to read.
		if(_conn == null || _res == null)
		{
			return;
		}
		
		// load required values
		String melderId = null;
		String adressId = null;
		String firmenId = null;
		
		// Each column is read in its own try. A missing column (SQLException) or an SQL NULL only
		// leaves that id null and skips the steps needing it, while the other ids are still used.
		try
		{
			melderId = _res.getString("MELDER_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		try
		{
			adressId = _res.getString("ADRESSEN_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		try
		{
			firmenId = _res.getString("FIRMEN_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		
		// update all address entries that should be updated to invoke the trigger
		Statement stmt = null;
		if (adressId != null)
		{
			try
			{
				if (this.stmt1 == null)
				{
					this.stmt1 = _conn.prepareStatement("update adressen set ZEITPUNKT_WWW = '' where ADRESSEN_ID = ?");
				}
				
				// The id must be a decimal integer string. Otherwise parseInt throws
				// NumberFormatException, which is not an SQLException, so it is not caught here
				// and ends the call.
				this.stmt1.setInt(1, Integer.parseInt(adressId));
				
				this.stmt1.executeUpdate();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		
		if (firmenId != null)
		{
			try
			{
				if (this.stmt2 == null)
				{
					// Clears every address joined to the firm through firmen_adressen. For
					// example, FIRMEN_ID 5 with two firmen_adressen rows updates both addresses.
					this.stmt2 = _conn.prepareStatement("update adressen, firmen_adressen set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = ?");
				}
				
				this.stmt2.setInt(1, Integer.parseInt(firmenId));
				
				this.stmt2.executeUpdate();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		
		if (melderId != null)
		{
			// The four melder paths share one try, so an SQLException in an earlier one skips the
			// later ones for this row. stmt3 covers the firm addresses of the melder's own
			// statistics. stmt4 to stmt6 follow melder_zusammenfuehrung rows whose MELDER_ID is
			// this melder to the IDENT_MELDER_ID melder's own address, its firm's addresses and
			// its statistics' firm addresses.
			try
			{
				if (this.stmt3 == null)
				{
					this.stmt3 = _conn.prepareStatement("update adressen, melder_statistiken, firmen_adressen set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = ?");
				}
				
				this.stmt3.setInt(1, Integer.parseInt(melderId));
				
				this.stmt3.executeUpdate();
				
				if (this.stmt4 == null)
				{
					// With a melder_zusammenfuehrung row MELDER_ID 7, IDENT_MELDER_ID 3 and
					// melderId "7", this clears the address of melder 3. With no such row it
					// updates nothing.
					this.stmt4 = _conn.prepareStatement("update adressen, melder_zusammenfuehrung, melder set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = melder.ADRESSEN_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = ?");
				}
				
				this.stmt4.setInt(1, Integer.parseInt(melderId));
				
				this.stmt4.executeUpdate();
				
				if (this.stmt5 == null)
				{
					this.stmt5 = _conn.prepareStatement("update adressen, melder, firmen_adressen, melder_zusammenfuehrung set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = melder.FIRMEN_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = ?");
				}
				
				this.stmt5.setInt(1, Integer.parseInt(melderId));
				
				this.stmt5.executeUpdate();
				
				if (this.stmt6 == null)
				{
					this.stmt6 = _conn.prepareStatement("update adressen, firmen_adressen, melder_statistiken, melder_zusammenfuehrung set adressen.ZEITPUNKT_WWW = '' where adressen.ADRESSEN_ID = firmen_adressen.ADRESSEN_ID and firmen_adressen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = ?");
				}
				
				this.stmt6.setInt(1, Integer.parseInt(melderId));
				
				this.stmt6.executeUpdate();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
		
		// update all ansprechpartner entries with the ansprechpartner id that should be updated to invoke the trigger
		String ansprechpartnerId = null;
		try
		{
			// ANSPRECHPARTNER_ID is read only here, after all address updates. The same rule
			// applies: a missing column just leaves it null.
			ansprechpartnerId = _res.getString("ANSPRECHPARTNER_ID");
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		
		if (ansprechpartnerId != null)
		{
			try
			{
				// The one local Statement variable is reassigned in each block and closed in that
				// block's finally, so no statement carries over between blocks.
				stmt = _conn.createStatement();
				String updateString = "update ansprechpartner set ZEITPUNKT_WWW = '' where ANSPRECHPARTNER_ID = " + ansprechpartnerId;
				stmt.executeUpdate(updateString);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
			finally
			{
		        try 
		        {
		            // The close is skipped when the connection reports itself closed. Any
		            // exception here, including one from isClosed, is swallowed.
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
		
		if (firmenId != null)
		{
			try
			{
				stmt = _conn.createStatement();
				// Clears the contact person that firmen.ANSPRECHPARTNER_ID of this firm points to.
				String updateString = "update ansprechpartner, firmen set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = " + firmenId;
				stmt.executeUpdate(updateString);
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
		
		if (melderId != null)
		{
			try
			{
				// The four updates follow the same paths as stmt3 to stmt6, but target
				// ansprechpartner through firmen or melder. They run on one Statement, so a
				// failing update stops the remaining ones.
				stmt = _conn.createStatement();
				String updateStmt = "update ansprechpartner, melder_statistiken, firmen set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = " + melderId;
				stmt.executeUpdate(updateStmt);
				
				updateStmt = "update ansprechpartner, melder, melder_zusammenfuehrung set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = melder.ANSPRECHPARTNER_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = " + melderId;
				stmt.executeUpdate(updateStmt);
				
				updateStmt = "update ansprechpartner, melder, firmen, melder_zusammenfuehrung set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder.FIRMEN_ID and melder.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = " + melderId;
				stmt.executeUpdate(updateStmt);
				
				updateStmt = "update ansprechpartner, firmen, melder_statistiken, melder_zusammenfuehrung set ansprechpartner.ZEITPUNKT_WWW = '' where ansprechpartner.ANSPRECHPARTNER_ID = firmen.ANSPRECHPARTNER_ID and firmen.FIRMEN_ID = melder_statistiken.FIRMEN_ID and melder_statistiken.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = " + melderId;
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
		
		// mark already exported pre-assignment entries of the melder as changed
		if (melderId != null)
		{
			try
			{
				stmt = _conn.createStatement();
				// Only rows whose ZEITPUNKT_WWW is neither NULL nor empty are touched, and they
				// get the database's now(). A row matches when its STATISTIK_ID, AMT and FIRMEN_ID
				// all equal those of a statistic of this melder.
				String updateStmt = "update vorbelegung_verwaltung, melder_statistiken set vorbelegung_verwaltung.ZEITPUNKT_AENDERUNG = now() where vorbelegung_verwaltung.STATISTIK_ID = melder_statistiken.STATISTIK_ID and vorbelegung_verwaltung.AMT = melder_statistiken.AMT and vorbelegung_verwaltung.FIRMEN_ID = melder_statistiken.FIRMEN_ID and (vorbelegung_verwaltung.ZEITPUNKT_WWW is not null and vorbelegung_verwaltung.ZEITPUNKT_WWW <> '') and melder_statistiken.MELDER_ID = " + melderId;
				stmt.executeUpdate(updateStmt);
				
				// Same rule for the statistics of any melder that melder_zusammenfuehrung links to
				// this one as IDENT_MELDER_ID. It does not run if the first update threw.
				updateStmt = "update vorbelegung_verwaltung, melder_statistiken, melder_zusammenfuehrung set vorbelegung_verwaltung.ZEITPUNKT_AENDERUNG = now() where vorbelegung_verwaltung.STATISTIK_ID = melder_statistiken.STATISTIK_ID and vorbelegung_verwaltung.AMT = melder_statistiken.AMT and vorbelegung_verwaltung.FIRMEN_ID = melder_statistiken.FIRMEN_ID and (vorbelegung_verwaltung.ZEITPUNKT_WWW is not null and vorbelegung_verwaltung.ZEITPUNKT_WWW <> '') and melder_statistiken.MELDER_ID = melder_zusammenfuehrung.IDENT_MELDER_ID and melder_zusammenfuehrung.MELDER_ID = " + melderId;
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
	 
	
	/**
	 * Each close has its own try. A field never prepared (still null, so NullPointerException) or
	 * a failing close therefore does not stop the remaining ones. Call this after the last
	 * updateRequiredRows, because the fields are not cleared.
	 */
	@Override
	public void closeHandler()
	{
		// Close all prepared statements
		try
		{
			this.stmt1.close();
		} catch (Exception e)
		{
			// do nothing
		}
		
		try
		{
			this.stmt2.close();
		} catch (Exception e)
		{
			// do nothing
		}
		
		try
		{
			this.stmt3.close();
		} catch (Exception e)
		{
			// do nothing
		}
		
		try
		{
			this.stmt4.close();
		} catch (Exception e)
		{
			// do nothing
		}
		
		try
		{
			this.stmt5.close();
		} catch (Exception e)
		{
			// do nothing
		}
		
		try
		{
			this.stmt6.close();
		} catch (Exception e)
		{
			// do nothing
		}
	}
}
