/*
 * Stand-in for the compliance client's collector API (com.ibm.jac), which can't be had here:
 * written from what nw.any.ServiceLogsV1 calls. The client hands the collector its parameter
 * values, calls executeV2() through this type and stores the rows of the returned Messages.
 */
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class CollectorV2 {

	private final HashMap parameters = new HashMap();

	public abstract String[] getCompatibleOS();

	public abstract int getReleaseNumber();

	public abstract String getDescription();

	public abstract Vector getParameters();

	public abstract CollectorTable[] getTables();

	public abstract Message[] executeV2();

	/** The client hands in one value of parameter name; a name may take several values. */
	public void addParameterValue(String name, String value) {
		Vector values = (Vector)parameters.get(name);
		if (values == null) {
			values = new Vector();
			parameters.put(name, values);
		}
		values.addElement(value);
	}

	public Vector getParameterValues(String name) {
		Vector values = (Vector)parameters.get(name);
		return values == null ? new Vector() : new Vector(values);
	}

	public void logMessage(String key, String catalog, String defaultText, Object[] args) {
		System.err.println(messageText(key, catalog, defaultText, args));
	}

	public Message errorMessage(String key, String catalog, String defaultText) {
		return errorMessage(key, catalog, defaultText, new Object[0]);
	}

	public Message errorMessage(String key, String catalog, String defaultText, Object[] args) {
		Message message = new Message(key);
		message.getDataVector().addElement(new Object[] {messageText(key, catalog, defaultText, args)});
		return message;
	}

	public Message errorMessage(LocalizedException le) {
		return errorMessage(le.key, le.catalog, le.defaultText, le.args);
	}

	/** The text of key in catalog (whose texts start with their key), else the key and defaultText. */
	private static String messageText(String key, String catalog, String defaultText, Object[] args) {
		String pattern;
		try {
			pattern = ResourceBundle.getBundle(catalog).getString(key);
		} catch (MissingResourceException mre) {
			pattern = key + " " + defaultText;
		}
		return MessageFormat.format(pattern, args);
	}

	/* Trace points: the stand-in keeps no trace log. */
	public void entry(Object caller, String method) {
	}

	public void exit(Object caller, String method) {
	}

	public void entryExit(Object caller, String method) {
	}

	public void stackTrace(Throwable t, Object caller, String method) {
		t.printStackTrace();
	}

	public static class CollectorTable {

		private final String name;
		private final Vector columns = new Vector();

		public CollectorTable(String name) {
			this.name = name;
		}

		public void addColumn(Column column) {
			columns.addElement(column);
		}

		public Vector getColumns() {
			return columns;
		}

		public static class Column {

			private final String name;
			private final int type;
			private final int size;

			/** type is one of java.sql.Types */
			public Column(String name, int type, int size) {
				this.name = name;
				this.type = type;
				this.size = size;
			}

			public String getName() {
				return name;
			}
		}
	}
}
