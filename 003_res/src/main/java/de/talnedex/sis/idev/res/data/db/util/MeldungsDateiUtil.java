package de.talnedex.sis.idev.res.data.db.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Variante der Namensbestandteile bei XML-Meldungsdateien:
 * variante 1:
 * prefix = flag + timestamp + lieferungsnummer + anzahl
 * 
 * name = prefix + _feldName + suffix
 * 
 * suffix: eines der folgenden = XML | st.xml | dat
 * 
 * Variante 2:
 * 
 * prefix =  lieferungsnummer + anzahl
 * 
 * name = prefix + _feldName + suffix
 * 
 * suffix: eines der folgenden = XML | st.xml | dat
 */
public class MeldungsDateiUtil {

	public static String getPrefixFromMeldungsDatei(String _meldungsDateiName) {

		String result = null;
		// Names of seven characters or fewer, and null, give null.
		if (_meldungsDateiName != null && _meldungsDateiName.length() > 7) {
			// With a dot at index 6, the prefix runs up to the second dot, e.g.
			// "133.001.20090925_Reg72G.dat" gives "133.001".
			if (_meldungsDateiName.charAt(6) == '.') // nur eine Lieferungsnummer
			{
				int firstDotIndex = _meldungsDateiName.indexOf('.');
				int secondDotIndex = _meldungsDateiName.indexOf(".", firstDotIndex+1);
				result = _meldungsDateiName.substring(0, secondDotIndex);
			}
			else
			{
				// Otherwise the prefix is everything before the first dot; a name without a dot
				// makes substring throw.
				int firstDotIndex = _meldungsDateiName.indexOf('.');
				result = _meldungsDateiName.substring(0, firstDotIndex);
			}
		}
		return result;
	}
	
	
	public static String getSuffixFromMeldungsDatei(String _meldungsDateiName) {

		String result = null;
		if (_meldungsDateiName != null && _meldungsDateiName.length() > 7) {
			// Same split as the prefix: the suffix is everything after the dot that ends the
			// prefix.
			if (_meldungsDateiName.charAt(6) == '.') // nur eine Lieferungsnummer
			{
				int firstDotIndex = _meldungsDateiName.indexOf('.');
				int secondDotIndex = _meldungsDateiName.indexOf(".", firstDotIndex+1);
				result = _meldungsDateiName.substring(secondDotIndex+1);
			}
			else
			{
				int firstDotIndex = _meldungsDateiName.indexOf('.');
				result = _meldungsDateiName.substring(firstDotIndex+1);
			}
		}
		return result;
	}

	/**
	 * aus meldungsDateiName wird das Feld geholt, so wird aus ..../133.001.20090925_Reg72G.dat "Reg72G" gemacht
	 * @param meldungsDateiName
	 * @return das Feld der Meldungsdatei
	 */
	public static String getFeldNameFromMeldungsDatei(String meldungsDateiName) {
		String result = null;
		// Only names ending in ".dat" are handled; the directory part is dropped before searching
		// for '_'.
		if (meldungsDateiName != null && meldungsDateiName.length() > 7 && meldungsDateiName.endsWith(".dat")) {
			File file=new File(meldungsDateiName);
			String dateiName = file.getName();
			int firstCharIndex = dateiName.indexOf('_');
			// Without '_' indexOf gives -1, so the whole file name is kept.
			dateiName = dateiName.substring(firstCharIndex+1,dateiName.length());
			firstCharIndex = ".dat".length();
			// Strips the four characters of ".dat"; "Reg72G.dat" gives "Reg72G", and "_.dat"
			// leaves null.
			if (dateiName.length() > firstCharIndex)
			{
				firstCharIndex = dateiName.length() - firstCharIndex;
				result = dateiName.substring(0,firstCharIndex);
			}
		}
		return result;
	}


	/**
	 * Alles bis einschliesslich zum ersten Punkt wird entfernt
	 * vorher: 133.001.2009
	 * nachher: 001.2009
	 * @param _meldungsDateiName
	 * @return Dateiname ohne den Teil vor dem ersten Punkt
	 */
	public static String cutTimeFromMeldungsDatei(String _meldungsDateiName) {
		
		// es gibt 2 Formate: 133.001.20090925_Reg72G.dat oder 201208200000000000.001.20090925_Reg72G.dat
		
		String result = null;
		// Without a dot indexOf gives -1 and the whole name is returned; a null name throws.
		int firstDotIndex = _meldungsDateiName.indexOf('.');
		result = _meldungsDateiName.substring(firstDotIndex+1);			
		return result;
	}
	
	/**
	 * Teil des relativen Meldungsdateipfades rausziehen
	 * @param _meldungsDateiName
	 * @param _relativeMeldungsDateiPath
	 * @return der relative Pfad ohne den Dateinamen
	 */
	public static String getRelativePathFromMeldungsDatei(String _meldungsDateiName, String _relativeMeldungsDateiPath) {
		
		// Expects the path to end with the file name, e.g. name "a.dat" and path "x/a.dat" give
		// "x/".
		if (_meldungsDateiName.length() == _relativeMeldungsDateiPath.length())
			return "";
		else 
		{
			// A path shorter than the name gives a negative index and substring throws.
			int endIndex = _relativeMeldungsDateiPath.length() -  _meldungsDateiName.length(); 
			String result = _relativeMeldungsDateiPath.substring(0, endIndex);
			return result;
		}
	}
	
	/**
	 * holt alle Meldungsdateien wie die gegebene und ggfs.eine Steuerdatei dazu
	 * @param _meldungsDatei
	 * @param _includeSteuerDatei 
	 * @return die passenden Dateien
	 */
	public static File[] getAppropriateDeclFiles(File _meldungsDatei, final boolean _includeSteuerDatei)
	{
		File searchDirectory = _meldungsDatei.getParentFile();
		// If the name yields no prefix, startsWith(null) throws inside the filter.
		final String prefix = getPrefixFromMeldungsDatei(_meldungsDatei.getName());
		
		// listFiles returns null when the parent is not a readable directory.
		File[] filesToAdd = searchDirectory.listFiles(new FilenameFilter() 
		{

			@Override
			public boolean accept(File dir, String fileName) {
		
				if (fileName.startsWith(prefix))
				{
					// Files ending in ".st.xml" pass only when _includeSteuerDatei is true; all
					// other prefixed files always pass.
					if ((!fileName.endsWith(".st.xml") && !_includeSteuerDatei)
							|| _includeSteuerDatei)
					{						
						return true;						
					}
					else
						return false;			
				}
				else
					return false;
			}
			
		});
		
		return filesToAdd;
		
	}
	
	/**
	 * Alle Dateien die nicht mit .fertig enden
	 * @param transferTicket
	 * @param srcPfad
	 * @param _includeSteuerDatei 
	 * @return die passenden Dateien
	 */
	public static File[] getAppropriateDeclFilesWithoutFertig(String transferTicket, String srcPfad, final boolean _includeSteuerDatei)
	{
		// Returns null if srcPfad is not a readable directory.
		File searchDirectory = new File(srcPfad);
		final String prefix = transferTicket;
		
		File[] filesToAdd = searchDirectory.listFiles(new FilenameFilter() 
		{

			@Override
			public boolean accept(File dir, String fileName) {
		
				if (fileName != null && fileName.startsWith(prefix))
				{
					// Files ending in ".fertig" are always excluded, whatever _includeSteuerDatei
					// says.
					if (!fileName.endsWith(".fertig"))
					{
						if ((!fileName.endsWith(".st.xml") && !_includeSteuerDatei)
								|| _includeSteuerDatei)
						{						
							return true;						
						}
						else
							return false;
					}
					else
						return false;
				}
				else
					return false;
			}
			
		});
		
		return filesToAdd;
		
	}

}
