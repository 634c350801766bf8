/*
 * Stand-in for Novell's NdsInteger, which can't be had here: an integer attribute value of the
 * NDS tree stand-in (naming.NdsInitialContextFactory).
 */
package com.novell.service.nds;

public class NdsInteger {

	private final int value;

	public NdsInteger(int value) {
		this.value = value;
	}

	public int getInteger() {
		return value;
	}
}
