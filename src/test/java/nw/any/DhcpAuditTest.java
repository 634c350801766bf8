/*
 * Checks the DHCP audit row, table index 4, against trees written to tree.txt, where blank lines
 * separate objects and a value of digits is read as an integer. Each dhcpRow call rewrites the
 * tree before its run, and the last steps make the whole run fail instead.
 */
package nw.any;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.Message;

import java.util.Arrays;

import org.junit.Test;

/** The DHCP server's audit settings, read from the NDS tree file named by SCM_NDS_TREE. */
public class DhcpAuditTest extends CollectorRun {

	static {
		System.setProperty("os.version", "6.5");
		System.setProperty("server.name", "NW1");
	}

	/**
	 * The Admin block comes first, so the search must skip an object, and the DHCP object lists
	 * Top before its DHCP Server class.
	 */
	private Object dhcpRow(String auditLevelLine) throws Exception {
		write("tree.txt", "CN=Admin\nObject Class=User\n\nCN=DHCP_NW1\nObject Class=Top\n"
			+ "Object Class=DNIP:DHCP Server\n" + auditLevelLine + "\n");
		return rows(run(new String[0]), 4).get(0);
	}

	@Test
	public void dhcpAuditSettings() throws Exception {
		// 0x100FF concatenates as its decimal 65791, the same value the base tree holds, and
		// yields {1, 2}.
		assertEquals(Arrays.asList(new Object[] {new Short((short)1), new Short((short)2)}),
			dhcpRow("DNIP:AuditLevel=" + 0x100FF));
	}

	@Test
	public void dhcpChecks() throws Exception {
		assertEquals(Arrays.asList(new Object[] {new Short((short)1), new Short((short)1)}),
			dhcpRow("DNIP:AuditLevel=" + 0x10001));
		assertEquals(Arrays.asList(new Object[] {new Short((short)0), new Short((short)1)}),
			dhcpRow("DNIP:AuditLevel=" + 0x1));
		// The empty line ends the DHCP block, so it has no AuditLevel at all and gives {0, 0},
		// unlike the empty value below, which gives nulls and a warning.
		assertEquals(Arrays.asList(new Object[] {new Short((short)0), new Short((short)0)}), dhcpRow(""));

		assertEquals(Arrays.asList(new Object[] {null, null}), dhcpRow("DNIP:AuditLevel="));
		assertTrue(err, err.contains("HCVHC0110W The DNIP:AuditLevel attribute of the DHCP_NW1 object contains a null value."));

		write("tree.txt", "CN=Admin\nObject Class=User\n");
		assertEquals(Arrays.asList(new Object[] {null, null}), rows(run(new String[0]), 4).get(0));
		assertTrue(err, err.contains("HCVHC0103W No object of type DNIP:DHCP Server was found when the entire tree tree.txt was searched."));

		// With the authentication status FAILURE, only the one error message HCVHC0105E comes
		// back.
		System.setProperty("SCM_NDS_AUTH_STATUS", "FAILURE");
		Message[] m = run(new String[0]);
		assertEquals(1, m.length);
		assertEquals("HCVHC0105E", m[0].getName());

		System.clearProperty("SCM_NDS_AUTH_STATUS");
		System.setProperty("SCM_NDS_TREE", "none.txt");
		m = run(new String[0]);
		assertEquals(1, m.length);
		assertEquals("HCVHC0100E", m[0].getName());
	}
}
