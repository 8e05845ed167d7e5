/*
 * Builds the intent that opens the cover picker for a result, with only the request code set by
 * the constructor. Each setter puts one picker setting into the intent's extras. A setting that is
 * never called stays absent from the intent.
 */
package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentAction;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the cover picker (pick and crop) for a result.
 */
public class CoverPickerConfig extends IntentConfig {

    public CoverPickerConfig(Context context, int requestCode) {
        super(context);
        setRequestCode(requestCode);
        // As in startScreen, this starts for a result only when the context is an activity.
        setIntentAction(IntentAction.ActivityForResult);
    }


    public void setRatio(float ratio) {
        getIntent().putExtra("ratio", ratio);
    }

    /**
     * This writes the same "ratio" extra as setRatio, so the last of the two calls wins.
     */
    public void setAspectRatio(float ratio) {
        setRatio(ratio);
    }

    public void setMinRatio(float ratio) {
        getIntent().putExtra("min_ratio", ratio);
    }

    public void setCropScale(float scale) {
        getIntent().putExtra("crop_scale", scale);
    }

    /**
     * The crop type goes under "crop_type" here, not under "cut_model" as in CameraCropConfig.
     */
    public void setCropType(int cropType) {
        getIntent().putExtra("crop_type", cropType);
    }

    public void setCompressQuality(float quality) {
        getIntent().putExtra("compress_quality", quality);
    }

    public void setCompressRatio(float ratio) {
        getIntent().putExtra("compress_ratio", ratio);
    }

    public void setMaxCount(int maxCount) {
        getIntent().putExtra("max_count", maxCount);
    }

    public void setSelectMode(int mode) {
        getIntent().putExtra("select_mode", mode);
    }
}
