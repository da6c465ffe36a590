package com.qualerex.audio;

/**
 * One sound card device read from /proc/asound.
 */
public class SndElement {
    /**
     * 0 until the device line names its kind: 1 for playback, 6 for capture.
     */
    public int devType = 0;
    public String idx;
    public String cardName;
    public boolean hasCapture = false;
    public boolean hasPlayback = false;
}
