/*
 * Discovers ALSA sound cards from /proc/asound, and reads or switches the selected capture and
 * playback card through static methods looked up by reflection. readProcFileAndInit parses the
 * card list and then the PCM list into SndElement entries keyed by a card index string. The name
 * getters match that list against the index string returned by the reflected getters. The reset
 * methods compare an entry's index with the current one and, only when they differ, call a routing
 * method, store the new index and send a sticky broadcast. Reflection and I/O failures are printed
 * and swallowed, so callers get fallback values instead of exceptions.
 */
package com.qualerex.audio;

import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class AudioDevHelper {
    private static final String TAG = "AudioDevHelper";


    /**
     * Calls the static getCurrentCaptureDevice of AudioCommon by reflection, using a null
     * receiver. Returns "-1" if the class or method can't be found or the call throws. If the call
     * returns null, null is returned, which is why callers check for null.
     */
    public static String GetSelectedCaptureKey() {
        String result = "-1";
        try {
        	Class<?> audioCommonClass = Class
                    .forName("com.android.server.AudioCommon");
			Method getCurrentCaptureDevice = audioCommonClass
					.getMethod("getCurrentCaptureDevice");
                try {
                    result = (String) getCurrentCaptureDevice.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup as the capture getter but for getCurrentPlaybackDevice, with the same "-1"
     * fallback and the same possible null result.
     */
    public static String GetSelectedPlaybackKey() {
        String result = "-1";
        try {

            Class<?> audioCommonClass = Class
                    .forName("com.android.server.AudioCommon");
            Method getCurrentPlaybackDevice = audioCommonClass
                    .getMethod("getCurrentPlaybackDevice");

            try {
                result = (String) getCurrentPlaybackDevice.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Rereads both /proc files on every call and returns the name of the first card whose index
     * string equals the selected capture key. Returns null when the key is null or when no parsed
     * card has that index.
     */
    public static String GetSelectedCaptureDevName() {
        String selectName = null;
        String selectIdx = GetSelectedCaptureKey();
        if (selectIdx != null) {
            ArrayList<SndElement> audiosrcli = readProcFileAndInit();
            if (audiosrcli != null) {
                for (SndElement ele : audiosrcli) {
                    if (selectIdx.equals(ele.idx)) {
                        selectName = ele.cardName;
                        break;
                    }
                }
            }
        }


        return selectName;
    }


    /**
     * Playback counterpart of GetSelectedCaptureDevName: same /proc reread on every call and the
     * same null result when nothing matches.
     */
    public static String GetSelectedPlaybackDevName() {

        String selectName = null;
        String selectIdx = GetSelectedPlaybackKey();
        if (selectIdx != null) {
            ArrayList<SndElement> audiosrcli = readProcFileAndInit();
            if (audiosrcli != null) {
                for (SndElement ele : audiosrcli) {
                    if (selectIdx.equals(ele.idx)) {
                        selectName = ele.cardName;
                        break;
                    }
                }
            }

        }

        return selectName;
    }


    /**
     * Builds a fresh list on each call, and the returned list is never null. The list is empty or
     * partial if a file is missing or a read fails, because those exceptions are caught and
     * whatever was built so far is returned.
     */
    public static ArrayList<SndElement> readProcFileAndInit() {

        ArrayList<SndElement> audiosrcli = new ArrayList<SndElement>();
        audiosrcli.clear();
        FileReader fr = null;
        FileReader frpcm = null;
        BufferedReader br = null;
        String line = null;
        String filename = "/proc/asound/cards";
        String filepcm = "/proc/asound/pcm";
        boolean frOpened = false;
        boolean brOpened = false;
        boolean frpOpened = false;
        boolean brpOpened = false;
        BufferedReader brpcm = null;


        try {
            // Both files are opened before any reading, so if the PCM file is missing, no cards
            // are parsed at all.
            fr = new FileReader(filename);
            frOpened = true;
            frpcm = new FileReader(filepcm);
            frpOpened = true;

            br = new BufferedReader(fr);
            brOpened = true;
            brpcm = new BufferedReader(frpcm);
            brpOpened = true;

            // Card lines: index in the first two characters, card name after the last " - "
            while ((line = br.readLine()) != null) {
                // Only lines with " - " after position 0 describe a card, and any other line is
                // skipped. Example: " 1 [Device ]: USB-Audio - USB Audio Device" gives idx "1"
                // (the first two characters, trimmed) and cardName "USB Audio Device".
                int idx = line.lastIndexOf(" - ");
                if (idx > 0) {
                    SndElement sne = new SndElement();
                    String idxstr = line.substring(0, 2).trim();
                    String devname = line.substring(idx + 3);

                    // devType is left untouched unless a marker is found. If both markers appear,
                    // the SPDIF check runs last, so 6 wins.
                    if (line.indexOf("USB-Audio") > 0) {
                        sne.devType = 1;
                    }
                    if (line.indexOf("SPDIF") > 0) {
                        sne.devType = 6;
                    }

                    sne.idx = idxstr;
                    sne.cardName = devname;
                    audiosrcli.add(sne);
                }
            }

            // PCM lines: mark which cards offer capture and/or playback
            while ((line = brpcm.readLine()) != null) {
                // The card index is taken from the second character of the PCM device id. For
                // example, "01-00: USB Audio : USB Audio : playback 1 : capture 1" gives "1",
                // which must equal an idx parsed from the cards file. That is why the cards file
                // is read first.
                String idxstr = line.substring(1, 2);
                for (SndElement ele : audiosrcli) {
                    if (ele.idx.equals(idxstr)) {
                        // indexOf > 0 requires the word to appear after the first character, as it
                        // does after the id prefix. A card with several PCM lines picks up flags
                        // from all of them.
                        if (line.indexOf("capture") > 0) {
                            ele.hasCapture = true;
                        }
                        if (line.indexOf("playback") > 0) {
                            ele.hasPlayback = true;
                        }
                        break;
                    }
                }
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed only if its constructor succeeded, tracked by the flag set
            // right after each open.
            try {
                if (brOpened && br != null) {
                    br.close();
                    br = null;
                }
                if (frOpened && fr != null) {
                    fr.close();
                    fr = null;
                }
                if (brpOpened && brpcm != null) {
                    brpcm.close();
                    brpcm = null;
                }
                if (frpOpened && frpcm != null) {
                    frpcm.close();
                    frpcm = null;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return audiosrcli;
    }

   /**
    * Switches playback to playSe's card only when its index differs from the current playback key,
    * and a null current key also counts as different. All four reflective lookups happen first, so
    * if any is missing, nothing is changed.
    */
   public static void resetAudioPlayback(SndElement playSe) {
        if (playSe != null) {

                Class<?> audioCommonClass = null;
                try {
                    audioCommonClass = Class
                            .forName("com.android.server.AudioCommon");

                    Method doUsbAudioDevicesRouting = audioCommonClass
                            .getMethod("doUsbAudioDevicesRouting", int.class,
                                    String.class);
                    Method setCurrentPlaybackDevice = audioCommonClass
                            .getMethod("setCurrentPlaybackDevice",
                                    String.class);
                    Class<?> activityManagerNativeClass = Class
                            .forName("android.app.ActivityManagerNative");
                    Method broadcastStickyIntent = activityManagerNativeClass
                            .getMethod("broadcastStickyIntent", Intent.class,
                                    String.class, int.class);
                String selectPlayDevIdx = AudioDevHelper.GetSelectedPlaybackKey();
                if (playSe != null && !playSe.idx.equals(selectPlayDevIdx)) {
                    try {
                        // The first routing argument is 0 here and 1 in resetAudioCapture. A
                        // devType of 0 routes with "-1" instead of the card index, while USB or
                        // SPDIF entries pass their own index.
                        if (playSe.devType == 0) {
                            doUsbAudioDevicesRouting.invoke(null,
                                    0, "-1");
                        } else {
                            doUsbAudioDevicesRouting.invoke(null,
                                    0, playSe.idx);

                        }
                        // Storing the index and broadcasting follow the routing call inside the
                        // same try, so a failed routing call skips both and the current key stays
                        // as it was.
                        setCurrentPlaybackDevice
                                .invoke(null, playSe.idx);
                        Intent alsaIntent = new Intent(
                                "com.android.server.audiopcmlistupdate");
                        // Sticky broadcast of the update action with a null permission argument
                        // and -1 as the int argument.
                        broadcastStickyIntent.invoke(null, alsaIntent, null,
                                        -1);
                        Log.d(TAG,"resetAudioPlayback    index:"+playSe.idx+"   devType:"+playSe.devType+"  cardName:"+playSe.cardName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    /**
     * Capture counterpart of resetAudioPlayback: it uses setCurrentCaptureDevice and routing
     * selector 1. It has the same early lookup of all methods, the same skip when the index
     * already matches, and the same sticky broadcast.
     */
    public static void resetAudioCapture(SndElement capSe) {
        if (capSe != null) {
            Class<?> audioCommonClass = null;
            try {
                audioCommonClass = Class
                        .forName("com.android.server.AudioCommon");
                Method doUsbAudioDevicesRouting = audioCommonClass
                        .getMethod("doUsbAudioDevicesRouting", int.class,
                                String.class);
                Method setCurrentCaptureDevice = audioCommonClass
                        .getMethod("setCurrentCaptureDevice", String.class);
                Class<?> activityManagerNativeClass = Class
                        .forName("android.app.ActivityManagerNative");
                Method broadcastStickyIntent = activityManagerNativeClass
                        .getMethod("broadcastStickyIntent", Intent.class,
                                String.class, int.class);

                String selectCapDevIdx = AudioDevHelper.GetSelectedCaptureKey();
                // capSe.idx is dereferenced here, so it must be non-null; entries built by
                // readProcFileAndInit always have it set.
                if (capSe != null && !capSe.idx.equals(selectCapDevIdx)) {
                    try {
                        if (capSe.devType == 0) {
                            doUsbAudioDevicesRouting.invoke(null,
                                    1, "-1");
                        } else {
                            doUsbAudioDevicesRouting.invoke(null,
                                    1, capSe.idx);

                        }
                        setCurrentCaptureDevice
                                .invoke(null, capSe.idx);
                        Intent alsaIntent = new Intent(
                                "com.android.server.audiopcmlistupdate");
                        broadcastStickyIntent.invoke(null, alsaIntent, null,
                                        -1);

                        Log.i(TAG, "resetAudioCapture  AudioDevicesRouting  index:"+capSe.idx );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
