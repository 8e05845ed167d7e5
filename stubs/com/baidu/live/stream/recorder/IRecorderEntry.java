/* Stand-in for the stream engine's recorder entry (com.baidu.live.stream, an outside SDK that no registry serves): the
 * interface through which the real-time engine drives the host's camera recorder; called members only. */
package com.baidu.live.stream.recorder;

import android.content.Context;
import android.view.View;

import com.baidu.ala.recorder.AlaLiveRecorder;

import org.json.JSONObject;

/** The host's camera recorder as the real-time engine drives it. */
public interface IRecorderEntry {

    /** The recorder's settings: the beauty type (1 OF, 2 DuMix AR, 3 none), the camera and the pixel output. */
    class ConfigParams {
        public int beautyType = 1;
        public boolean isBackCamera;
        public OutputPixel output;
    }

    /** Status and log reports of the recorder to the engine. */
    interface IRecorderCallback {
        void onError(int code, String message, String data);

        void onLogReport(String id, JSONObject content, JSONObject ext);
    }

    /** Receives the frames the recorder reads back. */
    interface OutputPixel {
        void onPixelRead(byte[] pixels, int width, int height);
    }

    void onCreate(Context context, ConfigParams params, IRecorderCallback callback);

    boolean startCamera();

    void stopCamera();

    void switchCamera();

    void setMirrorCamera(boolean mirror);

    void onDestroy();

    View getView();

    void initBeauty(Context context, int beautyType, String beautyHandlerConfig, IRecorderCallback callback);

    void setOutputPixelCallback(OutputPixel output);

    void setExternal(boolean external);

    void setLiveRecorder(AlaLiveRecorder recorder);
}
