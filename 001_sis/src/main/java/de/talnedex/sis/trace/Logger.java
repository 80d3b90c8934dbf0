/*
 * Holds the state that the console, database and file loggers share: debug switch, level
 * threshold, user name, nesting depth with its list of "class, method" frames, and a timestamp
 * buffer. Subclasses call now() before formatting a line and then read m_sbZeit. The depth counter
 * and the frame list are changed together in the subclasses' enter and leave, and their sizes must
 * stay equal. The frame list is synchronized; the depth counter and timestamp fields are plain
 * fields.
 */
package de.talnedex.sis.trace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
* Abstrakte Basisklasse der Logger. Meldungen werden mit Zeitstempel ausgegeben
* und nach der Tiefe der Aufrufhierarchie eingerueckt.
 * 
 */
abstract class Logger {

  /**
   * Aktuelle Ebene in der Aufrufhierarchie
   */
  protected int m_iEbene;
  /**
   * Uhrzeit
   */
  protected Calendar m_cal;
  protected Date newTime;
  protected String m_sZeitpunkt;
  protected int m_iJahr;
  protected int m_iMonat;
  protected int m_iTag;
  protected int m_iStd;
  protected int m_iMin;
  protected int m_iSek;
  protected int m_iMilli;
  
  /**
   * Timestamp from now(), in the form yyyyMMdd:HHmmss.SSS: with leading zeros; a new buffer is
   * assigned on every call.
   */
  protected StringBuffer m_sbZeit;
  /**
   * Funktionshierarchie
   */
  protected List m_listFuncs;
  
  protected String user;
  
  /**
   * Messages whose level is greater than this are dropped; a level equal to it passes.
   */
  protected int errorThreshold;
  
  protected boolean debug;
  
  /**
   * Starts at depth 0 with an empty frame list and an empty user name.
   */
  public Logger(boolean debug, int errorThreshold){
    m_iEbene = 0;
    m_cal = Calendar.getInstance();
    m_sZeitpunkt = new String();
    m_sbZeit = new StringBuffer();
    user = "";
    this.debug = debug;
    this.errorThreshold = errorThreshold;
    m_listFuncs = Collections.synchronizedList(new ArrayList());
  }

  public Logger(boolean debug, int errorThreshold, String user){
    m_iEbene = 0;
    m_cal = Calendar.getInstance();
    m_sZeitpunkt = new String();
    m_sbZeit = new StringBuffer();
    this.user = user;
    this.debug = debug;
    this.errorThreshold = errorThreshold;
    m_listFuncs = Collections.synchronizedList(new ArrayList());
  }
  
  public boolean getDebug(){
    return this.debug;
  }  
  
  public int getErrorThreshold(){
    return this.errorThreshold;
  }  

  public String getUser(){
    return this.user;
  }  

  public void setErrorThreshold(int threshold){
    this.errorThreshold = threshold;
  }  
  
  public void setDebug(boolean debug){
    this.debug = debug;
  }  

  
  protected void now(){
    newTime = new Date();
    m_cal.setTime(newTime);
    m_iJahr = m_cal.get(Calendar.YEAR);
    m_iMonat = m_cal.get(Calendar.MONTH)+1;
    m_iTag = m_cal.get(Calendar.DAY_OF_MONTH);
    m_iStd = m_cal.get(Calendar.HOUR_OF_DAY);
    m_iMin = m_cal.get(Calendar.MINUTE);
    m_iSek = m_cal.get(Calendar.SECOND);
    m_iMilli = m_cal.get(Calendar.MILLISECOND);
    m_sbZeit = new StringBuffer(20);
    m_sbZeit.append(m_iJahr).append(m_iMonat).append(m_iTag)
          .append(":").append(m_iStd).append(m_iMin)
          .append(m_iSek).append(".").append(m_iMilli).append(":");
    // Zeros are inserted left to right at fixed offsets, which assumes a four-digit year and that
    // every earlier field is already two digits wide. insert(int, int) adds the character 0. For
    // the time 9:05:30.042 the raw tail :9530.42: becomes :090530.042:.
    if (m_iMonat < 10)
      m_sbZeit.insert(4,0);
    if (m_iTag < 10)
      m_sbZeit.insert(6,0);
    if (m_iStd < 10)
      m_sbZeit.insert(9,0);
    if (m_iMin < 10)
      m_sbZeit.insert(11,0);
    if (m_iSek < 10)
      m_sbZeit.insert(13,0);
    if (m_iMilli < 100)
      m_sbZeit.insert(16,0);
    // A second insert at the same index pads one-digit milliseconds to three digits: 7 becomes 07
    // and then 007.
    if (m_iMilli < 10)
      m_sbZeit.insert(16,0);
  }
  
  /**
   * Each concrete logger filters by its debug flag and its threshold before writing.
   */
  public abstract void print(int errorLevel, String sMsg);
  public abstract void enter(String klasse, String methode);
  public abstract void enter(int errorLevel, String klasse, String methode);  
  public abstract void leave();
  public abstract void leave(int errorLevel);
  
}
