/*
 * Stand-in for the native methods of CRMeetingVideo in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMeetingVideo;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VSTATUS;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

@Implements(value = CRMeetingVideo.class, callNativeMethodsByDefault = true)
public class ShadowCRMeetingVideo {

    @Implementation
    protected static void openVideo(short sno) {
        setVideo(sno, VSTATUS.VOPEN);
    }

    @Implementation
    protected static void closeVideo(short sno) {
        setVideo(sno, VSTATUS.VCLOSE);
    }

    /** A member's first camera is its default one. */
    @Implementation
    protected static UsrCamID getDefCam(short termId) {
        MeetingEngine.requireLoaded();
        List<Short> cams = MeetingEngine.cameras.get(termId);
        return cams == null ? new UsrCamID() : new UsrCamID(termId, cams.get(0));
    }

    /** 0 while the member has one camera, else the camera's place among them from 1. */
    @Implementation
    protected static int getCamShowNo(UsrCamID camID) {
        MeetingEngine.requireLoaded();
        List<Short> cams = MeetingEngine.cameras.get(camID.termID);
        if (cams == null || cams.size() < 2) {
            return 0;
        }
        return cams.indexOf(camID.camID) + 1;
    }

    @Implementation
    protected static boolean GetVideoImg(UsrCamID camid, RawFrame pImg) {
        MeetingEngine.requireLoaded();
        return camid != null && MeetingEngine.fill(MeetingEngine.videoFrames.get(camid), pImg);
    }

    private static void setVideo(short termId, VSTATUS status) {
        MeetingEngine.requireLoaded();
        LocMemberData member = MeetingEngine.members.get(termId);
        if (member == null || member.videoStatus == status) {
            return;
        }
        VSTATUS old = member.videoStatus;
        member.videoStatus = status;
        MeetingEngine.raise(cb -> cb.videoStatus(MeetingEngine.myTermId, termId, old, status));
    }
}
