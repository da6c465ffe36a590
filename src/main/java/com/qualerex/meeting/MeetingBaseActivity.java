package com.qualerex.meeting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qualerex.crminterface.CRMeeting;
import com.qualerex.crminterface.CRMeetingBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the meeting screens: they run only on an initialised SDK, and the mic and camera need
 * their permissions.
 */
public class MeetingBaseActivity extends FragmentActivity {
    private static final int REQUEST_SDK_MAIN_PERMISSIONS = 1;
    private static final String[] SDK_MAIN_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * False, and the screen finishes, when the SDK is not initialised.
     */
    protected boolean checkEnvironment() {
        if (CRMeetingBase.hasInit() && CRMeeting.hasInit()) {
            return true;
        }
        finish();
        return false;
    }

    /**
     * True when the mic and camera permissions are granted; otherwise asks for the missing ones
     * and returns false.
     */
    public boolean applySDKMainPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : SDK_MAIN_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_SDK_MAIN_PERMISSIONS);
        return false;
    }
}
