/*
 * Drives CRAudioHelper through start, stop, foreground and speakerphone calls, and checks what it
 * does through Robolectric's shadows of AudioManager, TelephonyManager and Bluetooth: the focus it
 * requests, the speakerphone, SCO and mode it sets, the WebRtc mutes, and each output it reports
 * to a registered CRMeetingCallback. Device changes reach the helper as broadcasts sent through
 * the Application, with the main looper run so receivers have acted before each assertion. Every
 * test begins with the listener registered and the helper initialized, and ends by stopping audio,
 * clearing the speakerphone choice and unregistering.
 */
package org.zenvavio.clearvoice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.qualerex.crminterface.CRMeeting;
import com.qualerex.crminterface.CRMeetingAudio;
import com.qualerex.crminterface.CRMeetingCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The test plays the engine, which starts and stops CRAudioHelper through JNI. */
@RunWith(RobolectricTestRunner.class)
public class CRAudioHelperTest {
    /**
     * The helper's output codes under short names, as they appear in the reported history.
     */
    private static final int EARPIECE = CRAudioHelper.SPEAKER_HEADPHONE;
    private static final int SPEAKER = CRAudioHelper.SPEAKER_OUT;
    private static final int WIRED = CRAudioHelper.SPEAKER_HEADSET_WIRED;
    private static final int BT = CRAudioHelper.SPEAKER_HEADSET_BT;

    /**
     * Every output notifySpeakerChanged reported, in order, so a test checks both which routes
     * were chosen and how often a route was announced again.
     */
    private final List<Integer> speakers = new ArrayList<>();
    private final CRMeetingCallback listener = new CRMeetingCallback() {
        @Override
        public void notifySpeakerChanged(int speakType) {
            speakers.add(speakType);
        }
    };
    private final CRAudioHelper helper = CRAudioHelper.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Before
    public void listen() {
        CRMeeting.registerCallback(listener);
        helper.init(app);
    }

    /**
     * Undoes what a test may have turned on, including the speakerphone choice made in
     * speakerChoiceOutlivesALostHeadsetAndFocusLossReroutes, so it does not carry into the next
     * test.
     */
    @After
    public void stop() {
        helper.stopAudioMgr();
        helper.setSpeakerphoneOn(false);
        CRMeeting.unregisterCallback(listener);
    }

    /**
     * Receivers run on the main looper, so idle is needed for them to have handled the intent
     * before the caller asserts.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        main.idle();
    }

    /**
     * A "state" extra of 1 means a wired headset was plugged in, and 0 means it was unplugged.
     */
    private void wired(int state) {
        send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
    }

    private void bluetooth(int state) {
        send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, state));
    }

    /**
     * The whole history is compared, so calling this with no arguments asserts that nothing has
     * been reported yet.
     */
    private void assertSpeakers(Integer... expected) {
        assertEquals(Arrays.asList(expected), speakers);
    }

    @Test
    public void routesHeadsetsHoldsFocusAndMutesForACall() {
        // With focus granted, which is the shadow's default response, and no headset present,
        // starting routes to the loudspeaker and reports SPEAKER.
        helper.startAudioMgr();
        AudioFocusRequest focus = shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest;
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, focus.getFocusGain());
        assertEquals(AudioAttributes.USAGE_VOICE_COMMUNICATION, focus.getAudioAttributes().getUsage());
        assertSpeakers(SPEAKER);
        assertTrue(audio.isSpeakerphoneOn());

        // Plugging in a wired headset turns the speakerphone off, and the mode stays
        // MODE_IN_COMMUNICATION.
        wired(1);
        assertSpeakers(SPEAKER, WIRED);
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        // After unplugging, the route reported is EARPIECE, not the SPEAKER reported at start.
        wired(0);
        assertSpeakers(SPEAKER, WIRED, EARPIECE);

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call leaves playback unmuted; only going off-hook mutes both playback and
        // recording.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertFalse(WebRtcAudioTrack.speakerMute);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        assertTrue(WebRtcAudioTrack.speakerMute);
        assertTrue(WebRtcAudioRecord.microphoneMute);
        // Returning to the foreground during an active call does not lift the mute.
        helper.appEnterForground();
        assertTrue(WebRtcAudioTrack.speakerMute);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        assertFalse(WebRtcAudioTrack.speakerMute);
        assertFalse(WebRtcAudioRecord.microphoneMute);
        // the route is applied again after the call
        assertSpeakers(SPEAKER, WIRED, EARPIECE, EARPIECE);

        // Stopping abandons the same focus request that was made at start and restores
        // MODE_NORMAL; after that, plugging in a headset adds no report.
        helper.stopAudioMgr();
        assertSame(focus, shadowOf(audio).getLastAbandonedAudioFocusRequest());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        wired(1);
        assertSpeakers(SPEAKER, WIRED, EARPIECE, EARPIECE);
    }

    @Test
    public void deniedFocusIsAskedForAgainInTheForeground() {
        // When the first focus request is denied, starting reports no route; appEnterForground
        // asks again and, once focus is granted, routes as usual.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        helper.startAudioMgr();
        assertSpeakers();
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        helper.appEnterForground();
        assertSpeakers(SPEAKER);
    }

    @Test
    public void bluetoothHeadsetOpensScoAfterASecondAndRetriesUntilConnected() {
        // A headset profile that is already connected when audio starts makes BT the first route,
        // but SCO is opened only after one second on the main looper.
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        helper.startAudioMgr();
        assertSpeakers(BT);
        assertFalse(audio.isBluetoothScoOn());
        main.idleFor(Duration.ofSeconds(1));
        assertTrue(audio.isBluetoothScoOn());

        // no answer from the headset: another attempt every 2 s, until SCO connects
        assertEquals(SystemClock.uptimeMillis() + 2000, main.getNextScheduledTaskTime().toMillis());
        // The SCO-connected broadcast cancels the pending retry, so the looper has no scheduled
        // task left.
        send(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        assertEquals(Duration.ZERO, main.getNextScheduledTaskTime());

        // A wired plug does not take the route away from Bluetooth; only the adapter turning off
        // hands the route to the wired headset and closes SCO.
        wired(1);
        assertSpeakers(BT);
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        assertSpeakers(BT, WIRED);
        assertFalse(audio.isBluetoothScoOn());
    }

    @Test
    public void speakerChoiceOutlivesALostHeadsetAndFocusLossReroutes() {
        // With a wired headset plugged in, choosing the speakerphone reports SPEAKER.
        helper.startAudioMgr();
        wired(1);
        helper.setSpeakerphoneOn(true);
        assertSpeakers(SPEAKER, WIRED, SPEAKER);
        // Losing the headset keeps the speaker choice and adds no report.
        wired(0);
        assertSpeakers(SPEAKER, WIRED, SPEAKER);
        assertTrue(audio.isSpeakerphoneOn());
        // A connecting Bluetooth headset overrides the choice, and when it disconnects the route
        // goes back to the speaker rather than the earpiece.
        bluetooth(BluetoothProfile.STATE_CONNECTED);
        assertSpeakers(SPEAKER, WIRED, SPEAKER, BT);
        bluetooth(BluetoothProfile.STATE_DISCONNECTED);
        assertSpeakers(SPEAKER, WIRED, SPEAKER, BT, SPEAKER);

        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        // During a transient loss of focus the plug leaves the speakerphone on; the plug and the
        // regained focus together add two WIRED reports, and the speakerphone is off only after
        // focus returns.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        wired(1);
        assertTrue(audio.isSpeakerphoneOn());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertSpeakers(SPEAKER, WIRED, SPEAKER, BT, SPEAKER, WIRED, WIRED);
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void streamVolumeIsClampedAndZeroMutesTheSdkSpeaker() {
        // Requests outside 0..max are clamped, so max+5 reads back as max and -3 as 0; the first
        // call leaves the SDK speaker unmuted, and the call that lands on zero leaves it muted.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        CRMeetingAudio.setStreamVolume(app, max + 5, false);
        assertEquals(max, CRMeetingAudio.getStreamVolume(app));
        assertFalse(CRMeetingAudio.GetSpeakerMute());
        CRMeetingAudio.setStreamVolume(app, -3, true);
        assertEquals(0, CRMeetingAudio.getStreamVolume(app));
        assertTrue(CRMeetingAudio.GetSpeakerMute());
    }
}
