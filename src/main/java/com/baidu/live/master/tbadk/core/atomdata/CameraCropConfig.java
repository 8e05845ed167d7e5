/*
 * Builds the intent that opens the picture cropper for a result. The constructor stores the source
 * picture, file path, cut model, ratio and upload flag as extras. The ratio and cut-model setters
 * overwrite those same extras, so a later call replaces the constructor's value.
 */
package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentAction;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the picture cropper for a result (under requestCode); the result's extra PIC_INFO holds the cropped picture
 * (PhotoUrlData as JSON), and "cut_model" the cut model it was given.
 */
public class CameraCropConfig extends IntentConfig {

    public static final String PIC_INFO = "pic_info";

    public CameraCropConfig(Context context, int from, int requestCode, String imageUrl, int cutModel, String filePath,
                            float ratio, boolean needUpload) {
        super(context);
        // The request code and ActivityForResult apply only when the context is an activity; with
        // any other context, startScreen starts the cropper as a new task without a result.
        setRequestCode(requestCode);
        setIntentAction(IntentAction.ActivityForResult);
        getIntent().putExtra("from", from);
        getIntent().putExtra("image_url", imageUrl);
        getIntent().putExtra("cut_model", cutModel);
        getIntent().putExtra("file_path", filePath);
        // This goes through setRatio, so the constructor and the later setters all write the one
        // "ratio" extra.
        setRatio(ratio);
        getIntent().putExtra("need_upload", needUpload);
    }


    public void setRatio(float ratio) {
        getIntent().putExtra("ratio", ratio);
    }

    /**
     * setAspectRatio, setCropRatio and setDimensionRatio all write "ratio", and setCropType writes
     * "cut_model", so the last call of each group wins.
     */
    public void setAspectRatio(float ratio) {
        setRatio(ratio);
    }

    public void setCropRatio(float ratio) {
        setRatio(ratio);
    }

    public void setDimensionRatio(float ratio) {
        setRatio(ratio);
    }

    public void setCropType(int cropType) {
        setCutModel(cropType);
    }

    public void setCutModel(int cutModel) {
        getIntent().putExtra("cut_model", cutModel);
    }
}
