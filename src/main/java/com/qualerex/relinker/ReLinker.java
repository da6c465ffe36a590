package com.qualerex.relinker;

import android.content.Context;

/**
 * Loads the SDK's native libraries through the served ReLinker, which also recovers a library the
 * installer failed to unpack.
 */
public class ReLinker {
    public static void loadLibrary(Context context, String library) {
        com.getkeepsafe.relinker.ReLinker.loadLibrary(context, library);
    }
}
