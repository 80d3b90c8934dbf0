/*
 * Empty abstract base that the three response classes shown extend.
 */
package de.talnedex.sis.idev.res.pwreset.domain.ws;

public abstract class ServiceResponseWs {

}
