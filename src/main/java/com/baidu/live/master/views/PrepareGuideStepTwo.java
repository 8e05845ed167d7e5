/*
 * Second guide step: shows the step-two tip centred below the target, with a button to the next
 * step.
 */
package com.baidu.live.master.views;

import android.app.Activity;

import com.baidu.live.resources.master.R;

/**
 * Step 2 of the prepare page's guide.
 */
public class PrepareGuideStepTwo extends PrepareGuideStep {

    public PrepareGuideStepTwo(Activity activity) {
        super(activity);
    }

    @Override
    int getTipRes() {
        return R.string.live_master_prepare_guide_step_2;
    }
}
