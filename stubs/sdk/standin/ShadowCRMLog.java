/*
 * Stand-in for the native methods of CRMLog in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRMLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CRMLog.class, callNativeMethodsByDefault = true)
public class ShadowCRMLog {
    private static final String[] LEVELS = {"D", "I", "W", "E"};

    @Implementation
    protected static void writeLog(int level, String meg) {
        MeetingEngine.requireLoaded();
        MeetingEngine.log.append(LEVELS[level]).append(' ').append(meg).append('\n');
    }
}
