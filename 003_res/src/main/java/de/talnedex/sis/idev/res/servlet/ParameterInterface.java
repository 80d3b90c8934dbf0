package de.talnedex.sis.idev.res.servlet;

import java.util.Map;
import java.util.Set;

/**
 * Interface Definition für den Zugriff auf Parameter aus Requests
 */
public interface ParameterInterface {

    /** Liefert Parameterwert zum Parameter-Namen
     * @param parName Namen des gesuchten Parameters
     * @return Paramter oder null
     */
    String getParameter(String parName);

	/**
	 * Names of available parameters.
	 */
	Set<String> getParameterNames();
	
	/**
	 * Parameter names mapped to single string values.
	 */
	Map<String,String> getParameterMap();
}
