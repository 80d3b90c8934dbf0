package de.talnedex.sis.idev.res.servlet;

import de.talnedex.sis.idev.res.servlet.fileupload.MultiPartFile;
import de.talnedex.sis.idev.res.util.Conditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Diese Klasse ermöglicht den Zugriff auf Request und Response um in
 * Servlets Parameter oder Files zentral und transparent verarbeiten zu können.
 */
public abstract class ServiceEnvironment implements ParameterInterface {
	private final HttpServletRequest request;
	private final HttpServletResponse response;

	/**
	 * Free status text and result code set by callers; default null and 0.
	 */
	private String processInfo = null;
	private int aktionResultStatus = 0;

	/** Konstruktor */
	public ServiceEnvironment(HttpServletRequest request,
			HttpServletResponse response) {
		super();

		// Both request and response are required; checkNotNull rejects null before a half-built
		// object exists.
		this.request = Conditions.checkNotNull(request, "request");
		this.response = Conditions.checkNotNull(response, "response");
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public String getProcessInfo() {
		return processInfo;
	}

	public void setProcessInfo(String processInfo) {
		this.processInfo = processInfo;
	}

	public int getAktionResultStatus() {
		return aktionResultStatus;
	}

	public void setAktionResultStatus(int status) {
		this.aktionResultStatus = status;
	}

	/** Prüft ob es sich um einen FileUpload handelt */
	public abstract boolean isFileUpload();

	/** Liefert die Feldnamen mit Files */
	public abstract Set<String> getFileFieldNames();

	/** Liefert die einfachen Parameter (ohne Files) */
	public abstract Map<String, String> getSimpleParameters();

	/** Liefert die Daten eines Upload-Files */
	public abstract InputStream getFileInputStream(String paramName)
			throws IOException;

	/** Liefert den Dateinamen mit Endung (ohne Pfad) */
	public abstract String getFileName(String paramName);

	/** Liefert die Dateilänge */
	public abstract Long getFileSize(String paramName);

	/** Liefert den ContentType */
	public abstract String getContentType(String paramName);

	/** Liefert die TransferEncoding */
	public abstract String getTransferEncoding(String paramName);

	/** Liefert Multipart-Objekt */
	public abstract MultiPartFile getMultiPartFile(String paramName);

	/**
	 * Releases per-request resources; call after the request is processed.
	 */
	public abstract void cleanUp();
}
