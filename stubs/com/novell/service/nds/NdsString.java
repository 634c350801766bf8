/*
 * Stand-in for Novell's NdsString, which can't be had here: a string attribute value of the
 * NDS tree stand-in (naming.NdsInitialContextFactory).
 */
package com.novell.service.nds;

public class NdsString {

	private final String value;

	public NdsString(String value) {
		this.value = value;
	}

	public String stringValue() {
		return value;
	}
}
