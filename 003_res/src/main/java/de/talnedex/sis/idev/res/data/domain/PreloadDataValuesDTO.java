package de.talnedex.sis.idev.res.data.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * contains all relevant data about imported values in an import line
 * 
 */
public class PreloadDataValuesDTO {

	/**
	 * key: name of the field<br>
	 * value: value of the field
	 */
	private final Map<String, String> values = new HashMap<String, String>();
	/**
	 * Keys are preload data file ids; a second key for the same id replaces the first.
	 */
	private Map<Integer, byte[]> preloadDataFileSecretKeys = new HashMap<Integer, byte[]>();
	
	/**
	 * adds the field value to the collection
	 * @param fieldName the field's name
	 * @param fieldValue the field's value
	 */
	public void addValue(final String fieldName, final String fieldValue) {
		this.values.put(fieldName, fieldValue);
	}

	public void addPreloadDataFileSecretKey(final int preloadDataFileId, final byte[] packedSecretKey) {
		this.preloadDataFileSecretKeys.put(preloadDataFileId, packedSecretKey);
	}

	/**
	 * @return the values
	 */
	public Map<String, String> getValues() {
		// Returns the live map, so callers' changes affect this object.
		return this.values;
	}

	/**
	 * @return the preloadDataFileSecretKeys
	 */
	public Map<Integer, byte[]> getPreloadDataFileSecretKeys() {
		return this.preloadDataFileSecretKeys;
	}
}
