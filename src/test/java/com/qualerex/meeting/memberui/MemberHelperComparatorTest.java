/*
 * Checks the order in which MemberHelperComparator.INSTANCE puts members, using LocMemberData
 * objects built directly. Only the local user comes from MeetingEngine: enterAsMe registers term
 * 9, Zoe, and the member built with that term and name sorts first. assertBefore checks both
 * argument orders, so each pair must compare negative one way and positive the other.
 */
package com.qualerex.meeting.memberui;

import static org.junit.Assert.assertTrue;

import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.LocMemberData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MeetingEngine;

@RunWith(RobolectricTestRunner.class)
public class MemberHelperComparatorTest {

    /**
     * Sets nickname and gbkName to the same text, so the name rule gives the same result whichever
     * of the two it compares.
     */
    private static LocMemberData member(int termId, String name, char actor, ASTATUS audio, long askMicTime) {
        LocMemberData m = new LocMemberData();
        m.termId = (short) termId;
        m.nickname = name;
        m.gbkName = name;
        m.actor = actor;
        m.audioStatus = audio;
        m.askMicTime = askMicTime;
        return m;
    }

    /**
     * The message names the pair, so a failure shows which rule broke.
     */
    private static void assertBefore(LocMemberData first, LocMemberData second) {
        String pair = first.nickname + " before " + second.nickname;
        assertTrue(pair, MemberHelperComparator.INSTANCE.compare(first, second) < 0);
        assertTrue(pair, MemberHelperComparator.INSTANCE.compare(second, first) > 0);
    }

    /** Me, then the host, then actor 8, then actor 1, then an open mic, then raised hands by time, then the name. */
    @Test
    public void rulesInOrder() {
        MeetingEngine.enterAsMe((short) 9, "Zoe", (char) 0);
        LocMemberData me = member(9, "Zoe", (char) 0, ASTATUS.ACLOSE, 0);
        LocMemberData host = member(1, "Yan", LocMemberData.ACTOR_HOST, ASTATUS.ACLOSE, 0);
        LocMemberData assistant = member(2, "Xia", LocMemberData.ACTOR_ASSISTANT, ASTATUS.ACLOSE, 0);
        LocMemberData demo = member(3, "Wen", LocMemberData.ACTOR_DEMO, ASTATUS.ACLOSE, 0);
        LocMemberData micOpen = member(4, "Vic", (char) 0, ASTATUS.AOPEN, 0);
        LocMemberData askedFirst = member(5, "Uma", (char) 0, ASTATUS.AOPENING, 100);
        LocMemberData askedLater = member(6, "Tom", (char) 0, ASTATUS.AOPENING, 200);
        LocMemberData abe = member(7, "Abe", (char) 0, ASTATUS.ACLOSE, 0);
        LocMemberData bea = member(8, "Bea", (char) 0, ASTATUS.ACLOSE, 0);

        // Names run against alphabetical order (Zoe, Yan, Xia, Wen, Vic, Uma, Tom), so the name
        // rule alone would reverse each of these pairs. Each one passes only through the rule it
        // is meant to check.
        assertBefore(me, host);
        assertBefore(host, assistant);
        assertBefore(assistant, demo);
        assertBefore(demo, micOpen);
        assertBefore(micOpen, askedFirst);
        assertBefore(askedFirst, askedLater);
        assertBefore(abe, bea);
        // A raised hand sorts among the closed mics by name only.
        assertBefore(abe, askedLater);
        // The host's or me's mic does not matter; only actor exactly 8 or 1 sorts early.
        assertBefore(host, member(10, "Ann", (char) 0, ASTATUS.AOPEN, 0));
        // The OR of the two actor flags matches neither flag exactly. Bo therefore falls through
        // to the later rules, and Ada wins on name.
        assertBefore(member(11, "Ada", (char) 0, ASTATUS.ACLOSE, 0),
                member(12, "Bo", (char) (LocMemberData.ACTOR_ASSISTANT | LocMemberData.ACTOR_DEMO), ASTATUS.ACLOSE, 0));
    }

    /** Two hosts, or two members of the same special actor, are ordered by the rules after it. */
    @Test
    public void sameRankGoesOnToTheNextRule() {
        MeetingEngine.enterAsMe((short) 9, "Zoe", (char) 0);
        // Between two hosts, the name decides: Ada before Bo.
        assertBefore(member(1, "Ada", LocMemberData.ACTOR_HOST, ASTATUS.ACLOSE, 0),
                member(2, "Bo", LocMemberData.ACTOR_HOST, ASTATUS.ACLOSE, 0));
        // Assistant Cy, with an open mic, beats Al despite the name, so the mic rule is reached
        // before the name rule.
        assertBefore(member(3, "Cy", LocMemberData.ACTOR_ASSISTANT, ASTATUS.AOPEN, 0),
                member(4, "Al", LocMemberData.ACTOR_ASSISTANT, ASTATUS.ACLOSE, 0));
        assertBefore(member(5, "Di", LocMemberData.ACTOR_DEMO, ASTATUS.ACLOSE, 0),
                member(6, "Ed", LocMemberData.ACTOR_DEMO, ASTATUS.ACLOSE, 0));
    }
}
