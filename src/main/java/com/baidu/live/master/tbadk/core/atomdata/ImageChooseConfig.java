/*
 * Builds the intent that opens the picture picker for a result. The constructor puts the caller's
 * settings JSON under CONFIG, along with the camera and album flags. The setters add cut model,
 * clip and single-choice extras.
 */
package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentAction;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the picture picker for a result (the picker's settings as JSON in the extras).
 */
public class ImageChooseConfig extends IntentConfig {

    public static final String CONFIG = "config";

    public ImageChooseConfig(Context context, String configJson, boolean showCamera, boolean showAlbum) {
        super(context);
        getIntent().putExtra(CONFIG, configJson);
        getIntent().putExtra("show_camera", showCamera);
        getIntent().putExtra("show_album", showAlbum);
        // No request code is set here, so startActivityForResult gets whatever IntentConfig holds
        // unless the caller sets one.
        setIntentAction(IntentAction.ActivityForResult);
    }


    public void setCutModel(int cutModel) {
        getIntent().putExtra("cut_model", cutModel);
    }

    public void setNeedClip(boolean needClip) {
        getIntent().putExtra("need_clip", needClip);
    }

    public void setSingleChoose(boolean single) {
        getIntent().putExtra("single_choose", single);
    }
}
