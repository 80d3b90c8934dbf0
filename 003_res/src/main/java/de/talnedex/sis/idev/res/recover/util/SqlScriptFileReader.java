package de.talnedex.sis.idev.res.recover.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Wird benutzt, um einzelne Befehle aus einem SQL-Script zu extrahieren.
 * 
 */
public class SqlScriptFileReader {

	/**
	 * Script files are always decoded as UTF-8, whatever the platform default is.
	 */
	public static final String CHARSET = new String("UTF-8");
	private LoggerIfc log = Logger.getInstance().getLogger(SqlScriptFileReader.class);
	private Reader file;
	private Reader reader;
	/**
	 * Counts the newlines consumed so far, starting at 1, including those inside comments and
	 * string literals.
	 */
	private int end_line_number = 1;

	/**
	 * Extrahiert alle SQL-Statements aus dem SQL-Script.
	 * 
	 * Achtung: Die Methode ist für die Verarbeitung von kleinen Dateien
	 * optimiert!
	 * 
	 * @return Liste mit den einzelnen Statements
	 */
	public ArrayList extractStatements() throws IOException {
		ArrayList<String> statementList = new ArrayList<String>();
		while (true) {
			String s = readStatement();
			if (s == null) {
				break;
			}
			statementList.add(s);
		}
		return statementList;
	}

	/**
	 * Erzeugt ein Objekt vom Typ SqlScriptFileReader.
	 * 
	 * @param filename Pfad und Name der SQL-Script Datei.
	 * @throws IOException
	 */
	public SqlScriptFileReader(String filename) throws IOException {
		if (filename != null && filename.length() > 0) {
			boolean ok = false;
			try {
				file = new InputStreamReader(new FileInputStream(filename), CHARSET);
				reader = new BufferedReader(file);
				ok = true;
			} finally {
				// Closes whatever was opened when building the reader chain fails, for example
				// when the charset or file is rejected.
				if (!ok) {
					close();
				}
			}
		} else {
			log.error("Kann DbSqlReader nicht erstellen - keine Datei angegeben.");
			throw new IOException("Kann DbSqlReader nicht erstellen - keine Datei angegeben.");
		}
	}

	/**
	 * Liest das nächste Statement aus dem SQL-Script.
	 * 
	 * @return Statement oder null am Dateiende
	 * @throws IOException
	 */
	public String readStatement() throws IOException {
		// Returns one statement per call with whitespace runs collapsed to single spaces.
		// Semicolons with nothing before them are skipped, and trailing text without a semicolon
		// is still returned.
		StringBuffer buf = new StringBuffer();
		int c = reader.read();
		while (c != -1) {
			switch (c) {
				case ';':
					if (buf.length() == 0) {
						break;
					}
					return buf.toString().trim();
				case 45: // '-'
					// A single '-' is kept, and the character read after it is processed by
					// continue instead of being discarded.
					c = reader.read();
					if (c == 45) {
						do {
							c = reader.read();
							if (c == -1) {
								break;
							}
							// A line comment stops at CR or LF; the terminator itself is consumed
							// here.
							if (c == 13) {
								break;
							}
							if (c == 10) {
								end_line_number++;
								if (buf.length() > 0 && buf.charAt(buf.length() - 1) != ' ') {
									buf.append(' ');
								}
								break;
							}
						} while (true);
						break;
					}
					buf.append('-');
					continue;
				case 39: // '\''
					// Quoted text is copied unchanged, including semicolons and dashes; a doubled
					// quote simply closes and reopens the literal.
					buf.append((char) c);
					do {
						c = reader.read();
						if (c == -1) {
							log.error("readStatement: end of file inside string");
							throw new IOException("DbSqlReader: end of file inside string");
						}
						buf.append((char) c);
						if (c == 39) {
							break;
						}
						if (c == 10) {
							end_line_number++;
						}
					} while (true);
					break;
				case 32: // ' '
				case 9: // '\t'
				case 10: // '\n'
				case 13: // '\r'
					if (c == 10) {
						end_line_number++;
					}
					if (buf.length() == 0 || buf.charAt(buf.length() - 1) == ' ') {
						break;
					}
					buf.append(' ');
					break;
				default:
					buf.append((char) c);
					break;
			}
			c = reader.read();
		}
		if (buf.length() == 0) {
			return null;
		} else {
			return buf.toString().trim();
		}
	}

	public void close() {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				// nothing
			}
		}
		if (file != null) {
			try {
				file.close();
			} catch (IOException e) {
				// nothing
			}
		}
	}
}
