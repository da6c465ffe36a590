package com.qualerex.ui_common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.qualerex.tool.AndroidTool;

public class DrawableUtils {

    private static final int SHADOW_COLOR = 0x33000000;

    /**
     * A rounded rectangle of bgColor over a shadow band; radius, shadowSize and offsetY in dp.
     * The shadow shows shadowSize around the rectangle, moved down by offsetY.
     */
    public static Drawable getShadowDrawable(Context context, int bgColor, int radius, int shadowSize, int offsetY) {
        int radiusPx = AndroidTool.dip2px(context, radius);
        int shadowPx = AndroidTool.dip2px(context, shadowSize);
        int offsetPx = AndroidTool.dip2px(context, offsetY);

        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(SHADOW_COLOR);
        shadow.setCornerRadius(radiusPx + shadowPx);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(radiusPx);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shadow, bg});
        drawable.setLayerInset(0, 0, offsetPx, 0, 0);
        drawable.setLayerInset(1, shadowPx, shadowPx, shadowPx, shadowPx + offsetPx);
        return drawable;
    }
}
