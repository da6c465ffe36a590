/*
 * Checks that H264 frames for a member's camera reach a VideoUIView. The first frame passes
 * through the shared render thread and then the main looper before the picture width is read. A
 * later frame of a new size, sent by h264Frame, changes the width and height after only the main
 * looper is drained.
 */
package com.qualerex.crminterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.ViewGroup;

import com.qualerex.crminterface.model.SubCamInfo;
import com.qualerex.crminterface.model.VIDEO_FORMAT;
import com.qualerex.crminterface.model.VSTATUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class CRGLH264RenderTest {

    /**
     * The first H264 frame creates the view's renderer; later frames reach it by the camera's name
     * through CRDecoderMgr, and a new size makes it decode at that size (Robolectric's MediaCodec).
     */
    @Test
    public void laterH264FramesReachTheRendererByName() {
        // Member 2 enters and its video status is set to VOPEN before the view binds to its
        // camera.
        MeetingEngine.memberEnters((short) 2, "Bob", (char) 0);
        MeetingEngine.setVideoStatus((short) 2, (short) 2, VSTATUS.VOPEN);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoUIView view = new VideoUIView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(320, 180));
        SubCamInfo cam = new SubCamInfo((short) 2, (short) 1, 0);
        view.setSubCamInfo(cam);
        // The surface is handed to the view directly, and the render thread is drained, so the
        // view is ready before any frame arrives.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        RenderThread.idle();

        MeetingEngine.videoFrame(cam, VIDEO_FORMAT.VFMT_H264, 640, 360, new byte[64]);
        RenderThread.idle();
        // Both loopers are drained because the frame is handled on the render thread before the
        // view's size is read on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(640, view.getPicWidth());

        MeetingEngine.h264Frame(cam, 1280, 720, new byte[64]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1280, view.getPicWidth());
        assertEquals(720, view.getPicHeight());
    }
}
