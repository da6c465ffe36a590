/*
 * Formats printf-style messages with java.util.Formatter and passes them, with a level from 0 to 3
 * for d, i, w and e, to a native writer.
 */
package com.qualerex.crminterface;

import java.util.Formatter;

//日志接口类
public class CRMLog
{
	public static void d(String pattern, Object...	args)
	{
		writeLog(0, pattern, args);
	}
	public static void i(String pattern, Object...	args)
	{
		writeLog(1, pattern, args);
	}
	public static void w(String pattern, Object...	args)
	{
		writeLog(2, pattern, args);
	}
	public static void e(String pattern, Object...	args)
	{
		writeLog(3, pattern, args);
	}
	private static void writeLog(int level, String pattern, Object...	args)
	{
		// hasInit becomes true only after CRMeetingBase.init has loaded the native library, so the
		// native writeLog is never reached before that point.
		if(!CRMeetingBase.hasInit())
		{
			return;
		}
		Formatter formatter = new Formatter();
		writeLog(level, formatter.format(pattern, args).toString());
	}
	private native static void writeLog(int level, String meg);
}
