package org.zenvavio.clearvoice;

/**
 * The engine's playout. While muted it plays silence instead of the meeting.
 */
public class WebRtcAudioTrack {
    static volatile boolean speakerMute = false;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }
}
