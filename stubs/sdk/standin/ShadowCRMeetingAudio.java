/*
 * Stand-in for the native methods of CRMeetingAudio in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMeetingAudio;
import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.LocMemberData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(value = CRMeetingAudio.class, callNativeMethodsByDefault = true)
public class ShadowCRMeetingAudio {
    static boolean speakerMute = false;

    @Implementation
    protected static void openMic(short dwUserID) {
        setMic(dwUserID, ASTATUS.AOPEN, false);
    }

    @Implementation
    protected static void closeMic(short dwUserID) {
        setMic(dwUserID, ASTATUS.ACLOSE, false);
    }

    /** Mutes every member; each change is raised with bChangeByMuteAll set. */
    @Implementation
    protected static void closeAllMic() {
        for (LocMemberData member : new ArrayList<>(MeetingEngine.members.values())) {
            setMic(member.termId, ASTATUS.ACLOSE, true);
        }
    }

    @Implementation
    protected static boolean isMicOpened() {
        MeetingEngine.requireLoaded();
        LocMemberData me = MeetingEngine.members.get(MeetingEngine.myTermId);
        return me != null && me.audioStatus == ASTATUS.AOPEN;
    }

    @Implementation
    protected static boolean SetSpeakerMute(boolean bMute) {
        MeetingEngine.requireLoaded();
        speakerMute = bMute;
        return true;
    }

    @Implementation
    protected static boolean GetSpeakerMute() {
        MeetingEngine.requireLoaded();
        return speakerMute;
    }

    /** The member's last input energy (MeetingEngine.inputEnergy), 0 before any. */
    @Implementation
    protected static int getMeetingMicEnergy(short dwUserID) {
        MeetingEngine.requireLoaded();
        Integer level = MeetingEngine.energy.get(dwUserID);
        return level == null ? 0 : level;
    }

    private static void setMic(short termId, ASTATUS status, boolean byMuteAll) {
        MeetingEngine.requireLoaded();
        LocMemberData member = MeetingEngine.members.get(termId);
        if (member == null || member.audioStatus == status) {
            return;
        }
        ASTATUS old = member.audioStatus;
        member.audioStatus = status;
        MeetingEngine.raise(cb -> cb.audioStatus(MeetingEngine.myTermId, termId, old, status, byMuteAll));
    }
}
