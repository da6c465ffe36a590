/*
 * Stand-in for the native methods of ReLinker in libCloudMeeting (see MeetingEngine).
 */
package standin;

import android.content.Context;

import com.qualerex.relinker.ReLinker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Loading "CloudMeeting" loads this stand-in instead of the .so. */
@Implements(value = ReLinker.class, callNativeMethodsByDefault = true)
public class ShadowReLinker {

    @Implementation
    protected static void loadLibrary(Context context, String library) {
        if (!"CloudMeeting".equals(library)) {
            throw new UnsatisfiedLinkError("no stand-in for lib" + library);
        }
        MeetingEngine.loaded = true;
    }
}
