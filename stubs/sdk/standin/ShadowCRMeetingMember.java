/*
 * Stand-in for the native methods of CRMeetingMember in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMeetingMember;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.VSTATUS;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = CRMeetingMember.class, callNativeMethodsByDefault = true)
public class ShadowCRMeetingMember {

    @Implementation
    protected static short getMyTermId() {
        MeetingEngine.requireLoaded();
        return MeetingEngine.myTermId;
    }

    @Implementation
    protected static List<LocMemberData> getAllMembers() {
        MeetingEngine.requireLoaded();
        List<LocMemberData> list = new ArrayList<>();
        for (LocMemberData member : MeetingEngine.members.values()) {
            list.add(MeetingEngine.copy(member));
        }
        return list;
    }

    @Implementation
    protected static LocMemberData getMemberInfo(short termId) {
        MeetingEngine.requireLoaded();
        LocMemberData member = MeetingEngine.members.get(termId);
        return member == null ? null : MeetingEngine.copy(member);
    }

    @Implementation
    protected static String getNicknameById(short termId) {
        MeetingEngine.requireLoaded();
        LocMemberData member = MeetingEngine.members.get(termId);
        return member == null ? "" : member.nickname;
    }

    @Implementation
    protected static int getMemberActorByID(short termId) {
        MeetingEngine.requireLoaded();
        LocMemberData member = MeetingEngine.members.get(termId);
        return member == null ? 0 : member.actor;
    }

    @Implementation
    protected static VSTATUS getVideoStatus(short termId) {
        MeetingEngine.requireLoaded();
        LocMemberData member = MeetingEngine.members.get(termId);
        return member == null ? VSTATUS.VNULL : member.videoStatus;
    }

    @Implementation
    protected static boolean IsHost() {
        LocMemberData me = MeetingEngine.members.get(getMyTermId());
        return me != null && me.IsHost();
    }

    @Implementation
    protected static boolean IsAssistant() {
        LocMemberData me = MeetingEngine.members.get(getMyTermId());
        return me != null && me.isAssistant();
    }

    @Implementation
    protected static boolean isRoomLocked() {
        MeetingEngine.requireLoaded();
        return MeetingEngine.roomLocked;
    }

    @Implementation
    protected static void lockRoom(boolean lock) {
        MeetingEngine.requireLoaded();
        MeetingEngine.roomLocked = lock;
        MeetingEngine.raise(cb -> cb.roomStateChanged(lock));
    }
}
