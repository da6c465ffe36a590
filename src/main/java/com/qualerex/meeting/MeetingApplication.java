package com.qualerex.meeting;

import android.app.Application;

import com.qualerex.crminterface.CRMeeting;
import com.qualerex.crminterface.CRMeetingBase;
import com.qualerex.crminterface.model.SdkInitDat;
import com.qualerex.meetingmgr.MgrDataCache;
import com.qualerex.uitool.CrashHandler;

import java.util.HashMap;

/**
 * The program's start: the SDK is ready before the first screen, and a crash is logged before the
 * previous handler gets it.
 */
public class MeetingApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CRMeetingBase.init(this, new HashMap<String, String>(), false);
        CRMeeting.init(this, new SdkInitDat(), null);
        MgrDataCache.init();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
    }
}
