/*
 * Stand-in for the native methods of CRMeetingScreenShare in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMeetingScreenShare;
import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.ScreenMarkData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(value = CRMeetingScreenShare.class, callNativeMethodsByDefault = true)
public class ShadowCRMeetingScreenShare {

    @Implementation
    protected static boolean IsStarted() {
        MeetingEngine.requireLoaded();
        return MeetingEngine.sharerId != 0;
    }

    @Implementation
    protected static boolean IsMarkedState() {
        MeetingEngine.requireLoaded();
        return MeetingEngine.markStarted;
    }

    @Implementation
    protected static boolean IsEnableOtherMark() {
        MeetingEngine.requireLoaded();
        return MeetingEngine.otherMarkEnabled;
    }

    @Implementation
    protected static boolean getDecodeImg(RawFrame pImg) {
        MeetingEngine.requireLoaded();
        return MeetingEngine.fill(MeetingEngine.screenFrame, pImg);
    }

    /** The server keeps the mark for the others; the sender has drawn it already. */
    @Implementation
    protected static void sendMarkData(ScreenMarkData markData) {
        MeetingEngine.requireLoaded();
        MeetingEngine.marks.add(markData);
    }

    @Implementation
    protected static void syncGetAllMarkData() {
        MeetingEngine.requireLoaded();
        ArrayList<ScreenMarkData> all = new ArrayList<>(MeetingEngine.marks);
        MeetingEngine.raise(cb -> cb.sendAllMarkData(all));
    }
}
