/*
 * Reference-counted entry point for the meeting SDK. The first init registers the context with a
 * WebRTC context registry, runs the native init with the shared MeetingCallback, and starts the
 * decoder manager and video capture; later calls only raise the count. uninit lowers the count
 * and, at zero, removes decoder renderers, clears callbacks and calls the native uninit. Callback
 * registration forwards to the MeetingCallback singleton.
 */
package com.qualerex.crminterface;

import android.content.Context;

import com.qualerex.crminterface.model.SdkInitDat;
import com.qualerex.tool.CRDecoderMgr;
import com.qualerex.tool.VideoCatch;

import org.zenvavio.crvedemo.NativeWebRtcContextRegistry;

public final class CRMeeting
{
    private static NativeWebRtcContextRegistry contextRegistry;

    private CRMeeting() {
    }

    public static void registerCallback(CRMeetingCallback callback)
    {
        MeetingCallback.getInstance().registerCallback(callback);
    }

    public static void unregisterCallback(CRMeetingCallback callback)
    {
        MeetingCallback.getInstance().unregisterCallback(callback);
    }

    public static void init(Context context, SdkInitDat sdkInitDat, ShareStateMgr.ShareMgrHelper shareMgrHelper)
    {
        if(0 >= mInitCount) {
            // The registry is created once and is not cleared by uninit, so a later init reuses
            // the first context.
            if (contextRegistry == null) {
                contextRegistry = new NativeWebRtcContextRegistry();
                contextRegistry.register(context);
            }

            init(MeetingCallback.getInstance(), shareMgrHelper, sdkInitDat);

            CRDecoderMgr.getInstance().init();
            VideoCatch.initVideoCatch(context, sdkInitDat.supportPortrait);
            mInitCount = 1;
        }else {
            ++mInitCount;
        }
        CRMLog.i("CRMeeting init mInitCount:%d", mInitCount);
    }

    public static void uninit()
    {
        if(0 < mInitCount) {
            --mInitCount;
        }
        // Example: two inits give a count of 2; the first uninit leaves 1 and tears nothing down,
        // and the second reaches 0 and runs the teardown. An uninit with the count already at 0
        // runs the teardown again.
        if(0 >= mInitCount) {
            CRDecoderMgr.getInstance().removeAllDecRenderder();
            MeetingCallback.getInstance().clearCallback();
            unInitJni();
        }
        CRMLog.i("CRMeeting uninit mInitCount:%d", mInitCount);
    }

    public static boolean hasInit() {
        return (0 < mInitCount);
    }

    private native static void init(CRMeetingCallback callback, ShareStateMgr.ShareMgrHelper shareMgrHelper, SdkInitDat sdkInitDat);
    public native static void unInitJni();

    /**
     * volatile so that hasInit on another thread reads the latest count.
     */
    private static volatile int mInitCount = 0;
}
