package org.zenvavio.crvedemo;

import android.content.Context;

/**
 * Hands the application context to the native audio engine, which needs it for the audio and
 * telephony services.
 */
public class NativeWebRtcContextRegistry {
    public native void register(Context context);
}
