/*
 * Draws YUV420 planar video frames with OpenGL ES 2.0, using a shader program that samples three
 * single-channel textures and converts them to RGB per pixel. The Y texture is full size, and the
 * U and V textures are half width and half height. initProgram builds the program once, caches the
 * attribute locations and generates the three texture names. updateFrame uploads the planes into
 * texture units 0 to 2, and drawFrame binds each sampler to its unit and draws a four-vertex strip
 * from the vertex and coordinate buffers inherited from CRGLProgram. release and uninitProgram
 * delete the program and reset it to NULL_PROGRAM, so initProgram can build a new one, and a
 * static counter tracks live programs across instances.
 */
package com.qualerex.crminterface;

import android.opengl.GLES20;
import android.util.Log;

import com.qualerex.crminterface.model.VIDEO_FORMAT;

import java.nio.ByteBuffer;

final class CRGLYUVProgram extends CRGLProgram {

	protected int mProgram  = NULL_PROGRAM;
	/**
	 * One texture per plane; the array indices 0, 1 and 2 line up with GL_TEXTURE0 to GL_TEXTURE2
	 * and with the sampler values set in drawFrame.
	 */
	private static final int TEXTURE_NUM = 3;
	// Number of live programs, shared by all instances
	private static int mProgramCount;
	
	/**
	 * Passes the vertex position through unchanged and forwards the texture coordinate to the
	 * fragment shader.
	 */
	private static final String VERTEX_SHADER =
			"attribute vec4 aPosition;\n" +
					"attribute vec2 aTextureCoord;\n" +
					"varying vec2 vTextureCoord;\n" +
					"void main() {\n" +
					"  gl_Position = aPosition;\n" +
					"  vTextureCoord = aTextureCoord;\n" +
					"}\n";

	// Converts the Y, U and V planes to RGB
	private static final String FRAGMENT_SHADER =
					"precision mediump float;\n" +
					"uniform sampler2D Ytex,Utex,Vtex;\n" +
					"varying vec2 vTextureCoord;\n" +
					"void main(void) {\n" +
					"  float r,g,b,y,u,v;\n" +
					"  float nx=vTextureCoord[0];\n" +
					"  float ny=vTextureCoord[1];\n" +
					"  y=texture2D(Ytex,vec2(nx,ny)).r;\n" +
					"  u=texture2D(Utex,vec2(nx,ny)).r;\n" +
					"  v=texture2D(Vtex,vec2(nx,ny)).r;\n" +
					"  y=1.1643*(y-0.0625);\n" +
					"  u=u-0.5;\n" +
					"  v=v-0.5;\n" +
					"  r=y+1.5958*v;\n" +
					"  g=y-0.39173*u-0.81290*v;\n" +
					"  b=y+2.017*u;\n" +
					"  gl_FragColor=vec4(r,g,b,1.0);\n" +
					"}\n";

	@Override
	public boolean initProgram() {
		try {
			// Once a program exists, later calls skip building and return the cached mHasInit.
			if (mProgram == NULL_PROGRAM) {
                mProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
                if (NULL_PROGRAM != mProgram) {
                    ++mProgramCount;
                    CRMLog.i("%s:createProgram %d", TAG, mProgram);

                    GLES20.glUseProgram(mProgram);
                    // Each early return leaves mHasInit false while mProgram stays set and
                    // counted, until release deletes it.
                    if (checkGlError("glUseProgram:" + mProgram)) {
                        return mHasInit;
                    }

                    mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
                    if (mPositionHandle == -1 || checkGlError("glGetAttribLocation aPosition")) {
                        return mHasInit;
                    }
                    mCoordHandle = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
                    if (mCoordHandle == -1 || checkGlError("glGetAttribLocation aTextureCoord")) {
                        return mHasInit;
                    }

                    // Create the three textures
                    mTextureIds = new int[TEXTURE_NUM];
                    GLES20.glGenTextures(TEXTURE_NUM, mTextureIds, 0);
                    if (checkGlError("glGenTextures")) {
                        return mHasInit;
                    }

					// These lookups only confirm that the samplers are active uniforms (-1 means
					// not found); drawFrame looks the locations up again on every frame.
					if (GLES20.glGetUniformLocation(mProgram, "Ytex") == -1 || checkGlError("glGetUniformLocation Ytex")) {
						return mHasInit;
					}
					if (GLES20.glGetUniformLocation(mProgram, "Utex") == -1 || checkGlError("glGetUniformLocation Utex")) {
						return mHasInit;
					}
					if (GLES20.glGetUniformLocation(mProgram, "Vtex") == -1 || checkGlError("glGetUniformLocation Vtex")) {
						return mHasInit;
					}

					// The shader writes alpha 1.0, so with this blend function each pixel becomes
					// source*1 + destination*0, and the frame fully covers what is beneath it.
					GLES20.glEnable(GLES20.GL_BLEND);
					GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

					// Unbinds the program after setup; drawFrame and updateFrame bind it again
					// themselves.
					GLES20.glUseProgram(0);
					Log.d(TAG, "buildProgram Program:" + mProgram + " vertexShader:" + mVertexShader + " pixelShader:" + mPixelShader);

					mHasInit = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mHasInit;
	}

	@Override
	protected void uninitProgram()
	{
		// Nothing was built, so there is nothing to delete.
		if(!mHasInit && mProgram == NULL_PROGRAM)
			return;

        clearBuffer();
        release();

        mHasInit = false;
	}
	
	@Override
	protected void release()
	{
		super.release();
		
		// Each instance deletes its own program, and the shared count drops by one. mProgram goes
		// back to 0, so extra releases change nothing and a later initProgram builds a new one.
		if(mProgram != NULL_PROGRAM)
		{
			GLES20.glDeleteProgram(mProgram);
			CRMLog.i("%s:glDeleteProgram:%d", TAG, mProgram);
			--mProgramCount;
			mProgram = NULL_PROGRAM;
		}
	}

	@Override
	protected void drawFrame() {
		if (mProgram == NULL_PROGRAM || mTextureIds == null)
			return;

		GLES20.glUseProgram(mProgram);
		if (checkGlError("glUseProgram:" + mProgram)) {
			return;
		}

		// glVertexAttribPointer reads from the buffer's current position, so the buffer is rewound
		// first; the stride 2 * 4 is two 4-byte floats per vertex.
		mVerticeBuffer.position(0);
		GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, mVerticeBuffer);
		if (checkGlError("glVertexAttribPointer mPositionHandle")) {
			return;
		}
		GLES20.glEnableVertexAttribArray(mPositionHandle);

		mCoordBuffer.position(0);
		GLES20.glVertexAttribPointer(mCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, mCoordBuffer);
		if (checkGlError("glVertexAttribPointer maTextureHandle")) {
			return;
		}
		GLES20.glEnableVertexAttribArray(mCoordHandle);

		int ylocation = GLES20.glGetUniformLocation(mProgram, "Ytex");
		if (checkGlError("glGetUniformLocation Ytex")) {
			return;
		}
		// The sampler values 0, 1 and 2 bind Ytex, Utex and Vtex to the texture units that
		// updateFrame filled.
		GLES20.glUniform1i(ylocation, 0);

		int ulocation = GLES20.glGetUniformLocation(mProgram, "Utex");
		if (checkGlError("glGetUniformLocation Utex")) {
			return;
		}
		GLES20.glUniform1i(ulocation, 1);

		int vlocation = GLES20.glGetUniformLocation(mProgram, "Vtex");
		if (checkGlError("glGetUniformLocation Vtex")) {
			return;
		}
		GLES20.glUniform1i(vlocation, 2);

		// Four vertices in a triangle strip form two triangles that cover one quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		GLES20.glUseProgram(0);
		GLES20.glDisableVertexAttribArray(mPositionHandle);
		GLES20.glDisableVertexAttribArray(mCoordHandle);
	}

	@Override
	protected void updateFrame(final ByteBuffer[] yuv, int width, int height) {
		ByteBuffer y = null;
		ByteBuffer u = null;
		ByteBuffer v = null;

		if (yuv != null) {
			// For a 640x480 frame, size is 307200 and qsize is 76800, which is one 320x240 chroma
			// plane; a frame too short on any plane is skipped with the textures untouched.
			final int size = width * height;
			final int qsize = size / 4;
			if (yuv.length >= 3 && yuv[0].limit() >= size && yuv[1].limit() >= qsize && yuv[2].limit() >= qsize) {
				y = yuv[0];
				u = yuv[1];
				v = yuv[2];
			} else {
				return;
			}
		}

		// A null yuv array reaches this point with null buffers, which are then passed to
		// updateTexture.
		GLES20.glUseProgram(mProgram);
		if (checkGlError("glUseProgram:" + mProgram)) {
			return;
		}

		updateTexture(GLES20.GL_TEXTURE0, mTextureIds[0], y, GLES20.GL_LUMINANCE, width, height);
		// Chroma planes use integer halves, so a width of 641 gives a 320-pixel-wide U and V
		// texture.
		updateTexture(GLES20.GL_TEXTURE1, mTextureIds[1], u, GLES20.GL_LUMINANCE, width / 2, height / 2);
		updateTexture(GLES20.GL_TEXTURE2, mTextureIds[2], v, GLES20.GL_LUMINANCE, width / 2, height / 2);

		GLES20.glUseProgram(0);
	}

	@Override
	protected VIDEO_FORMAT getFormat() {
		return VIDEO_FORMAT.VFMT_YUV420P;
	}

	/**
	 * Nothing to clear here, because frames live in the textures and not in Java buffers.
	 */
	@Override
	protected void clearBuffer() {
	}

}
