package com.qualerex.crminterface;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.qualerex.crminterface.model.RawFrame;
import com.qualerex.tool.CRDecoderMgr;

import java.nio.ByteBuffer;

/**
 * Decodes H264 frames with MediaCodec straight onto a Surface made from the view's SurfaceTexture,
 * so no GL is involved. onFrame queues a frame into the decoder and requestRender shows the
 * frames decoded so far. CRGLTextureView hands over only the first frame; the later ones come from
 * the engine through CRDecoderMgr.decodeFrame, under the name this renderer is registered with
 * while it lives. The decoder comes from CRDecoderMgr, which may release it from another thread,
 * so the decoder is touched only under this object's lock.
 */
class CRGLH264Render extends CRGLBaseRender implements CRDecoderMgr.DecRender {
    private final static String MIME_TYPE = "video/avc";
    /**
     * How long onFrame waits for a free input buffer before dropping the frame, in microseconds.
     * The render thread is shared by all views, so the wait is kept short.
     */
    private final static long INPUT_TIMEOUT_US = 10000;

    interface RenderCallback {
        //解码出的画面尺寸，在主线程回调
        void onFrameSize(int width, int height);
    }

    private final String mDecoderName;
    private final RenderCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    //解码输出的surface
    private Surface mSurface = null;
    private MediaCodec mDecoder = null;
    //解码器创建时的帧尺寸
    private int mDecWidth = 0;
    private int mDecHeight = 0;

    /**
     * @param decoderName the name of the stream whose frames the engine sends to this renderer
     * @param surface     the view's SurfaceTexture, which the decoder draws onto
     * @param callback    told the decoded size
     */
    CRGLH264Render(String decoderName, SurfaceTexture surface, RenderCallback callback) {
        mDecoderName = decoderName;
        mCallback = callback;
        mSurface = new Surface(surface);
        CRDecoderMgr.getInstance().addDecRender(decoderName, this);
    }

    /**
     * A frame from the engine, on its thread: decoded and shown at once.
     */
    @Override
    public void decodeFrame(RawFrame frame) {
        onFrame(frame, null);
        requestRender();
    }

    /**
     * The decoder is created on the first frame, since its format needs the frame size, and is
     * created again when the size changes. A frame that finds no free input buffer is dropped. Any
     * decoder error releases the decoder, so the next frame starts a new one.
     */
    @Override
    protected synchronized void onFrame(RawFrame raw, SurfaceTexture surface) {
        if (mSurface == null || raw.dat == null || raw.dat.length < 1 || raw.dat[0] == null) {
            return;
        }
        if (raw.frameWidth <= 0 || raw.frameHeight <= 0) {
            return;
        }
        // The whole buffer is one frame; a duplicate leaves the caller's position alone.
        ByteBuffer src = raw.dat[0].duplicate();
        src.rewind();
        int size = src.remaining();

        if (mDecoder != null && (mDecWidth != raw.frameWidth || mDecHeight != raw.frameHeight)) {
            CRMLog.i("%s:%s frame size %dx%d -> %dx%d, recreate decoder", TAG, mDecoderName,
                    mDecWidth, mDecHeight, raw.frameWidth, raw.frameHeight);
            releaseDecoder();
        }
        if (mDecoder == null) {
            MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, raw.frameWidth, raw.frameHeight);
            // Room for a coded frame as large as the raw YUV420 picture, or this frame if larger.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE,
                    Math.max(raw.frameWidth * raw.frameHeight * 3 / 2, size));
            mDecoder = CRDecoderMgr.getInstance().createDecoder(format, mSurface);
            if (mDecoder == null) {
                return;
            }
            mDecWidth = raw.frameWidth;
            mDecHeight = raw.frameHeight;
            CRMLog.i("%s:%s create decoder %dx%d", TAG, mDecoderName, mDecWidth, mDecHeight);
        }

        try {
            int index = mDecoder.dequeueInputBuffer(INPUT_TIMEOUT_US);
            if (index < 0) {
                CRMLog.w("%s:%s no input buffer, frame dropped", TAG, mDecoderName);
                return;
            }
            ByteBuffer dst = mDecoder.getInputBuffer(index);
            dst.clear();
            if (size > dst.capacity()) {
                // The buffer is given back empty, since a dequeued buffer must be queued.
                CRMLog.w("%s:%s frame %d larger than input buffer %d, dropped", TAG, mDecoderName,
                        size, dst.capacity());
                size = 0;
            } else {
                dst.put(src);
            }
            // frameTime is taken as ms; the decoder wants us.
            mDecoder.queueInputBuffer(index, 0, size, raw.frameTime * 1000, 0);
        } catch (Exception e) {
            CRMLog.w("%s:%s queue frame ex:%s", TAG, mDecoderName, e);
            releaseDecoder();
        }
    }

    /**
     * Renders every decoded frame that is ready onto the surface, without waiting, and reports a
     * new output size to the callback.
     */
    @Override
    protected synchronized void requestRender() {
        if (mDecoder == null) {
            return;
        }
        try {
            while (true) {
                int index = mDecoder.dequeueOutputBuffer(mBufferInfo, 0);
                if (index >= 0) {
                    mDecoder.releaseOutputBuffer(index, mBufferInfo.size > 0);
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    onOutputFormatChanged(mDecoder.getOutputFormat());
                } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
                // INFO_OUTPUT_BUFFERS_CHANGED needs nothing, the output goes to the surface.
            }
        } catch (Exception e) {
            CRMLog.w("%s:%s render ex:%s", TAG, mDecoderName, e);
            releaseDecoder();
        }
    }

    /**
     * The visible size is the crop rectangle when the decoder gives one. For example 1920x1088
     * with crop-right 1919 and crop-bottom 1079 is reported as 1920x1080.
     */
    private void onOutputFormatChanged(MediaFormat format) {
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        if (format.containsKey("crop-left") && format.containsKey("crop-right")) {
            width = format.getInteger("crop-right") + 1 - format.getInteger("crop-left");
        }
        if (format.containsKey("crop-top") && format.containsKey("crop-bottom")) {
            height = format.getInteger("crop-bottom") + 1 - format.getInteger("crop-top");
        }
        CRMLog.i("%s:%s output size %dx%d", TAG, mDecoderName, width, height);
        if (mCallback == null) {
            return;
        }
        final int frameW = width;
        final int frameH = height;
        // The size changes the layout, so it is applied on the main thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onFrameSize(frameW, frameH);
            }
        });
    }

    /**
     * The decoder is released, dropping the frames it holds. The next frame starts a new one. The
     * surface keeps the last picture shown.
     */
    @Override
    protected synchronized void clearRender() {
        releaseDecoder();
    }

    /**
     * The decoder is released before the surface it draws onto. The SurfaceTexture belongs to the
     * TextureView and is left alone.
     */
    @Override
    protected synchronized void destroyRender() {
        CRDecoderMgr.getInstance().removeDecRender(mDecoderName, this);
        releaseDecoder();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Also called by CRDecoderMgr.removeAllDecRenderder from another thread.
     */
    @Override
    public synchronized void releaseDecoder() {
        if (mDecoder == null) {
            return;
        }
        CRMLog.i("%s:%s release decoder", TAG, mDecoderName);
        CRDecoderMgr.getInstance().releaseDecoder(mDecoder);
        mDecoder = null;
        mDecWidth = 0;
        mDecHeight = 0;
    }
}
