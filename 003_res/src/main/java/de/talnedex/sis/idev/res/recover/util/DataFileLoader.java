package de.talnedex.sis.idev.res.recover.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Laedt die Sicherungsdateien einer Tabelle (&lt;table&gt;.dat.1 bis .N, im Format von
 * data/db/util/MySQLSelectIntoOutfile bzw. SELECT ... INTO OUTFILE) in die Tabelle.
 */
public class DataFileLoader {

	private LoggerIfc log = Logger.getInstance().getLogger(DataFileLoader.class);

	/**
	 * Laedt alle Dateien baseFile.1, baseFile.2, ... bis zur ersten fehlenden Datei.
	 * Eine leere Tabelle hat keine Datei und ist kein Fehler.
	 * @param baseFile Basisname der Dateien, z.B. "backup/data/lauf.dat"
	 * @param table Name der Tabelle
	 * @param conn Datenbankverbindung
	 * @return true wenn alle Dateien geladen wurden
	 */
	public boolean loadAllFilesIntoTable(String baseFile, String table, Connection conn) {
		boolean loadOK = true;
		// Feld- und Zeilentrenner sind die Voreinstellungen von LOAD DATA (Tab, \n, Escape \).
		String sqlLoad = "LOAD DATA LOCAL INFILE ? REPLACE INTO TABLE " + table + " CHARACTER SET utf8mb4";
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sqlLoad);
			// Numbering starts at 1 and stops at the first gap. Example: .1, .2 and .4 load only
			// .1 and .2.
			for (int idx = 1; new File(baseFile + '.' + idx).exists(); idx++) {
				// Backslashes are replaced, so LOAD DATA receives the path with forward slashes on
				// every platform.
				String dataFile = new File(baseFile + '.' + idx).getAbsolutePath().replace('\\', '/');
				log.debug("Lade Datei " + dataFile + " in Tabelle " + table);
				pstmt.setString(1, dataFile);
				pstmt.execute();
			}
		} catch (SQLException e) {
			// The first failing file ends the loop: files after it are not loaded, and the method
			// returns false.
			log.error("loadAllFilesIntoTable: Tabelle " + table + ": " + e.getMessage());
			loadOK = false;
		} finally {
			try {
				if (pstmt != null) pstmt.close();
			} catch (SQLException e) {}
		}
		return loadOK;
	}
}
