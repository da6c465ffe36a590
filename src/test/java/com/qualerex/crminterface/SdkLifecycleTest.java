/*
 * Checks the SDK state that the Application sets up before any test runs, and that CRMeeting and
 * CRMeetingBase count their init calls. The second test unwinds both counts to zero and checks
 * that events stop. It then calls init as many times as it called uninit, so the counts end as it
 * found them.
 */
package com.qualerex.crminterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.qualerex.crminterface.model.SdkInitDat;
import com.qualerex.tool.MeetingHelper;
import com.uin.UINMeeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkLifecycleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The Application has started the SDK: settings file, PC id, OEM key and event delivery are in place. */
    @Test
    public void applicationStartsTheSdk() {
        assertTrue(CRMeetingBase.hasInit());
        assertTrue(CRMeeting.hasInit());
        String appPath = CRMeetingBase.GetAppPath();
        assertTrue(appPath.endsWith("/"));
        // The app path ends in "/", so a plain concatenation gives the settings file name.
        assertEquals(appPath + "UserCfg.ini", CRIniFileHelper.mDefCfgFileName);
        assertEquals(context.getString(R.string.OEMNAME), MeetingHelper.getInstance().GetOemKey());

        String pcId = CRMeetingBase.GetUsrPCID();
        assertNotNull(pcId);
        // The PC id is also stored under the key "PCID" in the settings file.
        assertEquals(pcId, CRIniFileHelper.GetInifileString("PCID"));

        List<Boolean> locks = new ArrayList<>();
        CRMeeting.registerCallback(new CRMeetingCallback() {
            @Override
            public void roomStateChanged(boolean lock) {
                locks.add(lock);
            }
        });
        CRMeetingMember.lockRoom(true);
        assertEquals(List.of(true), locks);
    }

    /** Only the last uninit tears down; a later init starts again and events flow to new listeners. */
    @Test
    public void initAndUninitAreReferenceCounted() {
        CRMeeting.init(context, new SdkInitDat(), null);
        // One extra init followed by one uninit leaves the SDK up, because the count only drops
        // back to the Application's.
        CRMeeting.uninit();
        assertTrue(CRMeeting.hasInit());

        List<Boolean> locks = new ArrayList<>();
        CRMeetingCallback listener = new CRMeetingCallback() {
            @Override
            public void roomStateChanged(boolean lock) {
                locks.add(lock);
            }
        };
        CRMeeting.registerCallback(listener);
        int meetingCount = 0;
        // The number of uninits needed is not fixed, so the loop runs until hasInit is false and
        // counts how many it took.
        while (CRMeeting.hasInit()) {
            CRMeeting.uninit();
            meetingCount++;
        }
        int baseCount = 0;
        while (CRMeetingBase.hasInit()) {
            CRMeetingBase.uninit();
            baseCount++;
        }
        assertFalse(CRMeetingBase.hasInit());
        // The listeners were dropped with the meeting.
        CRMeetingMember.lockRoom(true);
        assertTrue(locks.isEmpty());

        // Base is initialised again before the meeting layer, the reverse of the teardown order.
        for (int i = 0; i < baseCount; i++) {
            CRMeetingBase.init(context, new HashMap<String, String>(), false);
        }
        for (int i = 0; i < meetingCount; i++) {
            CRMeeting.init(context, new SdkInitDat(), null);
        }
        // The listener must be registered again because teardown dropped it, and it then hears
        // only the new event.
        CRMeeting.registerCallback(listener);
        CRMeetingMember.lockRoom(false);
        assertEquals(List.of(false), locks);
    }
}
