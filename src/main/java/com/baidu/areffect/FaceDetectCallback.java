/*
 * Callback that receives a frame timestamp, the number of faces found and the tracking data for
 * each face.
 */
package com.baidu.areffect;

public interface FaceDetectCallback {
    void onFaceDetected(long timestamp, int faceCount, FaceTrackData[] faceInfo);
}
