/*
 * Scrollable popup, 145dp tall, listing 17 ImgTextView rows v0 to v16 on a white shadowed scroll
 * view. Each row's tag holds an Int. selectItem puts a check drawable on the first matching row
 * and scrolls to it after layout. A click on a row sends its Int to clickListener and dismisses
 * the popup. setClickListener and selectItem return the popup so they can be chained before show
 * places it above an anchor.
 */
package com.qualerex.meeting.kwhiteboard

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.ScrollView
import com.qualerex.tool.AndroidTool
import com.qualerex.ui_common.DrawableUtils
import com.qualerex.ui_controls.ImgTextView
import com.uin.UINMeeting.R

/**
 * description: 选择列表
 */
class SelectListPop(contentView: View) : PopupWindow(contentView,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    AndroidTool.dip2px(contentView.context, 145f)),
    View.OnClickListener {

    private val vList = ArrayList<ImgTextView>()
    private var svRoot: ScrollView? = null
    private var clickListener: (Int) -> Unit = { }

    init {
        svRoot = contentView.findViewById(R.id.svRoot)
        svRoot?.background = DrawableUtils.getShadowDrawable(contentView.context,
            Color.WHITE,
            5,
            6,
            6)

        // Rows are added in v0 to v16 order, which sets the order selectItem searches.
        vList.add(contentView.findViewById(R.id.v0))
        vList.add(contentView.findViewById(R.id.v1))
        vList.add(contentView.findViewById(R.id.v2))
        vList.add(contentView.findViewById(R.id.v3))
        vList.add(contentView.findViewById(R.id.v4))
        vList.add(contentView.findViewById(R.id.v5))
        vList.add(contentView.findViewById(R.id.v6))
        vList.add(contentView.findViewById(R.id.v7))
        vList.add(contentView.findViewById(R.id.v8))
        vList.add(contentView.findViewById(R.id.v9))
        vList.add(contentView.findViewById(R.id.v10))
        vList.add(contentView.findViewById(R.id.v11))
        vList.add(contentView.findViewById(R.id.v12))
        vList.add(contentView.findViewById(R.id.v13))
        vList.add(contentView.findViewById(R.id.v14))
        vList.add(contentView.findViewById(R.id.v15))
        vList.add(contentView.findViewById(R.id.v16))


        vList.forEach {
            it.setOnClickListener(this)
        }
    }

    /**
     * Replaces the listener; it starts as a no-op.
     */
    fun setClickListener(listener: (Int) -> Unit): SelectListPop {
        clickListener = listener
        return this
    }

    fun show(view: View, xOffset: Int) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Uses the fixed height (145dp in pixels) rather than the measured one. So y = -145dp -
        // anchor height - 6, which puts the popup just above the anchor, and x is moved 10px left
        // of xOffset.
        showAsDropDown(view, xOffset - 10, -this.height - view.height - 6)
    }

    fun selectItem(tag: Int): SelectListPop {
        for (item in vList) {
            // Tags are parsed through toString().toInt(), and only the first match is marked.
            // Drawables already set on other rows are left as they are.
            if (item.tag.toString().toInt() == tag) {
                item.setLeftDrawable(R.drawable.icon_select)
                // scroll the selected item into view once it is laid out
                item.post {
                    svRoot?.scrollTo(0, item.top)
                }
                break
            }
        }
        return this
    }

    override fun onClick(v: View?) {
        // A null view is ignored and leaves the popup open.
        if (v != null) {
            clickListener(v.tag.toString().toInt())
            dismiss()
        }
    }
}
