package com.qualerex.ui_controls;

import android.content.Context;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates one layout at a time through AsyncLayoutInflater and remembers which one, so a caller
 * can tell whether the layout it wants is already on its way, and can drop a result it no longer
 * wants.
 */
public class CRAsyncLayoutInflater {
    private final AsyncLayoutInflater mInflater;
    private int mLayoutId = 0;
    private boolean mCanceled = false;

    public CRAsyncLayoutInflater(Context context) {
        mInflater = new AsyncLayoutInflater(context);
    }

    public void inflate(int resid, ViewGroup parent,
                        final AsyncLayoutInflater.OnInflateFinishedListener callback) {
        mLayoutId = resid;
        mInflater.inflate(resid, parent, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resid, ViewGroup parent) {
                mLayoutId = 0;
                if (!mCanceled) {
                    callback.onInflateFinished(view, resid, parent);
                }
            }
        });
    }

    /**
     * The pending result is dropped: its listener is not called.
     */
    public void cancel() {
        mCanceled = true;
        mLayoutId = 0;
    }

    /**
     * The layout being inflated, or 0 when none is.
     */
    public int getLayoutId() {
        return mLayoutId;
    }
}
