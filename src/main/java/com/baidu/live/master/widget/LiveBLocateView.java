/*
 * A location chip with an icon and a text field. While the field is empty it shows a prompt hint,
 * and the text colour depends on both the selection state and whether enableLocation has been
 * called. Callers set the location from a string or a string resource and read it back as a
 * string.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.sdk.res.ResourceIds;

public class LiveBLocateView extends LinearLayout {
    private ImageView iconView;
    /**
     * Set only by enableLocation and not cleared in this class; setSelected reads it to pick the
     * unselected text colour.
     */
    private boolean locationGranted = false;
    private TextView locationText;

    public LiveBLocateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must run before initViews so that the icon and text children can be found.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.widget_b_locate, this);
        initViews();
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public LiveBLocateView(Context context) {
        this(context, null);
    }

    public LiveBLocateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        this.iconView = (ImageView) findViewById(ResourceIds.ViewIds.widget_b_locate_iv);
        this.locationText = (TextView) findViewById(ResourceIds.ViewIds.widget_b_locate_tv);
        this.locationText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every text change: the hint is the open-location prompt while the
                // field is empty and an empty string otherwise.
                LiveBLocateView.this.locationText.setHint(TextUtils.isEmpty(LiveBLocateView.this.locationText.getText()) ? LiveBLocateView.this.getResources().getString(ResourceIds.StringRes2.ala_live_prepare_hint_open_locate) : "");
            }
        });
    }

    public void setLocation(String location) {
        this.locationText.setText(location);
    }

    /**
     * Setting text from a resource also triggers the watcher, so the hint updates just as it does
     * with the String overload.
     */
    public final void setLocation(@StringRes int resId) {
        this.locationText.setText(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        int colorRes;
        super.setSelected(selected);
        // The icon's selected state mirrors the chip's own state, so the icon drawable can switch
        // with it.
        this.iconView.setSelected(selected);
        TextView textView = this.locationText;
        Resources resources;
        // Selection takes precedence over the granted flag; the granted colour applies only when
        // unselected, and the last colour applies when neither is true.
        if (selected) {
            resources = this.getResources();
            colorRes = ResourceIds.ColorRes2.sdk_cp_cont_i_alpha50;
        } else if (this.locationGranted) {
            resources = this.getResources();
            colorRes = ResourceIds.ColorRes2.color_black;
        } else {
            resources = this.getResources();
            colorRes = ResourceIds.ColorRes2.sdk_cp_cont_g;
        }
        textView.setTextColor(resources.getColor(colorRes));
    }

    public void enableLocation() {
        this.locationGranted = true;
        // Changes only the icon and the hint colour; the text colour picks up the granted state at
        // the next setSelected call.
        this.iconView.setImageDrawable(this.getResources().getDrawable(ResourceIds.DrawableIds.icon_live_order_location));
        this.locationText.setHintTextColor(this.getResources().getColor(ResourceIds.ColorRes2.live_coupon_task_content_item_stroke));
    }

    public String getLocation() {
        return this.locationText.getText().toString();
    }
}
