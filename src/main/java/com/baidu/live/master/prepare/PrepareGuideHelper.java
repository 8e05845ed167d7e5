/*
 * Runs a one-time, three-step spotlight guide over three target views. showGuide checks and sets a
 * persisted flag, then defers step one. Each step builds its own GuideView, and skipping a step
 * opens the next one as long as no Next button has been clicked. Each step's dismissal is reported
 * to the optional GuideListener.
 */
package com.baidu.live.master.prepare;

import android.app.Activity;
import android.view.View;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.views.PrepareGuideStepOne;
import com.baidu.live.master.views.PrepareGuideStepThree;
import com.baidu.live.master.views.PrepareGuideStepTwo;
import com.baidu.live.master.views.guideview.GuideBuilder;
import com.baidu.live.master.views.guideview.GuideView;
import com.baidu.live.resources.StringRes2.ResourceIds;

public class PrepareGuideHelper {
    private Activity activity;
    private final int guideAlpha = 127;
    private View firstTarget;
    /**
     * Guide currently on screen; each step replaces it, and the Next buttons dismiss it.
     */
    private GuideView guide;
    /**
     * Set by any step's Next button; once true, onSkipped no longer moves to the next step.
     */
    private boolean hasClicked = false;
    private GuideListener listener;
    private View secondTarget;
    private View thirdTarget;

    public PrepareGuideHelper(Activity activity, View firstTarget, View secondTarget, View thirdTarget) {
        this.activity = activity;
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.thirdTarget = thirdTarget;
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    private boolean shouldShowGuide() {
        return !AlaSettings.getInstance().getBoolean("ala_live_sp_prepare_guide_show", false);
    }

    /**
     * The flag is written before anything is shown, so the guide is offered only once, even if
     * step one never appears because a target is null.
     */
    public void showGuide() {
        if (shouldShowGuide()) {
            AlaSettings.getInstance().putBoolean("ala_live_sp_prepare_guide_show", true);
            if (this.firstTarget != null) {
                // Posting to the target view defers step one to that view's message queue instead
                // of showing it during the caller's own setup.
                this.firstTarget.post(new Runnable() {
                    public void run() {
                        PrepareGuideHelper.this.showStepOneGuide();
                    }
                });
            }
        }
    }

    private void showStepOneGuide() {
        // All three targets are checked once here, so steps two and three, reached only through
        // this chain, use them without checks.
        if (this.firstTarget == null || this.secondTarget == null || this.thirdTarget == null) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        // Steps one and two share alpha 127 and an 11dp offset converted to pixels; step three
        // takes its offset from a dimension resource.
        builder.setTargetView(this.firstTarget).setAlpha(127).setOffset(BdUtilHelper.dip2px(this.activity, 11.0f));
        builder.setGuideListener(new GuideBuilder.GuideBuilderListener() {
            public void onSkipped() {
                if (!PrepareGuideHelper.this.hasClicked) {
                    PrepareGuideHelper.this.showStepTwoGuide();
                }
            }

            public void onDismissed() {
                if (PrepareGuideHelper.this.listener != null) {
                    PrepareGuideHelper.this.listener.onStepOneDismissed();
                }
            }
        });
        // Next sets hasClicked and dismisses the current guide; after that, onSkipped from any
        // step opens nothing more.
        builder.addComponent(new PrepareGuideStepOne(this.activity).setNextClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrepareGuideHelper.this.hasClicked = true;
                if (PrepareGuideHelper.this.guide != null) {
                    PrepareGuideHelper.this.guide.dismiss();
                }
            }
        }));
        this.guide = builder.build();
        this.guide.show(this.activity);
    }

    private void showStepTwoGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(this.secondTarget).setAlpha(127).setOffset(BdUtilHelper.dip2px(this.activity, 11.0f));
        builder.setGuideListener(new GuideBuilder.GuideBuilderListener() {
            public void onSkipped() {
                if (!PrepareGuideHelper.this.hasClicked) {
                    PrepareGuideHelper.this.showStepThreeGuide();
                }
            }

            public void onDismissed() {
                if (PrepareGuideHelper.this.listener != null) {
                    PrepareGuideHelper.this.listener.onStepTwoDismissed();
                }
            }
        });
        builder.addComponent(new PrepareGuideStepTwo(this.activity).setNextClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrepareGuideHelper.this.hasClicked = true;
                if (PrepareGuideHelper.this.guide != null) {
                    PrepareGuideHelper.this.guide.dismiss();
                }
            }
        }));
        this.guide = builder.build();
        this.guide.show(this.activity);
    }

    private void showStepThreeGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(this.thirdTarget).setAlpha(127).setOffset(this.activity.getResources().getDimensionPixelSize(ResourceIds.Dimen.ds80));
        builder.setGuideListener(new GuideBuilder.GuideBuilderListener() {
            // Last step, so skipping ends the chain.
            public void onSkipped() {
            }

            public void onDismissed() {
                if (PrepareGuideHelper.this.listener != null) {
                    PrepareGuideHelper.this.listener.onStepThreeDismissed();
                }
            }
        });
        // Unlike the first two steps, no Next listener is attached here.
        builder.addComponent(new PrepareGuideStepThree(this.activity));
        this.guide = builder.build();
        this.guide.show(this.activity);
    }

    public interface GuideListener {
        void onStepOneDismissed();

        void onStepThreeDismissed();

        void onStepTwoDismissed();
    }
}
