package com.qualerex.meeting.memberui

import com.qualerex.crminterface.model.LocMemberData

/**
 * What MemberHelper hands on to the member screen.
 */
interface MemberHelperCallback {
    /** The whole list, sorted by MemberHelperComparator. */
    fun onDataChanged(memList: List<LocMemberData>)

    fun onDelMember(memberData: LocMemberData, needUpdate: Boolean)

    fun onAddMember(memberData: LocMemberData, needUpdate: Boolean)

    /** The member's data (name, mic, camera) changed in the list last handed on. */
    fun onMemberInfoChanged(terminalId: Short)

    fun onMemberActorChanged(srcTermID: Short, dstTermID: Short)

    fun onInputEnergyUpdate(termId: Short, oldLevel: Int, newLevel: Int)
}
