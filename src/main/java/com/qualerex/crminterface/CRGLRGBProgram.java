package com.qualerex.crminterface;

import android.opengl.GLES20;

import com.qualerex.crminterface.model.VIDEO_FORMAT;

import java.nio.ByteBuffer;

/**
 * This class is used to operate opengles to draw 32-bit RGB frames.
 */
final class CRGLRGBProgram extends CRGLProgram {
    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n" +
            "attribute vec2 a_texCoord;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "  gl_Position = vPosition;\n" +
            "  v_texCoord = a_texCoord;\n" +
            "}";
    private static final String FRAGMENT_SHADER =
            //降低浮点数精度，保证效率
            "precision mediump float;\n" +
            "varying vec2 v_texCoord;\n" +
            "uniform sampler2D s_texture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(s_texture, v_texCoord);\n" +
            "}";

    /**
     * Packed 32-bit pixels need only one texture.
     */
    private static final int TEXTURE_NUM= 0x01;

    /**
     * Shared by all instances. The first initProgram creates it, each successful init adds to the
     * count, and release deletes it only when the count drops to zero.
     */
    protected static int mProgram = NULL_PROGRAM;
    private static int mProgramCount = 0;

    /**
     * Initialize program and shader.
     * @return whether the program is initialized
     */
    @Override
    protected boolean initProgram() {
        // When the program cannot be created, this returns the current mHasInit without counting
        // this instance.
        try {
            //first time create program
            if (mProgram == NULL_PROGRAM) {
                mProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
                if(NULL_PROGRAM == mProgram) {
                    //create program failed
                    return mHasInit;
                }
            }
            //init counters
            mProgramCount++;

            // Set the background color
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

            mTextureIds = new int[TEXTURE_NUM];
            GLES20.glGenTextures(TEXTURE_NUM, mTextureIds, 0);

            int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
            int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);

            GLES20.glAttachShader(mProgram, vertexShader); // add the vertex shader to program
            GLES20.glAttachShader(mProgram, pixelShader);  // add the fragment shader to program
            GLES20.glLinkProgram(mProgram);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(pixelShader);

            GLES20.glUseProgram(mProgram);

            mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            mCoordHandle = GLES20.glGetAttribLocation(mProgram, "a_texCoord");

            // Blends by source alpha, so the cleared background shows through wherever the frame's
            // alpha is below full.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            mHasInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mHasInit;
    }

    /**
     * Release resources
     */
    @Override
    protected void uninitProgram() {
        // The guard makes each successful init match exactly one decrement of the shared count.
        if(!mHasInit) return;

        clearBuffer();
        release();
        mHasInit = false;
    }

    /**
     * Release resources
     */
    @Override
    protected void release() {
        super.release();

        if (NULL_PROGRAM != mProgram) {
            --mProgramCount;
            // Only the last user deletes the shared program. The count is clamped to zero so a
            // later init starts fresh.
            if (mProgramCount <= 0) {
                GLES20.glDeleteProgram(mProgram);
                CRMLog.i("glDeleteProgram:" + mProgram);

                mProgramCount = 0;
                mProgram = NULL_PROGRAM;
            }
        }
    }

    /**
     * Draw a frame.
     */
    @Override
    protected void drawFrame() {
        // There is nothing to draw before init or after the textures were cleared.
        if (NULL_PROGRAM == mProgram || null == mTextureIds) {
            return;
        }

        GLES20.glUseProgram(mProgram);
        checkGlError("glUseProgram");

        mVerticeBuffer.position(0);
        // The stride of 8 bytes is 2 floats × 4 bytes, so the pairs are tightly packed.
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 8, mVerticeBuffer);
        checkGlError("glVertexAttribPointer mPositionHandle");
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(mCoordHandle, 2, GLES20.GL_FLOAT, false, 8, mCoordBuffer);
        checkGlError("glVertexAttribPointer maTextureHandle");
        GLES20.glEnableVertexAttribArray(mCoordHandle);

        // The sampler reads unit 0, which must match the GL_TEXTURE0 used in updateFrame.
        int hTex = GLES20.glGetUniformLocation(mProgram, "s_texture");
        checkGlError("glGetUniformLocation s_texture");
        GLES20.glUniform1i(hTex, 0);

        // The four strip vertices form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // The arrays are disabled again so later draws with other programs do not read them.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mCoordHandle);
    }

    /**
     * Update frame data.
     * @param rgbaData frame planes, only the first one is used
     * @param width frame width
     * @param height frame height
     */
    @Override
    protected void updateFrame(ByteBuffer[] rgbaData, int width, int height) {
        // Frames whose first plane holds fewer than width*height*4 bytes are dropped; at 640×480
        // that limit is 1,228,800 bytes. A null array is passed on as a null buffer, which only
        // allocates the texture.
        if (null != rgbaData && rgbaData[0].limit() < width*height*4){
            return;
        }
        ByteBuffer rgbaData0 = null;
        if(null != rgbaData) {
            rgbaData0 = rgbaData[0];
        }
        updateTexture(GLES20.GL_TEXTURE0, mTextureIds[0], rgbaData0,
                0x80E1 /* GL_BGRA_EXT */, width, height);
    }


    /**
     * Clear data on the render.
     */
    @Override
    protected void clearBuffer() {
    }

    /**
     * Get format type of the render supported.
     * @return supported video format
     */
    @Override
    protected VIDEO_FORMAT getFormat() {
        return VIDEO_FORMAT.VFMT_ARGB32;
    }
}
