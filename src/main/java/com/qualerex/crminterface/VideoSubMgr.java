package com.qualerex.crminterface;

import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VideoStreamStatic;

/**
 * Video subscriptions of the views: each view registers a VideoUICallback, and the SDK subscribes
 * the camera it names and tells it of each frame.
 */
public final class VideoSubMgr {

	private VideoSubMgr(){
	}

	public interface VideoUICallback {
		int getVideoUISize();

		UsrCamID getVideoCamInfo();

		UsrCamID getVideoSecondCamInfo();

		void notifyVideoUIFrame(UsrCamID camID, long secTime);

		void notifyVideoSpeedStatic(VideoStreamStatic vsc);
	}

	/**
	 * @return the handle that deleteVideoUI takes, never 0
	 */
	public native static long newVideoUI(VideoUICallback callback);

	public native static void deleteVideoUI(long nativePtr);
}
