/*
 * Tests how a VideoWallItemView page chooses its layout and binds cameras to its tiles. The page
 * pulls its mode and camera list from an ItemCallback backed by the mode and cams fields. Tests
 * therefore change those fields and then call updateItemView. Layout inflation is asynchronous, so
 * show waits until the page clears its inflater field. Only then does it read the chosen layout id
 * and the bound VideoUIViews through reflection and the mVideoViews list.
 */
package com.qualerex.meeting.kvideoui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.qualerex.crminterface.VideoUIView;
import com.qualerex.crminterface.model.SubCamInfo;
import com.qualerex.crminterface.model.VIDEO_WALL_MODE;
import com.uin.UINMeeting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class VideoWallItemViewTest {

    /**
     * Read by the callback on every update, so changing it affects the layout on the next show.
     */
    private VIDEO_WALL_MODE mode = VIDEO_WALL_MODE.VLO_TILE;
    private final List<SubCamInfo> cams = new ArrayList<>();
    private VideoWallItemView page;

    @Before
    public void setUp() {
        // Members 1 to 5 enter first, matching the term ids that cam() builds for the most cameras
        // show is ever asked for.
        for (short id = 1; id <= 5; id++) {
            MeetingEngine.memberEnters(id, "m" + id, (char) 0);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new VideoWallItemView(activity, new VideoWallItemView.ItemCallback() {
            public VIDEO_WALL_MODE getVideoWallMode() { return mode; }
            public int getPagePosition(int itemPosition) { return itemPosition; }
            // The page gets a copy, so later edits to cams reach it only through the next update.
            public List<SubCamInfo> getCamInfos(int itemPosition) { return new ArrayList<>(cams); }
            public void onCreateItemView(VideoWallItemView view) { }
            public void onDeleteItemView(VideoWallItemView view) { }
        }, "wall");
        activity.setContentView(page);
    }

    /** Three cameras in tile mode: the tile_3 layout, inflated off the main thread, bound in order. */
    @Test
    public void pageInflatesItsLayoutAndBindsCamerasInOrder() {
        show(3);
        assertEquals(R.layout.layout_videowall_tile_3, layout());
        assertEquals(3, page.mVideoViews.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(cams.get(i), bound(i));
        }
    }

    /** Layout by mode and count; 1v1_M always 1v1. */
    @Test
    public void layoutFollowsModeAndCount() {
        // In tile mode, 1 camera uses layout_videowall_1 and 2 use the 1v1 layout. Three use
        // tile_3, and both 4 and 5 share layout_videowall_4.
        int[] tile = {R.layout.layout_videowall_1, R.layout.layout_videowall_1v1,
                R.layout.layout_videowall_tile_3, R.layout.layout_videowall_4, R.layout.layout_videowall_4};
        for (int n = 1; n <= 5; n++) {
            show(n);
            assertEquals("cameras: " + n, tile[n - 1], layout());
        }
        // In 1v1_M mode a single camera still gets the 1v1 layout.
        mode = VIDEO_WALL_MODE.VLO_1v1_M;
        show(1);
        assertEquals(R.layout.layout_videowall_1v1, layout());
    }

    /** Updates within 100 ms of the last wait a full 100 ms, queued ones merge, hiding unbinds. */
    @Test
    public void updatesAreThrottled() {
        show(2);
        SubCamInfo first = bound(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        // The update comes 40 ms after the first one, which is within the 100 ms window. It
        // therefore fires at 140 ms, not at 100. At 139 ms the old camera is still bound, and at
        // 140 ms the new one is. The repeated call does not push the change any later.
        cams.set(0, cam(5));
        page.updateItemView();
        page.updateItemView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(first, bound(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(cams.get(0), bound(0));

        // Hiding the page unbinds its tiles at once, with no throttle wait.
        page.setVisibility(View.GONE);
        assertNull(bound(0));
    }

    private void show(int count) {
        cams.clear();
        for (short id = 1; id <= count; id++) {
            cams.add(cam(id));
        }
        page.updateItemView(null);
        // Inflation runs off the main thread, so the loop keeps draining the main looper until the
        // page sets mAsyncLayoutInflater back to null. It fails after five real seconds.
        long end = System.currentTimeMillis() + 5000;
        while (ReflectionHelpers.getField(page, "mAsyncLayoutInflater") != null) {
            assertTrue("inflation timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int layout() {
        return ReflectionHelpers.<Integer>getField(page, "mCurLayoutId");
    }

    private SubCamInfo bound(int i) {
        // Gives the camera bound to the i-th tile, read from that tile's VideoUIView.
        return ((VideoUIView) page.mVideoViews.get(i).findViewById(R.id.view_yuv_video)).getSubCamInfo();
    }

    private static SubCamInfo cam(int termId) {
        return new SubCamInfo((short) termId, (short) 1, 0);
    }
}
