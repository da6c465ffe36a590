/*
 * Main page tabs with explicit codes from -1 to 3. The private valueOf maps -1 to MAINPAGE_UNKNOW
 * but defaults to MAINPAGE_VIDEOWALL (code 0), so an unmatched code such as 9 yields
 * MAINPAGE_VIDEOWALL.
 */
package com.qualerex.crminterface.model;

//主页标签页
public enum MAIN_PAGE {
    MAINPAGE_UNKNOW(-1),
    MAINPAGE_VIDEOWALL(0),  //视频墙
    MAINPAGE_SCREENSHARE(1),         //屏幕共享
    MAINPAGE_WHITEBOARD(2),        //白板
    MAINPAGE_MEDIASHARE(3);          //共享播放

    private int value;

    private MAIN_PAGE(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    private int MAIN_PAGE_value() {
        return this.value();
    }

    private static MAIN_PAGE valueOf(int i) {
        MAIN_PAGE s = MAIN_PAGE.MAINPAGE_VIDEOWALL;
        for (MAIN_PAGE c : MAIN_PAGE.values()) {
            if (c.value() == i)
                return c;
        }
        return s;
    }
}
