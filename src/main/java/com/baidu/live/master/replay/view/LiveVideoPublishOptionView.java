/*
 * Builds one row of a publish form, whose look is chosen by the integer showMode XML attribute.
 * The constructor reads the styled attributes into fields, then initView inflates one of four
 * layouts. The layouts are a switch (2), a tap-to-select text (3), a flow row (4), and an editable
 * field with an optional right icon for any other value, with 1 as the default. Every mode shares
 * a title that shows a star when the row is mandatory. Which child view fields are non-null
 * depends on the mode, so the setters below only work in matching modes.
 */
package com.baidu.live.master.replay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.replay.R2;

public class LiveVideoPublishOptionView extends ConstraintLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private int showMode;
    // 标题左
    private CharSequence leftTitle;
    // 右边提示
    private CharSequence rightHint;
    private TextView titleView;
    private TextView selectView;
    private EditText editView;
    private Switch optionSwitch;
    private CharSequence rightText;
    // 是否必选
    private boolean mandatory;
    // 右侧图标
    private Drawable rightDrawable;

    private TextView inputTip;
    private ImageView rightIcon;

    private OnOptionClickListener optionClickListener;
    private OnOptionCheckedChangeListener checkedListener;

    public LiveVideoPublishOptionView(Context context) {
        this(context, null);
    }

    public LiveVideoPublishOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoPublishOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read from XML only; the defStyleAttr given to super is not used here.
        // recycle runs in finally so the TypedArray is returned even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.styleable.LiveVideoPublishOptionView, 0, 0);
        try {
            showMode = typedArray.getInteger(R2.styleable.LiveVideoPublishOptionView_showMode, 1);
            leftTitle = typedArray.getText(R2.styleable.LiveVideoPublishOptionView_leftTitle);
            rightHint = typedArray.getText(R2.styleable.LiveVideoPublishOptionView_rightHint);
            mandatory = typedArray.getBoolean(R2.styleable.LiveVideoPublishOptionView_mandatory, false);
            rightDrawable = typedArray.getDrawable(R2.styleable.LiveVideoPublishOptionView_rightIcon);
        } finally {
            typedArray.recycle();
        }

        initView();
    }

    /**
     * Must run after the attribute fields are set, because the hints, icon and title are applied
     * from them.
     */
    private void initView() {
        if (showMode == 2) {
            LayoutInflater.from(getContext()).inflate(R2.layout.live_replay_video_publish_option_switch, this);
            optionSwitch = findViewById(R2.id.switch_publish_option);
            optionSwitch.setOnCheckedChangeListener(this);

        } else if (showMode == 3) {
            LayoutInflater.from(getContext()).inflate(R2.layout.live_replay_video_publish_option_select, this);
            selectView = findViewById(R2.id.tv_select_publish_option);
            selectView.setHint(rightHint);
            selectView.setOnClickListener(this);

        } else if (showMode == 4) {
            //流程
            LayoutInflater.from(getContext()).inflate(R2.layout.live_replay_video_publish_option_flow, this);

        } else {
            // Reached for showMode 1 and for any value other than 2, 3 or 4. Only this branch sets
            // editView, inputTip and rightIcon.
            LayoutInflater.from(getContext()).inflate(R2.layout.live_replay_video_publish_option_deit, this);
            editView = findViewById(R2.id.edit_value_publish_option);
            inputTip = findViewById(R2.id.tv_input_tip_publish_option);
            editView.setHint(rightHint);
            rightIcon = findViewById(R2.id.iv_image_right);
            if (rightDrawable != null) {
                rightIcon.setVisibility(VISIBLE);
                rightIcon.setImageDrawable(rightDrawable);
            } else {
                rightIcon.setVisibility(GONE);
            }
        }
        // Looked up after inflation in every mode, so each of the four layouts must contain this
        // id.
        titleView = findViewById(R2.id.tv_title_publish_option);
        titleView.setText(leftTitle);
        if (mandatory) {
            // The star goes on the right of the title, with ds12 of padding.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R2.drawable.ic_must_select_star), null);
            titleView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R2.dimen.ds12));
        } else {
            // Clears any compound drawables from the title.
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
        // Only modes 3 and 1 show the text. For other values the text is stored but not displayed,
        // even when the edit layout was inflated.
        if (showMode == 3) {
            selectView.setText(this.rightText);
        } else if (showMode == 1) {
            editView.setText(this.rightText);
        }
    }

    /**
     * Needs editView, so it applies only to the edit layout. Passing true also makes the field
     * non-focusable and ellipsized at the end. Passing false turns off single-line mode only and
     * does not restore focusability.
     */
    public void setEditSingleLine(boolean singleLine) {
        editView.setSingleLine(singleLine);
        if (singleLine) {
            editView.setFocusable(false);
            editView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public EditText getEditView() {
        return editView;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        optionClickListener = listener;
    }

    public void setOnOptionCheckedChangeListener(OnOptionCheckedChangeListener listener) {
        checkedListener = listener;
    }

    public interface OnOptionClickListener {

    }

    public interface OnOptionCheckedChangeListener {

    }
}
