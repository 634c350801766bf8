/*
 * Stand-in for the compliance client's Message (com.ibm.jac), which can't be had here: one table
 * that a collector returns, its rows in getDataVector() (the header String[] first, then an
 * Object[] per row), or an error, named by its key, with its text as the one row.
 */
package com.ibm.jac;

import java.util.Vector;

public class Message {

	private final String name;
	private final Vector dataVector = new Vector();

	public Message(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Vector getDataVector() {
		return dataVector;
	}
}
