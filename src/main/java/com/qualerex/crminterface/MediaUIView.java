/*
 * Renders the meeting's media playback in a GL texture view. While the view is attached to a
 * window, it registers a callback with CRMeeting. Media start and stop events clear or reset the
 * texture, and each media data event asks the base view to redraw. The base view then calls
 * getFrame, which pulls the current image from CRMeetingMedia. Detaching unregisters the callback,
 * so attach and detach must stay paired.
 */
package com.qualerex.crminterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.qualerex.crminterface.model.MEDIA_STOP_REASON;
import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.VIDEO_FORMAT;

public class MediaUIView extends CRGLTextureView {
	private static final String CLASS_NAME = "MediaUIView";
	
	private CRMeetingCallback mCallback = new CRMeetingCallback(){

		public void mediaStart(short sno) {
			
			clear();  //清空画面
		}

		@Override
		public void mediaStop(short sno, MEDIA_STOP_REASON err) {
			
			resetTextureView(); // 清除掉最后一帧画面
		}

		public void memberMediaData(short sno, int iEvent) {
			notifyFrameReady(TAG);
		} 
	};
	
	public MediaUIView(Context context) {
		super(context);
		init();
	}

	public MediaUIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public MediaUIView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	public MediaUIView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init(){
		
		updateLogTag(CLASS_NAME);	
	}
	
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		
		CRMeeting.registerCallback(mCallback);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		CRMeeting.unregisterCallback(mCallback);
	}
	
	@Override
	public void clear(){
		super.clear();
		// to reset texture view
		CRMLog.i("%s:clear resetTextureView", TAG);
		resetTextureView();
	}
	
	protected void onLayoutTextureView(int l, int t, int r, int b){
		
	}
	
	@Override
	protected void onTextureVisibilityChanged(int iVisibility){
	
	}
	
	private RawFrame mFrame = null;
	
	@Override
	protected RawFrame getFrame(Object arg){
		
		RawFrame frame = new RawFrame();
		// Hands the previous frame's data array to the new frame only when the previous format was
		// not H264; otherwise the new RawFrame starts empty.
		if(null!=mFrame && mFrame.fmt!=VIDEO_FORMAT.VFMT_H264)
			frame.dat = mFrame.dat;
		
		if(!CRMeetingMedia.GetMediaImg(frame)){
			return null;
		}
		// check if frame same
		if(null!=mFrame){
			if(frame.fmt==VIDEO_FORMAT.VFMT_H264){
				// An H264 frame whose frameTime equals the last one yields null, so two polls both
				// at frameTime 40 draw only once.
				if(frame.frameTime == mFrame.frameTime){
					return null;
				}
			}
		}
		mFrame = frame;
		return frame;
	}
	
	@Override
	protected Bitmap getDrawingBitmap(){
		
		return null;
	}
}
