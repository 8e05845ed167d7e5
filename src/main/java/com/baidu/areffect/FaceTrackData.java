/*
 * Holds one face's box and point arrays. The constructor replaces the preallocated arrays with the
 * ones passed in and keeps those references rather than copying them.
 */
package com.baidu.areffect;

public class FaceTrackData {
    public float[] box = new float[4];
    public float[] facePoints = new float[212];
    public float[] extraFacePoints = new float[268];
    public float[] eyeballPoints = new float[80];

    public FaceTrackData(float[] box, float[] facePoints, float[] extraFacePoints, float[] eyeballPoints) {
        this.box = box;
        this.facePoints = facePoints;
        this.extraFacePoints = extraFacePoints;
        this.eyeballPoints = eyeballPoints;
    }
}
