/*
 * Five member invitation states coded by ordinal, from 0 for IS_RINGING to 4 for IS_HUNGUP. The
 * private valueOf returns IS_HUNGUP when nothing matches, so code 4 and unknown codes give the
 * same result.
 */
package com.qualerex.crminterface.model;

// 成员邀请状态
public enum INVITE_STATUS {
    IS_RINGING, //呼叫中
    IS_ACCEPTED, //已接受
    IS_DECLINED, //已拒绝
    IS_NORESPONSE, //无应答
    IS_HUNGUP; //已挂断

    public int value() {
        return this.ordinal();
    }

    private int INVITE_STATUS_value() {
        return this.value();
    }

    private static INVITE_STATUS valueOf(int i) {
        INVITE_STATUS s = INVITE_STATUS.IS_HUNGUP;
        for (INVITE_STATUS c : INVITE_STATUS.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
