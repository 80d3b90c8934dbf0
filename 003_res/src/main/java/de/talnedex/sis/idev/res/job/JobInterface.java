package de.talnedex.sis.idev.res.job;

/**
 * JobInterface Interface-Definition fuer Job-Module
 */
public interface JobInterface {

	/**
	 * JobModul ausfuehren
	 * 
	 * @param jobContext jobContext mit allen beschreibenden JobAttributen
	 * @throws JobException
	 */
	void processJob(JobContext jobContext) throws JobException;

}
