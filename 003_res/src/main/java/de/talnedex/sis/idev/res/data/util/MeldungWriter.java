package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.crypt.CryptProperties;
import de.talnedex.sis.crypt.EncryptHybridOutputStream;
import de.talnedex.sis.crypt.EncryptOutputStream;
import de.talnedex.sis.idev.res.data.datml.Nachricht;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.GeneralSecurityException;

/**
 * Writes a message to a file, optionally encrypted, and can mark completion with a ".fertig"
 * marker file next to it.
 */
public class MeldungWriter implements MeldungWriterIfc {
	/** Logger. */
	private LoggerIfc log = Logger.getInstance().getLogger(MeldungWriter.class);
	/** OutputStream. */
	private OutputStream out = null;
	/** Writer. */
	private Writer writer = null;
	/** Dateiname. */
	private String fileName = null;
	/** orginaler Dateiname */
	private String orginalFileName = null;
	
	/** 
	 * Merker zum steuern, ob an den Dateinamen eine WCI-Erweiterung angehaengt werden soll,
	 * sofern ein Crypt-Profil verwendet wird.
	 */
	private boolean useWCIForFileName = true;

	/**
	 * Methode getFileName.
	 * 
	 * @return Dateiname
	 */
	public String getFileName() {
		// Returns only the last path element, e.g. "/a/b/x.xml.wci" gives "x.xml.wci"; null before
		// open.
		if (fileName != null) {
			File file = new File(fileName);
			return file.getName();
		} else {
			return fileName;
		}		
	}
	
	/**
	 * Methode getOriginalFileName.
	 * 
	 * @return original Dateiname
	 */
	@Override
	public String getOriginalFileName() {
		// This is the name before ".wci" is appended, so it differs from getFileName only when
		// encryption applied the extension.
		if (orginalFileName != null) {
			File file = new File(orginalFileName);
			return file.getName();
		} else {
			return orginalFileName;
		} 
	}

	/**
	 * Methode getFileNameMitPfad.
	 * 
	 * @return Dateiname
	 */
	public String getFileNameMitPfad() {
		return fileName;
	}

	/**
	 * @return EncryptOutputStream
	 */
	public OutputStream getEncryptOutputStream() {
		return out;
	}

	/**
	 * Methode open.
	 * 
	 * @param aktPath
	 *            das aktuelle Verzeichnis
	 * @param fileNameId
	 *            der aktuelle Dateiname ohne Pfad
	 * @param cryptProperties
	 *            das Crypt-Profil
	 * @return true, wenn alles ok, sonst false
	 * @throws IOException
	 *             bei Fehlern
	 * @throws GeneralSecurityException
	 *             bei Fehlern
	 */
	@Override
	public boolean open(String aktPath, String fileNameId, CryptProperties cryptProperties) throws IOException,
			GeneralSecurityException {
		return open(aktPath, fileNameId, cryptProperties, false);
	}

	/**
	 * Methode open.
	 * 
	 * @param aktPath
	 *            das aktuelle Verzeichnis
	 * @param fileNameId
	 *            der aktuelle Dateiname ohne Pfad
	 * @param cryptProperties
	 *            das Crypt-Profil
	 * @param klartextKey
	 *            der Key ist NICHT verschlüsselt
	 * @return true, wenn alles ok, sonst false
	 * @throws IOException
	 *             bei Fehlern
	 * @throws GeneralSecurityException
	 *             bei Fehlern
	 */
	public boolean open(String aktPath, String fileNameId, CryptProperties cryptProperties, boolean klartextKey)
			throws IOException, GeneralSecurityException {
		// With a null path or name nothing is opened and false is returned; write would then fail
		// because writer stays null.
		boolean openOk = false;
		if ((aktPath != null) && (fileNameId != null)) {
			// wci fuer den Dateinamen
			fileName = aktPath + File.separator + fileNameId;
			// Taken before the extension is added, so it keeps the plain name.
			orginalFileName = fileName;
			// The ".wci" extension is added only when a crypt profile is given and the flag is
			// set; set the flag before open.
			if (cryptProperties != null && this.useWCIForFileName) {
				fileName += ".wci";
			}			
			File saveFile = new File(fileName);
			FileOutputStream fOut = null;
			try {
				// A failure to create the directory is only logged; the FileOutputStream below
				// then throws.
				createDirIfNotExist(aktPath);
				fOut = new FileOutputStream(saveFile);
				if (cryptProperties != null) {
					if (klartextKey) {
						out = new EncryptOutputStream(fOut, cryptProperties, null, false, true);
						// Der Key wird in diesem Fall in Klartext eingetragen.
					} else {
						out = new EncryptHybridOutputStream(fOut, cryptProperties, false);
						// Der Key wird in diesem Fall verschluesselt.
					}
				} else {
					out = fOut;
				}
				writer = new OutputStreamWriter(out, Nachricht.CHARSET);
				openOk = true;
			} finally {
				// On failure only the raw file stream is closed, because a wrapping encrypt stream
				// may not have been built yet.
				if (!openOk) {
					if (fOut != null) {
						try {
							fOut.close();
						} catch (Throwable th) {
							// Ok. Ignorieren
						}
					}
				}
			}
		}

		return openOk;
	}

	/**
	 * Methode createEncryptedStream.
	 * 
	 * @param extout
	 *            der OutputStream
	 * @param cryptProperties
	 *            das Crypt-Profil
	 * @param klartextKey
	 *            der Key ist NICHT verschlüsselt
	 * @return der ersetzte Stream
	 */
	public static OutputStream createEncryptedStream(OutputStream extout, CryptProperties cryptProperties,
			boolean klartextKey) throws Exception {
		// A null stream yields null instead of an exception.
		if (extout == null) {
			return null;
		}
		try {
			OutputStream encryptOut;
			if (cryptProperties == null) {
				encryptOut = extout;
			} else {
				if (klartextKey) {
					encryptOut = new EncryptOutputStream(extout, cryptProperties, null, false, true);
					// Der Key wird in diesem Fall in Klartext eingetragen.
				} else {
					encryptOut = new EncryptHybridOutputStream(extout, cryptProperties, false);
					// Der Key wird in diesem Fall verschluesselt.
				}
			}
			return encryptOut;
		} catch (Exception ex) {
			// Any failure building the encrypt stream is rethrown under a generic message with the
			// original cause attached.
			throw new Exception("Anfrage kann leider z.Zt. nicht aufgenommen werden.", ex);
		}
	}

	/**
	 * Methode close.
	 */
	@Override
	public void close(boolean createSyncFile) {
		// Closing out also ends the encrypt stream; the writer is not flushed here, but write
		// already flushes after every call.
		close();
		if (createSyncFile) {
			createSyncFile();
		}
	}

	/**
	 * Methode close.
	 */
	public void close() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				log.error("Fehler beim Schliessen von out. " + e.getMessage(), e);
			}
		}
		out = null;
	}

	/**
	 * Methode createSyncFile.
	 * 
	 * @return false, falls Fehler
	 */
	public boolean createSyncFile() {
		boolean created = false;
		if ((fileName != null) && (fileName.length() > 0)) {
			// The marker uses the final name, including ".wci" when present, plus ".fertig"; it is
			// written only after out is closed so a reader never sees a half-written file.
			File syncFile = new File(fileName + ".fertig");
			try {
				// createNewFile returns false when the marker already exists, which is logged as
				// an error.
				created = syncFile.createNewFile();
				if (created == false) {
					log.error("Fehler. Synchronisationsdatei " + fileName + ".fertig" + " konnte nicht erstellt werden.");
				}
			} catch (IOException e) {
				log.error("IO-Fehler. Synchronisationsdatei " + fileName + ".fertig" + " konnte nicht erstellt werden. : "
						+ e.getMessage());
			}
		} else {
			log.error("Fehler. Synchronisationsdatei konnte nicht erstellt werden. Ungueltiger Dateiname " + fileName);
		}
		return created;
	}

	/**
	 * Methode createDirIfNotExist.
	 * 
	 * @param path
	 *            Verzeichnis
	 * @return false, falls Fehler
	 */
	public boolean createDirIfNotExist(String path) {
		boolean created = false;
		if (path != null) {
			File aktVerzeichnis = new File(path);
			if (!aktVerzeichnis.isDirectory()) {
				created = aktVerzeichnis.mkdirs();
			} else {
				created = true;
			}
			if (created == false) {
				log.error("Fehler. Verzeichnis konnte nicht angelegt werden : " + path);
			}
		}
		return created;
	}

	/**
	 * Methode write.
	 * 
	 * @param str
	 *            der zu schreibende Text
	 * @throws IOException
	 *             bei Fehlern
	 */
	@Override
	public void write(String str) throws IOException {
		if (str != null) {
			writer.write(str);
			// Flushing after every write pushes the text through to out; a null string is skipped
			// silently.
			writer.flush();
		}
	}

	public boolean isUseWCIForFileName() {
		return useWCIForFileName;
	}

	public void setUseWCIForFileName(boolean useWCIForFileName) {
		this.useWCIForFileName = useWCIForFileName;
	}
	
}
