package de.talnedex.sis.idev.res.job;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

/**
 * Base class for jobs. Provides a logger for the concrete job class,
 * but does not implement the processJob()-method.
 */
public abstract class AbstractJob implements JobInterface
{
	/**
	 * Set once in the constructor for the runtime subclass, so log output carries the name of the
	 * concrete job class rather than AbstractJob.
	 */
	protected LoggerIfc log = null;

	public AbstractJob()
	{
		// getClass() is virtual here, so each subclass gets its own logger even though this line
		// runs in the base constructor.
		log = Logger.getInstance().getLogger(getClass());
	}

	/**
	 * This method processes the job.  It should be implemented in all
	 * classes which extend this class.
	 *
	 * @param context   Context for the job processing.
	 * @throws JobException
	 */
	@Override
	public abstract void processJob(JobContext context) throws JobException;


}
