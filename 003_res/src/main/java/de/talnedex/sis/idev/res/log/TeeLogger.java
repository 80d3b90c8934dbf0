/*
 * Sends each message to two loggers: one picked for the class by the Logger singleton, and a
 * SystemLogger printing to stdout/stderr. Errors always reach both; info, debug and test reach the
 * console copy only when logLevel is at least 3, 4 or 8.
 */
package de.talnedex.sis.idev.res.log;

public class TeeLogger implements LoggerIfc {
    
    private final LoggerIfc baseLog;
    private final LoggerIfc outLog;
    /**
     * Starts at INFO (3); volatile, so a level set by one thread is seen by others.
     */
    private volatile int logLevel = 3;
    
    public TeeLogger(Class<?> logClass) {
        super();
        
        /*
         * Die baseLog ist dadurch anders konfiguriert
         * als outLog, z.B. Log4J Logger
         */
        this.baseLog = Logger.getInstance().getLogger(logClass);
        
        /*
         * Die outLog gibt Meldungen
         * einfach nach stdout/stderr aus
         */
        this.outLog = new SystemLogger(logClass.getCanonicalName());
    }
    
    public TeeLogger(Class<?> logClass, int logLevel) {
        this(logClass);
        // Both loggers already exist when this throws for a level outside 1 to 8.
        setLogLevel(logLevel);
    }
    
    @Override
    public void error(String msg) {
        this.baseLog.error(msg);
        this.outLog.error(msg);
    }
    
    @Override
    public void error(String msg, Throwable e) {
        this.baseLog.error(msg, e);
        this.outLog.error(msg, e);
    }
    
    @Override
    public void info(String msg) {
        this.baseLog.info(msg);
        // Only the console copy is filtered here; baseLog applies its own flags from the class's
        // configured level.
        if(this.logLevel >= 3) {
            this.outLog.info(msg);
        }
    }

    @Override
    public void debug(String msg) {
        this.baseLog.debug(msg);
        if(this.logLevel >= 4) {
            this.outLog.debug(msg);
        }
    }

    @Override
    public void test(String msg) {
        this.baseLog.test(msg);
        if(this.logLevel >= 8) {
            this.outLog.test(msg);
        }
    }

    @Override
    public int getLogLevel() {
        return this.logLevel;
    }
    
    public void setLogLevel(int logLevel) {
        // erlaubt sind Level von ERROR (1) bis TEST (8)
        if(logLevel < 1 || logLevel > 8) {
            throw new IllegalArgumentException("logLevel");
        }
        this.logLevel = logLevel;
    }
    
}
