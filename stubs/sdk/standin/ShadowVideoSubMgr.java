/*
 * Stand-in for the native methods of VideoSubMgr in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.VideoSubMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VideoSubMgr.class, callNativeMethodsByDefault = true)
public class ShadowVideoSubMgr {

    @Implementation
    protected static long newVideoUI(VideoSubMgr.VideoUICallback callback) {
        MeetingEngine.requireLoaded();
        long handle = MeetingEngine.nextVideoUI++;
        MeetingEngine.videoUIs.put(handle, callback);
        return handle;
    }

    @Implementation
    protected static void deleteVideoUI(long nativePtr) {
        MeetingEngine.requireLoaded();
        MeetingEngine.videoUIs.remove(nativePtr);
    }
}
