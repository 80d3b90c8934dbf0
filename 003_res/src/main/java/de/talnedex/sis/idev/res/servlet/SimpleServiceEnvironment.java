package de.talnedex.sis.idev.res.servlet;

import de.talnedex.sis.idev.res.servlet.fileupload.MultiPartFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Diese Klasse ermoeglicht den Zugriff auf Request und Response um in Servlets
 * Parameter oder Files zentral und transparent verarbeiten zu koennen.
 */
public class SimpleServiceEnvironment extends ServiceEnvironment {

	private final Map<String, String> parameters = new HashMap<String, String>();

	/** Konstruktor */
	@SuppressWarnings("unchecked")
	public SimpleServiceEnvironment(HttpServletRequest request,
			HttpServletResponse response) {
		super(request, response);

		// Multi-valued parameters keep only the value getParameter returns, which is the first
		// one.
		Enumeration<String> parameterNames = request.getParameterNames();
		if (parameterNames != null) {
			while (parameterNames.hasMoreElements()) {
				String paramName = parameterNames.nextElement();
				// Null or empty parameter names are skipped.
				if (paramName != null && paramName.length() > 0) {
					parameters.put(paramName, request.getParameter(paramName));
				}
			}
		}
	}

	/** Wenn es sich um einen Parameter handelt, dann Wert uebernehmen */
	@Override
	public String getParameter(String paramName) {
		return parameters.get(paramName);
	}

	/** {@inheritDoc} */
	@Override
	public Map<String, String> getParameterMap() {
		// Returns the internal mutable map; changes by callers affect later getParameter results.
		return parameters;
	}

	/** Prueft ob es sich um einen FileUpload handelt */
	@Override
	public boolean isFileUpload() {
		// This environment never handles uploads; all file accessors below return null.
		return false;
	}

	/** Liefert die Feldnamen mit Files */
	@Override
	public Set<String> getFileFieldNames() {
		return null;
	}

	/** Liefert die Daten eines Upload-Files */
	@Override
	public InputStream getFileInputStream(String paramName) throws IOException {
		return null;
	}

	/** Liefert den Dateinamen mit Endung (ohne Pfad) */
	@Override
	public String getFileName(String paramName) {
		return null;
	}

	/** Liefert die Dateilänge */
	@Override
	public Long getFileSize(String paramName) {
		return null;
	}

	/** Liefert den ContentType */
	@Override
	public String getContentType(String paramName) {
		return null;
	}

	/** Liefert die TransferEncoding */
	@Override
	public String getTransferEncoding(String paramName) {
		return null;
	}

	/** Liefert Multipart-Objekt */
	@Override
	public MultiPartFile getMultiPartFile(String paramName) {
		return null;
	}

	@Override
	public void cleanUp() {
		// Empties the parameters, so getParameter returns null for every name afterwards.
		parameters.clear();
	}

	/* {@inheritDoc} */
	@Override
	public Set<String> getParameterNames() {
		// Live key view of the internal map, emptied by cleanUp.
		return parameters.keySet();
	}

	/* {@inheritDoc} */
	@Override
	public Map<String, String> getSimpleParameters() {
		// Same map as getParameterMap, since there are no file fields here.
		return this.parameters;
	}
	
	
}
