/*
 * Fills a caller-supplied RawFrame with the current media frame through one static native call.
 */
package com.qualerex.crminterface;

import com.qualerex.crminterface.model.RawFrame;

/**
 * 影音共享相关操作接口类，本接口不提供可被外部引用的public级的构造函数
 */
public final class CRMeetingMedia {

	private CRMeetingMedia(){
	}

	/**
	 * 获取影音帧
	 * @return true-获取到有效帧，false-未获取到帧数据
	 */
	public native static boolean GetMediaImg(RawFrame pImg);
}
