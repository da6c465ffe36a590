/*
 * Holds one process-wide OEM key. init stores the key it is given and does not use the context,
 * and GetOemKey returns that key, which is empty until init runs.
 */
package com.qualerex.tool;

import android.content.Context;

/**
 * Process-wide facts of this build of the client.
 */
public class MeetingHelper {
    private static final MeetingHelper mInstance = new MeetingHelper();

    private String mOemKey = "";

    private MeetingHelper() {
    }

    public static MeetingHelper getInstance() {
        return mInstance;
    }

    public void init(Context context, String oemKey) {
        mOemKey = oemKey;
    }

    public String GetOemKey() {
        return mOemKey;
    }
}
