/*
 * Runs MemberActivity against meeting state prepared through MeetingEngine. It checks the member
 * list, the host controls, and the dialogs and permission requests the screen raises. Each test
 * sets up members before calling start, which builds the activity through setup and drains the
 * main looper, and close tears the activity down afterwards. Row lookups follow the displayed
 * order: names reads tvName from each RecyclerView child, and row maps a name to the child at that
 * index. Icon checks compare a button's left drawable with the expected resource by constant
 * state.
 */
package com.qualerex.meeting.memberui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualerex.crminterface.CRMeeting;
import com.qualerex.crminterface.CRMeetingMember;
import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.SdkInitDat;
import com.qualerex.crminterface.model.VSTATUS;
import com.uin.UINMeeting.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
    private ActivityController<MemberActivity> controller;
    private MemberActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(MemberActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void close() {
        // start may not have run in a test, as in finishesWithoutSdk, which builds and destroys
        // its own controller.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> names() {
        RecyclerView list = activity.findViewById(R.id.rvMember);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = activity.findViewById(R.id.rvMember);
        // For a name that is not shown, indexOf gives -1 and getChildAt returns null. The caller
        // then fails on the next findViewById.
        return list.getChildAt(names().indexOf(name));
    }

    /** Whether the mic or camera button of the member's row shows the given icon. */
    private boolean shows(String name, int buttonId, int iconId) {
        TextView button = row(name).findViewById(buttonId);
        // Drawables loaded from the same resource share a ConstantState, so this tells icons apart
        // without comparing pixels.
        return button.getCompoundDrawables()[0].getConstantState()
                == activity.getDrawable(iconId).getConstantState();
    }

    private static AlertDialog latestDialog() {
        // Draining the looper first lets a dialog raised by the click exist before it is fetched.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void memberScreen() {
        // With mic and camera granted, the row buttons act directly.
        // plainMemberAndMissingPermissions leaves them ungranted and sees a permission request
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MeetingEngine.loginSuccess("Alice");
        MeetingEngine.meetingInfo(81234567, "2468", "Planning");
        MeetingEngine.memberEnters((short) 1, "Bob", LocMemberData.ACTOR_HOST);
        MeetingEngine.memberEnters((short) 2, "Erin", (char) 0);
        MeetingEngine.enterAsMe((short) 3, "Alice", LocMemberData.ACTOR_ASSISTANT);
        MeetingEngine.memberEnters((short) 4, "Dave", (char) 0);
        MeetingEngine.setAudioStatus((short) 4, (short) 4, ASTATUS.AOPEN);
        start();

        // Alice, who is me, comes first, then host Bob, then Dave with an open mic, then Erin. The
        // title counts all four.
        assertEquals(List.of("Alice", "Bob", "Dave", "Erin"), names());
        assertEquals("Members (4)", text(R.id.tvTitle));
        // Alice is both assistant and me, so her label reads "(Co-host,Me)".
        assertEquals("(Co-host,Me)", text(R.id.tvActor));
        assertTrue(activity.findViewById(R.id.tvMute).isShown());

        // lock, then unlock
        activity.findViewById(R.id.tvLock).performClick();
        // Each lock click toggles the room state and the button label, and shows its own toast.
        assertTrue(CRMeetingMember.isRoomLocked());
        assertEquals("Unlock meeting", text(R.id.textLock));
        assertEquals(activity.getString(R.string.member_lock_tip1), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tvLock).performClick();
        assertFalse(CRMeetingMember.isRoomLocked());
        assertEquals("Lock meeting", text(R.id.textLock));
        assertEquals(activity.getString(R.string.member_lock_tip2), ShadowToast.getTextOfLatestToast());

        // a row's buttons change the member in the meeting, and the row follows
        row("Erin").findViewById(R.id.ivMic).performClick();
        row("Erin").findViewById(R.id.ivCam).performClick();
        idle();
        // The mic and camera clicks change Erin's state in the meeting, and her row icons then
        // follow that state.
        assertEquals(ASTATUS.AOPEN, CRMeetingMember.getMemberInfo((short) 2).audioStatus);
        assertEquals(VSTATUS.VOPEN, CRMeetingMember.getVideoStatus((short) 2));
        assertTrue(shows("Erin", R.id.ivMic, R.drawable.icon_mic_open));
        assertTrue(shows("Erin", R.id.ivCam, R.drawable.icon_cam_open));
        // Input energy 5 switches her open-mic icon to the speaking one.
        MeetingEngine.inputEnergy((short) 2, 5);
        assertTrue(shows("Erin", R.id.ivMic, R.drawable.icon_mic_speak));
        row("Erin").findViewById(R.id.ivCam).performClick();
        idle();
        assertEquals(VSTATUS.VCLOSE, CRMeetingMember.getVideoStatus((short) 2));
        assertTrue(shows("Erin", R.id.ivCam, R.drawable.icon_cam_close));

        // mute closes every mic
        activity.findViewById(R.id.tvMute).performClick();
        // Confirming the mute dialog closes every mic, including Bob's and Dave's as well as
        // Erin's.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ASTATUS.ACLOSE, CRMeetingMember.getMemberInfo((short) 1).audioStatus);
        assertEquals(ASTATUS.ACLOSE, CRMeetingMember.getMemberInfo((short) 4).audioStatus);
        assertTrue(shows("Dave", R.id.ivMic, R.drawable.icon_mic_close));
        assertTrue(shows("Erin", R.id.ivMic, R.drawable.icon_mic_close));

        // invite shows the meeting and who invites
        activity.findViewById(R.id.tvInvite).performClick();
        // The invite text joins the login nickname with the meeting name, ID and password given to
        // meetingInfo.
        assertEquals("Alice invites you to the meeting \"Planning\"\nMeeting ID: 81234567\nPassword: 2468",
                shadowOf(latestDialog()).getMessage().toString());

        // live updates: join, rename, leave
        MeetingEngine.memberEnters((short) 6, "Cora", (char) 0);
        idle();
        // Cora sorts by name between Bob and Dave, and the title grows to 5.
        assertEquals(List.of("Alice", "Bob", "Cora", "Dave", "Erin"), names());
        assertEquals("Members (5)", text(R.id.tvTitle));
        MeetingEngine.rename((short) 6, "Frank");
        MeetingEngine.memberLeaves((short) 2, "");
        idle();
        // Frank keeps Cora's place ahead of Dave, so the rename updates that row without
        // re-sorting. Erin's leave removes her row, and the count drops to 4.
        assertEquals(List.of("Alice", "Bob", "Frank", "Dave"), names());
        assertEquals("Members (4)", text(R.id.tvTitle));
    }

    /** A plain member: no host buttons until given the role; without permissions a row's mic stays. */
    @Test
    public void plainMemberAndMissingPermissions() {
        MeetingEngine.memberEnters((short) 1, "Bob", LocMemberData.ACTOR_HOST);
        MeetingEngine.enterAsMe((short) 3, "Alice", (char) 0);
        start();
        assertFalse(activity.findViewById(R.id.tvMute).isShown());
        assertFalse(activity.findViewById(R.id.tvLock).isShown());

        // RECORD_AUDIO was never granted, so clicking Bob's mic leaves his audio closed and asks
        // for that permission.
        row("Bob").findViewById(R.id.ivMic).performClick();
        assertEquals(ASTATUS.ACLOSE, CRMeetingMember.getMemberInfo((short) 1).audioStatus);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once Alice is made host, the lock control shows and her row's label reads "(Host,Me)".
        // Bob's label is hidden.
        MeetingEngine.giveActor((short) 1, (short) 1, (short) 3, LocMemberData.ACTOR_HOST);
        idle();
        assertTrue(activity.findViewById(R.id.tvLock).isShown());
        assertEquals("(Host,Me)", ((TextView) row("Alice").findViewById(R.id.tvActor)).getText().toString());
        assertEquals(View.GONE, row("Bob").findViewById(R.id.tvActor).getVisibility());
    }

    /** Without an initialised SDK the screen finishes before showing anything. */
    @Test
    public void finishesWithoutSdk() {
        int count = 0;
        // uninit is called until hasInit is false, and the count is kept so that finally can call
        // init the same number of times for later tests.
        while (CRMeeting.hasInit()) {
            CRMeeting.uninit();
            count++;
        }
        try {
            // create alone is enough. The activity is already finishing after onCreate and has set
            // no content, so rvMember is absent.
            ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class).create();
            assertTrue(controller.get().isFinishing());
            assertNull(controller.get().findViewById(R.id.rvMember));
            controller.destroy();
        } finally {
            for (int i = 0; i < count; i++) {
                CRMeeting.init(RuntimeEnvironment.getApplication(), new SdkInitDat(), null);
            }
        }
    }
}
