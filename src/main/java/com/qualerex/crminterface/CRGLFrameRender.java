/*
 * Draws raw video frames onto a SurfaceTexture through a hand-built EGL10 context, with a
 * CRGLProgram doing the texture upload and drawing. onFrame creates the display, config, context
 * and window surface on its first call, makes the context current and passes the frame planes to
 * the program. requestRender then clears to the background colour, has the program draw and swaps
 * buffers; it does nothing until onFrame has set up the context. If setup or makeCurrent fails in
 * onFrame, every EGL handle is torn down, so the next frame starts again from scratch.
 * destroyRender releases the EGL objects and then the program's resources.
 */
package com.qualerex.crminterface;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.qualerex.crminterface.model.RawFrame;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * OpenGL ES render that draws raw frames onto a surface texture.
 */
class CRGLFrameRender extends CRGLBaseRender {
    private final static String TAG ="CRGLFrameRender";

    ////////////////////////////////
    //opengles variables
    private CRGLProgram mGLProgram = null;
    /**
     * The EGL handles start as the EGL_NO_* sentinels and are reset to them on teardown;
     * makeCurrent and destroyGLESContext test against these values.
     */
    private EGL10 mEgl = null;
    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    /**
     * Set only after every EGL step and makeCurrent have succeeded; it makes initGLESContext
     * return at once and lets requestRender draw.
     */
    private boolean mBEGLInit = false;

    /**
     * Attribute key in ctxAttribs; the value after it (2) requests an OpenGL ES 2 context.
     */
    private final static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private final static int EGL_OPENGL_ES2_BIT = 4;

    /**
     * Constructor
     * @param glProgram program used to upload and draw frames
     * @param color background color
     */
    public CRGLFrameRender(CRGLProgram glProgram, int color) {
        mGLProgram = glProgram;
        // Stores the colour in the inherited background colour fields, which requestRender passes
        // to glClearColor.
        setBGColor(color);
    }

    @Override
    void updateLogTag(String parentTag) {
        // Both this renderer and its program log under the parent's tag.
        super.updateLogTag(parentTag);
        if(mGLProgram != null)
            mGLProgram.updateLogTag(parentTag);
    }

    /**
     * Returns true at once once set up. Each failing step logs and returns false, which leaves
     * earlier handles assigned; onFrame then calls destroyGLESContext to release them.
     */
    private boolean initGLESContext(SurfaceTexture surface) {
        if(mBEGLInit) return true;
        //get default EGL
        mEgl = (EGL10) EGLContext.getEGL();
        //get default display
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY){
            CRMLog.w(TAG + ":eglGetdisplay failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
            return false;
        }
        //init EGL version
        int[] eglVersion = new int[2];
        if (!mEgl.eglInitialize(mEglDisplay, eglVersion)) {
            CRMLog.w(TAG + ":eglInitialize failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
            return false;
        }
        //init EGL config
        final int[] configAttribs = {
                EGL10.EGL_BUFFER_SIZE, 32,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE
        };
        int[] configCount = new int[1];
        EGLConfig[] eglConfig = new EGLConfig[1];
        // Asks for at most one matching config and uses element 0.
        if (!mEgl.eglChooseConfig(mEglDisplay, configAttribs, eglConfig, 1, configCount)) {
            CRMLog.w(TAG + ":eglChooseConfig failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
            return false;
        }
        //set EGL Context
        final int[] ctxAttribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        mEglContext = mEgl.eglCreateContext(mEglDisplay, eglConfig[0], EGL10.EGL_NO_CONTEXT, ctxAttribs);
        if (mEglContext == EGL10.EGL_NO_CONTEXT) {
            CRMLog.w(TAG + ":eglCreateContext failed : " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
            return false;
        }
        //set EGL Surface
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, eglConfig[0], surface, null);
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {
            int error = mEgl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                CRMLog.w(TAG + ":eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            } else {
                CRMLog.w(TAG + ":eglCreateWindowSurface failed : " + GLUtils.getEGLErrorString(error));
            }
            return false;
        }

        if(!makeCurrent("initGLESContext")) {
            return false;
        }

        // The program's initProgram runs while the new context is current, so its shaders and
        // textures are created in that context.
        mBEGLInit = true;
        mGLProgram.initProgram();

        return true;
    }

    /**
     * Returns false without calling EGL if any handle is still a sentinel; desc is used only in
     * the failure log.
     */
    protected boolean makeCurrent(String desc) {
        if (mEgl == null || mEglDisplay == EGL10.EGL_NO_DISPLAY ||
        mEglContext == EGL10.EGL_NO_CONTEXT || mEglSurface == EGL10.EGL_NO_SURFACE) {
            return false;
        }

        if(!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            int error = mEgl.eglGetError();
            String errStr = GLUtils.getEGLErrorString(error);
            CRMLog.w("%s:%s eglMakeCurrent failed:%d(%s)", TAG, desc, error, errStr);
            return false;
        }

        return true;
    }

    /**
     * Destroys the context, then the surface, then terminates the display. Exceptions are caught,
     * so the fields below are always reset and the next onFrame rebuilds everything.
     */
    private void destroyGLESContext() {
        try {
            if (mEglDisplay != EGL10.EGL_NO_DISPLAY) {
                if (mEglContext != EGL10.EGL_NO_CONTEXT &&
                        !mEgl.eglDestroyContext(mEglDisplay, mEglContext)) {
                    CRMLog.w("%s:eglDestroyContext failed", TAG);
                }
                if (mEglSurface != EGL10.EGL_NO_SURFACE &&
                        !mEgl.eglDestroySurface(mEglDisplay, mEglSurface)) {
                    CRMLog.w("%s:eglDestroySurface failed", TAG);
                }
                if (!mEgl.eglTerminate(mEglDisplay)) {
                    CRMLog.w("%s:eglTerminate failed", TAG);
                }
            }
        } catch (Exception ex) {
            CRMLog.w(TAG + ":destroyGLESContext ex:" + ex.getMessage());
        }

        mEgl = null;
        mEglDisplay = EGL10.EGL_NO_DISPLAY;
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
        mBEGLInit = false;

        if(mGLProgram != null) {
            // Runs after the EGL handles are reset, so the program also resets its state and can
            // be initialised again in the next context.
            mGLProgram.uninitProgram();
        }
    }

    @Override
    protected void onFrame(RawFrame raw, SurfaceTexture surface) {
        // Called on every frame; after the first success this is only a flag check.
        if (!initGLESContext(surface)) {
            destroyGLESContext();
            return;
        }

        if (null == mGLProgram) {
            return;
        }

        try {
            // Makes the context current before each upload, so the texture goes to this renderer's
            // context.
            if (!makeCurrent("onFrame")) {
                destroyGLESContext();
                return;
            }

            // The program checks the plane sizes and may drop the frame.
            mGLProgram.updateFrame(raw.dat, raw.frameWidth, raw.frameHeight);
        } catch (Exception e) {
        }
    }

    @Override
    protected void clearRender() {
        if (null == mGLProgram) return;
        // Only the program's buffer is cleared; no GL clear or swap is done here.
        mGLProgram.clearBuffer();
    }

    @Override
    protected void destroyRender() {
        // Teardown is the same path used after a failed frame.
        destroyGLESContext();
    }

    @Override
    protected final void requestRender() {
        try {
            if (!mBEGLInit) {
                return;
            }
            if (!makeCurrent("requestRender")) {
                return;
            }
            // Uses the inherited surface size, so the viewport covers the whole surface.
            GLES20.glViewport(0, 0, mSurfaceWidth, mSurfaceHeight);
            GLES20.glClearColor(mBGColorRed, mBGColorGreen, mBGColorBlue, mBGColorAlpha);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            if (mGLProgram != null) {
                mGLProgram.drawFrame();
            }
            // Flushes the queued GL commands, then swaps to present the cleared and drawn frame on
            // the SurfaceTexture.
            GLES20.glFlush();
            mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
