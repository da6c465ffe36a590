/*
 * Exercises CRIniFileHelper on the UserCfg.ini file under the app path. Typed writes read back
 * with their types, and a section reads as a key-to-value map. Absent keys fall back to defaults,
 * and keys and whole sections can be deleted.
 */
package com.qualerex.crminterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CRIniFileHelperTest {

    /** Values written through the helpers land in UserCfg.ini and read back with their types. */
    @Test
    public void settingsRoundTripThroughUserCfg() throws Exception {
        assertTrue(CRIniFileHelper.SetInifileString("server", "host.example"));
        assertTrue(CRIniFileHelper.SetInifileInt("VIDEO", "fps", 15));
        assertTrue(CRIniFileHelper.SetInifileBool("showVSpeedInfo", true));

        assertEquals("host.example", CRIniFileHelper.GetInifileString("server"));
        assertEquals(15, CRIniFileHelper.GetInifileInt("VIDEO", "fps"));
        assertTrue(CRIniFileHelper.GetInifileBool("showVSpeedInfo"));
        // The section map holds the int as the text "15", so the int setter stores its value as a
        // string.
        assertEquals(Map.of("fps", "15"), CRIniFileHelper.GetIniFileSection("VIDEO"));

        // Reading the file itself proves the values are on disk by now, not only held in memory.
        String text = new String(Files.readAllBytes(new File(CRMeetingBase.GetAppPath() + "UserCfg.ini").toPath()));
        // Pins the file layout: a header line, then key=value, each line ending in a bare newline.
        assertTrue(text.contains("[VIDEO]\nfps=15\n"));
    }

    /** Absent keys give the default, and bad numbers give 0 rather than the default. */
    @Test
    public void defaultsApplyOnlyToAbsentKeys() {
        assertEquals(7, CRIniFileHelper.GetInifileInt("missing", 7));
        assertTrue(CRIniFileHelper.GetInifileBool("missingBool", true));
        // Without a default argument, a missing boolean reads as false.
        assertFalse(CRIniFileHelper.GetInifileBool("missingBool"));
        CRIniFileHelper.SetInifileString("notANumber", "abc");
        assertEquals(0, CRIniFileHelper.GetInifileInt("notANumber", 7));
    }

    /** An empty value deletes a key; an empty key and value delete the section. */
    @Test
    public void keysAndSectionsAreDeleted() {
        CRIniFileHelper.SetInifileString("A", "k1", "v1");
        CRIniFileHelper.SetInifileString("A", "k2", "v2");
        CRIniFileHelper.DelInifileKey("A", "k1");
        assertEquals(Map.of("k2", "v2"), CRIniFileHelper.GetIniFileSection("A"));

        CRIniFileHelper.DelInifileSection("A");
        assertTrue(CRIniFileHelper.GetIniFileSection("A").isEmpty());
        // After the section is deleted, a string read of one of its former keys gives the empty
        // string rather than null.
        assertEquals("", CRIniFileHelper.GetInifileString("A", "k2"));
    }
}
