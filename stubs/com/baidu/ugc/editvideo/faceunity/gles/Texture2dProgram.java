/* Stand-in for the shader programs of the edit SDK's GL kit (GL drawing, which the host that runs
 * this build has no GPU for): it keeps the program kind and compiles nothing. */
package com.baidu.ugc.editvideo.faceunity.gles;

public class Texture2dProgram {

    public enum ProgramType {
        TEXTURE_2D_FOLLOW
    }

    private final ProgramType programType;

    public Texture2dProgram(ProgramType programType) {
        this.programType = programType;
    }
}
