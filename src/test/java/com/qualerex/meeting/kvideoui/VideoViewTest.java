/*
 * Drives VideoView tiles, and the VideoUIView inside them, from meeting events sent through
 * MeetingEngine, then reads what the tiles show. Members and camera states are set up first. Then
 * the views are built and bound to a SubCamInfo, and each later engine event is checked against
 * the visibility and text of the tile's child views. Render work is drained with RenderThread.idle
 * before the main looper is advanced, so results posted back from rendering are seen before the
 * assertions. Timed behaviour is checked by moving the main looper's clock with idleFor, so delays
 * run at exact simulated times.
 */
package com.qualerex.meeting.kvideoui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerex.crminterface.CRGLTextureView;
import com.qualerex.crminterface.RenderThread;
import com.qualerex.crminterface.VideoUIView;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.SubCamInfo;
import com.qualerex.crminterface.model.VIDEO_FORMAT;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.tool.VideoCatch;
import com.uin.UINMeeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    /** Two tiles follow the meeting: names, host icon, speaker, closed video, loading, frames. */
    @Test
    public void tilesFollowMembersAndReceiveFrames() {
        // Bob enters as host with an extra camera, and both Bob's and Ann's video are opened
        // before any view exists. The tiles must therefore pick up state that is already there
        // when they are bound.
        MeetingEngine.enterAsMe((short) 1, "me", (char) 0);
        MeetingEngine.memberEnters((short) 2, "Bob", LocMemberData.ACTOR_HOST);
        MeetingEngine.memberEnters((short) 3, "Ann", (char) 0);
        MeetingEngine.addCamera((short) 2);
        MeetingEngine.setVideoStatus((short) 2, (short) 2, VSTATUS.VOPEN);
        MeetingEngine.setVideoStatus((short) 3, (short) 3, VSTATUS.VOPEN);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        VideoView bob = new VideoView(activity);
        VideoView ann = new VideoView(activity);
        root.addView(bob, 320, 180);
        root.addView(ann, 320, 180);
        activity.setContentView(root);
        bob.setSubCamInfo(new SubCamInfo((short) 2, (short) 1, 0), true);
        ann.setSubCamInfo(new SubCamInfo((short) 3, (short) 1, 0), true);

        // Bob, who has the camera from addCamera, is labelled "Bob-1". Ann, with none added, keeps
        // her plain name.
        assertEquals("Bob-1", text(bob, R.id.tv_nickname));
        assertEquals(View.VISIBLE, bob.findViewById(R.id.tv_nickname).getVisibility());
        assertEquals("Ann", text(ann, R.id.tv_nickname));
        assertEquals(View.VISIBLE, bob.findViewById(R.id.iv_host).getVisibility());
        assertEquals(View.GONE, ann.findViewById(R.id.iv_host).getVisibility());

        // The assertions below show host passing from Bob to Ann, Ann renamed and Ann becoming
        // speaker. Each event must reach the tiles that are already bound, with no further
        // setSubCamInfo call.
        MeetingEngine.giveActor((short) 2, (short) 2, (short) 3, LocMemberData.ACTOR_HOST);
        MeetingEngine.rename((short) 3, "Anna");
        MeetingEngine.speakerChanged((short) 3);
        assertEquals(View.GONE, bob.findViewById(R.id.iv_host).getVisibility());
        assertEquals(View.VISIBLE, ann.findViewById(R.id.iv_host).getVisibility());
        assertEquals("Anna", text(ann, R.id.tv_nickname));
        assertEquals(View.GONE, bob.findViewById(R.id.view_speaker).getVisibility());
        assertEquals(View.VISIBLE, ann.findViewById(R.id.view_speaker).getVisibility());

        // Closing Ann's video swaps the video group for a centred name. It also hides the speaker
        // mark, although she is still the speaker.
        MeetingEngine.setVideoStatus((short) 3, (short) 3, VSTATUS.VCLOSE);
        assertEquals(View.VISIBLE, ann.findViewById(R.id.tv_center_nickname).getVisibility());
        assertEquals("Anna", text(ann, R.id.tv_center_nickname));
        assertEquals(View.GONE, ann.findViewById(R.id.group_video).getVisibility());
        assertEquals(View.GONE, ann.findViewById(R.id.view_speaker).getVisibility());

        // H264, so the frame needs no GL: this host has none.
        VideoUIView bobVideo = bob.findViewById(R.id.view_yuv_video);
        // Calling the surface listener method directly gives the view a surface, as the texture
        // view would on a real device.
        bobVideo.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        RenderThread.idle();
        // Five simulated seconds with no frame leave the loading text visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, bob.findViewById(R.id.tv_loading).getVisibility());
        // The first frame, 640 by 360 in a 64-byte H264 payload, sets the picture size. It hides
        // the loading text once both the render thread and the main looper have drained.
        MeetingEngine.videoFrame(bobVideo.getSubCamInfo(), VIDEO_FORMAT.VFMT_H264, 640, 360, new byte[64]);
        RenderThread.idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(640, bobVideo.getPicWidth());
        assertEquals(360, bobVideo.getPicHeight());
        assertEquals(View.GONE, bob.findViewById(R.id.tv_loading).getVisibility());
    }

    /** With no frames, the loading text shows 500 ms after each camera change. */
    @Test
    public void loadingShowsSoonAfterCameraChange() {
        MeetingEngine.enterAsMe((short) 1, "me", (char) 0);
        MeetingEngine.memberEnters((short) 2, "Bob", (char) 0);
        MeetingEngine.memberEnters((short) 3, "Ann", (char) 0);
        MeetingEngine.setVideoStatus((short) 2, (short) 2, VSTATUS.VOPEN);
        MeetingEngine.setVideoStatus((short) 3, (short) 3, VSTATUS.VOPEN);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoView tile = new VideoView(activity);
        activity.setContentView(tile);
        View loading = tile.findViewById(R.id.tv_loading);

        // Binding Bob's camera starts the delay. 600 ms is past the 500 ms mark, so the loading
        // text is visible.
        tile.setSubCamInfo(new SubCamInfo((short) 2, (short) 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Switching to Ann's camera hides the text at once and restarts the delay, which the
        // second 600 ms wait shows running out again.
        tile.setSubCamInfo(new SubCamInfo((short) 3, (short) 1, 0));
        assertEquals(View.GONE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /** The own camera's tile takes the camera preview; shown another camera, it gives it up. */
    @Test
    public void ownPreviewIsGivenUpForAnotherCamera() {
        // The shadow camera list is empty until an entry is registered, so camera 0 is added
        // before VideoCatch opens it.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // the engine's capture, which it starts through JNI
        VideoCatch capture = new VideoCatch();
        capture.openDevice(0);
        capture.startCap(15, ImageFormat.NV21, 320, 240);
        MeetingEngine.enterAsMe((short) 1, "me", (char) 0);
        MeetingEngine.memberEnters((short) 2, "Bob", (char) 0);
        MeetingEngine.setVideoStatus((short) 1, (short) 1, VSTATUS.VOPEN);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoUIView view = new VideoUIView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(320, 180));
        SubCamInfo own = new SubCamInfo((short) 1, (short) 1, 0);
        view.setSubCamInfo(own);
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        RenderThread.idle();

        // A frame for the own camera makes the view set VideoCatch's static mPreviewConfig, read
        // here by reflection. Binding member 2's camera clears it again.
        MeetingEngine.videoFrame(own, VIDEO_FORMAT.VFMT_H264, 320, 240, new byte[64]);
        assertNotNull(ReflectionHelpers.getStaticField(VideoCatch.class, "mPreviewConfig"));
        view.setSubCamInfo(new SubCamInfo((short) 2, (short) 1, 0));
        assertNull(ReflectionHelpers.getStaticField(VideoCatch.class, "mPreviewConfig"));
        // destroy releases the camera opened above, so it is not held into later tests.
        capture.destroy();
    }

    /** Fit-xy stretches the picture over the whole view. */
    @Test
    public void fitXyFillsTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoUIView view = new VideoUIView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(320, 180));
        // The layout pass runs first, so the view has its 320 by 180 size before the frame size
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // With fit-xy, a 640 by 480 frame in a 320 by 180 view gives the texture child the view's
        // full size. Keeping the 4:3 shape would have given 240 by 180.
        view.setScaleType(CRGLTextureView.SCALE_TYPE_FITXY);
        view.onFrameSize(640, 480);
        View texture = view.getChildAt(0);
        assertEquals(320, texture.getWidth());
        assertEquals(180, texture.getHeight());
    }

    /**
     * Reads a child's text as a String. The cast throws if the id does not belong to a TextView.
     */
    private static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
