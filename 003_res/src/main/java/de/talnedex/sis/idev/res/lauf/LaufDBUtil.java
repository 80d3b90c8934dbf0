package de.talnedex.sis.idev.res.lauf;

import com.javaexchange.dbConnectionBroker.DbConnectionBroker;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.bean.Bean;
import de.talnedex.sis.idev.res.data.record.BasicDataModel;
import de.talnedex.sis.idev.res.data.record.DatMLRawDataModel;
import de.talnedex.sis.idev.res.data.util.MeldungWriter;
import de.talnedex.sis.idev.res.db.BeanDBUtil;
import de.talnedex.sis.idev.res.db.ConnectionManager;
import de.talnedex.sis.idev.res.gen.bean.BeanLauf;
import de.talnedex.sis.idev.res.gen.bean.BeanLaufInfo;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * LaufDBUtil ist eine Hilfsklasse fuer die Verwaltung von Laeufen in der RegDB.
 *
 */
public class LaufDBUtil {

     private LoggerIfc log=Logger.getInstance().getLogger(LaufDBUtil.class);

 	public static final String KORREKTUR_EXPORT = "EXPORT";
 	public static final String KORREKTUR_LOESCHEN = "LOESCHEN";
 	public static final String KORREKTUR_MOEGLICH = "J";
 	public static final String KORREKTUR_NICHT_MOEGLICH = "N";
	
	/**
	 * Speichert den uebergebenen Lauf in der RegDB.
	 * Es wird eine neue ID ('lauf_id') erzeugt und dem Lauf gesetzt.
	 *  
	 * @param lauf         Der Lauf, der gespeichert werden soll.
	 * @return boolean     true: OK           false: Fehler beim Speichern
	 */
	public boolean saveLauf(SublaufIfc lauf) {
		log.test("save lauf ....");
		boolean saveOK =false;
		
		BeanLauf bean = new BeanLauf();
		// Erzeuge ein Basis-Datenmodell und init es mit den Daten aus FeldMapper:
		BasicDataModel bdm = new BasicDataModel();
		bdm.init(bean.getFeldMapper());
		// setze das Datenmodell in das Bean
		bean.setDataModel(bdm);
		
		 
		// Statistik: 
		String statistikID=lauf.getStatistikID();
		// Ohne StatistikID wird '0' gespeichert
		if (statistikID==null || statistikID.length()<1) {
			statistikID="0";
		}
				
		bean.setStatistikID(statistikID);
		
		bean.setAmt(lauf.getAmt());
		
		bean.setTabelle(lauf.getTabelle());
		bean.setTyp(lauf.getLaufTyp());
		bean.setStatus(lauf.getLaufStatus().getStatusForDB());
		
		// Neuen Lauf speichern in DB und ID dieses Laufs zurueckgeben fuer die Laufinformationen
		int laufID = saveNewLauf(bean);
		// saveNewLauf returns -1 for every failure, so any value of 0 or more counts as a valid
		// ID.
		if (laufID>-1) { // Kein Fehler 
			// Dem Lauf die ID mitgeben:
			lauf.setLaufID(laufID);
			saveOK=true;
		} else {
			log.error("Fehler beim Speichern des Laufs");
			saveOK = false;
		}
		return saveOK ;
	}
	/**
	 * Returns the generated lauf_id, or -1 if no key came back or it was not a number. The entry
	 * timestamp is set just before the insert.
	 */
	public int saveNewLauf(BeanLauf bean) {
		log.test("save lauf ....");
		int laufID =-1 ; // Invalide ID
		
		BeanDBUtil util = new BeanDBUtil() ;
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(
				"RegDB",
				ConnectionManager.TYP_DEFAULT);

		Connection connection = null;
		try {
			// The broker is used before its null check, so a null broker raises
			// NullPointerException here, and again in finally.
			connection = broker.getConnection();

			if (broker == null) {
				log.error("save: ConnectionBroker konnte nicht erzeugt werden.");
					return laufID;
			}

			util.setUseExternDB(false);		// Intern speichern
			// Set 'Zeitpunkt Eintrag'
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
			String nowString = sdf.format(new Date());
			bean.setZeitpunktEintrag(nowString);
			String laufIDString =  util.insertRowFromBeanGetPrimaryKey(bean,connection);
			// konvertiere die LaufID von String in int:
			if (laufIDString!=null) {
				try {
					laufID = Integer.parseInt(laufIDString);
				}
				catch (NumberFormatException nfe ) {
					log.error("Ungueltige LaufID :"+laufIDString);
					laufID =-1; // Invalide ID
				}
			} else {
				log.error("Fehler beim Speichern des Laufs - Es wurde keine gueltige ID erzeugt.");
				laufID =-1; // Invalide ID
			}
		} 
		finally {
			// Runs on every exit, including the early return, so the connection always goes back
			// to the pool.
			broker.freeConnection(connection);
		}
		return laufID;
	}

	/**
	 * Speichert das uebergebene Lauf-Objekt in der RegDB.
	 * 
	 * @param bean         Das Lauf-Objekt, das gespeichert werden soll.
	 * @return boolean     true: OK           false: Fehler beim Speichern
	 */
	public boolean saveLauf(BeanLauf bean) {
		log.test("save lauf ....");
		boolean insertOK =false;
		
		BeanDBUtil util = new BeanDBUtil() ;
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(
				"RegDB",
				ConnectionManager.TYP_DEFAULT);

		Connection connection = null;
		try {
			connection = broker.getConnection();

			if (broker == null) {
				log.error("save: ConnectionBroker konnte nicht erzeugt werden.");
					return insertOK;
			}

			util.setUseExternDB(false);		// Intern speichern
			insertOK =  util.insertRowFromBean(bean,false,connection);
		} 
		finally {
			broker.freeConnection(connection);
		}
		return insertOK;
	}
	/**
	 * Builds a bean holding only the lauf ID and status and updates that row.
	 */
	public boolean updateLaufStatus(SublaufIfc lauf) {
		log.test("updateStatus lauf...."+lauf.getLaufStatus().getStatusForDB());
		boolean saveOK =false;
		
		BeanLauf bean = new BeanLauf();
		// Erzeuge ein Basis-Datenmodell und init es mit den Daten aus FeldMapper:
		BasicDataModel bdm = new BasicDataModel();
		bdm.init(bean.getFeldMapper());
		// setze das Datenmodell in das Bean
		bean.setDataModel(bdm);
		
		bean.setLaufID(String.valueOf(lauf.getLaufID()));
		bean.setStatus(lauf.getLaufStatus().getStatusForDB());
		
		// Set 'Zeitpunkt Aenderung'
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
		String nowString = sdf.format(new Date());
		// updateLaufStatus(BeanLauf) overwrites this timestamp again.
		bean.setZeitpunktAenderung(nowString);
		
		saveOK = updateLaufStatus(bean);
		return saveOK ;
	}
	/**
	 * Aktualisiert den Status des uebergebenen Lauf-Objekts in der RegDB anhand der uebergebenen laufID.
	 * 
	 * @param bean         Das Lauf-Objekt, das gespeichert werden soll.
	 * @return boolean     true: OK           false: Fehler beim Speichern
	 */
	public boolean updateLaufStatus(BeanLauf bean) {
		log.test("updateStatus lauf...."+bean.getStatus());
		boolean saveOK =false;
		
		// Set 'Zeitpunkt Aenderung'
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
		String nowString = sdf.format(new Date());
		bean.setZeitpunktAenderung(nowString);
		BeanDBUtil util = new BeanDBUtil() ;
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(
				"RegDB",
				ConnectionManager.TYP_DEFAULT);

		Connection connection = null;
		try {
			connection = broker.getConnection();

			if (broker == null) {
				log.error("save: ConnectionBroker konnte nicht erzeugt werden.");
				saveOK=false;
			} else {
			util.setUseExternDB(false);		// Intern speichern
			saveOK = util.updateRowFromBean(bean,false,connection);
			}
		} 
		finally {
			broker.freeConnection(connection);
		}
		return saveOK ;
	}
	/**
	 * Aktualisiert den Status einer Laufinformation in der RegDB.
	 * (Kann z.B. auf 'FERTIG' gesetzt werden.)
	 * 
	 * @return boolean     true: OK           false: Fehler beim Speichern
	 */
	public boolean updateLaufInfoStatus(String status,int laufID) {
		log.test("updateLaufInfoStatus lauf...."+laufID+" status: "+status);
		boolean saveOK =false;
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(
				"RegDB",
				ConnectionManager.TYP_DEFAULT);

		Connection connection = null;
		try {
			connection = broker.getConnection();

			if (broker == null) {
				log.error("save: ConnectionBroker konnte nicht erzeugt werden.");
				saveOK=false;
			} else {
				try {
				      // The statement is never closed here; it stays open until the connection
				      // closes it.
				      PreparedStatement stmt = connection.prepareStatement("update laufinfo set status=? where lauf_id=?");
				      stmt.setString(1, status);
				      stmt.setInt(2, laufID);
				      stmt.executeUpdate();
				      saveOK=true;
				} catch ( SQLException se ) {
					log.error("Fehler beim Update des Status einer Laufinformation. lauf_id="+laufID);
					saveOK=false;
				}
			}
		} 
		finally {
			broker.freeConnection(connection);
		}
		return saveOK ;
	}
	/**
	 * Returns the path relative to meldungsDir, e.g. "tab/20200305" on Unix. The directory is
	 * created under meldungsDir, which must end with a separator because the parts are joined
	 * without one. A failed mkdirs is ignored.
	 */
	public String createReceivePath(String meldungsDir,String tableName,Date date) {
		SimpleDateFormat day_formatter = new SimpleDateFormat("yyyyMMdd",Locale.GERMANY);
		String dayString = day_formatter.format(date);

		String receivePath = null;

		receivePath = tableName+File.separatorChar+dayString;
		
		// Erzeuge Verzeichnis .../<Tabellename>/<Tagesverzeichnis> :
		File dir = new File(meldungsDir+receivePath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return receivePath;
	}
	/**
	 * Same as above, but the day folder name is taken as given.
	 */
	public String createReceivePath(String meldungsDir,String tableName,String dateString) {
		String receivePath = null;
		receivePath = tableName+File.separatorChar+dateString;
		
		// Erzeuge Verzeichnis .../<Tabellename>/<Tagesverzeichnis> :
		File dir = new File(meldungsDir+receivePath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return receivePath;
	}
	/**
	 * Adds a third level for the lauf type, e.g. "tab/20200305/typ".
	 */
	public String createReceivePath(String meldungsDir,String tableName,String laufTyp,Date date) {
		SimpleDateFormat day_formatter = new SimpleDateFormat("yyyyMMdd",Locale.GERMANY);
		String dayString = day_formatter.format(date);

		String receivePath = null;

		receivePath = tableName+File.separatorChar+dayString + File.separatorChar + laufTyp;
		
		// Erzeuge Verzeichnis .../<Tabellename>/<Tagesverzeichnis>/<Lauftyp> :
		File dir = new File(meldungsDir+receivePath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return receivePath;
	}
	
	/**
	 * Writes into the day folder of the bean's table, creating it if needed.
	 */
	public boolean createSteuerdatei(Bean bean,Date date , String meldungsDir,String baseFileName ) {
		String receivePath= createReceivePath( meldungsDir,bean.getFeldMapper().getTableName(),date); 
		
		return createSteuerdatei(bean,date , meldungsDir,baseFileName,receivePath ) ;
	}
	/**
	 * The bean's data model must be a DatMLRawDataModel, or the cast fails and is caught as an
	 * error. The file is named baseFileName + ".st.xml".
	 */
	public boolean createSteuerdatei(Bean bean,Date date , String meldungsDir,String baseFileName, String receivePath) {
		boolean createOK=false;
		String savedFileName = null;

		DatMLRawDataModel ddm = (DatMLRawDataModel) bean.getDataModel();
		String tableName= bean.getFeldMapper().getTableName();
		
		String steuerdateiName = baseFileName+".st.xml";
	    
	    // generiere das DatML mit der MeldungWriter-Klasse:
		try {
			MeldungWriter meldungWriter = new MeldungWriter();
			meldungWriter.open(meldungsDir + receivePath, steuerdateiName, null);
			// Add paramater Map with 'tabelle':	    
			HashMap nachrichtParameterMap = new HashMap();
			nachrichtParameterMap.put("tabelle", tableName);
			// Baue die Steuerdatei/DatML - Nachricht auf:
			boolean generateValidDatML = false;
			ddm.saveDataModelValuesToNachricht(meldungWriter,bean.getFeldMapper(),"",nachrichtParameterMap,date,"",generateValidDatML) ;
	
			meldungWriter.close(true);
			savedFileName = meldungWriter.getFileName();
			
			if (savedFileName!=null) {
				createOK=true;
			} else {
				log.error("Es wurde kein Dateiname beim Schreiben der Steuerdatei zurueckgegeben.");
			}
	    }
	    catch (Exception e) {
	    	log.error("Fehler in schreibeDateienFromBean ",e) ;
	    }
		// Also logged on failure, in which case the file name is null.
		log.info("Steuerdatei geschrieben: "+savedFileName+" Empfangsverzeichnis: "+receivePath);
		return createOK ;
		
	}
	public boolean saveNewLaufInfo(String laufInfoTyp, String info, String korrekturMoeglich, int anzParamsKorrektur,String korrekturInfo, int laufID) {
		return saveNewLaufInfo(laufInfoTyp,info, korrekturMoeglich,anzParamsKorrektur,korrekturInfo,laufID,null);
	}
	/**
	 * Inserts an info row whose status always starts as OFFEN, with identical entry and change
	 * times. Success means only that a connection was obtained, because the generated key is not
	 * checked.
	 */
	public boolean saveNewLaufInfo(String laufInfoTyp, String info, String korrekturMoeglich, int anzParamsKorrektur,String korrekturInfo, int laufID, String datensatz) {
		boolean saveOK =false;
		
		BeanLaufInfo bean = new BeanLaufInfo();
		// Erzeuge ein Basis-Datenmodell und init es mit den Daten aus FeldMapper:
		BasicDataModel bdm = new BasicDataModel();
		bdm.init(bean.getFeldMapper());
		// setze das Datenmodell in das Bean
		bean.setDataModel(bdm);
		
		bean.setLaufID(String.valueOf(laufID));
		bean.setTyp(laufInfoTyp);
		bean.setInfo(info);
		bean.setKorrekturMoeglich(korrekturMoeglich);
		bean.setAnzahlParamsKorrektur(String.valueOf(anzParamsKorrektur));
		bean.setKorrekturInfo(korrekturInfo);
		if (datensatz!=null) {
			// Calling toString on a String returns the same value.
			bean.setSatz(datensatz.toString());
		}
		// Initial immer 'OFFEN':
		bean.setStatus("OFFEN");
		// Set 'Zeitpunkt Aenderung'
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.GERMANY);
		String nowString = sdf.format(new Date());
		bean.setZeitpunktAenderung(nowString);
		// Set 'Zeitpunkt Eintrag'
		bean.setZeitpunktEintrag(nowString);
		
		BeanDBUtil util = new BeanDBUtil() ;
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(
				"RegDB",
				ConnectionManager.TYP_DEFAULT);

		Connection connection = null;
		try {
			connection = broker.getConnection();

			// Unlike the other methods, this one checks the connection rather than the broker.
			if (connection == null) {
				log.error("saveNewLaufInfo: keine Verbindung zur Datenbank.");
				saveOK=false;
			} else {
			util.setUseExternDB(false);		// Intern speichern

			String sublLaufIDString=util.insertRowFromBeanGetPrimaryKey(bean,connection);
			log.debug("Laufinformation gespeichert: "+sublLaufIDString);
			saveOK =  true;
			}
		} 
		finally {
			broker.freeConnection(connection);
		}
		
		return saveOK ;
	}
	
	/**
	 * Liest das Lauf-Verzeichnis aus den Idev-Parametern aus der RegDB.
	 * @return Das Lauf-Verzeichnis, immer mit Pfadtrennzeichen am Ende
	 * @throws Exception wenn der Parameter nicht gelesen werden kann
	 */
	public String getLaufConfigVerzeichnisIntern() throws Exception {
		
		DbConnectionBroker broker = ConnectionManager.getConnectionBroker(
				"RegDB",
				ConnectionManager.TYP_DEFAULT);

		Connection connection = null;
		String recDir=null; 
		try {
			connection = broker.getConnection();
			
			if(broker == null){
				throw new Exception("ConnectionBroker konnte nicht erzeugt werden.");
			}
				DBConfig dbConfig = new DBConfig();
			recDir = dbConfig.getParameter(connection,"int_idev_laufdir");
			if (recDir == null || recDir.length() < 1) {
				throw new Exception("Der Parameter <int_idev_laufdir> konnte nicht aus der RegDB gelesen werden.");
			}
			// Das Pfadtrennzeichen am Ende ist oft nicht gesetzt. Wir muessen es ergaenzen.
			if (!(recDir.endsWith("/"))&&!(recDir.endsWith("\\"))) {
				recDir= recDir+'/';
			}
		} 
		finally {
			broker.freeConnection(connection);
		}
		return recDir ;
	}
}
