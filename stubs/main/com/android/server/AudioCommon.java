/*
 * Stand-in for com.android.server.AudioCommon, a class of the device firmware (the system server of
 * the meeting boxes this client ships on), which AudioDevHelper reaches by reflection. It keeps the
 * sound cards chosen for capture and playback and routes USB audio to a card. Here it keeps the
 * choices and records each routing instead of switching the hardware.
 */
package com.android.server;

import java.util.ArrayList;
import java.util.List;

public class AudioCommon {
    private static String currentCaptureDevice = null;
    private static String currentPlaybackDevice = null;

    /** Each routing done, as "direction:card" (direction 0 playback, 1 capture; card "-1" the built-in one). */
    public static final List<String> routings = new ArrayList<>();

    public static String getCurrentCaptureDevice() {
        return currentCaptureDevice;
    }

    public static String getCurrentPlaybackDevice() {
        return currentPlaybackDevice;
    }

    public static void setCurrentCaptureDevice(String card) {
        currentCaptureDevice = card;
    }

    public static void setCurrentPlaybackDevice(String card) {
        currentPlaybackDevice = card;
    }

    public static void doUsbAudioDevicesRouting(int direction, String card) {
        routings.add(direction + ":" + card);
    }
}
