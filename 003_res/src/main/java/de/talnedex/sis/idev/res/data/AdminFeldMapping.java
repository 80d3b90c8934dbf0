package de.talnedex.sis.idev.res.data;

/**
 * Admin-side field description. By default a field is visible internally, hidden externally, not
 * encrypted and not a key, checksum, auto-increment or reference key.
 */
public class AdminFeldMapping extends FeldMapping
{

	private boolean isVisibleIntern = true;
	private boolean isVisibleExtern = false;
	private boolean isToEncrypt = false;
	private boolean isKey = false;
	private boolean isChecksum = false;
	private boolean isAutoInc = false;
	private boolean isRefKey = false;
	private String refTable = null;
	private String specialType = null;

	/**
	 * Null until set, like refTable and specialType, so callers must handle a missing value.
	 */
	private String tableExtern=null;

	/**
	 * Gibt zurück ob das Feld ein Primärschlüssel ist.
	 * @return
	 */
	public boolean isKey()
	{
		return isKey;
	}
	/**
	 * @param key The key to set.
	 */
	public void setIsKey(boolean key)
	{
		isKey = key;
	}

	/**
	 * @return the checksum
	 */
	public boolean isChecksum() {
		return isChecksum;
	}

	/**
	 * @param checksum the checksum to set
	 */
	public void setIsChecksum(boolean checksum) {
		isChecksum = checksum;
	}

	/**
	 * Gibt zurück ob das Feld AutoIncrement erhalten soll.
	 * @return
	 */
	public boolean isAutoInc()
	{
		return isAutoInc;
	}
	/**
	 * @param autoInc The autoInc to set.
	 */
	public void setIsAutoInc(boolean autoInc)
	{
		isAutoInc = autoInc;
	}
	/**
	 * Gibt zurück ob das Feld verschlüsselt gespeichert werden soll.
	 * @return
	 */
	public boolean isToEncrypt()
	{
		return isToEncrypt;
	}
	/**
	 * @param toEncrypt The toEncrypt to set.
	 */
	public void setToEncrypt(boolean toEncrypt)
	{
		isToEncrypt = toEncrypt;
	}
	/**
	 * @return Returns the sichtbar.
	 */
	public boolean isVisibleExtern()
	{
		return isVisibleExtern;
	}
	/**
	 * @param sichtbar The sichtbar to set.
	 */
	public void setVisibleExtern(boolean sichtbar)
	{
		isVisibleExtern = sichtbar;
	}
	/**
	 * Gibt zurück ob das Feld innerhalb der Komponente sichtbar/bearbeitbar dargestellt werden soll.
	 * @return
	 */
	public boolean isVisibleIntern()
	{
		return isVisibleIntern;
	}
	/**
	 * @param sichtbar The sichtbar to set.
	 */
	public void setVisibleIntern(boolean sichtbar)
	{
		isVisibleIntern = sichtbar;
	}
	/**
	 * @return the refKey
	 */
	public boolean isRefKey() {
		return isRefKey;
	}
	/**
	 * @param refKey the refKey to set
	 */
	public void setRefKey(boolean refKey) {
		isRefKey = refKey;
	}
	/**
	 * @return the refTable
	 */
	public String getRefTable() {
		return refTable;
	}
	/**
	 * @param refTableName the refTable to set
	 */
	public void setRefTable(String refTableName) {
		refTable = refTableName;
	}
	/**
	 * @return the specialType
	 */
	public String getSpecialType() {
		return specialType;
	}
	/**
	 * @param specialTypeName  the specialType to set
	 */
	public void setSpecialType(String specialTypeName) {
		specialType = specialTypeName;
	}

	/**
	 * @return the tableExtern
	 */
	public String getTableExtern() {
		return tableExtern;
	}
	/**
	 * @param tableExtern the tableExtern to set
	 */
	public void setTableExtern(String tableExtern) {
		this.tableExtern = tableExtern;
	}
}
