/*
 * Popup for picking pen thickness and color over a content view with four size buttons and five
 * color buttons. Each button's tag carries its value, either 2, 4, 6 or 8 pixels or an android
 * Color int. A shared listener per group reports the picked value together with the other value as
 * passed to the constructor, then dismisses the popup. After layout, the button that matches the
 * current pixel or color gets the highlight background. With closeSizeSelect true, the size group
 * is hidden and no size buttons are looked up or wired.
 */
package com.qualerex.meeting.kwhiteboard

import android.graphics.Color
import android.support.constraint.Group
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.qualerex.tool.AndroidTool
import com.qualerex.ui_controls.ImgTextView
import com.uin.UINMeeting.R

/**
 * description: 画笔粗细颜色选择器
 */
class PenPop(contentView: View, penPixel: Int, penColor: Int, closeSizeSelect: Boolean) :
    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /** 点击事件监听 pixel 粗细 color 颜色 */
    private var clickListener: (pixel: Int, color: Int) -> Unit = { _, _ -> }

    /**
     * One listener serves every button of its group, so the clicked view's tag decides the value.
     * For example, tapping ivSize3 reports (6, penColor).
     */
    private lateinit var pixelClickListener: View.OnClickListener
    private lateinit var colorClickListener: View.OnClickListener

    /**
     * Lists hold whatever findViewById returned, so entries may be null and the loops skip them.
     */
    private val sizeList = ArrayList<ImgTextView?>()
    private val colorList = ArrayList<ImgTextView?>()

    /**
     * 尺寸选择
     */
    private var sizeGroup: Group? = null
    private var ivSize1: ImgTextView? = null
    private var ivSize2: ImgTextView? = null
    private var ivSize3: ImgTextView? = null
    private var ivSize4: ImgTextView? = null

    /**
     * 颜色选择
     */
    private var ivBlack: ImgTextView? = null
    private var ivRed: ImgTextView? = null
    private var ivYellow: ImgTextView? = null
    private var ivGreen: ImgTextView? = null
    private var ivBlue: ImgTextView? = null

    init {
        pixelClickListener = View.OnClickListener { v ->
            clickListener(v.tag.toString().toInt(), penColor)
            refreshBackground(contentView, v as ImgTextView)
            // Removes the highlight from the size button whose tag equals the constructor's
            // penPixel; the tag holds a boxed Int, so == compares by value.
            sizeList.forEach {
                if (it != null && it.tag == penPixel) {
                    it.background = null
                }
            }
            // Every size pick closes the popup, so the caller must build a new PenPop to show the
            // new current values.
            dismiss()
        }
        colorClickListener = View.OnClickListener { v ->
            clickListener(penPixel, v.tag.toString().toInt())
            refreshBackground(contentView, v as ImgTextView)
            // Removes the highlight from the color button whose tag matches the constructor's
            // penColor.
            colorList.forEach {
                if (it?.tag.toString().toInt() == penColor && it != null) {
                    it.background = null
                }
            }
            dismiss()
        }


        sizeGroup = contentView.findViewById(R.id.sizeGroup)
        // When hidden, sizeList stays empty and the ivSize fields stay null, so the size loops do
        // nothing.
        if (closeSizeSelect) {
            sizeGroup?.visibility = View.GONE
        } else {

            ivSize1 = contentView.findViewById(R.id.ivSize1)
            ivSize2 = contentView.findViewById(R.id.ivSize2)
            ivSize3 = contentView.findViewById(R.id.ivSize3)
            ivSize4 = contentView.findViewById(R.id.ivSize4)

            sizeList.add(ivSize1)
            sizeList.add(ivSize2)
            sizeList.add(ivSize3)
            sizeList.add(ivSize4)

            // These tags are the pixel widths sent to clickListener.
            ivSize1?.tag = 2
            ivSize2?.tag = 4
            ivSize3?.tag = 6
            ivSize4?.tag = 8

            ivSize1?.setOnClickListener(pixelClickListener)
            ivSize2?.setOnClickListener(pixelClickListener)
            ivSize3?.setOnClickListener(pixelClickListener)
            ivSize4?.setOnClickListener(pixelClickListener)

            // Deferred until the view is laid out, so refreshBackground sees nonzero width and
            // height.
            ivSize3?.post {
                sizeList.forEach {
                    if (it != null && it.tag == penPixel) {
                        refreshBackground(contentView, it)
                    }
                }
            }
        }


        ivBlack = contentView.findViewById(R.id.ivBlack)
        ivRed = contentView.findViewById(R.id.ivRed)
        ivYellow = contentView.findViewById(R.id.ivYellow)
        ivGreen = contentView.findViewById(R.id.ivGreen)
        ivBlue = contentView.findViewById(R.id.ivBlue)

        colorList.add(ivBlack)
        colorList.add(ivRed)
        colorList.add(ivYellow)
        colorList.add(ivGreen)
        colorList.add(ivBlue)


        // Color constants as tags, so picking red reports Color.RED as the color int.
        ivBlack?.tag = Color.BLACK
        ivRed?.tag = Color.RED
        ivYellow?.tag = Color.YELLOW
        ivGreen?.tag = Color.GREEN
        ivBlue?.tag = Color.BLUE


        ivBlack?.setOnClickListener(colorClickListener)
        ivRed?.setOnClickListener(colorClickListener)
        ivYellow?.setOnClickListener(colorClickListener)
        ivGreen?.setOnClickListener(colorClickListener)
        ivBlue?.setOnClickListener(colorClickListener)


        // Same deferral as the size row, so the current color's button is highlighted with its
        // laid-out size.
        ivBlue?.post {
            colorList.forEach {
                if (it != null && it.tag.toString().toInt() == penColor) {
                    refreshBackground(contentView, it)
                }
            }
        }
    }

    /**
     * 点中某项后刷新背景
     */
    private fun refreshBackground(contentView: View, item: ImgTextView) {
        // Sets the drawable bounds to the item's current size and pins the layout params to that
        // size, so a drawable with a different intrinsic size cannot resize a wrap-content item.
        val context = contentView.context
        val drawable = context.resources.getDrawable(R.drawable.pen_pop_item_click_bg)
        drawable?.setBounds(0, 0, item.width, item.height)
        val layoutParams = item.layoutParams
        layoutParams.width = item.width
        layoutParams.height = item.height
        item.background = drawable
        item.layoutParams = layoutParams
    }

    /**
     * 设置点击事件监听
     */
    fun setClickListener(listener: (pixel: Int, color: Int) -> Unit): PenPop {
        clickListener = listener
        return this
    }

    /**
     * 显示视图`view的上方`
     */
    fun show(view: View) {
        // Measuring with UNSPECIFIED fills measuredHeight before the popup is shown. Without it,
        // the vertical offset below would miss the popup's height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // For example, with a 200px popup and a 40px anchor, y = -240 puts the popup's bottom at
        // the anchor's top, and x moves it 21dp left.
        val offset = -AndroidTool.dip2px(contentView.context, 21f)
        showAsDropDown(view, offset, -contentView.measuredHeight - view.height)
    }
}
