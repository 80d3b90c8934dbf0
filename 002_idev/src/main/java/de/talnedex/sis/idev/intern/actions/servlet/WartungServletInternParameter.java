/*
 * Names the parameters and values for starting and stopping maintenance. "action" picks
 * start_wartung or stop_wartung, while host, port, startzeit and startnow describe the request.
 * STATUS (OK or FEHLER), MESSAGE and LAUFID use the same spellings as the other parameter sets.
 */
package de.talnedex.sis.idev.intern.actions.servlet;

/**
 * Enthält nur die Konstanten, die nur intern für die Erhebungsportal verwendbar sind.
 */
public interface WartungServletInternParameter
{
  public static final String STATUS_OK = "OK";
  public static final String STATUS_FEHLER = "FEHLER";
  public static final String PARAMETER_STATUS = "STATUS";
  public static final String PARAMETER_MESSAGE = "MESSAGE";
  public static final String PARAMETER_LAUFID = "LAUFID";
  public static final String PARAMETER_ACTION = "action";
  public static final String ACTION_START_WARTUNG = "start_wartung";
  public static final String ACTION_STOP_WARTUNG = "stop_wartung";

  /* Parameter-Namen fuer das ServletRequest */
  public static final String PARAMETER_HOST = "host";
  public static final String PARAMETER_PORT = "port";
  public static final String PARAMETER_STARTZEIT = "startzeit";
  public static final String PARAM_START_NOW = "startnow";
}
