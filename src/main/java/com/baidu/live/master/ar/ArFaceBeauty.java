package com.baidu.live.master.ar;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.live.master.data.DataFlagUtil;
import com.baidu.live.stream.recorder.IRecorderEntry;
import com.baidu.minivideo.arface.ArFaceSdk;

/**
 * The DuMix AR beauty of a recorder entry: ready once the AR engine has its resources, and bound to a recorder by
 * switching it to the AR beauty with the user's saved filter.
 */
public class ArFaceBeauty {

    /**
     * Tells the callback whether the AR beauty can run: code 101 when the AR engine has its resources (as the OF
     * beauty's initialisation reports success), 3002 otherwise.
     */
    public static void init(Context context, IRecorderEntry.IRecorderCallback callback) {
        if (callback == null) {
            return;
        }
        if (ArFaceSdk.getResConfig() != null) {
            callback.onError(101, "success", "");
        } else {
            callback.onError(3002, "ar resource is empty", "");
        }
    }

    public static void bindRecorder(Context context, AlaLiveRecorder recorder) {
        if (recorder == null) {
            return;
        }
        if (recorder.getBeautyType() != VideoBeautyType.DUMIX_AR) {
            recorder.onBeautyTypeChanged(VideoBeautyType.DUMIX_AR);
        }
        DataFlagUtil saved = DataFlagUtil.sUserData;
        if (!TextUtils.isEmpty(saved.mFilterFileName)) {
            recorder.onFilterSelected(saved.getFilterName(), saved.mFilterFileName, saved.getFilterIntensity());
        }
    }
}
