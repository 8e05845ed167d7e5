/*
 * Shows a styled alert dialog with a title, a scrolling message, an optional no-remind checkbox, a
 * custom content area and one or two buttons. Setters store each value in a field and also push it
 * to the view when that view already exists. onCreate finds the views and applies the layout modes
 * and listeners. show() then applies texts, colors, sizes and gravity, so values set before the
 * first show take effect once the dialog is created. A color of 0 or a null text means unset and
 * leaves the layout's own value in place.
 */
package com.baidu.live.master.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.res.master.R;
import com.baidu.live.master.utils.DisplayUtils;

public class BaiJiaHaoDialog extends Dialog {
    private View customView;
    private View customDivider;
    private TextView titleView;
    private TextView leftButton;
    protected TextView messageView;
    protected TextView rightButton;
    private LinearLayout contentContainer;
    private CheckBox remindCheckBox;
    protected ScrollView messageScrollView;

    private int buttonMode = DOUBLE_BUTTON_MODE;
    private int contentMode = TITLE_MESSAGE_MODE;

    /**
     * Button modes and content modes are separate families with overlapping values;
     * SINGLE_BUTTON_MODE and TITLE_ONLY_MODE are both 0. Pass each value only to its own setter.
     */
    public static final int SINGLE_BUTTON_MODE = 0;
    public static final int DOUBLE_BUTTON_MODE = 1;
    public static final int TITLE_ONLY_MODE = 0;
    public static final int MESSAGE_ONLY_MODE = 1;
    public static final int TITLE_MESSAGE_MODE = 2;
    protected View rootView;

    private CharSequence titleText;
    protected CharSequence messageText;
    private String leftText;
    private String rightText;
    private String titleGravity;
    private String messageGravity;
    /**
     * Zero means unset: applyTextColor skips it and the layout color stays.
     */
    private int titleColor = 0;
    private int leftColor = 0;
    private int rightColor = 0;
    private int messageColor = 0;
    /**
     * Sizes above 0 are applied in show() through TextView.setTextSize, which reads them as sp; 0
     * keeps the layout size.
     */
    private float titleTextSize;
    private float messageTextSize;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    private boolean showRemind = false;

    public BaiJiaHaoDialog(@NonNull Context context) {
        super(context, R.style.BaiJiaHao_Dialog);
    }

    /**
     * Default left-button action, installed in onCreate when no left listener was given.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Before onCreate, rightButton is null, so the mode is only stored and onCreate applies it.
     * Afterwards the right button and its divider are toggled at once.
     */
    public void setButtonMode(int mode) {
        buttonMode = mode;
        if (rightButton != null) {
            if (buttonMode == SINGLE_BUTTON_MODE) {
                rightButton.setVisibility(View.GONE);
                findViewById(R.id.dialog_divider).setVisibility(View.GONE);
            } else if (buttonMode == DOUBLE_BUTTON_MODE) {
                rightButton.setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_divider).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Read only in onCreate, which a Dialog runs once, so the mode must be set before the first
     * show.
     */
    public void setContentMode(int mode) {
        contentMode = mode;
    }

    /**
     * Sets the message scroll view's top margin to 30dp and the custom-view divider's to 18dp.
     * onCreate calls this for MESSAGE_ONLY_MODE, where the title is hidden.
     */
    public void adjustTopMargins() {
        if (messageScrollView != null) {
            LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams)messageScrollView.getLayoutParams();
            messageLayoutParams.topMargin = DisplayUtils.dip2px(30);
            messageScrollView.setLayoutParams(messageLayoutParams);
        }

        if (customDivider != null) {
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams)customDivider.getLayoutParams();
            dividerLayoutParams.topMargin = DisplayUtils.dip2px(18);
            customDivider.setLayoutParams(dividerLayoutParams);
        }
    }

    public void setLeftButton(String text, @Nullable View.OnClickListener clickListener) {
        // Color.TRANSPARENT is 0, which applyTextColor treats as unset, so this keeps the layout's
        // text color.
        setLeftButtonStyled(text, Color.TRANSPARENT, clickListener);
    }

    public void setLeftButtonStyled(String text, int textColor, @Nullable View.OnClickListener clickListener) {
        leftText = text;
        leftColor = textColor;
        leftClickListener = clickListener;
        // A null listener leaves the button's current listener alone. If none is set by onCreate
        // time, the left button falls back to dismissListener.
        if (clickListener != null && leftButton != null) {
            leftButton.setOnClickListener(clickListener);
        }
    }

    public void setRightButton(String text, @NonNull View.OnClickListener clickListener) {
        setRightButtonStyled(text, Color.TRANSPARENT, clickListener);
    }

    public void setRightButtonStyled(String text, int textColor, @NonNull View.OnClickListener clickListener) {
        rightText = text;
        rightColor = textColor;
        rightClickListener = clickListener;
        // Unlike the left button, the right one has no dismiss fallback. The listener is attached
        // now if the view exists, or else in onCreate.
        if (rightButton != null) {
            rightButton.setOnClickListener(clickListener);
        }
    }

    public void setShowRemind(boolean show) {
        showRemind = show;
        if (remindCheckBox != null) {
            remindCheckBox.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        if (remindCheckBox != null) {
            remindCheckBox.setOnCheckedChangeListener(listener);
        }
    }

    public void setMessage(CharSequence msg) {
        messageText = msg;
        // Before onCreate, messageView is null and applyText does nothing; show() applies the
        // stored text later.
        applyText(messageView, messageText);
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) {
            applyText(titleView, titleText);
        }
    }

    public void setMessageGravity(String gravity) {
        messageGravity = gravity;
    }

    /**
     * Maps "left" and "right" to their Gravity values and any other non-empty string to CENTER;
     * for example, "top" becomes CENTER. A null or empty string leaves the view's gravity
     * unchanged.
     */
    public void applyGravity(TextView view, String gravity) {
        if (TextUtils.isEmpty(gravity)) {
            return;
        }
        int realGravity = Gravity.CENTER;
        switch (gravity) {
            case "left":
                realGravity = Gravity.LEFT;
                break;
            case "right":
                realGravity = Gravity.RIGHT;
                break;
            default:
                break;
        }
        view.setGravity(realGravity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from here on. Each setter that touches a view checks for null
        // because it may run before this.
        this.setContentView(R.layout.live_master_cp_live_dialog_bjh);
        rootView = findViewById(R.id.dialog_root_view);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_msg);
        remindCheckBox = (CheckBox) findViewById(R.id.checkout_no_remind);
        leftButton = (TextView) findViewById(R.id.dialog_btn_left);
        rightButton = (TextView) findViewById(R.id.dialog_btn_right);
        contentContainer = (LinearLayout) findViewById(R.id.frame_content_view);
        messageScrollView = (ScrollView) findViewById(R.id.inner_msg_scroll_view);
        customDivider = findViewById(R.id.dialog_cusview_divider);

        switch (contentMode) {
            case TITLE_ONLY_MODE:
                messageScrollView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                break;
            case MESSAGE_ONLY_MODE:
                messageScrollView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                adjustTopMargins();
                break;
            case TITLE_MESSAGE_MODE:
            default:
                messageScrollView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                break;
        }
        if (leftClickListener != null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(dismissListener);
        }

        // Replays the stored remind visibility and checkbox listener now that remindCheckBox
        // exists.
        setShowRemind(showRemind);
        setCheckedChangeListener(checkedChangeListener);
        // In single-button mode, the right listener is never attached even if one was stored.
        if (buttonMode == SINGLE_BUTTON_MODE) {
            rightButton.setVisibility(View.GONE);
            findViewById(R.id.dialog_divider).setVisibility(View.GONE);
        } else {
            if (rightClickListener != null) {
                rightButton.setOnClickListener(rightClickListener);
            }
        }
    }

    /**
     * Needs rootView, which onCreate sets, so call this only after the dialog has been shown once.
     */
    public void setRootWidth(int width) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = width;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        // super.show() must come first: on the first call it triggers onCreate, which creates the
        // views the following calls write to.
        super.show();
        applyText(titleView, titleText);
        applyTextColor(titleView, titleColor);

        applyText(messageView, messageText);
        applyTextColor(messageView, messageColor);

        applyText(leftButton, leftText);
        applyTextColor(leftButton, leftColor);

        applyText(rightButton, rightText);
        applyTextColor(rightButton, rightColor);

        if (titleTextSize > 0) {
            titleView.setTextSize(titleTextSize);
        }

        if (messageTextSize > 0) {
            messageView.setTextSize(messageTextSize);
        }

        // Hidden when the text is null or empty, independent of contentMode, which only controls
        // the enclosing scroll view.
        if (TextUtils.isEmpty(messageText)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }

        applyGravity(titleView, titleGravity);
        applyGravity(messageView, messageGravity);

        // Cleared on every show so a repeated show does not add customView again, which would
        // throw because it would already have a parent.
        contentContainer.removeAllViews();
        if (customView != null) {
            contentContainer.addView(customView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the stored listeners once the dialog leaves the window; views keep any listener
        // already set on them.
        dismissListener = null;
        leftClickListener = null;
        rightClickListener = null;
        checkedChangeListener = null;
    }

    /**
     * Null text leaves the view's current text, so an unset title keeps the layout text; an empty
     * string does clear it.
     */
    private void applyText(TextView textView, CharSequence text) {
        if (textView != null) {
            if (text != null) {
                textView.setText(text);
            }
        }
    }

    private void applyTextColor(TextView textView, int textColor) {
        if (textView != null) {
            if (textColor != 0) {
                textView.setTextColor(textColor);
            }
        }
    }
}
