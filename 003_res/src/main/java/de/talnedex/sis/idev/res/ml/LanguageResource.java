package de.talnedex.sis.idev.res.ml;

/**
 * Diese Klasse sollte für die Webapp-Landeskonfiguration verwendet werden.
 *  
 */
public class LanguageResource extends ReloadResourceBundle{

	@Override
	protected Object handleGetObject(String key) {
		return resources.get(key);
	}
}
