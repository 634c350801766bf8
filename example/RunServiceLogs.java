/*
 * The short example that does the compliance client's part: it creates the collector, hands it each
 * NAME=value argument as a value of parameter NAME, calls executeV2() and prints each returned
 * Message's name, then each of its rows on a line of its own.
 */
import com.ibm.jac.Message;

import java.util.Arrays;
import java.util.Vector;

import nw.any.ServiceLogsV1;

public class RunServiceLogs {

	public static void main(String[] args) {
		ServiceLogsV1 collector = new ServiceLogsV1();
		for (int i = 0; i < args.length; ++i) {
			int delimIndex = args[i].indexOf("=");
			collector.addParameterValue(args[i].substring(0, delimIndex), args[i].substring(delimIndex + 1));
		}
		Message[] messages = collector.executeV2();
		for (int i = 0; i < messages.length; ++i) {
			System.out.println(messages[i].getName());
			Vector rows = messages[i].getDataVector();
			for (int row = 0; row < rows.size(); ++row) {
				System.out.println(Arrays.asList((Object[])rows.elementAt(row)));
			}
		}
	}
}
