/*
 * Collects telemetry for the AR effect pipeline and hands JSON payloads to ReportSender.report. It
 * covers setup start and finish, release timing, effect parameter changes and a performance sample
 * every 5 seconds. Public methods run on the caller's thread and mostly post numbered messages to
 * a Handler on a dedicated HandlerThread. JSON building, parametersJson updates and reporting
 * therefore happen one at a time, in posting order, on that worker. Per-frame callbacks onStart
 * and onFinish feed TimeCounter and FrameStats, and collectPerformance drains them. The expected
 * call order is construct, markOnsetupStart, finishOnsetup (which starts the performance loop),
 * optional pause and resume, then startRelease followed by release.
 */
package com.baidu.areffect.logging;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.areffect.AREBaseEffectData;
import com.baidu.areffect.AREBaseEffectParams;
import com.baidu.areffect.AREffectSdk;
import com.baidu.areffect.ReportListener;
import com.baidu.areffect.AREffectPipeline.EngineConfig;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ReportListener so the pipeline's per-frame onStart and onFinish calls reach the frame
 * statistics.
 */
public class ArLogManager implements ReportListener {

    /**
     * Message code for the self-rescheduling performance loop; the other codes are bare literals,
     * with 1 for face report, 3 for single parameter, 4 for start report, 5 for setup finished and
     * 6 for effect list.
     */
    public static final int WHAT_REPORT_PERFORMANCE = 2;

    private HandlerThread workerThread;
    /**
     * Created lazily by getHandler and bound to workerThread's looper, so the thread must be
     * started first, as the constructor does.
     */
    private Handler handler;
    /**
     * Set by pause; resume posts a new loop message only when this is true, so a resume without a
     * prior pause does not start a second concurrent loop.
     */
    private boolean paused;
    /**
     * Default-locale formatter capped at two fraction digits, e.g. 0.456 becomes "0.46";
     * separators follow the device locale.
     */
    private NumberFormat numberFormat;

    private TimeCounter fpsMonitor;
    private FrameStats frameStats;
    /**
     * Equal to the setup start time in milliseconds; it is written into both the start report and
     * the setup-finished report so the two can be matched.
     */
    private long onsetupId;
    private long onsetupDuration;
    private long onsetupStartTime;
    /**
     * Static, so it is shared by every instance: release measures it, and the next reportOnsetup
     * on any instance attaches it once and resets it to 0.
     */
    private static long releaseTime;
    private long releaseStartTime;
    /**
     * Static fps summary taken in startRelease; the next reportOnsetup attaches it once and then
     * clears it to null.
     */
    private static String releaseFrameInfo;

    /**
     * Holds one object per effect type name ("beauty", "filter" and so on), each with "name" and
     * "params". reportResolution also writes stream direction and size here, so those fields
     * travel with later face reports.
     */
    private final JSONObject parametersJson = new JSONObject();
    /**
     * Reused envelope for every face report; each report overwrites its parameters entry.
     */
    private final JSONObject faceReport = new JSONObject();
    /**
     * Empty until the first effect update, so getLatestReport returns null until then; afterwards
     * it refers to parametersJson itself.
     */
    private JSONObject lastReport = new JSONObject();
    /**
     * Keeps at most one entry per effectType, because handleEffectList removes entries of the same
     * type before inserting.
     */
    private Map<AREBaseEffectData, List<AREBaseEffectParams>> effectParams;

    private EngineConfig config;

    /**
     * The thread starts before init so a later getHandler can get its looper.
     */
    public ArLogManager(EngineConfig config) {
        workerThread = new HandlerThread("ARELogManager");
        workerThread.start();

        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);

        init(config);
    }

    /**
     * The time is taken on the caller's thread, so queue delay on the worker does not count
     * towards the setup duration.
     */
    public void markOnsetupStart() {
        onsetupStartTime = System.currentTimeMillis();
        onsetupId = onsetupStartTime;
        getHandler().sendEmptyMessage(4);
    }

    public void setConfig(EngineConfig config) {
        this.config = config;
    }

    /**
     * Posts the setup-finished report first and then the first performance sample; the handler
     * runs them in that order. The sample then reschedules itself every 5 seconds.
     */
    public void finishOnsetup(boolean finished) {
        Message message = getHandler().obtainMessage();
        message.what = 5;
        message.arg1 = finished ? 1 : 0;
        getHandler().sendMessage(message);

        getHandler().obtainMessage(2/*WHAT_REPORT_PERFORMANCE*/).sendToTarget();
    }

    /**
     * Removing pending code-2 messages stops the performance loop until resume. The fps counter is
     * reset so the paused time is not counted.
     */
    public void pause() {
        if (fpsMonitor != null) {
            fpsMonitor.reset();
        }
        getHandler().removeMessages(2/*WHAT_REPORT_PERFORMANCE*/);
        paused = true;
    }

    public void resume() {
        if (fpsMonitor != null) {
            fpsMonitor.reset();
        }
        if (paused) {
            getHandler().obtainMessage(2/*WHAT_REPORT_PERFORMANCE*/).sendToTarget();
        }
        paused = false;
    }

    /**
     * The fps summary must be taken here, before release, so reportOnsetup can attach it later.
     */
    public void startRelease() {
        releaseFrameInfo = fpsMonitor.getSummary();
        releaseStartTime = System.currentTimeMillis();
    }

    /**
     * On API 18 and above quitSafely still delivers messages that are already due but drops
     * delayed ones, such as the next performance sample; quit drops every pending message.
     */
    public void release() {
        releaseTime = System.currentTimeMillis() - releaseStartTime;

        if (Build.VERSION.SDK_INT >= 18) {
            workerThread.quitSafely();
        } else {
            workerThread.quit();
        }
    }

    public void sendEffectList(AREBaseEffectData effectData, List<AREBaseEffectParams> exposeParams) {
        Message msg = getHandler().obtainMessage();
        msg.what = 6;

        Bundle bundle = new Bundle();

        bundle.putParcelable("effectData", effectData);
        // The cast needs exposeParams to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("effectParams", (ArrayList<? extends Parcelable>) exposeParams);

        msg.setData(bundle);

        getHandler().sendMessage(msg);
    }

    public void sendEffectParam(AREBaseEffectData effectData, AREBaseEffectParams effectParam) {
        if (effectData == null || effectParam == null) {
            return;
        }

        try {
            // Drops a still-queued earlier single-parameter update, so only the newest one waiting
            // at a time gets applied.
            getHandler().removeMessages(3);
            Message msg = getHandler().obtainMessage();
            msg.what = 3;
            Bundle bundle = new Bundle();
            bundle.putParcelable("effectData", effectData);
            bundle.putParcelable("effectParam", effectParam);
            msg.setData(bundle);
            getHandler().sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Face parameters are reported once no change has come for 500 ms
        getHandler().removeMessages(1);
        // Each call pushes the face report back, e.g. calls at 0, 200 and 400 ms give one report
        // at about 900 ms.
        getHandler().sendMessageDelayed(getHandler().obtainMessage(1), 500);
    }

    private void init(EngineConfig config) {
        this.config = config;
        fpsMonitor = new TimeCounter("fps", "ar");
        // The 5000 ms period matches the interval at which collectPerformance reschedules itself.
        fpsMonitor.setPeriodInterval(5 * 1000);
        frameStats = new FrameStats();
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(workerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            reportFace();
                            break;

                        case 2:
                            collectPerformance();
                            break;

                        case 3:
                            handleEffectParam(msg);
                            break;

                        case 4:
                            reportStart();
                            break;

                        case 5:
                            // Reports the setup result, then the configured output size tagged
                            // "output" when a config is present.
                            reportOnsetup(msg.arg1 == 1);
                            if (config != null) {
                                reportResolution(ReportSender.V_BEAUTY_STREAM_HEIGHT_OUTPUT, config.outputWidth, config.outputHeight);
                            }
                            break;

                        case 6:
                            handleEffectList(msg);
                            break;

                        default:
                            break;
                    }
                }
            };
        }
        return handler;
    }

    private void collectPerformance() {

        // Returning here also skips the rescheduling at the end, so the loop stops until another
        // code-2 message is posted.
        if(config == null) {
            return;
        }
        ReportSender.PerformanceInfo performanceInfo = new ReportSender.PerformanceInfo();

        //1.CPU data
        int cpuUsage = (int) ResourceMonitor.getInstance().getCpuUsage();
        performanceInfo.cpuUsed = cpuUsage;

        //2.Memory data
        ActivityManager.MemoryInfo memInfo = ResourceMonitor.getInstance().getMemoryInfo2(config.context);
        if (config.context != null && memInfo != null) {
            long freeMem, totalMem;
            // Converts bytes to MB; e.g. total 4096 MB and available 1536 MB report 2560 MB in
            // use.
            freeMem = memInfo.availMem / 1024L / 1024L;
            totalMem = memInfo.totalMem / 1024L / 1024L;
            performanceInfo.mem = totalMem - freeMem;
        }

        //3.Frame timing data
        if(frameStats != null) {
            // The raw setting sends JSON arrays of every interval; otherwise each interval list is
            // averaged to one decimal string.
            if(config.isArReportOriginalValue) {
                performanceInfo.bft = frameStats.getFrameIntervals(true);
                performanceInfo.sft = frameStats.getRenderIntervals(true);
            }
            else {
                performanceInfo.bftVal = frameStats.getFrameIntervals(false);
                performanceInfo.sftVal = frameStats.getRenderIntervals(false);
            }
            performanceInfo.fps = frameStats.getFps();

            // Resetting makes each sample cover only the frames since the previous sample.
            frameStats.reset();
        }

        //4.Third platform stream parameters
        performanceInfo.isIM = config.isIM;
        performanceInfo.isPK = config.isPK;

        performanceInfo.isHEVC = config.isHEVC;
        performanceInfo.videoEncodeWidth = config.videoEncodeWidth;
        performanceInfo.videoPreviewWidth = config.videoPreviewWidth;

        //5.New personalized parameters
        performanceInfo.effectValue = getLatestReport();
        reportPerformanceInfo(performanceInfo, config.isArReportOriginalValue);

        // Schedules the next sample 5 seconds after this one finishes, so the period drifts by the
        // time this method takes.
        getHandler().sendMessageDelayed(getHandler().obtainMessage(2/*WHAT_REPORT_PERFORMANCE*/), 5 * 1000);
    }

    /**
     * Stores the effect's full parameter list and merges its public parameters into
     * parametersJson. Parameter names from earlier lists that are missing now keep their old
     * values in the JSON.
     */
    private void handleEffectList(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }

        AREBaseEffectData effectData = bundle.getParcelable("effectData");
        ArrayList<AREBaseEffectParams> params = bundle.getParcelableArrayList("effectParams");
        if (effectData == null) {
            return;
        }

        if (effectParams == null) {
            effectParams = new HashMap<>();
        }

        // Matches by effectType rather than map key, so a new data object for the same type
        // replaces the old entry.
        for (Iterator<Map.Entry<AREBaseEffectData, List<AREBaseEffectParams>>> iterator = effectParams.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<AREBaseEffectData, List<AREBaseEffectParams>> entry = iterator.next();
            AREBaseEffectData data = entry.getKey();
            if (effectData.effectType == data.effectType) {
                iterator.remove();
            }
        }
        effectParams.put(effectData, params);


        try {
            JSONObject effect = parametersJson.optJSONObject(getEffectTypeName(effectData));
            if (effect == null) {
                effect = new JSONObject();
                parametersJson.put(getEffectTypeName(effectData), effect);
            }

            effect.put("name", effectData.name);
            if (params != null) {
                JSONObject jsonParams = effect.optJSONObject("params");
                if (jsonParams == null) {
                    jsonParams = new JSONObject();
                }
                for (AREBaseEffectParams param : params) {
                    // Parameters that are not public are never written to the report.
                    if (!param.isPublic) {
                        continue;
                    }

                    jsonParams.put(param.paramName, numberFormat.format(param.value));
                }
                // An effect with no public parameters gets only its name and no "params" object.
                if (jsonParams.length() > 0) {
                    effect.put("params", jsonParams);
                }

            }
            lastReport = parametersJson;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject getLatestReport() {
        // A null return lets reportPerformanceInfo leave the effect key out.
        if (lastReport == null || lastReport.length() <= 0) {
            return null;
        }

        return lastReport;
    }

    /**
     * Builds the setup-start event from config and resource-directory facts; boolean flags are
     * sent as 1 or 0.
     */
    private void reportStart() {

        JSONObject obj = new JSONObject();
        try {
            obj.put(ReportSender.KEY_BEAUTY_AR_ONSETUP_ID, onsetupId);

            if (config != null) {
                obj.put(ReportSender.KEY_BEAUTY_WIDTH, config.inputWidth);
                obj.put(ReportSender.KEY_BEAUTY_HEIGHT, config.inputHeight);
                obj.put(ReportSender.KEY_BEAUTY_ISFRONT_CAMERA, config.isFrontCamera ? 1 : 0);
                obj.put(ReportSender.KEY_BEAUTY_LANDSCAPE, config.isLandscape ? 1 : 0);
                obj.put(ReportSender.KEY_BEAUTY_SYNC, config.isSyncInputContent ? 1 : 0);

                obj.put(ReportSender.KEY_BEAUTY_OUT_WIDTH, config.outputWidth);
                obj.put(ReportSender.KEY_BEAUTY_OUT_HEIGHT, config.outputHeight);
                obj.put(ReportSender.KEY_BEAUTY_OUT_FPS, config.fps);
            }
            obj.put(ReportSender.KEY_BEAUTY_IS_SETUP, 1);

            String arPath = AREffectSdk.sRootResDir;
            File resFile = null;
            // The existence check runs only for a non-empty path, so an empty or null path always
            // reports exist = 0.
            if (!TextUtils.isEmpty(arPath)) {
                resFile = new File(arPath);
            }
            // A null path is sent as the literal string "null"; an empty path is sent as is.
            if (arPath == null) {
                arPath = "null";
            }
            obj.put(ReportSender.KEY_BEAUTY_AR_PATH, arPath);
            obj.put(ReportSender.KEY_BEAUTY_AR_PATH_EXIST, resFile != null && resFile.exists()? 1 : 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportSender.report(ReportSender.NAME_BEAUTY_START, obj);
    }


    private void reportOnsetup(boolean finished) {
        // Measured when the worker handles the message, so the duration includes any queue delay.
        onsetupDuration = System.currentTimeMillis() - onsetupStartTime;

        JSONObject obj = new JSONObject();

        try {
            obj.put(ReportSender.KEY_BEAUTY_AR_ONSETUP_ID, onsetupId);
            obj.put(ReportSender.KEY_BEAUTY_AR_ONSETUP, finished ? 1 : 0);
            obj.put(ReportSender.KEY_BEAUTY_AR_ONSETUP_TIME, onsetupDuration);

            // Each release value is attached once and then cleared so later setups do not repeat
            // it.
            if (releaseTime != 0) {
                obj.put(ReportSender.KEY_BEAUTY_AR_ONSETUP_RELEASE_TIME, releaseTime);
                releaseTime = 0;
            }

            if (releaseFrameInfo != null) {
                obj.put(ReportSender.KEY_BEAUTY_RELEASE_FRAME_INFO, releaseFrameInfo);
                releaseFrameInfo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportSender.report(ReportSender.NAME_BEAUTY_START, obj);
    }

    /**
     * Types other than 0, 2, 3 and 4 all map to the string "null" and so share one entry in
     * parametersJson.
     */
    private String getEffectTypeName(AREBaseEffectData effectData) {
        String effectType = "null";
        switch (effectData.effectType) {
            case 0:
                effectType = "beauty";
                break;
            case 2:
                effectType = "filter";
                break;
            case 3:
                effectType = "shape";
                break;
            case 4:
                effectType = "sticker";
                break;
            default:
                break;
        }
        return effectType;
    }

    /**
     * Sends the whole accumulated parametersJson under the parameters key, including any stream
     * fields reportResolution has added.
     */
    private void reportFace() {
        JSONObject jsonObject = faceReport;
        try {
            jsonObject.put(ReportSender.KEY_BEAUTY_PARAMETERS, parametersJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportSender.report(ReportSender.NAME_BEAUTY_FACE, jsonObject);
    }

    /**
     * Flattens a sample into JSON: fps, cpu and mem always, then either the raw or the averaged
     * timing pair, chosen the same way as in collectPerformance. Booleans are sent as the strings
     * "1" and "0".
     */
    private void reportPerformanceInfo(ReportSender.PerformanceInfo info, boolean arReportOriginalValue) {
        JSONObject json = new JSONObject();
        String key;
        try {
            key = ReportSender.KEY_FPS;
            json.put(key, info.fps);
            key = ReportSender.KEY_CPU;
            json.put(key, info.cpuUsed);
            key = ReportSender.KEY_MEMORY;
            json.put(key, info.mem);
            if(arReportOriginalValue) {
                key = ReportSender.KEY_BFT;
                json.put(key, info.bft);
                key = ReportSender.KEY_SFT;
                json.put(key, info.sft);
            }
            else {
                key = ReportSender.KEY_BFT_VAL;
                json.put(key, info.bftVal);
                key = ReportSender.KEY_SFT_VAL;
                json.put(key, info.sftVal);
            }

            // The effect key is omitted when there are no effect parameters yet.
            if (info.effectValue != null && info.effectValue.length() > 0) {
                key = ReportSender.KEY_EFFECT;
                json.put(key, info.effectValue);
            }

            key = ReportSender.KEY_PK;
            json.put(key, info.isPK ? "1" : "0");
            key = ReportSender.KEY_IM;
            json.put(key, info.isIM ? "1" : "0");

            key = ReportSender.KEY_PW;
            json.put(key, info.videoPreviewWidth);
            key = ReportSender.KEY_EW;
            json.put(key, info.videoEncodeWidth);
            key = ReportSender.KEY_HEVC;
            json.put(key, info.isHEVC ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportSender.report(ReportSender.NAME_BEAUTY_PERFORMANCE, json);
    }

    private void reportResolution(String tag, int width, int height) {

        // Writes into the shared parametersJson rather than a fresh object, so these fields
        // persist in later face reports and, once lastReport refers to it, in performance samples.
        JSONObject json = parametersJson;
        try {
            json.put(ReportSender.KEY_BEAUTY_STREAM_DIRECTION, tag);
            json.put(ReportSender.KEY_BEAUTY_STREAM_WIDTH, width);
            json.put(ReportSender.KEY_BEAUTY_STREAM_HEIGHT, height);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        ReportSender.report(ReportSender.NAME_BEAUTY_RESOLUTION, json);
    }

    /**
     * Inserts or updates one parameter of one effect type in parametersJson, keeping that type's
     * other parameters.
     */
    private void handleEffectParam(Message msg) {
        try {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            AREBaseEffectData effectData = bundle.getParcelable("effectData");
            AREBaseEffectParams effectParam = bundle.getParcelable("effectParam");
            if (effectData == null || effectParam == null) {
                return;
            }

            JSONObject effect = parametersJson.optJSONObject(getEffectTypeName(effectData));
            if (effect == null) {
                effect = new JSONObject();
                parametersJson.put(getEffectTypeName(effectData), effect);
            }

            effect.put("name", effectData.name);
            JSONObject jsonParams = effect.optJSONObject("params");
            if (jsonParams == null) {
                jsonParams = new JSONObject();
            }
            // The value is stored as a locale-formatted string with up to two decimals, not as a
            // number.
            jsonParams.put(effectParam.paramName, numberFormat.format(effectParam.value));
            if (jsonParams.length() > 0) {
                effect.put("params", jsonParams);
            }

            lastReport = parametersJson;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Called at each frame start: records the interval since the previous frame start and
        // opens render timing for this frame.
        fpsMonitor.recordTime();
        if (frameStats != null) {
            frameStats.tickFrame();
        }
        if (frameStats != null) {
            frameStats.markRenderStart();
        }
    }

    @Override
    public void onFinish() {
        // Closes the render timing opened in onStart for the same frame.
        if (frameStats != null) {
            frameStats.markRenderEnd();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onError() {
    }
}
