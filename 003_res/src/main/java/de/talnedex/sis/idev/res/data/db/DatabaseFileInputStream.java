/*
 * Walks the rows of a result set and collects each row's DATEN binary stream, in row order, into a
 * list. The list is handed to the inherited setDateiSegmentStreamList.
 */
package de.talnedex.sis.idev.res.data.db;

import de.talnedex.sis.idev.res.data.db.util.SegmentFileInputStream;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class DatabaseFileInputStream extends SegmentFileInputStream {
		
	private boolean resultIsEmpty = true;
	
	public DatabaseFileInputStream( ResultSet dateiResultSet) throws SQLException {
		this(dateiResultSet, true);
	}
	

	public DatabaseFileInputStream( ResultSet dateiResultSet,
			boolean executeFirstResultSetNext ) throws SQLException {
		
		ArrayList dateiSegmentStreamList = new ArrayList();
		
		InputStream dateiSegmentStream;
		
		// With executeFirstResultSetNext false, the cursor must already be on a row; that row is
		// taken first and the result is marked non-empty without a check.
		if( ! executeFirstResultSetNext || dateiResultSet.next() ) {
			dateiSegmentStream = dateiResultSet.getBinaryStream( "DATEN" );
			dateiSegmentStreamList.add( dateiSegmentStream );
			resultIsEmpty = false;
		} 
		while ( dateiResultSet.next() ) {
			dateiSegmentStream = dateiResultSet.getBinaryStream( "DATEN" );
			dateiSegmentStreamList.add( dateiSegmentStream );
		}
		
		setDateiSegmentStreamList(dateiSegmentStreamList);
		
	}


	public boolean isResultIsEmpty() {
		return resultIsEmpty;
	}

}
