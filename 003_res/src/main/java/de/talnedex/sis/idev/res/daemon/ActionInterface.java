package de.talnedex.sis.idev.res.daemon;

/**
 * Each run gets a new action from getAction; close is called after every run, even one that
 * failed.
 */
public interface ActionInterface {
  
	/**
	 * Performs the action of a timer daemon.
	 * 
	 * @throws Exception
	 */
	public void performAction() throws Exception;

	/**
	 * Tidy up method after an action is performed.
	 */
	public void close();

}
