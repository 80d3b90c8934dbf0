/*
 * Sends an XML file as the multipart part "datei" to the service path
 * interneablaeufe/bereitstellung and chooses the operation through the "aktion" parameter. Each
 * public operation checks its inputs first and returns a STATUS_FEHLER result for bad input
 * instead of throwing. It then hands the request and an anonymous response handler to
 * executeMultiPart, inherited from Dienst, and returns whatever that handler builds. The handlers
 * read the "status" header: OK is success, FEHLER carries the "message" header, and anything else,
 * or no status at all, is an error. Provision and table-of-contents requests also store the
 * response body in a target file and check its size, and an IOException is turned into an error
 * status.
 */
package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.idev.res.data.util.IdevUnZipper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.http.HttpResponse;

public class MeldungsBereitstellung extends Dienst {
	
	/**
	 * Service path that every constructor passes to the superclass; all three operations go to
	 * this one path and differ only in the aktion parameter.
	 */
	public static final String SERVICE = "interneablaeufe/bereitstellung"; 
	
	
	/**
	 * Passes null for host and port to the four-argument constructor, so the superclass receives
	 * them as null.
	 */
	public MeldungsBereitstellung(final String kennung, final String passwort) {
		this(null, null, kennung, passwort);
	}
	
	public MeldungsBereitstellung(final String host, final String kennung, final String passwort) {
		this(host, null, kennung, passwort);
	}
	
	public MeldungsBereitstellung(final String host, final String port, final String kennung, final String passwort) {
		super(host, port, SERVICE, kennung, passwort);
	}
	
	/**
	 * Uploads the XML file with aktion AKTION_BEREITSTELLUNG and saves the returned body to
	 * _zielDatei. It can then unpack that body as a zip into _entpackVerzeichnis, but only when
	 * _entpacken is true and the directory is non-null; otherwise the flag has no effect. The
	 * checks run in order, so a missing XML file is reported before an empty one, and a null
	 * target is checked last.
	 */
	public MeldungsBereitstellungStatus meldungenBereitstellen(final File _xmlDatei, final File _zielDatei, final boolean _entpacken, final File _entpackVerzeichnis) {
		if(_xmlDatei == null || !_xmlDatei.exists()) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene XML-Datei ist null oder existiert nicht!");	
		} else if(_xmlDatei.length() == 0) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene XML-Datei ist leer!");
		} else if(_zielDatei == null) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene Zieldatei ist null!");
		}
		
		// Creates the target's parent directories before the request so the FileOutputStream in
		// the handler can open the file; a bare file name has no parent and resolves against the
		// working directory.
		final File targetDir = _zielDatei.getParentFile();
		if(targetDir != null) {
			if(!targetDir.isDirectory()) targetDir.mkdirs();
		}
		
		final Properties parameter = new Properties();
		parameter.put("aktion", "AKTION_BEREITSTELLUNG");
		final Map<String, File> dateien = new HashMap<>();
		dateien.put("datei", _xmlDatei);
		
		try {
			// Whatever the handler returns becomes the method's result.
			final MeldungsBereitstellungStatus result = executeMultiPart(dateien, parameter, new ResponseHandler<MeldungsBereitstellungStatus>() {
				@Override
				public MeldungsBereitstellungStatus handleResponse(HttpResponse response) throws IOException {
					final String statusHTTP = getResponseHeaderValue(response, "status");
					if(statusHTTP != null && statusHTTP.length() > 0) {
						// Status is matched without regard to case, so "ok" also counts as
						// success, unlike PasswortDienst, which compares exactly.
						if("OK".equalsIgnoreCase(statusHTTP)) {
							// try-with-resources closes the stream before the size check below, so
							// the file length on disk includes every written byte.
							try(final OutputStream out = new FileOutputStream(_zielDatei)) {
								writeResponseToOutputStream(response, out);
							}
							// Compares the bytes on disk with the content length the entity
							// reports; on a mismatch the file is deleted and an error is returned,
							// e.g. 1000 expected but 800 written removes the file.
							if(_zielDatei.length() != response.getEntity().getContentLength()) {
								_zielDatei.delete();
								return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Geschriebene Anzahl Bytes beim Speichern der Zip-Zieldatei stimmt nicht mit erwarteter Dateigröße überein!");
							}
							
							// Unpacking starts only after the size check has passed, and the
							// unpack directory is created first if it is not yet a directory.
							if(_entpacken && _entpackVerzeichnis != null) {
								if(!_entpackVerzeichnis.isDirectory()) _entpackVerzeichnis.mkdirs();
								final IdevUnZipper u = new IdevUnZipper(_zielDatei, _entpackVerzeichnis.getAbsolutePath());
								int erg = 0;
								// An unzip result of zero or less counts as failure; the zip stays
								// on disk and the number is appended to the message, e.g. "(0)".
								if((erg = u.unzip()) <= 0) {
									return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Beim Entpacken der empfangenen ZipDatei ist ein Fehler aufgetreten. Die Zipdatei wurde aber korrekt abgelegt.("+erg+")");
								}
							}
							return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_OK);
						} else if("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "message");
							// A FEHLER status without a message header gets a fixed text instead.
							if(message == null) message = "Bei der Bereitstellung ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück.";
							return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, message);
						} else {
							return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Das Servlet lieferte einen unbekannten Status: "+statusHTTP);
						}
					} else {
						// An absent or empty status header is an error, and nothing is written to
						// the target file.
						return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die Bereitstellung der Meldungen konnte nicht durchgeführt werden. Das Servlet lieferte keinen Status zurück.");	
					}
				}
			});
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			// Request failures are not rethrown but turned into an error status. The text prefers
			// the cause: an IOException wrapping a ConnectException with message "Connection
			// refused" gives "java.net.ConnectException: Connection refused". Without a cause that
			// has a message, the exception's own class and message are used, and the class name
			// alone if it has no message.
			if(e.getCause() != null && e.getCause().getMessage() != null) {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getCause().getClass().getName()+": "+e.getCause().getMessage());
			} else if(e.getMessage() != null) {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getClass().getName()+": "+e.getMessage());
			} else {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
		
	}
	
	/**
	 * Sends the XML file back with aktion AKTION_BESTAETIGUNG; only the status headers are read
	 * and no body is stored, so no target file is needed.
	 */
	public MeldungsBereitstellungStatus bereitstellungBestaetigen(final File _xmlDatei) {
		if(_xmlDatei == null || !_xmlDatei.exists()) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene Datei existiert nicht oder ist null!");	
		} else if(_xmlDatei.length() == 0) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene Datei ist leer!");
		}
		
		final Properties parameter = new Properties();
		parameter.put("aktion", "AKTION_BESTAETIGUNG");
		final Map<String, File> dateien = new HashMap<>();
		dateien.put("datei", _xmlDatei);
		
		try {
			final MeldungsBereitstellungStatus result = executeMultiPart(dateien, parameter, new ResponseHandler<MeldungsBereitstellungStatus>() {
				@Override
				public MeldungsBereitstellungStatus handleResponse(HttpResponse response) throws IOException {
					final String statusHTTP = getResponseHeaderValue(response, "status");
					// Here the missing-status case is checked first as a guard; the outcome
					// matches the else branch of the other two handlers, with a shorter text.
					if(statusHTTP == null || statusHTTP.length() == 0) {
						return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Das Servlet lieferte keinen Status zurück.");
					}
					if("OK".equalsIgnoreCase(statusHTTP)) {
						return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_OK);
					} else if("FEHLER".equalsIgnoreCase(statusHTTP)) {
						String message = getResponseHeaderValue(response, "message");
						// Unlike meldungenBereitstellen, an empty message header also falls back
						// to the fixed text.
						if(message == null || message.length() == 0) message = "Das Servlet lieferte den Status FEHLER, es wurde aber keine Fehlermeldung geliefert.";
						return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, message);
					} else {
						return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die Bestätigung der Bereitstellung konnte nicht durchgeführt werden. Das Servlet lieferte einen unbekannten Status: "+statusHTTP+".");
					}
				}
			});
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			if(e.getCause() != null && e.getCause().getMessage() != null) {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getCause().getClass().getName()+": "+e.getCause().getMessage());
			} else if(e.getMessage() != null) {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getClass().getName()+": "+e.getMessage());
			} else {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
		
	}
	
	/**
	 * Requests the table of contents with aktion AKTION_VERZEICHNIS and writes the body to
	 * _zielDatei. It uses the same validation, directory creation, write and size check as
	 * meldungenBereitstellen but never unpacks anything.
	 */
	public MeldungsBereitstellungStatus inhaltsverzeichnisAnfordern(final File _xmlDatei, final File _zielDatei) {
		if(_xmlDatei == null || !_xmlDatei.exists()) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene XML-Datei existiert nicht oder ist null!");	
		} else if(_xmlDatei.length() == 0) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene XML-Datei ist leer!");
		} else if(_zielDatei == null) {
			return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die übergebene Zieldatei ist null.");
		}
		final File targetDir = _zielDatei.getParentFile();
		if(targetDir != null) {
			if(!targetDir.isDirectory()) targetDir.mkdirs();
		}
		
		final Properties parameter = new Properties();
		parameter.put("aktion", "AKTION_VERZEICHNIS");
		final Map<String, File> dateien = new HashMap<>();
		dateien.put("datei", _xmlDatei);
		
		try {
			final MeldungsBereitstellungStatus result = executeMultiPart(dateien, parameter, new ResponseHandler<MeldungsBereitstellungStatus>() {
				@Override
				public MeldungsBereitstellungStatus handleResponse(HttpResponse response) throws IOException {
					final String statusHTTP = getResponseHeaderValue(response, "status");
					if(statusHTTP != null && statusHTTP.length() > 0) {
						if("OK".equalsIgnoreCase(statusHTTP)) {
							try(final OutputStream out = new FileOutputStream(_zielDatei)) {
								writeResponseToOutputStream(response, out);
							}
							// Same size check as for the zip: a body whose length on disk differs
							// from the reported content length is deleted.
							if(_zielDatei.length() != response.getEntity().getContentLength()) {
								_zielDatei.delete();
								return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Geschriebene Anzahl Bytes beim Speichern des Inhaltsverzeichnisses stimmt nicht mit erwarteter Dateigröße überein!");
							}
							
							return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_OK);
						} else if("FEHLER".equalsIgnoreCase(statusHTTP)) {
							String message = getResponseHeaderValue(response, "message");
							if(message == null || message.length() == 0) message = "Bei der Bereitstellung ist ein Fehler aufgetreten. Das Servlet lieferte aber keine Fehlermeldung zurück.";
							return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, message);
						} else {
							return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Bei der Bereitstellung ist ein Fehler aufgetreten. Das Servlet lieferte einen unbekannten Status zurück: "+statusHTTP+".");
						}
					} else {
						return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, "Die Bereitstellung der Meldungen konnte nicht durchgeführt werden. Das Servlet lieferte keinen Status zurück.");	
					}
				}
			});
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			if(e.getCause() != null && e.getCause().getMessage() != null) {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getCause().getClass().getName()+": "+e.getCause().getMessage());
			} else if(e.getMessage() != null) {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getClass().getName()+": "+e.getMessage());
			} else {
				return new MeldungsBereitstellungStatus(MeldungsBereitstellungStatus.STATUS_FEHLER, e.getClass().getName());
			}
		}
		
	}

}
