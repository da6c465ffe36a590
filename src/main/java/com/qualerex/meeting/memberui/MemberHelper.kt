package com.qualerex.meeting.memberui

import com.qualerex.crminterface.CRMeeting
import com.qualerex.crminterface.CRMeetingCallback
import com.qualerex.crminterface.CRMeetingMember
import com.qualerex.crminterface.model.ASTATUS
import com.qualerex.crminterface.model.LocMemberData
import com.qualerex.crminterface.model.VSTATUS

/**
 * Keeps the meeting's members for the one member screen and hands the meeting's member events on
 * to it. Members are updated in place, so the rows holding them show the new data when re-bound.
 */
object MemberHelper {
    private var uiCallback: MemberHelperCallback? = null
    private val memberList = ArrayList<LocMemberData>()

    private val meetingCallback = object : CRMeetingCallback() {
        override fun entered(termID: Short, reEnter: Boolean) {
            val member = CRMeetingMember.getMemberInfo(termID) ?: return
            memberList.remove(member)
            memberList.add(member)
            memberList.sortWith(MemberHelperComparator)
            uiCallback?.onDataChanged(memberList)
        }

        override fun left(operaterId: Short, member: LocMemberData, reason: String?) {
            memberList.remove(member)
            uiCallback?.onDelMember(member, true)
        }

        override fun nicknameChanged(operID: Short, terminalId: Short, oldName: String?) {
            updateMember(terminalId)
        }

        override fun audioStatus(operID: Short, termID: Short, oldAs: ASTATUS?, newAs: ASTATUS?, bChangeByMuteAll: Boolean) {
            updateMember(termID)
        }

        override fun videoStatus(operID: Short, termID: Short, oldVs: VSTATUS?, newVs: VSTATUS?) {
            updateMember(termID)
        }

        override fun memberActorChanged(operID: Short, srcTermID: Short, dstTermID: Short, actorValue: Char) {
            refreshMember(srcTermID)
            refreshMember(dstTermID)
            uiCallback?.onMemberActorChanged(srcTermID, dstTermID)
        }

        override fun inputEnergyUpdate(termID: Short, oldLevel: Int, newLevel: Int) {
            uiCallback?.onInputEnergyUpdate(termID, oldLevel, newLevel)
        }
    }

    /**
     * Attaches the screen (null detaches it). The screen gets the current members at once and,
     * from then on, the meeting's member events. Call on the main thread.
     */
    fun setUICallback(callback: MemberHelperCallback?) {
        uiCallback = callback
        if (callback == null) {
            CRMeeting.unregisterCallback(meetingCallback)
            return
        }
        CRMeeting.registerCallback(meetingCallback)
        memberList.clear()
        memberList.addAll(CRMeetingMember.getAllMembers())
        memberList.sortWith(MemberHelperComparator)
        callback.onDataChanged(memberList)
    }

    private fun updateMember(termId: Short) {
        if (refreshMember(termId)) {
            uiCallback?.onMemberInfoChanged(termId)
        }
    }

    /** Copies the SDK's data of the member into the listed one; false when it is not listed. */
    private fun refreshMember(termId: Short): Boolean {
        val member = memberList.firstOrNull { it.termId == termId } ?: return false
        val info = CRMeetingMember.getMemberInfo(termId) ?: return false
        member.nickname = info.nickname
        member.gbkName = info.gbkName
        member.actor = info.actor
        member.audioStatus = info.audioStatus
        member.videoStatus = info.videoStatus
        member.askMicTime = info.askMicTime
        return true
    }
}
