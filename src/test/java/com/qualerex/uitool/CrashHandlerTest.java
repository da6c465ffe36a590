/*
 * Checks, under Robolectric, that the default uncaught-exception handler already in place when the
 * test runs is a CrashHandler. When a crash reaches it, it writes the exception's type, message
 * and stack frames to the SDK log read through CRMeetingBase.GetLastLogData, then passes the same
 * Throwable on to the handler it was given to chain to.
 */
package com.qualerex.uitool;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qualerex.crminterface.CRMeetingBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /** The Application's handler logs the crash's stack, then hands it to the handler that was there before. */
    @Test
    public void crashIsLoggedThenHandedOn() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CrashHandler);

        // A one-slot array lets the lambda record the Throwable, since a lambda may only capture
        // effectively final locals.
        Throwable[] handedOn = new Throwable[1];
        ((CrashHandler) installed).setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        IllegalStateException crash = new IllegalStateException("boom");
        installed.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        String log = new String(CRMeetingBase.GetLastLogData());
        // The logged line is the exception's toString preceded by an "E" level marker.
        assertTrue(log.contains("E java.lang.IllegalStateException: boom"));
        assertTrue(log.contains("at com.qualerex.uitool.CrashHandlerTest.crashIsLoggedThenHandedOn"));
    }
}
