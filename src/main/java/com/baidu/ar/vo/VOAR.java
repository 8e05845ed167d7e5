/*
 * Wires up a visual-odometry AR case. setup builds the config from the case, a 1280x720 VoParams
 * whose pose source reads the latest IMU sample, the preprocessor, the detection pipeline, the
 * preview sink and the SlamTracker, and it also registers the Lua listener. onCaseCreate then
 * starts IMU updates, enables IMU and SLAM in the renderer, installs the engine pose listener and
 * starts the detector, so setup must run first. Frames flow from the pipeline through
 * FrameListener to the tracker with the IMU pose, and Lua events reach dispatchEvent on the UI
 * thread.
 */
package com.baidu.ar.vo;

import com.baidu.ar.AbstractAR;
import com.baidu.ar.detector.DetectorListener;
import com.baidu.ar.imu.ImuConfig;
import com.baidu.ar.imu.ImuCoordinate;
import com.baidu.ar.imu.ImuListener;
import com.baidu.ar.imu.ImuResult;
import com.baidu.ar.lua.LuaEventListener;
import com.baidu.ar.vo.config.VoConfig;
import com.baidu.ar.vo.config.VoConfigFactory;
import com.baidu.ar.vo.detector.VoParams;
import com.baidu.ar.vo.detector.VoPipeline;
import com.baidu.ar.vo.detector.VoPreprocessor;
import com.baidu.ar.vo.tracker.VoPoint;
import com.baidu.ar.vo.tracker.VoPreview;

import java.util.HashMap;

public class VOAR extends AbstractAR {
    private static final String TAG = "VOAR";
    private LuaEventListener listener;
    private ImuListener imuListener;
    /**
     * Null before setup and after release, and every listener checks for that before using it.
     */
    SlamTracker tracker;
    /**
     * Written by the IMU listener and null until the first sample arrives.
     */
    ImuResult imuSample;
    private VoConfig voConfig;
    private VoPipeline pipeline;
    private VoPreprocessor preprocessor;

    private DetectorListener frameListener;

    @Override
    public void setup(HashMap<String, Object> params) {
        super.setup(params);
        voConfig = VoConfigFactory.create(getRenderer().getCaseConfig());

        VoParams voParams = createParams();
        preprocessor = new VoPreprocessor(voParams);
        pipeline = new VoPipeline(voConfig, preprocessor);
        frameListener = new FrameListener(this);
        VoPreview preview = createPreview(voParams);

        // The preview is the sink that SlamTracker writes poses and points to, and its VoCallback
        // sends messages and data back out through this class.
        tracker = new SlamTracker(preview, voConfig, preprocessor, voParams);
        listener = createListener();
        addLuaListener(listener);
    }

    @Override
    public void onCaseCreate(String s) {
        startImu();
        getRenderer().setImuEnabled(true);
        getRenderer().setSlamEnabled(true);
        getRenderer().setFieldOfView(56.144978f);
        getRenderer().setPoseListener(new EnginePoseListener(this));
        startDetector(pipeline, frameListener);
    }

    @Override
    public void onCaseDestroy() {
    }

    @Override
    public void release() {
        // Stops the detector before releasing the tracker and preprocessor it feeds, then lets the
        // base class release.
        releaseResources();
        super.release();
    }

    private void releaseResources() {
        stopDetector(pipeline);
        if (listener != null) {
            removeLuaListener(listener);
            listener = null;
        }
        if (imuListener != null) {
            removeImuListener(imuListener);
            imuListener = null;
        }
        pipeline = null;
        frameListener = null;

        if (tracker != null) {
            tracker.release();
            tracker = null;
        }

        if (preprocessor != null) {
            preprocessor.release();
            preprocessor = null;
        }
    }

    private LuaEventListener createListener() {
        return new UiEventListener(this);
    }

    private VoParams createParams() {
        VoParams params = new VoParams();
        params.previewWidth = 1280;
        params.previewHeight = 720;
        params.poseSource = new VoPoseSource(this);
        return params;
    }

    private void startImu() {
        ImuConfig imuConfig = new ImuConfig();
        imuConfig.setCoordinate(ImuCoordinate.WORLD);
        imuConfig.setSensorDelay(0);
        imuConfig.setSmoothEnabled(false);
        imuConfig.setRotationEnabled(true);
        imuListener = new ImuUpdateListener(this);
        addImuListener(imuConfig, imuListener);
    }

    private VoPreview createPreview(VoParams params) {
        VoPreview preview = new VoPreview(getRenderer(), voConfig, preprocessor, new VoCallback(this));
        preview.setPreviewSize(params.previewWidth, params.previewHeight);
        return preview;
    }

    final void dispatchEvent(int twType, int eventCode, HashMap<String, Object> params) {
        if (tracker == null) {
            return;
        }
        switch (twType) {
            // The point is parsed and then marked hidden before being emitted.
            case 4100:
                VoPoint point = parseResult(params);
                point.visible = false;
                tracker.emit(point);
                break;
            case 1901:
                if (params == null) {
                    return;
                }
                // Only two id values lead to action: 4100 emits a parsed visible point and 4200
                // calls tracker.start(), while any other value does nothing.
                int type = com.baidu.ar.arplay.c.c.a(params.get("id"), -1);
                if (4100 != type) {
                    if (4200 == type) {
                        tracker.start();
                    }
                } else {
                    point = parseResult(params);
                    point.visible = true;
                    tracker.emit(point);
                }
                break;
            case 401:
                if (tracker != null && params != null) {
                    if (params.get("app_type") instanceof String) {
                        String type1 = (String) params.get("app_type");
                        // An app_type of "None" pauses the tracker and any other string resumes
                        // it, while a non-string value leaves the paused state unchanged.
                        tracker.setPaused("None".equals(type1));
                    }
                }
                break;
            default:
                break;
        }
    }

    final float[] getPose() {
        // Returns null until the first IMU sample arrives, and SlamTracker's strategy receives
        // that null as is.
        return imuSample == null ? null : imuSample.getMatrix();
    }

    final float getAngle() {
        return imuSample == null ? 0f : imuSample.getAngle();
    }

    private VoPoint parseResult(HashMap<String, Object> params) {
        VoPoint vo = new VoPoint();
        // Each cast needs x, y and distance to be boxed Float and type to be Integer, so a missing
        // key unboxes null and throws NullPointerException.
        vo.x = (float) params.get("x");
        vo.y = (float) params.get("y");
        vo.type = (int) params.get("type");
        vo.distance = (float) params.get("distance");
        // Defaults to visible, and dispatchEvent overrides this for hidden points.
        vo.visible = true;
        return vo;
    }
}
