package de.talnedex.sis.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 
 * The <code>UnZipper</code> extracts a given zip file into a given target
 * directory.
 */
public class UnZipper {
	
	/*
	 * The zip file which should be extracted. Only zip archives are
	 * supported, TAR archives are not.
	 */
	File zipFile = null;

	/**
	 * All files will be placed in the given directory.
	 */
	String targetDirectoryPath = null;

	/**
	 * Creates an UnZipper instance where the zipFilePath gives the path to the
	 * zip file and targetDirectoryPath gives the path to a directory in which
	 * the content of the zip file will be extracted.
	 * 
	 * @param zipFilePath
	 * @param targetDirectoryPath
	 */
	public UnZipper(String zipFilePath, String targetDirectoryPath) {
		init(new File(zipFilePath), targetDirectoryPath);
	}

	/**
	 * Creates an UnZipper instance where the zipFile is a file object to a zip
	 * file and targetDirectoryPath gives the path to a directory in which the
	 * content of the zip file will be extracted.
	 * 
	 * @param zipFile
	 * @param targetDirectoryPath
	 */
	public UnZipper(File zipFile, String targetDirectoryPath) {
		init(zipFile, targetDirectoryPath);
	}

	private void init(File zipFile, String targetDirectoryPath) {
		this.zipFile = zipFile;
		this.targetDirectoryPath = targetDirectoryPath;

		if (!zipFile.exists() || zipFile.isDirectory()) {
			throw new IllegalArgumentException("The given zipFile does not exist.");
		}

		// Either separator is accepted as a trailing one, so a path like "C:\out\" is not extended
		// to end in two separators.
		if (!this.targetDirectoryPath.endsWith("/")
				&& !this.targetDirectoryPath.endsWith("\\")) {
			this.targetDirectoryPath += System.getProperty("file.separator");
		}
	}

	/**
	 * Extracts all files and folders of the zip file into the target directory.
	 * Automatically creates the needed sub-folders for the files.
	 * 
	 * This method returns a list of the names of all zip entries, relative to
	 * the target directory and using the platform's file separator. Returns
	 * null if an I/O error occurs.
	 * 
	 * @return
	 */
	public String[] unzip() {
		String[] result = null;
		byte[] buffer = new byte[4096];
		ZipFile zipped = null;
		ZipEntry entry = null;
		InputStream in = null;
		FileOutputStream out = null;
		File targetDirectory = null;
		int len = 0;
		int i = 0;

		try {
			zipped = new ZipFile(zipFile);
			Enumeration entries = zipped.entries();
			
			// Sized from the entry count, so each index from 0 to size-1 receives one entry name
			// in enumeration order.
			result = new String[zipped.size()];

			// Canonical form resolves ".." and symlinks; appending the separator keeps a sibling
			// such as "target2" from passing the prefix check against "target".
			String basePath = new File(this.targetDirectoryPath).getCanonicalPath()
					+ File.separator;

			while (entries.hasMoreElements()) {
				entry = (ZipEntry) entries.nextElement();
				result[i] = entry.getName();

				// Zip entry names always use '/'; converting them on Windows lets the later
				// lastIndexOf on the platform separator find the parent folder.
				if (System.getProperty("file.separator").equals("\\")) {
					result[i] = result[i].replace('/', '\\');
				}

				// reject entries that would be written outside the target directory
				String entryPath = new File(this.targetDirectoryPath + result[i])
						.getCanonicalPath() + File.separator;
				if (!entryPath.startsWith(basePath)) {
					throw new IOException("Zip entry is outside of the target directory: "
							+ entry.getName());
				}

				if (entry.isDirectory()) {
					targetDirectory = new File(this.targetDirectoryPath
							+ result[i]);
					targetDirectory.mkdirs();
				} else {
					// For a top-level file lastIndexOf returns -1, so the substring is empty and
					// the target directory itself is used.
					int separatorIndex = result[i]
							.lastIndexOf(System.getProperty("file.separator"));
					String relativePath = result[i].substring(0,
							separatorIndex + 1);

					targetDirectory = new File(this.targetDirectoryPath	+ relativePath);
					if (!targetDirectory.exists()) {
						targetDirectory.mkdirs();
					}

					out = new FileOutputStream(this.targetDirectoryPath + result[i]);
					in = zipped.getInputStream(entry);
					len = 0;
					
					// read returns -1 at end of entry; a 4096-byte buffer copies the entry in
					// chunks of at most that size.
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					out.close();
					in.close();
				}	
				i++;
			}
			zipped.close();
		} catch (IOException e) {
			// Any failure discards partial results; files already extracted stay on disk.
			e.printStackTrace();
			
			if (zipped != null) {
				try {
					zipped.close();
				} catch (Throwable t) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Throwable t) {
				}
			}
			return null;
		}
		return result;
	}
}
