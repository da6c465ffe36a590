/*
 * Checks that the app starts up correctly. The running Application is a MeetingApplication. It has
 * made a CrashHandler the default uncaught-exception handler, and it has connected the manager
 * cache so that a login reaches it. The package's launch intent names MemberActivity, and that
 * activity goes through a full setup without finishing.
 */
package com.qualerex.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.qualerex.meeting.memberui.MemberActivity;
import com.qualerex.meetingmgr.MgrDataCache;
import com.qualerex.uitool.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    /** The Application installs the crash handler and the manager cache; the launcher is the member screen. */
    @Test
    public void startsIntoTheMemberScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MeetingApplication);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // Nothing in the test connects MgrDataCache itself, so the nickname arriving there depends
        // on application start-up having done it.
        MeetingEngine.loginSuccess("Alice");
        assertEquals("Alice", MgrDataCache.INSTANCE.getLoginRsp().nickName);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MemberActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class, launch).setup();
        Activity activity = controller.get();
        assertFalse(activity.isFinishing());
        // The activity is taken down through pause, stop and destroy so it does not outlive the
        // test.
        controller.pause().stop().destroy();
    }
}
