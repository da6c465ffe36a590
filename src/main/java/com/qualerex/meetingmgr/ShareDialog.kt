/*
 * Shows a meeting invitation whose text is built from a MeetInfo and a nickname. The text is made
 * only in onCreateDialog, so setShareInfo must be called before the dialog is shown.
 */
package com.qualerex.meetingmgr

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment

import com.qualerex.crminterface.model.MeetInfo
import com.uin.UINMeeting.R

/**
 * Shows the invitation to the meeting, from the inviting member.
 */
class ShareDialog : DialogFragment() {
    private var meetInfo = MeetInfo()
    private var nickname = ""

    fun setShareInfo(meetInfo: MeetInfo, nickname: String) {
        this.meetInfo = meetInfo
        this.nickname = nickname
    }

    /**
     * The string share_text gets, in order, the nickname, subject, meeting ID and password.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(R.string.share_title)
            .setMessage(getString(R.string.share_text, nickname, meetInfo.subject, meetInfo.ID, meetInfo.pswd))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
