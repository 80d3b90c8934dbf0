/*
 * Contract of a whole run: collect sub-runs and table names, take id, directory, configuration,
 * statistic id and office, then start(). Unlike SublaufIfc, start() here returns nothing.
 */
package de.talnedex.sis.idev.res.lauf;

import java.util.List;

/**
 * 
 * Interface, das ein abstrakter Lauf implementieren muss.
 * Ein Lauf enthaelt/adressiert Sublaeufe.
 *
 */
public interface LaufIfc {

	public void addSubLauf(SublaufIfc sublauf) ;
	
	public List getSublaeufe() ;
	
	public void addTabelle(String tabelle);
	
	public void setLaufID(int laufID) ;
	
	public void setLaufBaseDirectory(String laufBaseDirectory);
	
	public void setLaufConfiguration(String laufConfiguration) ;

	public void start() ;
	
	public void setStatistikID(String statistikID) ;
	public String getStatistikID() ;
	
	public void setAmt(String amt);
	public String getAmt();
}
