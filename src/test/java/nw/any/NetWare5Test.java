/*
 * Runs the collector as NetWare 5.70, writing Enterprise Server config files under sys: and SYS:
 * and checking the admin table (index 2) and the web table (index 3). Relative log paths come back
 * prefixed with SYS:/, while absolute ones are kept.
 */
package nw.any;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.Message;

import java.util.Arrays;

import org.junit.Test;

/** NetWare 5.x: the Enterprise Server's admin and web logs; no Apache. */
public class NetWare5Test extends CollectorRun {

	static {
		System.setProperty("os.version", "5.70");
		System.setProperty("server.name", "NW1");
	}

	@Test
	public void enterpriseAdminLog() throws Exception {
		// The ErrorLog is relative and becomes SYS:/novonyx/..., while the AccessLog already
		// starts with SYS: and is kept.
		write("sys:/novonyx/suitespot/admin-serv/config/ns-admin.conf",
			"ErrorLog novonyx/suitespot/admin-serv/logs/errors\nAccessLog SYS:/novonyx/logs/access\n");
		// An Apache file exists, yet table 1 stays empty on this version.
		write("sys:/apache2/conf/httpd.conf", "ErrorLog logs/error_log\n");
		Message[] m = run(new String[0]);
		assertEquals(Arrays.asList(new Object[] {"sys:/novonyx/suitespot/admin-serv/config/ns-admin.conf",
			"SYS:/novonyx/suitespot/admin-serv/logs/errors", "SYS:/novonyx/logs/access"}), rows(m, 2).get(0));
		assertEquals(0, rows(m, 1).size());
	}

	@Test
	public void enterpriseWebLog() throws Exception {
		String config = "SYS:/novonyx/suitespot/https-NW1/config/";
		write(config + "magnus.conf", "ErrorLog novonyx/suitespot/https-NW1/logs/errors\n");
		// The access log comes from the quoted log0 value of the Init line, with its quotes
		// removed.
		write(config + "obj.conf", "Init log0=\"novonyx/suitespot/https-NW1/logs/access\" fn=flex-init\n");
		Message[] m = run(new String[0]);
		assertEquals(Arrays.asList(new Object[] {config + "magnus.conf", config + "obj.conf",
			"SYS:/novonyx/suitespot/https-NW1/logs/errors", "SYS:/novonyx/suitespot/https-NW1/logs/access"}),
			rows(m, 3).get(0));
	}

	@Test
	public void enterpriseChecks() throws Exception {
		Message[] m = run(new String[0]);
		assertTrue(err, err.contains("HCVHC0011W File sys:/novonyx/suitespot/admin-serv/config/ns-admin.conf does not exist."));
		assertTrue(err, err.contains("HCVHC0011W File SYS:/novonyx/suitespot/https-NW1/config/magnus.conf does not exist."));
		// Without files the admin table has no row, while the web table keeps one row of four
		// nulls.
		assertEquals(0, rows(m, 2).size());
		assertEquals(Arrays.asList(new Object[] {null, null, null, null}), rows(m, 3).get(0));
	}
}
