package com.qualerex.crminterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CRMLogTest {

    private static String sdkLog() {
        return new String(CRMeetingBase.GetLastLogData());
    }

    /** Messages are formatted into the SDK log after init and dropped, unformatted, before it. */
    @Test
    public void logIsWrittenOnlyWhileTheSdkIsInitialised() {
        CRMLog.w("joined %s as %d", "room", 7);
        assertTrue(sdkLog().contains("W joined room as 7\n"));

        int count = 0;
        while (CRMeetingBase.hasInit()) {
            CRMeetingBase.uninit();
            count++;
        }
        // A pattern that cannot be formatted shows that it is not even formatted.
        CRMLog.e("dropped %d", "not a number");
        for (int i = 0; i < count; i++) {
            CRMeetingBase.init(RuntimeEnvironment.getApplication(), new HashMap<String, String>(), false);
        }
        assertFalse(sdkLog().contains("dropped"));
    }
}
