package net.sytador.qpost.lib.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * LogUtil은 Logging 관련 util이다.<br>
 *  -> 호출된 메서드 전체 명칭 + 메시지 format <br>
 *  -> ex)  class.method()+\nmessage
 */
public class LogUtil
{
	/**
	 * Not checked by any method in this class; every call logs regardless of this flag.
	 */
	public static final boolean LOG_ENABLE = true;

	public static final String LOG_TAG = "GMKT_COMMON"; // default LOG_TAG

	/**
	 * 현재 실행 중인 메서드 명칭을 출력한다.
	 */
	static void currentExecMethodName(String tag, Throwable currentThrowable)
	{
		String strMethodName = getCurrentMethodName(currentThrowable);

		Log.v(tag, String.format("currentExecMethodName [ %s ]", strMethodName));
	}

	/**
	 * Warning(경고) 메시지 출력
	 */
	public static void w(String tag, Throwable currentThrowable, String message)
	{
		String strMethodName = getCurrentMethodName(currentThrowable);
		Log.w(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
	}

	/**
	 * 디버깅 메시지 출력
	 */
	public static void d(String tag, Throwable currentThrowable, String message)
	{
		String strMethodName = getCurrentMethodName(currentThrowable);
		Log.d(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
	}

	/**
	 * Verbose 전체 정보 출력
	 */
	public static void v(String tag, Throwable currentThrowable, String message)
	{
		String strMethodName = getCurrentMethodName(currentThrowable);
		Log.v(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
	}

	/**
	 * Error 출력
	 */
	public static void e(String tag, Throwable currentThrowable, String message)
	{
		String strMethodName = getCurrentMethodName(currentThrowable);
		Log.e(tag, String.format("[ %s ] \n====> %s", strMethodName, message));
	}

	/**
	 * Info(정보) 메시지 출력
	 */
	public static void i(String tag, String message)
	{
		// Passing the message through "%s" means any % in it is printed as is and never read as a
		// format code.
		Log.i(tag, String.format("%s", message));
	}

	/**
	 * Warning(경고) 메시지 출력
	 */
	public static void w(String tag, String message)
	{
		Log.w(tag, String.format("%s", message));
	}

	/**
	 * 디버깅 메시지 출력
	 */
	public static void d(String tag, String message)
	{
		Log.d(tag, String.format("%s", message));
	}

	/**
	 * Verbose 전체 정보 출력
	 */
	public static void v(String tag, String message)
	{
		Log.v(tag, String.format("%s", message));
	}

	/**
	 * Error 출력
	 */
	public static void e(String tag, String message)
	{
		Log.e(tag, String.format("%s", message));
	}

	/**
	 * 에러 exception 시 스택 트레이스 전부를 표시한다.
	 */
	public static void exceptionStackTrace(String tag, Exception exception)
	{
		StringWriter sw = new StringWriter();

		// Writes the whole stack trace, including causes, into the string buffer.
		exception.printStackTrace(new PrintWriter(sw));
		String exceptionAsStrting = sw.toString();

		// Log output may cut off very long traces.
		LogUtil.e(tag, exceptionAsStrting);
	}

	/**
	 * 현재 실행되고 있는 메서드 명칭을 얻어낸다.
	 */
	static String getCurrentMethodName(Throwable currentTrowable)
	{
		// The caller passes new Throwable() at the call site, so frame 0 is that site, e.g.
		// "Foo.bar(Foo.java:42)".
		return currentTrowable.getStackTrace()[0].toString();
	}
}
