/*
 * Compiles and links GLES 2.0 shader programs, logs each failure and frees what was created, and
 * offers a shared identity matrix and a glGetError logger. Every GL call here needs a GL context
 * that is current on the calling thread.
 */
package com.baidu.minivideo.effect.core;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

/**
 * GL helpers of the effect core: shader programs, error checks and the identity transform.
 */
public class OpenGlUtils {

    private static final String TAG = "OpenGlUtils";

    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        // Filled once, when the class loads.
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * Compiles and links the two shaders; 0 when one of them fails.
     */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Flagging the shaders for deletion right after linking is enough, because GL keeps them
        // alive until the program they are attached to is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        // On a failed link the program is deleted and 0 is returned; 0 is never a valid program
        // name.
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 is GL_FALSE. The shader is deleted and 0 is returned, which loadProgram
        // treats as failure.
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static void checkGlError(String op) {
        // glGetError returns one pending error flag per call, so any other flags stay set for
        // later checks.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
