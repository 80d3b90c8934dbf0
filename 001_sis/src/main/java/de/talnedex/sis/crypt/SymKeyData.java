/*
 * Mutable holder pairing a symmetric SecretKey with its IV; the constructor and setters accept any
 * value, including null, and the getters return the stored references.
 */
package de.talnedex.sis.crypt;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class SymKeyData {
		
		private SecretKey symKey = null;
		private IvParameterSpec ivSpec = null;
		
		public SymKeyData(SecretKey _key, IvParameterSpec _ivSpec) {

			symKey = _key;
			ivSpec = _ivSpec;
		}
		
		public IvParameterSpec getIvSpec() {
			return ivSpec;
		}

		public SecretKey getSymKey() {
			return symKey;
		}
		
		public void setIvSpec(IvParameterSpec _ivSpec) {
			ivSpec = _ivSpec;
		}
		
		public void setSymKey(SecretKey _symKey) {
			symKey = _symKey;
		}
	}
