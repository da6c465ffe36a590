/*
 * Orders LocMemberData for the member list. The local member comes first, then the host, then
 * members whose actor is ACTOR_ASSISTANT, then ACTOR_DEMO, then open mics. Two members who are
 * both AOPENING are ordered by earlier askMicTime, and gbkName decides everything else.
 */
package com.qualerex.meeting.memberui

import com.qualerex.crminterface.CRMeetingMember
import com.qualerex.crminterface.model.ASTATUS
import com.qualerex.crminterface.model.LocMemberData

/**
 * 成员排序规则
 *    本人 > 主持 > actor 为 8 > actor 为 1 > 麦克风打开 > 举手时间 > 名称
 */
internal object MemberHelperComparator: Comparator<LocMemberData> {
    override fun compare(o1: LocMemberData, o2: LocMemberData): Int {
            // The local member sorts first, then the host. Two members of the same rank go on to the
            // next rule.
            if (o1.termId == CRMeetingMember.getMyTermId()) {
                return -1
            }
            if (o2.termId == CRMeetingMember.getMyTermId()) {
                return 1
            }
            if (o1.IsHost() && !o2.IsHost()) {
                //主持
                return -1
            }
            if (o2.IsHost() && !o1.IsHost()) {
                return 1
            }
            // Assistant is checked before demo, so an assistant sorts ahead of a demo member when
            // neither is the local member or the host.
            if (o1.actor == LocMemberData.ACTOR_ASSISTANT && o2.actor != LocMemberData.ACTOR_ASSISTANT) {
                return -1
            }
            if (o2.actor == LocMemberData.ACTOR_ASSISTANT && o1.actor != LocMemberData.ACTOR_ASSISTANT) {
                return 1
            }
            if (o1.actor == LocMemberData.ACTOR_DEMO && o2.actor != LocMemberData.ACTOR_DEMO) {
                return -1
            }
            if (o2.actor == LocMemberData.ACTOR_DEMO && o1.actor != LocMemberData.ACTOR_DEMO) {
                return 1
            }
            // When the statuses differ, an AOPEN member goes first; if neither is AOPEN, the pair
            // falls through to the name comparison at the end.
            if (o1.audioStatus != o2.audioStatus) {
                //按mic状态
                if (o1.audioStatus == ASTATUS.AOPEN) {
                    return -1
                } else if (o2.audioStatus == ASTATUS.AOPEN) {
                    return 1
                }
            } else if (o1.audioStatus == ASTATUS.AOPENING) {
                //按打开/举手时间
                return if (o1.askMicTime > o2.askMicTime) {
                    1
                } else if (o1.askMicTime < o2.askMicTime) {
                    -1
                } else {
                    o1.gbkName.compareTo(o2.gbkName)
                }
            }
          return o1.gbkName.compareTo(o2.gbkName)
    }

}
