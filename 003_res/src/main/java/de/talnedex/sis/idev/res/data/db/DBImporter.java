package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.data.bean.AdminBeanFactory;
import de.talnedex.sis.idev.res.data.datml.DatMLSaxParser;
import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.sql.Connection;

public class DBImporter {

	private LoggerIfc log = null;

	public DBImporter() {
		this.log = Logger.getInstance().getLogger(DBImporter.class);
	}

	/**
	 * Fuegt eine Datei in eine Tabelle ein
	 * 
	 * @param jobContext
	 * @param connection
	 * @param CurrentTableName
	 * @param dateiname
	 */
	private void einfuegen(JobContext jobContext, Connection connection,
			final String CurrentTableName,final  String dateiname) {
		// The source directory parameter must hold a File, otherwise the cast fails or a missing
		// parameter throws before anything is read.
		String dateinamePfad = ((File) jobContext
				.getParameter("db_job_import_sourcedirpath")).getPath()
				+ File.separator + dateiname;
		
		File dbFile = new File(dateinamePfad);
		if (dbFile.isFile() && dbFile.canRead()) {
			DBXmlReaderImpl dbxmlimpl=new DBXmlReaderImpl(jobContext);
			dbxmlimpl.setXmlFileName(dateinamePfad);
			DatMLSaxParser parser = new DatMLSaxParser(dbxmlimpl);
			log.test("TEST einfuegen: lesen aus Datei=" + dateinamePfad
					+ " Table=" + CurrentTableName);
			// A parse error is logged and passed on to the caller as an IllegalStateException.
			try {
				parser.parse(dateinamePfad);
			} catch (Exception ex) {
				log.error("Fehler in DBImporter.einfuegen: korrupte Datei "+dateinamePfad+": "+ ex.getMessage());
				ex.printStackTrace();
				throw new IllegalStateException(ex);
			}
			log.test("TEST einfuegen Ende Table=" + CurrentTableName);
		} else {
			log.error("einfuegen: Datei nicht vorhanden oder nicht lesbar: Datei="
					+ dateinamePfad);
			throw new IllegalStateException("Datei nicht vorhanden oder nicht lesbar: " + dateinamePfad);
		}
	} // einfuegen

	/**
	 * Laedt Daten aus einer Datei in eine Tabelle.
	 * 
	 * @param jobContext
	 * @param connection
	 * @param CurrentTableName
	 * @param dateibasisname
	 */
	public int processTable(JobContext jobContext, Connection connection,
			final String CurrentTableName, final String dateibasisname) {
		// Passes a null data directory, which the longer overload does not use.
		return processTable(jobContext, connection, CurrentTableName,
				dateibasisname, null);
	}

	public int processTable(JobContext jobContext, Connection connection,
			final  String CurrentTableName, final  String dateibasisname,
			String datenverzeichnis) {
		FeldMapper feldMapper = AdminBeanFactory.getInstance().
				getFeldMapperForTable(CurrentTableName);
		// Returns 1 without touching the job context or reading any file when no mapper exists for
		// the table.
		if (null == feldMapper){
			log.error("Fehler in DBImporter.processTable: Kein FeldMapper f\u00fcr Tabelle "+CurrentTableName+" vorhanden");
			return 1;
		}
		// The mapper is handed to the reader through the job context, so it must be set before
		// einfuegen builds the reader.
		jobContext.setParameter("feldMapper", feldMapper);
		try {
			einfuegen(jobContext, connection, CurrentTableName, dateibasisname);
		} catch (IllegalStateException ex) {
			return 1;
		}
		// Returns 1 if the file was missing or could not be parsed, otherwise 0.
		return 0;
	}

}
