/*
 * Drives one page of the video wall. It picks a layout from the wall mode and camera count,
 * inflates it asynchronously, collects its VideoView children in layout order and assigns the
 * page's cameras to them by index. Cameras come from ItemCallback.getCamInfos for the current item
 * position. The item registers with the callback on construction and unregisters on finalization.
 * Updates run only while the item is visible and attached, and requests within 100 ms of the last
 * assignment merge into one delayed message on the main-thread handler, while hiding or detaching
 * clears the cameras from all video views.
 */
package com.qualerex.meeting.kvideoui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualerex.crminterface.CRMLog;
import com.qualerex.crminterface.CRMeetingMember;
import com.qualerex.crminterface.model.SubCamInfo;
import com.qualerex.crminterface.model.VIDEO_WALL_MODE;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.ui_controls.CRAsyncLayoutInflater;
import com.uin.UINMeeting.R;

import java.util.ArrayList;
import java.util.List;

class VideoWallItemView extends ConstraintLayout implements Handler.Callback {

    /**
     * Increments once per constructed item to give each item a distinct log tag; for example,
     * prefix Wall yields Wall-ItemView-0, then Wall-ItemView-1.
     */
    private static int ITEM_VIEW_COUNT = 0;
    private static final int MSG_UPDATE_ITEM = 0;
    /**
     * Minimum gap in milliseconds between two camera assignments made through updateItemView().
     */
    private static final int UPDATE_MIN_INTERVAL = 100;

    interface ItemCallback {
        VIDEO_WALL_MODE getVideoWallMode();

        int getPagePosition(int itemPosition);

        List<SubCamInfo> getCamInfos(int itemPosition);

        void onCreateItemView(VideoWallItemView videoWallItemView);

        void onDeleteItemView(VideoWallItemView videoWallItemView);
    }

    private boolean attachedToWindow = false;
    private Handler mMainHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Last applied video state; it starts as GONE, which matches neither VISIBLE nor INVISIBLE, so
     * the first visibility check always acts.
     */
    private int mVideoVisibility = View.GONE;
    /**
     * VideoView children of the inflated layout in depth-first order; index i receives the i-th
     * camera.
     */
    ArrayList<VideoView> mVideoViews = new ArrayList<>();
    private int mItemPosition = 0;
    private int mCurLayoutId = 0;
    private CRAsyncLayoutInflater mAsyncLayoutInflater = null;
    private ItemCallback mItemCallback = null;
    private final String LOG_TAG;
    /**
     * elapsedRealtime of the last camera assignment, or 0 after the views were cleared so that the
     * next update is not delayed.
     */
    private long mLastUpdateTime = 0;

    public VideoWallItemView(Context context, ItemCallback itemCallback, String LOG_TAG) {
        super(context);
        setBackgroundResource(R.color.video_wall_bg);
        // Starts from the current attach state rather than assuming false.
        this.attachedToWindow = isAttachedToWindow();
        mItemCallback = itemCallback;
        itemCallback.onCreateItemView(this);
        this.LOG_TAG = String.format("%s-ItemView-%d", LOG_TAG, ITEM_VIEW_COUNT++);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_ITEM:
                // A delayed update pulls fresh cameras from the callback rather than reusing the
                // list from the throttled call.
                updateItemView(null);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // Pairs with onCreateItemView in the constructor and runs only when the item is garbage
        // collected.
        if (mItemCallback != null) {
            mItemCallback.onDeleteItemView(this);
        }
        super.finalize();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateVideoVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        updateVideoVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
        updateVideoVisibility();
    }

    private void updateVideoVisibility() {
        // Video is shown only while this item is VISIBLE and attached; every other state maps to
        // INVISIBLE.
        int videoVisibility = showVideoView() ? View.VISIBLE : View.INVISIBLE;
        if (mVideoVisibility == videoVisibility) return;
        mVideoVisibility = videoVisibility;
        if (videoVisibility == View.VISIBLE) {
            updateLayoutParams();
            updateItemView();
        } else {
            // Clears every video view and resets the throttle, so the next show updates at once.
            updateSubCamInfos(null);
            mLastUpdateTime = 0;
        }
    }

    public boolean notifySpeakerChanged(short curTermId) {
        // With a single view there is no large-speaker frame to move.
        if (mVideoViews.size() <= 1) {
            return false;
        }
        //1v1布局播放大图，这个通知无效。
        if (mCurLayoutId == R.layout.layout_videowall_1v1) return false;
        // Stops at the first view that now shows the speaker frame; views after it are not called.
        for (VideoView videoView : mVideoViews) {
            boolean showLargeSpeaker = videoView.notifySpeakerChanged(curTermId);
            if (showLargeSpeaker) {
                return true;
            }
        }
        return false;
    }

    private boolean showVideoView() {
        return getVisibility() == View.VISIBLE && attachedToWindow;
    }

    /**
     * Walks the tree depth-first in child order, so the layout's XML order decides which view gets
     * which camera.
     */
    private void addVideoViewToList(View view) {
        if (view instanceof VideoView) {
            mVideoViews.add((VideoView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                addVideoViewToList(viewGroup.getChildAt(i));
            }
        }
    }

    void onInflateVideoLayout(int layoutId, View view) {
        mVideoViews.clear();
        removeAllViews();
        if (view != null) {
            // Each layout root must carry a tag, which becomes its portrait dimension ratio.
            addView(view, getVideoLayoutParams(layoutId, view.getTag().toString()));
            addVideoViewToList(view);
            // In the 1v1 layout the second VideoView is the small picture; it sizes itself against
            // its own parent, about 20% of the parent's long side for a landscape stream.
            if (layoutId == R.layout.layout_videowall_1v1) {
                VideoView videoView = mVideoViews.get(1);
                videoView.setAutoFixedFrameSize(videoView);
            }
        }
        if (mCurLayoutId == layoutId) return;
        mCurLayoutId = layoutId;
        updateLayoutParams();
    }

    private LayoutParams getVideoLayoutParams(int layoutId, String tag) {
        LayoutParams videoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLp.dimensionRatio = "16:9";
        videoLp.leftToLeft = LayoutParams.PARENT_ID;
        videoLp.rightToRight = LayoutParams.PARENT_ID;
        videoLp.topToTop = LayoutParams.PARENT_ID;
        videoLp.bottomToBottom = LayoutParams.PARENT_ID;
        switch (layoutId) {
            case R.layout.layout_videowall_1:
            case R.layout.layout_videowall_1v1:
                videoLp.dimensionRatio = null;
                break;
        }
        // In landscape or undefined orientation the ratio is cleared, so the layout fills the
        // item; in portrait the inflated root's tag supplies the ratio string.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_UNDEFINED || Configuration.ORIENTATION_LANDSCAPE == orientation) {
            videoLp.dimensionRatio = "";
        } else {
            videoLp.dimensionRatio = tag;
        }
        return videoLp;
    }

    private boolean isVideoOpen(short termId) {
        VSTATUS vstatus = CRMeetingMember.getVideoStatus(termId);
        return vstatus == VSTATUS.VOPEN || vstatus == VSTATUS.VOPENING;
    }

    private void updateSubCamInfos(List<SubCamInfo> subCamInfos) {
        if (subCamInfos == null) {
            subCamInfos = new ArrayList<>();
            mLastUpdateTime = 0;
        } else {
            mLastUpdateTime = SystemClock.elapsedRealtime();
        }
        // In tile mode, video views with a closed stream show a centered nickname.
        boolean isTileMode = mItemCallback.getVideoWallMode() == VIDEO_WALL_MODE.VLO_TILE;
        //视频大小流，如果是平铺布局，大小流的顺序会不一样。所以这里需要处理下
        if (isTileMode && mCurLayoutId == R.layout.layout_videowall_1v1 && subCamInfos.size() >= 2
                && CRMeetingMember.getMyTermId() == subCamInfos.get(0).termID
                && (!isVideoOpen(subCamInfos.get(0).termID) || isVideoOpen(subCamInfos.get(1).termID))
        ) {
            // Example: [own camera, peer camera] with the peer's video open becomes [peer, own],
            // so the peer takes the first, large view. The swap is skipped only when the own video
            // is open and the peer's is not, and the list is reordered in place.
            SubCamInfo item = subCamInfos.get(1);
            subCamInfos.remove(1);
            subCamInfos.add(0, item);
        }
        int videoCount = subCamInfos.size();
        int i = 0;
        // Views beyond the camera count get null, which resets them to the no-video state.
        for (VideoView videoView : mVideoViews) {
            SubCamInfo subCamInfo = null;
            if (videoCount > i) {
                subCamInfo = subCamInfos.get(i);
            }
            videoView.setSubCamInfo(subCamInfo, isTileMode);
            i++;

        }

    }

    void setData(int itemPosition) {
        // Gives the item match-parent LinearLayout params when it has none yet.
        if (getLayoutParams() == null) {
            setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mItemPosition = itemPosition;
        updateItemView();
    }

    void updateItemView() {

        // Hidden items drop any pending update; updateVideoVisibility triggers one when they show
        // again.
        if (!showVideoView()) {
            mMainHandler.removeMessages(MSG_UPDATE_ITEM);
            return;
        }

        // A delayed update is already queued and will read the newest cameras when it runs.
        if (mMainHandler.hasMessages(MSG_UPDATE_ITEM)) {
            return;
        }

        // Example: last assignment at 1000 ms and a call at 1040 ms gives 40 < 100, so an update
        // is posted to run 100 ms later.
        long interval = SystemClock.elapsedRealtime() - mLastUpdateTime;
        if (interval < UPDATE_MIN_INTERVAL) {
            mMainHandler.sendEmptyMessageDelayed(MSG_UPDATE_ITEM, UPDATE_MIN_INTERVAL);
            return;
        }
        updateItemView(null);
    }

    void updateItemView(List<SubCamInfo> subCamInfos) {
        // A direct call replaces any queued delayed update.
        mMainHandler.removeMessages(MSG_UPDATE_ITEM);

        if (!showVideoView()) {
            return;
        }

        if (subCamInfos == null) {
            subCamInfos = mItemCallback.getCamInfos(mItemPosition);
        }

        // The same layout only reassigns cameras; a different one is inflated asynchronously, and
        // cameras are assigned when inflation finishes.
        final int layoutId = findVideoLayout(subCamInfos);
        if (layoutId == 0) {
            onInflateVideoLayout(layoutId, null);
            return;
        }

        if (mCurLayoutId == layoutId) {
            updateSubCamInfos(subCamInfos);
        } else {
            startLayoutInflater(layoutId);
        }
    }

    private void startLayoutInflater(int layoutId) {
        // An inflation of the same layout that is already running is kept; any other is cancelled
        // first.
        if (mAsyncLayoutInflater != null && mAsyncLayoutInflater.getLayoutId() == layoutId) {
            return;
        }
        cancelLayoutInflater();
        mAsyncLayoutInflater = new CRAsyncLayoutInflater(getContext());
        mAsyncLayoutInflater.inflate(layoutId, null, mOnInflateFinishedListener);
    }

    private void cancelLayoutInflater() {
        if (mAsyncLayoutInflater != null) {
            mAsyncLayoutInflater.cancel();
        }
        mAsyncLayoutInflater = null;
    }

    /**
     * Examples: five cameras use the four-view layout; two cameras use 1v1 in tile mode and the
     * two-view layout otherwise; zero or one camera use the single-view layout; VLO_1v1_M always
     * uses 1v1.
     */
    private int findVideoLayout(List<SubCamInfo> subCamInfos) {
        int layoutId;
        VIDEO_WALL_MODE videoWallMode = mItemCallback.getVideoWallMode();
        if (videoWallMode == VIDEO_WALL_MODE.VLO_1v1_M) {
            layoutId = (R.layout.layout_videowall_1v1);
        } else {
            int videoCount = subCamInfos.size();
            if (videoCount >= 4) {
                layoutId = (R.layout.layout_videowall_4);
            } else if (videoCount >= 3) {
                layoutId = (R.layout.layout_videowall_tile_3);
            } else if (videoCount >= 2) {
                if (videoWallMode == VIDEO_WALL_MODE.VLO_TILE) {
                    layoutId = (R.layout.layout_videowall_1v1);
                } else {
                    layoutId = (R.layout.layout_videowall_2);
                }
            } else {
                layoutId = (R.layout.layout_videowall_1);
            }
        }
        return layoutId;
    }

    void updateLayoutParams() {
        int orientation = getResources().getConfiguration().orientation;
        // Only the two-view layout reacts to orientation: its LinearLayout root places the views
        // side by side in landscape and stacks them in portrait.
        if (mCurLayoutId == R.layout.layout_videowall_2 && mVideoViews.size() == 2 && getChildCount() > 0) {
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            if (orientation == Configuration.ORIENTATION_UNDEFINED || Configuration.ORIENTATION_LANDSCAPE == orientation) {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    private AsyncLayoutInflater.OnInflateFinishedListener mOnInflateFinishedListener = new AsyncLayoutInflater.OnInflateFinishedListener() {
        // Set once when the listener is created with the item, so the logged time counts from
        // then.
        private long tickTime = SystemClock.elapsedRealtime();

        @Override
        public void onInflateFinished(View view, int layoutId, ViewGroup parent) {
            // Cleared first, so a later startLayoutInflater does not treat this finished request
            // as still running.
            mAsyncLayoutInflater = null;
            if (view == null) {
                return;
            }

            // A result arriving after the item was hidden is discarded, and the next show starts
            // over.
            if (!showVideoView()) {
                return;
            }

            onInflateVideoLayout(layoutId, view);

            // Cameras are read again because they may have changed during inflation.
            updateSubCamInfos(mItemCallback.getCamInfos(mItemPosition));

            int interval = (int) (SystemClock.elapsedRealtime() - tickTime);
            // Only inflations that took at least 200 ms are logged.
            if (interval >= 200) {
                CRMLog.i("%s:onInflateFinished videoLayoutmode:%s videoViewSize:%d time:%d",
                        LOG_TAG, mItemCallback.getVideoWallMode().toString(), mVideoViews.size(), interval);
            }
        }
    };
}
