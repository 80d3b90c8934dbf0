/*
 * Builds slash-separated relative paths for preload data files from a data context id, an
 * organisation type and a reporting period end, optionally followed by a file name. Both public
 * methods share one prefix builder, so a file path always starts with the matching prefix path;
 * for example (7, "X", null, "f.csv") gives "7/X/ALLE/f.csv".
 */
package de.talnedex.sis.idev.res.data.domain;

public class PreloadDataFileUtil {

	/**
	 * Path segment used when no reporting period end is given.
	 */
	public static final String NO_REPORTING_PERIOD_PATH_ELEMENT = String.valueOf("ALLE");
	
	public static String getPreloadDataFilePathPrefix(final int dataContextId,
			final String organisationsTyp,
			final String reportingPeriodEnd) {
		
		StringBuilder path = new StringBuilder();
		
		appendPreloadDataFilePathPrefix(path, dataContextId, organisationsTyp, reportingPeriodEnd);
		
		return path.toString();
	}
	
	public static String getPreloadDataFilePath(final int dataContextId, 
			final String organisationsTyp,  
			final String reportingPeriodEnd, 
			final String preloadDataFileName) {
		
		StringBuilder path = new StringBuilder();
		
		appendPreloadDataFilePathPrefix(path, dataContextId, organisationsTyp, reportingPeriodEnd);
		path.append("/");
		path.append(preloadDataFileName);

		return path.toString();
	}

	private static void appendPreloadDataFilePathPrefix(StringBuilder path, int dataContextId, String organisationsTyp,
			String reportingPeriodEnd) {
		path.append(dataContextId);
		path.append("/");
		path.append(organisationsTyp);
		path.append("/");
		// A null or empty period still yields a third segment, so prefix paths keep a fixed depth
		// of three segments.
		if(reportingPeriodEnd == null || reportingPeriodEnd.isEmpty()) {
			path.append(NO_REPORTING_PERIOD_PATH_ELEMENT);
		}
		else {
			path.append(reportingPeriodEnd);			
		}
	}
}
