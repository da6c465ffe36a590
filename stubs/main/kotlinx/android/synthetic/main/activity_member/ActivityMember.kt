/*
 * Stand-in for what the Kotlin Android Extensions compiler plugin (kotlinx.android.synthetic) would
 * generate for res/layout/activity_member.xml: Activity extension properties, one per view id that
 * MemberActivity uses, each looking its view up by id. The plugin cannot be had here (README,
 * "Stand-ins").
 */
package kotlinx.android.synthetic.main.activity_member

import android.app.Activity
import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.uin.UINMeeting.R

val Activity.vGap: View
    get() = findViewById(R.id.vGap)

val Activity.tvTitle: TextView
    get() = findViewById(R.id.tvTitle)

val Activity.rvMember: RecyclerView
    get() = findViewById(R.id.rvMember)

val Activity.groupHostBtn: Group
    get() = findViewById(R.id.groupHostBtn)

val Activity.textLock: TextView
    get() = findViewById(R.id.textLock)
