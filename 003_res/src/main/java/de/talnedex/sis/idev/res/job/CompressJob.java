package de.talnedex.sis.idev.res.job;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This Job compresses all the tables, which were exported from the RegDB, to a
 * zip-file.
 */

public class CompressJob extends AbstractJob
{
    /**
     * These fields are overwritten on every processJob call, so one instance should not run two
     * jobs at the same time.
     */
    String sourceDirectoryPath = null;
    String targetFilePath = null;

    /**
     * This method compresses the reports to a zip-file.
     *
     * @param context
     *            All needed informations are stored in this Context-Object.
     *
     * @throws JobException
     */
    @Override
    public void processJob(JobContext context) throws JobException
    {
        // Get the parameters from the JobContext
        String sourceDirectoryPath = (String)context.getParameter(JobContext.COMPRESSJOB_SOURCEDIRPATH);    // Directory-Path to the reports
        // A non-String value under either key causes a ClassCastException here, not a
        // JobException.
        String targetFilePath = (String)context.getParameter(JobContext.COMPRESSJOB_TARGETFILEPATH);    // Path to the zip file

        // Check JobContext parameters
        if (targetFilePath == null || targetFilePath.length() == 0)
            throw new JobException("Der erforderliche JobContext-Parameter " +
                                   JobContext.COMPRESSJOB_TARGETFILEPATH +
                                   " wurde nicht gesetzt.");
        // checkDirectory rejects null or empty and appends a separator, e.g. "/data/out" becomes
        // "/data/out/". The local variable below keeps the unmodified value.
        this.sourceDirectoryPath = checkDirectory(sourceDirectoryPath);
        this.targetFilePath = targetFilePath;
        // Built from the local path without the appended separator; File treats both forms the
        // same.
        File sourceDirectory = new File(sourceDirectoryPath);
        if (!sourceDirectory.exists() || !sourceDirectory.isDirectory()) {
            throw new JobException("Das gegebene Verzeichnis <" + sourceDirectoryPath +
                                   "> exitiert nicht!");
        }

        // An empty source directory is removed and reported as "no new data", so no empty zip file
        // is ever written.
        if (sourceDirectory.list().length == 0) {
           sourceDirectory.delete();
           throw new JobException("Es wurden keine neuen Daten aus der RegDB exportiert.");

        } else {
            // build zip-file
            compressFiles(sourceDirectory);
        }
    }



    /**
     * This method compresses the files to a jar-file.
     *
     * @param sourceDirectory
     *            Path to the files that must be compressed to a jar-file.
     *
     * @throws JobException
     */
    private void compressFiles(File sourceDirectory) throws JobException
    {
        // targetFilePath must have a parent component; a bare file name gives a null parent and
        // new File(null) throws NullPointerException.
        File     jarFile   = new File(targetFilePath);

        // Create directory to save JAR-file (if it not already exist).
        File targetDirectory = new File(jarFile.getParent());
        // The target directory is created first because FileOutputStream fails if the parent
        // folder does not exist.
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }

        FileOutputStream f_out = null;
        ZipOutputStream zipOut   = null;

        try
        {
            // Create jar-archive
            f_out    = new FileOutputStream(jarFile);
            zipOut   = new ZipOutputStream(f_out);
            // One-element array so the recursive buildZipArchiv can report back whether any
            // regular file was written.
            boolean[] fileAddedFlag = new boolean[1];
            fileAddedFlag[0] = false;
            buildZipArchiv(sourceDirectory, zipOut, "",fileAddedFlag);

            // The tree held only subdirectories and no files. The partial zip and the whole source
            // tree are deleted, and the job fails with the same message as for an empty directory.
            if (!fileAddedFlag[0]) {
                try {
                    // The stream is closed before the delete, because some platforms refuse to
                    // delete a file that is still open.
                    f_out.close();
                    f_out = null;
                } catch (Exception _ex) {
                }
                jarFile.delete();
                deleteDirectory(sourceDirectory);
                throw new JobException("Es wurden keine neuen Daten aus der RegDB exportiert.");
            }

            // Closing the ZipOutputStream writes the central directory and closes f_out, so f_out
            // is cleared to skip a second close in finally.
            zipOut.close();
            f_out = null;
        }
        catch (IOException e)
        {
            // The file stream is closed before the incomplete archive is deleted, so no corrupt
            // zip is left behind.
            try {
                f_out.close();
                f_out = null;
            } catch (Exception _ex) {
            }
            jarFile.delete();
            throw new JobException("IOException: " + e.getMessage());
        } finally {
            if (f_out != null) {
                try {
                    f_out.close();
                } catch (Exception _ex) {
                }
            }
        }
    }

    /**
     * This method creates the jar-archive.
     *
     * @param sourceDirectory
     *          Directory which is actual checked.
     * @param zipOut
     *          Zip-Archv of the reports.
     * @param relPath
     *          Path to the file or directory which must be inserted to the jar-archiv.
     * @param _fileAddedFlag
     *          Set to true as soon as a file was added to the archive.
     *
     * @throws JobException
     */
    private void buildZipArchiv(File sourceDirectory, ZipOutputStream zipOut, String relPath, boolean[] _fileAddedFlag) throws JobException
    {
        // first actions to do in this directory (recursion)
        File[] filesInDir = sourceDirectory.listFiles();
        // Subdirectories are recursed into with an extended prefix. Directories get no entries of
        // their own, so empty directories do not appear in the archive.
        for (int i=0; i<filesInDir.length; i++)
        {
            if (filesInDir[i].isDirectory())
            {
                // and building the new relative path
                buildZipArchiv(filesInDir[i], zipOut, relPath + filesInDir[i].getName() + "/",_fileAddedFlag);

            } else {
                // build jar-archiv
                FileInputStream in = null;
                try {
                    String filePath = filesInDir[i].getAbsolutePath();
                    log.debug("adding :" + filePath);
                    in = new FileInputStream(filePath);

                    // relative Path between the file and the archiv file
                    String relativePath = relPath + filesInDir[i].getName();
                    // The entry name is the path relative to the source root with "/" separators,
                    // e.g. "sub/table.xml".
                    zipOut.putNextEntry(new ZipEntry(relativePath));
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    // The loop copies in 1024-byte chunks until read returns -1 at end of file.
                    while ((len = in.read(buffer)) > 0) {
                        // store the file in the jar-file
                        zipOut.write(buffer, 0, len);
                    }
                    zipOut.closeEntry();
                    try {
                        in.close();
                        in = null;
                    } catch (IOException _ex) {
                    }
                    // Set only after a complete entry has been written and closed.
                    _fileAddedFlag[0] = true;


                } catch (IOException e) {
                    // A JobException thrown here is not caught by compressFiles, which catches
                    // only IOException, so the partial zip stays on disk.
                    throw new JobException("IOException: " + e.getMessage(), e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception _ex) {
                        }
                    }
                }
            }
        }
    }

    /**
     * This method checks that the path to the directory is set and appends a separator
     * if not done yet.
     *
     * @param directory
     *      The directory to be checked.
     *
     * @return Corrected value of the directory
     *
     * @throws JobException
     */
    private String checkDirectory(String directory) throws JobException {
        // Null or empty values are rejected so the job fails with a named missing parameter
        // instead of acting on the working directory.
        if (directory != null && !directory.equals("")){
            if (!directory.endsWith(File.separator))
                directory += File.separatorChar;
            return directory;
        } else {
            throw new JobException("Der erforderliche JobContext-Parameter " +
                                   JobContext.COMPRESSJOB_SOURCEDIRPATH +
                                   " wurde nicht gesetzt!");
        }
    }

    /**
     * This method deletes the directory with all contained files and subdirectories.
     *
     * @param directory
     *      The directory to be deleted.
     */
    private void deleteDirectory(File directory) {
        // listFiles returns null when the path is not a readable directory; the directory itself
        // is then left alone.
        File[] filesInDir = directory.listFiles();
        if (filesInDir != null)
        {
            for (int i = 0; i < filesInDir.length; i++)
            {
                if (filesInDir[i].isDirectory())
                    // delete files in a subdir
                    deleteDirectory(filesInDir[i]);
                else
                    filesInDir[i].delete();
            }
            // Deletion happens after the contents are removed, because File.delete fails on a
            // non-empty directory. Any failure is silently ignored.
            directory.delete();
        }
    }
}
