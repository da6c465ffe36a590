/*
 * Stand-in for the native methods of NativeWebRtcContextRegistry in libCloudMeeting (see MeetingEngine).
 */
package standin;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.zenvavio.crvedemo.NativeWebRtcContextRegistry;

@Implements(value = NativeWebRtcContextRegistry.class, callNativeMethodsByDefault = true)
public class ShadowNativeWebRtcContextRegistry {
    static Context context = null;

    @Implementation
    protected void register(Context context) {
        MeetingEngine.requireLoaded();
        ShadowNativeWebRtcContextRegistry.context = context;
    }
}
