/*
 * Sets the left icon of a member's device buttons from its status. The mic icon depends on the
 * audio status plus the live input energy, and the camera icon depends on the video status alone.
 */
package com.qualerex.ui_common;

import com.qualerex.crminterface.CRMeetingAudio;
import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.VSTATUS;
import com.qualerex.ui_controls.ImgTextView;
import com.uin.UINMeeting.R;

/**
 * Icons of a member's devices by their status.
 */
public final class BusinessUtil {
    private BusinessUtil() {
    }

    /**
     * An open mic shows whether the member is speaking (input energy above 0).
     */
    public static void setMemMicImgState(ImgTextView view, ASTATUS status, short termId) {
        // Any status other than AOPEN shows the closed mic, and the energy is never queried in
        // that case.
        if (status != ASTATUS.AOPEN) {
            view.setLeftDrawable(R.drawable.icon_mic_close);
        } else if (CRMeetingAudio.getMeetingMicEnergy(termId) > 0) {
            view.setLeftDrawable(R.drawable.icon_mic_speak);
        } else {
            view.setLeftDrawable(R.drawable.icon_mic_open);
        }
    }

    public static void setCameraImgState(ImgTextView view, VSTATUS status, boolean enable) {
        view.setLeftDrawable(status == VSTATUS.VOPEN ? R.drawable.icon_cam_open : R.drawable.icon_cam_close);
        // enable only turns the control on or off. The icon still follows the status.
        view.setEnabled(enable);
    }
}
