/*
 * Requests report files from the "interneablaeufe/report" service and stores each response body in
 * a caller-supplied file. Each public report method picks CSV or PDF and delegates to a private
 * builder. The builder fills a Properties object with an "aktion" name, the interval bounds
 * converted by DateUtil, and report-specific keys. Every builder then calls executeGetFileAktion,
 * which sends the parameters through the inherited execute. It turns the response's STATUS header,
 * the download and any IOException into a DienstStatus.
 */
package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.idev.res.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;

import org.apache.http.HttpResponse;

public class ReportDienst extends Dienst{
	
	/**
	 * Service path handed to Dienst by every constructor, since all of them end in the
	 * four-argument one.
	 */
	public static final String SERVICE = "interneablaeufe/report";
	
	/**
	 * Passes a null host to the next constructor, which adds a null port; how Dienst treats these
	 * nulls is decided there.
	 */
	public ReportDienst(String kennung, String passwort){
		this(null, kennung, passwort);
	}
	
	public ReportDienst(String host, String kennung, String passwort){
		this(host, null, kennung, passwort);
	}
	
	public ReportDienst(String host, String port, String kennung, String passwort){
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Asks for the raw log data of the interval; from and to must be non-null because getTime is
	 * called on both before any request is made.
	 */
	public DienstStatus getRawData(Date from, Date to, boolean getLogMelderAktion, boolean onlyFailedActions, boolean getLogSession, boolean getLogServer, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "get_raw_data");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		// Each boolean flag is sent as "j" for true and "n" for false.
		parameter.put("log_melder_aktion", getLogMelderAktion ? "j" : "n");
		parameter.put("onlyFailedActions", onlyFailedActions ? "j" : "n");
		parameter.put("log_session", getLogSession ? "j" : "n");
		parameter.put("log_server", getLogServer ? "j" : "n");
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	/**
	 * The Csv and Pdf variants differ only in the report_format value passed on.
	 */
	public DienstStatus getAktionsReportCsv(Date from, Date to, Takt takt, Aktion[] aktionen, File targetFile){
		return getAktionsReport(from, to, takt, aktionen, "csv", targetFile);
	}
	
	public DienstStatus getAktionsReportPdf(Date from, Date to, Takt takt, Aktion[] aktionen, File targetFile){
		return getAktionsReport(from, to, takt, aktionen, "pdf", targetFile);
	}
	
	/**
	 * takt and every element of aktionen must be non-null, because their getId is called while the
	 * parameters are built.
	 */
	private DienstStatus getAktionsReport(Date from, Date to, Takt takt, Aktion[] aktionen, String reportFormat, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "aktionsreport");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		parameter.put("takt", String.valueOf(takt.getId()));
		
		// Joins the action ids with single spaces, so ids 3, 7 and 12 become "3 7 12"; an empty
		// array sends an empty string.
		StringBuffer aktionenStr = new StringBuffer();
		for(int i = 0, len = aktionen.length; i < len; i ++){
			if(i > 0){
				aktionenStr.append(' ');
			}
			aktionenStr.append(aktionen[i].getId());
		}
		parameter.put("aktionen", aktionenStr.toString());
		
		parameter.put("report_format", reportFormat);
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	public DienstStatus getMelderReportCsv(Date from, Date to, String melderKennung, File targetFile){
		return getMelderReport(from, to, melderKennung, "csv", targetFile);
	}
	
	public DienstStatus getMelderReportPdf(Date from, Date to, String melderKennung, File targetFile){
		return getMelderReport(from, to, melderKennung, "pdf", targetFile);
	}
	
	/**
	 * melderKennung must be non-null, because Properties inherits Hashtable's rule that rejects
	 * null values with a NullPointerException.
	 */
	private DienstStatus getMelderReport(Date from, Date to, String melderKennung, String reportFormat, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "melderreport");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		parameter.put("melder_kennung", melderKennung);
		
		parameter.put("report_format", reportFormat);
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	public DienstStatus getStandardLastReportCsv(Date from, Date to, Takt takt, File targetFile){
		return getStandardLastReport(from, to, takt, "csv", targetFile);
	}
	
	public DienstStatus getStandardLastReportPdf(Date from, Date to, Takt takt, File targetFile){
		return getStandardLastReport(from, to, takt, "pdf", targetFile);
	}
	
	private DienstStatus getStandardLastReport(Date from, Date to, Takt takt, String reportFormat, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "standardlastreport");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		parameter.put("takt", String.valueOf(takt.getId()));
		
		parameter.put("report_format", reportFormat);
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	public DienstStatus getStandardLastDurchschnittsReportCsv(Date from, Date to, Takt takt, Takt avgTakt, File targetFile){
		return getStandardLastDurchschnittsReport(from, to, takt, avgTakt, "csv", targetFile);
	}
	
	public DienstStatus getStandardLastDurchschnittsReportPdf(Date from, Date to, Takt takt, Takt avgTakt, File targetFile){
		return getStandardLastDurchschnittsReport(from, to, takt, avgTakt, "pdf", targetFile);
	}
	
	/**
	 * Same as the standard load report plus an "avgtakt" key taken from the second Takt.
	 */
	private DienstStatus getStandardLastDurchschnittsReport(Date from, Date to, Takt takt, Takt avgTakt, String reportFormat, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "standardlastavgreport");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		parameter.put("takt", String.valueOf(takt.getId()));
		parameter.put("avgtakt", String.valueOf(avgTakt.getId()));
		
		parameter.put("report_format", reportFormat);
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	public DienstStatus getSessionAbbruchReportCsv(Date from, Date to, Takt takt, File targetFile){
		return getSessionAbbruchReport(from, to, takt, "csv", targetFile);
	}
	
	public DienstStatus getSessionAbbruchReportPdf(Date from, Date to, Takt takt, File targetFile){
		return getSessionAbbruchReport(from, to, takt, "pdf", targetFile);
	}
	
	/**
	 * Builds the same keys as getSessionReport and differs from it only in the "aktion" value.
	 */
	private DienstStatus getSessionAbbruchReport(Date from, Date to, Takt takt, String reportFormat, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "sessionabbruchreport");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		parameter.put("takt", String.valueOf(takt.getId()));
		
		parameter.put("report_format", reportFormat);
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	public DienstStatus getSessionReportCsv(Date from, Date to, Takt takt, File targetFile){
		return getSessionReport(from, to, takt, "csv", targetFile);
	}
	
	public DienstStatus getSessionReportPdf(Date from, Date to, Takt takt, File targetFile){
		return getSessionReport(from, to, takt, "pdf", targetFile);
	}
	
	private DienstStatus getSessionReport(Date from, Date to, Takt takt, String reportFormat, File targetFile){
		Properties parameter = new Properties();
		parameter.put("aktion", "sessionreport");
		parameter.put("interval_from", String.valueOf(DateUtil.convertFromMillis(from.getTime())));
		parameter.put("interval_to", String.valueOf(DateUtil.convertFromMillis(to.getTime())));
		parameter.put("takt", String.valueOf(takt.getId()));
		
		parameter.put("report_format", reportFormat);
		
		return executeGetFileAktion(parameter, targetFile);
	}
	
	/**
	 * Shared by all report methods: executes the request with a handler that writes the body to
	 * targetFile, and maps failures to DienstStatus code 1 with a message.
	 */
	private DienstStatus executeGetFileAktion(Properties parameter, final File targetFile){
		try{
			DienstStatus result = execute(parameter, new ResponseHandler<DienstStatus>() {
				@Override
				public DienstStatus handleResponse(final HttpResponse response)
						throws IOException {
					
					// Only the STATUS response header chooses the branch; a missing or empty
					// header gives the "no status" result below.
					final String statusHTTP = getResponseHeaderValue(response, "STATUS");
					
					if(statusHTTP != null && statusHTTP.length() > 0){
						final DienstStatus result;
						
						if("OK".equalsIgnoreCase(statusHTTP)){
							// FileOutputStream overwrites an existing targetFile, and
							// try-with-resources closes it before its length is read below.
							try(OutputStream out = new FileOutputStream(targetFile)){
								writeResponseToOutputStream(response, out);
							}
							
							// The written size must equal the entity's Content-Length; 1000 bytes
							// expected but 800 written deletes the file and reports both numbers.
							final long fileSize = targetFile.length();
							final long contentLength = response.getEntity().getContentLength();
							
							// incomplete download: discard the file
							if(fileSize != contentLength){
								targetFile.delete();
								result = new DienstStatus(1, "Die Größe der heruntergeladenen Datei (" + fileSize + ") stimmt nicht mit der erwarteten Dateigröße (" + contentLength + ") überein!");
							}else{
								result = new DienstStatus(0);
							}
						}else if("FEHLER".equalsIgnoreCase(statusHTTP)){
							String message;
							// A failure while reading the error body is turned into the message
							// itself, so this branch never throws.
							try{
								message = getResponseBodyAsString(response);
							}catch(IOException e){
								message = "Fehler beim Lesen der Fehlermeldung: " + e.toString();
							}
							result = new DienstStatus(1, message != null ? message : "Bei der Anfrage ist ein Fehler aufgetreten.");
						}else{
							result = new DienstStatus(1, "Das Servlet lieferte einen unbekannten Status: " + statusHTTP);
						}
						
						return result;
					}else{
						return new DienstStatus(1, "Die Anfrage konnte nicht durchgeführt werden. Das Servlet lieferte keinen Status zurück.");
					}
				}
			});
			
			return result;
		}catch(IOException e){
			e.printStackTrace();
			
			// Prefers the wrapped cause, so an IOException wrapping "java.net.ConnectException:
			// Connection refused" yields exactly that text; otherwise it falls back to the
			// exception's own class and message.
			if(e.getCause() != null && e.getCause().getMessage() != null){
				return new DienstStatus(1, e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
			}else if(e.getMessage() != null){
				return new DienstStatus(1, e.getClass().getName() + ": " + e.getMessage());			
			}else{
				return new DienstStatus(1, e.getClass().getName());
			}
		}
	}
}
