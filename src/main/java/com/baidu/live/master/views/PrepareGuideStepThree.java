/*
 * Last guide step: shows the step-three tip with no next button and places it centred above the
 * target instead of below.
 */
package com.baidu.live.master.views;

import android.app.Activity;

import com.baidu.live.resources.master.R;

/**
 * Step 3 of the prepare page's guide.
 */
public class PrepareGuideStepThree extends PrepareGuideStep {

    public PrepareGuideStepThree(Activity activity) {
        super(activity);
    }

    @Override
    int getTipRes() {
        return R.string.live_master_prepare_guide_step_3;
    }

    @Override
    boolean hasNext() {
        return false;
    }

    @Override
    public int getTargetAnchor() {
        return ANCHOR_TOP;
    }
}
