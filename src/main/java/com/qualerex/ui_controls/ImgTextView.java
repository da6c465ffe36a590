package com.qualerex.ui_controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows an image on its left.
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

    /**
     * Shows the drawable resId on the left, keeping the other sides' drawables.
     */
    public void setLeftDrawable(int resId) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(resId), drawables[1], drawables[2],
                drawables[3]);
    }
}
