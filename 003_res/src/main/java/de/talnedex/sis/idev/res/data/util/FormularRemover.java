/*
 * Deletes one form version from a single installation directory. That directory holds template,
 * js, img and doc folders, ask and sdf files, generated sources under WEB-INF/src and compiled
 * classes under WEB-INF/classes. Every target path joins the directory's absolute path, one of the
 * constant relative paths and the technical form id with the platform separator. Plausibility code
 * is looked up either as a per-form subdirectory or as flat files, once for the sources and once
 * for the classes. The instance holds no state, and targets that do not exist are skipped.
 */
package de.talnedex.sis.idev.res.data.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FormularRemover {

	/**
	 * Read from the running JVM, so every constant below joins its parts with the local separator:
	 * a backslash on Windows and a slash elsewhere.
	 */
	public static final String FS = System.getProperty("file.separator");
	
	/** Verzeichnis des Templates. */
	public static final String TEMPLATE_VERZEICHNIS = "template";

	/** Verzeichnis der Skriptdateien. */
	public static final String SKRIPT_VERZEICHNIS = "js";

	/** Verzeichnis der Bilder. */
	public static final String BILD_VERZEICHNIS = "img";

	/** Verzeichnis der Dokumente. */
	public static final String DOKUMENT_VERZEICHNIS = "doc";

	/** Verzeichnis des Formulars. */
	public static final String FORMULAR_VERZEICHNIS = "ask";
	
	/** Verzeichnis des SDF Dateien. */
	public static final String SDF_VERZEICHNIS = "sdf";

	/** Verzeichnis der Java-Klassen des Formulars. */
	public static final String RESSOURCEN_QUELLEN_VERZEICHNIS = "WEB-INF" + FS + "src" + FS + "de" + FS
			+ "talnedex" + FS + "sis" + FS + "idev" + FS + "res" + FS + "gen";

	/** Verzeichnis der Bean-Dateien des Formulars. */
	public static final String BEAN_QUELLEN_VERZEICHNIS = RESSOURCEN_QUELLEN_VERZEICHNIS
			+ FS + "bean";

	/** Verzeichnis der Mapping-Dateien des Formulars. */
	public static final String MAPPING_QUELLEN_VERZEICHNIS = RESSOURCEN_QUELLEN_VERZEICHNIS
			+ FS + "mapping";

	/** Verzeichnis der Konfigurationsdateien des Formulars. */
	public static final String KONFIGURATION_QUELLEN_VERZEICHNIS = RESSOURCEN_QUELLEN_VERZEICHNIS
			+ FS + "conf";

	/**
	 * Verzeichnis der Java-Klassen für Plausis des Formulars.
	 */
	public static final String PLAUSI_QUELLEN_VERZEICHNIS = "WEB-INF" + FS + "src" + FS
			+ "de" + FS + "statspez" + FS + "plausi" + FS + "generated";

	/** Verzeichnis der Formular-Klassen des Formulars. */
	public static final String RESSOURCEN_CLASS_VERZEICHNIS = "WEB-INF" + FS + "classes" + FS
			+ "de" + FS + "talnedex" + FS + "sis" + FS + "idev" + FS + "res" + FS + "gen";

	/** Verzeichnis der Bean-Dateien des Formulars. */
	public static final String BEAN_CLASS_VERZEICHNIS = RESSOURCEN_CLASS_VERZEICHNIS
			+ FS + "bean";

	/** Verzeichnis der Mapping-Dateien des Formulars. */
	public static final String MAPPING_CLASS_VERZEICHNIS = RESSOURCEN_CLASS_VERZEICHNIS
			+ FS + "mapping";

	/** Verzeichnis der Konfigurationsdateien des Formulars. */
	public static final String KONFIGURATION_CLASS_VERZEICHNIS = RESSOURCEN_CLASS_VERZEICHNIS
			+ FS + "conf";
	
	/**
	 * Verzeichnis der Class-Dateien für Plausis des Formulars.
	 */
	public static final String PLAUSI_CLASS_VERZEICHNIS = "WEB-INF" + FS + "classes" + FS
			+ "de" + FS + "statspez" + FS + "plausi" + FS + "generated";
	
	/** Verzeichnis der Java-Klassen der Engine des Formulars. */
	public static final String ASK_CLASS_VERZEICHNIS = "WEB-INF" + FS + "classes" + FS
			+ "de" + FS + "talnedex" + FS + "sis" + FS + "form" + FS + "ask" + FS + "runtime" + FS + "web";
	
	/** Verzeichnis der JSP des Formulars. */
	public static final String ASK_WEB_VERZEICHNIS = "WEB-INF" + FS + "classes" + FS + "web";
	
	/** Prefix vor den generierten Plausi-Java-Dateinamen. */
	public static final String PLAUSI_PRAEFIX = "Plausi_";

	/** Formular-Dateiname-Suffix. */
	public static final String FORMULAR_SUFFIX = ".ask";
	
	/** XML-Dateiname-Suffix. */
	public static final String XML_SUFFIX = ".xml";
	
	/** Zip-Dateiname-Suffix. */
	public static final String ZIP_SUFFIX = ".zip";
	

	
	
	
	/**
	 * Checks run in the order id, version, directory, and the directory only has to exist, not be
	 * a directory. The parameter formularId is then reassigned to the technical id, which every
	 * later path uses.
	 */
	public void removeFormular(String formularId, final int version, final File verzeichnis) throws IOException {
		if (formularId == null || formularId.length() == 0) {
			throw new IllegalArgumentException("Es wurde keine Formular-ID angegeben.");
		}
		if (version < 0) {
			throw new IllegalArgumentException("Die angegebene Formularversion ist ungültig: " + version);
		}
		if (verzeichnis == null || !verzeichnis.exists()) {
			throw new FileNotFoundException("Das angegebene Verzeichnis ist ungültig: " + verzeichnis);
		}
		
		// For id antrag and version 2 the technical id is antrag_2, while version 0 keeps antrag,
		// the same naming the uninstaller uses.
		if (version > 0) {
			formularId = formularId +  "_" + version;
		}

		// The web-visible per-form folders go first, then the ask file in its three forms (.ask,
		// .xml, .zip) and the sdf description.
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + TEMPLATE_VERZEICHNIS + FS + formularId));
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + SKRIPT_VERZEICHNIS + FS + formularId));
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + BILD_VERZEICHNIS + FS + formularId));
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + DOKUMENT_VERZEICHNIS + FS + formularId));
		removeDatei(new File(verzeichnis.getAbsoluteFile() + FS + FORMULAR_VERZEICHNIS + FS + formularId + FORMULAR_SUFFIX));
		removeDatei(new File(verzeichnis.getAbsoluteFile() + FS + FORMULAR_VERZEICHNIS + FS + formularId + XML_SUFFIX));
		removeDatei(new File(verzeichnis.getAbsoluteFile() + FS + FORMULAR_VERZEICHNIS + FS + formularId + ZIP_SUFFIX));
		removeDatei(new File(verzeichnis.getAbsoluteFile() + FS + SDF_VERZEICHNIS + FS + formularId + XML_SUFFIX));
		// Bean-Quellen des Formulars entfernen
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + BEAN_QUELLEN_VERZEICHNIS + FS + formularId));
		// Mapping-Quellen des Formulars entfernen
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + MAPPING_QUELLEN_VERZEICHNIS + FS + formularId));
		// Konfigurations-Quellen des Formulars entfernen
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + KONFIGURATION_QUELLEN_VERZEICHNIS + FS + formularId));

		// Plausi-Quellen aus generated-Verzeichnis entfernen
		File verz = new File(verzeichnis.getAbsoluteFile() + FS + PLAUSI_QUELLEN_VERZEICHNIS);
		
		// Same two-layout lookup as for the class files below: a per-form subdirectory, otherwise
		// flat files "Plausi_<id>.*" and "Plausi_<id>$*" (inner classes).
		if (verz != null && verz.exists()) {
			// A per-form folder named after the technical id wins; the flat-file scan only runs
			// when that folder is absent.
			File plDir = new File(verz, formularId);
			if (plDir.exists() && plDir.isDirectory()) {
				removeVerzeichnis(plDir);
			} else {
				// listFiles returns null on an I/O error, in which case no flat files are removed.
				File[] filesInDir = verz.listFiles();
				if (filesInDir != null) {
					for (int i = 0; i < filesInDir.length; i++) {
						// For antrag_2, Plausi_antrag_2.java and Plausi_antrag_2$Inner.java match
						// but Plausi_antrag_20.java does not, because a '.' or '$' must follow the
						// id.
						if (filesInDir[i].isFile() && (filesInDir[i].getName().startsWith(PLAUSI_PRAEFIX + formularId + ".")
								|| filesInDir[i].getName().startsWith(PLAUSI_PRAEFIX + formularId + "$"))) {
							removeDatei(filesInDir[i]);
						}
					}
				}
			}
		}
	


		// Formular-Java-Klassen entfernen
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + BEAN_CLASS_VERZEICHNIS + FS + formularId));
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + MAPPING_CLASS_VERZEICHNIS + FS + formularId));
        removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + KONFIGURATION_CLASS_VERZEICHNIS + FS + formularId));

        
		// Plausi-Java-Klassen entfernen
		verz = new File(verzeichnis.getAbsoluteFile() + FS + PLAUSI_CLASS_VERZEICHNIS);

		// Same lookup as for the sources, now run against the generated plausibility folder under
		// WEB-INF/classes.
		if (verz != null && verz.exists()) {
			File plDir = new File(verz, formularId);
			if (plDir.exists() && plDir.isDirectory()) {
				removeVerzeichnis(plDir);
			} else {
				File[] filesInDir = verz.listFiles();
				if (filesInDir != null) {
					for (int i = 0; i < filesInDir.length; i++) {
						if (filesInDir[i].isFile() && (filesInDir[i].getName().startsWith(PLAUSI_PRAEFIX + formularId + ".")
								|| filesInDir[i].getName().startsWith(PLAUSI_PRAEFIX + formularId + "$"))) {
							removeDatei(filesInDir[i]);
						}
					}
				}
			} 
		}
		
		
        
        
		// Engine-Java-Klassen entfernen
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + ASK_CLASS_VERZEICHNIS + FS + formularId));
		// JSP entfernen
		removeVerzeichnis(new File(verzeichnis.getAbsoluteFile() + FS + ASK_WEB_VERZEICHNIS + FS + formularId));
	}
	/**
	 * Removes children before the folder because File.delete only removes empty directories. Given
	 * a regular file, listFiles returns null, so the loop is skipped and the file itself is
	 * deleted.
	 */
	private void removeVerzeichnis(File verzeichnis) {

		if (verzeichnis != null && verzeichnis.exists()) {
			File filesInDir[] = verzeichnis.listFiles();

			if (filesInDir != null) {
				for (int i = 0; i < filesInDir.length; i++) {
					if (filesInDir[i].isDirectory()) {
						removeVerzeichnis(filesInDir[i]);
					} else {
						removeDatei(filesInDir[i]);
					}
				}
			}
			// The result of delete is not checked, so a folder that could not be emptied stays
			// without notice.
			verzeichnis.delete();
		}
	}
	/**
	 * Only existence is checked, so a directory path also reaches delete, which removes it only
	 * when empty.
	 */
	private void removeDatei(File datei) {
		if (datei != null && datei.exists()) {
			datei.delete();
		}
	}

	public static void main(String[] args) {
		if ((args != null) && (args.length == 3)) {
			FormularRemover formularRemover = new FormularRemover();
			try {
				// Any exception, including a NumberFormatException for a non-numeric version, is
				// printed and main returns normally.
				formularRemover.removeFormular(args[0], Integer.parseInt(args[1]), new File(args[2]));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.err.println("usage: FormularRemover FORMID VERSION PATH");
		}
	}



}
