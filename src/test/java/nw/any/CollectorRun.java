package nw.any;

import com.ibm.jac.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;

/**
 * Runs ServiceLogsV1 as the client does, in a working directory (target/netware) that holds the
 * sys: and SYS: files each test writes. Subclasses set os.version before ServiceLogsV1 loads.
 */
public abstract class CollectorRun {

	protected String err;

	/**
	 * sys: and SYS: are two directories wherever file names are case-sensitive, so both are
	 * removed. System properties outlive a test, so the tree file and both SCM_NDS_ properties are
	 * reset here too.
	 */
	@Before
	public void cleanNetWareFiles() throws IOException {
		delete(new File("sys:"));
		delete(new File("SYS:"));
		write("tree.txt", "CN=DHCP_NW1\nObject Class=DNIP:DHCP Server\nDNIP:AuditLevel=65791\n");
		System.setProperty("SCM_NDS_TREE", "tree.txt");
		System.clearProperty("SCM_NDS_AUTH_STATUS");
	}

	/**
	 * listFiles gives null for a plain file or a missing path, which ends the recursion; a path
	 * that can't be deleted is left without any error.
	 */
	private static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; ++i)
			delete(children[i]);
		f.delete();
	}

	protected static void write(String path, String text) throws IOException {
		File f = new File(path);
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		FileWriter out = new FileWriter(f);
		out.write(text);
		out.close();
	}

	/** executeV2() with "NAME=value" parameters; what it logs is left in err. */
	protected Message[] run(String[] params) {
		ServiceLogsV1 collector = new ServiceLogsV1();
		for (int i = 0; i < params.length; ++i) {
			// The split is at the first '=', so a value may hold '='. A parameter without '='
			// makes substring throw.
			int delimIndex = params[i].indexOf("=");
			collector.addParameterValue(params[i].substring(0, delimIndex), params[i].substring(delimIndex + 1));
		}
		// stderr is swapped only around executeV2(), so err holds just this run's logged text. The
		// finally block restores it even when executeV2() throws.
		PrintStream stderr = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			return collector.executeV2();
		} finally {
			System.setErr(stderr);
			err = captured.toString();
		}
	}

	/** The rows of table (its header left out), each as a List. */
	protected static List rows(Message[] messages, int table) {
		List data = messages[table].getDataVector();
		// Row 0 is the header. An error Message, whose one row is its text, therefore gives an
		// empty list.
		Object[] rows = new Object[data.size() - 1];
		for (int i = 1; i < data.size(); ++i)
			rows[i - 1] = Arrays.asList((Object[])data.get(i));
		return Arrays.asList(rows);
	}
}
