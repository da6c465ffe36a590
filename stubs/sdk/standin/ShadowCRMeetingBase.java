/*
 * Stand-in for the native methods of CRMeetingBase in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRIniFileHelper;
import com.qualerex.crminterface.CRMeetingBase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

@Implements(value = CRMeetingBase.class, callNativeMethodsByDefault = true)
public class ShadowCRMeetingBase {

    @Implementation
    protected static void setSDKParams(HashMap<String, String> sdkParamsK_V) {
        MeetingEngine.requireLoaded();
        MeetingEngine.sdkParams = new HashMap<>(sdkParamsK_V);
    }

    @Implementation
    protected static void initMeetingBase(String appPath, String defCfgFileName, boolean useMobileData) {
        MeetingEngine.requireLoaded();
        MeetingEngine.appPath = appPath;
        MeetingEngine.cfgFile = defCfgFileName;
        MeetingEngine.baseInited = true;
    }

    @Implementation
    protected static void uninitMeetingBase() {
        MeetingEngine.requireLoaded();
        MeetingEngine.baseInited = false;
    }

    @Implementation
    protected static byte[] GetLastLogData() {
        MeetingEngine.requireLoaded();
        return MeetingEngine.log.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The id is made once and kept in the given ini file, so it stays the same across starts. */
    @Implementation
    protected static String GetUsrPCID(String filePath) {
        MeetingEngine.requireLoaded();
        String id = CRIniFileHelper.GetInifileString("CFG", "PCID", filePath, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            CRIniFileHelper.SetInifileString("CFG", "PCID", id, filePath);
        }
        return id;
    }
}
