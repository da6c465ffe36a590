/*
 * A confirmation dialog that closes every member's mic only when the user presses OK; cancelling
 * just dismisses it.
 */
package com.qualerex.meeting.main

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment

import com.qualerex.crminterface.CRMeetingAudio
import com.uin.UINMeeting.R

/**
 * Asks before closing the mic of every member.
 */
class MuteDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cancel button has no listener, so it only dismisses, and closeAllMic runs solely
        // from the OK click.
        return AlertDialog.Builder(activity)
            .setMessage(R.string.member_mute_tip)
            .setPositiveButton(android.R.string.ok) { _, _ -> CRMeetingAudio.closeAllMic() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
