package de.talnedex.sis.idev.res.lauf.konsistenzpruefung;

import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Diese Klasse enthaelt Hilfsmethoden zur Unterstuetzung der Konsistenzpruefung
 * 
 */
public class KonsistenzUtil {
	
    private LoggerIfc log = Logger.getInstance().getLogger(KonsistenzUtil.class);
    
    /**
     * Diese Methoden ermittelt die QUELL_REFERENZ_ID's fuer die die Konsistenzpruefung (COPY)
     * durchgefuert werden kann (FehlerTabelle).
     * 
     * @param statistikID
     * @param amt
     * @return Liste mit allen QUELL_REFERENZ_ID's fuer die die Konsistenzpruefung (COPY)
     *         durchgefuert werden kann (FehlerTabelle),
     *         bei Fehler oder kein Eintrag in quell_referenz_verwaltung, null
     */
    public ArrayList getAdressbestaende(String statistikID, String amt, Connection conn) {
    	ArrayList adressbestaende = null;
    	
    	// A null or empty statistikID returns null without touching the database.
    	if (statistikID !=null && statistikID.length() > 0) {
    		adressbestaende = new ArrayList();
    		
			String selectString = "SELECT QUELL_REFERENZ_ID from quell_referenz_verwaltung ";
			if (amt !=null && amt.length() > 0) {
			    // Rows with STATISTIK_ID = 0 are always included, whichever statistik-id and amt
			    // are given.
			    selectString = selectString +
			                   " where (STATISTIK_ID = ? AND AMT = ?) " +
			                   " OR STATISTIK_ID = 0";
			}
			else {
				selectString = selectString +
							   " where STATISTIK_ID = ? OR STATISTIK_ID = 0";
			}
			
			PreparedStatement stmt = null;
			ResultSet res  = null;
	        try {
				stmt = conn.prepareStatement(selectString);
				// The statistik-id must be numeric after trimming; otherwise the
				// NumberFormatException branch logs the error and the result falls back to null.
				stmt.setLong(1, Long.parseLong(statistikID.trim()));
				if (amt !=null && amt.length() > 0) {
					// The second parameter exists only in the amt variant of the query, so it is
					// bound only under the same condition.
					stmt.setString(2, amt);
				}
				// The statement and result set are closed in the finally block.
				res  = stmt.executeQuery();
				String quellrefID;
				while (res.next()) {
					quellrefID = res.getString("QUELL_REFERENZ_ID");
					adressbestaende.add(quellrefID);
				}
			}
			catch (SQLException e) {
				log.error("Fehler beim Ermitteln der Adressbestaende aus quell_referenz_verwaltung : " + e.getMessage());
			}
			catch (NumberFormatException e) {
				log.error("Fehler beim Ermitteln der Adressbestaende aus quell_referenz_verwaltung : ungueltige Statistik-ID " + statistikID);
			}
			finally {
				try {
					if (res != null)
						res.close();
				} catch (SQLException sqle) { }
				try {
					if (stmt != null)
						stmt.close();
				} catch (SQLException sqle2) { }
			}
			// An empty result, a SQL error and an invalid statistik-id all end as null, so callers
			// cannot tell "no entries" from "failed".
			if (adressbestaende.isEmpty()) {
				adressbestaende = null;
			}
    	}
    	return adressbestaende;
    }
    
    /**
     * Diese Methode ermittelt ob die Tabelle das Statistik-Feld hat
     *
     * @param bean
     * @return true wenn es eine Bean fuer die Tabelle gibt und diese das Statistik-Feld besitzt
     */
    public boolean tabelleHatStatistikID(Bean bean) {
    	boolean tabelleHatStatistikID = false;
     	// Needs the field both internally and externally visible; tabelleHatInternStatistikID
     	// checks only internal visibility. A null bean throws NullPointerException.
     	AdminFeldMapping mapping = (AdminFeldMapping)bean.getFeldMapper().getFeldForNameDb("STATISTIK_ID");
     	if ((mapping != null) && mapping.isVisibleIntern() && mapping.isVisibleExtern()) {
     		tabelleHatStatistikID = true;
     	}
    	return tabelleHatStatistikID;
    }
    
    /**
     * Diese Methode ermittelt ob die Tabelle das Statistik-Feld hat
     *
     * @param bean
     * @return true wenn es eine Bean fuer die Tabelle gibt und diese das Statistik-Feld besitzt
     */
    public boolean tabelleHatInternStatistikID(Bean bean) {
    	boolean tabelleHatStatistikID = false;
     	AdminFeldMapping mapping = (AdminFeldMapping)bean.getFeldMapper().getFeldForNameDb("STATISTIK_ID");
     	if ((mapping != null) && mapping.isVisibleIntern()) {
     		tabelleHatStatistikID = true;
     	}
    	return tabelleHatStatistikID;
    }
    
    /**
     * Diese Methode ermittelt ob die Tabelle das Status-Feld hat
     *
     * @param bean
     * @return true wenn es eine Bean fuer die Tabelle gibt und diese das Status-Feld besitzt
     */
    public boolean tabelleHatInternStatus(Bean bean) {
    	boolean tabelleHatStatus = false;
     	AdminFeldMapping mapping = (AdminFeldMapping)bean.getFeldMapper().getFeldForNameDb("STATUS");
     	if ((mapping != null) && mapping.isVisibleIntern()) {
     		tabelleHatStatus = true;
     	}
    	return tabelleHatStatus;
    }
    
    /**
     * Diese Methode ermittelt ob die Tabelle das AMT-Feld hat
     *
     * @param bean
     * @return true wenn es eine Bean fuer die Tabelle gibt und diese das AMT-Feld besitzt
     */
    public boolean tabelleHatAmt(Bean bean) {
    	boolean tabelleHatAmt = false;
     	// Same rule as for STATISTIK_ID: both visibilities are required here, while
     	// tabelleHatInternAmt needs only internal visibility.
     	AdminFeldMapping mapping = (AdminFeldMapping)bean.getFeldMapper().getFeldForNameDb("AMT");
     	if ((mapping != null) && mapping.isVisibleIntern() && mapping.isVisibleExtern()) {
     		tabelleHatAmt = true;
     	}
    	return tabelleHatAmt;
    }
    
    /**
     * Diese Methode ermittelt ob die Tabelle das AMT-Feld hat
     *
     * @param bean
     * @return true wenn es eine Bean fuer die Tabelle gibt und diese das AMT-Feld besitzt
     */
    public boolean tabelleHatInternAmt(Bean bean) {
    	boolean tabelleHatAmt = false;
     	AdminFeldMapping mapping = (AdminFeldMapping)bean.getFeldMapper().getFeldForNameDb("AMT");
     	if ((mapping != null) && mapping.isVisibleIntern()) {
     		tabelleHatAmt = true;
     	}
    	return tabelleHatAmt;
    }
    
    /**
     * Diese Methode ermittelt ob die Tabelle das  Feld ZEITPUNKT_WWW hat
     *
     * @param bean
     * @return derzeit immer false
     */
    public boolean tabelleHatZeitpunktWWW(Bean bean) {
    	// Always false, whatever the bean.
    	boolean tabelleZPWWW = false;
    	return tabelleZPWWW;
    }
    
    /**
     * Diese Methode uebernimmt die Elemente einer ArrayList in einem String und
     * trennt die Elemente mit dem Trennzeichen ,
     * 
     * @param list die ArrayList mit den Elementen
     * @return die durch Komma getrennten Elemente oder Leerstring 
     */
    public String getCommaList(ArrayList list) {
    	
    	String commalist = "";
    	
    	// A null or empty list gives the empty string; elements must be Strings or the cast throws
    	// ClassCastException. Example: [a, b, c] gives "a,b,c".
    	if (list != null && list.size() > 0) {
    		Iterator it = list.iterator();
    		boolean first = true;
    		while (it.hasNext()) {
    			if (!first) {
    				commalist = commalist + ',';
    			}
    			first = false;
    			commalist = commalist + (String)it.next();
    		}
    	}
    	return commalist;
    }
    
    /**
     * Diese Methode fuehrt einen SQL String aus
     * 
     * @param sqlString SQL String 
     * @return true wenn die Ausfuehrung ohne Fehler moeglich war
     */
    public boolean executeSQL(String sqlString, Connection conn) {

    	// Returns true only if execute completed without SQLException; the result of execute
    	// itself is ignored.
    	boolean execOK = false;
    	
    	Statement stmt = null;
    	ResultSet res  = null;
    	try {
			stmt = conn.createStatement();
			stmt.execute(sqlString);
			execOK = true;
		} catch (SQLException e) {
			log.error("executeSQL: Fehler beim Ausfuehren des Statements:"+sqlString+
					" Message:"+e.getMessage());
			execOK = false;
		}
		finally
		{
			try {
				// res is never assigned, so only the statement is actually closed, and only while
				// the connection is still open.
				if (res != null && !conn.isClosed())
					res.close();
			} catch (SQLException sqle) { }
			try {
				if (stmt != null && !conn.isClosed())
					stmt.close();
			} catch (SQLException sqle2) { }
		}
		return execOK;
    }
}
