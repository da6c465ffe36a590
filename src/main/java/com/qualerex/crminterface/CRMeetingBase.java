/*
 * Reference-counted base initialisation. The first init sets up the helper and toast singletons,
 * loads the "CloudMeeting" native library, passes the SDK parameters, sets the app path and
 * CRIniFileHelper's default config file, and starts the native base. Each init raises the count,
 * and uninit tears down the native base when the count reaches zero. hasInit gates CRMLog output
 * and the GetUsrPCID lookup.
 */
package com.qualerex.crminterface;

import android.content.Context;
import android.text.TextUtils;

import com.qualerex.relinker.ReLinker;
import com.qualerex.tool.AndroidTool;
import com.qualerex.tool.MeetingHelper;
import com.qualerex.ui_common.IconToast;
import com.uin.UINMeeting.R;

import java.util.HashMap;

public final class CRMeetingBase {
    private CRMeetingBase() {
    }

    public native static void uninitMeetingBase();

    public native static byte[] GetLastLogData();

    private native static String GetUsrPCID(String filePath);

    private native static void initMeetingBase(String appPath, String defCfgFileName, boolean useMobileData);

    private native static void setSDKParams(HashMap<String, String> sdkParamsK_V);

    public static void init(Context context, HashMap<String, String> sdkParamsK_V, boolean useMobileData) {
        if(0 >= mInitCount) {
            MeetingHelper.getInstance().init(context, context.getString(R.string.OEMNAME));
            IconToast.getInstance().init(context, IconToast.ShowGravity.AUTO);

            // The library must be loaded before the native setSDKParams and initMeetingBase calls
            // below.
            ReLinker.loadLibrary(context, "CloudMeeting");
            setSDKParams(sdkParamsK_V);

            mAppPath = AndroidTool.getAppPath(context);
            // Must be set before initMeetingBase, which receives it, and before any
            // CRIniFileHelper overload that relies on the default file.
            CRIniFileHelper.mDefCfgFileName = mAppPath + "UserCfg.ini";
            initMeetingBase(mAppPath, CRIniFileHelper.mDefCfgFileName , useMobileData);
        }

        ++mInitCount;
    }

    public static void uninit() {
        --mInitCount;
        if(0 >= mInitCount) {
            uninitMeetingBase();
        }
    }

    public static boolean hasInit()
    {
        return (0 < mInitCount);
    }

    public static String GetUsrPCID()
    {
        // The result is cached after the first non-empty lookup, and an empty result is retried on
        // the next call. Before init this returns null without calling native code.
        if(TextUtils.isEmpty(UsrPCID) && CRMeetingBase.hasInit()){
            UsrPCID = CRMeetingBase.GetUsrPCID(CRIniFileHelper.mDefCfgFileName);
        }
        return UsrPCID;
    }
    public static String GetAppPath()
    {
        return mAppPath;
    }

    private static volatile int mInitCount=0;
    private static String UsrPCID=null;
    private static volatile String mAppPath="";
}
