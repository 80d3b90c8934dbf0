/*
 * Holds two fixed session id strings; the private constructor blocks creating instances.
 */
package de.talnedex.sis.idev.res.conf.constants;

public class SessionConstants
{

    public static final String BATCH_SESSION_ID = "0";
    public static final String KEINE_SESSION_ID = "KEINE_SESSION_ID";

    private SessionConstants()
    {
    }

}
