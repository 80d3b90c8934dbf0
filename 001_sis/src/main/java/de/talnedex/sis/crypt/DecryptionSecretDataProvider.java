package de.talnedex.sis.crypt;

/**
 * Liefert die secreten Daten zum Entschluesseln (Passwoerter, gepackte Schluessel).
 */
public interface DecryptionSecretDataProvider {
	/**
	 * Login-Name und Passwort fuer den Authenticator.
	 */
	public static class LoginNameAndPassword {
		/**
		 * Both values are kept exactly as given; nothing is checked here.
		 */
		private final String loginName;
		private final String password;

		public LoginNameAndPassword(String loginName, String password) {
			this.loginName = loginName;
			this.password = password;
		}

		public String getLoginName() {
			return loginName;
		}

		public String getPassword() {
			return password;
		}
	}

	public LoginNameAndPassword getLoginNameAndPassword();

	/**
	 * Returns the password as a char array, unlike LoginNameAndPassword, which keeps it as a
	 * String.
	 */
	public char[] getPassword();

	public byte[] getPackedPrivateKey();

	public byte[] getPackedPrivateKey(String keyRef);

	public byte[] getPackedSecretKey();
}
