/*
 * Stores trace messages as rows of the table ws_error_logg over JDBC, through one shared instance.
 * enter and leave only maintain the inherited "class, method" frame stack and print nothing. print
 * reads class and method from the top of that stack and inserts them with the user, level and
 * text. The database fills the id from a sequence and the date from SYSDATE. The driver class is
 * loaded in the constructor, and the connection is opened inside print.
 */
package de.talnedex.sis.trace;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

public class DBLogger extends Logger{

  /**
   * Shared instance; the settings of the first getInstance call stay for its lifetime.
   */
  private static DBLogger myDBLogger = null;
  private String jdbcdriver;
  private String URL;
  private String user;
  private String login;
  private String password;
  private String insertstatement;

  private Connection con;
  private Statement stmt;
  private ResultSet rs;
  private int inserted_rows;

  private DBLogger(String jdbcdriver, String url, boolean debug, int errorThreshold, String user, String login, String password){
    super(debug, errorThreshold, user);
    this.jdbcdriver=jdbcdriver;
    this.URL=url;
    this.user=user;
    this.login=login;
    this.password=password;
    try{  
      // Loading the driver class registers it for DriverManager; a missing driver is only reported
      // on the console and construction continues.
      Class.forName(jdbcdriver);
    } catch  (ClassNotFoundException ex) {
      System.out.println("Datenbank-Treiber"+jdbcdriver+"nicht gefunden!");
    }
    try{
      stmt = con.createStatement();
    } catch (Exception ex) {
    } //endof try
  }

  /**
   * Class and method are taken from the innermost enter; with an empty call stack both stay empty.
   */
  public void print(int errorLevel, String sMsg){
    if (debug == true && errorLevel <= errorThreshold){
      //tokenizing list to get klasse, methode
      String klasse="";
      String methode="";
      if (m_iEbene > 0){
        // Frames are stored as "klasse, methode", and the tokenizer splits on both comma and
        // space, so "Order, save" yields class Order and method save. A name that itself contains
        // a space or comma shifts the tokens.
        StringTokenizer strtoken = new StringTokenizer(m_listFuncs.get(m_iEbene-1).toString(),", ");;
        klasse=strtoken.nextToken();
        methode=strtoken.nextToken();
      }

      try{
        // The connection held in the field is opened on the first message and reused afterwards.
        if (con == null || con.isClosed())
          con = DriverManager.getConnection(URL, login, password);
        // The statement is prepared anew for each message, and all five placeholders are bound as
        // strings, including the numeric level.
        PreparedStatement pstmt = con.prepareStatement("insert into ws_error_logg (error_id, benutzer, datum,"+
                            " klasse, methode, error_level, meldung_text) values"+
                            "(error_id.nextval,?,SYSDATE,?,?,?,?)");
        pstmt.setString(1, user);
        pstmt.setString(2, klasse);
        pstmt.setString(3, methode);
        pstmt.setString(4, String.valueOf(errorLevel));
        pstmt.setString(5, sMsg);
        pstmt.executeUpdate();
        pstmt.close();
        // Each message is committed on its own, so rows already written stay stored if a later
        // insert fails.
        con.commit();
      } catch  (SQLException ex) {
        // Any SQLException, including a failed connect, is only reported on the console; the
        // message is dropped and the caller sees no exception.
        System.out.println("Log konnte nicht in die DB geschrieben werden");
      }
    }  
  }  
  
  /**
   * Closes the held connection when the logger is garbage collected, printing the stack trace of a
   * failed close.
   */
  protected void finalize(){
    try{
      con.close();
    } catch (SQLException ex) {
      ex.printStackTrace();
    }
  }  

  /**
   * Unlike the console and file loggers, entering writes nothing; it only records the frame so
   * that later print calls can name it.
   */
  public void enter(String klasse, String methode) {
    if (debug == true){
      m_listFuncs.add(klasse+", "+methode);
      m_iEbene++;
    } 
  }

  public void enter(int errorLevel, String klasse, String methode) {
    if (debug == true && errorLevel <= errorThreshold)
      enter(klasse, methode);
  }
  
  public void leave() {
    if (debug == true){
      // Depth and list change together, so leave removes exactly the frame that the matching enter
      // added.
      m_iEbene--;
      m_listFuncs.remove(m_iEbene);
    }   
  }

  public void leave(int errorLevel) {
    if (debug == true && errorLevel <= errorThreshold)
      leave();
  }  
  
  /**
   * Once the instance exists, the driver, URL and credentials of later calls are ignored.
   */
  public static DBLogger getInstance (String jdbcdriver, String url, boolean debug, int errorThreshold, String user, String login, String password) {
    if (myDBLogger == null) {
      myDBLogger = new DBLogger(jdbcdriver, url, debug, errorThreshold, user, login, password);
    }
    return myDBLogger;
  }

}
