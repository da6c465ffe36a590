/*
 * Shows a shared screen in a texture view and lays a transparent mark overlay over it, so users
 * can draw pen strokes on the picture. Meeting callbacks are registered on attach and removed on
 * detach; they update the share and mark state, collect strokes into mAllMarkDatas and ask the
 * overlay to redraw. Touches on the overlay become one stroke in picture pixels, made by dividing
 * by mShowScale; the stroke is sent on ACTION_UP and kept locally. The overlay is visible only
 * while marking is started. mShowScale, the overlay width over the picture width, is recomputed on
 * size and visibility changes.
 */
package com.qualerex.crminterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.ScreenMarkData;
import com.qualerex.crminterface.model.ScreenShareInfo;
import com.qualerex.crminterface.model.Size;
import com.qualerex.crminterface.model.VIDEO_FORMAT;
import com.qualerex.tool.AndroidTool;

import java.util.ArrayList;
import java.util.List;

public class ScreenShareUIView extends CRGLTextureView {
    private static final String CLASS_NAME = "ScreenShareUIView";

    public ScreenShareUIView(Context context) {
        super(context);
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScreenShareView();
    }

    /**
     * Uses center-inside scaling and adds the overlay as a full-size child, hidden until
     * updateMarkState finds marking started.
     */
    private void initScreenShareView() {
        updateLogTag(CLASS_NAME);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setScaleType(SCALE_TYPE_CENTERINSIDE);

        mScreenShareMarkView = new ScreenShareMarkView(getContext());
        mScreenShareMarkView.setBackgroundResource(android.R.color.transparent);
        this.addView(mScreenShareMarkView, params);
        mScreenShareMarkView.setVisibility(View.GONE);
    }

    /**
     * Created during construction, so the callbacks and layout hooks can dereference it without a
     * null check.
     */
    private ScreenShareMarkView mScreenShareMarkView = null;
    /**
     * Copied into each stroke at ACTION_DOWN, so a change does not recolor a stroke already begun.
     */
    private int mMarkColor = Color.RED;

    public int getMarkColor() {
        return mMarkColor;
    }

    public void setMarkColor(int markColor) {
        mMarkColor = markColor;
    }

    @Override
    protected void onLayoutTextureView(int l, int t, int r, int b) {
        mScreenShareMarkView.crlayout(l, t, r, b);
    }

    @Override
    protected Bitmap getDrawingBitmap() {
        if (!mScreenShareStarted) {
            return null;
        }
        return null;
    }

    private Handler mMainHandler = new Handler();

    /**
     * Reads and writes the outer view's state (mMarkingData, mAllMarkDatas, mShowScale,
     * mMarkEnable) and holds no mark data of its own.
     */
    private class ScreenShareMarkView extends View {
        /**
         * Points are stored in picture pixels: with an overlay 540 px wide over a 1080 px picture,
         * mShowScale is 0.5 and a touch at x=100 is stored as x=200.
         */
        private View.OnTouchListener mOnTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false leaves the event unconsumed while marking by this user is
                // disabled.
                if (!mMarkEnable) {
                    return false;
                }

                float eventX = event.getX();
                float eventY = event.getY();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new stroke replaces any unfinished one; it uses the current color, a 1dp
                    // pen and sequence number 0.
                    mMarkingData = new ScreenMarkData();
                    mMarkingData.termid               = CRMeetingMember.getMyTermId();
                    mMarkingData.color                = mMarkColor;
                    mMarkingData.termidSN             = 0;
                    mMarkingData.type                 = ScreenMarkData.JobType.JS_PEN;
                    mMarkingData.strokeWidth          = AndroidTool.dip2px(getContext(), 1);
                    mMarkingData.dot.clear();
                    mMarkingData.dot.add(new Point((int) (eventX/mShowScale), (int) (eventY/mShowScale)));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A move with no live stroke, for example after a mark event nulled it, adds
                    // no point but still triggers a redraw.
                    if (mMarkingData != null) {
                        mMarkingData.dot.add(new Point((int) (eventX/mShowScale), (int) (eventY/mShowScale)));
                    }
                    mBRedrawMarking = true;
                    invalidate();
                    mBRedrawMarking = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The finished stroke is sent to the meeting and also kept locally, so
                    // drawAllMark keeps showing it; the stroke in progress is then dropped.
                    if (mMarkingData != null) {
                        mMarkingData.dot.add(new Point((int) (eventX/mShowScale), (int) (eventY/mShowScale)));
                        CRMeetingScreenShare.sendMarkData(mMarkingData);
                        mAllMarkDatas.add(mMarkingData);
                    }
                    mScreenShareMarkView.postInvalidate();
                    mMarkingData = null;
                }
                // Consuming every event while enabled keeps the later MOVE and UP events coming to
                // this listener.
                return true;
            }
        };

        public ScreenShareMarkView(Context context) {
            super(context);
            init();
        }

        public ScreenShareMarkView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ScreenShareMarkView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        private void init() {
            mPaint  = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(AndroidTool.dip2px(getContext(), 1));
            // The touch listener is attached here, so each constructor gets marking input through
            // init.
            setOnTouchListener(mOnTouchListener);
        }

        void setMarkEnable(boolean enable) {
            // Writes the outer flag that the touch listener checks.
            ScreenShareUIView.this.mMarkEnable = enable;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn until marking is started and the picture width is known, because
            // mShowScale depends on that width. Committed strokes are drawn first and the live
            // stroke on top.
            if (mMarkStarted && getPicWidth() > 0) {
                if (!mBRedrawMarking) {
                    drawAllMark(canvas);
                }
                if (mMarkingData != null) {
                    mMarkingData.drawMark(canvas, mShowScale);
                }
            }
            super.onDraw(canvas);
        }

        private void drawAllMark(Canvas canvas) {
            if (canvas == null) {
                return;
            }
            for (ScreenMarkData markData : mAllMarkDatas) {
                // A stroke whose width is zero or negative gets 1dp written back into the object,
                // so the correction lasts for later draws.
                if (markData.strokeWidth <= 0) {
                    markData.strokeWidth = AndroidTool.dip2px(ScreenShareMarkView.this.getContext(), 1);
                }
                markData.drawMark(canvas, mShowScale);
            }
        }

        @Override
        protected void onVisibilityChanged(View changedView, int visibility) {
            super.onVisibilityChanged(changedView, visibility);
            // Refreshes the mark state and the scale each time the overlay becomes visible, since
            // either may have changed while it was hidden.
            if (visibility == View.VISIBLE) {
                updateMarkState();
                updateShowScale();
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A new overlay width changes mShowScale, and with it where every stored point lands.
            updateShowScale();
        }

        private boolean mCanLayout = true;//保证crlayout期间，不会被外部layout回调

        @Override
        public void layout(int l, int t, int r, int b) {
            if (!mCanLayout) {
                return;
            }
            super.layout(l, t, r, b);
        }

        public void crlayout(int left, int top, int right, int bottom) {
            // The gate opens only for this one call and closes right after it, so only
            // onLayoutTextureView can move the overlay.
            mCanLayout = true;
            layout(left, top, right, bottom);
            mCanLayout = false;
        }
    }

    /**
     * A plain flag, read and written only through isMarking and setMarking.
     */
    private boolean mMarking     = false;
    private boolean mMarkEnable  = false;
    /**
     * Holds the IsMarkedState value read by the last updateMarkState; updateMarkState compares
     * against it to detect a start of marking.
     */
    private boolean mMarkStarted = false;
    private boolean mScreenShareStarted = false;
    /**
     * Overlay pixels per picture pixel; 1 until updateShowScale has both widths.
     */
    private float  mShowScale      = 1;
    private Paint  mPaint          = null;
    private boolean mBRedrawMarking = false;

    public boolean isMarking() {
        return mMarking;
    }

    public void setMarking(boolean marking) {
        mMarking = marking;
    }

    private RawFrame mFrame = null;

    @Override
    protected RawFrame getFrame(Object usrCtx) {
        RawFrame frame = new RawFrame();
        if (mFrame != null && mFrame.fmt != VIDEO_FORMAT.VFMT_H264) {
            frame.dat = mFrame.dat;
        }

        if (!CRMeetingScreenShare.getDecodeImg(frame)) {
            return null;
        }
        mFrame = frame;
        return frame;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Asks for a frame at once, so a new surface is filled without waiting for the next
        // screen-data event.
        super.onSurfaceTextureAvailable(surface, width, height);
        notifyFrameReady(TAG);
        if (mMarkStarted) {
            mScreenShareMarkView.postInvalidate();
        }
    }

    /**
     * Handles meeting events. Any event that may change the mark state drops the stroke in
     * progress, since its points may no longer fit.
     */
    private CRMeetingCallback mCallback = new CRMeetingCallback() {
        @Override
        public void loginSuccess() {
            // After a login, state is re-read only if a share is already running.
            if (!CRMeetingScreenShare.IsStarted()) {
                return;
            }
            updateShareState();
            updateMarkState();
        }

        @Override
        public void notifyStartScreenShare(ScreenShareInfo info) {
            mMarkingData = null;
            updateMarkState();
            // The flag is set before the redraw request, so the redraw sees the share as started.
            mScreenShareStarted = true;
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void notifyStopScreenShare(short reason) {
            mMarkingData = null;
            mScreenShareStarted = false;
            // Clears the texture so the last shared frame does not stay on screen.
            resetTextureView();
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void notifyScreenData(short shareID, Rect rtChanged, Size imgSz) {
            notifyFrameReady(TAG);
            if (mMarkStarted) {
                mScreenShareMarkView.postInvalidate();
            }
        }

        @Override
        public void notifyStartMark(short termid) {
            mMarkingData = null;
            updateMarkState();
        }

        @Override
        public void notifyStopMark(short termid) {
            mMarkingData = null;
            updateMarkState();
        }

        @Override
        public void notifyEnableOtherMarked(short termid, boolean enable) {
            mScreenShareMarkView.setMarkEnable(enable);
        }

        @Override
        public void notifyMarkData(ScreenMarkData markData) {
            // Each remote stroke is appended as received; there is no duplicate check.
            mAllMarkDatas.add(markData);
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void sendAllMarkData(List<ScreenMarkData> datas) {
            // Replaces the whole list, unlike notifyMarkData, which appends.
            mAllMarkDatas.clear();
            mAllMarkDatas.addAll(datas);
            mScreenShareMarkView.postInvalidate();
        }

        @Override
        public void notifyClearAllMarks() {
            mAllMarkDatas.clear();
            mScreenShareMarkView.postInvalidate();
        }
    };


    /**
     * Committed strokes, drawn in insertion order; only sendAllMarkData and notifyClearAllMarks
     * empty it.
     */
    private ArrayList<ScreenMarkData> mAllMarkDatas = new ArrayList<>();
    /**
     * Non-null only between ACTION_DOWN and ACTION_UP, unless a meeting event abandons the stroke
     * first.
     */
    private ScreenMarkData mMarkingData             = null;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so events arrive only while the view is
        // attached.
        CRMeeting.registerCallback(mCallback);
    }

    @Override
    protected void onTextureVisibilityChanged(int visibility) {
        // When the texture becomes visible during a running share, the mark and share state are
        // re-read, since events may have been missed.
        if (visibility == View.VISIBLE) {
            if (!CRMeetingScreenShare.IsStarted()) {
                return;
            }
            updateMarkState();
            updateShareState();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CRMeeting.unregisterCallback(mCallback);
    }

    private void updateShareState() {
        mScreenShareStarted = CRMeetingScreenShare.IsStarted();
    }

    private void updateMarkState() {
        boolean lastMarkState = mMarkStarted;

        mMarkStarted = CRMeetingScreenShare.IsMarkedState();
        // Only a change from off to on asks for all existing marks and drops the live stroke:
        // false then true syncs, true then true does not.
        if (mMarkStarted && lastMarkState != mMarkStarted) {
            CRMeetingScreenShare.syncGetAllMarkData();
            mMarkingData = null;
        }
        mMarkEnable  = CRMeetingScreenShare.IsEnableOtherMark();
        // The overlay is shown only while marking is started; the enable flag only decides whether
        // touches draw.
        mScreenShareMarkView.setVisibility(mMarkStarted ? View.VISIBLE : View.GONE);
        mScreenShareMarkView.setMarkEnable(mMarkEnable);
        CRMLog.i("updateMarkState IsMarkedState:%d IsEnableOtherMark:%d", CRMeetingScreenShare.IsMarkedState() ? 1 : 0, CRMeetingScreenShare.IsEnableOtherMark() ? 1 : 0);
    }

    private void updateShowScale() {
        // With no picture width the old scale is kept. Otherwise, an overlay 720 px wide over a
        // 1440 px picture gives 0.5.
        if (getPicWidth() <= 0) {
            return;
        }
        mShowScale = (float) mScreenShareMarkView.getWidth() / getPicWidth();
    }

    @Override
    public void clear() {
        // Stored strokes are not removed here; only the texture is reset.
        super.clear();
        resetTextureView();
    }
}
