package com.qualerex.ui_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text with an image on its left.
 */
public class ImgTextView extends TextView {
    public ImgTextView(Context context) {
        super(context);
    }

    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
