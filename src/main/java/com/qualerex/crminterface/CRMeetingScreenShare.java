/*
 * Offers static native calls that check the share and mark states, copy the decoded share picture
 * into a caller's RawFrame, and send or request marks.
 */
package com.qualerex.crminterface;

import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.ScreenMarkData;

/**
 * 屏幕共享相关操作接口类，本接口不提供可被外部引用的public级的构造函数
 */
public final class CRMeetingScreenShare {

	private CRMeetingScreenShare(){
	}

	/**
	 * Returns the started state as a plain boolean, read through native code on each call.
	 */
	public native static boolean IsStarted();

	/**
	 * 是否处于标注状态
	 */
	public native static boolean IsMarkedState();

	/**
	 * 是否允许他人标注
	 */
	public native static boolean IsEnableOtherMark();

	/**
	 * 获取共享画面
	 * @return true-获取到有效帧，false-未获取到帧数据
	 */
	public native static boolean getDecodeImg(RawFrame pImg);

	/**
	 * 发送一笔标注
	 */
	public native static void sendMarkData(ScreenMarkData markData);

	/**
	 * 请求全部标注，结果通过sendAllMarkData通知
	 */
	public native static void syncGetAllMarkData();
}
