package de.talnedex.sis.idev.res.service;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

/**
 * Verwaltet eine Menge von Diensten
 * 
 * Ein Dienst besteht jeweils aus einem Job und seinem JobContext
 */
public class ServiceManager {

    protected LoggerIfc log = null;
    protected Vector services = null;
    protected String name = "default";

    /** Konstruktor mit Default-Namen */
    public ServiceManager() {
        log = Logger.getInstance().getLogger(this.getClass());
    }

    /** Konstruktor mit Angabe des Namens des Dienstes
     * @param name wichtig zum Finden im Log 
     */
    public ServiceManager(String name) {
        this();

        this.name = name;
    }

    /** Uebernimmt die Aufgaben aus einem XML-Datei
     * @param xmlConfFile Verweis auf XML-Datei die zu parsen ist
     * @return Anzahl uebernommener Aufgaben
     */
    public int init(File xmlConfFile) {
        return init(xmlConfFile, this.getClass().getClassLoader());
    }

    /** Uebernimmt die Aufgaben aus einem XML-Datei mit dem angegebenen ClassLoader
     * @param xmlConfFile Verweis auf XML-Datei die zu parsen ist
     * @param classLoader laedt die Job-Klassen
     * @return Anzahl uebernommener Aufgaben
     */
    public int init(File xmlConfFile, ClassLoader classLoader) {
        int serviceCount = 0;

        // A fresh vector per call, so previous services are discarded even if parsing fails.
        services = new Vector();

        try {
            ServiceConfigurationParser parser = new ServiceConfigurationParser();
            parser.parse(xmlConfFile, services, classLoader);
         } catch (Exception ex) {
             log.error("<" + name + "> Fehler bei Parsen der ServiceKonfiguration.", ex);

             // Services parsed before the error are kept and counted; services is never null at
             // this point.
             if ((services != null) && (services.size() > 0)) {
                 log.error("<" + name + "> " + services.size() + " Dienste werden trotzdem ausgefuehrt.");
             }
         }

        if (services != null) {
            serviceCount = services.size();
        }

        return serviceCount;
    }

    /** Uebernimmt die Aufgaben aus einen Vector
     * @param services
     * @return Anzahl uebernommener Aufgaben
     */
    public int init(Vector services) {
        int serviceCount = 0;

        // The caller's vector is kept by reference, not copied, so later changes to it affect
        // execution.
        this.services = services;

        if (services != null) {
            serviceCount = services.size();
        }

        return serviceCount;
    }

    /** Arbeitet die in *init* zugewiesenen Aufgaben ab
     * @return Anzahl korrekt abgearbeiteter Dienste
     */
    public int executeServices() {
        int completedServices = 0;

        // Empty or uninitialised managers return 0 with only a debug message.
        if ((services == null) || (services.size() == 0)) {
            log.debug("<" + name + "> Warnung: keine Dienste definert.");
        } else {
            log.debug("<" + name + "> Start der Ausfuehrung von " + services.size() + " Diensten.");

            Iterator serviceIt = services.iterator();

            while ((serviceIt != null) && (serviceIt.hasNext())) {
                Object serviceObject = serviceIt.next();

                // Null entries and non-Service objects are skipped and not counted.
                if (serviceObject == null) {
                    log.error("<" + name + "> undefinerten Dienst ausgelassen.");
                } else if (!(serviceObject instanceof Service)) {
                    log.error("<" + name + "> Objekt <" + serviceObject + "> ausgelassen, weil kein Service.");
                } else {
                    try {
                        Service service = (Service)serviceObject;
                        // False, meaning no job, or any exception leaves the count unchanged;
                        // later services still run.
                        boolean processOk = service.processService();

                        if (processOk) {
                            completedServices++;
                        }
                    } catch (Exception ex) {
                        log.error("<" + name + "> Fehler beim Ausführen des Dienstes <" + serviceObject + ">", ex);
                    }
                }
            }

            // Example: 5 entries, one without a job and one throwing, logs 3 of 5.
            log.info("<" + name + "> Ende " + completedServices + " von " + services.size() + " Diensten komplett ausgefuehrt.");
        }

        return completedServices;
    }

    /** Liefert den Namen der Instanz
     */
    public String toString() {
        return name;
    }
}
