/*
 * Outcomes of adding an IP camera, coded by ordinal 0 to 4. valueOf(int) returns add_BUTT for
 * codes outside that range, the same result as code 4.
 */
package com.qualerex.crminterface.model;

public enum  IPCamera_AddRslt {

    add_Success,
    add_InvalidUrl,
    add_AlreadyExist,
    add_TooManyCam,
    add_BUTT;

    public int value() {
        return ordinal();
    }

    public static IPCamera_AddRslt valueOf(int i) {
        IPCamera_AddRslt s = IPCamera_AddRslt.add_BUTT;
        for (IPCamera_AddRslt c : IPCamera_AddRslt.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
