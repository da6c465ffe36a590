/*
 * Stand-in for the native methods of CRMeeting in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMeeting;
import com.qualerex.crminterface.CRMeetingCallback;
import com.qualerex.crminterface.ShareStateMgr;
import com.qualerex.crminterface.model.SdkInitDat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = CRMeeting.class, callNativeMethodsByDefault = true)
public class ShadowCRMeeting {

    @Implementation
    protected static void init(CRMeetingCallback callback, ShareStateMgr.ShareMgrHelper shareMgrHelper, SdkInitDat sdkInitDat) {
        MeetingEngine.requireLoaded();
        MeetingEngine.callback = callback;
    }

    @Implementation
    protected static void unInitJni() {
        MeetingEngine.requireLoaded();
        MeetingEngine.callback = null;
    }

    /** Each test starts in a new, empty meeting; the loaded library and its callback stay. */
    @Resetter
    public static void reset() {
        MeetingEngine.reset();
    }
}
