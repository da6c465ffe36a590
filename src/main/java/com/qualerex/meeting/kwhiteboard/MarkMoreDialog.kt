/*
 * More-options dialog for handwriting whose clear entry can be turned off before it is shown. A
 * click on clear passes the view's tag, read as an Int, to the listener, and any click that
 * reaches onClick closes the dialog. init reads clearable to set the entry's clickability and
 * color, so setClearable must be called before the view is built, and dismiss sets the flag back
 * to true.
 */
package com.qualerex.meeting.kwhiteboard

import android.view.View
import android.widget.TextView
import com.qualerex.ui_controls.BaseDialogFragment
import com.uin.UINMeeting.R

/**
 * description: 书写更多菜单
 */
class MarkMoreDialog : BaseDialogFragment(
    R.layout.dialog_mark_more,
    intArrayOf(R.id.tvClear, R.id.tvCancel),
    false,
    1.0,
    sizeRate = 350f
) {

    override fun init() {
        view!!.findViewById<TextView>(com.qualerex.cloudmeeting.R.id.tvClear).isClickable = clearable
        if (clearable) {
            view!!.findViewById<TextView>(com.qualerex.cloudmeeting.R.id.tvClear)
                .setTextColor(resources.getColor(R.color.bg_FE5F5F))
        } else {
            view!!.findViewById<TextView>(com.qualerex.cloudmeeting.R.id.tvClear)
                .setTextColor(resources.getColor(R.color.disable_color))
        }
    }

    private var mListener: (Int) -> Unit = { }

    private var clearable = true

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tvClear) {
            // The tag's toString must parse as an Int, or toInt throws before the dialog is
            // dismissed.
            mListener(v.tag.toString().toInt())
        }
        dismiss()
    }


    /**
     * 设置监听器
     */
    fun setListener(listener: (Int) -> Unit): MarkMoreDialog {
        mListener = listener
        return this
    }

    /**
     * 设置清除按钮是否可点击`true: 可以 false: 否`
     */
    fun setClearable(clear: Boolean): MarkMoreDialog {
        clearable = clear
        return this
    }

    /**
     * Resetting to true keeps a disabled clear entry from carrying over to the next showing of
     * this instance.
     */
    override fun dismiss() {
        super.dismiss()
        clearable = true
    }
}
