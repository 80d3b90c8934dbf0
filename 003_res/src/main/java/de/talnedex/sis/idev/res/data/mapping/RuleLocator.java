/*
 * Finds generated Mapper classes by naming convention and creates them through a class loader
 * supplied by the caller. On the failures each method catches, the error is logged and null is
 * returned.
 */
package de.talnedex.sis.idev.res.data.mapping;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

public class RuleLocator
{
    private LoggerIfc log =  Logger.getInstance().getLogger(RuleLocator.class);
    
    private String packageName = "de.talnedex.sis.idev.res.gen.mapping.";
        
    public RuleLocator()
    {
    }    
    
    public Mapper findBeanToDatMLMapper(String mappingName, String formularId, ClassLoader loader)
    {
        // Example: mappingName "Antrag" and formularId "f1" load
        // de.talnedex.sis.idev.res.gen.mapping.f1.AntragBeanToDatMLMapper. The class is
        // initialised and created through its no-argument constructor.
        String className = mappingName + "BeanToDatMLMapper";
        Mapper mapper = null;
        try
        {
            Class c = Class.forName(this.packageName + formularId + "." + className, true, loader);
            mapper = (Mapper)c.newInstance();
        }
        catch(ClassNotFoundException e)
        {
            this.log.error("[ClassNotFoundException] Fehler beim Laden eines Mappers. " + e.getMessage());
        }
        catch(InstantiationException ie)
        {
            this.log.error("[InstantiationException] Fehler beim Laden eines Mappers. " + ie.getMessage());
        }
        catch(IllegalAccessException iae)
        {
            this.log.error("[IllegalAccessException] Fehler beim Laden eines Mappers. " + iae.getMessage());
        }
        catch (Throwable iae)
        {
            // This lookup also catches every other Throwable, including a ClassCastException for a
            // class that is not a Mapper, and then returns null.
            this.log.error("[Throwable] Fehler beim Laden eines Mappers. " + iae.getMessage());
        }
        return mapper;
    }

    public Mapper findDatMLToBeanMapper(String mappingName, String formularId,ClassLoader loader)
    {
        String className = mappingName + "DatMLToBeanMapper";
        Mapper mapper = null;
        try
        {
            // Only the three listed exceptions are caught here. Anything else, such as a
            // ClassCastException for a class that is not a Mapper, reaches the caller.
            Class c = Class.forName(this.packageName + formularId + "." + className, true, loader);
            mapper = (Mapper)c.newInstance();
        }
        catch(ClassNotFoundException e)
        {
            this.log.error("[ClassNotFoundException] Fehler beim Laden eines Mappers. " + e.getMessage());
        }
        catch(InstantiationException ie)
        {
            this.log.error("[InstantiationException] Fehler beim Laden eines Mappers. " + ie.getMessage());
        }
        catch(IllegalAccessException iae)
        {
            this.log.error("[IllegalAccessException] Fehler beim Laden eines Mappers. " + iae.getMessage());
        }
        return mapper;
    }
}
