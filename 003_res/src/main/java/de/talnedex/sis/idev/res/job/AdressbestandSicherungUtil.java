package de.talnedex.sis.idev.res.job;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.sql.Connection;

/**
 * Útility für Adressbestanddaten.
 * Sichern der Datentabellen des Adressbestands über TMP Tabellen mit den gesicherten IDs.
 */
public class AdressbestandSicherungUtil {

	/** die Parent Job */
	private AbstractSicherungJob job = null;
	
	/** der Quellreferenz-ID */
	private String quellreferenzID = null;
	
	LoggerIfc log = Logger.getInstance().getLogger(AdressbestandSicherungUtil.class);
	
	/**
	 * Konstructor
	 * @param pJob die Parent Job
	 * @param pQuellreferenzID der Quellreferenz-ID
	 */
	public AdressbestandSicherungUtil(AbstractSicherungJob pJob, String pQuellreferenzID) {
		job = pJob;
		quellreferenzID = pQuellreferenzID;
	}	
	
	/**
	 * Adressbestand quell referenz sichern
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernQuellReferenz (String intoOutfileSelector, Connection conn) {
		StringBuffer selectBuffer = new StringBuffer("SELECT distinct quell_referenz_verwaltung.* ");
		selectBuffer.append(intoOutfileSelector);
		selectBuffer.append(" FROM quell_referenz_verwaltung ");
		// The ID goes through sqlLiteral, so a quote or backslash in it cannot close the string
		// literal early.
		selectBuffer.append(" WHERE QUELL_REFERENZ_ID = ").append(sqlLiteral(quellreferenzID));
		// The count query repeats the filter of the dump query; if one is changed the other must
		// follow, or the reported count no longer matches the dumped rows.
		String anzahlSelect = "SELECT SQL_CALC_FOUND_ROWS quell_referenz_verwaltung.* FROM quell_referenz_verwaltung WHERE QUELL_REFERENZ_ID=" + sqlLiteral(quellreferenzID);
		// executeSimpleDump gets no TMP table, since the rows are picked by the WHERE clause
		// alone.
		return job.executeSimpleDump("quell_referenz_verwaltung.dat", anzahlSelect, selectBuffer.toString(), "quell_referenz_verwaltung", conn);
	}
	
    /**
     * Speichern aller Statistiken aus der amt Tabelle
     * @param intoOutfileSelector Empty oder into outfile
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das gewählte AMT
     */
    public boolean sichernAmt(String intoOutfileSelector, boolean selectByAmt, String amt, Connection conn) {
        StringBuffer selectBuffer = null;
        String anzahlSelect = null;
        // Without selectByAmt the whole amt table is dumped, and the amt argument is not read.
        if (!selectByAmt) {
            selectBuffer = new StringBuffer("SELECT distinct amt.* ").append(intoOutfileSelector).append(" FROM amt");
            anzahlSelect = "SELECT SQL_CALC_FOUND_ROWS amt.* FROM amt";
        } else {
            selectBuffer = new StringBuffer("SELECT distinct amt.* ").append(intoOutfileSelector).append(" FROM amt WHERE amt = ");
            selectBuffer.append(sqlLiteral(amt));
            anzahlSelect = "SELECT SQL_CALC_FOUND_ROWS amt.* FROM amt WHERE amt = " + sqlLiteral(amt);
        }
        return job.executeSimpleDump("amt.dat", anzahlSelect, selectBuffer.toString(), "amt", conn);
    } 

    /**
     * Speichern aller Statistiken
     * @param intoOutfileSelector Empty oder into outfile
     * @param selectByStatistik Direkt nach Statistiken selektieren ?
     * @param statistikID Die gewählte Statik ID
     */
    public boolean sichernStatistiken(String intoOutfileSelector, boolean selectByStatistik, String statistikID, Connection conn) {
    	StringBuffer selectBuffer = null;
    	String anzahlSelect = null;
    	// Without selectByStatistik every row of statistiken is dumped and statistikID is not
    	// read.
    	if (!selectByStatistik) {
    		selectBuffer = new StringBuffer("SELECT distinct statistiken.* ").append(intoOutfileSelector).append(" FROM statistiken");
    		anzahlSelect = "SELECT SQL_CALC_FOUND_ROWS statistiken.* FROM statistiken";
    	} else {
    		selectBuffer = new StringBuffer("SELECT distinct statistiken.* ").append(intoOutfileSelector).append(" FROM statistiken WHERE STATISTIK_ID = ");
    		selectBuffer.append(sqlLiteral(statistikID));
    		anzahlSelect = "SELECT SQL_CALC_FOUND_ROWS statistiken.* FROM statistiken WHERE STATISTIK_ID = " + sqlLiteral(statistikID);
    	}
    	return job.executeSimpleDump("statistiken.dat", anzahlSelect, selectBuffer.toString(), "statistiken", conn);
    }
	
	/**
	 * Adressenbestand sichern
	 * @param tmpSicAdressen Die TMP Tabelle mit gesicherte Adressen ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernAdressen(String tmpSicAdressen, String intoOutfileSelector, Connection conn) {
		return sichernTable("adressen", tmpSicAdressen, "ADRESSEN_ID",  intoOutfileSelector, conn);
	}
	
	/**
	 * Adressenbestand Daten sichern
	 * @param tmpSicAdressen Die TMP Tabelle mit gesicherte Adressen ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernAdressenDaten(String tmpSicAdressen, String intoOutfileSelector, Connection conn) {
        // The tmp table name is put into the SQL as is, so it must be a plain table name. Rows of
        // adressen_daten are linked through TABLE_ID to adressen and from there to the saved IDs.
        String selectString = " FROM adressen_daten, adressen, " + tmpSicAdressen + 
           " WHERE adressen_daten.TABLE_ID = adressen.ADRESSEN_ID" +
           " AND ( adressen.ADRESSEN_ID = " + tmpSicAdressen + ".ADRESSEN_ID)";
        StringBuffer selectOutFile = new StringBuffer("SELECT distinct adressen_daten.* ");
        selectOutFile.append(intoOutfileSelector).append(selectString);
        // DISTINCT is needed in both queries, since the join through adressen can bring the same
        // data row more than once.
        StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct adressen_daten.* ");
        selectAnzahl.append(selectString);
        // This passes "AND" where sichernTable passes "WHERE", because this FROM part already has
        // a WHERE clause.
        return job.executeDump("adressen_daten.dat", selectAnzahl.toString(), selectOutFile.toString(), "adressen_daten", tmpSicAdressen, "AND", conn);
	}
	
	
	/**
	 * Firmenbestand sichern
	 * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernFirmen(String tmpSicFirmen, String intoOutfileSelector, Connection conn) {
		return sichernTable("firmen", tmpSicFirmen, "FIRMEN_ID",  intoOutfileSelector, conn);
	}
	
	/**
	 * Adressenbestand Firmen sichern
	 * @param tmpSicFirmenAdressen Die TMP Tabelle mit gesicherte Firmen - Adressen ID
	 * @param tmpSicAdressen Die TMP Tabelle mit gesicherte Adressen ID
	 * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
	 */
	public boolean selectFirmenAdressen(String tmpSicFirmenAdressen, String tmpSicAdressen, String tmpSicFirmen, Connection conn) {
	       // A failed step only clears the flag; the next step still runs, so as many IDs as
	       // possible are collected and the caller sees false.
	       boolean selectOK = true;
	        // Firmen speichern
	        String insertString = "INSERT IGNORE INTO " + tmpSicFirmenAdressen + " (FIRMEN_ID, ADRESSEN_ID) ";
	        // The first step picks links of saved Firmen.
	        StringBuffer selectBuffer = new StringBuffer(insertString);
	        selectBuffer.append(" SELECT firmen_adressen.FIRMEN_ID, firmen_adressen.ADRESSEN_ID FROM firmen_adressen INNER JOIN ");
	        selectBuffer.append(tmpSicFirmen).append(" USING (FIRMEN_ID) ");
	        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
	        if (!ok) {        
	            selectOK = false;
	        }
	        // Adressen speichern
	        selectBuffer = new StringBuffer(insertString);
	        selectBuffer.append(" SELECT firmen_adressen.FIRMEN_ID, firmen_adressen.ADRESSEN_ID FROM firmen_adressen INNER JOIN ");
	        selectBuffer.append(tmpSicAdressen).append(" USING (ADRESSEN_ID) ");
	        ok = job.executeSQL(selectBuffer.toString(), conn);
	        if (!ok) {        
	            selectOK = false;
	        }
	        return selectOK;		
	}
	
	/**
	 * Adressenbestand Firmen - Adressen sichern
	 * @param tmpSicFirmenAdressen Die TMP Tabelle mit gesicherte Firmen - Adressen ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernFirmenAdressen(String tmpSicFirmenAdressen, String intoOutfileSelector, Connection conn) {
		return sichernTable("firmen_adressen", tmpSicFirmenAdressen, "FIRMEN_ID, ADRESSEN_ID",  intoOutfileSelector, conn);
	}

	
	/**
	 * Melderbestand sichern
	 * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMelder(String tmpSicMelder, String intoOutfileSelector, Connection conn) {
		return sichernTable("melder", tmpSicMelder, "MELDER_ID",  intoOutfileSelector, conn);
	}
	
	/**
	 * Ansprechpartnerbestand sichern
	 * @param tmpSicPartner Die TMP Tabelle mit gesicherte Ansprechpartner ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernAnsprechpartner(String tmpSicPartner, String intoOutfileSelector, Connection conn) {
		return sichernTable("ansprechpartner", tmpSicPartner, "ANSPRECHPARTNER_ID",  intoOutfileSelector, conn);
	}
	/**
	 * Ansprechpartnerbestand sichern
	 * @param firmenCount Anzahl der gesicherten Firmen
	 * @param melderCount Anzahl der gesicherten Melder
	 * @param tmpSicPartner Die TMP Tabelle mit gesicherte Ansprechpartner ID
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernAnsprechpartnerDaten(int firmenCount, int melderCount, String tmpSicPartner, String intoOutfileSelector, Connection conn) {
		boolean dumpOK = true;
		// When no Firmen and no Melder were saved nothing is dumped, and the method returns true.
		if (firmenCount + melderCount > 0) {
			// The join goes straight through the TMP table's ANSPRECHPARTNER_ID to TABLE_ID,
			// without the ansprechpartner table.
			StringBuffer selectBuffer = new StringBuffer("FROM ansprechpartner_daten, ");
			selectBuffer.append(tmpSicPartner);
			selectBuffer.append(" WHERE ansprechpartner_daten.TABLE_ID = ");
			selectBuffer.append(tmpSicPartner).append(".ANSPRECHPARTNER_ID");
			StringBuffer selectOutFile = new StringBuffer("SELECT distinct ansprechpartner_daten.* ");
			selectOutFile.append(intoOutfileSelector).append(selectBuffer);
			StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct ansprechpartner_daten.* ");
			selectAnzahl.append(selectBuffer);
			// "AND" is used because the FROM part already ends in a WHERE condition.
			dumpOK = job.executeDump("ansprechpartner_daten.dat", selectAnzahl.toString(), selectOutFile.toString(), "ansprechpartner_daten", tmpSicPartner, "AND", conn);
		}
		return dumpOK;
	}

	/**
	 * Melder Änderungen selektieren
	 * @param selectByStatistik Nach besondere Statistik selektieren ?
	 * @param statistikID Die gewählte Statistik ID
	 * @param selectByAmt Nach besondere Amt selektieren ?
	 * @param amt Das Amt
	 * @param tmpSicAenderung Tabelle, wo die gewählte Änderungen gesichert wird
	 * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
	 * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
	 * @param tmpSicPartner Die TMP Tabelle mit gesicherte Ansprechpartner ID
	 * @param tmpSicAdressen Die TMP Tabelle mit gesicherte Adressen ID
	 */
	public boolean selectAenderung(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String tmpSicAenderung, String tmpSicFirmen, String tmpSicMelder, String tmpSicPartner, String tmpSicAdressen, Connection conn) {
        boolean selectOK = true;
        // Adressen speichern
        String insertString = "INSERT IGNORE INTO " + tmpSicAenderung + " (AENDERUNG_ID) ";
        StringBuffer selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT aenderung.AENDERUNG_ID FROM aenderung INNER JOIN ").append(tmpSicAdressen);
        selectBuffer.append(" USING (").append("ADRESSEN_ID) ");
        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Firmen speichern
        selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT aenderung.AENDERUNG_ID FROM aenderung INNER JOIN ").append(tmpSicFirmen);
        selectBuffer.append(" USING (").append("FIRMEN_ID) ");
        ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Melder speichern
        selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT aenderung.AENDERUNG_ID FROM aenderung INNER JOIN ").append(tmpSicMelder);
        selectBuffer.append(" USING (").append("MELDER_ID) ");
        ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Ansprechpartner speichern
        selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT aenderung.AENDERUNG_ID FROM aenderung INNER JOIN ").append(tmpSicPartner);
        selectBuffer.append(" USING (").append("ANSPRECHPARTNER_ID) ");
        ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Nach Statistik + besondere Amt speichern
        if (selectByStatistik) {
            selectBuffer = new StringBuffer(insertString);
            // withUnion is false because the subselect feeds the INSERT directly, with nothing to
            // join it to.
            selectBuffer.append(createStatistikAmtSelect(selectByStatistik, selectByAmt, "aenderung", statistikID, amt, false, "AENDERUNG_ID"));
            ok = job.executeSQL(selectBuffer.toString(), conn);
            if (!ok) {        
                selectOK = false;
            }            
        }
        return selectOK;
	}
	
	/**
	 * Melder Änderungen sichern
	 * @param tmpSicAenderung Tabelle, wo die gewählte Änderungen gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernAenderung(String tmpSicAenderung, String intoOutfileSelector, Connection conn) {
		return sichernTable("aenderung", tmpSicAenderung, "AENDERUNG_ID",  intoOutfileSelector, conn);
	}

	/**
	 * Meldungen selektieren
	 * @param selectByStatistik Nach besondere Statistik selektieren ?
	 * @param statistikID Die gewählte Statistik ID
	 * @param selectByAmt Nach besondere Amt selektieren ?
	 * @param amt Das Amt
	 * @param tmpSicMeldung Tabelle, wo die gewählte Meldungen gesichert wird
	 * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
	 * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
	 */
    public boolean selectMeldungen(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String tmpSicMeldung, String tmpSicFirmen, String tmpSicMelder, Connection conn) {
        boolean selectOK = true;
        // Melder speichern
        String insertString = "INSERT IGNORE INTO " + tmpSicMeldung + " (MELDUNG_ID) ";
        StringBuffer selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT meldung.MELDUNG_ID FROM meldung INNER JOIN ").append(tmpSicMelder);
        selectBuffer.append(" USING (").append("MELDER_ID) ");
        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Firmen speichern
        selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT meldung.MELDUNG_ID FROM meldung INNER JOIN ").append(tmpSicFirmen);
        selectBuffer.append(" USING (").append("FIRMEN_ID) ");
        ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Nach Statistik + besondere Amt speichern
        if (selectByStatistik) {
            selectBuffer = new StringBuffer(insertString);
            selectBuffer.append(createStatistikAmtSelect(selectByStatistik, selectByAmt, "meldung", statistikID, amt, false, "MELDUNG_ID"));
            ok = job.executeSQL(selectBuffer.toString(), conn);
            if (!ok) {        
                selectOK = false;
            }            
        }
        return selectOK;
	}
	
	/**
	 * Meldungen sichern
	 * @param tmpSicMeldungen Tabelle, wo die gewählte Meldungen gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMeldung(String tmpSicMeldungen, String intoOutfileSelector, Connection conn) {
		return sichernTable("meldung", tmpSicMeldungen, "MELDUNG_ID",  intoOutfileSelector, conn);
	}

	/**
	 * Meldungen Daten sichern
	 * @param tmpSicMeldungen Tabelle, wo die gewählte Meldungen gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMeldungdaten(String tmpSicMeldungen, String intoOutfileSelector, Connection conn) {
		return sichernTable("meldung_daten", tmpSicMeldungen, "MELDUNG_ID",  intoOutfileSelector, conn);
	}
	
    /**
     * Melderkonten selektieren
     * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Satistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param tmpSicMelderkonto Tabelle, wo die gewählte Melderkonten gesichert wird
     * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
     * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
     */
	public boolean selectMelderkonto(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String tmpSicMelderkonto, String tmpSicFirmen, String tmpSicMelder, Connection conn) {
	       boolean selectOK = true;
	        // Melder speichern
	        String insertString = "INSERT IGNORE INTO " + tmpSicMelderkonto + " (MKTO_ID) ";
	        StringBuffer selectBuffer = new StringBuffer(insertString);
	        selectBuffer.append(" SELECT melderkonto.MKTO_ID FROM melderkonto INNER JOIN ").append(tmpSicMelder);
	        selectBuffer.append(" USING (").append("MELDER_ID) ");
	        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
	        if (!ok) {        
	            selectOK = false;
	        }
	        // Firmen speichern
	        selectBuffer = new StringBuffer(insertString);
	        selectBuffer.append(" SELECT melderkonto.MKTO_ID FROM melderkonto INNER JOIN ").append(tmpSicFirmen);
	        selectBuffer.append(" USING (").append("FIRMEN_ID) ");
	        ok = job.executeSQL(selectBuffer.toString(), conn);
	        if (!ok) {        
	            selectOK = false;
	        }
	        // Nach Statistik + besondere Amt speichern
	        if (selectByStatistik) {
	            selectBuffer = new StringBuffer(insertString);
	            selectBuffer.append(createStatistikAmtSelect(selectByStatistik, selectByAmt, "melderkonto", statistikID, amt, false, "MKTO_ID"));
	            ok = job.executeSQL(selectBuffer.toString(), conn);
	            if (!ok) {        
	                selectOK = false;
	            }            
	        }
	        return selectOK;			
	}

	/**
	 * Melderkonten sichern
	 * @param tmpSicMelderkonto Tabelle, wo die gewählte Melderkonten gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMelderkonto(String tmpSicMelderkonto, String intoOutfileSelector, Connection conn) {
		return sichernTable("melderkonto", tmpSicMelderkonto, "MKTO_ID",  intoOutfileSelector, conn);
	}

	/**
	 * Melderkonto Layouts sichern
	 * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Satistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMelderkontoLayout(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String intoOutfileSelector, Connection conn) {
    	StringBuffer selectBuffer = new StringBuffer(" FROM melderkonto_layout ");
    	// The same FROM and WHERE part feeds both the dump and the count query, so both see the
    	// same rows.
    	if (selectByStatistik) {
    		selectBuffer.append("WHERE melderkonto_layout.STATISTIK_ID = ").append(sqlLiteral(statistikID));
    	}
        // The first condition gets WHERE and the second AND; with no flag the whole
        // melderkonto_layout table is dumped.
        if (selectByAmt) {
            if (selectByStatistik) {
                selectBuffer.append(" AND "); 
            } else {
                selectBuffer.append(" WHERE ");
            } 
            selectBuffer.append(" melderkonto_layout.AMT = ").append(sqlLiteral(amt)).append(" ");
        }
        StringBuffer selectOutFile = new StringBuffer("SELECT distinct melderkonto_layout.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct melderkonto_layout.* ");
        selectAnzahl.append(selectBuffer);
        return job.executeSimpleDump("melderkonto_layout.dat", selectAnzahl.toString(), selectOutFile.toString(), "melderkonto_layout", conn);
	}

	/**
	 * Melderkonto Daten sichern
	 * @param tmpSicMelderkonto Tabelle, wo die gewählte Melderkonten gesichert wird
     * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMelderkontoDaten(String tmpSicMelderkonto, String intoOutfileSelector, Connection conn) {
    	// melderkonto_daten refers to its Melderkonto by TABLE_ID, which is matched against
    	// MKTO_ID in the TMP table.
    	StringBuffer selectBuffer = new StringBuffer(" FROM melderkonto_daten INNER JOIN ");
    	selectBuffer.append(tmpSicMelderkonto).append(" on (").append(tmpSicMelderkonto);
    	selectBuffer.append(".MKTO_ID = melderkonto_daten.TABLE_ID)");
        // There is no DISTINCT here, which is only right while each MKTO_ID appears at most once
        // in the TMP table; INSERT IGNORE in selectMelderkonto keeps that when the key is unique.
        StringBuffer selectOutFile = new StringBuffer("SELECT melderkonto_daten.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer(" SELECT SQL_CALC_FOUND_ROWS melderkonto_daten.* ");
        selectAnzahl.append(selectBuffer);
        log.test("selectAnzahl :" + selectAnzahl.toString() + " selectOutFile " + selectOutFile.toString());
        return job.executeDump("melderkonto_daten.dat", selectAnzahl.toString(), selectOutFile.toString(), "melderkonto_daten", tmpSicMelderkonto, "WHERE", conn);
	}
	
	/**
	 * Melderkonto Protokoll sichern
	 * @param tmpSicMelderkonto Tabelle, wo die gewählte Melderkonten gesichert wird
     * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMelderkontoProtokoll(String tmpSicMelderkonto, String intoOutfileSelector, Connection conn) {
    	// Same pattern as sichernMelderkontoDaten: protocol rows link through TABLE_ID to MKTO_ID.
    	StringBuffer selectBuffer = new StringBuffer(" FROM melderkonto_protokoll INNER JOIN ");
    	selectBuffer.append(tmpSicMelderkonto).append(" ON (").append(tmpSicMelderkonto);
    	selectBuffer.append(".MKTO_ID = melderkonto_protokoll.TABLE_ID)");
        StringBuffer selectOutFile = new StringBuffer("SELECT melderkonto_protokoll.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer(" SELECT SQL_CALC_FOUND_ROWS melderkonto_protokoll.* ");
        selectAnzahl.append(selectBuffer);
        log.test("selectAnzahl :" + selectAnzahl.toString() + " selectOutFile " + selectOutFile.toString());
        return job.executeDump("melderkonto_protokoll.dat", selectAnzahl.toString(), selectOutFile.toString(), "melderkonto_protokoll", tmpSicMelderkonto, "WHERE", conn);
	}
	
    /**
     * Melder Statistiken selektieren
     * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Statistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param tmpSicMelderStatistiken Die Tabelle, wo alle selektierten Statistik-Melder bzw. Statistk-Adressen gesichert werden
     * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
     * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
     * @param tmpSicAdressen Die TMP Tabelle mit gesicherte Adressen ID
     * @param mitAdressen Auch nach Statistik-Adressen selektieren ?
     */
	public boolean selectMelderStatistiken(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String tmpSicMelderStatistiken, 
			String tmpSicFirmen, String tmpSicMelder, String tmpSicAdressen, boolean mitAdressen, Connection conn) {
	       boolean selectOK = true;
	        // Meldenummern nach Statistik-Melder speichern
	        String insertString = "INSERT IGNORE INTO " + tmpSicMelderStatistiken + " (MELDER_ID, STATISTIK_ID, FIRMEN_ID, AMT) ";
	        StringBuffer selectBuffer = new StringBuffer(insertString);
	        selectBuffer.append(" SELECT melder_statistiken.MELDER_ID, melder_statistiken.STATISTIK_ID, ");  
	        selectBuffer.append("melder_statistiken.FIRMEN_ID, melder_statistiken.AMT FROM melder_statistiken INNER JOIN ").append(tmpSicMelder);
	        selectBuffer.append(" USING (").append("MELDER_ID) ");
	        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
	        if (!ok) {      
	            selectOK = false;
	        }
	        // Meldenummern nach Statistik-Firmen speichern
	        selectBuffer = new StringBuffer(insertString);
	        selectBuffer.append(" SELECT melder_statistiken.MELDER_ID, melder_statistiken.STATISTIK_ID, ");  
	        selectBuffer.append("melder_statistiken.FIRMEN_ID, melder_statistiken.AMT FROM melder_statistiken INNER JOIN ").append(tmpSicFirmen);
	        selectBuffer.append(" USING (").append("FIRMEN_ID) ");
	        ok = job.executeSQL(selectBuffer.toString(), conn);
	        if (!ok) {      
	            selectOK = false;
	        }
	        // Meldenummern nach Statistik-Adressen speichern
	        if (mitAdressen) {
		        selectBuffer = new StringBuffer(insertString);
		        selectBuffer.append(" SELECT melder_statistiken.MELDER_ID, melder_statistiken.STATISTIK_ID, ");  
		        selectBuffer.append("melder_statistiken.FIRMEN_ID, melder_statistiken.AMT FROM melder_statistiken INNER JOIN ").append(tmpSicAdressen);
		        // A space is needed after the equals sign, since the table name follows directly.
		        selectBuffer.append(" on (melder_statistiken.IS_ADRESSEN_ID =").append(tmpSicAdressen).append(".ADRESSEN_ID) ");
		        ok = job.executeSQL(selectBuffer.toString(), conn);
		        if (!ok) {      
		            selectOK = false;
		        }
	        }
	        // Nach Statistik + besondere Amt speichern
	        if (selectByStatistik) {
	            selectBuffer = new StringBuffer(insertString);
	            // The field list must match the insert's column list in order and number, since
	            // INSERT ... SELECT matches by position.
	            selectBuffer.append(createStatistikAmtSelect(selectByStatistik, selectByAmt, "melder_statistiken", 
	            		   statistikID, amt, false, "MELDER_ID, STATISTIK_ID, FIRMEN_ID, AMT"));
	            ok = job.executeSQL(selectBuffer.toString(), conn);
	            if (!ok) {        
	                selectOK = false;
	            }            
	        }
	        return selectOK;					
	}

	
	/**
	 * Melder Statistiken sichern
	 * @param tmpSicMelderStatistiken Die Tabelle, wo alle selektierten Statistik-Melder bzw. Statistk-Adressen gesichert werden
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernMelderStatistiken(String tmpSicMelderStatistiken, String intoOutfileSelector, Connection conn) {
		// All four key columns are used, so only rows whose whole key was collected are dumped.
		return sichernTable("melder_statistiken", tmpSicMelderStatistiken, "MELDER_ID, STATISTIK_ID, FIRMEN_ID, AMT",  intoOutfileSelector, conn);
	}

	/* Download Info selektieren */
	
    /**
     * Download Info selektieren
     * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Statistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param tmpSicDownloadInfo Tabelle, wo die gewählte Download-Infos gesichert wird
     * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
     * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
     */
    public boolean selectDownloadInfo(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String tmpSicDownloadInfo, String tmpSicFirmen, String tmpSicMelder, Connection conn) {
        boolean selectOK = true;
        // Melder speichern
        String insertString = "INSERT IGNORE INTO " + tmpSicDownloadInfo + " (DOWNLOAD_ID) ";
        StringBuffer selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT downloadinfo.DOWNLOAD_ID FROM downloadinfo INNER JOIN ").append(tmpSicMelder);
        selectBuffer.append(" USING (").append("MELDER_ID) ");
        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Firmen speichern
        selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT downloadinfo.DOWNLOAD_ID FROM downloadinfo INNER JOIN ").append(tmpSicFirmen);
        selectBuffer.append(" USING (").append("FIRMEN_ID) ");
        ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Nach Statistik + besondere Amt speichern
        if (selectByStatistik) {
            selectBuffer = new StringBuffer(insertString);
            selectBuffer.append(createStatistikAmtSelect(selectByStatistik, selectByAmt, "downloadinfo", statistikID, amt, false, "DOWNLOAD_ID"));
            ok = job.executeSQL(selectBuffer.toString(), conn);
            if (!ok) {        
                selectOK = false;
            }            
        }
        return selectOK;		
	}

	/**
	 * Download Info sichern
	 * @param tmpSicDownloadInfo Tabelle, wo die gewählte Download-Infos gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernDownloadInfo(String tmpSicDownloadInfo, String intoOutfileSelector, Connection conn) {
		return sichernTable("downloadinfo", tmpSicDownloadInfo, "DOWNLOAD_ID",  intoOutfileSelector, conn);
	}

	/* Vorbelegung-Verwaltung */
	
    /**
     * Vorbelegung-Verwaltung selektieren
     * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Statistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param tmpSicVorbelegungVerwaltung Tabelle, wo die gewählte Vorbelegungen gesichert wird
     * @param tmpSicFirmen Die TMP Tabelle mit gesicherte Firmen ID
     * @param tmpSicMelder Die TMP Tabelle mit gesicherte Melder ID
     */
    public boolean selectVorbelegungVerwaltung(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String tmpSicVorbelegungVerwaltung, String tmpSicFirmen, String tmpSicMelder, Connection conn) {
        boolean selectOK = true;
        // Melder speichern
        String insertString = "INSERT IGNORE INTO " + tmpSicVorbelegungVerwaltung + " (VORBELEGUNG_ID) ";
        StringBuffer selectBuffer = new StringBuffer(insertString);
        // Vorbelegungen are collected by Melder, by Firmen and optionally by the Statistik and Amt
        // filter.
        selectBuffer.append(" SELECT vorbelegung_verwaltung.VORBELEGUNG_ID FROM vorbelegung_verwaltung INNER JOIN ").append(tmpSicMelder);
        selectBuffer.append(" USING (").append("MELDER_ID) ");
        boolean ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Firmen speichern
        selectBuffer = new StringBuffer(insertString);
        selectBuffer.append(" SELECT vorbelegung_verwaltung.VORBELEGUNG_ID FROM vorbelegung_verwaltung INNER JOIN ").append(tmpSicFirmen);
        selectBuffer.append(" USING (").append("FIRMEN_ID) ");
        ok = job.executeSQL(selectBuffer.toString(), conn);
        if (!ok) {        
            selectOK = false;
        }
        // Nach Statistik + besondere Amt speichern
        if (selectByStatistik) {
            selectBuffer = new StringBuffer(insertString);
            selectBuffer.append(createStatistikAmtSelect(selectByStatistik, selectByAmt, "vorbelegung_verwaltung", statistikID, amt, false, "VORBELEGUNG_ID"));
            ok = job.executeSQL(selectBuffer.toString(), conn);
            if (!ok) {        
                selectOK = false;
            }            
        }
        return selectOK;		
	}

	/**
	 * Vorbelegung sichern
	 * @param tmpSicVorbelegungVerwaltung Tabelle, wo die gewählte Vorbelegung gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernVorbelegungVerwaltung(String tmpSicVorbelegungVerwaltung, String intoOutfileSelector, Connection conn) {
		return sichernTable("vorbelegung_verwaltung", tmpSicVorbelegungVerwaltung, "VORBELEGUNG_ID",  intoOutfileSelector, conn);
	}
	
	/**
	 * Vorbelegung Verwaltung Daten sichern
	 * @param tmpSicVorbelegungVerwaltung Tabelle, wo die gewählte Vorbelegung gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernVorbelegungVerwaltungDaten(String tmpSicVorbelegungVerwaltung, String intoOutfileSelector, Connection conn) {
    	// Data rows link through TABLE_ID to the VORBELEGUNG_ID of the saved entries.
    	StringBuffer selectBuffer = new StringBuffer(" FROM vorbelegung_verwaltung_daten INNER JOIN ");
    	selectBuffer.append(tmpSicVorbelegungVerwaltung).append(" on (").append(tmpSicVorbelegungVerwaltung);
    	selectBuffer.append(".VORBELEGUNG_ID = vorbelegung_verwaltung_daten.TABLE_ID)");
        StringBuffer selectOutFile = new StringBuffer("SELECT vorbelegung_verwaltung_daten.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer(" SELECT SQL_CALC_FOUND_ROWS vorbelegung_verwaltung_daten.* ");
        selectAnzahl.append(selectBuffer);
        log.test("selectAnzahl :" + selectAnzahl.toString() + " selectOutFile " + selectOutFile.toString());
        return job.executeDump("vorbelegung_verwaltung_daten.dat", selectAnzahl.toString(), selectOutFile.toString(), "vorbelegung_verwaltung_daten", tmpSicVorbelegungVerwaltung, "WHERE", conn);
	}
	
	/**
	 * Vorbelegung Wert sichern
	 * @param tmpSicVorbelegungVerwaltung Tabelle, wo die gewählte Vorbelegung gesichert wird
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernVorbelegungWert(String tmpSicVorbelegungVerwaltung, String intoOutfileSelector, Connection conn) {
		// Values are reached in two steps: from the saved IDs to vorbelegung_verwaltung, then
		// through VB_WERTE_INDX to vorbelegung_wert.
		StringBuffer selectBuffer = new StringBuffer(" FROM ").append(tmpSicVorbelegungVerwaltung);
		selectBuffer.append(" INNER JOIN vorbelegung_verwaltung ");
		selectBuffer.append(" USING ( VORBELEGUNG_ID ) INNER JOIN vorbelegung_wert USING ( VB_WERTE_INDX )");
        // There is no DISTINCT, so a value used by several saved entries can be written more than
        // once.
        StringBuffer selectOutFile = new StringBuffer("SELECT vorbelegung_wert.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer(" SELECT SQL_CALC_FOUND_ROWS vorbelegung_wert.* ");
        selectAnzahl.append(selectBuffer);
        log.test("selectAnzahl :" + selectAnzahl.toString() + " selectOutFile " + selectOutFile.toString());
        return job.executeDump("vorbelegung_wert.dat", selectAnzahl.toString(), selectOutFile.toString(), "vorbelegung_wert", tmpSicVorbelegungVerwaltung, "WHERE", conn);		
	}

	/**
	 * Erhebung sichern
	 * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Satistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernErhebung(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String intoOutfileSelector, Connection conn) {
    	StringBuffer selectBuffer = new StringBuffer(" FROM erhebung ");
    	// With no flag set, the whole erhebung table is dumped.
    	if (selectByStatistik) {
    		selectBuffer.append("WHERE erhebung.STATISTIK_ID = ").append(sqlLiteral(statistikID));
    	}
        if (selectByAmt) {
            if (selectByStatistik) {
                selectBuffer.append(" AND "); 
            } else {
                selectBuffer.append(" WHERE ");
            } 
            selectBuffer.append("erhebung.AMT = ").append(sqlLiteral(amt)).append(" ");
        }
        StringBuffer selectOutFile = new StringBuffer("SELECT distinct erhebung.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct erhebung.* ");
        selectAnzahl.append(selectBuffer);
        return job.executeSimpleDump("erhebung.dat", selectAnzahl.toString(), selectOutFile.toString(), "erhebung", conn);
	}

	/**
	 * Erhebung nach Formular sichern
	 * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Satistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernFormular(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String intoOutfileSelector, Connection conn) {
    	// The base WHERE always holds the join condition, so every filter is added with AND.
    	StringBuffer selectBuffer = new StringBuffer(" FROM formular, erhebung ");
    	selectBuffer.append(" WHERE formular.FORMULAR_ID = erhebung.FORMULAR_ID");
    	// The parenthesis opened here, or for Amt alone, is closed once further down. Example:
    	// both flags give "AND (erhebung.STATISTIK_ID = 'x' AND erhebung.AMT = 'y' )".
    	if (selectByStatistik) {
    		selectBuffer.append(" AND (erhebung.STATISTIK_ID = ").append(sqlLiteral(statistikID));
    	}
        if (selectByAmt) {
            if (selectByStatistik) {
                selectBuffer.append(" AND "); 
            } else {
                selectBuffer.append(" AND ( ");
            } 
            selectBuffer.append(" erhebung.AMT = ").append(sqlLiteral(amt));
        }
        // The closing parenthesis must only be added when one of the two branches above opened it,
        // or the SQL is unbalanced.
        if (selectByStatistik || selectByAmt) {
        	selectBuffer.append(" )");
        }
        // DISTINCT is needed because one formular row can join several erhebung rows.
        StringBuffer selectOutFile = new StringBuffer("SELECT distinct formular.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct formular.* ");
        selectAnzahl.append(selectBuffer);
        return job.executeSimpleDump("formular.dat", selectAnzahl.toString(), selectOutFile.toString(), "formular", conn);
	}
	
	/**
	 * StatistikenAmt sichern
	 * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Satistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das Amt
     * @param intoOutfileSelector Empty oder into outfile
	 */
	public boolean sichernStatistikenAmt(boolean selectByStatistik, String statistikID, boolean selectByAmt, String amt, String intoOutfileSelector, Connection conn) {
    	StringBuffer selectBuffer = new StringBuffer(" FROM statistiken_amt ");
    	// Same filter scheme as sichernErhebung; with no flag the whole table is dumped.
    	if (selectByStatistik) {
    		selectBuffer.append("WHERE statistiken_amt.STATISTIK_ID = ").append(sqlLiteral(statistikID));
    	}
        if (selectByAmt) {
            if (selectByStatistik) {
                selectBuffer.append(" AND "); 
            } else {
                selectBuffer.append(" WHERE ");
            } 
            selectBuffer.append(" statistiken_amt.AMT = ").append(sqlLiteral(amt)).append(" ");
        }
        StringBuffer selectOutFile = new StringBuffer("SELECT distinct statistiken_amt.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct statistiken_amt.* ");
        selectAnzahl.append(selectBuffer);
        return job.executeSimpleDump("statistiken_amt.dat", selectAnzahl.toString(), selectOutFile.toString(), "statistiken_amt", conn);
	}

    /**
     * Speichern aller Sachbearbeiter-Gruppen aus der sb_gruppen_rechte_statistiken Tabelle
     * @param selectByStatistik Nach besondere Statistik selektieren ?
     * @param statistikID Die gewählte Statistik ID
     * @param selectByAmt Nach besondere Amt selektieren ?
     * @param amt Das gewählte AMT
     * @param intoOutfileSelector Empty oder into outfile
     */
    public boolean sichernSbGruppenRechteStatistiken(boolean selectByStatistik,String statistikID, boolean selectByAmt, String amt, String intoOutfileSelector, Connection conn) {
    	// Falls nicht amt/statistik gewählt, wurde diese Modul übersprungen
    	if (!selectByStatistik && !selectByAmt) {
    		// With neither filter the table is not dumped at all and the step counts as done,
    		// unlike the other filter dumps, which then dump the whole table.
    		return true;
    	}
        StringBuffer selectBuffer = new StringBuffer(" FROM sb_gruppen_rechte_statistiken ");
        // The first condition opens the WHERE, and the Amt condition then uses AND or WHERE
        // accordingly.
        if (selectByStatistik) {
    		selectBuffer.append("WHERE sb_gruppen_rechte_statistiken.STATISTIK_ID = ");
    		selectBuffer.append(sqlLiteral(statistikID));
    	}
        if (selectByAmt) {
            if (selectByStatistik) {
                selectBuffer.append(" AND "); 
            } else {
                selectBuffer.append(" WHERE ");
            } 
            selectBuffer.append("sb_gruppen_rechte_statistiken.AMT = ").append(sqlLiteral(amt)).append(" ");
        }
        StringBuffer selectOutFile = new StringBuffer("SELECT distinct sb_gruppen_rechte_statistiken.* ");
        selectOutFile.append(intoOutfileSelector).append(selectBuffer);
        StringBuffer selectAnzahl = new StringBuffer("SELECT SQL_CALC_FOUND_ROWS distinct sb_gruppen_rechte_statistiken.* ");
        selectAnzahl.append(selectBuffer);
        return job.executeSimpleDump("sb_gruppen_rechte_statistiken.dat", selectAnzahl.toString(), selectOutFile.toString(), "sb_gruppen_rechte_statistiken", conn);
    } 
    
	/**
	 * Bestand sichern
	 * @param tableName Die zu sichernde Tabelle
	 * @param tmpSicTable Tabelle, wo die gesichterte IDs sich befinden
	 * @param joinField Join Field
	 * @param intoOutfileSelector Empty oder into outfile
	 */
	private boolean sichernTable(String tableName, String tmpSicTable, String joinField, String intoOutfileSelector, Connection conn) {
		// USING joins on the named columns and lists each only once in the result; joinField may
		// hold several columns, as "FIRMEN_ID, ADRESSEN_ID", and each must exist under the same
		// name in both tables.
		StringBuffer selectBuffer = new StringBuffer(" FROM ").append(tableName).append(" INNER JOIN ");
		selectBuffer.append(tmpSicTable).append(" USING (").append(joinField).append(")");
		// Only columns of tableName are selected, so the TMP table's columns stay out of the dump
		// file and the row layout matches the source table.
		StringBuffer selectOutFile = new StringBuffer("SELECT ").append(tableName).append(".* ");
		selectOutFile.append(intoOutfileSelector).append(selectBuffer);
		// The count query gets the same FROM and join but no outfile clause, so it yields the row
		// count without writing a file.
		StringBuffer selectAnzahl = new StringBuffer(" SELECT SQL_CALC_FOUND_ROWS ").append(tableName).append(".* ");
		selectAnzahl.append(selectBuffer);
		log.test("selectAnzahl :" + selectAnzahl.toString() + " selectOutFile " + selectOutFile.toString());
		// Unlike the direct dumps, this passes the TMP table and "WHERE" on to the job.
		return job.executeDump(tableName + ".dat", selectAnzahl.toString(), selectOutFile.toString(), tableName, tmpSicTable, "WHERE", conn);
	}	
	
	/**
	 * Setzt ein Select Statement nach Statistik und/oder Amt zusammen.
	 * Zurückgegeben wird:<br>
	 * UNION (SELECT selectField FROM selectTabelle WHERE selectTabelle.STATISTIK_ID = statistikID AND selectTabelle.AMT = 'amt' )
	 * @param selectByStatistik Nach besondere Statistik selekteiern ?
	 * @param selectByAmt Nach beondere Amt selektieren ?
	 * @param selectTabelle Die Tabellen Name, in der gesucht werden muss
	 * @param statistikID ID der Statistik, deren Daten exportiert werden müssen
	 * @param amt Das Amt, deren Daten exportiert werden müssen
	 * @param withUnion Soll ein vorne stehendes Unison Statement hinzugefügt werden ?
	 * @param selectField Die zu selektierenden Felder
	 * @return Ein String-Buffer mit dem Statement, welches Daten aus der Tabelle <code>selectTabelle</code>
	 * beeinhaltet; leer, falls weder nach Statistik noch nach Amt selektiert wird.
	 */
	private StringBuffer createStatistikAmtSelect(boolean selectByStatistik,
            boolean selectByAmt, String selectTabelle, String statistikID, String amt, boolean withUnion, String selectField) {	
		StringBuffer selectBuffer = new StringBuffer();

		// With neither flag set the buffer stays empty, so callers that prepend an INSERT would
		// run an INSERT with no SELECT; every caller here only calls it when selectByStatistik is
		// true.
		if (selectByStatistik || selectByAmt) {
			if (withUnion) {
				selectBuffer.append(" UNION ");
			}
			
			// The opening parenthesis is closed by the append after the WHERE conditions, so both
			// conditions end up inside one parenthesised subselect.
			selectBuffer.append(" (SELECT ").append(selectField).append(" FROM ").append(selectTabelle);
	
			if (selectByStatistik) {
				selectBuffer.append(" WHERE ").append(selectTabelle).append(".STATISTIK_ID = ").append(sqlLiteral(statistikID));
			}
	
			if (selectByAmt) {
	
				// Only the first condition gets WHERE and a second one gets AND, so the Amt filter
				// can stand alone or join the Statistik filter.
				if (!selectByStatistik) {
					selectBuffer.append(" WHERE ");
				} else {
					selectBuffer.append(" AND ");
				}
				selectBuffer.append(selectTabelle).append(".AMT = ").append(sqlLiteral(amt)).append(" ");
			}
			selectBuffer.append(" ) ");
		}
		return selectBuffer;
	}

	/**
	 * Liefert den Wert als SQL-Stringliteral in einfachen Hochkommata.
	 * @param value Der Wert
	 * @return Das Literal
	 */
	private static String sqlLiteral(String value) {
		// String.valueOf turns a null value into the four letters null, so a null ID or Amt
		// becomes the literal 'null' and matches nothing instead of throwing.
		String text = String.valueOf(value);
		// Backslashes are doubled first and quotes second; the other order would double the
		// backslashes added for quotes. Example: O'Brien\x becomes 'O''Brien\\x' for MySQL, where
		// backslash is an escape character by default.
		return "'" + text.replace("\\", "\\\\").replace("'", "''") + "'";
	}
	
}
