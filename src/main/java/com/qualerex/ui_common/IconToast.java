package com.qualerex.ui_common;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toasts, shown with the application context so that they outlive a screen.
 */
public class IconToast {
    public enum ShowGravity {
        AUTO
    }

    private static final IconToast mInstance = new IconToast();

    private Context mContext = null;

    private IconToast() {
    }

    public static IconToast getInstance() {
        return mInstance;
    }

    /**
     * With AUTO the system places the toast.
     */
    public void init(Context context, ShowGravity gravity) {
        mContext = context.getApplicationContext();
    }

    public void showToast(String text) {
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
