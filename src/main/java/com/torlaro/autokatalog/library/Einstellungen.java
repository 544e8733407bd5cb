package com.torlaro.autokatalog.library;

/**
 * Compile-time switches for database access.
 */
public class Einstellungen {
	public static final boolean DEBUG = false;
	
	// true = Datenbank verschlüsselt, false = Datenbank unverschlüsselt
	public static final boolean CipherDb = false;

	// Datenbank Passwort
	public static final String DbPassword="DB_PASSWORD_PLACEHOLDER";
}
