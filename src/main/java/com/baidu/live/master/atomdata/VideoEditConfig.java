/*
 * Builds the intent for a video edit screen in one of two ways: the first constructor opens it for
 * a result, using the given type as request code, and the second marks the intent as coming from
 * trimming and adds room and user ids. Both store the video info string and the dimension ratio as
 * a float extra.
 */
package com.baidu.live.master.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentAction;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class VideoEditConfig extends IntentConfig {
    public static final String DIMENSION_RADIO = "extra_dimension_radio";
    public static final String EXTRA_FROM_TRIM = "extra_from_trim";
    public static final String EXTRA_VIDEO_INFO = "extra_video_info";

    public VideoEditConfig(Context context, String videoInfo, float vDimensionRatio, int type) {
        super(context);
        getIntent().putExtra(EXTRA_VIDEO_INFO, videoInfo);
        getIntent().putExtra(DIMENSION_RADIO, vDimensionRatio);
        // The type doubles as the request code, so together with ActivityForResult below the
        // caller can tell which edit a returned result belongs to.
        setRequestCode(type);
        setIntentAction(IntentAction.ActivityForResult);
    }

    public VideoEditConfig(Context context, String roomId, String userId, float vDimensionRatio, String videoInfo) {
        super(context);
        // This constructor sets no request code or action, leaving both as IntentConfig sets them.
        getIntent().putExtra(EXTRA_FROM_TRIM, true);
        getIntent().putExtra("room_id", roomId);
        getIntent().putExtra("user_id", userId);
        getIntent().putExtra(EXTRA_VIDEO_INFO, videoInfo);
        getIntent().putExtra(DIMENSION_RADIO, vDimensionRatio);
    }
}
