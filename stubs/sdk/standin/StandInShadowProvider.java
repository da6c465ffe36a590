/*
 * Part of the libCloudMeeting stand-in (see MeetingEngine). Robolectric runs the reset of every
 * ShadowProvider registered as a service after each test; the @Resetter of a shadow named only in
 * robolectric.properties is never called. This provider runs ShadowCRMeeting's, so each test starts
 * in a new, empty meeting. Its shadows stay listed in robolectric.properties.
 */
package standin;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class StandInShadowProvider implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowCRMeeting.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
