package de.talnedex.sis.idev.res.servlet.fileupload;

/**
 * Eine mit einem Multipart-Request hochgeladene Datei.
 */
public interface MultiPartFile {
}
