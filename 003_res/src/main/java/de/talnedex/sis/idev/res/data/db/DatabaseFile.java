/*
 * Stores binary file content as rows of a table, one row per segment, and deletes such rows again.
 * The public save methods check their input, add entries to xmlData and may swap the field mapper,
 * then send inserts to insertIntoDB and updates to updateIntoDB, which deletes the old segments
 * and inserts afresh. insertIntoDB builds an INSERT from the mapper's fields and, when
 * ext_datei_segment_size is configured, reads the data through a SizedInputStream. It writes one
 * row per segment with rising SEGMENT numbers. On a duplicate-key error during insertupdate or
 * update, it deletes the stored segments, rewinds the stream to its mark and inserts again. The
 * caller owns the connection; only statements are closed here.
 */
package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.conf.db.DBConfig;
import de.talnedex.sis.idev.res.data.AdminFeldMapping;
import de.talnedex.sis.idev.res.data.FeldMapper;
import de.talnedex.sis.idev.res.gen.bean.BeanAbstractTableExtern;
import de.talnedex.sis.idev.res.gen.bean.BeanMeldungDaten;
import de.talnedex.sis.idev.res.log.Logger;
import de.talnedex.sis.idev.res.log.LoggerIfc;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DatabaseFile {
	
	private LoggerIfc log = Logger.getInstance().getLogger( DatabaseFile.class);
	/**
	 * Error code compared with SQLException.getErrorCode() to detect a duplicate key; insertIntoDB
	 * turns it into a delete-and-retry, insertDataNoUpdate into a debug note.
	 */
	private final int MYSQL_ERROR_1062_DUP_ENTRY = 1062;
	/**
	 * Accepted values of the function argument; with any other value the save methods return false
	 * without calling the database.
	 */
	public static final String FUNKTION_INSERT = "insert";
	public static final String FUNKTION_UPDATE = "update";
	public static final String FUNKTION_INSERTUPDATE = "insertupdate";

    
    /**
     * Saves daten_fileName from the directory daten_filePath into dateiTableName. It returns false
     * if the table name is empty, the file is missing or unreadable, the key lookup fails or the
     * function is unknown; otherwise it returns the result of the insert or update. xmlData is
     * changed in place, so the caller sees the added MelderId and TableID entries.
     */
    public boolean saveFileInTableExtern( String function, FeldMapper feldMapper,
    		boolean useStandardDateiTable, String dateiTableName, HashMap xmlData,
    		File daten_filePath, String daten_fileName, String melderId, Connection conn) {
        
        boolean saveOk = false;
        
        if( dateiTableName == null || dateiTableName.length() < 1 ) {
            log.error("saveFileInTableExtern - kein Tabellenname angegeben - kann Datei nicht Speichern");
            return saveOk;
        }
        
        File datenFile = getDatenFile( daten_filePath, daten_fileName );
        
        if( datenFile != null ) {
         
        	// A null or empty melderId leaves any MelderId already in xmlData as it is.
        	if( melderId != null && melderId.length() > 0 ) {
        		xmlData.put("MelderId", melderId);
        	}
        	
        	// In standard mode the rows are tied to the referenced record. The value of the
        	// mapper's first key field, which must have type integer, is copied to TableID, and
        	// the static mapper of BeanAbstractTableExtern is used from here on.
        	if( useStandardDateiTable ) {
        		AdminFeldMapping keyMapping = findKeyFieldMapping(feldMapper);
        		if( keyMapping == null ) {
        			log.error("saveFileInTableExtern - kein Tabellenkey in Referenztabelle gefunden. Kann Datei nicht speichern.");
        			return false;
        		}
        		String refTableKey = (String) xmlData.get(keyMapping.getNameXml());
        		// A missing key value stops the save; an empty string is passed on unchanged.
        		if( refTableKey == null ) {
        			log.error("saveFileInTableExtern - kein Tabellenkey der Referenztabelle ist nicht in Satz vorhanden. Kann Datei nicht speichern. Key-Feld: "
        					+ keyMapping.getNameXml() );
        			return false;
        		}
        		xmlData.put("TableID", refTableKey );
        		feldMapper = BeanAbstractTableExtern.getFeldMapperStatic();
        	}
        	
            if( function.equals( DatabaseFile.FUNKTION_INSERT ) || function.equals(DatabaseFile.FUNKTION_INSERTUPDATE) ) {
            	saveOk = insertIntoDB(function, conn, feldMapper, xmlData, datenFile, dateiTableName);
            } else if ( function.equals( DatabaseFile.FUNKTION_UPDATE ) ) {
            	saveOk = updateIntoDB(function, conn, feldMapper, xmlData, datenFile, dateiTableName);
            }
        }
        
        return saveOk;
    }
    
	/**
	 * Saves meldungFile into the table that the BeanMeldungDaten mapper names, using that mapper's
	 * fields. Unlike the other save method, there is no melder or reference-key handling; a null
	 * file or an unknown function gives false.
	 */
	public boolean saveMeldungFileInTableExtern(String function,
			File meldungFile, HashMap xmlData, Connection conn) {
        
		boolean saveOk = false;
        
        FeldMapper feldMapper = BeanMeldungDaten.getFeldMapperStatic();
        String dateiTableName = feldMapper.getTableName();
               
        if( meldungFile != null ) {
         
            if( function.equals( DatabaseFile.FUNKTION_INSERT )
            		|| function.equals(DatabaseFile.FUNKTION_INSERTUPDATE) ) {
            	saveOk = insertIntoDB(function, conn, feldMapper, xmlData, meldungFile, dateiTableName);
            } else if ( function.equals( DatabaseFile.FUNKTION_UPDATE ) ) {
            	saveOk = updateIntoDB(function, conn, feldMapper, xmlData, meldungFile, dateiTableName);
            }
        }
        
        return saveOk;
    }
    
    /**
     * Same as the File variant, but for bytes already in memory. A ByteArrayInputStream supports
     * mark and reset, so a duplicate-key retry can reread it. A null array gives false.
     */
    public boolean saveMeldungFileInTableExtern(String function, byte[] daten,
			HashMap xmlData, Connection conn) {
    	 
		boolean saveOk = false;
        
        FeldMapper feldMapper = BeanMeldungDaten.getFeldMapperStatic();
        String dateiTableName = feldMapper.getTableName();
               
        ByteArrayInputStream datenIn = daten != null ? new ByteArrayInputStream( daten ) : null;
        
        if( daten != null ) {
         
            if( function.equals( DatabaseFile.FUNKTION_INSERT )
            		|| function.equals(DatabaseFile.FUNKTION_INSERTUPDATE) ) {
            	
            	saveOk = insertIntoDB(function, conn, feldMapper, xmlData, datenIn, daten.length, dateiTableName);
            	
            } else if ( function.equals( DatabaseFile.FUNKTION_UPDATE ) ) {
            	
            	saveOk = updateIntoDB(function, conn, feldMapper, xmlData, datenIn, daten.length, dateiTableName);
            	
            }
        }
        
        return saveOk;
    }

	/**
	 * Always logs an error and returns false; nothing is written to the database.
	 */
	public boolean saveFileInTableExtern( String function, FeldMapper feldMapper,
    		AdminFeldMapping datenFeldMapping, HashMap xmlData,
    		File daten_filePath, String daten_fileName, Connection conn ) {
          	
    		log.error("Fehler in saveFileInTableExtern - Es wurde keine MelderID angegeben, feldMapper: " + feldMapper.getName()
    				+ " daten_fileName: " + daten_fileName );
    		return false;
    
    }
    
	/**
	 * Deletes every stored segment of one file. With extractReferenzKey, the key is taken from the
	 * referenced record as in the standard mode of saveFileInTableExtern. The delete passes
	 * fuerAlleMelder as true, so MELDER_ID is not a condition. It returns true only if at least
	 * one row was deleted.
	 */
	public boolean deleteFileFromTableExtern( FeldMapper feldMapper,
    		boolean extractReferenzKey, String dateiTableName, HashMap xmlData,
    		String melderId, Connection conn) {
        
        boolean deleteOk = false;
        
        if( dateiTableName == null || dateiTableName.length() < 1 ) {
            log.error("saveFileInTableExtern - kein Tabellenname angegeben - kann Datei nicht Speichern");
            return deleteOk;
        }
        
    	if( melderId != null && melderId.length() > 0 ) {
    		xmlData.put("MelderID", melderId);
    	}
    	
    	if( extractReferenzKey ) {
    		AdminFeldMapping keyMapping = findKeyFieldMapping(feldMapper);
    		if( keyMapping == null ) {
    			log.error("saveFileInTableExtern - kein Tabellenkey in Referenztabelle gefunden. Kann Datei nicht speichern.");
    			return false;
    		}
    		String refTableKey = (String) xmlData.get(keyMapping.getNameXml());
    		if( refTableKey == null ) {
    			log.error("saveFileInTableExtern - kein Tabellenkey der Referenztabelle ist nicht in Satz vorhanden. Kann Datei nicht speichern. Key-Feld: "
    					+ keyMapping.getNameXml() );
    			return false;
    		}
    		xmlData.put("TableID", refTableKey );
    		feldMapper = BeanAbstractTableExtern.getFeldMapperStatic();
    	}
           
        deleteOk = deleteAlleDateiSegmente( conn, feldMapper, xmlData, dateiTableName, true );
        
        return deleteOk;
    }
    
	/**
	 * Inserts the bean's data with a fixed column list, taking STATUS from the bean. It does not
	 * delete first and does not retry, so a duplicate key is only logged at debug level and gives
	 * false. Because insertOk is set on each pass, the result reflects the insert of the last
	 * segment.
	 */
	public boolean insertDataNoUpdate(Connection conn,
			BeanAbstractTableExtern bean, InputStream dataInputStream, int dataSize, String tableName) {

        boolean insertOk = false;
        
        PreparedStatement pstmt = null;
        
        if( conn == null ) {
            log.error("insertIntoDB - Keine Verbindung zur Datenbank!");
            return false;
        }        	
        
        // segmentSize stays -1, meaning one row for the whole stream, when the parameter is
        // missing, empty or not a number.
        int segmentSize = -1;
        String segmentSizeString = new DBConfig().getParameter(conn, "ext_datei_segment_size");
        if( segmentSizeString != null && segmentSizeString.length() > 0 ) {
        	try {
        	  segmentSize = Integer.parseInt(segmentSizeString);
        	} catch( NumberFormatException e ) {
        		log.error("insertIntoDB: Fehler beim auslesen von ext_datei_segment_size ungueltiger Wert: " + segmentSizeString );
        		segmentSize = -1;
        	}
        } 
        
        String insertString;
        insertString = "insert into "+ tableName +" (TABLE_ID, MELDER_ID, DATEN, SEGMENT, STATUS, ZEITPUNKT_EINTRAG, " +
        		"ZEITPUNKT_AENDERUNG) values  (?, ?, ?, ?, ?, ?, ?)";      
      
        try {
            
            pstmt = conn.prepareStatement(insertString);
            
            InputStream inStream = null;
            boolean useSegment = false;
            int binarySize = -1;
            // With segmentation, each row's DATEN is read through a SizedInputStream that stops
            // after segmentSize bytes; the length given to the driver is segmentSize for every
            // segment.
            if( segmentSize > -1 ) {
            	inStream = this.new SizedInputStream( dataInputStream, segmentSize);
            	binarySize = segmentSize;
            	useSegment = true;
            } else {
            	inStream = dataInputStream;
            	binarySize = dataSize;
            }
            
            try {
            	int segmentID = 0;
            	// The loop tests the underlying stream's available(), not the wrapper's, which is
            	// always 0. Each pass consumes up to one segment: 2500 bytes with segment size
            	// 1000 give SEGMENT 0, 1 and 2 when available() reports the remaining bytes
            	// between passes. An empty stream writes no row and returns false.
            	int bytesAvailable = dataInputStream.available();
				while( bytesAvailable > 0) {
					// Each segment starts again with a count of zero bytes read.
					if( useSegment ) {
						((SizedInputStream)inStream).resetBytesRead();
					}
					pstmt.setString(1, bean.getTableID() );  
	                pstmt.setString(2, bean.getMelderId() );  
	                pstmt.setBinaryStream(3, inStream, binarySize );
	                pstmt.setInt( 4, segmentID );
	                pstmt.setString(5,  bean.getStatus());	                
	                
	                String zeitpunktEintrag = bean.getZeitpunktEintrag();
	                // Null or the text NULL in any case becomes SQL NULL of type TIMESTAMP; any
	                // other text is bound as a string for the database to convert.
	                if( zeitpunktEintrag != null && !"NULL".equalsIgnoreCase( zeitpunktEintrag) ) {    
	                    pstmt.setString(6, zeitpunktEintrag);  
	                } else {
	                	pstmt.setNull( 6, Types.TIMESTAMP );  
	                }

	                String zeitpunktAenderung = bean.getZeitpunktAenderung();
	                if( zeitpunktAenderung != null && !"NULL".equalsIgnoreCase( zeitpunktAenderung) ) {    
	                    pstmt.setString(7, zeitpunktAenderung);  
	                } else {
	                	pstmt.setNull( 7, Types.TIMESTAMP );  
	                }
	               
	                int effectedRows = pstmt.executeUpdate();
	               
	                bytesAvailable = dataInputStream.available();
					
					segmentID++;
					
	                if( effectedRows != 1 ) {
	                    log.error("insertIntoDB: Datei konnte nicht eingefuegt werden.");
	                    insertOk = false;
	                } else {
	                    insertOk = true;
	                }
				}
				// Without segmentation this closes dataInputStream itself; with segmentation the
				// wrapper's empty close leaves the caller's stream open.
				inStream.close();
			} catch (IOException e) {
				log.error("Fehler beim Schreiben von segmentierten Dateien. Ein/AusgabeFehler: " + e.getMessage() );
				insertOk = false;
			}
            
        } catch (SQLException e) {
        	if( e.getErrorCode() == MYSQL_ERROR_1062_DUP_ENTRY ) {
            	log.debug("Satz wurde nicht eingefuegt, ist bereits vorhanden.");
            } else {
            	log.error("insertDataNoUpdate - SQLException, insertIntoDB: " + e.getMessage() );
            }
        } finally{
            // Only the statement is closed; the connection stays open for the caller.
            cleanDBEnvironment(conn, pstmt, null);  
        }  
		return insertOk;
	}
	
	/**
	 * Opens the file and passes it on to the stream variant with the file length as its size; the
	 * FileInputStream is closed here in every case.
	 */
	private boolean insertIntoDB( String function, Connection conn, 
			FeldMapper feldMapper, HashMap xmlData, File datenFile,
			String tableName){
        
        boolean insertOk = false;
        
        FileInputStream fis = null;
        
        try {
            
    	    fis = new FileInputStream( datenFile );
            int binarySize = new Long( datenFile.length() ).intValue();
            
            // Buffered so that a retry after a duplicate key can reread the file from its mark.
            insertOk = insertIntoDB(function, conn, feldMapper, xmlData, new BufferedInputStream( fis ), binarySize, tableName);
            
        } catch (FileNotFoundException fe) {
            log.error("FileNotFoundException, insertIntoDB: " + fe.getMessage(), fe );
            insertOk = false;
        } finally {
        	if( fis != null ) {
        		try {
					fis.close();
				} catch (Exception e1) {}
        	}
        }
        
        return insertOk;
    }
    
	/**
	 * Builds one INSERT from the mapper, deletes the old segments for the key, then writes one row
	 * per segment. It returns false when there is no connection, no mapped value, an I/O error or
	 * a SQL error that is not retried. For insertupdate and update, a duplicate key leads to a
	 * delete, a rewind and a recursive retry whose result is returned.
	 */
	@SuppressWarnings("unchecked")
	private boolean insertIntoDB( String function, Connection conn, 
			FeldMapper feldMapper, HashMap xmlData, InputStream datenIS,
			int datenLength, String tableName){
        
        boolean insertOk = false;
        
        PreparedStatement pstmt = null;
        
        if( conn == null ) {
            log.error("insertIntoDB - Keine Verbindung zur Datenbank!");
            return false;
        }        	
        
        int segmentSize = -1;
        String segmentSizeString = new DBConfig().getParameter(conn, "ext_datei_segment_size");
        if( segmentSizeString != null && segmentSizeString.length() > 0 ) {
        	try {
        	  segmentSize = Integer.parseInt(segmentSizeString);
        	} catch( NumberFormatException e ) {
        		log.error("insertIntoDB: Fehler beim auslesen von ext_datei_segment_size ungueltiger Wert: " + segmentSizeString );
        		segmentSize = -1;
        	}
        } 
        
        StringBuffer insertBuffer = new StringBuffer("insert into " + tableName );  
        StringBuffer colnames = new StringBuffer("(" );  
        StringBuffer values = new StringBuffer();
        ArrayList updateValues = new ArrayList();
        List fields = new ArrayList();
        
        Iterator feldIt = feldMapper.getEinzelFeldMappings();            
        boolean ersteCol = true;
        
        // For mapper fields TABLE_ID, MELDER_ID, DATEN, SEGMENT and STATUS with table t, this
        // yields insert into t(TABLE_ID, MELDER_ID, DATEN, SEGMENT, STATUS ) values (? , ? , ?, ?,
        // 'AKTIV'), with updateValues holding the two xml values in mapper order.
        while( feldIt.hasNext() ) {
            AdminFeldMapping mapping = (AdminFeldMapping) feldIt.next();
            String dbFeld = mapping.getNameDb();
            
            // These three columns are appended last in a fixed order, so the DATEN and SEGMENT
            // placeholders always follow the mapped values. STATUS is a literal in the SQL and is
            // never bound.
            if ( dbFeld.equals("DATEN") || dbFeld.equals("SEGMENT") || dbFeld.equals("STATUS") ) {
            	continue;
            }
            
            // A field absent from xmlData is still listed; it is bound as null, or as SQL NULL for
            // date fields.
            String value = (String )xmlData.get( mapping.getNameXml() );
         
            if(!ersteCol) {
                colnames.append(", ").append(dbFeld);
                values.append(", ").append("? ");
            } else {
                ersteCol = false;
                colnames.append(dbFeld);
                values.append("? ");
            }
            updateValues.add(value);
            fields.add(mapping);
        }
          
        colnames.append(", ").append("DATEN").append(", ").append("SEGMENT").append(", ").append("STATUS");
        values.append(", ?, ?, ");
        // Rows of meldung_daten start with STATUS NEU, and rows of every other table with AKTIV.
        if( tableName.equals("meldung_daten")) { 
        	// Sonderbehandlung fuer meldung_daten
        	values.append("'NEU'");
        } else {
        	values.append("'AKTIV'");
        }
        colnames.append(" ) ");
 
        insertBuffer.append(colnames).append(" values (").append(values).append(")");
        
        // updateValues is empty only when the mapper has no field besides DATEN, SEGMENT and
        // STATUS; then nothing is executed and false is returned.
        if( !updateValues.isEmpty() ) {
            
            try {
            	
                if( datenIS.markSupported() ) {
                	// One byte more, so that reading up to the end does not drop the mark.
                	datenIS.mark( datenLength + 1 );
                }
                // Existing segments for the same key fields are deleted first. A delete of zero
                // rows gives false, which the first successful insert overwrites, so an empty
                // stream returns the delete's result.
                insertOk = deleteAlleDateiSegmente(conn, feldMapper, xmlData, tableName, false);
                
                InputStream inStream = null;
                boolean useSegment = false;
                int binarySize = -1;
                if( segmentSize > -1 ) {
                	inStream = this.new SizedInputStream( datenIS, segmentSize);
                	binarySize = segmentSize;
                	useSegment = true;
                } else {
                	inStream = datenIS;
                	binarySize = datenLength;
                }
                
                int segmentID = 0;
                pstmt = conn.prepareStatement( insertBuffer.toString() );
                try {                
                	int bytesAvailable = datenIS.available();
                	while( bytesAvailable > 0) {
                		if( useSegment ) {
                			((SizedInputStream)inStream).resetBytesRead();
                		}
    	                // Placeholders are numbered from 1 in updateValues order. After the loop,
    	                // idx is size + 1 for DATEN and size + 2 for SEGMENT: with two mapped
    	                // values, DATEN is bound at 3 and SEGMENT at 4.
    	                int idx = 1;                    
    	                for( idx = 1; idx <= updateValues.size(); idx++ ) {
    	                	int listIdx = idx - 1;
    	                	String dataType = ((AdminFeldMapping)fields.get(listIdx)).getTyp();
    	                    String wert = (String) updateValues.get(listIdx);
    	                    // Date fields that are null or NULL become SQL NULL TIMESTAMP; every
    	                    // other value, null included, goes through setString.
    	                    if( "date".equalsIgnoreCase( dataType ) &&
    	                    	( wert == null || "NULL".equalsIgnoreCase(wert) )) {
    	                    	pstmt.setNull( idx, Types.TIMESTAMP );
    	                    } else {
    		                    pstmt.setString(idx, wert);  
    	                    }
    	                }  
    	                pstmt.setBinaryStream(idx, inStream, binarySize );
    	                idx++;
    	                pstmt.setInt( idx, segmentID );
    	                int effectedRows = pstmt.executeUpdate();
    	               
    	                bytesAvailable = datenIS.available();
    					
    					segmentID++;
    					
    	                if( effectedRows != 1 ) {
    	                    log.error("insertIntoDB: Datei konnte nicht eingefuegt werden.");
    	                    insertOk = false;
    	                } else {
    	                    insertOk = true;
    	                }
                	}
                	inStream.close();
                } catch (IOException e) {
    				log.error("Fehler beim Schreiben von segmentierten Dateien. Ein/AusgabeFehler: " + e.getMessage() );
    				insertOk = false;
    			}
            } catch (SQLException e) {
                // A plain insert treats a duplicate as an error. For insertupdate and update the
                // statement is closed first, because the retry prepares its own.
                if( e.getErrorCode() == MYSQL_ERROR_1062_DUP_ENTRY 
                		&& ( FUNKTION_INSERTUPDATE.equals(function) 
                				|| FUNKTION_UPDATE.equals(function) ) ) {
                	log.info("Datensatz ist bereits vorhanden - fuehre Update aus ");
                	
                    try {
                    	if( pstmt != null && ! conn.isClosed() ) {
                    		pstmt.close();
                    	}
                    } catch (SQLException e1) {
                    }
                    pstmt = null;
                    
                    // The retry runs only if this delete removed at least one row and the stream
                    // can be rewound; otherwise the attempt ends with false.
                    insertOk = this.deleteAlleDateiSegmente(conn, feldMapper, xmlData, tableName, false);
                    if( insertOk && ! resetStream( datenIS ) ) {
                    	log.error("Datei kann nicht in der Datenbank gespeichert - Datenstrom kann nicht erneut gelesen werden");
                    	insertOk = false;
                    } else if( insertOk ) {
                        // The retry rereads datenIS from the mark set before the first attempt.
                        insertOk = insertIntoDB( function, conn, feldMapper, xmlData, datenIS, datenLength, tableName );
                    } else {
                    	log.error("Datei kann nicht in der Datenbank gespeichert - zu ueberschreibende Dateisegmente konnten nicht geloescht werden");
                    }
                } else {
                	log.error("insertIntoDB - SQLException, insertIntoDB: " + e.getMessage() );
                    insertOk = false;
                }
            } finally{
                cleanDBEnvironment(conn, pstmt, null);  
            }  
        } else {
        	log.info("insertIntoDB kann nicht ausgefuehrt werden - keine werte zu aktualisieren.");
        }
        return insertOk;
    }
    
    /**
     * Deletes the stored segments, then inserts. The delete's result is overwritten, so the method
     * returns the insert's result, and insertIntoDB deletes again on its own.
     */
    private boolean updateIntoDB( String function, Connection conn, 
			FeldMapper feldMapper, HashMap xmlData, File datenFile,
			String tableName){

    	boolean updateOk = false;

    	updateOk = this.deleteAlleDateiSegmente(conn, feldMapper, xmlData, tableName, false);
    	updateOk = insertIntoDB(function, conn, feldMapper, xmlData, datenFile, tableName);
    	
    	return updateOk;
	}
    
    /**
     * Stream variant of the method above, with the same order of delete and then insert.
     */
    private boolean updateIntoDB( String function, Connection conn, 
			FeldMapper feldMapper, HashMap xmlData, InputStream datenIS,
			int datenLength, String tableName){

    	boolean updateOk = false;

    	updateOk = this.deleteAlleDateiSegmente(conn, feldMapper, xmlData, tableName, false);
    	updateOk = insertIntoDB(function, conn, feldMapper, xmlData, datenIS, datenLength, tableName);
    	
    	return updateOk;
	}
    
    /**
     * Closes the statement only while the connection is open and ignores errors from that close;
     * the connection is never closed here. Every caller in this class passes null for the stream.
     */
    private void cleanDBEnvironment(Connection conn, PreparedStatement pstmt, InputStream fis){
        try {
            if( pstmt != null && ! conn.isClosed() ) 
            	pstmt.close();
		} catch (SQLException e) {
		}  
		pstmt = null;
		if( fis != null ) {
			try {
				fis.close();
			} catch (IOException e) {
				log.error("Fehler beim Schliessen des Streams.");
			}
		}
    }
    
    /**
     * Rewinds to the mark set in insertIntoDB. It returns false if the stream is null, has no mark
     * support, or reset fails, for example when more than the mark limit was read.
     */
    private boolean resetStream( InputStream is ) {
    	if( is == null || ! is.markSupported() ) {
    		return false;
    	}
    	try {
    		is.reset();
    		return true;
    	} catch (IOException e) {
    		return false;
    	}
    }
    
    /**
     * Joins the absolute directory, the separator and the name; after logging, it returns null if
     * the file does not exist or cannot be read.
     */
    private File getDatenFile( File daten_filePath, String daten_fileName ) {
    	File datenFile = new File( daten_filePath.getAbsolutePath() + File.separator + daten_fileName );
        if( ! datenFile.exists() ) {
            log.error("saveFileInTableExtern - Datei ist nicht vorhanden: " + datenFile.getAbsolutePath());
            return null;
        }
        if( ! datenFile.canRead() ) {
            log.error("saveFileInTableExtern - Datei ist vorhanden aber nicht lesbar: " + datenFile.getAbsolutePath());
            return null;
        }
        return datenFile;
    }
	    
	/**
	 * Deletes all rows that match the mapper's key fields, with the values taken from xmlData.
	 * SEGMENT is never a condition, so every segment is removed; with fuerAlleMelder, MELDER_ID is
	 * left out as well. For keys TABLE_ID, MELDER_ID and SEGMENT this builds delete from t where
	 * TABLE_ID = ? and MELDER_ID = ?, or only where TABLE_ID = ? with fuerAlleMelder. It returns
	 * true only when at least one row was deleted.
	 */
	@SuppressWarnings("unchecked")
	private boolean deleteAlleDateiSegmente( Connection conn, FeldMapper feldMapper,
			HashMap xmlData, String tableName, boolean fuerAlleMelder ) {	
	  
	  	boolean deleteOk = false;
	  
	  	if( conn == null ) {
	  		log.error("deleteAlleDateiSegmente - Keine Verbindung zur Datenbank!");
	  		return false;
	  	}        	
	
	  	StringBuffer deleteBuffer = new StringBuffer("delete from " + tableName + " where " );  
	  	StringBuffer colnames = new StringBuffer("(" );  
	  	StringBuffer values = new StringBuffer();
	  	ArrayList updateValues = new ArrayList();
	  
	  	Iterator feldIt = feldMapper.getEinzelFeldMappings();            
	  	boolean ersteCol = true;
	  
	  	while( feldIt.hasNext() ) {
            AdminFeldMapping mapping = (AdminFeldMapping) feldIt.next();
            String dbFeld = mapping.getNameDb();

            if( ! mapping.isKey() || dbFeld.equals("SEGMENT") )
            	continue;
            
        	boolean extTableKeyVerwenden = true;
            if( dbFeld.equals("MELDER_ID") && fuerAlleMelder ) {
            	extTableKeyVerwenden = false;
            }
            if( extTableKeyVerwenden ) {
            	String value = (String)xmlData.get( mapping.getNameXml() );

            	if(!ersteCol) {
            		deleteBuffer.append(" and ").append(dbFeld).append(" = ?");
            		colnames.append(dbFeld).append(", ");
            		values.append("? ").append(", ");
            	} else {
            		ersteCol = false;
            		deleteBuffer.append(dbFeld).append(" = ?");
            	}
            	updateValues.add(value);
            }
	  	}
	  
	  	PreparedStatement pstmt = null;
	  	try {
           
	  		pstmt = conn.prepareStatement( deleteBuffer.toString() );
           
	  		Iterator it = updateValues.iterator();
	  		int idx = 1;
	  		// Values are bound as strings in key order, matching the placeholders built above.
	  		while( it.hasNext() ) {
	  			String wert = (String) it.next();
                  
	  			pstmt.setString(idx, wert);  
	  			idx++;
	  		}
	  		int effectedRows = pstmt.executeUpdate();
	  		
	  		if( effectedRows < 1 ) {
	  			deleteOk = false;
	  		} else {
	  			deleteOk = true;
	  		}
           
	  	} catch (SQLException e) {
	  		log.error("SQLException, deleteAlleDateiSegmente: " + e.getMessage(), e );
	  		deleteOk = false;
	  	} finally{
	  		cleanDBEnvironment(conn, pstmt, null);  
	  	}  
	  	return deleteOk;
	}

	/**
	 * Wrapper that lets one reader take at most maxBytesRead bytes from the wrapped stream and
	 * then reports end of stream until resetBytesRead is called; this cuts one shared stream into
	 * consecutive segments. mark, reset, markSupported and skip pass through, so the outer mark
	 * still works, and the empty close leaves the wrapped stream open when the driver closes the
	 * wrapper.
	 */
	public class SizedInputStream extends InputStream{
	    	
	    	private InputStream stream = null;
	    	/**
	    	 * Bytes handed out since the last resetBytesRead, compared against maxBytesRead.
	    	 */
	    	private int bytesRead = 0;
	    	private int maxBytesRead = 0;
	    	
	    	public SizedInputStream( InputStream stream, int maxBytesRead){
	    		this.stream = stream;
	    		this.maxBytesRead = maxBytesRead;
	    	}
	    	
	    	public void resetBytesRead() {
	    		this.bytesRead = 0;
	    	}
	    	
			/* (non-Javadoc)
			 * @see java.io.InputStream#available()
			 */
			@Override
			public int available() throws IOException {
				// Always 0; the loops above test the wrapped stream's available() instead.
				return 0;
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#close()
			 */
			@Override
			public void close() throws IOException {
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#mark(int)
			 */
			@Override
			public synchronized void mark(int readlimit) {
				stream.mark(readlimit);
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#markSupported()
			 */
			@Override
			public boolean markSupported() {
				return stream.markSupported();
			}

			
			/* (non-Javadoc)
			 * @see java.io.InputStream#read()
			 */
			@Override
			public int read() throws IOException {
				if( bytesRead < maxBytesRead )
					return stream.read();
				else
					return -1;
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#read(byte[], int, int)
			 */
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// Whole requests pass through while they stay below the limit; otherwise only the
				// remaining bytes are requested. Example: with maxBytesRead 1000, bytesRead 800
				// and len 500, 1300 is not below 1000, so len becomes 200 and at most 200 bytes
				// are read. A request that ends exactly at the limit also takes the second branch,
				// with the same length.
				if(( bytesRead + len ) < maxBytesRead ) {
					log.test("(bytesRead + len ) < maxBytesRead) :: " + (bytesRead + len) + " < " + maxBytesRead);
					int gelesen = stream.read( b, off, len );
					bytesRead += gelesen;
					return gelesen;
				} else if( bytesRead < maxBytesRead ) {
					len = ( maxBytesRead - bytesRead );
					int gelesen = stream.read( b, off, len );
					bytesRead += gelesen;
					return gelesen;
				} else
					return -1;
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#read(byte[])
			 */
			@Override
			public int read(byte[] b) throws IOException {
				// Goes through the ranged read so that the segment limit applies.
				int gelesen =  read( b, 0, b.length );
				return gelesen;
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#reset()
			 */
			@Override
			public synchronized void reset() throws IOException {
				stream.reset();
			}

			/* (non-Javadoc)
			 * @see java.io.InputStream#skip(long)
			 */
			@Override
			public long skip(long n) throws IOException {
				return stream.skip(n);
			}
			

	    }
	
	/**
	 * Returns the first key field of the mapper if its type is integer. No later key field is
	 * looked at, and a first key of another type yields null after an error log. A null mapper or
	 * iterator also yields null.
	 */
	private AdminFeldMapping findKeyFieldMapping(FeldMapper feldMapper) {
		
		AdminFeldMapping keyMapping = null;
		if( feldMapper == null ) return null;
		Iterator einzelFeldMappings = feldMapper.getEinzelFeldMappings();
		if( einzelFeldMappings == null ) return null;
		while ( einzelFeldMappings.hasNext() ) {
			AdminFeldMapping feldMapping = (AdminFeldMapping) einzelFeldMappings.next();
			if( ! feldMapping.isKey() ) {
				continue;
			}
			if ( feldMapping.getTyp().equals("integer") ) {
				keyMapping = feldMapping;
			} else {
				log.error("findKeyFieldMapping - Fehlerhafter TabellenKey gefunden. integer erwartet. FeldMapping:" 
						+ feldMapping.getName() );
			}
			// nur das erste Key-Feld wird ausgewertet
			break;
		}	
		return keyMapping;
	}
	        
}
