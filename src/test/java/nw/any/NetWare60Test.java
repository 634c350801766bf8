/*
 * Runs the collector as NetWare 6.0, where the Apache admin file is the one named after -f in
 * NVXADMUP.NCF and relative log names are joined to ServerRoot.
 */
package nw.any;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.Message;

import java.util.Arrays;

import org.junit.Test;

/** NetWare 6.0: the Apache admin file from NVXADMUP.NCF, LogRotateDaily, and the Enterprise Server. */
public class NetWare60Test extends CollectorRun {

	static {
		System.setProperty("os.version", "6.0");
		System.setProperty("server.name", "NW1");
	}

	@Test
	public void apacheLogRotationDaily() throws Exception {
		write("SYS:/SYSTEM/NVXADMUP.NCF", "load apache -f sys:/apache/conf/adminserv.conf -n NW1\n");
		// LogRotateDaily on gives Short 1 in the eighth column and LogRotateInterval 24 gives Long
		// 24 in the ninth; the admin file's row comes before that of httpd.conf.
		write("sys:/apache/conf/adminserv.conf", "ServerRoot SYS:/apache\nErrorLog logs/error_log\n"
			+ "CustomLog logs/access_log common\nLogRotateDaily on\nLogRotateInterval 24\n");
		// The value sometimes leaves 0 in that column and logs HCVNW0081W, naming the attribute in
		// capitals.
		write("sys:/apache/conf/httpd.conf", "ServerRoot SYS:/apache\nLogRotateDaily sometimes\n");
		Message[] m = run(new String[0]);
		assertEquals(Arrays.asList(new Object[] {
			Arrays.asList(new Object[] {"sys:/apache/conf/adminserv.conf", "SYS:/apache/logs/error_log",
				"SYS:/apache/logs/access_log", null, new Short((short)0), null, null,
				new Short((short)1), new Long(24), null}),
			Arrays.asList(new Object[] {"sys:/apache/conf/httpd.conf", null, null, null,
				new Short((short)0), null, null, new Short((short)0), null, null})}),
			rows(m, 1));
		assertTrue(err, err.contains("HCVNW0081W The LOGROTATEDAILY attribute in the sys:/apache/conf/httpd.conf file"));
		// NetWare 6.0 also has the Enterprise Server: its web table has a row even without its files
		assertEquals(1, rows(m, 3).size());
	}
}
