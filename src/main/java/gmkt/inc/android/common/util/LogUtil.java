/*
 * Static helpers that forward to android.util.Log. The overloads that take a Throwable put the top
 * frame of its stack trace in front of the message; that frame names the method, file and line
 * where the Throwable was created. The other overloads log the message as it is.
 * exceptionStackTrace turns a whole stack trace into text and logs it through e.
 */
package gmkt.inc.android.common.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {
   public static final boolean LOG_ENABLE = true;
   public static final String LOG_TAG = "GMKT_COMMON";
   
  /**
   * Logs only the method frame, at verbose level.
   */
  static void currentExecMethodName(String tag, Throwable currentThrowable) {
      
      String strMethodName    = getCurrentMethodName(currentThrowable);
      
      Log.v(tag, String.format("currentExecMethodName [ %s ]", strMethodName));
  }

  public static void w(String tag, Throwable currentThrowable, String message) {
      
      String strMethodName    = getCurrentMethodName(currentThrowable);

      // The output reads like "[ com.x.Foo.bar(Foo.java:10) ]", then a new line with "====>
      // message".
      Log.w(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
  }

  public static void d(String tag, Throwable currentThrowable, String message) {
      
      String strMethodName    = getCurrentMethodName(currentThrowable);

      Log.d(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
      
  }

  public static void v(String tag, Throwable currentThrowable, String message) {
      
      String strMethodName    = getCurrentMethodName(currentThrowable);

      Log.v(tag, String.format("[ %s ] \n====> %s", strMethodName, message));      
      
  }

  public static void e(String tag, Throwable currentThrowable, String message) {
      
      String strMethodName    = getCurrentMethodName(currentThrowable);

      Log.e(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
      
  }

  public static void i(String tag, String message) {
      
      // The "%s" format prints a null message as the text "null".
      Log.i(tag, String.format("%s", message));    	
  }	

  public static void w(String tag, String message) {
      
      Log.w(tag, String.format("%s", message));
  }

  public static void d(String tag, String message) {
      
      Log.d(tag, String.format("%s", message));  
  }

  public static void v(String tag, String message) {
      
      Log.v(tag, String.format("%s", message));  
  	
  }

  public static void e(String tag, String message) {
      
      Log.e(tag, String.format("%s", message));    	
  	
  }
  
  /**
   * print stack trace exception
   * @param tag
   * @param exception
   */
  public static void exceptionStackTrace(String tag, Exception exception) {
      
      StringWriter sw = new StringWriter();
      
      // Writes the full trace, causes included, into a string so it can go through the
      // single-string e overload.
      exception.printStackTrace( new PrintWriter(sw) );
      
      String exceptionAsStrting = sw.toString();      

      e(tag, exceptionAsStrting);
      
  }
   
  static String getCurrentMethodName(Throwable currentTrowable) {

      // Element 0 is the frame where the Throwable was constructed, so it names the calling method
      // only when the Throwable is created at the call site.
      String strCurrentMethod = currentTrowable.getStackTrace()[0].toString();
      
      return(strCurrentMethod);   
  }
}
