/*
 * Unpacks a form archive (a zip file) into a form directory and a web application directory, after
 * checking that the file and both directories exist. An entry named exactly "template" selects the
 * layout: such archives go almost wholly into the web application, while otherwise most entries go
 * into the form directory and only sdf entries into the web application. Each entry is mapped to a
 * target file, skipped if that target lies outside both roots, and copied through one 4096-byte
 * buffer shared by all entries. The archive is closed even when copying fails.
 */
package de.talnedex.sis.idev.res.data.util;

import de.talnedex.sis.idev.res.util.Conditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FormInstaller {
	private FormInstaller() {
	}
	public static void installForm(final File formFile, final File formDir,
			final File webappDir, final boolean extern) throws IOException {
		Conditions.checkNotNull(formFile, "Formulardatei");
		Conditions.checkArgument(formFile.isFile(),
				"Formulardatei existiert nicht oder ist keine Datei.");

		Conditions.checkNotNull(formDir, "Formularverzeichnis");
		Conditions.checkArgument(formDir.isDirectory(),
				"Formularverzeichnis existiert nicht oder ist kein Verzeichnis.");

		Conditions.checkNotNull(webappDir, "Webanwendungsverzeichnis");
		Conditions
				.checkArgument(webappDir.isDirectory(),
						"Webanwendungsverzeichnis existiert nicht oder ist kein Verzeichnis.");

		final ZipFile formZipFile = new ZipFile(formFile);
		try {
			final boolean jspForm = isJspForm(formZipFile);

			final byte[] buffer = new byte[4096];

			final Enumeration<? extends ZipEntry> entries = formZipFile
					.entries();
			while (entries.hasMoreElements()) {
				final ZipEntry entry = entries.nextElement();

				// Backslashes become slashes so the prefix tests below also match entries stored
				// with Windows separators.
				final String entryName = entry.getName().replace('\\', '/');

				// Bei Extern-Formular sollen die Ordner 'ask' und 'sdf' nicht entpackt werden.
				if (extern && entryName.startsWith("ask") || extern && entryName.startsWith("sdf")) {
					continue;
				}

				final File file;

				if (jspForm) {

					// Template archives keep their full relative paths under the web application,
					// WEB-INF/classes included; only WEB-INF/src entries are left out.
					if (entryName.startsWith("WEB-INF/src")) {
						continue;
					} else {
						file = new File(webappDir, entryName);
					}

				} else {

					if (entryName.startsWith("sdf")) {
						file = new File(webappDir, entryName);
					} else if (entryName.equals("WEB-INF")
							|| entryName.equals("WEB-INF/")
							|| entryName.equals("WEB-INF/classes")
							|| entryName.equals("WEB-INF/classes/")) {
						// The bare WEB-INF and WEB-INF/classes directory entries are skipped so no
						// empty WEB-INF folder appears in the form directory.
						continue;
					} else if (entryName.startsWith("WEB-INF/classes/")) {
						if (entryName.endsWith(".java")) {
							continue;
						} else {
							// The prefix is cut off, so WEB-INF/classes/de/x/A.class lands at
							// formDir/de/x/A.class.
							file = new File(formDir, entryName
									.substring("WEB-INF/classes/".length()));
						}
					} else {
						file = new File(formDir, entryName);
					}

				}

				// A target must resolve under at least one of the two roots, because sdf and
				// template entries go to the web application and the rest to the form directory.
				if (!isInside(formDir, file) && !isInside(webappDir, file)) {
					continue;
				}

				unzipEntry(formZipFile, entry, file, buffer);

			}
		} finally {
			formZipFile.close();
		}
	}

	// Verhindert, dass Eintraege mit "../" ausserhalb der Zielverzeichnisse geschrieben werden.
	private static boolean isInside(final File dir, final File file)
			throws IOException {
		// The added separator stops a sibling such as /srv/app2 from passing as inside /srv/app.
		final String dirPath = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}

	private static boolean isJspForm(final ZipFile formZipFile)
			throws IOException {
		return formZipFile.getEntry("template") != null;
	}

	private static void unzipEntry(final ZipFile formZipFile,
			final ZipEntry entry, final File file, final byte[] buffer)
			throws IOException {
		if (entry.isDirectory()) {
			// Directory entries only create folders; for file entries the parent is created first
			// because archives need not list directory entries.
			file.mkdirs();
		} else {
			final File dir = file.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}

			final InputStream in = formZipFile.getInputStream(entry);
			try {
				final FileOutputStream out = new FileOutputStream(file);
				try {
					int len = 0;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}

	public static void main(String[] args) throws IOException {
		if ((args != null) && (args.length == 4)) {
			// A fourth argument other than true, ignoring case, yields false.
			installForm(new File(args[0]), new File(args[1]),
					new File(args[2]), Boolean.parseBoolean(args[3]));
		} else {
			System.err
					.println("usage: FormInstaller <FILE> <FORMDIR> <WEBAPPDIR> <EXTERN(true|false)>");
		}
	}
}
