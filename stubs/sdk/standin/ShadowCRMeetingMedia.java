/*
 * Stand-in for the native methods of CRMeetingMedia in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMeetingMedia;
import com.qualerex.crminterface.model.RawFrame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CRMeetingMedia.class, callNativeMethodsByDefault = true)
public class ShadowCRMeetingMedia {

    @Implementation
    protected static boolean GetMediaImg(RawFrame pImg) {
        MeetingEngine.requireLoaded();
        return MeetingEngine.fill(MeetingEngine.mediaFrame, pImg);
    }
}
