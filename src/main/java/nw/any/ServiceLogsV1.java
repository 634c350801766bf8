/*
 * Collects the log settings of NetWare FTP, Apache, Enterprise web and DHCP services and returns
 * them as five table messages, one per entry of TABLENAME. executeV2 drives everything. It reads
 * each configuration file through getAttributesFromFile, which fills a map whose pre-seeded null
 * keys act as the list of wanted settings. It then hands that map to one of the updateFileNames
 * helpers, which turn raw values into full log paths and rotation figures before they are copied
 * into a row. Which web servers are read depends on the os.version property, captured once at
 * class load, and the DHCP row comes from a subtree search of the NDS tree named by the
 * SCM_NDS_TREE property.
 */
package nw.any;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.LocalizedException;
import com.ibm.jac.Message;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Each executeV2 call builds fresh messages and maps, so nothing is carried between runs apart
 * from the constant fields.
 */
public class ServiceLogsV1 extends CollectorV2 {

	private static final int RELEASE = 1;
	/**
	 * Table names by index. TABLE_DEFINITION, getTables and executeV2 all rely on this order:
	 * message[0] is FTP, [1] Apache, [2] Enterprise admin, [3] Enterprise web and [4] DHCP.
	 */
	private static final String[] TABLENAME = {"NW_FTP_LOG_V1","NW_HTTP_APACHE_LOG_V1",
		"NW_HTTP_ENTERPRISE_ADM_LOG_V1","NW_HTTP_ENTERPRISE_WEB_LOG_V1","NW_DHCP_LOG_V1"};
	private static final String DESCRIPTION =
		"Description: Returns the configuration settings of the NetWare FTP and HTTP" +
		" servers.\n" +
		 "Also returns the audit settings of the DHCP server using the DHCP server object from the NDS.\n"+
		"Default Parameters:\n" +
		"Parameter Name:\n" +
		"FTP_CONFIG_FILE     Default value: sys:/etc/ftpserv.cfg\n" +
		"APACHE_ADMIN_FILE   Default value: Present in the ncf file. On NetWare 6.0, "
			+ "the sys:/system/nvxadmup.ncf file is used; on NetWare 6.5, the "
			+ "sys:/system/admsrvup.ncf file is used.\n" +
		"APACHE_WEB_FILE     Default value: httpd.conf in the sys:/apache2/conf or "
			+ "sys:/apache/conf directory.\n";

	/**
	 * Order matters here. executeV2 reads FTP_CONFIG_FILE as PARAMETERS[0], and evaluateParameters
	 * reads the admin and web files as PARAMETERS[1] and [2].
	 */
	private static final String[] PARAMETERS = {"FTP_CONFIG_FILE","APACHE_ADMIN_FILE",
		"APACHE_WEB_FILE"};
	private static final String[] COMPATIBLE_OS = {"NetWare"};
	/**
	 * Column lists per table, in the same order as TABLENAME. Every row array built in executeV2
	 * is sized from the matching entry and filled by position, so adding or reordering a column
	 * means changing the index assignments there too.
	 */
	private static final CollectorV2.CollectorTable.Column[][] TABLE_DEFINITION = {
		//Definition of NW_FTP_LOG_V1
		{
			new CollectorV2.CollectorTable.Column("CONFIG_FILE", Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("LOG_DIRECTORY", Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("LOG_SIZE", Types.BIGINT,0),
			new CollectorV2.CollectorTable.Column("LOG_LEVEL",Types.SMALLINT,0),
			new CollectorV2.CollectorTable.Column("DAEMON_LOG_FILE", Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("AUDIT_LOG_FILE", Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("INTRUDER_LOG_FILE", Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("STATISTICS_LOG_FILE", Types.VARCHAR,512)
		},
		//Definition of NW_HTTP_APACHE_LOG_V1
		{
			new CollectorV2.CollectorTable.Column("CONFIG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("ERROR_LOG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("ACCESS_LOG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("LOG_LEVEL",Types.VARCHAR,10),
			new CollectorV2.CollectorTable.Column("ERROR_LOG_IS_ROTATE",Types.SMALLINT,0),
			new CollectorV2.CollectorTable.Column("ERROR_LOG_ROTATE_TIME",Types.BIGINT,0),
            new CollectorV2.CollectorTable.Column("ERROR_LOG_ROTATE_SIZE ",Types.BIGINT,0),
			new CollectorV2.CollectorTable.Column("ACCESS_LOG_IS_ROTATE",Types.SMALLINT,0),
			new CollectorV2.CollectorTable.Column("ACCESS_LOG_ROTATE_TIME",Types.BIGINT,0),
            new CollectorV2.CollectorTable.Column("ACCESS_LOG_ROTATE_SIZE",Types.BIGINT,0)
		},
		//Definition of NW_HTTP_ENTERPRISE_ADM_LOG_V1
		{
			new CollectorV2.CollectorTable.Column("ADMIN_CONFIG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("ERROR_LOG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("ACCESS_LOG_FILE",Types.VARCHAR,512)
		},
		//Definition of NW_HTTP_ENTERPRISE_WEB_LOG_V1
		{
			new CollectorV2.CollectorTable.Column("MAGNUS_CONFIG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("OBJ_CONFIG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("ERROR_LOG_FILE",Types.VARCHAR,512),
			new CollectorV2.CollectorTable.Column("ACCESS_LOG_FILE",Types.VARCHAR,512)
		},
		//Definition of NW_DHCP_LOG_V1
		{
			new CollectorV2.CollectorTable.Column("IS_AUDIT_LOGGING_ENABLED",Types.SMALLINT,0),
			new CollectorV2.CollectorTable.Column("AUDITING_LEVEL",Types.SMALLINT,0)
		}
	};

	/**
	 * Taken from the runtime class name; the collector's own message catalog is this name with
	 * Messages appended.
	 */
	private final String COLLECTOR_NAME = getClass().getName();
	private static final String COMMON_MESSAGE_CATALOG = "com.ibm.jac.msg.CollectorMessages";
	private final String COLLECTOR_MESSAGE_CATALOG = COLLECTOR_NAME + "Messages";
	private static final String EXECUTE_METHOD_NAME = "executeV2()";

	/**
	 * SMALLINT values written for yes/no columns such as IS_AUDIT_LOGGING_ENABLED.
	 */
	private static final short TRUE = 1;
	private static final short FALSE = 0;

	/**
	 * Return codes of getAttributesFromFile; callers only ever compare against FILE_READING_ERROR.
	 */
	private static final int FILE_READING_ERROR = -1;
	private static final int FILE_READING_SUCCESS = 0;
	/**
	 * Joins a log directory or server root with a relative file name in every updateFileNames
	 * helper.
	 */
	private static final String FILE_SEPARATOR="/";

	/**
	 * Read once when the class loads. The NETWARE_VERSION prefixes below are matched against it
	 * with startsWith, so 5. covers any 5.x release and 6.0 separates 6.0 from 6.5.
	 */
	private static final String OS_VERSION = System.getProperty("os.version");
	private static final String SERVER_NAME = System.getProperty("server.name");
	private static final String NETWARE_VERSION_5 = "5.";
	private static final String NETWARE_VERSION_6_0 = "6.0";


	private static final String DEFAULT_FTP_CONFIG_FILE = "sys:/etc/ftpserv.cfg";
	/**
	 * Default httpd.conf candidates when APACHE_WEB_FILE is empty. evaluateParameters takes the
	 * apache2 one if it exists, otherwise the apache one, whether or not that one exists.
	 */
	private static final String DEFAULT_APACHE2_WEB_CONFIG_FILE =
		"sys:/apache2/conf/httpd.conf";
	private static final String DEFAULT_APACHE_WEB_CONFIG_FILE =
			"sys:/apache/conf/httpd.conf";
	/**
	 * The Enterprise paths are fixed, and no parameter overrides them. server.name is spliced into
	 * both web server paths at class load.
	 */
	private static final String DEFAULT_ENTERPRISE_SERVER_ADMIN_CONFIG_FILE
			= "sys:/novonyx/suitespot/admin-serv/config/ns-admin.conf";
	private static final String DEFAULT_ENTERPRISE_WEB_SERVER_MAGNUS_CONFIG_FILE =
		"SYS:/novonyx/suitespot/https-" + SERVER_NAME + "/config/magnus.conf";
	private static final String DEFAULT_ENTERPRISE_WEB_SERVER_OBJ_CONFIG_FILE =
		"SYS:/novonyx/suitespot/https-" + SERVER_NAME + "/config/obj.conf";

	/**
	 * A line is skipped only when it starts with this after trimming; a comment after a value on
	 * the same line stays part of that value.
	 */
	private static final String COMMENT_CHAR = "#";

	/**
	 * getAttributesFromFile splits each line at the first occurrence of the delimiter, so a value
	 * may itself contain more delimiters. Apache files use a single space, which makes the
	 * directive name the key.
	 */
	private static final String FTP_CONFIG_ATTRIB_VALUE_DELIMITER = "=";
	private static final String HTTP_CONFIG_ATTRIB_VALUE_DELIMITER = " ";
	private static final String OBJ_CONFIG_ATTRIB_VALUE_DELIMITER = "=";

	// ftp-specific names
	private static final String DEFAULT_FTP_LOG_DIR = "SYS:/ETC";
	/**
	 * Keys as written before the equals sign in ftpserv.cfg. File keys are uppercased before
	 * lookup, so these must stay uppercase. DEFAULT_FTP_LOG_DIR, just above, is the directory put
	 * in front of relative log names when FTP_LOG_DIR is absent.
	 */
	private static final String FTP_LOG_DIRECTORY = "FTP_LOG_DIR";
	private static final String FTP_LOG_SIZE = "MAX_LOG_SIZE";
	private static final String FTP_LOG_LEVEL = "FTP_LOG_LEVEL";
	private static final String FTP_DAEMON_LOG_FILE = "FTPD_LOG";
	private static final String FTP_AUDIT_LOG_FILE = "AUDIT_LOG";
	private static final String FTP_INTRUDER_LOG_FILE = "INTRUDER_LOG";
	private static final String FTP_STATISTICS_LOG_FILE = "STAT_LOG";

	// apache-specific names
	private static final String HTTP_APACHE_ERROR_LOG = "ERRORLOG";
	/**
	 * Apache directive names in uppercase, matched against the uppercased first word of each
	 * httpd.conf line. The two LOGROTATE keys are seeded only on NetWare 6.0.
	 */
	private static final String HTTP_APACHE_ACCESS_LOG = "CUSTOMLOG";
	private static final String HTTP_APACHE_LOG_LEVEL = "LOGLEVEL";
	private static final String HTTP_APACHE_SERVER_ROOT = "SERVERROOT";
	private static final String HTTP_APACHE_LOG_ROTATE_DAILY = "LOGROTATEDAILY";
	private static final String HTTP_APACHE_LOG_ROTATE_INTERVAL = "LOGROTATEINTERVAL";
	/**
	 * ncf files searched for the Apache command line whose -f option names the admin config file.
	 * evaluateParameters chooses between them by OS version.
	 */
	private static final String HTTP_APACHE_60_NCF = "SYS:/SYSTEM/NVXADMUP.NCF";
	private static final String HTTP_APACHE_65_NCF = "SYS:/SYSTEM/ADMSRVUP.NCF";
	/**
	 * Flags passed to processEntry, which forms map keys by appending LOG_ROTATE, LOG_TIME or
	 * LOG_SIZE. For example, ERROR plus LOG ROTATION TIME gives ERRORLOG ROTATION TIME, one of the
	 * keys declared below.
	 */
	private static final String ERROR_FLAG = "ERROR";
	private static final String ACCESS_FLAG = "ACCESS";
	/**
	 * Access log format names that decide which of several CustomLog lines is kept.
	 */
	private static final String COMMON_FORMAT_STRING = "common";
	private static final String COMBINED_FORMAT_STRING = "combined";
	private static final String LOG_ROTATE = "LOG ROTATION";
	private static final String LOG_TIME = "LOG ROTATION TIME";
	private static final String LOG_SIZE = "LOG ROTATION SIZE";
	private static final String ERROR_LOG = "ERROR";
	private static final String ACCESS_LOG = "ACCESS";


	// apache-specific names for hash map
	private static final String HTTP_APACHE_ERROR_LOG_IS_ROTATE = "ERRORLOG ROTATION";
	/**
	 * These six keys must equal the flag-plus-suffix strings that processEntry builds. executeV2
	 * reads them back into columns 4 to 9 of the Apache row.
	 */
	private static final String HTTP_APACHE_ERROR_LOG_ROTATE_TIME = "ERRORLOG ROTATION TIME";
	private static final String HTTP_APACHE_ERROR_LOG_ROTATE_SIZE = "ERRORLOG ROTATION SIZE";
	private static final String HTTP_APACHE_ACCESS_LOG_IS_ROTATE = "ACCESSLOG ROTATION" ;
	private static final String HTTP_APACHE_ACCESS_LOG_ROTATE_TIME = "ACCESSLOG ROTATION TIME";
	private static final String HTTP_APACHE_ACCESS_LOG_ROTATE_SIZE = "ACCESSLOG ROTATION SIZE";

	/**
	 * Values of the IS_ROTATE columns: 0 means no rotation, 1 means a piped rotatelogs entry with
	 * a time figure, and 2 means one with a size figure ending in M.
	 */
	private static final short LOG_NO_ROTATION = 0;
	private static final short LOG_ROTATION_ON_TIME=1;
	private static final short LOG_ROTATION_ON_SIZE = 2;

	// enterprise-specific names
	private static final String DEFAULT_ENTERPRISE_LOG_DIR="SYS:";
	/**
	 * Enterprise directive names; relative log names found under them are placed under
	 * DEFAULT_ENTERPRISE_LOG_DIR. The web access key is read with the equals delimiter, so it
	 * matches a line whose text before the first equals sign is, ignoring case and outer spaces,
	 * init log0.
	 */
	private static final String HTTP_ENTERPRISE_WEB_ERROR_LOG = "ERRORLOG";
	//  look in obj.conf, not magnus.conf
	private static final String HTTP_ENTERPRISE_WEB_ACCESS_LOG = "INIT LOG0";
	private static final String HTTP_ENTERPRISE_ADMIN_ERROR_LOG = "ERRORLOG";
	private static final String HTTP_ENTERPRISE_ADMIN_ACCESS_LOG = "ACCESSLOG";

	//DHCP server-specific names
	private static final String DHCP_OBJECT = "DNIP:DHCP Server";
	/**
	 * NDS search filter built from the object class name; DHCP_OBJECT also appears in the warning
	 * when nothing matches.
	 */
	private static final String FILTER_DHCP = "Object Class="+DHCP_OBJECT;
	private static final String AUDIT_LEVEL_ATTRIBUTE = "DNIP:AuditLevel";
	/**
	 * Masks on the DNIP:AuditLevel integer. Bit 0x10000 means logging is on, all eight low bits
	 * set means all events, and bit 0x1 means major events. The three short values are what the
	 * AUDITING_LEVEL column receives.
	 */
	private static final int DHCP_ENABLED_LOGGING = 0x10000;
	private static final int DHCP_AUDIT_MAJOR_EVENTS = 0x1;
	private static final int DHCP_AUDIT_ALL_EVENTS = 0xFF;
	private static final short DHCP_NO_EVENTS_VALUE = 0;
	private static final short DHCP_MAJOR_EVENTS_VALUE = 1;
	private static final short DHCP_ALL_EVENTS_VALUE = 2;

	/**
	 * While this is false, none of the Debug calls guarded by it run.
	 */
	private static final boolean DEBUG = false;
	
	public String[] getCompatibleOS() {
		return COMPATIBLE_OS;
	}

	public int getReleaseNumber() {
		return RELEASE;
	}

	public String getDescription() {
		return DESCRIPTION;
	}

	/**
	 * Returns a new Vector on each call, so callers can change it without touching PARAMETERS.
	 */
	public Vector getParameters() {
		Vector v = new Vector();
		v.addAll(Arrays.asList(PARAMETERS));
		return v;
	}

	/**
	 * Builds one table per TABLENAME entry, using the columns at the same index of
	 * TABLE_DEFINITION; executeV2 calls it to read back the header names for each message.
	 */
	public CollectorV2.CollectorTable[] getTables() {
		CollectorV2.CollectorTable[] ct = new CollectorV2.CollectorTable[TABLENAME.length];
		for(int name=0;name<TABLENAME.length;++name) {
			ct[name] = new CollectorV2.CollectorTable(TABLENAME[name]);
			for(int col=0;col<TABLE_DEFINITION[name].length;++col) {
				ct[name].addColumn(TABLE_DEFINITION[name][col]);
			}

		}
		return ct;
	}

	public Message[] executeV2() {
		try {
			// Every return path below calls exit with the same name, so entry and exit stay paired
			// in the trace.
			entry(this,EXECUTE_METHOD_NAME);

			CollectorV2.CollectorTable[] ct = getTables();
			Vector[] columns = new Vector[TABLENAME.length];
			Message[] message = new Message[TABLENAME.length];

			// Each message starts with one header row holding the column names; data rows appended
			// later must follow the same column order.
			for (int i = 0; i < TABLENAME.length; ++i) {
				message[i] = new Message(TABLENAME[i]);
				columns[i] = ct[i].getColumns();
				String[] columnStrings = new String[columns[i].size()];
				for (int inner = 0; inner < columns[i].size(); ++inner) {
					columnStrings[inner] = ((CollectorV2.CollectorTable.Column)columns[i].elementAt(inner)).getName();
				}
				message[i].getDataVector().addElement(columnStrings);
			}

			// the system property SCM_NDS_AUTH_STATUS is FAILURE if NDS authentication failed
			String auth_status = System.getProperty("SCM_NDS_AUTH_STATUS");
			// When NDS authentication failed, the collector returns a single error message in
			// place of the five table messages and reads no file.
			if (DEBUG) { Debug("auth_status = "+auth_status); }
			if ( "FAILURE".equalsIgnoreCase(auth_status) ){
				exit(this,EXECUTE_METHOD_NAME);
				return new Message[]{
					errorMessage("HCVHC0105E",
						COMMON_MESSAGE_CATALOG,
						"The Tivoli Security Compliance Manager client failed to authenticate with NDS.")
				};
			}

			ArrayList configFiles = new ArrayList();
			String configFile = null;
			File configF = null;
			// FTP_CONFIG_FILE may hold several values. Each non-empty one is read and yields its
			// own row, and the default path is used only when none is left after filtering.
			Vector result = getParameterValues(PARAMETERS[0]);
			removeNullEmptyValues(result);
			if (DEBUG) { Debug("FTP config file param values:  " + result); }
			if (result.size() != 0) {
				// param is set
				configFiles.addAll(result);
				if (DEBUG) { Debug("FTP Parameter list: " + configFiles); }
			} else {
				// set default
				configFiles.add(DEFAULT_FTP_CONFIG_FILE);
			}

			HashMap ftpAttribs = null;
			// A missing or unreadable file is logged and produces no FTP row, so the FTP message
			// can end up holding only its header.
			for (int i=0; i<configFiles.size(); i++) {
				configFile = (String)configFiles.get(i);
				configF = new File(configFile);

				// File does not exist
				if(!configF.exists()) {
					logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG,
						   "File {0} does not exist.",new Object[]{configFile});
				} else {

					// get the appropriate attributes from the ftpserv.cfg file
					ftpAttribs = new HashMap();
					// Seeding each wanted key with null tells getAttributesFromFile which keys to
					// keep. Any setting not found stays null and becomes a null column.
					ftpAttribs.put(FTP_LOG_DIRECTORY,null);
					ftpAttribs.put(FTP_LOG_SIZE,null);
					ftpAttribs.put(FTP_LOG_LEVEL,null);
					ftpAttribs.put(FTP_DAEMON_LOG_FILE,null);
					ftpAttribs.put(FTP_AUDIT_LOG_FILE,null);
					ftpAttribs.put(FTP_INTRUDER_LOG_FILE,null);
					ftpAttribs.put(FTP_STATISTICS_LOG_FILE,null);

					// false selects plain key=value parsing, without the CustomLog selection used
					// for Apache.
					int retValue = getAttributesFromFile(configF,
						FTP_CONFIG_ATTRIB_VALUE_DELIMITER,ftpAttribs,false);

					// add the FTP records found in the file to the output vector
					if (retValue != FILE_READING_ERROR) {
						// Turns the raw log names into full paths before they are copied into the
						// row below.
						updateFileNamesFtp(ftpAttribs,configFile);
						Object[] ftpResults =
							new Object[TABLE_DEFINITION[0].length];
						// Columns are filled by position in NW_FTP_LOG_V1 order; column 0 is the
						// config path exactly as given.
						ftpResults[0] = configFile;
						ftpResults[1] = ftpAttribs.get(FTP_LOG_DIRECTORY);
						String tmpString = null;
						try {
							// MAX_LOG_SIZE must parse as a long. An empty value leaves LOG_SIZE
							// null silently, and an unparsable one leaves it null with a warning.
							tmpString = (String)ftpAttribs.get(FTP_LOG_SIZE);
							if (tmpString != null && tmpString.length() > 0)
								ftpResults[2] = new Long(tmpString);
						} catch(NumberFormatException nfe) {
							logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
								"The {0} attribute in the {2} file contains an"+
								" incorrect value. The value in error is: {1}. ",
								new Object [] {FTP_LOG_SIZE,tmpString,configFile});
						}
						int tmpInt = 0;
						try {
							// FTP_LOG_LEVEL is kept only when it is an integer from 1 to 7. For
							// example, 9 or x is logged and the column stays null.
							tmpString = (String)ftpAttribs.get(FTP_LOG_LEVEL);
							if (tmpString != null && tmpString.length() > 0) {
								// verify that it is an integer between 1 and 7
								tmpInt = Integer.parseInt(tmpString);
								if (tmpInt < 1 || tmpInt > 7) {
									logMessage("HCVNW0081W",
										COLLECTOR_MESSAGE_CATALOG,
										"The {0} attribute in the"+
										" {2} file contains an incorrect value."+
										" The value in error is: {1}. ",
										new Object [] {FTP_LOG_LEVEL,tmpString,
											configFile});
								} else {
									ftpResults[3] = new Short(tmpString);
								}
							}
						} catch(NumberFormatException nfe) {
							logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
								"The {0} attribute in the {2} file contains an"+
								" incorrect value. The value in error is: {1}. ",
								new Object [] {FTP_LOG_LEVEL,tmpString,configFile});
						}
						ftpResults[4] = ftpAttribs.get(FTP_DAEMON_LOG_FILE);
						ftpResults[5] = ftpAttribs.get(FTP_AUDIT_LOG_FILE);
						ftpResults[6] = ftpAttribs.get(FTP_INTRUDER_LOG_FILE);
						ftpResults[7] = ftpAttribs.get(FTP_STATISTICS_LOG_FILE);
						message[0].getDataVector().addElement(ftpResults);
					}
				}
			} // end for loop 0

			// Apache is read on every release whose version does not start with 5., so both 6.0
			// and 6.5 reach this branch.
			if (!OS_VERSION.startsWith(NETWARE_VERSION_5)) {
				// evaluateParameters returns the admin config file, when one is found, followed by
				// the web config files. Both kinds go through the same Apache parsing and become
				// rows of NW_HTTP_APACHE_LOG_V1. Its LocalizedException ends the whole run through
				// the catch below.
				ArrayList httpFileList = evaluateParameters();
				HashMap httpAttribs = null;


				if(httpFileList != null) {
					// for NW 6.0 or 6.5 gather attributes from APACHE_ADMIN_FILE and APACHE_WEB_FILE
					configFile = null;
					configF = null;
					for (int i=0; i<httpFileList.size(); i++) {
						configFile = (String)httpFileList.get(i);
						configF = new File(configFile);
						// File does not exist
						if(!configF.exists()) {
							logMessage("HCVHC0011W",
								   COMMON_MESSAGE_CATALOG,"File {0} does not exist.",
								new Object[]{configFile});
						} else {

							// get the appropriate attributes from the httpd.conf file
							httpAttribs = new HashMap();
							// SERVERROOT is gathered so that relative log names can be resolved
							// against it; the daily rotation keys are looked for only on 6.0.
							httpAttribs.put(HTTP_APACHE_ERROR_LOG,null);
							httpAttribs.put(HTTP_APACHE_ACCESS_LOG,null);
							httpAttribs.put(HTTP_APACHE_LOG_LEVEL,null);
							httpAttribs.put(HTTP_APACHE_SERVER_ROOT,null);
							if (OS_VERSION.startsWith(NETWARE_VERSION_6_0)) {
								httpAttribs.put(HTTP_APACHE_LOG_ROTATE_DAILY, null);
								httpAttribs.put(HTTP_APACHE_LOG_ROTATE_INTERVAL, null);
							}
							// true switches on the collection of all CustomLog lines and the
							// choice of one of them.
							int retValue = getAttributesFromFile(configF,
								HTTP_CONFIG_ATTRIB_VALUE_DELIMITER,httpAttribs,
								true);

							// add the Apache records found in the file to the output vector
							if (retValue != FILE_READING_ERROR) {
								// Must run before the columns are read, because it resolves the
								// paths and puts the six rotation entries that columns 4 to 9 take
								// from the map.
								updateFileNamesHttpApache(httpAttribs,configFile);
								Object[] httpResults =
									new Object[TABLE_DEFINITION[1].length];
								httpResults[0] = configFile;
								httpResults[1] =
									httpAttribs.get(HTTP_APACHE_ERROR_LOG);
								httpResults[2] =
									httpAttribs.get(HTTP_APACHE_ACCESS_LOG);
								httpResults[3] =
									httpAttribs.get(HTTP_APACHE_LOG_LEVEL);
								httpResults[4] =
									httpAttribs.get(HTTP_APACHE_ERROR_LOG_IS_ROTATE);
								httpResults[5] =
									httpAttribs.get(HTTP_APACHE_ERROR_LOG_ROTATE_TIME);
								httpResults[6] =
									httpAttribs.get(HTTP_APACHE_ERROR_LOG_ROTATE_SIZE);
								httpResults[7] =
									httpAttribs.get(HTTP_APACHE_ACCESS_LOG_IS_ROTATE);
								httpResults[8] =
									httpAttribs.get(HTTP_APACHE_ACCESS_LOG_ROTATE_TIME);
								httpResults[9] =
									httpAttribs.get(HTTP_APACHE_ACCESS_LOG_ROTATE_SIZE);
								message[1].getDataVector().addElement(httpResults);

							}

						}
					} // end for loop 1
				}

			}

			// if we're running in NetWare 5 or NetWare 6.0,
			// also gather attributes from NS-ADMIN.CONF (Enterprise
			// Server Administration Log), and OBJ.CONF and MAGNUS.CONF
			// (Enterprise Web Server log)
			if(OS_VERSION.startsWith(NETWARE_VERSION_5)
				|| OS_VERSION.startsWith(NETWARE_VERSION_6_0)){
				// NetWare 5 and 6.0 also get the Enterprise admin and web rows, read from the
				// fixed paths above. The map variable named ftpAttribs is reused for these files.
				Object [] results = null;

				// admin server log:
				results = new Object[TABLE_DEFINITION[2].length];
				// The admin row is added only when ns-admin.conf exists and can be read.
				File ns_admin_f = new File(DEFAULT_ENTERPRISE_SERVER_ADMIN_CONFIG_FILE);
				// File does not exist
				if(!ns_admin_f.exists()) {
					logMessage("HCVHC0011W",
						   COMMON_MESSAGE_CATALOG,
						   "File {0} does not exist.",new Object[]{
						DEFAULT_ENTERPRISE_SERVER_ADMIN_CONFIG_FILE});
				} else {
					ftpAttribs = new HashMap();
					ftpAttribs.put(HTTP_ENTERPRISE_ADMIN_ERROR_LOG,null);
					ftpAttribs.put(HTTP_ENTERPRISE_ADMIN_ACCESS_LOG,null);
					int retValue = getAttributesFromFile(ns_admin_f,
						HTTP_CONFIG_ATTRIB_VALUE_DELIMITER,ftpAttribs,false);
					// add the results to the message
					if (retValue != FILE_READING_ERROR) {
						updateFileNamesHttpEnterpriseAdmin(ftpAttribs,DEFAULT_ENTERPRISE_SERVER_ADMIN_CONFIG_FILE);
						results[0] = DEFAULT_ENTERPRISE_SERVER_ADMIN_CONFIG_FILE;
						results[1] = ftpAttribs.get(HTTP_ENTERPRISE_ADMIN_ERROR_LOG);
						results[2] = ftpAttribs.get(HTTP_ENTERPRISE_ADMIN_ACCESS_LOG);
						message[2].getDataVector().addElement(results);
					}
				}

				// enterprise server web log:
				results = new Object[TABLE_DEFINITION[3].length];
				// Unlike the admin table, the web table always gets exactly one row in this
				// branch, with nulls for any file that is missing or unreadable. magnusConf and
				// objConf stay null when their file does not exist, so the config name columns
				// show that too.
				ftpAttribs = new HashMap();
				ftpAttribs.put(HTTP_ENTERPRISE_WEB_ERROR_LOG,null);
				String magnusConf = null;
				File f = new File(DEFAULT_ENTERPRISE_WEB_SERVER_MAGNUS_CONFIG_FILE);

				if(f.exists()) {
					magnusConf = DEFAULT_ENTERPRISE_WEB_SERVER_MAGNUS_CONFIG_FILE;
					int retValue =
						getAttributesFromFile(f, HTTP_CONFIG_ATTRIB_VALUE_DELIMITER,
						ftpAttribs,false);
					// Resets the key so that nothing partly read is reported when reading failed
					// midway.
					if (retValue == FILE_READING_ERROR) {
						ftpAttribs.put(HTTP_ENTERPRISE_WEB_ERROR_LOG,null);
					}

				} else {
					// File does not exist
					logMessage("HCVHC0011W",
						   COMMON_MESSAGE_CATALOG,
						   "File {0} does not exist.",new Object[]{
						DEFAULT_ENTERPRISE_WEB_SERVER_MAGNUS_CONFIG_FILE});
				}
				// obj.conf is parsed with the equals delimiter rather than a space, into its own
				// map.
				HashMap objAttribs = new HashMap();
				objAttribs.put(HTTP_ENTERPRISE_WEB_ACCESS_LOG,null);
				String objConf = null;
				f = new File(DEFAULT_ENTERPRISE_WEB_SERVER_OBJ_CONFIG_FILE);
				if(f.exists()) {
					objConf = DEFAULT_ENTERPRISE_WEB_SERVER_OBJ_CONFIG_FILE;
					int retValue =
						getAttributesFromFile(f, OBJ_CONFIG_ATTRIB_VALUE_DELIMITER,
						objAttribs,false);
					if (retValue == FILE_READING_ERROR) {
						objAttribs.put(HTTP_ENTERPRISE_WEB_ACCESS_LOG,null);
					}
				} else {
					// File does not exist
					logMessage("HCVHC0011W",
						   COMMON_MESSAGE_CATALOG,
						   "File {0} does not exist.",new Object[]{DEFAULT_ENTERPRISE_WEB_SERVER_OBJ_CONFIG_FILE});
				}
				// final step: do the processing and add the results to the
				// message
				updateFileNamesHttpEnterpriseWeb(ftpAttribs,objAttribs,
					magnusConf,objConf);
				// Columns by position: 0 is magnus.conf, 1 is obj.conf, 2 is the error log from
				// magnus.conf and 3 is the access log from obj.conf.
				results[0] = magnusConf;
				results[2] = ftpAttribs.get(HTTP_ENTERPRISE_WEB_ERROR_LOG);
				results[1] = objConf;
				results[3] = objAttribs.get(HTTP_ENTERPRISE_WEB_ACCESS_LOG);
				message[3].getDataVector().addElement(results);

			} // end of full if clause for enterprise-specific ifs

			// get DHCP server Auditing configuration
			String treeName = System.getProperty("SCM_NDS_TREE");

			// JNDI environment for the NDS provider. The tree name from SCM_NDS_TREE becomes the
			// provider URL, and the search below starts at the context root with subtree scope, so
			// the whole tree is scanned.
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY,
				"com.novell.service.nds.naming.NdsInitialContextFactory");
			env.put(Context.PROVIDER_URL,treeName);

			// Create the initial directory context
			DirContext ctx = new InitialDirContext(env);

			SearchControls sControls = new SearchControls();
			sControls.setSearchScope(SearchControls.SUBTREE_SCOPE);

			Attributes attrs = null;
			Attribute attr = null;
			NamingEnumeration answer = null;
			long auditLevel = 0;

			// initialize variables to their defaults
			// NO_EVENTS
			boolean isLogEnabled = false;
			// These defaults stand for no auditing and are kept when the attribute has none of the
			// recognised bits.
			short loggingLevel = DHCP_NO_EVENTS_VALUE;

			Object[] results = new Object[TABLE_DEFINITION[4].length];
			// Only the first matching DHCP server object is used; any others returned by the
			// search are ignored.
			answer = ctx.search("", FILTER_DHCP, sControls);
			if (answer.hasMore()) {
				SearchResult sr = (SearchResult)answer.next();
				attrs = sr.getAttributes();
				if (DEBUG) { Debug("attrs = "+ attrs); }
				// The value is cast to NdsInteger; a value of another type raises
				// ClassCastException, which reaches the generic catch.
				if( (attr = attrs.get(AUDIT_LEVEL_ATTRIBUTE)) != null) {
					//THIS IS A NDSINTEGER ENCAPSULATED WITHIN THE GENERIC NDS OBJECT
					NdsInteger nInt = (NdsInteger)attr.get();
					if(nInt != null) {
						// Example: 0x10001 has the enable bit and bit 0x1 but not all of 0xFF,
						// giving (1, 1). 0x100FF gives (1, 2). 0x2 gives (0, 0), because neither
						// the enable bit nor bit 0x1 is set.
						auditLevel = nInt.getInteger();

						if ((auditLevel & DHCP_ENABLED_LOGGING) ==
							DHCP_ENABLED_LOGGING)
						{
							isLogEnabled = true;
						}

						// The all-events test comes first because 0xFF also contains bit 0x1;
						// testing major events first would never yield level 2.
						if ((auditLevel & DHCP_AUDIT_ALL_EVENTS) ==
							DHCP_AUDIT_ALL_EVENTS)
						{
							loggingLevel = DHCP_ALL_EVENTS_VALUE;
						}
						else if(((auditLevel & DHCP_AUDIT_MAJOR_EVENTS) ==
							 DHCP_AUDIT_MAJOR_EVENTS))
						{
							loggingLevel = DHCP_MAJOR_EVENTS_VALUE;
						}

						results[0] = new Short(isLogEnabled?TRUE:FALSE);
						results[1] = new Short(loggingLevel);
						message[4].getDataVector().addElement(results);
					} else {
						//THIS CAN HAPPEN IF THE AUDITING LEVEL ATTRIBUTE CONTAINS NULL
						//WE SHOULD RESPOND GRACEFULLY BY SETTING THINGS TO NULL AND LETTING
						//THE USER KNOW ABOUT THIS
						results[0] = null;
						// A null attribute value still produces a row, with both columns null. The
						// warning names the object by its CN value, or by an empty name when that
						// value is null.
						results[1] = null;
						message[4].getDataVector().addElement(results);
						NdsString ndsStr = (NdsString)attrs.get("CN").get();
						String commonName = "";
						if(ndsStr != null) {
							commonName = ndsStr.stringValue();
						}
						logMessage("HCVHC0110W",
							COMMON_MESSAGE_CATALOG,
							"The {0} attribute of the {1} object contains a null value.",
							   new Object[] {AUDIT_LEVEL_ATTRIBUTE,
											 commonName});

					}
				} else {
					//audit level attribute not found for dhcp object...so we just say 'no auditing'
					results[0] = new Short(FALSE);
					// An object without the attribute is reported as logging off with no events,
					// not as unknown.
					results[1] = new Short(DHCP_NO_EVENTS_VALUE);
					message[4].getDataVector().addElement(results);
				}
			} else {
				//got no results...ie. no DHCP server object exists in the tree
				results[0] = null;
				// With no DHCP object in the tree, the row holds two nulls and a warning names the
				// tree searched.
				results[1] = null;
				message[4].getDataVector().addElement(results);
				logMessage("HCVHC0103W", COMMON_MESSAGE_CATALOG,
					   "No object of type {0} was found when the entire tree {1} was searched.",
					   new Object[]{DHCP_OBJECT,treeName});
			}
			exit(this,EXECUTE_METHOD_NAME);
			return message;
		} catch(NamingException e) {
			// Any exception from the steps above discards the messages built so far; the caller
			// receives a single error message instead.
			exit(this,EXECUTE_METHOD_NAME);
			stackTrace(e,this,EXECUTE_METHOD_NAME);
			return new Message[]{
				errorMessage("HCVHC0100E", COMMON_MESSAGE_CATALOG,
					"The {0} collector encountered a naming exception in the {1} method. The"
					+ " following exception was not handled: {2}.",
					 new Object[]{COLLECTOR_NAME,EXECUTE_METHOD_NAME,e.getClass().getName()})};
		}
		catch(LocalizedException le) {
			// A LocalizedException already carries its own message text. One example is the
			// exception evaluateParameters throws when APACHE_ADMIN_FILE has several values.
			stackTrace(le,this,EXECUTE_METHOD_NAME);
			exit(this,EXECUTE_METHOD_NAME);
			return new Message[] {errorMessage(le)};
		}
		catch(Exception e) {
			stackTrace(e,this,EXECUTE_METHOD_NAME);
			exit(this,EXECUTE_METHOD_NAME);
			return new Message[]{
				errorMessage("HCVHC0000E", COMMON_MESSAGE_CATALOG,
					"The {0} collector encountered an exception in the {1} method. The following"
					+ " exception was not handled: {2}.",
				new Object[]{COLLECTOR_NAME,EXECUTE_METHOD_NAME,e.getClass().getName()})};
		}
	}

	/*
	 * Helper method for building a hashmap for
	 * retrieving the requested key-value pairs
	 * from any file.
	 * @params
	 * configF the file object representing the
	 * configuration file to be read
	 * attrMapping the mapping between file entries
	 * and the names of desired attributes
	 * @return
	 * an integer indicating whether or not the file
	 * was successfully read
	 */
	private int getAttributesFromFile(File configF,
				  String delimiter,HashMap attrMapping,
				  boolean isApache) {
		// Fills attrMapping in place. Only keys already present in the map are updated, and a key
		// seen twice keeps its last value. The exception is Apache CustomLog lines, which are
		// gathered and reduced to one at the end. If reading fails midway the map is left partly
		// filled, and callers either skip the row or reset the key on FILE_READING_ERROR.
		entry(this,"getAttributesFromFile(File configFile, String delimiter, HashMap attributes, boolean isApache)");
		BufferedReader input = null;
		String line = "";

		Vector logFormatV = new Vector();
		boolean inVirtualHost = false;

		try {    // open the config file
		 	// A file that cannot be opened returns FILE_READING_ERROR before the read loop,
		 	// leaving attrMapping untouched.
		 	input = new BufferedReader( new FileReader(configF) );
		} catch (IOException ioe) {
			logMessage("HCVHC0022W", COMMON_MESSAGE_CATALOG,
				"An error occurred opening the file {0}.",new Object[]{configF.getAbsolutePath()});
			exit(this,"getAttributesFromFile(File configFile, String delimiter, HashMap attributes, boolean isApache)");
			return FILE_READING_ERROR;
		}

		try {
		 	//reading the config file line by line to find the log strings
			while ((line = input.readLine()) != null) {

				// Lines are trimmed first, so indented comments and directives are recognised too.
				line = line.trim();

				// skip blank lines
				if (line.length() == 0)
					continue;

				// skip comment lines
				if (line.startsWith(COMMENT_CHAR))
					continue;

				// skip lines within <VirtualHost></VirtualHost> block in the conf file
				if (line.toLowerCase().startsWith("<virtualhost"))
					inVirtualHost = true;
				else if (line.toLowerCase().startsWith("</virtualhost")) {
					inVirtualHost = false;
				}

				// The opening VirtualHost line sets the flag before this test, so that line is
				// skipped as well. The closing line clears the flag first and then reaches the
				// delimiter check, where it matches no wanted key. Directives inside the block
				// never override the main settings, and this test applies to every file type, not
				// only Apache.
				if ( inVirtualHost ) {
					continue;
				}

				// look for the delimiter, and retain content before and after
				int delimIndex = line.indexOf(delimiter);
				// The key is the text before the first delimiter, trimmed and uppercased. For
				// Apache, ErrorLog logs/error_log gives the key ERRORLOG and the value
				// logs/error_log. For FTP, FTPD_LOG = ftpd.log gives FTPD_LOG and ftpd.log.
				if(delimIndex != -1) {
					String key = line.substring(0,delimIndex).trim().toUpperCase();
					//if the hash map contains the key then go ahead and put it in
					if(attrMapping.containsKey(key)) {
						//extract the value by trimming the part of the string before the delimiter
						String value = line.substring(delimIndex+1).trim();

						// httpd.conf may have several CustomLog lines; collect them all
						if (isApache) {

							// CustomLog may appear several times, so each value is kept whole,
							// format name included, for the selection after the loop.
							if(key.equalsIgnoreCase(HTTP_APACHE_ACCESS_LOG)){
								logFormatV.add(value);
							}

							else {
								attrMapping.put(key,value);
							}
						}
						else
							attrMapping.put(key,value);
					}
				}
			}

			// Runs only after the whole file is read, so the choice sees every CustomLog line
			// outside VirtualHost blocks.
			if (isApache) {
				if (logFormatV.size() > 0) {
					String format = null;
					String log = null;

					// prefer a combined access log, then a common one
					switch (logFormatV.size()) {
					case 0:
						break;
					// A single CustomLog line is taken as it is, without checking its format.
					case 1:
						log = (String) logFormatV.elementAt(0);
						break;
					default:
						// With several lines, a line's format is combined or common if that word
						// appears after a space anywhere in the line, and otherwise its last word.
						// A line with no space at all is logged and skipped.
						for (int k = 0; k < logFormatV.size(); k++) {
							String temp = (String) logFormatV.elementAt(k);
							int lastSpace = temp.lastIndexOf(" ");
							if (lastSpace == -1) {
								logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
									"The {0} attribute in the {2} file contains an"+
									" incorrect value. The value in error is: {1}. ",
									new Object [] {HTTP_APACHE_ACCESS_LOG,temp,configF});
								continue;
							}
							String value	= temp.toLowerCase();
							if( (value.lastIndexOf(" " + COMBINED_FORMAT_STRING)) >=0)
								value = COMBINED_FORMAT_STRING;
							else if ((value.lastIndexOf(" " + COMMON_FORMAT_STRING)) >= 0)
								value = COMMON_FORMAT_STRING;
							else
								value = temp.substring(lastSpace+1).trim().toLowerCase();

							// The first usable line is taken. A kept line of unknown format gives
							// way to any later line, a kept common line gives way to a later
							// common one, and any later combined line wins. For example, a common,
							// b combined, c common keeps b combined, since only another combined
							// line replaces a combined one.
							if (log == null) {
								log = temp;
								format = value;
							}
							else if (!format.equalsIgnoreCase(COMBINED_FORMAT_STRING)
								&& !format.equalsIgnoreCase(COMMON_FORMAT_STRING)) {
								log = temp;
								format = value;
							}
							else if (format.equalsIgnoreCase(COMMON_FORMAT_STRING)
								&& value.equalsIgnoreCase(COMMON_FORMAT_STRING)) {
								log = temp;
								format = value;
							}
							else if (value.equalsIgnoreCase(COMBINED_FORMAT_STRING)) {
								log = temp;
								format = value;
							}
						}
						break;
					}
					// The stored value is the whole chosen line, or null when every line lacked a
					// space; processEntry later extracts the file name from it.
					attrMapping.put(HTTP_APACHE_ACCESS_LOG,log);
				}
			}
		}
		catch (IOException ioe) {
			// A read failure reports FILE_READING_ERROR; the finally block still closes the
			// reader.
			logMessage("HCVHC0023W", COMMON_MESSAGE_CATALOG,
				"An error occurred reading the file {0}.",new Object[]{configF.getAbsolutePath()});
			exit(this,"getAttributesFromFile(File configFile, String delimiter, HashMap attributes, boolean isApache)");
			return FILE_READING_ERROR;
		}
		finally {
			// Close errors are swallowed, so they never change the return value.
			try { if (input != null)
					input.close();
			} catch (IOException ioe) {}
		}
		exit(this,"getAttributesFromFile(File configFile, String delimiter, HashMap attributes, boolean isApache)");
		return FILE_READING_SUCCESS;
	}

	/**
	 * Rewrites the four FTP log names in results into full paths. FTP_LOG_DIR, or SYS:/ETC when it
	 * is absent, is put in front of any name without a colon volume separator. For example,
	 * /ftpd.log with no FTP_LOG_DIR becomes SYS:/ETC/ftpd.log once processFileName drops the
	 * leading slash. A name with an unbalanced quote is logged and set to null, and absent names
	 * stay null.
	 */
	private void updateFileNamesFtp(HashMap results,String ftpFile) {
		String path = (String)results.get(FTP_LOG_DIRECTORY);
		String value = null;
		entry(this,"updateFileNamesFtp(HashMap attributes, String configFile)");
		if(path == null)
			path = DEFAULT_FTP_LOG_DIR;
		// The same steps repeat for each log key, each in its own try, so one bad value does not
		// null the others.
		value = (String)results.get(FTP_DAEMON_LOG_FILE);
		try {
			value = processFileName(value);
			if(value != null) {
				if (value.indexOf(":") == -1) {
					value = path + FILE_SEPARATOR + value;
				}
			}
			results.put(FTP_DAEMON_LOG_FILE,value);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value"+
				" in error is: {1}. ",
				new Object [] {FTP_DAEMON_LOG_FILE,value,ftpFile});
			results.put(FTP_DAEMON_LOG_FILE,null);
		}
		value = (String)results.get(FTP_AUDIT_LOG_FILE);
		try {
			value = processFileName(value);
			if(value != null) {
				if (value.indexOf(":") == -1) {
					value = path + FILE_SEPARATOR + value;
				}
			}
			results.put(FTP_AUDIT_LOG_FILE,value);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value"+
				" in error is: {1}. ",
				new Object [] {FTP_AUDIT_LOG_FILE,value,ftpFile});
			results.put(FTP_AUDIT_LOG_FILE,null);
		}

		value = (String)results.get(FTP_INTRUDER_LOG_FILE);
		try {
			value = processFileName(value);
			if(value != null) {
				if (value.indexOf(":") == -1) {
					value = path + FILE_SEPARATOR + value;
				}
			}
			results.put(FTP_INTRUDER_LOG_FILE,value);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value"+
				" in error is: {1}. ",
				new Object [] {FTP_INTRUDER_LOG_FILE,value,ftpFile});
			results.put(FTP_INTRUDER_LOG_FILE,null);
		}

		value = (String)results.get(FTP_STATISTICS_LOG_FILE);
		try {
			value = processFileName(value);
			if(value != null) {
				if (value.indexOf(":") == -1) {
					value = path + FILE_SEPARATOR + value;
				}
			}
			results.put(FTP_STATISTICS_LOG_FILE,value);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value"+
				" in error is: {1}. ",
				new Object [] {FTP_STATISTICS_LOG_FILE,value,ftpFile});
			results.put(FTP_STATISTICS_LOG_FILE,null);
		}

		exit(this,"updateFileNamesFtp(HashMap attributes, String configFile)");
	}

	/*
	 * Helper method to resolve the error log file in
	 * magnusAttribs and the access log file in objAttribs
	 * to full paths
	 * @params
	 * magnusAttribs the HashMap populated with key-value pairs from magnus.conf
	 * objAttribs the HashMap from obj.conf
	 * magnusFileName
	 * objFileName
	 */
	private void updateFileNamesHttpEnterpriseWeb(HashMap magnusAttribs,
		HashMap objAttribs, String magnusFileName, String objFileName) {
		// Both relative names are placed under DEFAULT_ENTERPRISE_LOG_DIR; for example, an error
		// log of logs/errors becomes SYS:/logs/errors. The file name arguments are used only in
		// warnings and may be null.
		entry(this,"updateFileNamesHttpEnterpriseWeb(HashMap magnusAttributes, HashMap objAttributes, String magnusConfigFile, String objConfigFile)");
		String relativePath = DEFAULT_ENTERPRISE_LOG_DIR;
		String tempPath = (String)magnusAttribs.get(HTTP_ENTERPRISE_WEB_ERROR_LOG);
		try {
			tempPath = processFileName(tempPath);
			if(tempPath != null) {
				if (tempPath.indexOf(":") == -1)
					tempPath = relativePath + FILE_SEPARATOR + tempPath;
			}
			magnusAttribs.put(HTTP_ENTERPRISE_WEB_ERROR_LOG,tempPath);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value"+
				" in error is: {1}. ",
				new Object [] {HTTP_ENTERPRISE_WEB_ERROR_LOG,tempPath,magnusFileName});
			magnusAttribs.put(HTTP_ENTERPRISE_WEB_ERROR_LOG,null);
		}
		// The obj.conf value is cut at its first space before path processing, keeping only the
		// text before it. The original value is kept for the warning.
		String origAccessLogLine = (String)objAttribs.get(HTTP_ENTERPRISE_WEB_ACCESS_LOG);
		try {
			tempPath = origAccessLogLine;
			if(tempPath != null) {
				int spaceIndex = tempPath.indexOf(" ");
				if (spaceIndex != -1)
					tempPath = tempPath.substring(0,spaceIndex);
				tempPath = processFileName(tempPath);
			}
			if(tempPath != null) {
				if (tempPath.indexOf(":") == -1)
					tempPath = relativePath + FILE_SEPARATOR + tempPath;
			}
			objAttribs.put(HTTP_ENTERPRISE_WEB_ACCESS_LOG,tempPath);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value"+
				" in error is: {1}. ",
				new Object [] {HTTP_ENTERPRISE_WEB_ACCESS_LOG,origAccessLogLine,
				objFileName});
			objAttribs.put(HTTP_ENTERPRISE_WEB_ACCESS_LOG,null);
		}

		exit(this,"updateFileNamesHttpEnterpriseWeb(HashMap magnusAttributes, HashMap objAttributes, String magnusConfigFile, String objConfigFile)");
	}

	/*
	 * Helper method for updating certain values in
	 * a HashMap representing Apache web server
	 * configuration settings
	 */
	private void updateFileNamesHttpApache(HashMap results, String httpFileName) {
		// Fills in full paths for the Apache error and access logs and puts the six rotation
		// entries. Relative names are joined to SERVERROOT with its surrounding quotes removed, or
		// to an empty root when SERVERROOT is absent. So ServerRoot "sys:/apache2" with ErrorLog
		// logs/error_log yields sys:/apache2/logs/error_log.
		entry(this,"updateFileNamesHttpApache(HashMap apacheAttributes, String configFile)");
		String rootPath = (String)results.get(HTTP_APACHE_SERVER_ROOT);
		String tempPath = null;
		if (rootPath != null) {
			if (rootPath.startsWith("\"") && rootPath.endsWith("\""))
				rootPath = rootPath.substring(1,rootPath.length() -1 ).trim();
		}
		else
			rootPath = "";

		// initialize everything to sane values
		results.put(HTTP_APACHE_ERROR_LOG_IS_ROTATE,new Short(LOG_NO_ROTATION) );
		// These defaults must be set before processEntry runs, because processEntry overwrites
		// them only for piped rotatelogs entries.
		results.put(HTTP_APACHE_ERROR_LOG_ROTATE_SIZE,null);
		results.put(HTTP_APACHE_ERROR_LOG_ROTATE_TIME,null);

		results.put(HTTP_APACHE_ACCESS_LOG_IS_ROTATE,new Short(LOG_NO_ROTATION) );
		results.put(HTTP_APACHE_ACCESS_LOG_ROTATE_SIZE,null);
		results.put(HTTP_APACHE_ACCESS_LOG_ROTATE_TIME,null);

		// Netware 6.0 stuff
		if ( OS_VERSION.startsWith(NETWARE_VERSION_6_0)) {
			// On 6.0, LogRotateDaily on marks the access log as time-rotated, with
			// LogRotateInterval as the time. A missing or non-numeric interval is logged and left
			// null while the rotation flag stays set. Any value other than on or off is logged.
			String value = (String)results.get(HTTP_APACHE_LOG_ROTATE_DAILY);
			if (value != null) {
				if ( value.equalsIgnoreCase("on")) {
					results.put(HTTP_APACHE_ACCESS_LOG_IS_ROTATE,
							 new Short(LOG_ROTATION_ON_TIME));

					try {
						value = (String)results.get(HTTP_APACHE_LOG_ROTATE_INTERVAL);

					results.put(HTTP_APACHE_ACCESS_LOG_ROTATE_TIME,
								new Long(value));
					} catch (NumberFormatException nfe) {
						logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
							"The {0} attribute in the {2} file contains an"+
							" incorrect value. The value in error is: {1}. ",
							new Object [] {HTTP_APACHE_LOG_ROTATE_INTERVAL,value,httpFileName});
						results.put(HTTP_APACHE_ACCESS_LOG_ROTATE_TIME,null);
					}
				}

				else if (!value.equalsIgnoreCase("off")) {
					logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
						"The {0} attribute in the {2} file contains an incorrect value."+
						" The value in error is: {1}. ",
						new Object [] {HTTP_APACHE_LOG_ROTATE_DAILY,value,httpFileName});
					results.put(HTTP_APACHE_LOG_ROTATE_DAILY,null);
				}
			}
		}


		/*
			ErrorLog Variations:
			ErrorLog filename
			ErrorLog logs/error_log *in httpServerRoot
			ErrorLog logs/ERROR_LOG.ssl.log *in httpServerRoot
			ErrorLog |/usr/local/httpdlogger.pl
		*/


		String value = (String)results.get(HTTP_APACHE_ERROR_LOG);
		// processEntry replaces the raw directive with just the file name. For piped entries it
		// also writes rotation entries, which can override the 6.0 daily-rotation values set
		// above.
		try {
			results.put(HTTP_APACHE_ERROR_LOG,
				 processEntry(results,value, ERROR_FLAG, httpFileName));
		} catch(LocalizedException le) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. "+
				"The value in error is: {1}. ",
				new Object [] {HTTP_APACHE_ERROR_LOG,value,httpFileName});
			results.put(HTTP_APACHE_ERROR_LOG,null);

		}

		value = (String)results.get(HTTP_APACHE_ACCESS_LOG);

		try {
			results.put(HTTP_APACHE_ACCESS_LOG,
				 processEntry(results,value,ACCESS_FLAG, httpFileName));
		} catch(LocalizedException le) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value "+
				"in error is: {1}. ",
				new Object [] {HTTP_APACHE_ACCESS_LOG,value,httpFileName});
			results.put(HTTP_APACHE_ACCESS_LOG,null);
		}

		value = (String)results.get(HTTP_APACHE_ERROR_LOG);
		// strip quotes and prefix relative names with the server root
		try {
			// This second pass strips quotes and leading slashes and adds the server root. It must
			// follow processEntry, which works on the raw directive including the pipe and the
			// format words.
			tempPath = processFileName(value);
			if(tempPath != null) {
				if (tempPath.indexOf(":") == -1) {
					tempPath = rootPath + FILE_SEPARATOR + tempPath;
				}
			}
			results.put(HTTP_APACHE_ERROR_LOG,tempPath);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. "+
				"The value in error is: {1}. ",
				new Object [] {HTTP_APACHE_ERROR_LOG,value,httpFileName});
			results.put(HTTP_APACHE_ERROR_LOG,null);
		}

		value = (String)results.get(HTTP_APACHE_ACCESS_LOG);
		// strip quotes and prefix relative names with the server root
		try {
			tempPath = processFileName(value);
			if(tempPath != null) {
				if (tempPath.indexOf(":") == -1)
					tempPath = rootPath + FILE_SEPARATOR + tempPath;
			}
			results.put(HTTP_APACHE_ACCESS_LOG,tempPath);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. "+
				"The value in error is: {1}. ",
				new Object [] {HTTP_APACHE_ACCESS_LOG,value,httpFileName});
			results.put(HTTP_APACHE_ACCESS_LOG,null);
		}


		exit(this,"updateFileNamesHttpApache(HashMap apacheAttributes, String configFile)");
	}

	private void updateFileNamesHttpEnterpriseAdmin(HashMap results,
								String adminFileName) {
		entry(this,"updateFileNamesHttpEnterpriseAdmin(HashMap adminAttributes, String configFile)");
		String  relativePath = DEFAULT_ENTERPRISE_LOG_DIR;
		String value = (String)results.get(HTTP_ENTERPRISE_ADMIN_ERROR_LOG);
		try {
			value = processFileName(value);
			if(value != null) {
				if (value.indexOf(":") == -1)
					value = relativePath + FILE_SEPARATOR + value;
			}
			results.put(HTTP_ENTERPRISE_ADMIN_ERROR_LOG,value);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value "+
				"in error is: {1}. ",
				new Object [] {HTTP_ENTERPRISE_ADMIN_ERROR_LOG,value,adminFileName});
			results.put(HTTP_ENTERPRISE_ADMIN_ERROR_LOG,null);
		}
		value = (String)results.get(HTTP_ENTERPRISE_ADMIN_ACCESS_LOG);
		try {
			value = processFileName(value);
			if(value != null) {
				if (value.indexOf(":") == -1)
					value = relativePath + FILE_SEPARATOR + value;
			}
			results.put(HTTP_ENTERPRISE_ADMIN_ACCESS_LOG,value);
		} catch (Exception e) {
			logMessage("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
				"The {0} attribute in the {2} file contains an incorrect value. The value "+
				"in error is: {1}. ",
				new Object [] {HTTP_ENTERPRISE_ADMIN_ACCESS_LOG,value,adminFileName});
			results.put(HTTP_ENTERPRISE_ADMIN_ACCESS_LOG,null);
		}

		exit(this,"updateFileNamesHttpEnterpriseAdmin(HashMap adminAttributes, String configFile)");
	}

	/**
	 * Extracts the log file name from an Apache log entry and, for
	 * piped rotatelogs entries, stores the rotation settings in results.
	 */
	private String processEntry(HashMap results, String value, String flag, String httpFileName) throws LocalizedException {
		// A value holding a quote followed by a pipe is treated as a piped rotatelogs command: the
		// word after the program is the log file, and the next word is the rotation figure. For
		// "|/usr/local/bin/rotatelogs logs/access_log 86400" common with flag ACCESS, the file is
		// logs/access_log, and 86400 is stored under ACCESSLOG ROTATION TIME with rotation 1. A
		// figure such as 5M is stored as 5 under the SIZE key with rotation 2. Other values yield
		// their first word through extractLogFilename, and null yields null.
		entry(this,"processEntry(HashMap apacheAttributes, String filenameEntry, String fileType, String configFile)");
		String origValue = null;
		String logFileName = null;
		if (value != null) {
			value = value.trim();
			origValue = value;
			if (value.indexOf("\"|") != -1) {
				// find the last 'space' in the token and split again
				// something like CustomLog "|/usr/local/bin/rotatelogs logs/access_log 86400" common

				try {
					// Drops everything up to and including the quote and pipe, then the program
					// name up to its first space, leaving the log name first.
					value = value.substring(value.indexOf("\"|")+2).trim();
					value = value.substring(value.indexOf(" ")+1).trim();
					logFileName = value.substring(0,value.indexOf(" "));
					value = value.substring(value.indexOf(" ")+1).trim();
					int space1 = value.indexOf(" ");
					// The figure ends at the next space or closing quote, whichever comes first.
					// In 86400" common, the quote at index 5 comes before the space at index 6,
					// giving 86400.
					int space2 = value.indexOf("\"");

					if ((space1 != -1) && (space1 < space2))
						space2 = space1;
					if (space2 == -1)  // no more - ie. no common, combined, etc
							space2 = value.length();

					value = value.substring(0,space2).trim();

					// A trailing M or m marks a size; anything else must parse as a long, or the
					// catch below takes over.
					if (value.toUpperCase().endsWith("M")) {
						results.put(flag + LOG_SIZE, new Long(value.substring(0, value.length() - 1)
								.trim()));
						results.put(flag + LOG_ROTATE, new Short(LOG_ROTATION_ON_SIZE));
						results.put(flag + LOG_TIME, null);
					}
					else {
						results.put(flag + LOG_TIME, new Long(value));
						results.put(flag + LOG_ROTATE, new Short(LOG_ROTATION_ON_TIME));
						results.put(flag + LOG_SIZE, null);
					}

				} catch(Exception e) {
					// Any failure in the splitting, such as a piped value with too few words,
					// clears all three rotation entries, the rotation flag included. The failure
					// is turned into a LocalizedException for the caller to log.
					results.put(flag + LOG_SIZE, null);
					results.put(flag + LOG_ROTATE, null);
					results.put(flag + LOG_TIME, null);
					exit(this,"processEntry(HashMap apacheAttributes, String filenameEntry, String fileType, String configFile)");
					throw new LocalizedException("HCVNW0081W",COLLECTOR_MESSAGE_CATALOG,
						"The {0} attribute in the {2} file contains an incorrect value. "+
						"The value in error is: {1}. ",
						new Object [] {flag + "LOG", origValue,httpFileName});
				}
			} else {
				value = extractLogFilename(value);
				logFileName = value;
			}
		}
		exit(this,"processEntry(HashMap apacheAttributes, String filenameEntry, String fileType, String configFile)");
		return logFileName;
	}


	/**
	 * Returns the text before the first space, trimmed, or the whole string when it has none; for
	 * logs/access_log common that is logs/access_log.
	 */
	private String extractLogFilename(String str) {
		entryExit(this,"extractLogFilename(String filenameEntry)");
		String logFileName = null;
		if(str != null) {
			int index = str.indexOf(" ");
			if (index == -1 )
				index = str.length();
			logFileName = str.substring(0,index).trim();
		}
		return logFileName;
	}

	/**
	 * Removes null and blank entries from v in place. The index steps back after each removal so
	 * that the element shifted into that slot is checked too.
	 */
	private void removeNullEmptyValues(Vector v) {
		entry(this,"removeNullEmptyValues(Vector)"); String value;
		for (int i = 0; i < v.size(); ++i) {
			value = (String)v.elementAt(i);
			if ((value == null) || (value.trim().length() == 0)) {
				v.remove(i); i--;
			}
		}
		exit(this,"removeNullEmptyValues(Vector)");
	}


	/**
	 * Prints to standard output; callers reach it only when DEBUG is true.
	 */
	private void Debug(String str) {
		entryExit(this,"Debug(String str)");
		System.out.println(str);
	}

	/** A helper method that collects the apache config files
	 * from the APACHE_ADMIN_FILE and APACHE_WEB_FILE parameters
	 */
	 private ArrayList evaluateParameters() throws Exception {

		// admin = config file named in the ncf file (or the parameter)
		//  web = httpd.conf
		ArrayList results = new ArrayList();

		// Returns at most one admin config file followed by one or more web config files, and
		// never null. It throws LocalizedException when APACHE_ADMIN_FILE has more than one
		// non-empty value.
		entry(this,"evaluateParameters()");
		Vector pValues = getParameterValues(PARAMETERS[1]);
		String admnFile = null;
		removeNullEmptyValues(pValues);
		switch(pValues.size()) {


		// Without an APACHE_ADMIN_FILE value, the admin file comes from the ncf for the release:
		// NVXADMUP.NCF on 6.0 and ADMSRVUP.NCF otherwise. If none is found, only web files are
		// returned.
		case 0: {
		// if the admin file is present, admnFile will be filled. Otherwise, don't.

		if (OS_VERSION.startsWith(NETWARE_VERSION_6_0) )
			admnFile = getAdmnFromNcf(HTTP_APACHE_60_NCF);
		 else
			admnFile = getAdmnFromNcf(HTTP_APACHE_65_NCF);

		  if (admnFile != null) results.add(admnFile);
		  break;
		}
		case 1:
			results.add(pValues.elementAt(0));
		break;
		// More than one admin value is an error for the whole run, not only for the Apache table.
		default:
		exit(this,"evaluateParameters()");
		throw new LocalizedException("HCVHC0010E",
						   COMMON_MESSAGE_CATALOG,
						   "Parameter {0} cannot have more than one value.",new Object[]{
		PARAMETERS[1]});

		}

		// add in the web config file (httpd.conf).
		pValues = getParameterValues(PARAMETERS[2]);
		// APACHE_WEB_FILE may hold several values, and each one is returned. With none, the
		// default path depends on whether the apache2 httpd.conf exists.
		String configFile = null;
		removeNullEmptyValues(pValues);
		if (pValues.size() == 0) {
		// default value

		if (new File(DEFAULT_APACHE2_WEB_CONFIG_FILE).exists())
			configFile = DEFAULT_APACHE2_WEB_CONFIG_FILE;
		else
			configFile = DEFAULT_APACHE_WEB_CONFIG_FILE;
	  results.add(configFile);
		} else  {
	  results.addAll(pValues);
		}

		exit(this,"evaluateParameters()");
		return results;
	} // end evaluateParameters

	/**
	 *
	 *  A Helper method that reads the apache admin config file
	 *  and tries to find the admin_config file involved
	 * @return the admin_config file
	 */
	private String getAdmnFromNcf(String ncfFile) {
		// Scans the ncf file for the first non-comment line containing "apache " or "apache2 " and
		// returns the word after the first -f on that line. For LOAD APACHE2 -D SYS:/APACHE2 -F
		// SYS:/APACHE2/CONF/ADM.CONF the result is sys:/apache2/conf/adm.conf. A missing file, a
		// read error, or no such line or option gives null with a warning.
		entry (this,"getAdmnFromNcf(String filename)");
		String results = null;
		File f = new File(ncfFile);
		if (!f.exists()) {
			logMessage("HCVHC0011W",
						   COMMON_MESSAGE_CATALOG,
						   "File {0} does not exist.",new Object[]{
							ncfFile});
		exit(this,"getAdmnFromNcf(String filename)" );
		return null;
		}

		BufferedReader input = null;
		// open up the file, go until we see a line that contains an apache command
		try {
			input = new BufferedReader(new FileReader(f));
		} catch (IOException ioe) {
			logMessage("HCVHC0022W", COMMON_MESSAGE_CATALOG,
				   "An error occurred opening the file {0}.",new Object[]{ncfFile});
			exit(this,"getAdmnFromNcf(String filename)" );
			return null;
		}

		String line = null;



		// <path to apache>/apache -d <path to apache> -f <path to file of config instructions> -n <server name as it appears in NDS>

		int index=-1;
		int apacheIdx = -1;


		try {
			while ((line = input.readLine()) != null) {
			line = line.trim();
		// exclude comments
		if (line.startsWith(COMMENT_CHAR))
				continue;

		// Lowercasing here makes the apache and -f matches case-insensitive, and it also
		// lowercases the returned path.
		line = line.toLowerCase();

		apacheIdx = line.indexOf("apache ");
		if (apacheIdx == -1) apacheIdx = line.indexOf("apache2 ");
		// Only the first matching line is considered; it either yields the path or ends the scan
		// with a warning.
		if (apacheIdx != -1) {
				// now find the -f option
				index = line.indexOf("-f");
				// if the -f option is not there, we have a problem
				if (index == -1) {
				logMessage("HCVHC0035W",COMMON_MESSAGE_CATALOG,
								"The file {0} exists but does not contain the required entry: {1}.",
								new Object[]{ncfFile,"-f"});
				return null;
				} else {
				// skip past "-f"
				index +=2;
				// Skips -f and any spaces after it; the path runs to the next space or to the end
				// of the line.
				line = line.substring(index).trim();
			int endcmd=line.indexOf(" ");
			if (endcmd == -1) {
				// the file name runs to the end of the line
			endcmd = line.length();
			}
			results = line.substring(0,endcmd);
			return results;
				}

			}
			}
			}catch (IOException ioe) {
			logMessage("HCVHC0023W",
					COMMON_MESSAGE_CATALOG,
					"An error occurred reading the file {0}.",new Object[]{ncfFile});
			exit(this,"getAdmnFromNcf(String filename)");
			return null;
			}
		finally {
			try {
				if (input != null)
					input.close();
			} catch (Exception ioe) {}
		}
		// no apache command line found
		logMessage("HCVHC0035W",COMMON_MESSAGE_CATALOG,
						"The file {0} exists but does not contain the required entry: {1}.",
						new Object[]{ncfFile,"-f"});
		exit(this,"getAdmnFromNcf(String filename)");

		return null;
	 }

	 /**
	  * Removes one pair of surrounding double quotes and then one leading slash or backslash,
	  * trimming after each; "/logs/x" in quotes becomes logs/x. A value with a quote at only one
	  * end throws, and every caller logs that before storing null. Null passes through unchanged.
	  */
	 private String processFileName(String line) throws Exception {
	 	entryExit(this,"processFileName(String filename)");
	 	if (line != null) {
			if (line.startsWith("\"") && line.endsWith("\""))
				line = line.substring(1,line.length()-1).trim();
			else if (line.startsWith("\"") || line.endsWith("\""))
				throw new Exception();
		}

		if (line != null && (line.startsWith("\\") || line.startsWith("/")))
			line = line.substring(1,line.length()).trim();

		return line;
	}

}
