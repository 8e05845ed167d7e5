/*
 * Turns a GuideBuilder's settings into a MaskView laid over the activity's whole decor view, with
 * each component's view added to the mask. Only one mask exists per GuideView at a time. A tap
 * anywhere on the mask reports onSkipped and then dismisses, and dismiss removes the mask and
 * reports onDismissed.
 */
package com.baidu.live.master.views.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide on top of a screen: the mask over the screen with its target clear and the components
 * beside it. A tap on the mask skips it.
 */
public class GuideView {

    private final GuideBuilder builder;
    private MaskView mask;

    GuideView(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // Does nothing while the guide is already shown, or when there is no activity or target
        // view.
        if (mask != null || activity == null || builder.targetView == null) {
            return;
        }
        final ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        mask.setFullingAlpha(builder.alpha);
        mask.setPadding(builder.offset);
        int[] origin = new int[2];
        // The decor view's window position is passed along with the target view to compute the
        // rectangle of the clear window.
        content.getLocationInWindow(origin);
        mask.setTargetRect(GuideViewUtils.getViewRect(builder.targetView, origin[0], origin[1]));
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            mask.addView(GuideViewUtils.createComponentView(inflater, component));
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onSkipped();
                }
                dismiss();
            }
        });
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        // Clearing the field lets show run again and turns a second dismiss into a no-op, so
        // onDismissed fires once per show.
        mask = null;
        if (builder.listener != null) {
            builder.listener.onDismissed();
        }
    }
}
