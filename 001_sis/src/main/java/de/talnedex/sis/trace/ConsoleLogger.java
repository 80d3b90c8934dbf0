/*
 * Writes trace messages to standard output through one shared instance. Each line gets the
 * timestamp built by the base class's now() and two spaces of indent per open enter. enter pushes
 * a "class, method" frame onto the inherited list and raises the depth, and leave lowers the depth
 * and pops that frame, so calls must be paired in nesting order. The overloads that take a level
 * check the threshold first and then delegate to the plain versions.
 */
package de.talnedex.sis.trace;

/*
 * Die Klasse ConsoleLogger dient zum Ausgeben der Debugmeldungen auf der Standardkonsole.
 * Without explicit parameters the threshold is read from the system property
 * SIS_TRACE_LEVEL (0 or unset means no messages).
 */
public class ConsoleLogger extends Logger{

  /**
   * Shared instance: whichever getInstance call runs first fixes the settings and user, and later
   * calls return it unchanged whatever their arguments.
   */
  private static ConsoleLogger myLog = null;
  
  private ConsoleLogger(boolean debug, int errorThreshold){
    super(debug, errorThreshold);
  }

  private ConsoleLogger(boolean debug, int errorThreshold, String user){
    super(debug, errorThreshold, user);
  }

  /**
   * With threshold 3, level 2 is printed and level 4 is dropped; an equal level still passes.
   */
  public void print(int errorLevel, String sMsg){
    if (debug == true && errorLevel <= errorThreshold)
      print(sMsg);
  }  
  
  public void print(String sMsg){
    if (debug == true){
      now();
      // Two spaces per depth, so depth 2 puts four spaces between timestamp and message.
      StringBuffer sB = new StringBuffer(m_iEbene*2);
      for (int i = 0; i < m_iEbene; i++){
        sB.append("  ");
      }
      System.out.println(String.valueOf(m_sbZeit.toString()) + 
                         String.valueOf(sB.toString()) + String.valueOf(sMsg));
      sB = null;
    }
  }

  public void enter(String klasse, String methode) {
    if (debug == true){
      m_listFuncs.add(klasse+", "+methode);
      // The frame is printed with the depth before the increment, so the outermost enter shows 0
      // and its inner messages indent one step.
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
      // Decrementing first makes the depth the index of the last frame; a leave without a matching
      // enter gives index -1, and remove throws IndexOutOfBoundsException.
      m_iEbene--;
      print("<- "+m_iEbene+": "+m_listFuncs.remove(m_iEbene).toString());
    }
  }

  public void leave(int errorLevel) {
    if (debug == true && errorLevel <= errorThreshold)
      leave();
  }  
  

  public static ConsoleLogger getInstance () {
    if (myLog == null) {
      int errorThreshold = 0;
      boolean debug = false;
      try
      {  
        // Non-numeric values also end up in the empty catch and leave the threshold at 0.
        errorThreshold = Integer.parseInt(System.getProperty("SIS_TRACE_LEVEL"));
      }
      catch (Exception e){ }
      
      if (errorThreshold>0) debug=true;
        
      myLog = new ConsoleLogger(debug, errorThreshold);
    }
    return myLog;
  }
  
  public static ConsoleLogger getInstance (boolean debug, int errorThreshold) {
    if (myLog == null) {
      myLog = new ConsoleLogger(debug, errorThreshold);
    }
    return myLog;
  }
  
  /**
   * Same property-driven setup as the no-argument form, but it also stores the given user in the
   * base class.
   */
  public static ConsoleLogger getInstance (String user) {
    if (myLog == null) {
      int errorThreshold = 0;
      boolean debug = false;
      try
      {  
        errorThreshold = Integer.parseInt(System.getProperty("SIS_TRACE_LEVEL"));
      }
      catch (Exception e){ }
      
      if (errorThreshold>0) debug=true;
        
      myLog = new ConsoleLogger(debug, errorThreshold, user);
    }
    return myLog;
  }

}
