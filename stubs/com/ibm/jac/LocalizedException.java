/*
 * Stand-in for the compliance client's LocalizedException (com.ibm.jac), which can't be had here:
 * an error with its message key, catalog, default text and arguments, reported by
 * CollectorV2.errorMessage(LocalizedException).
 */
package com.ibm.jac;

public class LocalizedException extends Exception {

	final String key;
	final String catalog;
	final String defaultText;
	final Object[] args;

	public LocalizedException(String key, String catalog, String defaultText, Object[] args) {
		super(key + " " + defaultText);
		this.key = key;
		this.catalog = catalog;
		this.defaultText = defaultText;
		this.args = args;
	}
}
