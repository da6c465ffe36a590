/*
 * Drives VideoCatch as the engine would, against Robolectric's shadow camera with back camera 0
 * and front camera 1 registered before each test. open asserts openDevice and takes the private
 * Camera by reflection, so its parameters and callback buffers can be checked. release destroys
 * the capture, resets the static preview config and display, and clears the registered cameras,
 * because that state is static and would carry into the next test.
 */
package com.qualerex.tool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The test plays the engine, which drives VideoCatch through JNI, and the camera's driver. */
@RunWith(RobolectricTestRunner.class)
public class VideoCatchTest {
    private final VideoCatch catcher = new VideoCatch();
    private Camera camera;

    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void release() {
        catcher.destroy();
        VideoCatch.mPreviewConfig = null;
        ReflectionHelpers.setStaticField(VideoCatch.class, "mDisplay", null);
        ShadowCamera.clearCameraInfo();
    }

    private ShadowCamera open(int id) {
        assertTrue(catcher.openDevice(id));
        camera = ReflectionHelpers.getField(catcher, "mCamera");
        return shadowOf(camera);
    }

    private int[] fpsRange() {
        int[] range = new int[2];
        camera.getParameters().getPreviewFpsRange(range);
        return range;
    }

    @Test
    public void capturesPreviewsAndZoomsTheFrontCamera() {
        // Device names list each id with the name of its facing constant.
        assertEquals("0:CAMERA_FACING_BACK;1:CAMERA_FACING_FRONT;", VideoCatch.EnumerateDeviceNames());
        // Camera 1 reports eight entries. The third field varies slowest, then the size, then the
        // last field.
        assertEquals("320:240:17:30;320:240:17:15;640:480:17:30;640:480:17:15;"
                + "320:240:256:30;320:240:256:15;640:480:256:30;640:480:256:15;", VideoCatch.GetDeviceCapabilities(1));

        VideoCatch.initVideoCatch(RuntimeEnvironment.getApplication(), true);
        ShadowCamera device = open(1);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(catcher.startCap(15, ImageFormat.NV21, 320, 240));
        assertTrue(device.isPreviewing());
        assertEquals(320, camera.getParameters().getPreviewSize().width);
        // A 15 fps request sets the fixed range 15000 to 15000, in the
        // frames-per-second-times-1000 units the Camera API uses.
        assertArrayEquals(new int[] {15000, 15000}, fpsRange());
        // Four callback buffers are queued, each 320*240*3/2 = 115200 bytes, the NV21 size for 320
        // by 240.
        assertEquals(4, device.getAddedCallbackBuffers().size());
        byte[] buffer = device.getAddedCallbackBuffers().get(0);
        assertEquals(320 * 240 * 3 / 2, buffer.length);

        // A delivered frame comes out of getRawData as the same array. releaseData gives it back
        // to the camera as a fifth added buffer.
        device.invokePreviewCallback(buffer);
        assertSame(buffer, catcher.getRawData());
        catcher.releaseData(buffer);
        assertSame(buffer, device.getAddedCallbackBuffers().get(4));

        final List<Size> sizes = new ArrayList<>();
        PreviewConfig config = new PreviewConfig() {
            @Override
            protected void onPreviewSizeChanged(Size previewSize) {
                sizes.add(previewSize);
            }
        };
        config.previewTexture = new SurfaceTexture(1);
        VideoCatch.setPreviewConfig(config);
        // Setting a config reports the current preview size to it at once.
        assertEquals(new Size(320, 240), sizes.get(sizes.size() - 1));
        // portrait: the preview turns by 90, and so does the size the view is told
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        // With the display turned to ROTATION_90, the same call reports 240 by 320.
        VideoCatch.setPreviewConfig(config);
        assertEquals(new Size(240, 320), sizes.get(sizes.size() - 1));
        assertTrue(catcher.isRunning());

        camera.getParameters().set("zoom-ratios", "100,150,200");
        // The zoom-ratios parameter comes back as JSON. The PARAM_ZOOM value "150" selects that
        // ratio's index, 1.
        assertEquals("{\"zoom\":[100,150,200]}", catcher.getLocalVideoParams());
        assertTrue(catcher.setLocalVideoParam(VideoCatch.PARAM_ZOOM, "150"));
        assertEquals(1, camera.getParameters().getZoom());

        // stopCap ends the preview and empties the queued frames. destroy then releases the
        // camera.
        catcher.stopCap();
        assertFalse(device.isPreviewing());
        assertNull(catcher.getRawData());
        catcher.destroy();
        assertTrue(device.isReleased());
    }

    @Test
    public void keepsTwoFramesFitsTheRateAndRefusesOddZooms() {
        ShadowCamera device = open(0);
        // With camera 0 open, camera 1 reports no capabilities.
        assertEquals("", VideoCatch.GetDeviceCapabilities(1));
        assertTrue(catcher.startCap(60, ImageFormat.NV21, 640, 480));
        // no range reaches 60 fps: the highest one, not the first
        assertArrayEquals(new int[] {10000, 30000}, fpsRange());

        // Three frames arrive and none is taken. The first goes straight back to the camera as the
        // fifth buffer, and the two newest stay queued, handed out oldest first, then null.
        byte[][] frames = new byte[3][];
        for (int i = 0; i < 3; i++) {
            frames[i] = device.getAddedCallbackBuffers().get(i);
            device.invokePreviewCallback(frames[i]);
        }
        assertSame(frames[0], device.getAddedCallbackBuffers().get(4));
        assertSame(frames[1], catcher.getRawData());
        assertSame(frames[2], catcher.getRawData());
        assertNull(catcher.getRawData());

        camera.getParameters().set("zoom-ratios", "100,150,200");
        // A value missing from the ratio list, or not a number, is refused, and the zoom stays at
        // index 0.
        assertFalse(catcher.setLocalVideoParam(VideoCatch.PARAM_ZOOM, "120"));
        assertFalse(catcher.setLocalVideoParam(VideoCatch.PARAM_ZOOM, "2x"));
        assertEquals(0, camera.getParameters().getZoom());
    }
}
