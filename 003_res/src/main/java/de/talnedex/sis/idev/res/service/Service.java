package de.talnedex.sis.idev.res.service;

import de.talnedex.sis.idev.res.job.JobContext;
import de.talnedex.sis.idev.res.job.JobException;
import de.talnedex.sis.idev.res.job.JobInterface;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

/**
 * Erzeugt ein Objekt der Klasse Service
 *  - der Dienst hat einen Namen am besten über den Konstruktor aufzurufen)
 *  - die Ausfuehrung erfolgt ueber den zugewiesenen Job mit seinem JobContext
 */
public class Service {
    /**
     * Used as the log prefix in angle brackets; stays "default" unless the named constructor
     * overrides it after the logger is set.
     */
    protected String name = "default";
    protected LoggerIfc log = null;
    protected JobInterface job = null;
    protected JobContext context = null;
    
    /** Konstruktor mit Default-Namen */
    public Service() {
    	log = Logger.getInstance().getLogger(this.getClass());
    }
    
    /** Konstruktor mit Angabe des Namens des Dienstes
     * @param name wichtig zum Finden im Log 
     */
    public Service(String name) {
    	// Delegating first creates the logger, so the name assignment below must follow and not
    	// precede it.
    	this();
    	this.name = name;
    }
    
    /** Startet Ausfuehrung des Dienstes ueber den zugewiesenen Job
     * @return true wenn Ausfuehrung OK, sonst false
     * @throws JobException
     */
    public boolean processService() throws JobException {
    	// Stays false when no job is set; a JobException from the job propagates instead of
    	// returning false.
    	boolean completelyProcessed = false;
    	
    	if (job == null) {
    		log.error("<" + name + "> Service kann nicht ausgeführt werden, weil kein Job definiert ist.");
    	} else {
    		log.debug("<" + name + "> Start-Service");
    		// Context may be null if no parameter was configured; the job receives it as is.
    		job.processJob(context); 
    		// Set only after processJob returns normally, so true means the job ran without
    		// throwing.
    		completelyProcessed = true;
    		log.debug("<" + name + "> End-Service.");
    	}
    	
		return completelyProcessed;
    }
    
    //-- Property-Methoden -----------------------
    
	public JobContext getContext() {
		return context;
	}

	public void setContext(JobContext context) {
		this.context = context;
	}

	public JobInterface getJob() {
		return job;
	}

	public void setJob(JobInterface job) {
		this.job = job;
	}
	
    /** Liefert den Namen der Instanz
     */
    public String toString() {
    	return name;
    }
}
