/*
 * Adapts a camera recorder to the IRecorderEntry contract used by the streaming layer. In normal
 * mode, onCreate builds a recorder with a fixed 720x1280 preview and a three-step bitrate ladder.
 * It attaches beauty according to the type chosen earlier in initBeauty, and forwards camera
 * events and read-back pixels to the caller's callbacks. In external mode, onCreate, initBeauty
 * and onDestroy do nothing, and a recorder owned elsewhere is injected through setLiveRecorder
 * instead. Camera controls and getView act on whichever recorder is present and do nothing without
 * one.
 */
package com.baidu.live.master.recorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.ala.dumixar.EGLTextureReader;
import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.IRecorderDependency;
import com.baidu.ala.recorder.RecorderCallback;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.DynamicBitRateConfig;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.ala.recorder.video.VideoRecorderType;
import com.baidu.live.master.ar.ArFaceBeauty;
import com.baidu.live.master.of.manager.BeautyInitManager;
import com.baidu.live.stream.recorder.IRecorderEntry;
import com.baidu.minivideo.arface.ArFaceSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecorderEntryImp implements IRecorderEntry {
    private static final String TAG = "RecorderEntryImp";
    private static final boolean VERBOSE = false;

    private static final int PREVIEW_WIDTH = 720;
    private static final int PREVIEW_HEIGHT = 1280;

    private static final int INCREASE_COUNT = 3;
    private static final double INCREASE_THRESHOLD = 6.0 / 1000;
    private static final double DECREASE_THRESHOLD = 3.0 / 10; // 30%

    /**
     * Shared by the pixel callback, onDestroy and the dependency adapter, which reads isBackCamera
     * from it. setExternal and setOutputPixelCallback create an empty one when none was given.
     */
    private ConfigParams mParams = null;
    private IRecorderCallback mCallback = null;
    private AlaLiveRecorder mLiveRecorder = null;
    private AlaLiveVideoConfig mVideoConfig = null;
    private Context mContext = null;
    /**
     * When true, a recorder owned elsewhere is in use: lifecycle and beauty setup are skipped, and
     * onDestroy does not release it.
     */
    private boolean mIsExternal = false; //外部是否设置

    /**
     * Set by initBeauty and read by onCreate, so initBeauty must run first for type 2 to be bound.
     * 1 is the default.
     */
    private int mBeautyType = 1;

    private void log(String log) {
    }

    @Override
    public void onCreate(Context context, ConfigParams params, IRecorderCallback callback) {
        log("onCreate, this:" + this);
        if (mIsExternal) {
            log("onCreate, recorder is External");
            return;
        }

        mContext = context;
        mCallback = callback;
        mParams = params;

        createRecorder(mContext, params);
        // This branch keys on mBeautyType from initBeauty, while createRecorder keys on
        // params.beautyType. Type 1 applies the default effect only if its manager is already
        // ready; otherwise the recorder starts without it.
        if (mBeautyType == 1) {
            if (BeautyInitManager.getInstance().isReady()) {
                BeautyInitManager.getInstance().applyDefaultEffect(mLiveRecorder);
            }
        } else if (mBeautyType == 2) {
            ArFaceBeauty.bindRecorder(context, mLiveRecorder);
        }

    }

    @Override
    public boolean startCamera() {
        boolean result = false;
        // Returns true as soon as a recorder exists. Whether the camera actually opened arrives
        // later through onVideoCollectionStart.
        if (mLiveRecorder != null) {
            result = true;
            log("startCamera,");
            mLiveRecorder.startRecord();
        }
        return result;
    }

    @Override
    public void stopCamera() {
        if (mLiveRecorder != null) {
            mLiveRecorder.stopRecord();
            log("stopCamera");
        }
    }

    @Override
    public void switchCamera() {
        if (mLiveRecorder != null) {
            log("switchCamera");
            mLiveRecorder.switchCamera();
        }
    }

    @Override
    public void setMirrorCamera(boolean mirrorCamera) {
        if (mLiveRecorder != null) {
            log("setMirrorCamera , " + mirrorCamera);
            mLiveRecorder.setPushMirror(mirrorCamera);
        }
    }

    @Override
    public void onDestroy() {
        if (mIsExternal) {
            log("onCreate, recorder is External");
            return;
        }

        // Stops before releasing, then drops the recorder and the pixel output. After this,
        // getView and the camera controls return early, and frames are no longer forwarded.
        if (mLiveRecorder != null) {
            mLiveRecorder.stopRecord();
            mLiveRecorder.release();
            mLiveRecorder = null;
            mParams.output = null;
            log("onDestroy, this:" + this);
        }

    }

    @Override
    public View getView() {
        View previewView = null;
        if (mLiveRecorder != null) {
            log("getView");
            previewView = mLiveRecorder.getPreview();
        }
        return previewView;
    }

    @Override
    public void initBeauty(final Context context,final int beautyType, final String beautyHandlerConfig,final IRecorderCallback callback) {
        if (mIsExternal) {
            log("initBeauty, recorder is External");
            return;
        }

        // Remembered for onCreate, which binds the matching beauty to the recorder it creates.
        mBeautyType = beautyType;
        log("initBeauty beautyType:" + beautyType);
        if (beautyType == 1) {
            BeautyInitManager.getInstance().init(context,callback);
        } else if (beautyType == 2) {
            // A malformed JSON string is caught and printed, and an empty one skips SDK setup. In
            // both cases ArFaceBeauty.init below still runs.
            try {
                if (!TextUtils.isEmpty(beautyHandlerConfig)) {
                    // Only app_id and api_key are read; a missing key yields an empty string.
                    JSONObject data = new JSONObject(beautyHandlerConfig);
                    String appId = data.optString("app_id", "");
                    String appKey = data.optString("api_key", "");
                    ArFaceSdk.init(context, appId, appKey, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArFaceBeauty.init(context, callback);
        }
    }

    @Override
    public void setOutputPixelCallback(OutputPixel outputPixelCallback) {
        // A null argument is ignored, so it cannot be used to stop the output. A recorder must
        // already exist here, from onCreate or setLiveRecorder.
        if (outputPixelCallback != null) {
           mLiveRecorder.setPixelReadCallback(onPixelReadCallback);
           mLiveRecorder.setEnablePixelOutput(true);
           if (mParams == null) {
               mParams = new ConfigParams();
           }
           mParams.output = outputPixelCallback;
        }
    }

    @Override
    public void setExternal(boolean isExternal) {
        mIsExternal = isExternal;
        // An external recorder skips onCreate, so an empty params object is made here for the
        // pixel output and the back-camera query to use.
        if (mIsExternal && mParams == null) {
            mParams = new ConfigParams();
        }
    }

    @Override
    public void setLiveRecorder(AlaLiveRecorder alaLiveRecorder) {
        // Ignored unless setExternal(true) was called first.
        if (mIsExternal) {
            mLiveRecorder = alaLiveRecorder;
            log("setLiveRecorder recorder:" + alaLiveRecorder);
        }
    }


    private EGLTextureReader.OnPixelReadCallback onPixelReadCallback = new EGLTextureReader.OnPixelReadCallback() {
        @Override
        public void onPixelRead(byte[] pixels, int width, int height) {
            // Frames are dropped when no output is registered, which includes after onDestroy
            // clears it.
            if (mParams != null && mParams.output != null) {
                log("onPixelRead width:" + width + " height:" + height + " length:" + pixels.length);
                mParams.output.onPixelRead(pixels, width, height);
            }
        }
    };

    private RecorderCallback mRecorderCallback = new RecorderCallback() {

        @Override
        public void onVideoCollectionStart(boolean isSuccessful, int errorType, int errorCode) {
            if (mCallback != null) {
                log("onVideoCollectionStart, camera status:" + isSuccessful);
                // Camera status is reported through onError with codes: 2 for opened, 1 for failed
                // to open, 3 for stopped and 4 for a runtime error.
                if (isSuccessful) {
                    mCallback.onError(2, "camera open succ", "");
                } else {
                    mCallback.onError(1, "camera open fail", "");
                }
            }
        }


        @Override
        public void onVideoCollectionStop() {
            log("onVideoCollectionStop, camera stop:");
            if (mCallback != null) {
                mCallback.onError(3, "camera stop", "");
            }
        }



        @Override
        public void onError(int what, String msg) {
            log("RecorderCallback,onError:" + what + " msg:" + msg);
            if (mCallback != null) {
                try {
                    // For example, what 5 with msg "busy" is passed on as code 4 with the data
                    // {"errCode":5,"errMsg":"busy"}.
                    JSONObject dataObj = new JSONObject();
                    dataObj.put("errCode", what);
                    dataObj.put("errMsg", msg);
                    mCallback.onError(4, "camera runtime error", dataObj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLogReport(String id, JSONObject content, JSONObject ext) {
            log("[ubc-event], id:" + id + "  content:" + content.toString() + " ext:"
                    + ext.toString());
            if (mCallback != null) {
                mCallback.onLogReport(id, content, ext);
            }
        }
    };


    private IRecorderDependency mDependecyAdpater = new IRecorderDependency() {
        @Override
        public String getClientId() {
            return "";
        }

        @Override
        public String getUid() {
            return "";
        }

        @Override
        public Context getAppContext() {
            return mContext;
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public boolean getIsPhoneCalling() {
            return false;
        }

        // Reads the caller's params, so mParams must be set before the recorder asks; onCreate
        // assigns it before createRecorder for that reason.
        @Override
        public boolean getIsBackCamera() {
            return mParams.isBackCamera;
        }

        @Override
        public void setIsBackCamera(boolean isBackCamera) {

        }

    };


    /**
     * Maps params.beautyType to the recorder's beauty mode: 2 selects the AR mode, 3 selects none,
     * and any other value, including 1, selects the default BEAUTY_OF mode. The new recorder is
     * stored in mLiveRecorder as well as returned.
     */
    private AlaLiveRecorder createRecorder(Context context, ConfigParams params) {
        AlaLiveVideoConfig videoConfig = genDefaultConfig();
        VideoBeautyType beautyType = VideoBeautyType.BEAUTY_OF; // 默认是of美颜
        if (params.beautyType == 2) {
            beautyType = VideoBeautyType.DUMIX_AR;
        } else if (params.beautyType == 3) {
            beautyType = VideoBeautyType.BEAUTY_NONE;
        }

        mLiveRecorder = new AlaLiveRecorder(context, videoConfig, VideoRecorderType.CAMERA, mDependecyAdpater, beautyType);
        mLiveRecorder.addRecorderCallback(mRecorderCallback);

        // 设置像素读取回调
        mLiveRecorder.setPixelReadCallback(onPixelReadCallback);
        // Pixel read-back is enabled from creation, so frames reach onPixelRead as soon as an
        // output is registered.
        mLiveRecorder.setEnablePixelOutput(true);

        return mLiveRecorder;
    }


    private AlaLiveVideoConfig genDefaultConfig() {
        // Three steps, each written as 1536000 minus an offset: 1331200, 1228800 and 1126400, each
        // paired with 15. The same list is passed as both of the config's first two arguments,
        // followed by the thresholds 0.006 and 0.3 and the count 3.
        List<DynamicBitRateConfig.DynamicBitRateItem> items = new ArrayList<>();
        items.add(new DynamicBitRateConfig.DynamicBitRateItem(1536000 - 204800, 15)); //1300
        items.add(new DynamicBitRateConfig.DynamicBitRateItem(1536000 - 307200, 15)); //1200
        items.add(new DynamicBitRateConfig.DynamicBitRateItem(1536000 - 409600, 15)); // 1100
        return new AlaLiveVideoConfig(items, items, INCREASE_THRESHOLD, DECREASE_THRESHOLD,
                        INCREASE_COUNT, true, true, PREVIEW_WIDTH, PREVIEW_HEIGHT);
    }
}
