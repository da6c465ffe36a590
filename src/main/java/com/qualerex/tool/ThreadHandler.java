package com.qualerex.tool;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A handler on a thread of its own.
 */
public class ThreadHandler extends Handler {
    private final HandlerThread mThread;

    private ThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
        mThread = thread;
    }

    /**
     * @param priority a Process thread priority, for example -4 for display work
     */
    public static ThreadHandler createHandler(String name, int priority) {
        HandlerThread thread = new HandlerThread(name, priority);
        thread.start();
        return new ThreadHandler(thread);
    }

    /**
     * Drops what is queued and ends the thread once the running task is done.
     */
    public void destroy() {
        removeCallbacksAndMessages(null);
        mThread.quitSafely();
    }
}
