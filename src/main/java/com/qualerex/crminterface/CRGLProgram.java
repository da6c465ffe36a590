/*
 * Base for GLES 2.0 programs that draw one textured quad. The constructor fills two direct float
 * buffers with four 2D points each: clip-space positions and texture coordinates. Each point's t
 * is flipped against its y, so texture row 0 lands at the top. Subclasses build initProgram,
 * updateFrame and drawFrame on the helpers here: createProgram, loadShader and updateTexture.
 * release deletes the textures and shaders and drops both buffers. Every GL call needs a current
 * context on the calling thread.
 */
package com.qualerex.crminterface;

import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.qualerex.crminterface.model.VIDEO_FORMAT;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Base class of opengl operator.
 */
abstract class CRGLProgram {
    private final static String CLASS_NAME = "CRGLProgram";

    /**
     * Zero is the id GL returns when program creation fails and the marker for "no program".
     */
    protected final static int NULL_PROGRAM = 0;
    /**
     * Marks a handle or shader that is unset; release deletes only ids of zero or more.
     */
    protected final static int NULL_VALUE = -1;

    /**
     * Positions (-1,-1), (1,-1), (-1,1), (1,1), which cover the whole viewport.
     */
    private static final float[] DEFAULT_VERTEX_VERTICES = {
            -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f,
    };

    /**
     * Pairs with the positions above: the point at y=-1 samples t=1 and the point at y=1 samples
     * t=0, so the image is not drawn upside down.
     */
    private static final float[] DEFAULT_TEXTURE_VERTICES = {
            0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
    };

    protected String TAG = CLASS_NAME;

    protected boolean mHasInit = false;

    protected int mPositionHandle = NULL_VALUE;

    protected int mCoordHandle = NULL_VALUE;

    protected int mVertexShader = NULL_VALUE;
    protected int mPixelShader = NULL_VALUE;

    ////////////////////////////////
    //texture identifies
    protected int mTextureIds[] = null;
    //input buffers
    protected ByteBuffer mCoordBuffer = null;
    protected ByteBuffer mVerticeBuffer = null;

    /**
     * CRGLProgram Construction
     */
    CRGLProgram() {
        mVerticeBuffer = createDirectBuffer(DEFAULT_VERTEX_VERTICES);
        mCoordBuffer = createDirectBuffer(DEFAULT_TEXTURE_VERTICES);
    }

    void updateLogTag(String parentTag) {
        // For parent "CRGLFrameRender" the tag becomes "CRGLFrameRender-Program".
        TAG = String.format("%s-Program", parentTag);
    }

    protected int createProgram(String vertexSource, String fragmentSource) {
        // The shader ids are kept in fields so release can delete them later.
        mVertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        mPixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();

        if (program != NULL_PROGRAM) {
            GLES20.glAttachShader(program, mVertexShader);
            checkGlError("glAttachShader");
            GLES20.glAttachShader(program, mPixelShader);
            checkGlError("glAttachShader");

            GLES20.glLinkProgram(program);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On link failure the info log is written, the program is deleted and 0 is returned.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: ", null);
                Log.e(TAG, GLES20.glGetProgramInfoLog(program), null);
                GLES20.glDeleteProgram(program);
                program = NULL_PROGRAM;
            }
        }
        return program;
    }

    protected static ByteBuffer createDirectBuffer(float[] srcData) {
        // Four bytes per float: 8 floats give a 32-byte buffer in native byte order, as
        // glVertexAttribPointer needs.
        ByteBuffer buffer = ByteBuffer.allocateDirect(srcData.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        buffer.asFloatBuffer().put(srcData);
        // Resets the position so GL reads from the first float.
        buffer.position(0);
        return buffer;
    }

    /**
     * Returns 0 if creation or compilation fails; on a compile failure the shader log is written
     * and the shader deleted.
     */
    protected int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);

            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                Log.e(TAG, "Could not compile shader " + shaderType + ":", null);
                Log.e(TAG, GLES20.glGetShaderInfoLog(shader), null);
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }

        return shader;
    }

    protected void updateTexture(int textureUnit, int texture, Buffer buffer, int format, int width, int height) {
        try {
            if (null != buffer) {
                // Rewinds so glTexImage2D reads the data from its first byte; a null buffer makes
                // GL allocate the texture without filling it.
                buffer.position(0);
            }

            // Bind the texture and load the new data into it.
            GLES20.glActiveTexture(textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);

            // Stops before uploading if binding raised an error, so no data goes into another
            // texture.
            if (checkGlError("glBindTexture")) {
                return;
            }

            // The same value is passed as internal format and pixel format, with one unsigned byte
            // per channel.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format,
                    width,
                    height,
                    0,  format, GLES20.GL_UNSIGNED_BYTE, buffer);
            if (checkGlError("glTexImage2D")) {
                return;
            }

            // GL_NEAREST : 效率优先
            // GL_LINEAR  : 质量优先
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // 超出纹理坐标范围的部分取边缘颜色
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }catch (Exception e){
        }
    }

    /**
     * Writes the four points by absolute index; for example (-0.5, 0.5, 0.5, -0.5) gives
     * (-0.5,0.5), (0.5,0.5), (-0.5,-0.5), (0.5,-0.5).
     */
    protected void setCoordinates(float left, float top, float right, float bottom) {
        FloatBuffer flvb = mVerticeBuffer.asFloatBuffer();

        flvb.put(0, left);
        flvb.put(1, top);

        flvb.put(2, right);
        flvb.put(3, top);

        flvb.put(4, left);
        flvb.put(5, bottom);

        flvb.put(6, right);
        flvb.put(7, bottom);
        mVerticeBuffer.position(0);
    }

    protected void clearTextures() {
        if (null != mTextureIds) {
            GLES20.glDeleteTextures(mTextureIds.length, mTextureIds, 0);
        }
        // Set to null so a second call deletes nothing.
        mTextureIds = null;
    }

    /**
     * Checks to see if a GLES error has been raised.
     * @param op name of the operation, used in the log
     * @return is a error
     */
    protected boolean checkGlError(String op) {
        boolean isErr = false;
        int error;
        // GL can hold more than one error flag, so the loop empties them all; it returns true if
        // any was found.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            CRMLog.i("%s:checkGlError option:%s glError:%d ErrorString:%s", TAG, op,
                    error, GLUtils.getEGLErrorString(error));
            isErr = true;
        }
        return isErr;
    }

    protected void release() {
        clearTextures();
        // A shader id of 0 from a failed load passes this test; GL ignores glDeleteShader(0).
        if(0 <= mVertexShader) {
            GLES20.glDeleteShader(mVertexShader);
            mVertexShader = NULL_VALUE;
        }

        if(0 <= mPixelShader) {
            GLES20.glDeleteShader(mPixelShader);
            mPixelShader = NULL_VALUE;
        }

        if(null != mCoordBuffer) {
            // clear only resets position and limit; setting the field to null lets the native
            // memory be collected.
            mCoordBuffer.clear();
            mCoordBuffer = null;
        }

        if(null != mVerticeBuffer) {
            mVerticeBuffer.clear();
            mVerticeBuffer = null;
        }
    }

    /**
     * Initialize program and shader.
     * @return whether the program is initialized
     */
    protected abstract boolean initProgram();

    /**
     * Release resources
     */
    protected abstract void uninitProgram();

    /**
     * Draw a frame.
     */
    protected abstract void drawFrame();

    /**
     * Update frame data.
     * @param rgbaData frame planes
     * @param width frame width
     * @param height frame height
     */
    protected abstract void updateFrame(ByteBuffer[] rgbaData, int width, int height);

    /**
     * Clear data on the render.
     */
    protected abstract void clearBuffer();

    /**
     * Get format type of the render supported.
     * @return supported video format
     */
    protected abstract VIDEO_FORMAT getFormat();
}
