package com.qualerex.tool;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.qualerex.crminterface.CRMLog;

import java.util.ArrayList;

/**
 * Creates and releases the hardware decoders of the H264 renderers, and keeps every renderer that
 * holds one, so removeAllDecRenderder can release them all when the meeting SDK is uninitialised.
 * Decoders are handed out only between init and removeAllDecRenderder.
 */
public class CRDecoderMgr {
    private static final String TAG = "CRDecoderMgr";
    private static final CRDecoderMgr mInstance = new CRDecoderMgr();

    /**
     * A renderer that holds a decoder from this manager.
     */
    public interface DecRender {
        /**
         * Gives its decoder back through releaseDecoder. May be called from any thread, and again
         * after the decoder is gone.
         */
        void releaseDecoder();
    }

    //持有解码器的渲染对象
    private final ArrayList<DecRender> mDecRenders = new ArrayList<>();
    private boolean mBInit = false;

    private CRDecoderMgr() {
    }

    public static CRDecoderMgr getInstance() {
        return mInstance;
    }

    public synchronized void init() {
        mBInit = true;
        CRMLog.i("%s:init", TAG);
    }

    /**
     * Creates, configures and starts a decoder for format that outputs onto surface, and
     * registers render as its owner. Returns null before init, after removeAllDecRenderder, or when
     * the decoder cannot be created.
     */
    public synchronized MediaCodec createDecoder(DecRender render, MediaFormat format, Surface surface) {
        if (!mBInit) {
            CRMLog.w("%s:createDecoder before init", TAG);
            return null;
        }
        MediaCodec decoder = null;
        try {
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, surface, null, 0);
            decoder.start();
        } catch (Exception e) {
            CRMLog.w("%s:createDecoder %s failed:%s", TAG, format, e);
            if (decoder != null) {
                decoder.release();
            }
            return null;
        }
        if (!mDecRenders.contains(render)) {
            mDecRenders.add(render);
        }
        CRMLog.i("%s:createDecoder %s count:%d", TAG, format, mDecRenders.size());
        return decoder;
    }

    /**
     * Unregisters render, then stops and releases its decoder.
     */
    public void releaseDecoder(DecRender render, MediaCodec decoder) {
        synchronized (this) {
            mDecRenders.remove(render);
        }
        if (decoder == null) {
            return;
        }
        try {
            decoder.stop();
        } catch (Exception e) {
            CRMLog.w("%s:decoder stop ex:%s", TAG, e);
        }
        decoder.release();
    }

    /**
     * Stops handing out decoders and releases the decoder of every registered renderer. The
     * renderers are called outside this object's lock, because a renderer holds its own lock while
     * it asks for a decoder.
     */
    public void removeAllDecRenderder() {
        ArrayList<DecRender> renders;
        synchronized (this) {
            mBInit = false;
            renders = new ArrayList<>(mDecRenders);
            mDecRenders.clear();
        }
        CRMLog.i("%s:removeAllDecRenderder count:%d", TAG, renders.size());
        for (DecRender render : renders) {
            render.releaseDecoder();
        }
    }
}
