package com.qualerex.meeting.kvideoui;

import com.qualerex.crminterface.CRMeeting;
import com.qualerex.crminterface.CRMeetingCallback;
import com.qualerex.crminterface.model.VSTATUS;

import java.util.ArrayList;

/**
 * Keeps the VideoViews that are attached to a window and hands on to them the meeting events they
 * show: nickname, video status, role and current speaker. It listens to the meeting only while it
 * holds a view. Views are added and removed on the main thread, where the listener is registered.
 */
class VideoViewMgr {

    private static VideoViewMgr mInstance = null;

    private final ArrayList<VideoView> mVideoViews = new ArrayList<>();

    static VideoViewMgr getInstance() {
        if (mInstance == null) {
            mInstance = new VideoViewMgr();
        }
        return mInstance;
    }

    /**
     * Registering again is harmless, and renews the listener after CRMeeting.uninit dropped it.
     */
    void addVideoView(VideoView videoView) {
        if (!mVideoViews.contains(videoView)) {
            mVideoViews.add(videoView);
        }
        CRMeeting.registerCallback(mCallback);
    }

    void removeVideoView(VideoView videoView) {
        if (mVideoViews.remove(videoView) && mVideoViews.isEmpty()) {
            CRMeeting.unregisterCallback(mCallback);
        }
    }

    private final CRMeetingCallback mCallback = new CRMeetingCallback() {
        @Override
        public void nicknameChanged(short operID, short terminalId, String oldName) {
            for (VideoView videoView : mVideoViews) {
                videoView.nicknameChanged(terminalId);
            }
        }

        @Override
        public void videoStatus(short operID, short termID, VSTATUS oldVs, VSTATUS newVs) {
            for (VideoView videoView : mVideoViews) {
                videoView.updateView(termID);
            }
        }

        @Override
        public void memberActorChanged(short operID, short srcTermID, short dstTermID, char actorValue) {
            for (VideoView videoView : mVideoViews) {
                videoView.memberActorChanged();
            }
        }

        @Override
        public void speakerChanged(short id) {
            for (VideoView videoView : mVideoViews) {
                videoView.notifySpeakerChanged(id);
            }
        }
    };
}
