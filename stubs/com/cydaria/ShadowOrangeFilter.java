/*
 * Stand-in for the OrangeFilter native engine (the libOrangeFilter .so behind the native methods of
 * com.cydaria.OrangeFilter; no registry serves it). Registered as a Robolectric shadow, it gives
 * those native methods a plain Java body so that the beauty pipeline runs: contexts and effects are
 * handles kept in tables, an effect needs an existing package file, float parameters are stored
 * per effect and scene, processImage checks its input, renderFrame reports a result for each effect
 * and draws nothing (no GL here, no face detection), and log lines go to the listener that
 * setLogCallback installed.
 */
package com.cydaria;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OrangeFilter.class)
public class ShadowOrangeFilter {

    static final String VERSION = "stand-in";

    private static final Map<Long, String> contexts = new HashMap<>();
    /** effect handle -> its context handle */
    private static final Map<Long, Long> effects = new HashMap<>();
    /** effect handle -> "scene/name" -> value */
    private static final Map<Long, Map<String, Float>> params = new HashMap<>();
    private static long nextHandle = 1;

    @Implementation
    protected static String getVersion() {
        // Always this fixed text here, where the native engine returns the version of the library
        // that is loaded.
        return VERSION;
    }

    @Implementation
    protected static int setLogCallback(OrangeFilter.OFP_LogListener listener) {
        callJava("setLogListener", new Class<?>[] {OrangeFilter.OFP_LogListener.class}, listener);
        return OrangeFilter.OFP_Result_Success;
    }

    @Implementation
    protected static synchronized long nCreateContext(String globalResDir, int renderType) {
        if (globalResDir == null || !new File(globalResDir).isDirectory()) {
            log("createContext: no resource dir " + globalResDir, OrangeFilter.OFP_LogLevel_Error);
            return OrangeFilter.OFP_INVALID_HANDLE;
        }
        long handle = nextHandle++;
        contexts.put(handle, globalResDir);
        log("createContext " + handle + " on " + globalResDir, OrangeFilter.OFP_LogLevel_Info);
        return handle;
    }

    @Implementation
    protected static synchronized long nCreateEffect(long context, String effectPath, String globalResDir) {
        if (!contexts.containsKey(context)) {
            return OrangeFilter.OFP_INVALID_HANDLE;
        }
        if (effectPath == null || !new File(effectPath).isFile()) {
            log("createEffect: no package " + effectPath, OrangeFilter.OFP_LogLevel_Error);
            return OrangeFilter.OFP_INVALID_HANDLE;
        }
        long handle = nextHandle++;
        effects.put(handle, context);
        params.put(handle, new HashMap<String, Float>());
        log("createEffect " + handle + " from " + effectPath, OrangeFilter.OFP_LogLevel_Info);
        return handle;
    }

    @Implementation
    protected static synchronized void nRelease(long handle) {
        if (contexts.remove(handle) != null) {
            // effects die with their context
            effects.entrySet().removeIf(e -> e.getValue() == handle && params.remove(e.getKey()) != null);
        }
        effects.remove(handle);
        params.remove(handle);
    }

    @Implementation
    protected static synchronized OrangeFilter.OFP_Paramf nGetFilterParamfDetail(long effect, int scene, String name) {
        Map<String, Float> values = params.get(effect);
        if (values == null || name == null) {
            return null;
        }
        OrangeFilter.OFP_Paramf param = new OrangeFilter.OFP_Paramf();
        param.name = name;
        param.minVal = 0f;
        param.maxVal = 1f;
        param.defVal = 0f;
        Float value = values.get(scene + "/" + name);
        param.val = value != null ? value : param.defVal;
        return param;
    }

    @Implementation
    protected static synchronized int nSetFilterParamf(long effect, int scene, String name, float val) {
        Map<String, Float> values = params.get(effect);
        if (values == null) {
            return OrangeFilter.OFP_Result_InvalidEffect;
        }
        values.put(scene + "/" + name, Math.max(0f, Math.min(1f, val)));
        return OrangeFilter.OFP_Result_Success;
    }

    @Implementation
    protected static synchronized int nGetFilterParamf(long effect, int scene, String name, float[] val) {
        OrangeFilter.OFP_Paramf param = nGetFilterParamfDetail(effect, scene, name);
        if (param == null) {
            return OrangeFilter.OFP_Result_InvalidEffect;
        }
        val[0] = param.val;
        return OrangeFilter.OFP_Result_Success;
    }

    @Implementation
    protected static synchronized int nProcessImage(long context, byte[] data, int rotateType, int width, int height,
                                                    int bytesPerRow, int format, float timestamp, boolean mirrorResult,
                                                    int rotateResultType, float[] transform, long frameIndex) {
        if (!contexts.containsKey(context)) {
            return OrangeFilter.OFP_Result_NotInit;
        }
        if (data == null || width <= 0 || height <= 0) {
            return OrangeFilter.OFP_Result_InvalidInput;
        }
        return OrangeFilter.OFP_Result_Success;
    }

    @Implementation
    protected static synchronized int nRenderFrame(long context, OrangeFilter.OFP_GLTexture input,
                                                   OrangeFilter.OFP_GLTexture output, long[] effectArray,
                                                   int[] result, OrangeFilter.OFP_FrameData frameData) {
        if (!contexts.containsKey(context)) {
            return OrangeFilter.OFP_Result_NotInit;
        }
        for (int i = 0; i < effectArray.length; i++) {
            Long owner = effects.get(effectArray[i]);
            result[i] = owner != null && owner == context
                    ? OrangeFilter.OFP_Result_Success : OrangeFilter.OFP_Result_InvalidEffect;
        }
        if (frameData != null) {
            // Only the face count is written, and always as zero, where the native engine fills
            // the frame data with the faces it found in the frame.
            frameData.faceFrameDataArr.faceCount = 0;
        }
        return OrangeFilter.OFP_Result_Success;
    }

    private static void log(String line, int level) {
        callJava("logCallbackFunc2", new Class<?>[] {String.class, int.class}, line, level);
    }

    /** Calls back into the Java side of OrangeFilter, as the native engine does. */
    private static void callJava(String name, Class<?>[] types, Object... args) {
        try {
            Method method = OrangeFilter.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
