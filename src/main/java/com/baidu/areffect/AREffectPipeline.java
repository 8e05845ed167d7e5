/*
 * Applies a chain of native OrangeFilter effects to camera frames, with AREffectPipeline as the
 * entry point and EngineConfig as its builder. Public calls that load, unload or tune effects,
 * change the config or initialize only queue Runnables under a lock on taskQueue. processFrame
 * drains that queue first, so every such change takes effect on the thread that renders, just
 * before a frame. Loaded effects live in two parallel lists sorted by effectType, which
 * processFrame walks to pick the enabled effects for renderFrame. The ArLogManager both holds a
 * copy of the config and is the first frame listener, notified at each stage of a frame.
 */
package com.baidu.areffect;

import android.content.Context;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.areffect.logging.ArLogManager;
import com.baidu.areffect.utils.Accelerometer;
import com.cydaria.OrangeFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AREffectPipeline {

    /**
     * Values written into imageInfo.rotateType and rotateResultType by applyRotation; they count
     * quarter turns from 0 to 3, so ROTATE_TYPE_90 is 1, not 90.
     */
    public static final int ROTATE_TYPE_0 = 0;
    public static final int ROTATE_TYPE_90 = 1;
    public static final int ROTATE_TYPE_180 = 2;
    public static final int ROTATE_TYPE_270 = 3;

    /**
     * Native context created lazily by ensureContext, either in the initialize task or on a frame.
     * All effects are created in it, and it is released only in destroy.
     */
    private OrangeFilter.OFP_Context filterContext;
    /**
     * These frame descriptors are created once on first use and then refilled on each frame
     * instead of being reallocated.
     */
    private OrangeFilter.OFP_ImageInfo imageInfo;
    private OrangeFilter.OFP_UserData userData;
    private OrangeFilter.OFP_RenderFrameData renderFrameData;
    private ArLogManager stateStore;

    private EngineConfig config;
    private FaceDetectCallback faceCallback;
    /**
     * On a frame that completes, each listener gets onStart, onPause, onStop, onResume, onError
     * and onFinish in that order; the constructor adds stateStore as the first entry.
     */
    private List<ReportListener> frameListeners;
    /**
     * Set by the queued task of updateConfig and cleared at the end of each frame that reaches
     * renderFrame.
     */
    private boolean pendingUpdate;
    /**
     * Incremented only for frames that get as far as processImage, so the first such frame carries
     * 1.
     */
    private long frameIndex;

    /**
     * Guarded by synchronizing on itself; enqueueTask fills it from any thread and runPendingTasks
     * drains it in FIFO order.
     */
    private LinkedList<Runnable> taskQueue = new LinkedList<>();

    /**
     * Parallel to effectList: entry i of one describes entry i of the other, in ascending
     * effectType, with one entry per type when filled through loadEffect. Both lists are null
     * until the first successful load and again after clearEffects.
     */
    private List<AREBaseEffectData> effectDataList;
    private List<OrangeFilter.OFP_Effect> effectList;
    /**
     * Created only when the config carries a Context; processFrame reads the direction through the
     * static Accelerometer.getDirection() either way.
     */
    private Accelerometer accelerometer = null;

    /**
     * Reached only through EngineConfig.build(), which passes the builder itself, so the pipeline
     * holds that same object and later field writes on it are seen here. The SDK-wide root
     * directory is taken from this config only if it is still empty.
     */
    private AREffectPipeline(EngineConfig config) {
        this.config = config;
        if (TextUtils.isEmpty(AREffectSdk.sRootResDir)) {
            AREffectSdk.sRootResDir = this.config.resRootDir;
        }
        if (config.context != null) {
            accelerometer = new Accelerometer(config.context);
        }
        this.stateStore = new ArLogManager(config);
        this.frameListeners = new ArrayList<>();
        addFrameListener(stateStore);
    }

    /**
     * Duplicate registrations, judged by equals, are ignored, so each listener is notified once
     * per stage.
     */
    public void addFrameListener(ReportListener listener) {
        if (!frameListeners.contains(listener)) {
            frameListeners.add(listener);
        }
    }

    /**
     * The log manager gets the new config at once, while the pipeline's own config is swapped only
     * when the next processFrame drains the queue.
     */
    public void updateConfig(final EngineConfig config) {
        stateStore.setConfig(config);
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                AREffectPipeline.this.config = config;
                pendingUpdate = true;
            }
        });
    }

    /**
     * Returns false only when neither the config nor the SDK root names a resource directory. True
     * means context creation is queued, not that it worked; the outcome is reported to stateStore
     * through finishOnsetup when the next frame runs the task.
     */
    public boolean initialize() {
        String dir = config.resRootDir;
        if (TextUtils.isEmpty(dir)) {
            dir = AREffectSdk.sRootResDir;
        }
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                stateStore.markOnsetupStart();
                boolean success = ensureContext();
                stateStore.finishOnsetup(success);
            }
        });
        return true;
    }


    /**
     * Returns true at once when a context already exists. It is called from the initialize task
     * and at the start of every frame, so the context is created on the first frame even if
     * initialize was never called. When createContext returns null the result is false, and the
     * next frame tries again.
     */
    private boolean ensureContext() {
        if (filterContext != null) {
            return true;
        }
        String dir = config.resRootDir;
        if (TextUtils.isEmpty(dir)) {
            dir = AREffectSdk.sRootResDir;
        }

        if (TextUtils.isEmpty(dir)) {
            logDebug("checkInit --- dir null");
            return false;
        }

        filterContext = OrangeFilter.createContext(dir, config.aiType);
        logDebug("checkInit --- dir : " + dir + " mOFContext : " + filterContext);
        return filterContext != null;
    }

    public void loadEffect(AREBaseEffectData loadData) {
        loadEffect(loadData, null);
    }

    private void logDebug(String text) {
        if (config == null) {
            return;
        }
        if (config.debug) {
            Log.d("ARE", text);
        }
    }

    /**
     * On the next frame, replaces or inserts the effect for loadData's effectType. Data and params
     * are cloned at call time and the queued task uses those clones. The task gives up without
     * changes when there is no context or path, or when the file is missing.
     */
    public void loadEffect(AREBaseEffectData loadData, List<AREBaseEffectParams> params) {
        if (loadData == null) {
            return;
        }
        final AREBaseEffectData effectCopy = loadData.clone();
        final List<AREBaseEffectParams> paramsCopy = new ArrayList<>();

        if (params != null) {
            for (AREBaseEffectParams param : params) {
                paramsCopy.add(param.clone());
            }
        }
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                if (filterContext == null) {
                    return;
                }
                if (effectCopy == null) {
                    return;
                }
                if (TextUtils.isEmpty(effectCopy.path)) {
                    return;
                }
                // Loaded entries start enabled so that processFrame renders them.
                effectCopy.enable = true;
                File file = new File(effectCopy.path);
                if (!file.exists()) {
                    return;
                }

                if (effectDataList == null) {
                    effectDataList = new ArrayList<>();
                }
                if (effectList == null) {
                    effectList = new ArrayList<>();
                }

                logDebug("inner loadEffect size : " + effectDataList.size());

                int addIndex = -1;
                int insertIndex = 0;
                AREBaseEffectData oldData = null;

                // Finds the first loaded entry of the same type. oldData keeps the last element
                // examined even when nothing matches, so only the else branch, where a match was
                // found, uses it.
                for (int i = 0; i < effectDataList.size(); i++) {
                    oldData = effectDataList.get(i);
                    if (oldData.effectType == effectCopy.effectType) {
                        addIndex = i;
                        break;
                    }
                }

                // Example: loading type 3 into loaded types [0, 1, 1, 4] counts the 0 and both 1s,
                // giving insertIndex 3, just before the 4. Type 0 breaks at once and goes to the
                // front. Loaded types of 5 or more never raise the count.
                if (addIndex < 0) {
                    // Effects are kept ordered by type: count the loaded ones of lower types
                    for (AREBaseEffectData cycleData : effectDataList) {
                        if (effectCopy.effectType == 0) {
                            break;
                        }
                        if (effectCopy.effectType >= 1) {
                            if (cycleData.effectType == 0) {
                                insertIndex++;
                            }
                        }
                        if (effectCopy.effectType >= 2) {
                            if (cycleData.effectType == 1) {
                                insertIndex++;
                            }
                        }
                        if (effectCopy.effectType >= 3) {
                            if (cycleData.effectType == 2) {
                                insertIndex++;
                            }
                        }
                        if (effectCopy.effectType >= 4) {
                            if (cycleData.effectType == 3) {
                                insertIndex++;
                            }
                        }
                        if (effectCopy.effectType >= 5) {
                            if (cycleData.effectType == 4) {
                                insertIndex++;
                            }
                        }
                    }
                    addIndex = insertIndex;
                } else {
                    // Same path: the existing effect is re-enabled and given the new params, and
                    // nothing is recreated. Different path: the old native effect is released and
                    // removed, and the new one goes in at the same index, keeping the type order.
                    boolean sameData = reuseEffect(addIndex, oldData, effectCopy, paramsCopy);
                    if (sameData) {
                        return;
                    }
                    doUnloadEffect(oldData, true);
                }

                logDebug("inner loadEffect target addIndex : " + addIndex + " size : "
                        + effectDataList.size());
                // If creation fails here after a replacement, the old effect has already been
                // released, so no effect of this type remains.
                OrangeFilter.OFP_Effect newEffect = OrangeFilter.createEffect(filterContext,
                        effectCopy.path, null);
                if (newEffect == null) {
                    return;
                }

                // Params are applied before the effect is added, so its first rendered frame
                // already uses them.
                for (AREBaseEffectParams param : paramsCopy) {
                    applyParam(newEffect, param);
                }
                // Both lists are inserted at the same index so that entry i stays paired.
                effectDataList.add(addIndex, effectCopy);
                effectList.add(addIndex, newEffect);

                stateStore.sendEffectList(effectCopy, paramsCopy);

                if (config.debug) {
                    for (AREBaseEffectData data : effectDataList) {
                        logDebug("inner loadEffect current data : " + data + " path : " +
                                data.path);
                    }
                }
            }
        });
    }

    /**
     * Returns true when the loaded entry for the type has the same path as the new data. In that
     * case it re-enables the entry and applies params to the existing native effect at addIndex.
     * False leaves everything untouched, so the caller replaces the entry.
     */
    private boolean reuseEffect(int addIndex, AREBaseEffectData oldData,
                                AREBaseEffectData cpData, List<AREBaseEffectParams> params) {
        if (oldData == null) {
            return false;
        }
        if (cpData == null) {
            return false;
        }

        boolean checkSameData = TextUtils.equals(oldData.path, cpData.path);

        if (checkSameData) {
            oldData.enable = true;

            OrangeFilter.OFP_Effect curEffect = effectList.get(addIndex);
            if (curEffect != null && params != null) {
                for (AREBaseEffectParams param : params) {
                    applyParam(curEffect, param);
                }
            }
            logDebug("inner loadEffect checkSameData : " + addIndex + " cpData : " + cpData);
            return true;
        }
        return false;
    }

    /**
     * On the next frame, sets one parameter on the loaded effect whose effectType matches param;
     * the value is cloned now. If no effect of that type is loaded, the task does nothing. The
     * change is also reported to stateStore together with the loaded entry's data.
     */
    public void updateParam(final AREBaseEffectData param, final AREBaseEffectParams value) {
        if (param == null) {
            return;
        }
        if (value == null) {
            return;
        }
        final AREBaseEffectParams tmp = value.clone();
        enqueueTask(new Runnable() {
            @Override
            public void run() {
                if (effectDataList == null || effectList == null) {
                    return;
                }
                int targetIndex = -1;
                AREBaseEffectData curData = null;
                for (int i = 0; i < effectDataList.size(); i++) {
                    curData = effectDataList.get(i);
                    if (curData.effectType == param.effectType) {
                        targetIndex = i;
                        break;
                    }
                }
                if (targetIndex < 0) {
                    return;
                }
                OrangeFilter.OFP_Effect effect = effectList.get(targetIndex);
                applyParam(effect, tmp);
                stateStore.sendEffectParam(curData, tmp);
            }
        });
    }

    /**
     * Works like updateParam for a list of params, applied in list order to the effect of the
     * matching type; this path sends nothing to stateStore.
     */
    public void updateParams(final AREBaseEffectData data, final List<AREBaseEffectParams> params) {
        if (data == null) {
            return;
        }
        if (params == null) {
            return;
        }
        final List<AREBaseEffectParams> newParams = new ArrayList<>();
        for (AREBaseEffectParams param : params) {
            newParams.add(param.clone());
        }

        enqueueTask(new Runnable() {
            @Override
            public void run() {
                if (effectDataList == null || effectList == null) {
                    return;
                }
                int targetIndex = -1;
                for (int i = 0; i < effectDataList.size(); i++) {
                    if (effectDataList.get(i).effectType == data.effectType) {
                        targetIndex = i;
                        break;
                    }
                }

                if (targetIndex < 0) {
                    return;
                }
                OrangeFilter.OFP_Effect effect = effectList.get(targetIndex);
                for (AREBaseEffectParams param : newParams) {
                    applyParam(effect, param);
                }
            }
        });
    }

    /**
     * Writes a float parameter only when getFilterParamfDetail finds that name at that filter
     * index in the effect; unknown names or indexes are skipped without error.
     */
    private void applyParam(OrangeFilter.OFP_Effect effect, AREBaseEffectParams param) {
        if (effect == null) {
            return;
        }
        if (param == null) {
            return;
        }
        if (OrangeFilter.getFilterParamfDetail(effect, param.filterIndex, param.paramName) != null) {
            logDebug("inner setFilterParam : filterIndex " + param.filterIndex + " paramName : "
                    + param.paramName + " value : " + param.value);
            OrangeFilter.setFilterParamf(effect, param.filterIndex, param.paramName, param.value);
        }
    }

    public void unloadEffect(AREBaseEffectData unloadData, boolean clearUp) {
        unloadEffect(unloadData, clearUp, false);
    }

    /**
     * With sync true the unload runs at once on the calling thread instead of on the next frame;
     * otherwise it is queued like the other changes.
     */
    public void unloadEffect(final AREBaseEffectData unloadData, final boolean clearUp,
                             boolean sync) {
        if (unloadData == null) {
            return;
        }
        if (sync) {
            doUnloadEffect(unloadData, clearUp);
            return;
        }

        enqueueTask(new Runnable() {
            @Override
            public void run() {
                doUnloadEffect(unloadData, clearUp);
            }
        });
    }

    /**
     * Finds the loaded entry by effectType only, so unloadData's path plays no part. With clearUp
     * false the entry is only disabled: it stays loaded, processFrame skips it, and a later
     * loadEffect with the same path re-enables it. With clearUp true the native effect is released
     * and both paired entries are removed.
     */
    private void doUnloadEffect(AREBaseEffectData unloadData, boolean clearUp) {
        if (filterContext == null) {
            return;
        }
        if (effectDataList == null) {
            return;
        }

        logDebug("inner doUnloadEffect : " + unloadData + " doClearUp : " + clearUp);

        int removeIndex = -1;
        AREBaseEffectData oldData = null;

        for (int i = 0; i < effectDataList.size(); i++) {
            oldData = effectDataList.get(i);
            if (oldData.effectType == unloadData.effectType) {
                removeIndex = i;
                break;
            }
        }

        if (removeIndex < 0) {
            return;
        }
        oldData.enable = false;
        OrangeFilter.OFP_Effect efffect = effectList.get(removeIndex);
        if (clearUp && efffect != null) {
            OrangeFilter.release(efffect);
            effectDataList.remove(oldData);
            effectList.remove(efffect);
        }
    }

    /**
     * Disables every entry. With clearUp it also releases every native effect but leaves both
     * lists in place; clearEffects then empties them and sets them to null.
     */
    private void releaseAll(boolean clearUp) {
        if (effectDataList != null) {
            for (AREBaseEffectData item : effectDataList) {
                item.enable = false;
            }
        }

        if (!clearUp) {
            return;
        }
        if (effectList != null) {
            for (OrangeFilter.OFP_Effect effect : effectList) {
                OrangeFilter.release(effect);
            }
        }
    }

    /**
     * Each task is taken under the lock but run outside it, so a task may enqueue more tasks
     * without deadlock, and those run in this same drain. If any task throws, the rest of the
     * queue is dropped and the frame carries on.
     */
    private void runPendingTasks() {
        try {
            while (true) {
                Runnable task;
                synchronized (taskQueue) {
                    if (taskQueue.isEmpty()) {
                        break;
                    }
                    task = taskQueue.removeFirst();
                }
                task.run();
            }
        } catch (Exception e) {
            synchronized (taskQueue) {
                taskQueue.clear();
            }
            e.printStackTrace();
        }
    }

    private void enqueueTask(Runnable task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
        }
    }


    /**
     * Drains queued changes, makes sure the context exists, fills the image info from config and
     * the byte array, runs processImage, then renders the enabled effects from the input texture
     * to the output texture. Returns true only when renderFrame was reached; each return path
     * after onStart calls onFinish on every listener.
     */
    public boolean processFrame(byte[] bgrData, GlTexture input, GlTexture output, long timestamp) {
        runPendingTasks();

        for (ReportListener listener : frameListeners) {
            listener.onStart();
        }

        if (!ensureContext()) {
            for (ReportListener listener : frameListeners) {
                listener.onFinish();
            }
            return false;
        }
        if (effectDataList == null || effectList == null ||
                effectDataList.isEmpty() || effectList.isEmpty()) {
            for (ReportListener listener : frameListeners) {
                listener.onFinish();
            }
            return false;
        }
        // A size mismatch breaks the pairing by index, so every effect is released and both lists
        // are dropped; effects must then be loaded again.
        if (effectDataList.size() != effectList.size()) {
            clearEffects();
            for (ReportListener listener : frameListeners) {
                listener.onFinish();
            }
            return false;
        }
        if (imageInfo == null) {
            imageInfo = new OrangeFilter.OFP_ImageInfo();
        }

        imageInfo.data = bgrData;
        imageInfo.width = config.inputWidth;
        imageInfo.height = config.inputHeight;
        imageInfo.bytesPerRow = config.inputWidth;
        imageInfo.format = config.inputFormat;
        imageInfo.timestamp = timestamp;
        imageInfo.mirrorResult = config.isFrontCamera;
        // The direction is written into the shared config before applyRotation reads it, so
        // callers of getConfig see the latest value.
        config.accelerometerDir = Accelerometer.getDirection();
        applyRotation();
        imageInfo.transform = input.mtx;

        if (userData == null) {
            userData = new OrangeFilter.OFP_UserData();
        }
        userData.frameIndex = ++frameIndex;
        for (ReportListener listener : frameListeners) {
            listener.onPause();
        }
        OrangeFilter.processImage(this.filterContext, imageInfo, userData);
        for (ReportListener listener : frameListeners) {
            listener.onStop();
        }

        if (renderFrameData == null) {
            renderFrameData = new OrangeFilter.OFP_RenderFrameData();
        }
        // Cleared on each frame because the reused object still holds the previous frame's
        // effects.
        renderFrameData.effectArray.clear();
        renderFrameData.resultArray.clear();

        OrangeFilter.OFP_GLTexture inputTex = renderFrameData.inputTexture;
        inputTex.width = input.width;
        inputTex.height = input.height;
        inputTex.format = GLES20.GL_RGBA;
        inputTex.target = GLES20.GL_TEXTURE_2D;
        inputTex.textureId = input.textureId;

        OrangeFilter.OFP_GLTexture outTex = renderFrameData.outputTexture;
        outTex.width = output.width;
        outTex.height = output.height;
        outTex.format = GLES20.GL_RGBA;
        outTex.target = GLES20.GL_TEXTURE_2D;
        outTex.textureId = output.textureId;


        // Only enabled entries are passed, in list order, which is ascending effectType.
        for (int i = 0; i < effectDataList.size(); i++) {
            if (effectDataList.get(i).enable) {
                renderFrameData.effectArray.add(effectList.get(i));
            }
        }

        for (ReportListener listener : frameListeners) {
            listener.onResume();
        }

        OrangeFilter.OFP_FrameData frameData = null;
        // Face output is requested only when a callback is set; each face item becomes one
        // FaceTrackData, passed along with the reported faceCount.
        if (this.faceCallback != null) {
            frameData = new OrangeFilter.OFP_FrameData();
        }
        OrangeFilter.renderFrame(this.filterContext, renderFrameData, frameData);
        if (this.faceCallback != null && frameData != null &&
                frameData.faceFrameDataArr != null && frameData.faceFrameDataArr.faceItemArr != null) {
            FaceTrackData[] faces = new FaceTrackData[frameData.faceFrameDataArr.faceItemArr.length];
            for (int i = 0; i < frameData.faceFrameDataArr.faceItemArr.length; ++i) {
                OrangeFilter.OFP_FaceFrameData faceFrameData = frameData.faceFrameDataArr.faceItemArr[i];
                FaceTrackData faceTrackData = new FaceTrackData(faceFrameData.box,
                        faceFrameData.facePoints, faceFrameData.extraFacePoints, faceFrameData.eyeballPoints);
                faces[i] = faceTrackData;
            }
            this.faceCallback.onFaceDetected(timestamp, frameData.faceFrameDataArr.faceCount, faces);
        }

        for (ReportListener listener : frameListeners) {
            listener.onError();
        }

        pendingUpdate = false;
        for (ReportListener listener : frameListeners) {
            listener.onFinish();
        }
        return true;
    }

    /**
     * Chooses the input and result rotation from device direction and camera mounting. When either
     * value is -1, the fixed inputRotateType and outputRotateType from config are used instead.
     */
    private void applyRotation() {
        if (config.accelerometerDir == -1 || config.cameraOrientation == -1) {
            imageInfo.rotateType = config.inputRotateType;
            imageInfo.rotateResultType = config.outputRotateType;
            return;
        }
        // For the back camera, directions 0 and 2 are swapped; other directions, and every
        // direction on the front camera, keep the sensor value.
        int acc = 0;

        // 最原始对应关系，兼顾前后摄像头
        if (!config.isFrontCamera && config.accelerometerDir == 0) {
            acc = 2;
        } else if (!config.isFrontCamera && config.accelerometerDir == 2) {
            acc = 0;
        } else {
            acc = config.accelerometerDir;
        }

        // 统一,后续 inputRotate 和 outputRotate 只需要按照加速度来确定,而不需要再关
        // 关注硬件了
        boolean swap = (config.cameraOrientation == 270) && ((acc & 0x1) == 1);
        swap |= (config.cameraOrientation == 90) && ((acc & 0x1) == 0);
        // XOR with 2 turns 0 into 2, 2 into 0, 1 into 3 and 3 into 1. Example: back camera,
        // direction 0, orientation 90 gives acc 2, which is even under 90, so it flips back to 0
        // and rotateType is ROTATE_TYPE_0. Orientation 270 flips only odd values: direction 1
        // becomes 3, giving ROTATE_TYPE_270. Orientations 0 and 180 never flip.
        if (swap) {
            acc = acc ^ 0x2;
        }

        switch (acc) {
            case 0:
                imageInfo.rotateType = ROTATE_TYPE_0;
                break;
            case 1:
                imageInfo.rotateType = ROTATE_TYPE_90;
                break;
            case 2:
                imageInfo.rotateType = ROTATE_TYPE_180;
                break;
            case 3:
                imageInfo.rotateType = ROTATE_TYPE_270;
                break;
        }

        // The result rotation ignores the camera and depends only on the raw direction: direction
        // 0 maps to ROTATE_TYPE_90 in portrait and to ROTATE_TYPE_0 in landscape.
        if (!config.isLandscape) {
            switch (config.accelerometerDir) {
                case 0:
                    imageInfo.rotateResultType = ROTATE_TYPE_90;
                    break;
                case 1:
                    imageInfo.rotateResultType = ROTATE_TYPE_0;
                    break;
                case 2:
                    imageInfo.rotateResultType = ROTATE_TYPE_270;
                    break;
                case 3:
                    imageInfo.rotateResultType = ROTATE_TYPE_180;
                    break;
            }
        } else {
            switch (config.accelerometerDir) {
                case 0:
                    imageInfo.rotateResultType = ROTATE_TYPE_0;
                    break;
                case 1:
                    imageInfo.rotateResultType = ROTATE_TYPE_270;
                    break;
                case 2:
                    imageInfo.rotateResultType = ROTATE_TYPE_180;
                    break;
                case 3:
                    imageInfo.rotateResultType = ROTATE_TYPE_90;
                    break;
            }

        }
    }

    /**
     * Stops the accelerometer while paused; effects and context are left as they are.
     */
    public void onPause() {
        if (accelerometer != null) {
            accelerometer.stop();
        }
        stateStore.pause();
    }

    public void onResume() {
        if (accelerometer != null) {
            accelerometer.start();
        }
        stateStore.resume();
    }

    /**
     * Effects are released before the context they were created in, with stateStore's release
     * calls on either side. Afterwards filterContext is null, so a later processFrame would create
     * a new context through ensureContext, and no listeners would remain.
     */
    public void destroy() {
        if (accelerometer != null) {
            accelerometer.stop();
            accelerometer = null;
        }
        clearEffects();
        stateStore.startRelease();
        if (filterContext != null) {
            OrangeFilter.release(filterContext);
            filterContext = null;
        }
        stateStore.release();
        frameListeners.clear();
    }

    private void clearEffects() {
        releaseAll(true);
        if (effectDataList != null) {
            effectDataList.clear();
            effectDataList = null;
        }
        if (effectList != null) {
            effectList.clear();
            effectList = null;
        }
    }

    /**
     * Returns the live config object, which processFrame updates with the accelerometer direction
     * on each frame.
     */
    public EngineConfig getConfig() {
        return config;
    }

    /**
     * Serves both as builder and as live settings: build() hands this instance to the pipeline,
     * which reads it on each frame and writes accelerometerDir into it.
     */
    public static final class EngineConfig {
        /**
         * Tried before AREffectSdk.sRootResDir when the context is created.
         */
        public String resRootDir;
        public int aiType = 1;
        public int inputWidth;
        public int inputHeight;
        /**
         * Used only when accelerometerDir or cameraOrientation is -1; otherwise applyRotation
         * derives both rotations.
         */
        public int inputRotateType = 0;
        public int outputRotateType = 0;
        public int inputFormat = 9;

        public int outputWidth;
        public int outputHeight;
        public int fps;

        public int videoEncodeWidth;
        public int videoPreviewWidth;
        public boolean debug;

        public boolean isFrontCamera;
        /**
         * -1 means no direction is known; processFrame overwrites it on each frame.
         */
        public int accelerometerDir = -1;
        public boolean isHEVC;
        public boolean isIM;
        public boolean isPK;
        public boolean isLandscape;
        public boolean isSyncInputContent;
        public boolean isArReportOriginalValue;

        /**
         * 摄像头方向0 270 90 180
         */
        public int cameraOrientation = -1;

        public Context context;


        public AREffectPipeline build() {
            return new AREffectPipeline(this);
        }
    }
}
