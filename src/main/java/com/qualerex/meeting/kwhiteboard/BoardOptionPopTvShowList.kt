/*
 * Returns the tv_show_videolist TextView from the given content view, looked up again on every
 * invoke.
 */
package com.qualerex.meeting.kwhiteboard

import android.view.View
import android.widget.TextView
import com.uin.UINMeeting.R

internal class BoardOptionPopTvShowList(private val contentView: View) : (() -> TextView) {
    override fun invoke(): TextView {
        return contentView.findViewById(R.id.tv_show_videolist)
    }
}
