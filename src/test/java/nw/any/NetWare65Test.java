/*
 * Runs the collector as NetWare 6.5, where table 0 holds one row per FTP config file, table 1 one
 * row per Apache file with the admin file first, and tables 2 and 3 stay empty. Rejected values
 * become nulls or zeros and are reported through err, while a parameter given twice turns the
 * whole run into one error message. describesItself compares getTables() with the headers of a
 * run's messages.
 */
package nw.any;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** NetWare 6.5: FTP and Apache log settings, and what the collector says of itself. */
public class NetWare65Test extends CollectorRun {

	static {
		System.setProperty("os.version", "6.5");
		System.setProperty("server.name", "NW1");
	}

	@Test
	public void ftpLogSettings() throws Exception {
		// With no FTP_CONFIG_FILE parameter, sys:/etc/ftpserv.cfg is read; the comment line is
		// skipped and relative log names are joined to FTP_LOG_DIR, so AUDIT_LOG loses its quotes
		// without doubling its slash, while INTRUDER_LOG keeps its own volume.
		write("sys:/etc/ftpserv.cfg", "# FTP server\nFTP_LOG_DIR=SYS:/ETC/FTPLOGS\nMAX_LOG_SIZE=1024\n"
			+ "FTP_LOG_LEVEL=5\nFTPD_LOG=ftpd.log\nAUDIT_LOG=\"/ftpaudit.log\"\n"
			+ "INTRUDER_LOG=DATA:/logs/intruder.log\nSTAT_LOG=ftpstat.log\n");
		Message[] m = run(new String[0]);
		assertEquals("NW_FTP_LOG_V1", m[0].getName());
		assertEquals(Arrays.asList(new Object[] {Arrays.asList(new Object[] {"sys:/etc/ftpserv.cfg",
			"SYS:/ETC/FTPLOGS", new Long(1024), new Short((short)5), "SYS:/ETC/FTPLOGS/ftpd.log",
			"SYS:/ETC/FTPLOGS/ftpaudit.log", "DATA:/logs/intruder.log", "SYS:/ETC/FTPLOGS/ftpstat.log"})}),
			rows(m, 0));
	}

	@Test
	public void ftpChecks() throws Exception {
		// Each value here is rejected: 12x is no number, FTP_LOG_LEVEL 9 is refused where 5 was
		// accepted, and FTPD_LOG has an unclosed quote.
		write("sys:/etc/bad.cfg", "MAX_LOG_SIZE=12x\nFTP_LOG_LEVEL=9\nFTPD_LOG=\"ftpd.log\nSTAT_LOG=ftpstat.log\n");
		write("sys:/etc/level.cfg", "FTP_LOG_LEVEL=high\n");
		// The missing none.cfg adds a warning but no row, so rows(m, 0) below holds two rows, in
		// parameter order.
		Message[] m = run(new String[] {"FTP_CONFIG_FILE=sys:/etc/none.cfg", "FTP_CONFIG_FILE=sys:/etc/bad.cfg",
			"FTP_CONFIG_FILE=sys:/etc/level.cfg"});
		assertTrue(err, err.contains("HCVHC0011W File sys:/etc/none.cfg does not exist."));
		// texts from ServiceLogsV1Messages, whose HCVNW0081W has no blank before the line's end
		String bad = "HCVNW0081W The {0} attribute in the {2} file contains an incorrect value."
			+ " The value in error is: {1}." + System.getProperty("line.separator");
		// bad ends with the line separator that println adds, so each check also proves the
		// message ends right after the value's closing full stop.
		assertTrue(err, err.contains(java.text.MessageFormat.format(bad, new Object[] {"MAX_LOG_SIZE", "12x", "sys:/etc/bad.cfg"})));
		assertTrue(err, err.contains(java.text.MessageFormat.format(bad, new Object[] {"FTP_LOG_LEVEL", "9", "sys:/etc/bad.cfg"})));
		assertTrue(err, err.contains(java.text.MessageFormat.format(bad, new Object[] {"FTPD_LOG", "\"ftpd.log", "sys:/etc/bad.cfg"})));
		assertTrue(err, err.contains(java.text.MessageFormat.format(bad, new Object[] {"FTP_LOG_LEVEL", "high", "sys:/etc/level.cfg"})));
		// Without FTP_LOG_DIR, STAT_LOG is joined to SYS:/ETC, even though the directory column
		// itself stays null.
		assertEquals(Arrays.asList(new Object[] {
			Arrays.asList(new Object[] {"sys:/etc/bad.cfg", null, null, null, null, null, null, "SYS:/ETC/ftpstat.log"}),
			Arrays.asList(new Object[] {"sys:/etc/level.cfg", null, null, null, null, null, null, null})}), rows(m, 0));
	}

	@Test
	public void apacheLogSettings() throws Exception {
		// The NCF's -f names AdminServ.conf in mixed case, while the expected row names
		// sys:/apache2/conf/adminserv.conf.
		write("SYS:/SYSTEM/ADMSRVUP.NCF", "# admin server\nSYS:/apache2/bin/apache2 -f SYS:/apache2/conf/AdminServ.conf\n");
		// Piped rotatelogs lines give their real log path: ErrorLog with 86400 sets the fifth
		// column to 1 and the sixth to 86400, and CustomLog with 5M sets the eighth to 2 and the
		// tenth to 5. The later CustomLog and the VirtualHost's ErrorLog and LogLevel do not
		// replace the first values.
		write("sys:/apache2/conf/adminserv.conf", "ServerRoot \"SYS:/apache2\"\n"
			+ "ErrorLog \"|SYS:/apache2/bin/rotatelogs logs/error_log 86400\"\nLogLevel warn\n"
			+ "CustomLog \"|SYS:/apache2/bin/rotatelogs logs/combined_log 5M\" combined\n"
			+ "CustomLog logs/access_log common\n"
			+ "<VirtualHost 10.0.0.1>\nErrorLog logs/vhost_error\nLogLevel debug\n</VirtualHost>\n");
		// Only the first CustomLog is reported, so agent_log is left out.
		write("sys:/apache2/conf/httpd.conf", "ServerRoot SYS:/apache2\nErrorLog logs/error_log\n"
			+ "CustomLog logs/access_log common\nCustomLog logs/agent_log agent\n");
		Message[] m = run(new String[0]);
		assertEquals(Arrays.asList(new Object[] {
			Arrays.asList(new Object[] {"sys:/apache2/conf/adminserv.conf", "SYS:/apache2/logs/error_log",
				"SYS:/apache2/logs/combined_log", "warn", new Short((short)1), new Long(86400), null,
				new Short((short)2), null, new Long(5)}),
			Arrays.asList(new Object[] {"sys:/apache2/conf/httpd.conf", "SYS:/apache2/logs/error_log",
				"SYS:/apache2/logs/access_log", null, new Short((short)0), null, null, new Short((short)0), null, null})}),
			rows(m, 1));
		// NetWare 6.5 has no Enterprise Server
		assertEquals(0, rows(m, 2).size() + rows(m, 3).size());
	}

	@Test
	public void apacheChecks() throws Exception {
		// Two values of APACHE_ADMIN_FILE stop the run with one error, whose text is its only row.
		Message[] m = run(new String[] {"APACHE_ADMIN_FILE=sys:/a.conf", "APACHE_ADMIN_FILE=sys:/b.conf"});
		assertEquals(1, m.length);
		assertEquals("HCVHC0010E", m[0].getName());
		assertEquals("HCVHC0010E Parameter APACHE_ADMIN_FILE cannot have more than one value.",
			((Object[])m[0].getDataVector().get(0))[0]);

		// an NCF without an apache line, and no apache2: sys:/apache/conf/httpd.conf is read
		write("SYS:/SYSTEM/ADMSRVUP.NCF", "load java\n");
		// The unclosed quote in ErrorLog leaves the error log null and logs HCVNW0081W.
		write("sys:/apache/conf/httpd.conf", "ErrorLog \"logs/error_log\n");
		m = run(new String[0]);
		assertTrue(err, err.contains("HCVHC0035W The file SYS:/SYSTEM/ADMSRVUP.NCF exists but does not contain the required entry: -f."));
		assertTrue(err, err.contains("HCVNW0081W The ERRORLOG attribute in the sys:/apache/conf/httpd.conf file"));
		assertEquals(Arrays.asList(new Object[] {"sys:/apache/conf/httpd.conf", null, null, null,
			new Short((short)0), null, null, new Short((short)0), null, null}), rows(m, 1).get(0));
	}

	@Test
	public void describesItself() {
		ServiceLogsV1 collector = new ServiceLogsV1();
		assertArrayEquals(new String[] {"NetWare"}, collector.getCompatibleOS());
		assertEquals(1, collector.getReleaseNumber());
		assertTrue(collector.getDescription().startsWith("Description: Returns the configuration settings"));
		assertEquals(Arrays.asList(new String[] {"FTP_CONFIG_FILE", "APACHE_ADMIN_FILE", "APACHE_WEB_FILE"}),
			collector.getParameters());
		CollectorV2.CollectorTable[] tables = collector.getTables();
		// A run with no files still returns a message per table, each data vector starting with a
		// String[] header.
		Message[] m = run(new String[0]);
		// These are the column counts per table, matching the row lengths above: 8 FTP, 10 Apache,
		// 3 and 4 Enterprise, 2 DHCP.
		int[] widths = {8, 10, 3, 4, 2};
		assertEquals(widths.length, tables.length);
		for (int i = 0; i < tables.length; ++i) {
			Vector columns = tables[i].getColumns();
			String[] header = (String[])m[i].getDataVector().get(0);
			assertEquals(widths[i], columns.size());
			for (int col = 0; col < columns.size(); ++col)
				assertEquals(((CollectorV2.CollectorTable.Column)columns.get(col)).getName(), header[col]);
		}
		// This message order fixes the table indices the other tests pass to rows().
		assertEquals(Arrays.asList(new String[] {"NW_FTP_LOG_V1", "NW_HTTP_APACHE_LOG_V1",
			"NW_HTTP_ENTERPRISE_ADM_LOG_V1", "NW_HTTP_ENTERPRISE_WEB_LOG_V1", "NW_DHCP_LOG_V1"}),
			Arrays.asList(new String[] {m[0].getName(), m[1].getName(), m[2].getName(), m[3].getName(), m[4].getName()}));
		assertEquals(Arrays.asList(new String[] {"ADMIN_CONFIG_FILE", "ERROR_LOG_FILE", "ACCESS_LOG_FILE"}),
			Arrays.asList((Object[])m[2].getDataVector().get(0)));
	}
}
