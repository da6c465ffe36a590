/*
 * Confirmation dialog for clearing handwriting: any click that reaches onClick closes it, and only
 * the clear button also passes its view id to the listener set through setListener.
 */
package com.qualerex.meeting.kwhiteboard

import android.view.View
import com.qualerex.ui_controls.BaseDialogFragment
import com.uin.UINMeeting.R

/**
 * description: 书写清除确认
 */
class MarkClearDialog : BaseDialogFragment(
    R.layout.dialog_mark_clear,
    intArrayOf(R.id.tvClear, R.id.tvCancel),
    false,
    1.0,
    sizeRate = 350f
) {
    override fun init() {

    }

    /**
     * Starts as a no-op, so a click before setListener just dismisses.
     */
    private var mListener: (Int) -> Unit = { }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tvClear) {
            mListener(v.id)
        }
        dismiss()
    }


    /**
     * 设置监听器
     */
    fun setListener(listener: (Int) -> Unit): MarkClearDialog {
        mListener = listener
        return this
    }
}
