package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Diese Klasse stellt Funktionen zum Expandieren von Archiven zu Verf&uuml;gung.
 * <p>
 * IDEV Development
 */
public class IdevUnZipper {

	// ////////////////////
	// Exemplarvariablen
	// ////////////////////
	
	/**
	 * Logger-Instanz
	 */
	private LoggerIfc log = null;
	
	/**
	 * java.io.File - Pfad zur Archivdatei
	 */
	private File zipFile = null;
	
	/**
	 * Always ends with a separator after init, so entry names can be appended directly.
	 */
	private String targetDirectoryPath = null;
	
	// ////////////////////
	// Konstruktoren
	// ////////////////////
	
	/**
	 * Konstruktor
	 */
	public IdevUnZipper(String zipFilePath, String targetDirectoryPath) {
		init(new File(zipFilePath), targetDirectoryPath);
	}
	
	/**
	 * Konstruktor
	 */
	public IdevUnZipper(File zipFile, String targetDirectoryPath) {
		init(zipFile, targetDirectoryPath);
	}
	
	private void init(File zipFile, String targetDirectoryPath) {
		log = Logger.getInstance().getLogger(IdevUnZipper.class);
		this.zipFile = zipFile;
		this.targetDirectoryPath = targetDirectoryPath;
		// The archive must exist and be a regular file, otherwise construction fails.
		if (zipFile.exists() && !zipFile.isDirectory()) {
			// Either separator counts as a terminator, e.g. "C:/tmp/" is left as it is.
			if (!this.targetDirectoryPath.endsWith("/") && !this.targetDirectoryPath.endsWith("\\")) {
				this.targetDirectoryPath += System.getProperty("file.separator");
			}
		}
		else {
			throw new IllegalArgumentException("The given zipFile does not exist.");
		}
	}
	
	private void pruefeZielpfad(String filename) throws IOException {
		// Canonical paths resolve "..", so "a/../../x" is rejected when it leaves the target.
		String basis = new File(targetDirectoryPath).getCanonicalPath();
		// The trailing separator stops "/data/ziel2" from matching the base "/data/ziel".
		if (!basis.endsWith(File.separator)) {
			basis += File.separator;
		}
		String ziel = new File(targetDirectoryPath + filename).getCanonicalPath();
		// Appending a separator also lets the target directory itself pass, e.g. an entry "./".
		if (!(ziel + File.separator).startsWith(basis)) {
			throw new IOException("Archiveintrag liegt ausserhalb des Zielverzeichnisses: " + filename);
		}
	}
	
	// ////////////////////
	// Exemplarmethoden (public)
	// ////////////////////
	
	/** 
	 * Expandiert die Archivdatei nach targetDirectoryPath.
	 * <p>
	 * Pfadnamen, die im Archiv enthalten sind, werden beibehalten, das Zielverzeichnis
	 * existiert anschlie&szlig;end.
	 * <p>
	 * Falls ein nicht vorhandenes Verzeichnis als Entpackverzeichnis
	 * &uuml;bergeben wird, wird es automatisch erzeugt (Achtung, u.U. AccessControlException
	 * !).
	 * <p>
	 * 
	 * @return Anzahl der entpackten Dateien oder < 0 f&uuml;r einen Fehler
	 */
	public int unzip() {
		int count = 0;
		// Entries are copied in 4 KB chunks, so memory use does not depend on entry size.
		byte[] buffer = new byte[4096];
    FileOutputStream out = null;
		FileInputStream fin = null;
		ZipInputStream zin = null;
		ZipEntry entry = null;
		try {
			fin = new FileInputStream(zipFile);
			zin = new ZipInputStream(fin);
			while (zin != null && (entry = zin.getNextEntry()) != null) {
				
				String filename = entry.getName();
				// On Windows, zip paths with '/' are turned into native separators before the path
				// check and mkdirs.
				if (System.getProperty("file.separator").equals("\\")) {
					filename = filename.replace('/','\\');
				}
				// Runs before any file is written; the exception ends the loop and unzip returns
				// -1.
				pruefeZielpfad(filename);
				
				log.test("enpacke " + filename);
				// Directory entries are counted too, so the result is the number of entries, not
				// only files.
				count++;
				if (entry.isDirectory()) {
					// Verzeichnis erzeugen
					File dir = new File(targetDirectoryPath + filename);
					dir.mkdirs();
				}
				else {
					// Evtl. vollst&auml;ndigen Verzeichnispfad f&uuml;r die Datei anlegen
					int idx = filename.lastIndexOf(System.getProperty("file.separator"));
					// If there is no separator, idx is -1 and the prefix is empty, so the target
					// directory itself is used.
					String filenameWithoutName = filename.substring(0, idx + 1);
					File fileOrDir = new File(targetDirectoryPath + filenameWithoutName);
					if (!fileOrDir.exists()) {
						fileOrDir.mkdirs();
					}
					// Datei entpacken
					out = new FileOutputStream(targetDirectoryPath + filename);
					int len = 0; // Anzahl gelesener Bytes im Puffer
					while ((len = zin.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					out.close();
					out = null;
				}
				zin.closeEntry();
			} // end while

			// zin schliessen, entpackte Dateinen sind verf&uuml;gbar
			try {
				zin.close();
				// Once zin is closed, fin is closed as well, so finally must not close it again.
				fin = null;
			}
			catch (IOException e) {}
			log.info(count + " Dateien entpackt aus " + zipFile.getAbsolutePath());
		}
		catch (Exception e) {
			log.error("Fehler beim Entpacken der Archivdatei <" + zipFile + ">",e);
			// A partly written target may remain; the caller only sees -1.
			count = -1;
		}
		finally {
			try {
				if (fin != null) fin.close();
			}
			catch (Exception e) {}
			try {
	      if (out != null) out.close();
			}
			catch (Exception e) {}
		}
		return count;
	}
	
	/**
	 * Wie {@link #unzip()}, &uuml;berspringt aber das Verzeichnis ignoreDir samt Inhalt.
	 * 
	 * @return Anzahl der entpackten Dateien oder < 0 f&uuml;r einen Fehler
	 */
	public int unzip(String ignoreDir) {
		int count = 0;
		byte[] buffer = new byte[4096];
		FileInputStream fin = null;
		ZipInputStream zin = null;
		ZipEntry entry = null;
		try {
			fin = new FileInputStream(zipFile);
			zin = new ZipInputStream(fin);
			while (zin != null && (entry = zin.getNextEntry()) != null) {
				
				String filename = entry.getName();

				// ignore funktionalitaet
				if (ignoreDir != null && ignoreDir.length() != 0 &&
						(filename.equals(ignoreDir) 
								|| filename.startsWith(ignoreDir + "/") 
								|| filename.startsWith(ignoreDir + "\\"))) {
					log.test("ignoriere " + filename);
				} else {
					
					if (System.getProperty("file.separator").equals("\\")) {
						filename = filename.replace('/','\\');
					}
					pruefeZielpfad(filename);
					
					log.test("enpacke " + filename);
					count++;
					if (entry.isDirectory()) {
						// Verzeichnis erzeugen
						File dir = new File(targetDirectoryPath + filename);
						dir.mkdirs();
					}
					else {
						// Evtl. vollst&auml;ndigen Verzeichnispfad f&uuml;r die Datei anlegen
						int idx = filename.lastIndexOf(System.getProperty("file.separator"));
						String filenameWithoutName = filename.substring(0, idx + 1);
						File fileOrDir = new File(targetDirectoryPath + filenameWithoutName);
						if (!fileOrDir.exists()) {
							fileOrDir.mkdirs();
						}
						// Datei entpacken
						FileOutputStream out = new FileOutputStream(targetDirectoryPath + filename);
						try {
							int len = 0; // Anzahl gelesener Bytes im Puffer
							while ((len = zin.read(buffer)) > 0) {
								out.write(buffer, 0, len);
							}
						}
						finally {
							out.close();
						}
					}
				}
				zin.closeEntry();
			} // end while

			// zin schliessen, entpackte Dateinen sind verf&uuml;gbar
			try {
				zin.close();
				fin = null;
			}
			catch (IOException e) {}
			log.info(count + " Dateien entpackt aus " + zipFile.getAbsolutePath());
		}
		catch (Exception e) {
			log.error("Fehler beim Entpacken der Archivdatei <" + zipFile + ">",e);
			count = -1;
		}
		finally {
			try {
				if (fin != null) fin.close();
			}
			catch (Exception e) {}
		}
		return count;
	}
	
		/** 
	 * Expandiert die Archivdatei nach targetDirectoryPath.
	 * <p>
	 * Pfadnamen, die im Archiv enthalten sind, werden beibehalten, das Zielverzeichnis
	 * existiert anschlie&szlig;end.
	 * <p>
	 * Falls ein nicht vorhandenes Verzeichnis als Entpackverzeichnis
	 * &uuml;bergeben wird, wird es automatisch erzeugt (Achtung, u.U. AccessControlException
	 * !).
	 * <p>
	 * Es werden nur Dateien entpackt, deren Name auf eines der &uuml;bergebenen Suffixe endet.
	 * Ohne Suffixe wird nichts entpackt und 0 zur&uuml;ckgeliefert.
	 * 
	 * @return Anzahl der Archiveintr&auml;ge oder < 0 f&uuml;r einen Fehler
	 */
	public int unzip(String[] suffix) {

	  // A null or empty suffix list extracts nothing and returns 0 without opening the archive.
	  if (suffix == null || suffix.length < 1) {
	    log.debug("unzip(String[] suffix) : kein suffix angegeben - entpacke nicht");
	    return 0;
	  }

	  int count = 0;
	  byte[] buffer = new byte[4096];
	  FileOutputStream out = null;
	  FileInputStream fin = null;
	  ZipInputStream zin = null;
	  ZipEntry entry = null;
	  try {
	    fin = new FileInputStream(zipFile);
	    zin = new ZipInputStream(fin);
	    while (zin != null && (entry = zin.getNextEntry()) != null) {

	      String filename = entry.getName();
	      if (System.getProperty("file.separator").equals("\\")) {
	        filename = filename.replace('/','\\');
	      }

	      log.test("enpacke " + filename);
	      // Counted before the suffix filter, so skipped files still raise the count.
	      count++;
	      if (entry.isDirectory()) {
	        // Verzeichnis erzeugen
	        pruefeZielpfad(filename);
	        File dir = new File(targetDirectoryPath + filename);
	        dir.mkdirs();
	      }
	      else {
	        
	        boolean haveToExtract = false;
	        for (int idx = 0; idx < suffix.length; idx++) {
	          // Null suffixes are skipped; the match is case-sensitive on the converted name.
	          if (suffix[idx] != null && filename.endsWith(suffix[idx])) {
	            haveToExtract = true;
	          }	          
	        }
	        
	        if (haveToExtract) {
	          // Only files that are actually extracted are checked against the target directory.
	          pruefeZielpfad(filename);
	          
	          // Evtl. vollst&auml;ndigen Verzeichnispfad f&uuml;r die Datei anlegen
	          int idx = filename.lastIndexOf(System.getProperty("file.separator"));
	          String filenameWithoutName = filename.substring(0, idx + 1);
	          File fileOrDir = new File(targetDirectoryPath + filenameWithoutName);
	          if (!fileOrDir.exists()) {
	            fileOrDir.mkdirs();
	          }

	          // Datei entpacken
	          out = new FileOutputStream(targetDirectoryPath + filename);
	          int len = 0; // Anzahl gelesener Bytes im Puffer
	          while ((len = zin.read(buffer)) > 0) {
	            out.write(buffer, 0, len);
	          }
	          out.close();
	          out = null;
	        }
	      }
	      zin.closeEntry();
	    } // end while

	    // zin schliessen, entpackte Dateinen sind verf&uuml;gbar
	    try {
	      zin.close();
	      fin = null;
	    }
	    catch (IOException e) {}
	    log.info(count + " Dateien entpackt aus " + zipFile.getAbsolutePath());
	  }
	  catch (Exception e) {
	    log.error("Fehler beim Entpacken der Archivdatei <" + zipFile + ">",e);
	    count = -1;
	  }
	  finally {
	    try {
	      if (fin != null) fin.close();
	    }
	    catch (Exception e) {}
	    try {
	      if (out != null) out.close();
	    }
	    catch (Exception e) {}
	  }
	  return count;
	}

	
	/** 
	 * Expandiert die Archivdatei nach targetDirectoryPath.
	 * <p>
	 * Pfadnamen, die im Archiv enthalten sind, werden beibehalten, das Zielverzeichnis
	 * existiert anschlie&szlig;end.
	 * <p>
	 * Falls ein nicht vorhandenes Verzeichnis als Entpackverzeichnis
	 * &uuml;bergeben wird, wird es automatisch erzeugt (Achtung, u.U. AccessControlException
	 * !).
	 * <p>
	 * Es werden die entpackten Dateinamen zur&uuml;ck geliefert. Wenn vorher ein Fehler beim 
	 * entpacken auftritt, wird null geliefert.
	 * 
	 * @return Vector der entpackten Dateinamen oder null bei Fehler
	 */
	public Vector unzipAndGetNames() {
	  byte[] buffer = new byte[4096];
	  Vector filenames  = new Vector();
	  int count = 0;
	  FileOutputStream out = null;
	  FileInputStream fin = null;
	  ZipInputStream zin = null;
	  ZipEntry entry = null;
	  try {
	    fin = new FileInputStream(zipFile);
	    zin = new ZipInputStream(fin);
	    while (zin != null && (entry = zin.getNextEntry()) != null) {

	      String filename = entry.getName();
	      if (System.getProperty("file.separator").equals("\\")) {
	        filename = filename.replace('/','\\');
	      }

	      log.test("enpacke " + filename);
	      count++;
	      if (entry.isDirectory()) {
	        // Verzeichnis erzeugen
	        pruefeZielpfad(filename);
	        File dir = new File(targetDirectoryPath + filename);
	        dir.mkdirs();
	      }
	      else {
	        pruefeZielpfad(filename);
	        // Evtl. vollst&auml;ndigen Verzeichnispfad f&uuml;r die Datei anlegen
	        int idx = filename.lastIndexOf(System.getProperty("file.separator"));
          String filenameWithoutName = filename.substring(0, idx + 1);
 	        File fileOrDir = new File(targetDirectoryPath + filenameWithoutName);
	        if (!fileOrDir.exists()) {
	          fileOrDir.mkdirs();
	        }
	        // Datei entpacken
	        out = new FileOutputStream(targetDirectoryPath + filename);
	        int len = 0; // Anzahl gelesener Bytes im Puffer
	        while ((len = zin.read(buffer)) > 0) {
	          out.write(buffer, 0, len);
	        }
	        out.close();
	        out = null;
	      }
	      // Directory names are included, in the converted native form.
	      filenames.add(filename);
	      zin.closeEntry();
	    } // end while

	    // zin schliessen, entpackte Dateinen sind verf&uuml;gbar
	    try {
	      zin.close();
	      fin = null;
	    }
	    catch (IOException e) {}
	    log.info(count + " Dateien entpackt aus " + zipFile.getAbsolutePath());
	  }
	  catch (Exception e) {
	    log.error("Fehler beim Entpacken der Archivdatei <" + zipFile + ">",e);
	    // Null signals an error; names collected up to then are discarded.
	    filenames = null;
	  }
	  finally {
	    try {
	      if (fin != null) fin.close();
      }
      catch (Exception e) {}
	    try {
	      if (out != null) out.close();
      }
      catch (Exception e) {}
	  }
	  return filenames;
	}
}
