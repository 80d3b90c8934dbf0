/*
 * Holds the shared state of a whole run: its sub-runs in the order added, the table names it
 * covers, its id, statistic id, office value, base directory and configuration. Every member here
 * is a plain setter or getter with no checks. start() from LaufIfc has no body here, so each
 * concrete subclass supplies it and works from the values gathered here.
 */
package de.talnedex.sis.idev.res.lauf;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Die abstrakte Lauf-Klasse, ueber die ein Lauf gestartet wird.
 * Ein Lauf besteht aus Sublaeufen.
 * Ein Subllauf bezieht sich auf eine Tabelle.
 *
 */
public abstract class AbstractLauf implements LaufIfc {

	/**
	 * getSublaeufe returns this list itself, not a copy, so a caller that changes it changes the
	 * run.
	 */
	private List sublaeufe = new ArrayList();
	/**
	 * addTabelle only appends, so duplicate table names are kept.
	 */
	private List tabellen = new ArrayList();
	/**
	 * Stays 0 until setLaufID is called.
	 */
	private int laufID = 0;
	
	private String statistikID = null;
	private String amt = null;
	
	private String laufBaseDirectory ;
	private String laufConfiguration ;

	@Override
	public List getSublaeufe() {
		return sublaeufe;
	}

	@Override
	public void addSubLauf(SublaufIfc sublauf) {
		sublaeufe.add(sublauf);
	}

	@Override
	public void addTabelle(String tabelle) {
		tabellen.add(tabelle);

	}

	public List getTabellen() {
		return tabellen;
	}
	public String getLaufBaseDirectory() {
		return laufBaseDirectory;
	}
	@Override
	public void setLaufBaseDirectory(String laufBaseDirectory) {
		this.laufBaseDirectory = laufBaseDirectory;
	}
	public String getLaufConfiguration() {
		return laufConfiguration;
	}
	@Override
	public void setLaufConfiguration(String laufConfiguration) {
		this.laufConfiguration = laufConfiguration;
	}

	public int getLaufID() {
		return laufID;
	}

	@Override
	public void setLaufID(int laufID) {
		this.laufID = laufID;
	}
	@Override
	public void setStatistikID(String statistikID) {
		this.statistikID = statistikID;
	}
	@Override
	public String getStatistikID() {
		return statistikID;
	}
	@Override
	public String getAmt() {
		return amt;
	}
	@Override
	public void setAmt(String amt) {
		this.amt = amt;
	}

}
