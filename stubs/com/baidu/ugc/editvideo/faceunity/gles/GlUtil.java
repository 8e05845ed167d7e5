/* Stand-in for the matrix helpers of the edit SDK's GL kit (no registry serves it): the identity
 * transform. */
package com.baidu.ugc.editvideo.faceunity.gles;

import android.opengl.Matrix;

public class GlUtil {

    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }
}
