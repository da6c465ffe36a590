package com.qualerex.audio;

/**
 * One sound card device read from /proc/asound.
 */
public class SndElement {
    /**
     * 0 unless the card line in /proc/asound/cards names its kind: 1 for USB-Audio, 6 for SPDIF.
     */
    public int devType = 0;
    public String idx;
    public String cardName;
    public boolean hasCapture = false;
    public boolean hasPlayback = false;
}
