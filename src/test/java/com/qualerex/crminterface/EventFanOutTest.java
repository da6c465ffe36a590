/*
 * Checks how engine events reach listeners. CRMeeting keeps the meeting listeners that
 * CRMeetingMember.lockRoom notifies through roomStateChanged. MgrCallback keeps the manager
 * listeners that receive loginSuccess. The tests pin down duplicate registration, unregistration
 * during delivery, and calls made from a worker thread.
 */
package com.qualerex.crminterface;

import static org.junit.Assert.assertEquals;

import com.qualerex.crminterface.model.LoginRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventFanOutTest {
    /**
     * The list belongs to one test instance, so listeners left registered by another test write to
     * that test's list, not this one.
     */
    private final List<String> got = new ArrayList<>();

    private CRMeetingCallback meetingListener(String name) {
        return new CRMeetingCallback() {
            @Override
            public void roomStateChanged(boolean lock) {
                got.add(name);
            }
        };
    }

    private CRMeetingMgrCallback mgrListener(String name) {
        return new CRMeetingMgrCallback() {
            @Override
            public void loginSuccess(LoginRsp rslt, String extra) {
                got.add(name + ":" + extra);
            }
        };
    }

    /**
     * join makes the other thread's call finish before the test continues, so the asserts see its
     * effect.
     */
    private static void onOtherThread(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        t.join();
    }

    /** An engine event reaches the registered listeners once each, in registration order, and no unregistered one. */
    @Test
    public void meetingEventsReachRegisteredListenersInOrder() {
        CRMeetingCallback a = meetingListener("a");
        CRMeetingCallback b = meetingListener("b");
        CRMeetingCallback c = meetingListener("c");
        CRMeeting.registerCallback(a);
        CRMeeting.registerCallback(b);
        CRMeeting.registerCallback(c);
        // Registering a a second time adds no second entry, so a is called once.
        CRMeeting.registerCallback(a);
        CRMeeting.unregisterCallback(b);

        CRMeetingMember.lockRoom(true);
        assertEquals(List.of("a", "c"), got);
    }

    /** A listener that unregisters itself while handling an event does not cost the others that event. */
    @Test
    public void listenerMayUnregisterDuringAnEvent() {
        CRMeeting.registerCallback(new CRMeetingCallback() {
            @Override
            public void roomStateChanged(boolean lock) {
                got.add("leaving");
                // This listener unregisters itself mid-delivery, yet b still gets this event. On
                // the next event this listener is gone, hence one "leaving" and two "b".
                CRMeeting.unregisterCallback(this);
            }
        });
        CRMeeting.registerCallback(meetingListener("b"));

        CRMeetingMember.lockRoom(true);
        CRMeetingMember.lockRoom(false);
        assertEquals(List.of("leaving", "b", "b"), got);
    }

    /** Off the main thread registration is refused, and an unregistration there still silences the listener. */
    @Test
    public void offMainThreadChangesFollowTheActiveFlag() throws InterruptedException {
        CRMeetingCallback early = meetingListener("early");
        CRMeetingCallback late = meetingListener("late");
        CRMeeting.registerCallback(early);
        // Registration from a worker thread has no effect, so late never hears the event.
        onOtherThread(() -> CRMeeting.registerCallback(late));
        onOtherThread(() -> CRMeeting.unregisterCallback(early));

        // Neither listener hears this event: late was never added and early was removed.
        CRMeetingMember.lockRoom(true);
        assertEquals(List.of(), got);

        // Registering again on the main thread brings back early alone, and late stays absent.
        CRMeeting.registerCallback(early);
        CRMeetingMember.lockRoom(false);
        assertEquals(List.of("early"), got);
    }

    /** Manager events go to every listener in the list, in order; off-thread registration is refused. */
    @Test
    public void managerEventsFanOut() throws InterruptedException {
        CRMeetingMgrCallback a = mgrListener("a");
        CRMeetingMgrCallback b = mgrListener("b");
        MgrCallback.getInstance().registerCallback(a);
        MgrCallback.getInstance().registerCallback(b);
        // The listener registered from the worker thread is not called, so only a and b appear.
        onOtherThread(() -> MgrCallback.getInstance().registerCallback(mgrListener("bg")));

        MgrCallback.getInstance().loginSuccess(new LoginRsp(), "x");
        assertEquals(List.of("a:x", "b:x"), got);

        MgrCallback.getInstance().unregisterCallback(a);
        MgrCallback.getInstance().unregisterCallback(b);
        got.clear();
        MgrCallback.getInstance().loginSuccess(new LoginRsp(), "y");
        // With both listeners unregistered, loginSuccess reaches no one.
        assertEquals(List.of(), got);
    }
}
