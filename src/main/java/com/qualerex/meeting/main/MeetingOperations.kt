package com.qualerex.meeting.main

import android.content.Context

import com.qualerex.crminterface.CRMeetingAudio
import com.qualerex.crminterface.CRMeetingMember
import com.qualerex.crminterface.CRMeetingVideo
import com.qualerex.crminterface.model.ASTATUS
import com.qualerex.crminterface.model.MeetInfo
import com.qualerex.crminterface.model.VSTATUS
import com.qualerex.meetingmgr.MgrDataCache

/**
 * The meeting this client is in, as the manager described it.
 */
fun getMeetInfo(): MeetInfo {
    return MgrDataCache.meetInfo
}

/**
 * Closes the member's mic when it is open or opening, else opens it.
 */
fun Context.openOrCloseMic(termId: Short) {
    val member = CRMeetingMember.getMemberInfo(termId) ?: return
    if (member.audioStatus == ASTATUS.AOPEN || member.audioStatus == ASTATUS.AOPENING) {
        CRMeetingAudio.closeMic(termId)
    } else {
        CRMeetingAudio.openMic(termId)
    }
}

/**
 * Closes the member's camera when it is open or opening, else opens it.
 */
fun Context.openOrCloseCamera(termId: Short) {
    val status = CRMeetingMember.getVideoStatus(termId)
    if (status == VSTATUS.VOPEN || status == VSTATUS.VOPENING) {
        CRMeetingVideo.closeVideo(termId)
    } else {
        CRMeetingVideo.openVideo(termId)
    }
}
