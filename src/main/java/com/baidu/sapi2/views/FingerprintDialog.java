/*
 * A modal fingerprint prompt built on Dialog that implements the DialogActions contract, so
 * callers configure it with chained setters and then call showDialog. The constructor inflates the
 * layout, looks up the title, subtitle, icon and two button views once, and recolours them for
 * night or dark mode. Back presses and outside touches are disabled, so the dialog closes through
 * its buttons; each button dismisses the dialog before running the caller's listener.
 */
package com.baidu.sapi2.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.sdk.resources.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dialog.DialogActions;

/**
 * 指纹 dialog
 */
public class FingerprintDialog extends Dialog implements DialogActions {

    /**
     * Kept for resource lookups and cast to Activity when a button dismisses the dialog, so the
     * dialog has to be built with an Activity context.
     */
    private Context context;

    private LinearLayout bgLayout;

    private TextView titleView;

    private TextView subTitleView;

    private ImageView iconView;

    private TextView negativeButton;

    private TextView positiveButton;

    public FingerprintDialog(Context context) {
        super(context, R.style.SapiSdkBeautyDialog);
        this.context = context;
        setContentView(R.layout.layout_sapi_sdk_fingerprint_dialog);
        bgLayout = (LinearLayout) findViewById(R.id.bg_layout);
        titleView = (TextView) findViewById(R.id.sapi_sdk_fingerprint_title);
        subTitleView = (TextView) findViewById(R.id.sapi_sdk_fingerprint_sub_title);
        negativeButton = (TextView) findViewById(R.id.sapi_sdk_fingerprint_negative_btn);
        positiveButton = (TextView) findViewById(R.id.sapi_sdk_fingerprint_positive_btn);
        iconView = (ImageView) findViewById(R.id.sapi_sdk_fingerprint_icon);
        applyTheme();

        ViewUtility.setViewClickAlpha(negativeButton, 0.2f);
        ViewUtility.setViewClickAlpha(positiveButton, 0.2f);
        // With both off, neither the back key nor a touch outside closes the dialog, so only a
        // button handler or code calling dismiss closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void applyTheme() {
        // Night mode and dark mode share the same dark styling; in day mode the colours from the
        // layout stay as they are.
        if (SapiAccountManager.getInstance().getConfignation().isNightMode ||
                SapiAccountManager.getInstance().getConfignation().isDarkMode) {
            bgLayout.setBackgroundResource(R.drawable.sapi_sdk_fingerprint_dialog_dark_mode);
            iconView.setImageResource(R.drawable.sapi_sdk_fingerprint_dark_mode);
            titleView.setTextColor(context.getResources().getColor(R.color.sapi_sdk_dark_mode_edit_text_color));
            subTitleView.setTextColor(context.getResources().getColor(R.color.sapi_sdk_fingerprint_dialog_sub_tv_color));
            negativeButton.setTextColor(context.getResources().getColor(R.color.sapi_sdk_dark_mode_edit_text_color));
            negativeButton.setBackground(context.getResources().getDrawable(R.drawable.sapi_sdk_fingerprint_dialog_negative_btn_bg_daynight));
            positiveButton.setTextColor(context.getResources().getColor(R.color.sapi_sdk_dark_mode_edit_text_color));
            positiveButton.setBackground(context.getResources().getDrawable(R.drawable.sapi_sdk_fingerprint_dialog_positive_btn_bg_daynight));
        }
    }

    @Override
    public DialogActions setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the caller's listener. If the Activity cast or the
                // dismissal throws, the exception is caught and the listener never runs.
                try {
                    ViewUtility.dismissDialog((Activity) context, FingerprintDialog.this);
                    listener.onClick(v);
                } catch (Exception e) {
                }

            }
        });
        return this;
    }

    @Override
    public DialogActions hideIcon() {
        // Looks up the view with id icon on each call and sets it GONE, so it no longer takes
        // space in the layout.
        findViewById(R.id.icon).setVisibility(View.GONE);
        return this;
    }

    @Override
    public DialogActions setButtonCount(int count) {
        // The count is clamped to the range 1 to 2: for example 0 or -3 become 1, and 5 becomes 2.
        int widgetCount = count;
        if (widgetCount > 2) {
            widgetCount = 2;
        }
        widgetCount = Math.max(widgetCount, 1);

        // With one button the negative one is GONE and the positive one gets equal side margins;
        // with two, it gets distinct left and right margins. Margins are read as pixel floats and
        // truncated by the int cast, and the existing layout params object is edited in place.
        if (widgetCount == 1) {
            negativeButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams positiveLayoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            positiveLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.sapi_sdk_finger_print_btn_margin);
            positiveLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.sapi_sdk_finger_print_btn_margin);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams positiveLayoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
            positiveLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.sapi_sdk_finger_print_btn_left_margin);
            positiveLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.sapi_sdk_finger_print_btn_right_margin);
        }
        return this;
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public DialogActions setTitleText(String title, String subTitle) {
        titleView.setText(title);
        subTitleView.setText(subTitle);
        return this;
    }

    @Override
    public DialogActions setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the positive button: dismiss first, then the listener, with any
                // exception caught.
                try {
                    ViewUtility.dismissDialog((Activity) context, FingerprintDialog.this);
                    listener.onClick(v);
                } catch (Exception e) {
                }

            }
        });
        return this;
    }
}
