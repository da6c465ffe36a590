/*
 * Shows the meeting's member list with a count in the title, plus host controls for inviting,
 * muting and locking the room. onCreate sets up the list with a MemberAdapter and sets the host
 * buttons and lock label from CRMeetingMember. After that, MemberHelper drives the screen: this
 * activity is its callback from onResume until onDestroy. Each member callback is passed on to the
 * adapter, and those that add, remove or replace members also rewrite the title from the adapter's
 * new count.
 */
package com.qualerex.meeting.memberui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.qualerex.crminterface.CRMeetingMember
import com.qualerex.crminterface.model.LocMemberData
import com.qualerex.meeting.MeetingBaseActivity
import com.qualerex.meeting.main.MuteDialog
import com.qualerex.meeting.main.getMeetInfo
import com.qualerex.meetingmgr.MgrDataCache
import com.qualerex.meetingmgr.ShareDialog
import com.qualerex.ui_common.IconToast
import com.uin.UINMeeting.R
import kotlinx.android.synthetic.main.activity_member.*

class MemberActivity : MeetingBaseActivity(), View.OnClickListener, MemberHelperCallback {
    // Built on first use, which is the assignment in onCreate; every later callback works on this
    // same instance.
    private val mAdapter by lazy { MemberAdapter(activity = this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the environment check fails the method returns before the layout is set, so none of
        // the views below are set up.
        if (!super.checkEnvironment()) {
            return
        }
        setContentView(R.layout.activity_member)
        vGap.visibility = View.GONE
        tvTitle.text = getString(R.string.member_title, 0)
        rvMember.adapter = mAdapter
        rvMember.layoutManager = LinearLayoutManager(this)
        refreshHostBtn()
        refreshLock( CRMeetingMember.isRoomLocked() )
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume but cleared only in onDestroy, so callbacks keep arriving while the
        // screen is paused.
        MemberHelper.setUICallback(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MemberHelper.setUICallback(null)
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.ivBack -> finish()
            v?.id == R.id.tvInvite -> {
                val shareDialog = ShareDialog()
                shareDialog.setShareInfo(getMeetInfo(), MgrDataCache.loginRsp.nickName)
                shareDialog.show(supportFragmentManager, "")
            }
            v?.id == R.id.tvMute -> {
                val muteDialog = MuteDialog()
                muteDialog.show(supportFragmentManager, "")
            }
            v?.id == R.id.tvLock -> {
                // The current state is read once, and the toast, lockRoom and the label all follow
                // from it. For example, an unlocked room shows the first tip, gets locked, and its
                // label becomes the unlock text.
                val  isRoomLocked = CRMeetingMember.isRoomLocked()
                if ( isRoomLocked ) {
                    IconToast.getInstance().showToast( getString(R.string.member_lock_tip2))
                } else {
                    IconToast.getInstance().showToast( getString(R.string.member_lock_tip1))
                }
                CRMeetingMember.lockRoom( isRoomLocked.not() )
                refreshLock( !isRoomLocked )
            }
        }
    }

    override fun onInputEnergyUpdate(termId: Short, oldLevel: Int, newLevel: Int) {
        // Level changes use the variant that updates a visible row's holder in place, without a
        // full rebind.
        mAdapter.onMemberInfoChanged(rvMember, termId)
    }

    override fun onDataChanged(memList: List<LocMemberData>) {
        mAdapter.onDataChanged(memList)
        tvTitle.text = getString(R.string.member_title, mAdapter.getMemberCount())
    }

    override fun onDelMember(memberData: LocMemberData, needUpdate: Boolean) {
        mAdapter.onDelMember(memberData, needUpdate)
        tvTitle.text = getString(R.string.member_title, mAdapter.getMemberCount())
    }

    override fun onAddMember(memberData: LocMemberData, needUpdate: Boolean) {
        mAdapter.onAddMember(memberData, needUpdate)
        tvTitle.text = getString(R.string.member_title, mAdapter.getMemberCount())
    }

    override fun onMemberInfoChanged(terminalId: Short) {
        mAdapter.onMemberInfoChanged(rvMember, terminalId)
    }

    override fun onMemberActorChanged(srcTermID: Short, dstTermID: Short) {
        // A role change can change whether the local member is host or assistant, so the host
        // buttons are checked again before both rows are rebound.
        refreshHostBtn()
        mAdapter.onMemberInfoChanged(dstTermID)
        mAdapter.onMemberInfoChanged(srcTermID)

    }

    private fun refreshHostBtn() {
        if(CRMeetingMember.IsHost() || CRMeetingMember.IsAssistant()) {
            groupHostBtn.visibility = View.VISIBLE
        } else {
            groupHostBtn.visibility = View.GONE
        }
    }

    // The label names the action, not the state: a locked room shows the unlock text.
    private fun refreshLock(  isRoomLocked:Boolean ) {
        if( isRoomLocked) {
            textLock.text = getString( R.string.member_unlock )
        } else {
            textLock.text = getString( R.string.member_lock )
        }
    }

}
