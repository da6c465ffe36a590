package com.qualerex.ui_cfgfiles;

import com.qualerex.crminterface.CRIniFileHelper;

/**
 * The user's display settings, kept in UserCfg.ini.
 */
public class UserConfig {

    /**
     * Whether video views show the member's nickname: yes unless the setting says otherwise.
     */
    public static boolean showNickName() {
        return CRIniFileHelper.GetInifileBool("showNickName", true);
    }
}
