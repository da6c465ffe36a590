/*
 * Backs the member RecyclerView with its own list of LocMemberData, which the activity's callbacks
 * replace, append to, remove from or redraw. Rows are found by terminal id with a linear scan.
 * Each bound MemberHolder shows a member's name, role label, and mic and camera state. Mic and
 * camera taps pass the activity's permission check before asking to toggle that member's device,
 * and a row tap goes to the clickListener given at construction.
 */
package com.qualerex.meeting.memberui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.qualerex.crminterface.CRMeetingMember
import com.qualerex.crminterface.ShareStateMgr
import com.qualerex.crminterface.model.LocMemberData
import com.qualerex.crminterface.model.ShareState
import com.qualerex.meeting.main.openOrCloseCamera
import com.qualerex.meeting.main.openOrCloseMic
import com.qualerex.ui_common.BusinessUtil
import com.qualerex.ui_controls.ImgTextView
import com.uin.UINMeeting.R

class MemberAdapter(
    val type: Int? = 0,
    val activity: MemberActivity,
    val clickListener: ((LocMemberData)->Unit) = {}
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MemberHelperCallback {
    // This list is the adapter's own: setData replaces its contents and does not keep the caller's
    // list.
    private var dataList = ArrayList<LocMemberData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MemberHolder).setData(position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(data: List<LocMemberData>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    // Returns the position of the first member with this termId, or -1 when none matches, which
    // includes an empty list.
    private fun getIndexFromId(id: Short): Int {
        dataList.forEachIndexed { index, memberData ->
            if (id == memberData.termId) {
                return index
            }
        }
        return -1
    }

    fun getMemberCount():Int {
        return dataList.size
    }
    // Null when the list is empty or the id is not present.
    fun getMemberInfo(termId:Short): LocMemberData? {
       if (dataList.isNotEmpty()) {
          val index = getIndexFromId(termId)
          if (index >= 0) {
              return dataList.get(index)
          }
       }
        return null
    }

    override fun onDataChanged(memList: List<LocMemberData>) {
        setData( memList )
    }

    override fun onDelMember(memberData: LocMemberData, needUpdate: Boolean) {
        // Removal goes by the member's equality; when no element matches, nothing changes and
        // nothing is redrawn.
        if (!dataList.remove(memberData)) {
            return
        }
        // With needUpdate false the list has already changed, but the RecyclerView is not told
        // until a later notify.
        if (!needUpdate) {
            return
        }
        notifyDataSetChanged()
    }


    override  fun onAddMember(memberData: LocMemberData, needUpdate: Boolean) {
        // New members are appended at the end, with no sorting here.
        dataList.add(memberData)
        if (!needUpdate) {
            return
        }
        notifyDataSetChanged()
    }

    fun onMemberInfoChanged(rvMember: RecyclerView, terminalId: Short) {
        try {
            val index = getIndexFromId(terminalId)
            if (index < 0) {
                return
            }
            // Only a row bound on screen has a holder. Otherwise the cast throws, the catch logs
            // it, and the row shows the new data the next time it is bound.
            val holder = rvMember.findViewHolderForAdapterPosition(index) as MemberHolder
            holder.updateMemberInfo(dataList[index])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The adapter does nothing for this callback or the next one; the activity handles both.
    override fun onInputEnergyUpdate(termId: Short, oldLevel: Int, newLevel: Int) {
    }

    override fun onMemberActorChanged(srcTermID: Short, dstTermID: Short) {
    }

    override fun onMemberInfoChanged(terminalId: Short) {
        try {
            val index = getIndexFromId(terminalId)
            if (index < 0) {
                return
            }
            // Unlike the RecyclerView variant, this rebinds the row through onBindViewHolder,
            // which also sets its click listeners again.
            notifyItemChanged(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvState: TextView = itemView.findViewById(R.id.tv_state)
        private val tvName: TextView = itemView.findViewById(R.id.tvName)
        private val tvActor: TextView = itemView.findViewById(R.id.tvActor)
        private val ivMic: ImgTextView = itemView.findViewById(R.id.ivMic)
        private val ivCam: ImgTextView = itemView.findViewById(R.id.ivCam)

        fun setData(position: Int) {
            // A position past the end of the list is skipped, and the row keeps whatever it showed
            // before.
            if (dataList.size <= position) {
                return
            }
            val context = itemView.context
            val data = dataList[position]
            updateMemberInfo(data)
            // Listeners capture the member bound now, so taps act on that member's termId until
            // the row is bound again.
            itemView.setOnClickListener { clickListener(data) }
            ivMic.setOnClickListener {
                // The mic is toggled only when applySDKMainPermissions returns true; the camera
                // listener below follows the same rule.
                if (activity.applySDKMainPermissions()) {
                    context.openOrCloseMic(termId = data.termId)
                }
            }
            ivCam.setOnClickListener {
                if (activity.applySDKMainPermissions()) {
                    context.openOrCloseCamera(termId = data.termId)
                }
            }
        }

        fun updateMemberInfo(locMemberData: LocMemberData) {
            val context = itemView.context
            // The role label joins its parts with commas in a fixed order: host, then demo or
            // assistant, then me. For example, a local member who is host gets the host and me
            // strings joined by a comma, and member_actor then formats that text.
            val actorBuilder = StringBuilder()
            if (locMemberData.IsHost()) {
                //主持人
                actorBuilder.append(itemView.context.getString(R.string.member_host))
            }
            // Demo shows only while the local share state is not SS_NULL. Assistant shows only
            // when demo does not and the member is not also host.
            if (locMemberData.isDemo() && ShareStateMgr.getLocShareState() != ShareState.SS_NULL) {
                if (actorBuilder.isNotEmpty()) {
                    actorBuilder.append(",")
                }
                actorBuilder.append(itemView.context.getString(R.string.member_demo))
            } else if (locMemberData.isAssistant() && !locMemberData.IsHost()) {
                //协助主持
                if (actorBuilder.isNotEmpty()) {
                    actorBuilder.append(",")
                }
                actorBuilder.append(itemView.context.getString(R.string.member_assistant))
            }
            if (locMemberData.termId == CRMeetingMember.getMyTermId()) {
                //自己
                if (actorBuilder.isNotEmpty()) {
                    actorBuilder.append(",")
                }
                actorBuilder.append(context.getString(R.string.member_me))
            }
            tvName.text = locMemberData.nickname
            tvActor.text = context.getString(R.string.member_actor, actorBuilder.toString())
            // An empty label hides the actor view rather than showing member_actor formatted with
            // empty text.
            tvActor.visibility = if (actorBuilder.isNotEmpty()) View.VISIBLE else View.GONE
            BusinessUtil.setMemMicImgState(ivMic, locMemberData.audioStatus, locMemberData.termId)
            BusinessUtil.setCameraImgState(ivCam, locMemberData.videoStatus, true)
        }
    }
}
