package com.qualerex.crminterface;

import com.qualerex.crminterface.model.ShareState;

/**
 * State of the local share.
 */
public final class ShareStateMgr {

	private ShareStateMgr(){
	}

	/**
	 * 共享启动进度
	 */
	public enum PROGRESS_STATE {
		PS_START, PS_SUCCESS, PS_FAILED
	}

	/**
	 * Handed to the SDK by CRMeeting.init for the platform side of a local share.
	 */
	public interface ShareMgrHelper {
	}

	public native static ShareState getLocShareState();
}
