/*
 * Stand-in for the native methods of ShareStateMgr in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.ShareStateMgr;
import com.qualerex.crminterface.model.ShareState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** This client never shares its own screen here: the local share state stays SS_NULL. */
@Implements(value = ShareStateMgr.class, callNativeMethodsByDefault = true)
public class ShadowShareStateMgr {

    @Implementation
    protected static ShareState getLocShareState() {
        MeetingEngine.requireLoaded();
        return ShareState.SS_NULL;
    }
}
