/*
 * Stand-in for the native methods of CRIniFileHelper in libCloudMeeting (see MeetingEngine).
 */
package standin;

import com.qualerex.crminterface.CRIniFileHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads and writes a real ini file: "[section]" lines, then "key=value" lines. */
@Implements(value = CRIniFileHelper.class, callNativeMethodsByDefault = true)
public class ShadowCRIniFileHelper {

    @Implementation
    protected static String GetInifileString(String section, String key, String fileName, String def) {
        MeetingEngine.requireLoaded();
        Map<String, String> keys = read(fileName).get(section);
        String value = keys == null ? null : keys.get(key);
        return value == null ? def : value;
    }

    /** An empty value deletes the key; an empty key and value delete the section. */
    @Implementation
    protected static boolean SetInifileString(String section, String key, String value, String fileName) {
        MeetingEngine.requireLoaded();
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        LinkedHashMap<String, LinkedHashMap<String, String>> ini = read(fileName);
        if (key.isEmpty() && value.isEmpty()) {
            ini.remove(section);
        } else if (value.isEmpty()) {
            if (ini.containsKey(section)) {
                ini.get(section).remove(key);
            }
        } else {
            ini.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, LinkedHashMap<String, String>> s : ini.entrySet()) {
            text.append('[').append(s.getKey()).append("]\n");
            for (Map.Entry<String, String> kv : s.getValue().entrySet()) {
                text.append(kv.getKey()).append('=').append(kv.getValue()).append('\n');
            }
        }
        try {
            Files.write(new File(fileName).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static Map<String, String> GetIniFileSection(String fileName, String section) {
        MeetingEngine.requireLoaded();
        Map<String, String> keys = read(fileName).get(section);
        return keys == null ? new LinkedHashMap<>() : keys;
    }

    private static LinkedHashMap<String, LinkedHashMap<String, String>> read(String fileName) {
        LinkedHashMap<String, LinkedHashMap<String, String>> ini = new LinkedHashMap<>();
        File file = new File(fileName == null ? "" : fileName);
        if (!file.isFile()) {
            return ini;
        }
        try {
            LinkedHashMap<String, String> keys = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    keys = new LinkedHashMap<>();
                    ini.put(line.substring(1, line.length() - 1), keys);
                } else if (keys != null && line.contains("=")) {
                    int eq = line.indexOf('=');
                    keys.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } catch (IOException e) {
            return ini;
        }
        return ini;
    }
}
