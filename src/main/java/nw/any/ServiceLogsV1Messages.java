/*
 * Supplies message text through the ListResourceBundle lookup: callers fetch entries by the key
 * constants declared below, and getContents hands the key/text table to the bundle machinery. The
 * warning entry is a pattern whose placeholders the caller fills in.
 */
package nw.any;

import java.util.ListResourceBundle;

public class ServiceLogsV1Messages extends ListResourceBundle
{
   private static final String COPYRIGHT =
     "IBM Confidential OCO Source Materials "+
     "5724-F82 (C) Copyright IBM Corp. 2004 " +
     "The source code for this program is not published "+
     "or otherwise divested of its trade secrets, "+
     "irrespective of what has been deposited with the "+
     "U.S. Copyright Office.";

   /**
    * The fully qualified name of this class, usable as the base name when loading the bundle.
    */
   public static final String CLASS_NAME = "nw.any.ServiceLogsV1Messages";
   // Return the contents
   public Object[][] getContents()
   {
      // Returns the shared static table itself, so callers must not modify it.
      return contents_;
   }

   public static final String description = "description";
   /**
    * The key equals its own name, and the message text repeats it as a prefix.
    */
   public static final String HCVNW0081W = "HCVNW0081W";  

    // Fill the contents
   private static final Object[][] contents_ =
   {
      {description,
           "Description: Returns the configuration settings of the NetWare FTP and HTTP servers.\n" +
           "Also returns the audit settings of the DHCP server using the DHCP server object from the NDS.\n" +
           "Default Parameters:\n" +
           "Parameter Name:\n" +
           "FTP_CONFIG_FILE Default value: sys:/etc/ftpserv.cfg\n" +
           "APACHE_ADMIN_FILE Default value: Present in the ncf file. On NetWare 6.0, the sys:/system/nvxadmup.ncf file is used; on NetWare 6.5, the sys:/system/admsrvup.ncf file is used.\n" +
           "APACHE_WEB_FILE Default value: httpd.conf in the sys:/apache2/conf or sys:/apache/conf directory.\n"},
      {HCVNW0081W,"HCVNW0081W The {0} attribute in the {2} file contains an incorrect value. The value in error is: {1}."},  
   };
}
