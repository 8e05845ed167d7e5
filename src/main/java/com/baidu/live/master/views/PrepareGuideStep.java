/*
 * Base for the prepare page's guide steps. Each subclass names its tip text and may drop the next
 * button or change the anchor, and getView builds the tip, plus the button when hasNext is true,
 * in code. The Component methods tell the guide's mask where to place the view: by default centred
 * below the target with no offset.
 */
package com.baidu.live.master.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.views.guideview.Component;
import com.baidu.live.resources.master.R;

/**
 * A step of the prepare page's guide: a tip beside the target and, when the step has one, a
 * button to the next step.
 */
public abstract class PrepareGuideStep implements Component {

    protected final Activity activity;
    private View.OnClickListener nextClickListener;

    PrepareGuideStep(Activity activity) {
        this.activity = activity;
    }

    /** The tip's text (a string resource). */
    abstract int getTipRes();

    /** Whether the step has a button to the next one. */
    boolean hasNext() {
        return true;
    }

    /**
     * Must be called before getView, because the listener is attached only when the button is
     * built; returns this for chaining.
     */
    public PrepareGuideStep setNextClickListener(View.OnClickListener listener) {
        nextClickListener = listener;
        return this;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The inflater is not used; the views are created in code on the activity.
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tip = new TextView(activity);
        tip.setText(getTipRes());
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tip.setGravity(Gravity.CENTER);
        box.addView(tip);
        if (hasNext()) {
            TextView next = new TextView(activity);
            next.setText(R.string.live_master_prepare_guide_next);
            next.setTextColor(Color.WHITE);
            next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 8 dp in pixels; at density 2, pad is 16, giving 32 px side padding, 16 px top and
            // bottom, a 32 px corner radius and a 32 px gap above the button.
            int pad = (int) (activity.getResources().getDisplayMetrics().density * 8);
            next.setPadding(pad * 2, pad, pad * 2, pad);
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(pad * 2);
            // Keeps the border at least 1 px wide, since pad / 4 rounds down to 0 when pad is
            // under 4.
            border.setStroke(Math.max(1, pad / 4), Color.WHITE);
            next.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad * 2;
            box.addView(next, lp);
            next.setOnClickListener(nextClickListener);
        }
        return box;
    }

    @Override
    public int getTargetAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getTargetParentPosition() {
        return FIT_CENTER;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getOffsetY() {
        return 0;
    }
}
