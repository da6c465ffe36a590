package com.qualerex.audio;

import static org.junit.Assert.*;

import com.android.server.AudioCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioDevHelperTest {
    private static SndElement card(String idx, int devType) {
        SndElement card = new SndElement();
        card.idx = idx;
        card.devType = devType;
        return card;
    }

    @Test
    public void selectsCardsThroughTheFirmware() {
        AudioCommon.routings.clear();
        AudioCommon.setCurrentPlaybackDevice(null);
        AudioCommon.setCurrentCaptureDevice(null);
        // no /proc/asound on these machines: no cards, so no selected card has a name
        assertTrue(AudioDevHelper.readProcFileAndInit().isEmpty());

        AudioDevHelper.resetAudioPlayback(card("1", 1));
        assertEquals("1", AudioDevHelper.GetSelectedPlaybackKey());
        assertNull(AudioDevHelper.GetSelectedPlaybackDevName());
        // the built-in card (devType 0) is routed as "-1"
        AudioDevHelper.resetAudioCapture(card("0", 0));
        assertEquals("0", AudioDevHelper.GetSelectedCaptureKey());
        // the card already selected is not routed again
        AudioDevHelper.resetAudioPlayback(card("1", 1));
        AudioDevHelper.resetAudioCapture(card("0", 0));
        assertEquals(Arrays.asList("0:1", "1:-1"), AudioCommon.routings);
    }
}
