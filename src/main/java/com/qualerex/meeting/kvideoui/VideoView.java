/*
 * Shows one member's camera stream. A VideoUIView renders the frames, and overlay views show the
 * nickname, speed info, loading text, host badge and active-speaker frame. When the stream is
 * closed, a back view or a centered nickname shows instead. setSubCamInfo hands a camera to the
 * renderer and calls updateView, which reads video status and member data from CRMeetingMember and
 * CRMeetingVideo to decide which overlays are visible. Attaching and detaching register the view
 * with VideoViewMgr, and the termId-based methods refresh the view only when the id matches its
 * camera. After setAutoFixedFrameSize, a chosen child is resized to a percentage of its parent
 * whenever the frame size or the parent's bounds change.
 */
package com.qualerex.meeting.kvideoui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerex.crminterface.CRGLTextureView;
import com.qualerex.crminterface.CRIniFileHelper;
import com.qualerex.crminterface.CRMLog;
import com.qualerex.crminterface.CRMeetingMember;
import com.qualerex.crminterface.CRMeetingVideo;
import com.qualerex.crminterface.VideoUIView;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.SubCamInfo;
import com.qualerex.crminterface.model.UsrCamID;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.ui_cfgfiles.UserConfig;
import com.uin.UINMeeting.R;

public class VideoView extends ConstraintLayout {

    private static final String TAG = "VideoView";

    private VideoUIView mVideoUIView = null;
    private TextView mNickNameTV = null;
    private TextView mVideoInfoTV = null;
    private TextView mLoadingTV = null;
    private View mVideoBackView = null;
    private ImageView mIvHost = null;
    private TextView mCenterNicknameTV = null;
    private View mGroupVideo = null;
    private View mSpeakerView = null;
    /**
     * When true, a closed stream with a nonzero termID shows the member's nickname centered
     * instead of the plain back view; every setSubCamInfo call sets it.
     */
    private boolean showCenterNickname = false;
    /**
     * Child whose layout params updateConstraintPercent rewrites; its parent is the layout that is
     * measured and observed, and null turns auto sizing off.
     */
    private View mAutoFixedView = null;
    /**
     * The renderer calls this when the decoded frame size changes, so the auto-fixed child can
     * switch between the landscape and portrait ratio.
     */
    private CRGLTextureView.FrameSizeListener mFrameSizeListener = new CRGLTextureView.FrameSizeListener() {
        @Override
        public void onFrameSizeChanged(int width, int height) {
            updateConstraintPercent();
        }
    };
    /**
     * True only while updateConstraintPercent applies new layout params; the layout listener skips
     * recomputing while it is set.
     */
    private boolean mAutoFixedLayout = false;
    private OnLayoutChangeListener mOnLayoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!mAutoFixedLayout) {
                // Reacts only when the parent's bounds actually moved or resized, not on every
                // layout pass.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    updateConstraintPercent();
                }
            }
        }
    };

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_videoview, this);
        mVideoUIView = findViewById(R.id.view_yuv_video);
        mNickNameTV = findViewById(R.id.tv_nickname);
        mVideoInfoTV = findViewById(R.id.tv_video_info);
        mLoadingTV = findViewById(R.id.tv_loading);
        mVideoBackView = findViewById(R.id.view_video_back);
        mCenterNicknameTV = findViewById(R.id.tv_center_nickname);
        mGroupVideo = findViewById(R.id.group_video);
        mIvHost = findViewById(R.id.iv_host);
        mSpeakerView = findViewById(R.id.view_speaker);
        // Starts with no camera, so updateView puts all overlays in the no-video state before any
        // stream is assigned.
        setSubCamInfo(null);
        mVideoUIView.setBackgroundColor(getResources().getColor(R.color.video_bg));
        mVideoUIView.setVideoInfoCallback(mVideoUICallback);
        mNickNameTV.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.view_video_back).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mVideoUIView.setFrameSizeListener(mFrameSizeListener);
        mSpeakerView.setVisibility(View.GONE);
    }

    /**
     * Passing a view moves the layout listener from the previous auto-fixed view's parent to the
     * new view's parent and computes the size at once. Passing null only detaches the old listener
     * and also clears the renderer's frame size listener set in init.
     */
    public void setAutoFixedFrameSize(View rootView) {
        boolean enable = rootView != null;
        if (mAutoFixedView != null) {
            ((View) mAutoFixedView.getParent()).removeOnLayoutChangeListener(mOnLayoutChangeListener);
        }
        mAutoFixedView = rootView;
        if (enable) {
            ((View) mAutoFixedView.getParent()).addOnLayoutChangeListener(mOnLayoutChangeListener);
        } else {
            mVideoUIView.setFrameSizeListener(null);
        }

        if (mAutoFixedView != null) {
            updateConstraintPercent();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Copies this view's visibility changes onto the renderer view.
        mVideoUIView.setVisibility(visibility);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Scales the centered nickname with the view height; for example, a height of 600 px falls
        // in the 500 to 800 band and gets 16sp.
        if (mCenterNicknameTV.getVisibility() == VISIBLE) {
            int height = this.getHeight();
            if (height > 800) {
                mCenterNicknameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else if (height > 500) {
                mCenterNicknameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if (height > 300) {
                mCenterNicknameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                mCenterNicknameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }
    }

    /**
     * The renderer reports loading state and speed text through these callbacks.
     */
    private VideoUIView.VideoUICallback mVideoUICallback = new VideoUIView.VideoUICallback() {

        @Override
        public void notifyVideoLoading(boolean show) {
            mLoadingTV.setVisibility(show ? VISIBLE : GONE);
        }

        @Override
        public void notifyVideoInfo(String videoInfo) {
            // Speed text is written only while the info label is shown, which updateView decides
            // from the showVSpeedInfo ini flag.
            if (mVideoInfoTV.getVisibility() == VISIBLE) {
                mVideoInfoTV.setText(videoInfo);
            }
        }
    };

    public void onConfigurationChanged() {
        mVideoUIView.onConfigurationChanged();
    }

    /**
     * Sizes the auto-fixed child to 20% of the parent's long side for a landscape picture, or 20%
     * of the short side for a portrait one, expressed as a fraction of the parent's width.
     * Example: parent 1080x1920 with a landscape frame gives 0.2*1920/1080 = 0.356 of the width,
     * that is 384 px wide and 216 px high through 16:9; a portrait frame gives 0.2, that is 216 px
     * wide and 384 px high through 9:16.
     */
    private void updateConstraintPercent() {

        if (mAutoFixedView == null) {
            return;
        }

        int picWidth = mVideoUIView.getPicWidth();
        int picHeight = mVideoUIView.getPicHeight();
        // Before any frame arrives the size is unknown, so a 16:9 landscape picture is assumed.
        if (picWidth <= 0 || picHeight <= 0) {
            picWidth = 16;
            picHeight = 9;
        }
        final boolean picLandscape = picWidth > picHeight;

        View constraintLayout = (View) mAutoFixedView.getParent();
        final int cw = constraintLayout.getWidth();
        final int ch = constraintLayout.getHeight();
        // The parent has no size yet; the layout listener calls again once its bounds change.
        if (ch <= 0 || cw <= 0) {
            return;
        }

        final float lengthMin, lengthMax;
        if (cw < ch) {
            lengthMin = cw;
            lengthMax = ch;
        } else {
            lengthMin = ch;
            lengthMax = cw;
        }

        float maxPercent = 0.2f;
        float percentWidth = 0;
        if (picLandscape) {
            percentWidth = maxPercent * lengthMax / cw;
        } else {
            percentWidth = maxPercent * lengthMin / cw;
        }

        LayoutParams lp = (LayoutParams) mAutoFixedView.getLayoutParams();

        String ratio = picLandscape ? "16:9" : "9:16";
        // Leaving the params untouched when nothing changed avoids a needless relayout that would
        // fire the layout listener again.
        if (percentWidth == lp.matchConstraintPercentWidth) {
            if (ratio.equals(lp.dimensionRatio)) {
                return;
            }
        }
        lp.dimensionRatio = ratio;
        lp.matchConstraintPercentHeight = 1;
        lp.matchConstraintPercentWidth = percentWidth;
        // Width is a percent of the parent and height comes from dimensionRatio.
        lp.matchConstraintDefaultHeight = LayoutParams.MATCH_CONSTRAINT_SPREAD;
        lp.matchConstraintDefaultWidth = LayoutParams.MATCH_CONSTRAINT_PERCENT;

        mAutoFixedLayout = true;
        mAutoFixedView.setLayoutParams(lp);
        mAutoFixedLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mVideoUIView.setVisibility(View.VISIBLE);
        // Registers with VideoViewMgr only while attached; onDetachedFromWindow removes it again.
        VideoViewMgr.getInstance().addVideoView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVideoUIView.setVisibility(View.GONE);
        VideoViewMgr.getInstance().removeVideoView(this);
    }

    /**
     * Every assignment, including null, refreshes the overlays and schedules a redraw.
     */
    public void setSubCamInfo(SubCamInfo subCamInfo, boolean showCenterNickname) {
        this.showCenterNickname = showCenterNickname;
        mVideoUIView.setSubCamInfo(subCamInfo);
        updateView();
        postInvalidate();
    }

    public void setSubCamInfo(SubCamInfo subCamInfo) {
        setSubCamInfo(subCamInfo, false);
    }

    /**
     * Ignores status changes for other terminals; a view without a camera never refreshes here.
     */
    protected void updateView(short termId) {
        SubCamInfo subCamInfo = mVideoUIView.getSubCamInfo();
        if (subCamInfo != null && termId == subCamInfo.termID) {
            updateView();
        }
    }

    boolean isVideoOpen() {
        return mVideoUIView.isVideoOpen();
    }

    protected void updateView() {
        SubCamInfo subCamInfo = mVideoUIView.getSubCamInfo();
        boolean video_open = false;
        // A stream counts as open while the member's video is opening or open; an invalid or null
        // camera counts as closed.
        if (UsrCamID.isValid(subCamInfo)) {
            VSTATUS videoStatus = CRMeetingMember.getVideoStatus(subCamInfo.termID);
            video_open = videoStatus == VSTATUS.VOPEN || videoStatus == VSTATUS.VOPENING;
        }
        // A view tagged 1v1_small hides itself entirely when its stream is closed instead of
        // showing an empty frame.
        if (getTag() != null && "1v1_small".equals(getTag().toString())) {
            this.setVisibility(video_open ? VISIBLE : GONE);
        }
        if (video_open) {
            mVideoBackView.setVisibility(View.GONE);
            mVideoUIView.setVisibility(View.VISIBLE);
            mCenterNicknameTV.setVisibility(GONE);
            mGroupVideo.setVisibility(VISIBLE);
            updateNickname(subCamInfo);
            mVideoInfoTV.setVisibility(VISIBLE);
            mVideoInfoTV.setVisibility(CRIniFileHelper.GetInifileBool("showVSpeedInfo") ? View.VISIBLE : View.GONE);
            mNickNameTV.setVisibility(UserConfig.showNickName() ? VISIBLE : GONE);
        } else {
            mGroupVideo.setVisibility(GONE);
            mVideoUIView.setVisibility(GONE);
            mVideoInfoTV.setVisibility(GONE);
            mNickNameTV.setVisibility(GONE);
            mIvHost.setVisibility(GONE);
            // The centered nickname needs tile mode, passed in as showCenterNickname, and a real
            // terminal; termID 0 falls back to the back view.
            boolean showCenterNickname = this.showCenterNickname && subCamInfo != null && subCamInfo.termID != 0;
            mVideoBackView.setVisibility(showCenterNickname ? GONE : VISIBLE);
            mCenterNicknameTV.setVisibility(showCenterNickname ? VISIBLE : GONE);
            if (showCenterNickname) {
                String nickname = CRMeetingMember.getNicknameById(subCamInfo.termID);
                mCenterNicknameTV.setText(nickname);
            }
            //无视频时移除larger_speaker标识
            if (isSpeaker) setLargeSpeaker(false);
        }
        showIvHost(subCamInfo);
    }

    private void showIvHost(SubCamInfo sub) {
        // The host badge appears only if the member has the ACTOR_HOST bit and this camera equals
        // the member's default camera, so a host's other cameras show no badge.
        boolean value = sub != null && (CRMeetingMember.getMemberActorByID(sub.termID) & LocMemberData.ACTOR_HOST) != 0
                && CRMeetingVideo.getDefCam(sub.termID).equals(sub);
        mIvHost.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setScaleType(int type) {
        mVideoUIView.setScaleType(type);
    }

    public void nicknameChanged(short termId) {
        SubCamInfo subCamInfo = mVideoUIView.getSubCamInfo();
        if (subCamInfo != null && subCamInfo.termID == termId) {
            updateNickname(subCamInfo);
        }
    }

    private boolean isSpeaker = false;

    /**
     * Returns false without changes while the stream is closed. Otherwise it sets or clears the
     * speaker frame depending on whether curTermId owns this camera, and returns the resulting
     * state.
     */
    public boolean notifySpeakerChanged(short curTermId) {
        if (!mVideoUIView.isVideoOpen()) return false;
        SubCamInfo subCamInfo = mVideoUIView.getSubCamInfo();
        boolean isSpeaker = subCamInfo != null && curTermId == subCamInfo.termID;
        setLargeSpeaker(isSpeaker);
        return this.isSpeaker;
    }

    public void setLargeSpeaker(boolean isSpeaker) {
        // Repeated calls with the same value do nothing and do not log again.
        if (this.isSpeaker == isSpeaker) return;
        this.isSpeaker = isSpeaker;
        mSpeakerView.setVisibility(isSpeaker ? VISIBLE : GONE);
        if (isSpeaker) {
            CRMLog.i("show large speaker" + ":" + mVideoUIView.getSubCamInfo());
        }
    }

    public void memberActorChanged() {

        SubCamInfo subCamInfo = mVideoUIView.getSubCamInfo();
        if (subCamInfo != null) {
            showIvHost(subCamInfo);
        }
    }


    /**
     * A camera with a show number above zero gets it appended, so nickname X with show number 2
     * becomes X-2; both nickname labels get the same text.
     */
    private void updateNickname(UsrCamID id) {
        String nickname = CRMeetingMember.getNicknameById(id.termID);
        int subCamShowNo = CRMeetingVideo.getCamShowNo(id);
        if (subCamShowNo > 0) {
            nickname = String.format("%s-%d", nickname, subCamShowNo);
        }
        mNickNameTV.setText(nickname);
        mCenterNicknameTV.setText(nickname);
    }

    void destroy() {
        // Releases the renderer's native video UI through deleteNativeVideoUI.
        mVideoUIView.deleteNativeVideoUI();
    }
}
