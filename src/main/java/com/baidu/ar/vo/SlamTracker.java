/*
 * Runs in two phases on each frame. Before tracking starts, it asks a VoTracker strategy to start
 * from the IMU pose, and once that returns true it calls startTracking on the sink and logs a
 * statistic event. After that, it forwards the pose of the first track model in each frame to the
 * sink. The strategy depends on the config: VoSlamTracker with no config, VoCameraTracker with the
 * preprocessor for type 1, VoKeyTracker for type 0, and none otherwise, in which case tracking
 * never starts. Points from the engine and from UI events go straight to the sink.
 */
package com.baidu.ar.vo;

import com.baidu.ar.slam.TrackModel;
import com.baidu.ar.statistic.StatisticApi;
import com.baidu.ar.vo.config.VoConfig;
import com.baidu.ar.vo.detector.FrameProcessor;
import com.baidu.ar.vo.detector.VoFrame;
import com.baidu.ar.vo.detector.VoParams;
import com.baidu.ar.vo.detector.VoTrackInput;
import com.baidu.ar.vo.tracker.VoCameraTracker;
import com.baidu.ar.vo.tracker.VoKeyTracker;
import com.baidu.ar.vo.tracker.VoPoint;
import com.baidu.ar.vo.tracker.VoSlamSink;
import com.baidu.ar.vo.tracker.VoSlamTracker;
import com.baidu.ar.vo.tracker.VoTracker;

import java.util.ArrayList;

/**
 * 选择slam追踪
 */
class SlamTracker {
    private VoSlamSink sink;
    private VoTracker strategy;
    private VoParams params;

    /**
     * The three flags are volatile, so a write made on one thread is seen by onFrame on another.
     */
    private volatile boolean tracking = false;
    /**
     * Starts true, the config can switch it off, and start() switches it back on.
     */
    private volatile boolean enabled = true;
    private volatile boolean paused = false;

    public SlamTracker(VoSlamSink handler, VoConfig config, FrameProcessor preprocessor, VoParams params) {
        sink = handler;
        this.params = params;
        if (config != null) {
            enabled = config.isEnabled();
        }
        strategy = createStrategy(config, preprocessor);
    }

    private VoTracker createStrategy(VoConfig config, FrameProcessor preprocessor) {
        if (config == null) {
            // Reads params, which is why the constructor assigns params before calling this
            // method.
            return new VoSlamTracker(sink, params.previewWidth, params.previewHeight);
        }
        if (config.getType() == 1) {
            VoCameraTracker out = new VoCameraTracker(sink, config, params.previewWidth, params.previewHeight);
            out.setPreprocessor(preprocessor);
            return out;
        } else if (config.getType() == 0) {
            return new VoKeyTracker(sink, config, params.previewWidth, params.previewHeight);
        }
        return null;
    }

    public void onFrame(VoFrame frame, float[] pose) {
        if (!enabled || paused) {
            return;
        }
        VoTrackInput trackInput = frame.getTrackInput();
        // Once set, tracking is never reset in this class, so the strategy is not consulted again.
        if (tracking) {
            if (trackInput == null) {
                return;
            }
            float[] validPose = extractPose(trackInput);
            // An empty array, meaning no track models, results in no setPose call for that frame.
            if (validPose != null && validPose.length > 0) {
                sink.setPose(validPose);
            }
        } else if (strategy != null) {
            // The pose is null until the first IMU sample arrives and is passed on as is.
            tracking = strategy.track(pose);
            if (tracking) {
                sink.startTracking();
                StatisticApi.onEvent("slam_track_on");
            }
        }
    }

    private float[] extractPose(VoTrackInput trackInput) {
        ArrayList<TrackModel> models = trackInput.getTrackModels();
        if (models != null && !models.isEmpty()) {
            // Only the first model's pose is used.
            return models.get(0).getPose();
        }
        return new float[0];
    }

    public void emit(VoPoint vo) {
        sink.emit(vo);
    }

    public void start() {
        enabled = true;
    }

    public void emitPoint(float x, float y, float distance) {
        VoPoint point = new VoPoint();
        point.x = x;
        point.y = y;
        point.distance = distance;
        // Every point built here gets type 2, unlike points parsed from events, whose type comes
        // from the params.
        point.type = 2;
        emit(point);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The sink is released once, so a second call finds it null and only clears the strategy.
     */
    public void release() {
        if (sink != null) {
            sink.release();
            sink = null;
        }
        strategy = null;
    }
}
