/*
 * First guide step: shows the step-one tip centred below the target, with a button to the next
 * step.
 */
package com.baidu.live.master.views;

import android.app.Activity;

import com.baidu.live.resources.master.R;

/**
 * Step 1 of the prepare page's guide.
 */
public class PrepareGuideStepOne extends PrepareGuideStep {

    public PrepareGuideStepOne(Activity activity) {
        super(activity);
    }

    @Override
    int getTipRes() {
        return R.string.live_master_prepare_guide_step_1;
    }
}
