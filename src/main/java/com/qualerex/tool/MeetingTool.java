/*
 * Sends a message to the CRMLog call that matches the given level. The message is passed as the
 * argument of a "%s" pattern, so the message text itself is never read as a format pattern.
 */
package com.qualerex.tool;

import com.qualerex.crminterface.CRMLog;

public class MeetingTool {
    public enum LOG_LEVEL {
        DEBUG, INFO, WARN, CRIT
    }

    /**
     * Writes the message, unformatted, to the SDK log at its level.
     */
    public static void javaLog(LOG_LEVEL level, String msg) {
        switch (level) {
            case DEBUG:
                CRMLog.d("%s", msg);
                break;
            case INFO:
                CRMLog.i("%s", msg);
                break;
            case WARN:
                CRMLog.w("%s", msg);
                break;
            // CRIT reaches this branch and is written at error level.
            default:
                CRMLog.e("%s", msg);
                break;
        }
    }
}
