/*
 * Drives a ScreenShareUIView whose second child is the mark overlay. Member 2 shares a 1280x720
 * picture into a 640x360 view, and marking is then started and enabled. Touches on the overlay
 * become one ScreenMarkData recorded by MeetingEngine.marks. The overlay's drawn-path count, read
 * from Robolectric's canvas shadow, then shows the remote mark and its removal.
 */
package com.qualerex.crminterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualerex.crminterface.model.ScreenMarkData;
import com.qualerex.crminterface.model.VIDEO_FORMAT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class ScreenShareUIViewTest {

    /** A stroke on the mark overlay is sent in picture pixels; it and a remote mark are drawn. */
    @Test
    public void strokeAndRemoteMarkAreSentAndDrawn() {
        // This client is member 1, and the sent mark carries that id as its termid; member 2 is
        // the sharer.
        MeetingEngine.enterAsMe((short) 1, "me", (char) 0);
        MeetingEngine.memberEnters((short) 2, "sharer", (char) 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenShareUIView view = new ScreenShareUIView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(640, 360));
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);

        MeetingEngine.startScreenShare((short) 2);
        // H264, so the frame needs no GL: this host has none.
        MeetingEngine.screenFrame(VIDEO_FORMAT.VFMT_H264, 1280, 720, new byte[64]);
        RenderThread.idle();
        // The frame's size must reach the view before any touch, since touch points are scaled to
        // the picture.
        shadowOf(Looper.getMainLooper()).idle();
        MeetingEngine.startMark((short) 2);
        MeetingEngine.enableOtherMark((short) 2, true);

        View overlay = view.getChildAt(1);
        view.setMarkColor(Color.GREEN);
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 20);
        touch(overlay, MotionEvent.ACTION_MOVE, 30, 40);
        touch(overlay, MotionEvent.ACTION_UP, 50, 60);
        List<ScreenMarkData> sent = MeetingEngine.marks();
        assertEquals(1, sent.size());
        assertEquals(1, sent.get(0).termid);
        assertEquals(Color.GREEN, sent.get(0).color);
        // The picture is twice the view on each axis (1280/640 and 720/360), so (10,20) becomes
        // (20,40). All three touch points, down, move and up, are kept in the stroke.
        assertEquals(Arrays.asList(new Point(20, 40), new Point(60, 80), new Point(100, 120)), sent.get(0).dot);

        // a mark session announced again mid-stroke drops the stroke: nothing is sent or kept
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 20);
        MeetingEngine.startMark((short) 2);
        touch(overlay, MotionEvent.ACTION_UP, 50, 60);
        assertEquals(1, MeetingEngine.marks().size());

        ScreenMarkData remote = new ScreenMarkData();
        remote.termid = 2;
        remote.dot.add(new Point(0, 0));
        remote.dot.add(new Point(200, 100));
        MeetingEngine.remoteMark(remote);
        // The count of 2 is the sent stroke plus the remote mark; the dropped stroke adds nothing.
        assertEquals(2, drawnPaths(overlay));

        MeetingEngine.clearAllMarks();
        assertEquals(0, drawnPaths(overlay));
    }

    /**
     * The down time and event time are both now, and the final 0 is the meta state, meaning no
     * modifier keys.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Draws the overlay onto a fresh bitmap canvas on each call, so the count covers that one draw
     * only.
     */
    private static int drawnPaths(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }
}
