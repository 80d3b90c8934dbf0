package de.talnedex.sis.idev.res.daemon;

import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimerDaemon extends AbstractDaemon
{

  protected LoggerIfc log;
  private long lazyTime;

  /**
   * Used only by the run thread; SimpleDateFormat must not be shared across threads.
   */
  private SimpleDateFormat timeFormatter = new SimpleDateFormat("HHmmss:SSS", Locale.GERMANY);


  /**
   * Konstruktor
   *
   * @param daemonName Name des neuen Daemons
   * @param interval Zeit zwischen 2 Durchlaeufen der run()-Methode in s
   * @param lazyTime Zeit, die nach dem Start gewartet wird, bis der erste
   * Durchlauf der run()-Methode stattfindet
   */
  public TimerDaemon(String daemonName,
                     int interval,
                     long lazyTime)
  {
    // lazyTime is taken as milliseconds, but interval as seconds.
    this(daemonName, interval * 1000L, lazyTime);
  }


  public TimerDaemon(String daemonName,
                     long intervalMillis,
                     long lazyTime)
  {
    super(daemonName, intervalMillis);
    this.lazyTime = lazyTime;
    log = Logger.getInstance().getLogger(getClass());
  }

  /**
   * Methode, die die Business-Logik der "timewise" ausgefuehrten Daemon im 
   * Zwischenraum vom PAUSE_TIME ausfuehrt.
   */
  @Override
  public void run()
  {

    // Falls ein anfaengliches "Faulenzen" gewuenscht ist ...
    if(lazyTime > 0)
    {
      // Synchronisation mit quit()
      synchronized(this)
      {
        // Checked under the lock so a quit before the start wait skips it; a notify from quit ends
        // the wait early.
        if(!quit)
        {
          try
          {
            wait(lazyTime);
          }
          catch(InterruptedException e)
          {
            // Auf Interrupt hin machen wir weiter.
            e.printStackTrace();
          }
        }
      }
    }

    // Dann rennen wir los ...
    while(!quit)
    {
      // Checked on every pass; false skips the run and only logs, then waits the normal interval.
      if(haveToProcess())
      {
        if(!pause)
        {
          // Set only while the action runs, reset in finally.
          running = true;
          ActionInterface action = null;
          try
          {
            if(isDebugIsAliveLogging())
            {
              log.debug(timeFormatter.format(new java.util.Date()) + 
                        " -> starting job <" + daemonName + ">");
            }
            else
            {
              log.info(timeFormatter.format(new java.util.Date()) + 
                       " -> starting job <" + daemonName + ">");
            }
            // If getAction returns null, the NullPointerException is logged like any other failure
            // and the loop goes on.
            action = getAction();
            action.performAction();
            if(isDebugIsAliveLogging())
            {
              log.debug(timeFormatter.format(new java.util.Date()) + 
                        " <- finished job <" + daemonName + ">");
            }
            else
            {
              log.info(timeFormatter.format(new java.util.Date()) + 
                       " <- finished job <" + daemonName + ">");
            }
          }
          catch(Throwable e)
          {
            // Im Fehlerfall ein Stacktrace aufs Logfile
            log.error(e.getMessage(), e);
          }
          finally
          {
            running = false;
            if(action != null)
            {
              try
              {
                // A failing close is swallowed so it cannot end the loop.
                action.close();
              }
              catch(Throwable e) {
                /* darf nicht passierenaber sollte nicht nach aussen dringen */
              }
            }
          }
        }
        else
        {
          if(isDebugIsAliveLogging())
          {
            log.debug("-> job <" + daemonName + "> wird nicht ausgefuehrt - Status Pause");
          }
          else
          {
            log.info("-> job <" + daemonName + "> wird nicht ausgefuehrt - Status Pause");
          }
        }
      }
      else
      {
        if(isDebugIsAliveLogging())
        {
          log.debug("-> job <" + daemonName + "> wird nicht ausgefuehrt - Autojobs wurden angehalten");
        }
        else
        {
          log.info("-> job <" + daemonName + "> wird nicht ausgefuehrt - Autojobs wurden angehalten");
        }
      }
      // Synchronisation mit quit()
      synchronized(this)
      {
        // Without this check, a quit during the run would still cost a full PAUSE_TIME wait;
        // quit's notify wakes this wait.
        if(!quit)
        {
          try
          {
            wait(PAUSE_TIME);
          }
          catch(InterruptedException e)
          {
            // Auf Interrupt hin machen wir weiter.
            e.printStackTrace();
          }
        }
      }
    } // while(! quit)
  }


  /**
   * Gibt es logging nur auf debug-ebene?
   * @return true: logging auf debug-ebene, false: logging auf info-ebene
   */
  protected boolean isDebugIsAliveLogging()
  {
    // Subclasses override this to move the start, finish and skip messages from info to debug.
    return false;
  }


  /**
   * Methode, die die auszufuehrende Aktion erstellt
   * @return ActionInterface
   */
  protected abstract ActionInterface getAction();


  /**
   * Methode, die prueft, ob die Business-Logik der "timewise" ausgefuehrten Daemon 
   * im Zwischenraum vom PAUSE_TIME ausgefuehrt werden soll. 
   * @return false, wenn die Business-Logik nicht ausgefuehrt werden soll, sonst: true
   */
  protected boolean haveToProcess()
  {
    // Subclasses override this to skip runs for a while without ending the daemon.
    return true;
  }
}
