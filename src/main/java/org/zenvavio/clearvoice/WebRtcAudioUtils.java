package org.zenvavio.clearvoice;

import android.media.AudioManager;

public final class WebRtcAudioUtils {
    private WebRtcAudioUtils() {
    }

    /**
     * The stream the engine plays the meeting on: voice communication.
     */
    public static int getAudioOutStream() {
        return AudioManager.STREAM_VOICE_CALL;
    }
}
