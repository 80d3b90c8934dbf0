/*
 * Base state for a sub-run tied to one table: id, type, table, label, directories, a LaufStatus
 * and the result of the sub-run before it. start(), getStatistikID, setStatistikID, getAmt and
 * setAmt from SublaufIfc are not implemented here, so each subclass must provide them.
 * LaufDBUtil.saveLauf reads table, type, status and statistic id from a sub-run and writes the
 * generated key back through setLaufID.
 */
package de.talnedex.sis.idev.res.lauf;

public abstract class AbstractSublauf implements SublaufIfc {

	/**
	 * Same J/N values as LaufDBUtil's constants of these names, which fill the correction flag of
	 * a run info row.
	 */
	public static final String KORREKTUR_MOEGLICH ="J";
	public static final String KORREKTUR_NICHT_MOEGLICH ="N";
	
	/**
	 * Zero until set; LaufDBUtil.updateLaufStatus uses this value to address the stored row.
	 */
	private int laufID ;
	private String laufTyp=null;
	private String tabelle=null;
	private String bezeichnung ;

	private String laufBaseDirectory ;
	private String laufConfiguration ;
	/**
	 * Starts as INITIAL, which getStatusForDB stores as AKTIV; getLaufStatus returns this
	 * instance, so callers change the status in place.
	 */
	private LaufStatus laufStatus = new LaufStatus();
	
	/**
	 * Stays null unless setVorgaengerResult is called, so a sub-run must allow for having no
	 * previous result.
	 */
	private LaufResult vorgaengerResult = null;

	
	@Override
	public void setLaufID(int laufID) {
		this.laufID = laufID;
	}
	@Override
	public int getLaufID() {
		return laufID;
	}
	@Override
	public String getLaufTyp() {
		return laufTyp;
	}

	@Override
	public void setLaufTyp(String laufTyp) {
		this.laufTyp = laufTyp;
	}

	@Override
	public LaufStatus getLaufStatus() {
		return laufStatus;
	}
	public void setLaufStatus(LaufStatus laufStatus) {
		this.laufStatus = laufStatus;
	}
	
	@Override
	public String getTabelle() {
		return tabelle;
	}
	@Override
	public void setTabelle(String tabelle) {
		this.tabelle = tabelle;
	}
	public LaufResult getVorgaengerResult() {
		return vorgaengerResult;
	}

	@Override
	public void setVorgaengerResult(LaufResult vorgaengerResult) {
		this.vorgaengerResult = vorgaengerResult;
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
	public String getBezeichnung() {
		return bezeichnung;
	}
	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}


}
