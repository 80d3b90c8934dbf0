/*
 * Runs Ant tasks from Java without a build file. Each public task method builds a fresh Project
 * whose base directory is the given path, attaches its tasks to a new Target and executes it, so
 * calls share no state. kompilieren chains Mkdir and Javac, while the others run a single Java,
 * Zip, Delete or Copy task. getPackageVerzeichnis maps a dotted class name to a directory under a
 * base and creates it, and initialisierenPackage then empties that directory through loeschen.
 */
package de.talnedex.sis.idev.res.util;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Copy;
import org.apache.tools.ant.taskdefs.Delete;
import org.apache.tools.ant.taskdefs.Java;
import org.apache.tools.ant.taskdefs.Javac;
import org.apache.tools.ant.taskdefs.Mkdir;
import org.apache.tools.ant.taskdefs.Zip;

public class AntUtil {
	
public static void kompilieren(File src, File classes) throws Exception {

	Project project = new Project();
	project.setBaseDir(src);
	Target target = new Target();
	target.setProject(project);

	Mkdir mkdir = new Mkdir();
    mkdir.setProject(project);
    mkdir.setDir(classes);

	Javac javac = new Javac();
	javac.setProject(project);
	// Compiles against the classpath of the running JVM, so the sources can use any class on the
	// caller's classpath.
	javac.setClasspath(org.apache.tools.ant.types.Path.systemClasspath);
	System.out.println("Path.systemClasspath: " + org.apache.tools.ant.types.Path.systemClasspath);
	// "." resolves against the project base directory, so the source root is src.
	javac.setSrcdir(new org.apache.tools.ant.types.Path(project, "."));
	javac.setDestdir(classes);
	
	// Mkdir is added first because tasks run in insertion order and Javac needs an existing
	// destination directory.
	target.addTask(mkdir);
	target.addTask(javac);

	target.execute();
}

public static void ausfuehren(File base, String java, String args) throws Exception {
	
	Project project = new Project();
	project.setBaseDir(base);
	Target target = new Target();
	target.setProject(project);
	
	Java task = new Java();
	task.setProject(project);
	task.setClasspath(org.apache.tools.ant.types.Path.systemClasspath);
	task.setClassname(java);
	// Ant splits this single string at whitespace into separate arguments.
	task.setArgs(args);
	
	target.addTask(task);
	
	target.execute();
}
	
public static void packen(File content, File zipFile) throws Exception {

	Project project = new Project();
	project.setBaseDir(content);
	Target target = new Target();
	target.setProject(project);

	Zip zip = new Zip();
	zip.setProject(project);
	zip.setZipfile(zipFile);
	zip.setBasedir(content);

	target.addTask(zip);
	
	target.execute();
}

public static void loeschen(File file) throws Exception {

	Project project = new Project();
	project.setBaseDir(file);
	Target target = new Target();
	target.setProject(project);

   Delete del = new Delete();
   del.setProject(project);
   del.setDir(file);

	target.addTask(del);
	
	target.execute();
}

public static void kopieren(File from, File to) throws Exception {

	Project project = new Project();
	// The absolute forms are used so that bare relative names still have a parent directory; Copy
	// takes the target file's parent as its destination directory.
	project.setBaseDir(from.getAbsoluteFile().getParentFile());
	Target target = new Target();
	target.setProject(project);

   Copy copy = new Copy();
   copy.setProject(project);
   copy.setFile(from);
   copy.setTofile(to.getAbsoluteFile());

	target.addTask(copy);
	
	target.execute();
}

/**
 * Generiert das Package-Verzeichnis, wenn es noch nicht vorhanden ist
 * @param base
 * @param klasse
 * @return paketPfad
 * @throws Exception
 */
public static File getPackageVerzeichnis(File base, String klasse) throws Exception {

	String pfad = base.getAbsolutePath() + System.getProperty("file.separator");
		
	// Dots become separators and the last character also gets one, so the final segment is a
	// directory too: base /b with "a.B" gives /b/a/B/.
	for (int i = 0; i < klasse.length(); i++) {
		if (i != klasse.length()-1 && klasse.charAt(i) != '.') {
			pfad += klasse.charAt(i);
		} else {
			
			if (i == klasse.length()-1)
				pfad += klasse.charAt(i);
			
			pfad += System.getProperty("file.separator");
		}
	}

	File paketPfad = new File(pfad);
	if (!paketPfad.exists()) {
		paketPfad.mkdirs();
	}
	return paketPfad;
}

public static File initialisierenPackage(File base, String klasse) throws Exception {

	File paketPfad = AntUtil.getPackageVerzeichnis(base, klasse);
	
    File[] files = paketPfad.listFiles();
    // listFiles returns null when the path is not a directory, and an empty directory is left as
    // it is.
    if (files != null && files.length > 0) {
        // Package-Verzeichnis löschen und neu anlegen
    	AntUtil.loeschen(paketPfad);
    	// loeschen removes the directory itself, so it is recreated here; its parent still exists,
    	// so mkdir is enough.
    	paketPfad.mkdir();
    }
    return paketPfad;
}
}
