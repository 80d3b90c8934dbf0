/*
 * Runs the configured services again and again on its own thread. Each pass builds a new
 * ServiceManager and loads it from the XML file, which is parsed again every pass, or from the
 * given Vector. It then runs all services and sleeps for the interval. The loop stops once quit()
 * has set the flag and the current pass and pause are over.
 */
package de.talnedex.sis.idev.res.service;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.util.Vector;

/**
 * Fuehrt die konfigurierten Dienste periodisch im Abstand von *interval* Sekunden aus,
 * bis *quit()* aufgerufen wird.
 */
public class ServiceDaemon implements Runnable {

    LoggerIfc log = null;

    /**
     * Pause in seconds between passes; run multiplies it by 1000, so 60 gives a 60000 ms sleep.
     */
    private int PAUSE = 60;

    private File           xmlConfFile  = null;
    private ClassLoader    classLoader  = null;
    private Vector         services     = null;

    boolean quit = false;
    
    protected String name = "default";

    /**
     * Common setup for the public constructors; sets no service source, so callers must add a file
     * or a Vector.
     */
    private ServiceDaemon(String name, int interval) {
        this.name = name;
        this.PAUSE = interval;
        this.log = Logger.getInstance().getLogger(ServiceDaemon.class);
    }

    public ServiceDaemon(String name, int interval, File xmlConfFile) {
        this(name, interval, xmlConfFile, null);
    }

    public ServiceDaemon(String name, int interval, File xmlConfFile, ClassLoader classLoader) {
        this(name, interval);
        this.xmlConfFile = xmlConfFile;
        this.classLoader = classLoader;

        // A null loader falls back to this class's own loader for finding job classes.
        if (this.classLoader == null) {
            this.classLoader = this.getClass().getClassLoader();
        }

        services = null;
    }

    /**
     * The given Service objects are used as they are on every pass, without parsing.
     */
    public ServiceDaemon(String name, int interval, Vector services) {
        this(name, interval);

        xmlConfFile = null;

        this.services = services;
    }

    public void run() {
        try {
            // Waits 10 seconds before the first pass; an interrupt only shortens this wait.
            Thread.sleep(10 * 1000);
        } catch (InterruptedException e) {
        }
        
	    while (!quit) {
	        try {
                ServiceManager serviceManager = new ServiceManager(name  + "_mgr");
                
		        if (xmlConfFile != null) {
		            serviceManager.init(xmlConfFile, classLoader);
		        } else if (services != null) {
		            serviceManager.init(services);
		        } else {
		            log.error("<" + name + "> keine Dienste definiert.");
		            serviceManager = null;
		        }
		        
		        if (serviceManager != null) {
					log.debug("<" + name + "> Start Dienste.");
			        int count = serviceManager.executeServices();
			        log.debug("<" + name + "> Ende <" + count + "> Dienste ausgefuehrt.");
		        }

	        } catch (Throwable th) {
                // Any Throwable from parsing or from jobs is logged here, so the loop keeps
                // running.
                log.error("<" + name + "> Fehler bei der Dienstausfuehrung.", th);
		    }
	        
	        try {
	            // An interrupt ends the pause early and starts the next pass unless quit was set.
	            Thread.sleep(PAUSE * 1000);
	        } catch (InterruptedException e) {
	            log.info("<" + name + "> aufgeweckt ...");
	        }
	    }
    }

    public void quit() {
        quit = true;
    }

    /** Startet den Daemon: ServiceDaemon <NAME> <INTERVALL(Sekunden)> <SERVICEXMLDATEI>
     * @param args
     */
    public static void main(String[] args) {
        if ((args != null) && (args.length == 3)) {
            // A non-numeric interval throws NumberFormatException before any thread starts.
            new Thread(new ServiceDaemon(args[0], Integer.parseInt(args[1]), new File(args[2]))).start();
        } else {
            System.err.println("usage: ServiceDaemon <NAME> <INTERVAL(s)> <SERVICEXMLFILE>");
        }
    }
}
