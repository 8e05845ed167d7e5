/*
 * Java side of the native VPAS tracker. The constructor registers the gravity, protobuf and
 * parameter-transfer callbacks, init creates the JNI client, and start launches the algorithm.
 * processFrame needs the client, an IMU provider, a non-empty VPS id and resumed tracking. It
 * copies the frame, tracks it with the IMU matrix and reports a TrackState. Protobuf bytes go in
 * through feedProtobuf and come out through ProtobufRelay to protobufListener. Calls that need the
 * client do nothing or return false before init and after releaseVPS.
 */
package com.baidu.ar.vpas.tracking;

import android.text.TextUtils;

import com.baidu.ar.algo.ARVPASJniClient;
import com.baidu.ar.algo.CameraParams;
import com.baidu.ar.algo.FrameType;
import com.baidu.ar.algo.GravityCallback;
import com.baidu.ar.algo.JNICCallJava;
import com.baidu.ar.algo.ModelPointCallback;
import com.baidu.ar.algo.PoseData;
import com.baidu.ar.algo.VpasParamsTransCallback;
import com.baidu.ar.arplay.core.engine.pixel.FramePixels;
import com.baidu.ar.callback.ICallbackWith;
import com.baidu.ar.imu.ImuProvider;

import java.nio.ByteBuffer;

/**
 * VPAS算法
 */
public class VpasEngine implements VpasParamsTransCallback, VpasTracker {

    /** VPS id */
    private String vpsId;

    /** JNI接口封装 */
    private ARVPASJniClient jniClient;

    /** 初始化参数 */
    private CameraParams cameraParams;
    private int width;
    private int height;
    /**
     * Reused for every frame and filled by getTrackerPose.
     */
    private float[] poseBuffer = new float[12];
    /** 相机内参 */
    private float[] intrinsics = new float[]{1200f, 0f, 640f,
            0f, 1200f, 360f,
            0f, 0f, 1f};

    private ImuProvider imuProvider;
    /**
     * Starts false, so frames are ignored until resumeTracking is called. pauseTracking sets it
     * back to false.
     */
    private boolean tracking;
    private double[] location;
    ProtobufListener protobufListener;//协议数据回调

    public VpasEngine(int width, int height, GravityCallback gravityCallback) {
        cameraParams = CameraParams.create(width, height);
        this.width = width;
        this.height = height;
        JNICCallJava.setGravityCallBack(gravityCallback);
        // 数据解析结果回调
        JNICCallJava.setAlgoGeneraProtobufCallBack(new ProtobufRelay(this));
        JNICCallJava.setVPASsParamsTransCallback(this);
    }

    public void setModelPointCallback(ModelPointCallback modelPointCallback) {
        JNICCallJava.setsITransModelPointCallback(modelPointCallback);
    }

    @Override
    public void processFrame(FramePixels pixels, ICallbackWith<VpasFrameResult> callback) {
        // When any prerequisite is missing, the frame is dropped without calling the callback, so
        // listeners get no result at all rather than an untracked one.
        if (jniClient == null ||
                imuProvider == null ||
                TextUtils.isEmpty(vpsId) ||
                !tracking) {
            return;
        }

        ByteBuffer buffer = pixels.getPixelsAddress();
        // Copies the bytes from the buffer's current position into a new array. buffer.get then
        // advances the position to the limit.
        byte[] imageData = new byte[buffer.remaining()];
        buffer.get(imageData);
        // Wall-clock time goes to the native tracker, while the TrackState below keeps the frame's
        // own timestamp.
        long time = System.currentTimeMillis();
        int res = jniClient.trackFrame(imageData,
                imuProvider.getMatrix(), time, FrameType.TYPE_YUV);

        // A result of -1 drops the frame with no callback. Any other value goes on to the pose
        // query.
        if (res == -1) {
            return;
        }

        res = jniClient.getTrackerPose(poseBuffer);
        PoseData poseData = new PoseData();
        TrackState trackState = new TrackState(pixels.getTimestamp());
        // Only a 0 from getTrackerPose fills the pose. Otherwise the result is still delivered as
        // untracked, holding a PoseData on which setPose was never called.
        if (res == 0) {
            poseData.setPose(poseBuffer);
            trackState.setTracked(true);
        } else {
            trackState.setTracked(false);
        }
        trackState.setPose(poseData);
        VpasFrameResult frameResult = new VpasFrameResult(trackState);
        callback.run(frameResult);
    }

    public void setImuProvider(ImuProvider imuProvider) {
        this.imuProvider = imuProvider;
    }

    public void setProtobufListener(ProtobufListener listener) {
        this.protobufListener = listener;
    }

    /**
     * Returns false before init or after releaseVPS, and also when the native call throws.
     */
    public boolean addTrackingVPS(String serverUrl) {
        try {
            if (jniClient == null) {
                return false;
            }
            return jniClient.addTrackingVPS(serverUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getVpsId() {
        return vpsId;
    }

    @Override
    public double[] getLocation() {
        // Returns the stored array itself when one is set. Otherwise it returns a new two-element
        // array of fixed values on each call.
        if (location != null) {
            return location;
        }
        return new double[]{40.019802, 116.318888};
    }

    public void setVpsId(String vpsId) {
        this.vpsId = vpsId;
    }

    public void pauseTracking() {
        tracking = false;
    }

    public void resumeTracking() {
        tracking = true;
    }

    @Override
    public void init() {
        // 初始化JNI接口
        jniClient = new ARVPASJniClient();
    }

    public void feedProtobuf(byte[] protobuf) {
        if (jniClient != null) {
            jniClient.reciveProtobufBuffer(protobuf);
        }
    }

    /**
     * Clears all JNICCallJava callbacks, including those set in the constructor, before the native
     * release. jniClient is then cleared.
     */
    public void releaseVPS() {
        JNICCallJava.removeAllCallback();
        setProtobufListener(null);
        setModelPointCallback(null);
        if (jniClient != null) {
            jniClient.releaseVPS();
            jniClient = null;
        }
    }

    public void resetVPSAlgo() {
        if (jniClient == null) {
            return;
        }
        jniClient.resetVPSAlgo();
    }

    public void setUserID(String id){
        JNICCallJava.setUserID(id);
    }

    /**
     * 开启VPS算法
     */
    public boolean start() {
        if (jniClient == null) {
            return false;
        }
        // Returns false until init has created the client. It passes the constructor's width and
        // height, the fixed intrinsics and the CameraParams built in the constructor.
        return jniClient.start(width, height, intrinsics, cameraParams.getParams());
    }

    public interface ProtobufListener {
        void onProtobuf(byte[] protobuf);
    }

}
