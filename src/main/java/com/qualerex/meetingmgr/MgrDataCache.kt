package com.qualerex.meetingmgr

import com.qualerex.crminterface.CRMeetingMgrCallback
import com.qualerex.crminterface.MgrCallback
import com.qualerex.crminterface.model.LoginRsp
import com.qualerex.crminterface.model.MeetInfo

/**
 * What the meeting manager told this client: the login and the meeting.
 */
object MgrDataCache {
    var loginRsp = LoginRsp()
    var meetInfo = MeetInfo()

    private val mgrCallback = object : CRMeetingMgrCallback() {
        override fun loginSuccess(rslt: LoginRsp, extra: String?) {
            loginRsp = rslt
        }

        override fun createMeetingSuccess(meetinfo: MeetInfo, extra: String?) {
            meetInfo = meetinfo
        }

        override fun getMeetingInfo(meetinfo: MeetInfo, extra: String?) {
            meetInfo = meetinfo
        }
    }

    /**
     * Starts listening to the manager's events; call on the main thread.
     */
    @JvmStatic
    fun init() {
        MgrCallback.getInstance().registerCallback(mgrCallback)
    }
}
