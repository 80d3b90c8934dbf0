package de.talnedex.sis.idev.res.lauf.conf;

/**
 * Konstanten zur Parametrisierung des Laufs
 */
public class LaufConstants {

	
	/** Lauf Tabelle: Status = AKTIV */
	public static final String DB_LAUF_STATUS_AKTIV = "AKTIV";
	
    /** Lauf Tabelle: Status = FEHLER */
	public static final String DB_LAUF_STATUS_FEHLER = "FEHLER";
    
    /** Lauf Tabelle: Status = FERTIG */
	public static final String DB_LAUF_STATUS_FERTIG = "FERTIG";
    
    /** Lauf Tabelle: Status = WARTET */
	public static final String DB_LAUF_STATUS_WARTET = "WARTET";
    
    /** LaufInformation Tabelle: Status = OFFEN */
	public static final String DB_LAUF_INFO_STATUS_OFFEN = "OFFEN";
    
    /** LaufInformation Tabelle: Status = SYNC */
	public static final String DB_LAUF_INFO_STATUS_SYNC = "SYNC";
    
    /** LaufInformation Tabelle: Status = FEHLER */
	public static final String DB_LAUF_INFO_STATUS_FEHLER = "FEHLER";
    
    /** LaufInformation Tabelle: Status = FERTIG */
	public static final String DB_LAUF_INFO_STATUS_FERTIG = "FERTIG";
}
