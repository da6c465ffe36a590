package com.qualerex.tool;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.qualerex.crminterface.CRMLog;
import com.qualerex.crminterface.model.RawFrame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Creates and releases the hardware decoders of the H264 renderers, and keeps every renderer by
 * the name it was created with: the meeting engine hands each H264 frame to the renderer of its
 * name through decodeFrame, and removeAllDecRenderder releases them all when the meeting SDK is
 * uninitialised. Decoders are handed out only between init and removeAllDecRenderder.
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

        /**
         * Decodes one H264 frame and shows it. Called on the engine's thread.
         */
        void decodeFrame(RawFrame frame);
    }

    //按名字登记的渲染对象
    private final HashMap<String, DecRender> mDecRenders = new HashMap<>();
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
     * Registers render under name, so the frames the engine sends for that name reach it. A later
     * renderer of the same name takes its place.
     */
    public synchronized void addDecRender(String name, DecRender render) {
        mDecRenders.put(name, render);
    }

    public synchronized void removeDecRender(String name, DecRender render) {
        mDecRenders.remove(name, render);
    }

    /**
     * Called by the meeting engine with each H264 frame of the stream named name, for the renderer
     * registered under that name to decode. Frames for a name with no renderer are dropped.
     */
    public void decodeFrame(String name, RawFrame frame) {
        DecRender render;
        synchronized (this) {
            render = mDecRenders.get(name);
        }
        if (render != null) {
            render.decodeFrame(frame);
        }
    }

    /**
     * Creates, configures and starts a decoder for format that outputs onto surface. Returns null
     * before init, after removeAllDecRenderder, or when the decoder cannot be created.
     */
    public synchronized MediaCodec createDecoder(MediaFormat format, Surface surface) {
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
        CRMLog.i("%s:createDecoder %s", TAG, format);
        return decoder;
    }

    /**
     * Stops and releases a decoder; its renderer stays registered and starts a new one on its
     * next frame.
     */
    public void releaseDecoder(MediaCodec decoder) {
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
            renders = new ArrayList<>(mDecRenders.values());
            mDecRenders.clear();
        }
        CRMLog.i("%s:removeAllDecRenderder count:%d", TAG, renders.size());
        for (DecRender render : renders) {
            render.releaseDecoder();
        }
    }
}
