package com.cydaria;

import android.content.res.AssetManager;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * OrangeFilter 的主要 Java 接口类，接口均为静态函数
 * <br>
 * <br>
 * 主要的类型如下，一般都需要先有 OFP_Context 实例才可以正常使用 OrangeFilter，包括：<br>
 *     <b>OFP_Context</b> - 
 * 用于处理一个视频流数据或一张图片的上下文<br>
 *     <b>OFP_Effect</b> - 需要通过一个 OFP_Context 实例创建，<br>上面加载道具以及道具配置参数<br>
 *     <b>OFP_FaceFrameData</b> - 保存单张人脸的检测结果 (人脸框与关键点)<br>
 *     <b>OFP_ImageInfo</b> - 一个图片数据 buffer 的辅助信息类型，用于 processImage() 的参数<br>
 *     <b>OFP_UserData</b> - 用户数据 (帧序号及附带对象)，用于 processImage() 的参数<br>
 *     <b>OFP_RenderFrameData</b> - 在 renderFrame() 时需要传入的帧数据，包括输入纹理、输出纹理、道具数组以及每个道具的渲染结果<br>
 *     <b>OFP_Param</b> - 道具参数描述接口，可为 OFP_Paramf 或 OFP_Parami 或 OFP_ParamBool 类型<br>
 *     <b>OFP_Paramf</b> - 道具的浮点数参数描述信息，包含了参数名称，类型，当前值、默认值、最大最小值等信息<br>
 *     <b>OFP_Parami</b> - 道具的整数参数描述信息，包含了参数名称，类型，当前值、默认值、最大最小值等信息<br>
 *     <b>OFP_ParamBool</b> - 道具的布尔参数描述信息<br>
 *     <b>OFP_GLTexture</b> - 纹理信息类型，用于 renderFrame 的参数类型<br>
 * <br>
 * <p>* <b>一般的使用流程</b> *</p>
 * <ol>
 * <li>1. 创建 OFP_Context 实例对象，通过 createContext 接口<br></li>
 * <li>2. 通过 setConfigBool|setConfigInt|setConfigFloat 对 OFP_Context 实例对象进行设置<br></li>
 * <li>3. 通过 createEffect 创建要使用的道具 OFP_Effect 实例对象，道具相关的可调参数通过 setFilterParamf 等接口进行设置<br></li>
 * 以上为初始化，接下来为循环执行图像处理 -> 渲染流程<br>
 * <li>  4. 调用 processImage() 对图像数据 (OFP_ImageInfo) 进行 AI 处理<br></li>
 * <li>  5. 调用 renderFrame() 进行渲染，传入:<br>
 *     输入与输出纹理 (OFP_GLTexture)<br>
 *     道具数组 (OFP_Effect)<br>
 *     人脸数据 (OFP_FrameData)<br></li>
 * <li>  6. 退出时，调用 release() 来释放 OFP_Context 及所加载的道具<br></li>
 * </ol>
 */

public class OrangeFilter {
    public static final String TAG = "OFP";

    /**
     * 无效的上下文句柄
     */
    public static final int OFP_INVALID_HANDLE = 0;

    //------------------------------结果值---------------------------------------------//
    /**
     * 一共有15种不同的结果值，详细的结果值描述如下所示
     */
    public static final int OFP_Result_Success = 0;                     // Success 调用成功

    public static final int OFP_Result_Failed = 1;                      // Fail 调用失败

    public static final int OFP_Result_NotInit = 2;                     // Not Init 调用之前未进行初始化操作

    public static final int OFP_Result_InvalidInput = 3;                // Invalid Input 非法的输入

    public static final int OFP_Result_InvalidFrameHandler = 4;         // Invalid Frame Handler 非法的帧句柄

    public static final int OFP_Result_InvalidFilter = 5;               // Invalid Filter 非法的滤镜

    public static final int OFP_Result_InvalidEffect = 6;               // Invalid Effect 非法的道具

    public static final int OFP_Result_AnimationStoped = 7;             // Animation stoped. 动画效果已经执行完

    public static final int OFP_Result_OpenEffectFileError = 8;         // Open Effect File Error. 打开指定道具资源包失败

    public static final int OFP_Result_InvalidEffectVersion = 9;        // Invalid Effect Version. 道具资源包的版本号不匹配

    public static final int OFP_Result_InvalidFilterType = 10;          // Invalid Filter Type 无法解析此类型滤镜

    public static final int OFP_Result_InvalidSceneType = 11;           // Invalid Scene Type. 场景类型异常

    public static final int OFP_Result_ParseDataError = 12;             // Parse Data Error. 数据解析失败

    public static final int OFP_Result_ResNotExist = 13;                // Resource not found. 资源不存在

    /**
     * This is the code every Java wrapper here returns for a null context or effect, without
     * calling native code.
     */
    public static final int OFP_Result_InvalidArguments = 14;           // Invalid Arguments. 参数异常

    /**
     * OFP_ParamType 是指道具配置参数的类型定义信息，一共有四种不同的值，作为 OFP_Param 的 getType() 返回值
     */
    public static final int OFP_ParamType_Float = 0;                    // 浮点类型参数

    public static final int OFP_ParamType_Int = 1;                      // 整数类型参数

    public static final int OFP_ParamType_Bool = 2;                     // Bool 类型参数

    /**
     * getFilterParamType returns this for a null effect. It lies outside the 0 to 2 range used by
     * real parameter types.
     */
    public static final int OFP_ParamType_Unknown = -1;                 // 未知类型参数

    /**
     * OFP_DeviceLevel (设备等级) 一共有 0、1、2 三个不同的等级
     */
    public static final int OFP_DeviceLevel_0 = 0;                      // 设备等级 0

    public static final int OFP_DeviceLevel_1 = 1;                      // 设备等级 1

    public static final int OFP_DeviceLevel_2 = 2;                      // 设备等级 2

    /**
     * OFP_LogLevel 是 setLogLevel() 的参数定义
     */
    public static final int OFP_LogLevel_Verbose = -1;

    /**
     * Info, Warn, Error and Debug are single bits (1, 2, 4, 8). Verbose above is -1, which has all
     * bits set.
     */
    public static final int OFP_LogLevel_Info = 1;

    public static final int OFP_LogLevel_Warn = 2;

    public static final int OFP_LogLevel_Error = 4;

    public static final int OFP_LogLevel_Debug = 8;

    /**
     * OFP_ConfigKey 是 setConfigBool() 等接口的参数定义，详细的枚举值列表如下所示:
     */
    public static final int OFP_ConfigKey_RenderType = 0;

    public static final int OFP_ConfigKey_GlobalResDir = 1;

    public static final int OFP_ConfigKey_IsSaveJsonPretty = 2;

    public static final int OFP_ConfigKey_IsMirror = 3;

    public static final int OFP_ConfigKey_ScreenWidth = 4;

    public static final int OFP_ConfigKey_ScreenHeight = 5;

    public static final int OFP_ConfigKey_ScreenOrientation = 6;

    public static final int OFP_ConfigKey_IsSaveEffectLatestVersion = 7;

    public static final int OFP_ConfigKey_Animation2DPlaySpeed = 8;

    public static final int OFP_ConfigKey_DeviceLevel = 9;

    /**
     * OFP_FaceFrameDataArr preallocates exactly this many entries by hand, so changing this value
     * requires changing that array too.
     */
    public static final int OFP_MAX_FACEFRAMEDATA_SIZE = 5;             // OFP_FaceFrameDataArr 最多保存 5 张人脸信息

    /**
     * OFP_PixelFormat 是 processImage() 等接口处理的 OFP_ImageInfo 的图像格式，详细定义的像素格式如下所示。
     */
    public static final int OFP_PixelFormat_YUV420F = 0;

    public static final int OFP_PixelFormat_YUV420V = 1;

    public static final int OFP_PixelFormat_RGB24 = 2;                  // RGB格式，一个像素R,G,B各占1Byte，共3Bytes(24Bits)

    public static final int OFP_PixelFormat_RGB32 = 3;

    public static final int OFP_PixelFormat_BGR24 = 4;                  // BGR格式，一个像素B,G,R各占1Byte，共3Bytes(24Bits)

    public static final int OFP_PixelFormat_BGR32 = 5;

    public static final int OFP_PixelFormat_GRAY = 6;                   // 灰度图格式

    public static final int OFP_PixelFormat_I420 = 7;                   // YUV420格式，Y、U、V三个平面

    public static final int OFP_PixelFormat_NV12 = 8;                   // YUV420格式，Y前UV后，两个平面

    public static final int OFP_PixelFormat_NV21 = 9;                   // YUV420格式，Y前VU后，两个平面

    /**
     * 关于 OFP_RotateType 是指 processImage() 等接口中处理的 OFP_ImageInfo 的旋转角度信息
     */
    public static final int OFP_RotateType_0 = 0;                       // 旋转0度

    /**
     * Values count quarter turns, not degrees: degrees = value × 90, so OFP_RotateType_270 is 3.
     */
    public static final int OFP_RotateType_90 = 1;                      // 旋转90度

    public static final int OFP_RotateType_180 = 2;                     // 旋转180度

    public static final int OFP_RotateType_270 = 3;                     // 旋转270度

    /**
     * OFP_Step_ 是 setStepCallback() 设置的回调中的步骤定义。枚举值列表如下所示。
     */
    public static final int OFP_Step_FrameDrop = 0;

    public static final int OFP_Step_FaceDetectionBegin = 1;

    public static final int OFP_Step_FaceDetectionEnd = 2;

    public static final int OFP_Step_AfterPushToRenderQueue = 3;

    public static final int OFP_Step_FaceDetectionDrop = 4;

    public static final int OFP_Step_RenderBegin = 5;

    public static final int OFP_Step_RenderEnd = 6;

    public static final int OFP_Step_RenderDrop = 7;

    /**
     * OFP_VenusDetectionType_ 是 AI算法 检测类型的具体值，分别如下所示:
     */
    public static final int OFP_VenusDetectionType_None = 0;            // 不检测

    public static final int OFP_VenusDetectionType_Face = 1;            // 人脸关键点检测 

    public static final int OFP_VenusDetectionType_Gesture = 2;         // 手势检测 

    /**
     * Face, Gesture and BodySegment are distinct single bits (1, 2, 4). -1 has every bit set in
     * two's complement, so (All & x) == x for each of them.
     */
    public static final int OFP_VenusDetectionType_All = -1;            // 全部

    public static final int OFP_VenusDetectionType_BodySegment = 4;     // 前后背景分离

    /**
     * 获取 SDK 版本号
     */
    public static native String getVersion();

    /**
     * 配置AI检测是否在子线程中进行
     *
     * @param ui_thread_ai_work_state 启用，true:子线程检测，false:UI线程检测
     */
    public static native void setAIDetectInSubThread(boolean ui_thread_ai_work_state);

    /**
     * 资源解压接口
     *
     * @param assetManager android.content.res.AssetManager 类实例
     * @param assetsDir    相对于 assets 目录的路径名
     * @param targetDir    输出目录名
     * @return 返回码
     */
    public static native int extractAssetsDir(AssetManager assetManager, String assetsDir, String targetDir);

    /**
     * Values are weak references, so registering a step callback does not keep an OFP_Context
     * reachable. Entries are removed only by release(OFP_Context), and setStepCallback replaces
     * any earlier entry for the same pointer.
     */
    private static HashMap<Long, WeakReference<OFP_Context>> sContextPtrMapForStepCallback = new HashMap<>();

    /**
     * 创建OFP_Context实例
     *
     * @param globalResDir 全局资源目录
     * @param renderType   渲染环境的类型定义
     * @return OFP_Context 对象或者NULL(失败时)
     */
    public static OFP_Context createContext(String globalResDir, int renderType) {
        // A zero handle (OFP_INVALID_HANDLE) means native creation failed, so null is returned
        // instead of an object holding 0.
        long id = nCreateContext(globalResDir, renderType);
        return id != 0 ? new OFP_Context(id) : null;
    }

    private static native long nCreateContext(String globalResDir, int renderType);

    /**
     * 设置bool值的配置.
     *
     * @param context Context对象
     * @param key     参考 ConfigKey_ 定义.
     * @param val     要设置的bool值
     * @return 返回码，context 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int setConfigBool(OFP_Context context, int key, boolean val) {
        // A null context returns 14 without reaching native code.
        if (context == null)
            return OFP_Result_InvalidArguments;
        return nSetConfigBool(context.getNativePtr(), key, val);
    }

    private static native int nSetConfigBool(long contextNativePtr, int key, boolean val);

    /**
     * 设置int值的配置.
     *
     * @param context Context对象
     * @param key     参考 ConfigKey_ 定义.
     * @param val     要设置的int值
     * @return 返回码，context 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int setConfigInt(OFP_Context context, int key, int val) {
        if (context == null) {
            return OFP_Result_InvalidArguments;
        }
        return nSetConfigInt(context.getNativePtr(), key, val);
    }

    private static native int nSetConfigInt(long contextNativePtr, int key, int val);

    /**
     * 设置float值的配置.
     *
     * @param context Context对象
     * @param key     参考 ConfigKey_ 定义.
     * @param val     要设置的float值
     * @return 返回码，context 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int setConfigFloat(OFP_Context context, int key, float val) {
        if (context == null) {
            return OFP_Result_InvalidArguments;
        }
        return nSetConfigFloat(context.getNativePtr(), key, val);
    }

    private static native int nSetConfigFloat(long contextNativePtr, int key, float val);

    /**
     * 创建一个OFP_Effect实例
     *
     * @param context      Context对象
     * @param effectPath   道具资源路径
     * @param globalResDir 全局资源目录
     * @return OFP_Effect 对象或者 NULL (失败时)
     */
    public static OFP_Effect createEffect(OFP_Context context, String effectPath, String globalResDir) {
        // A null context returns null without a native call, the same result as a failed creation.
        if (context == null) {
            return null;
        }
        long id = nCreateEffect(context.getNativePtr(), effectPath, globalResDir);
        return id != 0 ? new OFP_Effect(id) : null;
    }

    private static native long nCreateEffect(long contextNativePtr, String effectPath, String globalResDir);

    /**
     * 设置log回调
     *
     * @param logListener 日志监听器
     * @return 返回码
     */
    public static native int setLogCallback(OFP_LogListener logListener);

    /**
     * 设置log的级别
     *
     * @param level 见 OFP_LogLevel_ 定义
     * @return 返回码
     */
    public native static int setLogLevel(int level);

    /**
     * 渲染一帧
     *
     * @param context    Context对象
     * @param renderData 渲染的相关数据，包括输入纹理、输出纹理、道具(OFP_Effect实例)数组，渲染后在 resultArray 中返回每个道具的结果
     * @param frameData  人脸数据
     * @return 返回码，context 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int renderFrame(OFP_Context context, OFP_RenderFrameData renderData, OFP_FrameData frameData) {
        if (context == null) {
            return OFP_Result_InvalidArguments;
        }
        // Only context is null-checked. A null renderData, or a null entry in effectArray, throws
        // NullPointerException.
        int size = renderData.effectArray.size();
        long[] effectArray = new long[size];
        for (int i = 0; i < effectArray.length; i++) {
            effectArray[i] = renderData.effectArray.get(i).getNativePtr();
        }
        // resultArray is rebuilt on every call in effect order, so resultArray.get(i) is the
        // result for effectArray.get(i). An empty effectArray gives zero-length arrays and an
        // empty resultArray.
        renderData.resultArray.clear();
        // Every slot starts as OFP_Result_Failed, so any effect the native call leaves untouched
        // reads as a failure rather than as 0 (success).
        int[] result = new int[size];
        for (int i = 0; i < result.length; i++) {
            result[i] = OFP_Result_Failed;
        }
        // res is the overall return code and is separate from the per-effect codes written into
        // result.
        int res = nRenderFrame(context.getNativePtr(), renderData.inputTexture, renderData.outputTexture, effectArray, result, frameData);
        for (int i : result) {
            renderData.resultArray.add(i);
        }
        return res;
    }

    private static native int nRenderFrame(long contextNativePtr, OFP_GLTexture inputTexture, OFP_GLTexture outputTexture, long[] effectArray, int[] result, OFP_FrameData frameData);

    /**
     * Release OFP_Context or OFP_Effect
     *
     * @param obj OFP_Object 对象
     */
    public static void release(OFP_Object obj) {
        if (obj instanceof OFP_Context) {
            OFP_Context context = (OFP_Context) obj;
            Log.i(TAG, "release OFP_Context");
            // Map entry and callback are dropped before nRelease, so onStepCallback stops reaching
            // this context's listener before its native handle is freed.
            sContextPtrMapForStepCallback.remove(context.getNativePtr());
            // Clearing the callback also drops the Java object's reference to the listener, so the
            // listener can be collected even if the context object lives on.
            context.setStepCallback(null);
        }

        // mNativePtr is never reset after nRelease, so each object must be released only once: a
        // second call passes the same pointer to nRelease again. A null obj throws
        // NullPointerException here, since instanceof is false for null.
        if (obj.getNativePtr() != OFP_INVALID_HANDLE) {
            nRelease(obj.getNativePtr());
        }
    }

    private static native void nRelease(long nativePtr);

    /**
     * 对图像数据进行 AI 检测
     *
     * @param context   Context 对象
     * @param imageInfo 输入图像数据及其信息
     * @param userData  用户数据 (帧序号)
     * @return 返回码，见 OFP_Result_ 中的枚举状态值
     */
    public static int processImage(OFP_Context context, OFP_ImageInfo imageInfo, OFP_UserData userData) {
        // There is no null check here, unlike setConfigBool and the others, so a null context,
        // imageInfo or userData throws NullPointerException. Only frameIndex is taken from
        // userData; obj is never passed on.
        return nProcessImage(context.getNativePtr(), imageInfo.data, imageInfo.rotateType, imageInfo.width, imageInfo.height,
                imageInfo.bytesPerRow, imageInfo.format, imageInfo.timestamp, imageInfo.mirrorResult, imageInfo.rotateResultType, imageInfo.transform,
                userData.frameIndex);
    }

    private static native int nProcessImage(long contextNativePtr, byte[] data, int rotateType, int width, int height,
                                            int bytesPerRow, int format, float timestamp, boolean mirrorResult,
                                            int rotateResultType, float[] transform, long frameIndex);

    /**
     * 获取浮点参数详情
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @return 返回参数对象，effect 为空时返回 null
     */
    public static OFP_Paramf getFilterParamfDetail(OFP_Effect effect, int scene, String filterName) {
        return effect == null ? null : nGetFilterParamfDetail(effect.getNativePtr(), scene, filterName);
    }

    private static native OFP_Paramf nGetFilterParamfDetail(long effectNativePtr, int scene, String filterName);

    /**
     * 获取滤镜参数类型
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @return 见 OFP_ParamType_
     */
    public static int getFilterParamType(OFP_Effect effect, int scene, String filterName) {
        // The result can be compared with OFP_Param.getType() values. -1 means unknown type or no
        // effect.
        return effect == null ? OFP_ParamType_Unknown : nGetFilterParamType(effect.getNativePtr(), scene, filterName);
    }

    private static native int nGetFilterParamType(long effectNativePtr, int scene, String filterName);

    /**
     * 获取整型参数详情
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @return 返回参数对象，effect 为空时返回 null
     */
    public static OFP_Parami getFilterParamiDetail(OFP_Effect effect, int scene, String filterName) {
        return effect == null ? null : nGetFilterParamiDetail(effect.getNativePtr(), scene, filterName);
    }

    private static native OFP_Parami nGetFilterParamiDetail(long effectNativePtr, int scene, String filterName);

    /**
     * 获取布尔参数详情
     * @param effect Effect 对象
     * @param scene 场景索引
     * @param filterName 参数名称
     * @return 返回参数对象，effect 为空时返回 null
     */
    public static OFP_ParamBool getFilterParambDetail(OFP_Effect effect, int scene, String filterName) {
        return effect == null ? null : nGetFilterParambDetail(effect.getNativePtr(), scene, filterName);
    }

    private static native OFP_ParamBool nGetFilterParambDetail(long effectNativePtr, int scene, String filterName);

    /**
     * 获取滤镜浮点型参数
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @param val        输出参数数组，参数值写入 val[0]
     * @return 返回码，effect 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int getFilterParamf(OFP_Effect effect, int scene, String filterName, float[] val) {
        // val must be non-null with at least one element, because the value is written to val[0].
        return effect == null
                ? OFP_Result_InvalidArguments
                : nGetFilterParamf(effect.getNativePtr(), scene, filterName, val);
    }

    private static native int nGetFilterParamf(long effectNativePtr, int scene, String filterName, float[] val);

    /**
     * 获取滤镜整型参数
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @param val        输出参数数组，参数值写入 val[0]
     * @return 返回码，effect 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int getFilterParami(OFP_Effect effect, int scene, String filterName, int[] val) {
        return effect == null
                ? OFP_Result_InvalidArguments
                : nGetFilterParami(effect.getNativePtr(), scene, filterName, val);
    }

    private static native int nGetFilterParami(long effectNativePtr, int scene, String filterName, int[] val);

    /**
     * 获取滤镜布尔参数
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @param val        输出参数数组，参数值写入 val[0]
     * @return 返回码，effect 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int getFilterParamb(OFP_Effect effect, int scene, String filterName, boolean[] val) {
        return effect == null
                ? OFP_Result_InvalidArguments
                : nGetFilterParamb(effect.getNativePtr(), scene, filterName, val);
    }

    private static native int nGetFilterParamb(long effectNativePtr, int scene, String filterName, boolean[] val);

    /**
     * 设置道具-指定场景Scene下的浮点型参数
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @param val        要设置的浮点型参数值
     * @return 返回码，effect 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int setFilterParamf(OFP_Effect effect, int scene, String filterName, float val) {
        return effect == null
                ? OFP_Result_InvalidArguments
                : nSetFilterParamf(effect.getNativePtr(), scene, filterName, val);
    }

    private static native int nSetFilterParamf(long effectNativePtr, int scene, String filterName, float val);

    /**
     * 设置道具-指定场景Scene下的int型参数
     *
     * @param effect     Effect 对象
     * @param scene      场景索引
     * @param filterName 参数名称
     * @param val        要设置的 int 型参数值
     * @return 返回码，effect 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int setFilterParami(OFP_Effect effect, int scene, String filterName, int val) {
        return effect == null
                ? OFP_Result_InvalidArguments
                : nSetFilterParami(effect.getNativePtr(), scene, filterName, val);
    }

    private static native int nSetFilterParami(long effectNativePtr, int scene, String filterName, int val);

    /**
     * 设置道具-指定场景Scene下的bool型参数
     *
     * @param effect    Effect 对象
     * @param scene     场景索引
     * @param fiterName 参数名称
     * @param val       要设置的bool型的参数值
     * @return 返回码，effect 为空时返回 14 (参数错误)，其余见 OFP_Result_ 中的枚举状态值
     */
    public static int setFilterParamb(OFP_Effect effect, int scene, String fiterName, boolean val) {
        return effect == null
                ? OFP_Result_InvalidArguments
                : nSetFilterParamb(effect.getNativePtr(), scene, fiterName, val);
    }

    private static native int nSetFilterParamb(long effectNativePtr, int scene, String fiterName, boolean val);

    /**
     * 设置一个回调，以接收每一步骤的执行情况
     *
     * @param context      Context 对象
     * @param stepCallback 步骤回调函数
     */
    public static void setStepCallback(OFP_Context context, OFP_StepCallback stepCallback) {
        // context must be non-null. Passing a null stepCallback keeps the map entry, but
        // onStepCallback then skips the call.
        sContextPtrMapForStepCallback.put(context.getNativePtr(), new WeakReference<>(context));
        context.setStepCallback(stepCallback);
    }


    /**
     * Lookup runs by raw native pointer, because the caller has only that value, not the Java
     * object. It returns without effect if setStepCallback was never called for this pointer or
     * the context was released. It also does nothing if the OFP_Context has already been garbage
     * collected, or if its callback is null.
     */
    private static void onStepCallback(long contextNativePtr, int cbType, long param) {
        WeakReference<OFP_Context> wContextRef = sContextPtrMapForStepCallback.get(contextNativePtr);
        if (wContextRef == null) return;

        OFP_Context context = wContextRef.get();
        if (context != null && context.getStepCallback() != null) {
            context.getStepCallback().onOFPStep(context, cbType, param);
        }
    }

    private static OFP_LogListener mLogListener;

    /**
     * Replaces any earlier listener. Only one listener is held at a time.
     */
    private static void setLogListener(OFP_LogListener logListener) {
        mLogListener = logListener;
    }

    /**
     * When no listener is set, log lines are dropped silently.
     */
    private static void logCallbackFunc(String line) {
        if (mLogListener != null) {
            mLogListener.logCallBackFunc(line);
        }
    }

    private static void logCallbackFunc2(String line, int level) {
        if (mLogListener != null) {
            mLogListener.logCallBackFunc2(line, level);
        }
    }

    /**
     * Holds a native handle. 0 equals OFP_INVALID_HANDLE, and release() skips native cleanup for
     * it.
     */
    public static class OFP_Object {
        private long mNativePtr = 0;

        public OFP_Object(long nativePtr) {
            mNativePtr = nativePtr;
        }

        public long getNativePtr() {
            return mNativePtr;
        }
    }

    /**
     * The step callback is stored on the Java object. onStepCallback finds it through
     * sContextPtrMapForStepCallback, not through native code.
     */
    public static class OFP_Context extends OFP_Object {
        private OFP_StepCallback mStepCallback;

        public OFP_Context(long ptr) {
            super(ptr);
        }

        public void setStepCallback(OFP_StepCallback stepCallback) {
            mStepCallback = stepCallback;
        }

        public OFP_StepCallback getStepCallback() {
            return mStepCallback;
        }
    }

    public static class OFP_Effect extends OFP_Object {
        public OFP_Effect(long ptr) {
            super(ptr);
        }
    }

    public static class OFP_FaceFrameDataArr {
        /**
         * Five entries are created up front, matching OFP_MAX_FACEFRAMEDATA_SIZE. Use faceCount,
         * not the array length, to know how many faces were detected.
         */
        public final OFP_FaceFrameData[] faceItemArr = new OFP_FaceFrameData[]{new OFP_FaceFrameData(), new OFP_FaceFrameData(), new OFP_FaceFrameData(), new OFP_FaceFrameData(), new OFP_FaceFrameData()};
        public int faceCount = 0;  // 检测到的人脸数目

    }

    public static class OFP_FaceFrameData {
        public final float[] box = new float[4];   //人脸BBox

        /**
         * 212 = 106 points × 2 coordinates.
         */
        public final float[] facePoints = new float[212];   // 106点坐标, {X0,Y0,X1,Y1，...,X105,Y105}
        public final float[] extraFacePoints = new float[268]; // 额外人脸关键点坐标
        public final float[] eyeballPoints = new float[80]; // 眼球关键点坐标
    }

    public interface OFP_StepCallback {
        void onOFPStep(OFP_Context context, int cbType, long param);
    }

    public interface OFP_LogListener {
        void logCallBackFunc(String code);

        /**
         * code2 receives the level argument passed through logCallbackFunc2.
         */
        void logCallBackFunc2(String code, int code2);
    }

    /**
     * getType() returns one of the OFP_ParamType_ values and is fixed per implementing class.
     */
    public interface OFP_Param {
        String getName();

        int getType();
    }

    public static class OFP_Paramf implements OFP_Param {
        public float val;
        public float defVal;
        public float minVal;
        public float maxVal;
        public String name;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OFP_ParamType_Float;
        }
    }

    public static class OFP_Parami implements OFP_Param {
        public int val;
        public int defVal;
        public int minVal;
        public int maxVal;
        public String name;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OFP_ParamType_Int;
        }
    }

    public static class OFP_ParamBool implements OFP_Param {
        public boolean val;
        public boolean defVal;
        public String name;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getType() {
            return OFP_ParamType_Bool;
        }
    }

    public static class OFP_GLTexture {
        public int textureId;
        public int target;
        public int format;
        public int width;
        public int height;
    }

    public static class OFP_UserData {
        public long frameIndex;
        public Object obj;
    }

    public static class OFP_ImageInfo {
        public byte[] data;
        public int rotateType;
        public int width;
        public int height;
        public int bytesPerRow;
        public int format;
        public float timestamp;
        public boolean mirrorResult;
        public int rotateResultType;
        public float[] transform;
    }

    public static class OFP_FrameData {
        public final OFP_FaceFrameDataArr faceFrameDataArr =new OFP_FaceFrameDataArr(); // 检测到的人脸数据结构
    }

    public static class OFP_RenderFrameData {
        public OFP_GLTexture inputTexture = new OFP_GLTexture();
        public OFP_GLTexture outputTexture = new OFP_GLTexture();
        /**
         * Capacity 6 is only an initial size; both lists grow past it as needed.
         */
        public ArrayList<OFP_Effect> effectArray = new ArrayList<>(6);
        public ArrayList<Integer> resultArray = new ArrayList<>(6);
    }
}
