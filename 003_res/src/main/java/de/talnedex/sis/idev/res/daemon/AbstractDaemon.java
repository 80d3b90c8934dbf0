package de.talnedex.sis.idev.res.daemon;

import java.io.Closeable;
import java.io.IOException;

/**
 *  Die Klasse <code>AbstractDaemon</code> ist die Basisklasse eines Treads,
 *  der periodisch bestimmte Aktionen ausführt.
 */
public abstract class AbstractDaemon implements Runnable, Closeable
{

  /**
   * Der Name des Daemons
   */
  protected String daemonName="AbstractDaemon";

  /**
   * Konstante, die angibt, wie lange auf die naechste Ausfuehrung gewartet wird, in ms
   */
  protected final long PAUSE_TIME;

  /**
   * Flag, das mit notify synchronisiert ist
   */
  protected volatile boolean quit = false;

  /**
   * Flag, das den Pausenstatus anzeigt
   */
  protected volatile boolean pause = false;

  /**
   * Flag, das den Status laeuft anzeigt
   */
  protected volatile boolean running = false;
  /**
   * Set once by start(); non-null afterwards means the daemon was started, even after it ended.
   */
  private Thread myThread;

  public AbstractDaemon(String daemonName,
                        int interval)
  {
    // Seconds become milliseconds as long, so large intervals do not overflow int, e.g. 90 gives
    // 90000.
    this(daemonName, interval * 1000L);
  }


  /**
   * Konstruktor
   *
   * @param daemonName Name des Daemons
   * @param intervalMillis Pause zwischen zwei Ausfuehrungen des Daemons in Millisekunden
   */
  public AbstractDaemon(String daemonName,
                        long intervalMillis)
  {
    this.daemonName = daemonName;
    PAUSE_TIME = intervalMillis;
  }


  /**
   * Methode, die den Daemon startet
   */
  public void start()
  {
    // A daemon can run only once; a second start throws even after quit.
    if(myThread != null) throw new IllegalStateException("Der Daemon wurde bereits gestartet.");

    myThread = new Thread(this);
    myThread.start();
  }


  /**
   * Methode, die den Daemon beendet
   */
  public void quit()
  {
    // Synchronisation mit run()
    synchronized(this)
    {
      quit = true;
      // Holding the monitor means run() either sees quit before waiting or is woken out of wait at
      // once.
      notify();
    }
  }


  /**
   * Wrapper fuer join auf dem daemonisierendem Thread.
   */
  public void join() throws InterruptedException
  {
    // Join is only allowed after start().
    if(myThread == null) throw new IllegalStateException("Der Daemon wurde noch nicht gestartet.");

    myThread.join();
  }


  /**
   * Methode, die den Daemon pausieren laesst
   */
  public void doPause()
  {
    // Pause only skips later runs; a run in progress finishes, and the thread keeps waking up.
    pause = true;
  }

  /**
   * Methode, die den Pausenstatus beendet
   */
  public void endPause()
  {
    pause = false;
  } 


  /**
   * Methode, die den Pausenstatus ermittelt
   */
  public boolean pause()
  {
    return pause;
  }

  public boolean running()
  {
    return running;
  }


  /**
   * Methode, die einen den Status des Daemons beschreibenden String liefert.
   *
   * @return Name des Daemons mit Beendet-, Pausen- und Laufstatus
   */
  public String computeStateString() 
  {
    StringBuffer buff = new StringBuffer(daemonName);
    buff.append(": ");
    // Reads the volatile flags without a lock, so the three parts may come from different moments.
    buff.append(quit ? "beendet" : "aktiv");
    buff.append(", ");
    buff.append(pause ? "macht" : "keine");
    buff.append(" Pause, ");
    buff.append(running ? "laeuft" : "im Ruhezustand");
    return buff.toString();
  }


  public String getName()
  {
    return daemonName;
  }


  /* (non-Javadoc)
	 * @see java.io.Closeable#close()
	 */
	@Override
	public void close() throws IOException {
	}
}
