/*
 * Base for dialogs configured by constructor arguments. onCreate applies cancelable, and
 * onCreateView inflates layoutId. onViewCreated routes every id in clickIds to this fragment's
 * onClick and then calls the subclass's init, and onStart sizes the window. Subclasses override
 * onClick to react, because the default does nothing.
 */
package com.qualerex.ui_controls

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualerex.tool.AndroidTool

/**
 * description: 对话框基类
 * layoutId 布局, clickIds 点击交给 onClick 的控件, cancelable 点外部或返回键能否关闭,
 * widthRate 宽度占 sizeRate 的比例, sizeRate 宽度基准(dp)
 */
abstract class BaseDialogFragment(
    private val layoutId: Int,
    private val clickIds: IntArray,
    private val cancelable: Boolean,
    private val widthRate: Double,
    private val sizeRate: Float
) : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clickIds.forEach {
            // If an id in clickIds is not in the inflated layout, findViewById returns null and
            // this call throws a NullPointerException.
            view.findViewById<View>(it).setOnClickListener(this)
        }
        // init runs after the click listeners are attached, so it can replace a listener on any of
        // these views.
        init()
    }

    /**
     * Example: sizeRate 360 and widthRate 0.8 give a window 288 dp wide.
     */
    override fun onStart() {
        super.onStart()
        // 宽度 sizeRate * widthRate dp, 高度随内容
        dialog?.window?.setLayout(AndroidTool.dip2px(context, (sizeRate * widthRate).toFloat()),
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 视图创建后初始化
     */
    abstract fun init()

    override fun onClick(v: View) {
    }
}
