/*
 * Records an uncaught exception's stack trace at critical level in the meeting log, then passes
 * the same thread and exception to a wrapped handler that can be replaced after construction.
 */
package com.qualerex.uitool;

import android.content.Context;

import com.qualerex.tool.AndroidTool;
import com.qualerex.tool.MeetingTool;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler def)
    {
        mDefaultHandler = def;
    }
    
    /**
     * Replaces the handler that later crashes are forwarded to; it must be non-null before any
     * crash arrives, because the forwarding call is made without a check.
     */
    public void setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler def)
    {
        mDefaultHandler = def;
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        ex.printStackTrace();

        // Log the stack trace, then hand the crash on to the previous handler
        MeetingTool.javaLog(MeetingTool.LOG_LEVEL.CRIT, AndroidTool.throwable2String(ex));
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
