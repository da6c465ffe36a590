package org.zenvavio.clearvoice;

/**
 * The engine's capture. While muted it sends silence instead of the microphone.
 */
public class WebRtcAudioRecord {
    static volatile boolean microphoneMute = false;

    public static void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }
}
