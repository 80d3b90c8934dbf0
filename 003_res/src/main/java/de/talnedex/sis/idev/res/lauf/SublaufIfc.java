/*
 * Contract of a sub-run: its identity, type, table, directories, status, statistic id and office,
 * plus the previous sub-run's result as input. start() runs it and returns its own LaufResult.
 */
package de.talnedex.sis.idev.res.lauf;

/**
 * 
 * Interface, das ein abstrakter Subllauf implementieren muss.
 * Ein Subllauf bezieht sich auf eine Tabelle.
 *
 */
public interface SublaufIfc {
	
	/**
	 * LaufDBUtil.saveLauf sets the generated key through setLaufID.
	 */
	public int getLaufID() ;
	public void setLaufID(int laufID) ;
	
	public void setLaufTyp(String laufTyp);
	public String getLaufTyp();

	public void setTabelle(String tabelle);
	public String getTabelle();

	public void setLaufBaseDirectory(String laufBaseDirectory);
	
	public void setLaufConfiguration(String laufConfiguration) ;

	public void setVorgaengerResult(LaufResult vorgaengerResult);
	
	public LaufStatus getLaufStatus() ;

	public LaufResult start() ;
	
	public void setStatistikID(String statistikID) ;
	public String getStatistikID() ;

	public void setAmt(String amt) ;
	public String getAmt() ;
}
