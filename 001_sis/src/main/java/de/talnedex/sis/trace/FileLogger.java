/*
 * Appends trace lines to a text file through one shared instance, using the console logger's
 * format of timestamp plus indent and flushing after every line. The file is opened in append mode
 * in the constructor and can be switched with setFileName. enter and leave write arrow lines and
 * maintain the inherited depth and frame list, so they must be paired in nesting order.
 */
package de.talnedex.sis.trace;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileLogger extends Logger{

  private static FileLogger myFileLogger = null;
  /**
   * Opened in append mode; stays null if the constructor cannot open the file.
   */
  private Writer logfile;
  private String filename;

  private FileLogger(boolean debug, int errorThreshold, String filename){
    super(debug, errorThreshold);
    this.filename=filename;
    try {
      logfile = new FileWriter(filename, true);
    } catch (IOException ex) {
      System.out.println("Konnte File"+filename+"nicht oeffnen.");
    }
  }

  public String getFileName(){
    return this.filename;
  }
  
  /**
   * If the new file cannot be opened, the stored name has already changed while the old writer
   * remains in use.
   */
  public void setFileName(String filename){
    this.filename = filename;
    try {
      logfile = new FileWriter(filename, true);
    } catch (IOException ex) {
      System.out.println("Konnte neues File"+filename+"nicht oeffnen/anlegen.");
    }
  }
  
  /**
   * Adds a level filter in front of the same formatting that print(String) uses: with threshold 3,
   * level 3 is written and level 4 is not.
   */
  public void print(int errorLevel, String sMsg){
    if (debug == true && errorLevel <= errorThreshold){
      now();
      StringBuffer sB = new StringBuffer(m_iEbene*2);
      for (int i = 0; i < m_iEbene; i++){
        sB.append("  ");
      }
      try {
        logfile.write(String.valueOf(m_sbZeit.toString()) +String.valueOf(sB.toString()) + String.valueOf(sMsg)+"\n");
        // Flushing after each line keeps the file current even if the writer is never closed.
        logfile.flush();
      } catch (IOException ex) {
        System.out.println("Konnte File"+filename+"nicht oeffnen.");
      }  
      sB = null;
    }  
  }  

  public void print(String sMsg){
    if (debug == true){
      now();
      StringBuffer sB = new StringBuffer(m_iEbene*2);
      for (int i = 0; i < m_iEbene; i++){
        sB.append("  ");
      }
      try {
        logfile.write(String.valueOf(m_sbZeit.toString()) +String.valueOf(sB.toString()) + String.valueOf(sMsg)+"\n");
        logfile.flush();
      } catch (IOException ex) {
        System.out.println("Konnte File"+filename+"nicht oeffnen.");
      }  
      sB = null;
    }  
  }  

  public void enter(String klasse, String methode) {
    if (debug == true){
      m_listFuncs.add(klasse+", "+methode);
      // The arrow line is written at the caller's depth before the increment, so messages inside
      // the method indent one step deeper.
      print("-> "+m_iEbene+": "+m_listFuncs.get(m_iEbene).toString());
      m_iEbene++;
    }
  }

  public void enter(int errorLevel, String klasse, String methode) {
    if (debug == true && errorLevel <= errorThreshold)
      enter(klasse, methode);
  }
  
  public void leave() {
    if (debug == true){
      m_iEbene--;
      // The depth is lowered before printing, so the closing arrow lines up with its opening
      // arrow.
      print("<- "+m_iEbene+": "+m_listFuncs.remove(m_iEbene).toString());
    }
  }

  public void leave(int errorLevel) {
    if (debug == true && errorLevel <= errorThreshold)
      leave();
  }  
  
  /**
   * The first call fixes the debug flag, threshold and file name; later arguments are ignored.
   */
  public static FileLogger getInstance (boolean debug, int errorThreshold, String filename) {
    if (myFileLogger == null) {
      myFileLogger = new FileLogger(debug, errorThreshold, filename);
    }
    return myFileLogger;
  }

}
