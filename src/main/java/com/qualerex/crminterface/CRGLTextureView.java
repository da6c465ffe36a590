/*
 * A RelativeLayout that hosts one TextureView and draws decoded video frames into its
 * SurfaceTexture on a render thread shared by all instances. Subclasses pass frame objects to
 * notifyFrameReady, and onFrameReady then runs on that thread: it turns the object into a RawFrame
 * through getFrame, creates or rebuilds a renderer for the H264, ARGB32 or YUV420P format, and
 * hands the frame over. Surface callbacks arrive on the main thread, store the surface in
 * mSurfaceTexture and post the render-side copy to the render thread, where mRenderSurfaceTexture
 * and mGLFrameRender are written. Frame sizes go back to the main thread, which sizes and centers
 * the TextureView for the chosen scale type. Hiding or detaching the view swaps in a fresh
 * TextureView, which tears down the renderer.
 */
package com.qualerex.crminterface;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.VIDEO_FORMAT;
import com.qualerex.tool.ThreadHandler;

public abstract class CRGLTextureView extends RelativeLayout implements TextureView.SurfaceTextureListener, Handler.Callback, CRGLH264Render.RenderCallback {
    private static final String CLASS_NAME = "CRGLTextureView";
    /**
     * Live-instance count: the first init creates the shared render thread and the finalize that
     * drops the count to zero destroys it.
     */
    private static int mTextureViewCount = 0;
    protected String TAG = CLASS_NAME;
    private CRGLBaseRender mGLFrameRender = null;//渲染对象
    private SurfaceTexture mRenderSurfaceTexture  = null;//渲染的surfaceTexture
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Static, so tasks posted by every instance run one after another on the same thread.
     */
    private static ThreadHandler mRenderHandler = null;//渲染线程
    private int mScaleType = SCALE_TYPE_CENTERINSIDE;

    //图片高宽
    private int mPicFrameWidth = 0;
    private int mPicFrameHeight = 0;
    private long mPicFrameTime = 0;
    /**
     * Counts onSurfaceTextureUpdated calls and is reset by countUpdateFps.
     */
    private int mTextureUpdateCount = 0;
    private CRTextureView mTextureView = null;
    private boolean attachedToWindow = false;
    /**
     * Starts as GONE, so the first attach while visible counts as a change and reports VISIBLE to
     * the subclass.
     */
    private int mTextureVisibility = GONE;
    /**
     * Opaque black; each frame renderer receives the current value when it is created.
     */
    private int mBGColor = Color.argb(255, 0, 0, 0);
    /**
     * handleMessage handles no message, so this handler is used only to post runnables to the main
     * thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper(),this);
    private FrameSizeListener mFrameSizeListener = null;
    
    public static final int SCALE_TYPE_AUTO = -1;
    public static final int SCALE_TYPE_CENTERINSIDE = 0;
    public static final int SCALE_TYPE_CENTERCROP = 1;
    public static final int SCALE_TYPE_FITXY = 2;

    public interface FrameSizeListener {
        void onFrameSizeChanged(int width, int height);
    }


    public CRGLTextureView(Context context) {
        super(context);
        init();
    }

    public CRGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CRGLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CRGLTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        //启动用于处理渲染的线程
        if (mTextureViewCount <= 0) {
            mTextureViewCount = 0;
            mRenderHandler = ThreadHandler.createHandler("TextureRender", Process.THREAD_PRIORITY_DISPLAY);
            CRMLog.i("%s:create render handler", CLASS_NAME);
        }
        mTextureViewCount++;
        this.setBackgroundResource(android.R.color.black);
        this.setGravity(Gravity.CENTER);
        //创建TextureView
        addTextureView();
    }
    private void addTextureView(){
        mTextureView = new CRTextureView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mTextureView.setSurfaceTextureListener(this);
        // Index 0 keeps the video surface beneath any other children of this layout.
        addView(mTextureView,0,lp);
    }
    //TextureView显示状态变化
    protected abstract void onTextureVisibilityChanged(int visibility);
    protected abstract void onLayoutTextureView(int l, int t, int r, int b);
    //从要渲染的对象里获取bitmap
    protected abstract Bitmap getDrawingBitmap();
    //从要渲染的对象里获取帧信息
    protected abstract RawFrame getFrame(Object obj);
    
    /**
     * The old size is read before removal so the new TextureView starts at the same bounds.
     * Removing the view destroys its surface, and the destroy callback tears down the renderer on
     * the render thread; the new view brings a new surface through onSurfaceTextureAvailable.
     */
    protected void resetTextureView(){
        if(mGLFrameRender == null)return;
        int w = mTextureView.getWidth();
        int h = mTextureView.getHeight();
        mSurfaceTexture = null;
        removeView(mTextureView);
        addTextureView();
        updateTextureViewSize(w,h);
    }

    public void setFrameSizeListener(FrameSizeListener listener) {
        mFrameSizeListener = listener;
        // A listener set after frames have arrived gets the current size at once instead of
        // waiting for the next change.
        if (listener != null && mPicFrameWidth > 0 && mPicFrameHeight > 0) {
            listener.onFrameSizeChanged(mPicFrameWidth, mPicFrameHeight);
        }
    }



    public void onConfigurationChanged() {
        if (mPicFrameWidth > 0 && mPicFrameHeight > 0 && mFrameSizeListener != null) {
            mFrameSizeListener.onFrameSizeChanged(mPicFrameWidth, mPicFrameHeight);
        }
    }

    public void setBackgroundColor(final int color) {
        super.setBackgroundColor(color);
        mBGColor = color;
        // mBGColor covers renderers created later; a renderer that already exists is updated on
        // the render thread, the only thread that touches it.
        if (mRenderHandler == null) return;
        mRenderHandler.post(new Runnable() {
            public void run() {
                if (mGLFrameRender == null) return;
                mGLFrameRender.setBGColor(color);
            }
        });
    }

    /**
     * Accepts the call and does nothing.
     */
    public void setZOrderMediaOverlay(boolean zOrderMediaOverlay) {
    }

    void updateLogTag(final String prefix) {
        TAG = prefix;
        if (mRenderHandler != null) {
        	mRenderHandler.post(new Runnable() {public void run() {
                if (mGLFrameRender != null) mGLFrameRender.updateLogTag(prefix);
            }});
        }
    }

    protected void onAttachedToWindow() {
        attachedToWindow = true;
        super.onAttachedToWindow();
        updateTextureVisibility();
    }

    protected void onDetachedFromWindow() {
        attachedToWindow = false;
        super.onDetachedFromWindow();
        updateTextureVisibility();
    }

    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateTextureVisibility();
    }

    private void updateTextureVisibility() {
        // The texture counts as shown only while this view is VISIBLE and attached.
        int visibility = showTextureView() ? VISIBLE : GONE;
        if (mTextureVisibility == visibility) return;
        mTextureVisibility = visibility;
        // Only the move to GONE resets the TextureView; becoming visible again keeps the view that
        // is already there.
        if(mTextureVisibility == GONE){
        	resetTextureView();
        }
        onTextureVisibilityChanged(mTextureVisibility);
    }

    protected int getTextureVisibility() {
        return mTextureVisibility;
    }

    /**
     * 获取显示模式
     * @return {@value #SCALE_TYPE_CENTERINSIDE},{@value #SCALE_TYPE_CENTERCROP},{@value #SCALE_TYPE_FITXY}
     */
    public int getScaleType() {
    	return mScaleType;
    }

    /**
     * 设置显示模式
     * @param stype {@value #SCALE_TYPE_CENTERINSIDE},{@value #SCALE_TYPE_CENTERCROP},{@value #SCALE_TYPE_FITXY}
     */
    public void setScaleType(int stype) {
        if(mScaleType == stype) return;
        mScaleType = stype;
        updateTextureViewSize();
    }

    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        CRMLog.i(TAG+":onSurfaceTextureAvailable size:"+width+"x"+height);
        mSurfaceTexture = surface;
        if(mRenderHandler == null)return;
        // The render thread's copy changes through a post, so frame tasks already queued still see
        // the old surface.
        mRenderHandler.post(new Runnable() {public void run() {
            mRenderSurfaceTexture = surface;
        }});
    }

    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        CRMLog.i(TAG+":onSurfaceTextureDestroyed");
        mSurfaceTexture = null;
        if(mRenderHandler == null) return true;
        mRenderHandler.post(new Runnable() {public void run() {
            // Only a destroy of the surface currently rendered to tears down the renderer, or any
            // destroy once a format change has dropped that surface (onFrameReady). A destroy for
            // an older surface that arrives after a reset is ignored.
            if (mRenderSurfaceTexture == null || surface.equals(mRenderSurfaceTexture)) {
                //销毁渲染
                destroyFrameRender();
                //清空再次销毁
                mRenderSurfaceTexture = null;
            }
        }});
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
        CRMLog.i(TAG+":onSurfaceTextureSizeChanged size:"+width+"x"+height);
        mSurfaceTexture = surface;
        if(mRenderHandler == null)return;
        // A size change also points rendering at this surface and resizes the renderer's output.
        mRenderHandler.post(new Runnable() {public void run() {
            mRenderSurfaceTexture = surface;
            if (mGLFrameRender != null) {
            	mGLFrameRender.onSurfaceChanged(width, height);
            }
        }});
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        mTextureUpdateCount++;
    }
    
    //计数更新surface的次数来计算渲染fps
    private long lastCountTime = 0;
    protected float countUpdateFps(){
        long currentTime = SystemClock.elapsedRealtime();
    	// Updates per elapsed millisecond times 1000; for example 60 updates over 2000 ms give
    	// 60*1000/2000 = 30 fps.
    	float fps = (float)(mTextureUpdateCount*1000)/(currentTime-lastCountTime);
        lastCountTime = currentTime;
        mTextureUpdateCount = 0;
        return fps;
    }

    //渲染
    private class FrameRunnable implements Runnable {
        /**
         * One runnable is reused for all frames: each post queues another run, and every run reads
         * the newest object stored here, so a backlog renders the latest frame.
         */
        Object obj = null;
        public void run() {
            Object _obj;
            // Uses the same lock as notifyFrameReady, so the object is read whole while the main
            // thread replaces it.
            synchronized (TAG) {
            	_obj = obj;
            } 
            onFrameReady(_obj);
        }
    }
    //获取渲染的surface
    protected SurfaceTexture getSurfaceTexture() {
        return mRenderSurfaceTexture;
    }
    //检查渲染的surface是否有效
    protected boolean isTextureAvailable() {
        // SurfaceTexture.isReleased exists only from API 23, so older versions check only for
        // null.
        return !(mRenderSurfaceTexture == null || Build.VERSION.SDK_INT > 22 && mRenderSurfaceTexture.isReleased());
    }
    //填充新帧
    private FrameRunnable mFrameRunnable = new FrameRunnable();
    //通知有新的帧对象要填充了
    protected void notifyFrameReady(Object obj) {
        if(mRenderHandler == null)return;
        // Frames are dropped while the view is hidden or detached.
        if(!showTextureView())return;
        synchronized (TAG){
        	mFrameRunnable.obj = obj;
        }
    	mRenderHandler.post(mFrameRunnable);
    }
    private long mLastFrameTime = 0;
    //填充新帧和渲染
    protected void onFrameReady(Object obj) {
        // Runs on the render thread; with no surface, for instance while a reset TextureView is
        // being rebuilt, frames are dropped.
        if (mRenderSurfaceTexture == null) return;
        if(mRenderHandler == null) return;
    	if(obj == null)return;
        //填充新帧
        RawFrame frame = getFrame(obj);
        if (frame == null) return;
        //视频格式变化时重建TextureView
        if(mGLFrameRender != null){
	    	// A format change cannot reuse the renderer; the reset runs on the main thread, and
	    	// because the render surface is cleared here, the old surface's destroy callback
	    	// destroys the renderer before the new surface arrives.
	    	if ( mGLFrameRender.mFormat != frame.fmt) {
	    		Runnable runable = new Runnable() {public void run() {
	                    resetTextureView();
	            }};
	    		mMainHandler.post(runable);
	    		//清空texture，等待重建后的TextureView
	    		mRenderSurfaceTexture = null;
	    		return;
	    	}
	    	//H264帧由H264渲染对象自行处理
	    	if( mGLFrameRender.mFormat == VIDEO_FORMAT.VFMT_H264 && frame.fmt == VIDEO_FORMAT.VFMT_H264){
                return;
	    	}
        }
    	//同一帧不重复渲染
    	if(mLastFrameTime == frame.frameTime) return;
        mLastFrameTime = frame.frameTime;
        //非H264视频帧先销毁已发送的渲染命令
        if(frame.fmt != VIDEO_FORMAT.VFMT_H264){
            // Drops queued repeats of the shared runnable so a backlog of redundant runs does not
            // pile up behind this frame.
            mRenderHandler.removeCallbacks(mFrameRunnable);
        }
        //设置图片尺寸
        final int frameW = frame.frameWidth;
        final int frameH = frame.frameHeight;
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                onFrameSize(frameW, frameH);
            }
        };
        // Posted for every drawn frame because sizing touches views; onFrameSize ignores a size
        // that has not changed.
        mMainHandler.post(runable);
        //初始化渲染对象
        if(mGLFrameRender == null){
            createFrameRender(obj,frame.fmt);
        }
        // createFrameRender leaves no renderer for an unsupported format or when the surface is
        // gone.
        if(mGLFrameRender == null){//不支持该视频格式
        	CRMLog.w(TAG + ":onFrameReady mGLFrameRender is mSurfaceTexture, " + this);
            return;
        }
        //发给渲染对象进行渲染
        mGLFrameRender.onFrame(frame,mRenderSurfaceTexture);
        mGLFrameRender.requestRender();
    }

    public void onFrameSize(final int width, final int height) {
        // Listener and layout run only on a real change, e.g. 640x480 followed by 640x480 triggers
        // nothing.
        boolean newSize = mPicFrameWidth != width || mPicFrameHeight != height;
        mPicFrameWidth = width;
        mPicFrameHeight = height;
        if (newSize) {
            if (mFrameSizeListener != null) {
                mFrameSizeListener.onFrameSizeChanged(width,height);
            }
            updateTextureViewSize();
        }
    }

    protected void finalize() throws Throwable {
        // Pairs with the increment in init; the last instance collected stops the shared thread.
        if(--mTextureViewCount <= 0){
		    if (mRenderHandler != null) {
		    	mRenderHandler.destroy();
		    }
            mRenderHandler = null;
            mTextureViewCount = 0;
            CRMLog.i("%s:destroy render handler", CLASS_NAME);
        }
    }

    protected boolean showTextureView(){
        return getVisibility() == VISIBLE && attachedToWindow;
    }
    //创建渲染对象
    private void createFrameRender(Object obj, VIDEO_FORMAT fmt) {
    	
        //先销毁旧的渲染对象
        destroyFrameRender();
        
        if(mGLFrameRender != null)return;
        //若没有渲染对象，则创建
        if(mRenderSurfaceTexture == null)return;
        // The H264 renderer draws straight into the surface and reports back through this view;
        // ARGB32 and YUV420P share CRGLFrameRender with a format-specific program and the
        // background colour.
        switch (fmt) {
            case VFMT_H264: {
            	mGLFrameRender = new CRGLH264Render(obj.toString(), mRenderSurfaceTexture, this);
            	break;
            }
            case VFMT_ARGB32: {
            	mGLFrameRender = new CRGLFrameRender(new CRGLRGBProgram(), mBGColor);
            	break;
            }
            case VFMT_YUV420P: {
            	mGLFrameRender = new CRGLFrameRender(new CRGLYUVProgram(), mBGColor);
            	break;
            }
            default: //暂不支持
            	return;
		}
        
        mGLFrameRender.updateLogTag(TAG);
        CRMLog.i(TAG+":createFrameRender mGLFrameRender:"+mGLFrameRender);
        mGLFrameRender.mFormat = fmt;
        // The initial output size comes from the TextureView's current bounds.
        mGLFrameRender.onSurfaceChanged(mTextureView.getWidth(),mTextureView.getHeight());
        mLastFrameTime = 0;
    }
    //销毁渲染对象
    private void destroyFrameRender() {
        if(mGLFrameRender != null) {
            //释放掉渲染对象
        	CRMLog.i(TAG+":destroyFrameRender mGLFrameRender:"+mGLFrameRender);
        	mGLFrameRender.destroyRender();
        }
        mGLFrameRender = null;
        mLastFrameTime = 0;
    }

    /**
     * Sizes are zeroed without notifying the listener; pending frame runs are removed, then the
     * render thread clears the picture and redraws only if the texture is shown.
     */
    public void clear() {
        mPicFrameWidth = 0;
        mPicFrameHeight = 0;
        mPicFrameTime = 0;
        if(mRenderHandler == null)return;
        mRenderHandler.removeCallbacks(mFrameRunnable);
        // The renderer is used on the render thread only.
        mRenderHandler.post(new Runnable() {public void run() {
            if(mGLFrameRender == null)return;
            mGLFrameRender.clearRender();
            if (!showTextureView()) return;
            mGLFrameRender.requestRender();
        }});
    }
    //更新渲染对象的尺寸
    private void updateTextureViewSize() {
        int w = getWidth();
        int h = getHeight();
        // Without a frame size or a laid-out parent, the TextureView simply fills the parent.
        if (mPicFrameWidth > 0 && mPicFrameHeight > 0 && w > 0 && h > 0) {
            int scaleType = mScaleType;
            if (scaleType == SCALE_TYPE_AUTO) {
                // AUTO compares aspect ratios: a 1000x500 parent (2.0) against a 640x480 frame
                // (1.333) differs by 0.667, at least 0.3, so CENTERINSIDE is chosen; a closer
                // match uses CENTERCROP.
                float rate = Math.abs((float) w / h - (float) mPicFrameWidth / mPicFrameHeight);
                scaleType = rate >= 0.3 ? SCALE_TYPE_CENTERINSIDE : SCALE_TYPE_CENTERCROP;
            }
            
            //按宽度适配时的高度
            int height = scaleType == SCALE_TYPE_FITXY ? h : (int) ((float) w / mPicFrameWidth * mPicFrameHeight);
            int width;
            // CENTERINSIDE swaps to fitting the height when the width fit is too tall (750 > 500
            // gives 666x500); CENTERCROP does so when it is too short, and otherwise keeps
            // 1000x750, overflowing the parent.
            if (height > h && scaleType == SCALE_TYPE_CENTERINSIDE || height < h && scaleType == SCALE_TYPE_CENTERCROP) {
                //按高度适配
                width = (int) ((float) h / mPicFrameHeight * mPicFrameWidth);
                height = h;
            } else {
                width = w;
            }

            if (w > 0 && h > 0) {
                // Sizes within 5% of the parent snap to it, e.g. a width of 970 in a 1000 parent
                // becomes 1000.
                if (Math.abs(1.0f - (float) width / w) <= 0.05) {
                    width = w;
                }
                if (Math.abs(1.0f - (float) height / h) <= 0.05) {
                    height = h;
                }
            }
            w = width;
            h = height;
        }
        updateTextureViewSize(w, h);
    }
    private void updateTextureViewSize(int width, int height) {
        // Skips layout when the TextureView already has the requested size.
        if (width == mTextureView.getWidth() && height == mTextureView.getHeight()) return;
        int fw = getWidth();
        int fh = getHeight();
        // Centering may be negative for oversized views: 1000x750 in a 1000x500 parent gives
        // t=-125 and b=625, so CENTERCROP cuts off the top and bottom.
        int l = (fw - width)/2;
        int t = (fh - height)/2;
        // Right and bottom mirror left and top, so an odd difference adds one pixel: width 667 in
        // 1000 gives l=166 and r=834.
        int r = fw - l;
        int b = fh - t;
        mTextureView.crlayout(l, t, r, b);
        onLayoutTextureView(l, t, r, b);
        CRMLog.i(TAG+":updateTextureViewSize parent:"+fw+"x"+fh+" View:"+width+"x"+height+" frameSize:"+mPicFrameWidth+"x"+mPicFrameHeight+" mScaleType:"+mScaleType);
    }

    /**
     * 限定渲染对象只在指定的坐标上绘制服务，不要在onLayout中处理尺寸，在这里处理
     */
    @SuppressLint("NewApi")
    private class CRTextureView extends TextureView{
    	/**
    	 * Starts true so the first layout pass from the parent applies; after each crlayout,
    	 * layouts from the parent are ignored.
    	 */
    	private boolean mCanLayout = true;
        public CRTextureView(Context context) {
            super(context);
        }
        
        /**
         * Stops RelativeLayout's MATCH_PARENT pass from overriding bounds set through crlayout.
         */
        public void layout(int l, int t, int r, int b) {
        	if(!mCanLayout)
                return;
        	super.layout(l, t, r, b);
        }
		void crlayout(int l, int t, int r, int b) {
			 mCanLayout = true;
			 layout(l, t, r, b);
			 mCanLayout = false;
		}
    }

    /**
     * Parent size changes alter both the fit and the centering, so the texture bounds are
     * recomputed.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the normal child layout; updateTextureViewSize returns early when the
        // computed size already matches.
        updateTextureViewSize();
    }

	@Override
	public boolean handleMessage(Message msg) {
		// No message codes are handled; false lets the message go unconsumed.
		switch (msg.what) {
		
		}
		return false;
	}
	
	
	public int getPicWidth(){
    	return mPicFrameWidth;
    }
    
    public int getPicHeight(){
        return mPicFrameHeight;
    }
    
    public long getPicFrameTime(){
    	return mPicFrameTime;
    }

    /**
     * True when either picture dimension is unknown, as after clear or before the first frame is
     * sized.
     */
    public boolean isPicEmpty(){
		return mPicFrameWidth <= 0 || mPicFrameHeight <= 0;
    } 

}
