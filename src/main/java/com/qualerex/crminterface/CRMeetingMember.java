/*
 * Offers member queries, checks of the local user's roles and a room lock request, all as static
 * native calls. The class holds no fields, so every answer comes from native code.
 */
package com.qualerex.crminterface;

import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.VSTATUS;

import java.util.List;

/**
 * 成员相关操作接口类，本接口不提供可被外部引用的public级的构造函数
 */
public final class CRMeetingMember {

	private CRMeetingMember(){
	}

	/**
	 * 获取自己的终端ID
	 */
	public native static short getMyTermId();

	/**
	 * 获取所有成员
	 */
	public native static List<LocMemberData> getAllMembers();

	/**
	 * 获取成员信息，成员不存在时返回null
	 */
	public native static LocMemberData getMemberInfo(short termId);

	public native static String getNicknameById(short termId);

	/**
	 * 成员角色位
	 */
	public native static int getMemberActorByID(short termId);

	/**
	 * Returns one terminal's current VSTATUS; the matching videoStatus event gives the old and new
	 * values instead.
	 */
	public native static VSTATUS getVideoStatus(short termId);

	/**
	 * 自己是否主持人
	 */
	public native static boolean IsHost();

	/**
	 * 自己是否协助主持
	 */
	public native static boolean IsAssistant();

	public native static boolean isRoomLocked();

	/**
	 * 锁定/解锁房间，结果通过roomStateChanged通知
	 */
	public native static void lockRoom(boolean lock);
}
