/*
 * Lets a MappingRule read the current source value and write values into target fields.
 */
package de.talnedex.sis.idev.res.data.mapping;

public interface TargetValueSetterIfc
{
    public Object getActualSourceValue();    
    public void setTargetValue(String targetPrefix, String targetFeldString);
    public void setTargetValue(String targetPrefix, String targetFeldString, Object wert);
}
