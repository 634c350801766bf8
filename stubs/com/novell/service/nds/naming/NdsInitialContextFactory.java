/*
 * Stand-in for Novell's NDS naming provider, which can't be had here: the NDS tree is the text file
 * named by PROVIDER_URL, one object per block of lines split by blank lines, each line
 * "attribute name=value". A value of digits becomes an NdsInteger, any other an NdsString, and an
 * empty value leaves the attribute with no value. Only search("attribute=value") is answered.
 */
package com.novell.service.nds.naming;

import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsString;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.spi.InitialContextFactory;

public class NdsInitialContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		return new TreeContext((String)environment.get(Context.PROVIDER_URL));
	}

	/** "name=value" split at its first '=', both trimmed */
	private static String[] split(String line) {
		int delimIndex = line.indexOf("=");
		return new String[] {line.substring(0, delimIndex).trim(), line.substring(delimIndex + 1).trim()};
	}

	private static class TreeContext extends InitialDirContext {

		// one Vector of {name, value} pairs per object, in file order
		private final Vector objects = new Vector();

		TreeContext(String treeFile) throws NamingException {
			super(true);
			try {
				BufferedReader input = new BufferedReader(new FileReader(treeFile));
				try {
					Vector object = new Vector();
					String line;
					while ((line = input.readLine()) != null) {
						if (line.trim().length() == 0) {
							if (object.size() > 0) {
								objects.addElement(object);
								object = new Vector();
							}
						} else if (line.indexOf("=") != -1) {
							object.addElement(split(line));
						}
					}
					if (object.size() > 0)
						objects.addElement(object);
				} finally {
					input.close();
				}
			} catch (IOException ioe) {
				NamingException ne = new NamingException("The NDS tree " + treeFile + " can't be read");
				ne.setRootCause(ioe);
				throw ne;
			}
		}

		public NamingEnumeration search(String name, String filter, SearchControls cons) {
			String[] wanted = split(filter);
			Vector found = new Vector();
			for (int i = 0; i < objects.size(); ++i) {
				Vector object = (Vector)objects.elementAt(i);
				for (int j = 0; j < object.size(); ++j) {
					String[] pair = (String[])object.elementAt(j);
					if (pair[0].equalsIgnoreCase(wanted[0]) && pair[1].equals(wanted[1])) {
						found.addElement(new SearchResult(name, null, attributes(object)));
						break;
					}
				}
			}
			return new Results(found.elements());
		}

		private static Attributes attributes(Vector object) {
			Attributes attrs = new BasicAttributes(true);
			for (int j = 0; j < object.size(); ++j) {
				String[] pair = (String[])object.elementAt(j);
				Attribute attr = attrs.get(pair[0]);
				if (attr == null) {
					attr = new BasicAttribute(pair[0]);
					attrs.put(attr);
				}
				if (pair[1].length() == 0)
					attr.add(null);
				else if (pair[1].matches("[0-9]+"))
					attr.add(new NdsInteger(Integer.parseInt(pair[1])));
				else
					attr.add(new NdsString(pair[1]));
			}
			return attrs;
		}
	}

	private static class Results implements NamingEnumeration {

		private final Enumeration items;

		Results(Enumeration items) {
			this.items = items;
		}

		public boolean hasMore() {
			return items.hasMoreElements();
		}

		public Object next() {
			return items.nextElement();
		}

		public boolean hasMoreElements() {
			return hasMore();
		}

		public Object nextElement() {
			return next();
		}

		public void close() {
		}
	}
}
