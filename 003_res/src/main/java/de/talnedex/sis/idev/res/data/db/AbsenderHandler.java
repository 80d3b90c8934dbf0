/*
 * Callbacks for element start and end events, with attributes as a raw Map, plus a version setter.
 */
package de.talnedex.sis.idev.res.data.db;

import java.util.Map;

public interface AbsenderHandler {

	public void elementStart(String uri, String localName, String qName,
			Map attributes);

	public void elementEnde(String uri, String localName, String qName);

	void setIdevVersion(String idevversion);

}
