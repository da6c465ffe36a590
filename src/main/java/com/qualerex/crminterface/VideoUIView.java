/*
 * Shows one member's camera in a GL texture view and reports loading and stream info through
 * VideoUICallback. setSubCamInfo selects the camera. updateNativeUI holds a native video-UI handle
 * from VideoSubMgr while the camera is valid and the texture is shown. Native frame notifications
 * restart a wait-page timer on mMainHandler and trigger notifyFrameReady, after which getFrame
 * pulls images from CRMeetingVideo. For the local user's default camera, the first frame can
 * switch to camera preview through VideoCatch; once a preview size is reported, notifications stop
 * pulling frames.
 */
package com.qualerex.crminterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;

import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.SubCamInfo;
import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VIDEO_FORMAT;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.crminterface.model.VideoFrame;
import com.qualerex.crminterface.model.VideoStreamStatic;
import com.qualerex.tool.PreviewConfig;
import com.qualerex.tool.VideoCatch;

public class VideoUIView extends CRGLTextureView {
    private static final String CLASS_NAME = "VideoUIView";
    /**
     * Delay in ms before the wait page appears after a camera switch; LOADING_TIME is the delay
     * after each received frame.
     */
    private static final int FIRST_LOADING_TIME = 500;
    private static final int LOADING_TIME       = 5000;
    private SubCamInfo            mSubCamInfo               = null;
    private boolean               mLoading                  = false;
    private VideoUICallback       mVideoUICallback          = null;
    /**
     * Static, so it is shared by every instance; when false, setVideoCatchSurface never starts a
     * preview.
     */
    public static boolean       SUPPORT_PREVIEW           = true;

    public VideoUIView(Context context) {
        super(context);
        init();
    }

    public VideoUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoUIView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFrameSize(int width, int height) {
        super.onFrameSize(width, height);
    }

    private void init() {
        updateLogTag(CLASS_NAME);
        setScaleType(SCALE_TYPE_AUTO);
    }

    public void setVideoInfoCallback(VideoUICallback videoInfoCallback) {
        mVideoUICallback = videoInfoCallback;
    }

    @Override
    protected void onTextureVisibilityChanged(int visibility) {
        updateNativeUI();
    }

    /**
     * True only for a valid camera in an initialized meeting whose status is VOPEN or VOPENING;
     * the wait page is shown only then.
     */
    public boolean isVideoOpen() {
        if (!UsrCamID.isValid(mSubCamInfo)) {  //检测是否有效地址
            return false;
        }

        if (!CRMeeting.hasInit()) {
            return false;
        }

        VSTATUS status = CRMeetingMember.getVideoStatus(mSubCamInfo.termID);
        if (status != VSTATUS.VOPEN && status != VSTATUS.VOPENING) {
            return false;
        }
        return true;
    }

    private void setLoading(boolean loading) {
        // The callback fires only on real show and hide changes.
        if (mLoading == loading) {
            return;
        }
        String sval = mSubCamInfo == null ? "" : mSubCamInfo.toString();
        String loadStr = loading ? "show" : "hide";
        CRMLog.w("%s %s wait-page", sval, loadStr);
        mLoading = loading;
        if (mVideoUICallback != null) {
            mVideoUICallback.notifyVideoLoading(mLoading);
        }
    }

    /**
     * True after a camera change or a new surface; cleared by the first frame that arrives while
     * the texture is available.
     */
    private boolean mBFirstFrame = true;
    /**
     * Hides the wait page and restarts the timer. With frames every 40 ms the page stays hidden;
     * if they stop, it shows 5000 ms later, provided the video is still open.
     */
    private void resetLoading(int msec) {
        setLoading(false);
        mMainHandler.removeCallbacks(mLoadingRunnable);
        mMainHandler.postDelayed(mLoadingRunnable, msec);
    }

    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isVideoOpen()) {
                return;
            }
            setLoading(true);
        }
    };

    public interface VideoUICallback {
        void notifyVideoLoading(boolean loading);
        void notifyVideoInfo(String info);
    }

    public SubCamInfo getSubCamInfo() {
        return mSubCamInfo;
    }

    public void setSubCamInfo(SubCamInfo subCamInfo) {
        // Nothing happens when both values are null or when the camera is unchanged.
        if (mSubCamInfo == null && subCamInfo == null) {
            return;
        }

        if (mSubCamInfo != null && mSubCamInfo.equals(subCamInfo)) {
            return;
        }

        mBFirstFrame = true;

        boolean newValid = UsrCamID.isValid(subCamInfo);
        boolean oldValid = UsrCamID.isValid(mSubCamInfo);
        // The log tag becomes the class name, then the camera and, for a valid camera, the
        // member's nickname.
        StringBuffer stringBuffer = new StringBuffer(CLASS_NAME);
        if (subCamInfo != null) {
            stringBuffer.append("-");
            stringBuffer.append(subCamInfo.toString());
            if (newValid) {
                stringBuffer.append("-");
                stringBuffer.append(CRMeetingMember.getNicknameById(subCamInfo.termID));
            }
        }

        updateLogTag(stringBuffer.toString());

        // Clears when the new camera is invalid or when it replaces a different existing one; a
        // first assignment from null keeps the surface.
        if (!newValid || !subCamInfo.equals(mSubCamInfo) && mSubCamInfo != null) {
            clear();
        }

        mSubCamInfo = subCamInfo;
        // An invalid camera is stored as null. Any running preview is stopped, since it can no
        // longer belong to this view; the new camera's first frame decides it again.
        if (!newValid) {
            mSubCamInfo = null;
        }
        if (mSurfacePreSize != null) {
            VideoCatch.setPreviewConfig(null);
            mSurfacePreSize = null;
        }
        // Rebuilds the native handle for the new camera, arms the 500 ms wait-page timer and
        // blanks the info text.
        updateNativeUI();
        resetLoading(FIRST_LOADING_TIME);

        if (mVideoUICallback != null) {
            mVideoUICallback.notifyVideoInfo("");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        deleteNativeVideoUI();
    }

    private void updateNativeUI() {
        // Any existing handle is deleted first, so recreating one replaces it instead of leaving
        // the old one behind.
        boolean valid = UsrCamID.isValid(mSubCamInfo);
        boolean textureShown = showTextureView();
        if (valid && textureShown) {
            deleteNativeVideoUI();
            mNativePtr = VideoSubMgr.newVideoUI(mCallback);
        } else {
            deleteNativeVideoUI();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        mBFirstFrame = true;
        if (isVideoOpen()) {
            mCallback.notifyVideoUIFrame(mSubCamInfo, System.currentTimeMillis());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mSurfacePreSize != null) {
            //取消预览
            VideoCatch.setPreviewConfig(null);
            mSurfacePreSize = null;
        }
        return super.onSurfaceTextureDestroyed(surface);
    }

    private void setVideoCatchSurface() {
        // Expects mSubCamInfo to be non-null, since the log line and the equals call dereference
        // it. Preview starts only for this user's default camera with a texture available.
        if (SUPPORT_PREVIEW) {
            UsrCamID mycamID = CRMeetingVideo.getDefCam(CRMeetingMember.getMyTermId());
            Log.i(TAG, "setVideoCatchSurface isTextureAvailable:" + isTextureAvailable() +" mSubCamInfo:" + mSubCamInfo.toString() + " mycamID:"+mycamID);
            if (isTextureAvailable() && mSubCamInfo.equals(mycamID)) {//启动预览界面
                mPreviewConfig.previewTexture = getSurfaceTexture();

                // mSurfacePreSize is not set here; it is set later through onPreviewSizeChanged.
                VideoCatch.setPreviewConfig(mPreviewConfig);
            } else {
                mSurfacePreSize = null;
            }
            Log.i(TAG, "setVideoCatchSurface setPreviewTexture mSurfacePreSize:" + mSurfacePreSize+" SurfaceTexture:"+getSurfaceTexture());
        } else {
            mSurfacePreSize = null;
        }
    }


    /**
     * Zero means no native handle is held.
     */
    private long mNativePtr = 0;

    /**
     * Safe to call repeatedly; it also cancels a pending wait-page timer, so a removed handle
     * cannot show the page later.
     */
    public void deleteNativeVideoUI() {
        if (mNativePtr != 0) {
            VideoSubMgr.deleteVideoUI(mNativePtr);
            mNativePtr = 0;
        }
        mMainHandler.removeCallbacks(mLoadingRunnable);
    }


    private VideoSubMgr.VideoUICallback mCallback = new VideoSubMgr.VideoUICallback() {
        private VideoFrame frame = new VideoFrame();

        @Override
        public int getVideoUISize() {
            if (UsrCamID.isValid(mSubCamInfo)) {
                return mSubCamInfo.videoSize;
            }
            return 0;
        }

        @Override
        public UsrCamID getVideoCamInfo() {
            return mSubCamInfo;
        }

        @Override
        public UsrCamID getVideoSecondCamInfo() {
            return mSubCamInfo;
        }

        @Override
        public void notifyVideoUIFrame(final UsrCamID camID, long secTime) {
            // Drops notifications for any other camera, such as late frames after a switch; camID
            // must be non-null.
            if (!camID.equals(mSubCamInfo)) {
                return;
            }
            resetLoading(LOADING_TIME);

            // If the texture is not yet available, the flag stays set and a later frame retries.
            if(mBFirstFrame) {//在首帧数据到来时在，设置数据预览
                if (isTextureAvailable()) {
                    setVideoCatchSurface();
                    mBFirstFrame = false;
                }
            }
            if (mSurfacePreSize != null) {//如果设置了预览那就不需要其他的了呢
                return;
            }

            notifyFrameReady(camID);
        }

        @Override
        public void notifyVideoSpeedStatic(VideoStreamStatic vsc) {
            if (mVideoUICallback == null) {
                return;
            }
            // An nBPS of 512000 appears as 512.0, after the picture size, the stream fps, the
            // measured fps and crf.
            float bps = vsc.nBPS / 1000f;
            String vInfo = String.format("%dx%d\nfps:%.1f-%.1f crf:%d %.1f", getPicWidth(), getPicHeight(), vsc.fps, countUpdateFps(), vsc.crf, bps);

            mVideoUICallback.notifyVideoInfo(vInfo);
        }
    };
    /**
     * A reported size is stored and passed to onFrameSize so the base class scales to the preview;
     * null clears it and frames are pulled again.
     */
    private PreviewConfig mPreviewConfig = new PreviewConfig() {
        @Override
        protected void onPreviewSizeChanged(Size previewSize) {
            if (previewSize != null) {
                mSurfacePreSize = previewSize;
                onFrameSize(previewSize.getWidth(), previewSize.getHeight());
            } else {
                mSurfacePreSize = null;
            }
        }
    };
    /**
     * Non-null while a camera preview draws into the texture and frames are not pulled.
     */
    private Size mSurfacePreSize = null;

    @Override
    protected Bitmap getDrawingBitmap() {
        if (mSubCamInfo == null) {
            return null;
        }

        if (getPicWidth() > 0 && getPicHeight() <= 0) {
            return null;
        }
        return null;
    }

    private VIDEO_FORMAT lastFramefmt = null;
    private boolean hasCacheFrame = false;
    private RawFrame cacheframe = null;

    private VideoFrame mVideoFrame = null;

    @Override
    protected RawFrame getFrame(Object usrCtx) {
        VideoFrame frame = new VideoFrame();

        if (mVideoFrame != null && mVideoFrame.fmt != VIDEO_FORMAT.VFMT_H264) {
            frame.dat = mVideoFrame.dat;
        }

        if (!CRMeetingVideo.GetVideoImg(mSubCamInfo, frame)) {  //通过api获取头和视频数据
            hasCacheFrame = false;
            return null;
        }

        if (mVideoFrame != null && frame.fmt != VIDEO_FORMAT.VFMT_H264 && frame.frameTime == mVideoFrame.frameTime) {
            return null;
        }
        mVideoFrame = frame;
        return mVideoFrame;
    }

    @Override
    public void clear() {
        // Also resets the texture and the cache fields.
        super.clear();
        resetTextureView();
        lastFramefmt = null;
        hasCacheFrame = false;
        cacheframe = null;
    }

    @Override
    protected void onLayoutTextureView(int l, int t, int r, int b) {

    }
}
