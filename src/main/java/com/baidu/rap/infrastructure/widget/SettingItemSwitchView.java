/*
 * Settings row with a left label, a toggle switch and an optional bottom divider. The XML
 * constructors read the label and the divider flag from the shared SettingItemView styleable.
 * setSwitchChecked sets the state and wires the click handlers, so taps on the row reach the
 * switch only after it has been called. A listener set through setOnSwitchCheckedListener then
 * receives each checked change together with position2.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.widget.layoutview.MRelativeLayout;
import com.baidu.rap.R;
import com.baidu.rap.ViewIds;

public class SettingItemSwitchView extends MRelativeLayout<Void> {

    @BindView(viewId = R.id.left_text)
    TextView leftTextView;
    @BindView(viewId = R.id.right_switch)
    ToggleButton switchButton;
    @BindView(viewId = R.id.right_switch_layout)
    LinearLayout switchLayout;
    @BindView(viewId = R.id.bottom_line)
    View bottomLine;

    private String leftText;
    private boolean bottomLineVisible;
    private OnSwitchCheckedListener switchListener;
    /**
     * Passed to the listener as the row position; nothing in this class changes it from 0.
     */
    private int position2 = 0;

    public SettingItemSwitchView(Context context) {
        super(context);
        this.context = context;
        // Passing null skips attribute reading, so the label and divider keep the layout's
        // defaults.
        initAttributes(null);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.setting_item_switch_view;
    }

    private void initAttributes(AttributeSet attrs) {
        if(attrs != null) {
            // Uses index 0 for the label and index 3 for the divider flag, the same slots
            // SettingItemView reads; the divider shows unless the XML sets it to false.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewIds.ClipViewLayoutStyleable.SettingItemView);
            leftText = typedArray.getString(0);
            bottomLineVisible = typedArray.getBoolean(3, true);
            typedArray.recycle();
            setTextOrHide(leftTextView, leftText);
            bottomLine.setVisibility(bottomLineVisible ? VISIBLE : GONE);
        }
    }

    public void setSwitchChecked(boolean isChecked) {
        // The state is set before the checked-change listener below is attached, so the first call
        // fires no callback; later calls fire one through the listener attached by the earlier
        // call whenever the state changes.
        switchButton.setChecked(isChecked);

        switchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the switch, which in turn fires the checked-change
                // listener.
                switchButton.performClick();
            }
        });

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made before a listener is set are dropped, not queued.
                if (switchListener != null) {
                    if (isChecked){
                        switchListener.onChecked(position2);
                    }else{
                        switchListener.onUnchecked(position2);
                    }
                }
            }
        });
    }

    public void setOnSwitchCheckedListener(OnSwitchCheckedListener listener) {
        switchListener = listener;
    }

    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    protected void refreshData() {

    }

    public interface OnSwitchCheckedListener {
        void onChecked(int position);

        void onUnchecked(int position);
    }
}
