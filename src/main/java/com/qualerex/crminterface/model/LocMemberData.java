package com.qualerex.crminterface.model;

/**
 * A member of the meeting as the SDK keeps it locally.
 */
public class LocMemberData {
    public static final char ACTOR_DEMO = 1;
    public static final char ACTOR_HOST = 2;
    public static final char ACTOR_ASSISTANT = 8;

    public short termId;
    public String nickname = "";
    /**
     * The nickname in the GBK order the member list sorts by.
     */
    public String gbkName = "";
    /**
     * Role bits: ACTOR_DEMO, ACTOR_HOST, ACTOR_ASSISTANT.
     */
    public char actor;
    public ASTATUS audioStatus = ASTATUS.ACLOSE;
    public VSTATUS videoStatus = VSTATUS.VCLOSE;
    /**
     * When the member asked for the mic, for the order of raised hands.
     */
    public long askMicTime;

    public boolean IsHost() {
        return (actor & ACTOR_HOST) != 0;
    }

    public boolean isAssistant() {
        return (actor & ACTOR_ASSISTANT) != 0;
    }

    public boolean isDemo() {
        return (actor & ACTOR_DEMO) != 0;
    }

    /**
     * One member is one terminal: equal by termId, so a left member is found by its id alone.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LocMemberData && ((LocMemberData) o).termId == termId;
    }

    @Override
    public int hashCode() {
        return termId;
    }
}
