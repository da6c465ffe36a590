/*
 * Drives a MediaUIView through a media session from MeetingEngine. After startMedia, one frame
 * passes through the render thread and the main looper and sets the picture width. stopMedia
 * replaces the view's first child with a new one, and a second startMedia resets the width to 0.
 */
package com.qualerex.crminterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qualerex.crminterface.model.MEDIA_STOP_REASON;
import com.qualerex.crminterface.model.VIDEO_FORMAT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class MediaUIViewTest {

    /** A played media's frames are pulled and shown; stop drops the picture, a new start clears. */
    @Test
    public void mediaFramesArePulledAndClearedOnStartAndStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaUIView view = new MediaUIView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(640, 360));
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);

        MeetingEngine.startMedia((short) 1);
        // H264, so the frame needs no GL: this host has none.
        MeetingEngine.mediaFrame((short) 1, VIDEO_FORMAT.VFMT_H264, 640, 360, new byte[64]);
        RenderThread.idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(640, view.getPicWidth());

        View texture = view.getChildAt(0);
        MeetingEngine.stopMedia((short) 1, MEDIA_STOP_REASON.MEDIA_FINI);
        // A different object as first child after the stop is how the test sees that the picture
        // was dropped.
        assertNotSame(texture, view.getChildAt(0));

        MeetingEngine.startMedia((short) 1);
        // No frame follows the new start, so the width of 0 comes from the start clearing the
        // previous 640.
        assertEquals(0, view.getPicWidth());
    }
}
