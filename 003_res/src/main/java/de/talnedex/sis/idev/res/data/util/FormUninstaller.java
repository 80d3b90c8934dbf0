/*
 * Deletes what a form installation left behind for one form id and version, in both the form
 * directory and the web application directory. The version is folded into a technical id that
 * names every target. Because the caller does not say which archive layout was installed, the
 * locations of both the plain and the template layout are cleared. Paths that do not exist are
 * passed over, and failed deletions are not reported.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.util.Conditions;

import java.io.File;
import java.io.IOException;

public class FormUninstaller {
	private FormUninstaller() {
	}

	public static void uninstallForm(final String formId,
			final int formVersion, final File formDir, final File webappDir) throws IOException {
		Conditions.checkStringLength(formId, 1, 100, "Formular-ID");
		Conditions.checkArgument(formVersion >= 0, "Formularversion ist ungültig.");

		Conditions.checkNotNull(formDir, "Formularverzeichnis");
		Conditions.checkArgument(formDir.isDirectory(),
				"Formularverzeichnis existiert nicht oder ist kein Verzeichnis.");

		Conditions.checkNotNull(webappDir, "Webanwendungsverzeichnis");
		Conditions
				.checkArgument(webappDir.isDirectory(),
						"Webanwendungsverzeichnis existiert nicht oder ist kein Verzeichnis.");

		// Version 0 leaves the id bare, so form7 at version 0 stays form7 and at version 3 becomes
		// form7_3.
		final String technicalFormId = formId + (formVersion > 0 ? "_" + formVersion : "");

		// Engine classes and pages generated for the form sit under the form directory.
		deleteDir(new File(formDir, "de/talnedex/sis/form/ask/runtime/web/" + technicalFormId));
           deleteDir(new File(formDir, "web/" + technicalFormId));

           // The per-form template, script, image and document folders exist only in the web
           // application.
           deleteDir(new File(webappDir, "template/" + technicalFormId));
		deleteDir(new File(webappDir, "js/" + technicalFormId));
		deleteDir(new File(webappDir, "img/" + technicalFormId));
		deleteDir(new File(webappDir, "doc/" + technicalFormId));

		// A plain form's ask files lie in the form directory, a template form's in the web
		// application.
		for (final File root : new File[] { formDir, webappDir }) {
			deleteFile(new File(root, "ask/" + technicalFormId + ".ask"));
			deleteFile(new File(root, "ask/" + technicalFormId + ".xml"));
			deleteFile(new File(root, "ask/" + technicalFormId + ".zip"));
		}
		// sdf files are only looked for in the web application, where the installer puts every sdf
		// entry.
		deleteFile(new File(webappDir, "sdf/" + technicalFormId + ".xml"));

		// A plain form's classes lie in the form directory, a template form's in WEB-INF/classes
		// of the web application.
		deleteClasses(formDir, technicalFormId);
		deleteClasses(new File(webappDir, "WEB-INF/classes"), technicalFormId);
	}

	/**
	 * Clears the bean, mapping and conf folders of the form under the given classes root, then its
	 * plausibility classes.
	 */
	private static void deleteClasses(final File classesDir, final String technicalFormId) {
		deleteDir(new File(classesDir, "de/talnedex/sis/idev/res/gen/bean/" + technicalFormId));
		deleteDir(new File(classesDir, "de/talnedex/sis/idev/res/gen/mapping/" + technicalFormId));
		deleteDir(new File(classesDir, "de/talnedex/sis/idev/res/gen/conf/" + technicalFormId));

		final File plausiDir = new File(classesDir, "de/statspez/plausi/generated");
		// Plausi classes live either in a per-form subdirectory or as flat files "Plausi_<id>.*"
		// and "Plausi_<id>$*" (inner classes); the flat files are only searched when no
		// subdirectory exists.
		if (plausiDir.isDirectory()) {
			final File formPlausiDir = new File(plausiDir, technicalFormId);
			if (formPlausiDir.isDirectory()) {
				deleteDir(formPlausiDir);
			} else {
				final File[] files = plausiDir.listFiles();
				if (files != null) {
					// The '.' or '$' after the id stops a longer id from matching: for form7_3
					// both Plausi_form7_3.class and Plausi_form7_3$1.class are deleted, while
					// Plausi_form7_30.class stays.
					for (File file : files) {
						if (file.isFile() && (file.getName().startsWith("Plausi_" + technicalFormId + ".")
								|| file.getName().startsWith("Plausi_" + technicalFormId + "$"))) {
							deleteFile(file);
						}
					}
				}
			}
		}
	}

	/**
	 * Removes a tree depth-first, since a directory can only be deleted once it is empty; if
	 * listing fails, deleting the directory itself is still attempted.
	 */
	private static void deleteDir(final File dir) {
		if (dir.isDirectory()) {
			final File[] files = dir.listFiles();
			if (files != null) {
				for (final File file : files) {
					if (file.isDirectory()) {
						deleteDir(file);
					} else {
						file.delete();
					}
				}
			}
			dir.delete();
		}
	}

	private static void deleteFile(final File file) {
		// A directory at this path is left alone.
		if (file.isFile()) {
			file.delete();
		}
	}

	public static void main(String[] args) throws IOException {
		if ((args != null) && (args.length == 4)) {
			// A non-numeric version makes parseInt throw before anything is deleted.
			uninstallForm(args[0], Integer.parseInt(args[1]), new File(args[2]), new File(args[3]));
		} else {
			System.err.println("usage: FormUninstaller <FORMID> <FORMVERSION> <FORMDIR> <WEBAPPDIR>");
		}
	}
}
