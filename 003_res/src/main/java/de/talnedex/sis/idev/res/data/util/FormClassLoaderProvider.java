/*
 * Creates a class loader that loads from one directory and delegates to a given parent, and keeps
 * that directory; both getters return null until init succeeds.
 */
package de.talnedex.sis.idev.res.data.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public abstract class FormClassLoaderProvider
{
	private ClassLoader classLoader = null;
	private File formDir = null;

	public void init(File formDir, ClassLoader parentClassLoader)
	{
		try {
			//get URL of root of the forms bundle to create classLoader for it
			URL formDirUrl = formDir.toURI().toURL();
			
			classLoader = new URLClassLoader(new URL[] {formDirUrl}, parentClassLoader);

			this.formDir = formDir;
		}
		catch(MalformedURLException e) {
			// A malformed URL leaves both fields unchanged and is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	public ClassLoader getClassLoader()
	{
		return classLoader;
	}

	public File getFormDir()
	{
		return formDir;
	}
}
