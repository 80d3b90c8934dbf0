package de.talnedex.sis.idev.res.job;

import java.io.File;

/**
 * This Job deletes a directory and all contained files and subdirectories.
 */

public class DeleteDirectoryJob extends AbstractJob
{
    /**
     * This method deletes a directory.
     *
     * @param context
     *      All needed informations are stored in this Context-Object.
     *
     * @throws JobException
     */
    @Override
    public void processJob(JobContext context) throws JobException
    {
        // Get the parameters from the JobContext

        // Check for directory to delete
        Object directoryO = context.getParameter(JobContext.DELETEDIRECTORYJOB_DIRECTORY);
        // A value of another type causes a ClassCastException on the cast below.
        if (directoryO == null) 
        	throw new JobException("Der Parameter <" + JobContext.DELETEDIRECTORYJOB_DIRECTORY + "> konnte nicht gelesen werden.");
        File directory = (File) directoryO;
        // A missing path is only logged and the job still succeeds.
        if (!directory.isDirectory())
        	log.error("Zu loeschendes Verzeichnis existiert nicht <" + directory + ">");
        else
        {
        	log.debug("Loesche Verzeichnis <" + directory + ">");
        	deleteDirectory(directory);
        }

       
        
    }

    /**
     * This method deletes the directory with all contained files and subdirectories.
     *
     * @param directory
     *      The directory to be deleted.
     */

    public static void deleteDirectory(File directory) {
        // Shared by other callers; it ignores failed deletes and never reports whether the
        // directory is gone.
        File[] filesInDir = directory.listFiles();
        if (filesInDir != null)
        {

            // first actions in this directory (recursion)

            for (int i=0; i<filesInDir.length; i++)
            {
                if (filesInDir[i].isDirectory())
                    // delete files in a subdir
                    deleteDirectory(filesInDir[i]);
                else
                    filesInDir[i].delete();
            }

            // second action in this directory (recursion)
            directory.delete();
        }

    }
}
