package com.qualerex.crminterface;

import android.graphics.Color;
import android.graphics.SurfaceTexture;

import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.crminterface.model.VIDEO_FORMAT;

/**
 * Base of the renderers owned by CRGLTextureView. Every member is used on the render thread only.
 */
abstract class CRGLBaseRender {
    private final static String CLASS_NAME = "CRGLBaseRender";

    protected String TAG = CLASS_NAME;

    //渲染的视频格式，创建后由CRGLTextureView设置，格式变化时重建渲染对象
    VIDEO_FORMAT mFormat = null;

    //渲染surface的尺寸
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;

    //背景色，0~1
    protected float mBGColorRed = 0.0f;
    protected float mBGColorGreen = 0.0f;
    protected float mBGColorBlue = 0.0f;
    protected float mBGColorAlpha = 1.0f;

    void updateLogTag(String parentTag) {
        TAG = String.format("%s-Render", parentTag);
    }

    /**
     * Splits an ARGB color into the four float fields. For example 0xFF336699 gives red 0.2,
     * green 0.4, blue 0.6 and alpha 1.0.
     */
    void setBGColor(int color) {
        mBGColorRed = Color.red(color) / 255.0f;
        mBGColorGreen = Color.green(color) / 255.0f;
        mBGColorBlue = Color.blue(color) / 255.0f;
        mBGColorAlpha = Color.alpha(color) / 255.0f;
    }

    void onSurfaceChanged(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    //填充新帧
    protected abstract void onFrame(RawFrame raw, SurfaceTexture surface);

    //清空已填充的画面
    protected abstract void clearRender();

    //释放所有资源，之后不再使用该对象
    protected abstract void destroyRender();

    //显示已填充的画面
    protected abstract void requestRender();
}
