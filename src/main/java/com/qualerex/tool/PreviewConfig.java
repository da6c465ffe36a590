package com.qualerex.tool;

import android.graphics.SurfaceTexture;
import android.util.Size;

/**
 * Where VideoCatch shows the local camera's preview, and who hears of its size.
 */
public class PreviewConfig {
    public SurfaceTexture previewTexture = null;

    /**
     * @param previewSize the size of the preview frames, or null when the preview stops
     */
    protected void onPreviewSizeChanged(Size previewSize) {
    }
}
