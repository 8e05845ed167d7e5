/*
 * Loading dialog configured through a nested Builder. The builder collects the message, cancel
 * behavior and theme, and create passes the builder itself to the dialog. The dialog keeps it and
 * applies it in onCreate, which runs when the dialog is first shown. Until then messageView and
 * backgroundView are null. Subclasses extend onCreate to apply more settings from the same
 * builder.
 */
package com.baidu.live.clubhouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.clubhouse.ClubhouseResources;

public class LoadingDialog extends Dialog {

    protected Builder builder;
    protected TextView messageView;
    protected RelativeLayout backgroundView;

    protected LoadingDialog(Context context, Builder builder) {
        // A theme of 0 falls back to the module's LoadingDialog style. 0 is the Builder default,
        // and no setter here assigns the theme.
        super(context, builder.theme == 0 ? ClubhouseResources.style.LoadingDialog : builder.theme);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ClubhouseResources.layout.cl_loading_dialog);

        ProgressBar loadingView = findViewById(ClubhouseResources.id.cl_loading_progress_bar);
        messageView = findViewById(ClubhouseResources.id.cl_loading_text_message);
        backgroundView = findViewById(ClubhouseResources.id.relat_bg);
        // A null or empty message keeps the layout's default text.
        if (!TextUtils.isEmpty(builder.message)) {
            messageView.setText(builder.message);
        }

        // Both flags default to false in the Builder. Unless they are set, neither the back key
        // nor an outside touch dismisses the dialog.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public static class Builder {

        protected Context context;
        protected CharSequence message;
        protected boolean cancelable;
        protected boolean canceledOnTouchOutside;
        protected int theme;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * This value is read in onCreate and is false by default.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog create() {
            // The dialog keeps a reference to this builder and reads it in onCreate. Setter calls
            // made after create but before the first show therefore still take effect.
            LoadingDialog pd = new LoadingDialog(context, this);
            return pd;
        }
    }
}
