package com.qualerex.crminterface;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import org.robolectric.util.ReflectionHelpers;

/** Test helper: waits until the views' shared render thread has run what is queued on it. */
public final class RenderThread {
    private RenderThread() {
    }

    public static void idle() {
        Handler handler = ReflectionHelpers.getStaticField(CRGLTextureView.class, "mRenderHandler");
        shadowOf(handler.getLooper()).idle();
    }
}
